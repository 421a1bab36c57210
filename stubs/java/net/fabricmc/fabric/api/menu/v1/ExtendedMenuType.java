// Stand-in for Fabric API's ExtendedMenuType: a menu type whose client menu is built from opening data.
package net.fabricmc.fabric.api.menu.v1;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public class ExtendedMenuType<T extends AbstractContainerMenu, D> extends MenuType<T> {
	private final ExtendedFactory<T, D> factory;
	private final StreamCodec<? super RegistryFriendlyByteBuf, D> codec;

	public ExtendedMenuType(ExtendedFactory<T, D> factory, StreamCodec<? super RegistryFriendlyByteBuf, D> codec) {
		super((id, inventory) -> {
			throw new UnsupportedOperationException("Use create(int, Inventory, D)");
		});
		this.factory = factory;
		this.codec = codec;
	}

	public T create(int containerId, Inventory inventory, D data) { return factory.create(containerId, inventory, data); }

	public StreamCodec<? super RegistryFriendlyByteBuf, D> getStreamCodec() { return codec; }

	@FunctionalInterface
	public interface ExtendedFactory<T extends AbstractContainerMenu, D> {
		T create(int containerId, Inventory inventory, D data);
	}
}
