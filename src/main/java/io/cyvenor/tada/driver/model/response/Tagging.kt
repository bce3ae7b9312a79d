/*
 * Parcelable record of two tag-id lists and an optional comment.
 */
package io.cyvenor.tada.driver.model.response

import serialization.SerializedKey

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Only the comment may be null; both lists are required and have no defaults.
 */
@Parcelize
data class Tagging(
    @SerializedKey("tagIds")
    val tagIds: List<String>,
    @SerializedKey("itemTagIds")
    val itemTagIds: List<String>,
    @SerializedKey("comment")
    val comment: String?
) : Parcelable
