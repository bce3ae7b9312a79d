/*
 * Wraps the crop-image screen as an activity-result contract. createIntent builds the screen's
 * parameters from a Param and stores its imageType. parseResult turns an OK result that carries a
 * file path extra into a Result tagged with that stored type. The type is kept in an instance
 * field between the two calls, so createIntent must run first; a fresh contract reports
 * DEFAULT_TYPE.
 */
package io.cyvenor.tada.driver.ui.registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import io.cyvenor.tada.driver.R
import app.ui.logException
import java.io.File

class CropImageContract : ActivityResultContract<CropImageContract.Param, CropImageContract.Result?>() {

    /**
     * Shared state between createIntent and parseResult; a later launch overwrites it.
     */
    private var imageType: String = DEFAULT_TYPE

    override fun createIntent(context: Context, input: Param): Intent {
        imageType = input.imageType
        return CropImageActivity.createIntent(
            context,
            CropImageActivity.Param(
                if (input.photoType == CropImageActivity.PhotoType.Car)
                    context.getString(R.string.reg_title_car_photo) else context.getString(R.string.reg_title_insurance_profile_photo),
                input.photoType,
                CropImageActivity.ImageSource.ImagePath(
                    input.file.absolutePath, null
                )
            )
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Result? {
        // Any code other than RESULT_OK, including a cancel, yields null.
        if (resultCode != Activity.RESULT_OK) return null
        return try {
            // A null intent or a missing path extra returns null from the whole function, not just
            // from this expression.
            Result(
                imageType = imageType,
                file = intent?.getStringExtra("EXTRA_PROFILE_IMAGE")?.let { File(it) } ?: return null
            )
        } catch (e: Exception) {
            e.logException()
            null
        }
    }

    data class Param(
        val imageType: String = DEFAULT_TYPE,
        val photoType: CropImageActivity.PhotoType,
        val file: File
    )

    data class Result(
        val imageType: String,
        val file: File
    )

    companion object {
        const val DEFAULT_TYPE = "DEFAULT_TYPE"
    }
}
