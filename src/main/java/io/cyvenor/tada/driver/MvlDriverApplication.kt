/*
 * Bootstraps the driver app process: onCreate initializes crash reporting, logging, attestation,
 * marketing, chat and deep-link SDKs, then registers activity callbacks, receivers, notification
 * channels and long-lived observers. Network failures arrive through two buses. ErrorBus events
 * become toasts or logged exceptions. A 401 on ResponseBus opens a 30-second re-authentication
 * watch that collects later failed responses and reports them once the login screen is shown. The
 * watch state is touched from computation and io threads, so every method that changes it is
 * @Synchronized on this instance. onCreate reads injected fields such as preference, so injection
 * must be complete when super.onCreate() returns.
 */
package io.cyvenor.tada.driver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import app.driver.api.DriverApi
import app.driver.api.DriverApi2
import app.driver.api.ErrorBus
import app.driver.api.ResponseBus
import attestation.FirebaseTokenProvider
import attestation.PlayIntegrityAttestor
import app.ui.base.BaseActivity
import chat.ChatManager
import com.prisania.easiway.ewsharedlibrary.Models.Responses.ErrorResponseModel
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.scottyab.rootbeer.RootBeer
import chat.init.SendbirdChat
import com.sendbird.android.exception.SendbirdException
import app.callback.InitListener
import params.InitParams
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderCallbackType
import app.bank.display.ForgeryCheckDelegate
import app.bank.display.LocaleChangeReceiver
import app.bank.display.PreferenceStoreImpl.PrefKey
import app.bank.display.PreferenceStore
import app.bank.display.restartApp
import app.bank.display.showToast
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import app.di.AppLifecycleTracker
import app.di.InjectableApplication
import app.ui.getAppTypeForRegisterMobile
import app.ui.getMobileServiceId
import app.ui.logException
import app.ui.toErrorResponse
import app.ui.toLog
import app.compose.util.LocaleConfigurationProvider
import app.compose.util.LocalizedStringFormatter
import app.compose.util.PriceFormatter
import io.branch.referral.Branch
import io.cyvenor.tada.driver.model.param.ReAuthFailLog
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.SplashActivity
import io.cyvenor.tada.driver.ui.login.LoginActivity
import io.cyvenor.tada.driver.ui.scheme.DeepLinkHost
import io.cyvenor.tada.driver.util.BootReceiver
import io.cyvenor.tada.driver.worker.LocationUpdatesServiceHealthCheckWorker
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import app.extension.getLocaleConfiguration
import location.NotificationChannelType
import okhttp3.Response
import okio.Buffer
import okio.BufferedSource
import push.PushTokenProvider
import app.driver.repository.DriverRepositoryImpl
import app.driver.repository.OrderRepository
import safety.SafetyServices
import config.AdvertisingIdProvider
import config.FirebaseInitializer
import startup.AppBankInitializer
import app.telemetry.DriverEventLogger
import app.telemetry.LogSetup
import app.telemetry.Tracking
import timber.log.Timber
import app.usecase.RegisterMobileUseCase
import worker.MapWorkerFactory
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Observes the whole process lifecycle through the annotated methods below and gives WorkManager
 * its configuration, so workers are built by the injected factory.
 */
