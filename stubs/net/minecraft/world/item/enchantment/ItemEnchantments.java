// Stand-in for an item's enchantments; not the real Minecraft.
package net.minecraft.world.item.enchantment;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;

/** The enchantments on an item, with their levels. */
public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {

	public Set<Holder<Enchantment>> keySet() {
		return levels.keySet();
	}

	/** 0 for an enchantment the item lacks. */
	public int getLevel(Holder<Enchantment> enchantment) {
		return levels.getOrDefault(enchantment, 0);
	}
}
