// Stand-in for the game's client main, with the Fabric loader's part of the start; not the real
// Minecraft or Fabric loader. It loads the mod, puts a player in the world, and hovers a few items.
package net.minecraft.client.main;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.equipment.Equippable;

public final class Main {

	private static final Gson GSON = new Gson();

	/**
	 * The game's main reads launch options from args; this one ignores them and plays a fixed
	 * scene.
	 */
	public static void main(String[] args) throws Exception {
		loadMods();

		Holder<Enchantment> sharpness = new Holder<>("minecraft:sharpness", new Enchantment("Sharpness"));
		Holder<Enchantment> unbreaking = new Holder<>("minecraft:unbreaking", new Enchantment("Unbreaking"));
		Holder<Enchantment> protection = new Holder<>("minecraft:protection", new Enchantment("Protection"));

		Player player = new Player();
		player.setItemSlot(EquipmentSlot.CHEST, chestplate("Iron Chestplate", 6, 0, 240, 50).enchant(unbreaking, 3));
		player.setItemSlot(EquipmentSlot.MAINHAND, sword("Iron Sword", 5, 250, 10).enchant(sharpness, 3));
		Minecraft.getInstance().player = player;

		hover(chestplate("Diamond Chestplate", 8, 2, 528, 0).enchant(protection, 2).enchant(unbreaking, 1));
		hover(sword("Wooden Sword", 3, 59, 0));
		hover(sword("Iron Sword", 5, 250, 10).enchant(sharpness, 3));
		hover(new ItemStack("Stick"));
	}

	/**
	 * The loader's part: reads fabric.mod.json, loads the mod's language file and starts its
	 * client entrypoints.
	 */
	public static void loadMods() throws Exception {
		JsonObject mod = read("fabric.mod.json").getAsJsonObject();
		String id = mod.get("id").getAsString();
		// Only en_us is loaded here, while the game also loads the language the player has chosen
		// on top of it.
		Language.getInstance().load(GSON.fromJson(read("assets/" + id + "/lang/en_us.json"),
				new TypeToken<Map<String, String>>() {}.getType()));
		// Fabric's loader creates entrypoints itself and also accepts references to static fields
		// and methods; this handles only class names with a no-argument constructor.
		for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
			((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance())
					.onInitializeClient();
		}
	}

	private static JsonElement read(String resource) throws IOException {
		try (Reader reader = new InputStreamReader(Main.class.getClassLoader().getResourceAsStream(resource),
				StandardCharsets.UTF_8)) {
			return GSON.fromJson(reader, JsonElement.class);
		}
	}

	/** Builds a tooltip as the game does when {@code stack} is hovered, and prints it. */
	private static void hover(ItemStack stack) {
		List<Component> lines = new ArrayList<>(List.of(stack.getHoverName()));
		ItemTooltipCallback.EVENT.invoker().getTooltipLines(stack, null, null, lines);
		System.out.println("== Hovering " + stack.getHoverName().getString());
		for (Component line : lines) {
			System.out.println(line.getString() + (line.getColor() != null ? "    [" + line.getColor() + "]" : ""));
		}
		System.out.println();
	}

	public static ItemStack chestplate(String name, double armor, double toughness, int maxDamage, int damage) {
		return new ItemStack(name)
				.set(DataComponents.EQUIPPABLE, new Equippable(EquipmentSlot.CHEST))
				.addModifier(Attributes.ARMOR, modifier("armor.chestplate", armor), EquipmentSlot.CHEST)
				.addModifier(Attributes.ARMOR_TOUGHNESS, modifier("armor.chestplate", toughness), EquipmentSlot.CHEST)
				.setDurability(maxDamage, damage);
	}

	public static ItemStack sword(String name, double attackDamage, int maxDamage, int damage) {
		return new ItemStack(name)
				.set(DataComponents.WEAPON, true)
				.addModifier(Attributes.ATTACK_DAMAGE, modifier("base_attack_damage", attackDamage), EquipmentSlot.MAINHAND)
				.addModifier(Attributes.ATTACK_SPEED, modifier("base_attack_speed", -2.4), EquipmentSlot.MAINHAND)
				.setDurability(maxDamage, damage);
	}

	public static AttributeModifier modifier(String id, double amount) {
		return new AttributeModifier(new Identifier("minecraft", id), amount, Operation.ADD_VALUE);
	}
}
