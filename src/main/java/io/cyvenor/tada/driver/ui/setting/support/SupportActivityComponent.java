/*
 * Declares the injection method that SupportActivityBase casts its component to.
 */
package io.cyvenor.tada.driver.ui.setting.support;

public interface SupportActivityComponent {
  void injectSupportActivity(SupportActivity activity);

}
