/*
 * Lays out the vehicle information upload button a single time, for the type currently selected in
 * the view model's UI state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import kotlinx.coroutines.flow.FlowCollector

/**
 * 【機能】カンボジアバイク登録画面 車両情報画像アップロード状態→UI変換collector
 *
 * 【責務】
 * - 車両情報ごとのアップロードボタン状態を受け取り、選択中の種類のボタンを表示する
 */
class VehicleImageUploadCollector(
    private val activity: RegistrationKHBikeDetailActivity,
) : FlowCollector<Map<VehicleInformationType, ImageUploadButtonUiState>> {

    override suspend fun emit(value: Map<VehicleInformationType, ImageUploadButtonUiState>) {
        if (value.isEmpty()) return
        // --- 既にボタンが配置済みなら何もしない ---
        if (activity.binding.vehicleInformationsImageUploadBtnLayout.childCount > 0) return
        // --- 選択中の車両情報に対応する状態を取得 ---
        val currentVehicleInfo = activity.viewModel.uiState.value.vehicleInformation
        // The map is read with the view model's current selection rather than a value carried by
        // the emission. A missing entry for that type means nothing is drawn.
        val state = value[currentVehicleInfo] ?: return
        activity.updateVehicleInformationUpload(currentVehicleInfo, state)
    }
}
