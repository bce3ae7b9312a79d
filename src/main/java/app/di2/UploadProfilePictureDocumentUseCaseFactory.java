/*
 * Supplies an UploadProfilePictureDocumentUseCase through UseCaseModule from a dispatcher, a
 * DriverRepositoryImpl and a SendDriverDocumentUseCase. It shares the send-document input with
 * UploadDriverDocumentUseCaseFactory but takes the driver repository where that factory takes an
 * upload use case. get() resolves the three providers per call, and the static method rejects a
 * null module result.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase.SendDriverDocumentUseCase;
import driver.usecase.UploadProfilePictureDocumentUseCase;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class UploadProfilePictureDocumentUseCaseFactory implements Factory<UploadProfilePictureDocumentUseCase> {

    private final Provider<CoroutineDispatcher> dispatcher;
    private final Provider<DriverRepositoryImpl> repository;
    /**
     * Named documentMapper but typed SendDriverDocumentUseCase, and it is the third module
     * argument.
     */
    private final Provider<SendDriverDocumentUseCase> documentMapper;

    /**
     * The three parameter types differ, so a misordered call fails to compile.
     */
    public UploadProfilePictureDocumentUseCaseFactory(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DriverRepositoryImpl> repositoryProvider,
            Provider<SendDriverDocumentUseCase> documentMapperProvider) {
        this.dispatcher = dispatcherProvider;
        this.repository = repositoryProvider;
        this.documentMapper = documentMapperProvider;
    }

    public static UploadProfilePictureDocumentUseCaseFactory create(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<DriverRepositoryImpl> repositoryProvider,
            Provider<SendDriverDocumentUseCase> documentMapperProvider) {
        return new UploadProfilePictureDocumentUseCaseFactory(dispatcherProvider, repositoryProvider, documentMapperProvider);
    }

    public static UploadProfilePictureDocumentUseCase providesUploadProfilePictureDocumentUseCase(
            CoroutineDispatcher dispatcher, DriverRepositoryImpl repository, SendDriverDocumentUseCase documentMapper) {
        // A null module result becomes a NullPointerException here instead of a null use case.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesUploadProfilePictureDocumentUseCase(dispatcher, repository, documentMapper));
    }

    @Override
    public UploadProfilePictureDocumentUseCase get() {
        // Providers are resolved left to right on each call, and no instance is kept between
        // calls.
        return providesUploadProfilePictureDocumentUseCase(dispatcher.get(), repository.get(), documentMapper.get());
    }
}
