/*
 * Counts started activities to tell when the app moves to the foreground or the background, and
 * acts on each change. When the count rises to one, it starts location updates if they are needed
 * and queues a stop of the floating widget service. When the count drops to zero while the driver
 * is online or on a ride, and the user has not removed the widget, it queues a widget start for
 * the last stopped activity. Start and stop requests go through a shared flow that is debounced
 * and collected on the main dispatcher, so only the last request in a quick burst runs. The
 * current activity's class name is published through a BehaviorSubject.
 */
package app.di

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import app.bank.display.PreferenceStoreImpl.PrefKey
import app.bank.display.PreferenceStore
import app.driver.repository.DriverRepositoryImpl
import app.driver.repository.OrderRepository
import webview.Optional
import io.cyvenor.tada.driver.service.FloatingWidgetService
import io.cyvenor.tada.driver.service.LocationUpdatesService
import io.cyvenor.tada.driver.ui.driving.DrivingActivity
import io.cyvenor.tada.driver.ui.receivingdialog.ReceivingDialogActivity
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import logging.Logger

class AppLifecycleTracker(
    val context: Context,
    private val preference: PreferenceStore,
    private val orderRepository: OrderRepository,
    private val driverRepository: DriverRepositoryImpl
) : Application.ActivityLifecycleCallbacks {

    private var previousActivityName: String? = null
    private var lastStoppedLocalClassName: String? = null

    /**
     * Holds the started activity's class name, or an empty Optional after the last activity stops;
     * it starts empty so subscribers get a value at once.
     */
    private val currentActivityNameFlow = io.reactivex.subjects.BehaviorSubject.createDefault(Optional<String?>(null))

    val currentActivityNameValue: String? get() = currentActivityNameFlow.value?.value

    /**
     * Started minus stopped activities: a start that makes it 1 means foreground, and a stop that
     * makes it 0 means background.
     */
    private val activityCount = AtomicInteger(0)

    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * The extra buffer lets emit return without waiting while the collector is busy with an
     * earlier action.
     */
    private val serviceActions = MutableSharedFlow<ServiceAction>(extraBufferCapacity = 10)

    private sealed class ServiceAction {
        data class StartAction(val activity: Activity) : ServiceAction() {
            override fun toString(): String = "Start(activity=$activity)"
        }
        data object StopAction : ServiceAction() {
            override fun toString(): String = "Stop"
        }
    }

    init {
        observeServiceActions()
    }

    /**
     * Emitting happens inside a coroutine because emit suspends and lifecycle callbacks cannot.
     */
    private fun enqueueServiceStart(activity: Activity) {
        coroutineScope.launch { serviceActions.emit(ServiceAction.StartAction(activity)) }
    }

    private fun enqueueServiceStop() {
        coroutineScope.launch { serviceActions.emit(ServiceAction.StopAction) }
    }

    private val hasOngoingRide: Boolean
        get() = orderRepository.onGoingRide.value != null

    private val isOnline: Boolean
        get() = driverRepository.onlineState.value

    // Debounced so that quick stop/start sequences only act on the latest request.
    @OptIn(FlowPreview::class)
    private fun observeServiceActions() {
        // collectLatest cancels a running handler when a newer action arrives; for example, a
        // start followed by a stop 20 ms later leaves only the stop to run.
        coroutineScope.launch {
            serviceActions
                .debounce(50)
                .collectLatest { action ->
                    when (action) {
                        is ServiceAction.StartAction -> startFloatingWidget(action.activity)
                        ServiceAction.StopAction -> stopFloatingWidget()
                    }
                }
        }
    }

    @VisibleForTesting
    internal fun startFloatingWidget(activity: Activity) {
        context.startService(FloatingWidgetService.createIntent(context, activity.javaClass))
    }

    @VisibleForTesting
    internal fun stopFloatingWidget() {
        context.stopService(FloatingWidgetService.createIntent(context))
    }

    fun toggleLocationUpdateToOnline(online: Boolean? = null) {
        // Starts only if the service is not already running and either online is true, or online
        // is null and shouldLocationLogging holds; passing false never starts it, and nothing here
        // stops it.
        if (!LocationUpdatesService.isRunning() && ((online == null && shouldLocationLogging) || online == true)) {
            Logger.d("__ Life: start Service")
            LocationUpdatesService.start(context)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {

        // Read the old name before onNext replaces it.
        previousActivityName = currentActivityNameValue
        val className = activity.javaClass.name
        currentActivityNameFlow.onNext(Optional(className))
        // True when no activity was current, which happens on the first start or after a return
        // from the background because the name is cleared at count zero, and the started activity
        // is not ReceivingDialogActivity.
        val changedToReceivingDialog =
            previousActivityName == null && className != ReceivingDialogActivity::class.java.name
        // True when moving from ReceivingDialogActivity to DrivingActivity; in either case the
        // user's widget removal flag is reset so the widget can show again on the next trip to the
        // background.
        val exitingDrivingScreen =
            previousActivityName == ReceivingDialogActivity::class.java.name && className == DrivingActivity::class.java.name
        if (changedToReceivingDialog || exitingDrivingScreen) {
            preference.hasFloatingWidgetRemovedByUser = false
        }
        // Only the start that lifts the count from zero runs this, so switching between
        // activities, where the new one starts before the old one stops, triggers nothing.
        if (activityCount.incrementAndGet() == 1) {
            toggleLocationUpdateToOnline()
            enqueueServiceStop()
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        lastStoppedLocalClassName = activity.localClassName
        // Only the stop that brings the count to zero counts as going to the background; the
        // stopped activity's class is passed to the widget service.
        if (activityCount.decrementAndGet() == 0) {
            if (isOnline || hasOngoingRide) {
                if (!preference.hasFloatingWidgetRemovedByUser) {
                    enqueueServiceStart(activity)
                }
            }
            // Cleared so that the next start sees a null previous name.
            currentActivityNameFlow.onNext(Optional(null))
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    fun isSignedIn(): Boolean {
        // Signed in means the stored access token is not blank.
        return preference.getString(PrefKey.accessToken).isNotBlank()
    }

    val shouldLocationLogging: Boolean
        get() = isSignedIn() && (isOnline || hasOngoingRide)

    /**
     * Exposed as an Observable, so callers can subscribe but cannot push values.
     */
    fun getCurrentActivityName(): io.reactivex.Observable<Optional<String?>> = currentActivityNameFlow
}
