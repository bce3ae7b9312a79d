/*
 * Hosts the profile picture registration screen in Compose and shares one view model between the
 * activity and the screen. The region code is read live from that view model. Two intent builders
 * start the activity: one for the stepped registration flow and one that carries only the field
 * list.
 */
package io.cyvenor.tada.driver.ui.registration.profilepicture

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import java.util.ArrayList

@AndroidEntryPoint
class RegistrationDgProfilePictureActivity() :
    DgProfilePictureActivityBase() {
    private val viewModel: RegistrationDgProfilePictureViewModel by viewModels()

    /**
     * Read from the view model's current value on each access, so it can be null until that value
     * is set.
     */
    override val regionCode: String?
        get() = viewModel.regionCode.value

    /**
     * Left empty, so this activity never shows document remarks.
     */
    override fun setDocumentRemarksView(document: DriverDocumentModel) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Passes the same view model instance that regionCode reads from.
            RegistrationDgProfilePictureScreen(permissionHelper, viewModel)
        }
    }

    companion object {

        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>,
            hasSteps: Boolean,
            isChangeProfilePicture: Boolean
        ): Intent {
            val intent =
                Intent(activity, RegistrationDgProfilePictureActivity::class.java).apply {
                    putExtra("_Register/FIELD_LIST", fieldList)
                    putExtra("_Register/HAS_STEPS", hasSteps)
                    putExtra(
                        "EXTRA_CHANGE_PROFILE_PICTURE",
                        isChangeProfilePicture
                    )
                    if (hasSteps) {
                        // The step is the caller's step plus one, so a caller on step 2 starts
                        // this screen at step 3.
                        activity.let { a -> putExtra("_Register/STEP", a.step + 1) }
                    }
                }
            return intent
        }

        fun createIntent(
            context: Context,
            fieldList: ArrayList<String>
        ): Intent {
            // Only the field list is added; the steps flag, the step number and the change-picture
            // flag are left unset.
            return Intent(context, RegistrationDgProfilePictureActivity::class.java)
                .putExtra("_Register/FIELD_LIST", fieldList)
        }
    }
}
