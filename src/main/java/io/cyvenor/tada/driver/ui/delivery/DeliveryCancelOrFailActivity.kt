/*
 * Shows a list of reasons for a driver to cancel a ride, report a failed delivery or raise a
 * troubleshooting issue, and sends the chosen reason through DeliveryCancelOrFailViewModel. The
 * mode read from the launching intent decides which reasons are loaded, what the header shows and
 * what the confirm button does. Cancelling takes two steps: a warning check first, then the actual
 * cancel, sometimes after a penalty dialog. A failed drop-off can hand over to the SMS app with a
 * built message, and returning from it opens DeliveryActivity. Each network response drives the
 * progress indicator and the confirm button through the same LOADING, SUCCESS and ERROR handling.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.binding.HelpListBinding
import com.prisania.easiway.ewsharedlibrary.Models.Responses.DeliveryFailReasonType
import app.bank.display.PreferenceStore
import app.bank.display.showSnackBar
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DeliveryPhase
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.param.CancelWarningParam
import io.cyvenor.tada.driver.model.param.RideCancelParam
import io.cyvenor.tada.driver.model.response.Delivery
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.cancellation.CancelOptionAdapter
import io.cyvenor.tada.driver.ui.cancellation.CancelOptionModel
import io.cyvenor.tada.driver.ui.delivery.support.DeliverySupportActivity
import io.cyvenor.tada.driver.ui.delivery.uploadproof.DeliveryUploadProofActivity
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog2
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog3
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.models.Currency
import app.ui.setOnSafeClickListener
import app.ui.toPrettyString
import app.compose.util.PriceFormatter

/**
 * Mode, ride and delivery all come from intent extras, so the screen expects to be started through
 * createIntentCancel or createIntentFail in the companion object.
 */
class DeliveryCancelOrFailActivity : DeliveryCancelOrFailHiltActivity() {

    @Inject
    lateinit var tadaPreference: PreferenceStore

    @Inject
    lateinit var priceFormatter: PriceFormatter

    private val viewModel: DeliveryCancelOrFailViewModel by viewModels()
    private val binding by lazy(LazyThreadSafetyMode.NONE) { HelpListBinding.inflate(layoutInflater) }
    /**
     * A missing or unknown extra falls back to FAIL through CancelMode.fromValue, so an intent
     * built without EXTRA_FROM_WHERE behaves as a fail screen.
     */
    private val mode by lazy { CancelMode.fromValue(intent.getStringExtra(EXTRA_FROM_WHERE)) }

    /**
     * Null when EXTRA_RIDE_MODEL was not put, for example when createIntentFail is called with its
     * default rideModel, so every use goes through ?. or let.
     */
    private val ride by lazy { intent.getParcelableExtra<RideModel>(EXTRA_RIDE_MODEL) }
    /**
     * Only createIntentFail puts this extra; in CANCEL mode it is normally null, which also makes
     * selectedDelivery null.
     */
    private val deliveryRide by lazy { intent.getParcelableExtra<DeliveryRideModel>(EXTRA_DELIVERY_RIDE) }
    private lateinit var optionsAdapter: CancelOptionAdapter

    /**
     * Set by onReasonSelected; while it is null the confirm and submit paths return early without
     * doing anything.
     */
    private var selectedOption: CancelOptionModel? = null

    /**
     * Registered as a field initializer so the launcher exists before the activity reaches
     * STARTED. The ActivityResult is ignored: whatever the SMS app returns, DeliveryActivity is
     * opened.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()

    )
    { result: ActivityResult ->
        //openSMS sequence : Cancel/Fail -> Open SMS ->  come back here and open the delivery screen
        startActivity(DeliveryActivity.createIntent(this@DeliveryCancelOrFailActivity, true))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        keepScreenOn()
        // setupRecyclerView must run before initReasons and observeViewModel, because
        // bindReasonOptions uses the lateinit optionsAdapter and would throw if it were not yet
        // assigned.
        setupRecyclerView()
        setupClickListeners()
        initReasons()
        observeViewModel()
    }

    private fun setupRecyclerView() {
        // In FAIL or TROUBLE_SHOOTING mode ride can be null, in which case a null region code is
        // passed to RegionConfiguration.fromCode.
        optionsAdapter = CancelOptionAdapter(this, region = RegionConfiguration.fromCode(ride?.region))
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = optionsAdapter
    }

    /**
     * CANCEL loads reasons from the ride, while FAIL and TROUBLE_SHOOTING load them from the
     * delivery ride; the list comes back through getAvailableCancelOrFailReason and is bound in
     * bindReasonOptions.
     */
    private fun initReasons() {
        when (mode) {
            CancelMode.CANCEL -> {
                viewModel.initCancelReason(ride)
            }
            CancelMode.FAIL, CancelMode.TROUBLE_SHOOTING -> {
                viewModel.initFailReason(deliveryRide)
            }
        }
    }

