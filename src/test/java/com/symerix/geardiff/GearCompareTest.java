/*
 * Drives the mod's tooltip listener end to end. The stub loader starts the mod from
 * fabric.mod.json, each test equips a stub Player held in the Minecraft singleton, and hover
 * builds a tooltip as the game does, then reads back each line as text and colour. The expected
 * lines show the layout: the name, an empty line, a gray heading naming the item in the matching
 * slot, then attribute, damage-per-second, durability and enchantment lines in green, red or gray.
 * Settings are written to disk through GearDiffConfigTest.settings, so the file drives each case.
 */
package com.symerix.geardiff;

import static net.minecraft.client.main.Main.chestplate;
import static net.minecraft.client.main.Main.modifier;
import static net.minecraft.client.main.Main.sword;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.equipment.Equippable;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The tooltip jobs, with the mod started as the game starts it and tooltips asked for as it asks. */
class GearCompareTest {

	private Player player;

	@BeforeAll
	static void start() throws Exception {
		// Runs once for the class, as the game starts a mod once; it also loads the mod's language
		// file, so headings and hints read as text, while attribute names have no entry and stay
		// as their keys.
		Main.loadMods();
	}

	@BeforeEach
	void newPlayer() throws Exception {
		// Settings, the player and the shift state live in the config file and shared singletons,
		// so each test resets all three.
		GearDiffConfigTest.settings("{}");
		player = new Player();
		Minecraft.getInstance().player = player;
		Minecraft.getInstance().shiftDown = false;
	}

	/** Each line of the hovered item's tooltip as its text and colour. */
	private static List<String> hover(ItemStack stack) {
		// The game starts a tooltip with the item's name and the listener appends after it, so the
		// heading is at index 2 and the first change at index 3.
		List<Component> lines = new ArrayList<>(List.of(stack.getHoverName()));
		ItemTooltipCallback.EVENT.invoker().getTooltipLines(stack, null, null, lines);
		// Uncoloured lines, such as the name and the blank spacer, have a null colour and end in
		// |null.
		return lines.stream().map(line -> line.getString() + "|" + line.getColor()).toList();
	}

	@Test
	void startAppendsTheSectionToHoveredArmour() {
		// Toughness and durability are 0 on both sides, so armour is the only line: 6 → 8, +2,
		// green.
		player.setItemSlot(EquipmentSlot.CHEST, chestplate("Iron Chestplate", 6, 0, 0, 0));
		assertEquals(List.of("Diamond Chestplate|null", "|null", "Compared to Iron Chestplate:|GRAY",
				" +2 attribute.name.armor (6 → 8)|GREEN"), hover(chestplate("Diamond Chestplate", 8, 0, 0, 0)));
	}

	@Test
	void onlyGearIsComparedWithItsOwnSlot() throws Exception {
		ItemStack worn = chestplate("Iron Chestplate", 6, 0, 0, 0);
		player.setItemSlot(EquipmentSlot.CHEST, worn);
		player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack("Torch"));
		// Only its equippable component points the shield at the offhand, which is empty.
		ItemStack shield = new ItemStack("Shield").set(DataComponents.EQUIPPABLE, new Equippable(EquipmentSlot.OFFHAND));

		assertEquals("Compared to Iron Chestplate:|GRAY", hover(chestplate("Gold Chestplate", 5, 0, 0, 0)).get(2));
		assertEquals("Compared to an empty slot:|GRAY", hover(shield).get(2));
		// Items with the weapon or tool component, or with a main-hand attack-damage modifier, are
		// compared with the main hand.
		assertEquals("Compared to Torch:|GRAY", hover(new ItemStack("Sword").set(DataComponents.WEAPON, true)).get(2));
		assertEquals("Compared to Torch:|GRAY", hover(new ItemStack("Pickaxe").set(DataComponents.TOOL, true)).get(2));
		assertEquals("Compared to Torch:|GRAY", hover(new ItemStack("Trident")
				.addModifier(Attributes.ATTACK_DAMAGE, modifier("trident", 8), EquipmentSlot.MAINHAND)).get(2));

