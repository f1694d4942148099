// Stand-in for XSeries, which the maker's library ships: the real one needs a live server's Material and Sound.
package ru.dorvoria.library.libs.xseries

import org.bukkit.entity.Player
import java.util.Optional

enum class XMaterial { AIR, ARROW, BARRIER }

enum class XSound {
    ENTITY_EXPERIENCE_ORB_PICKUP, ENTITY_ITEM_BREAK, ENTITY_PLAYER_LEVELUP;

    fun play(player: Player, volume: Float, pitch: Float) = player.playSound(player.location, name, volume, pitch)

    companion object {
        fun matchXSound(name: String): Optional<XSound> = Optional.ofNullable(entries.find { it.name == name.uppercase() })
    }
}
