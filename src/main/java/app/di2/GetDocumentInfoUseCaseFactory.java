/*
 * Composes GetDocumentInfoUseCase from other use cases rather than from repositories. get()
 * obtains each collaborator from its provider, passes them to UseCaseModule, and returns the
 * result once it is checked to be non-null. Because the inputs come from providers, one get() can
 * run whatever construction those providers perform.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import driver.usecase.GetDocumentInfoUseCase;
import driver.usecase.GetDocumentGuideUseCase;
import driver.usecase.GetDriverApplicationContactUseCase;
import driver.usecase.GetDriverDocumentUseCase2;

/**
 * Supplies GetDocumentInfoUseCase, which depends on three other use cases plus a CoroutineDispatcher value. All
 * four providers are resolved on every get().
 */
public final class GetDocumentInfoUseCaseFactory implements Factory<GetDocumentInfoUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  /**
   * Provider of GetDriverApplicationContactUseCase, the module's second argument.
   */
  private final Provider<GetDriverApplicationContactUseCase> documentInfoProvider;

  /**
   * Provider of GetDocumentGuideUseCase, the module's third argument.
   */
  private final Provider<GetDocumentGuideUseCase> documentProvider;

  /**
   * Provider of GetDriverDocumentUseCase2, the module's fourth argument.
   */
  private final Provider<GetDriverDocumentUseCase2> contactProvider;

  /**
   * Stores the providers only. None of them is called until get().
   */
  public GetDocumentInfoUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<GetDriverApplicationContactUseCase> documentInfoProvider,
      Provider<GetDocumentGuideUseCase> documentProvider,
      Provider<GetDriverDocumentUseCase2> contactProvider) {
    this.dispatcher = dispatcher;
    this.documentInfoProvider = documentInfoProvider;
    this.documentProvider = documentProvider;
    this.contactProvider = contactProvider;
  }

  @Override
  public GetDocumentInfoUseCase get() {
    // The arguments here must follow the module's parameter order. The types all differ, so the
    // compiler rejects a swap.
    return providesGetDocumentInfoUseCase(dispatcher.get(), documentInfoProvider.get(), documentProvider.get(), contactProvider.get());
  }

  public static GetDocumentInfoUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<GetDriverApplicationContactUseCase> documentInfoProvider,
      Provider<GetDocumentGuideUseCase> documentProvider,
      Provider<GetDriverDocumentUseCase2> contactProvider) {
    return new GetDocumentInfoUseCaseFactory(dispatcher, documentInfoProvider, documentProvider, contactProvider);
  }

  public static GetDocumentInfoUseCase providesGetDocumentInfoUseCase(
      CoroutineDispatcher dispatcher, GetDriverApplicationContactUseCase documentInfoProvider,
      GetDocumentGuideUseCase documentProvider, GetDriverDocumentUseCase2 contactProvider) {
    // Raises NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetDocumentInfoUseCase(dispatcher, documentInfoProvider, documentProvider, contactProvider));
  }
}
