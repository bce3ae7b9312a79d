/*
 * Turns the filter settings of a group channel list query into SQL conditions on a SQLite query
 * builder. Each active setting appends one condition to the WHERE clause, and settings left at
 * their defaults add nothing. Every condition starts with " AND ", so the builder must already
 * hold a WHERE condition before this runs. The builder is changed in place and then returned.
 */
package app.broadcast

import channel.cache.SqliteDao
import app.channel.ChannelFilter
import com.sendbird.android.exception.SendbirdException
import app.user.MemberState
import net.zetetic.database.sqlcipher.SQLiteQueryBuilder
import app.channel.query.GroupChannelListQuery
import app.channel.query.MyMemberStateFilter
import app.channel.query.PublicChannelFilter
import app.errors.ErrorCodes

fun GroupChannelListQuery.applyFilters(builder: net.zetetic.database.sqlcipher.SQLiteQueryBuilder): net.zetetic.database.sqlcipher.SQLiteQueryBuilder {
    // When empty channels are excluded, only rows flagged as having a last message remain.
    if (!includeEmpty){
        builder.appendWhere(" AND ")
        builder.appendWhere("has_last_message = 1");
    }

    if (!includeFrozen) {
        builder.appendWhere(" AND ")
        builder.appendWhere("is_frozen = 0");
    }
    if (includeChatNotification) {
        // chat notification channels add no condition here
    }
    // Only these four values add a condition; any other value falls to else and leaves channel
    // kinds unrestricted.
    when (superChannelFilter) {
        ChannelFilter.SUPER_CHANNEL_ONLY -> {
            builder.appendWhere(" AND ")
            builder.appendWhere("is_super = 1");        }


        ChannelFilter.BROADCAST_CHANNEL_ONLY -> {
            builder.appendWhere(" AND ")
            builder.appendWhere("is_broadcast = 1");        }


        ChannelFilter.EXCLUSIVE_CHANNEL_ONLY -> {
            builder.appendWhere(" AND ")
            builder.appendWhere("is_exclusive = 1");        }


        ChannelFilter.NONSUPER_CHANNEL_ONLY -> {
            builder.appendWhere(" AND ")
            builder.appendWhere("is_super = 0");        }

        else -> {}
    }
    // Any value other than PUBLIC or PRIVATE adds no condition on is_public.
    when (publicChannelFilter) {
        PublicChannelFilter.PUBLIC -> {
            builder.appendWhere(" AND ")
            builder.appendWhere("is_public = 1");        }


        PublicChannelFilter.PRIVATE -> {
            builder.appendWhere(" AND ")
            builder.appendWhere("is_public = 0");        }

        else -> {}
    }
    // An empty URL list is skipped, so it means no filter rather than matching no channels.
    if (channelUrlsFilter != null && !channelUrlsFilter!!.isEmpty()) {
        builder.appendWhere(" AND ")
        builder.appendWhere(
            "channel_url" +
                    " IN " +
                    SqliteDao.toQueryString(channelUrlsFilter!!)
        )
    }
    // GLOB with a trailing star is a case-sensitive prefix match; for example "sales" becomes
    // custom_type GLOB 'sales*', with the value quoted by appendWhereEscapeString.
    if (customTypeStartsWithFilter != null && customTypeStartsWithFilter!!.length > 0) {
        builder.appendWhere(" AND ")
        builder.appendWhere("custom_type GLOB ")
        builder.appendWhereEscapeString(customTypeStartsWithFilter + "*");
    }

    if (createdBefore != null) {
        val createdBeforeMillis = createdBefore!!.toLong()
        // createdBefore must be strictly later than createdAfter. For example, before=1000 with
        // after=1000 throws with an invalid-parameter code, and no created_at condition is
        // appended.
        if (createdAfter != null && createdBeforeMillis <= createdAfter!!
                .toLong()
        ) {
            throw SendbirdException("Invalid value: created_before is less than or equal to created_after.",
                ErrorCodes.ERR_INVALID_PARAMETER_VALUE)
        }
        builder.appendWhere(" AND ")
        builder.appendWhere("created_at <= " + createdBeforeMillis)
    }
    // Both bounds are inclusive, so before=2000 and after=1000 keep rows created from 1000 through
    // 2000.
    if (createdAfter != null) {
        val createdAfterMillis = createdAfter!!.toLong()
        builder.appendWhere(" AND ")
        builder.appendWhere("created_at >= " + createdAfterMillis)
    }
    // Matches custom_type exactly against any value in the list; an empty list adds no condition.
    if (customTypesFilter != null && !customTypesFilter!!.isEmpty()) {
        builder.appendWhere(" AND ")
        builder.appendWhere(
            "custom_type"
                    + " IS NOT NULL AND "
                    + "custom_type"
                    + " IN "
                    + SqliteDao.toQueryString(customTypesFilter!!)
        )
    }

    // Wrapping the value in % makes a substring match; for example "team" becomes channel_name
    // LIKE '%team%'.
    if (channelNameContainsFilter != null) {
        builder.appendWhere(" AND ")
        builder.appendWhere("channel_name LIKE ")
        builder.appendWhereEscapeString("%" + channelNameContainsFilter + "%")
    }

    // All three invited variants compare against the same INVITED member state, so the friend
    // distinction is not applied in this query.
    when (myMemberStateFilter) {

            MyMemberStateFilter.JOINED -> {
                builder.appendWhere(" AND ")
                builder.appendWhere("member_state = ")
                builder.appendWhereEscapeString(MemberState.JOINED.value);
            }

            MyMemberStateFilter.INVITED_BY_NON_FRIEND -> {
                builder.appendWhere(" AND ")
                builder.appendWhere("member_state = ")
                builder.appendWhereEscapeString(MemberState.INVITED.value);
            }

            MyMemberStateFilter.INVITED_BY_FRIEND -> {
                builder.appendWhere(" AND ")
                builder.appendWhere("member_state = ")
                builder.appendWhereEscapeString(MemberState.INVITED.value);
            }

            MyMemberStateFilter.INVITED -> {
                builder.appendWhere(" AND ")
                builder.appendWhere("member_state = ")
                builder.appendWhereEscapeString(MemberState.INVITED.value);
            }

            else -> {}
    }

        return builder
}
