/*
 * Declares the one method that fills a DailyHealthDeclarationActivity's injected members.
 */
package io.cyvenor.tada.driver.ui.dailyhealthdeclaration;

public interface DailyHealthDeclarationComponent {
  void injectDailyHealthDeclarationActivity(DailyHealthDeclarationActivity activity);
}
