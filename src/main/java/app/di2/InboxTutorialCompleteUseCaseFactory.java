/*
 * Dagger entry point for InboxTutorialCompleteUseCase. get() passes the dispatcher and the
 * InboxRepositoryImpl to the static provides method, which calls UseCaseModule and raises
 * NullPointerException on a null result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.inbox.InboxTutorialCompleteUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import app.driver.repository.InboxRepositoryImpl;

/**
 * Supplies InboxTutorialCompleteUseCase from a CoroutineDispatcher value and InboxRepositoryImpl. Both providers
 * are asked again on each get(), so this factory holds no instance.
 */
public final class InboxTutorialCompleteUseCaseFactory implements Factory<InboxTutorialCompleteUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Provider of InboxRepositoryImpl, the module's second argument.
   */
  private final Provider<InboxRepositoryImpl> tutorialProvider;

  public InboxTutorialCompleteUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<InboxRepositoryImpl> tutorialProvider) {
    this.dispatcher = dispatcher;
    this.tutorialProvider = tutorialProvider;
  }

  @Override
  public InboxTutorialCompleteUseCase get() {
    // The dispatcher is resolved before the repository, so a provider that throws stops the call
    // at that point.
    return providesInboxTutorialCompleteUseCase(dispatcher.get(), tutorialProvider.get());
  }

  /**
   * Each call builds a new factory around the given providers.
   */
  public static InboxTutorialCompleteUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher,
      Provider<InboxRepositoryImpl> tutorialProvider) {
    return new InboxTutorialCompleteUseCaseFactory(dispatcher, tutorialProvider);
  }

  /**
   * Static, so a Dagger component can call it with values it already holds and skip the factory.
   */
  public static InboxTutorialCompleteUseCase providesInboxTutorialCompleteUseCase(
      CoroutineDispatcher dispatcher, InboxRepositoryImpl tutorialProvider) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesInboxTutorialCompleteUseCase(dispatcher, tutorialProvider));
  }
}
