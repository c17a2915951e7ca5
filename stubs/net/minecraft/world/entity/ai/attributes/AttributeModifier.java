// Stand-in for the game's attribute modifiers; not the real Minecraft.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

/** A change to an attribute, known by its id. */
public record AttributeModifier(Identifier id, double amount, Operation operation) {

	/** How the amount is applied; the ids are 0, 1 and 2 in that order. */
	public enum Operation {
		ADD_VALUE,
		ADD_MULTIPLIED_BASE,
		ADD_MULTIPLIED_TOTAL;

		public int id() {
			return ordinal();
		}
	}
}
