/*
 * Builds the HTTP stack for backend calls in three layers. Interceptors add User-Agent,
 * Authorization (Basic from basicAuthSecret, or Bearer from the stored access token), Connection
 * and Accept-Language headers. OkHttp clients chain those interceptors with a timing interceptor
 * and a response-publishing interceptor, and Retrofit services are bound to baseUrl. A caller
 * takes an interceptor from a provides*Interceptor method and passes it, with the other
 * interceptors, to a provide*HttpClient method, then hands that client to a provide*Api method.
 * The error-handling interceptors report failures to ErrorBus unless the path is in
 * ignoredErrorPaths, then return or rethrow the original result.
 */
package app.di2

import android.app.Application
import android.util.Base64
import config.BuildType
import app.bank.display.AppResources
import app.bank.display.PreferenceStore
import app.di.BuildConfig
import app.driver.api.DeliveryApi
import app.driver.api.DriverApi
import app.driver.api.DriverApi2
import app.driver.api.ErrorBus
import app.driver.api.NullSafeResponseConverterFactory
import app.driver.api.ResponseBus
import app.driver.api.RideApi
import app.driver.api.TokenAuthenticator
import app.models.AppLocale
import app.telemetry.DriverEventLogger
import app.telemetry.Tracking
import app.ui.getUserAgent
import app.ui.logException
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.cyvenor.tada.driver.MvlDriverApplication
import io.cyvenor.tada.driver.ui.login.LoginActivity
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ride.api.PriceFormatService
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

object HttpClientModule {
    /**
     * Read once, when the object is first used. When it is null, no interceptor sets User-Agent
     * and OkHttp's own default User-Agent is sent instead.
     */
    private val userAgent = getUserAgent()
    /**
     * Encoded afresh on every request by the Basic interceptors, so the header always follows the
     * current value of this field.
     */
    private var basicAuthSecret = "CLIENT_ID:CLIENT_SECRET"
    /**
     * The backend address: the system property driver.api.baseUrl when it is set (the setting that
     * points the app at another backend), else the constant.
     */
    private val baseUrl = System.getProperty("driver.api.baseUrl") ?: "https://api.driver.example"

    // Paths whose error responses are not passed to the global error handling
    private val ignoredErrorPaths: Array<Regex> = arrayOf(
        "/chat/[0-9]+/messages",
        "/ridesvc/v1/rides/[0-9a-zA-Z-]+/accept",
        "/balancesvc/v3/balance",
        "/balancesvc/v3/balance/.*",
        "/ridesvc/v1/rides/[0-9a-zA-Z-]+/route",
        "/ratesvc/v1/[0-9a-zA-Z-]+/my_rate_info",
        "/delivery/v1/delivery/ride/[0-9a-zA-Z-]+/check_admin",
        "/delivery/v1/delivery/[0-9a-zA-Z-]+:schedulable_parcel_id",
        "/drivertutorial/v1/tutorials/me",
        "/inboxsvc/v1/inbox/insider_received",
        "/delivery/v1/delivery/pickup/verifyPayment",
        "/membersvc/api/v2/users/withdrawalRequest",
        "/membersvc/api/v1/users/withdrawalRequest/available",
        "/membersvc/api/v1/drivers/me/set-auto-dispatch",
        "/ridesvc/v2/rides/[0-9a-zA-Z-]+/proxyPhone",
    ).map { path -> Regex(path) }.toTypedArray()

    /**
     * Reads resourceProvider.appLocale on every request, so a locale change applies to the next
     * call without rebuilding the client. header() replaces any Accept-Language already on the
     * request instead of adding a second one.
     */
    fun provideAcceptLanguageInterceptor(resourceProvider: AppResources): Interceptor =
        Interceptor { chain ->
            val originRequest = chain.request()
            val request = originRequest.newBuilder()
                .header(
                    "Accept-Language",
                    AppLocale.fromLocale(resourceProvider.appLocale).parameterLocale
                )
                .build()
            chain.proceed(request)
        }

