/*
 * Holds the same string as ReviewKeyHolder, in a separate mutable static field.
 */
package io.cyvenor.tada.driver.ui.review;

public final class ReviewKeyHolderCopy {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.review.H";
}
