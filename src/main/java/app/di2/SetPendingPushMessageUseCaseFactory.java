package app.di2;

import app.driver.repository.OrderRepository;
import app.push2.SetPendingPushMessageUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.L_2;

/**
 * Builds SetPendingPushMessageUseCase from a scope and OrderRepository, named here pushSource.
 * Each get() calls the module again.
 */
public final class SetPendingPushMessageUseCaseFactory implements Factory<SetPendingPushMessageUseCase> {
  private final Provider<L_2> scope;

  private final Provider<OrderRepository> pushSource;

  public SetPendingPushMessageUseCaseFactory(Provider<L_2> scope,
      Provider<OrderRepository> pushSource) {
    this.scope = scope;
    this.pushSource = pushSource;
  }

  @Override
  public SetPendingPushMessageUseCase get() {
    return provideSetPendingPushMessageUseCase(scope.get(), pushSource.get());
  }

  public static SetPendingPushMessageUseCaseFactory create(Provider<L_2> scope,
      Provider<OrderRepository> pushSource) {
    return new SetPendingPushMessageUseCaseFactory(scope, pushSource);
  }

  public static SetPendingPushMessageUseCase provideSetPendingPushMessageUseCase(
      L_2 scope, OrderRepository pushSource) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSetPendingPushMessageUseCase(scope, pushSource));
  }
}