    /**
     * Builds the same client as provideBasicHttpClient. Its error behaviour comes only from the
     * interceptor passed in. With no authenticator, a 401 goes back to the caller as is.
     */
    fun provideBasicErrorHandlingHttpClient(
        interceptor: Interceptor,
        loggingInterceptor: Interceptor,
        networkLoggingInterceptor: Interceptor,
        acceptLanguageInterceptor: Interceptor
    ): OkHttpClient {
        return createHttpClient(
            interceptor,
            loggingInterceptor,
            networkLoggingInterceptor,
            acceptLanguageInterceptor
        )
    }

    /**
     * Has no authenticator, so OkHttp makes no retry on a 401.
     */
    fun provideBasicHttpClient(
        interceptor: Interceptor,
        loggingInterceptor: Interceptor,
        networkLoggingInterceptor: Interceptor,
        acceptLanguageInterceptor: Interceptor
    ): OkHttpClient {
        return createHttpClient(
            interceptor,
            loggingInterceptor,
            networkLoggingInterceptor,
            acceptLanguageInterceptor
        )
    }

    /**
     * OkHttp calls the authenticator on a 401 response. It retries with the request that the
     * authenticator returns, or delivers the 401 when it returns null.
     */
    fun provideBearerErrorHandlingHttpClient(
        interceptor: Interceptor,
        loggingInterceptor: Interceptor,
        networkLoggingInterceptor: Interceptor,
        acceptLanguageInterceptor: Interceptor,
        authenticator: Authenticator
    ): OkHttpClient {
        return createHttpClient(
            interceptor,
            loggingInterceptor,
            networkLoggingInterceptor,
            acceptLanguageInterceptor,
            authenticator
        )
    }

    /**
     * Built the same way as the other bearer clients but as its own instance, so it can be paired
     * with the file-download interceptor and API.
     */
    fun provideBearerFileDownloadHttpClient(
        interceptor: Interceptor,
        loggingInterceptor: Interceptor,
        networkLoggingInterceptor: Interceptor,
        acceptLanguageInterceptor: Interceptor,
        authenticator: Authenticator
    ): OkHttpClient {
        return createHttpClient(
            interceptor,
            loggingInterceptor,
            networkLoggingInterceptor,
            acceptLanguageInterceptor,
            authenticator
        )
    }

    /**
     * Uses createHttpClient's default timeout of 1 * 60 * 1000 = 60000 ms, which applies to
     * connect, read and write.
     */
    fun provideBearerHttpClient(
        interceptor: Interceptor,
        loggingInterceptor: Interceptor,
        networkLoggingInterceptor: Interceptor,
        acceptLanguageInterceptor: Interceptor,
        authenticator: Authenticator
    ): OkHttpClient {
        return createHttpClient(
            interceptor,
            loggingInterceptor,
            networkLoggingInterceptor,
            acceptLanguageInterceptor,
            authenticator
        )
    }

    /**
     * Builds a separate client instance for the long-wait RideApi.
     */
    fun provideBearerLongWaitHttpClient(
        interceptor: Interceptor,
        loggingInterceptor: Interceptor,
        networkLoggingInterceptor: Interceptor,
        acceptLanguageInterceptor: Interceptor,
        authenticator: Authenticator
    ): OkHttpClient {
        // 60000 ms is 60 s, the same value as createHttpClient's default.
        return createHttpClient(
            interceptor,
            loggingInterceptor,
            networkLoggingInterceptor,
            acceptLanguageInterceptor,
            authenticator,
            60000,
        )
    }

    /**
     * Retrofit tries converter factories in the order they were added. nullConverterFactory
     * therefore gets the first chance at each body type, and the Gson factory, which accepts any
     * type, takes the rest. Registering Gson first would leave the null-aware factory unreached.
     */
    fun provideCommonTadaBasicApi(
        client: OkHttpClient,
        converterFactory: Converter.Factory,
        nullConverterFactory: Converter.Factory
    ): PriceFormatService {
        return Retrofit.Builder()
            .addConverterFactory(nullConverterFactory)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .baseUrl(baseUrl)
            .client(client)
            .build()
            .create(PriceFormatService::class.java)
    }

