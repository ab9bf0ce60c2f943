/*
 * Turns a loot box into a random comic-cover block item. On the server, one box is used up and the
 * chosen cover goes into the player's inventory, with a chat message naming it. On the client, the
 * same use plays a sound and sprays 25 coloured dust particles around the player. Both sides then
 * return the base item's use result.
 */
package bond.thematic.api.registries.item;

import bond.thematic.mod.Thematic;
import bond.thematic.mod.block.ComicCovers;
import bond.thematic.mod.block.decoration.ComicCover;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class ItemLootBox extends class_1792 {
    public ItemLootBox() {
        // Boxes stack to 64, and each use removes one box from the stack.
        super(new FabricItemSettings().maxCount(64));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        if(!world.field_9236) {
            class_1799 lootBoxStack = user.method_5998(hand);
            if(lootBoxStack.method_7909() instanceof ItemLootBox) {

                // Uniform random pick from the cover list; an empty list makes nextInt throw, so
                // at least one cover must exist.
                ComicCover comicCover = ComicCovers.comicCovers().get(Thematic.random.nextInt(ComicCovers.comicCovers().size()));
                class_1799 receiveItem = new class_1799(comicCover.getBlockItem());

                user.method_43496(class_2561.method_30163("You got ").method_27661()
                        .method_10852(receiveItem.method_7954())
                        .method_27693("!"));

                // One box is removed before the reward is inserted, and the inventory is then
                // marked dirty.
                lootBoxStack.method_7934(1);
                user.method_31548().method_7394(receiveItem);
                user.method_31548().method_5431();
            }
        } else {
            world.method_8396(null, user.method_24515(), class_3417.field_14952, class_3419.field_15248, 10f, 1f);
            for (int i = 0; i < 25; i++) {
                // Each offset is a float in [0,1) with a random sign, so it lies in (-1,1). For
                // example, offsetX 0.4 puts the particle 0.4 blocks along x from the player and
                // also gives it x speed 0.4, while its upward speed stays fixed at 0.25.
                float offsetX = Thematic.random.nextBoolean() ? Thematic.random.nextFloat() : -Thematic.random.nextFloat();
                float offsetY = Thematic.random.nextBoolean() ? Thematic.random.nextFloat() : -Thematic.random.nextFloat();
                float offsetZ = Thematic.random.nextBoolean() ? Thematic.random.nextFloat() : -Thematic.random.nextFloat();

                class_310.method_1551().field_1713.method_3056(new class_2390(class_243.method_24457(class_124.field_1065.method_532()).method_46409(), 1f), user.method_23317() + (offsetX), user.method_23318() + (offsetY), user.method_23321() + (offsetZ), offsetX, 0.25, offsetZ);
            }
        }
        // Both sides return the base class result.
        return super.method_7836(world, user, hand);
    }
}
