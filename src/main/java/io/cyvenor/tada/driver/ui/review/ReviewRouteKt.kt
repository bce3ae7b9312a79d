/*
 * Hosts the review screen in an Activity, collecting the coordinator's state and passing it with
 * bound actions to ReviewScreen. It initialises the coordinator once with the device language. A
 * Back navigation event ends the Activity with RESULT_OK and is then reported as consumed.
 */
package io.cyvenor.tada.driver.ui.review

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun ReviewRoute(
    coordinator: ReviewCoordinator = rememberReviewCoordinator(),
) {
    val context = LocalContext.current
    // Null when the context is not an Activity, in which case the finish and result calls are
    // skipped.
    val activity = context as? Activity
    val keyboardController = LocalSoftwareKeyboardController.current
    // A system back press finishes without setting a result, unlike the Back navigation event.
    BackHandler {
        keyboardController?.hide()
        activity?.finish()
    }
    val screenState = coordinator.screenStateFlow.collectAsStateWithLifecycle()
    val actions = rememberReviewActions(coordinator)

    ReviewScreen(
        state = screenState.value,
        actions = actions,
        onBackPressed = {
            keyboardController?.hide()
            activity?.finish()
        }
    )

    // The constant key makes this run once per entry into composition.
    LaunchedEffect(true) {
        val locale =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales[0]
            } else {
                context.resources.configuration.locale
            }
        actions.init(locale.language)
    }

    LaunchedEffect(screenState.value.navigationEvent) {
        when (screenState.value.navigationEvent) {
            null -> return@LaunchedEffect
            ReviewUiState.NavigationEvent.Back -> {
                activity?.setResult(Activity.RESULT_OK, Intent())
                keyboardController?.hide()
                activity?.finish()
            }
        }
        // Reached only for a non-null event, after it has been handled.
        actions.onNavigationEventConsumed()
    }
}

// Binds the coordinator's handlers to the screen's actions, rebuilt only when the coordinator changes.
@Composable
fun rememberReviewActions(coordinator: ReviewCoordinator): ReviewActions =
    remember(coordinator) {
        ReviewActions(
            coordinator::init,
            coordinator::onRatingChanged,
            coordinator::onTagItemClicked,
            coordinator::onCommentTextChanged,
            coordinator::onSkipClicked,
            coordinator::onReviewButtonClicked,
            coordinator::onNavigationEventConsumed,
        )
    }
