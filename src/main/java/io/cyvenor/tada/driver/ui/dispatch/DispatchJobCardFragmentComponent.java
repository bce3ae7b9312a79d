/*
 * Declares the injection entry point that the fragment base calls once.
 */
package io.cyvenor.tada.driver.ui.dispatch;

public interface DispatchJobCardFragmentComponent {
    void injectDispatchJobCardFragment(DispatchJobCardFragment fragment);
}
