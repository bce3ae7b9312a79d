/*
 * Creates a SetRemindPushMessageUseCase from a CoroutineDispatcher and an OrderRepository by
 * calling UseCaseModule.provideSetRemindPushMessageUseCaseUseCase. The factory stores no result,
 * so every get() asks both providers and the module again.
 */
package app.di2;

import app.driver.repository.OrderRepository;
import app.push2.SetRemindPushMessageUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SetRemindPushMessageUseCaseFactory implements Factory<SetRemindPushMessageUseCase> {
  private final Provider<CoroutineDispatcher> scope;

  /**
   * An OrderRepository provider, used as the module's second argument.
   */
  private final Provider<OrderRepository> pushSource;

  public SetRemindPushMessageUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<OrderRepository> pushSource) {
    this.scope = scope;
    this.pushSource = pushSource;
  }

  @Override
  public SetRemindPushMessageUseCase get() {
    // The static method's name ends in UseCaseUseCase, matching the module method it calls, so any
    // rename has to be made in both places.
    return provideSetRemindPushMessageUseCaseUseCase(scope.get(), pushSource.get());
  }

  public static SetRemindPushMessageUseCaseFactory create(Provider<CoroutineDispatcher> scope,
      Provider<OrderRepository> pushSource) {
    return new SetRemindPushMessageUseCaseFactory(scope, pushSource);
  }

  public static SetRemindPushMessageUseCase provideSetRemindPushMessageUseCaseUseCase(
      CoroutineDispatcher scope, OrderRepository pushSource) {
    // A null module result raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSetRemindPushMessageUseCaseUseCase(scope, pushSource));
  }
}
