// Stand-in for the maker's library (ru.dorvoria.library), which no registry serves: chat with '&' colour codes.
package ru.dorvoria.library.utils

import org.bukkit.CommandSender

fun String.translateAlternateColorCodes() = replace(Regex("&([0-9a-fk-or])"), "§$1")

fun CommandSender.message(text: String) = sendMessage(text.translateAlternateColorCodes())
