// Stand-in for Bukkit's entities: a player shows what it receives through the server's log; an arrow flies three
// ticks, a block further each, then lands.
package org.bukkit.entity

import org.bukkit.Bukkit
import org.bukkit.CommandSender
import org.bukkit.Location
import org.bukkit.inventory.Inventory

open class Entity(var location: Location) {
    var isDead = false
    /**
     * Fixed true here; Bukkit reports whether the entity is on the ground.
     */
    open val isOnGround
        get() = true
}

class Player(override val name: String) : Entity(Location(0.0, 64.0, 0.0)), CommandSender {
    var openInventory: Inventory? = null

    override fun sendMessage(message: String) = Bukkit.log("[$name] message: $message")

    /**
     * Ignores the fade and stay times, which Bukkit applies.
     */
    fun sendTitle(title: String, subtitle: String, fadeIn: Int, stay: Int, fadeOut: Int) =
        Bukkit.log("[$name] title: $title / $subtitle")

    fun playSound(location: Location, sound: String, volume: Float, pitch: Float) =
        Bukkit.log("[$name] sound: $sound $volume $pitch")

    fun openInventory(inventory: Inventory) {
        openInventory = inventory
        Bukkit.log("[$name] menu: ${inventory.title}")
        inventory.slots.forEach { (slot, lines) -> Bukkit.log("  $slot: ${lines.joinToString(" | ")}") }
    }

    fun closeInventory() {
        openInventory = null
        Bukkit.log("[$name] menu closed")
    }
}

class Arrow(location: Location) : Entity(location) {
    private var flown = 0
    override val isOnGround
        get() = flown > 3

    fun tick() {
        if (!isOnGround) {
            flown++
            location = location.copy(z = location.z + 1)
        }
    }
}
