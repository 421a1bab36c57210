package dravaria.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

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
        return symbol == 0
                ? super.getName(stack)
                : Component.translatable(getDescriptionId() + "." + PlateCatalog.SYMBOLS.get(symbol));
    }
}
