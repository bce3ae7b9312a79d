/*
 * Maps each MvlLevel to a badge drawable id and a label string id. Both when expressions have no
 * else branch, so every level needs its own case in each.
 */
package io.cyvenor.tada.driver.model

import com.prisania.easiway.ewsharedlibrary.Models.MvlLevel
import io.cyvenor.tada.driver.R

/**
 * With small = true the _26 variants are picked, e.g. VM.getDrawable(true) gives R.drawable.vm_26.
 */
fun MvlLevel.getDrawable(small: Boolean = false) = when (this) {
    MvlLevel.NEWVLER -> if (small) R.drawable.newvler_26 else R.drawable.newvler
    MvlLevel.VM -> if (small) R.drawable.vm_26 else R.drawable.vm
    MvlLevel.VIM -> if (small) R.drawable.vim_26 else R.drawable.vim
    MvlLevel.VVIM -> if (small) R.drawable.vvim_26 else R.drawable.vvim
    MvlLevel.ELITE -> if (small) R.drawable.elite_26 else R.drawable.elite
}

fun MvlLevel.getText() = when (this) {
    MvlLevel.NEWVLER -> R.string.label_newvler
    MvlLevel.VM -> R.string.label_vm
    MvlLevel.VIM -> R.string.label_vim
    MvlLevel.VVIM -> R.string.label_vvim
    MvlLevel.ELITE -> R.string.label_elite
}
