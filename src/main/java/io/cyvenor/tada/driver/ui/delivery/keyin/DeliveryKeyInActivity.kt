/*
 * Lets a driver review parcels keyed in for either a delivery or a warehouse transfer, and turn
 * them into a requested ride. On every resume it asks the view model for an active requested ride.
 * If there is one, it jumps to the wait screen. Otherwise it shows the delivery-or-warehouse
 * dialog (the first time) or refetches the key-in list for the type already chosen. The chosen
 * type in currentTransferType decides the fetch kind, how the list, totals and detail popup look,
 * and the phase sent when creating a ride. Four LiveData streams go through a local helper that
 * drives the host's progress indicator before handing each value on.
 */
package io.cyvenor.tada.driver.ui.delivery.keyin

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.TransitionManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import app.ui.binding.DeliveryInfoBinding
import app.ui.binding.KeyInParcelBinding
import app.dialog.DeliveryOrWarehouseDialog
import app.compose.util.PriceFormatter
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.param.RequestedRideCreateDto
import io.cyvenor.tada.driver.model.response.DeliveryKeyIn
import io.cyvenor.tada.driver.model.response.DeliveryKeyInResponse
import io.cyvenor.tada.driver.ui.delivery.DeliveryCreateRequestWaitActivity
import io.cyvenor.tada.driver.ui.delivery.addparcel.DeliveryAddParcelActivity
import io.cyvenor.tada.driver.ui.dialog.MessageDialog2
import javax.inject.Inject
import app.models.Currency
import app.bank.display.PreferenceStore
import app.delivery2.DeliveryDestination
import app.delivery2.UpdateKind
import app.ui.getDeliveryCurrencyByRegion
import app.ui.hide
import app.ui.logException
import app.ui.newDeliveryKeyInDetailPopUpWindowBuilder
import app.ui.setOnSafeClickListener
import app.ui.show

/**
 * Implements the adapter's item-click callback, so tapping a keyed-in row opens the detail popup
 * for that entry.
 */
