/*
 * Sets IssueTicketDetailActivity's dateTimeLocalizeFormatter field from a Provider. The
 * constructor and create only store the provider. injectMembers asks the provider for a value on
 * every call and hands it to the static setter. The static setter can also be called directly with
 * any formatter.
 */
package io.cyvenor.tada.driver.ui.issueticketdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.compose.util.LocalizedStringFormatter;

public final class IssueTicketDetailMembersInjector implements MembersInjector<IssueTicketDetailActivity> {
    private final Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider;

    public IssueTicketDetailMembersInjector(Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
        this.dateTimeLocalizeFormatterProvider = dateTimeLocalizeFormatterProvider;
    }

    public static MembersInjector<IssueTicketDetailActivity> create(
            Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider) {
        return new IssueTicketDetailMembersInjector(dateTimeLocalizeFormatterProvider);
    }

    @Override
    public void injectMembers(IssueTicketDetailActivity instance) {
        // There is no null check, so a null from the provider is stored as it is.
        injectDateTimeLocalizeFormatter(instance, dateTimeLocalizeFormatterProvider.get());
    }

    public static void injectDateTimeLocalizeFormatter(IssueTicketDetailActivity instance,
                                                       LocalizedStringFormatter dateTimeLocalizeFormatter) {
        instance.dateTimeLocalizeFormatter = dateTimeLocalizeFormatter;
    }
}
