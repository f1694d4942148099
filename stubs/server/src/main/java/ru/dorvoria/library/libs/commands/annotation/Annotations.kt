// Stand-in for the command framework that the maker's library ships: a command's name and its default handler.
package ru.dorvoria.library.libs.commands.annotation

annotation class CommandAlias(val value: String)

annotation class Default
