package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

/**
 * 【機能】カンボジアバイク登録画面 UI状態から車両情報ごとのアップロードボタン状態を取り出す
 */
class VehicleImageUploadStateMapper() {

    /**
     * Selects the per-type upload button states, keyed by vehicle information type.
     */
    suspend operator fun invoke(uiState: CarModelUiState) = uiState.vehicleInformationImageUploadButtonUiState
}
