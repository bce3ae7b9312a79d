/*
 * Declares the injection entry point that the activity base calls once.
 */
package io.cyvenor.tada.driver.ui.dispatch;

public interface DispatchJobCardActivityComponent {
    void injectDispatchJobCardActivity(DispatchJobCardActivity activity);
}
