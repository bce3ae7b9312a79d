/*
 * Reads an int array's first two entries as the min and max of an `FpsRange`. A shorter array
 * throws.
 */
package renvilia

import camera.FpsRange

fun IntArray.toFpsRange(): FpsRange = FpsRange(
  min = this[0],
  max = this[1]
)
