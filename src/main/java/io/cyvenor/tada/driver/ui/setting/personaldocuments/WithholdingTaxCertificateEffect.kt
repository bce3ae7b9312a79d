/*
 * Singleton effect sent when a withholding tax certificate item is clicked; it compares equal by
 * type.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments

object WithholdingTaxCertificateEffect : PersonalDocumentsEffect {

    override fun equals(other: Any?): Boolean =
        this === other || other is WithholdingTaxCertificateEffect

    override fun hashCode(): Int =
        1049794273

    override fun toString(): String =
        "WithholdingTaxCertificate"
}
