/*
 * Acts as an OkHttp Authenticator. On an authentication challenge it refreshes the access token
 * with the stored refresh token and retries the request with a Bearer header. Otherwise it clears
 * stored preferences and may open the login screen. Refreshes are serialized on the instance. A
 * shared timestamp lets calls arriving within 7 seconds of a refresh reuse the new token instead
 * of refreshing again.
 */
package app.driver.api

import app.bank.display.PreferenceStore
import app.ui.getMobileServiceId
import app.ui.logException
import android.app.Application
import com.auth0.android.jwt.JWT
import com.prisania.easiway.ewsharedlibrary.Models.TokenModel
import io.cyvenor.tada.driver.MvlDriverApplication
import io.cyvenor.tada.driver.model.param.GrantType
import io.cyvenor.tada.driver.model.param.OAuthParam
import io.cyvenor.tada.driver.ui.login.LoginActivity
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.joda.time.DateTime
import java.io.IOException

class TokenAuthenticator(
    private val application: Application,
    private val preference: PreferenceStore,
    private val basicApi: DriverApi2
) : Authenticator {
    /**
     * Clearing preferences removes both tokens. The login screen is only started while the
     * application's activityVisible flag is set.
     */
    private fun redirectToLogin() {
        preference.clear()

        if (MvlDriverApplication.activityVisible) {
            application.startActivity(LoginActivity.createIntent(application))
        }
    }

    /**
     * Zero leeway means the token counts as expired as soon as its expiry time passes.
     */
    private fun isTokenExpired(token: String) = JWT(token).isExpired(0)

    private fun refreshAccessToken(): Boolean {
        synchronized(this) {
            // A refresh within the last 7 seconds is treated as still valid
            if (DateTime().minusSeconds(7).isBefore(lastRefreshTime)) {
                return true
            }

            // A null, empty or expired refresh token skips the request and falls through to return
            // false.
            preference.refreshToken?.let { refreshToken ->
                if (refreshToken.isNotEmpty() && !isTokenExpired(refreshToken)) {

                    val oAuthParam = OAuthParam(
                        application.getMobileServiceId(),
                        GrantType.REFRESH_TOKEN.value,
                        refreshToken
                    )
                    // This stays null when the body is null or an Error was caught, which makes
                    // the method return false.
                    var refresh: TokenModel? = null

                    // Request and parse failures are logged and rethrown as IOException, so the
                    // call fails and the stored tokens are kept.
                    try {
                        refresh = basicApi.refreshToken(oAuthParam).execute().body()
                    } catch (ex: Exception) {
                        logException(ex)
                        throw if (ex is IOException) ex else IOException(ex)
                    } catch (err: Error) {
                        // An Error is logged but not rethrown, so the caller ends up redirecting
                        // to login.
                        logException(err)
                    }

                    if (refresh != null) {
                        // Epoch milliseconds, the same unit DateTime.isBefore(long) compares
                        // against in the 7-second check.
                        lastRefreshTime = System.currentTimeMillis()
                        preference.accessToken = refresh.access_token
                        preference.refreshToken = refresh.refresh_token

                        return true
                    }
                }
            }
        }

        return false
    }

    // Counts this response together with all of its prior responses
    private fun Response.countPriorResponses(): Int = 1 + (priorResponse?.countPriorResponses() ?: 0)

    /**
     * Returning null tells OkHttp to give up; returning a request makes it retry.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        if (preference.refreshToken == null) {
            redirectToLogin()
            return null
        }

        // The first 401 has no prior response and counts 1. The 401 after one retry counts 2, and
        // the next counts 3. So each call is retried at most twice before login.
        val counter = response.countPriorResponses()

        if (counter >= 3) {
            redirectToLogin()
            return null
        }

        if (refreshAccessToken()) {
            val authorization = preference.accessToken
            // header replaces any Authorization value already on the failed request.
            return response.request.newBuilder()
                .header("Authorization", "Bearer $authorization")
                .build()
        }

        // Refresh failed or no valid refresh token exists, so the user has to sign in again.
        redirectToLogin()

        return null
    }

    companion object {
        /**
         * Held in the companion, so every instance shares it. The value 0 means no refresh has
         * happened yet, so the first check never short-circuits.
         */
        private var lastRefreshTime: Long = 0
    }
}
