/*
 * Checks the stat arithmetic and number text behind the tooltip: how modifiers of the three
 * operations combine with a base value, how results round, and how a sign and a percent mark are
 * added.
 */
package com.symerix.geardiff;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import com.symerix.geardiff.AttributeMath.Mod;
import org.junit.jupiter.api.Test;

class AttributeMathTest {

	@Test
	void computeAddsThenMultipliesBaseThenCompoundsTotals() {
		// (10 + 2) + 12 × (0.5 + 0.5) = 24, then × 1.5 × 1.5 = 54, whatever the modifiers' order.
		assertEquals(54.0, AttributeMath.compute(10.0, List.of(new Mod(2, 0.5), new Mod(1, 0.5),
				new Mod(0, 2.0), new Mod(1, 0.5), new Mod(2, 0.5))), 1e-9);
	}

	@Test
	void formatRoundsToTwoDecimalsWithoutTrailingZeros() {
		assertEquals("3", AttributeMath.format(2.999));
		assertEquals("1.5", AttributeMath.format(1.5));
		assertEquals("1.23", AttributeMath.format(1.234));
	}

	@Test
	void signedPutsTheSignBeforeTheMagnitude() {
		assertEquals("+4.5", AttributeMath.signed(4.5, false));
		// The percent flag only appends the mark, so -0.234 is not scaled by 100 and reads -0.23%.
		assertEquals("-0.23%", AttributeMath.signed(-0.234, true));
		assertEquals("+0", AttributeMath.signed(0.0, false));
	}
}
