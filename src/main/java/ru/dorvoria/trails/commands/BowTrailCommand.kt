/*
 * Handles /bowtrail by opening the bow-trail menu for the player who runs it.
 */
package ru.dorvoria.trails.commands

import org.bukkit.entity.Player

import ru.dorvoria.library.libs.commands.BaseCommand
import ru.dorvoria.library.libs.commands.annotation.CommandAlias
import ru.dorvoria.library.libs.commands.annotation.Default
import ru.dorvoria.trails.PanelStorage

@CommandAlias("bowtrail")
class BowTrailCommand : BaseCommand() {

    @Default
    fun default(player: Player, args: Array<String>) {
        // getOrNull gives null when there is no argument, and null never equals "shop", so only a
        // first argument of "shop" in any case sets fromShop.
        val fromShop = args.getOrNull(0).equals("shop", true)
        PanelStorage.openBowTrailsMenu(player, fromShop)
    }
}
