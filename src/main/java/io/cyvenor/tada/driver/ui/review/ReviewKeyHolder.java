/*
 * Exposes a key string in a public static field that is not final.
 */
package io.cyvenor.tada.driver.ui.review;

public final class ReviewKeyHolder {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.review.H";
}
