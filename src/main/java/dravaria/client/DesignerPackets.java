/*
 * Sends the client's edited appearance for the given id to the server as a PlateEditPayload.
 */
package dravaria.client;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import dravaria.PlateAppearance;
import dravaria.menu.PlateEditPayload;

public final class DesignerPackets {
    public static void send(final int id, final PlateAppearance appearance) {
        ClientPlayNetworking.send(new PlateEditPayload(id, appearance));
    }
}
