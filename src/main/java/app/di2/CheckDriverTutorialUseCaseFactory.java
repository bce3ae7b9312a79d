/*
 * Produces CheckDriverTutorialUseCase on demand. The constructor only stores three providers, and
 * each get() resolves them and hands the values to UseCaseModule through the static provide
 * method, which rejects a null result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.driver.repository.DriverRepositoryImpl;
import app.driver.repository.TutorialRepositoryImpl;
import tutorial.CheckDriverTutorialUseCase;

/**
 * Needs three inputs: the CoroutineDispatcher value, a TutorialRepositoryImpl and a DriverRepositoryImpl; the
 * module receives them in that order.
 */
public final class CheckDriverTutorialUseCaseFactory implements Factory<CheckDriverTutorialUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

  /**
   * Supplies the TutorialRepositoryImpl that is passed as the module's second argument.
   */
  private final Provider<TutorialRepositoryImpl> driverTutorialStoreProvider;

  /**
   * Supplies the DriverRepositoryImpl that goes into the module's third argument.
   */
  private final Provider<DriverRepositoryImpl> driverLocalStoreProvider;

  public CheckDriverTutorialUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<TutorialRepositoryImpl> driverTutorialStoreProvider,
      Provider<DriverRepositoryImpl> driverLocalStoreProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.driverTutorialStoreProvider = driverTutorialStoreProvider;
    this.driverLocalStoreProvider = driverLocalStoreProvider;
  }

  @Override
  public CheckDriverTutorialUseCase get() {
    // Resolves the dispatcher, the tutorial store and the driver store in that order on every
    // call, and keeps no instance.
    return provideCheckDriverTutorialUseCase(dispatcherProvider.get(), driverTutorialStoreProvider.get(), driverLocalStoreProvider.get());
  }

  public static CheckDriverTutorialUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<TutorialRepositoryImpl> driverTutorialStoreProvider,
      Provider<DriverRepositoryImpl> driverLocalStoreProvider) {
    // Static entry point used in place of the constructor; it only stores the providers and
    // resolves none of them.
    return new CheckDriverTutorialUseCaseFactory(dispatcherProvider, driverTutorialStoreProvider, driverLocalStoreProvider);
  }

  public static CheckDriverTutorialUseCase provideCheckDriverTutorialUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, TutorialRepositoryImpl driverTutorialStore,
      DriverRepositoryImpl driverLocalStore) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCheckDriverTutorialUseCase(dispatcher, driverTutorialStore, driverLocalStore));
  }
}
