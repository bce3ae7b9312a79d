package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import app.ui.applyOnce
import kotlinx.coroutines.flow.FlowCollector

/**
 * engineMakeText : Flow<String>를 해당 엔진 필드의 텍스트로 반영.
 * 대상 UI: MvlLabelEditText(engineMakeEdit)
 */
class EngineMakeTextCollector(
    private val activity: RegistrationTHCarModelActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val engineMakeEdit = activity.binding.engineMakeEdit
        // Every emitted string is passed on, including empty ones and repeats of the previous
        // value.
        engineMakeEdit.applyOnce(value)
    }
}
