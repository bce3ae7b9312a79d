/*
 * Repeats FaqViewModelKeyName's key string exactly.
 */
package io.cyvenor.tada.driver.ui.faqscreen;

public final class FaqViewModelKeyNameCopy {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.faqscreen.q";
}
