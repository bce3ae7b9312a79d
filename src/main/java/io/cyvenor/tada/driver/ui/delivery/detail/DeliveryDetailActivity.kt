/*
 * Shows the stops of one delivery ride for its current phase and lets the driver accept or skip an
 * offered job, or cancel a ride in progress. The ride, the optional ride model and the entry point
 * arrive as intent extras and are read lazily. onCreate sets the title and buttons, attaches the
 * adapter and observes the view model before asking it for parcel types. Each parcel-type result
 * rebuilds the list for the ride's phase and pushes it into the adapter. The accept and skip
 * buttons end the screen with RESULT_OK or RESULT_CANCELED.
 */
package io.cyvenor.tada.driver.ui.delivery.detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.bank.display.PreferenceStore
import app.bank.display.SpacingItemDecoration
import app.ui.binding.JobDetailBinding
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import app.compose.util.PriceFormatter
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DeliveryPhase
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.delivery.DeliveryCancelOrFailActivity
import io.cyvenor.tada.driver.ui.delivery.DeliveryViewModel
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import javax.inject.Inject
import app.delivery.ParcelTypeDomainModel

/**
 * Acts as the adapter's PhoneClickListener, so tapping a phone number in any row calls back into
 * onPhoneTextClicked.
 */
class DeliveryDetailActivity : DeliveryDetailBaseActivity(), DeliveryDetailAdapter.PhoneClickListener {
    @Inject
    lateinit var priceFormatter: PriceFormatter

    @Inject
    lateinit var preference: PreferenceStore

    private val viewModel by viewModels<DeliveryViewModel>()

    /**
     * Inflated on first access, which is setContentView in onCreate, so every later view lookup
     * uses the same instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        JobDetailBinding.inflate(layoutInflater)
    }

    /**
     * The phase and region are captured when setupRecyclerView first touches the adapter, and they
     * are not refreshed afterwards.
     */
    private val adapter by lazy {
        DeliveryDetailAdapter(this, deliveryRide?.deliveryPhase, viewModel.region)
    }

    /**
     * If this extra or its phase is null, no title is set and updateDeliveryList reaches its
     * throwing else branch once parcel types arrive.
     */
    private val deliveryRide by lazy {
        intent.getParcelableExtra<DeliveryRideModel?>(EXTRA_DELIVERY_RIDE)
    }

    /**
     * Only createIntentInuse supplies this, so it is null when the screen is opened from a job
     * card; only the cancel flow reads it.
     */
    private val rideModel by lazy {
        intent.getParcelableExtra<RideModel?>(EXTRA_RIDE_MODEL)
    }

    /**
     * Re-reads the extra on each access; a missing or unknown value resolves to INUSE.
     */
    private val fromWhere: FromWhere
        get() = FromWhere.fromValue(intent.getStringExtra(EXTRA_FROM_WHERE))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        showActionBar()

        keepScreenOn()

        configureViews()
        setupRecyclerView()
        setUpButtonListeners()
        observeViewModel()

