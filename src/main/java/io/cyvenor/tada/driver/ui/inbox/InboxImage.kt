/*
 * Displays one inbox image from a URL, decoded at its original pixel size and scaled to fill the
 * available width. Each call builds its own Coil ImageLoader with an animated-image decoder chosen
 * by API level plus TooLargeImageInterceptor, so bitmaps over the size limit come back as error
 * results instead of being drawn.
 */
package io.cyvenor.tada.driver.ui.inbox

import android.content.Context
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.ComponentRegistry
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size

@Composable
fun InboxImage(
    context: Context,
    imageUrl: String,
    contentDescription: String,
    modifier: Modifier
) {
    val imageLoader = ImageLoader.Builder(context)
        .components(
            ComponentRegistry.Builder().apply {
                // ImageDecoderDecoder relies on the platform ImageDecoder, available from API 28;
                // older devices use GifDecoder instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
                add(TooLargeImageInterceptor())
            }.build()
        )
        .build()
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(context)
            .data(imageUrl)
            .size(Size.ORIGINAL)
            .build(),
        imageLoader
    )
    Image(
        painter = painter,
        contentDescription = contentDescription,
        contentScale = ContentScale.FillWidth,
        modifier = modifier
    )
}
