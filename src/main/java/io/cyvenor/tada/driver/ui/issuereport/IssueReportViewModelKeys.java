/*
 * Holds a class-name string in a public, non-final static field.
 */
package io.cyvenor.tada.driver.ui.issuereport;

public final class IssueReportViewModelKeys {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.issuereport.m";
}
