/*
 * Function object that forwards a sample image URL to the activity's preview display. It holds
 * only the activity and keeps no other state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

/**
 * 【機能】カンボジアバイク登録画面 サンプル画像プレビューcallback
 *
 * 【責務】
 * - タップされたサンプル画像のURLをActivityのプレビュー表示に渡す
 */
class PreviewSampleImageCallback(
    private val activity: RegistrationKHBikeDetailActivity,
) : (String) -> Unit {

    override fun invoke(imageUrl: String) {
        activity.showPreviewSampleImage(imageUrl)
    }
}
