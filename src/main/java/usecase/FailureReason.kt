/*
 * Maps numeric failure codes to reasons, each with title and description ids for a dialog; the
 * last two reasons share the same ids, and the companion builds its lookup once.
 */
package usecase

import io.cyvenor.tada.driver.R

enum class FailureReason(val value: Int, val titleRes: Int, val descRes: Int){
    DROP_OFF_MISMATCH_WITH_DEST(1, 2131888676, 2131886662),
    TOO_EARLY_FINISHED(2, R.string.label_request_pay_liability_dialog_content_title,  R.string.label_request_pay_liability_dialog_content_desc_for_arrival_time),
    COMPLETE_WITHOUT_PICK_UP(11, R.string.label_request_pay_liability_dialog_content_title, R.string.label_request_pay_liability_dialog_content_desc_for_arrival_time);

    companion object {
        private val valueMap: Map<Int, FailureReason> = values().map { it.value to it}.toMap()
        /**
         * Null or unknown codes return null.
         */
        fun fromValue(value: Int?) = value?.let{ valueMap[value]}
    }
}
