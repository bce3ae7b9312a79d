/*
 * Each get() resolves a CoroutineDispatcher and then a DriverRepository from the stored providers.
 * It gives them to UseCaseModule's providesSendEmailWithholdingTaxCertificateUseCase and returns
 * the result once it is checked to be non-null. A null result throws NullPointerException. Neither
 * the constructor nor create() calls any provider, and the factory holds no built instance between
 * calls.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.cyvenor.tada.domain.driver.repository.DriverRepository;
import io.cyvenor.tada.domain.driver.usecase.SendEmailWithholdingTaxCertificateUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies SendEmailWithholdingTaxCertificateUseCase. Its inputs have the same shape as the
 * registration-certificate factory: a CoroutineDispatcher value and a DriverRepository.
 */
public final class SendEmailWithholdingTaxCertificateUseCaseFactory implements Factory<SendEmailWithholdingTaxCertificateUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Resolved through whatever binding the graph has for DriverRepository, after the dispatcher
   * provider on each call.
   */
  private final Provider<DriverRepository> repositoryProvider;

  public SendEmailWithholdingTaxCertificateUseCaseFactory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DriverRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendEmailWithholdingTaxCertificateUseCase get() {
    // If the dispatcher provider throws, the repository is not requested and the module method
    // does not run.
    return providesSendEmailWithholdingTaxCertificateUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static SendEmailWithholdingTaxCertificateUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DriverRepository> repositoryProvider) {
    return new SendEmailWithholdingTaxCertificateUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  public static SendEmailWithholdingTaxCertificateUseCase providesSendEmailWithholdingTaxCertificateUseCase(
      CoroutineDispatcher dispatcher, DriverRepository repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesSendEmailWithholdingTaxCertificateUseCase(dispatcher, repository));
  }
}
