package com.symerix.geardiff.platform;

import java.util.ServiceLoader;

/** Services implemented per mod loader, found through {@link ServiceLoader}. */
public final class Services {

	/** The loader's answers to questions about the game's environment. */
	public static final IPlatformHelper PLATFORM = ServiceLoader.load(IPlatformHelper.class).findFirst()
			.orElseThrow(() -> new IllegalStateException("No " + IPlatformHelper.class.getName() + " registered"));

	private Services() {
	}
}
