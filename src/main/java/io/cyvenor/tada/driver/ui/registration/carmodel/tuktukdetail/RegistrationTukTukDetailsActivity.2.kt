/*
 * Collects a tuk-tuk maker and model on a registration screen, keeping two text fields and the
 * view model's uiState in step in both directions. initialization attaches input listeners and the
 * submit click, then observeViewModel starts one collector per slice of state plus one for
 * one-shot events. Each state collector projects a single field with mapLatest and
 * distinctUntilChanged, so its views are only touched when that slice changes. Typing flows into
 * onCarMakerChanged or onCarModelChanged, and state flows back into the fields. Navigation events
 * open the next registration screen through ActivityIntentFactory.restartNewTask.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RegistrationTukTukDetailsActivity : BindingViewModelActivity<RegistrationTukTukDetailsViewModel, ActivityRegisterTuktukDetailsBinding>(
    R.layout.activity_register_tuktuk_details
) {


    override fun initialization() {
        observeViewModel()
        // The listener is attached inside post, so it only starts after that queued message runs,
        // and text put into the field before then is not reported to onCarMakerChanged.
        binding.carMakerET.post {
            binding.carMakerET.doOnTextChanged { text, _, _, _ ->
                viewModel.onCarMakerChanged(text?.toString() ?: return@doOnTextChanged)
            }
        }
        binding.carModelET.post {
            binding.carModelET.doOnTextChanged { text, _, _, _ ->
                viewModel.onCarModelChanged(text?.toString() ?: return@doOnTextChanged)
            }
        }
        binding.btnNext.setOnSingleClickListener { viewModel.onSubmitClick() }
    }

    private fun observeViewModel() {
        // Every collector here runs only while the activity is at least STARTED, is cancelled on
        // stop and starts collecting again on the next start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState
                    .mapLatest { it.editable }
                    .distinctUntilChanged()
                    .collect {
                        // editable true shows the maker and model rows, uses the found title and
                        // hides the subtitle; false hides both rows and shows the subtitle under
                        // the details title.
                        val visibility = if (it) View.VISIBLE else View.GONE
                        binding.carMakerRL.visibility = visibility
                        binding.carModelRL.visibility = visibility
                        binding.topTV.text = if (it) getString(R.string.register_tuk_tuk_found) else getString(R.string.register_tuk_tuk_details)
                        binding.subTitleTV.isVisible = !it
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState
                    .mapLatest { it.carMaker }
                    .distinctUntilChanged()
                    .collect {
                        // Only overwrite the field when the text actually differs, so typing isn't disturbed
                        if (binding.carMakerET.text?.toString() != it) {
                            // setText also fires the doOnTextChanged listener, which sends the
                            // same value back to the view model, so the inequality check stops the
                            // field being rewritten while the text already matches.
                            binding.carMakerET.setText(it)
                        }
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState
                    .mapLatest { it.carModel }
                    .distinctUntilChanged()
                    .collect {
                        // Only overwrite the field when the text actually differs, so typing isn't disturbed
                        if (binding.carModelET.text?.toString() != it) {
                            // Same guard as the maker field: without it, each state echo would
                            // reset the text the user is typing.
                            binding.carModelET.setText(it)
                        }
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState
                    .mapLatest { Pair(it.canSubmit, it.requestType) }
                    .distinctUntilChanged()
                    .collect {

                        // A NEXT request type wins over canSubmit, so (false, NEXT) still gives an
                        // enabled Next button. Otherwise (true, other) gives an enabled Confirm
                        // button and (false, other) gives a disabled Next button.
                        if (it.second == CarRequestType.NEXT) {
                            binding.btnNext.isEnabled = true
                            binding.btnNext.text = getString(R.string.common_next)
                            return@collect
                        }
                        if (it.first) {
                            binding.btnNext.isEnabled = true
                            binding.btnNext.text = getString(R.string.common_confirm)
                        } else {
                            binding.btnNext.isEnabled = false
                            binding.btnNext.text = getString(R.string.common_next)
                        }
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect {
                    // The when covers three event types, and each one leaves this screen: the
                    // first two start another registration activity through restartNewTask, and
                    // Close just finishes.
                    when (it) {
                        is Event.NavigateToDriverDetails -> {
                            val intent =
                                RegistrationDriverDetailsActivity.buildIntent(this@RegistrationTukTukDetailsActivity)
                            ActivityIntentFactory.restartNewTask(this@RegistrationTukTukDetailsActivity, intent)
                        }
                        is Event.NavigateToSubmission -> {
                            val intent =
                                RegistrationSubmitActivity.buildIntent(this@RegistrationTukTukDetailsActivity)
                            ActivityIntentFactory.restartNewTask(this@RegistrationTukTukDetailsActivity, intent)
                        }
                        is Event.Close -> {
                            finish()
                        }
                    }
                }
            }
        }
    }

}
