/*
 * Converts a size given in this unit into bytes, kilobytes or megabytes with factors of 1024. Each
 * target unit has its own method, which switches on the receiver.
 */
package app.json

internal enum class ByteUnit {
    BYTE,

    KILOBYTE,

    MEGABYTE;

    internal fun toByte(size: Long): Long = when (this) {
        BYTE -> size
        KILOBYTE -> size * 1024
        MEGABYTE -> size * 1024 * 1024
    }

    internal fun toKiloByte(size: Long): Long = when (this) {
        // Integer division truncates, so 1536 bytes gives 1 kilobyte and 1023 bytes gives 0.
        BYTE -> size / 1024
        KILOBYTE -> size
        MEGABYTE -> size * 1024
    }

    internal fun toMegaByte(size: Long): Long = when (this) {
        BYTE -> size / 1024 / 1024
        KILOBYTE -> size / 1024
        MEGABYTE -> size
    }
}
