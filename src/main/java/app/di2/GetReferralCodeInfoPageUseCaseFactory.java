/*
 * Supplies a ReferralRegistrantsUseCase, a type not named after the factory. On every get() it
 * passes a CoroutineDispatcher and a DriverRepositoryImpl to
 * UseCaseModule.provideGetReferralCodeInfoPageUseCase.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import driver.referral.ReferralRegistrantsUseCase;
import app.driver.repository.DriverRepositoryImpl;

public final class GetReferralCodeInfoPageUseCaseFactory implements Factory<ReferralRegistrantsUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Provider of the DriverRepositoryImpl, the module's second argument.
   */
  private final Provider<DriverRepositoryImpl> documentProvider;

  public GetReferralCodeInfoPageUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> documentProvider) {
    this.dispatcher = dispatcher;
    this.documentProvider = documentProvider;
  }

  @Override
  public ReferralRegistrantsUseCase get() {
    // Both providers are resolved again on each call, so the result is never cached here.
    return provideGetReferralCodeInfoPageUseCase(dispatcher.get(), documentProvider.get());
  }

  /**
   * Returns a new factory on each call; the factory resolves nothing itself.
   */
  public static GetReferralCodeInfoPageUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> documentProvider) {
    return new GetReferralCodeInfoPageUseCaseFactory(dispatcher, documentProvider);
  }

  public static ReferralRegistrantsUseCase provideGetReferralCodeInfoPageUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl documentProvider) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetReferralCodeInfoPageUseCase(dispatcher, documentProvider));
  }
}
