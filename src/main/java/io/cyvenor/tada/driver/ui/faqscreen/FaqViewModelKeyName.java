/*
 * Exposes one public, non-final static string used as a class key name.
 */
package io.cyvenor.tada.driver.ui.faqscreen;

public final class FaqViewModelKeyName {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.faqscreen.q";
}
