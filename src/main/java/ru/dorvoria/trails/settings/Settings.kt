/*
 * Keeps the two loaded configuration files in a singleton that shares one options set registering
 * BowTrailSerializer. The getters return each file's current data on every access, so reads after
 * reload() see the new values.
 */
package ru.dorvoria.trails.settings

import ru.dorvoria.library.bukkit.settings.create
import ru.dorvoria.library.settings.Configuration
import ru.dorvoria.library.settings.configurationOptions
import ru.dorvoria.trails.plugin

object Settings {

    private val options = configurationOptions {
        setCreateSingleElementCollections(true)
        serializers.add(BowTrailSerializer())
    }

    /**
     * Loaded when Settings is first used, so plugin must already be set.
     */
    private val mainConfig = Configuration.create("config.yml", MainConfig::class.java, plugin, options)

    val config: MainConfig
        get() = mainConfig.data()

    private val databaseConfig = Configuration.create("database.yml", DatabaseConfig::class.java, plugin, options)

    val database: DatabaseConfig
        get() = databaseConfig.data()

    /**
     * Rereads config.yml first and then database.yml.
     */
    fun reload() {
        mainConfig.reloadConfig()
        databaseConfig.reloadConfig()
    }

}
