package io.cyvenor.tada.driver.ui.setting.emergencycontact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.EmergencyContactBinding
import app.ui.setOnSafeClickListener
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class EmergencyContactActivity : EmergencyContactActivityBase() {

    /**
     * NONE skips locking; the binding is only touched from main-thread lifecycle callbacks.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { EmergencyContactBinding.inflate(layoutInflater) }
    val viewModel by viewModels<EmergencyContactViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated on first access here, before any listener or observer uses it.
        setContentView(binding.root)

        showActionBar()
        setupListeners()
        observeViewModel()
        // The load is requested after listeners and observers are in place, so the fetched values
        // reach the fields.
        viewModel.getEmergencyContactInfo()
    }

    private fun setupListeners() {
        binding.confirmButton.setOnSafeClickListener { onConfirmClicked() }
        binding.emergencyNameEdit.textChanges().subscribe { onEmergencyNameChanged(it) }
        binding.emergencyPhoneEdit.textChanges().subscribe { onEmergencyPhoneChanged(it) }
        binding.emergencyRelationShipEdit.textChanges().subscribe { onRelationShipChanged(it) }
    }

    // Each UI state observer is restarted whenever the lifecycle reaches the given state.
    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) { showProgress(it) }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only a Content event carrying true closes the screen; loading, error or false
                // leave it open.
                viewModel.uiState.mapLatest { it.uploaded }.collect { event ->
                    if ((event as? StateEvent.Content<*>)?.contents == true) finish()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.mapLatest { it.emergencyName }.collect { event ->
                    when (event) {
                        is StateEvent.Error -> {
                            // do nothing
                        }
                        is StateEvent.Content -> {
                            // Writing only when the text differs stops a value that came from this
                            // field from being set back into it, which would move the cursor and
                            // re-fire the text listener.
                            if (binding.emergencyNameEdit.text.toString() != event.contents.emergencyName) {
                                binding.emergencyNameEdit.setText(event.contents.emergencyName)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.mapLatest { it.emergencyPhone }.collect { event ->
                    when (event) {
                        is StateEvent.Error -> {
                            // do nothing
                        }
                        is StateEvent.Content -> {
                            // Same guard as the name field, so typing in the phone field is not
                            // overwritten by its own echo.
                            if (binding.emergencyPhoneEdit.text.toString() != event.contents.emergencyPhone) {
                                binding.emergencyPhoneEdit.setText(event.contents.emergencyPhone)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.mapLatest { it.emergencyRelationShip }.collect { event ->
                    when (event) {
                        is StateEvent.Error -> {
                            // do nothing
                        }
                        is StateEvent.Content -> {
                            // Same guard as the name field, applied to the relationship field.
                            if (binding.emergencyRelationShipEdit.text.toString() != event.contents.emergencyRelationShip) {
                                binding.emergencyRelationShipEdit.setText(event.contents.emergencyRelationShip)
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.mapLatest { it.emergencyName?.errorMessage() }.collect { errorMessage ->
                    binding.emergencyNameEdit.apply {
                        // A StringRes is resolved through the activity, a String is used as is,
                        // and anything else, including a missing field, gives null, which clears
                        // the error.
                        error = if (errorMessage is StringRes) {
                            getString(errorMessage.stringRes)
                        } else {
                            errorMessage as? String
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.mapLatest { it.emergencyPhone?.errorMessage() }.collect { errorMessage ->
                    binding.emergencyPhoneEdit.apply {
                        error = if (errorMessage is StringRes) {
                            getString(errorMessage.stringRes)
                        } else {
                            errorMessage as? String
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.mapLatest { it.emergencyRelationShip?.errorMessage() }.collect { errorMessage ->
                    binding.emergencyRelationShipEdit.apply {
                        error = if (errorMessage is StringRes) {
                            getString(errorMessage.stringRes)
                        } else {
                            errorMessage as? String
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The button's enabled state always mirrors uiState and is never set elsewhere in
                // this class.
                viewModel.uiState.mapLatest { it.isConfirmButtonEnable }.collect {
                    binding.confirmButton.isEnabled = it
                }
            }
        }
    }

    private fun onConfirmClicked() {
        viewModel.onConfirmButtonClicked()
    }

    private fun onEmergencyNameChanged(emergencyName: CharSequence?) {
        viewModel.setEmergencyName(emergencyName.toString())
    }

    private fun onEmergencyPhoneChanged(emergencyPhone: CharSequence?) {

        // The view model receives the field's raw text and its isPossible flag as well as the
        // plain string.
        viewModel.setEmergencyPhone(emergencyPhone.toString(),binding.emergencyPhoneEdit.text , binding.emergencyPhoneEdit.isPossible)
    }

    private fun onRelationShipChanged(emergencyRelationShip: CharSequence?) {
        viewModel.setEmergencyRelationShip(emergencyRelationShip.toString())
    }

    companion object {

        /**
         * The only way shown to build an Intent for this screen; it takes no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, EmergencyContactActivity::class.java)
        }
    }
}
