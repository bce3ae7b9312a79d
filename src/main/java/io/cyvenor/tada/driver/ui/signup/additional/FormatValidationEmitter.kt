package io.cyvenor.tada.driver.ui.signup.additional

import kotlinx.coroutines.flow.FlowCollector

/**
 * 형식 검증 필요 여부에 따라 액티비티 처리를 분기한다.
 * apply format-validation-required flag.
 */
internal class FormatValidationEmitter(private val activity: SignUpAdditionalActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Each value sets the indicator both ways, so false always hides it.
        if (value) activity.showFormatValidationRequired() else activity.hideFormatValidationRequired()
    }
}
