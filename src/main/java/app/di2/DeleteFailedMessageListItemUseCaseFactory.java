/*
 * Builds DeleteFailedMessageListItemUseCase by resolving a coroutine dispatcher and an
 * OrderRepository and passing them, in that order, to UseCaseModule.INSTANCE. The factory holds no
 * state beyond the two providers, so one instance can serve repeated get() calls.
 */
package app.di2;

import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ride.usecase.DeleteFailedMessageListItemUseCase;

public final class DeleteFailedMessageListItemUseCaseFactory implements Factory<DeleteFailedMessageListItemUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher;

  private final Provider<OrderRepository> firstProvider;

  public DeleteFailedMessageListItemUseCaseFactory(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher, Provider<OrderRepository> firstProvider) {
    this.dispatcher = dispatcher;
    this.firstProvider = firstProvider;
  }

  /**
   * Each call resolves both providers afresh; whether the results are shared depends on those
   * providers, not on this class.
   */
  @Override
  public DeleteFailedMessageListItemUseCase get() {
    return provideDeleteFailedMessageListItemUseCase(dispatcher.get(), firstProvider.get());
  }

  public static DeleteFailedMessageListItemUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher, Provider<OrderRepository> firstProvider) {
    return new DeleteFailedMessageListItemUseCaseFactory(dispatcher, firstProvider);
  }

  /**
   * Wraps the module result in a non-null check that throws NullPointerException on null.
   */
  public static DeleteFailedMessageListItemUseCase provideDeleteFailedMessageListItemUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, OrderRepository orderRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideDeleteFailedMessageListItemUseCase(dispatcher, orderRepository));
  }
}
