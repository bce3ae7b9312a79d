/*
 * Returns the vehicle picture upload button state from the UI state without transforming it.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

/**
 * 【機能】カンボジアバイク登録画面 UI状態から車両写真アップロードボタンの状態を取り出す
 */
class VehiclePictureUiStateCollector() {

    suspend operator fun invoke(uiState: CarModelUiState) = uiState
        .vehiclePictureImageUploadButtonUiState
}
