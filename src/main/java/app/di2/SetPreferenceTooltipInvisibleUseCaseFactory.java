/*
 * Builds SetPreferenceTooltipInvisibleUseCase from a coroutine dispatcher, a DriverRepositoryImpl
 * and a GetPreferenceTooltipVisibilityUseCase, all resolved from providers and passed to
 * UseCaseModule.INSTANCE. One dependency is itself a use case, so resolving it on each get() can
 * pull in that use case's own dependencies first. The module result is checked for non-null before
 * it is returned.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.GetPreferenceTooltipVisibilityUseCase;
import driver.usecase.SetPreferenceTooltipInvisibleUseCase;
import javax.inject.Provider;

public final class SetPreferenceTooltipInvisibleUseCaseFactory implements Factory<SetPreferenceTooltipInvisibleUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher;

  private final Provider<DriverRepositoryImpl> firstProvider;

  /**
   * Supplies the GetPreferenceTooltipVisibilityUseCase that the built use case receives as its
   * third argument.
   */
  private final Provider<GetPreferenceTooltipVisibilityUseCase> secondProvider;

  public SetPreferenceTooltipInvisibleUseCaseFactory(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> firstProvider,
      Provider<GetPreferenceTooltipVisibilityUseCase> secondProvider) {
    this.dispatcher = dispatcher;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  /**
   * Resolves the dispatcher, the repository and the visibility use case in that order on every
   * call.
   */
  @Override
  public SetPreferenceTooltipInvisibleUseCase get() {
    return providesSetPreferenceTooltipInvisibleUseCase(dispatcher.get(), firstProvider.get(), secondProvider.get());
  }

  public static SetPreferenceTooltipInvisibleUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> firstProvider,
      Provider<GetPreferenceTooltipVisibilityUseCase> secondProvider) {
    return new SetPreferenceTooltipInvisibleUseCaseFactory(dispatcher, firstProvider, secondProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static SetPreferenceTooltipInvisibleUseCase providesSetPreferenceTooltipInvisibleUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, DriverRepositoryImpl driverRepository,
      GetPreferenceTooltipVisibilityUseCase getPreferenceTooltipVisibilityUseCase) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesSetPreferenceTooltipInvisibleUseCase(dispatcher, driverRepository, getPreferenceTooltipVisibilityUseCase));
  }
}
