/*
 * Converts BowTrail values to and from the flat key-value maps used by the dazzleconf
 * configuration library. Both directions use the companion's key constants, which keeps reading
 * and writing in step. Enums are written by constant name and read back with valueOf, so a written
 * trail loads again unchanged.
 */
package ru.dorvoria.trails.settings

import ru.dorvoria.library.libs.dazzleconf.serialiser.Decomposer
import ru.dorvoria.library.libs.dazzleconf.serialiser.FlexibleType
import ru.dorvoria.library.libs.dazzleconf.serialiser.ValueSerialiser
import ru.dorvoria.trails.api.BowTrail
import ru.dorvoria.trails.api.CurrencyType
import ru.dorvoria.trails.api.Rarity

class BowTrailSerializer : ValueSerialiser<BowTrail> {

    override fun getTargetClass(): Class<BowTrail> = BowTrail::class.java

    /**
     * Each of the nine keys is required, and a missing one throws IllegalStateException naming the
     * field. Rarity and currency must match an enum constant name exactly, for example "EPIC",
     * because valueOf throws IllegalArgumentException on anything else.
     */
    override fun deserialise(flexibleType: FlexibleType): BowTrail {
        // Every key is turned into a string so the lookups below can use the constants.
        val map = flexibleType.map.mapKeys { it.key.string }

        return BowTrail(
            type = map[TYPE]?.string ?: throw IllegalStateException("Can't determine type of bow trail"),
            amount = map[AMOUNT]?.integer ?: throw IllegalStateException("Can't determine amount of bow trail"),
            name = map[NAME]?.string ?: throw IllegalStateException("Can't determine name of bow trail"),
            displayName = map[DISPLAY_NAME]?.string ?: throw IllegalStateException("Can't determine display name of bow trail"),
            head = map[HEAD]?.string ?: throw IllegalStateException("Can't determine head of bow trail"),
            rarity = map[RARITY]?.string?.let { Rarity.valueOf(it) } ?: throw IllegalStateException("Can't determine rarity of bow trail"),
            price = map[PRICE]?.integer ?: throw IllegalStateException("Can't determine price of bow trail"),
            currencyType = map[CURRENCY]?.string?.let { CurrencyType.valueOf(it) } ?: throw IllegalStateException("Can't determine currency of bow trail"),
            priority = map[PRIORITY]?.integer ?: throw IllegalStateException("Can't determine priority of bow trail")
        )
    }

    /**
     * Writes the same nine keys that deserialise reads. Enums become their names, so Rarity.EPIC
     * is stored as "EPIC" and CurrencyType.VAULT as "VAULT".
     */
    override fun serialise(trail: BowTrail, decomposer: Decomposer): Map<String, Any> = buildMap {
        put(TYPE, trail.type)
        put(AMOUNT, trail.amount)
        put(NAME, trail.name)
        put(DISPLAY_NAME, trail.displayName)
        put(HEAD, trail.head)
        put(RARITY, trail.rarity.name)
        put(PRICE, trail.price)
        put(CURRENCY, trail.currencyType.name)
        put(PRIORITY, trail.priority)
    }

    /**
     * These are the key names as they appear in the file. Renaming one changes the file format for
     * both reading and writing.
     */
    companion object  {
        private const val TYPE = "type"
        private const val AMOUNT = "amount"
        private const val NAME = "name"
        private const val DISPLAY_NAME = "display_name"
        private const val HEAD = "head"
        private const val RARITY = "rarity"
        private const val PRICE = "price"
        private const val CURRENCY = "currency"
        private const val PRIORITY = "priority"
    }
}
