// Stand-in for the game's enchantments; not the real Minecraft.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;

/** An enchantment, known by its name. */
public record Enchantment(String name) {

	/** The name and level, such as {@code Sharpness 3}. */
	public static Component getFullname(Holder<Enchantment> enchantment, int level) {
		return Component.literal(enchantment.value().name() + " " + level);
	}
}
