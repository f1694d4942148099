// Stand-in for SnapiCoin's API, the maker's coin plug-in, which no registry serves: accounts in memory, set by the
// host's `coins`.
package ru.dorvoria.snapicoin.api

class CoinUser(val name: String, var coin: Int) {
    fun hasCoin(amount: Int) = coin >= amount
}

object CoinApi {
    val users = mutableMapOf<String, CoinUser>()

    fun user(name: String) = users[name]

    fun withdrawCoin(user: CoinUser, amount: Int) {
        user.coin -= amount
    }
}
