/*
 * Builds a chest menu with one generated item per configured bow trail and opens it for the given
 * player. Each item's lore and click action depend on the player's CosmeticApi account, in four
 * cases: the trail is active, already bought, affordable, or not affordable. Clicks either switch
 * the account's active trail and re-render the menu, or buy the trail through its own currency and
 * close the menu. Fixed slots add a button that clears the active trail and an optional button
 * that returns to a shop menu.
 */
package ru.dorvoria.trails

import org.bukkit.Bukkit
import org.bukkit.entity.Player
import ru.dorvoria.library.bukkit.panel.Item
import ru.dorvoria.library.bukkit.panel.dsl.generatorPanel
import ru.dorvoria.library.libs.xseries.XMaterial
import ru.dorvoria.library.utils.message
import ru.dorvoria.library.utils.translateAlternateColorCodes
import ru.dorvoria.trails.api.BowTrail
import ru.dorvoria.trails.api.CosmeticApi
import ru.dorvoria.trails.api.CosmeticCurrency
import ru.dorvoria.trails.settings.Settings

object PanelStorage {

    /**
     * shopBack only decides whether the 'B' back-to-shop button is shown.
     */
    fun openBowTrailsMenu(player: Player, shopBack: Boolean = false) {
        generatorPanel(player) {
            setTitle("Меню следов от лука")

            // Six rows of nine slots; '#' cells become air, and 'R' and 'B' receive the buttons
            // defined under items below.
            layout {
                -"#########"
                -"#       #"
                -"#       #"
                -"#       #"
                -"#########"
                -"##R#B#S##"
            }

            // Passing through a sorted set keeps only one of any trails whose comparison returns
            // zero.
            generatorSource {
                // Sorting uses BowTrail's own ordering: by priority, then by name.
                Settings.config.bowTrails().values.toSortedSet().toList()
            }

            setGeneratorOutput { trail: BowTrail ->
                val bowTrailPlayer = CosmeticApi.getAccount(player.name)
                val activeTrail = bowTrailPlayer?.active
                val boughtTrails = bowTrailPlayer?.trails?.toList() ?: listOf()

                // With CosmeticCurrency the price is a count of trails, and a price of one less
                // than the number of configured trails gets a special label. For example, with 10
                // trails a price of 9 shows the fixed label, while a price of 3 shows "3" plus a
                // word. Any other currency shows the number followed by the currency symbol.
                val price = buildString {
                    if (trail.currency == CosmeticCurrency) {
                        if (Settings.config.bowTrails().size - 1 == trail.price) {
                            append("Все следы")
                        } else {
                            append("${trail.price} следов")
                        }
                    } else {
                        append(trail.price)
                        append(trail.currency.symbol())
                    }
                }

                // Active is tested before bought, so an active trail that is also in the bought
                // list shows the already-selected item.
                if (activeTrail == trail) {
                    Item(
                        name = trail.displayName,
                        lore = listOf(
                            "",
                            "&fРедкость: ${trail.rarity.displayName}",
                            "&fЦена: &a$price",
                            "",
                            "&cУ вас уже стоит этот след!"
                        ),
                        head = trail.head,
                        onClick = { player.playSound(Settings.config.sounds().alreadyChoose()) }
                    )
                } else {
                    // Switching to an owned trail costs nothing; render() rebuilds every item so
                    // the old and new active trails swap their lore.
                    if (boughtTrails.contains(trail)) {
                        Item(
                            name = trail.displayName,
                            lore = listOf(
                                "",
                                "&fРедкость: ${trail.rarity.displayName}",
                                "&fЦена: &a$price",
                                "",
                                "&aНажмите, чтобы включить"
                            ),
                            head = trail.head,
                            onClick = {
                                player.playSound(Settings.config.sounds().select())
                                bowTrailPlayer?.active = trail
                                inventory.render()
                            }
                        )
                    } else {
                        // Affordability is evaluated when the item is built, and checked again inside
                        // the click, as the balance may have dropped since.
                        if (trail.currency.has(player.name, trail.price)) {
                            // On click, the balance is re-checked first. The trail is then added
                            // and made active, the price is taken, and the menu is closed before
                            // the sound, chat message and title appear. The title fades in for 20
                            // ticks, stays 20 and fades out over 10.
                            Item(
                                name = trail.displayName,
                                lore = listOf(
                                    "",
                                    "&fРедкость: ${trail.rarity.displayName}",
                                    "&fЦена: &a$price",
                                    "",
                                    "&aНажмите, чтобы приобрести след"
                                ),
                                head = trail.head,
                                onClick = {
                                    if (!trail.currency.has(player.name, trail.price)) {
                                        player.playSound(Settings.config.sounds().dontHaveEnough())
                                        // Returning from the click lambda alone means nothing is
                                        // added or charged.
                                        return@Item
                                    }
                                    bowTrailPlayer?.addTrail(trail)
                                    bowTrailPlayer?.active = trail
                                    trail.currency.take(
                                        player.name,
                                        trail.price
                                    )
                                    player.closeInventory()
                                    player.playSound(Settings.config.sounds().select())
                                    player.message("&6Следы &7| &fВы успешно получили след ${trail.displayName}")
                                    player.sendTitle(
                                        "&fВы получили".translateAlternateColorCodes(),
                                        "след ${trail.displayName}".translateAlternateColorCodes(), 20, 20, 10
                                    )
                                }
                            )
                        } else {
                            // This click only plays a sound; the lore stays as built until the
                            // menu is rendered again.
                            Item(
                                name = trail.displayName,
                                lore = listOf(
                                    "",
                                    "&fРедкость: ${trail.rarity.displayName}",
                                    "&fЦена: &a$price",
                                    "",
                                    "&cУ вас не хватает денег для покупки"
                                ),
                                head = trail.head,
                                onClick = { player.playSound(Settings.config.sounds().dontHaveEnough()) }
                            )
                        }
                    }
                }
            }

            items {
                invoke('#') {
                    setMaterial(XMaterial.AIR)
                }

                invoke('R') {
                    setName("&aОтменить выбранный след")
                    setMaterial(XMaterial.BARRIER)
                    lore {
                        -"&fНажмите, чтобы отменить"
                        -"&fвыбранный след от предметов"
                        -""
                        -"&aНажмите, чтобы убрать!"
                    }

                    // The condition reads the account afresh on each render, so a missing account
                    // or no active trail hides the button.
                    condition { CosmeticApi.getAccount(player.name)?.active != null }
                    actions {
                        CosmeticApi.getAccount(player.name)?.active = null
                        player.playSound(Settings.config.sounds().select())
                        // Re-rendering re-evaluates the condition, so the button disappears as
                        // soon as the trail is cleared.
                        inventory.render()
                    }
                }

                invoke('B') {
                    setName("&aВернуться в магазин")
                    setMaterial(XMaterial.ARROW)

                    condition { shopBack }
                    actions {
                        // The shop is opened through a command sent as the console, so it runs
                        // with console rights and not the player's.
                        Bukkit.dispatchCommand(
                            Bukkit.getConsoleSender(),
                            "invero menu open Shop ${player.name}"
                        )
                    }
                }
            }
        }
    }

}
