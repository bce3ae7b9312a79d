/*
 * Runs a server-backed integrity check whenever the number of live activities rises from zero. It
 * fetches a nonce from the server, asks the platform safety client to attest it, and sends the
 * resulting token to the server for a verdict. Control moves from the lifecycle callbacks through
 * proceedForgeryCheck, reqNonce and attestSafety, then back through the attestation callbacks into
 * forgeryCheck or handleSafetyResult. A FAIL or ABUSED verdict clears the preference store, shows
 * the server message and finishes the task, while network errors and empty results let the app
 * continue. The lifecycle callbacks update activityCount, currentActivity and finishRequested, and
 * the check reads them.
 */
package app.bank.display

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.driver.api.Resource
import app.integrity.CheckForgeryUseCase
import app.integrity.GetNonceUseCase
import app.ui.getMobileServiceId
import attest.AttestSafetyParamsBuilder
import config.platformType
import io.cyvenor.tada.driver.model.response.CheckResult
import io.cyvenor.tada.driver.model.response.Strategy
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import safety.SafetyClient
import safety.SafetyError

/**
 * Application 레벨 ActivityLifecycleCallbacks 구현체.
 * 첫 ACTIVITY_CREATED 시 forgery 체크를 트리거하고, 마지막 ACTIVITY_DESTROYED 시 리소스를 정리한다.
 */
