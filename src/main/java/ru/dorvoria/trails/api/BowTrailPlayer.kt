package ru.dorvoria.trails.api

import kotlinx.serialization.Serializable
import ru.dorvoria.trails.cache.BowTrailPlayerCache
import ru.dorvoria.trails.database.BowTrailPlayerDatabase

@Serializable
data class BowTrailPlayer(
    val name: String,
    private var activeTrail: BowTrail?,
    val trails: MutableSet<BowTrail>
) {
    var active: BowTrail?
        get() = activeTrail
        set(active) {
            this.activeTrail = active
            update()
        }

    /**
     * Saves to the database first, then refreshes the cache, so setting active and addTrail persist
     * every change at once.
     */
    fun update() {
        BowTrailPlayerDatabase.update(this)
        BowTrailPlayerCache.update(this)
    }

    fun addTrail(trail: BowTrail) {
        trails.add(trail)
        update()
    }
}
