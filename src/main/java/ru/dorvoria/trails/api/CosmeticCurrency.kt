/*
 * Reports the number of owned trails as a Currency balance.
 */
package ru.dorvoria.trails.api

import ru.dorvoria.trails.cache.BowTrailPlayerCache

data object CosmeticCurrency : Currency {
    override fun current(name: String): Int {
        // A null cache entry counts as 0; a player owning 3 trails passes has(name, 3).
        return BowTrailPlayerCache.get(name)?.trails?.size
            ?: 0
    }

    override fun take(name: String, amount: Int) {}

    override fun has(name: String, amount: Int): Boolean {
        return current(name) >= amount
    }

    override fun symbol(): String {
        return ""
    }
}