    /**
     * Wraps the injected Gson, so its settings govern every API built with this factory.
     * provideTadaFileDownloadApi does not use it.
     */
    fun provideConverterFactory(gson: Gson): Converter.Factory {
        return GsonConverterFactory.create(gson)
    }

    /**
     * Times ride responses. It calls proceed first, so as an application interceptor it sees the
     * final response after redirects and after the interceptors added later in createHttpClient.
     */
    fun provideLoggingInterceptor(
        tadaEventLogger: DriverEventLogger,
        tadaPreference: PreferenceStore,
    ): Interceptor =
        Interceptor { chain ->
            val response = chain.proceed(chain.request())
            // response.request is the last request sent, so after a redirect this URL can differ
            // from the one the caller asked for.
            val url = response.request.url

            // Patterns are tried in order with find(), so each may match anywhere in the path. For
            // example, /ridesvc/v1/rides/42/accept matches the first entry, while
            // /ridesvc/v1/rides/42/route matches only the third.
            val pattern = listOf(
                "/ridesvc/v1/rides/\\d+/accept",
                "/ridesvc/v1/rides/\\d+/reject",
                "/ridesvc/v1/rides/\\d+/"
            ) // Pattern to match

            // Iterating through the list of patterns
            for (regexPattern in pattern) {

                // Creating a pattern object
                val p = Pattern.compile(regexPattern)

                // Creating a matcher object
                val m = p.matcher(url.toUrl().path)

                // Verifying if the matcher matched the pattern
                if (m.find()) {

                    // If the matcher matched the pattern,
                    // matcher object will contain the
                    // Matching substring
                    tadaEventLogger.logResponseTime(
                        url.toUrl().path, (response.receivedResponseAtMillis - response.sentRequestAtMillis) /1000.0,
                        tadaPreference.region, tadaPreference.city
                    )

                    // Stops at the first match so a response is logged at most once. Without it,
                    // /rides/42/accept would also match the third pattern. The logged time is in
                    // seconds: a request sent at 1000 ms and answered at 1850 ms logs (1850 −
                    // 1000) / 1000.0 = 0.85.
                    break
                }
            }

            // The response is passed on unchanged, whether or not it was logged.
            response
        }

    /**
     * Added as a network interceptor, so it runs once for each network exchange, including each
     * redirect hop. Every response, successful or not, goes to ResponseBus before being passed on.
     */
    fun provideNetworkLoggingInterceptor(): Interceptor {
        return Interceptor { chain ->
            val response = chain.proceed(chain.request())
            ResponseBus.publishResponse(response)
            response
        }
    }

    /**
     * Every provide*Api method registers the factory returned here before the Gson factory.
     */
    fun provideNullOnEmptyConverterFactory(): Converter.Factory {
        return NullSafeResponseConverterFactory()
    }

    /**
     * Each call builds a new Retrofit instance. Any error reporting comes only from the client
     * passed in, since this builder matches provideTadaErrorHandlingApi.
     */
    fun provideTadaApi(
        client: OkHttpClient,
        converterFactory: Converter.Factory,
        nullConverterFactory: Converter.Factory
    ): DriverApi {
        return Retrofit.Builder()
            .addConverterFactory(nullConverterFactory)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .baseUrl(baseUrl)
            .client(client)
            .build()
            .create(DriverApi::class.java)
    }

    /**
     * Same builder as provideTadaApi, but creating DriverApi2.
     */
    fun provideTadaBasicApi(
        client: OkHttpClient,
        converterFactory: Converter.Factory,
        nullConverterFactory: Converter.Factory
    ): DriverApi2 {
        return Retrofit.Builder()
            .addConverterFactory(nullConverterFactory)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .baseUrl(baseUrl)
            .client(client)
            .build()
            .create(DriverApi2::class.java)
    }

