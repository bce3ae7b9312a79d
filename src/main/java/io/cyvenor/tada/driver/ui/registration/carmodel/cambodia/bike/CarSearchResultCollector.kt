/*
 * Updates the car search area when a search result arrives. The manual maker and model fields are
 * shown only when the view model's selectedOther flag is set. The keyboard is then closed and the
 * chosen text is written into the search view.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import android.view.View
import app.extension.hideKeyboard
import kotlinx.coroutines.flow.FlowCollector

/**
 * 【機能】カンボジアバイク登録画面 車検索結果→UI変換collector
 *
 * 【責務】
 * - 「その他」選択時のみメーカー・モデルの手入力欄を表示する
 * - キーボードを閉じ、検索欄に選択結果を反映する
 */
class CarSearchResultCollector(
    private val activity: RegistrationKHBikeDetailActivity,
) : FlowCollector<CarSearchState.InputFieldViewState?> {

    override suspend fun emit(value: CarSearchState.InputFieldViewState?) { // collect された値で UI を更新
        val otherSelected = activity.viewModel.selectedOther
        activity.binding.carMakerET.visibility = if (otherSelected) View.VISIBLE else View.GONE
        activity.binding.carModelET.visibility = if (otherSelected) View.VISIBLE else View.GONE
        // Keyboard, focus and live search are all shut down, and the view is marked as holding a
        // selected result, before the chosen text is written into it.
        activity.binding.carMakerSearchView.run {
            activity.hideKeyboard()
            setFocus(false)
            stopLiveSearchFlow()
            updateSelectResult(true)
            text = value?.selectedText.toString()
        }
    }
}
