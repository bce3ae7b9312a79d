/*
 * Applies the editable flag to the screen. When editable, the save button is shown and the inputs
 * stay open. When not editable, approved mode is turned on, the save button is hidden,
 * registration is switched off on four text fields, and the search view is locked.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/**
 * 【機能】カンボジアバイク登録画面 編集可能状態→UI変換collector
 *
 * 【責務】
 * - isEditableを受け取り、保存ボタンの表示を切り替える
 * - 編集可能かどうかで入力フィールドの活性状態を切り替える
 */
class SaveButtonVisibilityCollector(
    private val activity: RegistrationKHBikeDetailActivity,
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) { // collect された値で UI を更新
        // A null flag leaves every view as it was. For example, false gives approved mode on, the
        // save button gone, and the search view not editable.
        value?.let { // isEditable
            activity.setDocumentApprovedMode(!it)
            activity.binding.saveBtn.visibility = if (it)
                View.VISIBLE
            else
                View.GONE
            activity.binding.carMakerET.setRegistrationOff(!it)
            activity.binding.carModelET.setRegistrationOff(!it)
            activity.binding.plateNoET.setRegistrationOff(!it)
            activity.binding.horsePowerNumberET.setRegistrationOff(!it)
            activity.binding.carMakerSearchView.setEditable(it)
        }
    }
}