    /**
     * Same builder, creating DeliveryApi, on whatever client the caller supplies.
     */
    fun provideTadaDeliveryApi(
        client: OkHttpClient,
        converterFactory: Converter.Factory,
        nullConverterFactory: Converter.Factory
    ): DeliveryApi {
        return Retrofit.Builder()
            .addConverterFactory(nullConverterFactory)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .baseUrl(baseUrl)
            .client(client)
            .build()
            .create(DeliveryApi::class.java)
    }

    /**
     * Identical build steps to provideTadaApi. Whether errors reach ErrorBus depends on the
     * client's interceptor.
     */
    fun provideTadaErrorHandlingApi(
        client: OkHttpClient,
        converterFactory: Converter.Factory,
        nullConverterFactory: Converter.Factory
    ): DriverApi {
        return Retrofit.Builder()
            .addConverterFactory(nullConverterFactory)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .baseUrl(baseUrl)
            .client(client)
            .build()
            .create(DriverApi::class.java)
    }

    /**
     * Same as provideTadaBasicApi. The DriverApi2 built here is the type that
     * providesAuthenticator takes.
     */
    fun provideTadaErrorHandlingBasicApi(
        client: OkHttpClient,
        converterFactory: Converter.Factory,
        nullConverterFactory: Converter.Factory
    ): DriverApi2 {
        return Retrofit.Builder()
            .addConverterFactory(nullConverterFactory)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .baseUrl(baseUrl)
            .client(client)
            .build()
            .create(DriverApi2::class.java)
    }

    /**
     * Uses a lenient Gson created here instead of the injected factory, so JSON that a strict
     * reader rejects can still be parsed. The null-aware factory still runs first.
     */
    fun provideTadaFileDownloadApi(
        client: OkHttpClient,
        nullConverterFactory: Converter.Factory
    ): DriverApi {
        return Retrofit.Builder()
            .addConverterFactory(nullConverterFactory)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .baseUrl(baseUrl)
            .client(client)
            .build()
            .create(DriverApi::class.java)
    }

    /**
     * Builds a RideApi. It is meant to pair with the 60000 ms client from
     * provideBearerLongWaitHttpClient.
     */
    fun provideTadaLongWaitApi(
        client: OkHttpClient,
        converterFactory: Converter.Factory,
        nullConverterFactory: Converter.Factory
    ): RideApi {
        return Retrofit.Builder()
            .addConverterFactory(nullConverterFactory)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .baseUrl(baseUrl)
            .client(client)
            .build()
            .create(RideApi::class.java)
    }

    /**
     * Builds a TokenAuthenticator from the app context, the stored preferences and a DriverApi2.
     * It goes only to the bearer client methods, since the basic ones take no authenticator.
     */
    fun providesAuthenticator(
        application: Application,
        preference: PreferenceStore,
        globalErrorHandlingBasicApi: DriverApi2
    ): Authenticator {
        return TokenAuthenticator(application, preference, globalErrorHandlingBasicApi)
    }

