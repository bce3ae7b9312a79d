/*
 * Builds either a camera-capture intent or a gallery chooser for an image, then turns the activity
 * result into the caller's image type plus a content Uri. createIntent saves the source, the type
 * and, for the camera, the output Uri in instance fields, and parseResult reads them back. So
 * parseResult must run on the same contract instance after its createIntent call.
 */
package io.cyvenor.tada.driver.ui.registration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import io.cyvenor.tada.driver.R
import app.bank.display.FilePartFactory

class ImagePickerContract : ActivityResultContract<ImagePickerContract.Param, ImagePickerContract.Result?>() {

    data class Param(
        val imageType: String = DEFAULT_TYPE,
        val imageSourceType: PickerSource
    )

    data class Result(
        val imageType: String,
        val uri: Uri
    )

    /**
     * These fields carry the latest request from createIntent to parseResult. Launching a second
     * request before the first result arrives replaces them.
     */
    private var imageSourceType: PickerSource = PickerSource.GALLERY
    private var imageType: String = DEFAULT_TYPE
    private var capturedUri: Uri? = null

    override fun createIntent(context: Context, input: Param): Intent {
        imageSourceType = input.imageSourceType
        imageType = input.imageType
        val intent = when (imageSourceType) {
            PickerSource.CAMERA -> {
                // The camera app writes the photo into this temp file through the FileProvider Uri
                // passed as EXTRA_OUTPUT, so the result intent does not need to carry the image.
                val photoFile = FilePartFactory.createTempJpgFile()
                val authority = context.getString(R.string.authority)
                val uri = FileProvider.getUriForFile(context, authority, photoFile)
                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                // This throws IllegalStateException before capturedUri is set, so a failed launch
                // leaves the earlier Uri in place.
                check(cameraIntent.resolveActivity(context.packageManager) != null) {
                    "No camera application available to handle the intent."
                }
                capturedUri = uri
                cameraIntent
            }

            PickerSource.GALLERY -> {
                val getContentIntent = Intent(Intent.ACTION_GET_CONTENT)
                getContentIntent.type = "image/*"
                getContentIntent.putExtra("return-data", true)
                Intent.createChooser(getContentIntent, context.getString(R.string.select_from_gallery))
            }
        }
        return intent
    }

    /**
     * Returns null on cancel or any non-OK code. Inside each Result constructor, the elvis return
     * exits parseResult with null when the expected Uri is missing.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Result? {
        // Validation
        if (resultCode != Activity.RESULT_OK) return null

        return when (imageSourceType) {
            PickerSource.CAMERA -> {
                Result(
                    imageType = imageType,
                    uri = capturedUri ?: return null
                )
            }

            // For the gallery, the picked image's Uri comes from the result intent's data, not
            // from saved state.
            PickerSource.GALLERY -> {
                Result(
                    imageType = imageType,
                    uri = intent?.data ?: return null
                )
            }
        }
    }

    companion object {
        const val DEFAULT_TYPE = "DEFAULT_TYPE"
    }
}
