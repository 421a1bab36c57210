/*
 * Plate item whose display name follows the symbol stored in the stack's appearance. When the
 * config allows tooltips, it shows either a shift hint or three detail lines.
 */
package dravaria.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.block.Block;

import dravaria.DravaRiaConfig;
import dravaria.PlateCatalog;
import dravaria.PlateStyle;

/** The plate item. Each stack is named after its symbol. */
public final class SignPlateBlockItem extends BlockItem {
    public SignPlateBlockItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    public Component getName(ItemStack stack) {
        int symbol = PlateStyle.appearance(stack).symbol();
        // Symbol 0 keeps the base item name, and any other index appends its symbol id to the
        // description id, so index 10 appends ".heart".
        return symbol == 0
                ? super.getName(stack)
                : Component.translatable(getDescriptionId() + "." + PlateCatalog.SYMBOLS.get(symbol));
    }

    /** Tooltips are built on the client only, so Minecraft is loaded only there. */
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
            Consumer<Component> tooltip, TooltipFlag flag) {
        if (!DravaRiaConfig.showTooltips()) return;
        // Holding shift swaps the single hold_shift hint for the place, open and cost lines, each
        // looked up under tooltip.sign_plates and shown in grey.
        for (String line : Minecraft.getInstance().hasShiftDown()
                ? new String[] {"place", "open", "cost"} : new String[] {"hold_shift"}) {
            tooltip.accept(Component.translatable("tooltip.sign_plates." + line).withStyle(ChatFormatting.GRAY));
        }
    }
}
