package io.cyvenor.tada.driver.ui.issueticketdetail;

import E9.b_2;

import Le.a_2;

import app.compose.util.LocalizedStringFormatter;

/**
 * Fills IssueTicketDetailActivity.dateTimeLocalizeFormatter from the provider passed in at
 * construction.
 */
public final class IssueTicketDetailMembersInjector implements b_2<IssueTicketDetailActivity> {
    private final a_2<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider;

    public IssueTicketDetailMembersInjector(a_2<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
        this.dateTimeLocalizeFormatterProvider = dateTimeLocalizeFormatterProvider;
    }

    public static b_2<IssueTicketDetailActivity> create(
            a_2<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
        return new IssueTicketDetailMembersInjector(dateTimeLocalizeFormatterProvider);
    }

    @Override
    public void injectMembers(IssueTicketDetailActivity instance) {
        // get() is called on every injectMembers call, so each injection takes a value from the
        // provider.
        injectDateTimeLocalizeFormatter(instance, dateTimeLocalizeFormatterProvider.get());
    }

    /**
     * Static, so the field can be set without an injector. It assigns whatever it is given,
     * including null.
     */
    public static void injectDateTimeLocalizeFormatter(IssueTicketDetailActivity instance,
                                                       LocalizedStringFormatter dateTimeLocalizeFormatter) {
        instance.dateTimeLocalizeFormatter = dateTimeLocalizeFormatter;
    }
}
