/*
 * Declares the one method that fills a DrivingMapFragment's injectable fields.
 */
package io.cyvenor.tada.driver.ui.driving;

public interface DrivingMapFragmentComponent {
    void injectDrivingMapFragment(DrivingMapFragment drivingMapFragment);
}
