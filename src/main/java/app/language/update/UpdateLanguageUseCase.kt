/*
 * Runs the language update check as a use case on the given dispatcher.
 */
package app.language.update

import core.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import language.LanguageUpdateChecker

class UpdateLanguageUseCase(
  dispatcher: CoroutineDispatcher,
  private val languageRepository: LanguageUpdateChecker,
) : UseCase<Unit, UpdateLanguageUseCase.Result>(
  dispatcher = dispatcher
) {
  override suspend fun execute(parameters: Unit): Result = Result(
    updatedLanguage = languageRepository.checkLanguageUpdate()
  )

  /**
   * `updatedLanguage` holds whatever `checkLanguageUpdate` returns, null included.
   */
  data class Result(val updatedLanguage: String?)
}
