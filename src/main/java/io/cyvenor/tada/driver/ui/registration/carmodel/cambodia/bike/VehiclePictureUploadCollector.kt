/*
 * Builds the vehicle picture upload area a single time. On the first non-null state, it creates an
 * upload button whose editability follows the status type and wraps it in an UploadSampleView.
 * When the guide has a sample URL, it adds a sample image layout with a preview callback. The
 * result is attached to the activity's upload layout.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import android.widget.LinearLayout
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.registration.UploadSampleView
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.coroutines.flow.FlowCollector

/**
 * 【機能】カンボジアバイク登録画面 車両写真アップロード状態→UI変換collector
 *
 * 【責務】
 * - アップロードボタンの状態を受け取り、アップロードボタンとサンプル画像を配置する
 * - 状態に応じてアップロードボタンの編集可否を切り替える
 */
class VehiclePictureUploadCollector(
    private val activity: RegistrationKHBikeDetailActivity,
) : FlowCollector<ImageUploadButtonUiState?> {

    override suspend fun emit(value: ImageUploadButtonUiState?) { // collect された値で UI を更新
        // A null state draws nothing. Once the layout has any child, later states return early, so
        // status changes after the first build do not reach this button.
        value?.let {
            // --- 既にボタンが配置済みなら何もしない ---
            if (activity.binding.carImageUploadBtnLayout.childCount > 0) {
                return
            }
            // --- 既存のレイアウトを除去 ---
            activity.binding.carImageUploadBtnLayout.findViewById<LinearLayout>(2131364735)?.removeAllViews()
            activity.binding.carImageUploadBtnLayout.removeAllViews()
            // --- 新しい Upload ボタンを生成 ---
            val uploadButton = activity.createUploadButton(DocumentType.VehiclePicture, value.imageType).apply {
                setEditable(value.statusType.isContentEditable(),)
            }
            // --- ガイドからサンプル画像URLを取得 ---
            val guide = value.guide
            // If the guide or its sample URL is null, the view holds only the upload button and no
            // sample layout is added.
            val sampleUrl = guide?.vehiclePictureSampleImage
            val uploadSchView = UploadSampleView(activity.context).apply {
                addUploadButton(uploadButton)
                sampleUrl?.let {
                    // The sample layout is filled into the view's label layout, with a
                    // capture-example label. PreviewSampleImageCallback is passed so that a sample
                    // URL can reach the activity's preview.
                    activity.documentGuideProcessor.addSampleImageLayout(
                        value.statusType,
                        R.string.capture_example,
                        it,
                        getSampleLabelLayout(),
                        PreviewSampleImageCallback(activity),
                    )
                }
            }
            activity.binding.carImageUploadBtnLayout.addView(uploadSchView)
        }
    }
}
