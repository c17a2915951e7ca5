// Stand-in for Fabric API's event type; not the real Fabric API.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Keeps listeners in registration order; the invoker calls each of them. */
public final class Event<T> {

	private final List<T> listeners = new ArrayList<>();
	private final T invoker;

	/** {@code invokerFactory} turns the live listener list into one listener that calls them all. */
	public Event(Function<List<T>, T> invokerFactory) {
		this.invoker = invokerFactory.apply(listeners);
	}

	public void register(T listener) {
		listeners.add(listener);
	}

	public T invoker() {
		return invoker;
	}
}
