/*
 * Provides a switch whose provide method always returns true.
 */
package io.cyvenor.tada.driver.ui.inbox.newsdetail;

public final class NewsDetailFeatureFlag {

  public static final boolean provide() {
    return true;
  }
}
