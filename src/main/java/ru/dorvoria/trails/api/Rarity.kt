/*
 * Rarity tiers, declared COMMON through UNIQUE, each carrying a display label.
 */
package ru.dorvoria.trails.api

enum class Rarity(val displayName: String) {
    COMMON("&a[Обычная]"),
    RARE("&9[Редкая]"),
    EPIC("&5[Эпическая]"),
    LEGENDARY("&6[Легендарная]"),
    UNIQUE("&c[Уникальная]")
}
