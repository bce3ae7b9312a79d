/*
 * Lets the user attach up to four proof photos, taken with the camera or chosen in the photo
 * picker, and submit them to the view model. Tapping the add tile opens ImageSourceDialog. The
 * camera path checks permission, writes to a temp JPEG whose file is kept in pendingPhotoFile
 * until the result arrives. The gallery path re-encodes the picked image into a temp JPEG. Both
 * add a LocalFileImageAttachmentItem to imageAdapter, whose change listener reports the item count
 * to the view model. The view model's flows then drive the confirm button's enabled state, the
 * progress indicator, and navigation to DeliveryActivity after submission.
 */
package io.cyvenor.tada.driver.ui.delivery.uploadproof

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bank.display.FilePartFactory
import app.bank.display.showToast
import app.ui.binding.ParcelPictureBinding
import app.ui.logException
import app.ui.setOnSafeClickListener
import attachment.AttachmentItem
import attachment.ImageAttachmentAdapter
import attachment.LocalFileImageAttachmentItem
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.ui.delivery.DeliveryActivity
import io.cyvenor.tada.driver.ui.delivery.support.DeliverySupportActivity
import io.cyvenor.tada.driver.ui.dialog.ImagePreviewDialog
import io.cyvenor.tada.driver.ui.dialog.ImageSourceDialog
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.launch

/**
 * 배송 증빙사진 업로드 Activity
 * - 카메라 사진촬영 / 갤러리에서 가져오기
 */
class DeliveryUploadProofActivity : DeliveryUploadProofBaseActivity() {

    companion object {
        /**
         * Packs the ride and fail reason into extras under fixed keys; when failReasonDetail is
         * null, a null string is still stored under its key.
         */
        fun createIntent(
            context: Context,
            deliveryRide: DeliveryRideModel,
            failReason: String,
            failReasonDetail: String? = null
        ): Intent {
            return Intent(context, DeliveryUploadProofActivity::class.java).apply {
                putExtra("EXTRA_DELIVERY_RIDE", deliveryRide)
                putExtra("EXTRA_FAIL_REASON", failReason)
                putExtra("EXTRA_FAIL_REASON_DETAIL", failReasonDetail)
            }
        }
    }

    /**
     * NONE skips synchronization, so the binding must only be touched from the main thread; its
     * first access in onCreate inflates the layout.
     */
    private val binding: ParcelPictureBinding by lazy(LazyThreadSafetyMode.NONE) {
        ParcelPictureBinding.inflate(layoutInflater)
    }

    private val viewModel: DeliveryUploadProofViewModel by viewModels()

    private val imageAdapter = ImageAttachmentAdapter()

    /**
     * Both launchers are registered as property initializers, which run during construction,
     * before the activity starts, as registerForActivityResult requires.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onCaptureResult(it)
    }

    val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        onGalleryResult(uri)
    }

    /**
     * Holds the file the camera app writes into. The image goes to the EXTRA_OUTPUT location
     * rather than into the result, so onCaptureResult reads it back from here.
     */
    private var pendingPhotoFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before the setup calls, which all reach into binding views.
        setContentView(binding.root)

        setupImageList()

        setupButtons()

