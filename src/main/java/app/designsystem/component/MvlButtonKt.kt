/*
 * Draws a white outlined button whose face is a horizontal gradient, in two overloads: one shows a
 * centered text label and the other shows content supplied by the caller. Each overload reads its
 * own interaction source to pick the disabled, pressed or enabled colors from the variant. It
 * fixes the button's height from the size and can stretch the button to full width. Every click
 * goes through a throttle helper, which keeps the last accepted click time in remembered state and
 * launches the callback on a remembered coroutine scope.
 */
package app.designsystem.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.util.toSp
import app.theme.ColorPalette
import theme.FontResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Minimum gap in milliseconds between two accepted clicks. Both throttle helpers compare against
 * it with >=, so a click exactly 600 ms after the last accepted one goes through.
 */
internal const val THROTTLE_TIME = 600L

@Composable
fun MvlButton(
    modifier: Modifier = Modifier,
    text: String,
    size: TextSize,
    variant: ButtonVariant = ButtonVariant.Primary,
    enabled: Boolean = true,
    fullWidth: Boolean = true,
    onClick: () -> Unit
) {
    // The same source is passed to OutlinedButton below, so its press and release events drive the
    // pressed flag and cause the colors to recompose.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed: Boolean by interactionSource.collectIsPressedAsState()
    
    // Starts at 0, so the first click always passes because the current time minus 0 far exceeds
    // 600. It survives recomposition but resets if the button leaves composition.
    val lastClickTime = remember { mutableStateOf(0L) }
    val scope = rememberCoroutineScope()
    
    // Disabled is checked before pressed, so a disabled button never shows pressed colors. Each
    // entry goes through Color(...) to become a gradient stop, and a gradient needs at least two
    // stops, so the require below throws during composition otherwise.
    val colorList = when {
        !enabled -> variant.disabledColorList
        pressed -> variant.pressedColorList
        else -> variant.enabledColorList
    }
    
    // A null border color for the chosen state becomes Color.Transparent, so the 1 dp border still
    // takes up space but is not visible.
    val borderColor = when {
        !enabled -> variant.disabledBorderColor
        pressed -> variant.pressedBorderColor
        else -> variant.enabledBorderColor
    }
    
    // Color리스트를 사용해서 Gradient
    require(colorList.size > 1) {
        "Color리스트를 사용해서 Gradient를 만들기 때문에 항상 Color리스트 사이즈는 1보다 커야 함. 작을 시 runtimeError"
    }
    
    // 최소 크기와 테두리 두께에 함께 사용
    val borderWidth = 1.dp
    
    // The caller's modifier comes first. The minimum size only sets a 1 dp floor, while height
    // pins the button to size.height dp.
    val baseModifier = modifier
        .defaultMinSize(minWidth = borderWidth, minHeight = borderWidth)
        // Button 높이 크기 지정
        .height(size.height.dp)
    
    // 버튼의 최대 가로 너비 사용 여부를 결정
    val buttonModifier = if (fullWidth) {
        baseModifier.fillMaxWidth()
    } else {
        baseModifier
    }
    
    // The container is white in both states, so the visible fill comes only from the gradient Box
    // inside. Zero content padding lets that Box fill the whole button.
    OutlinedButton(
        modifier = buttonModifier,
        onClick = {
            handleThrottledClickText(
                clickTime = lastClickTime,
                scope = scope,
                onClick = {
                    onClick.invoke()
                }
            )
        },
        enabled = enabled,
        shape = RoundedCornerShape(6.dp),
        contentPadding = PaddingValues(0.dp), // 기본 내부 패딩을 0으로 설정
        // Button 배경색
        colors = ButtonDefaults.buttonColors(
            containerColor = ColorPalette.white,
            disabledContainerColor = ColorPalette.white // 비활성화 상태에서의 배경색 설정
        ),
        border = BorderStroke(borderWidth, borderColor?.let { Color(it) } ?: Color.Transparent),
        interactionSource = interactionSource
    ) {
        // 부모에서 OnClick throttling 있음
        // 부모에서 적용된 enabled, variant가 적용됨.
        // buttonSize 적용
        
        val contentModifier = if (fullWidth) {
            // In full-width mode the content takes all of the button's space.
            Modifier.fillMaxSize()
        } else {
            // Without full width, the button's width is the label's width plus 16 dp on each side.
            Modifier.fillMaxHeight().padding(horizontal = 16.dp)
        }
        
        // background is applied before then(contentModifier), so the gradient also covers the
        // horizontal padding area and not only the label.
        Box(
            modifier =
                Modifier
                    // Button에 Gradient 적용
                    .background(brush = Brush.horizontalGradient(colors = colorList.map { Color(it) }))
                    .then(contentModifier),
            contentAlignment = Alignment.TopStart
        ) {
            // FontWeight accepts only 1..1000, and a size.fontWeight outside that range
            // throws during composition.
            Text(
                text = text,
                modifier = Modifier.align(Alignment.Center),
                fontSize = size.fontSize.dp.toSp(),
                color =
                    if (enabled) {
                        // color = Black
                        ColorPalette.black
                    } else {
                        // color = black50%
                        ColorPalette.blackOpacity50
                    },
                fontFamily = FontResolver.tadaFontFamily,
                fontWeight = FontWeight(size.fontWeight)
            )
        }
    }
}

/**
 * Same color, size, border and throttle rules as the text overload, but the caller's composable is
 * drawn inside the gradient Box instead of a styled Text.
 */
