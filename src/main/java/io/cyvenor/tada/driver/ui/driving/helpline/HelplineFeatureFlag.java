/*
 * provide() always returns true, so any check on this flag passes.
 */
package io.cyvenor.tada.driver.ui.driving.helpline;

public final class HelplineFeatureFlag {

  public static boolean provide() {
    return true;
  }

}
