package ru.dorvoria.trails.api

import kotlinx.serialization.Serializable
import ru.dorvoria.trails.cache.BowTrailPlayerCache
import ru.dorvoria.trails.database.BowTrailPlayerDatabase

@Serializable
data class BowTrailPlayer(
    val name: String,
    private var active: BowTrail?,
    val trails: MutableSet<BowTrail>
) {
    fun getActive() = active

    fun setActive(active: BowTrail?) {
        this.active = active
        update()
    }

    /**
     * Saves to the database first, then refreshes the cache, so setActive and addTrail persist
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