@Composable
fun MvlButton(
    modifier: Modifier = Modifier,
    // Button의 Content
    content: @Composable () -> Unit,
    size: TextSize,
    variant: ButtonVariant = ButtonVariant.Primary,
    enabled: Boolean = true,
    fullWidth: Boolean = true,
    onClick: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed: Boolean by interactionSource.collectIsPressedAsState()
    
    val lastClickTime = remember { mutableStateOf(0L) }
    val scope = rememberCoroutineScope()
    
    // Same precedence as the text overload: disabled, then pressed, then enabled. The list must
    // hold at least two colors for the gradient.
    val colorList = when {
        !enabled -> variant.disabledColorList
        pressed -> variant.pressedColorList
        else -> variant.enabledColorList
    }
    
    val borderColor = when {
        !enabled -> variant.disabledBorderColor
        pressed -> variant.pressedBorderColor
        else -> variant.enabledBorderColor
    }
    
    // Color리스트를 사용해서 Gradient
    require(colorList.size > 1) {
        "Color리스트를 사용해서 Gradient를 만들기 때문에 항상 Color리스트 사이즈는 1보다 커야 함. 작을 시 runtimeError"
    }
    
    // 최소 크기와 테두리 두께에 함께 사용
    val borderWidth = 1.dp
    
    // The height comes from size.height, so the content must fit that height.
    val baseModifier = modifier
        .defaultMinSize(minWidth = borderWidth, minHeight = borderWidth)
        // Button 높이 크기 지정
        .height(size.height.dp)
    
    // 버튼의 최대 가로 너비 사용 여부를 결정
    val buttonModifier = if (fullWidth) {
        baseModifier.fillMaxWidth()
    } else {
        baseModifier
    }
    
    OutlinedButton(
        modifier = buttonModifier,
        onClick = {
            handleThrottledClickContent(
                clickTime = lastClickTime,
                scope = scope,
                onClick = {
                    onClick.invoke()
                }
            )
        },
        enabled = enabled,
        shape = RoundedCornerShape(6.dp),
        contentPadding = PaddingValues(0.dp), // 기본 내부 패딩을 0으로 설정
        // Button 배경색
        colors = ButtonDefaults.buttonColors(
            containerColor = ColorPalette.white,
            disabledContainerColor = ColorPalette.white // 비활성화 상태에서의 배경색 설정
        ),
        border = BorderStroke(borderWidth, borderColor?.let { Color(it) } ?: Color.Transparent),
        interactionSource = interactionSource
    ) {
        // 부모에서 OnClick throttling 있음
        // 부모에서 적용된 enabled, variant가 적용됨.
        
        val contentModifier = if (fullWidth) {
            Modifier.fillMaxSize()
        } else {
            // Button의 높이는 지정되어 있고, Padding을 사용해서 가로 너비만 정의함
            Modifier.fillMaxHeight().padding(horizontal = 16.dp)
        }
        
        // The Box aligns its children to TopStart, so the content appears at the top-left unless
        // it centers itself.
        Box(
            modifier =
                Modifier
                    // Button에 Gradient 적용
                    .background(brush = Brush.horizontalGradient(colors = colorList.map { Color(it) }))
                    .then(contentModifier),
            contentAlignment = Alignment.TopStart
        ) {
            // The content gets no text color or font from this button; it keeps whatever the
            // content sets for itself.
            content.invoke()
        }
    }
}

/**
 * Accepts a click only when at least THROTTLE_TIME has passed since the last accepted one. For
 * example, clicks at 1000, 1300 and 1600 ms: 1000 passes (1000 − 0), 1300 is dropped (gap 300),
 * and 1600 passes (gap 600 from 1000).
 */
private inline fun handleThrottledClickText(
    clickTime: MutableState<Long>,
    scope: CoroutineScope,
    crossinline onClick: () -> Unit
) {
    // Uses the wall clock, so if the device time moves backwards the difference is negative and
    // clicks are dropped until the clock catches up.
    val currentTime = System.currentTimeMillis()
    if (currentTime - clickTime.value >= THROTTLE_TIME) {
        // 마지막 클릭 후 THROTTLE_TIME이 지났을 때만 클릭 처리 후 클릭 시각 저장
        scope.launch {
            // The callback runs later, inside the launched coroutine, not during the button's
            // onClick itself. Because the scope comes from rememberCoroutineScope, a pending
            // callback is cancelled if the button leaves composition first.
            withContext(Dispatchers.Main) {
                onClick()
            }
        }
        // The click time is recorded right after launching, before the callback runs, so a second
        // tap in the same frame is already throttled.
        clickTime.value = currentTime
    }
}

/**
 * Same logic as the text helper. Each button passes its own remembered clickTime, so throttling
 * applies per button, not across buttons.
 */
private inline fun handleThrottledClickContent(
    clickTime: MutableState<Long>,
    scope: CoroutineScope,
    crossinline onClick: () -> Unit
) {
    val currentTime = System.currentTimeMillis()
    if (currentTime - clickTime.value >= THROTTLE_TIME) {
        // 마지막 클릭 후 THROTTLE_TIME이 지났을 때만 클릭 처리 후 클릭 시각 저장
        scope.launch {
            withContext(Dispatchers.Main) {
                onClick()
            }
        }
        // Only accepted clicks update the stored time, so dropped taps do not extend the 600 ms
        // window.
        clickTime.value = currentTime
    }
}
