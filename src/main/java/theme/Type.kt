/*
 * Defines the app's ten text styles, copying size and line height from Typography at regular
 * weight. Any of them can be turned into a Compose TextStyle in the tada font family at bold,
 * medium or regular weight, with sizes converted to sp using the current density. The property,
 * function and JvmName-renamed forms all lead to the same remembered conversion.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density

/**
 * Only the weight differs from the source styles, and the bold, medium and regular accessors
 * replace it anyway.
 */
val typography = Typography2(
    title1 = TextStyle(fontSize = Typography.title1.fontSize, lineHeight = Typography.title1.lineHeight, fontWeight = PretendardFontWeight.regular),
    title2 = TextStyle(fontSize = Typography.title2.fontSize, lineHeight = Typography.title2.lineHeight, fontWeight = PretendardFontWeight.regular),

    label1 = TextStyle(fontSize = Typography.label1.fontSize, lineHeight = Typography.label1.lineHeight, fontWeight = PretendardFontWeight.regular),
    label2 = TextStyle(fontSize = Typography.label2.fontSize, lineHeight = Typography.label2.lineHeight, fontWeight = PretendardFontWeight.regular),
    label3 = TextStyle(fontSize = Typography.label3.fontSize, lineHeight = Typography.label3.lineHeight, fontWeight = PretendardFontWeight.regular),
    label4 = TextStyle(fontSize = Typography.label4.fontSize, lineHeight = Typography.label4.lineHeight, fontWeight = PretendardFontWeight.regular),
    label5 = TextStyle(fontSize = Typography.label5.fontSize, lineHeight = Typography.label5.lineHeight, fontWeight = PretendardFontWeight.regular),

    paragraph2 = TextStyle(fontSize = Typography.paragraph2.fontSize, lineHeight = Typography.paragraph2.lineHeight, fontWeight = PretendardFontWeight.regular),
    paragraph3 = TextStyle(fontSize = Typography.paragraph3.fontSize, lineHeight = Typography.paragraph3.lineHeight, fontWeight = PretendardFontWeight.regular),
    paragraph4 = TextStyle(fontSize = Typography.paragraph4.fontSize, lineHeight = Typography.paragraph4.lineHeight, fontWeight = PretendardFontWeight.regular),
)

val TextStyle.bold: androidx.compose.ui.text.TextStyle
    @Composable get() {
        val density = LocalDensity.current
        // The result is remembered with the receiver as key, so the conversion reruns only when a
        // different style is passed. medium and regular follow the same pattern.
        return remember(this) { toTextStyle(density, PretendardFontWeight.bold) }
    }
val TextStyle.medium: androidx.compose.ui.text.TextStyle
    @Composable get() {
        val density = LocalDensity.current
        return remember(this) { toTextStyle(density, PretendardFontWeight.medium) }
    }
val TextStyle.regular: androidx.compose.ui.text.TextStyle
    @Composable get() {
        val density = LocalDensity.current
        return remember(this) { toTextStyle(density, PretendardFontWeight.regular) }
    }

/**
 * The receiver's own fontWeight is never read and the argument wins, so label1, stored as regular,
 * comes out bold from label1.bold.
 */
fun TextStyle.toTextStyle(density: Density, fontWeight: FontWeight) = this.run {
    androidx.compose.ui.text.TextStyle(
        fontSize = with(density) { fontSize.toSp() },
        lineHeight = with(density) { lineHeight.toSp() },
        fontFamily = tadaFontFamily,
        fontWeight = fontWeight,
    )
}

/**
 * Renamed because this function, the bold getter and getBold(style) would all compile to getBold
 * taking a TextStyle. The medium and regular pairs are renamed for the same clash.
 */
@Composable
@JvmName("boldOf")
fun TextStyle.getBold(): androidx.compose.ui.text.TextStyle = bold

@Composable
@JvmName("mediumOf")
fun TextStyle.getMedium(): androidx.compose.ui.text.TextStyle = medium

@Composable
@JvmName("regularOf")
fun TextStyle.getRegular(): androidx.compose.ui.text.TextStyle = regular

@Composable
@JvmName("boldFor")
fun getBold(style: TextStyle): androidx.compose.ui.text.TextStyle = style.bold

@Composable
@JvmName("mediumFor")
fun getMedium(style: TextStyle): androidx.compose.ui.text.TextStyle = style.medium

@Composable
@JvmName("regularFor")
fun getRegular(style: TextStyle): androidx.compose.ui.text.TextStyle = style.regular

/**
 * Function form of the property; Kotlin lets a property and a function share the name bold.
 */
@Composable
fun TextStyle.bold(): androidx.compose.ui.text.TextStyle = bold

@Composable
fun TextStyle.medium(): androidx.compose.ui.text.TextStyle = medium

@Composable
fun TextStyle.regular(): androidx.compose.ui.text.TextStyle = regular
