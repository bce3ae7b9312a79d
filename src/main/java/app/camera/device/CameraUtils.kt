/*
 * Picks a camera by passing the distinct lens positions of the available cameras to a
 * caller-supplied selector and returning a camera at the chosen position. It also builds a full
 * configuration from a partial update, taking each update value that is set and keeping the saved
 * value wherever the update holds null.
 */
package app.camera.device

import configuration.CameraConfiguration
import configuration.CameraConfigurationUpdate
import camera.LensPosition

fun selectCamera(
    availableCameras: List<SelectedCamera>,
    lensPositionSelector: (Iterable<LensPosition>) -> LensPosition
): SelectedCamera? {
    // Collecting into a set hands the selector each lens position once, even when several cameras
    // share it.
    val availableLensPositions = availableCameras.map { it.characteristics.lensPosition }.toSet()
    val selectedLensPosition = lensPositionSelector(availableLensPositions)

    // Null when the list is empty or the selector returns a position no camera has; when cameras
    // share a position, the earliest in the list wins.
    return availableCameras.firstOrNull { it.characteristics.lensPosition == selectedLensPosition }
}

fun updateConfiguration(
    savedConfiguration: CameraConfiguration,
    newConfiguration: CameraConfigurationUpdate
) = CameraConfiguration(
    flashMode = newConfiguration.flashMode ?: savedConfiguration.flashMode,
    focusMode = newConfiguration.focusMode ?: savedConfiguration.focusMode,
    exposureCompensation = newConfiguration.exposureCompensation ?: savedConfiguration.exposureCompensation,
    frameProcessor = newConfiguration.frameProcessor ?: savedConfiguration.frameProcessor,
    previewFpsRange = newConfiguration.previewFpsRange ?: savedConfiguration.previewFpsRange,
    sensorSensitivity = newConfiguration.sensorSensitivity ?: savedConfiguration.sensorSensitivity,
    pictureResolution = newConfiguration.pictureResolution ?: savedConfiguration.pictureResolution,
    previewResolution = newConfiguration.previewResolution ?: savedConfiguration.previewResolution,
)
