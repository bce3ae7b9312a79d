/*
 * Maps support ticket status codes to enum values and sorts them into three display groups, each
 * with a colour pair and a label.
 */
package io.cyvenor.tada.driver.model

import android.content.Context
import io.cyvenor.tada.driver.R
import java.util.Locale

enum class TicketStatus(val code: String, val resolved: Boolean){
    New("new",false),
    Open("open", false),
    Pending("pending",false),
    Hold("hold",false),
    Solved("solved",true),
    Closed("closed",true);

    companion object {
        private val map = TicketStatus.values().associateBy { it.code }
        /**
         * Lowercases in the English locale to match the lowercase codes; an unknown code such as
         * "escalated" becomes New.
         */
        fun fromCode(code: String) = map[code.lowercase(Locale.ENGLISH)] ?: New
        /**
         * Returns resource ids as (light background colour, text colour), not resolved colours;
         * Open, Pending and Hold share the pending pair.
         */
        fun TicketStatus.statusColorPair(): Pair<Int, Int>{
            val bgColor: Int
            val textColor: Int
            when(this){
                New -> {
                    bgColor = R.color.done_color_light
                    textColor = R.color.done_color
                }

                Open, Pending, Hold -> {
                    bgColor = R.color.pending_color_light
                    textColor = R.color.pending_color
                }

                Closed, Solved -> {
                    bgColor = R.color.solved_color_light
                    textColor = R.color.solved_color
                }
            }
            return Pair(bgColor, textColor)
        }
        /**
         * Uses the same three groups as statusColorPair, so a ticket's colour and label always
         * match.
         */
        fun TicketStatus.statusText(context: Context): String {
            return context.getString(
                when(this){
                    New -> R.string.new_status
                    Open, Pending, Hold -> R.string.pending_status
                    Closed, Solved -> R.string.solved_status
                }
            )
        }

    }
}
