/*
 * Returns the document-saved flag from the screen's UI state, unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

/**
 * 【機能】カンボジアバイク登録画面 UI状態から書類保存完了状態を取り出す
 */
class DocumentSavedStateMapper() {

    suspend operator fun invoke(uiState: CarModelUiState) = uiState.isDocumentSaved
}
