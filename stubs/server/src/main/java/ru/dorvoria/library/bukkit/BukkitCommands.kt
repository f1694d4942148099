// Stand-in for the maker's library: registers a plug-in's commands with the server.
package ru.dorvoria.library.bukkit

import org.bukkit.plugin.java.JavaPlugin
import ru.dorvoria.library.libs.commands.BaseCommand
import ru.dorvoria.library.libs.commands.annotation.CommandAlias
import ru.dorvoria.library.libs.commands.annotation.Default

abstract class BukkitCommands(private val plugin: JavaPlugin, private val commands: Array<out BaseCommand>) {
    abstract fun registerCommandCompletions()

    abstract fun registerCommandReplacements()

    /** Each command's alias runs its @Default method with the sender and the arguments. */
    fun enable() {
        registerCommandCompletions()
        registerCommandReplacements()
        for (command in commands) {
            val handler = command.javaClass.methods.first { it.isAnnotationPresent(Default::class.java) }
            plugin.server.commands[command.javaClass.getAnnotation(CommandAlias::class.java).value] = { sender, args ->
                if (handler.parameterTypes[0].isInstance(sender)) {
                    handler.invoke(command, sender, args)
                } else {
                    sender.sendMessage("This command is for players only")
                }
            }
        }
    }
}
