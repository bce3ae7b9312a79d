/*
 * Produces an UploadDriverDocument from a dispatcher, a GetWalletInfoUseCase and a
 * DriverRepositoryImpl via UseCaseModule.providesUpdateBankAccountInfoUseCase. The providers are
 * stored at construction. Each is resolved during get() in parameter order, and a null module
 * result is turned into NullPointerException.
 */
package app.di2;

import balance.usecase.GetWalletInfoUseCase;
import balance.usecase.UploadDriverDocument;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import app.driver.repository.DriverRepositoryImpl;

public final class UpdateBankAccountInfoUseCaseFactory implements Factory<UploadDriverDocument> {
  private final Provider<CoroutineDispatcher> scope;

  /**
   * The bankAccountRepository field supplies a GetWalletInfoUseCase, so one use case is injected
   * into another through this factory.
   */
  private final Provider<GetWalletInfoUseCase> bankAccountRepository;

  /**
   * Takes the concrete DriverRepositoryImpl, the same binding the finish-ride and job count
   * factories use.
   */
  private final Provider<DriverRepositoryImpl> driverRepository;

  public UpdateBankAccountInfoUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<GetWalletInfoUseCase> bankAccountRepository,
      Provider<DriverRepositoryImpl> driverRepository) {
    this.scope = scope;
    this.bankAccountRepository = bankAccountRepository;
    this.driverRepository = driverRepository;
  }

  public static UpdateBankAccountInfoUseCaseFactory create(Provider<CoroutineDispatcher> scope,
      Provider<GetWalletInfoUseCase> bankAccountRepository,
      Provider<DriverRepositoryImpl> driverRepository) {
    return new UpdateBankAccountInfoUseCaseFactory(scope, bankAccountRepository, driverRepository);
  }

  public static UploadDriverDocument providesUpdateBankAccountInfoUseCase(
      CoroutineDispatcher scope, GetWalletInfoUseCase bankAccountRepository,
      DriverRepositoryImpl driverRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesUpdateBankAccountInfoUseCase(scope, bankAccountRepository, driverRepository));
  }

  @Override
  public UploadDriverDocument get() {
    // Nothing is memoized, so each call runs the module method again.
    return providesUpdateBankAccountInfoUseCase(scope.get(), bankAccountRepository.get(), driverRepository.get());
  }
}
