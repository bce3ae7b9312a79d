/*
 * Declares the injection method that Hilt_CustomWebViewActivity casts its component to.
 */
package io.cyvenor.tada.driver.ui.signup;

public interface CustomWebViewActivityComponent {
  void injectCustomWebViewActivity(CustomWebViewActivity customWebViewActivity);
}
