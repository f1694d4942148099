// Stand-in host: the part of a Bukkit server that loads the plug-in named in plugin.yml and lets players and the
// console act, one line each (see README); tests call start and run from code.
package host

import org.bukkit.Bukkit
import org.bukkit.entity.Arrow
import org.bukkit.entity.Player
import org.bukkit.event.entity.EntityShootBowEvent
import org.bukkit.event.player.PlayerJoinEvent
import org.bukkit.plugin.java.JavaPlugin
import ru.dorvoria.library.bukkit.utils.vaultBalances
import ru.dorvoria.snapicoin.api.CoinApi
import ru.dorvoria.snapicoin.api.CoinUser

object ConsoleHost {
    private val arrows = mutableListOf<Arrow>()

    fun start() {
        // plugin.yml is split line by line at the first colon, unlike Bukkit, which parses the
        // file as YAML, so nested or multi-line entries are not understood here.
        val description = javaClass.classLoader.getResource("plugin.yml")!!.readText().lines()
            .associate { it.substringBefore(":").trim() to it.substringAfter(":").trim() }
        val plugin = Class.forName(description["main"]).getDeclaredConstructor().newInstance() as JavaPlugin
        plugin.name = description.getValue("name")
        plugin.onLoad()
        plugin.onEnable()
    }

    fun run(line: String) {
        val words = line.trim().split(" ")
        when (words[0]) {
            "join" -> Player(words[1]).also {
                Bukkit.players[it.name] = it
                Bukkit.pluginManager.callEvent(PlayerJoinEvent(it))
            }
            "console" -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line.substringAfter(" "))
            "click" -> player(words[1]).openInventory?.click(words[2].toInt())
            "shoot" -> player(words[1]).let { shooter ->
                val arrow = Arrow(shooter.location)
                arrows += arrow
                Bukkit.pluginManager.callEvent(EntityShootBowEvent(shooter, arrow))
            }
            "tick" -> repeat(words[1].toInt()) {
                arrows.forEach { it.tick() }
                Bukkit.tasks.toList().forEach { it.tick() }
            }
            "money" -> vaultBalances[words[1]] = words[2].toInt()
            "coins" -> CoinApi.users[words[1]] = CoinUser(words[1], words[2].toInt())
            else -> Bukkit.dispatchCommand(player(words[0]), line.substringAfter("/"))
        }
    }

    private fun player(name: String) = Bukkit.getPlayerExact(name) ?: error("$name is not online")

    @JvmStatic
    fun main(args: Array<String>) {
        attempt { start() }
        generateSequence(::readLine).filter { it.isNotBlank() }.forEach { attempt { run(it) } }
    }

    /** Like a server, shows what the plug-in threw and goes on. */
    private fun attempt(action: () -> Unit) = try {
        action()
    } catch (e: Exception) {
        // Only the innermost cause is logged, as one line, unlike a Bukkit server, which logs the
        // whole stack trace.
        Bukkit.log("exception: ${generateSequence<Throwable>(e) { it.cause }.last()}")
    }
}