    private fun setupClickListeners() {
        binding.helpBtn.setOnSafeClickListener {
            openSupport()
        }

        binding.btnCancel.setOnSafeClickListener {
            closeScreen()
        }

        // Starts disabled until a reason is tapped; the response observers also switch it on again
        // whenever a request ends in SUCCESS or ERROR.
        binding.confirmButton.isEnabled = false
        binding.confirmButton.setOnSafeClickListener {
            onConfirmClicked()
        }
    }

    private fun onConfirmClicked() {
        // No reason selected means the tap does nothing.
        val option = selectedOption ?: return
        when (mode) {
            CancelMode.CANCEL -> {
                // Without a ride id the cancel path stops silently here, while submitCancellation
                // reports a blank id with a snackbar.
                val rideId = ride?.id ?: return
                ConfirmDialog3(
                    context = this,
                    titleDialog = getString(R.string.rider_pendingbooking_cancel_popup_title),
                    message = getString(R.string.rider_pendingbooking_cancel_popup_desc),
                    positiveListener = { requestCancelWarning(rideId, option) },
                    positiveButtonText = getString(R.string.cancel_wallet_add_money_button)
                ).show()
            }
            CancelMode.FAIL -> {
                // The adapter decides whether the selected type is acceptable, for example whether
                // required details were entered; when it rejects the type nothing is sent.
                if (!optionsAdapter.isReasonValid(option.type)) return

                deliveryRide?.let { deliveryRideModel ->
                    viewModel.doFailDelivery(
                        deliveryRideModel,
                        option.type.toInt(),
                        option.reasonContent.ifEmpty { null }
                    )
                }
            }
            CancelMode.TROUBLE_SHOOTING -> {
                if (!optionsAdapter.isReasonValid(option.type)) return

                deliveryRide?.let { deliveryRideModel ->
                    viewModel.onTroubleShooting(
                        deliveryRideModel,
                        option.type,
                        option.reasonContent.ifEmpty { null }
                    )
                }
            }
        }
    }

    /**
     * First step of a cancel; its result arrives in the cancelWarningResponse observer, which
     * decides whether to warn about a penalty.
     */
    private fun requestCancelWarning(rideId: String, option: CancelOptionModel) {
        val param = CancelWarningParam(rideId, option.type.toInt())
        viewModel.checkCancelWarning(param)
    }

    private fun openSupport() {
        val intent = DeliverySupportActivity.createIntent(this)
        startActivity(intent)
    }

    private fun closeScreen() {
        finish()
    }

    /**
     * Second step of a cancel, reached from the warning observer when there is no penalty, after
     * the penalty dialog's positive button, or when the warning request fails.
     */
    private fun submitCancellation() {
        val rideId = ride?.id
        if (rideId.isNullOrBlank()) {
            showSnackBar(R.string.warn_title_invalid_ride, 0)
            return
        }

        val option = selectedOption ?: return
        // The reason is checked again here because this can run later than the original confirm
        // tap.
        if (!optionsAdapter.isReasonValid(option.type)) return

        val param = RideCancelParam(
            cancelReasonType = option.type.toInt(),
            cancelReason = option.reasonContent.ifEmpty { null }
        )
        viewModel.cancelRide(rideId, param)
    }

    /**
     * The first entry of deliverySelected; null when the delivery ride is missing or its list is
     * empty.
     */
    private val selectedDelivery: Delivery?
        get() = deliveryRide?.deliverySelected?.firstOrNull()

