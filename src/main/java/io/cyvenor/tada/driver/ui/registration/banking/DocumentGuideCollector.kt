/*
 * Hands each document guide value to a description handler bound to the activity, and cancels
 * unfinished handling when a newer value arrives.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.collectLatest

class DocumentGuideCollector(private val activity: RegistrationDgBankingActivity) {

    suspend fun run() {
        activity.viewModel.documentGuide.collectLatest(DocumentDescriptionLambda(activity))
    }

}
