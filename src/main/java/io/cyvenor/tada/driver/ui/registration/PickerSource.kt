/*
 * Names the two picture sources a user can pick from.
 */
package io.cyvenor.tada.driver.ui.registration

enum class PickerSource {
    CAMERA, GALLERY
}
