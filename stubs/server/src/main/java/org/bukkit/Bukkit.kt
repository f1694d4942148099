// Stand-in for the Bukkit server API, which no registry serves: the one server of this process, with only what the
// plug-in and the other stand-ins call. host.ConsoleHost drives it.
package org.bukkit

import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.scheduler.BukkitRunnable

data class Location(val x: Double, val y: Double, val z: Double) {
    override fun toString() = "$x, $y, $z"
}

interface CommandSender {
    val name: String
    fun sendMessage(message: String)
}

class PluginManager {
    private val listeners = mutableListOf<Listener>()

    fun registerEvents(listener: Listener, plugin: Any) {
        listeners += listener
    }

    /** Hands the event to each registered method marked @EventHandler that takes its type. */
    fun callEvent(event: Any) = listeners.forEach { listener ->
        listener.javaClass.methods
            .filter { it.isAnnotationPresent(EventHandler::class.java) && it.parameterTypes[0].isInstance(event) }
            .forEach { it.invoke(listener, event) }
    }
}

object Bukkit {
    /** What a person on the server would see, colour codes stripped; the host prints it and tests read it. */
    val output = mutableListOf<String>()
    val players = mutableMapOf<String, Player>()
    val commands = mutableMapOf<String, (CommandSender, Array<String>) -> Unit>()
    val tasks = mutableListOf<BukkitRunnable>()
    val pluginManager = PluginManager()

    private val console = object : CommandSender {
        override val name = "CONSOLE"
        override fun sendMessage(message: String) = log("[CONSOLE] $message")
    }

    fun log(line: String) {
        val text = line.replace(Regex("§."), "")
        output += text
        println(text)
    }

    fun getPlayerExact(name: String): Player? = players[name]

    fun getConsoleSender(): CommandSender = console

    fun dispatchCommand(sender: CommandSender, commandLine: String): Boolean {
        val words = commandLine.split(" ")
        val command = commands[words[0].lowercase()]
        if (command == null) {
            log("Unknown command from ${sender.name}: /$commandLine")
            return false
        }
        command(sender, words.drop(1).toTypedArray())
        return true
    }
}
