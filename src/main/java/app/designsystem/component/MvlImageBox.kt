/*
 * Renders a 120dp image slot: a 100dp outlined button shows a plus icon when the image has no
 * file, a spinner while it is loading, and otherwise the picture itself. A close icon overlays the
 * top-right corner only when there is a file and showDelete is true. Taps on the button call
 * onClicked, and taps on the close icon call onDeleteClicked. The composable holds no state of its
 * own and redraws from whatever image it is given.
 */
package app.designsystem.component

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.theme.ColorPalette
import coil.compose.AsyncImage

@Composable
fun MvlImageBox(
    image: MvlImageData = MvlImageData(),
    showDelete: Boolean = true,
    onDeleteClicked: () -> Unit,
    onClicked: () -> Unit
) {
    // The box is 20dp larger than the button on each axis, which leaves room for the close icon to
    // sit over the button's corner.
    Box(
        modifier = Modifier.size(120.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The weighted spacer takes the height the button leaves free, so the button sits at
            // the bottom of the 120dp box.
            Spacer(modifier = Modifier.weight(1f))
            OutlinedButton(
                onClick = onClicked,
                shape = RectangleShape,
                border = BorderStroke(1.dp, ColorPalette.primaryDarker),
                contentPadding = PaddingValues(0.dp),
                modifier = Modifier.size(100.dp)
            ) {
                // Fades between the plus placeholder and the image area whenever hasFile changes.
                Crossfade(
                    targetState = image.hasFile,
                    label = "image"
                ) { hasFile ->
                    if (hasFile) {
                        // needLoading is read only once hasFile is true, so a loading flag on an
                        // image with no file still shows the plus icon.
                        Crossfade(
                            targetState = image.needLoading,
                            label = "progress"
                        ) { isLoading ->
                            Box(
                                contentAlignment = Alignment.Center,
                                modifier = Modifier.fillMaxSize()
                            ) {
                                // The spinner stays until needLoading turns false, and then the
                                // picture fades in.
                                if (isLoading) {
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(50.dp),
                                        color = ColorPalette.primary
                                    )
                                } else {
                                    // A local file path wins over a loaded bitmap, and both over imageUrl.
                                    AsyncImage(
                                        model = image.file?.path ?: image.bitmap ?: image.imageUrl,
                                        contentDescription = "",
                                        contentScale = ContentScale.Crop
                                    )
                                }
                            }
                        }
                    } else {
                        // With no file, the same button shows the add icon, so onClicked serves
                        // both for adding and for opening an image.
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier.fillMaxSize()
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_add),
                                contentDescription = "plus",
                            )
                        }
                    }
                }
            }
        }

        // The lambda parameter shadows the showDelete argument and holds the combined value, so
        // the icon stays hidden without a file whatever showDelete says.
        Crossfade(
            targetState = image.hasFile && showDelete,
            label = "delete"
        ) { showDelete ->
            if (showDelete)
                // The weighted spacer pushes the icon to the right edge of the 120dp box.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(modifier = Modifier.weight(1f))
                    // This icon is drawn after the column, so it lies above the button and takes
                    // taps where the two overlap.
                    Image(
                        painter = painterResource(id = R.drawable.ic_close),
                        contentDescription = "plus",
                        modifier = Modifier
                            .padding(top = 8.dp, end = 8.dp)
                            .clickable { onDeleteClicked() }
                    )
                }
        }
    }
}
