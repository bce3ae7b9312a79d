/*
 * Shows one image full-screen from whichever source the caller set, with an optional title and a
 * button that rotates the image. initViews picks a loader once the view exists. The file and
 * s3fileKey loaders go through showPreview, which stores the bitmap in previewBitmap for the
 * rotate button to use. The URL and resource loaders never set previewBitmap, so rotating does
 * nothing for those images. A spinner is built on the first showProgress call and toggled around
 * loads, and Rx subscriptions are held in disposables until onDestroyView clears them.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.binding.PhotoPreviewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.bank.display.FilePartFactory
import io.cyvenor.tada.driver.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.File
import app.ui.hide
import app.ui.isValid
import app.ui.setOnSafeClickListener
import app.ui.show

class ImagePreviewDialog(
    mContext: Context? = null,
    private val localFilePath: String? = null,
    private val s3fileKey: String? = null,
    private val imageUrl: String? = null,
    @DrawableRes
    private val imageRes: Int? = null,
    private val titleText: String? = null,
    private val isRotatable: Boolean = false,
    private val rotateResult: ((File) -> Unit)? = null
) : ImagePreviewBaseFragment() {

    // The context the caller gave, or the attached one when the system made the dialog.
    private val mContext: Context by lazy(LazyThreadSafetyMode.NONE) { mContext ?: requireContext() }
    /**
     * Null until the first showProgress call builds the spinner, so hideProgress does nothing
     * before any load has started.
     */
    private var progressBar: ProgressBar? = null
    /**
     * Holds the last bitmap shown, and rotation starts from it; it stays null for URL and resource
     * sources.
     */
    private var previewBitmap: Bitmap? = null

    /**
     * Inflated on first access in onCreateView, and the same root is returned every time after
     * that.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        PhotoPreviewBinding.inflate(layoutInflater)
    }
    /**
     * Holds the s3fileKey load so that onDestroyView can cancel it.
     */
    private val disposables = CompositeDisposable()

    private fun initViews() {
        // The first non-null source wins: if both localFilePath and imageUrl are set, only the
        // file is shown. If no source is set, only the title and the rotate button are configured.
        when {
            localFilePath != null -> loadFromFile(localFilePath)
            s3fileKey != null -> loadFromUrl(s3fileKey)
            imageUrl != null -> {
                loadFromNetwork(imageUrl)
            }

            imageRes != null -> {
                loadFromResource(imageRes)
            }
        }
        binding.buttonRotate.isVisible = isRotatable
        setTitle()
    }

    private fun hideProgress() {
        progressBar?.hide()
    }

    private fun bindListeners() {
        binding.ivClose.setOnSafeClickListener(::closeOnClick)
        binding.buttonRotate.setOnSafeClickListener(::rotateOnClick)
    }

    private fun closeOnClick(view: View) {
        dismiss()
    }

    private fun rotateOnClick(view: View) {
        // showPreview stores the rotated bitmap, so each press turns the current image a further
        // 90 degrees; two presses give 180.
        previewBitmap?.let { bitmap ->
            val rotatedBitmap = FilePartFactory.rotateImage(bitmap, 90f)
            showPreview(rotatedBitmap)
            // If no file comes back, the dialog closes and rotateResult is not called.
            val file = FilePartFactory.toFile(rotatedBitmap, 100) ?: run {
                dismiss()
                return
            }
            rotateResult?.invoke(file)
        }
    }

    private fun showPreview(bitmap: Bitmap?) {
        // A null bitmap leaves the image already shown unchanged.
        bitmap ?: return
        previewBitmap = bitmap
        Glide.with(mContext)
            .load(bitmap)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(binding.ivPreviewImage)
    }

    private fun loadFromUrl(url: String) {
        // The load is skipped when the context fails isValid, and the spinner is never shown.
        if (!mContext.isValid()) return
        // The screen's width and height are passed as the target size for the fetch.
        val size = Point()
        (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(
            size
        )
        // The work runs on the IO scheduler and results arrive on the main thread. The spinner
        // shows on subscribe and hides in doFinally, so it also hides on error or disposal.
        FilePartFactory.getImageFromUrlOrS3(url, size.x, size.y)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .doFinally { hideProgress() }
            .subscribe {
                // A result with no value leaves the view unchanged.
                it.value?.also(::showPreview)
            }.addTo(disposables)
    }

    private fun loadFromResource(@DrawableRes imageRes: Int) {
        // If the resource cannot be resolved, the call returns null and nothing is shown.
        ContextCompat.getDrawable(mContext, imageRes)?.also(binding.ivPreviewImage::setImageDrawable)
    }

    private fun loadFromFile(path: String) {
        // The file is decoded synchronously on the calling thread. If decoding throws,
        // previewBitmap keeps its earlier value and showPreview may return without drawing.
        if (!mContext.isValid()) return
        showProgress()
        val uri = Uri.fromFile(File(path))
        try {
            val imageStream = mContext.contentResolver.openInputStream(uri)
            previewBitmap = BitmapFactory.decodeStream(imageStream)
            imageStream?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        showPreview(previewBitmap)
        hideProgress()
    }


    private fun loadFromNetwork(imageUrl: String) {
        showProgress()
        Glide.with(mContext)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    hideProgress()
                    // Returning false lets Glide carry on with its normal handling of the target;
                    // the listener only hides the spinner.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    hideProgress()
                    return false
                }
            })
            .into(binding.ivPreviewImage)
    }

    private fun showProgress() {
        // The spinner is built only once, inside a full-size centring RelativeLayout added to
        // wrapper. Later calls just show the same spinner again.
        if (progressBar == null) {
            progressBar =
                ProgressBar(mContext, null, android.R.attr.progressBarStyleLarge).apply {
                    isIndeterminate = true
                }
            binding.wrapper.addView(RelativeLayout(mContext).apply {
                gravity = Gravity.CENTER
                addView(progressBar)
            }, RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            ))
        }
        progressBar?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.ImmersiveDialogStyle)
        // Recreated by the system, the dialog has lost its image source and rotate callback, so it
        // closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts before the listeners are bound, so a tap cannot reach rotateOnClick
        // before the first load has begun.
        initViews()
        bindListeners()
    }

    override fun onDestroyView() {
        // Clearing cancels a pending s3fileKey load so that its callbacks do not touch the
        // destroyed view.
        disposables.clear()
        super.onDestroyView()
    }

    fun setTitle() {
        if (titleText != null) {
            binding.titleText.isVisible = true
            binding.titleText.text = titleText
        }
        // The title colour is set even when titleText is null and the title stays hidden.
        binding.titleText.setTextColor(ContextCompat.getColor(mContext, R.color.orange))
    }
}
