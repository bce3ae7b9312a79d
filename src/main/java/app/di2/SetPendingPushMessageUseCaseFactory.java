/*
 * Supplies a SetPendingPushMessageUseCase by resolving a CoroutineDispatcher and an
 * OrderRepository and passing them to UseCaseModule.provideSetPendingPushMessageUseCase. Every
 * get() repeats the resolution and the module call.
 */
package app.di2;

import app.driver.repository.OrderRepository;
import app.push2.SetPendingPushMessageUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SetPendingPushMessageUseCaseFactory implements Factory<SetPendingPushMessageUseCase> {
  private final Provider<CoroutineDispatcher> scope;

  /**
   * Named pushSource, but it is an OrderRepository provider passed as the module's second
   * argument.
   */
  private final Provider<OrderRepository> pushSource;

  public SetPendingPushMessageUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<OrderRepository> pushSource) {
    this.scope = scope;
    this.pushSource = pushSource;
  }

  @Override
  public SetPendingPushMessageUseCase get() {
    // Delegates to the static method so the null check covers this path.
    return provideSetPendingPushMessageUseCase(scope.get(), pushSource.get());
  }

  public static SetPendingPushMessageUseCaseFactory create(Provider<CoroutineDispatcher> scope,
      Provider<OrderRepository> pushSource) {
    return new SetPendingPushMessageUseCaseFactory(scope, pushSource);
  }

  public static SetPendingPushMessageUseCase provideSetPendingPushMessageUseCase(
      CoroutineDispatcher scope, OrderRepository pushSource) {
    // The module must return non-null, otherwise a NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSetPendingPushMessageUseCase(scope, pushSource));
  }
}
