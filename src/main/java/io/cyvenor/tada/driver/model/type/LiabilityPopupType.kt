/*
 * Parses liability popup levels from strings and orders them by priority.
 */
package io.cyvenor.tada.driver.model.type

import java.util.Comparator

enum class LiabilityPopupType(
  val type: String,
  val priority: Int
) : Comparator<LiabilityPopupType> {
  NOTHING("", 0),
  WARNING("WARNING", 1),
  CAUTION("CAUTION", 100),
  DANGER("DANGER", 1000);

  override fun compare(o1: LiabilityPopupType, o2: LiabilityPopupType): Int {
    // Sorts higher priority first. For example, compare(WARNING, DANGER) is 1000 - 1 = 999, so
    // DANGER comes before WARNING.
    return o2.priority - o1.priority
  }

  companion object {
    private val map = LiabilityPopupType.entries.associateBy(LiabilityPopupType::type)
    /**
     * Upper-cases the input, and a null or unknown string gives NOTHING.
     */
    fun fromName(str: String?): LiabilityPopupType = map[str?.uppercase()] ?: NOTHING
  }
}
