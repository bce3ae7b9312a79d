/*
 * Sealed base for order card render models, each holding a ride ping and an id list.
 */
package io.cyvenor.tada.driver.model.type

import androidx.compose.runtime.Stable
import io.cyvenor.tada.driver.model.response.RidePingModel

@Stable
sealed class OrderCardViewRenderModel {
  abstract val ridePing: RidePingModel
  abstract val idList: List<String>
  /**
   * Lets callers replace the id list without knowing the concrete card type.
   */
  abstract fun copy(idList: List<String>): OrderCardViewRenderModel
}
