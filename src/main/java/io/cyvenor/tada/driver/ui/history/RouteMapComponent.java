package io.cyvenor.tada.driver.ui.history;

public interface RouteMapComponent  {

  /**
   * Injects the dependencies this component holds into the given RouteMapFragment.
   */
  public abstract void injectRouteMapFragment(
      RouteMapFragment routeMapFragment);
}
