/*
 * Upgrades saved items and chunks from older plate formats, where the look was encoded in the
 * block or item id. The old format is mapped to one canonical id, with the appearance stored as an
 * item component or a block entity. old() splits a legacy id into symbol, frame and background
 * indices and reads tint and glow from block-state properties. item() rewrites a single item tag.
 * chunk() finds legacy palette entries per section, decodes the packed block-state array to locate
 * their cells, adds a block entity at each such position that lacks one, and then renames the
 * palette entries.
 */
package dravaria;

import java.util.HashMap;
import java.util.HashSet;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

/** Old per-block plate appearances, read once and only ever rewritten toward the current format. */
public final class LegacyPlateUpgrade {
    private static final String CANONICAL = "sign_plates:sign_plate";
    private static final String PREVIOUS = "sign_plates:plate_empty";
    private static final String COMPONENT = "sign_plates:appearance";

    private LegacyPlateUpgrade() {}

    /**
     * Returns null for ids outside the sign_plates namespace, for unknown prefixes and for symbols
     * not in the catalog. The prefix fixes frame and background: spruce gives 0 and 2, clear gives
     * 0 and 0, plain gives 1 and 1. A missing or unmatched tint property falls back to NONE, and
     * glow is set only by the exact string "true".
     */
    private static PlateAppearance old(String raw, CompoundTag props) {
        if (!raw.startsWith("sign_plates:")) return null;
        String path = raw.substring("sign_plates:".length());
        String symbol;
        int frame;
        int background;
        if (path.startsWith("spruce_plate_")) {
            symbol = path.substring("spruce_plate_".length());
            frame = 0;
            background = 2;
        } else if (path.startsWith("clear_plate_")) {
            symbol = path.substring("clear_plate_".length());
            frame = 0;
            background = 0;
        } else if (path.startsWith("plate_")) {
            symbol = path.substring("plate_".length());
            frame = 1;
            background = 1;
        } else {
            return null;
        }
        if (!PlateCatalog.SYMBOLS.contains(symbol)) return null;
        PlateTint tint = PlateTint.NONE;
        for (PlateTint candidate : PlateTint.values()) {
            if (candidate.getSerializedName().equals(props.getStringOr("tint", ""))) {
                tint = candidate;
                break;
            }
        }
        return new PlateAppearance(
                PlateCatalog.SYMBOLS.indexOf(symbol), frame, background, tint, "true".equals(props.getStringOr("glow", "")));
    }

    /** Rewrites one item in place. Idempotent. */
    public static void item(CompoundTag item) {
        String raw = item.getStringOr("id", "");
        CompoundTag components = item.getCompoundOrEmpty("components");
        // Canonical ids return at once, so a second call on the same tag changes nothing.
        if (raw.equals(CANONICAL)) return;
        CompoundTag state = components.getCompoundOrEmpty("minecraft:block_state");
        PlateAppearance appearance = old(raw, state);
        if (appearance == null) return;
        // When the appearance component already exists, only the id is renamed and the existing
        // component is kept as it is.
        if (components.contains(COMPONENT)) {
            item.putString("id", CANONICAL);
            return;
        }
        item.putString("id", CANONICAL);
        // Edits a copy and stores it back under "components", which also covers items that had no
        // components tag at all.
        components = components.copy();
        components.remove("minecraft:block_state");
        components.put(COMPONENT, appearance.save());
        item.put("components", components);
    }

