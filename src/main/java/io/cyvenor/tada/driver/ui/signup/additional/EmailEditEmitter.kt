package io.cyvenor.tada.driver.ui.signup.additional

import android.view.View
import app.ui.applyOnce
import kotlinx.coroutines.flow.FlowCollector

/**
 * 이메일 입력 UI 변경 반영 연산자를 분리한다.
 * apply email-edit UI emission and view state.
 */
internal class EmailEditEmitter(private val activity: SignUpAdditionalActivity) :
    FlowCollector<AdditionalInfoUiState.EmailEditUiModel> {
    override suspend fun emit(value: AdditionalInfoUiState.EmailEditUiModel) {
        // GONE, not INVISIBLE, so a hidden email field takes no layout space.
        activity.binding.emailEditText.visibility = if (value.visible) View.VISIBLE else View.GONE

        // Text is still applied while the field is hidden.
        activity.binding.emailEditText.applyOnce(value.inputText)
    }
}
