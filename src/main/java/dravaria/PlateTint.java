package dravaria;

import java.util.Locale;

/**
 * Plate tints. NONE comes first and leaves models untinted; the vanilla dye colours follow in
 * vanilla order up to BLACK, then the colours whose dyes come from dye_depot.
 */
public enum PlateTint {
    NONE(0xFFFFFF),
    WHITE(0xF9FFFE),
    ORANGE(0xF9801D),
    MAGENTA(0xC74EBD),
    LIGHT_BLUE(0x3AB3DA),
    YELLOW(0xFED83D),
    LIME(0x80C71F),
    PINK(0xF38BAA),
    GRAY(0x474F52),
    LIGHT_GRAY(0x9D9D97),
    CYAN(0x169C9C),
    PURPLE(0x8932B8),
    BLUE(0x3C44AA),
    BROWN(0x835432),
    GREEN(0x5E7C16),
    RED(0xB02E26),
    BLACK(0x1D1D21),
    MAROON(0x6B1E2A),
    TEAL(0x1E7B74),
    NAVY(0x24305E),
    AMBER(0xE0A020);

    private final int tintColor;

    PlateTint(int tintColor) {
        this.tintColor = tintColor;
    }

    public String getSerializedName() {
        return name().toLowerCase(Locale.ROOT);
    }

    public int getTintColor() {
        return tintColor;
    }

    /** The tint brought a third of the way towards white, for glowing plates. */
    public int getGlowTintColor() {
        int glow = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
            int channel = tintColor >> shift & 0xFF;
            glow |= (channel + (255 - channel) / 3) << shift;
        }
        return glow;
    }
}
