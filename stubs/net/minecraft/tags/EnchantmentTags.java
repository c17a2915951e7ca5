// Stand-in for the game's enchantment tags; not the real Minecraft.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.enchantment.Enchantment;

public final class EnchantmentTags {

	/** Enchantments that harm their wearer. */
	public static final TagKey<Enchantment> CURSE = new TagKey<>(new Identifier("minecraft", "curse"));

	private EnchantmentTags() {
	}
}
