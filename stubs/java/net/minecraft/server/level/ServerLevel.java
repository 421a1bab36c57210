// Stand-in for Minecraft's ServerLevel: the server's level, which tells its players of block changes.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
	private final MinecraftServer server;
	public final List<ServerPlayer> players = new ArrayList<>();

	public ServerLevel(MinecraftServer server) {
		super(false);
		this.server = server;
	}

	public MinecraftServer getServer() { return server; }

	/** Sends the new state and the block entity's update packet to every player. */
	@Override
	public void sendBlockUpdated(BlockPos pos, BlockState old, BlockState state, int flags) {
		BlockEntity blockEntity = getBlockEntity(pos);
		Packet<?> packet = blockEntity == null ? null : blockEntity.getUpdatePacket();
		for (ServerPlayer player : players) player.client().blockChanged(pos, getBlockState(pos), packet);
	}
}
