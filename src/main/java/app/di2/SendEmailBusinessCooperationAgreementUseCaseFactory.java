/*
 * Builds a SendEmailBusinessCooperationAgreementUseCase for injection from a CoroutineDispatcher
 * and a DriverRepository. The constructor only stores the two providers; get() resolves them and
 * passes the values through the static provides method to UseCaseModule, which must not return
 * null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.cyvenor.tada.domain.driver.repository.DriverRepository;
import io.cyvenor.tada.domain.driver.usecase.SendEmailBusinessCooperationAgreementUseCase;
import javax.inject.Provider;

public final class SendEmailBusinessCooperationAgreementUseCaseFactory implements Factory<SendEmailBusinessCooperationAgreementUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

  /**
   * Supplies the DriverRepository, which is resolved second in each get().
   */
  private final Provider<DriverRepository> driverRepositoryProvider;

  public SendEmailBusinessCooperationAgreementUseCaseFactory(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<DriverRepository> driverRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    // The fields are final, so the providers stay fixed for the factory's lifetime.
    this.driverRepositoryProvider = driverRepositoryProvider;
  }

  @Override
  public SendEmailBusinessCooperationAgreementUseCase get() {
    // Both providers are asked again on every call, CoroutineDispatcher first.
    return providesSendEmailBusinessCooperationAgreementUseCase(dispatcherProvider.get(), driverRepositoryProvider.get());
  }

  public static SendEmailBusinessCooperationAgreementUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<DriverRepository> driverRepositoryProvider) {
    // Stores the providers; none is resolved here.
    return new SendEmailBusinessCooperationAgreementUseCaseFactory(dispatcherProvider, driverRepositoryProvider);
  }

  /**
   * Can be called directly with ready values, bypassing the providers.
   */
  public static SendEmailBusinessCooperationAgreementUseCase providesSendEmailBusinessCooperationAgreementUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, DriverRepository driverRepository) {
    // Throws NullPointerException if the module returns null, so no null use case reaches a
    // caller.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesSendEmailBusinessCooperationAgreementUseCase(dispatcher, driverRepository));
  }
}
