/*
 * Shows the payment step of a metered ride. Once the view model delivers the fetched ride, a toll
 * entry field and a two-column grid of payment tiles are built from it. Tapping a tile sends the
 * ride id, the entered toll and the chosen method to finishSGMeterRide, and the pay status in the
 * result decides the next screen. Back and the close icon cancel the current meter ride instead of
 * leaving directly, and progress is shown while any of the requests is loading.
 */
package io.cyvenor.tada.driver.ui.meterFinish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.compose.util.PriceFormatter
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.models.Currency
import app.models.OrderStatus
import app.ui.binding.PaymentMethodBinding4
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.component.KeyInFareView
import io.cyvenor.tada.driver.ui.meterpaybycash.MeterPayByCashActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingViewModel
import javax.inject.Inject
import spacing.GridSpacingItemDecoration

class MeterSGOrderPaymentActivity : MeterSGOrderPaymentBaseActivity() {

    companion object {
        /**
         * FLAG_ACTIVITY_SINGLE_TOP makes Android reuse an instance already at the top of the task
         * instead of stacking a second payment screen.
         */
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, MeterSGOrderPaymentActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }

    @Inject
    lateinit var priceFormatter: PriceFormatter

    private var paymentMethodAdapter: PaymentMethodAdapter? = null
    private val viewModel: ReceivingViewModel by viewModels()
    /**
     * Inflated on first access, which happens in setContentView in onCreate. NONE skips locking,
     * so the binding must only be touched from the main thread.
     */
    private val binding: PaymentMethodBinding4 by lazy(LazyThreadSafetyMode.NONE) {
        PaymentMethodBinding4.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        viewModel.currentMeterRides(false)
        showActionBar()
        setHomeIndicator(R.drawable.ic_close_white)
        // LiveData hands its latest value to a new observer, so a fetch result that arrived before
        // this call is still delivered once the activity is started.
        observeViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // When a current ride exists, the close icon requests cancellation and consumes the event.
        // The screen then waits for cancelMeterRide to succeed before finishing, and without a
        // ride the default handling applies.
        if (item.itemId == android.R.id.home) {
            currentRide?.let {
                viewModel.cancelMeterRide(it.id)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Same rule as the close icon: with a ride, back only requests cancellation and does not
        // leave by itself.
        currentRide?.let {
            viewModel.cancelMeterRide(it.id)
        } ?: kotlin.run {
            super.onBackPressed()
        }
    }

    /**
     * Latest toll from the key-in field. It stays 0.0 until the field reports a change, so paying
     * right away sends no toll.
     */
    private var additionalFare: Double = 0.0

    /**
     * Appends a view and an item decoration on every call, so it must run once per activity
     * instance or the toll field and the spacing would be duplicated.
     */
    private fun bindRide(ride: RideModel) {
        with(binding) {
            llAdditionalFares.addView(KeyInFareView(this@MeterSGOrderPaymentActivity).apply {
                setOnChangeListener { fare, checked -> updateAdditionalFare(fare, checked) }
                setViews(
                    priceFormatter,
                    getString(R.string.key_in_tolls),
                    0.0,
                    ride.currency ?: Currency.SGD
                )
            })
        }
        binding.rvPaymentMethod.layoutManager = GridLayoutManager(this, 2)
        binding.rvPaymentMethod.addItemDecoration(
            GridSpacingItemDecoration(
                this,
                R.dimen.margin_8,
                2,
                true
            )
        )
        // distinct keeps one tile per method, so a list holding CASH twice yields one CASH tile. A
        // missing product or a missing list falls back to cash alone.
        val availablePaymentMethods =
            ride.product?.availablePaymentMethods?.distinct() ?: listOf(PaymentMethods.CASH)

        // Each tile captures its own method and this ride, so a tap needs no lookup later.
        val list = availablePaymentMethods.map { methods ->
            PaymentMethodItem(methods.value) { payWithMethod(ride, methods) }
        }
        paymentMethodAdapter = PaymentMethodAdapter(list)
        binding.rvPaymentMethod.adapter = paymentMethodAdapter
    }

    private fun updateAdditionalFare(fare: Double, checked: Boolean) {
        // Each change overwrites the previous value rather than adding to it.
        additionalFare = fare
    }

    private fun payWithMethod(rideModel: RideModel, paymentMethods: PaymentMethods) {
        // A tap on a payment tile does nothing while the toll is negative, so negative values
        // never reach finishSGMeterRide.
        if (additionalFare >= 0.0) {
            viewModel.finishSGMeterRide(rideModel.id, additionalFare, paymentMethods)
        }
    }

    private fun observeViewModel() {
        viewModel.finishMeterRide.observe(this, Observer {
            it?.apply {

                when (status) {
                    // Progress is hidden on both outcomes, so after an error the tiles can be
                    // tapped again for another try.
                    ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                        hideProgress()
                    }
                    ResourceStatus.LOADING -> {
                        showProgress()
                    }
                }
                if (status == ResourceStatus.SUCCESS) {
                    data?.also { ride ->
                        val payStatus = ride.payStatus
                        // Only PAYING and PAID navigate, and any other pay status leaves the user
                        // on this screen.
                        if (payStatus == OrderStatus.PAYING.value) {
                            startActivity(MeterPayByECommerceMethodActivity.createIntent(this@MeterSGOrderPaymentActivity))
                        } else if (payStatus == OrderStatus.PAID.value) {
                            val receiving = ReceivingActivity.createIntent(this@MeterSGOrderPaymentActivity)
                            // Cash rides go to the cash screen and every other method goes to the
                            // receipt. The receiving screen is passed first to pushActivities,
                            // with the chosen screen after it.
                            val nextIntent = if (ride.payment == PaymentMethods.CASH) {
                                MeterPayByCashActivity.createIntent(
                                    this@MeterSGOrderPaymentActivity,
                                    ride
                                )
                            } else {
                                MeterECommerceReceiptActivity.createIntent(
                                    this@MeterSGOrderPaymentActivity,
                                    ride
                                )
                            }
                            pushActivities(receiving, nextIntent)
                        }
                    }
                }
            }
        })
        viewModel.cancelMeterRide.observe(this, Observer {
            it?.apply {
                when (status) {
                    ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                        hideProgress()
                    }
                    ResourceStatus.LOADING -> {
                        showProgress()
                    }
                }
                if (status == ResourceStatus.SUCCESS) {
                    // Closing happens here, not in the back handler, so an ERROR result leaves
                    // both the ride and the screen in place.
                    finish()
                }
            }
        })
        viewModel.fetchMeterRide.observe(this, Observer { e ->
            e?.getContentIfNotHandled()?.also { resource ->
                if (resource is Resource.ResourceSuccess) {
                    resource.dataModel?.also {
                        bindRide(it)
                    }
                }
            }
        })
    }

    private val currentRide: RideModel?
        get() {
            // Read fresh from LiveData on each access, so it is null until the view model sets a
            // current meter ride, and back then falls through to default handling.
            return viewModel.currentMeterRide.value
        }
}
