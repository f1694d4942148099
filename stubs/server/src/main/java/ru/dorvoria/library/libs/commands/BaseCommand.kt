// Stand-in for the command framework that the maker's library ships: a command class, found by its annotations.
package ru.dorvoria.library.libs.commands

abstract class BaseCommand
