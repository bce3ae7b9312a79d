/*
 * Runs the screen where a delivery driver accepts or declines a required deposit for a ride passed
 * in the intent. Declining asks for confirmation and cancels the ride. Accepting starts a wallet
 * check. The needCheckPinToDeliveryDeposit flow then either sends the deposit at once, confirmed
 * by the driver, or starts a PIN route. In that route, pinStatus held in BalanceViewModel decides
 * which PIN or phone screen opens. Request codes 500, 501 and 502 send each result back into that
 * route, and a PIN returned under 502 is sent with the deposit. A ride status flow is also
 * watched, and a dialog appears if the ride ends while this screen is open.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bank.display.showSnackBar
import app.compose.util.PriceFormatter
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import app.ui.binding.DepositDialogBinding
import app.ui.setOnSafeClickListener
import app.ui.toSecondIncludeString
import com.prisania.easiway.ewsharedlibrary.Models.Params.CancelReasonType
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.param.DeliveryDepositRideParam
import io.cyvenor.tada.driver.model.param.RideCancelParam
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.WalletSecretResponse
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog2
import io.cyvenor.tada.driver.ui.driving.ObserveEvent
import io.cyvenor.tada.driver.ui.driving.RideStatusState
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.wallet.WalletVerifyPhoneActivity
import io.cyvenor.tada.driver.ui.walletconfirmpin.WalletConfirmPinActivity
import ui.balance.BalanceViewModel
import ui.balance.PinStatus
import javax.inject.Inject
import kotlinx.coroutines.launch

class DeliveryDepositConfirmActivity : DeliveryDepositConfirmActivityBase() {
    companion object {
        const val EXTRA_RIDE = "DeliveryDepositConfirmActivity/EXTRA_RIDE"
        const val EXTRA_DELIVERY_RIDE = "DeliveryDepositConfirmActivity/EXTRA_DELIVERY_RIDE"

        /**
         * Either model may be null. When clear is true, the three flags start this screen in a new
         * task and clear the existing one.
         */
        fun createIntent(
            context: Context,
            ride: RideModel?,
            deliveryRide: DeliveryRideModel?,
            clear: Boolean
        ) = Intent(context, DeliveryDepositConfirmActivity::class.java).apply {
            putExtra(EXTRA_RIDE, ride)
            putExtra(EXTRA_DELIVERY_RIDE, deliveryRide)
            if (clear) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        }
    }

    @Inject
    lateinit var priceFormatter: PriceFormatter

    /**
     * Read from the intent on first access and null when the extra is absent. Every caller checks
     * for null before using it.
     */
    private val rideLazy by lazy {
        intent.getParcelableExtra<RideModel?>(EXTRA_RIDE)
    }
    private val deliveryRideLazy by lazy {
        intent.getParcelableExtra<DeliveryRideModel?>(EXTRA_DELIVERY_RIDE)
    }

    private val depositViewModel: DeliveryViewModel by viewModels()

    private val walletViewModel: BalanceViewModel by viewModels()

    private val rideViewModel: RideStatusState by viewModels()

    /**
     * Skips locking; every shown access happens in activity callbacks.
     */
    private val binding: DepositDialogBinding by lazy(LazyThreadSafetyMode.NONE) {
        DepositDialogBinding.inflate(layoutInflater)
    }

    @SuppressLint("CheckResult")
    private fun bindClickListeners() {
        binding.yesBtn.setOnSafeClickListener(::onYesClicked)
        binding.noBtn.setOnSafeClickListener(::onNoClicked)
    }

    /**
     * Only starts the wallet check. The deposit request is sent later, either from the
     * needCheckPinToDeliveryDeposit collector or from the 502 result.
     */
    private fun onYesClicked(view: View) {
        walletViewModel.checkShbStatus()
    }

    private fun onNoClicked(view: View) {
        // The ride is cancelled only from the confirm callback; the cancel callback does nothing.
        ConfirmDialog2(this,
            getString(R.string.decline_request),
            getString(R.string.wr_u_sure),
            cancelListener = {},
            confirmListener = { cancelRideConfirmed() },
            onlyOK = true
        ).show()
    }

    private fun cancelRideConfirmed() {
        // If the ride or its id is missing or blank, no cancel request is sent and an
        // invalid-request snackbar is shown instead.
        rideLazy?.id?.takeIf { it.isNotBlank() }?.let {
            val rideCancelParam = RideCancelParam(
                cancelReasonType = CancelReasonType.DEPOSIT_REQUEST_REJECTED.value
            )
            depositViewModel.cancelRide(it, rideCancelParam)
        } ?: showSnackBar(R.string.INVALID_REQUEST, 0)
    }

    /**
     * If pinStatus is neither REGISTER nor LOCKED (null included), the PIN screen opens in VERIFY
     * mode under 502, whose result carries the PIN for the deposit. For REGISTER or LOCKED it
     * opens in that mode under 500. That result switches pinStatus to VERIFY and fetches the
     * secret again, so a second PIN screen opens under 502.
     */
    private fun launchWalletPin(data: WalletSecretResponse) {
        if (walletViewModel.pinStatus != PinStatus.REGISTER && walletViewModel.pinStatus != PinStatus.LOCKED) {
            startActivityForResult(
                WalletConfirmPinActivity.createIntent(this, PinStatus.VERIFY, null,
                    data.publicKey, data.token, null),
                502)
        } else {
            // In this branch pinStatus is REGISTER or LOCKED, and that mode is passed straight to
            // the PIN screen.
            walletViewModel.pinStatus?.let { pinStatus ->
                startActivityForResult(
                    WalletConfirmPinActivity.createIntent(this, pinStatus, null,
                        data.publicKey, data.token, null),
                    500)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showDepositPrice() {
        // The title changes only when depositPrice exists; otherwise the layout's own text stays.
        deliveryRideLazy?.depositPrice?.let {
            binding.depositTitle.text =
                getString(R.string.driver_deposit_event_deposit_required) +
                    "\n" + it.toSecondIncludeString(priceFormatter)
        }
    }

    private fun requestRideStatus() {
        // Observation starts only when a ride extra exists. Status changes arrive on
        // rideViewModel.rideStatus, which observeViewModel collects.
        rideLazy?.let {
            rideViewModel.observeRequest(ObserveEvent.ObserveRideStatus(it.id, it.region))
        }
    }

    private fun observeViewModel() {
        // Only a success that carries data opens DeliveryActivity. Errors just hide the progress
        // indicator.
        depositViewModel.depositRideResponse.observe(this) {
            handleProgress(it)

            if (it?.status == ResourceStatus.SUCCESS && it.data != null) {
                startActivity(DeliveryActivity.createIntent(this, true))
            }
        }
        // Each successful secret fetch opens a PIN screen. This covers the first fetch and the
        // repeated fetches made from onActivityResult.
        walletViewModel.walletSecretResponse.observe(this) {
            handleProgress(it)

            if (it is Resource.ResourceSuccess) {
                val data = it.dataModel as WalletSecretResponse
                launchWalletPin(data)
            }
        }
        // Maps the registration check onto pinStatus. Not registered gives REGISTER. Registered
        // and available gives VERIFY. Registered but unavailable gives LOCKED and opens phone
        // verification under 501.
        walletViewModel.checkPinRegisterResponse.observe(this) {
            handleProgress(it)

            if (it?.status == ResourceStatus.SUCCESS && it.data != null) {
                // Cleared first so that a status from an earlier attempt cannot survive into this
                // one.
                walletViewModel.pinStatus = null

                if (it.data.exists) {
                    if (it.data.available) {
                        walletViewModel.pinStatus = PinStatus.VERIFY
                        walletViewModel.getWalletSecret()
                    } else {
                        walletViewModel.pinStatus = PinStatus.LOCKED
                        val intent = WalletVerifyPhoneActivity.createIntent(this,
                            PinStatus.LOCKED)
                        startActivityForResult(intent,
                            501)
                    }
                } else {
                    walletViewModel.pinStatus = PinStatus.REGISTER
                    walletViewModel.getWalletSecret()
                }
            }
        }
        // Only a successful cancel with data returns the driver to ReceivingActivity.
        depositViewModel.getRideCancelResponse().observe(this) {
            handleProgress(it)
            if (it != null && it.data != null) {
                if (it.status == ResourceStatus.SUCCESS) {
                    startActivity(ReceivingActivity.createIntent(this,
                        fromDeposit = true))
                }
            }
        }

        // Collects only while the activity is at least STARTED, so no dialog is built while the
        // screen is stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                rideViewModel.rideStatus.collect { status ->
                    status?.let {
                        // Statuses from USER_CANCELED to EXPIRED mean the ride was ended
                        if (RideStatus.USER_CANCELED.value <= status.value
                            && status.value <= RideStatus.EXPIRED.value
                        )
                            // Confirming opens ReceivingActivity. Dismissing leaves the driver on
                            // this screen.
                            ConfirmDialog2(this@DeliveryDepositConfirmActivity,
                                getString(R.string.your_order_has_been_canceled),
                                getString(R.string.message_ride_cancelled),
                                cancelListener = {},
                                confirmListener = {
                                    startActivity(ReceivingActivity.createIntent(this@DeliveryDepositConfirmActivity,
                                        fromDeposit = true))
                                },
                                onlyOK = false
                            ).show()
                    }
                }
            }
        }

        // True starts the PIN route. False sends the deposit at once, with blank token and PIN
        // fields and confirmByDriver set to true.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                walletViewModel.needCheckPinToDeliveryDeposit.collect {
                    if (it)
                        walletViewModel.checkPinRegister()
                    else {
                        val req = DeliveryDepositRideParam(
                            balanceToken = "",
                            balancePin = "",
                            confirmByDriver = true
                        )

                        depositViewModel.depositRide(
                            rideLazy?.id ?: "",
                            req)
                    }
                }
            }
        }
    }

    // Shows or hides the progress indicator according to the resource state
    private fun handleProgress(res: Resource<*>?) {
        // A null resource leaves the progress indicator as it is.
        if (res == null) return

        val baseActivity = this as? BaseActivity ?: return

        // Loading shows the indicator; error and success both hide it.
        when (res.status) {
            ResourceStatus.LOADING -> baseActivity.showProgress()
            ResourceStatus.ERROR -> baseActivity.hideProgress()
            ResourceStatus.SUCCESS -> baseActivity.hideProgress()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // If a child screen returns without RESULT_OK, the flow stops where it was, and the driver
        // can tap Yes again.
        if (resultCode != Activity.RESULT_OK)
            return

        when (requestCode) {
            // After phone verification the secret is fetched again. pinStatus is still LOCKED, so
            // the next PIN screen opens in LOCKED mode under 500.
            501 -> {
                walletViewModel.getWalletSecret()
            }
            // After registering or unlocking, switches to VERIFY and fetches the secret again, so
            // the driver next enters the PIN under 502. Other statuses are ignored.
            500 -> {
                when (walletViewModel.pinStatus) {
                    PinStatus.REGISTER, PinStatus.LOCKED -> {
                        walletViewModel.pinStatus = PinStatus.VERIFY
                        walletViewModel.getWalletSecret()
                    }
                    else -> return
                }
            }
            502 -> {
                // Both values are read from the result intent by literal keys, and either may be
                // null.
                val pinBefore = data?.getStringExtra("_WalletConfirmPinActivity/PIN_BEFORE_DATA")
                val tokenBefore = data?.getStringExtra("_WalletConfirmPinActivity/TOKEN_BEFORE_DATA")

                // A deposit is sent only when a non-blank PIN came back. A missing token falls
                // back to the same blank value the direct path uses, and confirmByDriver is false
                // because the PIN stands as confirmation.
                if (!pinBefore.isNullOrBlank()) {
                    val req = DeliveryDepositRideParam(
                        balanceToken = tokenBefore ?: "",
                        balancePin = pinBefore,
                        confirmByDriver = false
                    )
                    depositViewModel.depositRide(rideLazy?.id ?: "", req)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view is set before any call that writes to binding views.
        setContentView(binding.root)
        keepScreenOn()

        showDepositPrice()
        bindClickListeners()
        requestRideStatus()
        // Registered last. LiveData and the STARTED-bound collectors still deliver the results of
        // requests made earlier in onCreate.
        observeViewModel()
    }
}
