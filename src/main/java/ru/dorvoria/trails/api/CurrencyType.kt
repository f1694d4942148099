/*
 * Selects a Currency through CurrencyFactory, one constant per payment source.
 */
package ru.dorvoria.trails.api

enum class CurrencyType { SNAPICOIN, VAULT, COSMETIC }
