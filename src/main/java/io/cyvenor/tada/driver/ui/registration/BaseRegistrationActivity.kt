/*
 * Provides the shared base for driver registration screens. It tracks which document image slot
 * the user is working on, puts a picture into that slot from the photo picker, a camera capture or
 * a profile-image result, and then routes to the next registration screen. Intent extras are read
 * lazily, and the field list together with the step decides both the current field name and which
 * screen comes next. Images live either in registered UploadImageButtons or in imageDataList. A
 * non-empty imageDataList switches every result handler to that list, and currentIndex, set on
 * each tap, picks the slot. Capture needs camera permission first, and its results come back
 * through photoLauncher or onActivityResult, where they are resized or rotated before being
 * stored.
 */
package io.cyvenor.tada.driver.ui.registration

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.FileProvider
import app.ui.base.BaseActivity
import app.models.CarBrand
import app.designsystem.component.MvlImageData
import app.ui.BrandExtensions
import app.ui.DateUtils
import app.ui.logException
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.type.DocumentActionType
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import io.cyvenor.tada.driver.ui.component.deleteButton
import io.cyvenor.tada.driver.ui.component.fileUrl
import io.cyvenor.tada.driver.ui.component.uploadImageButton
import io.cyvenor.tada.driver.ui.dialog.ImagePreviewDialog
import io.cyvenor.tada.driver.ui.dialog.OptionSheetFragment
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.registration.banking.RegistrationBankingActivity
import io.cyvenor.tada.driver.ui.registration.banking.RegistrationDgBankingActivity
import io.cyvenor.tada.driver.ui.registration.carmodel.RegistrationCarModelActivity
import io.cyvenor.tada.driver.ui.registration.carmodel.RegistrationDgCarModelActivity
import io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike.RegistrationKHBikeDetailActivity
import io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car.RegistrationKHCarDetailActivity
import io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk.RegistrationKHTukTukDetailsActivity
import io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.RegistrationTHBikeModelActivity
import io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car.RegistrationTHCarModelActivity
import io.cyvenor.tada.driver.ui.registration.carmodel.usa.RegistrationUSACarModelActivity
import io.cyvenor.tada.driver.ui.registration.dashcam.RegistrationDashCamActivity
import io.cyvenor.tada.driver.ui.registration.dmv.RegistrationDmvActivity
import io.cyvenor.tada.driver.ui.registration.drivinglicense.RegistrationDrivingLicenseActivity
import io.cyvenor.tada.driver.ui.registration.electronicmarkings.RegistrationVehicleElectronicMarkingsActivity
import io.cyvenor.tada.driver.ui.registration.equipment.RegistrationBabySeatActivity
import io.cyvenor.tada.driver.ui.registration.equipment.RegistrationDgEquipmentActivity
import io.cyvenor.tada.driver.ui.registration.hkid.RegistrationDgHKIDActivity
import io.cyvenor.tada.driver.ui.registration.inspection.RegistrationProofOfInspectionActivity
import io.cyvenor.tada.driver.ui.registration.insurance.RegistrationProofOfInsuranceActivity
import io.cyvenor.tada.driver.ui.registration.nationalid.RegistrationNationalIdActivity
import io.cyvenor.tada.driver.ui.registration.nric.RegistrationDgNRICActivity
import io.cyvenor.tada.driver.ui.registration.nric.RegistrationNRICActivity
import io.cyvenor.tada.driver.ui.registration.nric.idcard.RegistrationIdCardActivity
import io.cyvenor.tada.driver.ui.registration.pdvl.RegistrationPdvlActivity
import io.cyvenor.tada.driver.ui.registration.licenseselect.RegistrationDgPdvlOrTdvlActivity
import io.cyvenor.tada.driver.ui.registration.licenseselect.RegistrationPdvlOrTdvlActivity
import io.cyvenor.tada.driver.ui.registration.policeclearancecertificate.RegistrationPoliceClearanceCertificateActivity
import io.cyvenor.tada.driver.ui.registration.profilepicture.RegistrationDgProfilePictureActivity
import io.cyvenor.tada.driver.ui.registration.profilepicture.RegistrationProfilePictureActivity
import io.cyvenor.tada.driver.ui.registration.taxidetail.RegistrationDgTaxiDetailActivity
import io.cyvenor.tada.driver.ui.registration.taxidetail.RegistrationTaxiDetailActivity
import io.cyvenor.tada.driver.ui.registration.tbl.RegistrationTransportBusinessLicenseActivity
import io.cyvenor.tada.driver.ui.registration.tdip.RegistrationTdipActivity
import io.cyvenor.tada.driver.ui.registration.tdvl.RegistrationTdvlActivity
import io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.RegistrationDgVaccinatedStatusActivity
import io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.RegistrationVaccinatedStatusActivity
import io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.RegistrationVaccinationCardActivity
import io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.RegistrationDgFourDoorVehicleDetailsActivity
import io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi.RegistrationDgVehicleDetailsActivity
import io.cyvenor.tada.driver.ui.registration.vehicleownership.RegistrationVehicleOwnershipActivity
import io.cyvenor.tada.driver.ui.registration.vehicleownership.RegistrationVehicleRegistrationRentalAgreementActivity
import io.cyvenor.tada.driver.ui.registration.vti.RegistrationVtiActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import logging.Logger
import app.registration.RegistrationUi
import app.rotate.RotateImageDialogFragment
import app.util2.isNotNullNorBlank
import theme.TadaDriverTheme
import app.bank.display.AppResources
import app.bank.display.FilePartFactory
import app.bank.display.PermissionRequester
import app.bank.display.PermissionRequirements
import app.bank.display.dialogOpenSettingApp

/**
 * Subclasses must supply regionCode and setDocumentRemarksView. As an OptionSheetFragment
 * listener, the class reacts only to the document image sheet, in onOptionClicked.
 */
abstract class BaseRegistrationActivity : BaseActivity(), OptionSheetFragment.OptionClickListener {

    /**
     * Assigned in onCreate from regionCode, with the Singapore code used when regionCode is null.
     * Because it is lateinit, reading it before onCreate has run throws.
     */
    internal lateinit var registrationUI: RegistrationUi

    /** 승인된 서류 모드: 업로드/삭제 대신 이미지 보기만 허용 */
    protected val isDocumentApprovatedMode get() = _isDocumentApprovatedMode

    /**
     * Index of the slot the user last tapped. It points into uploadButtons, or into imageDataList
     * when hasImageData() is true. Every result handler writes its file to the slot at this index,
     * so it must not change between tapping a slot and the result arriving.
     */
    protected var currentIndex = 0
        private set

    /**
     * Backing flag, changed only through setDocumentApprovedMode. The click and delete handlers
     * read it when they run, not when they are wired, so a later change still affects taps.
     */
    private var _isDocumentApprovatedMode = false

