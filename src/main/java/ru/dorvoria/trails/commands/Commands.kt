/*
 * Registers BowTrailCommand with the plugin and adds no completions or replacements.
 */
package ru.dorvoria.trails.commands

import ru.dorvoria.library.bukkit.BukkitCommands
import ru.dorvoria.trails.plugin

object Commands : BukkitCommands(plugin, arrayOf(BowTrailCommand())) {

    override fun registerCommandCompletions() {}

    override fun registerCommandReplacements() {}
}
