/*
 * Declares the database connection settings loaded from database.yml. Each annotated default is
 * used when its key is absent.
 */
package ru.dorvoria.trails.settings

import ru.dorvoria.library.libs.dazzleconf.annote.ConfDefault.DefaultString

interface DatabaseConfig {

    @DefaultString("localhost:3306")
    fun host(): String

    @DefaultString("server_global")
    fun database(): String

    @DefaultString("root")
    fun username(): String

    @DefaultString("root")
    fun password(): String
}
