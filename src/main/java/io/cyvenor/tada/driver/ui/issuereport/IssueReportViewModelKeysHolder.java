/*
 * Holds the same string as IssueReportViewModelKeys, and can also be instantiated.
 */
package io.cyvenor.tada.driver.ui.issuereport;

public final class IssueReportViewModelKeysHolder {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.issuereport.m";

    public IssueReportViewModelKeysHolder() {
    }
}
