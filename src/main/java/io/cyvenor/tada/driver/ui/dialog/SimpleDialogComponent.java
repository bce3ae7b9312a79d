/*
 * Declares the entry point that SimpleDialogBaseActivity.injectOnce calls to inject a
 * SimpleDialogActivity.
 */
package io.cyvenor.tada.driver.ui.dialog;

public interface SimpleDialogComponent {
    void injectSimpleDialogActivity(SimpleDialogActivity activity);

}