    /** Rewrites a chunk's blocks to the current id and adds a block entity per old plate. */
    public static void chunk(CompoundTag data) {
        int cx = data.getIntOr("xPos", 0);
        int cz = data.getIntOr("zPos", 0);
        ListTag blockEntities = data.getListOrEmpty("block_entities");
        // Positions are kept as "x,y,z" strings so that no cell ever receives a second block
        // entity.
        HashSet<String> occupied = new HashSet<>();
        for (int i = 0; i < blockEntities.size(); i++) {
            CompoundTag entity = blockEntities.getCompoundOrEmpty(i);
            occupied.add(entity.getIntOr("x", 0) + "," + entity.getIntOr("y", 0) + "," + entity.getIntOr("z", 0));
        }
        boolean changed = false;
        ListTag sections = data.getListOrEmpty("sections");
        for (int si = 0; si < sections.size(); si++) {
            CompoundTag section = sections.getCompoundOrEmpty(si);
            CompoundTag states = section.getCompoundOrEmpty("block_states");
            ListTag palette = states.getListOrEmpty("palette");
            // Maps a palette index to the appearance that every cell using that index should get.
            HashMap<Integer, PlateAppearance> legacy = new HashMap<>();
            for (int i = 0; i < palette.size(); i++) {
                CompoundTag entry = palette.getCompoundOrEmpty(i);
                String name = entry.getStringOr("Name", "");
                CompoundTag properties = entry.getCompoundOrEmpty("Properties");
                if (name.equals(CANONICAL)) continue;
                // The old empty id without a tint property becomes symbol 0 with frame and
                // background 1, keeping only its glow flag.
                if (name.equals(PREVIOUS) && !properties.contains("tint")) {
                    legacy.put(i, new PlateAppearance(0, 1, 1, PlateTint.NONE, "true".equals(properties.getStringOr("glow", ""))));
                    continue;
                }
                PlateAppearance appearance = old(name, properties);
                if (appearance != null) legacy.put(i, appearance);
            }
            if (legacy.isEmpty()) continue;
            // Bits per index follow the packed block-state layout: at least 4, otherwise enough to
            // hold palette.size() - 1. For example, 20 entries need 5 bits, so 12 indices fit in
            // each long and 4096 cells need 342 longs.
            int bits = Math.max(4, 32 - Integer.numberOfLeadingZeros(palette.size() - 1));
            int perLong = 64 / bits;
            long mask = (1L << bits) - 1;
            long[] packed = states.getLongArray("data").orElse(new long[0]);
            // Skips sections whose data is too short for 4096 indices. A single-entry palette
            // needs no data, because every cell uses entry 0.
            if (palette.size() > 1 && packed.length < (4096 + perLong - 1) / perLong) continue;
            for (int cell = 0; cell < 4096; cell++) {
                // Indices never straddle longs. For example, with 5 bits, cell 13 sits in long 1
                // at bit offset 5.
                int index = palette.size() == 1 ? 0 : (int) ((packed[cell / perLong] >>> (cell % perLong * bits)) & mask);
                PlateAppearance appearance = legacy.get(index);
                if (appearance == null) continue;
                // Within a section, the low 4 bits of the cell are x, the next 4 are z and the top
                // 4 are y.
                int x = (cx << 4) + (cell & 15);
                int y = (section.getIntOr("Y", 0) << 4) + (cell >> 8 & 15);
                int z = (cz << 4) + (cell >> 4 & 15);
                // add returns false for a taken position, so existing block entities are never
                // replaced.
                if (occupied.add(x + "," + y + "," + z)) {
                    CompoundTag entity = new CompoundTag();
                    entity.putString("id", "sign_plates:plate");
                    entity.putInt("x", x);
                    entity.putInt("y", y);
                    entity.putInt("z", z);
                    entity.put("appearance", appearance.save());
                    blockEntities.add(entity);
                }
            }
            // Palette entries are renamed only after the cell scan. The indices do not move, so
            // the packed data stays valid. Only the tint property is dropped.
            for (int index : legacy.keySet()) {
                CompoundTag entry = palette.getCompoundOrEmpty(index);
                entry.putString("Name", CANONICAL);
                CompoundTag properties = entry.getCompoundOrEmpty("Properties").copy();
                properties.remove("tint");
                entry.put("Properties", properties);
            }
            changed = true;
        }
        // Clearing isLightOn makes the game relight the chunk on load; this happens only when some
        // section changed.
        if (changed) {
            data.put("block_entities", blockEntities);
            data.putBoolean("isLightOn", false);
        }
    }
}
