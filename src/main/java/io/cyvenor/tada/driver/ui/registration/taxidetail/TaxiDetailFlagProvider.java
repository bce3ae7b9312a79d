/*
 * Static flag holder; provide() returns true no matter what.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail;

public final class TaxiDetailFlagProvider {
  public static boolean provide() {
    return true;
  }
}
