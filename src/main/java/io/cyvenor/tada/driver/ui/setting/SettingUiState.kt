/*
 * Plain value of three display flags, all false by default; unlike SettingState it implements no
 * UiState.
 */
package io.cyvenor.tada.driver.ui.setting

data class SettingUiState (
    val changeCarButtonVisible: Boolean = false,
    val personalDocumentsButtonVisible: Boolean = false,
    val isMetricSystem: Boolean = false,
) {
    /**
     * Labels itself UiState and lists every flag.
     */
    override fun toString(): String =
        "UiState(changeCarButtonVisible=$changeCarButtonVisible, " +
            "personalDocumentsButtonVisible=$personalDocumentsButtonVisible, isMetricSystem=$isMetricSystem)"
}
