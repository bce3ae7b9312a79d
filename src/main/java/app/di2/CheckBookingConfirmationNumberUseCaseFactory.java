/*
 * Defers building CheckBookingConfirmationNumberUseCase until get(). That method resolves the
 * dispatcher and the CarRentalApi and routes them through one static method, which can also be
 * called directly with both values in hand.
 */
package app.di2;

import app.document.usecase.CheckBookingConfirmationNumberUseCase;
import carrental.CarRentalApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies CheckBookingConfirmationNumberUseCase via UseCaseModule from CoroutineDispatcher and a CarRentalApi. It
 * holds no instance, so each get() goes back to the module.
 */
public final class CheckBookingConfirmationNumberUseCaseFactory implements Factory<CheckBookingConfirmationNumberUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    /**
     * Provides the CarRentalApi that fills the module's second parameter.
     */
    private final Provider<CarRentalApi> bookingProvider;

    public CheckBookingConfirmationNumberUseCaseFactory(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<CarRentalApi> bookingProvider) {
        this.dispatcherProvider = dispatcherProvider;
        this.bookingProvider = bookingProvider;
    }

    /**
     * Static alternative to the constructor; both just keep the two providers.
     */
    public static CheckBookingConfirmationNumberUseCaseFactory create(
            Provider<CoroutineDispatcher> dispatcherProvider,
            Provider<CarRentalApi> bookingProvider) {
        return new CheckBookingConfirmationNumberUseCaseFactory(dispatcherProvider, bookingProvider);
    }

    public static CheckBookingConfirmationNumberUseCase provideCheckBookingConfirmationNumberUseCase(
            CoroutineDispatcher dispatcher,
            CarRentalApi booking) {
        // checkNotNullFromProvides turns a null from the module into a NullPointerException at
        // this point.
        return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCheckBookingConfirmationNumberUseCase(dispatcher, booking));
    }

    @Override
    public CheckBookingConfirmationNumberUseCase get() {
        // Providers are consulted afresh on each call, dispatcher first since arguments are
        // evaluated left to right.
        return provideCheckBookingConfirmationNumberUseCase(dispatcherProvider.get(), bookingProvider.get());
    }
}
