// Stand-in for the maker's library: a menu item; head is the player head's base64 texture.
package ru.dorvoria.library.bukkit.panel

class Item(val name: String, val lore: List<String>, val head: String, val onClick: () -> Unit)
