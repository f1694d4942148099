// Stand-in for Bukkit's scheduler: a task that the server runs on its ticks until it is cancelled.
package org.bukkit.scheduler

import org.bukkit.Bukkit
import org.bukkit.plugin.java.JavaPlugin

abstract class BukkitRunnable : Runnable {
    private var period = 1L
    private var wait = 0L

    /** A period below 1 runs every tick, as on a real server. */
    fun runTaskTimer(plugin: JavaPlugin, delay: Long, period: Long) {
        this.period = maxOf(period, 1)
        wait = delay
        Bukkit.tasks += this
    }

    fun cancel() {
        Bukkit.tasks -= this
    }

    /** One server tick: runs once its delay, then its period, has passed. */
    fun tick() {
        if (--wait <= 0) {
            wait = period
            run()
        }
    }
}
