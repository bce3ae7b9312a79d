/*
 * Hands each contact description to a handler bound to the activity, and cancels unfinished
 * handling when a newer value arrives.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.collectLatest

class ContactDescriptionCollector(private val activity: RegistrationDgBankingActivity) {

    suspend fun run() = activity.viewModel.contactDescription.collectLatest(ContactDescriptionLambda(activity))
}
