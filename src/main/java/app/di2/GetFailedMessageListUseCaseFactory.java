/*
 * Supplies GetFailedMessageListUseCase from a coroutine dispatcher and an OrderRepository. The
 * stored providers are resolved only in get(), dispatcher first, and handed to UseCaseModule
 * through the static method. That method turns a null module result into a NullPointerException.
 */
package app.di2;

import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import ride.usecase.GetFailedMessageListUseCase;

public final class GetFailedMessageListUseCaseFactory implements Factory<GetFailedMessageListUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Named messageSource but typed OrderRepository, and the binding is matched by that type.
   */
  private final Provider<OrderRepository> messageSource;

  public GetFailedMessageListUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<OrderRepository> messageSource) {
    this.dispatcher = dispatcher;
    this.messageSource = messageSource;
  }

  @Override
  public GetFailedMessageListUseCase get() {
    // No instance is cached here, so a second get() builds through the module again.
    return provideGetFailedMessageListUseCase(dispatcher.get(), messageSource.get());
  }

  public static GetFailedMessageListUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<OrderRepository> messageSource) {
    return new GetFailedMessageListUseCaseFactory(dispatcher, messageSource);
  }

  public static GetFailedMessageListUseCase provideGetFailedMessageListUseCase(
      CoroutineDispatcher dispatcher, OrderRepository messageSource) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetFailedMessageListUseCase(dispatcher, messageSource));
  }
}
