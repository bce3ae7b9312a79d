/*
 * Turns a JSON object into an option ID and vote count pair. A null object gives null, while a
 * field that is missing falls back to -1, is logged, and is still kept in the result.
 */
package app.poll2

import app.json.getLongOrDefault
import com.google.gson.JsonObject
import logging.Logger

data class UpdatedVoteCount(
    val optionId: Long,
    val voteCount: Long
) {
    companion object {
        internal fun create(jsonObject: JsonObject?): UpdatedVoteCount? {
            if (jsonObject == null) {
                Logger.dev("jsonObject is null")
                return null
            }

            // For example, {"vote_count":3} yields UpdatedVoteCount(-1, 3), because -1 only causes
            // a log line, not a rejection.
            val optionId = jsonObject.getLongOrDefault("option_id", -1L).also {
                if (it == -1L) {
                    Logger.dev("optionId is invalid. jsonObject=$jsonObject")
                }
            }

            val voteCount = jsonObject.getLongOrDefault("vote_count", -1L).also {
                if (it == -1L) {
                    Logger.dev("voteCount is invalid. jsonObject=$jsonObject")
                }
            }

            return UpdatedVoteCount(optionId, voteCount)
        }
    }
}
