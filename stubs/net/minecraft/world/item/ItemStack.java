// Stand-in for the game's item stacks; not the real Minecraft.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.jspecify.annotations.Nullable;

/** An item with its name, components, attribute modifiers, durability and enchantments. */
public final class ItemStack {

	public static final ItemStack EMPTY = new ItemStack("Air");

	private record SlotModifier(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlot slot) {}

	private final String name;
	private final Map<DataComponentType<?>, Object> components = new HashMap<>();
	private final List<SlotModifier> modifiers = new ArrayList<>();
	private final Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();
	private int maxDamage;
	private int damageValue;

	public ItemStack(String name) {
		this.name = name;
	}

	public boolean isEmpty() {
		return this == EMPTY;
	}

	public <T> ItemStack set(DataComponentType<T> type, T value) {
		components.put(type, value);
		return this;
	}

	@SuppressWarnings("unchecked")
	public <T> @Nullable T get(DataComponentType<T> type) {
		return (T) components.get(type);
	}

	public boolean has(DataComponentType<?> type) {
		return components.containsKey(type);
	}

	/** Gives the item {@code modifier} while it is in {@code slot}. */
	public ItemStack addModifier(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlot slot) {
		modifiers.add(new SlotModifier(attribute, modifier, slot));
		return this;
	}

	/** Calls {@code action} with each modifier the item has while in {@code slot}. */
	public void forEachModifier(EquipmentSlot slot, BiConsumer<Holder<Attribute>, AttributeModifier> action) {
		for (SlotModifier entry : modifiers) {
			if (entry.slot() == slot) action.accept(entry.attribute(), entry.modifier());
		}
	}

	/** Makes the item damageable, {@code damageValue} of {@code maxDamage} used up. */
	public ItemStack setDurability(int maxDamage, int damageValue) {
		this.maxDamage = maxDamage;
		this.damageValue = damageValue;
		return this;
	}

	public boolean isDamageableItem() {
		return maxDamage > 0;
	}

	public int getMaxDamage() {
		return maxDamage;
	}

	public int getDamageValue() {
		return damageValue;
	}

	public ItemStack enchant(Holder<Enchantment> enchantment, int level) {
		enchantments.put(enchantment, level);
		return this;
	}

	public ItemEnchantments getEnchantments() {
		return new ItemEnchantments(enchantments);
	}

	public Component getHoverName() {
		return Component.literal(name);
	}
}
