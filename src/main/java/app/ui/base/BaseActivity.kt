/*
 * Base screen that every subclass inherits. On creation it starts collectors on the application's
 * repositories: new-ride pings become dispatch screens, dialogs or a top toast, and hourly-rental
 * events become a self-closing toast or an extend/skip prompt. The two top popups live in
 * newRideToastWindow and toastWindow. Each show dismisses the previous popup in its slot, and
 * showTopPopup only attaches a popup that is still current. One lazily created loading dialog
 * backs showProgress and hideProgress, which switch to the UI thread so repository callbacks can
 * call them. It also bundles toolbar setup, back handling, transitions, update prompts, dialing,
 * chat and one-shot location helpers.
 */
package app.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bank.display.AppResources
import app.bank.display.PermissionManager
import app.bank.display.permissionDelegate
import app.db.dao.RideEventFlowRegistry
import app.designsystem.component.LoadingDialog
import app.driver.navigation.ActivityRoutes
import app.extension.getAppLocale
import app.extension.getLocaleConfiguration
import app.extension.hideKeyboard
import app.location.FusedLocationClientFactory
import app.messageview.CustomToast
import app.messageview.CustomWarningToast
import app.models.AppLocale
import app.network.CheckerType
import app.network.NetworkChecker
import app.ui.binding.ExtensionPromptBinding
import app.ui.binding.NewRideRequestBinding
import app.ui.binding.NewRideRequestButtonBinding
import io.cyvenor.tada.driver.MvlDriverApplication
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.NewRidePingRepoModel
import io.cyvenor.tada.driver.model.RideChatModel
import io.cyvenor.tada.driver.model.hourlyrental.HourlyRentalExtensionPopupModel
import io.cyvenor.tada.driver.ui.b2bridedialog.B2bRideDialogActivity
import io.cyvenor.tada.driver.ui.b2bridedialog.CollapseState
import io.cyvenor.tada.driver.ui.chat.ChatActivity
import io.cyvenor.tada.driver.ui.dispatch.DispatchJobCardActivity
import io.cyvenor.tada.driver.ui.receivingdialog.DriverState
import io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import location3.LocationUpdateCallback
import java.util.Locale

