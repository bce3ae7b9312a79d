/*
 * Callback for a tapped ride; the pelletor activity implements it to open details.
 */
package io.cyvenor.tada.driver.ui.pelletor

import io.cyvenor.tada.driver.model.response.RideModel

interface RideItemListener {
    fun onItemClick(ride: RideModel)
}
