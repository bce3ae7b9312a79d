/*
 * Decides how finishing a ride proceeds after a pre-fraud check. Of the five values it is invoked
 * with, it uses only the longitude and latitude. A successful check with takeFraud set opens the
 * Cambodia-specific dialog in that region and a confirmation dialog about the fraud charge
 * elsewhere. Every other outcome, including a resource that is not a success, finishes the ride at
 * once through prepareFinishRide.
 */
package io.cyvenor.tada.driver.ui.driving

import app.driver.api.Resource
import app.models.Currency
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.LatLngPoint
import io.cyvenor.tada.driver.model.response.PreFraudsCheckResponse
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.dialog.MessageDialog2

class PreFraudsCheckHandler(private val resource: Resource<PreFraudsCheckResponse>, private val activity:DrivingActivity, private val model:RideModel) :
    ((Double, Double, Float, Float, Long) -> Unit) {
    override fun invoke(lng: Double, lat: Double, regionId: Float, valueId: Float, nextPollMs: Long) {
        if (resource is Resource.ResourceSuccess && resource.dataModel.takeFraud) {
            if (activity.drivingViewModel.region == RegionConfiguration.CAMBODIA) {
                activity.drivingViewModel.khShowPreFraudsDialog(
                    LatLngPoint(lng, lat),
                    resource.dataModel
                )
            } else {
                val fraudType = resource.dataModel.fraudType

                // A flagged check without a fraud type has no dialog text to show, so the ride is
                // finished straight away.
                if(fraudType == null){
                    activity.drivingViewModel.prepareFinishRide(model, LatLngPoint(lng, lat))
                    return
                }

                // The amount is formatted in the currency named by the response. The same string
                // is put into the description and then found again so it can be bolded.
                val currency = Currency.fromName(resource.dataModel.currency)
                val price = activity.priceFormatter
                    .applyPriceFormat(resource.dataModel.amount, currency).toString()
                val title = activity.getString(fraudType.titleRes)
                val description = activity.getString(fraudType.descRes, price)
                val descriptionSpannable = SpannableStringBuilder(description)
                // Only the first occurrence of the price is bolded. For the description "Pay 10.00
                // now" and the price "10.00", the span covers indices 4 to 9.
                descriptionSpannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    description.indexOf(price),
                    description.indexOf(price) + price.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val cancelTitle = activity.getString(R.string.cancel)
                val okTitle = activity.getString(R.string.ok)
                val dialog = MessageDialog2(
                    activity,
                    title,
                    null,
                    cancelTitle,
                    true,
                    EmptyAction,
                    okTitle,
                    null,
                    {
                        // Only this callback finishes the ride. The choice paired with EmptyAction
                        // leaves the ride as it is.
                        activity.drivingViewModel.prepareFinishRide(
                            model,
                            LatLngPoint(lng, lat)
                        )
                    },
                    null,
                    false,
                    descriptionSpannable
                )
                dialog.show()
            }
        } else {
            activity.drivingViewModel.prepareFinishRide(model, LatLngPoint(lng, lat))

        }
    }
}
