/*
 * Named size and line-height pairs, from title1 at 24/32 dp down to label5 at 10/12 dp. Label and
 * paragraph entries of one size can differ only in line height.
 */
package theme

import androidx.compose.ui.unit.dp

object Typography {
    val title1 = FontSizeStyle(
        fontSize = 24.dp,
        lineHeight = 32.dp
    )

    val title2 = FontSizeStyle(
        fontSize = 20.dp,
        lineHeight = 24.dp
    )

    val label1 = FontSizeStyle(
        fontSize = 18.dp,
        lineHeight = 24.dp
    )

    val label2 = FontSizeStyle(
        fontSize = 16.dp,
        lineHeight = 20.dp
    )

    val label3 = FontSizeStyle(
        fontSize = 14.dp,
        lineHeight = 18.dp
    )

    val label4 = FontSizeStyle(
        fontSize = 12.dp,
        lineHeight = 16.dp
    )

    val label5 = FontSizeStyle(
        fontSize = 10.dp,
        lineHeight = 12.dp
    )

    /**
     * Shares label2's 16 dp size but takes a 24 dp line height instead of 20.
     */
    val paragraph2 = FontSizeStyle(
        fontSize = 16.dp,
        lineHeight = 24.dp
    )

    val paragraph3 = FontSizeStyle(
        fontSize = 14.dp,
        lineHeight = 20.dp
    )

    /**
     * Identical to label4 at 12/16 dp.
     */
    val paragraph4 = FontSizeStyle(
        fontSize = 12.dp,
        lineHeight = 16.dp
    )
}
