/*
 * Shows a reminder image about QR payment and closes when the confirm button is pressed. The image
 * is the Khmer version when the locale maps to KM and the default image otherwise. createIntent
 * builds a plain launch intent with no extras.
 */
package io.cyvenor.tada.driver.ui.finish

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.binding.QrRemindDialogBinding
import io.cyvenor.tada.driver.R
import app.models.AppLocale
import app.ui.setOnSafeClickListener

@Suppress("DuplicatedCode")
class RemindQrPayActivity : RemindQrPayActivityBase() {
    companion object {
        const val TAG = "_RemindQrPayActivity"

        fun createIntent(context: Context) = Intent(context, RemindQrPayActivity::class.java)
    }

    /**
     * Inflated on first use in onCreate; NONE skips locking because access stays on one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        QrRemindDialogBinding.inflate(layoutInflater)
    }

    // region onclick events
    private fun onConfirmClicked(confirmButton: View) {
        finish()
    }
    // endregion

    // region lifecycle
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.qrRemindConfirmBtn
                .setOnSafeClickListener { onConfirmClicked(it) }

            // Any locale that does not map to KM gets the default image.
            binding.qrRemindIV.setImageResource(
                if (AppLocale.fromLocale(getLocale()) == AppLocale.KM)
                    R.drawable.khmer_qr_pay_remind
                else
                    R.drawable.qr_pay_remind
            )
    }
    // endregion
}
