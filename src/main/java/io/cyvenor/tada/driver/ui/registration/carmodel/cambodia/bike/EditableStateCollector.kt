/*
 * Returns the editable flag from the screen's UI state, unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

/**
 * 【機能】カンボジアバイク登録画面 UI状態から編集可能状態を取り出す
 */
class EditableStateCollector() {

    suspend operator fun invoke(uiState: CarModelUiState) = uiState.isEditable
}
