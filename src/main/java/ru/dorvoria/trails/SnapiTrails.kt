/*
 * Plugin entry point that stores its instance on load. On enable it registers commands and two
 * event listeners, and it loads the player database only on a lobby server.
 */
package ru.dorvoria.trails

import org.bukkit.plugin.java.JavaPlugin
import ru.dorvoria.library.bukkit.SnapiLibraryBukkit
import ru.dorvoria.library.network.ServerType
import ru.dorvoria.trails.commands.Commands
import ru.dorvoria.trails.database.BowTrailPlayerDatabase
import ru.dorvoria.trails.listeners.BowTrailListener
import ru.dorvoria.trails.listeners.PlayerListener

/**
 * Top-level value read from instance when this file's class is first used; reading it before
 * onLoad has set instance throws.
 */
val plugin = SnapiTrails.instance

class SnapiTrails : JavaPlugin() {

    companion object {
        @JvmStatic
        lateinit var instance: SnapiTrails
    }

    override fun onLoad() {
        instance = this
    }

    override fun onEnable() {
        Commands.enable()

        server.pluginManager.registerEvents(BowTrailListener(), this)
        server.pluginManager.registerEvents(PlayerListener(), this)

        // Servers of any other type skip loading the database.
        if (SnapiLibraryBukkit.instance.serverType == ServerType.LOBBY) {
            BowTrailPlayerDatabase.load()
        }
    }

}
