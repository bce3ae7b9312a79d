/*
 * Maps server code strings to accept-status constants and back.
 */
package app.driver.api

enum class RideAcceptStatus(val code: String) {
    DeniedAccept("ride_accept_denied");

    companion object {
        private val codeMap = values().associateBy(RideAcceptStatus::code)

        /**
         * Returns null for any code with no matching constant.
         */
        fun fromCode(code: String): RideAcceptStatus? = codeMap[code]
    }
}
