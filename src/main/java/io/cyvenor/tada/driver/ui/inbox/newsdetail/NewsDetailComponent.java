/*
 * Declares the method that injects a NewsDetailActivity's dependencies.
 */
package io.cyvenor.tada.driver.ui.inbox.newsdetail;

public interface NewsDetailComponent  {

  public abstract void injectNewsDetailActivity(
      NewsDetailActivity newsDetailActivity);
}
