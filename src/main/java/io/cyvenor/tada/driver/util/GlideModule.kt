package io.cyvenor.tada.driver.util

import com.bumptech.glide.module.AppGlideModule

/**
 * Empty GlideModule that represents App Glide Manager
 * */
class GlideModule : AppGlideModule()
