/*
 * Shows a photo handed in through the intent, lets the user place a circle overlay on it, and
 * returns a cropped copy as a temporary file path. The confirm button works in two stages that
 * `cropConfirmed` switches between. The first tap captures the displayed image, paints it into a
 * circle and shows that preview. The second tap cuts a square out of the preview, saves it and
 * finishes with RESULT_OK. Alongside this, the screen observes the view model's document and
 * starts loading it in `onCreate`.
 */
package io.cyvenor.tada.driver.ui.registration

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import com.bumptech.glide.Glide
import com.albinmathew.photocrop.cropoverlay.edge.Edge
import app.ui.binding.ProfilePictureCropBinding
import app.bank.display.showToast
import app.bank.display.FilePartFactory
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.CameraInfo
import io.cyvenor.tada.driver.model.DriverDocumentModel
import kotlinx.parcelize.Parcelize
import app.ui.createTempFile
import app.ui.flip
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show

@Suppress("MagicNumber")
class CropImageActivity : CropImageActivityBase() {

    /**
     * Null when the extra is missing or holds another type; `loadPhotoPreview` then shows an error
     * and finishes.
     */
    private val param by lazy { readParamExtra() }
    private val viewModel: RegistrationViewModel by viewModels()
    /**
     * Inflated on first access, which is `setContentView` in `onCreate`; it is only used on the
     * main thread, so no locking is used.
     */
    private val binding: ProfilePictureCropBinding by lazy(LazyThreadSafetyMode.NONE) {
        ProfilePictureCropBinding.inflate(layoutInflater)
    }
    /**
     * Holds the latest non-null value delivered by `observeViewModel`.
     */
    private var document: DriverDocumentModel? = null
    /**
     * Circular preview built on the first confirm tap and used as the source for the square cut on
     * the second tap.
     */
    private var cropBitmap: Bitmap? = null
    /**
     * Set on the first confirm tap and never reset, so every later tap takes the save branch.
     */
    private var cropConfirmed = false

