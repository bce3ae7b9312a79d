/*
 * Shows an incoming dispatch job as a card dialog fragment, with vibration and sound running while
 * it is pending, and finishes with a parcelable DispatchResult stored under EXTRA_RESULT. The
 * extras written by createIntent drive handleIntent, which runs in onCreate and again for every
 * new intent. The fragment reports the driver's choice through the listener callbacks, and the
 * listener is wired when the fragment attaches. Accepting finishes at once. A rejection first
 * stops the alerts and may then show a confirmation dialog whose positive action finishes. At most
 * one card fragment and one dialog are tracked, and each is dismissed before it is replaced.
 */
package io.cyvenor.tada.driver.ui.dispatch

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.binding.FragmentContainerBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.DispatchType
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog2
import io.cyvenor.tada.driver.ui.dialog.MessageDialog2
import io.cyvenor.tada.driver.ui.driving.DrivingActivity
import app.network.CheckerType
import app.db.dao.RideEventFlowRegistry.RideCategory
import app.bank.display.SoundPlayer
import app.bank.display.VibratorController
import app.bank.display.applyScreenOn
import app.bank.display.showToast

/**
 * These keys are private, so only createIntent writes them and the getters below read them back.
 */
private const val EXTRA_RIDE = "DispatchJopCardActivity/EXTRA_RIDE"
private const val EXTRA_TARGET_TYPE = "DispatchJopCardActivity/EXTRA_TARGET_TYPE"
private const val EXTRA_SHOULD_SHOW_RESULT = "DispatchJopCardActivity/EXTRA_SHOULD_SHOW_RESULT"
private const val EXTRA_IS_MISSED = "DispatchJopCardActivity/EXTRA_IS_MISSED"

