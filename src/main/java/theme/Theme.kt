/*
 * Sets up the app's Compose theme. TadaDriverTheme wraps content in three layers: a black,
 * low-alpha ripple, then a Material light scheme with a white background, then a box that can pad
 * for the keyboard. The colour scheme and typography come from composition locals, which several
 * accessor names read. enableEdge turns on edge-to-edge drawing with transparent status-bar
 * scrims, and NavigationBarSpacer reserves the bottom inset that such drawing leaves uncovered.
 */
package theme

import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.white

/**
 * This is a static local, so reads are not tracked and providing a new scheme recomposes the whole
 * subtree below the provider. TadaDriverTheme provides neither local, so the defaults here apply
 * unless another provider sets them.
 */
val LocalColorScheme = staticCompositionLocalOf { ColorSchemes.lightColorScheme }
val LocalTypography = compositionLocalOf { typography }

@Composable
fun CommonBaseScreen(
    ignoreIme: Boolean,
    content: @Composable () -> Unit,
) {
    // With ignoreIme false, imePadding shrinks the box by the keyboard inset so content stays
    // above the keyboard. With ignoreIme true, the keyboard overlaps the content.
    Box(
        modifier = if (ignoreIme) Modifier else Modifier.imePadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }

}



@Composable
fun NavigationBarSpacer() {
    Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TadaDriverTheme(ignoreIme: Boolean = false, content: @Composable () -> Unit) {
    // The ripple configuration is provided outside MaterialTheme, so Material components inside
    // use the black 5% ripple for pressed, hovered, focused and dragged states alike.
    CompositionLocalProvider(
        LocalRippleConfiguration provides tadaRippleConfiguration()
    ) {
        MaterialTheme(
            colorScheme = lightColorScheme(background = white),
        ) {
            CommonBaseScreen(ignoreIme) {
                content()
            }
        }
    }
}

fun ComponentActivity.enableEdge() {
    // The light style keeps dark status-bar icons, and both scrims are transparent so content
    // drawn behind the bar shows through. The navigation bar keeps its default style.
    enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.light(
            scrim = android.graphics.Color.TRANSPARENT,
            darkScrim = android.graphics.Color.TRANSPARENT
        )
    )
}

val TadaColor: ColorScheme @Composable get() = LocalColorScheme.current
val TadaTextStyle: Typography2 @Composable get() = LocalTypography.current

val tadaColor: ColorScheme
    /**
     * Each getter needs its own JVM name: TadaColor's getter and getTadaColor() would otherwise
     * both compile to getTadaColor, and so would this one. The text style getters are renamed for
     * the same clash.
     */
    @Composable @JvmName("tadaColorValue") get() = LocalColorScheme.current
val tadaTextStyle: Typography2
    @Composable @JvmName("tadaTextStyleValue") get() = LocalTypography.current

@Composable
@JvmName("tadaColorOf")
fun getTadaColor(): ColorScheme = LocalColorScheme.current

@Composable
@JvmName("tadaTextStyleOf")
fun getTadaTextStyle(): Typography2 = LocalTypography.current

@OptIn(ExperimentalMaterial3Api::class)
fun tadaRippleConfiguration() = RippleConfiguration(
    color = Color(0xFF000000),
    rippleAlpha = RippleAlpha(
        draggedAlpha = 0.05f,
        focusedAlpha = 0.05f,
        hoveredAlpha = 0.05f,
        pressedAlpha = 0.05f,
    )
)
