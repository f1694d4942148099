/*
 * Looks up and creates trail accounts by player name via BowTrailPlayerCache.
 */
package ru.dorvoria.trails.api

import ru.dorvoria.trails.cache.BowTrailPlayerCache
import ru.dorvoria.trails.database.BowTrailPlayerDatabase

object CosmeticApi {
    fun createAccount(name: String): BowTrailPlayer? {
        val user = getAccount(name)
        if (user != null) {
            return user
        }
        // Reached only on a cache miss: creates the database row, then returns the cache's
        // update(name) result.
        BowTrailPlayerDatabase.create(name)
        return BowTrailPlayerCache.update(name)
    }

    fun hasAccount(name: String): Boolean {
        return BowTrailPlayerCache.get(name) != null
    }

    fun getAccount(name: String): BowTrailPlayer? {
        return BowTrailPlayerCache.get(name)
    }
}
