// Stand-in for Minecraft's BlockBehaviour: block properties and the overridable block hooks.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.*;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
	protected final Properties properties;

	protected BlockBehaviour(Properties properties) { this.properties = properties; }

	public Properties properties() { return properties; }

	protected abstract MapCodec<? extends Block> codec();

	public static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) {
		return MapCodec.unit(() -> factory.apply(Properties.of()));
	}

	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		return InteractionResult.PASS;
	}

	/** The stand-in has no loot tables, so a block drops only what it returns here. */
	protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) { return List.of(); }

	public static class Properties {
		private ToIntFunction<BlockState> lightEmission = state -> 0;
		private ResourceKey<Block> id;

		public static Properties of() { return new Properties(); }

		public Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
			this.lightEmission = lightEmission;
			return this;
		}

		/** The stand-in draws no world, so no faces are culled either way. */
		public Properties noOcclusion() { return this; }

		public Properties setId(ResourceKey<Block> id) {
			this.id = id;
			return this;
		}

		public ToIntFunction<BlockState> lightEmission() { return lightEmission; }

		public ResourceKey<Block> id() { return id; }
	}
}
