/*
 * Parcelable model of a named polygon: its id, region, optional city and name, and its ordered
 * vertices.
 */
package io.cyvenor.tada.driver.model.response

import json.SerializedKey

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PolygonInfoDto (
    @SerializedKey("city") val city: String?,
    @SerializedKey("id") val id: Int,
    @SerializedKey("name") val name: String?,
    @SerializedKey("region") val region: String,
    @SerializedKey("vertexList") val vertexList: List<Vertex>
): Parcelable {
    /**
     * Each vertex is one latitude and longitude pair; the list keeps vertices in the order
     * received.
     */
    @Parcelize
    data class Vertex(
        @SerializedKey("lat") val lat: Double,
        @SerializedKey("lng") val lng: Double
    ) : Parcelable
}
