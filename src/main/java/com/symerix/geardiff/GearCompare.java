package com.symerix.geardiff;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.equipment.Equippable;

import org.jspecify.annotations.Nullable;

/**
 * Builds the comparison section appended below whatever you are hovering: the change in each of the
 * player's current attributes if that piece of gear were put on, plus its durability and any
 * enchantments that would be gained, lost, or changed.
 *
 * <p>The values are computed as data, not by attaching the gear to the player: they are replayed
 * from the player's base value with the incoming gear's modifiers substituted in place of the
 * current gear's, using vanilla's operation order.
 */
public final class GearCompare {

	/** Order stats are shown in, ahead of all other attributes. */
	private static final List<Holder<Attribute>> PRIORITY = List.of(
			Attributes.ARMOR,
			Attributes.ARMOR_TOUGHNESS,
			Attributes.KNOCKBACK_RESISTANCE,
			Attributes.ATTACK_DAMAGE,
			Attributes.ATTACK_SPEED,
			Attributes.MAX_HEALTH,
			Attributes.MOVEMENT_SPEED);

	private static final double EPSILON = 1.0e-6;

	private GearCompare() {
	}

	/**
	 * Appends the comparison to an item tooltip.
	 */
	public static void appendTooltip(ItemStack hovered, @Nullable Player player, List<Component> lines) {
		GearDiffConfig config = GearDiffConfig.get();
		// Without a player there are no current stats to compare against.
		if (!config.enabled || player == null || hovered.isEmpty()) return;

		EquipmentSlot slot = targetSlot(hovered);
		if (slot == null) return;

		// The slot comes from targetSlot, so this is whatever the player wears or holds where the
		// hovered item would go.
		ItemStack equipped = player.getItemBySlot(slot);

		// Hovering the equipped item itself; nothing to compare.
		if (equipped == hovered) return;
		// Comparing against an empty slot is optional.
		if (equipped.isEmpty() && !config.compareWithEmptySlot) return;

		// A short hint replaces the whole section, so nothing is computed until shift is held.
		if (config.requireShift && !Minecraft.getInstance().hasShiftDown()) {
			lines.add(CommonComponents.EMPTY);
			lines.add(Component.translatable("geardiff.tooltip.hold_shift").withStyle(ChatFormatting.DARK_GRAY));
			return;
		}

		lines.addAll(buildSection(player, slot, hovered, equipped, config));
	}

	/**
	 * The slot whose stats are modeled for an item, or {@code null} if it has none.
	 * <ul>
	 *   <li>{@code minecraft:equippable} records the intended slot; only armor slots and the off
	 *       hand are compared.</li>
	 *   <li>Otherwise a {@code minecraft:weapon} or {@code minecraft:tool} component, or any main
	 *       hand attribute modifier, models the item in the main hand.</li>
	 *   <li>Anything else is skipped.</li>
	 * </ul>
	 */
	public static @Nullable EquipmentSlot targetSlot(ItemStack stack) {
		Equippable equippable = stack.get(DataComponents.EQUIPPABLE);
		if (equippable != null) {
			EquipmentSlot slot = equippable.slot();
			// An equippable item for any other slot returns null here, even if it also has weapon
			// or tool components.
			if (slot.getType() != EquipmentSlot.Type.HUMANOID_ARMOR
					&& slot != EquipmentSlot.OFFHAND) {
				return null;
			}
			return slot;
		}
		if (stack.has(DataComponents.WEAPON)
				|| stack.has(DataComponents.TOOL)
				|| hasModifiers(stack, EquipmentSlot.MAINHAND)) {
			return EquipmentSlot.MAINHAND;
		}
		return null;
	}

	private static boolean hasModifiers(ItemStack stack, EquipmentSlot slot) {
		// A one-element array, because the lambda cannot assign a captured local.
		boolean[] found = {false};
		stack.forEachModifier(slot, (attribute, modifier) -> found[0] = true);
		return found[0];
	}

