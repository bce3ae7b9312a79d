/*
 * Lists reasons an account cannot be used, each with a string key plus title and description
 * string resources for display; fromValue maps a key back to its constant.
 */
package io.cyvenor.tada.driver.model.ui

import io.cyvenor.tada.driver.R

enum class UnavailableAccountType(val value: String, val titleRes: Int, val descRes: Int) {
    AlreadyDeletedAccount(
        "already_deleted_account",
        R.string.unavailable_account_title_deleted_account,
        R.string.unavailable_account_desc_deleted_account),
    AlreadyExistWithDrawalRequest(
        "already_exist_withdrawal_request",
        R.string.unavailable_account_title_exist_withdrawal_request,
        R.string.unavailable_account_desc_exist_withdrawal_request),
    ResignedAccount(
        "resigned_account",
        R.string.unavailable_account_title_resigned_account,
        R.string.unavailable_account_desc_resigned_account),
    RequestWithDrawal(
        "request_withdrawal",
        R.string.unavailable_account_title_request_withdrawal,
        R.string.unavailable_account_desc_request_withdrawal
    );

    companion object {
        /**
         * Keys must stay distinct, or a later constant would replace an earlier one in the map.
         */
        private val map = entries.associateBy(UnavailableAccountType::value)
        /**
         * Null or unknown keys such as "deleted" return null, so callers handle the unmatched
         * case.
         */
        fun fromValue(value: String?) = map[value]
    }
}
