/*
 * Shows a settings screen that lists policy documents and opens the tapped one in a web view.
 * MainScreen collects the view model's UI state and passes the loading flag, the list and the
 * clicked item down to MainContent. Each tap goes back to the view model through onTermClicked,
 * together with a screen title. Whenever a clicked item is present, SetOpenWebViewEvent launches
 * the web view activity during composition and then reports the event as consumed, so clearing
 * that state is what keeps the launch from repeating. MenuCard animates its own press highlight,
 * and the top bar's back button finishes the host activity.
 */
package io.cyvenor.tada.driver.ui.setting.terms

import android.app.Activity
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.isCoop
import app.designsystem.component.MvlLoadingBox
import app.designsystem.component.ScrimStyle
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.PolicyDataType
import io.cyvenor.tada.driver.ui.signup.CustomWebViewActivity
import theme.getBold
import theme.getRegular
import theme.getTadaTextStyle

@Composable
fun MainScreen(viewModel: TermsViewModel = viewModel()) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // emitted in the background shows up once the screen is visible again.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The title is resolved here and handed to the view model with every tap, so it is read from
    // resources rather than from the stored state.
    val screenTitle = context.getString(R.string.terms_service)
    Scaffold(
        modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
        topBar = { TopAppBar() },
        containerColor = Color.White
    ) { innerPadding ->
        MainContent(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            isLoading = uiState.isLoading,
            list = uiState.list,
            clickedItem = uiState.clickedItem,
            onTermClicked = { viewModel.onTermClicked(it, screenTitle) },
            onOpenWebViewEventConsumed = { viewModel.consumeOpenWebViewEvent() },
        )
    }
}


@Composable
fun MainContent(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    list: List<PolicyDataType>,
    clickedItem: TermsUiModel?,
    onTermClicked: (type: PolicyDataType) -> Unit,
    onOpenWebViewEventConsumed: () -> Unit,
) {
    // Placed outside the loading box, so the launch depends only on clickedItem and never on
    // isLoading.
    SetOpenWebViewEvent(clickedItem, onOpenWebViewEventConsumed)

    MvlLoadingBox(showLoading = isLoading, style = ScrimStyle.Gray) {
        Column(
            modifier = modifier.padding(start = 24.dp, top = 5.dp, end = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.service_policy), style = getBold(getTadaTextStyle().title1)
            )
            MenuList(list, onTermClicked)
        }
    }
}

// Opens the clicked term in a web view, then marks the event as consumed
@Composable
fun SetOpenWebViewEvent(
    clickedItem: TermsUiModel?,
    onOpenWebViewEventConsumed: () -> Unit,
) {
    // If nothing was clicked, or the context is not an Activity, the function returns early, so no
    // activity starts and the consume callback is not called.
    val termsUi = clickedItem ?: return
    val activity = LocalContext.current as? Activity ?: return
    // The start runs directly in the composable body, not inside an effect, so it fires on every
    // composition in which clickedItem is non-null; the consume call that follows is what stops
    // that.
    activity.startActivity(
        CustomWebViewActivity.createIntent(
            context = activity,
            url = termsUi.url,
            fill = termsUi.type.hasToFill()
        )
    )
    onOpenWebViewEventConsumed()
}

@Composable
fun MenuList(
    termList: List<PolicyDataType>,
    onTermClicked: (type: PolicyDataType) -> Unit
) {
    LazyColumn(Modifier.padding(top = 24.dp)) {
        // One card is made per entry, in list order, and each card's title comes from toStringRes.
        items(termList) { terms ->
            MenuCard(title = stringResource(terms.toStringRes())) {
                onTermClicked(terms)
            }
        }
    }
}

/**
 * Inside the coop build every type gets true; otherwise only Community does. For example, Privacy
 * outside coop gives false, while Community gives true in either case. The result becomes the fill
 * flag of the web view intent.
 */
fun PolicyDataType.hasToFill(): Boolean = isCoop() || this == PolicyDataType.Community



@Composable
fun MenuCard(
    title: String,
    onClicked: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // The value springs toward 1 while the card is pressed and back to 0 when it is released.
    val color by animateFloatAsState(
        if (isPressed) 1f else 0f,
        animationSpec = spring(),
        label = ""
    )
    // The value picks a point between the two colors: 0 gives white, 1 gives LightGray and 0.5
    // gives the color halfway between.
    val processedColor = lerp(Color.White, Color.LightGray, color)

    // indication = null turns off the default ripple, so the animated background is the only press
    // feedback. Because background comes before padding, the highlight also covers the 24dp top
    // padding.
    Column(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClicked
            )
            .background(processedColor, RoundedCornerShape(5.dp))
            .padding(top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The weights split the row's width about 92.5% to the title and 7.5% to the arrow, since
        // 303 / 327.7 ≈ 0.925.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                title,
                modifier = Modifier.weight(303f),
                style = getRegular(getTadaTextStyle().label2)
            )
            Image(
                modifier = Modifier.weight(24.7f),
                painter = painterResource(id = R.drawable.ic_main_arrow_vector),
                contentDescription = null
            )
        }
        // height(1.dp) fixes the line at 1dp before fillMaxHeight is applied, so the later
        // modifier cannot make it taller, and padding keeps 24dp above the line.
        Divider(
            color = colorResource(id = R.color.gray_e0e0e0),
            modifier = Modifier
                .padding(top = 24.dp)
                .height(1.dp)
                .fillMaxHeight()
                .fillMaxWidth()
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBar() {
    // The cast is nullable, so when the context is not an Activity the back button does nothing.
    val context = LocalContext.current as? Activity
    // This call resolves to the Material3 TopAppBar because it passes arguments, while the local
    // TopAppBar function with the same name takes none.
    TopAppBar(
        title = {
            Text(
                modifier = Modifier.padding(start = 8.dp, bottom = 4.dp),
                text = stringResource(id = R.string.setting_menu_terms),
                textAlign = TextAlign.Center,
                style = getBold(getTadaTextStyle().title2)
            )
        },
        navigationIcon = {
            IconButton(onClick = { context?.finish() }) {
                Icon(
                    modifier = Modifier.padding(start = 2.dp, bottom = 2.dp),
                    painter = painterResource(id = R.drawable.ic_back),
                    tint = Color.Unspecified,
                    contentDescription = "",
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White)
    )
}

/**
 * The when has no else branch, so a new PolicyDataType entry will not compile until it is given a
 * string resource here.
 */
fun PolicyDataType.toStringRes() = when (this) {
    PolicyDataType.Community -> R.string.community_info_check
    PolicyDataType.Term -> R.string.terms_title
    PolicyDataType.StripeTerm -> R.string.stripe_terms_title
    PolicyDataType.Privacy -> R.string.privacy_title
    PolicyDataType.Conduct -> R.string.conduct_policy_title
}
