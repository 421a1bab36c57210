// Stand-in for NeoForge's ModContainer: a loaded mod and the extension points it registered.
package net.neoforged.fml;

import java.util.*;

public class ModContainer {
	private final String modId;
	private final Map<Class<?>, Object> extensions = new HashMap<>();

	public ModContainer(String modId) { this.modId = modId; }

	public String getModId() { return modId; }

	public <T> void registerExtensionPoint(Class<T> point, T extension) { extensions.put(point, extension); }

	public <T> T getCustomExtension(Class<T> point) { return point.cast(extensions.get(point)); }
}
