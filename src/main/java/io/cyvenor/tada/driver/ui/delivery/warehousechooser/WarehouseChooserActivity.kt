/*
 * Lets the driver pick a warehouse for a ride and returns the chosen warehouse, with a computed
 * route, to the caller. The ride and warehouse list arrive as extras set by createIntent, and the
 * list is shown with duplicates removed. A tap flows from the adapter's event publisher through
 * handleEvent and chooseWarehouse to a location request. A location fix triggers
 * viewModel.createRoute, whose route LiveData is watched by RouteObserver, which either calls
 * finishWithResult or falls back to DeliveryActivity. Input extras use ARGS_ keys, while the
 * result uses the EXTRA_ constants.
 */
package io.cyvenor.tada.driver.ui.delivery.warehousechooser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.bank.display.SpacingItemDecoration
import logging.Logger
import app.ui.binding.WarehouseListBinding
import app.ui.finishOnCancel
import com.google.android.gms.maps.model.LatLng
import io.cyvenor.tada.driver.core.common.AutoDisposable
import config.addTo
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RoutePolyLineResponse
import io.cyvenor.tada.driver.model.response.Warehouse
import io.cyvenor.tada.driver.ui.delivery.DeliveryActivity

class WarehouseChooserActivity : WarehouseChooserBaseActivity() {

    companion object {
        const val EXTRA_RIDE = "EXTRA_RIDE"
        const val EXTRA_WAREHOUSE_CHOSEN = "EXTRA_WAREHOUSE_CHOSEN"
        const val EXTRA_ROUTE = "EXTRA_ROUTE"

        fun createIntent(context: Context, ride: RideModel, warehouses: ArrayList<Warehouse>): Intent {
            return Intent(context, WarehouseChooserActivity::class.java).apply {
                putExtra("ARGS_RIDE", ride)
                putParcelableArrayListExtra("ARGS_WAREHOUSE_LIST", warehouses)
            }
        }

        private fun WarehouseChooserActivity.loadWarehouses(): ArrayList<Warehouse> {
            // A missing list extra yields an empty list, so the screen shows zero places instead
            // of failing.
            return intent.getParcelableArrayListExtra<Warehouse>("ARGS_WAREHOUSE_LIST")
                ?: arrayListOf()
        }

        private fun WarehouseChooserActivity.handleEvent(event: WarehouseChooserEvent) {
            when (event) {
                is WarehouseChooserEvent.OnSelectClick -> chooseWarehouse(event.warehouse)
            }
        }

        /**
         * A location failure does not finish this activity; it only starts DeliveryActivity.
         */
        private fun WarehouseChooserActivity.onLocationFailed() {
            Logger.e("Warehouse> Failed to get current location. Please try again or check if the app has right permission.")
            startActivity(DeliveryActivity.createIntent(this, true))
        }

        private fun WarehouseChooserActivity.createRouteAtLocation(
            ride: RideModel,
            warehouse: Warehouse,
            lat: Double,
            lng: Double,
            accuracy: Float,
            bearing: Float,
            time: Long
        ) {
            // Only the coordinates are used; accuracy, bearing and time are accepted to match the
            // location callback but are not passed on.
            viewModel.createRoute(ride.id, LatLng(lat, lng), warehouse)
        }
    }

    private lateinit var ride: RideModel

    private val binding: WarehouseListBinding by lazy(LazyThreadSafetyMode.NONE) {
        WarehouseListBinding.inflate(layoutInflater)
    }

    private val viewModel: WarehouseChooserViewModel by viewModels()
    private val disposables = AutoDisposable()
    /**
     * Read on first access, which happens in setupWarehouseList.
     */
    private val warehouses: ArrayList<Warehouse> by lazy { loadWarehouses() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Bound before any subscription is attached with addTo in setupWarehouseList.
        disposables.bindTo(lifecycle)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        readRideArgument()
        setupWarehouseList()
        observeRoute()
    }

    private fun requestLocationAndCreateRoute(ride: RideModel, warehouse: Warehouse) {
        getCurrentLocation(
            this,
            { onLocationFailed() },
            { lat: Double, lng: Double, accuracy: Float, bearing: Float, time: Long ->
                createRouteAtLocation(ride, warehouse, lat, lng, accuracy, bearing, time)
            }
        )
    }

    private fun readRideArgument() {
        try {
            ride = intent.getParcelableExtra("ARGS_RIDE") ?: throw IllegalArgumentException()
        } catch (e: IllegalArgumentException) {
            Logger.e("Warehouse> WarehouseChooser screen requires valid ride id.")
            // After finishOnCancel, onCreate still goes on to set up the list and the observer,
            // and ride stays unset in that case.
            finishOnCancel()
        }
    }

    private fun setupWarehouseList() {
        // Duplicates by id keep their first occurrence, and the count text uses the reduced size:
        // ids 1, 2, 1 give two rows and "2".
        val distinctWarehouses = warehouses.distinctBy { it.id }
        val warehouseAdapter = WarehouseAdapter(distinctWarehouses).apply {
            eventPublisher
                .subscribe { event -> this@WarehouseChooserActivity.handleEvent(event) }
                .addTo(disposables)
        }
        showActionBar()
        binding.itemCountText.text = getString(R.string.total_x_places, distinctWarehouses.size.toString())
        binding.warehouseList.apply {
            addItemDecoration(SpacingItemDecoration(16, false))
            adapter = warehouseAdapter
        }
    }

    private fun observeRoute() {
        // No views are passed to the vararg, so only the activity's progress indicator is toggled
        // while the route loads.
        viewModel.route.observe(
            this, RouteObserver(
                true,
                this@WarehouseChooserActivity,
                activity = this@WarehouseChooserActivity
            )
        )
    }

    private fun chooseWarehouse(warehouse: Warehouse) {
        requestLocationAndCreateRoute(ride, warehouse)
    }

    /**
     * Called by RouteObserver on a successful route. The result carries the ride read at startup
     * along with the chosen warehouse and route.
     */
    fun finishWithResult(warehouse: Warehouse, route: RoutePolyLineResponse) {
        val intent = Intent()
        intent.putExtra(EXTRA_RIDE, ride)
        intent.putExtra(EXTRA_WAREHOUSE_CHOSEN, warehouse)
        intent.putExtra(EXTRA_ROUTE, route)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
