/*
 * Defines a block whose block entity, on the server every 70 game ticks, calls setActive with
 * false for each blocked ability on every living entity BlockEntityPowerDampener reports in range.
 * Use by a level-4 operator splits by side. The server sends that player the position, range and
 * blocked-ability list in a sync packet. The client records the position in PowerDampenerData and
 * opens the configuration screen.
 */
package bond.thematic.mod.block;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.S2CSyncDampenerDataPacket;
import bond.thematic.mod.abilities.AbilityRegistry;
import bond.thematic.mod.block.entity.BlockEntityPowerDampener;
import bond.thematic.mod.block.entity.ThematicBlockEntities;
import bond.thematic.mod.screen.PowerDampenerScreen;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

public class BlockPowerDampener extends class_2237 {

    public BlockPowerDampener(class_4970.class_2251 settings) {
        super(settings);
    }

    /**
     * Static ticker body; the null and client checks keep it server-only, even though the ticker
     * is attached on both sides.
     */
    private static void tick(class_1937 world, class_2338 blockPos, class_2680 blockState, BlockEntityPowerDampener blockEntityPowerDampener) {
        if(world != null && !world.field_9236) {
            // Runs only when game time is a multiple of 70: time 140 triggers, 141 does not.
            if(world.method_8510() % 70 == 0) {
                List<class_1309> livingEntities = blockEntityPowerDampener.getEntitiesInRange();
                for (class_1309 livingEntity : livingEntities) {
                    for (String ability : blockEntityPowerDampener.getBlockedAbilities()) {
                        // Entries beginning with # are skipped and never looked up as ability ids.
                        if(ability.startsWith("#")) continue;
                        ThematicAbility thematicAbility = AbilityRegistry.getAbility(ability);
                        // Names with no registered ability come back null and are ignored.
                        if(thematicAbility != null) thematicAbility.setActive(livingEntity, 90, false);
                    }
                }
            }
        }
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        // Ordinary model render type, unlike the animated type the benches use.
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BlockEntityPowerDampener(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // checkType returns this ticker only when the requested type is POWER_DAMPENER_ENTITY, and
        // null otherwise; the cast in the lambda relies on that match.
        return method_31618(type, ThematicBlockEntities.POWER_DAMPENER_ENTITY, (world1, pos, state1, be) -> BlockPowerDampener.tick(world1, pos, state1, (BlockEntityPowerDampener) be));
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Only players at permission level 4 pass; everyone else gets an early return on both
        // sides.
        if(!player.method_5687(4)) return class_1269.field_5814;
        // The server branch sends data, while the client branch opens the screen right away
        // without waiting for it.
        if (!world.field_9236) {
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity instanceof BlockEntityPowerDampener blockEntityPowerDampener) {
                // The packet goes only to the using player and carries the current range and
                // blocked list.
                ThematicNetwork.THEMATIC_NETWORK.serverHandle(player).send(new S2CSyncDampenerDataPacket(pos, true, blockEntityPowerDampener.getRange(), blockEntityPowerDampener.getBlockedAbilities()));
            }
        } else openDampenerScreen(pos);
        // Both sides return the same result after the permission check.
        return class_1269.field_5812;
    }

    @Environment(EnvType.CLIENT)
    private void openDampenerScreen(class_2338 pos) {
        // The position is stored in a static field before the screen is constructed, so it is
        // already set when the screen exists.
        PowerDampenerData.clientPos = pos;
        class_310.method_1551().method_1507(new PowerDampenerScreen(class_2561.method_43471("block.thematic.power_dampener")));
    }
}
