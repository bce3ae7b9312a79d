/*
 * Renders one list row and a scrollable gallery of sample rows built with `TadaList.Normal`.
 * `TadaListNormalImpl` paints the row background from its selected and enabled flags. It layers a
 * pressed overlay on top, driven by the same interaction source that the clickable modifier
 * reports presses to. A `ConstraintLayout` places the text row and the optional top, bottom and
 * end content. It puts `startContent` in one of three slots chosen by `style`. The preview
 * functions differ only in the arguments they pass, so each one shows a different combination of
 * states and slots.
 */
package app.badge

import app.theme.OpacityLevels
import theme.medium
import theme.tadaColor
import theme.tadaTextStyle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

/**
 * Stacks all six preview groups in one column; the remembered scroll state lets the gallery grow
 * taller than the screen without being clipped.
 */
@Composable
fun ListComponentSamplePreview(){
    Column(modifier = Modifier.verticalScroll(rememberScrollState())){
        Preview1()
        Preview2()
        Preview3()
        Preview4()
        Preview5()
        Preview6()
    }
}

/**
 * Shows the same row unselected and selected; the selected row gets `selectedColor` whatever its
 * other flags are.
 */
@Composable
private fun Preview1() {
    Column(modifier = Modifier.background(tadaColor.lineNeutral).padding(16.dp)) {
        TadaList.Normal(
            topContent = {
                Text(
                    text = "7月30日",
                    style = tadaTextStyle.label4.medium,
                    color = tadaColor.contentPlaceholder,
                )
            },
            text = "Primary Text",
            bottomContent = {
                Text(
                    text = "Second Text",
                    style = tadaTextStyle.label4.medium,
                    color = tadaColor.contentDescription,
                )
            },
            selected = false,
            onClick = { println("onClick") }
        )
        Spacer(Modifier.height(16.dp))
        TadaList.Normal(
            topContent = {
                Text(
                    text = "7月30日",
                    style = tadaTextStyle.label4.medium,
                    color = tadaColor.contentPlaceholder,
                )
            },
            text = "Primary Text",
            bottomContent = {
                Text(
                    text = "Second Text",
                    style = tadaTextStyle.label4.medium,
                    color = tadaColor.contentDescription,
                )
            },
            selected = true,
            onClick = { println("onClick") }
        )
    }
}

/**
 * The first row only turns off `clickable`, so it keeps the normal background but shows no pressed
 * overlay and ignores taps. The second also passes `enabled = false`, so it gets `disabledColor`
 * and dimmed text.
 */
@Composable
private fun Preview2() {
    Column(modifier = Modifier.background(tadaColor.lineNeutral).padding(16.dp)) {
        TadaList.Normal(
            topContent = {
                Text(
                    text = "7月30日",
                    style = tadaTextStyle.label4.medium,
                    color = tadaColor.contentPlaceholder,
                )
            },
            text = "Primary Text",
            bottomContent = {
                Text(
                    text = "Second Text",
                    style = tadaTextStyle.label4.medium,
                    color = tadaColor.contentDescription,
                )
            },
            clickable = false,
            onClick = { println("onClick") }
        )
        Spacer(Modifier.height(16.dp))
        TadaList.Normal(
            topContent = {
                Text(
                    text = "7月30日",
                    style = tadaTextStyle.label4.medium,
                    color = tadaColor.contentPlaceholder,
                )
            },
            text = "Primary Text",
            bottomContent = {
                Text(
                    text = "Second Text",
                    style = tadaTextStyle.label4.medium,
                    color = tadaColor.contentDescription,
                )
            },
            enabled = false,
            clickable = false,
            onClick = { println("onClick") }
        )
    }
}

/**
 * Contrasts a text-only row with one that also has top content; when top content is absent its box
 * is Gone and the text row moves up to the top.
 */
