/*
 * Gives DatabaseCache its Redis key, JSON encoding for BowTrailPlayer records, a database loader
 * and a per-record key.
 */
package ru.dorvoria.trails.cache

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import ru.dorvoria.library.cache.DatabaseCache
import ru.dorvoria.trails.api.BowTrailPlayer
import ru.dorvoria.trails.database.BowTrailPlayerDatabase

object BowTrailPlayerCache : DatabaseCache<BowTrailPlayer>() {

    override val KEY_REDIS: String = "cosmetic-bow-trails"

    override fun decode(value: String): BowTrailPlayer = Json.decodeFromString(value)

    override fun encode(value: BowTrailPlayer): String = Json.encodeToString(value)

    override fun valueFromDatabase(key: String): BowTrailPlayer? = BowTrailPlayerDatabase.get(key)

    /**
     * Lowercasing gives "Steve" and "steve" the same cache key.
     */
    override fun key(value: BowTrailPlayer): String = value.name.lowercase()
}