        // The list stays empty until this fetch delivers parcel types through the response
        // observed in observeViewModel.
        viewModel.fetchDeliveryParcelType()
    }

    override fun onPhoneTextClicked(item: DeliveryDetailUiModel) {
        val phoneNumber = item.phoneNumber

        // Rows without a number do nothing; ACTION_DIAL only opens the dialer with the number
        // filled in.
        if (phoneNumber != null) {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)))
        }
    }

    private fun configureViews() {
        when (deliveryRide?.deliveryPhase) {
            DeliveryPhase.PICKUP -> binding.titleText.text = getString(R.string.new_pickups)
            DeliveryPhase.TRANSFER -> binding.titleText.text = getString(R.string.information_transit)
            DeliveryPhase.DROPOFF -> binding.titleText.text = getString(R.string.new_deliveries)
            DeliveryPhase.RETURN -> binding.titleText.text = getString(R.string.new_returns)
            else -> {}
        }

        when (fromWhere) {
            // Also launches ReceivingActivity on top of this screen whenever hiringProgram is set,
            // each time configureViews runs.
            FromWhere.JOBCARD -> {
                binding.cancelButton.hide()
                binding.JobCardButtonLayout.show()
                if (preference.hiringProgram) {
                    startActivity(
                        ReceivingActivity.createIntent(this, isReceiving = true),
                    )
                }
            }
            FromWhere.INUSE -> {
                binding.ButtonWrapperLayout.hide()
                // A null phase also counts as not TRANSFER, so cancelling stays visible in that
                // case.
                binding.cancelButton.visibility = if (deliveryRide?.deliveryPhase != DeliveryPhase.TRANSFER) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    private fun setUpButtonListeners() {
        binding.normalSkipButton.setOnSafeClickListener(::onSkipClicked)
        binding.normalAcceptButton.setOnSafeClickListener(::onNormalAcceptClicked)
        binding.sdAccepButton.setOnSafeClickListener(::onSdAcceptClicked)
        binding.cancelButton.setOnSafeClickListener(::onCancelClicked)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(margin = 16))
    }

    /**
     * Both accept buttons return the same RESULT_OK, so the caller cannot tell them apart.
     */
    private fun onNormalAcceptClicked(v: View?) {
        setResult(RESULT_OK)
        finish()
    }

    private fun onSdAcceptClicked(v: View?) {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Opens the cancel screen without finishing this one; the result code is left unchanged.
     */
    private fun onCancelClicked(v: View?) {
        startActivity(
            DeliveryCancelOrFailActivity.createIntentCancel(
                this,
                DeliveryCancelOrFailActivity.CancelMode.CANCEL,
                rideModel,
            ),
        )
    }

    /**
     * Skipping returns RESULT_CANCELED, the same code a back press leaves by default.
     */
    private fun onSkipClicked(v: View?) {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun onDeliveryTagsChanged(parcelTypes: List<ParcelTypeDomainModel>) {
        updateDeliveryList(parcelTypes)
    }

    private fun observeViewModel() {
        viewModel.getDeliveryTagResponse().observe(this) { parcelTypes ->
            onDeliveryTagsChanged(parcelTypes)
        }
    }

    private fun updateDeliveryList(parcelTypes: List<ParcelTypeDomainModel>) {
        // Pickup and return build rows from deliveryLocations and also pass the phase, dropoff
        // uses deliveries, and transfer uses warehouses formatted without parcel types.
        val items = when (deliveryRide?.deliveryPhase) {
            DeliveryPhase.PICKUP, DeliveryPhase.RETURN -> deliveryRide
                ?.deliveryLocations
                ?.map { location ->
                    DeliveryDetailUiModel.fromDeliveryLocationResponse(
                        target = location,
                        parcelTypes = parcelTypes,
                        deliveryPhase = deliveryRide?.deliveryPhase,
                        context = context,
                        priceFormatter = priceFormatter,
                    )
                }
            DeliveryPhase.DROPOFF -> deliveryRide
                ?.deliveries
                ?.map { delivery ->
                    DeliveryDetailUiModel.fromDelivery(
                        target = delivery,
                        parcelTypes = parcelTypes,
                        context = context,
                        priceFormatter = priceFormatter,
                    )
                }
            DeliveryPhase.TRANSFER -> deliveryRide
                ?.warehousesArrivalConfirmNeeded
                ?.map { warehouse ->
                    DeliveryDetailUiModel.fromWarehouse(warehouse, priceFormatter)
                }
            else -> throw IllegalStateException("unexpected delivery phase")
        }

        // A null source list leaves the adapter's previous rows in place while the count shows 0;
        // three deliveries give "3" to jobs_available.
        items?.let { adapter.setData(it) }
        binding.itemCountText.text = getString(R.string.jobs_available, (items?.size ?: 0).toString())
    }

    /**
     * Maps the string stored in EXTRA_FROM_WHERE to the entry point that decides which buttons
     * configureViews shows.
     */
    enum class FromWhere(val value: String) {
        JOBCARD("jobcard"),
        INUSE("inuse"),
        ;

        companion object {
            private val valuesByKey =
                values().associateBy {
                    it.value
                }

            /**
             * "jobcard" gives JOBCARD, while null or any unlisted string gives INUSE.
             */
            fun fromValue(value: String?) = valuesByKey[value] ?: INUSE
        }
    }

    companion object {
        private const val EXTRA_FROM_WHERE = "EXTRA_FROM_WHERE"
        private const val EXTRA_DELIVERY_RIDE = "EXTRA_DELIVERY_RIDE"
        private const val EXTRA_RIDE_MODEL = "EXTRA_RIDE_MODEL"

        const val JOB_CARD_DETAIL = 100

        /**
         * Passes the ride model that the cancel flow needs; `from` decides which buttons appear.
         */
        fun createIntentInuse(
            context: Context,
            deliveryRideModel: DeliveryRideModel? = null,
            rideModel: RideModel? = null,
            from: FromWhere,
        ): Intent {
            return Intent(context, DeliveryDetailActivity::class.java).apply {
                putExtra(EXTRA_DELIVERY_RIDE, deliveryRideModel)
                putExtra(EXTRA_RIDE_MODEL, rideModel)
                putExtra(EXTRA_FROM_WHERE, from.value)
            }
        }

        /**
         * Carries no ride model, so a cancel started from this screen would pass null.
         */
        fun createIntentJobCard(
            context: Context,
            deliveryRideModel: DeliveryRideModel? = null,
            from: FromWhere,
        ): Intent {
            return Intent(context, DeliveryDetailActivity::class.java).apply {
                putExtra(EXTRA_DELIVERY_RIDE, deliveryRideModel)
                putExtra(EXTRA_FROM_WHERE, from.value)
            }
        }
    }
}
