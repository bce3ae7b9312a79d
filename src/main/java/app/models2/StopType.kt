/*
 * Tells whether a stop is the pick-up point or the drop-off point.
 */
package app.models2

enum class StopType { PickUp, DropOff }
