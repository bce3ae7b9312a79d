package io.cyvenor.tada.driver.ui.ralvavo;

/**
 * Hilt calls this once per activity, from RalvaVoActivityBase.injectActivity.
 */
public interface RalvaVoActivityComponent {
    void injectRalvaVoActivity(RalvaVoActivity activity);
}