	public static List<Component> buildSection(Player player, EquipmentSlot slot, ItemStack hovered,
			ItemStack equipped, GearDiffConfig config) {
		List<Component> body = new ArrayList<>();

		// Attributes present on either side, in a stable order.
		Map<Holder<Attribute>, List<AttributeModifier>> newMods = collect(hovered, slot);
		Map<Holder<Attribute>, List<AttributeModifier>> oldMods = collect(equipped, slot);

		// The LinkedHashSet keeps the PRIORITY order ahead of everything added later.
		Set<Holder<Attribute>> attributes = new LinkedHashSet<>();
		for (Holder<Attribute> attribute : PRIORITY) {
			if (newMods.containsKey(attribute) || oldMods.containsKey(attribute)) attributes.add(attribute);
		}
		// Anything not in PRIORITY is sorted after, by registered name.
		List<Holder<Attribute>> rest = new ArrayList<>();
		newMods.keySet().forEach(a -> { if (!attributes.contains(a)) rest.add(a); });
		// The contains check stops an attribute that appears on both items from being listed
		// twice.
		oldMods.keySet().forEach(a -> { if (!attributes.contains(a) && !rest.contains(a)) rest.add(a); });
		rest.sort(Comparator.comparing(Holder::getRegisteredName));
		attributes.addAll(rest);

		for (Holder<Attribute> attribute : attributes) {
			double[] values = values(player, attribute, oldMods, newMods);
			double delta = values[1] - values[0];
			// Changes below 1e-6 are treated as floating-point noise, which would otherwise show
			// as "+0" lines.
			if (Math.abs(delta) > EPSILON) {
				body.add(attributeLine(attribute, values[0], values[1], config.showTotals));
			}
		}

		if (config.showDamagePerSecond && slot == EquipmentSlot.MAINHAND) {
			double[] damage = values(player, Attributes.ATTACK_DAMAGE, oldMods, newMods);
			double[] speed = values(player, Attributes.ATTACK_SPEED, oldMods, newMods);
			// DPS is damage times attacks per second, e.g. 7 × 1.6 = 11.2.
			double oldDps = damage[0] * speed[0];
			double newDps = damage[1] * speed[1];
			// Differences under 0.005 would round to zero at two decimals, so they are hidden.
			if (Math.abs(newDps - oldDps) > 0.005) {
				body.add(changeLine(Component.translatable("geardiff.tooltip.dps"),
						oldDps, newDps, newDps > oldDps, false, config.showTotals));
			}
		}

		// At least one side must be damageable, or there is no durability to show.
		if (config.showDurability && (hovered.isDamageableItem() || equipped.isDamageableItem())) {
			Component line = durabilityLine(hovered, equipped);
			if (line != null) body.add(line);
		}

		if (config.showEnchantments) {
			enchantmentLines(hovered.getEnchantments(), equipped.getEnchantments(), body);
		}

		List<Component> section = new ArrayList<>();
		section.add(CommonComponents.EMPTY);
		Component target = equipped.isEmpty()
				? Component.translatable("geardiff.tooltip.empty_slot")
				: equipped.getHoverName();
		section.add(Component.translatable("geardiff.tooltip.header", target)
				.withStyle(ChatFormatting.GRAY));
		// The header never stands alone; an unchanged comparison still gets a "no change" line.
		if (body.isEmpty()) {
			section.add(Component.literal(" ")
					.append(Component.translatable("geardiff.tooltip.no_change"))
					.withStyle(ChatFormatting.DARK_GRAY));
		} else {
			section.addAll(body);
		}
		return section;
	}

	// -------------------------------------------------------------------------
	// Attribute math
	// -------------------------------------------------------------------------

	private static Map<Holder<Attribute>, List<AttributeModifier>> collect(ItemStack stack, EquipmentSlot slot) {
		Map<Holder<Attribute>, List<AttributeModifier>> map = new LinkedHashMap<>();
		// An empty stack contributes no modifiers, which is how an empty slot is modeled.
		if (stack.isEmpty()) return map;
		stack.forEachModifier(slot, (attribute, modifier) ->
				map.computeIfAbsent(attribute, k -> new ArrayList<>()).add(modifier));
		return map;
	}

	/** Computed value of {@code attribute}: current gear vs. incoming gear, index 0 and 1. */
	private static double[] values(Player player, Holder<Attribute> attribute,
			Map<Holder<Attribute>, List<AttributeModifier>> oldMods,
			Map<Holder<Attribute>, List<AttributeModifier>> newMods) {
		List<AttributeModifier> oldList = oldMods.getOrDefault(attribute, List.of());
		List<AttributeModifier> newList = newMods.getOrDefault(attribute, List.of());

		// Modifiers from either piece are swapped out; everything else on the player stays applied.
		Set<Identifier> swapped = new HashSet<>();
		oldList.forEach(m -> swapped.add(m.id()));
		newList.forEach(m -> swapped.add(m.id()));

		AttributeInstance instance = player.getAttribute(attribute);
		// If the player has no instance of this attribute, the attribute's default is the base and
		// no other modifiers apply.
		double base = instance != null ? instance.getBaseValue() : attribute.value().getDefaultValue();

		List<AttributeMath.Mod> others = new ArrayList<>();
		if (instance != null) {
			for (AttributeModifier modifier : instance.getModifiers()) {
				// The equipped item's modifiers are already live on the player. Dropping them by
				// id here keeps them from being counted twice when oldList is added back. Dropping
				// the hovered item's ids keeps a matching id from being counted on the new side.
				if (!swapped.contains(modifier.id())) others.add(toMod(modifier));
			}
		}

		// Both sides share the same base and other modifiers and differ only in the swapped gear.
		List<AttributeMath.Mod> current = new ArrayList<>(others);
		oldList.forEach(m -> current.add(toMod(m)));

		List<AttributeMath.Mod> next = new ArrayList<>(others);
		newList.forEach(m -> next.add(toMod(m)));

		Attribute value = attribute.value();
		// sanitizeValue keeps each result inside the attribute's allowed range, so the comparison
		// matches what the player would actually get.
		return new double[] {
				value.sanitizeValue(AttributeMath.compute(base, current)),
				value.sanitizeValue(AttributeMath.compute(base, next))
		};
	}

	private static AttributeMath.Mod toMod(AttributeModifier modifier) {
		return new AttributeMath.Mod(modifier.operation().id(), modifier.amount());
	}

