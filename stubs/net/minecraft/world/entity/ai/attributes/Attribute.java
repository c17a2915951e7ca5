// Stand-in for the game's attributes; not the real Minecraft.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.ChatFormatting;

/** A numeric stat with a default, an allowed range, and whether more of it is good. */
public final class Attribute {

	/** Whether an increase helps, hurts, or is neither. */
	public enum Sentiment {
		POSITIVE,
		NEUTRAL,
		NEGATIVE
	}

	private final String descriptionId;
	private final double defaultValue;
	private final double min;
	private final double max;
	private final Sentiment sentiment;

	public Attribute(String descriptionId, double defaultValue, double min, double max, Sentiment sentiment) {
		this.descriptionId = descriptionId;
		this.defaultValue = defaultValue;
		this.min = min;
		this.max = max;
		this.sentiment = sentiment;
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
		return switch (sentiment) {
			case POSITIVE -> increased ? ChatFormatting.BLUE : ChatFormatting.RED;
			case NEGATIVE -> increased ? ChatFormatting.RED : ChatFormatting.BLUE;
			case NEUTRAL -> ChatFormatting.GRAY;
		};
	}

	/** The language key of the attribute's name. */
	public String getDescriptionId() {
		return descriptionId;
	}
}
