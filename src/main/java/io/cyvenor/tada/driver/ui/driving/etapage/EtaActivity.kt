/*
 * Shows the ride's selectable ETA messages and then moves on, either back to the caller or into
 * the driving screen. onCreate sets region texts and registers the observers before it asks the
 * view model for messages, push events and the B2B ride check, so every result has a listener
 * waiting. A message result either renders one row per option or, on error or an empty list, goes
 * straight to proceedAfterEta. A ride-cancel push closes the screen, and B2B dialog states are
 * drawn into the compose view while the activity is started.
 */
package io.cyvenor.tada.driver.ui.driving.etapage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.base.BaseActivity
import app.models.Currency
import app.ui.binding.EtaBinding
import app.util2.dp2px
import app.ui.hide
import app.ui.logException
import app.ui.toPointString
import app.compose.util.PriceFormatter
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.Notification
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.param.EtaSelectParam
import io.cyvenor.tada.driver.model.response.EtaMessagesResponse
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.safeGetAddress
import io.cyvenor.tada.driver.model.response.safeGetName
import io.cyvenor.tada.driver.ui.dialog.B2bConfirmDialog
import io.cyvenor.tada.driver.ui.driving.DrivingActivity
import io.cyvenor.tada.driver.ui.driving.DrivingState
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.bank.display.showSnackBar
import theme.TadaDriverTheme
import app.util2.isNotNullNorEmpty
import app.messageview.EtaMessageView

class EtaActivity : EtaBaseActivity() {

    companion object {
        const val EXTRA_RIDE = "EXTRA_RIDE"
        /**
         * Builds the launch intent. justFinish decides what happens after a message is picked:
         * true returns RESULT_OK to the caller, and false opens the driving screen.
         */
        fun createIntent(context: Context, ride: RideModel?, justFinish: Boolean = false) =
            Intent(context, EtaActivity::class.java).apply {
                putExtra(EXTRA_RIDE, ride)
                putExtra("EXTRA_JUST_FINISH", justFinish)
            }
    }

    private val binding: EtaBinding by lazy(LazyThreadSafetyMode.NONE) { EtaBinding.inflate(layoutInflater) }
    private val viewModel: EtaViewModel by viewModels()

    @Inject
    lateinit var priceFormatter: PriceFormatter

