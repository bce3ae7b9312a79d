package io.cyvenor.tada.driver.ui.signup.additional

import android.app.Activity
import android.content.Intent
import app.bank.display.showToast
import com.prisania.easiway.ewsharedlibrary.Models.Responses.ErrorResponseModel

/**
 * Shows a sign-up error. When the NRIC is already registered, the typed values go back to the
 * personal-info screen in the result and this screen closes; an error without a message is skipped.
 */
class SignUpErrorHandler(
    private val activity: SignUpAdditionalActivity,
) : suspend (ErrorResponseModel) -> Unit {
    override suspend fun invoke(value: ErrorResponseModel) {
        val message = value.message ?: return
        activity.showToast(message)
        if (value.error == "nric_already_registered") {
            val binding = activity.binding
            val extra = PersistenceAdditionalData(
                binding.emailEditText.text,
                binding.emergencyNameEdit.text,
                binding.emergencyPhoneEdit.text,
                binding.emergencyRelationShipEdit.text,
                binding.referralEditText.text
            )
            val result = Intent().putExtra(SignUpAdditionalActivity.EXTRA_RESULT_PERSISTENCE_ADDITIONAL_DATA, extra)
            activity.setResult(Activity.RESULT_OK, result)
            activity.finish()
        }
    }
}
