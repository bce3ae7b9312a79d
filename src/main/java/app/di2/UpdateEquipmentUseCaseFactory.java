/*
 * Builds an UpdateCarEquipmentUseCase from a CoroutineDispatcher and a DriverRepositoryImpl
 * through UseCaseModule.providesUpdateEquipmentUseCase. Each get() resolves both providers again
 * and calls the module again.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.UpdateCarEquipmentUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateEquipmentUseCaseFactory implements Factory<UpdateCarEquipmentUseCase> {
  private final Provider<CoroutineDispatcher> scope;

  /**
   * A DriverRepositoryImpl provider, resolved lazily at each get().
   */
  private final Provider<DriverRepositoryImpl> repository;

  public UpdateEquipmentUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<DriverRepositoryImpl> repository) {
    this.scope = scope;
    this.repository = repository;
  }

  @Override
  public UpdateCarEquipmentUseCase get() {
    // The method name says Equipment while the returned type says CarEquipment. Both refer to the
    // same binding.
    return providesUpdateEquipmentUseCase(scope.get(), repository.get());
  }

  public static UpdateEquipmentUseCaseFactory create(Provider<CoroutineDispatcher> scope,
      Provider<DriverRepositoryImpl> repository) {
    return new UpdateEquipmentUseCaseFactory(scope, repository);
  }

  public static UpdateCarEquipmentUseCase providesUpdateEquipmentUseCase(CoroutineDispatcher scope,
      DriverRepositoryImpl repository) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesUpdateEquipmentUseCase(scope, repository));
  }
}
