/*
 * Holds the ordering, filters and page size for a member list query; by default members are sorted
 * by nickname, no filter narrows the result, and 20 are requested.
 */
package params

import app.channel.query.MemberStateFilter
import app.query.MemberListQuery
import app.query.MutedMemberFilter
import app.query.OperatorFilter

data class MemberListQueryParams @JvmOverloads constructor(
    var order: MemberListQuery.MemberOrder = MemberListQuery.MemberOrder.MEMBER_NICKNAME_ALPHABETICAL,
    var operatorFilter: OperatorFilter = OperatorFilter.ALL,
    var mutedMemberFilter: MutedMemberFilter = MutedMemberFilter.ALL,
    var memberStateFilter: MemberStateFilter = MemberStateFilter.ALL,
    var nicknameStartsWithFilter: String? = null,
    var limit: Int = 20,
)
