/*
 * Runs the plug-in end to end on a MariaDB database: TestServer, set up on first use, clears the
 * plug-in's folder and trail table, starts host.ConsoleHost, keeps the config the plug-in wrote
 * and replaces it with four fixed trails. Each test then feeds the host lines (joins, commands,
 * clicks, ticks, balances) and checks two things: the lines the server showed, through run and
 * shown, and the rows in cosmetic_bowtrail, read through sql.
 */
package ru.dorvoria.trails

import host.ConsoleHost
import org.bukkit.Bukkit
import org.bukkit.entity.Player
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import ru.dorvoria.library.bukkit.utils.vaultBalances
import ru.dorvoria.snapicoin.api.CoinApi
import ru.dorvoria.trails.api.CosmeticApi
import ru.dorvoria.trails.api.CosmeticCurrency
import ru.dorvoria.trails.api.SnapiCoinCurrency
import ru.dorvoria.trails.TestServer.run
import ru.dorvoria.trails.TestServer.sql
import ru.dorvoria.trails.api.VaultCurrency
import ru.dorvoria.trails.settings.Settings
import java.io.File
import java.sql.DriverManager

/** The plug-in as the stand-in host loads it, once for all tests, on the test database that the db.* settings name. */
object TestServer {
    /**
     * Each db.* system property, when set, replaces the default beside it.
     */
    private val host = System.getProperty("db.host", "127.0.0.1:3306")
    private val name = System.getProperty("db.name", "snapitrails_test")
    private val user = System.getProperty("db.user", "root")
    private val password = System.getProperty("db.password", "")
    /**
     * Resolved against the working directory like JavaPlugin.dataFolder, so it is the plug-in's
     * file while plugin.yml names it SnapiTrails.
     */
    val config = File("plugins/SnapiTrails/config.yml")
    val startConfig: String

    init {
        // Removing the folder makes the plug-in write its default config again, since the settings
        // file is only written when missing.
        config.parentFile.deleteRecursively()
        config.parentFile.mkdirs()
        File(config.parentFile, "database.yml").writeText("host: $host\ndatabase: $name\nusername: $user\npassword: \"$password\"\n")
        // The start then has to create the table again, and no accounts from an earlier run are
        // left.
        sql("DROP TABLE IF EXISTS cosmetic_bowtrail")
        ConsoleHost.start()
        startConfig = config.readText()
        // The priorities flame 0, cloud 2, heart 2 and ember 3 order the menu Огонь, Облако,
        // Сердце, Искра in slots 10 to 13, with cloud before heart by name.
        config.writeText(
            """
            bow-trails:
              heart: {type: heart, amount: 1, name: heart, display_name: Сердце, head: h, rarity: RARE, price: 300, currency: SNAPICOIN, priority: 2}
              ember: {type: flame, amount: 1, name: ember, display_name: Искра, head: h, rarity: COMMON, price: 1, currency: COSMETIC, priority: 3}
              cloud: {type: cloud, amount: 1, name: cloud, display_name: Облако, head: h, rarity: UNIQUE, price: 3, currency: COSMETIC, priority: 2}
              flame: {type: flame, amount: 3, name: flame, display_name: Огонь, head: h, rarity: EPIC, price: 50000, currency: VAULT, priority: 0}
            sounds: {already-choose: 'ENTITY_ITEM_BREAK:1:0', select: 'ENTITY_EXPERIENCE_ORB_PICKUP:1:1', dont-have-enough: 'ENTITY_PLAYER_LEVELUP:1:2'}
            """.trimIndent()
        )
        // The plug-in loaded the default file at start, so without this reload the tests would see
        // its default trails.
        Settings.reload()
    }

    /**
     * Opens a new connection per query, closed by use; the parameters fill the ? marks in order,
     * from JDBC index 1.
     */
    fun sql(query: String, vararg params: Any?): List<List<Any?>> = DriverManager.getConnection("jdbc:mariadb://$host/$name", user, password).use {
        val statement = it.prepareStatement(query)
        params.forEachIndexed { i, param -> statement.setObject(i + 1, param) }
        // execute is false for updates and DDL, which give an empty list.
        if (!statement.execute()) return listOf()
        val rows = statement.resultSet
        buildList { while (rows.next()) add((1..rows.metaData.columnCount).map(rows::getObject)) }
    }

