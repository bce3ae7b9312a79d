package theme

import androidx.compose.ui.text.font.FontWeight

/**
 * Numeric weights 700, 500 and 400. W400 is Compose's normal weight.
 */
object FontWeights {
    val bold = FontWeight.W700
    val medium = FontWeight.W500
    val regular = FontWeight.W400
}

/**
 * The weights of the Pretendard font, the design system's; the same as [FontWeights].
 */
typealias PretendardFontWeight = FontWeights
