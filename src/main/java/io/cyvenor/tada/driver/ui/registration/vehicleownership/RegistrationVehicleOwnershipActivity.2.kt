package io.cyvenor.tada.driver.ui.registration.vehicleownership

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2 as DocumentStatus
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.coroutines.flow.collectLatest

class RegistrationVehicleOwnershipActivity {
    private class LifecycleLauncher8(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationVehicleOwnershipActivity
    ) {
        suspend fun start() {
            owner.lifecycle.repeatOnLifecycle(state) {
                ShowContactDescriptionCollector8(activity)
            }
        }
    }

    private class LifecycleLauncher9(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationVehicleOwnershipActivity
    ) {
        suspend fun start() {
            // Collection starts each time the owner reaches the given state and is cancelled when
            // it drops below it. start() suspends until the owner is destroyed, so call it from
            // its own coroutine.
            owner.lifecycle.repeatOnLifecycle(state) {
                DocumentStatusCollector(activity).collect()
            }
        }
    }

    private class DocumentStatusCollector(
        private val activity: RegistrationVehicleOwnershipActivity
    ) {
        suspend fun collect() {
            // collectLatest drops work for an older status when a newer one arrives. update() does
            // not suspend, so each call finishes before the next value.
            activity.viewModel.documentStatusType.collectLatest {
                SaveButtonVisibilityUpdater(activity).update(it)
            }
        }
    }

    private class SaveButtonVisibilityUpdater(
        private val activity: RegistrationVehicleOwnershipActivity
    ) {
        fun update(state: DocumentStatus) {
            val contentEditable = state.isContentEditable()

            // Approved mode is always the inverse of editability, so a locked document shows
            // read-only controls.
            activity.setDocumentApprovedMode(!contentEditable)

            // GONE also frees the button's layout space. This sets only visibility, and the
            // enabled state is set separately.
            activity.binding.saveButton.visibility =
                if (contentEditable) View.VISIBLE else View.GONE
        }
    }

    private class VehicleLogCardBinder(
        private val activity: RegistrationVehicleOwnershipActivity
    ) {
        fun bind(pair: ImageUrlListEditablePair) {
            activity.addExistingUploadButtons(type = DocumentButtonType.VehicleLogCard, list = pair)
        }
    }

    private class SubBinder(
        private val activity: RegistrationVehicleOwnershipActivity
    ) {
        fun bind(pair: ImageUrlListEditablePair) {
            activity.addExistingUploadButtons(type = DocumentButtonType.Sub, list = pair)
        }
    }

    private class SaveButtonEnabledUpdater(
        private val activity: RegistrationVehicleOwnershipActivity
    ) {
        fun update(change: Boolean) {
            activity.binding.saveButton.isEnabled = change
        }
    }

    private class PreviewImageHandler(
        private val activity: RegistrationVehicleOwnershipActivity
    ) {
        operator fun invoke(imageUrl: String) {
            activity.showPreviewSampleImage(imageUrl)
        }
    }

    private class PreviewImageHandlerCopy(
        private val activity: RegistrationVehicleOwnershipActivity
    ) {
        operator fun invoke(imageUrl: String) {
            activity.showPreviewSampleImage(imageUrl)
        }
    }
}
