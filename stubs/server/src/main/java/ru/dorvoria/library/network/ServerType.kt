// Stand-in for the maker's library: the kinds of server in the network.
package ru.dorvoria.library.network

enum class ServerType { LOBBY, GAME }
