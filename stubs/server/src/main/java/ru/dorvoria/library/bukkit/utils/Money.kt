// Stand-in for the maker's library: the Vault economy, balances in memory, 0 until the host's `money` sets one.
package ru.dorvoria.library.bukkit.utils

import org.bukkit.entity.Player

val vaultBalances = mutableMapOf<String, Int>()

fun Player.getMoney() = vaultBalances[name] ?: 0

fun Player.hasMoney(amount: Int) = getMoney() >= amount

fun Player.withdrawMoney(amount: Int) {
    vaultBalances[name] = getMoney() - amount
}
