/*
 * Declares the one method that fills a DrivingDetailActivity's injectable fields.
 */
package io.cyvenor.tada.driver.ui.driving.drivingdetail;

public interface DrivingDetailActivityComponent {
    void injectDrivingDetailActivity(DrivingDetailActivity drivingDetailActivity);
}