    fun providesBasicErrorHandlingInterceptor(): Interceptor {
        return Interceptor { chain ->
            val requestBuilder = chain.request().newBuilder()

            // The path is taken from the original request. The headers added below do not change
            // it, and the ignoredErrorPaths check uses it.
            val requestPath = chain.request().url.encodedPath
            userAgent?.let { value ->
                requestBuilder.header(USER_AGENT_HEADER, value)
            }
            // NO_WRAP keeps the Base64 output on one line. Android's default flags add line
            // breaks, and OkHttp rejects header values that contain a newline.
            requestBuilder.header(
                AUTHORIZATION_HEADER,
                "Basic ${Base64.encodeToString(
                    basicAuthSecret.toByteArray(),
                    Base64.NO_WRAP
                )}"
            )
            // Asks the server to close the connection after this response, so OkHttp does not put
            // it back into the pool for reuse.
            requestBuilder.header("Connection", "close")
            try {
                val response =
                    chain.proceed(requestBuilder.build())
                // isSuccessful is true only for codes 200–299, so any 3xx that reaches here, and
                // every 4xx and 5xx, counts as a failure.
                if (!response.isSuccessful) {
                    // Regex.matches needs the whole encoded path to match. For example,
                    // /chat/15/messages is skipped, but /chat/15/messages/2 is reported.
                    for (pattern in ignoredErrorPaths) {
                        if (pattern.matches(requestPath)) {
                            return@Interceptor response
                        }
                    }

                    // The failure is reported, but the same response still returns to the caller,
                    // which sees the error code too.
                    ErrorBus.handleErrorRequest(response)
                }
                return@Interceptor response
            } catch (e: UnknownHostException) {
                // Reported and then rethrown, so both ErrorBus and the caller learn of it. Other
                // IOExceptions pass through without reaching ErrorBus.
                ErrorBus.handleUnknownHostRequest(e)
                throw e
            } catch (e: SocketTimeoutException) {
                // A timeout is also logged with logException before it is reported.
                logException(e)
                ErrorBus.handleTimeoutRequest(e)
                throw e
            }
        }
    }

    /**
     * Sets the same headers as providesBasicErrorHandlingInterceptor but has no error reporting,
     * so every response and exception goes straight back to the caller.
     */
    fun providesBasicInterceptor(): Interceptor {
        return Interceptor { chain ->
            val requestBuilder = chain.request().newBuilder()
            userAgent?.let { value ->
                requestBuilder.header(USER_AGENT_HEADER, value)
            }

            requestBuilder.header(
                AUTHORIZATION_HEADER,
                "Basic ${Base64.encodeToString(
                    basicAuthSecret.toByteArray(),
                    Base64.NO_WRAP
                )}"
            )
            requestBuilder.header("Connection", "close")

            chain.proceed(requestBuilder.build())
        }
    }

    /**
     * Adds a Bearer token, then handles failures in the same way as
     * providesBasicErrorHandlingInterceptor.
     */
    fun providesBearerErrorHandlingInterceptor(
        application: Application,
        preference: PreferenceStore
    ): Interceptor {
        return Interceptor { chain ->
            val requestBuilder = chain.request().newBuilder()
            var requestPath = chain.request().url.encodedPath
            userAgent?.let { value ->
                requestBuilder.header(USER_AGENT_HEADER, value)
            }

            // Read on every request, so a token stored at login is used by the next call without
            // rebuilding the client. Null, empty and whitespace-only tokens all take the else
            // branch.
            val accessToken = preference.accessToken
            if (!accessToken.isNullOrBlank()) {
                requestBuilder.header(AUTHORIZATION_HEADER, "Bearer " + preference.accessToken)
            } else {
                // With no token, stored preferences are cleared, and the login screen opens only
                // while MvlDriverApplication.activityVisible is true. The call is then cancelled,
                // and the code after this branch still runs.
                preference.clear()

                if (MvlDriverApplication.activityVisible) {
                    application.startActivity(
                        LoginActivity.createIntent(application)
                    )
                }
                chain.call()
                    .cancel()
            }

            requestBuilder.header("Connection", "close")

            // From here the steps match providesBasicErrorHandlingInterceptor: ignored paths
            // return quietly, and other failures and network exceptions are reported.
            try {
                val response =
                    chain.proceed(requestBuilder.build())
                if (!response.isSuccessful) {
                    for (pattern in ignoredErrorPaths) {
                        if (pattern.matches(requestPath)) {
                            return@Interceptor response
                        }
                    }

                    ErrorBus.handleErrorRequest(response)
                }
                return@Interceptor response
            } catch (e: UnknownHostException) {
                ErrorBus.handleUnknownHostRequest(e)
                throw e
            } catch (e: SocketTimeoutException) {
                logException(e)
                ErrorBus.handleTimeoutRequest(e)
                throw e
            }
        }
    }

    /**
     * Same steps as providesBearerErrorHandlingInterceptor, returned as its own Interceptor
     * instance for the file-download client.
     */
    fun providesBearerFileDownloadInterceptor(
        application: Application,
        preference: PreferenceStore
    ): Interceptor {
        return Interceptor { chain ->
            val requestBuilder = chain.request().newBuilder()
            var requestPath = chain.request().url.encodedPath
            userAgent?.let { value ->
                requestBuilder.header(USER_AGENT_HEADER, value)
            }

            val accessToken = preference.accessToken
            if (!accessToken.isNullOrBlank()) {
                requestBuilder.header(AUTHORIZATION_HEADER, "Bearer " + preference.accessToken)
            } else {
                preference.clear()

                if (MvlDriverApplication.activityVisible) {
                    application.startActivity(
                        LoginActivity.createIntent(application)
                    )
                }
                chain.call()
                    .cancel()
            }

            requestBuilder.header("Connection", "close")

            try {
                val response =
                    chain.proceed(requestBuilder.build())
                if (!response.isSuccessful) {
                    for (pattern in ignoredErrorPaths) {
                        if (pattern.matches(requestPath)) {
                            return@Interceptor response
                        }
                    }

                    ErrorBus.handleErrorRequest(response)
                }
                return@Interceptor response
            } catch (e: UnknownHostException) {
                ErrorBus.handleUnknownHostRequest(e)
                throw e
            } catch (e: SocketTimeoutException) {
                logException(e)
                ErrorBus.handleTimeoutRequest(e)
                throw e
            }
        }
    }

    /**
     * Bearer variant with no ErrorBus calls. Responses and exceptions reach the caller unchanged.
     */
    fun providesBearerInterceptor(
        application: Application,
        preference: PreferenceStore
    ): Interceptor {
        return Interceptor { chain ->
            val requestBuilder = chain.request().newBuilder()
            userAgent?.let { value ->
                requestBuilder.header(USER_AGENT_HEADER, value)
            }
            val accessToken = preference.accessToken
            if (!accessToken.isNullOrBlank()) {
                requestBuilder.header(AUTHORIZATION_HEADER, "Bearer " + preference.accessToken)
            } else {
                preference.clear()

                if (MvlDriverApplication.activityVisible) {
                    application.startActivity(
                        LoginActivity.createIntent(application)
                    )
                }
                chain.call()
                    .cancel()
            }

            requestBuilder.header("Connection", "close")

            chain.proceed(requestBuilder.build())
        }
    }

    /**
     * Shared by every provide*HttpClient method. Only the interceptor choice, the authenticator
     * and the timeout differ between the clients it builds.
     */
    private fun createHttpClient(
        interceptor: Interceptor,
        loggingInterceptor: Interceptor,
        networkLoggingInterceptor: Interceptor,
        acceptLanguageInterceptor: Interceptor,
        authenticator: Authenticator? = null,
        timeoutInMs: Long = 1 * 60 * 1000L,
    ): OkHttpClient {
        val httpBuilder = OkHttpClient.Builder()

        // Timeouts are set only outside Debug builds. In Debug, OkHttp's default 10 s connect,
        // read and write timeouts apply, whatever timeoutInMs is.
        if (BuildConfig.DEPLOY_PHASE != BuildType.Debug) {
            httpBuilder
                .connectTimeout(timeoutInMs, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutInMs, TimeUnit.MILLISECONDS)
                .writeTimeout(timeoutInMs, TimeUnit.MILLISECONDS)
        }

        // Application interceptors run in the order added. interceptor sees the request first and
        // the response last, so its ErrorBus reporting wraps the timing and Accept-Language
        // interceptors. networkLoggingInterceptor runs closest to the network, after the
        // connection is made.
        httpBuilder
            .addNetworkInterceptor(networkLoggingInterceptor)
            .addInterceptor(interceptor)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(acceptLanguageInterceptor)
        Tracking.addNetworkInterceptor(httpBuilder)
        // Only the bearer clients pass one. When it is null, OkHttp keeps its default, which
        // returns 401 responses unchanged.
        authenticator?.let { httpBuilder.authenticator(it) }
        // Each call builds a fresh client with its own connection pool and dispatcher.
        return httpBuilder.build()
    }

    /**
     * Header names used by all the User-Agent and Authorization interceptors above.
     */
    private val USER_AGENT_HEADER = "User-Agent"
    private val AUTHORIZATION_HEADER = "Authorization"
}
