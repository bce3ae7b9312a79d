/*
 * Builds DownloadRegistrationCertificateUseCase: get() resolves a coroutine dispatcher and a
 * DriverRepository from their providers and passes them to UseCaseModule.INSTANCE, whose result
 * must be non-null.
 */
package app.di2;

import io.cyvenor.tada.domain.driver.repository.DriverRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase2.DownloadRegistrationCertificateUseCase;
import javax.inject.Provider;

public final class DownloadRegistrationCertificateUseCaseFactory implements Factory<DownloadRegistrationCertificateUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher;

  private final Provider<DriverRepository> repositoryProvider;

  /**
   * Stores the providers only; a failure to resolve either dependency would first surface when
   * get() is called, not here.
   */
  public DownloadRegistrationCertificateUseCaseFactory(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher,
      Provider<DriverRepository> repositoryProvider) {
    this.dispatcher = dispatcher;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DownloadRegistrationCertificateUseCase get() {
    return providesDownloadRegistrationCertificateUseCase(dispatcher.get(), repositoryProvider.get());
  }

  public static DownloadRegistrationCertificateUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher,
      Provider<DriverRepository> repositoryProvider) {
    return new DownloadRegistrationCertificateUseCaseFactory(dispatcher, repositoryProvider);
  }

  /**
   * Static so it can be called without the providers; it throws NullPointerException when the
   * module returns null instead of passing the null on.
   */
  public static DownloadRegistrationCertificateUseCase providesDownloadRegistrationCertificateUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, DriverRepository repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesDownloadRegistrationCertificateUseCase(dispatcher, repository));
  }
}
