package app.di2;

import app.driver.repository.OrderRepository;
import app.push2.SetRemindPushMessageUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.L_2;

/**
 * Builds SetRemindPushMessageUseCase from a scope and OrderRepository, named pushSource. Each
 * get() makes a fresh module call.
 */
public final class SetRemindPushMessageUseCaseFactory implements Factory<SetRemindPushMessageUseCase> {
  private final Provider<L_2> scope;

  private final Provider<OrderRepository> pushSource;

  public SetRemindPushMessageUseCaseFactory(Provider<L_2> scope,
      Provider<OrderRepository> pushSource) {
    this.scope = scope;
    this.pushSource = pushSource;
  }

  @Override
  public SetRemindPushMessageUseCase get() {
    return provideSetRemindPushMessageUseCaseUseCase(scope.get(), pushSource.get());
  }

  public static SetRemindPushMessageUseCaseFactory create(Provider<L_2> scope,
      Provider<OrderRepository> pushSource) {
    return new SetRemindPushMessageUseCaseFactory(scope, pushSource);
  }

  public static SetRemindPushMessageUseCase provideSetRemindPushMessageUseCaseUseCase(
      L_2 scope, OrderRepository pushSource) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSetRemindPushMessageUseCaseUseCase(scope, pushSource));
  }
}
