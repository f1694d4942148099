/*
 * Maps each CurrencyType to its singleton Currency; a new constant must be added to this
 * exhaustive when.
 */
package ru.dorvoria.trails.api

object CurrencyFactory {
    fun getCurrency(currencyType: CurrencyType): Currency {
        return when (currencyType) {
            CurrencyType.SNAPICOIN -> SnapiCoinCurrency
            CurrencyType.VAULT -> VaultCurrency
            CurrencyType.COSMETIC -> CosmeticCurrency
        }
    }
}
