/*
 * Enumerates three schedule conflict states that responses can carry.
 */
package io.cyvenor.tada.driver.model.response

enum class ScheduleConflictType {

    CONFLICT,
    WARNING,
    NOT_CONFLICT
}
