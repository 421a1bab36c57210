/*
 * A serverbound packet that carries the editor's container id and the complete requested
 * appearance. The codec writes the id as a VarInt and then the appearance in PlateAppearance's
 * stream format. It reads them back in the same order, so changing either side alone breaks
 * decoding.
 */
package dravaria.menu;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

import dravaria.PlateAppearance;

public record PlateEditPayload(
        int containerId,
        PlateAppearance appearance
) implements CustomPacketPayload {
    /**
     * This identifier names the packet on the wire; client and server must register the same
     * value.
     */
    public static final CustomPacketPayload.Type<PlateEditPayload> TYPE =
            new CustomPacketPayload.Type<>(
                    Identifier.fromNamespaceAndPath(
                            "sign_plates",
                            "designer_visuals_v4"
                    )
            );

    public static final StreamCodec<RegistryFriendlyByteBuf, PlateEditPayload> CODEC =
            StreamCodec.of(
                    (buffer, payload) -> {
                        // A VarInt uses one byte for values below 128, so an id of 5 takes one
                        // byte and 300 takes two.
                        buffer.writeVarInt(payload.containerId());
                        PlateAppearance.STREAM_CODEC.encode(buffer, payload.appearance());
                    },
                    buffer -> new PlateEditPayload(
                            buffer.readVarInt(),
                            PlateAppearance.STREAM_CODEC.decode(buffer)
                    )
            );

    @Override
    public CustomPacketPayload.Type<PlateEditPayload> type() {
        return TYPE;
    }
}
