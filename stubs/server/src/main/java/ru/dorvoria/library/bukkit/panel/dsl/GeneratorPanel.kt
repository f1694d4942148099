// Stand-in for the maker's library: a menu laid out by rows of characters; its ' ' slots take the generator's items
// in order, any other character the item set for it while that item's condition holds.
package ru.dorvoria.library.bukkit.panel.dsl

import org.bukkit.entity.Player
import org.bukkit.inventory.Inventory
import ru.dorvoria.library.bukkit.panel.Item
import ru.dorvoria.library.libs.xseries.XMaterial
import ru.dorvoria.library.utils.translateAlternateColorCodes

fun generatorPanel(player: Player, block: GeneratorPanel.() -> Unit) = GeneratorPanel(player).apply(block).render()

class Lines {
    val lines = mutableListOf<String>()

    operator fun String.unaryMinus() {
        lines += this
    }
}

class PanelItem {
    private var name = ""
    private var material = XMaterial.AIR
    private var lore = listOf<String>()
    private var condition = { true }
    private var action = {}

    fun setName(name: String) {
        this.name = name
    }

    fun setMaterial(material: XMaterial) {
        this.material = material
    }

    fun lore(block: Lines.() -> Unit) {
        lore = Lines().apply(block).lines
    }

    fun condition(block: () -> Boolean) {
        condition = block
    }

    fun actions(block: () -> Unit) {
        action = block
    }

    fun item() = if (material != XMaterial.AIR && condition()) Item(name, lore, "", action) else null
}

class GeneratorPanel(private val player: Player) : Inventory {
    private var panelTitle = ""
    private var rows = listOf<String>()
    private var source: () -> List<Any?> = { listOf() }
    private var output: (Any?) -> Item = { error("no generator output") }
    private val items = mutableMapOf<Char, PanelItem>()
    private val clicks = mutableMapOf<Int, () -> Unit>()
    override val title
        get() = panelTitle
    override val slots = sortedMapOf<Int, List<String>>()
    val inventory
        get() = this

    fun setTitle(title: String) {
        panelTitle = title
    }

    fun layout(block: Lines.() -> Unit) {
        rows = Lines().apply(block).lines
    }

    fun generatorSource(block: () -> List<Any?>) {
        source = block
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> setGeneratorOutput(block: (T) -> Item) {
        output = { block(it as T) }
    }

    fun items(block: GeneratorPanel.() -> Unit) = block()

    fun invoke(char: Char, block: PanelItem.() -> Unit) {
        items[char] = PanelItem().apply(block)
    }

    /** Builds the slots again and shows them to the player. */
    fun render() {
        slots.clear()
        clicks.clear()
        val generated = source().map(output).iterator()
        rows.joinToString("").forEachIndexed { slot, char ->
            val item = if (char == ' ') generated.takeIf { it.hasNext() }?.next() else items[char]?.item()
            if (item != null) {
                slots[slot] = (listOf(item.name) + item.lore).map { it.translateAlternateColorCodes() }
                clicks[slot] = item.onClick
            }
        }
        player.openInventory(this)
    }

    override fun click(slot: Int) {
        clicks[slot]?.invoke()
    }
}
