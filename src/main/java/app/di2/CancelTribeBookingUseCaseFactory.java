/*
 * Builds a CancelTribeBookingUseCase on demand. It pulls a CoroutineDispatcher and a CarRentalApi
 * from their providers and passes them to UseCaseModule, and a null module result is rejected
 * before it is handed out.
 */
package app.di2;

import app.document.usecase.CancelTribeBookingUseCase;
import carrental.CarRentalApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CancelTribeBookingUseCaseFactory implements Factory<CancelTribeBookingUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Yields the CarRentalApi that becomes the module's second argument.
     */
    private final Provider<CarRentalApi> bookingUseCaseProvider;

    public CancelTribeBookingUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider, Provider<CarRentalApi> bookingUseCaseProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.bookingUseCaseProvider = bookingUseCaseProvider;
    }

    public static CancelTribeBookingUseCaseFactory create(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<CarRentalApi> bookingUseCaseProvider) {
        return new CancelTribeBookingUseCaseFactory(dispatcherProvider, bookingUseCaseProvider);
    }

    /**
     * Static path that takes ready dependencies; checkNotNullFromProvides throws
     * NullPointerException if the module returns null.
     */
    public static CancelTribeBookingUseCase provideCancelTribeBookingUseCase(
            CoroutineDispatcher dispatcher,
            CarRentalApi bookingUseCase) {
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCancelTribeBookingUseCase(dispatcher, bookingUseCase));
    }

    @Override
    public CancelTribeBookingUseCase get() {
        // Java evaluates arguments left to right, so the dispatcher is fetched before the
        // CarRentalApi on each call.
        return provideCancelTribeBookingUseCase(dispatcherProvider.get(), bookingUseCaseProvider.get());
    }
}
