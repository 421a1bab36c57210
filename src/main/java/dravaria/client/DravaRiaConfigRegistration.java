/*
 * Client-side entry point for the sign_plates mod that registers a factory for NeoForge to open
 * DravaRiaConfigScreen.
 */
package dravaria.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "sign_plates", dist = Dist.CLIENT)
public final class DravaRiaConfigRegistration {
    public DravaRiaConfigRegistration(ModContainer container) {
        // The lambda ignores the client instance and passes only the parent screen on.
        container.registerExtensionPoint(IConfigScreenFactory.class,
                (IConfigScreenFactory) (mc, parent) -> new DravaRiaConfigScreen(parent));
    }
}
