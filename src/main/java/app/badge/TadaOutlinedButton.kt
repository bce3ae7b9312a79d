package app.badge

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

object TadaOutlinedButton {
    /**
     * Assistive Style (텍스트 라벨, OutlinedButton)
     *
     * @param modifier                 버튼의 크기 및 컴포넌트 식별자
     * @param interactionSource        버튼 상태
     * @param    text                     버튼 라벨
     * @param    style                 버튼 크기
     * @param    enabled                활성화 여부
     * @param    onClick                클릭 이벤트
     * @param    leadingIcon         아이콘 설정
     * @param    trailingIcon        아이콘 설정
     */
    @Composable
    fun Assistive(
        modifier: Modifier = Modifier,
        interactionSource: MutableInteractionSource = remember {
            // Remembered so the same source survives recomposition. Pass one in to observe press
            // or focus state from outside.
            MutableInteractionSource()
        },
        text: String,
        style: BadgeStyle2,
        enabled: Boolean = true,
        leadingIcon: IconModel? = null,
        trailingIcon: IconModel? = null,
        onClick: () -> Unit,
    ) {
        // The style variant is fixed to FilledVariant here. Callers control only label, size,
        // icons, enabled state and the click handler.
        tadaButtonImpl(
            modifier = modifier,
            interactionSource = interactionSource,
            badgeStyle1 = TagVariant.PrimaryVariants.FilledVariant,
            text = text,
            style = style,
            enabled = enabled,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            onClick = onClick,
        )
    }
}
