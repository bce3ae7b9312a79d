/*
 * Screen state: loading flag plus document rows; updateLoading copies it, changing only loading.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments

import app.mvi.UiState

data class PersonalDocumentsState(override val loading: Boolean, val itemList: List<PersonalDocumentItem>) : UiState {
    override fun updateLoading(loading: Boolean): UiState {
        return copy(loading = loading)
    }
}
