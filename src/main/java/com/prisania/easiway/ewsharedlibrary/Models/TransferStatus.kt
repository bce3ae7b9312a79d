/*
 * Transfer statuses with their text values; fromValue returns the matching entry, or null for
 * unknown text.
 */
package com.prisania.easiway.ewsharedlibrary.Models

enum class TransferStatus(val value: String){
    PENDING("pending"),
    SUCCESS("success"),
    FAIL("fail");

    companion object {
        private val map: Map<String, TransferStatus> = values().associateBy { it.value }

        fun fromValue(i: String) = map[i]
    }
}
