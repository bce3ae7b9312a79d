/*
 * Reflects the chosen vehicle information type on the screen. It checks the matching radio button,
 * and replaces the radio group with a read-only label when editing is off. It then draws the
 * upload button for that type, using the view model's current state. The editable flag may be
 * null, and only an explicit false changes visibility.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import io.cyvenor.tada.driver.R
import kotlinx.coroutines.flow.FlowCollector
import app.ui.hide
import app.ui.show

/**
 * 【機能】カンボジアバイク登録画面 車両情報ラジオ→UI変換collector
 *
 * 【責務】
 * - 車両情報の種類と編集可能状態を受け取り、ラジオボタンの選択を反映する
 * - 編集不可の場合はラジオボタンの代わりに選択内容のテキストを表示する
 * - 選択中の種類に対応するアップロードボタンを表示する
 */
class VehicleInformationRadioCollector(
    private val activity: RegistrationKHBikeDetailActivity,
) : FlowCollector<Pair<VehicleInformationType, Boolean?>> {

    override suspend fun emit(value: Pair<VehicleInformationType, Boolean?>) { // collect された値で UI を更新
        val (type, editable) = value
        // Only an explicit false switches to the label. Null and true leave the visibility of the
        // group and the label untouched in this method.
        if (editable == false) {
            // --- Uneditable 表示に切り替える ---
            activity.binding.vehicleInformationsRadioGroup
                .hide()
            activity.binding.vehicleInformationsUneditableText
                .show()
            // The label text is chosen by type. Because the when is used as an expression, it must
            // cover every VehicleInformationType to compile.
            activity.binding.vehicleInformationsUneditableText.text = when (type) {
                VehicleInformationType.VehicleRegistrationCard -> activity.getString(R.string.vehicle_registration_card)
                VehicleInformationType.RentalAgreement -> activity.getString(R.string.rental_agreement)
            }
        }
        // --- RadioGroup の選択を反映する ---
        when (type) {
            VehicleInformationType.VehicleRegistrationCard -> {
                activity.binding.vehicleInformationsRadioGroup
                    .check(activity.binding.vehicleRegistrationCardRadioBtn.id)
            }

            VehicleInformationType.RentalAgreement -> {
                activity.binding.vehicleInformationsRadioGroup
                    .check(activity.binding.rentalAgreementRadioBtn.id)
            }
        }
        // --- Upload ボタン State が未取得なら何もしない ---
        val state = activity.viewModel.uiState.value
            .vehicleInformationImageUploadButtonUiState[type]
                    ?: return
        // --- アップロードボタンを表示する ---
        activity.updateVehicleInformationUpload(type, state)
    }
}
