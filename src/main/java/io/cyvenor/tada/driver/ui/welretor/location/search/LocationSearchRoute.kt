/*
 * Connects the location search screen to its view model inside LocationSearchActivity. It draws
 * LocationSearchScreen from the collected UI state and passes user input to the view model, tagged
 * with a source label. It also reacts to one-off view model events by finishing the activity or
 * opening LocationMapActivity for a result. When the map returns a chosen point,
 * handleLocationResult stores it as a recent item and finishes with RESULT_OK.
 */
package io.cyvenor.tada.driver.ui.welretor.location.search

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.response.MyDestinationPoint
import io.cyvenor.tada.driver.ui.welretor.location.map.LocationMapActivity
import kotlinx.coroutines.flow.collectLatest

@Composable
fun LocationSearchRoute(
    viewModel: LocationSearchViewModel = viewModel()
) {
    val context = LocalContext.current
    // Outside a LocationSearchActivity nothing is composed, because the activity is needed for the
    // progress display, results and finishing.
    val activity = (context as? LocationSearchActivity) ?: return

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The same label goes with every search, map and item call below.
    val source = stringResource(R.string.source_location_search)

    // Registered before the effect so that SelectLocation events can launch it.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleLocationResult(viewModel, activity, result)
    }

    // 이벤트 핸들러
    LaunchedEffect(true) {
        // The effect key is constant, so this observer and the collector below are set up once per
        // composition entry.
        viewModel.loadingCounter.observe(activity) { activity.showProgress(it) }
        viewModel.uiEvent.collectLatest { searchAction ->
            when (searchAction) {
                is SearchAction.ClearSearch -> {
                    // Finishes without setting a result, unlike NavigateBack.
                    activity.finish()
                }

                is SearchAction.Dismiss -> {}

                is SearchAction.NavigateBack -> {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }

                is SearchAction.SelectLocation -> {
                    launcher.launch(
                        LocationMapActivity.createIntent(context, searchAction.latLng)
                    )
                }
            }
        }
    }

    LocationSearchScreen(
        title = stringResource(R.string.message_set_destination),
        onBackButtonClicked = viewModel::onBackClicked,
        onMapButtonClicked = { viewModel.navigateToLocationMap(null, source) },
        placeHolderText = stringResource(R.string.placeholder_search_location),
        text = uiState.searchText,
        onTextChanged = { viewModel.searchByKeyword(it, source) },
        searchResultList = uiState.searchResultList,
        favoriteList = uiState.favoriteList,
        recentList = uiState.recentList,
        onItemClicked = { type, item ->
            viewModel.onItemClicked(type, item, source)
        },
        onBookmarkButtonClicked = viewModel::onBookmarkButtonClicked,
        onSetLocationButtonClicked = viewModel::onSetMyLocationButtonClicked,
    )
}

private fun handleLocationResult(
    viewModel: LocationSearchViewModel,
    activity: LocationSearchActivity,
    activityResult: ActivityResult,
) {
    // A cancel, missing data or missing extra leaves the search screen open and records nothing.
    if(activityResult.resultCode != Activity.RESULT_OK) return
    val intent = activityResult.data ?: return
    val myDestinationPoint =
        intent.getParcelableExtra<MyDestinationPoint>("RESULT_SELECTED_LOCATION") ?: return

    val location = myDestinationPoint.toLocationInfoModel()
    viewModel.addRecentItem(location, false)

    // The caller gets only RESULT_OK and no data intent.
    activity.setResult(Activity.RESULT_OK)
    activity.finish()
}
