/*
 * Supplies the session layer with new tokens and a product list, answers a Boolean for each new
 * session key, and receives refresh outcomes.
 */
package app.session2

import app.callback.SessionTokenRequester
import app.session.SessionKeyInfo
import app.session.SessionRefreshResult
import cache.ProductType

interface SessionHandler {

    fun fetchNewToken(sessionTokenRequester: SessionTokenRequester)

    val serviceList: List<ProductType>

    fun onRefreshSessionTaskFinished(refreshResult: SessionRefreshResult)

    fun onNewSession(sessionKeyInfo: SessionKeyInfo): Boolean

}
