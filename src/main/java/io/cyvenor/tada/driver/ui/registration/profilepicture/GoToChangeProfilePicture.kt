/*
 * Payload-free ProfilePictureEffect case, kept in this package as sealed rules require.
 */
package io.cyvenor.tada.driver.ui.registration.profilepicture

data object GoToChangeProfilePicture : ProfilePictureEffect {
    override fun toString(): String {
        return "GoToChangeProfilePicture"
    }
}
