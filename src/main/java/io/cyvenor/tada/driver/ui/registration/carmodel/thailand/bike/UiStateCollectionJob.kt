/*
 * Collects title text from the view model's UI state through TitleTextFlow and hands each value to
 * TitleTextSetter, with no distinct filter and no lifecycle restart.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.CoroutineScope

class UiStateCollectionJob(
    private val activity: RegistrationTHBikeModelActivity
) {

    /**
     * Because this is an operator, callers can write job(scope).
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        TitleTextFlow(
            activity.viewModel.uiState
        ).collect(TitleTextSetter(activity))
    }

}
