// Stand-in for Bukkit's plug-in base class: the host names it from plugin.yml, then calls onLoad and onEnable.
package org.bukkit.plugin.java

import org.bukkit.Bukkit
import java.io.File

abstract class JavaPlugin {
    lateinit var name: String
    val server
        get() = Bukkit
    val dataFolder
        get() = File("plugins", name)

    open fun onLoad() {}

    open fun onEnable() {}
}
