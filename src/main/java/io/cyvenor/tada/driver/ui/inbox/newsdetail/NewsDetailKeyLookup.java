/*
 * Holds a class-name key string identical to NewsDetailKeyRegistry's value.
 */
package io.cyvenor.tada.driver.ui.inbox.newsdetail;

public final class NewsDetailKeyLookup  {

  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.inbox.newsdetail.J";
}
