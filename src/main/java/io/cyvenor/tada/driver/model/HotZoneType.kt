/*
 * Enumerates two zone kinds, Hot and Surge, each carrying an integer.
 */
package io.cyvenor.tada.driver.model

import com.facebook.stetho.json.annotation.JsonValue

enum class HotZoneType(@JsonValue type: Int) {
    Hot(1),
    Surge(2),
}
