/*
 * Builds a cash-payment receipt screen from a ride passed in the launching intent, and lets the
 * driver share a screenshot of it. onCreate sets the lazily inflated binding as content, wires the
 * share and close buttons, then fills the receipt list. The list holds the provided total, any
 * fare components above zero, and the ride date and finish time. Regions whose configuration has
 * appMeter set also get duration, distance and service type. Sharing writes the captured window to
 * a temporary JPEG and hands a FileProvider URI to the system chooser, and callers should start
 * the screen through createIntent so the ride extra is present.
 */
package io.cyvenor.tada.driver.ui.meterpaybycash

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import app.ui.binding.TripReceiptBinding
import app.ui.logException
import app.ui.setOnSafeClickListener
import app.ui.toShortDuration
import app.ui.toTollFeeTitleRes
import app.bank.display.FilePartFactory
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.toDisplayString
import java.io.FileOutputStream
import java.math.BigDecimal
import java.math.MathContext
import javax.inject.Inject
import app.models.Currency
import app.models.VehicleType

class MeterPayByCashActivity : MeterPayByCashBaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { TripReceiptBinding.inflate(layoutInflater) }

    @Inject
    lateinit var priceFormatter: PriceFormatter

    @Inject
    lateinit var dateTimeLocalizeFormatter: LocalizedStringFormatter

    private fun showReceipt() {
        // Without the ride extra the method returns before adding anything, leaving the receipt
        // list empty.
        val payByCash = intent.getParcelableExtra<RideModel>(EXTRA_RIDE) ?: return
        // A ride with no currency is formatted in SGD for every amount on the receipt.
        val currency = payByCash.currency ?: Currency.SGD

        binding.llReceiptItem.addReceiptItem(
            label = getString(R.string.title_totalProvided),
            amount = priceFormatter.applyPriceFormat(payByCash.totalPrice, currency).toString(),
            labelSize = 40f
        )

        binding.llReceiptItem.addDivider()

        // Each component row is added only when its price is above zero, so a zero toll or ETC fee
        // produces no row.
        listOf(
            Pair(
                if (RegionConfiguration.fromCode(payByCash.region) == RegionConfiguration.SINGAPORE) {
                    getString(R.string.title_basicFare)
                } else {
                    getString(R.string.title_totalBasicFare)
                }, payByCash.ridePrice
            ),
            Pair(getString(payByCash.regionModel.toTollFeeTitleRes()), payByCash.tollFee),
            Pair(getString(R.string.title_etcFee), payByCash.etcFee)
        ).forEach { (title, price) ->
            if (price > 0) {
                binding.llReceiptItem.addReceiptItem(
                    label = title,
                    amount = priceFormatter.applyCurrencyFormat(price, currency),
                    labelSize = 24f
                )
            }
        }

        binding.llReceiptItem.addDivider()

        // A ride without a drop-off time ends at its pick-up time
        val endTime = payByCash.dropOffTime ?: payByCash.pickUpTime
        // The end time is converted to the device's default zone, so the date and finish time show
        // in local time.
        val localEndTime =
            org.joda.time.DateTime.parse(endTime).withZone(org.joda.time.DateTimeZone.getDefault())
        // The duration is in milliseconds and is zero when there is no drop-off time, since both
        // ends then parse the same pick-up string.
        val duration =
            org.joda.time.DateTime.parse(endTime).millis - org.joda.time.DateTime.parse(payByCash.pickUpTime).millis

        binding.llReceiptItem.addReceiptItem(
            label = getString(R.string.title_rideDate),
            amount = dateTimeLocalizeFormatter.getLocalizedString(localEndTime, "yyyy.MM.dd"),
            labelSize = 24f
        )

        binding.llReceiptItem.addReceiptItem(
            label = getString(R.string.title_rideFinishTime),
            amount = dateTimeLocalizeFormatter.getLocalizedString(localEndTime, "a HH:mm"),
            labelSize = 24f
        )

        // A region code that fromCode cannot match yields null here, so the duration, distance and
        // service type rows are skipped.
        RegionConfiguration.fromCode(payByCash.region)?.let {
            if (it.appMeter) {
                binding.llReceiptItem.addReceiptItem(
                    label = getString(R.string.title_rideDuration),
                    amount = duration.toShortDuration(),
                    labelSize = 24f
                )
                // MathContext(2) keeps two significant digits, so 3.456 km shows as "3.5" and
                // 12.345 km shows as "12".
                binding.llReceiptItem.addReceiptItem(
                    label = getString(R.string.title_rideDistance),
                    amount = BigDecimal(
                        payByCash.rideDistanceKm.toString(),
                        MathContext(2)
                    ).toPlainString() + " km",
                    labelSize = 24f
                )
                binding.llReceiptItem.addReceiptItem(
                    label = getString(R.string.title_serviceType),
                    amount = VehicleType.fromValueWithDefault(payByCash.carType ?: 0)
                        .toDisplayString(payByCash.region, this.context),
                    labelSize = 24f
                )
            }
        }
    }

    // Captures the current screen as a JPEG and offers it through the share chooser
    private fun shareReceiptImage() {
        // Any failure, from creating the file to starting the chooser, is logged instead of
        // thrown.
        runCatching {
            val temp = FilePartFactory.createTempJpgFile()
            val out = FileOutputStream(temp.absolutePath)
            try {
                val view = window.decorView.rootView
                // The capture uses the root view of the whole window, so the action bar and
                // buttons appear in the image too.
                view.isDrawingCacheEnabled = true
                val bitmap = Bitmap.createBitmap(view.drawingCache)
                view.isDrawingCacheEnabled = false

                // The image is written at JPEG quality 80, and the finally block closes the stream
                // even when compression throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
                out.flush()
            } finally {
                out.close()
            }
            // The authority must match a FileProvider configured for the app, otherwise
            // getUriForFile throws and the error is logged.
            val uri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), temp)
            val intent = ShareCompat.IntentBuilder(this)
                .setType("image/jpeg")
                .setStream(uri)
                .setChooserTitle(getString(R.string.title_shareTo))
                .createChooserIntent()
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            startActivity(intent)
        }.onFailure { it.logException() }
    }

    private fun setupClickListeners() {
        binding.btnShare.setOnSafeClickListener { shareReceiptImage() }
        binding.btnClose.setOnSafeClickListener { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
        setupClickListeners()
        // The receipt is filled after setContentView, so its rows go into the layout already on
        // screen.
        showReceipt()
    }

    companion object {
        fun createIntent(
            context: Context,
            ride: RideModel
        ): Intent {
            // The ride is stored under EXTRA_RIDE, which is the key showReceipt reads back.
            return Intent(context, MeterPayByCashActivity::class.java).also {
                it.putExtra(EXTRA_RIDE, ride)
            }
        }

        const val TAG = "_PayByCash"

        /**
         * The extra key is prefixed with TAG, giving "_PayByCash/RIDE".
         */
        const val EXTRA_RIDE = "${TAG}/RIDE"
    }
}
