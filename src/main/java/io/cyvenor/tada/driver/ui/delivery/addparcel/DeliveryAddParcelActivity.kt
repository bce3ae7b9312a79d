/*
 * Shows an add-parcel form whose confirm button looks up the typed parcel id through the key-in
 * view model and, when the lookup succeeds, keys the result in at most once per lookup. The
 * transfer type from the intent decides which fields are visible and which update keyIn sends.
 * Warehouse screens load the warehouse list on create and store the chosen warehouse as the next
 * default. The lookupKeyedIn flag, saved in the state bundle, keeps a replayed lookup result from
 * being keyed in again after recreation. The location search fragment is shown in a container and
 * reports back through closeFragment.
 */
package io.cyvenor.tada.driver.ui.delivery.addparcel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import app.bank.display.PreferenceStore
import app.compose.util.PriceFormatter
import app.delivery2.DeliveryDestination
import app.driver.api.ResourceStatus
import app.models2.LocationInfoModel
import app.ui.binding.AddParcelBinding
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.param.DeliveryKeyInUpdateParam
import io.cyvenor.tada.driver.model.response.Delivery
import io.cyvenor.tada.driver.model.response.Warehouse
import io.cyvenor.tada.driver.ui.delivery.DeliveryAddParcelView
import io.cyvenor.tada.driver.ui.delivery.LocationSearchFragment
import io.cyvenor.tada.driver.ui.delivery.keyin.DeliveryKeyInViewModel
import javax.inject.Inject

/**
 * Add-parcel form opened from the key-in list for one transfer type. The parcel id is looked up
 * as a schedulable delivery, which is then keyed in: a delivery with the receiver's phone, address
 * (chosen in the hosted [LocationSearchFragment]) and COD price, a warehouse transfer with the
 * chosen target warehouse. The screen closes once the update succeeds.
 */
class DeliveryAddParcelActivity : DeliveryAddParcelBaseActivity(), DeliveryAddParcelView {

    @Inject lateinit var priceFormatter: PriceFormatter

    @Inject lateinit var preference: PreferenceStore

    private val binding: AddParcelBinding by lazy(LazyThreadSafetyMode.NONE) {
        AddParcelBinding.inflate(layoutInflater)
    }

    private val viewModel: DeliveryKeyInViewModel by viewModels()

    private val regionConfiguration: RegionConfiguration by lazy {
        // With no stored region the configuration falls back to SINGAPORE.
        preference.region?.let { RegionConfiguration.fromCode(it) } ?: RegionConfiguration.SINGAPORE
    }

    /**
     * first() throws when the region's currency list is empty, and initViews reads this on create,
     * so every region must have at least one currency.
     */
    private val currency by lazy { viewModel.getCurrencyList(regionConfiguration).first() }

    /**
     * Replaced by each warehouse list emission; keyIn indexes it by spinner position, so it must
     * keep the same order as the spinner adapter.
     */
    private var warehouses: List<Warehouse> = emptyList()

    private val transferType: DeliveryDestination by lazy {
        // A missing extra, or one that is not a DeliveryDestination, falls back to DELIVERY.
        intent.getSerializableExtra(EXTRA_TRANSFER_TYPE) as? DeliveryDestination
            ?: DeliveryDestination.DELIVERY
    }

    /**
     * The receiver location last chosen in the search fragment; null until one is chosen.
     */
    private var receiverLocation: LocationInfoModel? = null

    /**
     * True once the current lookup result has been keyed in; kept across recreation.
     */
    private var lookupKeyedIn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before the observers are attached, so a lookup result the LiveData replays to
        // the new observer is not keyed in a second time.
        lookupKeyedIn = savedInstanceState?.getBoolean(STATE_LOOKUP_KEYED_IN) ?: false
        setContentView(binding.root)
        showActionBar()
        initViews()
        setClickListeners()
        observeViewModel()
        if (transferType == DeliveryDestination.WAREHOUSE) {
            viewModel.getWarehouseList(regionConfiguration.code, true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_LOOKUP_KEYED_IN, lookupKeyedIn)
    }

    private fun initViews() = with(binding) {
        // The receiver fields belong to deliveries; warehouse transfers pick a warehouse instead.
        if (transferType == DeliveryDestination.DELIVERY) {
            deliveryGroup.show()
            warehouseView.hide()
        } else {
            deliveryGroup.hide()
            warehouseView.show()
        }
        // The search container stays hidden until the address button opens it.
        fragmentContainerView.hide()
        codCurrencySelector.text = currency.code
    }

