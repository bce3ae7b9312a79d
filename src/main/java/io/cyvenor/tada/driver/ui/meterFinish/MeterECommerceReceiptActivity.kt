/*
 * Shows the receipt for a ride handed in through the launching intent, and lets the user share a
 * screenshot of it or close it. createIntent stores the RideModel under a private extra key, and
 * onCreate reads it back and puts MeterReceiptFragment into the content container. The fragment
 * reports taps through the listener methods. Share writes the window to a JPEG and offers it
 * through a chooser using FileProvider, while close starts ReceivingActivity.
 */
package io.cyvenor.tada.driver.ui.meterFinish

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import app.ui.binding.MeterReceiptBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import java.io.FileOutputStream
import app.bank.display.FilePartFactory

class MeterECommerceReceiptActivity : MeterECommerceReceiptBaseActivity(),
    MeterReceiptFragment.MeterReceiptListener {

    /**
     * NONE skips locking, which holds here because the binding is first read in onCreate on the
     * main thread.
     */
    private val binding: MeterReceiptBinding by lazy(LazyThreadSafetyMode.NONE) {
        MeterReceiptBinding.inflate(layoutInflater)
    }

    /**
     * This is null when the intent has no ride extra.
     */
    private val rideModel: RideModel? by lazy {
        intent.getParcelableExtra<RideModel>(EXTRA_RIDE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(this.binding.root)

        // When rideModel is null, the transaction is still committed but empty, so the container
        // stays blank.
        supportFragmentManager.beginTransaction().apply {
            this@MeterECommerceReceiptActivity.rideModel?.let {
                replace(
                    R.id.content_meter_finish_screen,
                    MeterReceiptFragment.getInstance(it, false)
                )
            }
        }.commit()
    }

    override fun shareClicked() {
        this.captureAndShareReceipt()
    }

    override fun closedClicked() {
        startActivity(ReceivingActivity.createIntent(this, true))
    }

    // Saves a JPEG screenshot of the window and opens a share chooser for it.
    private fun captureAndShareReceipt() {
        try {
            val file = FilePartFactory.createTempJpgFile()
            FileOutputStream(file.absolutePath).use { fileOutputStream ->
                val rootView = this.window.decorView.rootView

                // The drawing cache must be on while drawingCache is read, and it is turned off
                // once the bitmap exists.
                rootView.isDrawingCacheEnabled = true

                val bitmap = Bitmap.createBitmap(rootView.drawingCache)

                rootView.isDrawingCacheEnabled = false

                // JPEG quality is 80 on the 0–100 scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()
            }

            // The file is exposed as a content URI under the authority from resources, not as a
            // raw path.
            val uri = FileProvider.getUriForFile(
                this,
                getString(
                    R.string.app_fileprovider_authority
                ),
                file
            )
            val intent =
                ShareCompat.IntentBuilder(this)
                    .setType("image/jpeg")
                    .setStream(uri)
                    .setChooserTitle(getString(R.string.res_receipt_meter_share))
                    .createChooserIntent()
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            startActivity(intent)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    companion object {
        fun createIntent(
            context: Context,
            ride: RideModel
        ): Intent =
            Intent(context, MeterECommerceReceiptActivity::class.java).apply {
                this.putExtra(EXTRA_RIDE, ride)
            }

        private const val EXTRA_RIDE = "_MeterECommerceReceiptActivity/RIDE"
    }
}
