/*
 * Supplies a GetAdToggleTooltipVisibleUseCase by resolving a CoroutineDispatcher and a
 * DriverRepositoryImpl and calling UseCaseModule.providesGetAdToggleTooltipVisibleUseCase. Each
 * get() asks both providers again and calls the module again.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.GetAdToggleTooltipVisibleUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetAdToggleTooltipVisibleUseCaseFactory implements Factory<GetAdToggleTooltipVisibleUseCase> {
  /**
   * The scope field carries a CoroutineDispatcher, not a coroutine scope, and it goes to the
   * module as is.
   */
  private final Provider<CoroutineDispatcher> scope;

  private final Provider<DriverRepositoryImpl> repository;

  public GetAdToggleTooltipVisibleUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<DriverRepositoryImpl> repository) {
    this.scope = scope;
    this.repository = repository;
  }

  @Override
  public GetAdToggleTooltipVisibleUseCase get() {
    // The dispatcher is resolved before the repository, so an exception from the dispatcher
    // provider means the repository is never requested.
    return providesGetAdToggleTooltipVisibleUseCase(scope.get(), repository.get());
  }

  public static GetAdToggleTooltipVisibleUseCaseFactory create(
      Provider<CoroutineDispatcher> scope, Provider<DriverRepositoryImpl> repository) {
    return new GetAdToggleTooltipVisibleUseCaseFactory(scope, repository);
  }

  public static GetAdToggleTooltipVisibleUseCase providesGetAdToggleTooltipVisibleUseCase(
      CoroutineDispatcher scope, DriverRepositoryImpl repository) {
    // Rejects a null module result with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetAdToggleTooltipVisibleUseCase(scope, repository));
  }
}