    /** What the block showed on the server, a line each. */
    fun shown(block: () -> Unit): String {
        // Bukkit.output holds every line of the run, so only lines past this size belong to the
        // block.
        val from = Bukkit.output.size
        block()
        return Bukkit.output.drop(from).joinToString("\n")
    }

    /**
     * Lines go straight to ConsoleHost.run, outside the host's attempt, so an exception reaches
     * the test.
     */
    fun run(vararg lines: String) = shown { lines.forEach(ConsoleHost::run) }
}

/**
 * All tests share one server, database and config, so each uses its own player names, and the test
 * that edits the config restores it.
 */
class SnapiTrailsTest {
    private fun savedBefore(name: String, active: String?, trails: String) =
        sql("INSERT INTO cosmetic_bowtrail (username, active, trails) VALUES (?, ?, ?)", name, active, trails)

    /**
     * single fails on zero or several rows, so this also checks that the player has exactly one
     * account.
     */
    private fun saved(name: String) = sql("SELECT active, trails FROM cosmetic_bowtrail WHERE username = ?", name).single()

    @Test
    fun `start writes the default settings, creates the table and registers the command`() {
        assertTrue("price: 50000" in TestServer.startConfig && "already-choose: ENTITY_ITEM_BREAK:1:0" in TestServer.startConfig)
        assertEquals(1, sql("SHOW TABLES LIKE ?", "cosmetic_bowtrail").size)
        assertTrue("bowtrail" in Bukkit.commands)
    }

    @Test
    fun `a player gets one account, and a returning one gets the saved trails that are still configured`() {
        // Joining twice still leaves one row, with no active trail and no owned trails.
        run("join Newcomer", "join Newcomer")
        assertEquals(listOf(null, null), saved("Newcomer"))
        // gone is not configured, so it is dropped; the rest come back in menu order: flame
        // (priority 0), then cloud before heart.
        savedBefore("Returning", "heart", "flame:heart:cloud:gone")
        run("join Returning")
        val account = CosmeticApi.getAccount("returning")!!
        assertEquals("heart", account.active?.name)
        assertEquals(listOf("flame", "cloud", "heart"), account.trails.map { it.name })
    }

    @Test
    fun `the menu lists the trails by priority, then name, with rarity, price and state, and B only from the shop`() {
        run("join Viewer")
        // Each slot shows the name, a blank line, rarity, price, a blank line and the state;
        // Viewer has no money, so every trail is unaffordable.
        val tail = " |  | У вас не хватает денег для покупки"
        assertEquals(
            """
            [Viewer] menu: Меню следов от лука
              10: Огонь |  | Редкость: [Эпическая] | Цена: 50000$$tail
              11: Облако |  | Редкость: [Уникальная] | Цена: Все следы$tail
              12: Сердце |  | Редкость: [Редкая] | Цена: 300₵$tail
              13: Искра |  | Редкость: [Обычная] | Цена: 1 следов$tail
            """.trimIndent(),
            run("Viewer /bowtrail")
        )
        assertTrue(run("Viewer /bowtrail shop").endsWith("\n  49: Вернуться в магазин"))
    }

    @Test
    fun `buying with enough money takes the price, activates the trail and saves it`() {
        run("join Buyer", "money Buyer 60000", "Buyer /bowtrail")
        assertTrue("10: Огонь |  | Редкость: [Эпическая] | Цена: 50000$ |  | Нажмите, чтобы приобрести след" in run("Buyer /bowtrail"))
        assertEquals(
            """
            [Buyer] menu closed
            [Buyer] sound: ENTITY_EXPERIENCE_ORB_PICKUP 1.0 1.0
            [Buyer] message: Следы | Вы успешно получили след Огонь
            [Buyer] title: Вы получили / след Огонь
            """.trimIndent(),
            run("click Buyer 10")
        )
        // 60000 minus the price 50000 leaves 10000, and flame is saved both as the active trail
        // and as the only owned one.
        assertEquals(10000, vaultBalances["Buyer"])
        assertEquals(listOf("flame", "flame"), saved("Buyer"))
    }

    @Test
    fun `short of coins a click changes nothing, also when they ran short after the menu opened, and with them the coins pay`() {
        run("join Saver", "coins Saver 299", "Saver /bowtrail")
        assertEquals("[Saver] sound: ENTITY_PLAYER_LEVELUP 1.0 2.0", run("click Saver 12"))
        // The menu opens at 300 and the balance then drops to 299, so the click has to check the
        // balance again.
        run("coins Saver 300", "Saver /bowtrail", "coins Saver 299")
        assertEquals("[Saver] sound: ENTITY_PLAYER_LEVELUP 1.0 2.0", run("click Saver 12"))
        assertEquals(listOf(null, null), saved("Saver"))
        run("coins Saver 300", "Saver /bowtrail", "click Saver 12")
        assertEquals(0, CoinApi.user("Saver")!!.coin)
        assertEquals(listOf("heart", "heart"), saved("Saver"))
    }

