// Stand-in for ParticleLib's ParticleEffect, which draws by reflecting on a live server's internals: here a particle
// is reported to the server's log.
package xyz.xenondevs.particle

import org.bukkit.Bukkit
import org.bukkit.Location

enum class ParticleEffect {
    CLOUD, FLAME, HEART;

    fun display(location: Location) = Bukkit.log("particle $name at $location")
}
