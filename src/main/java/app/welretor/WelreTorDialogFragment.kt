/*
 * Binds WelreTorBottomSheet view-model flows to lifecycle-scoped collectors. Each watch function
 * launches a coroutine in an owner's lifecycleScope and uses repeatOnLifecycle, so collection
 * restarts whenever the lifecycle reaches the given state and is cancelled when it drops below
 * that state. Collectors use collectLatest, so a new emission cancels a handler still running for
 * the previous one.
 */
package app.welretor

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun WelreTorBottomSheet.viewModelWatch3(owner: LifecycleOwner, state: Lifecycle.State) =
    owner.lifecycleScope.launch {
        owner.lifecycle.repeatOnLifecycle(state) {
            // Builds a collector bound to this sheet and calls it with the repeatOnLifecycle
            // block's CoroutineScope.
            app.welretor.PetServiceTooltipCollector(this@viewModelWatch3)(this)
        }
    }

fun WelreTorBottomSheet.lifecycleWatch4(owner: LifecycleOwner, state: Lifecycle.State) =
    owner.lifecycleScope.launch {
        owner.lifecycle.repeatOnLifecycle(state) {
            tutorialInfoCollector()
        }
    }

suspend fun WelreTorBottomSheet.tutorialInfoCollector() {
    viewModel.tutorialInfo.collectLatest { TutorialLauncher(it) }
}

fun WelreTorBottomSheet.lifecycleWatch5(owner: LifecycleOwner, state: Lifecycle.State) =
    owner.lifecycleScope.launch {
        owner.lifecycle.repeatOnLifecycle(state) {
            fakeLocationCollector()
        }
    }

suspend fun WelreTorBottomSheet.fakeLocationCollector() {
    // The emitted value is ignored, so every emission only shows the snackbar.
    viewModel.fakeLocationDetected.collectLatest { SnackbarDisplayer() }
}

fun WelreTorBottomSheet.viewLifecycleWatch1(
    fragment: Fragment,
    state: Lifecycle.State,
) =
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            toastMessageCollector()
        }
    }

suspend fun WelreTorBottomSheet.toastMessageCollector() {
    viewModel.toastMessage.collectLatest { MessageSnackbarShower(it) }
}

fun WelreTorBottomSheet.viewLifecycleWatch2(
    fragment: Fragment,
    state: Lifecycle.State,
) =
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            scheduledMaintenanceCollector()
        }
    }

suspend fun WelreTorBottomSheet.scheduledMaintenanceCollector() {
    // The emitted value is ignored; each emission calls DismissHandler.
    viewModel.handleScheduledMaintenance.collectLatest { DismissHandler() }
}

suspend fun WelreTorBottomSheet.dailyHealthDeclarationCollector() {
    // A prebuilt handler object is passed as the collectLatest action instead of a lambda.
    viewModel.showDailyHealthDeclaration.collectLatest(
        DailyHealthDeclarationHandler(
            this@dailyHealthDeclarationCollector
        )
    )
}
