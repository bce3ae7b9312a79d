/*
 * Draws two small Compose indicators: a red push badge whose look follows an IndicatorState, and a
 * text tag chip sized by ChipStyle and painted by TagStyle. The push badge picks its box size and
 * content from the state, then has one of the private draw helpers fill a circle behind a white
 * label. The tag chip derives height, corner radius, padding, icon size and text style from the
 * chip style, and its fill or outline plus default colors from the tag style.
 */
package app.badge

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import theme.bold
import theme.medium
import theme.tadaColor
import theme.tadaTextStyle

@Composable
fun TadaPushBadgeImpl(
    modifier: Modifier = Modifier,
    state:    IndicatorState
) {
    // A hidden state returns before any layout, so the badge takes no space at all.
    if (!state.isVisible) return
    // The dot variant gets a 16dp box; the count and "N" variants get 20dp so the label fits
    // inside the circle.
    val baseSize = if (state is IndicatorState.Dot) 16.dp else 20.dp
    Box(modifier = modifier.size(baseSize), contentAlignment = Alignment.TopStart) {
        val red = tadaColor.accentRed
        // Dot draws only a 4dp circle; Number shows the count; New and any other state both show
        // "N" over the same red circle.
        when (state) {
            is IndicatorState.Dot -> Canvas(Modifier.align(Alignment.Center).size(4.dp).fillMaxWidth().align(Alignment.TopCenter)) {
                drawPushDot(red, this)
            }
            is IndicatorState.Number -> {
                Canvas(Modifier.align(Alignment.Center).size(20.dp).fillMaxWidth().align(Alignment.TopCenter)) { drawCountBackground(red, this) }
                // The count is shown as its plain decimal text, with no capping, so for example
                // 120 prints all three digits.
                Text(text = state.count.toString(), style = tadaTextStyle.label4.bold(),
                    color = tadaColor.staticWhite, modifier = Modifier.align(Alignment.Center))
            }
            is IndicatorState.New -> {
                Canvas(Modifier.align(Alignment.Center).size(20.dp).fillMaxWidth().align(Alignment.TopCenter)) { drawNotifyBackground(red, this) }
                Text(text = "N", style = tadaTextStyle.label4.bold(),
                    color = tadaColor.staticWhite, modifier = Modifier.align(Alignment.Center))
            }
            else -> {
                Canvas(Modifier.align(Alignment.Center).size(20.dp).fillMaxWidth().align(Alignment.TopCenter)) { drawDefaultBackground(red, this) }
                Text(text = "N", style = tadaTextStyle.label4.bold(),
                    color = tadaColor.staticWhite, modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

// ── TadaTagBadge ──────────────────────────────────────────────────────────────
@Composable
internal fun TadaTagBadgeImpl(
    modifier:        Modifier   = Modifier,
    chipStyle:       ChipStyle  = ChipStyle.ChipStyleSecond,
    tagStyle:        TagStyle   = TagStyle.TagStyleSecond,
    currentText:     String,
    iconModel:       IconModel? = null,
    bgColorOverride: Color?     = null,
    bgContentColor:  Color?     = null
) {
    // Chip height: First is 24dp, Second is 20dp, any other style is 16dp.
    val h = when(chipStyle){ ChipStyle.ChipStyleFirst->24.dp; ChipStyle.ChipStyleSecond->20.dp; else->16.dp }
    // TagStyleSecond is a filled chip, using the override color or neutral black; other tag styles
    // get a 1dp outline instead.
    val bgMod = if (tagStyle is TagStyle.TagStyleSecond) {
        val c = bgColorOverride ?: tadaColor.staticBlackNeutral
        // Each radius is half the chip height (12/24, 10/20, 8/16), which gives a pill shape.
        val r = when(chipStyle){ ChipStyle.ChipStyleFirst->12.dp; ChipStyle.ChipStyleSecond->10.dp; else->8.dp }
        Modifier.background(c, RoundedCornerShape(r))
    } else if (tagStyle is TagStyle.TagStyleFirst) {
        val r = when(chipStyle){ ChipStyle.ChipStyleFirst->12.dp; ChipStyle.ChipStyleSecond->10.dp; else->8.dp }
        Modifier.border(1.dp, tadaColor.labelWeakest, RoundedCornerShape(r))
    } else {
        Modifier.border(1.dp, tadaColor.labelWeakest,
            RoundedCornerShape(when(chipStyle){ ChipStyle.ChipStyleFirst->12.dp; ChipStyle.ChipStyleSecond->10.dp; else->8.dp }))
    }
    // Horizontal padding is 8dp for First and 6dp for the smaller styles.
    val hp = if (chipStyle is ChipStyle.ChipStyleFirst) 8.dp else 6.dp
    // The background is applied before the padding, so the fill or border also covers the padded
    // edges.
    Row(
        modifier = modifier.height(h).then(bgMod).padding(horizontal = hp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon and its 4dp gap appear only when an IconModel is given.
        iconModel?.let {
            Icon(painter = it.painter,
                contentDescription = "Icon",
                modifier = Modifier.size(when(chipStyle){ ChipStyle.ChipStyleFirst->20.dp; ChipStyle.ChipStyleSecond->16.dp; else->12.dp }),
                tint = it.tint ?: bgContentColor ?: if (tagStyle is TagStyle.TagStyleSecond) tadaColor.staticWhite else tadaColor.labelNeutral)
            Spacer(Modifier.width(4.dp))
        }
        // First and Second use label4; smaller chips drop to label5.
        val ts = if (chipStyle is ChipStyle.ChipStyleFirst || chipStyle is ChipStyle.ChipStyleSecond)
            tadaTextStyle.label4.medium() else tadaTextStyle.label5.medium()
        Text(text = currentText,
            style = ts,
            color = bgContentColor ?: if (tagStyle is TagStyle.TagStyleSecond) tadaColor.staticWhite else tadaColor.labelNeutral)
    }
}

/** 绘制小红点背景 */
private fun drawPushDot(color: Color, scope: DrawScope) {
    // With no radius or center given, the circle is centered and fills the smaller side of the
    // canvas.
    scope.drawCircle(color = color)
}

/** 绘制数字背景 */
private fun drawCountBackground(color: Color, scope: DrawScope) {
    scope.drawCircle(color = color)
}

/** 绘制新通知背景 */
private fun drawNotifyBackground(color: Color, scope: DrawScope) {
    scope.drawCircle(color = color)
}

/** 绘制默认背景 */
private fun drawDefaultBackground(color: Color, scope: DrawScope) {
    scope.drawCircle(color = color)
}
