/*
 * Supplies RequestOtpUseCase by reading a CoroutineDispatcher, a LoginRepository and a
 * DriverRepositoryImpl from providers at get() time. It hands them to UseCaseModule and checks the
 * result for null.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import app.driver.repository.LoginRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import dc.RequestOtpUseCase;

public final class RequestOtpUseCaseFactory implements Factory<RequestOtpUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Yields the LoginRepository, the module's second argument.
     */
    private final Provider<LoginRepository> otpProvider;

    /**
     * Yields the DriverRepositoryImpl, the module's third argument; it follows the LoginRepository
     * in every parameter list here.
     */
    private final Provider<DriverRepositoryImpl> repositoryProvider;

    public RequestOtpUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<LoginRepository> otpProvider,
            Provider<DriverRepositoryImpl> repositoryProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.otpProvider = otpProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static RequestOtpUseCaseFactory create(Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<LoginRepository> otpProvider,
            Provider<DriverRepositoryImpl> repositoryProvider) {
        return new RequestOtpUseCaseFactory(dispatcherProvider, otpProvider, repositoryProvider);
    }

    public static RequestOtpUseCase providesRequestOtpUseCase(CoroutineDispatcher dispatcher,
            LoginRepository otp, DriverRepositoryImpl repository) {
        // A null result from the module makes checkNotNullFromProvides throw NullPointerException.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesRequestOtpUseCase(dispatcher, otp, repository));
    }

    @Override
    public RequestOtpUseCase get() {
        // All three providers are read anew on each call, left to right.
        return providesRequestOtpUseCase(dispatcherProvider.get(), otpProvider.get(), repositoryProvider.get());
    }
}
