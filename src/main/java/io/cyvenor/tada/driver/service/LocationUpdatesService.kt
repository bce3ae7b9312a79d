/*
 * Runs a foreground location service that streams fused location fixes to a background thread,
 * filters them in processLocation, saves the newest fix in preferences and uploads it through
 * DriverApi. Only one single-fix upload runs at a time, gated by updatesEnabled. Fixes that fail
 * to upload during a ride are buffered and sent in bulk after the next success, and repeated
 * failures pause uploads for ten seconds. Battery broadcasts switch the request between normal and
 * low rates. A combined online-or-ride flow stops tracking once neither holds. The companion
 * object starts and stops the service and holds the restart hook that onCreate sets.
 */
package io.cyvenor.tada.driver.service

import android.annotation.SuppressLint
import android.app.ForegroundServiceStartNotAllowedException
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.BatteryManager
import android.os.Build
import android.os.HandlerThread
import android.os.SystemClock
import androidx.lifecycle.lifecycleScope
import app.driver.api.DriverApi
import app.driver.repository.DriverRepositoryImpl
import app.driver.repository.OrderRepository
import app.bank.display.PreferenceStore
import app.bank.display.PreferenceStoreImpl
import app.ui.logException
import app.util2.isNotNullNorEmpty
import com.prisania.easiway.ewsharedlibrary.Models.Params.BulkGpsParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.GpsParam
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import dagger.hilt.android.AndroidEntryPoint
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RideStatus
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import location.BaseActivity
import location.ForegroundServiceController
import location.LocationNotificationFactory
import location.LocationRestartListener
import location.LocationServiceAlarm
import location.hasLocationPermissions
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class LocationUpdatesService : BaseActivity(), LocationRestartListener {
    companion object {
        /**
         * Shared by the companion's start/stop calls and by the instance, which also stops itself
         * through it when startForeground is refused.
         */
        private val serviceHelper = ForegroundServiceController(LocationUpdatesService::class.java)

        // Lets callers restart the location request of the running service
        lateinit var restartLocationRequestListener: LocationRestartListener

        const val ACTION_RESTART_FGS =
            "io.cyvenor.tada.driver.action.RESTART_LOCATION_FGS"

        /**
         * Set in onCreate and cleared in onDestroy, then read from other components through
         * isRunning, so writes must be visible across threads.
         */
        @Volatile
        private var running = false

        fun isRunning(): Boolean {
            return running
        }

        /**
         * Does nothing until onCreate has finished its setup and assigned the listener, so calls
         * made before the service is running are dropped silently.
         */
        fun restartLocationRequest() {
            if (::restartLocationRequestListener.isInitialized)
                restartLocationRequestListener.restartLocationRequest()
        }

        fun start(context: Context) {
            // Without location permission the service is not started at all, so onCreate's
            // permission check only matters for system restarts.
            if (!hasLocationPermissions(context)) return

            try {
                Timber.d("__ LUS: start")
                serviceHelper.startService(context)
            } catch (e: ForegroundServiceStartNotAllowedException) {
                Timber.e(e)
            } catch (e: SecurityException) {
                logException(e)
            }
        }

        fun stop(context: Context) {
            serviceHelper.stopService(context)
        }
    }

    /**
     * Ignored after onDestroy; otherwise it re-issues the request in the current mode, because
     * buildLocationRequest keeps updateMode in step with the last request.
     */
    override fun restartLocationRequest() {
        if (destroyed) return
        changeLocationUpdate(updateMode == UpdateMode.LOW)
    }

    @Inject
    lateinit var alarmUtil: LocationServiceAlarm

    @Inject
    lateinit var driverRepository: DriverRepositoryImpl

    @Inject
    lateinit var orderRepository: OrderRepository

    @Inject
    lateinit var preference: PreferenceStore

    @Inject
    lateinit var globalErrorHandlingApi: DriverApi

    @Inject
    lateinit var dispatcher: CoroutineDispatcher

    private lateinit var handlerThread: HandlerThread  // LocationCallback에서 UI 스레드를 차단하지 않고 콜백 처리하기 위함

    private var notificationManager: NotificationManager? = null
    private var locationClient: FusedLocationProviderClient? = null

    /**
     * Last accepted fix, used to drop out-of-order fixes and, in low mode, fixes that barely move.
     */
    private var lastLocation: Location? = null
    /**
     * Taken from elapsedRealtime, which is monotonic, so the two-minute low-mode window is not
     * affected by wall-clock changes.
     */
    private var lastUpdateElapsed: Long = 0
    private var updateMode = UpdateMode.NORMAL

    enum class UpdateMode { LOW, NORMAL }

    /**
     * Runs on handlerThread's looper, because changeLocationUpdate passes that looper when
     * requesting updates.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            super.onLocationResult(locationResult)
            Timber.d("__ LUS: onLocationResult")
            handleLocation(locationResult.lastLocation)
        }
    }

    private val disposables = CompositeDisposable()

    /**
     * While false, a new fix is still stored in preferences but is neither uploaded nor buffered
     * as failed. It is set back to true by a successful upload, an early failure or the 10-second
     * timer.
     */
    private var updatesEnabled = true
    private var failureCount = 0

    /**
     * Written in onDestroy and read by restartLocationRequest, which the companion may call from
     * another thread.
     */
    @Volatile
    private var destroyed = false
    private var uploadDisposable: Disposable? = null

    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // If intent is null, let receives null, which matches neither status, so charging
            // depends only on the POWER_CONNECTED action.
            val charging = (
                    intent?.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                        .let { it == BatteryManager.BATTERY_STATUS_CHARGING
                                || it == BatteryManager.BATTERY_STATUS_FULL }
                            || intent?.action == Intent.ACTION_POWER_CONNECTED
                    )
            val lowBattery = intent?.action == Intent.ACTION_BATTERY_LOW
            // Only ACTION_BATTERY_LOW while not charging selects low mode. BATTERY_OKAY,
            // POWER_CONNECTED and POWER_DISCONNECTED all restore the normal request.
            val lowMode = !charging && lowBattery

            changeLocationUpdate(lowMode)
        }
    }

    @SuppressLint("MissingPermission")
    override fun onCreate() {
        super.onCreate()
        Timber.d("__ LUS: onCreate")

        running = true
        alarmUtil.start()
        // Created before the permission check so that onDestroy can call quit on it even when
        // setup returns early.
        handlerThread = HandlerThread("LocationThread")

        // Without permission, setup stops here. Receiver, flows and restart listener are never
        // set, but onServiceCreated below still runs.
        if (!hasLocationPermissions(this)) return

        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(LocationNotificationFactory.NOTIFICATION_ID, LocationNotificationFactory.getNotification(this))
            } else {
                startForeground(
                        LocationNotificationFactory.NOTIFICATION_ID,
                        LocationNotificationFactory.getNotification(this),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                )
            }
            handlerThread.start()

            locationClient = createLocationClient()
            // Seeds lastLocation and the upload path with the cached fix instead of waiting for
            // the first callback.
            requestLastLocation()

            // 현재 노티피케이션 활성 여부 체크
            notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            val intentFilter = IntentFilter()
            intentFilter.addAction(Intent.ACTION_BATTERY_LOW)
            intentFilter.addAction(Intent.ACTION_BATTERY_OKAY)
            intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
            intentFilter.addAction(Intent.ACTION_POWER_CONNECTED)
            registerReceiver(batteryReceiver, intentFilter)

            observeData()

            // Assigned last so the companion's restart hook only reaches an instance whose client,
            // receiver and observers are set up.
            restartLocationRequestListener = this
        } catch (e: ForegroundServiceStartNotAllowedException) {
            // App not in a valid state to start foreground service
            // (e.g started from bg)
            logException(e)
            serviceHelper.stopService(this)
        } catch (e: SecurityException) {
            logException(e)
            serviceHelper.stopService(this)
        } catch (e: Exception) {
            logException(e)
        }

        serviceHelper.onServiceCreated(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        Timber.d("__ LUS: onDestory")
        running = false
        destroyed = true
        // Runs before the cleanup below, in the same order on every destroy, whether or not
        // onCreate finished its setup.
        alarmUtil.restart()
        disposables.dispose()
        locationClient?.removeLocationUpdates(locationCallback)

        try {
            // The receiver is registered only when onCreate got past startForeground, so
            // unregistering can throw IllegalArgumentException here.
            unregisterReceiver(batteryReceiver)
        } catch (e: IllegalArgumentException) {
            logException(e)
        }
        removeForegroundNotification()
        handlerThread.quit()
    }

    @SuppressLint("MissingPermission")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Returns before super, so a restart without permission leaves the service not sticky and
        // makes no location request.
        if (!hasLocationPermissions(this)) return START_NOT_STICKY

        super.onStartCommand(intent, flags, startId)
        Timber.d("__ LUS: onStartCommand")

        // Re-applies the current mode on every start command, so a repeated start replaces the
        // request instead of adding a second callback.
        changeLocationUpdate(updateMode == UpdateMode.LOW)

        return try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(LocationNotificationFactory.NOTIFICATION_ID, LocationNotificationFactory.getNotification(this))
            } else {
                startForeground(
                        LocationNotificationFactory.NOTIFICATION_ID,
                        LocationNotificationFactory.getNotification(this),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                )
            }
            // After startForeground succeeds the system may recreate the service after killing it.
            // On refusal it is left not sticky.
            START_STICKY
        } catch (e: ForegroundServiceStartNotAllowedException) {
            // App not in a valid state to start foreground service
            // (e.g started from bg)
            logException(e)
            START_NOT_STICKY
        } catch (e: SecurityException) {
            logException(e)
            START_NOT_STICKY
        }
    }

    @SuppressLint("MissingPermission")
    private fun changeLocationUpdate(lowMode: Boolean) {
        try {
            // Creates the client lazily, since the battery receiver or an early start command can
            // arrive before onCreate assigned one.
            locationClient = locationClient ?: createLocationClient()

            // Removing the callback first makes the change a swap of request parameters, with no
            // duplicate delivery to the same callback.
            locationClient?.removeLocationUpdates(locationCallback)
            locationClient?.requestLocationUpdates(
                    buildLocationRequest(lowMode),
                    locationCallback,
                    handlerThread.looper
            )

            Timber.d("__ LUS: changeLocationUpdate")

        } catch (securityException: SecurityException) {
            Timber.d("__ LUS: SecurityException")
        }
    }

    private fun buildLocationRequest(lowMode: Boolean): LocationRequest {
        Timber.d("__ LUS: lowMode is $lowMode")
        // Low mode asks for a fix every 30 s and lets the provider batch up to 45 s. Normal mode
        // asks for a fix every 6 s with no extra batching. Both use high accuracy.
        val (priority, interval, maxWaitTime) = if (lowMode) {
            Triple(Priority.PRIORITY_HIGH_ACCURACY, 30_000L, 45_000L)
        } else {
            Triple(Priority.PRIORITY_HIGH_ACCURACY, 6_000L, 6_000L)
        }

        // Records the mode as a side effect, which both restartLocationRequest and
        // processLocation's low-mode filter rely on.
        updateMode = if (lowMode) UpdateMode.LOW else UpdateMode.NORMAL

        return LocationRequest.Builder(priority, interval).apply {
            setMinUpdateIntervalMillis(interval)
            setMaxUpdateDelayMillis(maxWaitTime)
        }.build()
    }

    private fun createLocationClient(): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(this)
    }

    @SuppressLint("MissingPermission")
    private fun requestLastLocation() {
        try {
            // The completion listener runs on the main thread by default, unlike locationCallback,
            // which runs on handlerThread. A null result (no cached fix) is ignored.
            locationClient?.lastLocation?.addOnCompleteListener { task ->
                if (task.isSuccessful && task.result != null) {
                    handleLocation(task.result)
                }
            }
        } catch (securityException: SecurityException) {
            logException(securityException)
        } catch (exception: Exception) {
            logException(exception)
        }
    }

    private fun isNotificationActive(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Looks only for this service's notification id. Below Android O it is always assumed
            // to be showing.
            notificationManager?.activeNotifications?.any { it.id == LocationNotificationFactory.NOTIFICATION_ID } ?: false
        } else {
            true
        }
    }

    private fun observeData() {
        // Without a token the flows are never observed, so tracking is not shut down automatically
        // when the driver goes offline.
        if (!hasAccessToken()) {
            Timber.tag(
                    resources.getString(R.string.env_prod)
            ).w(resources.getString(R.string.auth_please_check_access_token))
            return
        }

        // 온라인 상태(600ms debounce)도 아니고 진행 중인 운행도 없으면 추적 종료
        lifecycleScope.launch(dispatcher) {
            // Emits true while the driver is online or a ride exists. The 600 ms debounce keeps a
            // brief online flicker from ending tracking, e.g. a false→true toggle within 600 ms
            // never reaches collect.
            combine(
                    driverRepository.onlineState.debounce(600),
                    orderRepository.onGoingRide
            ) { onlineState, currentRide ->
                onlineState || currentRide != null
            }.collect { online ->
                if (!online) {
                    shutdownTracking()
                }
            }
        }
    }

    private fun handleLocation(location: Location?) {
        if (location == null) return
        processLocation(location)
    }

    private fun hasAccessToken(): Boolean {
        // A blank token counts as missing, the same as an empty one.
        return preference.getString(PreferenceStoreImpl.PrefKey.accessToken).isNotBlank()
    }

    private fun stopLocationUpdates() {
        try {
            locationClient?.removeLocationUpdates(locationCallback)
        } catch (securityException: SecurityException) {
            logException(securityException)
        }
    }

    private fun removeForegroundNotification() {
        // The notification is removed only when it is showing; the service always stops itself.
        if (isNotificationActive()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                stopForeground(STOP_FOREGROUND_REMOVE)
            } else {
                stopForeground(true)
            }
        }
        // Called on every path, including from onDestroy and after the combined flow reports
        // offline.
        stopSelf()
    }

    /**
     * 오프라인이면 위치 업데이트를 중단하고 포그라운드 노티피케이션을 제거한다.
     */
    private fun shutdownTracking() {
        stopLocationUpdates()
        removeForegroundNotification()
    }

    private fun processLocation(location: Location) {
        if (!hasAccessToken()) {
            Timber.tag(
                    resources.getString(R.string.env_prod)
            ).w(resources.getString(R.string.auth_please_check_access_token))
            // Besides dropping the fix, the local online state is set to false.
            driverRepository.updateLocalOnlineState(false)
            return
        }

        val previous = lastLocation

        // 이전 위치와 새 위치의 발생 시간 비교
        if (previous != null && location.time < previous.time) {
            // 새 위치가 이전 위치보다 오래된 경우, 업데이트 무시
            return
        }

        // LOW 모드에서 이전 위치와의 거리가 3m 미만이고 마지막 업데이트 후 2분이 지나지 않은 경우 업데이트 무시
        if (previous != null && updateMode == UpdateMode.LOW) {
            // Example: a fix 2 m from the last one 60 s after the last accepted fix is dropped.
            // The same 2 m after 130 s is accepted, so a stationary driver still reports about
            // every two minutes.
            if (previous.distanceTo(location) < 3 && SystemClock.elapsedRealtime() - lastUpdateElapsed < 120_000L) {
                return
            }
        }

        // 새 위치로 최신 위치를 업데이트하고, 최근 업데이트 시간을 갱신합니다.
        val latestLocation = GpsParam(
                location.latitude,
                location.longitude,
                location.bearing,
                location.time,
                accuracy = location.accuracy
        )
        // Updated before the upload, so a failed send does not make the next fix be compared
        // against an older one.
        lastLocation = location
        lastUpdateElapsed = SystemClock.elapsedRealtime()

        preference.latestLocation = latestLocation

        // 새 위치를 서버에 전송하여 위치 업데이트가 활성화 상태인 경우
        if (updatesEnabled) {
            // Cleared before subscribing, so fixes arriving while this request is in flight skip
            // the upload.
            updatesEnabled = false
            // delete removes the previous finished subscription from the composite without
            // disposing it, so the composite does not grow with every upload.
            uploadDisposable?.let { disposables.delete(it) }
            uploadDisposable = globalErrorHandlingApi.gpsLog(latestLocation)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            flushFailedLocations()
                        },
                        { e ->
                            onGpsLogError(e, latestLocation)
                        }
                ).addTo(disposables)
        }
    }

    private fun flushFailedLocations() {
        // Success reopens the single-fix gate and resets the consecutive-failure count before the
        // buffered fixes are resent.
        updatesEnabled = true
        failureCount = 0

        preference.failedLocations?.let { failedGpsLogs ->
            val list = failedGpsLogs.locations
            // The buffer is cleared only after the bulk call succeeds. If that call fails, the
            // fixes stay stored and are resent after the next successful single upload.
            if (list != null && list.isNotNullNorEmpty()) {
                globalErrorHandlingApi.bulkGpsLog(failedGpsLogs)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        clearFailedLocations()
                    }, { e ->
                        logException(e)
                    }).addTo(disposables)
            }
        }
    }

    private fun clearFailedLocations() {
        preference.failedLocations = null
    }


    private fun onGpsLogError(e: Throwable, location: GpsParam) {

        // When the latestOrder is in progress, keep part of the failed location data.
        val nearbyRide = orderRepository.nearbyRideRes.value

        // Compares enum order, so any status declared before FINISHED counts as an ongoing ride.
        val ongoingRide = nearbyRide?.ongoing != null && nearbyRide.ongoing.rideStatusEnum < RideStatus.FINISHED
        val nextRide = nearbyRide?.next != null
        val payingRide = nearbyRide?.paying != null

        // With no ongoing, next or paying ride, the failed fix is discarded. Only failure counting
        // applies.
        if (ongoingRide || nextRide || payingRide) {
            var orig: MutableList<GpsParam> =
                preference.failedLocations?.locations?.toMutableList() ?: mutableListOf()

            // Trims before adding, so the list holds at most 2501 items: a list of 2501 drops to
            // 2500 and grows back to 2501.
            if (orig.size > 2500) {
                orig = orig.drop(1).toMutableList()
            }

            // about 2500 items are stored at most
            orig.add(location)
            preference.failedLocations = BulkGpsParam(orig)
        }

        // The check uses the count before the increment. The first three consecutive failures
        // reopen the gate at once. The fourth closes it, resets the count and schedules a reopen
        // after 10 s.
        if (failureCount++ > 2) {
            Timber.i("turn off update for 10s")
            updatesEnabled = false

            logException(e)
            failureCount = 0
            // The timer is added to disposables, so destroying the service cancels a pending
            // reopen.
            Observable.timer(10_000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .subscribe(
                        { _ ->
                            Timber.i("turn on update")
                            updatesEnabled = true
                        },
                        {
                        }
                ).addTo(disposables)
        } else {
            updatesEnabled = true
        }
    }
}
