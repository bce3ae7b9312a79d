/*
 * Declares the injection entry point that the activity base calls once.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail;

public interface MissionDetailActivityComponent {
    void injectMissionDetailActivity(MissionDetailActivity activity);
}
