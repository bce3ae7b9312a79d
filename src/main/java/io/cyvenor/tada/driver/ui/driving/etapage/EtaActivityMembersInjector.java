package io.cyvenor.tada.driver.ui.driving.etapage;

import dagger.MembersInjector;

import Le.a_2;

import formatter.PriceFormatter;

/**
 * Sets the single EtaActivity field. Its provider is resolved once per injectMembers call.
 */
public final class EtaActivityMembersInjector implements MembersInjector<EtaActivity> {
    private final a_2<PriceFormatter> priceFormatterProvider;

    public EtaActivityMembersInjector(a_2<PriceFormatter> priceFormatterProvider) {
        this.priceFormatterProvider = priceFormatterProvider;
    }

    public static MembersInjector<EtaActivity> create(a_2<PriceFormatter> priceFormatterProvider) {
        return new EtaActivityMembersInjector(priceFormatterProvider);
    }

    /**
     * Assigns the field directly with no null check.
     */
    public static void injectPriceFormatter(EtaActivity instance, PriceFormatter priceFormatter) {
        instance.priceFormatter = priceFormatter;
    }

    @Override
    public void injectMembers(EtaActivity instance) {
        injectPriceFormatter(instance, priceFormatterProvider.get());
    }
}
