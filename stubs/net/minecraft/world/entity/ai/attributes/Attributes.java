// Stand-in for the game's attribute registry; not the real Minecraft.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute.Sentiment;

/** The attributes the mod names, with the game's defaults and ranges. */
public final class Attributes {

	public static final Holder<Attribute> ARMOR = register("armor", 0.0, 0.0, 30.0);
	public static final Holder<Attribute> ARMOR_TOUGHNESS = register("armor_toughness", 0.0, 0.0, 20.0);
	public static final Holder<Attribute> KNOCKBACK_RESISTANCE = register("knockback_resistance", 0.0, 0.0, 1.0);
	public static final Holder<Attribute> ATTACK_DAMAGE = register("attack_damage", 2.0, 0.0, 2048.0);
	public static final Holder<Attribute> ATTACK_SPEED = register("attack_speed", 4.0, 0.0, 1024.0);
	public static final Holder<Attribute> MAX_HEALTH = register("max_health", 20.0, 1.0, 1024.0);
	public static final Holder<Attribute> MOVEMENT_SPEED = register("movement_speed", 0.7, 0.0, 1024.0);
	public static final Holder<Attribute> EXPLOSION_KNOCKBACK_RESISTANCE =
			register("explosion_knockback_resistance", 0.0, 0.0, 1.0);

	private Attributes() {
	}

	/**
	 * Unlike the game, which adds each attribute to its registry, this only wraps it in a holder.
	 */
	private static Holder<Attribute> register(String name, double defaultValue, double min, double max) {
		return new Holder<>("minecraft:" + name,
				new Attribute("attribute.name." + name, defaultValue, min, max, Sentiment.POSITIVE));
	}
}
