/*
 * Shows a titled sample image card. A disposable effect keyed on the image URL loads a bitmap
 * through FilePartFactory, sized to the display. The load runs on the io scheduler and its result
 * is delivered on the main thread. The bitmap, the aspect ratio string and the loading flag are
 * remembered Compose state, so each update recomposes the card. parseAspectRatio turns the ratio
 * string into the box's aspect ratio, and tapping the box passes the URL back through onClicked.
 */
package app.document

import io.reactivex.schedulers.Schedulers
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.bank.display.FilePartFactory
import app.compose.util.throttleClickable
import app.compose.util.toSp
import app.designsystem.component.MvlLoadingBox
import app.theme.ColorPalette
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.compose.ui.Alignment
import theme.getBold
import theme.tadaTextStyle

/**
 * The Disposable returned by subscribe is disposed when the effect leaves composition or imageUrl changes.
 */
@SuppressLint("CheckResult")
@Composable
fun DocumentSampleImage(
    modifier: Modifier = Modifier,
    title: String,
    imageUrl: String,
    onClicked: (String) -> Unit,
) {
    val context = LocalContext.current
    var bitmap by remember { mutableStateOf<Bitmap?>(null) }
    // Starts at the wide ratio so the box has a height before any image arrives. A loaded image
    // that is taller than wide later switches it.
    var ratio by remember { mutableStateOf("327:120") }
    var isLoading by remember { mutableStateOf(false) }

    DisposableEffect(imageUrl) {
        // Filled with the default display's size in pixels, which is passed as the target width
        // and height for the load.
        val size = Point()

        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay
            .getSize(size)


        val disposable = FilePartFactory.getImageFromUrlOrS3(imageUrl, size.x, size.y)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { isLoading = true }
            .doFinally { isLoading = false }
            .subscribe {
                // An emission whose value is null leaves the previous bitmap and ratio unchanged.
                it.value?.let { image ->
                    bitmap = image
                    // Square or wide images get 327:120 (about 2.73) and tall ones 327:240 (about
                    // 1.36). For example, a 1200x800 image keeps 327:120, while an 800x1200 image
                    // switches to 327:240.
                    ratio = if (image.width >= image.height) {
                        "327:120"
                    } else {
                        "327:240"
                    }
                }
            }
        onDispose { disposable.dispose() }
    }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            style = tadaTextStyle.label3.getBold().copy(
                color = ColorPalette.gray700,
                lineHeight = 16.dp.toSp(),
            ),
        )
        Spacer(modifier = Modifier.height(12.dp))
        MvlLoadingBox(
            showLoading = isLoading,
        ) {
            // The whole image box is the click target. The throttled click with a ripple forwards
            // the same URL that was loaded.
            Box(
                modifier = Modifier
                    .throttleClickable(
                        indication = ripple(),
                        onClick = {
                            onClicked(imageUrl)
                        },
                    )
                    .fillMaxWidth()
                    .aspectRatio(ratio.parseAspectRatio())
                    .background(color = ColorPalette.gray200),
                contentAlignment = Alignment.TopStart
            ) {
                // Until a bitmap arrives, only the gray background and the zoom icon are drawn.
                // ContentScale.Fit keeps the whole image visible inside the box.
                bitmap?.let {
                    Image(
                        bitmap = it.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit
                    )
                }
                // Declared after the bitmap so it is drawn on top of it, inset 8dp from the
                // bottom-end corner.
                Image(
                    painter = painterResource(R.drawable.ic_zoom_in),
                    contentDescription = "Zoom Image",
                    modifier = Modifier
                        .align(Alignment.BottomEnd).padding(end = 8.dp, bottom = 8.dp)
                )
            }
        }
    }
}

/**
 * Splits "w:h" and returns w / h, so "327:120" gives 2.725. A part that is not a number counts as
 * 1, so "abc:2" gives 0.5. Any string without exactly one colon gives 1.
 */
private fun String.parseAspectRatio(): Float {
    val parts = this.split(":")
    if (parts.size == 2) {
        val width = parts[0].toFloatOrNull() ?: 1f
        val height = parts[1].toFloatOrNull() ?: 1f
        return width / height
    }
    return 1f
}

const val URL_SAMPLE_IMAGE =
    "document_guide/sample_images/4c2ebc87-08e6-411c-8c54-6a741322d28f_20fc9f9f9b166511de1436941c58a067.png"
