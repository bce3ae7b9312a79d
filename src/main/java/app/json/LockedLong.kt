/*
 * A Long guarded by a private lock, with conditional updates that move it only toward a bound.
 * setIfBigger and setIfSmaller keep a running maximum or minimum. setIfSmallerOrHasInitialValue
 * also accepts any value while the field still equals its constructor value, so
 * LockedLong(0).setIfSmallerOrHasInitialValue(7) stores 7.
 */
package app.json

class LockedLong(value: Long) {

    private var value = value

    private val lock = Any()

    /**
     * Used as a marker for "not set yet"; if set() later restores this value, the next
     * setIfSmallerOrHasInitialValue accepts anything.
     */
    private val initialValue = value

    fun get(): Long {

        synchronized(lock) {

            return value
        }
    }

    fun set(value: Long) {

        synchronized(lock) {

            this.value = value
        }
    }

    /**
     * Returns true only for a strictly larger value; an equal value is rejected.
     */
    fun setIfBigger(value: Long): Boolean {

        synchronized(lock) {

            if (this.value < value) {

                this.value = value

                return true
            }

            return false
        }
    }

    fun setIfSmaller(value: Long): Boolean {

        synchronized(lock) {

            if (this.value > value) {

                this.value = value

                return true
            }

            return false
        }
    }

    fun setIfSmallerOrHasInitialValue(value: Long): Boolean {

        synchronized(lock) {

            if (this.value == initialValue || this.value > value) {

                this.value = value

                return true
            }

            return false
        }
    }
}
