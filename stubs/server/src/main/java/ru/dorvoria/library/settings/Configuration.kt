// Stand-in for the maker's library: settings read through dazzleconf, read again on reloadConfig.
package ru.dorvoria.library.settings

import ru.dorvoria.library.libs.dazzleconf.ConfigurationOptions
import ru.dorvoria.library.libs.dazzleconf.serialiser.ValueSerialiser

class Configuration<T>(private val load: () -> T) {
    private var data = load()

    fun data() = data

    fun reloadConfig() {
        data = load()
    }

    companion object
}

class OptionsBuilder : ConfigurationOptions.Builder() {
    val serializers = mutableListOf<ValueSerialiser<*>>()
}

fun configurationOptions(block: OptionsBuilder.() -> Unit): ConfigurationOptions =
    OptionsBuilder().apply(block).run { addSerialisers(serializers).build() }
