/*
 * Declares the one method through which the injection component fills a DrivingActivity.
 */
package io.cyvenor.tada.driver.ui.driving;

public interface DrivingActivityComponent {
    void injectDrivingActivity(DrivingActivity drivingActivity);
}
