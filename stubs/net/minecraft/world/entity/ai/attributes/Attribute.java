// Stand-in for the game's attributes; not the real Minecraft.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.ChatFormatting;

/** A numeric stat with a default, an allowed range, and whether more of it is good. */
public record Attribute(String descriptionId, double defaultValue, double min, double max, Sentiment sentiment) {

	/** Whether an increase helps or is neither good nor bad. */
	public enum Sentiment {
		POSITIVE,
		NEUTRAL
	}

	public double getDefaultValue() {
		return defaultValue;
	}

	/** Clamps {@code value} to the allowed range. */
	public double sanitizeValue(double value) {
		return Math.max(min, Math.min(max, value));
	}

	/** Blue for a change that is good for the holder, red for a bad one, gray when neither. */
	public ChatFormatting getStyle(boolean increased) {
		if (sentiment == Sentiment.NEUTRAL) return ChatFormatting.GRAY;
		return increased ? ChatFormatting.BLUE : ChatFormatting.RED;
	}

	/** The language key of the attribute's name. */
	public String getDescriptionId() {
		return descriptionId;
	}
}
