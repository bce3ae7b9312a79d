package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import kotlinx.coroutines.CoroutineScope

/** Collects the model text into carModelET, as Eight does the plate and Nine the save button. */
internal suspend fun CoroutineScope.UiStateCollectorSeven(activity: RegistrationTukTukDetailsActivity) {
    CarModelUiStateCollector(activity).collectUiState()
}