        observeViewModel()
    }

    /**
     * A cancelled or failed capture adds nothing. On success, the file from the most recent
     * createCaptureIntent call is added.
     */
    private fun onCaptureResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        pendingPhotoFile?.let { imageAdapter.add(LocalFileImageAttachmentItem(it)) }
    }

    /**
     * The temp file is exposed through a FileProvider content URI under the authority from
     * R.string.file_provider, so the external camera app can write to it. The file is recorded
     * before the intent is returned.
     */
    private fun createCaptureIntent(): Intent {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoFile = FilePartFactory.createTempJpgFile()
        val photoURI: Uri = FileProvider.getUriForFile(
            this,
            getString(R.string.file_provider),
            photoFile
        )
        pendingPhotoFile = photoFile
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        return takePictureIntent
    }

    private fun setupButtons() {
        showActionBar()

        binding.helpButton.setOnSafeClickListener(block = this::onHelpClicked)

        binding.confirmButton.setOnSafeClickListener(block = this::onConfirmClicked)
    }

    private fun onConfirmClicked(v: View) {
        // Submits the local files currently held by the adapter. Whether the button can be pressed
        // is set by confirmButtonEnabled in observeViewModel.
        viewModel.updateDeliveryReturn(imageAdapter.getLocalImageFiles())
    }

    private fun onHelpClicked(v: View) {
        val intent = DeliverySupportActivity.createIntent(this)
        startActivity(intent)
    }

    private fun setupImageList() {
        with(binding.parcelImageList) {
            with(imageAdapter) {
                // 등록할 수 있는 이미지 최대 수 설정
                setOnImagesMaxSize(4)
                // Tapping an image opens a preview, and tapping the add tile opens the source
                // dialog. Every add or remove reports the new count.
                setOnImageAttachmentItemClickListener(listener = this@DeliveryUploadProofActivity::showImagePreviewDialog)
                setOnAddImageAttachmentItemClickListener { onAddImageClicked(it) }
                setOnItemChangedListener { onImagesChanged(imageAdapter) }
            }

            adapter = imageAdapter
        }
    }

    private fun onAddImageClicked(position: Int) {
        val dialog = ImageSourceDialog.newInstance(
            onTakeImageFromCamera = this::onCameraOptionSelected,
            onSelectImage = this::onGalleryOptionSelected
        )
        dialog.show(supportFragmentManager, null)
    }

    private fun onCameraOptionSelected() {
        startCameraCapture()
    }

    private fun onGalleryOptionSelected() {
        pickFromGallery()
    }

    private fun onImagesChanged(adapter: ImageAttachmentAdapter) {
        // The view model receives only the item count, not the files.
        viewModel.onImageItemChanged(adapter.itemCount)
    }

    private fun onLoadingChanged(loading: Int) {
        showProgress(loading)
    }

    /**
     * Decodes the picked image and re-encodes it as a JPEG at quality 100 into a temp file, so
     * gallery images become local files like camera shots. If openInputStream returns null,
     * nothing happens. Any exception while reading, decoding or writing is logged, and no item is
     * added.
     */
    private fun saveSelectedImage(imageUri: Uri) {
        try {
            contentResolver.openInputStream(imageUri)?.use {
                val imgFile = FilePartFactory.createTempJpgFile()
                FileOutputStream(imgFile).use { output ->
                    BitmapFactory.decodeStream(it).compress(Bitmap.CompressFormat.JPEG, 100, output)
                }
                imageAdapter.add(LocalFileImageAttachmentItem(imgFile))
            }
        } catch (e: Exception) {
            logException(e)
        }
    }

    private fun pickFromGallery() {
        // Launch the photo picker and let the user choose only images.
        pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun startCameraCapture() {
        // If the permission is already held, the capture starts at once. Otherwise it starts from
        // the permission callback.
        if (permissionHelper.hasPermissions(Manifest.permission.CAMERA)) {
            cameraLauncher.launch(createCaptureIntent())
        } else {
            permissionHelper.requestPermission(
                arrayOf(Manifest.permission.CAMERA),
                this::onCameraPermissionResult
            )
        }
    }

    /**
     * The code treats the presence of CAMERA in the returned set as a denial: it shows a toast and
     * stops. Any other set launches the capture exactly as the granted path does.
     */
    private fun onCameraPermissionResult(it: Set<String>) {
        // permission denied
        if (it.contains(Manifest.permission.CAMERA)) {
            showToast(this, "PERMISSION DENIED")
            return
        }
        cameraLauncher.launch(createCaptureIntent())
    }

    private fun onGalleryResult(uri: Uri?) {
        // The picker returns a null uri when the user leaves without choosing, and then nothing is
        // added.
        if (uri != null) saveSelectedImage(uri)
    }

    private fun showImagePreviewDialog(position: Int, item: AttachmentItem) {
        // Only local-file items can be previewed; other attachment types are ignored.
        if (item !is LocalFileImageAttachmentItem) return

        val dialog = ImagePreviewDialog(this, item.file.absoluteFile.absolutePath)
        dialog.show(supportFragmentManager, null)
    }

    private fun observeViewModel() {
        // The loading counter value is passed straight to showProgress.
        viewModel.loadingCounter.observe(this, this::onLoadingChanged)

        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts each time
            // it returns, so navigation is never fired while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.returnedDeliveryList.collect {
                    // Every emission opens DeliveryActivity with the flag true; the emitted value
                    // itself is ignored.
                    val intent = DeliveryActivity.createIntent(this@DeliveryUploadProofActivity, true)
                    startActivity(intent)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.confirmButtonEnabled.collect {
                    // The button mirrors the latest value from the view model.
                    binding.confirmButton.isEnabled = it
                }
            }
        }
    }

}
