/*
 * Works on the online Player found by exact name, using the library's money extension functions.
 */
package ru.dorvoria.trails.api

import org.bukkit.Bukkit
import ru.dorvoria.library.bukkit.utils.getMoney
import ru.dorvoria.library.bukkit.utils.hasMoney
import ru.dorvoria.library.bukkit.utils.withdrawMoney

data object VaultCurrency : Currency {
    override fun current(name: String): Int {
        // An offline name yields 0 here; take then does nothing and has returns false.
        return Bukkit.getPlayerExact(name)?.getMoney() ?: 0
    }

    override fun take(name: String, amount: Int) {
        Bukkit.getPlayerExact(name)?.withdrawMoney(amount)
    }

    override fun has(name: String, amount: Int): Boolean {
        return Bukkit.getPlayerExact(name)?.hasMoney(amount) ?: false
    }

    override fun symbol(): String {
        return "$"
    }
}
