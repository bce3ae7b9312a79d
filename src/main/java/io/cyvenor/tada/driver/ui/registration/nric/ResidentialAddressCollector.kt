/*
 * Pushes each address string from a flow into the residential address field while keeping the
 * user's cursor within the text.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import kotlinx.coroutines.flow.FlowCollector

class ResidentialAddressCollector(private val activity: RegistrationDgNRICActivity): FlowCollector<String> {
    override suspend fun emit(value: String) {
        val text = activity.binding.residentialAddressEdit.text
        val selection = activity.binding.residentialAddressEdit.selection

        val newText = value.toString()
        // Writing only on change leaves an equal value, and its cursor, untouched.
        if (text != newText) {
            activity.binding.residentialAddressEdit.text = newText
            if (newText.isNotBlank()) {
                // Keep the cursor inside the bounds of the new text
                val start = if (selection >= newText.length) newText.length else selection
                activity.binding.residentialAddressEdit.selection = start
            }
        }
    }
}
