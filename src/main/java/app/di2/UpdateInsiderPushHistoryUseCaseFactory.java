/*
 * Produces an UpdateInsiderPushHistoryUseCase from a CoroutineDispatcher and an
 * InboxRepositoryImpl by calling UseCaseModule.providesUpdateInsiderPushHistoryUseCase. The
 * factory keeps only providers, so each get() builds through the module again. The static method
 * also serves callers that already have both values.
 */
package app.di2;

import app.driver.repository.InboxRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import usecase.UpdateInsiderPushHistoryUseCase;

public final class UpdateInsiderPushHistoryUseCaseFactory implements Factory<UpdateInsiderPushHistoryUseCase> {
  private final Provider<CoroutineDispatcher> scope;

  /**
   * Named pushHistoryRepository, but it supplies the concrete InboxRepositoryImpl.
   */
  private final Provider<InboxRepositoryImpl> pushHistoryRepository;

  public UpdateInsiderPushHistoryUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<InboxRepositoryImpl> pushHistoryRepository) {
    this.scope = scope;
    this.pushHistoryRepository = pushHistoryRepository;
  }

  @Override
  public UpdateInsiderPushHistoryUseCase get() {
    // Both providers are queried on every call, in declared order.
    return providesUpdateInsiderPushHistoryUseCase(scope.get(), pushHistoryRepository.get());
  }

  public static UpdateInsiderPushHistoryUseCaseFactory create(
      Provider<CoroutineDispatcher> scope,
      Provider<InboxRepositoryImpl> pushHistoryRepository) {
    return new UpdateInsiderPushHistoryUseCaseFactory(scope, pushHistoryRepository);
  }

  public static UpdateInsiderPushHistoryUseCase providesUpdateInsiderPushHistoryUseCase(
      CoroutineDispatcher scope, InboxRepositoryImpl pushHistoryRepository) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesUpdateInsiderPushHistoryUseCase(scope, pushHistoryRepository));
  }
}
