package com.symerix.geardiff.platform;

import java.nio.file.Path;

/** What the mod asks of the mod loader it runs on. */
public interface IPlatformHelper {

	/** The folder that holds the settings files. */
	Path getConfigDir();
}
