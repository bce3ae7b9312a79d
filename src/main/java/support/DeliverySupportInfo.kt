package support

/**
 * The delivery customer-support contacts shown on the delivery support screen: hotline numbers,
 * e-mail, office address and support hours. The empty default is shown until the region's values
 * arrive, and stays when the region has none.
 */
data class DeliverySupportInfo(
    val phones: List<String> = emptyList(),
    val email: String = "",
    val officeAddress: String = "",
    val descSupportHours: String = "",
)
