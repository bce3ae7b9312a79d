package io.cyvenor.tada.driver.ui.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class OAuthLoginFragment : Fragment() {

    private fun CoroutineScope.toastMessageWatcher(
        viewLifecycleOwner: LifecycleOwner,
        state: Lifecycle.State,
    ) {
        // The job is launched on the passed owner's lifecycle scope, so it ends when that
        // lifecycle is destroyed.
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            // Collection runs only while the lifecycle is at least at state. It is cancelled when
            // the lifecycle drops below state and restarted on re-entry, which re-subscribes the
            // flow each time.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                // collectLatest cancels a still-running handler when a newer message arrives, so
                // only the latest one runs to completion.
                oauthViewModel.toastMessage
                    .collectLatest(ShowToastMessage(binding))
            }
        }
    }

    private fun CoroutineScope.unAvailableAccountMessageWatcher(
        viewLifecycleOwner: LifecycleOwner,
        state: Lifecycle.State,
    ) {
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                oauthViewModel.isUnAvailableAccount()
                    .collectLatest(ShowUnavailableAccountInfo(viewLifecycleOwner))
            }
        }
    }

    private fun CoroutineScope.navigateEventWatcher(
        viewLifecycleOwner: LifecycleOwner,
        state: Lifecycle.State,
    ) {
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                // The handler is built inside the repeat block, so the nav controller and
                // preference are fetched afresh on every re-entry.
                oauthViewModel.navigateEvent.collectLatest(
                    LoginEffectHandler(
                        findNavController(),
                        getMyPreference()
                    )
                )
            }
        }
    }

    private fun CoroutineScope.stateWatcher(viewLifecycleOwner: LifecycleOwner, state: Lifecycle.State) {
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                BannedBottomSheetCollector(requireContext(), this@OAuthLoginFragment)

            }
        }
    }

    private fun CoroutineScope.availableCountryInfoWatcher(
        viewLifecycleOwner: LifecycleOwner,
        state: Lifecycle.State,
    ) {
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                viewModel.availableCountryInfo.collectLatest(ApplyCountryOptions(requireContext(), binding))

            }
        }
    }

    private fun CoroutineScope.otpResultCollector(
        viewLifecycleOwner: LifecycleOwner,
        state: Lifecycle.State,
    ) {
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                // A new StartOtpCheck is built on each re-entry of state.
                oauthViewModel.otpResultUiModel.collectLatest(
                    StartOtpCheck(
                        this@OAuthLoginFragment,
                        binding,
                        getMyPreference(),
                        findNavController()
                    )
                )
            }
        }
    }
}
