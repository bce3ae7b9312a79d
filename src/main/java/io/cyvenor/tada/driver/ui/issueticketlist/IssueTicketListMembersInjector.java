package io.cyvenor.tada.driver.ui.issueticketlist;

import app.compose.util.LocalizedStringFormatter;

import Le.a_2;

import E9.b_2;

/**
 * Fills IssueTicketListActivity.dateTimeLocalizeFormatter from the provider passed in at
 * construction.
 */
public final class IssueTicketListMembersInjector implements b_2<IssueTicketListActivity> {
    private final a_2<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider;

    public IssueTicketListMembersInjector(a_2<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
        this.dateTimeLocalizeFormatterProvider = dateTimeLocalizeFormatterProvider;
    }

    public static b_2<IssueTicketListActivity> create(
            a_2<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
        return new IssueTicketListMembersInjector(dateTimeLocalizeFormatterProvider);
    }

    @Override
    public void injectMembers(IssueTicketListActivity instance) {
        // get() is called on every injectMembers call, so each injection takes a value from the
        // provider.
        injectDateTimeLocalizeFormatter(instance, dateTimeLocalizeFormatterProvider.get());
    }

    /**
     * Static, so the field can be set without an injector. It assigns whatever it is given,
     * including null.
     */
    public static void injectDateTimeLocalizeFormatter(IssueTicketListActivity instance,
                                                       LocalizedStringFormatter dateTimeLocalizeFormatter) {
        instance.dateTimeLocalizeFormatter = dateTimeLocalizeFormatter;
    }
}
