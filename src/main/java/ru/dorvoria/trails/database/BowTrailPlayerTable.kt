/*
 * Defines the cosmetic_bowtrail table, with an auto-increment id key, a unique username of up to
 * 32 characters, and nullable active and trails columns.
 */
package ru.dorvoria.trails.database

import org.jetbrains.exposed.sql.Table

object BowTrailPlayerTable : Table("cosmetic_bowtrail") {
    val id = integer("id").autoIncrement()

    val username = varchar("username", 32).uniqueIndex()
    val active = varchar("active", 64).nullable()
    val trails = text("trails").nullable()

    override val primaryKey = PrimaryKey(id)
}
