// Stand-in for the game's chat components; not the real Minecraft.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

import org.jspecify.annotations.Nullable;

/** A component whose colour and appended parts can be changed in place. */
public final class MutableComponent implements Component {

	private final @Nullable String text;
	private final @Nullable String key;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();
	private @Nullable ChatFormatting color;

	MutableComponent(@Nullable String text, @Nullable String key, Object[] args) {
		this.text = text;
		this.key = key;
		this.args = args;
	}

	/** Appends {@code sibling} to this component and returns this component. */
	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	/** Sets this component's colour and returns this component. */
	public MutableComponent withStyle(ChatFormatting formatting) {
		color = formatting;
		return this;
	}

	@Override
	public String getString() {
		StringBuilder out = new StringBuilder();
		if (text != null) {
			out.append(text);
		} else {
			out.append(String.format(Locale.ROOT, Language.getInstance().getOrDefault(key), Arrays.stream(args)
					.map(arg -> arg instanceof Component component ? component.getString() : arg).toArray()));
		}
		siblings.forEach(sibling -> out.append(sibling.getString()));
		return out.toString();
	}

	@Override
	public @Nullable ChatFormatting getColor() {
		return color;
	}

	@Override
	public MutableComponent copy() {
		MutableComponent copy = new MutableComponent(text, key, args);
		copy.siblings.addAll(siblings);
		copy.color = color;
		return copy;
	}
}