class ForgeryCheckDelegate(
    private val context: Context,
    private val applicationScope: CoroutineScope,
    private val getNonceUseCase: GetNonceUseCase,
    private val checkForgeryUseCase: CheckForgeryUseCase,
    private val preference: PreferenceStore,
) : Application.ActivityLifecycleCallbacks {

    /**
     * Counts attestation retries in handleSafetyResult; forgeryCheck resets it to 0 before each
     * server verdict.
     */
    private var retryCount = 0
    /**
     * Holds only the nonce coroutine from proceedForgeryCheck; the attestation callbacks launch
     * their own coroutines, so cancelling this does not reach them.
     */
    private var forgeryJob: Job? = null
    /**
     * Activities created minus activities destroyed; going up from 0 starts the check and coming
     * back to 0 cancels it.
     */
    private var activityCount = 0
    /**
     * Set by a failure verdict so that activities created afterwards close their task as well.
     */
    private var finishRequested: Boolean = false
    /**
     * Most recently started activity, which finishWithError closes together with its affinity.
     */
    private var currentActivity: Activity? = null

    private suspend fun attestSafety(nonce: String) {
        SafetyClient.get().attestSafety(
            context,
            AttestSafetyParamsBuilder(nonce).build(),
            { jws -> onAttestSuccess(nonce, jws) },
            { e -> onAttestFailure(nonce, e) },
        )
    }

    private fun onAttestSuccess(nonce: String, jws: String) {
        applicationScope.launch {
            forgeryCheck(nonce, jws, null)
        }
    }

    /**
     * SafetyClient maps the exception to a SafetyError, and that result chooses between retrying,
     * a server fallback and passing.
     */
    private fun onAttestFailure(nonce: String, e: Exception) {
        applicationScope.launch {
            val result = SafetyClient.get().onSafetyError(e)
            handleSafetyResult(nonce, result)
        }
    }

    private suspend fun forgeryCheck(nonce: String, jws: String?, msg: String?) {
        retryCount = 0
        val params = when (platformType) {
            Vendor.GMS -> {
                // On Google services a missing or empty token passes the check without any server
                // call.
                if(jws.isNullOrEmpty()) {
                    onCheckPassed()
                    return
                }
                CheckForgeryUseCase.Google(resolveForgeryCheckUuid(context), jws)
            }
            Vendor.HMS -> {
                // The Huawei request may carry a null token; after an attestation error it carries
                // the nonce and the error text from handleSafetyResult instead.
                CheckForgeryUseCase.Huawei(jws, nonce, msg)
            }
        }

        when (val resource = checkForgeryUseCase(params)) {
            is Resource.ResourceSuccess -> {
                val response = resource.dataModel
                when (response.result) {
                    CheckResult.SUCCESS -> {
                        onCheckPassed()
                    }

                    CheckResult.FAIL -> {
                        finishWithError(response.message)
                    }
                }
            }

            is Resource.ResourceError -> {
                // 에러 시 종료하지 않음
            }

            Resource.ResourceLoading -> {
            }
        }
    }

    /**
     * Picks an id in this order: the stored value, then the mobile service id, then a new random
     * UUID that is saved for later checks. A mobile service id is returned but not stored.
     */
    private fun resolveForgeryCheckUuid(context: Context): String {
        return preference.forgeryCheckUuid
            ?: context.getMobileServiceId()
            ?: UUID.randomUUID().toString().also {
                preference.forgeryCheckUuid = it
            }
    }

    private suspend fun integrityCheck(nonce: String) {
        attestSafety(nonce)
    }

    private fun finishWithError(msg: String?) {
        finishRequested = true
        val mainHandler = Handler(Looper.getMainLooper())
        // The toast is posted to the main looper because this can be reached from a coroutine on
        // applicationScope rather than from the main thread.
        mainHandler.post {
            showToast(msg)
        }
        // Wipes stored data, including the saved check UUID, before the task is closed.
        preference.clear()
        currentActivity?.finishAffinity()
    }

    private fun showToast(msg: String?) {
        Toast.makeText(context.applicationContext, msg ?: "", Toast.LENGTH_LONG).show()
    }

    private suspend fun handleSafetyResult(nonce: String, result: SafetyError) {
        when (result) {
            is SafetyError.SafetyEmpty -> {
                onCheckPassed()
            }

            is SafetyError.SafetyFailure -> {
                if (retryCount++ > 3) {
                    forgeryCheck(nonce, null, result.error)
                    return
                }
                forgeryCheck(nonce, null, result.error)
            }

            is SafetyError.SafetyUnavailable -> {
                // The old count is compared, so results 1 to 4 retry attestation through
                // integrityCheck. The fifth result (old count 4) falls back to a server check that
                // sends the error text.
                if (retryCount++ > 3) {
                    forgeryCheck(nonce, null, result.error)
                    return
                }

                integrityCheck(nonce)
            }
        }
    }

    private fun onCheckPassed() {
        // 통과 시 추가 동작 없음
    }

    private fun proceedForgeryCheck() {
        // Ignores repeated triggers while a nonce request is still running.
        if (forgeryJob?.isActive == true) return
        forgeryJob = applicationScope.launch {
            reqNonce(resolveForgeryCheckUuid(context))
        }
    }

    private suspend fun reqNonce(nid: String) {
        when (val nonceResource = getNonceUseCase(GetNonceUseCase.Param(nid, platformType))) {
            is Resource.ResourceSuccess -> {
                val response = nonceResource.dataModel
                when (response.strategy) {
                    Strategy.PASS -> {
                        onCheckPassed()
                    }

                    // The server flags the device as abused, so the app closes without
                    // attestation.
                    Strategy.ABUSED -> {
                        finishWithError(response.message)
                    }

                    Strategy.NORMAL -> {
                        integrityCheck(response.nonce)
                    }
                }
            }

            is Resource.ResourceError -> {
                // An error from the nonce request lets the app continue rather than blocking the
                // user.
                onCheckPassed()
            }

            Resource.ResourceLoading -> {}
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Because of the post-increment, only the first created activity (count 0) starts the
        // check, and it returns before finishRequested is read.
        if (activityCount++ == 0) {
            proceedForgeryCheck()
            return
        }
        // Closes any activity opened after a failure verdict straight away.
        if (finishRequested) {
            activity.finishAffinity()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // When the last activity is gone, this drops the reference and cancels the pending nonce
        // job.
        if (--activityCount == 0) {
            currentActivity = null
            onDestroy()
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}

    fun onDestroy() {
        forgeryJob?.cancel()
        forgeryJob = null
    }
}
