/*
 * Plays a sound described by a colon-separated string to the player.
 */
package ru.dorvoria.trails

import org.bukkit.entity.Player
import ru.dorvoria.library.libs.xseries.XSound
import kotlin.jvm.optionals.getOrNull

// Expects "SOUND:volume:pitch"; anything else is ignored
fun Player.playSound(string: String) {
    val soundFull = string.split(":")

    if (soundFull.size != 3) {
        return
    }

    val sound = XSound.matchXSound(soundFull[0]).getOrNull() ?: return
    // A non-numeric volume or pitch makes toFloat throw.
    sound.play(this, soundFull[1].toFloat(), soundFull[2].toFloat())
}
