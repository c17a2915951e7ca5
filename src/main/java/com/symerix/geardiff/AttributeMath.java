package com.symerix.geardiff;

import java.util.List;
import java.util.Locale;

/**
 * Replays vanilla's attribute modifier pipeline on a bare base value instead of a player's live
 * {@link net.minecraft.world.entity.ai.attributes.AttributeInstance}: {@code (base + sum(ADD_VALUE)) *
 * (1 + sum(ADD_MULTIPLIED_BASE)) * product(1 + m for ADD_MULTIPLIED_TOTAL)}.
 */
public final class AttributeMath {

	/** Operation ids as used by attribute modifiers. */
	public static final int ADD_VALUE = 0;

	public static final int ADD_MULTIPLIED_BASE = 1;
	public static final int ADD_MULTIPLIED_TOTAL = 2;

	/** A modifier reduced to plain numbers. */
	public record Mod(int operation, double amount) {}

	private AttributeMath() {}

	/** Applies addition, then base multiplication, then total multiplication. */
	public static double compute(double base, List<Mod> modifiers) {
		double value = base;
		for (Mod mod : modifiers) {
			if (mod.operation() == ADD_VALUE) value += mod.amount();
		}
		// Base multipliers scale the value after additions, not the running result, so two +0.5
		// modifiers on 10 give 10 + 5 + 5 = 20.
		double result = value;
		for (Mod mod : modifiers) {
			if (mod.operation() == ADD_MULTIPLIED_BASE) result += value * mod.amount();
		}
		for (Mod mod : modifiers) {
			// Total multipliers compound, so two +0.5 modifiers multiply by 1.5 × 1.5 = 2.25.
			if (mod.operation() == ADD_MULTIPLIED_TOTAL) result *= 1.0 + mod.amount();
		}
		return result;
	}

	/** Two decimals maximum, no trailing zeros, no thousands separators. */
	public static String format(double value) {
		// Rounding to hundredths happens before the whole-number check, so 2.999 prints as "3".
		double rounded = Math.round(value * 100.0) / 100.0;
		if (rounded == (long) rounded) return Long.toString((long) rounded);
		String text = String.format(Locale.ROOT, "%.2f", rounded);
		while (text.endsWith("0")) text = text.substring(0, text.length() - 1);
		return text;
	}

	/** A signed number such as {@code +4.5} or {@code -0.2}. */
	public static String signed(double value, boolean percent) {
		// The sign is added here and format only gets the magnitude, e.g. -0.234 gives "-0.23".
		String sign = value >= 0 ? "+" : "-";
		return sign + format(Math.abs(value)) + (percent ? "%" : "");
	}
}
