/*
 * Collects named timestamps in one process-wide map and derives durations from them. add stamps a
 * key with the current time, and toList turns the map into (key, time, gap to previous entry)
 * triples. The remaining queries filter, span or sum those triples. Most methods synchronize on
 * the object, so a read does not interleave with a write.
 */
package app.json

internal object PerformanceTracker {
    /**
     * mutableMapOf keeps first-insertion order, and gaps follow that order. Re-adding a key
     * overwrites its time but keeps its original position.
     */
    private val timestamps: MutableMap<String, Long> = mutableMapOf()

    private object MainComparator : Comparator<Triple<String, Long, Long>> {

        override fun compare(o1: Triple<String, Long, Long>, o2: Triple<String, Long, Long>): Int =
            o1.second.compareTo(o2.second)
    }

    private object InitComparator : Comparator<Triple<String, Long, Long>> {

        override fun compare(o1: Triple<String, Long, Long>, o2: Triple<String, Long, Long>): Int =
            o1.second.compareTo(o2.second)
    }


    /**
     * Uses Triple's own toString, so an entry prints as (key, 100, 30).
     */
    private object EntryFormatter : (Triple<String, Long, Long>) -> CharSequence {

        override fun invoke(p1: Triple<String, Long, Long>): CharSequence =
            p1.toString()
    }

    /**
     * Records the current time under the given key.
     */
    @Synchronized
    internal fun add(key: String) {
        timestamps[key] = System.currentTimeMillis()
    }

    // Each entry carries the time elapsed since the previous entry (0 for the first one).
    @Synchronized
    internal fun toList(): List<Triple<String, Long, Long>> {
        // Copied to a list so each entry can reach its predecessor by index. For example, a at 100
        // and b at 130 give (a, 100, 0) and (b, 130, 30).
        val entries = timestamps.toList()
        return entries.mapIndexed { i, entry ->
            Triple(
                entry.first,
                entry.second,
                entries.getOrNull(i - 1)
                    ?.let { entry.second - it.second } ?: 0
            )
        }
    }

    @Synchronized
    internal fun clear() {
        timestamps.clear()
    }

    @Synchronized
    internal fun toOutput(): String =
        toList().joinToString("\n", transform = EntryFormatter)

    /**
     * Spans the earliest to the latest timestamp among keys starting with "scm". With no such
     * keys, both ends default to 0 and the result is 0.
     */
    @Synchronized
    internal fun mainCreationTime(): Long =
        toList().filter { it.first.startsWith("scm") }
            .sortedWith(MainComparator).let {
                (it.lastOrNull()?.second ?: 0) - (it.firstOrNull()?.second ?: 0)
            }

    /**
     * Same span as mainCreationTime, but over keys starting with "chat_init".
     */
    @Synchronized
    internal fun initMethodTime(): Long =
        toList().filter { it.first.startsWith("chat_init") }
            .sortedWith(InitComparator).let {
                (it.lastOrNull()?.second ?: 0) - (it.firstOrNull()?.second ?: 0)
            }

    /**
     * The gaps telescope, so this equals the last entry's time minus the first's, in insertion
     * order. An empty tracker gives 0.
     */
    @Synchronized
    internal fun totalElapsedTime(): Long =
        toList().fold(0L) { acc, entry -> acc + entry.third }

    /**
     * Sums gaps only up to the first INIT_FINISHED key, which is itself excluded. If that key is
     * absent, every entry counts.
     */
    internal fun totalInitElapsedTime(): Long = toList()
        .takeWhile { it.first != "INIT_FINISHED" }.sumOf { it.third }
}
