/*
 * Dagger members injector that fills two formatter fields on MissionDetailActivity from providers.
 * injectMembers pulls one value from each provider per call and sets the price formatter before
 * the date-time formatter. The static inject methods let callers set one field directly, without
 * an injector instance.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail;

import javax.inject.Provider;
import dagger.MembersInjector;

import app.compose.util.LocalizedStringFormatter;
import app.compose.util.PriceFormatter;

public final class MissionDetailActivityMembersInjector implements MembersInjector<MissionDetailActivity> {
    private final Provider<PriceFormatter> priceFormatterProvider;
    private final Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider;

    public MissionDetailActivityMembersInjector(Provider<PriceFormatter> priceFormatterProvider, Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
        this.priceFormatterProvider = priceFormatterProvider;
        this.dateTimeLocalizeFormatterProvider = dateTimeLocalizeFormatterProvider;
    }

    public static MembersInjector<MissionDetailActivity> create(Provider<PriceFormatter> priceFormatterProvider, Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
        return new MissionDetailActivityMembersInjector(priceFormatterProvider, dateTimeLocalizeFormatterProvider);
    }

    @Override
    public void injectMembers(MissionDetailActivity instance) {
        // Each call asks the providers again, so what comes back depends on how each provider is
        // scoped.
        injectPriceFormatter(instance, priceFormatterProvider.get());
        injectDateTimeLocalizeFormatter(instance, dateTimeLocalizeFormatterProvider.get());
    }

    public static void injectPriceFormatter(MissionDetailActivity instance, PriceFormatter priceFormatter) {
        // Assigns the field directly, so the field must not be private on MissionDetailActivity.
        instance.priceFormatter = priceFormatter;
    }

    public static void injectDateTimeLocalizeFormatter(MissionDetailActivity instance, LocalizedStringFormatter dateTimeLocalizeFormatter) {
        instance.dateTimeLocalizeFormatter = dateTimeLocalizeFormatter;
    }
}