    /**
     * The temporary JPEG made by prepareCameraCapture just before the pick/capture dialog opens.
     * The 201 result branch decodes this file, and it returns early if the value is still null.
     */
    protected var currentPhotoFile: File? = null
        private set

    /**
     * Ordered field names taken from EXTRA_FIELD_LIST. When the extra is missing this is null,
     * which makes totalSteps 0 and fieldName an empty string.
     */
    private val fieldList by lazy { getFieldListFromIntent() }

    /**
     * Name of the field this screen handles, resolved once on first access from fieldList and
     * step.
     */
    val fieldName: String by lazy { getFieldNameForStep() }

    /**
     * Falls back to DriverType.Private when DriverType.fromEnum returns null for the stored int,
     * which is read with -1 as its default.
     */
    val driverType by lazy { getDriverTypeFromIntent() }

    val taxiCompany by lazy { getTaxiCompanyFromIntent() }

    /**
     * When false, next() finishes this screen instead of moving on, unless it is called with
     * isStart.
     */
    val hasSteps by lazy { hasStepsFromIntent() }

    @Deprecated("해당 flag대신에 DocumentActionType interface type으로 대체.")
    val isChangeCarModel by lazy { isChangeCarModelFromIntent() }

    val isChangeProfilePicture by lazy { isChangeProfilePictureFromIntent() }

    /**
     * Count of entries in the field list, or 0 when the extra is absent.
     */
    val totalSteps by lazy { getTotalStepsFromList() }

    /**
     * The step read from the intent, 0 when absent. It is used as a 1-based position: fieldName
     * reads the entry at step - 1, and mapToStartActivity and next() read the entry at step, which
     * is the field after this one.
     */
    val step by lazy { getStepFromIntent() }

    /**
     * The JvmName is needed because the property's default setter would compile to
     * setUploadButtons, which clashes on the JVM with the setUploadButtons function below.
     */
    var uploadButtons: ArrayList<UploadImageButton> = ArrayList()
        @JvmName("assignUploadButtons") protected set

    /** Registers the screen's upload buttons; [currentIndex] indexes this list. */
    protected fun setUploadButtons(buttons: ArrayList<UploadImageButton>) {
        uploadButtons = buttons
    }

    /**
     * Alternative slot list to uploadButtons. Assigning a non-empty list makes the pick, camera
     * and 401 result paths write into this list instead of the buttons.
     */
    var imageDataList: List<MvlImageData> = emptyList()

    /**
     * A null value is treated as Singapore when registrationUI is built. The navigation helpers
     * pass it to RegionConfiguration.fromCode unchanged.
     */
    abstract val regionCode: String?

    abstract fun setDocumentRemarksView(document: DriverDocumentModel)

