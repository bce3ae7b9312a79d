/*
 * Screen state for the welcome view; isRequiredTutorial defaults to false.
 */
package io.cyvenor.tada.driver.ui.tutorial.welcome

data class UiState(
    val title: String? = null,
    val desc: String? = null,
    val estimatedTime: Long? = null,
    val isRequiredTutorial: Boolean = false,
)
