/*
 * Order card holding a ride ping and its id list.
 */
package io.cyvenor.tada.driver.model.type

import io.cyvenor.tada.driver.model.response.RidePingModel

data class RideOrderCard(override val ridePing: RidePingModel,
                         override val idList: List<String>): OrderCardViewRenderModel() {
    /**
     * Named arguments pick the generated two-parameter copy, so this call does not recurse.
     */
    override fun copy(idList: List<String>): OrderCardViewRenderModel = copy(ridePing = ridePing, idList = idList)
}
