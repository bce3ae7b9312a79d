/*
 * Holds one car maker-and-model search result: identity, engine type, optional seat count, a
 * display label, the selectable classes and the year. Only seatCapacity may be null.
 */
package booking

data class SearchCarModelMakerDomainModel(val id: Int,
                                          val maker: String,
                                          val model: String,
                                          val engineType: String,
                                          val seatCapacity: Int?,
                                          val displayText: String,
                                          val selectableClasses: List<String>,
                                          val year: Int)
