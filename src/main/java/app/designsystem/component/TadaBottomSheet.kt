/*
 * Shows caller content in a Material 3 bottom sheet over a full-screen scrim, driven by the
 * caller's isVisible flag. TadaBottomSheet turns that flag into fade and expand/hide steps and
 * reports closing through onDismiss. BottomSheetContent sizes the sheet to fit below the status
 * bar and builds the scaffold. Two remembered flags and the last seen sheet value link the two
 * effects. isVisible is the only way in: the sheet calls onDismiss and expects the caller to set
 * isVisible to false.
 */
package app.designsystem.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import theme.NavigationBarSpacer
import theme.tadaFontFamily
import app.compose.util.getWindowHeightDp
import kotlinx.coroutines.delay

/**
 * The back button and a drag down both call onDismiss. The sheet hides only when the caller then
 * sets isVisible to false.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TadaBottomSheet(
    sheetState: BottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberStandardBottomSheetState(
            initialValue = SheetValue.Hidden,
            skipHiddenState = false
        )
    ),
    isVisible: Boolean = false,
    sheetCancelable: Boolean = true,
    sheetDraggable: Boolean = true,
    dismissOnTouchOutside: Boolean = false,
    isFullScreen: Boolean = true,
    sheetFullScreenHeight: Boolean = false,
    sheetCornerRadius: Dp = 16.dp,
    scrimColor: Color = colorResource(ScrimStyle.Gray.colorRes),
    sheetBackgroundColor: Color = Color.White,
    onDismiss: () -> Unit = {},
    content: @Composable () -> Unit
) {
    // Gates AnimatedVisibility. It goes true before expand is requested and false only after
    // hide() has returned, so the sheet slides away before the scrim fades.
    var isDialogVisible by remember { mutableStateOf(false) }
    // Set after expand and cleared on drag dismissal. It is a key of the effect below, so each
    // change restarts that effect.
    var isAnimating by remember { mutableStateOf(false) }
    // Last value seen from the sheet state. It starts Hidden so the first emission compares
    // against a closed sheet.
    var sheetValue by remember { mutableStateOf(SheetValue.Hidden) }

    // 안드로이드 백버튼에 대한 처리
    TadaDialogBackHandler(isVisible) { onDismiss() }

    // isVisible 상태 변화에 따른 처리
    LaunchedEffect(isVisible, isAnimating) {
        // The scaffold is composed first. The 100 ms pause then comes before expand() is requested
        // on it.
        if (isVisible) {
            isDialogVisible = true
            delay(100)
            sheetState.bottomSheetState.expand()
            isAnimating = true
        } else {
            // hide() suspends until the sheet has moved out, so the scrim starts fading only after
            // that.
            sheetState.bottomSheetState.hide()
            isDialogVisible = false
        }
    }

    // sheetState 변화에 따른 처리.
    LaunchedEffect(sheetState) {
        // Emits on each change of currentValue. Only Expanded to PartiallyExpanded counts as a
        // user dismissal, because a peek height of 0 makes a partial sheet invisible. Moves to
        // Hidden from hide() do not call onDismiss again.
        snapshotFlow { sheetState.bottomSheetState.currentValue }
            .collect { value ->
                if (sheetValue == SheetValue.Expanded && value == SheetValue.PartiallyExpanded) {
                    onDismiss()
                    isAnimating = false
                }
                // Stored after the check so the next emission is compared with this one.
                sheetValue = value
            }
    }

    AnimatedVisibility(
        visible = isDialogVisible,
        enter = fadeIn(),
        exit = fadeOut(),
        label = "BackgroundAnimation"
    ) {
        // Cancel, drag, height and color options are passed through unchanged.
        BottomSheetContent(
            sheetState = sheetState,
            cancelable = sheetCancelable,
            draggable = sheetDraggable,
            dismissOnTouchOutside = dismissOnTouchOutside,
            isFullScreen = isFullScreen,
            sheetFullScreenHeight = sheetFullScreenHeight,
            sheetCornerRadius = sheetCornerRadius,
            scrimColor = scrimColor,
            sheetBackgroundColor = sheetBackgroundColor,
            onDismiss = onDismiss,
            content = content
        )
    }


}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BottomSheetContent(
    sheetState: BottomSheetScaffoldState,
    cancelable: Boolean,
    draggable: Boolean,
    dismissOnTouchOutside: Boolean,
    isFullScreen: Boolean,
    sheetFullScreenHeight: Boolean,
    sheetCornerRadius: Dp,
    scrimColor: Color,
    sheetBackgroundColor: Color,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    // 상태바 높이 확인
    val topInset = with(LocalDensity.current) { WindowInsets.statusBars.getTop(this).toDp() }
    // 네비게이션바 높이 확인
    val navigationBarHeight = if (sheetFullScreenHeight) {
        // The navigation bar height is subtracted only when sheetFullScreenHeight is set.
        // Otherwise it stays 0.dp and the sheet may reach the bottom edge.
        with(LocalDensity.current) { WindowInsets.navigationBars.getBottom(this).toDp() }
    } else {
        0.dp
    }

    // 화면의 높이(DP)
    val screenHeight = getWindowHeightDp()

    // 사용시트 높이.(전체높이 - 상태바 높이 - 모서리 반경 - (네비게이션바 높이))
    val realSheetHeight = screenHeight - topInset - sheetCornerRadius - navigationBarHeight

    // Example: a screen of 800dp with a 24dp status bar, a 16dp radius and a 48dp navigation bar
    // caps the sheet at 712dp. Without sheetFullScreenHeight the cap is 760dp. A tap on the
    // scaffold outside the sheet calls onDismiss only while cancelable is true, with no ripple.
    BottomSheetScaffold(
        // BottomSheet 의 내용
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = realSheetHeight)
            ) {
                content()

                // Pads the bottom of the content so it stays clear of the navigation bar.
                if (isFullScreen) {
                    NavigationBarSpacer()
                }
            }
        },
        // 바텀시트를 끌 수 있을 때만 바깥 터치로 닫힘.
        modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = cancelable,
            onClick = onDismiss
        ),
        scaffoldState = sheetState,
        sheetPeekHeight = 0.dp,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        sheetContainerColor = sheetBackgroundColor,
        // 드래그 핸들 이미지
        sheetDragHandle = {
            if (dismissOnTouchOutside) {
                // The handle image is drawn only when dismissOnTouchOutside is true. Otherwise the
                // handle slot stays empty.
                Image(
                    painter = painterResource(id = 2131231935),
                    contentDescription = "",
                    modifier = Modifier.padding(top = 4.dp, bottom = 8.dp)
                )
            }
        },
        sheetSwipeEnabled = draggable,
        containerColor = Color.Transparent,
        contentColor = Color.Transparent,
    ) {
        // The scaffold body is this scrim, which fills the screen behind the sheet. The
        // transparent container colors let only scrimColor show.
        Box(modifier = Modifier
            .background(scrimColor)
            .fillMaxSize(), contentAlignment = Alignment.TopStart) {
        }
    }
}

//sample
@Composable
private fun SampleContent() {
    // Remembered so the 500-item list is built once per composition.
    val itemList = remember {
        (0 until 500).toList()
    }
    // Lazy, so only the visible rows are composed while the sheet scrolls.
    LazyColumn() {
        items(itemList) { value ->
            Column(modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()) {

                // Each row is 56dp tall, with its number centered on both axes.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "$value",
                        fontFamily = tadaFontFamily
                    )
                }
                // A 1dp divider sits under each row inside the same padded column.
                HorizontalDivider(
                    thickness = 1.dp,
                    color = Color(0xFFDFE1E3)
                )
            }
        }
    }
}
