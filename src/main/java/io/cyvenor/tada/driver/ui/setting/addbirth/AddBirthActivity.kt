/*
 * Screen for choosing and submitting a date of birth. AddBirthViewModel holds the picker
 * visibility, the chosen date, a loading counter and the submit result. The activity hosts Compose
 * content inside a view-binding layout and wires the two buttons to the view model. It reacts to
 * the view model's flows only while at least STARTED: a successful submit finishes the screen, and
 * an error shows a toast. A region code passed in the intent sets how far back the minimum date
 * lies.
 */
package io.cyvenor.tada.driver.ui.setting.addbirth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.setOnSafeClickListener
import com.google.android.material.datepicker.MaterialDatePicker
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.AddBirthBinding
import app.bank.display.showToast
import app.compose.util.LocalizedStringFormatter
import io.cyvenor.tada.driver.model.RegionConfiguration
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import org.joda.time.DateTime
import app.driver.api.Resource
import theme.TadaDriverTheme

@AndroidEntryPoint
class AddBirthActivity : AddBirthActivityBase() {
    @Inject
    lateinit var dateTimeLocalizeFormatter: LocalizedStringFormatter

    private lateinit var picker: MaterialDatePicker<*>

    val viewModel by viewModels<AddBirthViewModel>()
    private val region by lazy { resolveRegion(this) }
    /**
     * The lazy value has no synchronization; it is read only from lifecycle callbacks and
     * listeners on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { AddBirthBinding.inflate(layoutInflater) }

    companion object {
        private const val EXTRA_REGION = "EXTRA_REGION"
        /**
         * The region may be null, and that null is stored as the extra, which resolveRegion later
         * reads.
         */
        fun createIntent(context: Context, region: String? = null): Intent {
            return Intent(context, AddBirthActivity::class.java).apply {
                putExtra(EXTRA_REGION, region)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
        setupClickListeners()
        observeViewModel()
        binding.composeView.setContent {
            val timePickerVisible = viewModel.visibleDatePicker.collectAsStateWithLifecycle()
            // The minimum date is counted back from today by the region's year count. With 18 it
            // is today minus 18 years; with no region it is today.
            val minDate = DateTime.now().minusYears(region?.signUpAllowMaxDateYearsBeforeToday ?: 0)
            val dateOfBirthState = viewModel.dateOfBirth.collectAsStateWithLifecycle()
            TadaDriverTheme {
                AddBirthContent(this, minDate, timePickerVisible, dateOfBirthState)
            }
        }

    }

    private fun setupClickListeners() {
        binding.apply {
            buttonBirth.setOnSafeClickListener { viewModel.toggleDatePicker(true) }
            buttonConfirm.setOnSafeClickListener { viewModel.updateBirth() }
        }
    }

    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this, ::handleLoadingCount)

        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so finish() and toasts never
            // run while the screen is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.addBirthResult.collectLatest {
                    when (it) {
                        is Resource.Success -> finish()
                        is Resource.Error -> showToast(it.errorModel?.message)
                        is Resource.Loading -> Unit
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.dateOfBirth.collectLatest {
                    // Confirm stays disabled until a date exists, so updateBirth can only be
                    // triggered after one is chosen.
                    binding.buttonConfirm.isEnabled = it != null
                    it?.let(::showBirthDate)
                }
            }
        }
    }

    private fun handleLoadingCount(count: Int?) {
        // A null emission from loadingCounter throws here.
        showProgress(count!!)
    }

    private fun showBirthDate(dateTime: DateTime) {
        try {
            dateTimeLocalizeFormatter.getLocalizedString(dateTime, "dd / MM / yyyy")
                .let(binding.buttonBirth::setText)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized guard avoids UninitializedPropertyAccessException when no picker was
        // ever assigned.
        if (::picker.isInitialized) {
            picker.dismiss()
        }
    }

    private fun resolveRegion(activity: AddBirthActivity) =
        RegionConfiguration.fromCode(activity.intent.getStringExtra(EXTRA_REGION))
}
