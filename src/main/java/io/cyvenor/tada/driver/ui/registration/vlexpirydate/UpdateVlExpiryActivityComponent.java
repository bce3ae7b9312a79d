/*
 * Injection entry point that UpdateVlExpiryActivityBase.injectOnce calls on its component.
 */
package io.cyvenor.tada.driver.ui.registration.vlexpirydate;

public interface UpdateVlExpiryActivityComponent {
   void injectUpdateVlExpiryActivity(UpdateVlExpiryActivity activity);
}
