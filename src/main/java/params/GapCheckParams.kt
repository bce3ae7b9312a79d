/*
 * Holds a channel's previous and next ranges, each as a start and end timestamp plus a count, for
 * a gap check. It is a data class, but equals, hashCode and toString are all written by hand.
 * Equality and the hash use the same seven fields and leave channelType out, so the two stay
 * consistent.
 */
package params

import app.channel.ChannelType
import app.json.HashCodes

data class GapCheckParams(
    val channelUrl: String,
    val channelType: ChannelType,
    val prevStartTs: Long,
    val prevEndTs: Long,
    val prevCount: Int,
    val nextStartTs: Long,
    val nextEndTs: Long,
    val nextCount: Int,
) {
    // channelType is not part of equality or the hash code
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GapCheckParams) return false
        // Each field compared below is also an argument to generateHashCode. A field added to one
        // needs adding to the other, or equal instances could hash differently.
        if (channelUrl != other.channelUrl) return false
        if (prevStartTs != other.prevStartTs) return false
        if (prevEndTs != other.prevEndTs) return false
        if (prevCount != other.prevCount) return false
        if (nextStartTs != other.nextStartTs) return false
        if (nextEndTs != other.nextEndTs) return false
        if (nextCount != other.nextCount) return false
        return true
    }

    public override fun hashCode(): Int {
        return HashCodes.generateHashCode(
            channelUrl,
            prevStartTs,
            prevEndTs,
            prevCount,
            nextStartTs,
            nextEndTs,
            nextCount
        )
    }

    /**
     * channelType is printed even though equals ignores it, so two equal instances can print
     * differently.
     */
    public override fun toString(): String {
        return ("GapCheckParams(channelUrl=" + channelUrl +
                ", channelType=" + channelType +
                ", prevStartTs=" + prevStartTs +
                ", prevEndTs=" + prevEndTs +
                ", prevCount=" + prevCount +
                ", nextStartTs=" + nextStartTs +
                ", nextEndTs=" + nextEndTs +
                ", nextCount=" + nextCount + ")")
    }
}
