package io.cyvenor.tada.driver.ui.signup.additional

import kotlinx.coroutines.flow.FlowCollector

/**
 * 추가 정보 타이틀 텍스트 반영 연산자를 분리한다.
 * apply additional-info title text emission.
 */
internal class TitleTextEmitter(private val activity: SignUpAdditionalActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Text is set on every emission, even when it is unchanged.
        activity.binding.titleText.setText(value)
    }
}
