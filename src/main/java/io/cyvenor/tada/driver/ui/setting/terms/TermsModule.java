/*
 * Holds one static method, and it returns true on every call.
 */
package io.cyvenor.tada.driver.ui.setting.terms;

public final class TermsModule {
  public static boolean provide() {
    return true;
  }
}
