// Stand-in for Minecraft's Level: block states and block entities by position, plus what a run reads back.
package net.minecraft.world.level;

import java.util.*;
import net.fabricmc.fabric.api.blockgetter.v2.FabricBlockGetter;
import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level implements LevelHeightAccessor, FabricBlockGetter {
	private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() { };
	private final boolean clientSide;
	private final Map<BlockPos, BlockState> states = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	/** Stacks dropped in this level (the stand-in keeps them instead of item entities). */
	public final List<ItemStack> drops = new ArrayList<>();
	/** Sounds played in this level. */
	public final List<SoundEvent> sounds = new ArrayList<>();

	protected Level(boolean clientSide) { this.clientSide = clientSide; }

	public boolean isClientSide() { return clientSide; }

	public HolderLookup.Provider registryAccess() { return REGISTRIES; }

	public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

	/** Creates the new block's block entity when the block changes, as a chunk does. */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		BlockState old = getBlockState(pos);
		if (old == state) return false;
		if (state.is(Blocks.AIR)) states.remove(pos);
		else states.put(pos, state);
		if (old.getBlock() != state.getBlock()) {
			blockEntities.remove(pos);
			if (state.getBlock() instanceof EntityBlock block) setBlockEntity(block.newBlockEntity(pos, state));
		} else if (blockEntities.containsKey(pos)) {
			blockEntities.get(pos).setBlockState(state);
		}
		if ((flags & 2) != 0) sendBlockUpdated(pos, old, state, flags);
		return true;
	}

	public boolean removeBlock(BlockPos pos, boolean moving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }

	/** Breaks a block without a player, as lost support or an explosion does. */
	public boolean destroyBlock(BlockPos pos, boolean drop) {
		if (drop) Block.dropResources(getBlockState(pos), this, pos, getBlockEntity(pos));
		return removeBlock(pos, false);
	}

	public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

	public void setBlockEntity(BlockEntity blockEntity) {
		blockEntity.setLevel(this);
		blockEntities.put(blockEntity.getBlockPos(), blockEntity);
	}

	public int getLightEmission(BlockPos pos) { return getBlockState(pos).getLightEmission(); }

	public void sendBlockUpdated(BlockPos pos, BlockState old, BlockState state, int flags) {
	}

	public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.add(sound);
	}

	public boolean mayInteract(Player player, BlockPos pos) { return true; }

	public boolean hasChunkAt(BlockPos pos) { return true; }
}
