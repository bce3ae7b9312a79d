/*
 * Produces a GetAutoAcceptUiStateUseCase by resolving a CoroutineDispatcher and a
 * DriverRepositoryImpl and passing them to UseCaseModule.INSTANCE. If the module returns null,
 * checkNotNullFromProvides throws NullPointerException, so the caller never receives null. The
 * factory keeps only the two providers and resolves them again on every get().
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.GetAutoAcceptUiStateUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetAutoAcceptStateUseCaseFactory implements Factory<GetAutoAcceptUiStateUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * policyStore is typed to DriverRepositoryImpl itself, so callers of create() must supply a
   * provider of that exact type.
   */
  private final Provider<DriverRepositoryImpl> policyStore;

  public GetAutoAcceptStateUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
                                          Provider<DriverRepositoryImpl> policyStore) {
    this.dispatcher = dispatcher;
    this.policyStore = policyStore;
  }

  @Override
  public GetAutoAcceptUiStateUseCase get() {
    // The dispatcher provider is asked before the repository provider, following Java's
    // left-to-right evaluation of arguments.
    return provideGetAutoAcceptStateUseCase(dispatcher.get(), policyStore.get());
  }

  public static GetAutoAcceptStateUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepositoryImpl> policyStore) {
    return new GetAutoAcceptStateUseCaseFactory(dispatcher, policyStore);
  }

  public static GetAutoAcceptUiStateUseCase provideGetAutoAcceptStateUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl policyStore) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetAutoAcceptStateUseCase(dispatcher, policyStore));
  }
}
