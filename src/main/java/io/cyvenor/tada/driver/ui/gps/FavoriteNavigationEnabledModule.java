/*
 * Holds one static provide method that always returns true, with no inputs or state.
 */
package io.cyvenor.tada.driver.ui.gps;

public final class FavoriteNavigationEnabledModule {

  public static boolean provide() {
    return true;
  }
}
