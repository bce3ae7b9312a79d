/*
 * Maps integer deposit codes to states; fromValue gives null for unlisted codes such as 1.
 */
package io.cyvenor.tada.driver.model

enum class DepositStatus(val status: Int) {
    NONE(0),
    HOLDING(2);

    companion object {
        private val map = DepositStatus.values().associateBy(DepositStatus::status)
        fun fromValue(value: Int) = map[value]
    }
}
