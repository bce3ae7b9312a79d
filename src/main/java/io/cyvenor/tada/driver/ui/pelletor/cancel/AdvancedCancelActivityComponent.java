/*
 * Declares the single method HiltAdvancedCancelActivity.inject calls to inject an
 * AdvancedCancelActivity.
 */
package io.cyvenor.tada.driver.ui.pelletor.cancel;

public interface AdvancedCancelActivityComponent {
    void injectAdvancedCancelActivity(AdvancedCancelActivity activity);
}
