package app.badge

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import theme.tadaColor

/**
 * 아이콘 버튼 스타일 모음.
 *
 * - [Normal]: 색과 상태 표시를 지정하는 일반 버튼
 * - [Floating]: 떠 있는 스타일의 버튼
 * - [Solid]: solid 스타일의 버튼
 */
object IconButtons {

    /** Floating 스타일 아이콘 버튼. 색을 지정하지 않으면 `tadaColor.labelNormal` 을 쓴다. */
    @Composable
    fun Floating(
        modifier: Modifier = Modifier,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        painter: Painter,
        color: Color = tadaColor.labelNormal,
        enabled: Boolean = true,
        onClick: () -> Unit,
    ) = TadaFloatingIconButtonImpl(
        modifier = modifier,
        interactionSource = interactionSource,
        painter = painter,
        color = color,
        enabled = enabled,
        onClick = onClick,
    )

    /**
     * Normal 스타일 아이콘 버튼.
     *
     * [indicatorState] 는 지정하지 않으면 null 이다.
     */
    @Composable
    fun Normal(
        modifier: Modifier = Modifier,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        painter: Painter,
        color: Color,
        indicatorState: app.badge.IndicatorState? = null,
        enabled: Boolean = true,
        selected: Boolean = true,
        onClick: () -> Unit,
    ) = TadaIconButtonImpl(
        modifier = modifier,
        interactionSource = interactionSource,
        painter = painter,
        color = color,
        indicatorState = indicatorState,
        enabled = enabled,
        selected = selected,
        onClick = onClick,
    )

    /** Solid 스타일 아이콘 버튼. */
    @Composable
    fun Solid(
        modifier: Modifier = Modifier,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        painter: Painter,
        enabled: Boolean,
        selected: Boolean = true,
        onClick: () -> Unit,
    ) = tadaSolidIconButtonImpl(
        modifier = modifier,
        interactionSource = interactionSource,
        painter = painter,
        enabled = enabled,
        selected = selected,
        onClick = onClick,
    )
}