    private fun setClickListeners() {
        binding.receiverAddressButton.setOnSafeClickListener { openLocationSearch() }
        binding.confirmButton.setOnSafeClickListener {
            val parcelId = binding.parcelIdEdit.text.trim()
            if (parcelId.isNotEmpty()) {
                // Cleared so the SUCCESS of this new lookup is keyed in; a blank id sends no
                // request.
                lookupKeyedIn = false
                viewModel.showSchedulableByParcelId(parcelId)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.warehouses.observe(this) { list ->
            warehouses = list.orEmpty()
            binding.warehouseListSpinner.adapter =
                ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, warehouses.map { it.name })
            // indexOfFirst gives -1 when the stored id is not in the list, and the spinner then
            // keeps its default; a stored id matching the third warehouse selects index 2.
            val cached = warehouses.indexOfFirst { it.id == preference.lastTargetWarehouseId }
            if (preference.isLastTargetWarehouseCached && cached >= 0) {
                binding.warehouseListSpinner.setSelection(cached)
            }
            if (warehouses.isEmpty()) binding.warehouseListErrorText.show() else binding.warehouseListErrorText.hide()
        }
        viewModel.schedulableDeliveryResponse.observe(this) { resource ->
            if (resource.status == ResourceStatus.LOADING) showProgress() else hideProgress()
            val delivery = resource.data
            // The flag is cleared on LOADING and set before keyIn, so each lookup is keyed in on
            // its first SUCCESS and any later re-emission of that result is ignored.
            if (resource.status == ResourceStatus.LOADING) lookupKeyedIn = false
            if (resource.status == ResourceStatus.SUCCESS && delivery != null && !lookupKeyedIn) {
                lookupKeyedIn = true
                keyIn(delivery)
            }
        }
        viewModel.updateDeliveryResponse.observe(this) { resource ->
            if (resource.status == ResourceStatus.LOADING) showProgress() else hideProgress()
            // Closing happens only when the update reports SUCCESS; an ERROR just hides the
            // progress and leaves the form open.
            if (resource.status == ResourceStatus.SUCCESS) finish()
        }
    }

    private fun keyIn(delivery: Delivery) {
        if (transferType == DeliveryDestination.WAREHOUSE) {
            // With an empty list or no selection nothing is sent, yet lookupKeyedIn is already
            // true, so the same result is not keyed in again until a new lookup.
            val warehouse = warehouses.getOrNull(binding.warehouseListSpinner.selectedItemPosition) ?: return
            // Saved so the next list load preselects this warehouse.
            preference.lastTargetWarehouseId = warehouse.id
            preference.isLastTargetWarehouseCached = true
            viewModel.confirmTransferOrder(delivery.id, warehouse.id)
        } else {
            // Without a chosen location, the name, coordinates and place id are sent as null while
            // the typed address text is still sent.
            val location = receiverLocation
            viewModel.updateDelivery(
                delivery.id,
                DeliveryKeyInUpdateParam(
                    userToName = null,
                    userToPhone = binding.receiverPhoneEdit.text,
                    locationToName = location?.name,
                    locationToAddress = binding.receiverAddressEdit.text,
                    locationToLat = location?.latitude,
                    locationToLng = location?.longitude,
                    locationToOutOfCity = binding.outOfCityCheck.isChecked,
                    locationToGooglePlaceId = location?._placeId,
                    priceParcel = binding.codEdit.text.toDoubleOrNull(),
                    priceParcelCurrency = currency.code
                )
            )
        }
    }

    private fun openLocationSearch() {
        // The container is shown before the replace so the fragment has a visible place to appear.
        binding.fragmentContainerView.show()
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainerView.id, LocationSearchFragment())
            .commit()
    }

    override fun closeFragment(location: LocationInfoModel?) {
        if (location != null) {
            receiverLocation = location
            // The text prefers formattedAddress, then address, then name, then an empty string; a
            // null location leaves the previous location and text as they were.
            binding.receiverAddressEdit.text = location.formattedAddress ?: location.address ?: location.name ?: ""
        }
        // Whatever fragment the container holds is removed, whether or not a location was chosen.
        supportFragmentManager.findFragmentById(binding.fragmentContainerView.id)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }
        binding.fragmentContainerView.hide()
    }

    companion object {
        private const val EXTRA_TRANSFER_TYPE = "extra_transfer_type"
        private const val STATE_LOOKUP_KEYED_IN = "state_lookup_keyed_in"

        /**
         * The type travels as a Serializable extra and is read back by the transferType lazy.
         */
        fun createIntent(context: Context, transferType: DeliveryDestination): Intent =
            Intent(context, DeliveryAddParcelActivity::class.java)
                .putExtra(EXTRA_TRANSFER_TYPE, transferType)
    }
}