    companion object {
        const val REQ_CONFIRM_PROFILE = 400

        /**
         * The extra key must match the one `readParamExtra` reads. SINGLE_TOP reuses an instance
         * already on top of the task instead of stacking a new one.
         */
        fun createIntent(context: Context, param: Param): Intent {
            return Intent(context, CropImageActivity::class.java).also { intent ->
                intent.putExtra("EXTRA_PARAM", param)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        }
    }

    @Parcelize
    data class Param(val descriptionText: String, val photoType: PhotoType, val image: ImageSource) : Parcelable

    enum class PhotoType { Car, Face }

    /**
     * A path source can carry `CameraInfo`, which drives rotation and mirroring in
     * `loadPhotoPreview`. A URI source is handed straight to Glide.
     */
    sealed interface ImageSource : Parcelable {

        @Parcelize
        data class ImageUri(val uri: Uri) : ImageSource

        @Parcelize
        data class ImagePath(val path: String, val cameraInfo: CameraInfo? = null) : ImageSource
    }


    /**
     * Returns null for a missing or recycled bitmap. The canvas is enlarged by width/40 in both
     * directions: a 400-pixel-wide capture gets a 10-pixel border. ARGB_8888 starts transparent,
     * so everything outside the circle stays clear. CLAMP fills any part of the circle beyond the
     * source with its edge pixels.
     */
    private fun makeCircularBitmap(bitmap: Bitmap?, floatLeft: Float, floatTop: Float): Bitmap? {
        if (bitmap == null || bitmap.isRecycled) {
            return null
        }

        val border = bitmap.width / 40
        val circularBitmap = Bitmap.createBitmap(bitmap.width + border, bitmap.height + border, Bitmap.Config.ARGB_8888)
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val paint = Paint().also {
            it.isAntiAlias = true
            it.shader = shader
        }
        val canvas = Canvas(circularBitmap)
        canvas.drawCircle(floatLeft, floatTop, binding.circleOverlay.floatRadius, paint)
        return circularBitmap
    }

    /**
     * Renders whatever the image view currently draws, at the view's own size and scale. RGB_565
     * has no alpha channel. A view not yet laid out has zero size, which makes `createBitmap`
     * throw.
     */
    private fun captureProfileView(): Bitmap {
        val returnedBitmap: Bitmap = Bitmap.createBitmap(
            binding.customProfilePictureImg.width,
            binding.customProfilePictureImg.height,
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(returnedBitmap)
        canvas.apply {
            binding.customProfilePictureImg.draw(canvas)
        }
        return returnedBitmap
    }

    /**
     * The first decode reads only the bounds. The second decodes with a sample size from the
     * smaller of the width and height ratios. A 4000x3000 photo with a 360x360 target gives
     * min(11, 8) = 8. The decoder rounds sample sizes down to a power of two and treats values
     * below 1 as 1.
     */
    private fun decodeScaledBitmap(photoPath: String, targetW: Int, targetH: Int): Bitmap {
        val bmOptions: BitmapFactory.Options = BitmapFactory.Options()
        bmOptions.inJustDecodeBounds = true

        BitmapFactory.decodeFile(photoPath, bmOptions)
        val photoW: Int = bmOptions.outWidth
        val photoH: Int = bmOptions.outHeight

        val scaleFactor: Int = if (targetW > 0 || targetH > 0) minOf(photoW / targetW, photoH / targetH) else 1
        bmOptions.inJustDecodeBounds = false
        bmOptions.inSampleSize = scaleFactor
        return BitmapFactory.decodeFile(photoPath, bmOptions)
    }

    /**
     * With filtering on, a 90 or 270 degree angle swaps width and height in the returned bitmap.
     */
    private fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }


    @SuppressLint("CheckResult")
    private fun setupConfirmButton() {
        binding.confirmPictureBtn.setOnSafeClickListener { onConfirmClicked(it) }
    }

    /**
     * While the progress view is visible a save is running, so further taps are ignored.
     */
    private fun onConfirmClicked(view: View) {
        if (binding.progress.isVisible) {
            return
        }
        if (!cropConfirmed) {
            cropConfirmed = true
            binding.customProfilePictureImg.hide()
            binding.circleOverlay.hide()
            binding.confirmProfilePictureImg.show()
            binding.descCustomImage.text = getString(R.string.camera_confirm_photo_title)
            binding.confirmPictureBtn.text = getString(R.string.confirm_description)
            // Any failure while capturing or building the circle closes the screen with an error
            // toast instead of leaving a half-built preview.
            try {
                cropBitmap = makeCircularBitmap(
                    captureProfileView(),
                    binding.circleOverlay.floatLeft,
                    binding.circleOverlay.floatTop
                )
                Glide.with(this)
                    .load(cropBitmap)
                    .into(binding.confirmProfilePictureImg)
            } catch (e: Exception) {
                finish()
                showToast(this, R.string.common_something_went_wrong)
            }
        } else {
            // Progress is shown before the crop, so repeated taps hit the guard above.
            binding.progress.show()
            cropBitmap?.apply {
                try {
                    // Cuts a square whose side is `imgWidth`, starting at the overlay's start
                    // point truncated to whole pixels. A region reaching outside the preview
                    // throws and lands in the catch.
                    val outBitmap: Bitmap = Bitmap.createBitmap(
                        this,
                        binding.circleOverlay.startX.toInt(),
                        binding.circleOverlay.startY.toInt(),
                        binding.circleOverlay.imgWidth, binding.circleOverlay.imgWidth
                    )
                    val calledIntent = Intent().apply {
                        // The caller receives only the file's absolute path under
                        // EXTRA_PROFILE_IMAGE, not the bitmap.
                        putExtra("EXTRA_PROFILE_IMAGE", outBitmap.createTempFile().absolutePath)
                    }
                    setResult(Activity.RESULT_OK, calledIntent)
                    finish()
                } catch (e: Exception) {
                    finish()
                    showToast(this@CropImageActivity, R.string.common_something_went_wrong)
                }
            } ?: run {
                binding.progress.hide()
                showToast(this, R.string.common_something_went_wrong)
            }
        }
    }


    private fun loadPhotoPreview() {
        val param = param
        if (param == null) {
            showToast(this, R.string.common_something_went_wrong)
            finish()
            return
        }
        binding.descCustomImage.text = param.descriptionText
        // For car photos the overlay's guide image is hidden.
        if (param.photoType == PhotoType.Car) {
            binding.circleOverlay.updateGuideImageVisible(false)
        }
        when (val image = param.image) {
            is ImageSource.ImagePath -> {
                try {
                    val imgRotation = image.cameraInfo
                    // With camera info, the file is downsampled toward 360x360 and rotated by the
                    // recorded angle. Front-camera shots are also mirrored.
                    imgRotation?.let {
                        val bitmap = rotateBitmap(
                            decodeScaledBitmap(image.path, 360, 360),
                            imgRotation.rotationValue
                        )
                        if (imgRotation.isFrontCamera)
                            Glide.with(this)
                                .load(bitmap.flip())
                                .into(binding.customProfilePictureImg)
                        else
                            Glide.with(this)
                                .load(bitmap)
                                .into(binding.customProfilePictureImg)
                    } ?: run {
                        // Without camera info the orientation is taken from the file itself
                        val bmp = BitmapFactory.decodeFile(image.path)
                        // A failed decode makes `bmp!!` throw, and the catch then shows a toast
                        // and finishes.
                        Glide.with(this)
                            .load(FilePartFactory.getRotationAwareBitmap(image.path, bmp!!))
                            .into(binding.customProfilePictureImg)
                    }
                } catch (e: Exception) {
                    showToast(this, R.string.common_something_went_wrong)
                    finish()
                }
            }
            is ImageSource.ImageUri -> {
                // Decode errors for URIs are left to Glide and are not caught here.
                Glide.with(this)
                    .load(image.uri)
                    .into(binding.customProfilePictureImg)
            }
        }
        binding.customProfilePictureImg.addListener {
            createCropRect()
        }
    }

    /**
     * Builds a rectangle from the crop edges' current coordinates, each truncated toward zero.
     */
    private fun createCropRect(): Rect = Rect().apply {
        left = Edge.LEFT.coordinate.toInt()
        top = Edge.TOP.coordinate.toInt()
        right = Edge.RIGHT.coordinate.toInt()
        bottom = Edge.BOTTOM.coordinate.toInt()
    }

    private fun observeViewModel() {
        val owner: LifecycleOwner = this
        val views = arrayOf<View>(binding.confirmPictureBtn)
        // Progress handling is turned off for this screen; only the loaded document is kept
        val handleProgress = false
        // With `handleProgress` false, the progress branch is skipped and each non-null value only
        // has to be cast and stored. Any non-null emission that is not a `DriverDocumentModel`
        // makes the cast throw.
        viewModel.document.observe(this, Observer<Any?> { value ->
            if (value != null) {
                if (handleProgress && value is Resource<*>) {
                    val progressHost: BaseActivity? = when (owner) {
                        is BaseActivity -> owner
                        is Fragment -> if (owner.activity is BaseActivity) owner.activity as BaseActivity else null
                        else -> null
                    }
                    if (progressHost != null) {
                        when (value.status) {
                            ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                                progressHost.hideProgress()
                                views.forEach { it.isEnabled = true }
                            }
                            ResourceStatus.LOADING -> {
                                progressHost.showProgress()
                                views.forEach { it.isEnabled = false }
                            }
                        }
                    }
                }
                document = value as DriverDocumentModel
            }
        })
    }


    /**
     * The content view must be set before `loadPhotoPreview` and `setupConfirmButton` touch the
     * views. The observer is attached before the document request starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
        loadPhotoPreview()
        setupConfirmButton()
        observeViewModel()
        viewModel.getDocumentAsSuspend(false)
    }

    private fun readParamExtra(): Param? {
        return intent.getParcelableExtra("EXTRA_PARAM")
    }
}
