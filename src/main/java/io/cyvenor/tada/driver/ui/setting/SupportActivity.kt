/*
 * Shows a support screen with support hours, office address, hotline and email, each taken from
 * the region model the view model returns or else from a string resolved in the stored region's
 * locale. onCreate fills the static text, wires the buttons and attaches the observers before it
 * asks the view model for the email. The email arrives through LiveData and reveals its row.
 * Safety FAQ URIs arrive through a flow that is collected only while the screen is started, and
 * each URI opens a web view.
 */
package io.cyvenor.tada.driver.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.base.BaseActivity
import com.prisania.easiway.ewsharedlibrary.Models.RegionModel
import app.bank.display.PreferenceStore
import dagger.hilt.android.AndroidEntryPoint
import dn.ActivitySupportBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.Region
import io.cyvenor.tada.driver.ui.signup.CustomWebViewActivity
import app.ui.getLocale
import app.ui.getString
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SupportActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SupportActivity::class.java)
        }
    }

    /**
     * LazyThreadSafetyMode.NONE uses no locking, so the binding must be read only from the main
     * thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySupportBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var preference: PreferenceStore

    private val viewModel: TadaContactViewModel by viewModels()

    /**
     * The region is fetched once and may be null; every meta field read from it falls back to a
     * string resource.
     */
    private val regionModel: RegionModel? by lazy {
        viewModel.getRegion()
    }

    private val regionLocale: Locale
        get() {
            // A stored code that is missing or unknown falls back to Singapore, so the fallback
            // strings use that locale.
            val region = Region.fromCode(preference.region) ?: Region.SINGAPORE
            return region.code.getLocale()
        }

    private val driverType: DriverType?
        get() {
            return preference.driverType
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        showActionBar()

        updateContactInfo()
        setupClickListeners()
        observeViewModel()
        viewModel.getEmail()
    }

    private fun updateContactInfo() {

        // let also runs on null, so both a null and an empty description fall back to the
        // resource; the address below falls back only on null.
        binding.supportHourText.text = regionModel?.meta?.descSupportHours.let {
            if (it.isNullOrEmpty()) getString(regionLocale, R.string.desc_support_hours) else it
        }

        binding.addressBtn.text = regionModel?.meta?.office_address.let {
            it ?: getString(regionLocale, R.string.desc_office_address)
        }

        // Only Taxi drivers get the taxi number; any other type, including a null driverType, gets
        // ph_cs_phone, and a null number falls back to menu_hot_line.
        binding.hotLineBtn.text = if (driverType == DriverType.Taxi) {
            regionModel?.meta?.taxi_cs_phone
        } else {
            regionModel?.meta?.ph_cs_phone
        } ?: run {
            getString(regionLocale, R.string.menu_hot_line)
        }

        // Hide the hotline row when there is no usable number
        if (binding.hotLineBtn.text?.toString()?.equals("-") == true ||
            binding.hotLineBtn.text?.toString()?.isBlank() != false
        ) {
            // A null text also counts as blank here, because isBlank() != false is true for null.
            hide(
                binding.hotLineBtn,
                binding.hotLineHeader,
            )
        }
    }

    private fun setupClickListeners() {
        binding.run {
            sendSuggestionButton.setOnSafeClickListener {
                pushActivity(TadaContactActivity::class.java)
            }
            safetyFAQButton.setOnSafeClickListener {
                viewModel.onSafetyAction()
            }
        }
    }

    private fun observeViewModel() {
        // The rows are only ever shown here and never hidden, so a "-" or blank email leaves them
        // as the layout set them.
        viewModel.email.observe(this) { email ->
            if (email != "-" && email?.isBlank() == false) {
                binding.emailBtn.text = email
                show(
                    binding.emailBtn,
                    binding.emailHeader,
                )
            }
        }


        // repeatOnLifecycle stops collecting when the activity stops and restarts on start, so no
        // web view is launched while it is in the background.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.safetyFaqUri.collect { uri ->
                    startActivity(CustomWebViewActivity.createIntent(this@SupportActivity, uri, true))
                }
            }
        }
    }
}
