package app.di2;

import app.driver.repository.LoginRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.L_2;
import login.usecase.CheckSignUpUseCase;

/**
 * The supplied type is CheckSignUpUseCase, with a capital U, unlike the method names. It is built
 * from an L_2 value and LoginRepository.
 */
public final class CheckSignupUseCaseFactory implements Factory<CheckSignUpUseCase> {
  private final Provider<L_2> dispatcherProvider;

  private final Provider<LoginRepository> dependencyProvider;

  public CheckSignupUseCaseFactory(Provider<L_2> dispatcherProvider,
      Provider<LoginRepository> dependencyProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public CheckSignUpUseCase get() {
    return provideCheckSignupUseCase(dispatcherProvider.get(), dependencyProvider.get());
  }

  public static CheckSignupUseCaseFactory create(Provider<L_2> dispatcherProvider,
      Provider<LoginRepository> dependencyProvider) {
    return new CheckSignupUseCaseFactory(dispatcherProvider, dependencyProvider);
  }

  /**
   * A null from the module raises NullPointerException.
   */
  public static CheckSignUpUseCase provideCheckSignupUseCase(L_2 dispatcher,
      LoginRepository dependency) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCheckSignupUseCase(dispatcher, dependency));
  }
}
