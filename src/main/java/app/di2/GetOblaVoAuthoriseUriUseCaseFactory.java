/*
 * Resolves a CoroutineDispatcher and an OblaVoService on each get() and lets
 * UseCaseModule.INSTANCE build the use case from them. The result must be non-null, or
 * NullPointerException is thrown. create() returns a new factory on each call, so two calls give
 * two separate wrappers around the same providers.
 */
package app.di2;

import app.oblavo.OblaVoService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import signup.usecase.OblaVoAuthoriseUseCase;

/**
 * Supplies OblaVoAuthoriseUseCase. The field oblaVoRepository holds a OblaVoService
 * provider.
 */
public final class GetOblaVoAuthoriseUriUseCaseFactory implements Factory<OblaVoAuthoriseUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<OblaVoService> oblaVoRepository;

  public GetOblaVoAuthoriseUriUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
                                               Provider<OblaVoService> oblaVoRepository) {
    this.dispatcher = dispatcher;
    this.oblaVoRepository = oblaVoRepository;
  }

  @Override
  public OblaVoAuthoriseUseCase get() {
    // The dispatcher is resolved before the service because Java evaluates arguments left to
    // right; if it throws, the service provider is never called.
    return providesGetOblaVoAuthoriseUriUseCase(dispatcher.get(), oblaVoRepository.get());
  }

  public static GetOblaVoAuthoriseUriUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher,
      Provider<OblaVoService> oblaVoRepository) {
    return new GetOblaVoAuthoriseUriUseCaseFactory(dispatcher, oblaVoRepository);
  }

  public static OblaVoAuthoriseUseCase providesGetOblaVoAuthoriseUriUseCase(
      CoroutineDispatcher dispatcher, OblaVoService oblaVoRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetOblaVoAuthoriseUriUseCase(dispatcher, oblaVoRepository));
  }
}
