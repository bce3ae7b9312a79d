package io.cyvenor.tada.driver.ui.ralvavo.missiondetail;

import Le.a_2;
import dagger.MembersInjector;

import app.compose.util.LocalizedStringFormatter;
import formatter.PriceFormatter;

/**
 * Sets the two formatter fields of MissionDetailActivity; those fields must stay non-private
 * because they are assigned directly from here.
 */
public final class MissionDetailActivityMembersInjector implements MembersInjector<MissionDetailActivity> {
    private final a_2<PriceFormatter> priceFormatterProvider;
    private final a_2<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider;

    public MissionDetailActivityMembersInjector(a_2<PriceFormatter> priceFormatterProvider, a_2<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
        this.priceFormatterProvider = priceFormatterProvider;
        this.dateTimeLocalizeFormatterProvider = dateTimeLocalizeFormatterProvider;
    }

    public static MembersInjector<MissionDetailActivity> create(a_2<PriceFormatter> priceFormatterProvider, a_2<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
        return new MissionDetailActivityMembersInjector(priceFormatterProvider, dateTimeLocalizeFormatterProvider);
    }

    @Override
    public void injectMembers(MissionDetailActivity instance) {
        // The price formatter is set before the date-time formatter.
        injectPriceFormatter(instance, priceFormatterProvider.get());
        injectDateTimeLocalizeFormatter(instance, dateTimeLocalizeFormatterProvider.get());
    }

    /**
     * These static setters let a caller assign a given instance directly, without going through
     * the providers.
     */
    public static void injectPriceFormatter(MissionDetailActivity instance, PriceFormatter priceFormatter) {
        instance.priceFormatter = priceFormatter;
    }

    public static void injectDateTimeLocalizeFormatter(MissionDetailActivity instance, LocalizedStringFormatter dateTimeLocalizeFormatter) {
        instance.dateTimeLocalizeFormatter = dateTimeLocalizeFormatter;
    }
}