    @Test
    fun `a click on a bought trail activates it, on the active one plays already-choose, and R clears it`() {
        savedBefore("Switcher", "heart", "flame:heart")
        run("join Switcher", "Switcher /bowtrail")
        // Clicking an owned, inactive trail makes it active and redraws the menu, now with the
        // cancel button in slot 47.
        val switched = run("click Switcher 10")
        assertTrue(switched.startsWith("[Switcher] sound: ENTITY_EXPERIENCE_ORB_PICKUP 1.0 1.0\n"))
        assertTrue("10: Огонь |  | Редкость: [Эпическая] | Цена: 50000$ |  | У вас уже стоит этот след!" in switched)
        assertTrue("12: Сердце |  | Редкость: [Редкая] | Цена: 300₵ |  | Нажмите, чтобы включить" in switched)
        assertTrue("47: Отменить выбранный след" in switched)
        assertEquals(listOf("flame", "flame:heart"), saved("Switcher"))
        assertEquals("[Switcher] sound: ENTITY_ITEM_BREAK 1.0 0.0", run("click Switcher 10"))
        assertFalse("47:" in run("click Switcher 47"))
        assertEquals(listOf(null, "flame:heart"), saved("Switcher"))
    }

    @Test
    fun `B opens the shop through the console`() {
        run("join Shopper", "Shopper /bowtrail shop")
        // The shop opens through a console command; no plug-in here registers invero, so the host
        // reports the command as unknown.
        assertEquals("Unknown command from CONSOLE: /invero menu open Shop Shopper", run("click Shopper 49"))
    }

    @Test
    fun `an arrow draws the active trail each tick until it lands, and nothing without one`() {
        savedBefore("Archer", "heart", "heart")
        run("join Archer", "join Idle", "shoot Archer")
        // Each host tick moves the arrow one block along z before tasks run; it lands on the
        // fourth tick (flown > 3), so five ticks draw hearts at z 1 to 3 and leave no task.
        assertEquals((1..3).joinToString("\n") { "particle HEART at 0.0, 64.0, $it.0" }, run("tick 5"))
        assertTrue(Bukkit.tasks.isEmpty())
        assertEquals("", run("shoot Idle", "tick 5"))
    }

    @Test
    fun `a trail without a price is refused, naming the key`() {
        val edited = TestServer.config.readText()
        TestServer.config.writeText(edited.replace("price: 300, ", ""))
        try {
            val error = assertThrows<Exception> { Settings.reload() }
            // The message may be on any error in the cause chain, not only on the one thrown.
            assertTrue(generateSequence<Throwable>(error) { it.cause }.any { it.message == "Can't determine price of bow trail" })
        } finally {
            // Restoring and reloading keeps the four trails for the tests that run after this one.
            TestServer.config.writeText(edited)
            Settings.reload()
        }
    }

    @Test
    fun `owned trails are the cosmetic balance, and offline or account-less players have nothing`() {
        savedBefore("Collector", null, "flame:heart")
        run("join Collector")
        assertEquals(2, CosmeticCurrency.current("Collector"))
        assertTrue(CosmeticCurrency.has("Collector", 2) && !CosmeticCurrency.has("Collector", 3))
        assertFalse(VaultCurrency.has("Offline", 0))
        // Collector has no coin account, because no coins line ran for it, so even 0 is refused.
        assertFalse(SnapiCoinCurrency.has("Collector", 0))
    }

    @Test
    fun `a sound setting without three parts or with an unknown name plays nothing`() {
        val player = Player("Listener")
        val shown = TestServer.shown {
            player.playSound("ENTITY_ITEM_BREAK:1")
            player.playSound("NO_SUCH_SOUND:1:1")
            // Only a name:volume:pitch setting with a known sound plays, here at volume 1.0 and
            // pitch 0.0.
            player.playSound("ENTITY_ITEM_BREAK:1:0")
        }
        assertEquals("[Listener] sound: ENTITY_ITEM_BREAK 1.0 0.0", shown)
    }
}
