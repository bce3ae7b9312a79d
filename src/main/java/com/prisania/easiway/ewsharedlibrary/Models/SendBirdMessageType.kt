/*
 * Lists chat message kinds, looked up by exact constant name; fromName returns null for a null or
 * unknown name.
 */
package com.prisania.easiway.ewsharedlibrary.Models

enum class SendBirdMessageType {
    MESG,
    FILE,
    ADMM;
    companion object {
        private val map = values().associateBy(SendBirdMessageType::name)
        fun fromName(name: String?) = map[name]
    }
}
