package io.cyvenor.tada.driver.ui.setting.personaldocuments

import mvi.UiState

data class State(override val loading: Boolean, val itemList: List<PersonalDocumentItem>) : UiState {
    /**
     * Only the loading flag changes; itemList is carried over as it is.
     */
    override fun updateLoading(loading: Boolean): UiState {
        return copy(loading = loading)
    }
}
