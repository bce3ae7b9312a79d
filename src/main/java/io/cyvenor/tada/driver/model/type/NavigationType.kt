/*
 * Lists navigation apps, each with a web URL base and an Android package name.
 */
package io.cyvenor.tada.driver.model.type

enum class NavigationType(
  val url: String? = null,
  val pkg: String
) {
  WAZE(
    url = "https://waze.com/ul",
    pkg = "com.waze"
  ),
  GOOGLE(
    url = "https://www.google.com/maps/dir/?api=1",
    pkg = "com.google.android.apps.maps"
  ),
  AMAP(
    url = "https://uri.amap.com/navigation",
    pkg = "com.autonavi.minimap",
  );

  companion object {
    private val map = NavigationType.entries.associateBy { it.name }
    /**
     * The match on the enum name is exact and case-sensitive, so "waze" gives null and "WAZE"
     * gives WAZE.
     */
    fun fromValue(value: String): NavigationType? = map[value]
  }
}
