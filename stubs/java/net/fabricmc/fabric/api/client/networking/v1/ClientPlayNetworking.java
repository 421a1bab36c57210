// Stand-in for Fabric API's ClientPlayNetworking: sends payloads to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.function.Consumer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
	/** The connection to the server, set by the integrated session. */
	public static Consumer<CustomPacketPayload> connection = payload -> {
		throw new IllegalStateException("Not connected");
	};

	public static void send(CustomPacketPayload payload) { connection.accept(payload); }

	private ClientPlayNetworking() {}
}
