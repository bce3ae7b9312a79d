package io.cyvenor.tada.driver.ui.pelletor;

/**
 * HiltPelleTorActivity.inject casts generatedComponent() to this type, so that component
 * must implement it.
 */
public interface PelleTorActivityComponent {
    void injectPelleTorActivity(PelleTorActivity activity);
}
