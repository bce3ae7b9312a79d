/*
 * Activity result contract that opens CustomWebViewActivity on the given URL with the
 * SgPassCallback bridge. It turns the activity's result into an optional auth code.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import io.cyvenor.tada.driver.ui.signup.CustomWebViewActivity

class CustomWebViewAuthContract : ActivityResultContract<String, CustomWebViewAuthContract.Result?>() {

    override fun createIntent(context: Context, input: String): Intent =
        CustomWebViewActivity.createIntent(
            context = context,
            url = input,
            androidBridge = CustomWebViewActivity.BridgeAction.SgPassCallback,
        )

    override fun parseResult(resultCode: Int, intent: Intent?): Result? {
        // Any result code other than OK, including cancel, yields null instead of a Result.
        if (resultCode != Activity.RESULT_OK) return null
        val authCode = intent?.getStringExtra(EXTRA_AUTH_CODE)
        // An OK result with no intent, or without the extra, still gives a Result, but its
        // authCode is null.
        return Result(authCode)
    }

    data class Result(val authCode: String?)

    companion object {
        /**
         * Key that parseResult looks up in the returned intent to find the auth code.
         */
        const val EXTRA_AUTH_CODE = "EXTRA_AUTH_CODE"
    }
}
