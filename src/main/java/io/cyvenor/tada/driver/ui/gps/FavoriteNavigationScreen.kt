/*
 * Shows the favorite navigation app picker in two hosts, a bottom sheet and an activity screen,
 * both drawing FavoriteNavigationContent from FavoriteNavigationViewModel state. Each host first
 * sends OnInit with its container type and the NavigationType entries whose package
 * isPackageInstalled reports. It then routes the view model's one-shot effects: the sheet hands
 * the chosen app to its caller or dismisses, while the screen finishes its activity. Play Store
 * effects open the store for the app's package in both hosts.
 */
package io.cyvenor.tada.driver.ui.gps

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.designsystem.component.TadaBottomSheet
import app.extension.tryOpenGooglePlayStore
import app.mvi.collectAsEffectWithLifecycle
import app.scaffold.TadaScaffold
import app.ui.isPackageInstalled
import io.cyvenor.tada.driver.model.type.NavigationType

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FavoriteNavigationBottomSheet(
    viewModel:FavoriteNavigationViewModel = hiltViewModel(),
    visible:Boolean,
    onItemSelected:(NavigationType) -> Unit,
    onDismiss:() -> Unit
){

    val uiState = viewModel.state.collectAsStateWithLifecycle()
    val effect = viewModel.effect
    val action = viewModel.actions

    val context = LocalContext.current

    // Keyed on visible, so it runs on first composition and again on every visibility flip,
    // rescanning packages each time; an app installed while the sheet was hidden shows as
    // installed the next time it opens.
    LaunchedEffect(visible) {
        val installedApps = NavigationType.entries.filter { context.isPackageInstalled(it.pkg) }
        action(NavigationEvent.OnInit(
            containerType = State.ContainerType.BottomSheetContainer,
            installedApps = installedApps
        ))
    }

    effect.collectAsEffectWithLifecycle { side ->
        when(side){
            is NavigationEffect.MoveToGpsApp -> onItemSelected(side.item)
            is NavigationEffect.MoveToPlayStore -> context.tryOpenGooglePlayStore(side.item.pkg)
            // Finish comes from the back or close events and goes to the same onDismiss callback
            // the sheet uses for its own dismissal.
            NavigationEffect.Finish -> onDismiss()
        }
    }

    TadaBottomSheet(
        isVisible = visible,
        onDismiss = onDismiss
    ) {
        FavoriteNavigationContent(
            containerType = uiState.value.containerType,
            items = uiState.value.items,
            onAction = action
        )
    }

}


@Composable
fun FavoriteNavigationScreen(
    viewModel:FavoriteNavigationViewModel = hiltViewModel()
) {

    val uiState = viewModel.state.collectAsStateWithLifecycle()
    val effect = viewModel.effect
    val action = viewModel.actions

    val context = LocalContext.current
    // Hard cast: this screen must be hosted directly in FavoriteNavigationActivity, or composition
    // throws ClassCastException.
    val activity = context as FavoriteNavigationActivity

    // Sends the initial event once and keeps it across configuration changes
    rememberSaveable {
        action(NavigationEvent.OnInit(
            containerType = State.ContainerType.ScreenContainer,
            installedApps = NavigationType.entries.filter { context.isPackageInstalled(it.pkg) }
        ))
        // The saved true is what rememberSaveable stores, so the block runs only while nothing has
        // been saved yet.
        true
    }

    effect.collectAsEffectWithLifecycle { side ->
        when(side){
            NavigationEffect.Finish -> {
                activity.finish()
            }

            is NavigationEffect.MoveToPlayStore -> {
                context.tryOpenGooglePlayStore(side.item.pkg)
            }

            else -> {
                // Any other effect, such as MoveToGpsApp, also closes the activity.
                activity.finish()
            }
        }
    }

    TadaScaffold{ innerPadding ->
        FavoriteNavigationContent(
            containerType = uiState.value.containerType,
            items = uiState.value.items,
            onAction = action
        )
    }

}
