// Stand-in for Fabric API's PictureInPictureRendererRegistry: factories of modded GUI renderers.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.*;
import net.minecraft.client.gui.render.pip.PictureInPictureRenderer;

public final class PictureInPictureRendererRegistry {
	public static final List<Factory> FACTORIES = new ArrayList<>();

	public static void register(Factory factory) { FACTORIES.add(factory); }

	@FunctionalInterface
	public interface Factory {
		PictureInPictureRenderer<?> create(Context context);
	}

	public record Context() {}

	private PictureInPictureRendererRegistry() {}
}
