/*
 * Sets an EtaActivity's single injectable field, its price formatter, by taking a value from the
 * stored provider each time injectMembers runs. The static setter assigns the field directly, and
 * create simply wraps the constructor.
 */
package io.cyvenor.tada.driver.ui.driving.etapage;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.compose.util.PriceFormatter;

public final class EtaActivityMembersInjector implements MembersInjector<EtaActivity> {
    private final Provider<PriceFormatter> priceFormatterProvider;

    public EtaActivityMembersInjector(Provider<PriceFormatter> priceFormatterProvider) {
        this.priceFormatterProvider = priceFormatterProvider;
    }

    public static MembersInjector<EtaActivity> create(Provider<PriceFormatter> priceFormatterProvider) {
        return new EtaActivityMembersInjector(priceFormatterProvider);
    }

    public static void injectPriceFormatter(EtaActivity instance, PriceFormatter priceFormatter) {
        instance.priceFormatter = priceFormatter;
    }

    @Override
    public void injectMembers(EtaActivity instance) {
        // get() is called once per injection, so the binding's scope decides whether instances are
        // shared.
        injectPriceFormatter(instance, priceFormatterProvider.get());
    }
}