	private static Component attributeLine(Holder<Attribute> attribute, double current, double next, boolean totals) {
		// Attribute.getStyle tells whether the change is good for this attribute; any style other
		// than blue or red counts as neutral.
		ChatFormatting style = attribute.value().getStyle(next > current);
		boolean better = style == ChatFormatting.BLUE;
		boolean neutral = style != ChatFormatting.BLUE && style != ChatFormatting.RED;

		// Knockback resistances are shown scaled by ten.
		double scale = attribute.is(Attributes.KNOCKBACK_RESISTANCE)
				|| attribute.is(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE) ? 10.0 : 1.0;

		Component name = Component.translatable(attribute.value().getDescriptionId());

		// Unscaled values between 0 and 1 are shown as a relative change in percent.
		boolean percent = scale == 1.0 && Math.abs(current) > EPSILON && Math.abs(current) < 1.0;

		MutableComponent line;
		if (percent) {
			// current is nonzero here because the percent test requires it, so the division is
			// defined.
			double change = (next / current - 1.0) * 100.0;
			line = Component.literal(" " + AttributeMath.signed(change, true) + " ").append(name);
		} else {
			line = Component.literal(" " + AttributeMath.signed((next - current) * scale, false) + " ").append(name);
		}
		line.withStyle(neutral ? ChatFormatting.GRAY : better ? ChatFormatting.GREEN : ChatFormatting.RED);

		if (totals && !percent) {
			line.append(Component.literal(" (" + AttributeMath.format(current * scale)
					+ " → " + AttributeMath.format(next * scale) + ")")
					.withStyle(ChatFormatting.DARK_GRAY));
		}
		return line;
	}

	private static Component changeLine(Component name, double current, double next, boolean better,
			boolean percent, boolean totals) {
		MutableComponent line = Component.literal(" " + AttributeMath.signed(next - current, percent) + " ")
				.append(name)
				.withStyle(better ? ChatFormatting.GREEN : ChatFormatting.RED);
		if (totals) {
			line.append(Component.literal(" (" + AttributeMath.format(current) + " → " + AttributeMath.format(next) + ")")
					.withStyle(ChatFormatting.DARK_GRAY));
		}
		return line;
	}

	// -------------------------------------------------------------------------
	// Durability and enchantments
	// -------------------------------------------------------------------------

	/** Null when the remaining durability is the same on both sides. */
	private static @Nullable Component durabilityLine(ItemStack hovered, ItemStack equipped) {
		// -1 marks a side with no durability. It shows as a dash and ranks below any real value,
		// so gaining durability from nothing is green.
		int newLeft = hovered.isDamageableItem() ? hovered.getMaxDamage() - hovered.getDamageValue() : -1;
		int oldLeft = equipped.isDamageableItem() ? equipped.getMaxDamage() - equipped.getDamageValue() : -1;
		if (newLeft == oldLeft) return null;

		String oldText = oldLeft < 0 ? "—" : Integer.toString(oldLeft);
		String newText = newLeft < 0 ? "—" : Integer.toString(newLeft);
		ChatFormatting color = newLeft > oldLeft ? ChatFormatting.GREEN : ChatFormatting.RED;
		return Component.literal(" ").append(Component.translatable("geardiff.tooltip.durability"))
				.append(Component.literal(": " + oldText + " → " + newText))
				.withStyle(color);
	}

	private static void enchantmentLines(ItemEnchantments hovered, ItemEnchantments equipped, List<Component> out) {
		// Hovered enchantments come first, then those only on the equipped item. getLevel gives 0
		// for an enchantment a side lacks.
		Set<Holder<Enchantment>> all = new LinkedHashSet<>(hovered.keySet());
		all.addAll(equipped.keySet());

		for (Holder<Enchantment> enchantment : all) {
			int newLevel = hovered.getLevel(enchantment);
			int oldLevel = equipped.getLevel(enchantment);
			if (newLevel == oldLevel) continue;

			// Curses flip the color: gaining one is worse.
			boolean curse = enchantment.is(EnchantmentTags.CURSE);
			boolean gained = newLevel > oldLevel;
			// Gaining a curse gives gained = curse = true, so the line is red. Losing one is
			// green.
			ChatFormatting color = gained != curse ? ChatFormatting.GREEN : ChatFormatting.RED;

			MutableComponent line;
			if (newLevel == 0) {
				line = Component.literal(" - ").append(enchantmentName(enchantment, oldLevel, color));
			} else if (oldLevel == 0) {
				line = Component.literal(" + ").append(enchantmentName(enchantment, newLevel, color));
			} else {
				line = Component.literal(" ").append(enchantmentName(enchantment, oldLevel, color))
						.append(Component.literal(" → "))
						.append(enchantmentName(enchantment, newLevel, color));
			}
			out.add(line.withStyle(color));
		}
	}

	private static Component enchantmentName(Holder<Enchantment> enchantment, int level, ChatFormatting color) {
		// copy() gives a mutable component so the style can be set.
		return Enchantment.getFullname(enchantment, level).copy().withStyle(color);
	}
}
