/*
 * Publishes a captured bitmap, rotated by an accumulated angle, together with a tooltip flag
 * through uiState. The tooltip flag is read from the driver data source at construction. The reset
 * path of setImage advances the angle, clears the stored flag and republishes both values.
 */
package io.cyvenor.tada.driver.ui.rotate

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import app.bank.display.FilePartFactory
import app.models2.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.driver.repository.DriverRemoteDataSource
import tutorial.TutorialIntroState

class RotateImageViewModel(
    private val driverDataSource: DriverRemoteDataSource
) : BaseViewModel() {

    private val mutableUiStateFlow = MutableStateFlow(TutorialIntroState())
    val uiState: StateFlow<TutorialIntroState> = mutableUiStateFlow.asStateFlow()
    /**
     * Starts at 0, so setImage calls made before any reset publish the bitmap unrotated.
     */
    private var rotationAngle = 0f

    init {
        updateTooltipVisibility()
    }

    private fun updateTooltipVisibility() {
        viewModelScope.launch {
            mutableUiStateFlow.update { state ->
                state.copy(tooltipVisible = driverDataSource.isRotateImageTooltipVisible)
            }
        }
    }

    fun setImage(bitmap: Bitmap?, isReset: Boolean = false) {
        viewModelScope.launch {
            if (isReset.not()) {
                mutableUiStateFlow.update { state ->
                    state.copy(
                        capturedImage = bitmap?.let { FilePartFactory.rotateImage(it, rotationAngle) }
                    )
                }
            } else {
                // Rotate a further 90 degrees and hide the tooltip for good
                rotationAngle = (rotationAngle % 360) + 90f
                // After the modulo the angle stays within 90..360: 270 becomes 360, and the next
                // reset gives 0 + 90 = 90.
                setTooltipVisibilityFalse()
                mutableUiStateFlow.update { state ->
                    state.copy(
                        capturedImage = bitmap?.let { FilePartFactory.rotateImage(it, rotationAngle) },
                        tooltipVisible = false
                    )
                }
            }
        }
    }

    /**
     * Writes only the stored flag, and uiState keeps its old value until an update publishes it.
     */
    fun setTooltipVisibilityFalse() {
        driverDataSource.isRotateImageTooltipVisible = false
    }
}
