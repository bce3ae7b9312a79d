/*
 * Maps the string values of login grant types to enum constants through a lookup map built once.
 */
package io.cyvenor.tada.driver.model.param

enum class GrantType(val value: String) {
    REFRESH_TOKEN("refresh_token"),
    GOOGLE("google"),
    OTP("otp");

    companion object {
        private val map = mutableMapOf<String, GrantType>()

        init {
            GrantType.values().forEach {
                map[it.value] = it
            }
        }

        /**
         * Unknown values fall back to REFRESH_TOKEN, so an unrecognized string such as "password"
         * yields REFRESH_TOKEN rather than null or an exception.
         */
        fun fromValue(value: String) = map[value] ?: REFRESH_TOKEN
    }
}
