/*
 * An AppBarLayout with zero elevation and no outline provider, so it casts no shadow; the init
 * block applies this for both constructors.
 */
package io.cyvenor.tada.driver.ui.component

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

class MvlAppBarLayout : AppBarLayout{
    init{
        flatten()
    }
    private fun flatten(){
        elevation = 0f
        outlineProvider = null
    }
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs:AttributeSet) : super(context, attrs)
}
