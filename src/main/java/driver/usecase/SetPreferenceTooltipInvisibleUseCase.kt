/*
 * Hides preference tooltips and reports the resulting visibility state. Both flags are read once,
 * one or both tooltips are turned off according to allSkip, and
 * GetPreferenceTooltipVisibilityUseCase supplies the returned state.
 */
package driver.usecase

import app.driver.api.Resource
import app.driver.repository.DriverRemoteDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import usecase.CoroutineUseCase

class SetPreferenceTooltipInvisibleUseCase constructor(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource,
    private val getPreferenceTooltipVisibilityUseCase: GetPreferenceTooltipVisibilityUseCase
) : CoroutineUseCase<SetPreferenceTooltipInvisibleUseCase.Param, ValidationState>(dispatcher) {
    data class Param(val allSkip: Boolean)

    override suspend fun execute(parameters: Param): ValidationState {
        /**
         * first() throws on a flow that ends empty, while the pet flag uses firstOrNull, so a
         * missing pet value counts as not visible.
         */
        val isTooltipVisible = driverDataSource.getPreferenceTooltipVisibility().first()
        val isPetTooltipVisible = driverDataSource.getPetPreferenceTooltipVisibility().firstOrNull()
        /**
         * Without allSkip only one tooltip is hidden per call: the general one if it is shown,
         * otherwise the pet one.
         */
        if (!parameters.allSkip) {
            if (isTooltipVisible) {
                driverDataSource.setPreferenceTooltipInvisible()
            } else if (isPetTooltipVisible == true) {
                driverDataSource.setPetPreferenceTooltipVisibility(false)
            }
        } else {
            driverDataSource.setPreferenceTooltipInvisible()
            driverDataSource.setPetPreferenceTooltipVisibility(false)
        }
        val result = getPreferenceTooltipVisibilityUseCase.invoke(Unit)
        /**
         * Any non-success result is returned as ValidationState.Invalid.
         */
        if (result is Resource.ResourceSuccess) {
            return result.dataModel
        } else {
            return ValidationState.Invalid
        }
    }
}
