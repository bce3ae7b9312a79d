/*
 * Sets IssueTicketListActivity's dateTimeLocalizeFormatter field from a Provider. The constructor
 * and create only keep the provider. injectMembers gets a value from it on each call and passes
 * that value to the static setter. The static setter is also usable on its own with any formatter.
 */
package io.cyvenor.tada.driver.ui.issueticketlist;

import app.compose.util.LocalizedStringFormatter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class IssueTicketListMembersInjector implements MembersInjector<IssueTicketListActivity> {
    private final Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider;

    public IssueTicketListMembersInjector(Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
        this.dateTimeLocalizeFormatterProvider = dateTimeLocalizeFormatterProvider;
    }

    public static MembersInjector<IssueTicketListActivity> create(
            Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
        return new IssueTicketListMembersInjector(dateTimeLocalizeFormatterProvider);
    }

    @Override
    public void injectMembers(IssueTicketListActivity instance) {
        // No null check is made, so a null from the provider is written to the field unchanged.
        injectDateTimeLocalizeFormatter(instance, dateTimeLocalizeFormatterProvider.get());
    }

    public static void injectDateTimeLocalizeFormatter(IssueTicketListActivity instance,
                                                       LocalizedStringFormatter dateTimeLocalizeFormatter) {
        instance.dateTimeLocalizeFormatter = dateTimeLocalizeFormatter;
    }
}
