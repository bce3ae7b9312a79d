package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

/**
 * 【機能】カンボジアバイク登録画面 UI状態から車両情報の種類と編集可能状態のPairを作る
 */
class VehicleInfoEditablePairMapper() {

    /**
     * Pairs the type with editability so the radio collector receives both in one value.
     */
    suspend operator fun invoke(uiState: CarModelUiState) = uiState.vehicleInformation to uiState.isEditable
}
