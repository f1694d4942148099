// Stand-in for the maker's library: a YAML settings file in the plug-in's data folder, written with the defaults
// when missing.
package ru.dorvoria.library.bukkit.settings

import org.bukkit.plugin.java.JavaPlugin
import ru.dorvoria.library.libs.dazzleconf.ConfigurationOptions
import ru.dorvoria.library.libs.dazzleconf.ext.snakeyaml.SnakeYamlConfigurationFactory
import ru.dorvoria.library.settings.Configuration
import java.io.File

fun <T> Configuration.Companion.create(fileName: String, configClass: Class<T>, plugin: JavaPlugin, options: ConfigurationOptions): Configuration<T> {
    val factory = SnakeYamlConfigurationFactory.create(configClass, options)
    val file = File(plugin.dataFolder, fileName)
    return Configuration {
        if (!file.exists()) {
            file.parentFile.mkdirs()
            file.outputStream().use { factory.write(factory.loadDefaults(), it) }
        }
        file.inputStream().use(factory::load)
    }
}
