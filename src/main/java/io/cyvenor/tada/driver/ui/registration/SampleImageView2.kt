/*
 * Shows a titled sample image fetched from a URL or S3 key, with a loading dialog during the
 * fetch. setViews sets the title, starts the load and binds the click, which passes the same key
 * to the listener stored by setOnClickListener. The listener is read at click time, so it may be
 * set before or after setViews. Fetching runs on the IO scheduler and the bitmap arrives on the
 * main thread, where the frame's aspect ratio is set before Glide draws the image.
 */
package io.cyvenor.tada.driver.ui.registration

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import app.ui.binding.SampleImageBinding
import app.bank.display.FilePartFactory
import app.designsystem.component.LoadingDialog
import app.ui.close
import app.ui.isValid
import app.ui.setOnSafeClickListener

class SampleImageView2 : ConstraintLayout {

    private val progressBar: LoadingDialog by lazy { LoadingDialog(context) }

    private val binding = SampleImageBinding.inflate(LayoutInflater.from(context), this, true)

    private var sampleClickListener: ((String) -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    @SuppressLint("CheckResult")
    private fun loadSampleImage(s3fileKey: String) {
        // The display's width and height in pixels are passed as the size arguments of the fetch.
        val size = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(size)

        FilePartFactory.getImageFromUrlOrS3(
            s3fileKey,
            size.x,
            size.y
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe { progressBar.show() }
            .doFinally { progressBar.close() }
            .subscribe { optional ->
                optional.value?.let { bitmap ->
                    setSampleImageDimensionRatio(bitmap)

                    // Skip loading once the context is no longer usable
                    if (context.isValid()) {
                        Glide.with(context).load(bitmap).fitCenter().into(binding.sampleImage)
                    }
                }
            }
    }

    private fun setSampleImageDimensionRatio(bitmap: Bitmap) {
        val (width, height) = bitmap.width to bitmap.height
        val layoutParams = binding.imageLayout.layoutParams as LayoutParams
        // Landscape or square bitmaps get a wider frame: 800x600 gives 327:120, while 600x800
        // gives 327:240, twice as tall for the same width.
        layoutParams.dimensionRatio = if (width >= height) "327:120" else "327 : 240"
        binding.imageLayout.layoutParams = layoutParams
    }

    fun setOnClickListener(onClick: (s3fileKey: String) -> Unit) {
        sampleClickListener = { s3fileKey -> onClick.invoke(s3fileKey) }
    }

    fun setViews(imageUrl: String, titleText: String) {
        binding.sampleImageTitle.text = titleText
        loadSampleImage(imageUrl)
        binding.root.setOnSafeClickListener { sampleClickListener?.invoke(imageUrl) }
    }
}
