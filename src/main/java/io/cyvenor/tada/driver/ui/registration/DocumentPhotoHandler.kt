/*
 * Routes activity results for document photos from the gallery (200), the camera (201) and the
 * crop screen (400). Gallery and camera images are decoded to a bitmap and shown in
 * RotateImageDialogFragment. When that dialog returns a bitmap, launchCropWithBitmap writes it to
 * a file and starts CropImageActivity with code 400. Its result comes back through
 * onGetDocumentPhotoResult and is set on the UploadImageButton. Results reach the button only if
 * its id equals photoButtonId.
 */
package io.cyvenor.tada.driver.ui.registration

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.bank.display.FilePartFactory
import app.rotate.RotateImageDialogFragment
import app.ui.logException
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import java.io.File
import java.io.InputStream

object DocumentPhotoHandler {

    fun onGetDocumentPhotoResult(
        activity: AppCompatActivity,
        requestCode: Int,
        data: Intent?,
        selectedBtn: UploadImageButton,
        photoButtonId: Int,
        currentPhotoFile: File?,
        photoType: CropImageActivity.PhotoType = CropImageActivity.PhotoType.Car,
    ): Boolean {
        // Returning false leaves the result unhandled, so another button's handler can claim it.
        if (selectedBtn.id != photoButtonId) return false
        return when (requestCode) {
            // Photo picked from the gallery
            200 -> {
                val uri = data?.data
                return onPhotoPickerResult(activity, uri, selectedBtn, photoButtonId, photoType)
            }

            // Photo taken with the camera into currentPhotoFile
            201 -> {
                // With no camera file nothing is shown, yet true is still returned, so the result
                // counts as handled.
                currentPhotoFile?.let { file ->
                    val currentImage = BitmapFactory.decodeFile(file.path)!!
                    val imagePath = file.absolutePath
                    val rotatedImageBitmap =
                        FilePartFactory.getRotationAwareBitmap(imagePath, currentImage)
                    val fragment =
                        RotateImageDialogFragment(rotatedImageBitmap) { bitmap: Bitmap? ->
                            launchCropWithBitmap(activity, photoType, bitmap)
                        }
                    // commitAllowingStateLoss lets the dialog be added even after the activity has
                    // saved its state, though it may then be lost on restore.
                    activity.supportFragmentManager.beginTransaction()
                        .add(fragment, null)
                        .commitAllowingStateLoss()
                }
                return true
            }

            // Result of the crop screen
            400 -> {
                val profileFileString = data?.getStringExtra("EXTRA_PROFILE_IMAGE")
                // If the crop screen sends no path extra, the button keeps its old file but true
                // is still returned.
                profileFileString?.let { fileString ->
                    try {
                        val profileFile = File(fileString)
                        selectedBtn.setFile(profileFile)
                    } catch (e: Exception) {
                        logException(e)
                    }
                }
                return true
            }

            else -> return false
        }
    }

    fun onPhotoPickerResult(
        activity: AppCompatActivity,
        uri: Uri?,
        selectedBtn: UploadImageButton,
        photoButtonId: Int,
        photoType: CropImageActivity.PhotoType = CropImageActivity.PhotoType.Car,
    ): Boolean {
        if (selectedBtn.id != photoButtonId) return false
        // A null uri, such as from a cancelled picker, reports the result as unhandled.
        uri ?: return false
        return decodeUriAndCrop(activity, uri, photoType)
    }

    private fun decodeUriAndCrop(
        activity: AppCompatActivity,
        uri: Uri,
        photoType: CropImageActivity.PhotoType,
    ): Boolean {
        var stream: InputStream? = null
        // Any failure while opening or decoding is logged, the stream is closed in finally, and
        // true is returned either way.
        try {
            stream = activity.contentResolver.openInputStream(uri)
            val bitmap = BitmapFactory.decodeStream(stream)
            val rotateDialog = RotateImageDialogFragment(bitmap) { rotatedBitmap: Bitmap? ->
                launchCropWithBitmap(activity, photoType, rotatedBitmap)
            }
            activity.supportFragmentManager.beginTransaction()
                .add(rotateDialog, null)
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            logException(e)
        } finally {
            stream?.close()
        }
        return true
    }

    private fun launchCropWithBitmap(
        activity: AppCompatActivity,
        photoType: CropImageActivity.PhotoType,
        bitmap: Bitmap?,
    ) {
        // With no bitmap from the rotate dialog, the crop screen is never started.
        bitmap ?: return
        val file = FilePartFactory.toFile(bitmap, 100) ?: return
        val imagePath = file.absolutePath ?: return
        val title =
            if (photoType == CropImageActivity.PhotoType.Car) activity.getString(2131886677) else activity.getString(
                2131886650
            )
        val imageSource: CropImageActivity.ImageSource =
            CropImageActivity.ImageSource.ImagePath(imagePath, null)
        val cropActivityParam = CropImageActivity.Param(title, photoType, imageSource)
        activity.startActivityForResult(
            CropImageActivity.createIntent(
                activity,
                cropActivityParam
            ),
            400
        )
    }
}
