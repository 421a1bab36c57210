/*
 * An immutable plate look, held as indices into the symbol catalog and the frame and background
 * layer lists, plus tint, glow and light. The compact constructor clamps every index and the light
 * level and replaces a null tint, so later list lookups by these indices stay in range. There are
 * two persistent forms. CODEC and save/load write string ids and read them back through fromIds.
 * STREAM_CODEC and write/read share one byte layout that sends raw indices and the tint ordinal.
 */
package dravaria;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * The visual identity of one plate: a detail symbol drawn over a frame and a background, with an
 * optional tint, glow and light level. Out-of-range values are clamped; unknown ids read as the
 * first entry.
 */
public record PlateAppearance(
        int symbol,
        int frame,
        int background,
        PlateTint tint,
        boolean glow,
        int light) {
    public static final int MAX_LIGHT = 15;

    /** The selectable light levels. */
    public static final List<Integer> LIGHT_LEVELS = List.of(0, 8, 12, MAX_LIGHT);

    /**
     * Symbol 0, frame and background index 1, no tint, glow or light. PlateStyle returns this for
     * stacks without the component.
     */
    public static final PlateAppearance DEFAULT = new PlateAppearance(0, 1, 1, PlateTint.NONE, false);

    /** Creates an appearance with light off. */
    public PlateAppearance(int symbol, int frame, int background, PlateTint tint, boolean glow) {
        this(symbol, frame, background, tint, glow, 0);
    }

    /**
     * A symbol of -3 becomes 0, an index past the end becomes the last entry, and light 20 becomes
     * 15.
     */
    public PlateAppearance {
        symbol = Math.max(0, Math.min(symbol, PlateCatalog.SYMBOLS.size() - 1));
        frame = Math.max(0, Math.min(frame, PlateLayers.FRAMES.size() - 1));
        background = Math.max(0, Math.min(background, PlateLayers.BACKGROUNDS.size() - 1));
        light = Math.max(0, Math.min(light, MAX_LIGHT));
        if (tint == null) tint = PlateTint.NONE;
    }

    /**
     * Only the exact values 0, 8, 12 and 15 pass; 10, for example, is rejected.
     */
    public static boolean isLightOption(int level) {
        return LIGHT_LEVELS.contains(level);
    }

    /** Index of the first light option at or above the given level. */
    public static int lightOption(int level) {
        // Any level maps to an option index: 5 gives 1 (level 8), 13 gives 3 (level 15), and
        // negatives give 0.
        return level <= 0 ? 0 : level <= 8 ? 1 : level <= 12 ? 2 : 3;
    }

    /**
     * An unknown symbol id gives -1 from indexOf, which the constructor clamps to 0. An unmatched
     * tint name leaves NONE.
     */
    public static PlateAppearance fromIds(
            String symbol, String frame, String background, String tint, boolean glow, int light) {
        PlateTint resolved = PlateTint.NONE;
        for (PlateTint candidate : PlateTint.values()) {
            if (candidate.getSerializedName().equals(tint)) {
                resolved = candidate;
                break;
            }
        }
        return new PlateAppearance(
                PlateCatalog.SYMBOLS.indexOf(symbol),
                PlateLayers.index(PlateLayers.FRAMES, frame),
                PlateLayers.index(PlateLayers.BACKGROUNDS, background),
                resolved,
                glow,
                light);
    }

    /**
     * Fields are written as ids rather than indices, so saved data does not depend on list order.
     * Missing fields take the defaults given here.
     */
    public static final Codec<PlateAppearance> CODEC = RecordCodecBuilder.create((instance) -> instance
            .group(
                    Codec.STRING.optionalFieldOf("symbol", "empty").forGetter((appearance) -> PlateCatalog.SYMBOLS.get(appearance.symbol())),
                    Codec.STRING.optionalFieldOf("frame", "iron").forGetter((appearance) -> PlateLayers.FRAMES.get(appearance.frame()).id()),
                    Codec.STRING.optionalFieldOf("background", "iron").forGetter((appearance) -> PlateLayers.BACKGROUNDS.get(appearance.background()).id()),
                    Codec.STRING.optionalFieldOf("tint", "none").forGetter((appearance) -> appearance.tint().getSerializedName()),
                    Codec.BOOL.optionalFieldOf("glow", false).forGetter(PlateAppearance::glow),
                    Codec.INT.optionalFieldOf("light", 0).forGetter(PlateAppearance::light))
            .apply(instance, PlateAppearance::fromIds));

    /**
     * The reader clamps the tint ordinal into range, so an out-of-range value picks the first or
     * last tint instead of failing. Client and server must declare PlateTint in the same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PlateAppearance> STREAM_CODEC = StreamCodec.of(
            (buffer, appearance) -> {
                buffer.writeVarInt(appearance.symbol());
                buffer.writeVarInt(appearance.frame());
                buffer.writeVarInt(appearance.background());
                buffer.writeVarInt(appearance.tint().ordinal());
                buffer.writeBoolean(appearance.glow());
                buffer.writeVarInt(appearance.light());
            },
            buffer -> new PlateAppearance(
                    buffer.readVarInt(),
                    buffer.readVarInt(),
                    buffer.readVarInt(),
                    PlateTint.values()[Math.max(0, Math.min(buffer.readVarInt(), PlateTint.values().length - 1))],
                    buffer.readBoolean(),
                    buffer.readVarInt()));

    /**
     * Same byte layout as STREAM_CODEC, for buffers without registry access; read below must stay
     * in step with it.
     */
    public static void write(FriendlyByteBuf buffer, PlateAppearance appearance) {
        buffer.writeVarInt(appearance.symbol());
        buffer.writeVarInt(appearance.frame());
        buffer.writeVarInt(appearance.background());
        buffer.writeVarInt(appearance.tint().ordinal());
        buffer.writeBoolean(appearance.glow());
        buffer.writeVarInt(appearance.light());
    }

    public static PlateAppearance read(FriendlyByteBuf buffer) {
        return new PlateAppearance(
                buffer.readVarInt(),
                buffer.readVarInt(),
                buffer.readVarInt(),
                PlateTint.values()[Math.max(0, Math.min(buffer.readVarInt(), PlateTint.values().length - 1))],
                buffer.readBoolean(),
                buffer.readVarInt());
    }

    /**
     * Uses the same field names as CODEC, so load can read tags written here.
     */
    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putString("symbol", PlateCatalog.SYMBOLS.get(symbol));
        tag.putString("frame", PlateLayers.FRAMES.get(frame).id());
        tag.putString("background", PlateLayers.BACKGROUNDS.get(background).id());
        tag.putString("tint", tint.getSerializedName());
        tag.putBoolean("glow", glow);
        tag.putInt("light", light);
        return tag;
    }

    /**
     * A missing frame or background reads as iron, matching CODEC's defaults. The other fields go
     * through fromIds' fallbacks.
     */
    public static PlateAppearance load(CompoundTag tag) {
        return fromIds(
                tag.getStringOr("symbol", ""),
                tag.contains("frame") ? tag.getStringOr("frame", "") : "iron",
                tag.contains("background") ? tag.getStringOr("background", "") : "iron",
                tag.getStringOr("tint", ""),
                tag.getBooleanOr("glow", false),
                tag.getIntOr("light", 0));
    }
}
