// Stand-in for the launcher's global property store that Mixin reads and writes (a plain map).
package standin;

import java.util.*;
import org.spongepowered.asm.service.*;

public class MixinProperties implements IGlobalPropertyService {
	record Key(String name) implements IPropertyKey {}

	private final Map<IPropertyKey, Object> map = new HashMap<>();

	@Override public IPropertyKey resolveKey(String name) { return new Key(name); }

	@SuppressWarnings("unchecked")
	@Override public <T> T getProperty(IPropertyKey key) { return (T) map.get(key); }

	@Override public void setProperty(IPropertyKey key, Object value) { map.put(key, value); }

	@SuppressWarnings("unchecked")
	@Override public <T> T getProperty(IPropertyKey key, T def) { return (T) map.getOrDefault(key, def); }

	@Override public String getPropertyString(IPropertyKey key, String def) {
		Object value = map.get(key);
		return value == null ? def : value.toString();
	}
}