class DispatchJobCardActivity :
    DispatchJobCardActivityBase(),
    DispatchJobCardFragment.DispatchJobCardListener {

    /**
     * This holds the card on screen, so stopAlerts and showCardFragment can dismiss it.
     */
    private var cardFragment: DispatchJobCardFragment? = null
    /**
     * This is the single result dialog; showDialog, handleIntent and onDestroy dismiss it before
     * anything replaces it or the activity goes away.
     */
    private var dialog: Dialog? = null

    /**
     * The lazy is unsynchronized; it is first read in onCreate on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentContainerBinding.inflate(layoutInflater)
    }
    private val mediaPlayer by lazy { SoundPlayer(context) }
    private val vibrator by lazy { VibratorController(context) }

    override fun getNetworkCheckerType(): CheckerType = CheckerType.None

    /**
     * The listener is registered before handleIntent shows the fragment, so the card receives its
     * callback target when it attaches.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        applyScreenOn()
        registerFragmentListener()
        vibrator.vibratePattern(0)
        mediaPlayer.initMediaPlayer()
        handleIntent()
    }

    /**
     * The dialog is dismissed before super.onDestroy so its window is not left attached to a
     * destroyed activity; the alerts are then fully released.
     */
    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
        vibrator.cancelVibrate()
        mediaPlayer.releaseMediaPlayer()
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // Without setIntent, the getters would keep reading the extras of the first launch.
        setIntent(newIntent)
        handleIntent()
    }

    /**
     * The attach listener also covers card fragments that the fragment manager restores after
     * recreation, and those were never passed through showCardFragment.
     */
    private fun registerFragmentListener() {
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is DispatchJobCardFragment) {
                fragment.dispatchJobCardListener = this
            }
        }
    }

    /**
     * A missing ride or target shows a toast and finishes with a rejection whose target may be
     * null. A missed job skips the card and goes straight to the driver-rejection flow.
     */
    private fun handleIntent() {
        dialog?.dismiss()

        val ride = getRide()
        val target = getTargetType()

        if (ride != null && target != null) {
            if (isMissed()) {
                onRideRejectedByDriver()
                return
            }
            showCardFragment(DispatchJobCardFragment.newInstance(ride, target))
            return
        }

        showToast(R.string.err_msg_unexpected)
        finishWithResult(DispatchResult.RejectedResult(target))
    }

    override fun onRideAccepted(
        ride: RideModel,
        target: RideCategory?
    ) {
        stopAlerts()
        finishWithResult(DispatchResult.AcceptedResult(ride, target))
    }

    /**
     * shouldShowResult defaults to true, so the dialog appears unless the caller turned it off.
     */
    override fun onRideRejectedByDriver() {
        stopAlerts()
        if (shouldShowResult().not()) return
        showDriverRejectedDialog()
    }

    override fun onRideRejectedByRider() {
        stopAlerts()
        if (shouldShowResult().not()) return
        showRiderRejectedDialog()
    }


    /**
     * The player is only stopped here; it is released in onDestroy.
     */
    private fun stopAlerts() {
        cardFragment?.dismiss()
        vibrator.cancelVibrate()
        mediaPlayer.stopMediaPlayer()
    }

    /**
     * The result code is always RESULT_OK. A finish without this call, such as a back press,
     * reaches the contract as RESULT_CANCELED.
     */
    private fun finishWithResult(result: DispatchResult) {
        val resultIntent = Intent().putExtra(EXTRA_RESULT, result)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun getRide(): RideModel? = intent.getParcelableExtra<RideModel>(EXTRA_RIDE)

    /**
     * With no ride, the type is None, which picks the generic rejection texts.
     */
    private fun getDispatchType(): DispatchType = getRide()?.dispatchType ?: DispatchType.None

    // -1 marks an intent without a target type
    private fun getTargetType(): RideCategory? =
        intent.getIntExtra(EXTRA_TARGET_TYPE, -1)
            .takeIf { it != -1 }
            ?.let { RideCategory.values()[it] }

    /**
     * A missing extra counts as true.
     */
    private fun shouldShowResult(): Boolean = intent.getBooleanExtra(EXTRA_SHOULD_SHOW_RESULT, true)

    private fun isMissed(): Boolean = intent.getBooleanExtra(EXTRA_IS_MISSED, false)

    /**
     * Passing null just dismisses the current card.
     */
    private fun showCardFragment(fragment: DispatchJobCardFragment?) {
        cardFragment?.dismiss()
        cardFragment = fragment
        fragment?.show(supportFragmentManager, null)
    }

    private fun showDialog(dialog: Dialog?) {
        this.dialog?.dismiss()
        this.dialog = dialog
        dialog?.show()
    }

    /**
     * For example, MyDestination gets the future-job title and message, while AutoDispatch and
     * None share the plain job texts. The negative button does nothing, so the activity stays
     * open.
     */
    private fun showDriverRejectedDialog() {
        val (contentTitle, contentMessage) = when (getDispatchType()) {
            DispatchType.MyDestination -> {
                getString(R.string.txt_future_job_reject) to getString(R.string.msg_missed_my_destination)
            }
            DispatchType.AutoDispatch, DispatchType.None -> {
                getString(R.string.txt_job_reject) to getString(R.string.msg_missed_job)
            }
        }

        val okText = getString(R.string.txt_yes)
        showDialog(
            MessageDialog2(
                mContext = this,
                titleDialog = contentTitle,
                message = contentMessage,
                negativeListener = ::ignoreDriverCancel,
                positiveListener = ::onRejectConfirmed,
                positiveButtonText = okText,
            )
        )
    }

    private fun onRejectConfirmed() {
        // This re-reads the target from the current intent, so it is null if the extra was absent.
        finishWithResult(DispatchResult.RejectedResult(getTargetType()))
    }

    private fun ignoreDriverCancel() = Unit

    private fun showRiderRejectedDialog() {
        // When DrivingActivity launched this for a result, the activity finishes without setting
        // one, so the contract returns null.
        if (callingActivity?.className == DrivingActivity::class.java.canonicalName) {
            finish()
            return
        }
        val contentTitle = getString(R.string.txt_driver_cancel)
        val contentMsg = getString(R.string.msg_driver_cancelled)
        showDialog(
            ConfirmDialog2(
                this,
                titleText = contentTitle,
                messageText = contentMsg,
                cancelListener = ::ignoreRiderCancel,
                confirmListener = ::onRiderCancelConfirmed,
            )
        )
    }

    private fun ignoreRiderCancel() = Unit

    private fun onRiderCancelConfirmed() {
        finishWithResult(DispatchResult.CancelledResult)
    }

    companion object {

        /**
         * The target travels as its ordinal and getTargetType maps it back through values(). A
         * null ride makes handleIntent reject.
         */
        fun createIntent(
            context: Context,
            rideModel: RideModel? = null,
            target: RideCategory,
            shouldShowResult: Boolean,
            isMissed: Boolean
        ): Intent {
            return Intent(context, DispatchJobCardActivity::class.java).apply {
                putExtra(EXTRA_RIDE, rideModel)
                putExtra(EXTRA_TARGET_TYPE, target.ordinal)
                putExtra(EXTRA_SHOULD_SHOW_RESULT, shouldShowResult)
                putExtra(EXTRA_IS_MISSED, isMissed)
            }
        }

        /**
         * This key is public so the contract can read the result back.
         */
        const val EXTRA_RESULT = "EXTRA_RESULT"
    }
}
