package app.driver.api

import com.prisania.easiway.ewsharedlibrary.Models.TokenModel
import io.cyvenor.tada.driver.MvlDriverApplication
import io.cyvenor.tada.driver.model.param.GrantType
import io.cyvenor.tada.driver.model.param.OAuthParam
import io.cyvenor.tada.driver.model.param.RequestOtpParam
import kotlinx.coroutines.runBlocking
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import start.StandIns
import stubs.backend.BackendStub
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The bearer client's 401 handling as the app's component builds it (MvlDriverApplication's
 * globalErrorHandlingApi: bearer interceptor with ErrorBus, ResponseBus, TokenAuthenticator),
 * against the backend stand-in, which answers 401 invalid_token once an access token expires.
 * The authenticator treats a refresh within the last 7 s as still valid (a static mark), so the
 * failure paths run first (methods in name order).
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class TokenAuthenticatorTest {

    companion object {
        private const val PHONE_REFRESHED = "+6591230101"
        private const val PHONE_SIGNED_OUT = "+6591230102"

        @BeforeClass
        @JvmStatic
        fun standIns() {
            StandIns.start()
            BackendStub.approveDriver(BackendStub.addDriver(PHONE_REFRESHED, "Ann", "Lee"))
            BackendStub.approveDriver(BackendStub.addDriver(PHONE_SIGNED_OUT, "Bob", "Tan"))
        }
    }

    private val app = RuntimeEnvironment.getApplication() as MvlDriverApplication

    /** Code and path of each network response, as the network interceptor posts them on ResponseBus. */
    private val responses = CopyOnWriteArrayList<String>()

    /** Code and path of each error response the interceptors hand to ErrorBus. */
    private val errors = CopyOnWriteArrayList<String>()

    private fun Response.line() = "$code ${request.url.encodedPath}"

    private fun listen() {
        val watched = Regex("/accountsvc/v1/oauth/token|/membersvc/api/v1/drivers/me")
        // ResponseBus replays its latest response on subscribe; only the responses after it count.
        ResponseBus.observable.skip(1).subscribe { if (watched.matches(it.request.url.encodedPath)) responses += it.line() }
        ErrorBus.listenError(Response::class.java).subscribe { if (watched.matches(it.request.url.encodedPath)) errors += it.line() }
    }

    /** Signs in by OTP through the app's basic API, with access tokens that live one second. */
    private fun signIn(phone: String): TokenModel = runBlocking {
        BackendStub.setAccessTokenSeconds(1)
        try {
            app.globalErrorHandlingBasicApi.requestOtp(RequestOtpParam(phone, "captcha", null, null, "SG"))
            app.globalErrorHandlingBasicApi.login(OAuthParam(grant_type = GrantType.OTP.value, phone = phone, code = BackendStub.otp(phone)))
        } finally {
            BackendStub.setAccessTokenSeconds(3600)
        }
    }

    private fun fetchMeFails(): Int = runBlocking {
        try {
            app.globalErrorHandlingApi.fetchMe("162.250714.1", false)
            fail("the call should fail")
            0
        } catch (e: HttpException) {
            e.code()
        }
    }

    @Test
    fun clearsStoredAuthWhenRefreshFailsOrIsMissing() {
        val first = signIn(PHONE_SIGNED_OUT)
        // The backend rotates refresh tokens: after this refresh, the first refresh token is revoked.
        runBlocking {
            app.globalErrorHandlingBasicApi.refreshTokenAsSuspend(OAuthParam(grant_type = GrantType.REFRESH_TOKEN.value, refresh_token = first.refresh_token))
        }
        app.preference.saveToken(first)
        Thread.sleep(2_100)
        listen()

        // A revoked refresh token: the refresh is refused, the stored auth is cleared and the 401 reaches the caller.
        assertEquals(401, fetchMeFails())
        assertNull(app.preference.accessToken)
        assertNull(app.preference.refreshToken)
        assertEquals(listOf("401 /membersvc/api/v1/drivers/me", "400 /accountsvc/v1/oauth/token"), responses)
        assertEquals(listOf("400 /accountsvc/v1/oauth/token", "401 /membersvc/api/v1/drivers/me"), errors)

        // No refresh token at all: no refresh is tried and the stored access token is cleared.
        responses.clear()
        errors.clear()
        app.preference.accessToken = first.access_token
        assertEquals(401, fetchMeFails())
        assertNull(app.preference.accessToken)
        assertEquals(listOf("401 /membersvc/api/v1/drivers/me"), responses)
        assertEquals(listOf("401 /membersvc/api/v1/drivers/me"), errors)
    }

    @Test
    fun refreshesExpiredAccessTokenOnceAndRetries() {
        val first = signIn(PHONE_REFRESHED)
        app.preference.saveToken(first)
        Thread.sleep(2_100)
        listen()

        val me = runBlocking { app.globalErrorHandlingApi.fetchMe("162.250714.1", false) }

        assertEquals("Ann", me.firstName)
        assertEquals(
            listOf("401 /membersvc/api/v1/drivers/me", "200 /accountsvc/v1/oauth/token", "200 /membersvc/api/v1/drivers/me"),
            responses
        )
        assertEquals(emptyList<String>(), errors)
        assertNotEquals(first.access_token, app.preference.accessToken)
        assertNotEquals(first.refresh_token, app.preference.refreshToken)
        // The stored pair is the one the backend issued: the next call goes through without a refresh.
        responses.clear()
        runBlocking { app.globalErrorHandlingApi.fetchMe("162.250714.1", false) }
        assertEquals(listOf("200 /membersvc/api/v1/drivers/me"), responses)
    }
}