@Composable
private fun Preview3() {
    Column(modifier = Modifier.background(tadaColor.lineNeutral).padding(16.dp)) {
        TadaList.Normal(
            text = "Primary Text",
            onClick = { println("onClick") }
        )
        Spacer(Modifier.height(16.dp))
        TadaList.Normal(
            topContent = {
                Text(
                    text = "7月30日",
                    style = tadaTextStyle.label4.medium,
                    color = tadaColor.contentPlaceholder,
                )
            },
            text = "Primary Text",
            onClick = { println("onClick") }
        )
    }
}

/**
 * The empty `startContent` lambdas are still non-null, so they switch on the Compact or Default
 * slot even though they draw nothing. Compact places the slot above the text and Default places it
 * below.
 */
@Composable
private fun Preview4() {
    Column(modifier = Modifier.background(tadaColor.lineNeutral).padding(16.dp)) {
        TadaList.Normal(
            text = "Primary Text",
            onClick = { println("onClick") }
        )
        Spacer(Modifier.height(16.dp))
        TadaList.Normal(
            text = "Primary Text",
            startContent = {

            },
            style = TadaList.ListStyle.ListStyleCompact,
            onClick = { println("onClick") }
        )
        Spacer(Modifier.height(16.dp))
        TadaList.Normal(
            bottomContent = {
                Text(
                    text = "Second Text",
                    style = tadaTextStyle.label4.medium,
                    color = tadaColor.contentDescription,
                )
            },
            text = "Primary Text",
            startContent = {

            },
            style = TadaList.ListStyle.ListStyleDefault,
            onClick = { println("onClick") }
        )
    }
}

/**
 * Mixes rows with bottom content and an Inset row, where the start slot sits to the left of the
 * text instead of above or below it.
 */
@Composable
private fun Preview5() {
    Column(modifier = Modifier.background(tadaColor.lineNeutral).padding(16.dp)) {
        TadaList.Normal(
            text = "Primary Text",
            onClick = { println("onClick") }
        )
        Spacer(Modifier.height(16.dp))
        TadaList.Normal(
            bottomContent = {
                Text(
                    text = "7月30日",
                    style = tadaTextStyle.label4.medium,
                    color = tadaColor.contentPlaceholder,
                )
            },
            text = "Primary Text",
            onClick = { println("onClick") }
        )
        Spacer(Modifier.height(16.dp))
        TadaList.Normal(
            bottomContent = {
                Text(
                    text = "Second Text",
                    style = tadaTextStyle.label4.medium,
                    color = tadaColor.contentDescription,
                )
            },
            text = "Primary Text",
            onClick = { println("onClick") }
        )
        Spacer(Modifier.height(16.dp))
        TadaList.Normal(
            text = "Primary Text",
            startContent = {

            },
            style = TadaList.ListStyle.ListStyleInset,
            onClick = { println("onClick") }
        )
        Spacer(Modifier.height(16.dp))

        TadaList.Normal(
            bottomContent = {
                Text(
                    text = "Second Text",
                    style = tadaTextStyle.label4.medium,
                    color = tadaColor.contentDescription,
                )
            },
            text = "Primary Text",
            onClick = { println("onClick") }
        )
    }
}

/**
 * The second row passes a badge as `endContent`, which is placed after the text with an 8dp gap.
 */
@Composable
private fun Preview6() {
    Column(modifier = Modifier.background(tadaColor.lineNeutral).padding(16.dp)) {
        TadaList.Normal(
            text = "Primary Text",
            enabled = true,
            onClick = { println("onClick") }
        )
        Spacer(Modifier.height(16.dp))
        TadaList.Normal(
            text = "Primary Text",
            endContent = {
                BadgeTag.Solid(
                    text = "Text",
                    chipStyle = ChipStyle.ChipStyleThird,
                    backgroundColor = if (true) tadaColor.staticBlackNeutral
                    else tadaColor.staticBlackNeutral.copy(alpha = OpacityLevels.opacity43),
                )
            },
            enabled = true,
            onClick = { println("onClick") }
        )
    }
}

/**
 * Reading `value` during composition subscribes the caller to the press state, so the row
 * recomposes when a press starts or ends.
 */
