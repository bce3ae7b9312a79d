/*
 * Shows the QR code a rider scans to pay for a metered ride by e-commerce, and moves on once the
 * ride reports it is paid. onCreate requests the current meter ride, and the currentMeterRide
 * observer drives everything after that: a PAYING ride loads its QR image through Glide, WAITPAY
 * closes the screen, and PAID builds a queue of follow-up screens. That queue is pushed at once
 * or, when the ride shows a balance view, only after the balance request answers through a second
 * observer, which may append a balance-earned screen. A main-thread countdown keeps both the
 * cancel button and Back inert for the first seconds, and payment polling runs only between
 * onResume and onPause.
 */
package io.cyvenor.tada.driver.ui.meterFinish

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.driver.api.ResourceStatus
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import app.di.BuildConfig
import app.ui.binding.QrPaymentBinding2
import app.ui.hide
import app.ui.isStreetHailing
import app.ui.isValid
import app.ui.setOnSafeClickListener
import app.ui.show
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.BalanceResponse
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog3
import io.cyvenor.tada.driver.ui.finish.OrderResultViewModel
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingViewModel
import io.cyvenor.tada.driver.ui.review.ReviewActivity
import io.cyvenor.tada.driver.ui.review.ReviewSource
import io.cyvenor.tada.driver.ui.showbalanceearned.ShowBalanceEarnedActivity
import app.models.Currency
import app.models.OrderStatus
import app.bank.display.PreferenceStore
import app.compose.util.PriceFormatter
import server.ServerType

