/*
 * Screen state holding the tutorial content, which is null by default.
 */
package io.cyvenor.tada.driver.ui.tutorial.video

data class UiState(
    val tutorialContentUiState: TutorialContent? = null
)
