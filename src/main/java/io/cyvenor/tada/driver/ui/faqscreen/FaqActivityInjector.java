/*
 * Declares the hook a generated component implements to inject FaqActivity fields.
 */
package io.cyvenor.tada.driver.ui.faqscreen;

public interface FaqActivityInjector {
  void injectFaqActivity(FaqActivity faqActivity);
}
