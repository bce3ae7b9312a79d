/*
 * Pairs a heat map list with a nullable last-checked time; both default to empty.
 */
package io.cyvenor.tada.driver.model

data class HeatMapCacheModel(
    val lastCheckedAt: Long? = null,
    val heatMapList: List<HeatMapModel> = listOf()
)
