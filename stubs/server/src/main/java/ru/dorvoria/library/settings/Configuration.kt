// Stand-in for the maker's library: a settings file read through dazzleconf, read again on reloadConfig.
package ru.dorvoria.library.settings

import ru.dorvoria.library.libs.dazzleconf.ConfigurationOptions
import ru.dorvoria.library.libs.dazzleconf.helper.ConfigurationHelper
import ru.dorvoria.library.libs.dazzleconf.serialiser.ValueSerialiser

class Configuration<T>(private val helper: ConfigurationHelper<T>) {
    private var data = helper.reloadConfigData()

    fun data() = data

    fun reloadConfig() {
        data = helper.reloadConfigData()
    }

    companion object
}

class OptionsBuilder : ConfigurationOptions.Builder() {
    val serializers = mutableListOf<ValueSerialiser<*>>()
}

fun configurationOptions(block: OptionsBuilder.() -> Unit): ConfigurationOptions =
    OptionsBuilder().apply(block).run { addSerialisers(serializers).build() }
