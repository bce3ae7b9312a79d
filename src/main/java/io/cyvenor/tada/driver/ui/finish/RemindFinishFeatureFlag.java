/*
 * provide() always returns true, so the flag always reads as on.
 */
package io.cyvenor.tada.driver.ui.finish;

public final class RemindFinishFeatureFlag {

  public static boolean provide() {
    return true;
  }

}
