/*
 * Delegates balance operations to CoinApi, looking the user up on every call.
 */
package ru.dorvoria.trails.api

import ru.dorvoria.snapicoin.api.CoinApi

data object SnapiCoinCurrency : Currency {
    override fun current(name: String): Int {
        return CoinApi.user(name)?.coin ?: 0
    }

    override fun take(name: String, amount: Int) {
        // An unknown user makes take do nothing and has return false.
        CoinApi.user(name)?.also { CoinApi.withdrawCoin(it, amount) }
    }

    override fun has(name: String, amount: Int): Boolean {
        return CoinApi.user(name)?.hasCoin(amount) ?: false
    }

    override fun symbol(): String {
        return "₵"
    }
}
