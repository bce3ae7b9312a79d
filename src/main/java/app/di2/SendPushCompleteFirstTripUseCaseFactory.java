/*
 * Builds a SendPushCompleteFirstTripUseCase from a CoroutineDispatcher and a DriverRepositoryImpl
 * through UseCaseModule.provideSendPushCompleteFirstTripUseCase. Each get() asks both providers
 * again, so any sharing of instances comes from how the providers themselves are scoped.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.referral.SendPushCompleteFirstTripUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SendPushCompleteFirstTripUseCaseFactory implements Factory<SendPushCompleteFirstTripUseCase> {
  private final Provider<CoroutineDispatcher> scope;

  /**
   * A DriverRepositoryImpl provider, resolved only when get() runs.
   */
  private final Provider<DriverRepositoryImpl> repository;

  public SendPushCompleteFirstTripUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<DriverRepositoryImpl> repository) {
    this.scope = scope;
    this.repository = repository;
  }

  @Override
  public SendPushCompleteFirstTripUseCase get() {
    // Arguments are evaluated left to right, so a failing dispatcher provider stops the call
    // before the repository is touched.
    return provideSendPushCompleteFirstTripUseCase(scope.get(), repository.get());
  }

  public static SendPushCompleteFirstTripUseCaseFactory create(
      Provider<CoroutineDispatcher> scope, Provider<DriverRepositoryImpl> repository) {
    return new SendPushCompleteFirstTripUseCaseFactory(scope, repository);
  }

  public static SendPushCompleteFirstTripUseCase provideSendPushCompleteFirstTripUseCase(
      CoroutineDispatcher scope, DriverRepositoryImpl repository) {
    // Throws a NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSendPushCompleteFirstTripUseCase(scope, repository));
  }
}
