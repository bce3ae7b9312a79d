/*
 * Keeps two composable content blocks as fixed values. Because they live in an object, each block
 * is created once and the same instance is handed to every caller. `lambda-1` draws a padded row
 * with an icon beside a column that stacks a retrieved-information text over a second image.
 * `lambda-2` draws a single image sized to its slot.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.cyvenor.tada.driver.R
import app.theme.ColorPalette
import theme.bold
import theme.tadaTextStyle

internal object OblaVoCardLambdas {
    /**
     * The ColumnScope receiver means this can only be invoked inside a Column-like scope. It adds
     * one row with 16 dp side padding and 12 dp top and bottom padding, and centres its children
     * vertically.
     */
    val `lambda-1`: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon sits at the row's start, and its content description is what accessibility
            // services announce.
            Image(
                painter = painterResource(id = R.drawable.ic_retrieved),
                contentDescription = "retrieved icon"
            )
            // A 12 dp gap separates the icon from the text column.
            Spacer(modifier = Modifier.width(12.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The text is loaded from string resources, so it follows the device locale.
                Text(
                    text = stringResource(R.string.my_info_screen_sing_pass_information_retrieved_text),
                    color = ColorPalette.black,
                    style = tadaTextStyle.paragraph4.bold
                )
                // A 4 dp gap separates the text from the image below it.
                Spacer(modifier = Modifier.height(4.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_sing_pass),
                    contentDescription = "sing pass"
                )
            }
        }
    }
    /**
     * Having no receiver, this fits any plain composable slot. fillMaxSize with
     * ContentScale.Inside gives the image the whole slot but only shrinks the drawable to fit,
     * never enlarging it, and keeps its aspect ratio.
     */
    val `lambda-2`: @Composable () -> Unit = {
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(id = R.drawable.ic_retrieve_my_info_icon),
            contentDescription = "retrieve my info icon",
            contentScale = ContentScale.Inside
        )
    }
}
