package io.cyvenor.tada.driver.ui.cancellation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.binding.FrameBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog2
import io.cyvenor.tada.driver.ui.driving.DrivingActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity

/**
 * The entry activity for cancellation showing dialog.
 * This activity shows a dialog and then moves to the next screen.
 *
 * This activity does NOT handle the logic of cancellation order itself.
 */
class CancellingDialogActivity : CancellingDialogComponentActivity() {

    companion object {
        /**
         * Creates intent for [CancellingDialogActivity].
         * [isNextOrder] true to go [DrivingActivity], false to go [ReceivingActivity].
         */
        fun createIntent(context: Context, isNextOrder: Boolean): Intent {
            return Intent(context, CancellingDialogActivity::class.java).apply {
                // NEW_TASK lets callers without an activity context start this. REORDER_TO_FRONT
                // brings a running instance forward instead of stacking another.
                this.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NEW_TASK)
                this.putExtra(EXTRA_IS_NEXT_ORDER, isNextOrder)
            }
        }

        const val EXTRA_IS_NEXT_ORDER = "_CancellingDialogActivity/IS_NEXT_ORDER"
    }

    /**
     * Only used from onCreate on the main thread, so no locking is needed.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FrameBinding.inflate(layoutInflater) }

    /**
     * If user opens this activity from history (recently opened activity in overview screen), we should move directly to next screen without dialog.
     * [isLaunchedFromHistory] true when launched from history, false when launched any other way.
     */
    private fun isLaunchedFromHistory() = intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0

    /**
     * Read once on first use. A later setIntent does not change the result.
     */
    private val isNextOrderExtra by lazy { readNextOrderExtra(this) }

    /**
     * True to go [DrivingActivity], false to go [ReceivingActivity].
     */
    private val isNextOrder: Boolean
        get() = isNextOrderExtra

    private fun readNextOrderExtra(activity: CancellingDialogActivity): Boolean {
        // A missing extra means false, which leads to ReceivingActivity.
        return activity.intent.getBooleanExtra(EXTRA_IS_NEXT_ORDER, false)
    }

    private fun navigateToNextScreen() {
        val nextIntent = if (isNextOrder) {
            DrivingActivity.createIntent(this)
        } else {
            ReceivingActivity.createIntent(this)
        }
        startActivity(nextIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the foreground, including by starting the next screen, ends this activity. The
        // dialog is therefore shown at most once per instance.
        finish()
    }

    override fun onResume() {
        super.onResume()
        // A relaunch from history goes straight on without asking again.
        if (isLaunchedFromHistory()) {
            navigateToNextScreen()
        } else {
            ConfirmDialog2(
                this,
                getString(R.string.driver_cancelled),
                getString(R.string.driver_cancelled_confirm),
                {
                    // do nothing
                },
                {
                    // Only this callback moves on. The other leaves the user here until the
                    // activity is paused.
                    navigateToNextScreen()
                },
                true
            ).show()
        }
    }
}
