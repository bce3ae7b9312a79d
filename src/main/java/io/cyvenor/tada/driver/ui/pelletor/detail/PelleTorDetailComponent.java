package io.cyvenor.tada.driver.ui.pelletor.detail;

/**
 * Declares the single injection entry point that injectOnce in the base activity calls.
 */
public interface PelleTorDetailComponent {
  void injectPelleTorDetailActivity(PelleTorDetailActivity activity);
}