		// The item carries both a weapon flag and an equippable BODY slot, and it gets no section,
		// so the equippable slot decides over the weapon flag.
		assertEquals(1, hover(new ItemStack("Horse Armor").set(DataComponents.WEAPON, true)
				.set(DataComponents.EQUIPPABLE, new Equippable(EquipmentSlot.BODY))).size());
		assertEquals(1, hover(new ItemStack("Stick")).size());
		// The very stack that is worn gets no section, while an equal copy gets "No change" in
		// unchangedGearSaysSo.
		assertEquals(1, hover(worn).size());
		assertEquals(1, hover(ItemStack.EMPTY).size());
		// With no local player, as before a world loads, nothing is added.
		Minecraft.getInstance().player = null;
		assertEquals(1, hover(shield).size());

		Minecraft.getInstance().player = player;
		// compareWithEmptySlot off drops the section only when the matching slot is empty; enabled
		// off drops it for any item.
		GearDiffConfigTest.settings("{\"compareWithEmptySlot\": false}");
		assertEquals(1, hover(shield).size());
		GearDiffConfigTest.settings("{\"enabled\": false}");
		assertEquals(1, hover(chestplate("Gold Chestplate", 5, 0, 0, 0)).size());
	}

	@Test
	void attributeLinesShowEachChangeInOrder() throws Exception {
		// The player has no instance of this neutral attribute, so its total starts from the
		// default 1.0 and its line is gray.
		Holder<Attribute> scale = new Holder<>("minecraft:scale",
				new Attribute("attribute.name.scale", 1.0, 0.0625, 16.0, Attribute.Sentiment.NEUTRAL));
		player.setItemSlot(EquipmentSlot.CHEST, chestplate("Iron Chestplate", 6, 2, 0, 0)
				.addModifier(Attributes.KNOCKBACK_RESISTANCE, modifier("armor.chestplate", 0.1), EquipmentSlot.CHEST));
		// From elsewhere, such as an effect: applies on both sides.
		player.getAttribute(Attributes.ARMOR).addTransientModifier(modifier("effect", 2));
		ItemStack hovered = chestplate("Netherite Chestplate", 8, 0, 0, 0)
				.addModifier(scale, modifier("armor.chestplate", 0.5), EquipmentSlot.CHEST)
				.addModifier(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE, modifier("armor.chestplate", 0.05), EquipmentSlot.CHEST)
				.addModifier(Attributes.MOVEMENT_SPEED, modifier("armor.chestplate", 0.01), EquipmentSlot.CHEST)
				.addModifier(Attributes.KNOCKBACK_RESISTANCE, modifier("armor.chestplate", 1.2), EquipmentSlot.CHEST);

		// Armour totals include the effect: 6+2=8 before and 8+2=10 after. Knockback resistances
		// are clamped to 0..1 and shown ten times larger, so 0.1 gives 1 and 1.2 is cut to 1.0 and
		// gives 10, a change of +9. Movement speed shows as a share of the player's base 0.1, so
		// 0.01 is +10%, with no totals. Lines do not follow the order in which the hovered item
		// added its modifiers.
		assertEquals(List.of(
				" +2 attribute.name.armor (8 → 10)|GREEN",
				" -2 attribute.name.armor_toughness (2 → 0)|RED",
				" +9 attribute.name.knockback_resistance (1 → 10)|GREEN",
				" +10% attribute.name.movement_speed|GREEN",
				" +0.5 attribute.name.explosion_knockback_resistance (0 → 0.5)|GREEN",
				" +0.5 attribute.name.scale (1 → 1.5)|GRAY"), hover(hovered).subList(3, 9));

		GearDiffConfigTest.settings("{\"showTotals\": false}");
		assertEquals(" +2 attribute.name.armor|GREEN", hover(hovered).get(3));
	}

	@Test
	void weaponsShowDamagePerSecondDurabilityAndEnchantments() throws Exception {
		Holder<Enchantment> sharpness = new Holder<>("minecraft:sharpness", new Enchantment("Sharpness"));
		player.setItemSlot(EquipmentSlot.MAINHAND, sword("Iron Sword", 5, 250, 10).enchant(sharpness, 3));
		ItemStack hovered = sword("Wooden Sword", 3, 59, 0);

		// Attack damage adds to the player's base of 1: 1+5=6 against 1+3=4. Attack speed is
		// 4-2.4=1.6 on both, so it gets no line but scales damage per second: 6×1.6=9.6 and
		// 4×1.6=6.4. Durability is what remains, 250-10=240. Sharpness is only on the worn sword,
		// so it is shown as lost.
		assertEquals(List.of(" -2 attribute.name.attack_damage (6 → 4)|RED",
				" -3.2 Damage per second (9.6 → 6.4)|RED",
				" Durability: 240 → 59|RED",
				" - Sharpness 3|RED"), hover(hovered).subList(3, 7));

		GearDiffConfigTest.settings("{\"showDamagePerSecond\": false, \"showDurability\": false, \"showEnchantments\": false}");
		// With those three off, only the attack-damage line follows the heading.
		assertEquals(4, hover(hovered).size());
	}

	@Test
	void enchantmentsAndDurabilityComparedSideBySide() {
		Holder<Enchantment> protection = new Holder<>("minecraft:protection", new Enchantment("Protection"));
		Holder<Enchantment> unbreaking = new Holder<>("minecraft:unbreaking", new Enchantment("Unbreaking"));
		Holder<Enchantment> mending = new Holder<>("minecraft:mending", new Enchantment("Mending"));
		Holder<Enchantment> binding = new Holder<>("minecraft:binding_curse", new Enchantment("Curse of Binding"),
				EnchantmentTags.CURSE);
		player.setItemSlot(EquipmentSlot.CHEST, chestplate("Iron Chestplate", 6, 0, 240, 50)
				.enchant(unbreaking, 3).enchant(mending, 1));
		ItemStack hovered = chestplate("Elytra Plate", 6, 0, 0, 0)
				.enchant(protection, 2).enchant(unbreaking, 1).enchant(binding, 1);

		// The hovered item has no durability, shown as a dash, so the worn 240-50=190 is lost.
		// Enchantments come in the hovered item's order, then those only on the worn one; a lower
		// level is red, and a gained curse is red although it is new.
		assertEquals(List.of(" Durability: 190 → —|RED",
				" + Protection 2|GREEN",
				" Unbreaking 3 → Unbreaking 1|RED",
				" + Curse of Binding 1|RED",
				" - Mending 1|RED"), hover(hovered).subList(3, 8));
	}

	@Test
	void unchangedGearSaysSo() {
		player.setItemSlot(EquipmentSlot.CHEST, chestplate("Iron Chestplate", 6, 0, 240, 50));
		// Equal armour, toughness, durability and enchantments leave a single dark gray line.
		assertEquals(List.of("Compared to Iron Chestplate:|GRAY", " No change|DARK_GRAY"),
				hover(chestplate("Iron Chestplate", 6, 0, 240, 50)).subList(2, 4));
	}

	@Test
	void requireShiftShowsAHintUntilShiftIsHeld() throws Exception {
		GearDiffConfigTest.settings("{\"requireShift\": true}");
		ItemStack hovered = chestplate("Diamond Chestplate", 8, 0, 0, 0);
		// Without shift, the hint stands in for the whole section.
		assertEquals(List.of("Diamond Chestplate|null", "|null", "Hold Shift to compare with your gear|DARK_GRAY"),
				hover(hovered));
		Minecraft.getInstance().shiftDown = true;
		assertEquals("Compared to an empty slot:|GRAY", hover(hovered).get(2));
	}
}