    /**
     * Registered as a property initializer so registration happens before the activity starts,
     * which the Activity Result API requires. PickVisualMedia delivers a null Uri when the user
     * backs out.
     */
    private val photoLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
        onPhotoPickerResult(it)
    }

    /**
     * A null Uri, meaning nothing was picked, is ignored. Otherwise subclasses get the first
     * chance to handle the Uri under gallery request code 200, and the base handling runs only if
     * they return false.
     */
    private fun onPhotoPickerResult(uri: Uri?) {
        if (uri != null) {
            val handled = onActivityResultByPhotoPicker(200, uri)
            if (!handled) handlePickedImageUri(uri)
        }
    }

    /**
     * Records which button was tapped with indexOf, which gives -1 for a button missing from
     * uploadButtons and makes later uploadButtons[currentIndex] calls throw. Buttons must
     * therefore be registered with setUploadButtons first. In approved mode a tap only previews.
     * Otherwise an empty slot starts a pick or capture, and a filled slot shows its image.
     */
    private fun onUploadButtonClicked(uploadButton: UploadImageButton, view: View) {
        currentIndex = uploadButtons.indexOf(uploadButton)
        if (isDocumentApprovatedMode) {
            showUploadedImageDialog()
            return
        }

        if (!uploadButton.hasFile) {
            // A null result means permission was just requested and nothing opens now. If it is
            // granted, capture restarts through onCameraPermissionGranted.
            prepareCameraCapture()?.let { (photoFile, photoUri) ->
                currentPhotoFile = photoFile
                FilePartFactory.showGetImageMethodDialog(this, photoUri, photoLauncher)
            }
        } else {
            showUploadedImageDialog()
        }
    }

    /**
     * In approved mode nothing is cleared; the delete button is only hidden. Otherwise the
     * pre-delete callback runs while the old file and URL are still set, both are cleared, and
     * then the post-delete callback runs.
     */
    private fun onDeleteButtonClicked(
        preDeleteCallback: (() -> Unit)?,
        uploadButton: UploadImageButton,
        postDeleteCallback: (() -> Unit)?,
        view: View,
    ) {
        if (!isDocumentApprovatedMode) {
            preDeleteCallback?.invoke()
            uploadButton.file = null
            uploadButton.fileUrl = null
            postDeleteCallback?.invoke()
        } else {
            uploadButton.deleteButton.visibility = View.GONE
        }
    }

    /**
     * Uses imageData.index as currentIndex. showImageDataDialog and the result handlers look the
     * slot up by position in imageDataList, so each item's index must equal its position in that
     * list.
     */
    fun onImageDataClicked(imageData: MvlImageData) {
        currentIndex = imageData.index
        if (isDocumentApprovatedMode) {
            showImageDataDialog()
            return
        }

        if (!imageData.hasFile) {
            prepareCameraCapture()?.let { (photoFile, photoUri) ->
                currentPhotoFile = photoFile
                FilePartFactory.showGetImageMethodDialog(this, photoUri, photoLauncher)
            }
        } else {
            showImageDataDialog()
        }
    }

    /**
     * Does nothing when the tapped button holds no file. It passes both the local file path and
     * the remote URL to the preview, and allows rotation only outside approved mode.
     */
    private fun showUploadedImageDialog() {
        val uploadButton = uploadButtons[currentIndex]
        if (uploadButton.hasFile) {
            // The rotate callback captures this button object rather than currentIndex. The
            // rotated file therefore lands on the same button even if currentIndex changes before
            // the dialog returns.
            ImagePreviewDialog(
                this,
                uploadButton.file?.path,
                uploadButton.fileUrl,
                isRotatable = !isDocumentApprovatedMode,
                rotateResult = { rotatedFile -> applyRotatedFile(uploadButton, rotatedFile) },
            )
                .show(supportFragmentManager, null)
        }
    }

    /**
     * Replaces only the local file and leaves fileUrl as it was. Unlike the pick and camera paths,
     * it does not call onImageDataSelected.
     */
    private fun applyRotatedFile(
        uploadButton: UploadImageButton,
        rotationResultFile: File,
    ) {
        uploadButton.file = rotationResultFile
    }

    /**
     * Mirror of showUploadedImageDialog for imageDataList. It throws if currentIndex is outside
     * that list.
     */
    private fun showImageDataDialog() {
        val imageData = imageDataList[currentIndex]
        if (imageData.hasFile) {
            ImagePreviewDialog(
                this,
                imageData.file?.path,
                imageData.imageUrl,
                isRotatable = !isDocumentApprovatedMode,
                rotateResult = { rotatedFile -> applyRotatedImageData(imageData, rotatedFile) },
            )
                .show(supportFragmentManager, null)
        }
    }

    /**
     * Replaces the item's file in place. onImageDataSelected is not called for rotations made in
     * the preview.
     */
    private fun applyRotatedImageData(
        imageData: MvlImageData,
        rotationResultFile: File,
    ) {
        imageData.file = rotationResultFile
    }

    private fun getStepFromIntent(): Int {
        return intent.getIntExtra(EXTRA_STEP, 0)
    }

    /**
     * Shared by the photo-picker callback and the 200 result branch. UploadImageHelper turns the
     * Uri into a File and hands it to onRotatedFileReady.
     */
    private fun handlePickedImageUri(selectedImageUri: Uri) {
        UploadImageHelper.handleUploadedPictureUri(selectedImageUri, this) { file ->
            onRotatedFileReady(file)
        }
    }

    private fun getTaxiCompanyFromIntent(): String? {
        return intent.getStringExtra(
            EXTRA_TAXI_COMPANY,
        )
    }

    /**
     * In image-data mode, an out-of-range currentIndex drops the file silently through getOrNull.
     * In button mode the plain index lookup throws instead.
     */
    private fun onRotatedFileReady(rotatedFile: File) {
        if (hasImageData()) {
            val imageData = imageDataList.getOrNull(currentIndex) ?: return
            imageData.file = rotatedFile
            onImageDataSelected(imageData)
        } else {
            val uploadButton = uploadButtons[currentIndex]
            uploadButton.file = rotatedFile
        }
    }

    private fun getTotalStepsFromList(): Int {
        return fieldList?.size ?: 0
    }

    private fun getDriverTypeFromIntent(): DriverType {
        return DriverType.fromEnum(intent.getIntExtra(EXTRA_DRIVER_TYPE, -1)) ?: DriverType.Private
    }

    private fun getFieldListFromIntent(): ArrayList<String>? {
        return intent.getStringArrayListExtra(EXTRA_FIELD_LIST)
    }

    /**
     * Example with fields [A, B, C]: step 0 or 1 gives A, step 2 gives B and step 3 gives C. A
     * step above the list size throws IndexOutOfBoundsException.
     */
    private fun getFieldNameForStep(): String {
        val fields = fieldList
        if (fields.isNullOrEmpty()) return ""
        val index = if (step > 0) step - 1 else 0
        return fields[index]
    }

    /**
     * When camera permission is already held, creates a temporary JPEG and exposes it as a content
     * Uri through FileProvider. The authority string must match a provider declared for the app,
     * or getUriForFile throws. Without permission it starts a request and returns null, and
     * callers then do nothing.
     */
    private fun prepareCameraCapture(): Pair<File, Uri>? {
        val requiredPermissions = PermissionRequirements.PERMISSIONS_CAMERA
        if (permissionHelper.hasPermissions(requiredPermissions)) {
            val photoFile = FilePartFactory.createTempJpgFile()
            val photoUri = FileProvider.getUriForFile(
                this,
                getString(R.string.file_provider_authorities),
                photoFile,
            )
            return Pair(photoFile, photoUri)
        }
        permissionHelper.requestPermission(
            permissions = requiredPermissions,
            callback = { onCameraPermissionDenied(it) },
        )
        return null
    }

    /**
     * An empty denied set means every requested permission was granted, so no dialog is shown.
     * Otherwise the user is offered the app settings screen.
     */
    private fun onCameraPermissionDenied(
        deniedList: Set<String>,
    ) {
        if (deniedList.isEmpty()) return
        dialogOpenSettingApp(this)
    }

    /**
     * Shrinks the image at path by a power-of-two sample factor until both sides are at most 2048,
     * then overwrites the same path with a JPEG. Example: a 5000x3000 photo gives ratio 1, then 2
     * (5000 > 4096), then 4 (5000 <= 8192 and 3000 <= 8192). It is decoded at 1250x750.
     */
    private fun resizeImageFile(path: String): File {
        val imageMaxSize: Int = 2048

        val (maxWidth, maxHeight) = Pair(imageMaxSize, imageMaxSize)

        val options = BitmapFactory.Options()
        // Bounds-only decode: no pixels are loaded, but outWidth and outHeight are filled in.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        val (imageWidth, imageHeight) = Pair(options.outWidth, options.outHeight)

        var ratio = 1
        // Doubles until both sides fit within ratio times the limit. An image already within 2048
        // on both sides keeps ratio 1 and is re-encoded at full size.
        while (imageWidth > ratio * maxWidth || imageHeight > ratio * maxHeight) {
            ratio *= 2
        }

        val newOptions = BitmapFactory.Options()
        newOptions.inSampleSize = ratio

        val bitmap = BitmapFactory.decodeFile(path, newOptions)
        // The whole JPEG is encoded into memory before FileOutputStream opens the same path.
        // Opening that stream truncates the source file, which has already been fully decoded by
        // then.
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)

        val newFile = File(path)

        // Writes quality-100 JPEG bytes over the original file. The returned File points at the
        // same path, so no second file is created.
        FileOutputStream(newFile).use { fos ->
            fos.write(outputStream.toByteArray())
            fos.flush()
        }

        return newFile
    }

    private fun hasStepsFromIntent(): Boolean {
        return intent.getBooleanExtra(EXTRA_HAS_STEPS, false)
    }

    /**
     * Default no-op target for onImageDataSelected.
     */
    private fun ignoreImageData(it: MvlImageData) {
    }

    /**
     * Picks the slot list every result handler writes to: imageDataList when it is non-empty,
     * otherwise uploadButtons.
     */
    protected fun hasImageData(): Boolean {
        return imageDataList.isNotEmpty()
    }

    /**
     * Subclasses assign this to react after a picked, captured or 401 file is attached to an item
     * in imageDataList. The default does nothing.
     */
    protected var onImageDataSelected: (MvlImageData) -> Unit = ::ignoreImageData

    private fun isChangeCarModelFromIntent(): Boolean {
        return intent.getBooleanExtra(EXTRA_CHANGE_CAR_MODEL, false)
    }

    private fun isChangeProfilePictureFromIntent(): Boolean {
        return intent.getBooleanExtra(EXTRA_CHANGE_PROFILE_PICTURE, false)
    }

    /**
     * Stops when the rotate dialog yields no bitmap or the bitmap cannot be written to a file. The
     * file is resized in place before being stored in the current slot. onResultReqTakeCamera runs
     * only after a successful store; an out-of-range image-data index returns before reaching it.
     */
    private fun onCameraBitmapCaptured(bitmap: Bitmap?) {
        bitmap ?: return
        val cameraImageFile = FilePartFactory.toFile(bitmap, 100) ?: return
        if (hasImageData()) {
            val imageData = imageDataList.getOrNull(currentIndex) ?: return
            imageData.file = resizeImageFile(cameraImageFile.absolutePath)
            onImageDataSelected(imageData)
        } else {
            val uploadButton = uploadButtons[currentIndex]
            uploadButton.file = resizeImageFile(cameraImageFile.absolutePath)
        }
        onResultReqTakeCamera()
    }

    /**
     * Restarts capture after a grant. Because permission is now held, prepareCameraCapture creates
     * the file instead of asking again.
     */
    private fun onCameraPermissionGranted() {
        launchCameraCapture()
    }

    /**
     * registrationUI is built here, after super.onCreate, so regionCode must be readable at this
     * point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registrationUI = RegistrationUi.getRegistrationUIFactory(regionCode ?: RegionConfiguration.SINGAPORE.code)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // The superclass call runs before PermissionRequester, which receives the grant results
        // with onCameraPermissionGranted as its callback.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        PermissionRequester.reqPermissionResult(requestCode, grantResults) {
            onCameraPermissionGranted()
        }
    }

    /**
     * Same capture sequence as tapping an empty slot. Subclasses may override it to start capture
     * differently after a permission grant.
     */
    protected open fun launchCameraCapture() {
        prepareCameraCapture()?.let { (photoFile, photoUri) ->
            currentPhotoFile = photoFile
            FilePartFactory.showGetImageMethodDialog(this, photoUri, photoLauncher)
        }
    }

    /** photoPicker 결과를 직접 처리한 경우 true 반환 */
    open fun onActivityResultByPhotoPicker(requestCode: Int, uri: Uri): Boolean {
        // The default of false lets the base class run handlePickedImageUri for the picked Uri.
        return false
    }

    open fun onResultReqSelectGallery() {
        Logger.w("onResultReqSelectGallery is not implemented")
    }

    /**
     * Called from onCameraBitmapCaptured once the captured image has been stored in the current
     * slot.
     */
    open fun onResultReqTakeCamera() {
        Logger.w("onResultReqTakeCamera is not implemented")
    }

    /**
     * Called from the 100 result branch after the current upload button has been clicked again.
     */
    open fun onResultReqPermission() {
        Logger.w("onActivityResultReqPermission is not implemented")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any non-OK result, including a cancelled picker or camera, is ignored for every request
        // code.
        if (resultCode != Activity.RESULT_OK) return
        // 200: 갤러리 선택, 201: 카메라 촬영, 100: 권한 요청, 401: 프로필 이미지 경로 전달
        when (requestCode) {
            // Missing data or a missing Uri ends silently. Otherwise the result gets the same
            // handling as a photo-picker result, without the subclass hook.
            200 -> {
                val selectedImageUri = data?.data ?: return
                handlePickedImageUri(selectedImageUri)
            }

            201 -> {
                // Decodes the temporary file made earlier by prepareCameraCapture. The bitmap!!
                // below throws when decoding fails, and the catch then logs the error instead of
                // crashing.
                val photoFile = currentPhotoFile ?: return
                try {
                    val bitmap = BitmapFactory.decodeFile(photoFile.path)
                    val rotateBitmap =
                        FilePartFactory.getRotationAwareBitmap(photoFile.absolutePath, bitmap!!)
                    // Shows the orientation-corrected bitmap for the user to rotate. The confirmed
                    // bitmap goes to onCameraBitmapCaptured, which saves and resizes it.
                    RotateImageDialogFragment(rotateBitmap) {
                        onCameraBitmapCaptured(it)
                    }.show(supportFragmentManager, null)
                } catch (e: Exception) {
                    logException(e)
                }
            }

            100 -> {
                // Always indexes uploadButtons, even in image-data mode, so this branch needs a
                // registered button at currentIndex.
                uploadButtons[currentIndex].performClick()
                onResultReqPermission()
            }

            401 -> {
                data ?: return
                // The path comes as a plain string extra and is wrapped in a File without copying.
                // Exceptions thrown while storing it are logged.
                val imagePath = data.getStringExtra("EXTRA_PROFILE_IMAGE")

                imagePath ?: return

                try {
                    if (hasImageData()) {
                        val imageData = imageDataList.getOrNull(currentIndex) ?: return
                        imageData.file = File(imagePath)
                        onImageDataSelected(imageData)
                    } else {
                        val uploadButton = uploadButtons[currentIndex]
                        uploadButton.file = File(imagePath)
                    }
                } catch (e: Exception) {
                    logException(e)
                }
            }

            else -> {}
        }
    }

    /**
     * Only the document image sheet is handled; other sheet types and option values are ignored.
     */
    override fun onOptionClicked(
        sheetType: String,
        optionValue: String,
        positionWayPoint: Int,
    ) {
        if (sheetType == "registrationDocumentImageSheet") {
            when (optionValue) {
                "showImage" -> {
                    // Previews from uploadButtons even when imageDataList is in use.
                    showUploadedImageDialog()
                }

                "uploadImage" -> {
                    // Starts the same permission-gated pick/capture flow as tapping an empty slot.
                    prepareCameraCapture()?.let { (photoFile, photoUri) ->
                        currentPhotoFile = photoFile
                        FilePartFactory.showGetImageMethodDialog(
                            this, photoUri,
                            photoLauncher
                        )
                    }
                }
            }
        }
    }

    /**
     * Resolves the label for a field by passing it, the optional flag, the driver type and the
     * region derived from regionCode to DateUtils.mapToStringRes.
     */
    fun mapToStringRes(fieldName: String, optional: Boolean, driverType: DriverType? = null): String {
        val regionConfiguration = RegionConfiguration.fromCode(regionCode)
        return DateUtils.mapToStringRes(
            fieldName,
            optional,
            driverType,
            regionConfiguration,
            AppResources(context),
        )
    }

    /**
     * Opens the screen for fieldList[step], the field after the current one, chosen by field type
     * and region. Example: with [A, B, C] and step 1, field B opens. The caller must keep step
     * below fieldList.size, as next() does, or the lookup throws. A field with no matching branch
     * starts nothing.
     */
    fun mapToStartActivity(
        fieldList: ArrayList<String>,
        driverType: DriverType?,
        taxiCompany: String?,
        hasSteps: Boolean,
        isCarChanging: Boolean = false,
        isProfilePictureChanging: Boolean = false,
        documentActionType: DocumentActionType = DocumentActionType.Register,
    ) {
        val field = DocumentField.fromValue(fieldList[step])
        when (field) {
            // Colorado goes to the DMV screen with only the list and action type. Every other
            // region gets the generic upload screen, which receives no documentActionType.
            DocumentField.TaxiHiringAgreement, DocumentField.JudicialRecord, DocumentField.VehicleRegister, DocumentField.Decal ->
                if (RegionConfiguration.fromCode(regionCode) == RegionConfiguration.COLORADO) {
                    startActivity(
                        RegistrationDmvActivity.createIntent(
                            this,
                            fieldList,
                            documentActionType
                        )
                    )
                } else {
                    startActivity(
                        RegistrationDocumentUploadActivity.createIntent(
                            this,
                            fieldList,
                            driverType,
                            taxiCompany,
                            hasSteps,
                            isCarChanging
                        )
                    )
                }

            // This branch forwards isProfilePictureChanging instead of isCarChanging, and passes
            // no taxi company.
            DocumentField.ProfilePicture ->
                navigateToProfilePicture(
                    driverType,
                    fieldList,
                    hasSteps,
                    isProfilePictureChanging
                )

            DocumentField.DriverLicense ->
                navigateToDrivingLicense(
                    fieldList,
                    driverType,
                    taxiCompany,
                    hasSteps,
                    isCarChanging,
                    documentActionType
                )

            DocumentField.VtiDocs ->
                navigateToVti(
                    fieldList,
                    driverType,
                    taxiCompany,
                    hasSteps,
                    isCarChanging,
                    documentActionType
                )

            DocumentField.VehicleOwnership ->
                navigateToVehicleOwnership(
                    fieldList,
                    driverType,
                    taxiCompany,
                    hasSteps,
                    isCarChanging
                )

            DocumentField.Insurance ->
                navigateToInsurance(
                    fieldList,
                    driverType,
                    taxiCompany,
                    hasSteps,
                    isCarChanging,
                    documentActionType
                )

            DocumentField.PDVL ->
                navigateToPdvl(fieldList, driverType, taxiCompany, hasSteps, isCarChanging)

            DocumentField.TDVL ->
                navigateToTdvl(fieldList, driverType, taxiCompany, hasSteps, isCarChanging)

            DocumentField.CarModel ->
                navigateToCarModel(
                    fieldList,
                    driverType,
                    taxiCompany,
                    hasSteps,
                    isCarChanging,
                    documentActionType
                )

            DocumentField.NRIC ->
                navigateToNric(
                    fieldList,
                    driverType,
                    taxiCompany,
                    hasSteps,
                    isCarChanging,
                    documentActionType
                )

            DocumentField.BankInfo ->
                navigateToBanking(
                    fieldList,
                    driverType,
                    taxiCompany,
                    hasSteps,
                    isCarChanging,
                    documentActionType
                )

            DocumentField.BabySeat ->
                navigateToBabySeat(fieldList, driverType, taxiCompany, hasSteps, isCarChanging)

            DocumentField.TaxiDetail ->
                navigateToTaxiDetail(
                    fieldList,
                    driverType,
                    taxiCompany,
                    hasSteps,
                    isCarChanging,
                    documentActionType
                )

            // Only the driver type is forwarded; the field list and step do not reach the chooser
            // screen.
            DocumentField.PdvlOrTdvl ->
                navigateToPdvlOrTdvl(driverType)

            // Only the driver type is forwarded to the vaccination screens.
            DocumentField.VaccinatedStatus ->
                navigateToVaccinatedStatus(driverType)

            // Goes to the same screen in every region.
            DocumentField.TransportBusinessLicense -> {
                startActivity(
                    RegistrationTransportBusinessLicenseActivity.createIntent(
                        this,
                        fieldList,
                        documentActionType
                    )
                )
            }

            DocumentField.VehicleElectronicMarkings -> {
                navigateToVehicleElectronicMarkings(
                    fieldList,
                    driverType,
                    taxiCompany,
                    hasSteps,
                    isCarChanging,
                    documentActionType
                )
            }

            DocumentField.PoliceClearanceCertificate -> {
                navigateToPoliceClearance(
                    fieldList,
                    documentActionType
                )
            }

            DocumentField.TaxiDriverIdentityPlate -> {
                navigateToTaxiDriverIdentityPlate(
                    fieldList,
                    driverType,
                    taxiCompany,
                    hasSteps,
                    isCarChanging,
                    documentActionType
                )
            }

            DocumentField.IvRd -> {
                // Goes to the same dash-cam screen in every region.
                navigateToDashCam(fieldList, documentActionType)
            }

            else -> {}
        }
    }

    /**
     * Advances the registration flow. fields and driver override this screen's own list and driver
     * type.
     */
    fun next(
        fields: ArrayList<String>? = null,
        isStart: Boolean = false,
        driver: DriverType? = null,
    ) {
        // A screen opened outside a step sequence just closes. isStart bypasses this so that a
        // flow can begin from a screen without steps.
        if (!hasSteps && !isStart) {
            finish()
            return
        }

        // Priority for the list is the fields argument, then the intent's list, then an empty
        // list. An empty list goes straight to ReceivingActivity.
        val localFieldList = fields ?: fieldList ?: arrayListOf()

        // Example: with three fields, step 2 opens the third field, while step 3 opens
        // ReceivingActivity.
        if (step < localFieldList.size) {
            // Always continues as a stepped flow with the Register action, whatever flags this
            // screen was opened with.
            mapToStartActivity(
                localFieldList,
                driver ?: driverType,
                taxiCompany,
                true,
                documentActionType = DocumentActionType.Register,
            )
        } else {
            startActivity(ReceivingActivity.createIntent(this, true))
        }
    }

    /**
     * Call this before setDocumentUploadButtonEvent so that the delete button starts hidden. Click
     * handlers read the flag later, at tap time.
     */
    fun setDocumentApprovedMode(
        isApproved: Boolean = true,
    ) {
        _isDocumentApprovatedMode = isApproved
    }

    /**
     * 문서 업로드 버튼 이벤트를 설정합니다.
     * 문서표시, 문서삭제 기본처리
     * @param uploadImageButton 업로드 버튼
     * @param preCancelHandler 문서삭제 전 수행할 작업
     * @param cancelHandler 문서삭제 후 수행할 작업
     */
    fun setDocumentUploadButtonEvent(
        uploadImageButton: UploadImageButton,
        preCancelHandler: (() -> Unit)? = null,
        cancelHandler: (() -> Unit)? = null,
    ) {
        // Hidden up front only when approved mode is already on at wiring time. Otherwise the
        // first delete tap in approved mode hides it.
        if (isDocumentApprovatedMode) {
            uploadImageButton.deleteButton.visibility = View.GONE
        }
        uploadImageButton.uploadImageButton.setOnSafeClickListener {
            onUploadButtonClicked(uploadImageButton, it)
        }

        uploadImageButton.deleteButton.setOnSafeClickListener {
            onDeleteButtonClicked(preCancelHandler, uploadImageButton, cancelHandler, it)
        }
    }

    /**
     * Previews an example image by its storage key under the sample title. Rotation is always off
     * because nothing is stored back.
     */
    fun showPreviewSampleImage(s3fileKey: String) {
        ImagePreviewDialog(
            this,
            s3fileKey = s3fileKey,
            titleText = getString(R.string.image_expected_sample),
            isRotatable = false,
        ).show(
            supportFragmentManager,
            null,
        )
    }

    /**
     * Shows the remarks banner only when the document has non-blank remarks for the field. In any
     * other case the view's visibility is left as it was, not set to GONE.
     */
    fun showRemarksView(document: DriverDocumentModel, documentField: String, composeView: ComposeView) {
        val remarks = document.getRemarksReason(documentField)
        if (remarks != null && remarks.isNotNullNorBlank()) {
            composeView.visibility = View.VISIBLE

            composeView.setContent {
                TadaDriverTheme {
                    // The banner header text is chosen by the brand returned from BrandExtensions.
                    val tag = BrandExtensions.getBrandType()
                    val headerText = when (tag) {
                        CarBrand.Tada -> this@BaseRegistrationActivity.getString(R.string.remarks_banner_tada)
                        CarBrand.Coop -> this@BaseRegistrationActivity.getString(R.string.remarks_banner_coop)
                    }
                    MvlBannerAlertCard(
                        title = headerText,
                        body = remarks,
                    )
                }
            }
        }
    }

    /**
     * The Singapore or Thailand guide check comes first, then the Cambodia guide check; the plain
     * screen covers every other case.
     */
    private fun navigateToVaccinatedStatus(driverType: DriverType?) {
        val regionConfiguration = RegionConfiguration.fromCode(regionCode)
        when {
            regionConfiguration.isSgDocumentGuideApplied(driverType) ||
                regionConfiguration.isThDocumentGuideApplied() ->
                startActivity(RegistrationDgVaccinatedStatusActivity.createIntent(this))
            regionConfiguration.isKhDocumentGuideApplied(
                driverType,
            ) -> startActivity(
                RegistrationVaccinationCardActivity.createIntent(this)
            )
            else ->
                startActivity(
                    RegistrationVaccinatedStatusActivity.createIntent(this)
                )
        }
    }

    /**
     * Uses the guided chooser when the region's document guide applies to this driver type.
     */
    private fun navigateToPdvlOrTdvl(driverType: DriverType?) {
        val regionConfiguration = RegionConfiguration.fromCode(regionCode)
        if (regionConfiguration.isDocumentGuideApplied(driverType)) {
            startActivity(
                RegistrationDgPdvlOrTdvlActivity.createIntent(this, driverType),
            )
        } else {
            startActivity(
                RegistrationPdvlOrTdvlActivity.createIntent(this, driverType),
            )
        }
    }

    /**
     * Colorado gets the guided profile-picture screen even when the guide check is false.
     */
    private fun navigateToProfilePicture(
        driverType: DriverType?,
        fieldList: ArrayList<String>,
        hasSteps: Boolean,
        isChangeProfilePicture: Boolean,
    ) {
        val regionConfiguration = RegionConfiguration.fromCode(regionCode)
        if (regionConfiguration.isDocumentGuideApplied(driverType) ||
            regionConfiguration == RegionConfiguration.COLORADO
        ) {
            startActivity(
                RegistrationDgProfilePictureActivity.createIntent(
                    this,
                    fieldList,
                    hasSteps,
                    isChangeProfilePicture,
                ),
            )
        } else {
            startActivity(
                RegistrationProfilePictureActivity.createIntent(
                    this,
                    fieldList,
                    hasSteps,
                    isChangeProfilePicture,
                ),
            )
        }
    }

    /**
     * Guided regions and Colorado get the dedicated licence screen with the action type. Others
     * get the generic upload screen, which drops it.
     */
    private fun navigateToDrivingLicense(
        fieldList: ArrayList<String>,
        driverType: DriverType?,
        taxiCompany: String?,
        hasSteps: Boolean,
        isChangeCarModel: Boolean,
        documentActionType: DocumentActionType,
    ) {
        val regionConfiguration = RegionConfiguration.fromCode(regionCode)
        if (regionConfiguration.isDocumentGuideApplied(driverType) ||
            regionConfiguration == RegionConfiguration.COLORADO
        ) {
            startActivity(
                RegistrationDrivingLicenseActivity.createIntent(
                    this,
                    fieldList,
                    driverType,
                    taxiCompany,
                    hasSteps,
                    isChangeCarModel,
                    documentActionType,
                ),
            )
        } else {
            startActivity(
                RegistrationDocumentUploadActivity.createIntent(
                    this,
                    fieldList,
                    driverType,
                    taxiCompany,
                    hasSteps,
                    isChangeCarModel,
                ),
            )
        }
    }

    /**
     * Hong Kong is checked before the guide flag, so Hong Kong always splits by driver type.
     * Driver types other than Taxi and Private there start nothing.
     */
    private fun navigateToTaxiDetail(
        fieldList: ArrayList<String>,
        driverType: DriverType?,
        taxiCompany: String?,
        hasSteps: Boolean,
        isChangeCarModel: Boolean,
        documentActionType: DocumentActionType,
    ) {
        val regionConfiguration = RegionConfiguration.fromCode(regionCode)
        when {
            regionConfiguration == RegionConfiguration.HONGKONG -> {
                when (driverType) {
                    DriverType.Taxi ->
                        startActivity(
                            RegistrationDgVehicleDetailsActivity.createIntent(
                                this,
                                fieldList,
                                driverType,
                                taxiCompany,
                                hasSteps,
                                isChangeCarModel,
                                documentActionType
                            ),
                        )
                    DriverType.Private ->
                        startActivity(
                            RegistrationDgFourDoorVehicleDetailsActivity.createIntent(
                                this,
                                fieldList,
                                driverType,
                                hasSteps,
                                isChangeCarModel,
                                documentActionType
                            ),
                        )
                    else -> {}
                }
            }

            regionConfiguration.isDocumentGuideApplied(driverType) -> {
                startActivity(
                    RegistrationDgTaxiDetailActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                        isChangeCarModel,
                    ),
                )
            }

            else -> {
                startActivity(
                    RegistrationTaxiDetailActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                        isChangeCarModel,
                    ),
                )
            }
        }
    }

    /**
     * Only Hong Kong has a screen for this field; in every other region the call does nothing.
     */
    private fun navigateToTaxiDriverIdentityPlate(
        fieldList: ArrayList<String>,
        driverType: DriverType?,
        taxiCompany: String?,
        hasSteps: Boolean,
        isChangeCarModel: Boolean,
        documentActionType: DocumentActionType,
    ) {
        val regionConfiguration = RegionConfiguration.fromCode(regionCode)
        when {
            regionConfiguration == RegionConfiguration.HONGKONG -> {
                startActivity(
                    RegistrationTdipActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                        isChangeCarModel,
                        documentActionType
                    ),
                )
            }
        }
    }

    /**
     * Guided regions get the PDVL screen; the rest use generic upload.
     */
    private fun navigateToPdvl(
        fieldList: ArrayList<String>,
        driverType: DriverType?,
        taxiCompany: String?,
        hasSteps: Boolean,
        isChangeCarModel: Boolean,
    ) {
        val regionConfiguration = RegionConfiguration.fromCode(regionCode)
        if (regionConfiguration.isDocumentGuideApplied(driverType)) {
            startActivity(
                RegistrationPdvlActivity.createIntent(
                    this,
                    fieldList,
                    driverType,
                    taxiCompany,
                    hasSteps,
                    isChangeCarModel,
                ),
            )
        } else {
            startActivity(
                RegistrationDocumentUploadActivity.createIntent(
                    this,
                    fieldList,
                    driverType,
                    taxiCompany,
                    hasSteps,
                    isChangeCarModel,
                ),
            )
        }
    }

    /**
     * Unlike PDVL, the check is limited to the Singapore guide, so other guided regions fall back
     * to generic upload.
     */
    private fun navigateToTdvl(
        fieldList: ArrayList<String>,
        driverType: DriverType?,
        taxiCompany: String?,
        hasSteps: Boolean,
        isChangeCarModel: Boolean,
    ) {
        val regionConfiguration = RegionConfiguration.fromCode(regionCode)
        if (regionConfiguration.isSgDocumentGuideApplied(driverType)) {
            startActivity(
                RegistrationTdvlActivity.createIntent(
                    this,
                    fieldList,
                    driverType,
                    taxiCompany,
                    hasSteps,
                    isChangeCarModel,
                ),
            )
        } else {
            startActivity(
                RegistrationDocumentUploadActivity.createIntent(
                    this,
                    fieldList,
                    driverType,
                    taxiCompany,
                    hasSteps,
                    isChangeCarModel,
                ),
            )
        }
    }

    /**
     * The branches are tested in order, and the first match wins. Cambodia is resolved per driver
     * type first. A Cambodian driver of another type is tested against the later branches, ending
     * at RegistrationCarModelActivity if none match.
     */
    private fun navigateToCarModel(
        fieldList: ArrayList<String>,
        driverType: DriverType?,
        taxiCompany: String?,
        hasSteps: Boolean,
        isChangeCarModel: Boolean,
        documentActionType: DocumentActionType,
    ) {
        val regionConfiguration = RegionConfiguration.fromCode(regionCode)
        when {
            regionConfiguration == RegionConfiguration.CAMBODIA && driverType == DriverType.Private -> {
                startActivity(
                    RegistrationKHCarDetailActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                        isChangeCarModel,
                    ),
                )
            }

            regionConfiguration == RegionConfiguration.CAMBODIA && driverType == DriverType.TukTuk -> {
                startActivity(
                    RegistrationKHTukTukDetailsActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                        isChangeCarModel,
                    ),
                )
            }

            regionConfiguration == RegionConfiguration.CAMBODIA && driverType == DriverType.Bike -> {
                startActivity(
                    RegistrationKHBikeDetailActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                        isChangeCarModel,
                    ),
                )
            }

            // Singapore Private and Delivery drivers get the guided car model screen. Other
            // Singapore types continue to the later checks.
            regionConfiguration == RegionConfiguration.SINGAPORE &&
                (driverType == DriverType.Private || driverType == DriverType.Delivery) -> {
                startActivity(
                    RegistrationDgCarModelActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                        isChangeCarModel,
                    ),
                )
            }
            // Inside the Thailand guide, Bike gets its own screen and every other driver type gets
            // the car screen.
            regionConfiguration.isThDocumentGuideApplied() -> {
                if (driverType == DriverType.Bike) {
                    startActivity(
                        RegistrationTHBikeModelActivity.createIntent(
                            this,
                            fieldList,
                            driverType,
                            taxiCompany,
                            hasSteps,
                            isChangeCarModel,
                            documentActionType,
                        ),
                    )
                } else {
                    startActivity(
                        RegistrationTHCarModelActivity.createIntent(
                            this,
                            fieldList,
                            driverType,
                            taxiCompany,
                            hasSteps,
                            isChangeCarModel,
                            documentActionType,
                        ),
                    )
                }
            }

            // Under the Hong Kong guide, only Taxi and Private open a screen; other types start
            // nothing.
            regionConfiguration.isHKDocumentGuideApplied(driverType) -> {
                when (driverType) {
                    DriverType.Taxi ->
                        startActivity(
                            RegistrationDgVehicleDetailsActivity.createIntent(
                                this,
                                fieldList,
                                driverType,
                                taxiCompany,
                                hasSteps,
                                isChangeCarModel,
                                documentActionType
                            ),
                        )
                    DriverType.Private ->
                        startActivity(
                            RegistrationDgFourDoorVehicleDetailsActivity.createIntent(
                                this,
                                fieldList,
                                driverType,
                                hasSteps,
                                isChangeCarModel,
                                documentActionType
                            ),
                        )
                    else -> {}
                }
            }

            regionConfiguration == RegionConfiguration.COLORADO -> {
                startActivity(
                    RegistrationUSACarModelActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                        isChangeCarModel,
                    ),
                )
            }

            else -> {
                startActivity(
                    RegistrationCarModelActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                        isChangeCarModel,
                    ),
                )
            }
        }
    }

    /**
     * The Cambodia guide check runs before the plain Cambodia check, so guided Cambodian drivers
     * get the national ID screen and the rest of Cambodia gets generic upload.
     */
    private fun navigateToNric(
        fieldList: ArrayList<String>,
        driverType: DriverType?,
        taxiCompany: String?,
        hasSteps: Boolean,
        isChangeCarModel: Boolean,
        documentActionType: DocumentActionType,
    ) {
        val regionConfiguration = RegionConfiguration.fromCode(regionCode)
        when {
            regionConfiguration.isKhDocumentGuideApplied(
                driverType,
            ) -> {
                startActivity(
                    RegistrationNationalIdActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                        documentActionType,
                    ),
                )
            }

            // Cambodia without the guide uses generic upload.
            regionConfiguration == RegionConfiguration.CAMBODIA -> {
                startActivity(
                    RegistrationDocumentUploadActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                        isChangeCarModel,
                    ),
                )
            }
            regionConfiguration.isSgDocumentGuideApplied(driverType) -> {
                startActivity(
                    RegistrationDgNRICActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                    ),
                )
            }
            regionConfiguration.isThDocumentGuideApplied() -> {
                startActivity(
                    RegistrationIdCardActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                        isChangeCarModel,
                        documentActionType
                    ),
                )
            }
            regionConfiguration.isHKDocumentGuideApplied(driverType) -> {
                startActivity(
                    RegistrationDgHKIDActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                    ),
                )
            }
            else -> {
                startActivity(
                    RegistrationNRICActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                    ),
                )
            }
        }
    }

    /**
     * Colorado is matched before the guide check, so it always gets the proof-of-insurance screen.
     */
    private fun navigateToInsurance(
        fieldList: ArrayList<String>,
        driverType: DriverType?,
        taxiCompany: String?,
        hasSteps: Boolean,
        isChangeCarModel: Boolean,
        documentActionType: DocumentActionType
    ) {
        val regionConfiguration = RegionConfiguration.fromCode(regionCode)
        when {
            regionConfiguration == RegionConfiguration.COLORADO ->
                startActivity(
                    RegistrationProofOfInsuranceActivity.createIntent(
                        this,
                        fieldList,
                        documentActionType
                    )
                )
            regionConfiguration.isDocumentGuideApplied(
                driverType,
            ) -> {
                startActivity(
                    RegistrationInsuranceActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                        isChangeCarModel,
                        documentActionType,
                    ),
                )
            }

            else -> {
                startActivity(
                    RegistrationDocumentUploadActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                        isChangeCarModel,
                    ),
                )
            }
        }
    }

    /**
     * The guided banking screen receives documentActionType; the plain one does not.
     */
    private fun navigateToBanking(
        fieldList: ArrayList<String>,
        driverType: DriverType?,
        taxiCompany: String?,
        hasSteps: Boolean,
        isChangeCarModel: Boolean,
        documentActionType: DocumentActionType,
    ) {
        val regionConfiguration = RegionConfiguration.fromCode(regionCode)
        when {
            regionConfiguration.isDocumentGuideApplied(
                driverType,
            ) -> {
                startActivity(
                    RegistrationDgBankingActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                        isChangeCarModel,
                        documentActionType,
                    ),
                )
            }

            else -> {
                startActivity(
                    RegistrationBankingActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                        isChangeCarModel,
                    ),
                )
            }
        }
    }

    /**
     * Guided regions get the equipment screen; the rest get the baby-seat screen.
     */
    private fun navigateToBabySeat(
        fieldList: ArrayList<String>,
        driverType: DriverType?,
        taxiCompany: String?,
        hasSteps: Boolean,
        isChangeCarModel: Boolean,
    ) {
        val regionConfiguration = RegionConfiguration.fromCode(regionCode)
        when {
            regionConfiguration.isDocumentGuideApplied(
                driverType,
            ) -> {
                startActivity(
                    RegistrationDgEquipmentActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                        isChangeCarModel,
                    ),
                )
            }

            else -> {
                startActivity(
                    RegistrationBabySeatActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                        isChangeCarModel,
                    ),
                )
            }
        }
    }

    /**
     * Colorado is matched first and always gets the proof-of-inspection screen.
     */
    private fun navigateToVti(
        fieldList: ArrayList<String>,
        driverType: DriverType?,
        taxiCompany: String?,
        hasSteps: Boolean,
        isChangeCarModel: Boolean,
        documentActionType: DocumentActionType
    ) {
        val regionConfiguration = RegionConfiguration.fromCode(regionCode)
        when {
            regionConfiguration == RegionConfiguration.COLORADO -> {
                startActivity(
                    RegistrationProofOfInspectionActivity.createIntent(
                        this,
                        fieldList,
                        documentActionType
                    )
                )
            }
            regionConfiguration.isDocumentGuideApplied(
                driverType,
            ) -> {
                startActivity(
                    RegistrationVtiActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                        isChangeCarModel,
                    ),
                )
            }

            else -> {
                startActivity(
                    RegistrationDocumentUploadActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                        isChangeCarModel,
                    ),
                )
            }
        }
    }

    /**
     * The Cambodia guide and the Vietnam guide both lead to the rental-agreement screen. The
     * Singapore guide leads to the ownership screen, and anything else leads to generic upload.
     */
    private fun navigateToVehicleOwnership(
        fieldList: ArrayList<String>,
        driverType: DriverType?,
        taxiCompany: String?,
        hasSteps: Boolean,
        isChangeCarModel: Boolean,
    ) {
        val regionConfiguration = RegionConfiguration.fromCode(regionCode)
        when {
            regionConfiguration.isKhDocumentGuideApplied(
                driverType,
            ) -> {
                startActivity(
                    RegistrationVehicleRegistrationRentalAgreementActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                        isChangeCarModel,
                    ),
                )
            }

            regionConfiguration.isSgDocumentGuideApplied(
                driverType,
            ) -> {
                startActivity(
                    RegistrationVehicleOwnershipActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                        isChangeCarModel,
                    ),
                )
            }

            regionConfiguration.isVNDocumentGuideApplied() -> {
                startActivity(
                    RegistrationVehicleRegistrationRentalAgreementActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                        isChangeCarModel,
                    ),
                )
            }

            else -> {
                startActivity(
                    RegistrationDocumentUploadActivity.createIntent(
                        this,
                        fieldList,
                        driverType,
                        taxiCompany,
                        hasSteps,
                        isChangeCarModel,
                    ),
                )
            }
        }
    }

    /**
     * Same screen in every region, with all flags and the action type forwarded.
     */
    private fun navigateToVehicleElectronicMarkings(
        fieldList: ArrayList<String>,
        driverType: DriverType?,
        taxiCompany: String?,
        hasSteps: Boolean,
        isChangeCarModel: Boolean,
        documentActionType: DocumentActionType,
    ) {
        startActivity(
            RegistrationVehicleElectronicMarkingsActivity.createIntent(
                this,
                fieldList,
                driverType,
                taxiCompany,
                hasSteps,
                isChangeCarModel,
                documentActionType,
            ),
        )
    }

    /**
     * Same screen in every region; only the list and the action type are forwarded.
     */
    private fun navigateToPoliceClearance(
        fieldList: ArrayList<String>,
        documentActionType: DocumentActionType,
    ) {
        startActivity(
            RegistrationPoliceClearanceCertificateActivity.createIntent(
                this,
                fieldList,
                documentActionType,
            ),
        )
    }

    private fun navigateToDashCam(
        fieldList: ArrayList<String>,
        documentActionType: DocumentActionType,
    ) {
        startActivity(
            RegistrationDashCamActivity.createIntent(
                this,
                fieldList,
                documentActionType,
            ),
        )
    }

    /**
     * Intent extra keys, each prefixed with TAG. The lazy getters above read them, falling back to
     * step 0, driver type Private, a null field list and false flags when a key is missing.
     */
    companion object {
        const val TAG = "_Register"
        const val EXTRA_DRIVER_TYPE = "${TAG}/DRIVER_TYPE"
        const val EXTRA_STEP = "${TAG}/STEP"
        const val EXTRA_FIELD_LIST = "${TAG}/FIELD_LIST"
        const val EXTRA_TAXI_COMPANY = "${TAG}/TAXI_COMPANY"
        const val EXTRA_HAS_STEPS = "${TAG}/HAS_STEPS"
        const val EXTRA_CHANGE_CAR_MODEL = "${TAG}/CHANGE_CAR_MODEL"
        const val EXTRA_CHANGE_PROFILE_PICTURE = "${TAG}/CHANGE_PROFILE_PICTURE"
    }
}
