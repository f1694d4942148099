/*
 * Calls CosmeticApi.createAccount with the player's name each time a player joins.
 */
package ru.dorvoria.trails.listeners

import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerJoinEvent
import ru.dorvoria.trails.api.CosmeticApi

class PlayerListener : Listener {

    @EventHandler
    fun onJoin(event: PlayerJoinEvent) {
        CosmeticApi.createAccount(event.player.name)
    }
}
