package app.recaptcha

import android.content.Context
import app.telemetry.DriverEventLogger
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaActionType
import com.google.android.gms.recaptcha.RecaptchaClient
import com.google.android.gms.recaptcha.RecaptchaHandle
import dc.RecaptchaToken
import io.cyvenor.tada.driver.R
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Gets a reCAPTCHA token before an OTP is requested. [initRecaptcha] opens a handle with the app's
 * site key; [checkRecaptcha] runs the login action on it. A failure is logged and gives a token
 * whose value is null, which the callers treat as a reCAPTCHA error.
 */
class RecaptchaVerifier {

    var handle: RecaptchaHandle? = null
        private set

    private var client: RecaptchaClient? = null

    fun initRecaptcha(context: Context) {
        val recaptchaClient = Recaptcha.getClient(context)
        client = recaptchaClient
        recaptchaClient.init(context.getString(R.string.recaptcha_site_key_android))
            .addOnSuccessListener { handle = it }
    }

    suspend fun checkRecaptcha(eventLogger: DriverEventLogger): RecaptchaToken {
        val recaptchaClient = client
        val recaptchaHandle = handle
        if (recaptchaClient == null || recaptchaHandle == null) {
            eventLogger.logRecaptchaError("reCAPTCHA is not initialised")
            return RecaptchaToken.GmsRecaptchaToken(null)
        }
        return suspendCancellableCoroutine { continuation ->
            recaptchaClient.execute(recaptchaHandle, RecaptchaAction(RecaptchaActionType(RecaptchaActionType.LOGIN)))
                .addOnSuccessListener { continuation.resume(RecaptchaToken.GmsRecaptchaToken(it.tokenResult)) }
                .addOnFailureListener {
                    eventLogger.logRecaptchaError(it.message)
                    continuation.resume(RecaptchaToken.GmsRecaptchaToken(null))
                }
        }
    }
}