    /**
     * Read from the intent on first use and may be null. With no ride, nothing is cached and the
     * selection is sent with an empty ride id.
     */
    private val ride: RideModel? by lazy { intent.getParcelableExtra(EXTRA_RIDE) }
    /**
     * Defaults to false when the extra is absent, so a selection then opens the driving screen.
     */
    private val justFinish: Boolean by lazy {
        intent.getBooleanExtra(
            "EXTRA_JUST_FINISH",
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        updateRegionTexts()
        observeViewModel()

        // Falls back to the Singapore code when the view model has no region, so messages are
        // always requested.
        val region = viewModel.region?.code ?: RegionConfiguration.SINGAPORE.code
        viewModel.getEtaMessages(region)
        viewModel.observePushMessage()
        viewModel.checkB2bRideStart(ride)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    private fun updateRegionTexts() {
        // Only Cambodia and Singapore change the texts and margins. Cambodia keeps the extra
        // header and uses a 26dp top margin, while Singapore hides the header and uses 20dp. Any
        // other region keeps the inflated layout.
        when (viewModel.region) {
            RegionConfiguration.CAMBODIA -> {
                binding.khEtaHeaderText.text = getString(R.string.eta_contents_title_kh)
                binding.etaTitleText.text = getString(R.string.eta_title_kh)
                binding.etaContentsText.text = getString(R.string.eta_contents_kh)
                (binding.etaContentsText.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    30.dp2px(this),
                    26.dp2px(this),
                    30.dp2px(this),
                    0
                )
            }
            RegionConfiguration.SINGAPORE -> {
                binding.khEtaHeaderText.hide()
                binding.etaTitleText.text = getString(R.string.eta_title)
                binding.etaContentsText.text = getString(R.string.eta_contents)
                (binding.etaContentsText.layoutParams as ConstraintLayout.LayoutParams).setMargins(
                    30.dp2px(this),
                    20.dp2px(this),
                    30.dp2px(this),
                    0
                )
            }
            else -> Unit
        }
    }

    private fun observeViewModel() {
        viewModel.etaMessagesResponse.observe(this, Observer {
            // Null emissions are ignored, so the progress indicator and the content are left
            // unchanged.
            val resource = it ?: return@Observer
            // Show the progress indicator while the messages are loading
            (this as? BaseActivity)?.let { baseActivity ->
                when (resource.status) {
                    ResourceStatus.SUCCESS, ResourceStatus.ERROR -> baseActivity.hideProgress()
                    ResourceStatus.LOADING -> baseActivity.showProgress()
                }
            }
            // An error still calls proceedAfterEta after the snackbar, so the driver is moved on
            // rather than left on an empty list.
            when (resource) {
                is Resource.ResourceError -> {
                    showSnackBar(resource.errorModel?.message)
                    proceedAfterEta()
                }
                is Resource.ResourceLoading -> Unit
                is Resource.ResourceSuccess -> {
                    val etaOptions = resource.dataModel
                    // A success with a null or empty list is handled like a failure. It shows the
                    // resource's error message and moves on.
                    if (etaOptions.isNullOrEmpty()) {
                        showSnackBar(resource.error?.message)
                        proceedAfterEta()
                    } else {
                        renderEtaMessages(etaOptions)
                    }
                }
            }
        })

        viewModel.pushMessage.observe(this) { message ->
            if (message == null) return@observe
            val notification = try {
                // Reads the "type" entry of the push data. If the mapping throws, the exception is
                // logged and the null result leads to no action.
                Notification.fromType(message.data["type"])
            } catch (e: Exception) {
                logException(e)
                null
            }

            when (notification) {
                Notification.RIDE_CANCELED -> {
                    // Closes the screen without proceedAfterEta, so neither a result is set nor
                    // the driving screen is opened.
                    finish()
                }
                else -> Unit
            }
        }

        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts each time
            // it returns there. collectLatest cancels the handling of a state once a newer one
            // arrives.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.b2bDialogState.collectLatest { state ->
                    if (state !is DrivingState.Visible) return@collectLatest
                    val ride = state.ride ?: return@collectLatest
                    // The SGD default is used both for the symbol and for formatting the fare.
                    val currency = ride.currency ?: Currency.SGD

                    binding.composeView.apply {
                        setContent {
                            TadaDriverTheme {
                                B2bConfirmDialog(
                                    isVisible = state.isVisible,
                                    address = ride.pickUp.safeGetName(),
                                    addressDetail = ride.pickUp.safeGetAddress(),
                                    currency = currency.symbol,
                                    showFare = state.isFareAndDistanceVisible,
                                    fare = priceFormatter.applyCurrencyFormat(
                                        ride.orderPriceByRegion, currency
                                    ),
                                    totalDistance = ride.estimatedDistanceKm.toPointString(),
                                    configuration = ride.regionModel
                                ) {
                                    // The dialog callback first hides the dialog for this ride and
                                    // then clears the stored B2B ride.
                                    viewModel.hideB2bDialog(ride)
                                    viewModel.clearB2bRide()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The back press is swallowed, so this screen is left only through a selection, an error, an
     * empty list or a cancel push.
     */
    override fun onBackPressed() {
        // Do nothing
    }

    private fun renderEtaMessages(etaOptions: List<EtaMessagesResponse>) {
        // Clearing first keeps repeated success emissions from stacking duplicate rows.
        binding.etaContainer.removeAllViews()
        etaOptions.forEach { etaOption ->
            binding.etaContainer.addView(
                EtaMessageView(context).apply {
                    // Each row reports its chosen option string back through onEtaMessageSelected.
                    loadData(etaOption) {
                        onEtaMessageSelected(it)
                    }
                },
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Gives each row a 15dp bottom gap, and the last row gets it too.
                    setMargins(0, 0, 0, 15.dp2px(context))
                }
            )
        }
    }

    private fun onEtaMessageSelected(etaOption: String) {
        val rideId = ride?.id
        // The option is cached only for a non-empty ride id, but it is sent to the view model in
        // every case.
        if (rideId.isNotNullNorEmpty()) {
            viewModel.addToEtaMessageCache(rideId.orEmpty(), etaOption)
        }
        viewModel.sendSelectedEtaMessage(rideId.orEmpty(), EtaSelectParam(etaOption))
        // Called right after the send is requested, without waiting for its outcome.
        proceedAfterEta()
    }

    /**
     * Both branches finish this activity. Only the justFinish branch sets RESULT_OK for the
     * caller.
     */
    private fun proceedAfterEta() {
        if (justFinish) {
            setResult(RESULT_OK)
            finish()
        } else {
            startActivity(DrivingActivity.createIntent(this))
            finish()
        }
    }
}
