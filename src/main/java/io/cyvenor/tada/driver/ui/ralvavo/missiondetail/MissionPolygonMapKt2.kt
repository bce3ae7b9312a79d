/*
 * Shows a fragment-based polygon map inside Compose. MissionPolygonMapScreen wraps the map in a
 * scaffold with a back-navigating top bar. When no FragmentManager is available, it calls
 * onDismissRequest straight away instead. MissionPolygonMapContent creates a FragmentContainerView
 * with a generated id. On update it attaches a MissionMapFragment only if that container holds no
 * fragment yet, and it removes the fragment when the view is released.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.inbox.NavIcon
import io.cyvenor.tada.driver.ui.inbox.TopBar

@Composable
fun MissionPolygonMapContent(
    modifier: Modifier = Modifier,
    fragmentManager: FragmentManager,
    polygons: List<PolygonState.Polygon>,
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            createFragmentContainer(context)
        },
        update = { fragmentContainer ->
            attachPolygonFragment(fragmentManager, polygons, fragmentContainer)
        },
        onRelease = { fragmentContainer ->
            detachPolygonFragment(fragmentManager, fragmentContainer)
        }
    )
}

private fun detachPolygonFragment(
    fragmentManager: FragmentManager,
    fragmentContainer: FragmentContainerView
) {
    // If nothing was ever attached to this container, there is nothing to remove.
    val fragment = fragmentManager.findFragmentById(fragmentContainer.id) ?: return
    // commitAllowingStateLoss lets the removal go through even after the host has saved its state,
    // where commit() would throw.
    fragmentManager.beginTransaction()
        .remove(fragment)
        .commitAllowingStateLoss()
}

@Composable
fun MissionPolygonMapScreen(
    polygons: List<PolygonState.Polygon>,
    fragmentManager: FragmentManager?,
    onDismissRequest: () -> Unit
) {
    // Without a FragmentManager the map fragment cannot be hosted, so the screen dismisses itself
    // rather than rendering.
    if (fragmentManager == null) {
        onDismissRequest()
        return
    }

    Scaffold(topBar = {
        TopBar(
            Modifier,
            stringResource(R.string.MISSION_DETAIL_TITLE),
            NavIcon.BackNavIcon(),
            onDismissRequest
        )
    }) {
        MissionPolygonMapContent(
            modifier = Modifier.padding(it),
            fragmentManager = fragmentManager,
            polygons = polygons
        )
    }
}

private fun createFragmentContainer(context: Context): FragmentContainerView {
    return FragmentContainerView(context).apply {
        // The container needs a unique id, because both the transaction and findFragmentById
        // locate the map fragment by it.
        id = View.generateViewId()
    }
}

private fun attachPolygonFragment(
    fragmentManager: FragmentManager,
    polygons: List<PolygonState.Polygon>,
    fragmentContainer: FragmentContainerView
) {
    // This guard keeps one fragment per container across repeated updates. Polygon changes after
    // the first attach therefore do not reach an existing map.
    if (fragmentManager.findFragmentById(fragmentContainer.id) == null) {
        fragmentManager.beginTransaction()
            .apply {
                replace(
                    fragmentContainer.id,
                    MissionMapFragment.newInstance(
                        polygons,
                        12.0f,
                        true,
                        true
                    )
                )
            }
            .commitNow()
    }
}
