/*
 * Keeps each player's active bow trail and owned trails in a MariaDB table, using connection
 * settings from Settings. load creates the table before the other calls rely on it. create inserts
 * an empty row, and update rewrites a row's active and trails by username. get and users rebuild
 * BowTrailPlayer objects from rows, where owned trails are stored as one colon-joined string of
 * trail names.
 */
package ru.dorvoria.trails.database

import org.jetbrains.exposed.sql.Database
import org.jetbrains.exposed.sql.ResultRow
import org.jetbrains.exposed.sql.SchemaUtils
import org.jetbrains.exposed.sql.selectAll
import org.jetbrains.exposed.sql.insert
import org.jetbrains.exposed.sql.update
import org.jetbrains.exposed.sql.transactions.transaction

import ru.dorvoria.trails.api.BowTrail
import ru.dorvoria.trails.api.BowTrailPlayer
import ru.dorvoria.trails.settings.Settings

object BowTrailPlayerDatabase {
    /**
     * Host, database name, username and password come from Settings when this object is first
     * used.
     */
    private val database: Database = with(Settings.database) {
        Database.connect(
            "jdbc:mariadb://${host()}/${database()}",
            driver = "org.mariadb.jdbc.Driver",
            user = username(),
            password = password()
        )
    }

    fun load() {
        transaction (database) {
            SchemaUtils.create(BowTrailPlayerTable)
        }
    }

    fun create(name: String) {
        transaction (database) {
            BowTrailPlayerTable.insert {
                it[username] = name
                // A new row has no active trail and no owned trails.
                it[active] = null
                it[trails] = null
            }
        }
    }

    fun update(user: BowTrailPlayer) {
        // For example, trails named A and B become "A:B".
        val trailsString = user.trails
            .joinToString(":") { it.name }

        transaction (database) {
            BowTrailPlayerTable.update({ BowTrailPlayerTable.username eq user.name }) {
                it[active] = user.active?.name
                // An empty set joins to an empty string, which is stored as NULL, so it reads back
                // the same as a new row.
                it[trails] = if (trailsString != "") trailsString else null
            }
        }
    }

    fun get(name: String): BowTrailPlayer? = transaction {
        BowTrailPlayerTable.selectAll()
            .where { BowTrailPlayerTable.username eq name }
            .map { it.toUser() }
            .firstOrNull()
    }

    fun users(): List<BowTrailPlayer> = transaction (database) {
        BowTrailPlayerTable.selectAll()
            .map { it.toUser() }
    }

    private fun ResultRow.toUser(): BowTrailPlayer {
        // NULL yields an empty sorted set. Names for which BowTrail[...] gives null are dropped,
        // so "A:X:B" with no trail X yields the trails A and B.
        val trails = this[BowTrailPlayerTable.trails]?.split(":")
            ?.mapNotNull { BowTrail[it] }
            ?.toSortedSet()
            ?: sortedSetOf()

        return BowTrailPlayer(
            this[BowTrailPlayerTable.username],
            BowTrail[this[BowTrailPlayerTable.active]],
            trails
        )
    }
}
