/*
 * Supplies GetWalletInfoUseCase from four inputs: a coroutine dispatcher, a BalanceRepositoryImpl,
 * a DriverRepositoryImpl and a CheckPinRegisterUseCase. get() resolves all four providers in that
 * order and passes them through the static method to UseCaseModule, so one use case is built on
 * top of another. A null module result raises NullPointerException.
 */
package app.di2;

import app.driver.repository.BalanceRepositoryImpl;
import app.driver.repository.DriverRepositoryImpl;
import balance.usecase.CheckPinRegisterUseCase;
import balance.usecase.GetWalletInfoUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetWalletInfoUseCaseFactory implements Factory<GetWalletInfoUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * The BalanceRepositoryImpl input, the first repository argument.
   */
  private final Provider<BalanceRepositoryImpl> accountSource;

  /**
   * The DriverRepositoryImpl input, the second repository argument.
   */
  private final Provider<DriverRepositoryImpl> walletSource;

  /**
   * Holds a CheckPinRegisterUseCase, another use case, despite the mapper name; resolving it may
   * first build that use case's own dependencies.
   */
  private final Provider<CheckPinRegisterUseCase> walletMapper;

  public GetWalletInfoUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<BalanceRepositoryImpl> accountSource,
      Provider<DriverRepositoryImpl> walletSource, Provider<CheckPinRegisterUseCase> walletMapper) {
    this.dispatcher = dispatcher;
    this.accountSource = accountSource;
    this.walletSource = walletSource;
    this.walletMapper = walletMapper;
  }

  @Override
  public GetWalletInfoUseCase get() {
    // All four providers resolve in argument order before the module method runs.
    return providesGetWalletInfoUseCase(dispatcher.get(), accountSource.get(), walletSource.get(), walletMapper.get());
  }

  public static GetWalletInfoUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<BalanceRepositoryImpl> accountSource,
      Provider<DriverRepositoryImpl> walletSource,
      Provider<CheckPinRegisterUseCase> walletMapper) {
    return new GetWalletInfoUseCaseFactory(dispatcher, accountSource, walletSource, walletMapper);
  }

  public static GetWalletInfoUseCase providesGetWalletInfoUseCase(CoroutineDispatcher dispatcher,
      BalanceRepositoryImpl accountSource, DriverRepositoryImpl walletSource,
      CheckPinRegisterUseCase walletMapper) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetWalletInfoUseCase(dispatcher, accountSource, walletSource, walletMapper));
  }
}
