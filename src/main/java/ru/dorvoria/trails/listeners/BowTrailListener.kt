/*
 * Draws a trail behind arrows shot by players who have an active bow trail. For each qualifying
 * arrow it starts a repeating task that spawns the trail at the arrow's position until the arrow
 * lands or dies.
 */
package ru.dorvoria.trails.listeners

import org.bukkit.entity.Arrow
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntityShootBowEvent
import org.bukkit.scheduler.BukkitRunnable
import ru.dorvoria.trails.cache.BowTrailPlayerCache
import ru.dorvoria.trails.plugin

class BowTrailListener : Listener {

    @EventHandler(ignoreCancelled = true)
    fun onArrowShoot(event: EntityShootBowEvent) {
        if (event.entity !is Player || event.projectile !is Arrow) {
            return
        }

        val projectile = event.projectile
        // An arrow that is already dead or grounded when shot would never get a trail, so no task
        // is started.
        if (projectile.isDead || projectile.isOnGround) {
            return
        }

        val player = event.entity as Player
        // Players with no cache entry, or with no active trail, get no task.
        val bowTrailPlayer = BowTrailPlayerCache[player.name] ?: return
        val active = bowTrailPlayer.active ?: return

        // Spawns the trail every tick until the arrow lands or disappears
        object : BukkitRunnable() {

            override fun run() {
                if (projectile.isDead  || projectile.isOnGround) {
                    cancel()
                    return
                }

                active.spawn(projectile.location)
            }
        }.runTaskTimer(plugin, 0, 0)
    }
}
