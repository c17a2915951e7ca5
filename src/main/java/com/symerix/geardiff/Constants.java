package com.symerix.geardiff;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Project-wide constants.
 */
public class Constants {

	/** Mod identifier. */
	public static final String MOD_ID = "geardiff";

	/** Human-readable name used in log output. */
	public static final String MOD_NAME = "GearDiff";

	/** Shared logger instance. */
	public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);
}
