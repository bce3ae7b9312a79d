/*
 * Builds a SendEmailRegistrationCertificateUseCase on each get() call from a CoroutineDispatcher
 * and a DriverRepository, both drawn from stored providers with the dispatcher first.
 * UseCaseModule makes the instance, and a null return is rejected with NullPointerException.
 * Constructing the factory or calling create() resolves nothing.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase2.SendEmailRegistrationCertificateUseCase;
import io.cyvenor.tada.domain.driver.repository.DriverRepository;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies SendEmailRegistrationCertificateUseCase from a CoroutineDispatcher value and a DriverRepository. The
 * repository is typed as DriverRepository, so the binding for that type decides what is passed.
 */
public final class SendEmailRegistrationCertificateUseCaseFactory implements Factory<SendEmailRegistrationCertificateUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Named repositoryProvider rather than dependencyProvider, and typed as DriverRepository instead
   * of the DriverRepositoryImpl used by the destination-dispatch factories.
   */
  private final Provider<DriverRepository> repositoryProvider;

  public SendEmailRegistrationCertificateUseCaseFactory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DriverRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendEmailRegistrationCertificateUseCase get() {
    // Builds anew every call; nothing is cached here.
    return providesSendEmailRegistrationCertificateUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static SendEmailRegistrationCertificateUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DriverRepository> repositoryProvider) {
    return new SendEmailRegistrationCertificateUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  public static SendEmailRegistrationCertificateUseCase providesSendEmailRegistrationCertificateUseCase(
      CoroutineDispatcher dispatcher, DriverRepository repository) {
    // Throws NullPointerException instead of returning a null use case.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesSendEmailRegistrationCertificateUseCase(dispatcher, repository));
  }
}
