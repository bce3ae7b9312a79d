package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

/**
 * The engine type and colour spinners: the chosen engine type and colour (null leaves a spinner as it
 * is) and the engine type values the spinner lists, the first being the empty caption.
 */
data class CarEngineUiState(
    val engineType: EngineTypeItem? = null,
    val carColor: CarColorItem? = null,
    val engineTypeList: List<String> = emptyList()
) {
    data class EngineTypeItem(val name: String, val editable: Boolean)

    data class CarColorItem(val value: String, val editable: Boolean)
}
