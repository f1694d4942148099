// Stand-in for the maker's library: what it knows of this server; its type comes from the system property
// snapi.server-type (LOBBY when unset).
package ru.dorvoria.library.bukkit

import ru.dorvoria.library.network.ServerType

class SnapiLibraryBukkit {
    val serverType = ServerType.valueOf(System.getProperty("snapi.server-type", "LOBBY"))

    companion object {
        val instance = SnapiLibraryBukkit()
    }
}
