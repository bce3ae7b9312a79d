/*
 * Supplies an UploadDriverDocumentUseCase3 through UseCaseModule by combining a dispatcher with
 * two other use cases, an UploadDriverDocumentUseCase and a SendDriverDocumentUseCase. get()
 * resolves all three providers on each call, so both inner use cases come from their own providers
 * at that moment. providesUploadDriverDocumentUseCase null-checks the module result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.SendDriverDocumentUseCase;
import driver.usecase.UploadDriverDocumentUseCase;
import driver.usecase.UploadDriverDocumentUseCase3;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class UploadDriverDocumentUseCaseFactory implements Factory<UploadDriverDocumentUseCase3> {

    private final Provider<CoroutineDispatcher> dispatcher;
    /**
     * Named documentRepository but typed UploadDriverDocumentUseCase, and the static method and
     * module call keep that name.
     */
    private final Provider<UploadDriverDocumentUseCase> documentRepository;
    /**
     * Named documentMapper but typed SendDriverDocumentUseCase, the same provider type
     * UploadProfilePictureDocumentUseCaseFactory takes.
     */
    private final Provider<SendDriverDocumentUseCase> documentMapper;

    public UploadDriverDocumentUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
                                              Provider<UploadDriverDocumentUseCase> documentRepositoryProvider,
                                              Provider<SendDriverDocumentUseCase> documentMapperProvider) {
        this.dispatcher = dispatcherProvider;
        this.documentRepository = documentRepositoryProvider;
        this.documentMapper = documentMapperProvider;
    }

    public static UploadDriverDocumentUseCaseFactory create(Provider<CoroutineDispatcher> dispatcherProvider,
                                                            Provider<UploadDriverDocumentUseCase> documentRepositoryProvider,
                                                            Provider<SendDriverDocumentUseCase> documentMapperProvider) {
        return new UploadDriverDocumentUseCaseFactory(dispatcherProvider, documentRepositoryProvider, documentMapperProvider);
    }

    /**
     * The method name drops the 3 that the returned type carries. It forwards to the module method
     * of the same name as this one.
     */
    public static UploadDriverDocumentUseCase3 providesUploadDriverDocumentUseCase(CoroutineDispatcher dispatcher,
                                                                                   UploadDriverDocumentUseCase documentRepository,
                                                                                   SendDriverDocumentUseCase documentMapper) {
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesUploadDriverDocumentUseCase(dispatcher, documentRepository, documentMapper));
    }

    @Override
    public UploadDriverDocumentUseCase3 get() {
        // If either inner use-case provider throws, no outer use case is built and the exception
        // leaves get().
        return providesUploadDriverDocumentUseCase(dispatcher.get(), documentRepository.get(), documentMapper.get());
    }
}
