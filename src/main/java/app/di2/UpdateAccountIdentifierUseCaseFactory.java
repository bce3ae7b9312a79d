/*
 * Supplies UpdateAccountIdentifierUseCase from a coroutine dispatcher and a DriverRepositoryImpl.
 * The constructor and create() store the two providers. get() resolves them, dispatcher first, and
 * passes them through the static method to UseCaseModule, which checks the result for null.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.UpdateAccountIdentifierUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateAccountIdentifierUseCaseFactory implements Factory<UpdateAccountIdentifierUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Named accountSource but typed DriverRepositoryImpl.
   */
  private final Provider<DriverRepositoryImpl> accountSource;

  public UpdateAccountIdentifierUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> accountSource) {
    this.dispatcher = dispatcher;
    this.accountSource = accountSource;
  }

  @Override
  public UpdateAccountIdentifierUseCase get() {
    // Calls the module anew each time, since this factory holds no built use case.
    return provideUpdateAccountIdentifierUseCase(dispatcher.get(), accountSource.get());
  }

  public static UpdateAccountIdentifierUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher, Provider<DriverRepositoryImpl> accountSource) {
    return new UpdateAccountIdentifierUseCaseFactory(dispatcher, accountSource);
  }

  public static UpdateAccountIdentifierUseCase provideUpdateAccountIdentifierUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl accountSource) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideUpdateAccountIdentifierUseCase(dispatcher, accountSource));
  }
}
