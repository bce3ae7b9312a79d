/*
 * Loads the outline points for a fixed set of regions from raw GeoJSON resources, once, during
 * construction, and keeps them in a map keyed by region. If a region's file fails to read or
 * parse, or yields no points, that region is left out of the map instead of failing the load. Only
 * the first ring of the first feature's geometry is used.
 */
package app.bank.display

import android.content.Context
import app.map.TadaLatLng
import io.cyvenor.tada.driver.R
import org.json.JSONObject
import java.util.HashMap

class GeoJsonRepository(private val context: Context) {
    enum class GeoJsonRegion(val resourceId: Int) {
        DenEast1(R.raw.den_east_1),
        DenEast2(R.raw.den_east_2),
        DenWest1(R.raw.den_west_1),
        DenWest2(R.raw.den_west_2),
        DenEastTtsOnly1(R.raw.den_east_tts_only_1),
        DenWestTtsOnly1(R.raw.den_west_tts_only_1),
    }

    /**
     * geoJsonMap returns this same mutable map rather than a copy, so a change made by a caller is
     * seen by every other user.
     */
    private val geoJsonByRegion: HashMap<GeoJsonRegion, List<TadaLatLng>> = hashMapOf()


    /**
     * All six raw files are read and parsed synchronously here, on whichever thread constructs the
     * repository.
     */
    init {
        loadGeoJsonMap()
    }

    private fun loadGeoJsonMap() {
        geoJsonByRegion.clear()
        GeoJsonRegion.entries.mapNotNull { region ->
            val json = readRawJson(region.resourceId) ?: return@mapNotNull null
            val coords = parseCoordinates(json)
            // Both a null and an empty list drop the region, so the map never holds an empty list.
            if (coords.isNullOrEmpty()) null else region to coords
        }
            .toMap()
            .let(geoJsonByRegion::putAll)
    }

    val geoJsonMap: HashMap<GeoJsonRegion, List<TadaLatLng>> get() = geoJsonByRegion

    // GeoJSON stores points as [longitude, latitude].
    private fun parseCoordinates(jsonObject: JSONObject): List<TadaLatLng>? {
        // A missing key, a short array or a non-numeric value turns the whole region into null
        // rather than a partial list.
        return runCatching {
            jsonObject.getJSONArray("features")
                .getJSONObject(0)
                .getJSONObject("geometry")
                .getJSONArray("coordinates")
                .getJSONArray(0)
                .let { coords ->
                    buildList(coords.length()) {
                        repeat(coords.length()) { i ->
                            add(
                                TadaLatLng(
                                    lat = coords.getJSONArray(i).getDouble(1),
                                    lng = coords.getJSONArray(i).getDouble(0),
                                )
                            )
                        }
                    }
                }
        }.getOrNull()
    }

    /**
     * Throwable is caught, so both a missing resource and malformed JSON give null.
     */
    private fun readRawJson(fileResourceId: Int): JSONObject? = try {
        JSONObject(
            context.resources.openRawResource(fileResourceId)
                .bufferedReader()
                .use { it.readText() }
        )
    } catch (error: Throwable) {
        null
    }
}
