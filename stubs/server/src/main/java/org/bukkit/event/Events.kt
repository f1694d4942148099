// Stand-in for Bukkit's event API: listeners and the mark of their handler methods.
package org.bukkit.event

annotation class EventHandler(val ignoreCancelled: Boolean = false)

interface Listener