class MeterPayByECommerceMethodActivity : MeterPayByECommerceMethodBaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, MeterPayByECommerceMethodActivity::class.java)
                .apply {
                    // FLAG_ACTIVITY_SINGLE_TOP makes a launch while this screen is already on top
                    // reuse that instance instead of stacking a second QR screen.
                    flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
        }
    }

    lateinit var tadaPreference: PreferenceStore
    /**
     * lateinit: loadQrCode reads it whenever a ride is present, so it must be assigned before the
     * first ride arrives, or the access throws.
     */
    lateinit var priceFormatter: PriceFormatter

    private val receivingViewModel by viewModels<ReceivingViewModel>()
    private val orderResultViewModel by viewModels<OrderResultViewModel>()

    private var counterRunnable: Runnable? = null
    /**
     * Gates both the cancel button and onBackPressed. It stays false until the countdown reaches
     * zero, so neither does anything before then.
     */
    private var cancelAllowed = false
    /**
     * The QR string last handed to Glide. loadQrCode skips reloading while the ride's code equals
     * it, and a failed load resets it to empty so the same code can be tried again.
     */
    private var currentQrCode = ""

    /**
     * Follow-up screens built when the ride becomes PAID. The balance observer reads it later, and
     * an empty queue there makes it fall back to a ReceivingActivity intent.
     */
    internal var intentQueue = mutableListOf<Intent>()

    /**
     * Bound to the main looper so the countdown ticks run on the UI thread and may touch views.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Inflated on first use, which is setContentView in onCreate. NONE is enough because the
     * binding is only touched from main-thread callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        QrPaymentBinding2.inflate(layoutInflater)
    }

    // Counts down once per second; cancelling is only allowed after it reaches zero
    private fun runAcceptCounter(counter: Int) {
        // Each tick re-posts itself with counter - 1 after 1000 ms. Starting from 30, the label
        // shows 30, 29, down to 1, and at 0 the label hides and cancel turns on. With the extra
        // one-second delay from onCreate, the lock lasts about 31 seconds. The chain is not
        // re-posted once isValid() is false.
        if (isValid()) {
            if (counter <= 0) {
                setCancelEnabled(true)
                binding.tvAcceptCounter.hide()
                counterRunnable = null
            } else {
                setCancelEnabled(false)
                binding.tvAcceptCounter.show()
                binding.tvAcceptCounter.text = counter.toString()

                val runnable = Runnable {
                    runAcceptCounter(counter - 1)
                }
                handler.postDelayed(runnable, 1000)
                counterRunnable = runnable
            }
        }
    }

    /**
     * Reads the LiveData value directly, so it is null until a ride has been set.
     */
    private fun getRide(): RideModel? = receivingViewModel.currentMeterRide.value

    private fun loadQrCode() {
        val ride = getRide()
        binding.apply {
            if (ride != null) {
                ivPaymentMethod.paymentType = ride.payment
                // Falls back to SGD when the ride carries no currency.
                tvTotalFare.text = priceFormatter.applyPriceFormat(ride.netPrice, ride.currency ?: Currency.SGD)

                // Reloads only when the code changed, so repeated PAYING updates with the same
                // code leave the image alone.
                if (isValid() && currentQrCode != ride.qrCode) {
                    pbLoadingQRCode.show()
                    ride.qrCode?.let { qrCode ->
                        currentQrCode = qrCode
                        // A value starting with http is loaded as a URL; anything else is decoded
                        // from Base64 into image bytes first.
                        if (qrCode.startsWith("http")) {
                            Glide.with(this@MeterPayByECommerceMethodActivity)
                                .load(qrCode)
                        } else {
                            Base64.decode(qrCode, Base64.DEFAULT).let {
                                Glide.with(this@MeterPayByECommerceMethodActivity)
                                    .load(it)
                            }
                        }.listener(object : RequestListener<Drawable?> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: com.bumptech.glide.request.target.Target<Drawable?>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Shows the reload button and clears currentQrCode, so the next
                                // PAYING update passes the inequality check above even if the code
                                // is unchanged. Returning false lets Glide continue its own
                                // failure handling.
                                pbLoadingQRCode.hide()
                                btnReloadQRCode.show()
                                currentQrCode = ""
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: com.bumptech.glide.request.target.Target<Drawable?>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false lets Glide put the drawable into ivQRCode
                                // itself.
                                btnReloadQRCode.hide()
                                pbLoadingQRCode.hide()
                                return false
                            }
                        }).into(binding.ivQRCode)
                    }
                }

            }
        }
    }

    private fun setCancelEnabled(enabled: Boolean) {
        // The button stays clickable at 0.3 alpha; only cancelAllowed makes taps do nothing.
        binding.btnCancelPayment.alpha = if (enabled) 1f else 0.3f
        cancelAllowed = enabled
    }

    @SuppressLint("CheckResult")
    private fun setupClickListeners() {
        binding.apply {
            btnCancelPayment.setOnSafeClickListener {
                if (cancelAllowed) {
                    showExitConfirm {
                        // finish runs only from the dialog's positive button, never directly from
                        // the tap.
                        finish()
                    }
                }
            }
            btnReloadQRCode.setOnSafeClickListener {
                getRide()?.let { ride ->
                    pbLoadingQRCode.show()
                    btnReloadQRCode.hide()
                    // Clears the old image and asks the view model to check payment for this ride.
                    // Nothing happens when no ride has been set yet.
                    ivQRCode.setImageDrawable(null)
                    receivingViewModel.checkPay(ride.id)
                }
            }
        }
    }


    private fun setupLoadingIndicator() {
        binding.pbLoadingQRCode.apply {
            indeterminateDrawable.setColorFilter(
                ContextCompat.getColor(context, R.color.bg_button),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
            isIndeterminate = true
        }

        // If a ride is already held in currentMeterRide, its QR starts loading here. Otherwise
        // loadQrCode does nothing, and the PAYING branch of the observer loads it later.
        loadQrCode()
    }

    private fun showExitConfirm(onExitPressed: () -> Unit) {
        val title = getString(R.string.cancel_payment_confirm)
        // The positive listener is the caller's exit action: finish for the cancel button,
        // super.onBackPressed for Back.
        ConfirmDialog3(
            context = this,
            titleDialog = title,
            positiveButtonText = getString(R.string.cancel),
            negativeButtonText = getString(R.string.ok),
            positiveListener = onExitPressed,
        ).show()
    }

    private fun resumeCheckPay() {
        // Paired with pauseCheckPay through onResume and onPause, so polling stops while the
        // screen is not in the foreground.
        receivingViewModel.startCheckPayTimer()
    }

    private fun pauseCheckPay() {
        receivingViewModel.stopCheckPayTimer()
    }

    private fun observeViewModel() {
        receivingViewModel.currentMeterRide.observe(this) {
            it?.let { ride ->
                binding.pbLoadingQRCode.hide()
                when (ride.payStatus) {
                    OrderStatus.WAITPAY.value -> {
                        finish()
                    }
                    OrderStatus.PAYING.value -> {
                        loadQrCode()
                    }
                    OrderStatus.PAID.value -> {
                        // Paid: queue the screens that follow
                        pauseCheckPay()
                        // Street-hailing rides go to the receipt after ReceivingActivity, and
                        // other rides go to the rider review. filterNotNull drops any builder that
                        // returned null, so the queue may hold fewer than two intents.
                        intentQueue = if (ride.isStreetHailing()) {
                            listOf(
                                ReceivingActivity.createIntent(this),
                                MeterECommerceReceiptActivity.createIntent(this, ride),
                            )
                        } else {
                            listOf(
                                ReceivingActivity.createIntent(this),
                                ReviewActivity.createIntent(
                                    this,
                                    ReviewSource.RIDE,
                                    ride.id,
                                    ride.riderUuid
                                )
                            )
                        }.filterNotNull().toMutableList()

                        // When a balance view is due, pushing waits for the balance observer
                        // below; otherwise the queue is pushed now.
                        if (ride.shouldDisplayBalanceView()) {
                            orderResultViewModel.getBalanceForRide(ride.id, ride.region)
                        } else {
                            pushActivities(*intentQueue.toTypedArray())
                        }
                    }

                    else -> {

                    }
                }
            }
        }

        orderResultViewModel.balanceResponse.observe(this) { balanceRes ->
            if (balanceRes != null) {
                when (balanceRes.status) {
                    ResourceStatus.LOADING -> {

                    }

                    ResourceStatus.SUCCESS -> {
                        val intents =
                            intentQueue.toMutableList().apply {
                                if (this.isEmpty()) {
                                    this.add(ReceivingActivity.createIntent(this@MeterPayByECommerceMethodActivity, true))
                                }
                            }
                        val ride = receivingViewModel.currentMeterRide.value
                        val balanceResponse = balanceRes.data as? BalanceResponse
                        if (ride != null && balanceResponse != null) {
                            // The balance-earned screen always goes last. Example: a
                            // street-hailing ride whose balance changed pushes ReceivingActivity,
                            // the receipt, then ShowBalanceEarnedActivity.
                            if (balanceResponse.isBalanceChanged) {
                                intents.add(
                                    ShowBalanceEarnedActivity.createIntent(
                                        this@MeterPayByECommerceMethodActivity,
                                        balanceResponse,
                                        ride
                                    )
                                )
                            }
                            pushActivities(*intents.toTypedArray())
                        } else {
                            // Missing ride or balance data still pushes the queue, just without
                            // the balance screen.
                            pushActivities(*intents.toTypedArray())
                        }
                    }

                    ResourceStatus.ERROR -> {
                        // On error the queue is pushed unchanged; with no queue, ReceivingActivity
                        // is started alone with true.
                        if (intentQueue.isEmpty()) {
                            startActivity(ReceivingActivity.createIntent(this, true))
                        } else {
                            pushActivities(*intentQueue.toTypedArray())
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back is ignored until the countdown ends and then needs confirmation.
        if (cancelAllowed) {
            showExitConfirm {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = binding.root
        setContentView(view)
        showActionBar()

        setupLoadingIndicator()
        setupClickListeners()
        observeViewModel()
        receivingViewModel.currentMeterRides(false)
        val runnable = Runnable {
            // The first tick runs one second after onCreate and starts at 30, or at 2 on the Dev
            // server type.
            runAcceptCounter(if (BuildConfig.SERVER_TYPE == ServerType.Dev) 2 else 30)
        }
        handler.postDelayed(
            runnable,
            1000
        )
        counterRunnable = runnable

        binding.apply {
            // Starts with an empty QR view and the loader visible.
            ivQRCode.setImageDrawable(null)
            pbLoadingQRCode.show()
        }
    }

    override fun onPause() {
        // Stops payment polling before the activity leaves the foreground.
        pauseCheckPay()
        super.onPause()
    }

    override fun onResume() {
        resumeCheckPay()
        super.onResume()
    }
}
