/*
 * Returns the input field view state held inside the car search part of the UI state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

/**
 * 【機能】カンボジアバイク登録画面 UI状態から車検索の入力欄状態を取り出す
 */
class InputFieldStateMapper() {

    suspend operator fun invoke(uiState: CarModelUiState) = uiState.carSearchState.inputFieldViewState
}
