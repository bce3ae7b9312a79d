package com.prisania.easiway.ewsharedlibrary.Models

/**
 * Who wrote a chat message, as its custom type says; the driver app sends its own with "DRIVER".
 */
enum class SendBirdUserType {
    DRIVER;

    companion object {
        private val map = values().associateBy(SendBirdUserType::name)

        /**
         * Exact, case-sensitive name match; null or unknown names give null.
         */
        fun fromName(name: String?) = map[name]
    }
}
