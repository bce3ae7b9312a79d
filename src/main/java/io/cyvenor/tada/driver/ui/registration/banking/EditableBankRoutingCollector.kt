package io.cyvenor.tada.driver.ui.registration.banking

/** Lets the routing number of [RegistrationDgBankingActivity] be edited only while the document may change. */
internal class EditableBankRoutingCollector(private val activity: RegistrationDgBankingActivity) : suspend (Boolean) -> Unit {
    override suspend fun invoke(editable: Boolean) {
        activity.binding.bankRoutingNumberET.setEditEnable(editable)
    }
}
