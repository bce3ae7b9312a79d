package io.cyvenor.tada.driver.ui.history;

public interface RouteMapComponent  {

  /**
   * Injects the dependencies this component holds into the given RideMapFragment.
   */
  public abstract void injectRouteMapFragment(
      RideMapFragment routeMapFragment);
}
