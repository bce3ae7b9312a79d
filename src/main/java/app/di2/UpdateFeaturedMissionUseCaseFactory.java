/*
 * Supplies an UpdateFeaturedMissionUseCase from a CoroutineDispatcher and a MissionRepository via
 * UseCaseModule.providesUpdateFeaturedMissionUseCase. get() resolves both providers on each call
 * and delegates to the static method, which performs the null check.
 */
package app.di2;

import app.driver.repository.MissionRepository;
import app.mission.UpdateFeaturedMissionUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class UpdateFeaturedMissionUseCaseFactory implements Factory<UpdateFeaturedMissionUseCase> {
  private final Provider<CoroutineDispatcher> scope;

  /**
   * A MissionRepository provider, passed to the module as its second argument.
   */
  private final Provider<MissionRepository> source;

  public UpdateFeaturedMissionUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<MissionRepository> source) {
    this.scope = scope;
    this.source = source;
  }

  @Override
  public UpdateFeaturedMissionUseCase get() {
    // The dispatcher is resolved before the repository, and nothing is cached.
    return providesUpdateFeaturedMissionUseCase(scope.get(), source.get());
  }

  public static UpdateFeaturedMissionUseCaseFactory create(Provider<CoroutineDispatcher> scope,
      Provider<MissionRepository> source) {
    return new UpdateFeaturedMissionUseCaseFactory(scope, source);
  }

  public static UpdateFeaturedMissionUseCase providesUpdateFeaturedMissionUseCase(
      CoroutineDispatcher scope, MissionRepository source) {
    // A null from the module turns into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesUpdateFeaturedMissionUseCase(scope, source));
  }
}
