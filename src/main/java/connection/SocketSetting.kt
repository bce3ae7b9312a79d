package connection

import app.protocol.Command

/**
 * A change of the app's foreground or network state that the chat client's connection hears.
 */
interface SocketSetting : Command
