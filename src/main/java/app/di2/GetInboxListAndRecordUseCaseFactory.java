/*
 * Builds a GetNoticesUseCase for injection from three inputs: a CoroutineDispatcher, an
 * InboxRepositoryImpl and AppResources. Each get() resolves the three providers and passes them
 * through the static provides method to UseCaseModule, which must not return null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.bank.display.AppResources;
import app.inbox.GetNoticesUseCase;
import javax.inject.Provider;
import app.driver.repository.InboxRepositoryImpl;

public final class GetInboxListAndRecordUseCaseFactory implements Factory<GetNoticesUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

  /**
   * Supplies the InboxRepositoryImpl that is given to the module as its second argument.
   */
  private final Provider<InboxRepositoryImpl> inboxRepositoryProvider;

  /**
   * Supplies the AppResources value that the module receives third, as inboxRecordStore.
   */
  private final Provider<AppResources> inboxRecordStoreProvider;

  public GetInboxListAndRecordUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<InboxRepositoryImpl> inboxRepositoryProvider,
      Provider<AppResources> inboxRecordStoreProvider) {
    // The fields are final, so the same providers serve every get() call.
    this.dispatcherProvider = dispatcherProvider;
    this.inboxRepositoryProvider = inboxRepositoryProvider;
    this.inboxRecordStoreProvider = inboxRecordStoreProvider;
  }

  @Override
  public GetNoticesUseCase get() {
    // Providers are resolved in argument order: CoroutineDispatcher, then the inbox repository, then AppResources.
    return providesGetInboxListAndRecordUseCase(dispatcherProvider.get(), inboxRepositoryProvider.get(), inboxRecordStoreProvider.get());
  }

  public static GetInboxListAndRecordUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<InboxRepositoryImpl> inboxRepositoryProvider,
      Provider<AppResources> inboxRecordStoreProvider) {
    // Keeps all three providers unresolved until get() runs.
    return new GetInboxListAndRecordUseCaseFactory(dispatcherProvider, inboxRepositoryProvider, inboxRecordStoreProvider);
  }

  /**
   * Can be called directly with ready values, skipping the providers.
   */
  public static GetNoticesUseCase providesGetInboxListAndRecordUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, InboxRepositoryImpl inboxRepository,
      AppResources inboxRecordStore) {
    // A null module result raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetInboxListAndRecordUseCase(dispatcher, inboxRepository, inboxRecordStore));
  }
}
