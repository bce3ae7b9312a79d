/*
 * Membership levels keyed by integer; fromInt maps 20 to VIM and unlisted values such as 15 to
 * null.
 */
package com.prisania.easiway.ewsharedlibrary.Models

enum class MvlLevel(val value: Int){
    NEWVLER(0),
    VM(10),
    VIM(20),
    VVIM(30),
    ELITE(40);

    companion object {
        private val map: Map<Int, MvlLevel> = values().associateBy { it.value }

        fun fromInt(value: Int) = map[value]
    }
}
