package app.chatmain

/**
 * The SDKs that may be built on the chat client and add their user agent to its connect URL.
 */
enum class UserAgentType {
    UIKit,
    UIKitChat
}
