// Stand-in for an entity's live attribute; not the real Minecraft.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

/** One attribute of one entity: its base value and the modifiers applied now, by id. */
public final class AttributeInstance {

	private final double baseValue;
	private final Map<Identifier, AttributeModifier> modifiers = new LinkedHashMap<>();

	public AttributeInstance(double baseValue) {
		this.baseValue = baseValue;
	}

	public double getBaseValue() {
		return baseValue;
	}

	public Collection<AttributeModifier> getModifiers() {
		return modifiers.values();
	}

	/** Applies {@code modifier}, replacing one with the same id. */
	public void addTransientModifier(AttributeModifier modifier) {
		modifiers.put(modifier.id(), modifier);
	}

	public void removeModifier(Identifier id) {
		modifiers.remove(id);
	}
}
