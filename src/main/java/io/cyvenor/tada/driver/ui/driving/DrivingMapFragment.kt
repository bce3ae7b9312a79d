package io.cyvenor.tada.driver.ui.driving

import androidx.fragment.app.activityViewModels

/**
 * The driving screen's map.
 */
class DrivingMapFragment : DrivingBaseMapFragment() {

    val viewModel: DrivingViewModel by activityViewModels()
}
