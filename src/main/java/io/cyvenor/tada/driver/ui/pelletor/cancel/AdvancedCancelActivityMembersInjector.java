/*
 * Injects a single PriceFormatter into an AdvancedCancelActivity. Each injectMembers call takes
 * one value from the stored Provider and passes it to a static setter that assigns the activity's
 * priceFormatter field directly.
 */
package io.cyvenor.tada.driver.ui.pelletor.cancel;

import androidx.annotation.NonNull;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.compose.util.PriceFormatter;

/**
 * Injection declaration for {@link AdvancedCancelActivity}
 *
 * <p><b>Directly injected targets (fields & methods)</b>
 * <ul>
 * <li> {@link format.PriceFormatter}
 * </ul>
 */
public final class AdvancedCancelActivityMembersInjector implements MembersInjector<AdvancedCancelActivity> {

    private final Provider<PriceFormatter> priceFormatterProvider;

    public AdvancedCancelActivityMembersInjector(Provider<PriceFormatter> priceFormatterProvider) {
        this.priceFormatterProvider = priceFormatterProvider;
    }

    public static MembersInjector<AdvancedCancelActivity> create(
            Provider<PriceFormatter> priceFormatterProvider) {
        return new AdvancedCancelActivityMembersInjector(priceFormatterProvider);
    }

    /**
     * Callable without an injector instance; writes the field exactly as given, null included.
     */
    public static void injectPriceFormatter(AdvancedCancelActivity instance,
                                            PriceFormatter priceFormatter) {
        instance.priceFormatter = priceFormatter;
    }

    @Override
    public void injectMembers(@NonNull AdvancedCancelActivity instance) {
        // Calls get() once per invocation, so the formatter injected may be shared or new
        // depending on how the provider is bound.
        injectPriceFormatter(instance, priceFormatterProvider.get());
    }
}
