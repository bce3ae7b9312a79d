/*
 * Pairs a question id with a list of integer selections.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Both fields are nullable and default to null, so either may be absent.
 */
@Parcelize
data class SolutionsModel(
    @SerializedKey("questionId")
    val questionId: Int? = null,
    @SerializedKey("selections")
    val selections: List<Int>? = null
) : Parcelable
