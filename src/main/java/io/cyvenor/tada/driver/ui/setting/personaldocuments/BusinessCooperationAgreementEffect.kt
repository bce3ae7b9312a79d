/*
 * Singleton effect the view model sends when a business cooperation agreement item is clicked;
 * equality is by type.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments

object BusinessCooperationAgreementEffect : PersonalDocumentsEffect {

    override fun equals(other: Any?): Boolean =
        this === other || other is BusinessCooperationAgreementEffect

    override fun hashCode(): Int =
        1000669527

    override fun toString(): String =
        "BusinessCooperationAgreement"
}
