/*
 * Shows a registration form for car maker, model and an Ivrd choice, driven by one uiState flow
 * from the view model. onCreate starts one collector for each value derived from that state. Each
 * runs under repeatOnLifecycle(CREATED), so it keeps running until the activity is destroyed.
 * These collectors fill the text fields and radio group, open the car list screen and show
 * dialogs. User input goes the other way, through the view model's change callbacks. The next
 * button only reports the click, and any navigation comes back through the state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RegistrationDgCarModelActivity : AppCompatActivity() {
    private val viewModel: RegistrationDgCar2ViewModel by viewModels()
    /**
     * Shared by registerBackPress and viewModel.bind in onCreate.
     */
    private val disposeBag = DisposeBag()
    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding: ActivityRegistrationDgCarModelBinding by lazy {
        ActivityRegistrationDgCarModelBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        registerBackPress(disposeBag)
        viewModel.onCreated()

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // Only non-null steps reach collectLatest, and distinctUntilChanged keeps an
                    // unchanged step from opening the car list screen a second time.
                    viewModel.uiState.mapLatest(::toCarlistStep)
                        .filterNotNull().distinctUntilChanged().collectLatest {
                            startActivity(
                                RegistrationDgCarListActivity.newIntent(
                                    this@RegistrationDgCarModelActivity,
                                    it.maker,
                                    it.model,
                                    it.displacement,
                                )
                            )
                        }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The mapped value is not passed to dialog, so each new distinct value shows the
                // same plate message.
                viewModel.uiState.mapLatest(::toPlateType).distinctUntilChanged()
                    .collect { dialog(startsWithNumberPlateMessage) }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.mapLatest(::toCarMaker).distinctUntilChanged()
                    .collect {
                        // The comparison stops a state echo from calling setText, which would fire
                        // the text listener below and send the same text back to the view model.
                        if (binding.manufacturerEditText.text.toString() != it) {
                            binding.manufacturerEditText.setText(it)
                        }
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.mapLatest(::toCarModel).distinctUntilChanged()
                    .collect {
                        // Same echo guard as the maker field, applied to the model text.
                        if (binding.carModelEditText.text.toString() != it) {
                            binding.carModelEditText.setText(it)
                        }
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState.mapLatest(::toIsIvrd).distinctUntilChanged()
                    .collect { ivrdChecked ->
                        when (ivrdChecked) {
                            true -> {
                                // Calling check also fires the radio group listener below, which
                                // reports this choice back to the view model.
                                binding.carRadioGroup.check(R.id.ivrdRadioButton)
                                binding.ivrdGroup.visibility = View.VISIBLE
                            }

                            false -> {
                                binding.carRadioGroup.check(R.id.nonIvrdRadioButton)
                                // GONE rather than INVISIBLE, so the hidden Ivrd fields take no
                                // layout space.
                                binding.ivrdGroup.visibility = View.GONE
                            }
                        }
                    }
            }
        }

        binding.manufacturerEditText.addTextChangedListener {
            viewModel.onCarMakerChanged(carMaker = it.toString())
        }

        binding.carModelEditText.addTextChangedListener {
            viewModel.onCarModelChanged(carModel = it.toString())
        }

        // Any checked id other than ivrdRadioButton is reported as isIvrd false.
        binding.carRadioGroup.setOnCheckedChangeListener { _, id ->
            viewModel.onIvrdCheckedChanged(isIvrd = id == R.id.ivrdRadioButton)
        }

        binding.nextButton.setOnClickListener {
            viewModel.onNextClicked()
        }

        viewModel.bind(disposeBag)
        observeConfirmDialog()
    }

    override fun onDestroy() {
        // The view model is notified before super.onDestroy runs.
        viewModel.onDestroyed()
        super.onDestroy()
    }

    private fun observeConfirmDialog() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // isApiSuccess is nullable and distinctUntilChanged runs before filterNotNull.
                    // So false, null, false shows the error dialog twice, while true or null shows
                    // nothing.
                    viewModel.uiState.map(RegistrationDgCarState::isApiSuccess)
                        .distinctUntilChanged().filterNotNull().filter(Boolean::not).collectLatest {
                            val message = carInquiryErrorMessageInvalid
                            dialog(message)
                        }
                }
            }
        }
    }
}
