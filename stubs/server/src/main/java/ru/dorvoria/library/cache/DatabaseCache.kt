// Stand-in for the maker's library: a cache in front of the database, keyed by the lowercased name, its values kept
// encoded in memory under KEY_REDIS in place of the network's Redis.
package ru.dorvoria.library.cache

abstract class DatabaseCache<T : Any> {
    abstract val KEY_REDIS: String

    abstract fun encode(value: T): String

    abstract fun decode(value: String): T

    abstract fun valueFromDatabase(key: String): T?

    abstract fun key(value: T): String

    private val values
        get() = redis.getOrPut(KEY_REDIS) { mutableMapOf() }

    /** On a miss the value is loaded from the database and kept. */
    operator fun get(name: String): T? = values[name.lowercase()]?.let(::decode) ?: update(name)

    fun update(value: T) {
        values[key(value)] = encode(value)
    }

    fun update(name: String): T? = valueFromDatabase(name.lowercase())?.also(::update)

    companion object {
        private val redis = mutableMapOf<String, MutableMap<String, String>>()
    }
}
