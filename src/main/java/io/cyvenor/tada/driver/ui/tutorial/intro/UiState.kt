/*
 * Screen state; the defaults give 300 estimated time, no content and a disabled button.
 */
package io.cyvenor.tada.driver.ui.tutorial.intro

data class UiState(
    val estimatedTime: Long? = 300L,
    val tutorialContentUiState: TutorialContentUiState? = null,
    val isNextButtonEnable: Boolean = false
)
