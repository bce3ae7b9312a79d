/*
 * Callback that receives the fail reason type a user selects.
 */
package app.delivery.pickup

import com.prisania.easiway.ewsharedlibrary.Models.Responses.DeliveryFailReasonType

fun interface FailReasonSelectListener {
    fun onItemSelected(item: DeliveryFailReasonType)
}
