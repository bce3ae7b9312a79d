package app.migration

import j2.h_2

interface PostMigrationListener {
    /**
     * Defaults to doing nothing, so implementers override it only when needed.
     */
    fun onPostMigrate(db: h_2) {}
}
