/*
 * Turns a focus request's preview point into one legacy Camera focus area. toFocusAreas sends the
 * point and preview resolution through a matrix that scales to 2000 units, shifts by -1000, undoes
 * the display rotation and mirrors x for mirrored cameras. The mapped point must land within
 * -1000..1000 or require throws. A square of side 100 is built around it, each edge clamped to
 * that range, and returned as the only area with weight 1000.
 */
package app.camera2

import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.Camera
import app.camera.CameraResolution
import app.focus.FocalRequest
import app.focus.PointF

private fun toCameraPoint(
    roomPoint: PointF,
    size: CameraResolution,
    displayOrientationDegrees: Float,
    cameraIsMirrored: Boolean
): PointF {
    val matrix = buildTransformMatrix(Matrix(), size, displayOrientationDegrees, cameraIsMirrored)
    val mappedRoomPoint = floatArrayOf(roomPoint.x, roomPoint.y)
    matrix.mapPoints(mappedRoomPoint)
    return PointF(
        validateCoordinate(mappedRoomPoint[0]),
        validateCoordinate(mappedRoomPoint[1])
    )
}

// Maps preview coordinates into the camera's -1000..1000 focus area space.
private fun buildTransformMatrix(
    matrix: Matrix,
    size: CameraResolution,
    displayOrientationDegrees: Float,
    cameraIsMirrored: Boolean
): Matrix {
    matrix.apply {
        val viewSpaceToCameraSpaceRatio = 2000f
        // Example: with width 1920, x 960 scales to 1000, and the translate below moves it to 0,
        // the centre of camera space.
        postScale(
            viewSpaceToCameraSpaceRatio / size.width,
            viewSpaceToCameraSpaceRatio / size.height
        )
        postTranslate(-1000f, -1000f)
        postRotate(-displayOrientationDegrees)
        val horizontalScale = if (cameraIsMirrored) -1f else 1f
        postScale(horizontalScale, 1f)
    }
    return matrix
}

private fun validateCoordinate(coordinate: Float): Float {
    with(coordinate) {
        // Throws IllegalArgumentException, failing the whole toFocusAreas call, when the point
        // maps outside the range.
        require(this >= -1000f && this <= 1000f) {
            "Point value should be between -1000.0 and 1000.0. Was $this"
        }
        return this
    }
}

private fun toFocusRect(
    focus: FocalRequest,
    displayOrientationDegrees: Float,
    cameraIsMirrored: Boolean
) = toRect(
    toCameraPoint(focus.point, focus.previewResolution, displayOrientationDegrees, cameraIsMirrored)
)

private fun toRect(point: PointF): Rect {
    val radiusPixel = 50f
    // Edges are clamped, so a point at x 980 gets right edge 1000 instead of 1030 and a narrower
    // rect.
    return Rect(
        toCameraCoordinate(point.x - radiusPixel),
        toCameraCoordinate(point.y - radiusPixel),
        toCameraCoordinate(point.x + radiusPixel),
        toCameraCoordinate(point.y + radiusPixel)
    )
}

private fun toCameraCoordinate(coordinate: Float) =
    coordinate.clamp(-1000f, 1000f).toInt()

private fun Float.clamp(min: Float, max: Float) = Math.max(min, Math.min(this, max))

fun FocalRequest.toFocusAreas(
    displayOrientationDegrees: Int,
    cameraIsMirrored: Boolean
): List<Camera.Area> {
    return listOf(
        Camera.Area(
            toFocusRect(
                this,
                displayOrientationDegrees.toFloat(),
                cameraIsMirrored
            ), 1000
        )
    )
}
