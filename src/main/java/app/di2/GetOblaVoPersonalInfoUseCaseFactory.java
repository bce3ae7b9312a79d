/*
 * Obtains an OblaVoPersonalInfoUseCase from UseCaseModule.INSTANCE, passing it a dispatcher and an
 * OblaVoService. Both are resolved from providers when get() runs, not when the factory is built.
 * The providers are final fields, so every get() asks the same two providers again, and a null
 * module result throws NullPointerException.
 */
package app.di2;

import app.oblavo.OblaVoService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import signup.usecase.OblaVoPersonalInfoUseCase;

/**
 * Supplies OblaVoPersonalInfoUseCase. The field oblaVoRepository holds a OblaVoService
 * provider.
 */
public final class GetOblaVoPersonalInfoUseCaseFactory implements Factory<OblaVoPersonalInfoUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<OblaVoService> oblaVoRepository;

  public GetOblaVoPersonalInfoUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
                                               Provider<OblaVoService> oblaVoRepository) {
    this.dispatcher = dispatcher;
    this.oblaVoRepository = oblaVoRepository;
  }

  @Override
  public OblaVoPersonalInfoUseCase get() {
    return providesGetOblaVoPersonalInfoUseCase(dispatcher.get(), oblaVoRepository.get());
  }

  public static GetOblaVoPersonalInfoUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher,
      Provider<OblaVoService> oblaVoRepository) {
    return new GetOblaVoPersonalInfoUseCaseFactory(dispatcher, oblaVoRepository);
  }

  /**
   * Takes instances, not providers, for callers that have already resolved both dependencies; the
   * module call and the null check are the same as in get().
   */
  public static OblaVoPersonalInfoUseCase providesGetOblaVoPersonalInfoUseCase(
      CoroutineDispatcher dispatcher, OblaVoService oblaVoRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetOblaVoPersonalInfoUseCase(dispatcher, oblaVoRepository));
  }
}
