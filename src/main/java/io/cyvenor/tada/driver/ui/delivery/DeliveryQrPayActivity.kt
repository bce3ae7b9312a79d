/*
 * Shows a QR code the receiver scans to pay for a delivery, along with the amount to collect, and
 * waits for the payment to be confirmed. onCreate fills the views from the Delivery passed in the
 * intent and starts a main-thread countdown that keeps the change-payment action locked. Between
 * onResume and onPause the view model polls the payment status, and each result goes to
 * PaymentStatusObserver. A PAYING result loads the current QR code, and a PAID result stops
 * polling and finishes the delivery. The navigateToDelivery flow then opens the delivery list.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import app.di.BuildConfig
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.CacheMultiPartModel
import io.cyvenor.tada.driver.model.response.Delivery
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog
import app.models.Currency
import app.models.OrderStatus
import app.compose.util.PriceFormatter
import app.ui.hide
import app.ui.isValid
import app.ui.setOnSafeClickListener
import app.ui.show
import app.ui.base.BaseActivity
import app.ui.binding.QrPaymentBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import server.ServerType

class DeliveryQrPayActivity : DeliveryQrPayActivityBase() {

    companion object {
        fun createIntent(context: Context, delivery: Delivery): Intent {
            return Intent(context, DeliveryQrPayActivity::class.java).apply {
                // These flags clear the existing task, so this screen becomes the only activity in
                // a new task and the back stack cannot return to earlier delivery screens.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                putExtra("EXTRA_DELIVERY", delivery)
            }
        }
    }

    @Inject
    lateinit var priceFormatter: PriceFormatter

    private val binding by lazy(LazyThreadSafetyMode.NONE) { QrPaymentBinding.inflate(layoutInflater) }

    private val delivery by lazy { intent.getParcelableExtra<Delivery>("EXTRA_DELIVERY") }

    private val viewModel: DeliveryViewModel by viewModels()

    /**
     * Posts to the main looper, so each countdown step runs on the UI thread and can touch views
     * directly.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Holds the most recently posted countdown step, and becomes null once the countdown reaches
     * zero.
     */
    private var countdownRunnable: Runnable? = null

    /**
     * Gates both the change-payment button and the back key. It stays false until the countdown
     * ends.
     */
    private var paymentEnabled = false

    private val priceTextViews by lazy {
        arrayOf(
            binding.toCollectPriceText,
            binding.toCollectSecondPriceText
        )
    }

    /**
     * Holds the QR payload currently shown or loading, so repeated poll results with the same code
     * do not reload the image.
     */
    private var currentQrCode = ""


    /**
     * Each call shows count and posts itself with count - 1 one second later. For example,
     * starting at 20 shows 20, 19, ... 1, and about 20 seconds later the call with 0 hides the
     * counter and enables the button. If isValid() is false, the chain stops without posting
     * further steps.
     */
    private fun startCountdown(count: Int) {
        if (!isValid()) {
            return
        }
        if (count <= 0) {
            setChangePaymentEnabled(true)
            binding.changePaymentCounter.hide()
            countdownRunnable = null
        } else {
            setChangePaymentEnabled(false)
            binding.changePaymentCounter.show()
            binding.changePaymentCounter.text = count.toString()
            val runnable = Runnable { startCountdown(count - 1) }
            handler.postDelayed(runnable, 1000)
            countdownRunnable = runnable
        }

    }

    /**
     * Called from the Glide listener. On success the price texts appear; on failure they are
     * hidden and the reload button is offered instead.
     */
    private fun updateQrViews(imageSet: Boolean) {
        binding.qrLoadingProgress.hide()
        if (imageSet) {
            binding.qrReloadButton.hide()
            priceTextViews.show()
        } else {
            binding.qrReloadButton.show()
            priceTextViews.hide(false)
        }
    }

    /**
     * A payload starting with "http" is loaded as a URL. Anything else is treated as Base64 image
     * bytes and decoded first.
     */
    private fun loadQrImage(qrCode: String) {
        if (!isValid()) {
            return
        }
        if (currentQrCode == qrCode) {
            return
        } else {
            binding.qrLoadingProgress.show()
            currentQrCode = qrCode
        }

        val requestBuilder = Glide.with(this)
        (if (qrCode.startsWith("http")) {
            requestBuilder.load(qrCode)
        } else {
            val decodedString = Base64.decode(qrCode, Base64.DEFAULT)
            requestBuilder.load(decodedString)
        }).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                updateQrViews(false)
                // Clearing the stored code lets a later poll or reload with the same payload try
                // the load again, because the duplicate check would otherwise skip it.
                currentQrCode = ""
                // Returning false in both callbacks lets Glide go on and update the ImageView
                // itself.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                updateQrViews(true)
                return false
            }
        }).into(binding.qrImage)
    }

    private fun setChangePaymentEnabled(enabled: Boolean) {
        // The button stays clickable when disabled. The dimmed alpha is only visual, and
        // paymentEnabled is what actually blocks the action.
        binding.changePaymentButton.alpha = if (enabled) 1f else 0.3f
        paymentEnabled = enabled
    }

    @SuppressLint("CheckResult")
    private fun bindClickListeners() {
        binding.qrReloadButton.setOnSafeClickListener { onReloadClicked() }
        binding.changePaymentButton.setOnSafeClickListener { onChangePaymentClicked() }
    }

    /**
     * Reuses the id of the last polled delivery to request one more payment check. The answer
     * arrives through PaymentStatusObserver, which reloads the image because currentQrCode was
     * cleared on failure. If nothing has been polled yet, the click does nothing.
     */
    private fun onReloadClicked() {
        val delivery = viewModel.checkPaymentResponse.value
        if (delivery != null) {
            binding.qrLoadingProgress.show()
            binding.qrReloadButton.hide()
            binding.qrImage.setImageDrawable(null)
            viewModel.checkPayment(delivery.id)
        }
    }

    private fun onChangePaymentClicked() {
        if (!paymentEnabled) {
            return
        }
        showExitDialog {
            navigateToDeliveryList()
        }

    }

    private fun navigateToDeliveryList() {
        startActivity(DeliveryActivity.createIntent(this, true))
    }

    private fun populateDeliveryInfo() {
        // Without a Delivery extra, none of the QR or price views are filled in.
        val delivery = delivery ?: return
        // QR code image
        with(binding.qrLoadingProgress) {
            indeterminateTintMode = PorterDuff.Mode.SRC_IN
            indeterminateDrawable.setTint(ContextCompat.getColor(context, R.color.colorPrimary))
            isIndeterminate = true
        }
        delivery.payment?.paymentQrCode?.let { loadQrImage(it) }
        // payment method
        binding.paymentMethodIcon.setQrPay()
        // price
        val priceObj = delivery.priceForReceiver
        // Null or unrecognised currency names fall back to KHR, and this applies to the secondary
        // amount too.
        val currency = Currency.fromName(priceObj?.currency) ?: Currency.KHR
        binding.toCollectPriceText.text = priceObj?.let {
            priceFormatter.applyPriceFormat(it.value, currency)
        }?.toString() ?: ""

        // second currency
        val secondValue = priceObj?.secondValue
        val secondCurrencyVal = priceObj?.secondCurrency
        // The secondary amount is shown in parentheses only when both its value and currency are
        // present; otherwise its view is hidden.
        if (secondValue != null && secondCurrencyVal != null) {
            val secondCurrency = Currency.fromName(secondCurrencyVal) ?: Currency.KHR
            val formattedSecondary = priceFormatter.applyPriceFormat(secondValue, secondCurrency)
            binding.toCollectSecondPriceText.show()
            binding.toCollectSecondPriceText.text = "($formattedSecondary)"
        } else {
            binding.toCollectSecondPriceText.hide()
        }
    }

    private fun showExitDialog(onExit: () -> Unit) {
        // The exit action is bound to the button labelled proceed, which is the negative button.
        // The one labelled cancel just closes the dialog.
        ConfirmDialog(
            this,
            titleDialog = getString(R.string.change_payment_type),
            negativeButtonText = getString(R.string.proceed),
            positiveButtonText = getString(R.string.cancel),
            negativeListener = onExit
        ).show()
    }

    private fun startPaymentCheck() {
        val delivery = delivery ?: return
        viewModel.startCheckPayment(delivery.id)
    }

    private fun stopPaymentCheck() {
        viewModel.stopCheckPaymentTimer()
    }

    private fun observeViewModel() {

        // Because showProgress is false, the observer skips its Resource progress branch and only
        // reacts to payment status.
        viewModel.checkPaymentResponse.observe(
            this,
            PaymentStatusObserver<Any?>(
                showProgress = false,
                owner = this,
                views = emptyArray(),
                activity = this
            )
        )

        lifecycleScope.launch {
            // The navigation flow is collected only while the activity is at least STARTED, and
            // collection restarts on each return to that state.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigateToDelivery
                    .collectLatest {
                        startActivity(DeliveryActivity.createIntent(this@DeliveryQrPayActivity, true))
                    }
            }
        }
    }

    /**
     * Back never closes this screen directly. It only opens the exit dialog, and only after the
     * countdown has finished.
     */
    override fun onBackPressed() {
        if (paymentEnabled) {
            showExitDialog {
                navigateToDeliveryList()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        populateDeliveryInfo()
        bindClickListeners()
        observeViewModel()
        // The first countdown step runs one second after creation and starts from 2 on the Dev
        // server type or 20 otherwise.
        val runnable =
            Runnable { startCountdown(if (BuildConfig.SERVER_TYPE == ServerType.Dev) 2 else 20) }
        handler.postDelayed(runnable, 1000)
        countdownRunnable = runnable
        binding.qrImage.setImageDrawable(null)
        binding.qrLoadingProgress.show()
    }

    override fun onResume() {
        super.onResume()
        // Polling runs only while the screen is resumed. onPause stops it, and the next onResume
        // starts it again.
        startPaymentCheck()
    }

    override fun onPause() {
        super.onPause()
        stopPaymentCheck()
    }

    /**
     * Turns each polled payment result into screen actions. It can also drive a progress indicator
     * and enable or disable the given views for Resource values, if showProgress is set.
     */
    class PaymentStatusObserver<T : Any?>(private val showProgress: Boolean, private val owner: LifecycleOwner, private val views: Array<View>, private val activity: DeliveryQrPayActivity) : Observer<T> {

        override fun onChanged(response: T) {
            // A null value, such as before the first poll returns, is ignored.
            if (response == null) {
                return
            }

            if (showProgress && response is Resource<*>) {
                val baseActivity = when (owner) {
                    is BaseActivity -> owner
                    is Fragment -> owner.activity as? BaseActivity
                    else -> null
                }
                if (baseActivity != null) {
                    when (response.status) {
                        ResourceStatus.LOADING -> {
                            baseActivity.showProgress()
                            views.forEach { it.isEnabled = false }
                        }
                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            baseActivity.hideProgress()
                            views.forEach { it.isEnabled = true }
                        }
                    }
                }
            }

            val delivery = response as Delivery
            when (OrderStatus.fromValue(delivery.pricePayStatus)) {
                OrderStatus.PAID -> {

                    // Polling stops before finishing, so a later PAID result cannot trigger
                    // finishDelivery again while the request is running.
                    activity.stopPaymentCheck()

                    // The finish request sends the multipart body and file parts the view model
                    // has cached.
                    val cachedMultiPartModel: CacheMultiPartModel = activity.viewModel.getMultiPartData()

                    activity.viewModel.finishDelivery(
                        delivery.id,
                        cachedMultiPartModel.bodyParts,
                        cachedMultiPartModel.fileParts
                    )
                }
                OrderStatus.PAYING -> {
                    // The QR code may change while the payment is pending. loadQrImage ignores a
                    // code equal to the one already shown.
                    delivery.payment?.paymentQrCode?.let {
                        activity.loadQrImage(it)
                    }
                }
                else -> {}
            }
        }
    }
}
