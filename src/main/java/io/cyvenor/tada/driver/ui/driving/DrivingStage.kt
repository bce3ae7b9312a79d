/*
 * Lists five named driving stages as a plain enum with no behavior.
 */
package io.cyvenor.tada.driver.ui.driving

enum class DrivingStage {
    None,
    FollowThePath,
    TakeCommercial,
    TurnLeftOntoThePickUpPoint,
    HeadToIsland
}