/**
 * Subclasses only have to call super.onCreate for the ride and rental collectors to start; each
 * runs in lifecycleScope, so it ends with the activity.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** Registered at construction, so it may be used from onCreate on. */
    val permissionHelper: PermissionManager = permissionDelegate()

    val context: Context
        get() = this

    /**
     * Computed on every read, so a locale change is seen without refreshing any stored field.
     */
    val appLocale: Locale
        get() = getAppLocale()

    val appLocaleLanguageTag: String
        get() = appLocale.toLanguageTag()

    val appLocaleConfiguration: AppLocale
        get() = getLocaleConfiguration()

    /** The toolbar that [showActionBar] made the action bar, if the layout has one. */
    var toolbar: Toolbar? = null
        private set

    /** The hourly-rental toast currently shown, if any. */
    var toastWindow: PopupWindow? = null
        private set

    /**
     * Ride-ping popup, kept apart from toastWindow so a ride toast and a rental toast can be on
     * screen together; null when none is shown.
     */
    private var newRideToastWindow: PopupWindow? = null

    /**
     * Made on the first showProgress and reused after that, so repeated calls never stack dialogs.
     */
    private var progressDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only screens whose type is CheckerType.Client start the network check.
        if (getNetworkCheckerType() == CheckerType.Client) {
            NetworkChecker.check(this)
        }
        // Each of these collectors repeats on its own lifecycle state: CREATED for the two
        // listeners, RESUMED for the hide call.
        checkNewRidePing()
        checkHourlyRentalExtensionToast()
        hideHourlyRentalExtensionToast()
        lifecycleScope.launch {
            // Given the activity as both owner and screen, the application, and STARTED as the
            // state to collect in.
            ObserveGlobalStreamsCollector(
                this@BaseActivity,
                Lifecycle.State.STARTED,
                application as MvlDriverApplication,
                this@BaseActivity
            )
        }
    }

    override fun onDestroy() {
        // Both popups and the dialog are closed before super.onDestroy, so none is left attached
        // to a window that is going away.
        dismissNewRideToast()
        dismissToast()
        hideProgress()
        super.onDestroy()
    }

    /** Screens that must not show the offline overlay return [CheckerType.None]. */
    open fun getNetworkCheckerType(): CheckerType = CheckerType.Client

    fun showProgress() {
        runOnUiThread {
            // runOnUiThread runs at once on the main thread and posts otherwise; the isFinishing
            // check stops a show on a screen that is closing.
            val dialog = progressDialog ?: LoadingDialog(this).also { progressDialog = it }
            if (!isFinishing && !dialog.isShowing) dialog.show()
        }
    }

    fun hideProgress() {
        runOnUiThread {
            // Only a dialog that is showing is dismissed; the object is kept for reuse.
            progressDialog?.takeIf { it.isShowing }?.dismiss()
        }
    }

    /** Shows the progress while [count] loading calls are running, and hides it at zero. */
    fun showProgress(count: Int) {
        // For example, a count of 2 shows or keeps the dialog, while 0 or a negative count hides
        // it.
        if (count > 0) showProgress() else hideProgress()
    }

    fun getLocale(): String = AppResources(this).getLocale()

    /** Makes the layout's toolbar the action bar, with an up button that goes back. */
    fun showActionBar() {
        // Uses the first Toolbar found in a depth-first walk of the decor view. With none, toolbar
        // stays null and the up-button calls below only reach an action bar from the theme, if
        // there is one.
        toolbar = findToolbar(window.decorView)
        toolbar?.let(::setSupportActionBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    fun setHomeIndicator(@DrawableRes resId: Int) {
        // Has no effect without an action bar, so call it after showActionBar.
        supportActionBar?.setHomeAsUpIndicator(resId)
    }

    /** Lets a screen handle a back press first; true means it was consumed. */
    open fun onBeforeBackPressed(): Boolean = false

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A subclass that returns true keeps the screen open and skips the default back handling.
        if (onBeforeBackPressed()) return
        super.onBackPressed()
    }

    @Suppress("DEPRECATION")
    override fun onSupportNavigateUp(): Boolean {
        // The up arrow goes through onBackPressed, so onBeforeBackPressed can intercept it just
        // like the back key.
        onBackPressed()
        return true
    }

    private fun findToolbar(view: View): Toolbar? {
        // The view itself is checked before its children, so an outer toolbar wins over a nested
        // one; children are searched in index order and the first hit returns at once.
        if (view is Toolbar) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findToolbar(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    fun hideSoftKeyboard() = hideKeyboard()

    fun keepScreenOn() {
        // Applies only to this window, and lasts until the flag is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /** True when the device can authenticate with a strong biometric. */
    fun checkBiometric(): Boolean =
        BiometricManager.from(this)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS

    fun fade() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /** Switches screens without an animation. */
    fun flat() {
        overridePendingTransition(0, 0)
    }

    /** Closes this screen sliding down. */
    fun toDown() {
        overridePendingTransition(R.anim.activity_there, R.anim.activity_push_out_down)
    }

    fun pushActivity(intent: Intent, transitionType: TransitionType = TransitionType.Right) {
        startActivity(intent)
        // Only Fade changes the animation; any other type keeps the default transition.
        if (transitionType == TransitionType.Fade) fade()
    }

    fun pushActivity(activityClass: Class<out Activity>) {
        pushActivity(Intent(this, activityClass))
    }

    fun pushActivities(vararg intents: Intent) {
        // Copies the varargs into an array and never finishes this screen.
        pushActivities(arrayOf(*intents))
    }

    /** Starts [intents] as one back stack, the last on top, and closes this screen if [finish]. */
    fun pushActivities(intents: Array<Intent>, finish: Boolean = false) {
        // finish runs after startActivities, so the new stack is already launched when this screen
        // closes.
        startActivities(intents)
        if (finish) finish()
    }

    /**
     * Asks the driver to update the app. Update opens the store page and runs [actionOnClick];
     * Later runs [actionOnLaterClick]. A forced update can't be dismissed otherwise.
     */
    fun goToUpdate(shouldForcedUpgrade: Boolean, actionOnClick: () -> Unit, actionOnLaterClick: () -> Unit) {
        // A forced prompt turns off back and outside taps, but the Later button is still shown and
        // runs its action.
        AlertDialog.Builder(this)
            .setMessage(R.string.update_required)
            .setCancelable(!shouldForcedUpgrade)
            .setPositiveButton(R.string.confirm) { _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                // Runs right after the store intent is started; the dialog closes after either
                // button.
                actionOnClick()
            }
            .setNegativeButton(R.string.later) { _, _ -> actionOnLaterClick() }
            .show()
    }

    fun callPhone(phone: String?) {
        // Null, empty or whitespace numbers open nothing. ACTION_DIAL only fills in the dialer,
        // and the driver still places the call.
        if (phone.isNullOrBlank()) return
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    /** Opens the ride's chat; a ride without a chat runs [forwardingAction] instead. */
    fun openChat(chatInfoModel: RideChatModel, forwardingAction: () -> Unit = {}) {
        // Only chatUrl decides the branch; the chat itself is opened by the model's id, not by its
        // URL.
        if (chatInfoModel.chatUrl.isNullOrBlank()) {
            forwardingAction()
        } else {
            startActivity(ChatActivity.createIntent(this, chatInfoModel.id))
        }
    }

    /** Reads one fix; [onSuccess] gets latitude, longitude, accuracy, bearing and time. */
    fun getCurrentLocation(
        activity: Activity,
        onFailure: () -> Unit,
        onSuccess: (Double, Double, Float, Float, Long) -> Unit,
    ) {
        // Makes a new client on every call, for the activity passed in, which need not be this
        // one.
        FusedLocationClientFactory.createClient(activity).getCurrentLocation(
            object : LocationUpdateCallback {
                // The throwable is dropped, so onFailure gets no detail.
                override fun onLocationErrorResult(throwable: Throwable) = onFailure()

                // time is the fix's own timestamp in epoch milliseconds, not the moment the
                // callback ran.
                override fun onLocationResult(result: Location) =
                    onSuccess(result.latitude, result.longitude, result.accuracy, result.bearing, result.time)
            }
        )
    }

    /** Ride pings on a payment screen open the dialog in its paying state. */
    private fun getPaymentScreenType(): DriverState =
        if (this::class.java.name in ActivityRoutes.orderResultActivities) DriverState.PAYING else DriverState.OTHER

    /** Posted, so a ping collected before the window is attached is shown once it is. */
    private fun showTopPopup(content: View): PopupWindow =
        PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .also { popup ->
                window.decorView.post {
                    // Checked when the post runs. A popup dismissed or replaced in the meantime is
                    // never shown, so a stale toast can't appear over a newer one.
                    if (popup === newRideToastWindow || popup === toastWindow) {
                        // Full width, anchored at the top of the window.
                        popup.showAtLocation(window.decorView, Gravity.TOP, 0, 0)
                    }
                }
            }

    private fun showNewRideToast(onClickToast: () -> Unit) {
        // Any earlier ride toast is closed first, so at most one is held.
        dismissNewRideToast()
        val binding = NewRideRequestBinding.inflate(layoutInflater)
        // The tap does not close the toast by itself. The BaseRide handler closes it before
        // opening its dialog; the B2B handler leaves it up.
        binding.root.setOnClickListener { onClickToast() }
        newRideToastWindow = showTopPopup(binding.root)
    }

    private fun dismissNewRideToast() {
        newRideToastWindow?.dismiss()
        newRideToastWindow = null
    }

    /** Shows the rental-ending toast for two seconds; a tap closes it sooner. */
    private fun showDraggableToast() {
        // Closes an extension prompt or an earlier ending-soon toast, since all of them share
        // toastWindow.
        dismissToast()
        val binding = NewRideRequestButtonBinding.inflate(layoutInflater)
        binding.root.setOnClickListener { dismissToast() }
        // Not shown through showTopPopup; EndingSoonToastCollector gets the decor view and binding
        // and handles showing it.
        toastWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lifecycleScope.launch {
            EndingSoonToastCollector(this@BaseActivity, window.decorView as? ViewGroup, binding)
        }
    }

    /** Offers the rental extension: extend runs [pendingExtension], skip just closes. */
    private fun showSkippableToast(pendingExtension: () -> Unit) {
        // Replaces whatever rental toast holds toastWindow.
        dismissToast()
        val binding = ExtensionPromptBinding.inflate(layoutInflater)
        binding.extendButton.setOnClickListener {
            // The prompt closes before the extension request starts, so a second tap can't reach
            // the button.
            dismissToast()
            pendingExtension()
        }
        binding.skipButton.setOnClickListener { dismissToast() }
        toastWindow = showTopPopup(binding.root)
    }

    internal fun dismissToast() {
        // Clearing the field also makes a pending showTopPopup post for this popup find it no
        // longer current and skip it.
        toastWindow?.dismiss()
        toastWindow = null
    }

    private fun checkNewRidePing() {
        // The cast needs the app's own Application subclass; any other Application class throws
        // ClassCastException here.
        val application = application as MvlDriverApplication
        lifecycleScope.launch {
            // CREATED keeps collection running until the activity is destroyed, even in the
            // background, so every BaseActivity in the back stack may react to the same ping.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels the handling of a ping when a newer one arrives; these
                // handlers don't suspend, so each one runs to the end.
                application.orderRepository.newRideRequestReceived.collectLatest {
                    when (it) {
                        is NewRidePingRepoModel.AutoDispatchRide -> {
                            // The check compares exact class names, so shouldShowResult is false only
                            // when the running activity is ChatActivity itself, not a subclass of
                            // it.
                            startActivity(
                                DispatchJobCardActivity.createIntent(
                                    context = this@BaseActivity,
                                    rideModel = it.ride,
                                    target = RideEventFlowRegistry.RideCategory.OnGoing,
                                    shouldShowResult = this@BaseActivity::class.java.name != ChatActivity::class.java.name,
                                    isMissed = false
                                )
                            )
                        }
                        is NewRidePingRepoModel.MyDestinationDispatchRide -> {
                            // Same launch as AutoDispatchRide: the job card for the ongoing
                            // category, not marked as missed.
                            startActivity(
                                DispatchJobCardActivity.createIntent(
                                    context = this@BaseActivity,
                                    rideModel = it.ride,
                                    target = RideEventFlowRegistry.RideCategory.OnGoing,
                                    shouldShowResult = this@BaseActivity::class.java.name != ChatActivity::class.java.name,
                                    isMissed = false
                                )
                            )
                        }
                        is NewRidePingRepoModel.B2bRide -> {
                            // An expanded B2B ride opens the dialog at once; the toast is shown in either case.
                            if (it.b2bJobCardBehavior == CollapseState.Expanded) {
                                // Opened from the driving state, whatever screen this is.
                                startActivity(
                                    B2bRideDialogActivity.createIntent(
                                        context = this@BaseActivity,
                                        from = DriverState.DRIVING,
                                    )
                                )
                                // The dialog opens without an animation.
                                flat()
                            }
                            showNewRideToast(
                                onClickToast = {
                                    startActivity(
                                        B2bRideDialogActivity.createIntent(
                                            context = this@BaseActivity,
                                            from = DriverState.DRIVING,
                                        )
                                    )
                                    flat()
                                }
                            )
                        }
                        is NewRidePingRepoModel.BaseRide -> {
                            // Here a tap closes the toast before opening the receiving dialog,
                            // with from set by getPaymentScreenType.
                            showNewRideToast {
                                dismissNewRideToast()
                                startActivity(
                                    ReceivingDialogActivity.createIntent(
                                        context = this@BaseActivity,
                                        from = getPaymentScreenType()
                                    )
                                )
                            }
                        }
                        NewRidePingRepoModel.Empty -> {
                            // Empty means no pending ping, so any ride toast is closed.
                            dismissNewRideToast()
                        }
                    }
                }
            }
        }
    }

    private fun checkHourlyRentalExtensionToast() {
        val application = application as MvlDriverApplication
        lifecycleScope.launch {
            // Like the ride pings, collected from creation until destruction.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                application.driverRepository.hourlyRentalExtensionReceived.collectLatest {
                    when (it) {
                        // Closes whichever rental toast holds toastWindow, the ending-soon toast
                        // or the extension prompt.
                        HourlyRentalExtensionPopupModel.Empty -> dismissToast()
                        HourlyRentalExtensionPopupModel.Toast -> showDraggableToast()
                        is HourlyRentalExtensionPopupModel.Extension -> {
                            // The progress indicator shown before the request is hidden in both
                            // the error and the finish callbacks, which the repository calls off
                            // the main thread. A null or blank error message falls back to the
                            // default extension string. If make returns null, nothing is shown.
                            showSkippableToast(
                                pendingExtension = {
                                    showProgress()
                                    application.driverRepository.requestSyncHourlyRentalExtension(
                                        rentalId = it.rentalId,
                                        errorListener = { messageCodeOrDefault ->
                                            hideProgress()
                                            runOnUiThread {
                                                CustomWarningToast.make(
                                                    lifecycleScope,
                                                    this@BaseActivity,
                                                    if (messageCodeOrDefault.isNullOrBlank()) getString(R.string.hourly_rental_extension_fallback_message) else messageCodeOrDefault,
                                                    gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                                                )?.show()
                                            }
                                        },
                                        finishListener = {
                                            hideProgress()
                                            runOnUiThread {
                                                // Shows a fixed string with 3L as the duration
                                                // argument; nothing from the response is used.
                                                CustomToast.make(
                                                    lifecycleScope,
                                                    this@BaseActivity,
                                                    getString(R.string.error_message_1000),
                                                    3L,
                                                    Gravity.TOP or Gravity.CENTER_HORIZONTAL,
                                                )?.show()
                                            }
                                        }
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    private fun hideHourlyRentalExtensionToast() {
        lifecycleScope.launch {
            // The block runs each time the screen enters RESUMED and ends right after the call, so
            // nothing keeps running while the screen stays resumed.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                (application as MvlDriverApplication).driverRepository.hideHourlyRentalExtensionPopup()
            }
        }
    }
}
