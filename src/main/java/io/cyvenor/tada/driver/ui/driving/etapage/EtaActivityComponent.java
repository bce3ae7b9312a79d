/*
 * Declares the one method that fills an EtaActivity's injectable fields.
 */
package io.cyvenor.tada.driver.ui.driving.etapage;

public interface EtaActivityComponent {
    void injectEtaActivity(EtaActivity etaActivity);
}
