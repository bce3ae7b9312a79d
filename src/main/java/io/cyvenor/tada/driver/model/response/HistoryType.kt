/*
 * Lists two history groupings, DAILY and WEEKLY.
 */
package io.cyvenor.tada.driver.model.response

enum class HistoryType {
    DAILY, WEEKLY
}
