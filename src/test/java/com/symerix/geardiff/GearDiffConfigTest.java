/*
 * Checks how GearDiffConfig loads its JSON settings file. A missing file is written with the seven
 * defaults, missing keys are filled in while set values are kept, and a file that fails to parse
 * leaves the settings in force, logs a warning and is rewritten. settings is also how
 * GearCompareTest sets options, so its load call is the one under test there too.
 */
package com.symerix.geardiff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GearDiffConfigTest {

	/**
	 * Relative to the working directory, which the stub FabricLoader also gives as the config
	 * folder, so this is the file that load reads and writes.
	 */
	private static final Path FILE = Path.of("config", "geardiff.json");

	/** Writes {@code json} as the settings file and loads it, as the start does. */
	static void settings(String json) throws IOException {
		Files.createDirectories(FILE.getParent());
		Files.writeString(FILE, json);
		GearDiffConfig.load();
	}

	/** The seven defaults, with {@code changes} put over them. */
	private static JsonObject expected(String changes) {
		// Gson's JsonParser parses leniently, so the unquoted keys here are accepted.
		JsonObject json = JsonParser.parseString("{enabled: true, requireShift: false, compareWithEmptySlot: true,"
				+ " showTotals: true, showDamagePerSecond: true, showDurability: true, showEnchantments: true}")
				.getAsJsonObject();
		// add replaces a default that has the same key, and JsonObject equality ignores member
		// order, so written files compare by content alone.
		JsonParser.parseString(changes).getAsJsonObject().entrySet().forEach(e -> json.add(e.getKey(), e.getValue()));
		return json;
	}

	private static JsonObject written() throws IOException {
		return JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
	}

	@BeforeEach
	void defaults() throws IOException {
		// Loading defaults first clears values left by an earlier test, and deleting the file
		// leaves each test with none on disk.
		settings("{}");
		Files.delete(FILE);
	}

	@Test
	void missingFileIsWrittenWithDefaults() throws IOException {
		GearDiffConfig.load();
		assertEquals(expected("{}"), written());
	}

	@Test
	void missingKeysAreFilledInAndPresentValuesKept() throws IOException {
		settings("{\"requireShift\": true, \"showDurability\": false}");
		assertTrue(GearDiffConfig.get().requireShift);
		assertFalse(GearDiffConfig.get().showDurability);
		assertEquals(expected("{requireShift: true, showDurability: false}"), written());
	}

	@Test
	void malformedFileKeepsSettingsInForceAndIsRewritten() throws IOException {
		settings("{\"showTotals\": false}");
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// The load's warning is expected on standard error, which is restored in finally even if
		// the load throws.
		System.setErr(new PrintStream(log, true));
		try {
			settings("{ \"enabled\": ");
		} finally {
			System.setErr(err);
		}
		assertTrue(log.toString().contains("WARN"), log::toString);
		// The values from the last good load stay, and the rewritten file holds them rather than
		// the defaults.
		assertFalse(GearDiffConfig.get().showTotals);
		assertEquals(expected("{showTotals: false}"), written());
	}
}
