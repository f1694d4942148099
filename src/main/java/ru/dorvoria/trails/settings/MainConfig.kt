/*
 * Describes config.yml: a map of bow trails keyed by id, whose values are read through
 * BowTrailSerializer, and a sounds subsection. The default trail map is taken from the static
 * method named in DefaultObject.
 */
package ru.dorvoria.trails.settings

import ru.dorvoria.library.libs.dazzleconf.annote.ConfDefault.DefaultObject
import ru.dorvoria.library.libs.dazzleconf.annote.ConfDefault.DefaultString
import ru.dorvoria.library.libs.dazzleconf.annote.ConfKey
import ru.dorvoria.library.libs.dazzleconf.annote.SubSection
import ru.dorvoria.trails.api.BowTrail
import ru.dorvoria.trails.api.CurrencyType
import ru.dorvoria.trails.api.Rarity

interface MainConfig {

    /**
     * Stored under the hyphenated key bow-trails rather than the method name.
     */
    @DefaultObject("defaultBowTrails")
    @ConfKey("bow-trails")
    fun bowTrails(): Map<String, BowTrail>

    @SubSection
    fun sounds(): Sounds

    /**
     * Each sound is kept as one string of three colon-separated parts, for example
     * "ENTITY_EXPERIENCE_ORB_PICKUP:1:1". Nothing here splits or checks it.
     */
    interface Sounds {

        @ConfKey("already-choose")
        @DefaultString("ENTITY_ITEM_BREAK:1:0")
        fun alreadyChoose(): String

        @DefaultString("ENTITY_EXPERIENCE_ORB_PICKUP:1:1")
        fun select(): String

        @ConfKey("dont-have-enough")
        @DefaultString("ENTITY_ITEM_BREAK:1:0")
        fun dontHaveEnough(): String
    }

    companion object {

        /**
         * JvmStatic exposes this as a static method, so DefaultObject can find it by its name. The
         * map key "flame" matches the trail's type and name fields.
         */
        @JvmStatic
        fun defaultBowTrails(): Map<String, BowTrail> = mapOf(
            "flame" to BowTrail(
                type = "flame",
                amount = 3,
                name = "flame",
                displayName = "§aЧастички огня",
                head = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMjE3MDg1NzRlN2U5YTZhNzZjOWFhODIxNDc5N2IxYWMzODk1MDY4OWVmOWNkZGExOGQ1MDM2MjM5OGI2MTAxZCJ9fX0=",
                rarity = Rarity.EPIC,
                price = 50_000,
                currencyType = CurrencyType.VAULT,
                priority = 0
            )
        )
    }
}
