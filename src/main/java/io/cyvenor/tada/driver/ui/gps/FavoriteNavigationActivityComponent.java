/*
 * Injection entry point that HiltFavoriteNavigationActivity calls on its generated component,
 * passing itself.
 */
package io.cyvenor.tada.driver.ui.gps;

public interface FavoriteNavigationActivityComponent {

  void injectFavoriteNavigationActivity(FavoriteNavigationActivity activity);
}
