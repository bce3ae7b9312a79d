/*
 * Builds DownloadBusinessCooperationAgreementUseCase by resolving a coroutine dispatcher and a
 * DriverRepository and handing them to UseCaseModule.INSTANCE's provides method. The factory
 * itself only holds the two providers; all construction happens in the module, and the result
 * passes through a non-null check before leaving get().
 */
package app.di2;

import io.cyvenor.tada.domain.driver.repository.DriverRepository;
import io.cyvenor.tada.domain.driver.usecase.DownloadBusinessCooperationAgreementUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DownloadBusinessCooperationAgreementUseCaseFactory implements Factory<DownloadBusinessCooperationAgreementUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher;

  /**
   * Typed to the DriverRepository interface from the domain package, so any binding for that type
   * can satisfy it.
   */
  private final Provider<DriverRepository> repositoryProvider;

  public DownloadBusinessCooperationAgreementUseCaseFactory(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher,
      Provider<DriverRepository> repositoryProvider) {
    this.dispatcher = dispatcher;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Resolves both providers on every call, with no caching at this level.
   */
  @Override
  public DownloadBusinessCooperationAgreementUseCase get() {
    return providesDownloadBusinessCooperationAgreementUseCase(dispatcher.get(), repositoryProvider.get());
  }

  public static DownloadBusinessCooperationAgreementUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher,
      Provider<DriverRepository> repositoryProvider) {
    return new DownloadBusinessCooperationAgreementUseCaseFactory(dispatcher, repositoryProvider);
  }

  public static DownloadBusinessCooperationAgreementUseCase providesDownloadBusinessCooperationAgreementUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, DriverRepository repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesDownloadBusinessCooperationAgreementUseCase(dispatcher, repository));
  }
}
