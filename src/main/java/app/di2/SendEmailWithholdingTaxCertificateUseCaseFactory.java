package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.cyvenor.tada.domain.driver.repository.DriverRepository;
import io.cyvenor.tada.domain.driver.usecase.SendEmailWithholdingTaxCertificateUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.L_2;

/**
 * Supplies SendEmailWithholdingTaxCertificateUseCase. Its inputs have the same shape as the
 * registration-certificate factory: an L_2 value and a DriverRepository.
 */
public final class SendEmailWithholdingTaxCertificateUseCaseFactory implements Factory<SendEmailWithholdingTaxCertificateUseCase> {
  private final Provider<L_2> dispatcherProvider;

  private final Provider<DriverRepository> repositoryProvider;

  public SendEmailWithholdingTaxCertificateUseCaseFactory(
      Provider<L_2> dispatcherProvider,
      Provider<DriverRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendEmailWithholdingTaxCertificateUseCase get() {
    return providesSendEmailWithholdingTaxCertificateUseCase(dispatcherProvider.get(), repositoryProvider.get());
  }

  public static SendEmailWithholdingTaxCertificateUseCaseFactory create(
      Provider<L_2> dispatcherProvider,
      Provider<DriverRepository> repositoryProvider) {
    return new SendEmailWithholdingTaxCertificateUseCaseFactory(dispatcherProvider, repositoryProvider);
  }

  /**
   * Can be called without a factory instance when both values are already at hand. A null from the
   * module method raises NullPointerException here.
   */
  public static SendEmailWithholdingTaxCertificateUseCase providesSendEmailWithholdingTaxCertificateUseCase(
      L_2 dispatcher, DriverRepository repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesSendEmailWithholdingTaxCertificateUseCase(dispatcher, repository));
  }
}
