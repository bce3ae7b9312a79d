/*
 * Holds an immutable UI state for picking among Amap, Google and Waze apps: a loading flag,
 * whether the picker shows as a bottom sheet or a full screen, and a list of app entries.
 * updateLoading is the only change path here, and the toString overrides give short readable
 * names.
 */
package io.cyvenor.tada.driver.ui.gps

import app.mvi.UiState

data class State(
    override val loading: Boolean,
    val containerType: ContainerType,
    val items: List<AppItem>,
) : UiState {

    sealed interface ContainerType {
        data object BottomSheetContainer : ContainerType {
            override fun toString(): String = "BottomSheet"
        }

        data object ScreenContainer : ContainerType {
            override fun toString(): String = "Screen"
        }
    }

    /**
     * Selected and installed are kept apart, so an entry may be selected while not installed, and
     * nothing here limits selection to one entry.
     */
    sealed interface AppItem {
        val selected: Boolean

        val installed: Boolean

        data class AmapItem(
            override val selected: Boolean,
            override val installed: Boolean,
        ) : AppItem {
            override fun toString(): String {
                return "Amap(selected=$selected, installed=$installed)"
            }
        }

        data class GoogleItem(
            override val selected: Boolean,
            override val installed: Boolean,
        ) : AppItem {
            override fun toString(): String {
                return "Google(selected=$selected, installed=$installed)"
            }
        }

        data class WazeItem(
            override val selected: Boolean,
            override val installed: Boolean,
        ) : AppItem {
            override fun toString(): String {
                return "Waze(selected=$selected, installed=$installed)"
            }
        }
    }

    /**
     * The returned copy keeps containerType and items unchanged.
     */
    override fun updateLoading(loading: Boolean): UiState = copy(loading = loading)
}
