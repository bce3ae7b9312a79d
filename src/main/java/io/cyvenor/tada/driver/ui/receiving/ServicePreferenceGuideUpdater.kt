/*
 * Maps a validation state onto the fragment's service-preference tooltip. Error and Warning each
 * set their own guide message and show the tooltip, while Hidden hides it without changing the
 * text.
 */
package io.cyvenor.tada.driver.ui.receiving

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import io.cyvenor.tada.driver.R
import driver.usecase.ValidationState

class ServicePreferenceGuideUpdater(
    private val fragment: ReceivingDetailFragment
) {
    fun update(state: ValidationState) = with(fragment) {
        val isVisible = when (state) {
            ValidationState.Error -> {
                binding.servicePreferenceGuideText.text =
                    ContextCompat.getString(requireContext(), R.string.preference_reservation_available_area_guide_coloased_msg)
                true
            }

            ValidationState.Warning -> {
                binding.servicePreferenceGuideText.text =
                    ContextCompat.getString(requireContext(), R.string.preference_reservation_available_area_guide_msg)
                true
            }

            // Hidden leaves the last message in the text view, and only the container's visibility
            // changes.
            ValidationState.Hidden -> false
        }

        // Visibility is set on the surrounding tooltip layout, not on the text view itself.
        binding.servicePreferenceTooltipLayout.isVisible = isVisible
    }
}
