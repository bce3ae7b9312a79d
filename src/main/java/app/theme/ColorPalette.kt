package app.theme

import androidx.compose.ui.graphics.Color
import theme.ColorPalette as Tones

/**
 * The design system's colours by role. The grays, black, white, the primary yellows and red are the
 * tones of [theme.ColorPalette]; a higher gray number means a darker tone.
 */
object ColorPalette {
    val black = Tones.neutral0
    val white = Tones.neutral100
    val transparent = Color.Transparent

    val gray100 = Tones.neutral97
    val gray200 = Tones.neutral93
    val gray300 = Tones.neutral88
    val gray400 = Tones.neutral82
    val gray600 = Tones.neutral50
    val gray700 = Tones.neutral42
    val gray800 = Color(0xFF3A3B3C)
    val gray900 = Tones.neutral15

    val primaryLight = Tones.yellow80
    val primary = Tones.yellow50
    val primaryDark = Tones.yellow40
    val primaryDarker = Tones.yellow30
    val primaryGradient = listOf(Tones.yellow60, Tones.yellow50)

    val solidRed = Tones.red60
    val solidOrange = Color(0xFFFF8A00)
    val solidLime = Color(0xFFA4D233)
    val solidGreen = Color(0xFF1EB85A)
    val solidTeal = Color(0xFF00A8A8)
    val solidBlue = Color(0xFF2F80ED)

    val blackOpacity30 = Color(0x4D000000)
    val blackOpacity50 = Color(0x80000000)
    val blackOpacity60 = Color(0x99000000)
}

val black = ColorPalette.black
val white = ColorPalette.white
val blackOpacity30 = ColorPalette.blackOpacity30
val gray100 = ColorPalette.gray100
val gray200 = ColorPalette.gray200
val gray300 = ColorPalette.gray300
val gray400 = ColorPalette.gray400
val gray600 = ColorPalette.gray600
val primaryDark = ColorPalette.primaryDark
val solidRed = ColorPalette.solidRed

/**
 * Alpha values for the design system's translucent tones, named by percent.
 */
object OpacityLevels {
    const val opacity5 = 0.05f
    const val opacity43 = 0.43f
}
