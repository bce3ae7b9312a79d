/*
 * Compose helpers: one converts Dp to sp with the current screen density, and one modifier places
 * a tab indicator under the selected tab. The indicator animates both its width and its horizontal
 * offset with matching 250 ms tweens, so moving between tabs slides and resizes it together.
 */
package app.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.material3.TabPosition

@Composable
fun Dp.toSp(): TextUnit {
    // Inside with(LocalDensity.current), the call resolves to Density's own conversion, which is
    // why this must run in composition.
    return with(LocalDensity.current) { this@toSp.toSp() }
}

/**
 * composed gives each use site its own animation state, and inspectorInfo exposes the tab position
 * to layout inspection.
 */
fun Modifier.tabIndicatorOffset(currentTabPosition: TabPosition, indicatorWidth: Dp): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "tabIndicatorOffset"
        value = currentTabPosition
    },
) {
    val currentTabWidth = animateDpAsState(
        targetValue = indicatorWidth,
        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
    )
    // The target centres the indicator under the tab. For example, a tab at left 100dp, 80dp wide,
    // with a 40dp indicator gives 100 + 40 − 20 = 120dp.
    val indicatorOffset = animateDpAsState(
        targetValue = currentTabPosition.left + currentTabPosition.width / 2 - indicatorWidth / 2,
        animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
    )
    // Aligning to BottomStart first makes the offset count from the left edge along the bottom.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = indicatorOffset.value)
        .width(currentTabWidth.value)
}
