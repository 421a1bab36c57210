// Stand-in for Minecraft's block state Property: a name and its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
	private final String name;
	private final List<T> values;

	protected Property(String name, List<T> values) {
		this.name = name;
		this.values = List.copyOf(values);
	}

	public String getName() { return name; }

	public List<T> getPossibleValues() { return values; }

	/** The value's name as saved in block state properties. */
	public abstract String getName(T value);

	public T getValue(String valueName) {
		for (T value : values) if (getName(value).equals(valueName)) return value;
		return null;
	}

	@Override
	public String toString() { return name; }
}
