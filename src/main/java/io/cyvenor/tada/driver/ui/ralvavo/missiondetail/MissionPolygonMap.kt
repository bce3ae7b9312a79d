/*
 * Renders a collapsible mission-location section whose header row toggles a local expanded flag.
 * That flag drives both a spring-animated chevron rotation and the visibility of the map area
 * below. When expanded, and given a fragment manager and at least one polygon, the body hosts a
 * map fragment inside a FragmentContainerView created through AndroidView. The fragment is added
 * on update and removed on release, and a transparent clickable box over the map forwards taps to
 * onMapClicked. All state is held with remember, so the section starts collapsed again whenever it
 * re-enters composition.
 */
package io.cyvenor.tada.driver.ui.ralvavo.missiondetail

import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import io.cyvenor.tada.driver.R
import app.theme.ColorPalette
import theme.bold
import theme.tadaTextStyle

@Composable
fun MissionPolygonMap(
    fragmentManager: FragmentManager?,
    polygons: List<PolygonState.Polygon>,
    onMapClicked: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Starts collapsed; the header click, the chevron effect and AnimatedVisibility all read
        // this one flag.
        val isExpanded = remember { mutableStateOf(false) }
        val expandInteractionSource = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = expandInteractionSource,
                    indication = ripple(),
                    onClick = { isExpanded.value = !isExpanded.value }
                )
                .background(ColorPalette.white)
                .padding(
                    vertical = 18.dp,
                    horizontal = 16.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = stringResource(id = R.string.mission_location),
                style = tadaTextStyle.label1.bold,
                color = ColorPalette.black,
                modifier = Modifier.weight(1f)
            )

            // The angle mirrors the animatable on every frame so the Icon's rotate modifier can
            // read it; both start at 0, matching the collapsed state.
            val angle = remember { mutableFloatStateOf(0f) }
            val animatable = remember { Animatable(angle.floatValue) }
            // Each toggle changes the key, which cancels the running animation and starts a new
            // one from the animatable's current value. For example, tapping again at 90° springs
            // back from 90 to 0 rather than jumping.
            LaunchedEffect(isExpanded.value) {
                if (isExpanded.value) {
                    animatable.animateTo(180f, animationSpec = spring()) {
                        angle.floatValue = this.value
                    }
                } else {
                    animatable.animateTo(0f, animationSpec = spring()) {
                        angle.floatValue = this.value
                    }
                }
            }

            Icon(
                painter = painterResource(id = R.drawable.ic_payment_chevron),
                contentDescription = "Polygon Arrow",
                modifier = Modifier.rotate(angle.floatValue),
                tint = ColorPalette.gray700
            )
        }

        AnimatedVisibility(visible = isExpanded.value) {
            // Min intrinsic height makes the Box as tall as the 258dp map, so the overlay's
            // fillMaxSize covers exactly the map instead of expanding further.
            Box(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
            ) {
                // Without a fragment manager or with no polygons, the expanded body is an empty
                // Box.
                if (fragmentManager != null && polygons.isNotEmpty()) {
                    AndroidView(
                        factory = { context ->
                            val mapFragmentContainer = FragmentContainerView(context).apply {
                                // A fresh generated id lets findFragmentById and replace target
                                // this container; a newly created view gets a new id, so it never
                                // finds a fragment attached to an earlier container.
                                id = View.generateViewId()
                            }
                            mapFragmentContainer
                        },
                        modifier = Modifier
                            .height(258.dp)
                            .fillMaxWidth(),
                        onRelease = { mapFragmentContainer ->
                            // Drop the map fragment along with its container when it leaves composition.
                            fragmentManager.findFragmentById(mapFragmentContainer.id)?.let { fragment ->
                                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                            }
                        },
                        update = { mapFragmentContainer ->
                            val existingFragment = fragmentManager.findFragmentById(mapFragmentContainer.id)
                            if (existingFragment == null) {
                                // Polygons are passed only when the container has no fragment yet;
                                // later updates leave an existing fragment unchanged.
                                val mapFragment = MissionMapFragment.newInstance(polygons)

                                fragmentManager.beginTransaction().apply {
                                    replace(mapFragmentContainer.id, mapFragment)
                                    // commitNow applies the transaction synchronously, so the next
                                    // update's findFragmentById already sees the fragment and does
                                    // not add a second one.
                                    commitNow()
                                }
                            }
                        }
                    )

                    // Overlay that catches taps on top of the map.
                    val fragmentMapInteractionSource = remember { MutableInteractionSource() }
                    // Placed after the AndroidView, this box is drawn on top, so taps over the map
                    // area reach onMapClicked with a ripple instead of going to the map view.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable(
                                interactionSource = fragmentMapInteractionSource,
                                indication = ripple(),
                                onClick = onMapClicked
                            )
                    )
                }
            }
        }
    }
}