class MvlDriverApplication : InjectableApplication(),
    LifecycleObserver,
    Configuration.Provider {
    /**
     * Holds the ResponseBus subscription and is disposed in onDestroy; after dispose it rejects
     * any new subscription.
     */
    private val disposables = CompositeDisposable()
    /**
     * Kept apart from disposables so that unlinkErrorHandler can clear only the ErrorBus
     * subscriptions; clear() leaves the composite usable, so linkErrorHandler can subscribe again
     * later.
     */
    private val errorDisposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * The manager is created on the first read of appUpdateManager and the same instance is
     * returned afterwards.
     */
    private val appUpdateManagerLazy by lazy { createAppUpdateManager() }
    private fun createAppUpdateManager(): AppUpdateManager = AppUpdateManagerFactory.create(applicationContext)
    val appUpdateManager: AppUpdateManager
        get() = appUpdateManagerLazy

    @Inject
    lateinit var preference: PreferenceStore

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others; launches that
     * name no dispatcher run on Dispatchers.Default.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * Checks every response the bus emits on a computation thread for the life of the process,
     * independent of any running watch.
     */
    private fun observeUnauthorizedResponses() {
        ResponseBus.observable
            .observeOn(Schedulers.computation())
            .subscribe { response: Response ->
                handleUnauthorizedResponse(response)
            }
            .addTo(disposables)
    }

    private fun handleUnauthorizedResponse(response: Response) {
        // Every 401 calls startUnauthorizedWatch, which returns at once while a watch is already
        // running.
        if (response.code == 401) startUnauthorizedWatch()
    }

    /**
     * Keeps location updates in online mode while the driver is online or a ride is in progress.
     * The debounce makes an online change count only after it holds for 600 ms, while ride changes
     * pass through at once. For example, online false with a non-null ride gives true, and online
     * false with no ride gives false.
     */
    private fun observeOnline() {
        scope.launch(Dispatchers.IO) {
            combine(
                driverRepository.onlineState.debounce(600),
                orderRepository.onGoingRide,
            ) { online: Boolean, ride: RideModel? ->
                online || ride != null
            }.collect { online ->
                appLifecycleTracker.toggleLocationUpdateToOnline(online)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        FirebaseInitializer.init(this)
        LogSetup.init()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        SafetyServices.initializeApp(PlayIntegrityAttestor(), FirebaseTokenProvider())
        initInsider()
        AppBankInitializer.init(this)
        storeUserAgent()
        SendbirdChat.init(
            InitParams(
                "YOUR_SENDBIRD_APP_ID",
                applicationContext,
                false
            ),
            object : InitListener {
                override fun onMigrationStarted() {
                }

                override fun onInitSucceed() {
                }

                override fun onInitFailed(e: SendbirdException) {

                }
            }
        )
        linkErrorHandler()
        initEventLogger()
        setCrashlyticsInfos(
            preference.getStringN(PrefKey.uuid),
            preference.getStringN(PrefKey.email),
            preference.getStringN(PrefKey.userName),
        )
        // The tracker records the current activity name, which both the re-auth watch and the
        // locale restart check read.
        this@MvlDriverApplication.registerActivityLifecycleCallbacks(appLifecycleTracker)
        this@MvlDriverApplication.registerActivityLifecycleCallbacks(forgeryDelegate)
        registerLocaleChangeReceiver()
        registerReceiver(BootReceiver(), BootReceiver.createIntentFilter())
        LocationUpdatesServiceHealthCheckWorker.start(this)
        observeUnauthorizedResponses()
        observeOnline()
        createNotificationChannels()
        Branch.enableLogging()
        Branch.getAutoInstance(this)
        // The listener reference is bound to this instance, which lives as long as the process.
        PushTokenProvider.get().subscribeTokenListener(::onPushTokenReceived)

        priceFormatter.updatePriceFormat()
        initLocaleProvider()
    }

    /**
     * Channels exist only from Android O, so older versions skip this. Both channels are silent,
     * and the location channel is low importance, has no badge and uses a single zero-length
     * vibration. Creating a channel again on each start leaves its existing settings in place.
     */
    private fun createNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val defaultNotificationChannel = NotificationChannel(
                NotificationChannelType.DEFAULT_NOTI.id,
                NotificationChannelType.DEFAULT_NOTI.channelName,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                setSound(null, null)
            }
            notificationManager.createNotificationChannel(defaultNotificationChannel)

            val locationNotificationChannel = NotificationChannel(
                NotificationChannelType.LOCATIONS.id,
                NotificationChannelType.LOCATIONS.channelName,
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                setSound(null, null)
                vibrationPattern = longArrayOf(0L)
                setShowBadge(false)
            }
            notificationManager.createNotificationChannel(locationNotificationChannel)
        }
    }

    /**
     * Resolving the provider through the entry point creates the singleton early; the returned
     * value itself is discarded.
     */
    private fun initLocaleProvider() {
        EntryPointAccessors.fromApplication(
            this,
            LocaleProviderHolder::class.java
        ).applicationLocaleProvider
    }

    private fun initEventLogger() {
        Tracking.init(this)
    }

    /**
     * The Int argument is ignored. The token is saved first so that a later registerDeviceToken
     * sends it. The chat connect call passes 1 and two lambdas, each of which calls
     * disconnectChatServer.
     */
    private fun onPushTokenReceived(i: Int, token: String) {
        Timber.d("__ push token received")
        preference.pushToken = token
        chatManager.connectChatServer(
            1,
            { chatManager.disconnectChatServer() },
            { chatManager.disconnectChatServer() }
        )
    }

    /**
     * Any locale change restarts the app unless the splash screen is current. collectLatest
     * cancels a handler still running when a newer change arrives.
     */
    private fun registerLocaleChangeReceiver() {
        registerReceiver(localeChangeReceiver, IntentFilter(Intent.ACTION_LOCALE_CHANGED))
        scope.launch {
            localeChangeReceiver.localeChanged.collectLatest {
                if (appLifecycleTracker.currentActivityNameValue == SplashActivity::class.java.name) {
                    return@collectLatest
                }
                restartApp(applicationContext)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Clears the watch before cancelling the scope so that its timer and activity
        // subscriptions do not outlive the process observers.
        clearReAuthState()
        disposables.dispose()
        scope.cancel()
    }

    /**
     * Holds the resume timestamp while in the foreground and the foreground duration after a
     * pause; resume at 10_000 ms and pause at 25_000 ms leaves 15_000.
     */
    var elapsedRealtime = 0L
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        elapsedRealtime = SystemClock.elapsedRealtime()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        elapsedRealtime = SystemClock.elapsedRealtime() - elapsedRealtime
    }

    @Inject
    lateinit var workerFactory: MapWorkerFactory

    /**
     * Property initializers run in declaration order during construction, so this line must stay
     * below scope, which it reads.
     */
    private val localeChangeReceiver = LocaleChangeReceiver(scope)

    /**
     * WorkManager reads this when it initializes, which needs workerFactory to have been injected
     * by then.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    @Synchronized
    private fun clearReAuthState() {
        activityDisposables.clear()
        unauthorizedSubscription?.dispose()
        unauthorizedSubscription = null
        reAuthFailLogs.clear()
    }

    /**
     * The chat-side registration always runs; the server registration is skipped with a warning
     * when no access token is stored.
     */
    fun registerDeviceToken() {
        chatManager.registerFirebaseInstanceId()
        if (preference.getString(PrefKey.accessToken)
                .isBlank()
        ) Timber.tag(resources.getString(R.string.auth))
            .w(resources.getString(R.string.empty_token)).also { return }

        // The last stored parameters go along with the current ones. Each of them is null when
        // nothing was stored before.
        scope.launch {
            val last = preference.latestRegisterMobileParam

            registerMobileUseCase.invoke(
                RegisterMobileUseCase.RegisterMobileParam(
                    latestParams = RegisterMobileUseCase.LatestRegisterMobileParam(
                        token = last?.token,
                        advertisingId = last?.advertisingId,
                        appVersion = last?.appVersion,
                        osVersion = last?.osVersion,
                        imei = last?.imei,
                        locale = last?.locale,
                    ),
                    token = preference.pushToken,
                    locale = applicationContext.getLocaleConfiguration().parameterLocale,
                    os = "android",
                    osVersion = Build.VERSION.RELEASE,
                    model = Build.MODEL,
                    appType = getAppTypeForRegisterMobile(),
                    appVersion = BuildConfig.VERSION_NAME,
                    mobileServiceId = this@MvlDriverApplication.getMobileServiceId(),
                    forge = isRooted(),
                    adId = AdvertisingIdProvider.getAdId(applicationContext),
                )
            )
        }
    }

    /**
     * Installed as the RxJava global handler, so errors RxJava cannot deliver are logged instead
     * of reaching the thread's uncaught-exception handler.
     */
    private fun handleGenericError(t: Throwable) {
        logException(t)
    }

    private fun handleResponseError(response: Response) {
        showResponseErrorToast(response)
    }

    private fun handleUnknownHostSubscription(it: UnknownHostException) {
        logException(it)
        // Posting to the main looper lets the toast run on the UI thread, whatever thread ErrorBus
        // emitted on.
        Handler(Looper.getMainLooper()).post { showToast(resources.getString(R.string.mca_server_error)) }
    }

    private fun handleSocketTimeout(it: SocketTimeoutException) {
        logException(it)
        val message = resources.getString(R.string.mca_server_error)
        Handler(Looper.getMainLooper()).post { showToast(message) }
    }

    /**
     * Starts from the generic server-error text. When a response is given but it has no body or
     * source, the method returns without any toast. A parse failure is logged and leaves the
     * generic text. A model with a non-null message replaces the default.
     */
    private fun showResponseErrorToast(response: Response?) {
        var message = resources.getString(R.string.mca_server_error)
        if (response != null){
            val body = response.body
            if (body == null) return
            val source: BufferedSource? = body.source()
            if (source == null) return
            // Loads the whole body into the source's buffer; reading a clone of that buffer leaves
            // the original bytes unread for any other consumer of the body.
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            val buffer: Buffer = source.buffer()
            val clonedBodyString: String = buffer.clone().readString(Charsets.UTF_8)
            val cloned = if (clonedBodyString == "Unauthorized") {
                // A plain "Unauthorized" body is not JSON
                ErrorResponseModel("Unauthorized")
            } else {
                try{
                    Gson().fromJson(clonedBodyString, ErrorResponseModel::class.java)
                }catch (e:Exception){
                    logException(e, "clonedBodyString: $clonedBodyString")
                    null
                }
            }

            cloned?.message?.let { message = it }
        }

        Handler(Looper.getMainLooper()).post { showToast(message) }
    }

    /**
     * Calling this twice without unlinkErrorHandler in between subscribes each stream twice, so
     * every error would toast twice. Setting the RxJava handler replaces any handler set before.
     */
    internal fun linkErrorHandler() {
        ErrorBus.listenError(Response::class.java)
            .subscribe { handleResponseError(it) }.addTo(errorDisposables)

        ErrorBus.listenUnknownHostError(UnknownHostException::class.java)
            .subscribe { handleUnknownHostSubscription(it) }.addTo(errorDisposables)

        ErrorBus.listenTimeout(SocketTimeoutException::class.java)
            .subscribe { handleSocketTimeout(it) }.addTo(errorDisposables)

        RxJavaPlugins.setErrorHandler { handleGenericError(it) }
    }

    /**
     * Only the ErrorBus subscriptions are removed; the RxJava global handler stays installed.
     */
    internal fun unlinkErrorHandler() {
        errorDisposables.clear()
    }

    @Inject
    lateinit var forgeryDelegate: ForgeryCheckDelegate

    /**
     * The result is sent as the forge flag when the device is registered.
     */
    internal fun isRooted(): Boolean = RootBeer(this).isRooted


    @Inject
    lateinit var appLifecycleTracker: AppLifecycleTracker

    // Subscriptions that live while re-authentication is watched
    private val activityDisposables = CompositeDisposable()

    // Failed responses recorded while re-authentication is watched
    private val reAuthFailLogs = ArrayList<ReAuthFailLog>()

    @Synchronized
    private fun handleActivityChange(activityName: String?) {
        if (activityName != LoginActivity::class.java.name) return
        if (reAuthFailLogs.isEmpty()) return
        eventLogger.logReAuthFailedEvent(getMobileServiceId(), reAuthFailLogs)
        clearReAuthState()
    }

    @Synchronized
    private fun startUnauthorizedWatch() {
        if (unauthorizedSubscription != null) return
        unauthorizedSubscription = ResponseBus.observable
            .doOnSubscribe { startReAuthWatch() }
            .subscribe { response -> recordReAuthFailure(response) }
    }
    /**
     * The 30-second timer ends the watch whether or not the login screen ever appears; both
     * subscriptions go into activityDisposables so clearReAuthState can stop them.
     */
    private fun startReAuthWatch() {
        // Stop watching once the waiting time runs out
        Observable.timer(
            30_000L,
            TimeUnit.MILLISECONDS,
            Schedulers.computation()
        )
            .subscribe {
                clearReAuthState()
            }
            .addTo(activityDisposables)

        // When activity changes, execute logging
        appLifecycleTracker.getCurrentActivityName()
            .observeOn(Schedulers.io())
            .subscribe { handleActivityChange(it.value) }
            .addTo(activityDisposables)
    }

    @Synchronized
    private fun recordReAuthFailure(response: Response) {
        try {
            val errorModel = response.peekBody(Long.MAX_VALUE).toErrorResponse()

            // recording of safe_account_identifier is not required
            if (response.code != 401 || errorModel?.error != "safe_account_identifier") {
                reAuthFailLogs.add(
                    ReAuthFailLog(
                        response.request.toLog(),
                        response.toLog()
                    )
                )
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    // Disposable watching responses after a 401
    private var unauthorizedSubscription: Disposable? = null

    @Inject
    lateinit var eventLogger: DriverEventLogger

    companion object {
        /**
         * Only the two functions below change this flag; callers must invoke them as activities
         * pause and resume.
         */
        var activityVisible = false // Variable that is true if any activity of the application is visible.
            private set
        fun applicationOnPause() {
            activityVisible = false
        }
        fun applicationOnResume() {
            activityVisible = true
        }
        /**
         * Each null argument is skipped, so the value set earlier for that key stays. Any
         * exception from Crashlytics is logged rather than thrown, so startup goes on.
         */
        fun setCrashlyticsInfos(
            userId: String?,
            email: String?,
            name: String?,
        ) {
            try {
                userId?.let { FirebaseCrashlytics.getInstance().setUserId(it)}
                email?.let { FirebaseCrashlytics.getInstance().setCustomKey("email", it)}
                name?.let { FirebaseCrashlytics.getInstance().setCustomKey("name", it)}
            } catch (e: Exception) {
                logException(e)
            }
        }
    }

    @Inject
    lateinit var orderRepository: OrderRepository


    @Inject
    lateinit var driverRepository: DriverRepositoryImpl

    private fun storeUserAgent() {
        // Joins the package name, version name and system http.agent with "/". For example,
        // "io.cyvenor.tada.driver", "1.0" and "Dalvik/2.1.0" give
        // "io.cyvenor.tada.driver/1.0/Dalvik/2.1.0". A null part is written as "null".
        val userAgent = kotlin.runCatching {
            listOf(
                packageManager.getPackageInfo(packageName, 0).let { info ->
                    info.packageName to info.versionName
                }.toList(),
                listOf(System.getProperty("http.agent"))
            ).flatten().joinToString("/")
        }.getOrElse { t ->
            logException(t)
            // If reading the package info throws, the stored value falls back to the bare package
            // name.
            packageName
        }

        preference.setString(PrefKey.userAgent, userAgent)
    }

    /**
     * Only notification-open callbacks that carry a nested data object are acted on. optString
     * returns an empty string rather than null for a missing key, so only a missing data object
     * ends early. The resulting sealed intent is left on the driver repository for a later screen
     * to read.
     */
    private fun initInsider() {
        Insider.Instance.apply {
            init(this@MvlDriverApplication, "YOUR_INSIDER_PARTNER_NAME")
            setSplashActivity(io.cyvenor.tada.driver.ui.SplashActivity::class.java)
            registerInsiderCallback { data, type ->
                if (type != InsiderCallbackType.NOTIFICATION_OPEN) {
                    return@registerInsiderCallback
                }

                val dlUrl = data.optJSONObject("data")
                    ?.optString("ins_dl_url_scheme")
                    ?: return@registerInsiderCallback

                val deeplinkUri = dlUrl.toUri()
                driverRepository.splashDeepLinkSealedIntent =
                    DeepLinkHost(deeplinkUri)
                        .getSealedIntent(this@MvlDriverApplication, deeplinkUri)
            }
        }
    }

    var activity: BaseActivity? = null

    @Inject
    lateinit var chatManager: ChatManager

    @Inject
    lateinit var registerMobileUseCase: RegisterMobileUseCase

    @Inject
    lateinit var globalErrorHandlingApi: DriverApi

    @Inject
    lateinit var globalErrorHandlingBasicApi: DriverApi2

    @Inject
    lateinit var priceFormatter: PriceFormatter

    /**
     * Entry points let code that is not injected fetch singletons through EntryPointAccessors, as
     * initLocaleProvider does for the locale provider.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface LocaleProviderHolder {
        val applicationLocaleProvider: LocaleConfigurationProvider
    }

    /**
     * Lets callers outside injection get the LocalizedStringFormatter singleton in the same way.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DateTimeFormatterHolder {
        val dateTimeLocalizeFormatter: LocalizedStringFormatter
    }
}
