/*
 * Holds address parts as strings that default to empty, plus a nullable unAvailable flag.
 */
package app.domain.model

data class ResidentialAddressDomainModel(
    val country: String = "",
    val unit: String = "",
    val street: String = "",
    val block: String = "",
    val postal: String = "",
    val floor: String = "",
    val building: String = "",
    val unAvailable: Boolean?,
) {
    /**
     * Joins the parts in this fixed order, and empty parts still get separators, so an all-empty
     * address yields six ", " separators.
     */
    fun format(): String {
        return listOf(
            block,
            street,
            floor,
            unit,
            building,
            country,
            postal
        )
            .joinToString(", ")
    }
}
