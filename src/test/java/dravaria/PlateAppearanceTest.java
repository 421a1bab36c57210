/*
 * Round-trips an appearance through the saved-data codec and the network stream codec, and checks
 * how each one handles bad input.
 */
package dravaria;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;

import org.junit.jupiter.api.Test;

class PlateAppearanceTest {
    @Test
    void savedAndLoadedThroughBothCodecs() {
        PlateAppearance styled = new PlateAppearance(3, 2, 5, PlateTint.RED, true, 12);
        assertEquals(styled, PlateAppearance.CODEC.decode(PlateAppearance.CODEC.encode(styled)));

        CompoundTag partial = new CompoundTag();
        partial.putString("symbol", "no_such_symbol");
        partial.putString("tint", "blue");
        // An unknown symbol falls back to 0, missing frame and background to 1, and missing glow
        // and light to false and 0.
        assertEquals(new PlateAppearance(0, 1, 1, PlateTint.BLUE, false, 0), PlateAppearance.CODEC.decode(partial));

        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        PlateAppearance.STREAM_CODEC.encode(buffer, styled);
        assertEquals(styled, PlateAppearance.STREAM_CODEC.decode(buffer));

        // Out-of-range stream values are clamped: symbol 999 to the last symbol, frame -4 to 0,
        // tint 999 to the last tint and light 40 to 15.
        buffer.writeVarInt(999).writeVarInt(-4).writeVarInt(1).writeVarInt(999).writeBoolean(false).writeVarInt(40);
        assertEquals(new PlateAppearance(PlateCatalog.SYMBOLS.size() - 1, 0, 1, PlateTint.values()[PlateTint.values().length - 1], false, 15),
                PlateAppearance.STREAM_CODEC.decode(buffer));
    }
}
