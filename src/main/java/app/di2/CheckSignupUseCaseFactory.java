/*
 * Creates a CheckSignUpUseCase whenever get() is called, by resolving a dispatcher and a
 * LoginRepository from stored providers and handing them to UseCaseModule.
 */
package app.di2;

import app.driver.repository.LoginRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import login.usecase.CheckSignUpUseCase;

/**
 * The supplied type is CheckSignUpUseCase, with a capital U, unlike the method names. It is built
 * from a CoroutineDispatcher value and LoginRepository.
 */
public final class CheckSignupUseCaseFactory implements Factory<CheckSignUpUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * LoginRepository is requested by that type rather than an Impl class, so whichever binding
   * supplies that type is what the use case receives.
   */
  private final Provider<LoginRepository> dependencyProvider;

  public CheckSignupUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<LoginRepository> dependencyProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public CheckSignUpUseCase get() {
    // Each call repeats the provider lookups and the module call; this object caches nothing.
    return provideCheckSignupUseCase(dispatcherProvider.get(), dependencyProvider.get());
  }

  public static CheckSignupUseCaseFactory create(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<LoginRepository> dependencyProvider) {
    return new CheckSignupUseCaseFactory(dispatcherProvider, dependencyProvider);
  }

  public static CheckSignUpUseCase provideCheckSignupUseCase(CoroutineDispatcher dispatcher,
      LoginRepository dependency) {
    // A null module result ends in NullPointerException here instead of reaching an injection
    // site.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCheckSignupUseCase(dispatcher, dependency));
  }
}
