// Stand-in for the game's equippable component; not the real Minecraft.
package net.minecraft.world.item.equipment;

import net.minecraft.world.entity.EquipmentSlot;

/** Marks an item that can be worn, and the slot it goes in. */
public record Equippable(EquipmentSlot slot) {
}
