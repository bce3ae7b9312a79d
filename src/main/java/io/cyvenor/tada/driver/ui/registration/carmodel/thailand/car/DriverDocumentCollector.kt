package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import io.cyvenor.tada.driver.model.DriverDocumentModel

/**
 * 문서 모델이 있으면 비고 뷰와 문서 내용을 화면에 반영
 */
internal class DriverDocumentCollector(private val activity: RegistrationTHCarModelActivity) {
    suspend operator fun invoke(model: DriverDocumentModel?) {
        // A null model leaves the current remarks and document views unchanged.
        model ?: return
        activity.setDocumentRemarksView(model)
        activity.showDocument(model)
    }
}
