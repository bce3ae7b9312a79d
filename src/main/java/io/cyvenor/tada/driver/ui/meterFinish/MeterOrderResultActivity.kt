/*
 * Shows the fare summary at the end of a metered ride, lets the driver edit the toll and extra
 * fees and mark a cash ride as unpaid, then submits the fees and moves to the next screen.
 * onCreate builds the fee rows from the ride already held by the ReceivingViewModel, wires the
 * listeners, and observes three LiveData streams. tollFee and etcFee start from the ride's values
 * and are overwritten by the fee rows' change callbacks, while unpaid follows the checkbox.
 * Confirm sends the fees. The update result then requests a cash payment, opens a confirmation
 * screen or opens a payment screen, and a successful payment rebuilds the task stack.
 */
package io.cyvenor.tada.driver.ui.meterFinish

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.compose.util.PriceFormatter
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.models.Currency
import app.ui.base.BaseActivity
import app.ui.binding.FareSummaryBinding
import app.ui.hide
import app.ui.isBikeVN
import app.ui.isStreetHailing
import app.ui.setOnSafeClickListener
import app.ui.show
import app.ui.toPaymentMethodDrawable
import com.prisania.easiway.ewsharedlibrary.Models.AdditionalFare
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import com.jakewharton.rxbinding2.widget.checkedChanges
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.component.AdditionalFareView2
import io.cyvenor.tada.driver.ui.component.MvlCheckBox
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton
import io.cyvenor.tada.driver.ui.meterpaybycash.MeterPayByCashActivity
import io.cyvenor.tada.driver.ui.orderresultconfirm.OrderResultConfirmActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE

class MeterOrderResultActivity : MeterOrderResultBaseActivity() {

    @Inject
    lateinit var priceFormatter: PriceFormatter

