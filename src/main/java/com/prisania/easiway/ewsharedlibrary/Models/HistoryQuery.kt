/*
 * Two history query kinds, each with its lowercase string form.
 */
package com.prisania.easiway.ewsharedlibrary.Models

enum class HistoryQuery(val type: String) {
    ISSUE("issue"),
    EXCHANGE("exchange"),
}
