/*
 * Provides DownloadWithholdingTaxCertificateUseCase from a dispatcher and the domain-level
 * DriverRepository type, not the DriverRepositoryImpl that several sibling factories take. The
 * static method checks the module's result for null before returning it.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.cyvenor.tada.domain.driver.repository.DriverRepository;
import io.cyvenor.tada.domain.driver.usecase.DownloadWithholdingTaxCertificateUseCase;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies DownloadWithholdingTaxCertificateUseCase by passing the current CoroutineDispatcher value and
 * DriverRepository to UseCaseModule. Nothing is cached here, so every get() asks the module again.
 */
public final class DownloadWithholdingTaxCertificateUseCaseFactory implements Factory<DownloadWithholdingTaxCertificateUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Typed to the domain package's DriverRepository, which is a different type from
   * DriverRepositoryImpl in app.driver.repository, so the graph needs a binding for this type
   * itself.
   */
  private final Provider<DriverRepository> repository;

  public DownloadWithholdingTaxCertificateUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepository> repository) {
    this.dispatcher = dispatcher;
    this.repository = repository;
  }

  public static DownloadWithholdingTaxCertificateUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher, Provider<DriverRepository> repository) {
    return new DownloadWithholdingTaxCertificateUseCaseFactory(dispatcher, repository);
  }

  /**
   * The name starts with "provides", matching the name of the UseCaseModule method it calls.
   */
  public static DownloadWithholdingTaxCertificateUseCase providesDownloadWithholdingTaxCertificateUseCase(
      CoroutineDispatcher dispatcher, DriverRepository repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesDownloadWithholdingTaxCertificateUseCase(dispatcher, repository));
  }

  @Override
  public DownloadWithholdingTaxCertificateUseCase get() {
    // Resolves the dispatcher first, then the repository, each fetched fresh for this call.
    return providesDownloadWithholdingTaxCertificateUseCase(dispatcher.get(), repository.get());
  }
}
