/*
 * Maps car colours to string resource ids for display and parses colour names back into constants
 * without regard to case.
 */
package com.prisania.easiway.ewsharedlibrary.Models

import com.prisania.easiway.ewsharedlibrary.R
import java.util.Locale

enum class CarColor(val res: Int) {
    BLACK(R.string.black),
    WHITE(R.string.white),
    SILVER(R.string.silver),
    GREY(R.string.grey),
    BLUE(R.string.blue),
    RED(R.string.red),
    GREEN(R.string.green),
    ORANGE(R.string.orange),
    PINK(R.string.pink),
    PURPLE(R.string.purple),
    YELLOW(R.string.yellow),
    BRONZE(R.string.bronze),
    BROWN(R.string.brown),
    GOLD(R.string.gold)
    ;

    companion object {
        /**
         * Built once from each constant's name, so keys are upper-case names such as BLACK.
         */
        private val map = CarColor.values().associateBy(CarColor::name)
        /**
         * Upper-casing with Locale.ROOT keeps the key the same on any device locale; "black" gives
         * BLACK, while null or an unknown name gives null.
         */
        fun fromName(name: String?) = map[name?.uppercase(Locale.ROOT)]
    }
}
