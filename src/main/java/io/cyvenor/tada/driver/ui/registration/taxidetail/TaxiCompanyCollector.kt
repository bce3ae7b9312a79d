/*
 * Applies each emitted spinner model to the activity. When its taxi company differs from the
 * selected one, it updates the selection and rebuilds and positions the company spinner. It then
 * looks up the car model whose maker and model match and shows or hides the maker and model
 * fields.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class TaxiCompanyCollector(
    private val activity: RegistrationDgTaxiDetailActivity
) :
    FlowCollector<SpinnerModel> {
    override suspend fun emit(value: SpinnerModel) {
        val it = value
        val carBrand = it.taxiCompany
        val (maker, model) = Pair(it.carMaker, it.carModel)
        // This is an identity comparison, so an equal but distinct company object still counts as
        // a change.
        if (activity.selectedTaxiCompany !== carBrand) {
            activity.taxiCompanies.forEachIndexed { index, taxiCompany ->
                if (taxiCompany === carBrand) {
                    activity.selectedTaxiCompany = activity.taxiCompanies[index]
                    return@forEachIndexed
                }
            }

            activity.setTaxiCompanies(
                activity.binding.taxiCompanySpinner,
                activity.taxiCompanies
            )

            val carMakerPosition = activity.getCompanyPosition(carBrand?.value)

            // This skips a position past the adapter's end, in which case the spinner keeps its
            // current selection.
            if (carMakerPosition < activity.binding.taxiCompanySpinner.adapter.count) {
                activity.binding.taxiCompanySpinner.setSelection(carMakerPosition)
            }

            activity.loadTaxiCarModel().forEachIndexed { index, taxiCarModel ->
                if (taxiCarModel.maker == maker && taxiCarModel.model == model) {
                    activity.taxiCarModel = activity.loadTaxiCarModel()[index]
                    activity.viewModel.setTaxiModel(
                        index,
                        activity.taxiCarModel
                    )
                }
            }

            // Both fields are shown only while the activity holds a car model and are hidden
            // otherwise.
            activity.binding.carMakerET.visibility =
                if (activity.taxiCarModel != null) View.VISIBLE else View.GONE
            activity.binding.carModelET.visibility =
                if (activity.taxiCarModel != null) View.VISIBLE else View.GONE
        }
    }
}
