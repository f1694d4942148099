package ru.dorvoria.trails.settings

import org.bukkit.plugin.java.JavaPlugin
import ru.dorvoria.library.bukkit.settings.create
import ru.dorvoria.library.settings.Configuration
import ru.dorvoria.library.settings.configurationOptions
import ru.dorvoria.trails.plugin

object Settings {

    private val options = configurationOptions {
        // Lets a single value be read where a collection is expected.
        setCreateSingleElementCollections(true)
        // Without this serializer the bow-trails map values could not be read or written.
        serializers.add(BowTrailSerializer())
    }

    /**
     * Loaded when Settings is first used, so plugin must already be set and be a JavaPlugin, or
     * the cast throws.
     */
    private val mainConfig = Configuration.create("config.yml", MainConfig::class.java, plugin as JavaPlugin, options)

    /**
     * Read on every access, so callers see new values after reload.
     */
    val config: MainConfig
        get() = mainConfig.data()

    private val databaseConfig = Configuration.create("database.yml", DatabaseConfig::class.java, plugin as JavaPlugin, options)

    val database: DatabaseConfig
        get() = databaseConfig.data()

    fun reload() {
        mainConfig.reloadConfig()
        databaseConfig.reloadConfig()
    }

}
