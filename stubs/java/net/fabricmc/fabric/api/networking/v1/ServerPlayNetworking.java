// Stand-in for Fabric API's ServerPlayNetworking: server receivers of client payloads.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
	private static final Map<CustomPacketPayload.Type<?>, PlayPayloadHandler<?>> HANDLERS = new HashMap<>();

	public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
		return HANDLERS.putIfAbsent(type, handler) == null;
	}

	@SuppressWarnings("unchecked")
	public static <T extends CustomPacketPayload> PlayPayloadHandler<T> handler(CustomPacketPayload.Type<T> type) {
		return (PlayPayloadHandler<T>) HANDLERS.get(type);
	}

	public static java.util.Set<net.minecraft.resources.Identifier> receivers() {
		return HANDLERS.keySet().stream().map(CustomPacketPayload.Type::id).collect(java.util.stream.Collectors.toSet());
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}

	public interface Context {
		MinecraftServer server();

		ServerPlayer player();
	}

	private ServerPlayNetworking() {}
}