    private fun observeViewModel() {
        // Holds only the confirm button, and all three response observers enable or disable it
        // together with the progress indicator.
        val buttons = arrayOf<View>(binding.confirmButton)

        viewModel.loadingCounter.observe(this) { count ->
            showProgress(count)
        }

        viewModel.getAvailableCancelOrFailReason().observe(this) { reasons ->
            bindReasonOptions(reasons)
        }

        viewModel.cancelWarningResponse.observe(this) { resource ->
            resource ?: return@observe
            when (resource.status) {
                ResourceStatus.SUCCESS,
                ResourceStatus.ERROR -> {
                    hideProgress()
                    buttons.forEach { it.isEnabled = true }
                }
                ResourceStatus.LOADING -> {
                    showProgress()
                    buttons.forEach { it.isEnabled = false }
                }
            }

            // Stops before showing a dialog or starting the cancel while the activity is already
            // closing.
            if (isFinishing) return@observe

            when (resource) {
                is Resource.ResourceSuccess -> {
                    val model = resource.dataModel
                    // exist marks a cancellation that would carry a penalty. The message is filled
                    // with the cancel count, past hours, penalty hours, formatted amount and raw
                    // currency name; an unknown currency name is formatted as SGD.
                    if (model.exist) {
                        val currency = Currency.fromName(model.currency) ?: Currency.SGD
                        ConfirmDialog3(
                            context = this,
                            titleDialog = getString(R.string.rider_pendingbooking_cancel_popup_penalty_title),
                            positiveButtonText = getString(R.string.rider_account_yes),
                            negativeButtonText = getString(R.string.rider_ridehistory_favorites_cancel),
                            message = getString(
                                R.string.rider_pendingbooking_cancel_popup_penalty_desc,
                                model.canceledCount.toString(),
                                model.pastHours.toPrettyString(),
                                model.penaltyHours.toPrettyString(),
                                priceFormatter.applyCurrencyFormat(model.amount, currency),
                                model.currency
                            ),
                            positiveListener = { submitCancellation() })
                            .show()
                    } else {
                        submitCancellation()
                    }
                }
                is Resource.ResourceError -> submitCancellation()
                else -> {
                    // No-op
                }
            }
        }

        viewModel.rideCancelResponse.observe(this) { resource ->
            resource ?: return@observe
            when (resource.status) {
                ResourceStatus.SUCCESS,
                ResourceStatus.ERROR -> {
                    hideProgress()
                    buttons.forEach { it.isEnabled = true }
                }
                ResourceStatus.LOADING -> {
                    showProgress()
                    buttons.forEach { it.isEnabled = false }
                }
            }

            // Navigation happens only for a successful response that carries a ride; LOADING and
            // ERROR only update the progress and buttons.
            if (resource.data != null) {
                if (resource.status == ResourceStatus.SUCCESS) {
                    val ride = resource.data

                    when (ride.rideStatusEnum) {
                        // DRIVER_CANCELED means the cancel is complete, so the driver goes to
                        // ReceivingActivity.
                        RideStatus.DRIVER_CANCELED -> {
                            val i = ReceivingActivity.createIntent(this, true)
                            startActivity(i)
                        }

                        RideStatus.INUSE_WITH_CANCEL_PENDING -> {
                            // The qualified this reads the activity's ride property, because the
                            // local val ride above shadows it.
                            this@DeliveryCancelOrFailActivity.ride?.let { rideModel ->
                                viewModel.cancelDeliveryRide(rideModel.id)
                            }
                        }
                        else -> {}

                    }
                }
            }
        }

        viewModel.getCancelOrFailDeliveryResponse().observe(this) { resource ->
            resource ?: return@observe
            when (resource.status) {
                ResourceStatus.SUCCESS,
                ResourceStatus.ERROR -> {
                    hideProgress()
                    buttons.forEach { it.isEnabled = true }
                }
                ResourceStatus.LOADING -> {
                    showProgress()
                    buttons.forEach { it.isEnabled = false }
                }
            }

            if (resource.data != null) {
                // Only a successful response with data leads anywhere; every outcome except the
                // contact dialog opens DeliveryActivity.
                if (resource.status == ResourceStatus.SUCCESS) {
                    val rideId = selectedDelivery?.id
                    when (deliveryRide?.deliveryPhase) {
                        DeliveryPhase.DROPOFF -> {
                            // Only a failed drop-off that has a delivery id offers to contact the
                            // sender; a pickup failure or troubleshooting goes straight back to
                            // DeliveryActivity.
                            if (mode == CancelMode.FAIL) {
                                if (rideId.isNullOrBlank()) {
                                    val i = DeliveryActivity.createIntent(this, true)
                                    startActivity(i)
                                } else {
                                    // Declining returns to DeliveryActivity. Confirming requests a
                                    // message template, which is answered through
                                    // buildMessageTemplateResponse and then opens the SMS app.
                                    ConfirmDialog2(
                                        context = this,
                                        titleText = getString(R.string.rating_contact_the_sender),
                                        messageText = null,
                                        cancelListener = {
                                            val i = DeliveryActivity.createIntent(this, true)
                                            startActivity(i)
                                        },
                                        confirmListener = {
                                            viewModel.requestBuildMessageTemplate(selectedDelivery?.id ?: "")
                                        },
                                        onlyOK = false,
                                        close = true
                                    ).show()
                                }
                            } else {
                                val i = DeliveryActivity.createIntent(this, true)
                                startActivity(i)
                            }
                        }
                        else -> {
                            val i = DeliveryActivity.createIntent(this, true)
                            startActivity(i)
                        }
                    }
                }
            }
        }

        viewModel.buildMessageTemplateResponse.observe(this) { templateMessage ->
            templateMessage ?: return@observe
            // A missing phone gives an smsto: URI with no recipient, leaving the number for the
            // driver to enter.
            val phone = selectedDelivery?.userToInfo?.phone

            val sendIntent = Intent(Intent.ACTION_VIEW)
            sendIntent.type = "vnd.android-dir/mms-sms"
            sendIntent.data = Uri.parse("smsto:${phone.orEmpty()}")
            sendIntent.putExtra("sms_body", templateMessage)
            // Launched through resultLauncher so that coming back from the SMS app opens
            // DeliveryActivity.
            resultLauncher.launch(sendIntent)
        }

        lifecycleScope.launch {
            // Collection runs only while the screen is at least STARTED; it is cancelled on stop
            // and started again on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigateToUploadProof.collect { param ->
                    startActivity(
                        DeliveryUploadProofActivity.createIntent(
                            this@DeliveryCancelOrFailActivity,
                            param.deliveryRide,
                            param.failReason,
                            param.failReasonDetail
                        )
                    )
                }
            }
        }
    }


    /**
     * The header depends on the mode; FAIL and TROUBLE_SHOOTING also show the parcel id, or an
     * empty message when there is no selected delivery.
     */
    private fun bindReasonOptions(reasons: List<DeliveryFailReasonType>) {
        when (mode) {
            CancelMode.CANCEL -> {
                optionsAdapter.setHeaderTitle(getString(R.string.deliverer_failed_cancel_title))
            }
            CancelMode.FAIL -> {
                optionsAdapter.setHeaderTitle(getString(R.string.deliverer_failed_reason_title))
                optionsAdapter.setHeaderMessage(selectedDelivery?.parcelId ?: "")
            }
            CancelMode.TROUBLE_SHOOTING -> {
                optionsAdapter.setHeaderTitle(getString(R.string.deliverer_support_genericissue))
                optionsAdapter.setHeaderMessage(selectedDelivery?.parcelId ?: "")
            }
        }

        // Each reason becomes one row whose listener records the choice, so a later tap simply
        // replaces the earlier selection.
        val options = reasons.map { reason ->
            CancelOptionModel(
                mainText = reason.reasonText,
                type = reason.reason,
                listener = { selected ->
                    onReasonSelected(selected)
                })
        }.toMutableList()

        optionsAdapter.setData(options)
        // The whole list is redrawn after each bind.
        optionsAdapter.notifyDataSetChanged()
    }

    private fun onReasonSelected(option: CancelOptionModel) {
        selectedOption = option
        binding.confirmButton.isEnabled = true
    }


    /**
     * The value string is what travels in EXTRA_FROM_WHERE and is mapped back by fromValue.
     */
    enum class CancelMode(val value: String) {
        CANCEL("cancel"),
        FAIL("fail"),
        TROUBLE_SHOOTING("trouble_shooting");

        companion object {
            /**
             * Maps each value string to its constant, for example "trouble_shooting" to
             * TROUBLE_SHOOTING.
             */
            private val valueMap = values().associateBy(CancelMode::value)

            fun fromValue(value: String?) = valueMap[value] ?: FAIL
        }
    }

    companion object {
        internal const val TAG = "DeliveryCancelOrFail"
        private const val EXTRA_FROM_WHERE = "$TAG/EXTRA_FROM_WHERE"
        private const val EXTRA_RIDE_MODEL = "$TAG/EXTRA_RIDE_MODEL"
        private const val EXTRA_DELIVERY_RIDE = "$TAG/EXTRA_DELIVERY_RIDE"

        /**
         * Puts only the mode and ride, so a screen started this way has no delivery ride and
         * selectedDelivery is null.
         */
        fun createIntentCancel(
            context: Context,
            from: CancelMode,
            rideModel: RideModel? = null
        ): Intent {
            return Intent(context, DeliveryCancelOrFailActivity::class.java).apply {
                putExtra(EXTRA_FROM_WHERE, from.value)
                putExtra(EXTRA_RIDE_MODEL, rideModel)
            }
        }

        /**
         * Puts the mode, delivery ride and ride; either model may be null, and each branch of the
         * activity checks for that before using them.
         */
        fun createIntentFail(
            context: Context,
            from: CancelMode,
            deliveryRide : DeliveryRideModel ? =null,
            rideModel: RideModel?=null
        ): Intent {
            return Intent(context, DeliveryCancelOrFailActivity::class.java).apply {
                putExtra(EXTRA_FROM_WHERE, from.value)
                putExtra(EXTRA_DELIVERY_RIDE, deliveryRide)
                putExtra(EXTRA_RIDE_MODEL, rideModel)
            }
        }

    }
}
