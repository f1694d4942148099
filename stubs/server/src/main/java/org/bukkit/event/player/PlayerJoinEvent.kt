// Stand-in for Bukkit's event: a player joins the server.
package org.bukkit.event.player

import org.bukkit.entity.Player

class PlayerJoinEvent(val player: Player)
