package app.welretor

import android.view.View

internal suspend fun WelreTorBottomSheet.PetSwitchUpdater(pet: ToggleableRideTypeUiModel?) {
    binding.petContainer.visibility = if (pet != null) View.VISIBLE else View.GONE
    // Null hides the container and skips the switch, which keeps its previous state.
    pet ?: return

    binding.petSwitchView.apply {
        isEnabled = pet.enabled
        toggle(pet.checked)
    }

    // Reads the tooltip visibility; the value is not used here.
    viewModel.petServiceTooltipVisibility
}
