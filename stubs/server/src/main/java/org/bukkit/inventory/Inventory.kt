// Stand-in for a Bukkit inventory opened as a menu: its title, each filled slot's name and lore, and a click on a slot.
package org.bukkit.inventory

interface Inventory {
    val title: String
    val slots: Map<Int, List<String>>
    fun click(slot: Int)
}
