// Stand-in for the game's player; not the real Minecraft.
package net.minecraft.world.entity.player;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

/** A player's gear and attributes; what it wears and holds is live on its attributes. */
public final class Player {

	private final Map<EquipmentSlot, ItemStack> items = new EnumMap<>(EquipmentSlot.class);
	private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();

	public Player() {
		for (Holder<Attribute> attribute : List.of(Attributes.ARMOR, Attributes.ARMOR_TOUGHNESS,
				Attributes.KNOCKBACK_RESISTANCE, Attributes.ATTACK_SPEED, Attributes.MAX_HEALTH,
				Attributes.EXPLOSION_KNOCKBACK_RESISTANCE)) {
			attributes.put(attribute, new AttributeInstance(attribute.value().getDefaultValue()));
		}
		// A player's own base values, which differ from the attributes' defaults.
		attributes.put(Attributes.ATTACK_DAMAGE, new AttributeInstance(1.0));
		attributes.put(Attributes.MOVEMENT_SPEED, new AttributeInstance(0.1));
	}

	/** {@link ItemStack#EMPTY} for an empty slot. */
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return items.getOrDefault(slot, ItemStack.EMPTY);
	}

	/** Puts {@code stack} in {@code slot}, swapping the old item's modifiers for the new one's. */
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		getItemBySlot(slot).forEachModifier(slot, (attribute, modifier) -> {
			AttributeInstance instance = getAttribute(attribute);
			if (instance != null) instance.removeModifier(modifier.id());
		});
		items.put(slot, stack);
		stack.forEachModifier(slot, (attribute, modifier) -> {
			AttributeInstance instance = getAttribute(attribute);
			if (instance != null) instance.addTransientModifier(modifier);
		});
	}

	/** Null for an attribute the player lacks. */
	public @Nullable AttributeInstance getAttribute(Holder<Attribute> attribute) {
		return attributes.get(attribute);
	}
}
