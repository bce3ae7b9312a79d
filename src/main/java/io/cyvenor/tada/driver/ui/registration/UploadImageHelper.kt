/*
 * Handles how registration screens take in pictures. showImageUploadOptions checks the camera
 * permission, then shows a bottom sheet of gallery and camera labels; picking one launches the
 * caller's picker launcher. handleUploadedPictureUri decodes a picked URI into a bitmap and shows
 * a rotation dialog. The rotated bitmap is then written to a file and handed to the callback.
 * showPreviewImage opens a preview dialog for either a local file or a URL. The object keeps no
 * state; it works through the activity's fragment manager and the callbacks passed in.
 */
package io.cyvenor.tada.driver.ui.registration

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.document.ImageSource
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.dialog.ImagePreviewDialog
import io.cyvenor.tada.driver.ui.dialog.SelectionBottomSheet
import io.cyvenor.tada.driver.ui.registration.banking.RegistrationBankingActivity
import app.ui.logException
import androidx.activity.compose.ManagedActivityResultLauncher
import app.rotate.RotateImageDialogFragment
import app.bank.display.FilePartFactory
import app.bank.display.PermissionManager
import app.bank.display.PermissionRequirements
import app.bank.display.dialogOpenSettingApp
import app.bank.display.showToast
import java.io.File

object UploadImageHelper {

    /**
     * Label formatter for the bottom sheet, so each option string is shown exactly as given.
     */
    private fun identity(t: String) = t

    fun handleUploadedPictureUri(
        uri: Uri,
        activity: AppCompatActivity,
        onPictureUploaded: (File) -> Unit
    ) {
        // Compression quality used when the picture is written to a file
        val quality = if (activity is RegistrationBankingActivity) 100 else 80
        // A null stream or an undecodable image leaves the bitmap null, and the dialog is still
        // shown. Exceptions from opening or decoding are only logged, so the callback is not
        // called.
        try {
            val inputStream = activity.contentResolver.openInputStream(uri)
            // use closes the stream once decoding finishes, whether or not it succeeds.
            val bitmap = inputStream?.use { BitmapFactory.decodeStream(it) }
            RotateImageDialogFragment(bitmap) { bitmap ->
                convertBitmapToFile(quality, onPictureUploaded, bitmap)
            }.show(activity.supportFragmentManager, null)
        } catch (e: Exception) {
            e.logException()
        }
    }

    private fun convertBitmapToFile(
        quality: Int,
        onPictureUploaded: (File) -> Unit,
        bitmap: Bitmap?
    ) {
        // A null bitmap is dropped without calling the callback.
        if (bitmap == null) return
        val file = FilePartFactory.toFile(bitmap, quality)
        // If the file could not be produced, the callback is skipped with no message to the user.
        if (file != null) onPictureUploaded(file)
    }

    fun showImageUploadOptions(
        activity: AppCompatActivity,
        permissionDelegate: PermissionManager,
        getPictureLauncher: ManagedActivityResultLauncher<ImagePickerContract.Param, ImagePickerContract.Result?>,
        imageType: String? = null
    ) {
        val permissions: List<String> = PermissionRequirements.PERMISSIONS_CAMERA
        // With permissions missing, the permissions are requested and the sheet is not shown; the
        // user has to trigger this call again after granting.
        if (!permissionDelegate.hasPermissions(permissions)) {
            // The callback receives the denied set; the settings dialog opens only when at least
            // one permission was refused.
            permissionDelegate.requestPermission(permissions) { deniedList: Set<String> ->
                openSettingsIfDenied(activity, deniedList)
            }
            return
        }

        // mapOf keeps insertion order, so gallery is listed before camera. If both labels resolved
        // to the same string, the later entry would win and only camera would be offered.
        val pickSources = mapOf(
            activity.getString(R.string.label_gallery) to PickerSource.GALLERY,
            activity.getString(R.string.label_camera) to PickerSource.CAMERA
        )
        SelectionBottomSheet(
            activity.getString(R.string.reg_profile_add_photo),
            pickSources.keys.toList(),
            ::identity,
            { sourceKey: String ->
                launchPickedSource(
                    pickSources,
                    getPictureLauncher,
                    imageType,
                    activity,
                    sourceKey
                )
            }
        ).show(activity.supportFragmentManager, null)
    }

    private fun openSettingsIfDenied(
        activity: AppCompatActivity,
        deniedList: Set<String>
    ) {
        if (deniedList.isEmpty()) return
        dialogOpenSettingApp(activity)
    }

    private fun launchPickedSource(
        pickSources: Map<String, PickerSource>,
        getPictureLauncher: ManagedActivityResultLauncher<ImagePickerContract.Param, ImagePickerContract.Result?>,
        imageType: String?,
        activity: AppCompatActivity,
        sourceKey: String
    ) {
        // A key that is not in the map launches nothing.
        val selectedSource = pickSources[sourceKey] ?: return
        // A launch failure is shown as a toast with the exception message instead of being thrown.
        try {
            getPictureLauncher.launch(
                ImagePickerContract.Param(
                    imageType ?: "DEFAULT_TYPE",
                    selectedSource
                )
            )
        } catch (e: Exception) {
            activity.showToast(e.message)
        }
    }

    fun showPreviewImage(
        activity: AppCompatActivity,
        context: Context,
        imageType: ImageSource,
        titleText: String? = null,
        rotatable: Boolean,
        onImageRotated: (File?) -> Unit
    ) {
        // A FileType source fills only localFilePath and a UrlType source fills only imageUrl. A
        // source of any other type passes both as null.
        ImagePreviewDialog(
            mContext = context,
            localFilePath = (imageType as? ImageSource.FileType)?.file?.path,
            imageUrl = (imageType as? ImageSource.UrlType)?.url,
            titleText = titleText,
            isRotatable = rotatable,
            rotateResult = onImageRotated,
        ).show(activity.supportFragmentManager, null)
    }
}
