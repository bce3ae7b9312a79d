/*
 * Singleton effect sent when a platform registration certificate item is clicked; it compares
 * equal by type.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments

object PlatformRegistrationCertificateEffect : PersonalDocumentsEffect {

    override fun equals(other: Any?): Boolean =
        this === other || other is PlatformRegistrationCertificateEffect

    override fun hashCode(): Int =
        1670003843

    override fun toString(): String =
        "PlatformRegistrationCertificate"
}
