package reconnect

//  This class acts as the flags that control/allow/refuse when reconnect will be called
data class ReconnectBypass(val lazyCallNotAllowed: Boolean,
                           val shouldCallReconnectEvent: Boolean = true,
                           val fromPublic : Boolean = false)
