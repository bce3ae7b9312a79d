/*
 * Collects five dependencies and passes them in this order to UseCaseModule.INSTANCE to get a
 * BalanceDetailUseCase: a dispatcher, a BalanceRepositoryImpl, AppResources, a PreferenceStore and
 * a LocalizedStringFormatter. get() resolves each provider once per call, left to right. The
 * static providesGetBalanceDetailUseCase throws NullPointerException if the module returns null.
 */
package app.di2;

import app.bank.display.AppResources;
import app.bank.display.PreferenceStore;
import app.compose.util.LocalizedStringFormatter;
import app.driver.repository.BalanceRepositoryImpl;
import balance.usecase.BalanceDetailUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetBalanceDetailUseCaseFactory implements Factory<BalanceDetailUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<BalanceRepositoryImpl> balanceRepository;

  /**
   * balanceSource holds the AppResources provider, settingsRepository holds the PreferenceStore
   * provider and countryRepository holds the LocalizedStringFormatter provider; go by these types,
   * not the names, when wiring the factory.
   */
  private final Provider<AppResources> balanceSource;

  private final Provider<PreferenceStore> settingsRepository;

  private final Provider<LocalizedStringFormatter> countryRepository;

  public GetBalanceDetailUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
                                        Provider<BalanceRepositoryImpl> balanceRepository,
                                        Provider<AppResources> balanceSource,
                                        Provider<PreferenceStore> settingsRepository,
                                        Provider<LocalizedStringFormatter> countryRepository) {
    this.dispatcher = dispatcher;
    this.balanceRepository = balanceRepository;
    this.balanceSource = balanceSource;
    this.settingsRepository = settingsRepository;
    this.countryRepository = countryRepository;
  }

  @Override
  public BalanceDetailUseCase get() {
    // Five resolutions happen on every call. If one provider throws, the providers after it are
    // not asked and the module is never reached.
    return providesGetBalanceDetailUseCase(dispatcher.get(), balanceRepository.get(), balanceSource.get(), settingsRepository.get(), countryRepository.get());
  }

  public static GetBalanceDetailUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<BalanceRepositoryImpl> balanceRepository,
      Provider<AppResources> balanceSource,
      Provider<PreferenceStore> settingsRepository,
      Provider<LocalizedStringFormatter> countryRepository) {
    return new GetBalanceDetailUseCaseFactory(dispatcher, balanceRepository, balanceSource, settingsRepository, countryRepository);
  }

  public static BalanceDetailUseCase providesGetBalanceDetailUseCase(CoroutineDispatcher dispatcher,
      BalanceRepositoryImpl balanceRepository, AppResources balanceSource,
      PreferenceStore settingsRepository, LocalizedStringFormatter countryRepository) {
    // The module receives the arguments unchanged and in the same order as the parameters; this
    // method adds only the non-null check.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetBalanceDetailUseCase(dispatcher, balanceRepository, balanceSource, settingsRepository, countryRepository));
  }
}
