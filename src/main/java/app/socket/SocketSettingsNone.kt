/*
 * Provides one shared SocketSetting object with no state or members of its own.
 */
package app.socket

import connection.SocketSetting

object SocketSettingsNone : SocketSetting
