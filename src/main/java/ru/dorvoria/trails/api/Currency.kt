/*
 * Sealed balance contract, keyed by player name, with integer amounts.
 */
package ru.dorvoria.trails.api

sealed interface Currency {
    fun current(name: String): Int
    fun take(name: String, amount: Int)
    fun has(name: String, amount: Int): Boolean
    fun symbol(): String
}