class DeliveryKeyInActivity : DeliveryKeyInBaseActivity(),
    DeliveryKeyInAdapter.OnKeyInItemClickListener {

    /**
     * Supplies the user uuid sent with ride creation, the region code, and the
     * last-target-warehouse fields that are cleared when the warehouse list comes back empty.
     */
    @Inject lateinit var preference: PreferenceStore

    @Inject lateinit var priceFormatter: PriceFormatter

    /**
     * Set only by the DeliveryOrWarehouseDialog choice; readers that can run before a choice check
     * isInitialized, since reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var currentTransferType: DeliveryDestination

    /**
     * NONE mode is enough because the binding is only touched from UI callbacks; the first access
     * in onCreate inflates it.
     */
    private val binding: KeyInParcelBinding by lazy(LazyThreadSafetyMode.NONE) {
        KeyInParcelBinding.inflate(layoutInflater)
    }

    private val viewModel: DeliveryKeyInViewModel by viewModels()

    /**
     * Resolved once from the stored region. It feeds both the adapter and the fallback currency
     * used when a response carries no currency of its own.
     */
    private val regionConfiguration: RegionConfiguration by lazy { resolveRegion() }

    /**
     * Built on first use in initViews, which forces regionConfiguration to resolve first; this
     * activity is passed in both as the first and the last argument.
     */
    private val keyInAdapter: DeliveryKeyInAdapter by lazy { createKeyInAdapter() }

    /**
     * Null until a fetch has produced data, and while the latest Resource carries none; the
     * confirm dialog and the ride-creation observer both read it at click time.
     */
    private val keyInResponse: DeliveryKeyInResponse?
        get() = viewModel.fetchKeyInResponse.value?.data

    /**
     * DELIVERY maps to UPDATE_INFO and every other type to CONFIRM_TRANSFER. Reading it before a
     * type is chosen throws, so callers check isInitialized first.
     */
    private val fetchAction
        get() = if (currentTransferType == DeliveryDestination.DELIVERY) {
            UpdateKind.UPDATE_INFO
        } else {
            UpdateKind.CONFIRM_TRANSFER
        }

    /**
     * Observers are registered here, before onResume triggers the first active-ride fetch, so no
     * result is delivered without a listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
        initViews()
        setClickListeners()
        observeViewModel()
    }

    /**
     * Seeds both counters with "0" and the total title with the region currency code; the first
     * successful fetch overwrites them.
     */
    private fun initViews() = with(binding) {
        val currency = getDeliveryCurrencyByRegion(regionConfiguration)
        totalBoxTitle.text = getString(R.string.delivery_key_in_total_title, currency.code)

        keyInList.adapter = keyInAdapter
        parcelBoxContent.text = "0"
        totalBoxContent.text = "0"
    }

    @SuppressLint("CheckResult")
    private fun setClickListeners() {
        binding.addParcelButton.setOnSafeClickListener {
            // The type dialog can be dismissed with Back, leaving no type to add a parcel for.
            if (!::currentTransferType.isInitialized) return@setOnSafeClickListener
            val addParcelIntent = DeliveryAddParcelActivity.createIntent(this, currentTransferType)
            startActivity(addParcelIntent)
        }

        // The message shows the latest response count, or 0 when nothing has loaded. On confirm,
        // delivery and key-in ids are gathered from that same response, and the phase sent is 10
        // for DELIVERY and 5 for any other type.
        binding.confirmButton.setOnSafeClickListener {
            MessageDialog2(
                mContext = this,
                titleDialog = getString(R.string.delivery_confirm_create_ride_title),
                message = getString(R.string.delivery_confirm_create_ride_desc, keyInResponse?.count ?: 0),
                positiveButtonText = getString(R.string.delivery_confirm_create_ride_button),
                negativeButtonText = getString(R.string.word_cancel),
                positiveListener = {
                    val deliveries = keyInResponse?.deliveries?.map { it.id }
                    val deliveryKeyInList = keyInResponse?.deliveryKeyIn?.map { it.id }

                    viewModel.createRequestedRide(
                        param = RequestedRideCreateDto(
                            userId = preference.uuid,
                            deliveriesId = deliveries,
                            deliveriesKeyInId = deliveryKeyInList,
                            deliveryPhase = if (currentTransferType == DeliveryDestination.DELIVERY) { 10 } else { 5 }
                        )
                    )
                },
                negativeListener = { }
            ).show()
        }
    }

    /**
     * Runs on every return to this screen, including from the add-parcel screen. The active-ride
     * observer then refetches the list, so parcels added elsewhere show up here.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchActiveRequestedRide()
    }

    // Shows or hides the progress of the hosting BaseActivity and toggles the given views for Resource values
    private inline fun <T> LiveData<T>.observeResource(
        owner: LifecycleOwner,
        showProgress: Boolean = true,
        vararg views: View,
        crossinline onChanged: (T) -> Unit
    ) {
        // Null values are dropped. Progress is toggled only for Resource values whose owner
        // resolves to a BaseActivity. The given views are disabled during LOADING and re-enabled
        // on SUCCESS or ERROR. onChanged still receives every non-null value, LOADING included.
        observe(owner, Observer { value ->
            if (value == null) return@Observer
            if (showProgress && value is Resource<*>) {
                // A Fragment owner counts only when its host activity is a BaseActivity; any other
                // owner skips the progress handling.
                val baseActivity = when (owner) {
                    is BaseActivity -> owner
                    is Fragment -> if (owner.activity is BaseActivity) owner.activity as BaseActivity else null
                    else -> null
                }
                if (baseActivity != null) {
                    when (value.status) {
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            baseActivity.hideProgress()
                            views.forEach { it.isEnabled = true }
                        }
                        ResourceStatus.LOADING -> {
                            baseActivity.showProgress()
                            views.forEach { it.isEnabled = false }
                        }
                    }
                }
            }
            onChanged(value)
        })
    }

    private fun observeViewModel() {
        viewModel
            .getActiveRequestedRideResponse
            .observeResource(this) { resource ->
                if (resource.status != ResourceStatus.LOADING) {
                    val data = resource.data
                    // Only a non-error result that has a requestedRide leaves this screen. An
                    // ERROR, or no ride, falls through to the type dialog or a refetch, so a
                    // failed check still lets the driver go on.
                    if (resource.status != ResourceStatus.ERROR && data != null && data.requestedRide != null) {
                        // Before any type is chosen, DELIVERY is passed: the wait screen's own default.
                        val intent = DeliveryCreateRequestWaitActivity.createIntent(
                            this,
                            if (::currentTransferType.isInitialized) currentTransferType else DeliveryDestination.DELIVERY,
                            data.deliveryKeyInList,
                            data.requestedRide
                        )
                        // Clearing the task removes this screen from the back stack, so Back from
                        // the wait screen cannot return to a list that already has a ride.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                        startActivity(intent)
                    } else if (!::currentTransferType.isInitialized) {
                        // 처음 타입이 지정되지 않은 상태의 경우
                        DeliveryOrWarehouseDialog(
                            context = context,
                            onDeliverySelected = {
                                currentTransferType = DeliveryDestination.DELIVERY
                                viewModel.fetchKeyInMe(UpdateKind.UPDATE_INFO)
                            },
                            onWarehouseSelected = {
                                currentTransferType = DeliveryDestination.WAREHOUSE
                                viewModel.fetchKeyInMe(UpdateKind.CONFIRM_TRANSFER)
                            }
                        ).show()
                    } else {
                        // Same mapping as fetchAction: a type chosen earlier in this instance
                        // refetches with its matching kind on each resume.
                        if (currentTransferType == DeliveryDestination.WAREHOUSE) {
                            viewModel.fetchKeyInMe(UpdateKind.CONFIRM_TRANSFER)
                        } else {
                            viewModel.fetchKeyInMe(UpdateKind.UPDATE_INFO)
                        }
                    }
                }
            }

        // Only Success updates the screen; loading and error values affect nothing but the
        // progress indicator.
        viewModel
            .fetchKeyInResponse
            .observeResource(this) { resource ->
                if (resource is Resource.Success) {
                    // A cached result can arrive before a type has been chosen on this instance.
                    if (!::currentTransferType.isInitialized) return@observeResource
                    val data = resource.dataModel

                    // Confirm appears only when at least one key-in exists; a null or empty list
                    // hides it.
                    binding.confirmButton.visibility =
                        if (data.deliveryKeyIn != null && data.deliveryKeyIn.isNotEmpty()) View.VISIBLE else View.GONE

                    data.deliveryKeyIn?.let {
                        keyInAdapter.setData(currentTransferType, it)

                        // An empty warehouse list clears the cached last target warehouse, so the
                        // next transfer does not reuse a stale destination.
                        if (currentTransferType == DeliveryDestination.WAREHOUSE) {
                            with(preference) {
                                if (it.isEmpty()) {
                                    isLastTargetWarehouseCached = false
                                    lastTargetWarehouseId = null
                                }
                            }
                        }
                    }

                    binding.parcelBoxContent.text = data.count.toString()
                    // Prefers the currency named in the response price and falls back to the
                    // region currency when fromName gives null.
                    val currency = Currency.fromName(data.priceForReceiver?.currency)
                        ?: getDeliveryCurrencyByRegion(regionConfiguration)

                    binding.keyInSubtitleText.show()

                    // Animates the visibility and text changes made in the block below.
                    TransitionManager.beginDelayedTransition(binding.root)

                    with(binding) {
                        if (this@DeliveryKeyInActivity
                            .currentTransferType == DeliveryDestination.DELIVERY) {
                            keyInSubtitleText.text = getString(R.string.delivery_key_in_subtitle_text)
                            totalBoxGroupByTransferType.show()
                            totalBoxTitle.text = getString(
                                R.string.delivery_key_in_total_title,
                                currency.code
                            )
                            // For example, a price of 5000 in the resolved currency is shown
                            // through priceFormatter; a missing price shows "0".
                            totalBoxContent.text =
                                data.priceForReceiver?.let { price ->
                                    priceFormatter.applyCurrencyFormat(price.value, currency)
                                } ?: "0"
                        } else {
                            keyInSubtitleText.text = getString(R.string.warehouse_key_in_subtitle_text)
                            // Warehouse transfers have no receiver total, so the whole total group
                            // is hidden instead of zeroed.
                            totalBoxGroupByTransferType.hide()
                        }
                    }
                }
            }

        // A created ride opens the wait screen with the current response and the returned ride
        // data, again clearing the task.
        viewModel
            .createRequestedRideResponse
            .observeResource(this) { resource ->
                val data = resource.data
                if (resource.status == ResourceStatus.SUCCESS && data != null) {
                    val intent = DeliveryCreateRequestWaitActivity.createIntent(
                        this,
                        currentTransferType,
                        keyInResponse,
                        data
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                    startActivity(intent)
                }
            }

        // After a successful delete the list is refetched with the kind for the current type;
        // before a type is chosen nothing is refetched.
        viewModel
            .deleteKeyInResponse
            .observeResource(this) { resource ->
                if (resource.status == ResourceStatus.SUCCESS && ::currentTransferType.isInitialized) {
                    viewModel.fetchKeyInMe(fetchAction)
                }
            }
    }

    /**
     * The builder may return null, in which case no popup is shown; any exception while building
     * or binding is logged and not rethrown.
     */
    override fun onKeyInItemClick(keyIn: DeliveryKeyIn) {
        if (keyIn == null) return

        try {
            val pair = newDeliveryKeyInDetailPopUpWindowBuilder()
                .onDeleteClickListener { deleteKeyIn(keyIn) }
                .createPopUpWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            pair?.let {
                val (popUp, popUpBinding) = it
                bindDetailPopup(popUpBinding, keyIn)

                // Full-screen popup anchored to the bottom of the root view.
                popUp.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
            }
        } catch (e: Exception) {
            logException(e)
        }
    }

    private fun bindDetailPopup(popUpBinding: DeliveryInfoBinding, keyIn: DeliveryKeyIn) {
        // Falls back to KHR when the delivery names no currency, unlike the totals, which fall
        // back to the region currency.
        val currency = Currency.fromName(keyIn.delivery?.priceForReceiver?.currency) ?: Currency.KHR

        if (currentTransferType == DeliveryDestination.DELIVERY) {
            popUpBinding.deliveryTypeLayout.show()
            popUpBinding.transferTypeLayout.hide()

            popUpBinding.deliveryTypeParcelIdContentText.text = keyIn.delivery?.parcelId
            popUpBinding.codTitleText.text =
                getString(R.string.delivery_key_in_cod_price_title, currency.code)
            popUpBinding.codContentText.text =
                keyIn.delivery?.priceForReceiver?.let { price ->
                    priceFormatter.applyCurrencyFormat(price.value, currency)
                }
            popUpBinding.phoneContentText.text = keyIn.delivery?.userToInfo?.phoneWithoutRegion
            // Uses the full destination address when present, otherwise the plain location
            // address.
            popUpBinding.addressContentText.text =
                keyIn.delivery?.locationToFullAddress ?: keyIn.delivery?.locationTo?.address
        } else {
            popUpBinding.deliveryTypeLayout.hide()
            popUpBinding.transferTypeLayout.show()

            popUpBinding.transferTypeParcelIdContentText.text = keyIn.delivery?.parcelId
            popUpBinding.transferTypeWarehouseToContentText.text =
                keyIn.delivery?.warehouseTarget?.name
        }
    }

    /**
     * Only starts the delete; the refetch happens in the deleteKeyInResponse observer once it
     * succeeds.
     */
    private fun deleteKeyIn(keyIn: DeliveryKeyIn) {
        viewModel.deleteKeyIn(keyIn.id)
    }

    /**
     * With no stored region code, SINGAPORE is used.
     */
    private fun resolveRegion(): RegionConfiguration =
        preference.region?.let { RegionConfiguration.fromCode(it) } ?: RegionConfiguration.SINGAPORE

    private fun createKeyInAdapter(): DeliveryKeyInAdapter =
        DeliveryKeyInAdapter(this, regionConfiguration, this)

    companion object {
        // Carries no extras; the transfer type is chosen on this screen through the dialog.
        fun createIntent(context: Context): Intent =
            Intent(context, DeliveryKeyInActivity::class.java)
    }
}
