// Stand-in for the maker's library: a YAML settings file in the plug-in's data folder, written with the defaults
// when missing.
package ru.dorvoria.library.bukkit.settings

import org.bukkit.plugin.java.JavaPlugin
import ru.dorvoria.library.libs.dazzleconf.ConfigurationOptions
import ru.dorvoria.library.libs.dazzleconf.ext.snakeyaml.SnakeYamlConfigurationFactory
import ru.dorvoria.library.libs.dazzleconf.helper.ConfigurationHelper
import ru.dorvoria.library.settings.Configuration

fun <T> Configuration.Companion.create(fileName: String, configClass: Class<T>, plugin: JavaPlugin, options: ConfigurationOptions) =
    Configuration(ConfigurationHelper(plugin.dataFolder.toPath(), fileName, SnakeYamlConfigurationFactory.create(configClass, options)))
