/*
 * Keeps two client switches, tooltips and the vanilla-style GUI, in static fields that default to
 * on. load fills them from a properties file and save writes both back, creating the config folder
 * first. Read or write failures are logged as warnings rather than thrown.
 */
package dravaria;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/** Client settings in config/sign_plates.properties under the game folder. */
public final class DravaRiaConfig {
    private static final Path FILE = Path.of("config", "sign_plates.properties");

    private static boolean showTooltips = true;
    private static boolean vanillaGui = true;

    private DravaRiaConfig() {}

    /** A missing file leaves the defaults. */
    public static void load() {
        Properties properties = new Properties();
        if (Files.exists(FILE)) {
            try (Reader reader = Files.newBufferedReader(FILE)) {
                properties.load(reader);
            } catch (IOException e) {
                DravaRiaMod.LOGGER.warn("Could not read {}", FILE, e);
            }
        }
        // Both fields are reassigned on every load. A missing key or a failed read gives the
        // default true, while any text other than "true" in some letter case gives false, so "yes"
        // reads as false.
        showTooltips = Boolean.parseBoolean(properties.getProperty("showTooltips", "true"));
        vanillaGui = Boolean.parseBoolean(properties.getProperty("vanillaGui", "true"));
    }

    public static void save() {
        Properties properties = new Properties();
        properties.setProperty("showTooltips", Boolean.toString(showTooltips));
        properties.setProperty("vanillaGui", Boolean.toString(vanillaGui));
        try {
            // The config folder may not exist on the first save, and without it the writer would
            // fail and the settings would only be logged as unwritten.
            Files.createDirectories(FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(FILE)) {
                properties.store(writer, "Sign Plates");
            }
        } catch (IOException e) {
            DravaRiaMod.LOGGER.warn("Could not write {}", FILE, e);
        }
    }

    public static boolean showTooltips() {
        return showTooltips;
    }

    public static void setShowTooltips(boolean value) {
        showTooltips = value;
    }

    public static boolean vanillaGui() {
        return vanillaGui;
    }

    public static void setVanillaGui(boolean value) {
        vanillaGui = value;
    }
}
