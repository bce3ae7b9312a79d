/*
 * Holds a provide() method that returns true unconditionally and checks nothing.
 */
package io.cyvenor.tada.driver.ui.review;

public final class ReviewEnabledProvider {
  public static boolean provide() {
    return true;
  }
}
