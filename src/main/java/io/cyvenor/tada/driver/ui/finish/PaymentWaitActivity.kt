/*
 * Shows the fare, payment method and, for QR-paid rides, a QR code while a ride waits for payment,
 * then moves the driver on once the server no longer reports this ride as the one being paid. The
 * ride comes from the launching intent or, when absent, from the paying ride in the nearby-rides
 * response. Each view-model LiveData drives one step: rideResponse rebinds the ride,
 * checkRidePaymentResponse feeds the QR image, rideType refetches rides on PAID, nearbyRideRes
 * queues the next screens, and balanceResponse optionally appends a balance screen before they are
 * pushed. Payment checking runs only between onResume and onPause, and two Rx countdowns, disposed
 * in onDestroy, gate the help button and the QR reload button.
 */
package io.cyvenor.tada.driver.ui.finish

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Base64
import android.view.Gravity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import com.jakewharton.rxbinding2.view.clicks
import app.bank.display.PreferenceStore
import app.bank.display.showSnackBar
import app.compose.util.PriceFormatter
import server.ServerType
import app.di.BuildConfig
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.messageview.CustomWarningToast
import app.models.Currency
import app.models.OrderStatus
import io.cyvenor.tada.driver.R
import app.ui.base.BaseActivity
import app.ui.binding.ReceiptQrBinding
import app.ui.hide
import app.ui.isValid
import app.ui.setOnSafeClickListener
import app.ui.show
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.driving.DrivingActivity
import io.cyvenor.tada.driver.ui.finish.paymentwaithelp.PaymentWaitHelpActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.review.ReviewActivity
import io.cyvenor.tada.driver.ui.review.ReviewSource
import io.cyvenor.tada.driver.ui.showbalanceearned.ShowBalanceEarnedActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PaymentWaitActivity : PaymentWaitActivityBase() {

    @Inject
    lateinit var priceFormatter: PriceFormatter

    /**
     * Inflated on first access, which is the setContentView call in onCreate; every later access
     * is on the main thread, so no lazy synchronisation is used.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ReceiptQrBinding.inflate(layoutInflater) }

    private val paymentViewModel: PaymentViewModel by viewModels()

    /**
     * Registered as a field initializer, so it exists before the activity is started, as the
     * result API requires. Only a RESULT_OK with a non-null string extra shows a top toast; any
     * other result is ignored.
     */
    private val paymentHelpLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // make can return null, in which case nothing is shown.
                it.data?.getStringExtra("EXTRA_CHECK_QR_PAY_STATUS")?.let { message ->
                    CustomWarningToast.make(lifecycleScope, this, message, gravity = Gravity.TOP)?.show()
                }
            }
        }

    /**
     * Null when started without a ride until nearbyRideRes supplies the paying ride; replaced by
     * every successful rideResponse.
     */
    private var ride: RideModel? = null

    private var helpCountdownSubscription: Disposable? = null
    private var qrReloadCountdownSubscription: Disposable? = null

    /**
     * Last QR source handed to Glide; loadQrImage skips a source equal to it. Reload and load
     * failure clear it so the same source can be loaded again.
     */
    private var lastQrUrl = ""
    /**
     * Set once the navigation decision is made, so later nearbyRideRes emissions cannot queue or
     * push screens a second time.
     */
    private var isNextRideHandled = false
    /**
     * Screens to open after payment, filled in nearbyRideRes and pushed either there or from
     * balanceResponse.
     */
    private val pendingIntents = mutableListOf<Intent?>()

    @Inject
    lateinit var tadaPreference: PreferenceStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Null when createIntent was called without a ride.
        ride = intent.getParcelableExtra("EXTRA_RIDE")
        bindRide()
        setupListeners()
        observeViewModel()
        // With a known ride, fetch it and watch its status; without one, fetch the rides list so
        // nearbyRideRes can supply the paying ride.
        ride?.let {
            paymentViewModel.fetchRide(it.id)
            paymentViewModel.observeRideType(it.id, it.region.orEmpty())
        } ?: run {
            paymentViewModel.fetchRides()
        }

        // The help button stays dimmed for 2 seconds on the Dev server and 30 seconds otherwise.
        startHelpCountdown(if (BuildConfig.SERVER_TYPE == ServerType.Dev) 2 else 30)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops further ticks, so no countdown callback touches the binding after the
        // activity is gone.
        helpCountdownSubscription?.dispose()
        qrReloadCountdownSubscription?.dispose()
    }

    override fun onPause() {
        // Checking stops before super.onPause, so no payment polling runs while the screen is not
        // in front.
        pauseCheckingPayment()
        super.onPause()
    }

    override fun onResume() {
        // Paired with onPause, so checking restarts every time the screen returns to the front,
        // including right after onCreate.
        resumeCheckingPayment()
        super.onResume()
    }

    // region bind data

    private fun bindRide() {
        // Setup spinner color
        binding.pbLoadingQRCode.apply {
            // SRC_IN tints the spinner's drawable with the paragraph_dark colour while keeping its
            // shape.
            indeterminateDrawable.setColorFilter(
                ContextCompat.getColor(context, R.color.paragraph_dark),
                PorterDuff.Mode.SRC_IN
            )
            isIndeterminate = true
        }
        // Called again each time a new ride value arrives, so it only sets views from the current
        // ride; with no ride only the spinner is styled.
        ride?.let { ride ->
            val currency = ride.currency ?: Currency.SGD
            binding.tvRideFare.text = priceFormatter.applyPriceFormat(ride.netPrice, currency)
            binding.layoutPaymentMethod.paymentType = ride.payment

            // The discount icon needs both the view-model flag and the ride's voucher flag; see
            // hasVoucherApplied.
            if (hasVoucherApplied()) {
                binding.discountIcon.show()
            } else {
                binding.discountIcon.hide()
            }
            // Only QR payments set the QR image and description; other payment types leave those
            // views as the layout defines them.
            if (ride.payment?.qrPay == true) {
                // Repeated binds with the same QR code do not reload the image because loadQrImage
                // skips a source equal to lastQrUrl.
                ride.qrCode?.let { loadQrImage(it) }
                // PAO and NETSQR share one message, OCBC_PAO has its own, and any other QR payment
                // gets the generic ready message.
                binding.description.text = when (ride.payment) {
                    PaymentMethods.PAO,
                    PaymentMethods.NETSQR -> getString(R.string.ridebubble_txt_15)
                    PaymentMethods.OCBC_PAO -> getString(R.string.ridebubble_txt_45)
                    else -> getString(R.string.ride_summary_you_all_set)
                }
            }
        }
    }

    /**
     * False when there is no ride, because the null-safe check on isRideAppliedVoucher is not
     * true.
     */
    private fun hasVoucherApplied(): Boolean = paymentViewModel.shouldDisplayVoucherLabel &&
        ride?.isRideAppliedVoucher == true

    // endregion bind data

    // region control payment
    private fun resumeCheckingPayment() {
        // startCheckingPay runs for every ride; QR rides also request a payment check, whose
        // result arrives in checkRidePaymentResponse with the QR code.
        paymentViewModel.startCheckingPay()
        ride?.let { ride ->
            if (ride.payment?.qrPay == true) {
                paymentViewModel.checkRidePayment(ride.id)
            }
        }
    }

    private fun pauseCheckingPayment() {
        paymentViewModel.stopCheckingPay()
    }

    // endregion control payment

    @SuppressLint("CheckResult")
    private fun setupListeners() {
        // Opens the help screen for a result; a status message returned from it is toasted by
        // paymentHelpLauncher.
        binding.helpBtn.setOnSafeClickListener {
            paymentHelpLauncher.launch(PaymentWaitHelpActivity.createIntent(this, ride))
        }

        // Reload clears the image, resets lastQrUrl so even an unchanged QR code is loaded again,
        // shows the spinner, hides the button and asks for a fresh payment check. Clicks while
        // ride is null do nothing.
        binding.btnReloadQRCode.clicks()
            .subscribe {
                ride?.let {
                    binding.qrImage.setImageDrawable(null)
                    binding.qrImage.show()
                    lastQrUrl = ""
                    binding.pbLoadingQRCode.show()
                    binding.btnReloadQRCode.hide()
                    paymentViewModel.checkRidePayment(it.id)
                }
            }
    }

    /**
     * intervalRange emits 0 to countFrom, the first at once and then one per second, and the map
     * turns that into a countdown. For countFrom 30 it shows 30, 29, ... 1 with the button at 30%
     * alpha, and after 30 seconds it shows the help label at full alpha. Skipped when isValid() is
     * false.
     */
    private fun startHelpCountdown(countFrom: Int) {
        if (isValid()) {
            helpCountdownSubscription =
                Observable.intervalRange(
                    0,
                    countFrom + 1L,
                    0L,
                    1_000L,
                    TimeUnit.MILLISECONDS,
                    Schedulers.computation()
                )
                    .map { countFrom - it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (it > 0) {
                            binding.tvHelpCounter.text = it.toString()
                            binding.helpBtn.alpha = 0.3f
                        } else {
                            binding.tvHelpCounter.text = getString(R.string.help)
                            binding.helpBtn.alpha = 1f
                            // The final value is the last emission of the range anyway; disposing
                            // here also releases the subscription.
                            helpCountdownSubscription?.dispose()
                        }
                    }
        }
    }

    /**
     * Any running countdown is disposed first, so each successful QR load restarts the timer
     * instead of running two. For countFrom 60 the reload button stays hidden for 60 seconds, then
     * the QR image is hidden and the reload button shown.
     */
    private fun startQrReloadCountdown(countFrom: Int) {
        if (isValid()) {
            qrReloadCountdownSubscription?.dispose()
            qrReloadCountdownSubscription =
                Observable.intervalRange(
                    0,
                    countFrom + 1L,
                    0L,
                    1_000L,
                    TimeUnit.MILLISECONDS,
                    Schedulers.computation()
                )
                    .map { countFrom - it }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (it > 0) {
                            binding.btnReloadQRCode.hide()
                        } else {
                            binding.qrImage.hide(invisible = false)
                            binding.btnReloadQRCode.show()
                            qrReloadCountdownSubscription?.dispose()
                        }
                    }
        }
    }

    // region QR code
    private fun showQrLoadingState(isLoaded: Boolean) {
        // The spinner is always hidden; the reload button appears only when the QR code could not
        // be shown.
        binding.pbLoadingQRCode.hide()
        if (isLoaded) {
            binding.btnReloadQRCode.hide()
        } else {
            binding.btnReloadQRCode.show()
        }
    }

    /**
     * Does nothing when isValid() is false or the source equals lastQrUrl. A source starting with
     * "http" is loaded as a URL; any other value is decoded as Base64 image bytes, so it must be
     * valid Base64, since Base64.decode throws IllegalArgumentException otherwise.
     */
    private fun loadQrImage(qrImageUrl: String) {
        if (isValid() && qrImageUrl != lastQrUrl) {
            // Recorded before the load starts so an identical request arriving while Glide is
            // still loading is skipped.
            lastQrUrl = qrImageUrl
            binding.pbLoadingQRCode.show()
            Glide.with(this)
                .run { if (qrImageUrl.startsWith("http")) load(qrImageUrl) else load(Base64.decode(qrImageUrl, Base64.DEFAULT)) }
                .listener(
                    object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Offers reload and forgets the source so a retry with the same value
                            // is not skipped; returning false leaves Glide's own failure handling
                            // in place.
                            showQrLoadingState(false)
                            lastQrUrl = ""
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Hides the reload button and starts the display timer, 10 seconds on
                            // Dev and 60 otherwise, after which the QR image is hidden and reload
                            // offered.
                            showQrLoadingState(true)
                            startQrReloadCountdown(
                                if (BuildConfig.SERVER_TYPE == ServerType.Dev) {
                                    10
                                } else {
                                    60
                                }
                            )
                            return false
                        }
                    }
                )
                .into(binding.qrImage)
        }
    }

    // endregion QR code

    // region Observe view models
    private fun observeViewModel() {
        // rideType emits the ride's status for the ride passed to observeRideType.
        paymentViewModel.rideType.observe(
            this,
            {
                if (it != null) {
                    val observed: Any = it
                    if (false && observed is Resource<*>) {
                        val owner: LifecycleOwner = this
                        when (owner) {
                            is BaseActivity -> owner
                            is Fragment -> owner.activity as? BaseActivity
                            else -> null
                        }?.let { baseActivity ->
                            when ((observed as Resource<*>).status) {
                                ResourceStatus.LOADING -> {
                                    baseActivity.showProgress()
                                    arrayOf<View>().forEach { v -> v.isEnabled = false }
                                }
                                ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                                    baseActivity.hideProgress()
                                    arrayOf<View>().forEach { v -> v.isEnabled = true }
                                }
                            }
                        }
                    }

                    // Once the ride is PAID, the rides list is fetched again so nearbyRideRes can
                    // detect that this ride is no longer the one being paid.
                    if (it == OrderStatus.PAID) {
                        paymentViewModel.fetchRides()
                    }
                }
            }
        )

        paymentViewModel.nearbyRideRes.observe(
            this,
            { res ->
                if (res != null) {
                    val observed: Any = res
                    if (false && observed is Resource<*>) {
                        val owner: LifecycleOwner = this
                        when (owner) {
                            is BaseActivity -> owner
                            is Fragment -> owner.activity as? BaseActivity
                            else -> null
                        }?.let { baseActivity ->
                            when ((observed as Resource<*>).status) {
                                ResourceStatus.LOADING -> {
                                    baseActivity.showProgress()
                                    arrayOf<View>().forEach { v -> v.isEnabled = false }
                                }
                                ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                                    baseActivity.hideProgress()
                                    arrayOf<View>().forEach { v -> v.isEnabled = true }
                                }
                            }
                        }
                    }

                    // A response is ignored once isNextRideHandled is set; response.paying is the
                    // ride still awaiting payment and response.next the driver's next ride.
                    res.value?.let { response ->
                        if (isNextRideHandled) return@let

                        val payingRide = response.paying
                        val currentRide = ride
                        // With no ride yet, the paying ride is adopted, bound and watched; if
                        // there is none either, an error snackbar is shown.
                        if (currentRide == null) {
                            if (payingRide == null) {
                                showSnackBar(R.string.something_went_wrong, 0)
                            } else {
                                this.ride = payingRide
                                bindRide()
                                paymentViewModel.fetchRide(payingRide.id)
                                paymentViewModel.observeRideType(payingRide.id, payingRide.region.orEmpty())
                            }
                        } else if (payingRide?.id == currentRide.id || isFinishing) {
                            // Current ride is still waiting for payment
                        } else {
                            // Reached when the paying ride differs from the current one or is
                            // null, and the activity is not finishing, so the current ride is
                            // treated as paid.
                            isNextRideHandled = true
                            val nextRide = response.next
                            val nextRideId = nextRide?.id
                            // DrivingActivity when the response has a next ride with an id,
                            // otherwise ReceivingActivity.
                            val nextRideIntent =
                                nextRideId?.let { DrivingActivity.createIntent(this) }
                                    ?: ReceivingActivity.createIntent(this)

                            // Clearing ensures the list holds only this decision's screens, with
                            // the next-ride screen first.
                            pendingIntents.clear()
                            pendingIntents.add(nextRideIntent)
                            // An unrated rider adds the review screen after it; for example, no
                            // next ride and no rating gives Receiving then Review.
                            if (currentRide.riderRated == null) {
                                pendingIntents.add(
                                    ReviewActivity.createIntent(
                                        context = this,
                                        from = ReviewSource.RIDE,
                                        rideId = currentRide.id,
                                        riderUuid = currentRide.riderUuid
                                    )
                                )
                            }
                            // When the balance view applies, the queued intents are pushed later
                            // from balanceResponse, so they must be queued before
                            // getBalanceForRide is called; otherwise they are pushed now.
                            if (currentRide.shouldDisplayBalanceView()) {
                                paymentViewModel.getBalanceForRide(
                                    identifier = currentRide.id,
                                    rideRegion = currentRide.region.orEmpty()
                                )
                            } else {
                                pushActivities(pendingIntents.filterNotNull().toTypedArray())
                            }
                        }
                    }
                }
            }
        )

        // balanceResponse finishes the navigation started in nearbyRideRes using the intents
        // already in pendingIntents.
        paymentViewModel.balanceResponse.observe(
            this,
            {
                if (it != null) {
                    if (false && it is Resource<*>) {
                        val owner: LifecycleOwner = this
                        when (owner) {
                            is BaseActivity -> owner
                            is Fragment -> owner.activity as? BaseActivity
                            else -> null
                        }?.let { baseActivity ->
                            when (it.status) {
                                ResourceStatus.LOADING -> {
                                    baseActivity.showProgress()
                                    arrayOf<View>().forEach { v -> v.isEnabled = false }
                                }
                                ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                                    baseActivity.hideProgress()
                                    arrayOf<View>().forEach { v -> v.isEnabled = true }
                                }
                            }
                        }
                    }

                    when (it.status) {
                        ResourceStatus.LOADING -> {
                            // Do nothing
                        }
                        ResourceStatus.ERROR -> {
                            // On error the queued screens are pushed without a balance screen; if
                            // none are queued, ReceivingActivity is started with the flag set to
                            // true.
                            pendingIntents.filterNotNull().let { list ->
                                if (list.isEmpty()) {
                                    startActivity(ReceivingActivity.createIntent(this, true))
                                } else {
                                    pushActivities(list.toTypedArray())
                                }
                            }
                        }
                        ResourceStatus.SUCCESS -> {
                            // On success the list is copied, falls back to ReceivingActivity when
                            // empty, and gets ShowBalanceEarnedActivity appended last when the
                            // balance changed; for example Driving and Review become Driving,
                            // Review, ShowBalanceEarned.
                            pendingIntents.filterNotNull().toMutableList().run {
                                if (isEmpty()) add(ReceivingActivity.createIntent(this@PaymentWaitActivity, true))
                                it.data?.let { balanceResponse ->
                                    if (balanceResponse.isBalanceChanged) {
                                        add(
                                            ShowBalanceEarnedActivity.createIntent(
                                                this@PaymentWaitActivity,
                                                balanceResponse,
                                                ride
                                            )
                                        )
                                    }
                                }
                                pushActivities(this.toTypedArray())
                            }
                        }
                    }
                }
            }
        )

        // rideResponse carries the result of fetchRide.
        paymentViewModel.rideResponse.observe(
            this,
            { res ->
                if (res != null) {
                    // If this activity is a BaseActivity, its progress indicator is shown while
                    // loading and hidden on success or error.
                    if (true && res is Resource<*>) {
                        val owner: LifecycleOwner = this
                        when (owner) {
                            is BaseActivity -> owner
                            is Fragment -> owner.activity as? BaseActivity
                            else -> null
                        }?.let { baseActivity ->
                            when (res.status) {
                                ResourceStatus.LOADING -> {
                                    baseActivity.showProgress()
                                    arrayOf<View>().forEach { v -> v.isEnabled = false }
                                }
                                ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                                    baseActivity.hideProgress()
                                    arrayOf<View>().forEach { v -> v.isEnabled = true }
                                }
                            }
                        }
                    }

                    // Only a successful response with data replaces the ride and rebinds; errors
                    // keep the current ride and views.
                    if (res.status == ResourceStatus.SUCCESS) {
                        res.data?.let {
                            ride = it
                            bindRide()
                        }
                    }
                }
            }
        )

        // checkRidePaymentResponse carries the QR code for the ride from checkRidePayment.
        paymentViewModel.checkRidePaymentResponse.observe(
            this,
            {
                if (it != null) {
                    if (false && it is Resource<*>) {
                        val owner: LifecycleOwner = this
                        when (owner) {
                            is BaseActivity -> owner
                            is Fragment -> owner.activity as? BaseActivity
                            else -> null
                        }?.let { baseActivity ->
                            when (it.status) {
                                ResourceStatus.LOADING -> {
                                    baseActivity.showProgress()
                                    arrayOf<View>().forEach { v -> v.isEnabled = false }
                                }
                                ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                                    baseActivity.hideProgress()
                                    arrayOf<View>().forEach { v -> v.isEnabled = true }
                                }
                            }
                        }
                    }

                    when (it.status) {
                        ResourceStatus.LOADING -> {
                            // Do nothing
                        }
                        ResourceStatus.ERROR -> {
                            // A failed check hides the spinner and offers the reload button.
                            showQrLoadingState(false)
                        }
                        ResourceStatus.SUCCESS -> {
                            binding.pbLoadingQRCode.hide()
                            val qrCode = it.data?.qrCode
                            // A blank or missing QR code is treated like a failure; a non-blank
                            // one goes to loadQrImage, which skips it if unchanged.
                            if (qrCode.isNullOrBlank()) {
                                showQrLoadingState(false)
                            } else {
                                loadQrImage(qrCode)
                            }
                        }
                    }
                }
            }
        )
    }

    // endregion Observe view models

    companion object {

        /**
         * The ride is optional; with null, onCreate fetches the rides list and takes the paying
         * ride from nearbyRideRes.
         */
        fun createIntent(
            context: Context,
            ride: RideModel? = null
        ): Intent =
            Intent(context, PaymentWaitActivity::class.java).apply {
                putExtra("EXTRA_RIDE", ride)
            }
    }
}
