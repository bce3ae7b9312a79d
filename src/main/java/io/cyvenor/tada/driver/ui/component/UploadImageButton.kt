/*
 * Shows an image chosen for upload, taken either from a local File or from a remote URL, with a
 * plus placeholder, a delete button, a label and a progress indicator. Setting file or the URL
 * clears any pending Rx fetch, calls loadFileCallback, switches the empty or filled layout through
 * setEmptyState, and hands the source to Glide, whose listener hides the progress when loading
 * ends. Remote URLs are first resolved by FilePartFactory.getImageFromUrlOrS3 on the io scheduler,
 * and the result comes back on the main thread. The disposables container is shared by the URL
 * path and by detaching. Only the local file can become an upload part.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import app.bank.display.FilePartFactory
import app.ui.binding.ImageUploadItemBinding
import app.ui.hide
import app.ui.isValid
import app.ui.show
import app.util2.isNotNullNorBlank
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.io.File

class UploadImageButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated eagerly and attached to this view, so it is ready when init runs resetViews.
     */
    val binding: ImageUploadItemBinding = ImageUploadItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds the remote-image subscription; it is cleared at the start of every load and on detach,
     * so a stale result cannot overwrite a newer one.
     */
    private val disposables = CompositeDisposable()
    private var fileUrl: String? = null
    /**
     * Called at the start of every loadFromUrl and loadFromFile, before the empty check, so
     * clearing to null also fires it.
     */
    var loadFileCallback: (() -> Unit)? = null

    /**
     * Setting this does not clear the remote URL, so hasFile can remain true after the file is set
     * to null.
     */
    var file: File? = null
        set(value) {
            field = value
            loadFromFile(value)
        }

    var label: String = ""
        set(value) {
            field = value
            if (value.isBlank()) binding.labelUploadImage.hide()
            else {
                binding.labelUploadImage.show()
                binding.labelUploadImage.text = value
            }
        }

    /**
     * The JVM name is changed because the label property already generates setLabel(String).
     */
    @JvmName("applyLabel")
    fun setLabel(label: String) {
        this.label = label
    }

    init {
        resetViews()
    }

    private fun resetViews() {
        binding.ivUploadImage.hide()
        binding.imgPlus.show()
        binding.btnDelete.hide()
        binding.labelUploadImage.hide()
        binding.progress.hide()
    }

    /**
     * True when either source is present; for example, file null with fileUrl "x.jpg" still counts
     * as having a file.
     */
    val hasFile: Boolean
        get() = file != null || fileUrl.isNotNullNorBlank()

    fun setFileUrl(value: String?) {
        this.fileUrl = value
        loadFromUrl(fileUrl)
    }

    fun getDeleteButton(): ImageButton = binding.btnDelete

    fun getUploadImageButton(): RelativeLayout = binding.btnUploadImage

    fun getFileUrl(): String? {
        return fileUrl
    }

    /**
     * The fallback to the field only matters when the argument is null, and in that case the field
     * is also null when called from setFileUrl.
     */
    private fun loadFromUrl(fileUrl: String?) {
        val targetUrl = fileUrl ?: this.fileUrl
        disposables.clear()
        binding.progress.hide()

        this.loadFileCallback?.let { fn -> fn() }

        if (targetUrl.isNullOrBlank()) {
            setEmptyState(true)
        } else {
            setEmptyState(false)
            binding.progress.show()
            // Requests the image scaled to 400 by 400.
            FilePartFactory
                    .getImageFromUrlOrS3(targetUrl, 400, 400)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { optImage ->
                        optImage.value?.let {
                            if (context.isValid()) {
                                // Both listeners return false, so Glide still places the drawable
                                // or error into the image view after the progress is hidden.
                                Glide.with(context).load(it).listener(object : RequestListener<Drawable> {
                                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                        binding.progress.hide()
                                        return false
                                    }

                                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                        binding.progress.hide()
                                        return false
                                    }
                                }).into(binding.ivUploadImage)
                            } else null
                        } ?: binding.progress.hide() // no image or no usable context: stop the progress indicator
                    }
                    .addTo(disposables)
        }
    }

    private fun loadFromFile(file: File?) {
        // Unlike the URL path, this has no Rx step: the path goes straight to Glide.
        val filePath: String? = file?.path ?: this.file?.path
        disposables.clear()
        binding.progress.hide()

        this.loadFileCallback?.let { fn -> fn() }

        if (filePath == null) {
            setEmptyState(true)
        } else {
            setEmptyState(false)
            // With an invalid context the filled layout still shows, but nothing is loaded and the
            // progress stays hidden.
            if (context.isValid()) {
                binding.progress.show()
                Glide.with(context).load(filePath).listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        binding.progress.hide()
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        binding.progress.hide()
                        return false
                    }
                }).into(binding.ivUploadImage)
            }
        }
    }

    private fun setEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            binding.ivUploadImage.hide()
            binding.imgPlus.show()
            binding.btnDelete.hide()
        } else {
            binding.ivUploadImage.show()
            binding.imgPlus.hide()
            binding.btnDelete.show()
        }
    }

    /**
     * An empty argument reuses the stored URL, while a non-empty one replaces it. Unlike
     * setFileUrl, this neither clears disposables nor calls loadFileCallback, and it always shows
     * the filled layout.
     */
    fun loadImage(remoteFileUrl: String?, callback: ((ImageUploadItemBinding) -> Unit)? = null) {
        val targetUrl = if (remoteFileUrl.isNullOrEmpty()) this.fileUrl else {
            fileUrl = remoteFileUrl
            remoteFileUrl
        }

        setEmptyState(false)
        binding.progress.show()

        Glide.with(context)
                .load(targetUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        binding.progress.hide()
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        binding.progress.hide()
                        callback?.invoke(binding)
                        return false
                    }
                })
                .into(binding.ivUploadImage)
    }

    @JvmName("applyFile")
    fun setFile(file: File?) {
        this.file = file
    }

    fun loadFileCallback(callback: () -> Unit) {
        this.loadFileCallback = callback
    }

    /** Marks the label with the error [stringId]; 0 clears it. */
    fun setError(@StringRes stringId: Int) {
        binding.labelUploadImage.error = if (stringId == 0) null else context.getString(stringId)
    }

    fun hideError() = setError(0)

    /**
     * Cancels only the Rx remote fetch, so its main-thread callback cannot reach the views after
     * detach.
     */
    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Returns null when only a remote URL is set.
     */
    fun prepareFilePart(partName: String) =
            file?.let { FilePartFactory.prepareFilePart(it, partName) }

    /**
     * Set component editable state. If uneditable, it will hide the delete button.
     */
    fun setEditable(editable: Boolean) {
        // The result is not stored, so a later load shows the delete button again through
        // setEmptyState.
        binding.btnDelete.visibility =
                if (!editable || !this.hasFile) View.GONE
                else View.VISIBLE
    }
}

/** The remote URL as a property; setting it loads the image like [UploadImageButton.setFileUrl]. */
var UploadImageButton.fileUrl: String?
    get() = getFileUrl()
    set(value) = setFileUrl(value)

/**
 * Exposes the Java-style getter as a property.
 */
val UploadImageButton.deleteButton: ImageButton get() = getDeleteButton()

val UploadImageButton.uploadImageButton: RelativeLayout get() = getUploadImageButton()
