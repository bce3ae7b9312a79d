/*
 * Supplies VerifyBankAccountInfoUseCase from a coroutine dispatcher, a BalanceRepositoryImpl, a
 * PreferenceStore and AppResources. get() resolves the four stored providers in that order and
 * forwards them through the static method to UseCaseModule. A null result there throws
 * NullPointerException.
 */
package app.di2;

import app.bank.display.AppResources;
import app.bank.display.PreferenceStore;
import app.driver.repository.BalanceRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import usecase.VerifyBankAccountInfoUseCase;

public final class VerifyBankAccountInfoUseCaseFactory implements Factory<VerifyBankAccountInfoUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * The BalanceRepositoryImpl input, the second module argument.
   */
  private final Provider<BalanceRepositoryImpl> accountSource;

  /**
   * Holds a PreferenceStore despite the bankRepository name.
   */
  private final Provider<PreferenceStore> bankRepository;

  /**
   * Holds AppResources; despite the validator name, nothing in this factory validates anything.
   */
  private final Provider<AppResources> validator;

  public VerifyBankAccountInfoUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<BalanceRepositoryImpl> accountSource, Provider<PreferenceStore> bankRepository,
      Provider<AppResources> validator) {
    this.dispatcher = dispatcher;
    this.accountSource = accountSource;
    this.bankRepository = bankRepository;
    this.validator = validator;
  }

  @Override
  public VerifyBankAccountInfoUseCase get() {
    // Each call resolves all four providers and invokes the module again.
    return providesVerifyBankAccountInfoUseCase(dispatcher.get(), accountSource.get(), bankRepository.get(), validator.get());
  }

  public static VerifyBankAccountInfoUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<BalanceRepositoryImpl> accountSource,
      Provider<PreferenceStore> bankRepository, Provider<AppResources> validator) {
    return new VerifyBankAccountInfoUseCaseFactory(dispatcher, accountSource, bankRepository, validator);
  }

  public static VerifyBankAccountInfoUseCase providesVerifyBankAccountInfoUseCase(
      CoroutineDispatcher dispatcher, BalanceRepositoryImpl accountSource,
      PreferenceStore bankRepository, AppResources validator) {
    // Callable directly by code that already has all four values.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesVerifyBankAccountInfoUseCase(dispatcher, accountSource, bankRepository, validator));
  }
}
