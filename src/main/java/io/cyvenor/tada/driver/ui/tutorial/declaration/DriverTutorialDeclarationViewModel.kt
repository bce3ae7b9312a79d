/*
 * Holds state for the tutorial declaration screen: whether the submit button is enabled, and the
 * last successful submission. submitTutorial turns checked answers into per-question solution
 * lists. It sends them with the tutorial id through the use case. It publishes the response only
 * on success, otherwise keeping the previous value.
 */
package io.cyvenor.tada.driver.ui.tutorial.declaration

import app.driver.api.Resource

import app.models2.BaseViewModel

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import tutorial.SubmitTutorialUseCase

import io.cyvenor.tada.driver.model.response.TutorialModel
import io.cyvenor.tada.driver.model.response.TutorialSubmitParam
import io.cyvenor.tada.driver.model.response.TutorialSubmitResponse
import io.cyvenor.tada.driver.model.response.SolutionsModel

class DriverTutorialDeclarationViewModel(
    private val submitTutorialUseCase: SubmitTutorialUseCase
) : BaseViewModel() {

    private val mutableSubmitButtonEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val submitButtonEnabledState: StateFlow<Boolean> = mutableSubmitButtonEnabled.asStateFlow()

    fun setSubmitButtonEnabled(enabled: Boolean) {
        // A StateFlow drops a value equal to its current one, so repeating the same flag reaches
        // no collector.
        viewModelScope.launch {
            mutableSubmitButtonEnabled.emit(enabled)
        }
    }

    /**
     * 튜토리얼 제출 값 설정
     */
    private val mutableSubmitTutorial: MutableStateFlow<TutorialSubmitResponse?> =
        MutableStateFlow(null)
    val submitTutorial: StateFlow<TutorialSubmitResponse?> = mutableSubmitTutorial.asStateFlow()

    fun submitTutorial(tutorialModel: TutorialModel) {
        launchOnLoading(viewModelScope) {
            // Null questions give null solutions, and a question with null selections gets a null
            // id list. With none checked, a question gets an empty list. For example, selections
            // 1, 2 and 3 with only 2 checked give that question's id paired with [2].
            val solutions = tutorialModel.questions?.map { question ->
                SolutionsModel(
                    questionId = question.id,
                    question.selections?.filter { selection ->
                        selection.isCheck
                    }?.map { selectionModel ->
                        selectionModel.id
                    }
                )
            }

            val result = submitTutorialUseCase(
                SubmitTutorialUseCase.Param(
                    tutorialModel.id,
                    TutorialSubmitParam(solutions)
                )
            )

            if (result is Resource.ResourceSuccess) {
                // A success whose data model is null publishes nothing.
                result.dataModel?.run {
                    mutableSubmitTutorial.emit(this)
                }
            }
        }
    }
}