    companion object {
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, MeterOrderResultActivity::class.java)
            // CLEAR_TASK together with NEW_TASK clears the existing task, so this screen becomes
            // its root and Back cannot return to the earlier ride screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

    }

    /**
     * Written by the checkbox subscription in bindListeners and passed to the next screen once the
     * fee update succeeds.
     */
    private var unpaid = false


    private val disposables = CompositeDisposable()

    /**
     * Both fees start from the ride in setupAdditionalFares, change through updateFee, and are
     * sent by the confirm button.
     */
    private var tollFee = 0.0
    private var etcFee = 0.0


    private val viewModel by viewModels<ReceivingViewModel>()
    private val binding by lazy(NONE) { FareSummaryBinding.inflate(layoutInflater) }
    /**
     * Null until the view model holds a ride, so anything that reads it during onCreate does
     * nothing if the ride has not loaded yet.
     */
    private fun getCurrentRide() = viewModel.currentMeterRide.value

    @SuppressLint("CheckResult")
    private fun bindListeners() {

        binding.run {
            btnConfirm.setOnSafeClickListener {
                // With no loaded ride, the click sends nothing.
                val ride = getCurrentRide() ?: return@setOnSafeClickListener
                viewModel.updateMeterRideFee(ride.id, tollFee, etcFee)
            }
        }
        // checkedChanges emits the current checked state on subscribe, so unpaid matches the box
        // right away.
        binding.unpaidCheckBox
                .checkedChanges()
                .subscribe { unpaid = it }
    }


    private fun setupAdditionalFares() {

        binding.run {
            val ride = getCurrentRide()
            if (ride != null) {
                bindRide(ride)
                val currency = ride.currency ?: Currency.SGD
                tollFee = ride.tollFee
                etcFee = ride.etcFee

                // The type numbers here are the same ones updateFee tests, so each row's edits
                // land in the matching fee field.
                val fares: ArrayList<Pair<AdditionalFare, Double?>> =
                        arrayListOf(
                                AdditionalFare(2) to ride.tollFee,
                                AdditionalFare(999) to ride.etcFee
                        )
                fares.forEach { pair ->
                    val fareView = AdditionalFareView2(context).also {
                        it.setOnChangeListener { newPrice, _ ->

                            updateFee(pair, newPrice)

                        }
                        // The pair's second value is passed in as the row's starting price.
                        it.setViews(priceFormatter, pair.first, currency, false, null, pair.second, ride.regionModel)
                    }
                    llAdditionalFares.addView(fareView)
                }

                val discount = ride.discount?.toDouble()
                // A discount row is added only when the discount is present and nonzero. It has no
                // change listener, so it never alters the submitted fees.
                if (discount != null && discount != 0.0) {

                    val discountView = AdditionalFareView2(context).also {
                        it.setOffViews(priceFormatter, currency, discount, getString(R.string.driver_meter_tada_discount), isShowMinus = true)
                    }

                    llAdditionalFares.addView(discountView)


                }

            }

        }


    }

    /**
     * Routes an edited price to a field by fare type. For example, setting the type-2 row to 3.5
     * makes tollFee 3.5, and any other type is ignored.
     */
    private fun updateFee(pair: Pair<AdditionalFare, Double?>, x: Double) {
        when {
            pair.first.type == 2 -> tollFee = x
            pair.first.type == 999 -> etcFee = x
        }
    }

    private fun bindRide(ride: RideModel) {

        binding.run {

            // Falls back to SGD when the ride carries no currency.
            val currency = ride.currency ?: Currency.SGD
            tvRideFare.text = priceFormatter.applyPriceFormat(ride.ridePrice, currency)

            // Bike rides show a note and hide the editable fee list.
            if (ride.isBikeVN()) {
                tvDescBikeWithoutFee.show()
                svAdditionalFares.hide()
            } else {
                tvDescBikeWithoutFee.hide()
                svAdditionalFares.show()
            }

            ride.paymentMethod?.let {
                binding.ivPaymentMethod.setImageDrawable(it.toPaymentMethodDrawable(this@MeterOrderResultActivity, true))
                ivPaymentMethod.show()
            } ?: kotlin.run {
                ivPaymentMethod.hide()
            }

            // The unpaid controls appear only for a non-street-hail cash ride that has a payment
            // method set.
            if (ride.paymentMethod != null && !ride.isStreetHailing() && ride.payment == PaymentMethods.CASH) {
                show(vUnpaidDivider, unpaidText, unpaidCheckBox)
            } else {
                hide(vUnpaidDivider, unpaidText, unpaidCheckBox)
            }

        }

    }

    // Observes non-null values; for resources it can also toggle the base activity's progress and the given views.
    private inline fun <T> LiveData<T>.observeWithProgress(
            owner: LifecycleOwner,
            showProgress: Boolean,
            vararg views: View,
            crossinline onChanged: (T & Any) -> Unit
    ) {
        // Null values are skipped entirely and never reach onChanged.
        observe(owner, Observer { value ->
            if (value != null) {
                if (showProgress && value is Resource<*>) {
                    // Progress is toggled only when the owner is a BaseActivity or a fragment
                    // hosted in one. In every other case onChanged still runs.
                    val baseActivity = when (owner) {
                        is BaseActivity -> owner
                        is Fragment -> owner.activity as? BaseActivity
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
            }
        })
    }

    private fun observeViewModel() {
        // Rebinds only the header fields on each change. The fee rows built in
        // setupAdditionalFares are not rebuilt here.
        viewModel.currentMeterRide.observeWithProgress(this, false) { ride ->
            bindRide(ride)
        }

        // Shows progress while the update loads, with no views passed to disable.
        viewModel.updateMeterRide.observeWithProgress(this, true) {

            if (it.status == ResourceStatus.SUCCESS) {
                val resource = it.data
                // A bike ride with an id skips straight to a cash payment request. Otherwise a
                // known rider leads to the confirmation screen, and a ride without one leads to
                // the payment screen.
                if (resource?.id != null && resource.isBikeVN()) {
                    viewModel.requestMeterRidePay(resource.id, PaymentMethods.CASH)
                } else if (resource?.riderUuid != null) {
                    startActivity(OrderResultConfirmActivity.createIntent(this, resource, unpaid = unpaid))
                } else {
                    startActivity(MeterOrderPaymentActivity.createIntent(this, unpaid))
                }
            }
        }

        viewModel.payMeterRideRequest.observeWithProgress(this, false) {
            if (it.status == ResourceStatus.SUCCESS) {
                it.data?.let { r ->
                    val fanoutBuilder = TaskStackBuilder.create(this)
                    fanoutBuilder.addNextIntent(ReceivingActivity.createIntent(this, fromPush = true))
                    fanoutBuilder.addNextIntent(MeterPayByCashActivity.createIntent(this, r))
                    fanoutBuilder.startActivities()
                    finish()
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Runs before the observers are attached and reads whatever ride value is already present.
        setupAdditionalFares()
        bindListeners()
        observeViewModel()
    }

    override fun onDestroy() {
        // Disposes before the superclass teardown.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Requests the meter rides again on every resume. The results arrive through the
        // currentMeterRide observer.
        viewModel.currentMeterRides()
    }
}
