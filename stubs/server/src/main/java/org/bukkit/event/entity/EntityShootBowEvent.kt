// Stand-in for Bukkit's event: an entity shoots a projectile with a bow.
package org.bukkit.event.entity

import org.bukkit.entity.Entity

class EntityShootBowEvent(val entity: Entity, val projectile: Entity)
