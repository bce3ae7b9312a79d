package io.cyvenor.tada.driver.ui.receivingdialog

import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.model.response.RidePingModel

//job Card 상태에 변화가 있을 시

interface VisibleJobCardListener {
    /**
     * 한 번의 콜백으로
     * - 현재 RidePingModel
     * - DeliveryRideModel
     * - id 리스트
     * 를 모두 넘긴다.
     */
    fun onVisibleJobCardUpdated(
        currentRidePing: RidePingModel,
        delivery: DeliveryRideModel,
        idList: List<String>
    )
}