private fun isPressed(interactionSource: State<Boolean>):Boolean{
    return interactionSource.value
}
/**
 * Empty handler passed to `clickable` as the `onClick` when the row is not clickable.
 */
private fun noOp(){}

/**
 * Body of a normal list item: the text row with optional top, bottom and end content,
 * and `startContent` placed according to `style`.
 */
@Composable
internal fun TadaListNormalImpl(
    topContent: @Composable (() -> Unit)? = null,
    bottomContent: @Composable (() -> Unit)? = null,
    endContent: @Composable (() -> Unit)? = null,
    style: TadaList.ListStyle = TadaList.ListStyle.ListStyleDefault,
    startContent: @Composable (() -> Unit)? = null,
    normalColor: Color,
    selectedColor: Color,
    textColor: Color,
    pressedColor: Color,
    disabledColor: Color,
    selected: Boolean,
    enabled: Boolean,
    clickable:Boolean,
    text: String,
    interactionSource: MutableInteractionSource,
    showDivider:Boolean,
    onClick: () -> Unit) {

    // This is the same `interactionSource` given to the `clickable` modifier below, so presses on
    // the row's `Column` are what turn this state true.
    val interactionSourceState = interactionSource.collectIsPressedAsState()

    // Each of the three flags requires `style` to equal a different value, so at most one start
    // slot is ever visible. With a null `startContent` all three flags are false.
    val hasStartContent =  remember(startContent,style) {
        startContent != null && style == TadaList.ListStyle.ListStyleCompact
    }
    val hasDefaultContent =  remember(startContent,style) {
        startContent != null && style == TadaList.ListStyle.ListStyleDefault
    }
    val hasStartInsetContent =  remember(startContent,style) {
        startContent != null && style == TadaList.ListStyle.ListStyleInset
    }
    val hasBottomContent = remember(bottomContent){
        bottomContent!=null
    }
    // Selected wins over disabled, which wins over normal. For example, `selected = true` with
    // `enabled = false` gives `selectedColor`, and `selected = false` with `enabled = false` gives
    // `disabledColor`.
    val backgroundColor = remember(selected, enabled, selectedColor, disabledColor, normalColor) {
        if (selected) selectedColor else if (!enabled) disabledColor else normalColor
    }
    // Only `enabled` affects the text colour: a disabled row uses `textColor` at alpha
    // `opacity43`, while selection leaves the text colour unchanged.
    val contentColor = remember(enabled, textColor) {
        if (!enabled) textColor.copy(alpha = OpacityLevels.opacity43) else textColor
    }

    // The outer `Box` paints the state background, and the inner `Column` draws the pressed colour
    // over it, so the overlay tints the background rather than replacing it.
    Box(
        Modifier.fillMaxWidth().background(backgroundColor)
        ){
        // `indication = null` removes the default press effect, so this overlay is the only visual
        // feedback on press. It shows only while a press is active and `clickable` is true.
        Column(
            modifier = Modifier.background(if (isPressed(interactionSourceState)&&clickable)pressedColor else Color.Transparent)
                .clickable(
                    interactionSource = interactionSource,
                    indication= null,
                    enabled = clickable,
                    onClick = if (clickable) onClick else ::noOp),
        ) {
            // Keeps the row at least 65dp tall; the vertical padding is 12dp on top and 13dp on
            // the bottom.
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth().heightIn(min = 65.dp)
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 13.dp),
            ) {
                // The ref named `endContentRef` anchors the Inset start slot, not `endContent`;
                // `endContent` is drawn inside the text row.
                val (
                    topContentRef,
                    bottomContentRef,
                    centerRef,
                    leftRef, startContentRef, endContentRef) =
                    createRefs()
                // A packed chain keeps the Compact slot, the text row and the Default slot stacked
                // tightly together. Chain members marked Gone collapse, so only the visible slot
                // adds height.
                createVerticalChain(leftRef, centerRef, startContentRef,
                    chainStyle = ChainStyle.Packed)
                //Compact
                Box(
                    modifier = Modifier.constrainAs(leftRef) {
                        // Places the Compact slot between the top content and the text row.
                        top.linkTo(topContentRef.bottom)
                        bottom.linkTo(centerRef.top)
                        start.linkTo(parent.start)
                        // `startContent` is composed in all three slot boxes; the visibility flags
                        // decide which one is laid out and which ones collapse.
                        visibility = if (hasStartContent) Visibility.Visible else Visibility.Gone
                    }
                ){
                    startContent?.invoke()
                }
                //Default
                Box(
                    modifier = Modifier.constrainAs(startContentRef) {
                        // Places the Default slot between the text row and the bottom content.
                        top.linkTo(centerRef.bottom)
                        bottom.linkTo(bottomContentRef.top)
                        start.linkTo(parent.start)
                        visibility = if (hasDefaultContent) Visibility.Visible else Visibility.Gone
                    }
                ){
                    startContent?.invoke()
                }
                //Inset
                Box(
                    modifier = Modifier.constrainAs(endContentRef) {
                        top.linkTo(parent.top)
                        // With bottom content, the Inset slot spans the whole row height; without
                        // it, the slot spans from the top to the text row's bottom. It is
                        // positioned within whichever span applies.
                        bottom.linkTo(if (hasBottomContent) parent.bottom else centerRef.bottom)
                        start.linkTo(parent.start)
                        visibility = if (hasStartInsetContent) Visibility.Visible else Visibility.Gone
                    }
                ){
                    startContent?.invoke()
                }
                Row(
                    modifier = Modifier
                        .padding(top = if (hasStartContent) 2.dp else 0.dp,bottom = if (hasDefaultContent) 2.dp else 0.dp)
                        .constrainAs(centerRef) {
                            top.linkTo(topContentRef.bottom)
                            bottom.linkTo(bottomContentRef.top)
                            // In Inset style the text row starts where the inset slot ends, which
                            // puts the text to its right.
                            start.linkTo(if (hasStartInsetContent) endContentRef.end else parent.start)
                            end.linkTo(parent.end)
                            // The row takes exactly the width between its start and end links,
                            // which gives the weighted text below a bounded width to ellipsize in.
                            width = Dimension.fillToConstraints
                        }
                    ,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ){
                    // `weight(1f, fill = false)` lets long text shrink and ellipsize on its single
                    // line, leaving room for `endContent`. Short text keeps its natural width, so
                    // `endContent` follows it directly rather than sitting at the far edge.
                    Text(
                        text = text,
                        color = contentColor,
                        style = tadaTextStyle.label3.medium,
                        modifier = Modifier.weight(1f,fill = false),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        softWrap = false
                    )
                    // The 8dp spacer is added only when there is end content, so a text-only row
                    // has no trailing gap.
                    if (endContent != null){
                        Spacer(Modifier.width(8.dp))
                        endContent?.invoke()
                    }
                }
                //Content
                Box(
                    modifier = Modifier.constrainAs(topContentRef) {
                        // Pinned to the parent's top. When Gone it collapses, so items linked to
                        // its bottom start at the top of the layout.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        visibility = if (topContent != null) Visibility.Visible else Visibility.Gone
                    }
                ){
                    topContent?.invoke()
                }
                Box(
                    modifier = Modifier.constrainAs(bottomContentRef) {
                        // Pinned to the parent's bottom. In Inset style it also gets an end link,
                        // and with links on both sides it is centred horizontally by the default
                        // bias.
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        if (hasStartInsetContent) end.linkTo(parent.end)
                        visibility = if (hasBottomContent) Visibility.Visible else Visibility.Gone
                    }
                ){
                    bottomContent?.invoke()
                }

            }
            // The divider sits inside the `Column`, so the pressed overlay also covers it; its
            // 16dp side insets match the content padding.
            if (showDivider==true){
                TadaDivider.Horizontal(
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    thickness = DividerThickness.ThickThickness,
                )
            }
        }
    }
}
