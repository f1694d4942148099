package ru.dorvoria.trails

/**
 * Read once, when this file's class is first touched. Touching it before onLoad throws
 * UninitializedPropertyAccessException.
 */
val plugin = SnapiTrails.instance
