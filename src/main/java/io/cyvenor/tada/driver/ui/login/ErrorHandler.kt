package io.cyvenor.tada.driver.ui.login

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.bank.display.restartApp
import app.ui.base.BaseActivity
import com.prisania.easiway.ewsharedlibrary.Models.Responses.ErrorResponseModel
import io.cyvenor.tada.driver.R

/**
 * Shows the errors of the login form as dialogs.
 */
class ErrorHandler(private val context: Context) {

    /**
     * The default error with its code and detail; confirming restarts the app.
     */
    fun showDefaultErrorDialogWithRestart(activity: BaseActivity, errorCode: String?, extra: String? = null) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.error_default)
            .setMessage(listOfNotNull(errorCode, extra).joinToString("\n"))
            .setCancelable(false)
            .setPositiveButton(R.string.MvlDefaultError_confirmLabel) { _, _ -> restartApp(activity) }
            .show()
    }

    /**
     * The account error the server gave for the phone number: its message, or the default error.
     */
    fun checkMvlSpecificError(specificExp: ErrorResponseModel, phoneNumber: String) {
        AlertDialog.Builder(context)
            .setTitle(phoneNumber)
            .setMessage(specificExp.message ?: context.getString(R.string.error_default))
            .setPositiveButton(R.string.MvlDefaultError_confirmLabel, null)
            .show()
    }
}
