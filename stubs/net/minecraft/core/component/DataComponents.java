// Stand-in for the game's item component registry; not the real Minecraft.
package net.minecraft.core.component;

import net.minecraft.world.item.equipment.Equippable;

/**
 * The item components the mod reads. Only the presence of the weapon and tool components is read,
 * so they hold a plain flag here.
 */
public final class DataComponents {

	public static final DataComponentType<Equippable> EQUIPPABLE = new DataComponentType<>();
	public static final DataComponentType<Boolean> WEAPON = new DataComponentType<>();
	public static final DataComponentType<Boolean> TOOL = new DataComponentType<>();

	private DataComponents() {
	}
}
