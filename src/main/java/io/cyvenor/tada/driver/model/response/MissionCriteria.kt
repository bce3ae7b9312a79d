/*
 * Describes one tier of a mission: the target amount, the reward, and optional start, end and
 * eligibility values. Gson parses it, and it can be parcelled.
 */
package io.cyvenor.tada.driver.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only tier and rewardAmount have no default. targetAmount becomes 0.0 when a Kotlin caller omits
 * it.
 */
@Parcelize
data class MissionCriteria(
    @SerializedName("tier")
    val tier: Int,
    @SerializedName("targetAmount")
    val targetAmount: Double = 0.0,
    @SerializedName("rewardAmount")
    val rewardAmount: Double,
    @SerializedName("rewardDescription")
    val rewardDescription: String? = null,
    @SerializedName("start")
    val start: Int? = null,
    @SerializedName("end")
    val end: Int? = null,
    @SerializedName("eligibleCount")
    val eligibleCount: Int? = null,
    @SerializedName("earnedReward")
    val earnedReward: String? = null
) : Parcelable
