/*
 * Provides Compose helpers: a shadow drawn behind content, the current window height, ripple-free
 * clicks, and throttled click and toggle handlers. The throttled modifiers keep the time of the
 * last accepted event in remembered state. They drop any event that arrives within throttleTime of
 * it, and launch accepted callbacks in the composition's coroutine scope on the main dispatcher.
 * throttleClickableReturnRect builds on throttleClickable and passes the bounds most recently
 * recorded from layout. getWindowHeightDp converts the pixel height from getWindowHeightPx using
 * the current density.
 */
package app.compose.util

import android.app.Activity
import android.graphics.BlurMaskFilter
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.window.layout.WindowMetricsCalculator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 点击间隔(ms), throttleClickable 等的默认值
 */
const val THROTTLE_TIME = 600L


/**
 * The caller's modifier gets the drawBehind step and is chained after the receiver, so the shadow
 * is painted under that node's content.
 */
fun Modifier.advanceShadow(
    color: Color = Color.Black,
    borderRadius: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    blurRadius: Dp = 0.dp,
    spreadRadius: Dp = 0.dp,
    modifier: Modifier = Modifier,
) = this then modifier.drawBehind {
    drawShadow(
        spreadRadius = spreadRadius,
        offsetX = offsetX,
        offsetY = offsetY,
        color = color,
        blurRadius = blurRadius,
        borderRadius = borderRadius
    )
}

private fun DrawScope.drawShadow(
    spreadRadius: Dp,
    offsetX: Dp,
    offsetY: Dp,
    color: Color,
    blurRadius: Dp,
    borderRadius: Dp
) {
    val rect = Rect(0f, 0f, size.width, size.height)
    val spreadPx = spreadRadius.toPx()

    // The rectangle grows by spreadPx on every side and shifts by the offsets. For example, with
    // width 100, spread 4 and offsetX 2 at density 1, left becomes -2 and right becomes 106.
    val left = rect.left - spreadPx + offsetX.toPx()
    val top = rect.top - spreadPx + offsetY.toPx()
    val right = rect.right + spreadPx + offsetX.toPx()
    val bottom = rect.bottom + spreadPx + offsetY.toPx()

    val paint = Paint()
    paint.asFrameworkPaint().let {
        it.color = color.toArgb()
        // A zero blur radius skips the mask filter, so the rounded rectangle is filled with hard
        // edges.
        if (blurRadius != 0.dp) {
            val blurRadiusPx = blurRadius.toPx()
            it.maskFilter = BlurMaskFilter(blurRadiusPx, BlurMaskFilter.Blur.NORMAL)
        }
    }

    // Drawing goes through the canvas with the framework paint so its mask filter takes effect;
    // borderRadius serves as both the x and y corner radius.
    drawIntoCanvas {
        it.drawRoundRect(left, top, right, bottom, borderRadius.toPx(), borderRadius.toPx(), paint)
    }
}

/**
 * Height of the current window
 * @return Dp
 */
@Composable
fun getWindowHeightDp(): Dp {
    with(LocalDensity.current) {
        val windowHeightPx = getWindowHeightPx()
        return windowHeightPx.toDp()
    }
}

/**
 * Height of the current window
 * @return Int
 */
@Composable
fun getWindowHeightPx(): Int {
    val context = LocalContext.current
    val windowMetricsCalculator = WindowMetricsCalculator.getOrCreate()
    // LocalContext must be an Activity here, otherwise the cast throws.
    val metrics = windowMetricsCalculator.computeCurrentWindowMetrics(context as Activity)
    return metrics.bounds.height()
}

/**
 * Make the Modifier clickable without ripple
 * @param onClick Lambda function (fun: () -> Unit)
 */
fun Modifier.noRippleClickable(onClick: () -> Unit) = this.composed {
    // Remembered so the same interaction source survives recomposition; passing a null indication
    // removes the ripple.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        indication = null,
        interactionSource = interactionSource,
    ) {
        onClick()
    }
}

/**
 * 在 throttleTime 内只响应一次点击, onClick 在主线程执行
 *  @param interactionSource 为 null 时使用内部 remember 的 MutableInteractionSource
 */
fun Modifier.throttleClickable(
    throttleTime: Long = THROTTLE_TIME,
    interactionSource: MutableInteractionSource? = null,
    indication: Indication? = null,
    enabled: Boolean = true,
    label: String? = null,
    role: Role? = null,
    onClick: () -> Unit
) = composed {
    //记录上一次点击时间
    val lastClickTime = remember { mutableStateOf(0L) }

    //用于启动协程
    val coroutineScope = rememberCoroutineScope()
    // A caller-supplied source is used as is; otherwise one is remembered for this composition.
    val clickable = interactionSource ?: remember { MutableInteractionSource() }
    clickable(clickable, indication, enabled, label, role) {
        val now = System.currentTimeMillis()
        // The stored time starts at 0, so the first click always passes. With throttleTime 600 and
        // a last accepted click at 1000, a click at 1400 is dropped and a click at 1700 is
        // accepted.
        if (now - lastClickTime.value >= throttleTime) {
            coroutineScope.launch {
                withContext(Dispatchers.Main) {
                    onClick.invoke()
                }
            }
            // The timestamp is updated right away, before the launched block runs, so a second tap
            // that follows at once is rejected even if onClick has not run yet.
            lastClickTime.value = now
        }
    }
}

fun Modifier.throttleClickableReturnRect(
    throttleTime: Long = THROTTLE_TIME,
    interactionSource: MutableInteractionSource? = null,
    indication: Indication? = null,
    enabled: Boolean = true,
    label: String? = null,
    role: Role? = null,
    onClick: (rect: Rect) -> Unit
) = composed {
    // Holds Rect.Zero until the first global positioning callback fires.
    var rect by remember { mutableStateOf(Rect.Zero) }

    this
        .onGloballyPositioned { layoutCoordinates ->
            rect = layoutCoordinates.boundsInRoot()
        }
        .throttleClickable(
            throttleTime,
            interactionSource,
            indication,
            enabled,
            label,
            role
        ) {
            // The rect is read when the click fires, so it gives the latest bounds relative to the
            // root.
            onClick(rect)
        }
}

fun Modifier.throttleToggleable(
    throttleTime: Long = THROTTLE_TIME,
    value: Boolean,
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    enabled: Boolean = true,
    role: Role? = null,
    onValueChange: (Boolean) -> Unit
) = composed {

    //记录上一次点击时间
    val lastClickTime = remember { mutableStateOf(0L) }

    //用于启动协程
    val coroutineScope = rememberCoroutineScope()

    // The lambda receives the requested new value; a dropped toggle never reaches onValueChange,
    // so the displayed value stays as it was.
    toggleable(
        value,
        interactionSource,
        indication,
        enabled,
        role
    ) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime.value >= throttleTime) {
            coroutineScope.launch {
                withContext(Dispatchers.Main) {
                    onValueChange.invoke(it)
                }
            }
            lastClickTime.value = now
        }
    }
}

/**
 * Dp 转 Sp, 针对fontSize等
 */
@Composable
fun Dp.toSp(): TextUnit = with(LocalDensity.current) {
    // The labelled receiver calls the density's Dp-to-Sp conversion instead of this extension
    // recursively.
    this@toSp.toSp()
}
