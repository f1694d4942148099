/*
 * Holds one serializable particle trail with its shop fields, orders trails by priority then name,
 * and treats names differing only in case as the same trail. Trails are fetched by name from the
 * loaded settings.
 */
package ru.dorvoria.trails.api

import kotlinx.serialization.Serializable

import org.bukkit.Location

import ru.dorvoria.trails.settings.Settings

import xyz.xenondevs.particle.ParticleEffect

@Serializable
data class BowTrail(
    val type: String, val amount: Int, val name: String, val displayName: String, val head: String,
    val rarity: Rarity, val price: Int, val currencyType: CurrencyType, val priority: Int
) : Comparable<BowTrail> {

    val currency: Currency get() {
        return CurrencyFactory.getCurrency(currencyType)
    }

    fun spawn(location: Location) {
        // The type text is upper-cased to match an enum constant, so "flame" resolves to FLAME,
        // and a type with no matching constant makes valueOf throw.
        ParticleEffect.valueOf(type.uppercase()).display(location)
    }

    override fun compareTo(other: BowTrail): Int {
        // Lower priority sorts first, and trails of one priority by name, so that only the same trail compares equal.
        return if (priority != other.priority) priority - other.priority else name.compareTo(other.name, ignoreCase = true)
    }

    // Trails are identified by name, compared case-insensitively
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is BowTrail) return false
        return name.equals(other.name, ignoreCase = true)
    }

    override fun hashCode(): Int {
        // Lower-casing first keeps the hash the same for names that equals treats as equal.
        return name.lowercase().hashCode()
    }

    companion object {
        @JvmStatic
        operator fun get(name: String?): BowTrail? {
            // A null name returns null without reading the config.
            return if (name != null) Settings.config.bowTrails()[name] else null
        }
    }
}
