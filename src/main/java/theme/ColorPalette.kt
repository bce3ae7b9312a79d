/*
 * Defines the app's opaque ARGB colors in neutral, yellow, common and red groups. Within each
 * group a higher number is a lighter shade, from neutral0 black to neutral100 white and from
 * yellow30 to yellow95.
 */
package theme

import androidx.compose.ui.graphics.Color

object ColorPalette {
    val neutral100 = Color(0xFFFFFFFF)
    val neutral97 = Color(0xFFF2F5F7)
    val neutral88 = Color(0xFFD9DDE0)
    val neutral82 = Color(0xFFCBCED1)
    val neutral93 = Color(0xFFE8EBED)
    val neutral50 = Color(0xFF7C7E80)
    val neutral42 = Color(0xFF67696A)
    val neutral15 = Color(0xFF252627)
    val neutral0 = Color(0xFF000000)
    val yellow80 = Color(0xFFFFE799)
    val yellow60 = Color(0xFFFFD033)
    val yellow50 = Color(0xFFFFC400)
    val yellow40 = Color(0xFFCC9D00)
    val yellow30 = Color(0xFF997600)
    val yellow95 = Color(0xFFFFF9E5)
    /**
     * common0 and common100 hold the same values as neutral0 and neutral100.
     */
    val common0 = Color(0xFF000000)
    val common100 = Color(0xFFFFFFFF)
    val red60 = Color(0xFFFF3333)
    val neutral67 = Color(0xFFA6A9AB)
}
