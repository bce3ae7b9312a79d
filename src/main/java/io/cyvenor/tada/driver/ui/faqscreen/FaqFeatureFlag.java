/*
 * provide() always returns true, so this flag is never off.
 */
package io.cyvenor.tada.driver.ui.faqscreen;

public final class FaqFeatureFlag {

  public static boolean provide() {
    return true;
  }

}
