/*
 * Declares the method the activity component uses to inject a ReviewActivity.
 */
package io.cyvenor.tada.driver.ui.review;

public interface ReviewActivityInjector {
  void injectReviewActivity(ReviewActivity reviewActivity);
}
