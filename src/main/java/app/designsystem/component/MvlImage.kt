/*
 * Two composable overloads show an image loaded by Coil, one from a URL string and one from a
 * File. Both build an ImageRequest at original size and use the passed ImageLoader, or else a
 * remembered one from getImageLoader. They hand an async painter to Image. getImageLoader
 * registers TooLargeImageInterceptor, a GIF-capable decoder picked by API level, and an SVG
 * decoder.
 */
package app.designsystem.component

import android.content.Context
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.ComponentRegistry
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import java.io.File

@Composable
fun MvlImage(
    modifier: Modifier,
    imageLoader: ImageLoader? = null,
    context: Context,
    url: String?,
    contentScale: ContentScale = ContentScale.Fit,
    contentDescription: String,
    onState:((AsyncImagePainter.State) -> Unit)? = null
) {
    // Size.ORIGINAL decodes at the source's own pixel size instead of the layout size, so only
    // contentScale decides the fit.
    val request = ImageRequest
        .Builder(context)
        .data(data = url)
        .size(coil.size.Size.ORIGINAL)
        .build()

    // A caller's loader wins; otherwise one is built once and kept across recompositions, since
    // remember has no keys.
    val resolvedImageLoader = imageLoader?:remember { getImageLoader(context = context) }

    Image(
        painter = rememberAsyncImagePainter(
            model = request,
            imageLoader = resolvedImageLoader,
            onState = { onState?.invoke(it) },
        ),
        contentScale = contentScale,
        contentDescription = contentDescription,
        modifier = modifier
    )
}

@Composable
fun MvlImage(
    modifier: Modifier,
    imageLoader: ImageLoader? = null,
    context: Context,
    file: File?,
    contentScale: ContentScale = ContentScale.Fit,
    contentDescription: String,
    onState:((AsyncImagePainter.State) -> Unit)? = null
) {
    val request = ImageRequest
        .Builder(context)
        .data(data = file)
        .size(coil.size.Size.ORIGINAL)
        .build()

    // Same loader resolution as the URL overload.
    val resolvedImageLoader = imageLoader?:remember { getImageLoader(context = context) }

    Image(
        painter = rememberAsyncImagePainter(
            model = request,
            imageLoader = resolvedImageLoader,
            onState = { onState?.invoke(it) },
        ),
        contentScale = contentScale,
        contentDescription = contentDescription,
        modifier = modifier
    )
}

/**
 * Every call builds a fresh loader, which is why MvlImage keeps it in remember.
 */
fun getImageLoader(context: Context): ImageLoader {
    val loader = ImageLoader.Builder(context)
    val builder = ComponentRegistry.Builder()

    builder.add(TooLargeImageInterceptor())
    builder.run {
        // ImageDecoder is only available from API 28; older versions fall back to GifDecoder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            add(ImageDecoderDecoder.Factory())
        } else {
            add(GifDecoder.Factory())
        }
    }
    // The SVG decoder sits after the GIF decoders, and Coil tries decoder factories in the order
    // they were added.
    builder.add(SvgDecoder.Factory())

    loader.components(builder.build())

    return loader.build()
}
