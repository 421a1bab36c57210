/*
 * Registers the client-to-server edit packet and its handler. The handler moves the work onto the
 * server thread. It forwards the requested appearance only when the player's open menu is a plate
 * editor whose container id equals the packet's. A packet for a menu that was closed or replaced
 * is therefore dropped. The menu's own checks decide whether the edit is applied.
 */
package dravaria.menu;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;

public final class DesignerNetworking {
    public static void init() {
        PayloadTypeRegistry.serverboundPlay()
                .register(PlateEditPayload.TYPE, PlateEditPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(
                PlateEditPayload.TYPE,
                (payload, context) -> context.server().execute(() -> {
                    ServerPlayer player = context.player();

                    // The pattern match checks the menu's type before the container id comparison
                    // uses it.
                    if (player.containerMenu instanceof PlateEditorMenu menu
                            && menu.containerId == payload.containerId()) {
                        menu.applyVisuals(player, payload.appearance());
                    }
                })
        );
    }
}
