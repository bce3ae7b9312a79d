/*
 * Draws a labelled sample slot 100 dp square: the label text sits above an outlined button with
 * square corners, and the button's content is chosen from the state of MvlSampleImageData. The
 * caller owns that state and the click handler. This composable keeps no state of its own; it only
 * reads needLoading, bitmap and imageUrl.
 */
package app.designsystem.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import coil.compose.AsyncImage

/**
 * Shows a sample image under its label: a spinner while it loads, then the bitmap, or the URL
 * when no bitmap is there. A click opens the sample.
 */
@Composable
fun MvlSampleImageBox(
    image: MvlSampleImageData = MvlSampleImageData(),
    label: String,
    onClicked: () -> Unit
) {
    Column(modifier = Modifier.padding(vertical = 12.dp)) {
        Text(text = label, modifier = Modifier.padding(bottom = 8.dp))
        // Zero content padding lets the picture fill the 100 dp square right up to the 1 dp
        // border.
        OutlinedButton(
            onClick = onClicked,
            shape = RectangleShape,
            border = BorderStroke(1.dp, ColorPalette.primaryDarker),
            contentPadding = PaddingValues(0.dp),
            modifier = Modifier.size(100.dp)
        ) {
            Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) {
                // Copied into a local so that the null check in the when below can smart-cast it;
                // a property of another class may not be smart-cast.
                val bitmap = image.bitmap
                // Order matters: needLoading wins even when a bitmap is already set, and a bitmap
                // is preferred over loading imageUrl.
                when {
                    image.needLoading -> CircularProgressIndicator(
                        modifier = Modifier.size(50.dp),
                        color = ColorPalette.primary
                    )
                    // ContentScale.Crop scales the image to cover the square, keeps its aspect
                    // ratio and cuts off what overflows.
                    bitmap != null -> Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = label,
                        contentScale = ContentScale.Crop
                    )
                    else -> AsyncImage(
                        model = image.imageUrl,
                        contentDescription = label,
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }
    }
}
