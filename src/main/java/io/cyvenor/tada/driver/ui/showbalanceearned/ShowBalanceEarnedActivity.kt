/*
 * Shows a driver how their balance changed: the balance before the change, the amount just earned,
 * and the new balance. A caller launches it with createIntent, and the activity reads the balance
 * and optional ride back from those extras lazily. onCreate sets Compose content that hosts the
 * inflated view binding inside a Scaffold with an image or gradient background. It then fills the
 * binding's text views and wires the confirm button. A voucher event is logged on each onCreate
 * when the ride has a voucher applied.
 */
package io.cyvenor.tada.driver.ui.showbalanceearned

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.theme.ColorPalette
import app.models.Currency
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PaymentSuccessBinding
import app.ui.applyBold
import app.util2.dp2px
import app.ui.setOnSafeClickListener
import app.compose.util.PriceFormatter
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.BalanceResponse
import io.cyvenor.tada.driver.model.response.RideModel
import javax.inject.Inject
import app.telemetry.DriverEventLogger
import theme.TadaDriverTheme

@AndroidEntryPoint
class ShowBalanceEarnedActivity : Hilt_ShowBalanceEarnedActivity() {

    companion object {
        val TAG: String = ShowBalanceEarnedActivity::class.java.simpleName
        val EXTRA_BALANCE_RESPONSE = "$TAG/EXTRA_BALANCE_RESPONSE"
        val EXTRA_RIDE = "$TAG/EXTRA_RIDE"

        /**
         * ride defaults to null, so callers without a ride still get a valid intent; readRide then
         * returns null and no voucher event is logged.
         */
        fun createIntent(context: Context, balanceResponse: BalanceResponse, ride: RideModel? = null): Intent {
            return Intent(context, ShowBalanceEarnedActivity::class.java).apply {
                putExtra(EXTRA_BALANCE_RESPONSE, balanceResponse)
                putExtra(EXTRA_RIDE, ride)
            }
        }

        /**
         * Throws when the extra is absent, so an intent not built by createIntent fails on first
         * access of balanceResponse, which happens in bindBalanceTexts during onCreate.
         */
        private fun ShowBalanceEarnedActivity.readBalanceResponse(): BalanceResponse {
            return intent.getParcelableExtra<BalanceResponse>(EXTRA_BALANCE_RESPONSE)
                ?: throw IllegalArgumentException("$EXTRA_BALANCE_RESPONSE is null")
        }

        private fun ShowBalanceEarnedActivity.readRide(): RideModel? {
            return intent.getParcelableExtra(EXTRA_RIDE)
        }
    }

    @Inject
    lateinit var priceFormatter: PriceFormatter

    @Inject
    lateinit var logger: DriverEventLogger

    /**
     * One binding instance serves both the AndroidView factory and bindBalanceTexts, so text set
     * in onCreate appears in the composed view; it is created on whichever access comes first.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { PaymentSuccessBinding.inflate(layoutInflater) }
    private val balanceResponse by lazy { readBalanceResponse() }
    private val ride by lazy { readRide() }

    @Composable
    internal fun ShowBalanceEarnedScreen() {

        // Image background, falling back to the primary gradient when the drawable can't be loaded
        val brush = remember {
            // remember keeps the brush across recompositions, so the drawable is converted to a
            // bitmap only when the composable first enters composition.
            ContextCompat.getDrawable(context, R.drawable.background_payment_show_earned)?.toBitmap()?.asImageBitmap()?.let { bitmap ->
                ShaderBrush(
                    ImageShader(
                        image = bitmap
                    )
                )
            } ?: Brush.horizontalGradient(ColorPalette.primaryGradient)
        }

        // The brush is applied before the status-bar inset padding, so the background also fills
        // the area behind the status bar.
        Scaffold(
            modifier = Modifier
                .background(brush)
                .windowInsetsPadding(WindowInsets.statusBars)
            ,
        ) { paddingValues ->
            AndroidView(
                factory = { binding.root },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            TadaDriverTheme {
                ShowBalanceEarnedScreen()
            }
        }

        // Runs after setContent, but both work on the same lazily created binding, so the views
        // already exist here.
        bindBalanceTexts()
        setupConfirmButton()
        if (hasAppliedVoucher()) {
            logger.logUsedVoucher(ride)
        }
    }

    /**
     * A null ride yields null from the safe call, which the == true comparison turns into false.
     */
    private fun hasAppliedVoucher(): Boolean = ride?.isRideAppliedVoucher == true

    private fun setupConfirmButton() {
        binding.confirmButton.setOnSafeClickListener(this::onConfirmClick)
    }

    private fun onConfirmClick(view: View) {
        // Closes this screen and returns to whatever started it.
        finish()
    }

    private fun bindBalanceTexts() {
        // Falls back to SGD when fromName returns null for the response's currency name.
        val currency = Currency.fromName(balanceResponse.currency) ?: Currency.SGD

        // The earlier balance is derived, not sent: newBalance 50 with lastChangedBalance 12 gives
        // 38.
        binding.oldBalanceText.text = priceFormatter.applyPriceFormat(
            price = balanceResponse.newBalance - balanceResponse.lastChangedBalance,
            currency = currency,
            transform = ::formatOldBalance
        )

        // Only the first match of the currency code in the formatted text is resized, to 24 dp.
        binding.tripEarningText.text = priceFormatter.applyPriceFormat(
            price = balanceResponse.lastChangedBalance,
            currency = currency,
            transform = ::formatTripEarning
        ).fontSize(fontSize = 24, target = currency.code)

        binding.newBalanceText.text = priceFormatter.applyPriceFormat(
            price = balanceResponse.newBalance,
            currency = currency,
            transform = ::formatNewBalance
        ).fontSize(fontSize = 24, target = currency.code)
    }

    /**
     * Each of the three formatters is passed as the transform argument to applyPriceFormat and
     * simply delegates to applyBold.
     */
    private fun formatOldBalance(text: CharSequence): CharSequence {
        return text.applyBold()
    }

    private fun formatTripEarning(text: CharSequence): CharSequence {
        return text.applyBold()
    }

    private fun formatNewBalance(text: CharSequence): CharSequence {
        return text.applyBold()
    }

    fun CharSequence.fontSize(
        target: String,
        fontSize: Int
    ): CharSequence {
        return this.run {
            val spannableString = SpannableString(this)
            // target must appear in the text: indexOf returns -1 otherwise, and setSpan does not
            // accept a negative start.
            val start = spannableString.indexOf(target)
            val end = start + target.length
            // AbsoluteSizeSpan's single-int constructor takes pixels, so the dp size is converted
            // with this activity's context first.
            spannableString.setSpan(AbsoluteSizeSpan(fontSize.dp2px(context)), start, end, 0)
            return@run spannableString
        }
    }
}
