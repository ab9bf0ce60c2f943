/*
 * A press ability that asks a server player's client to reload a held pointblank GunItem, by
 * sending an S2CRequestReload packet through ThematicNetwork. isBlocked, which also controls
 * canPress, returns true when the pointblank mod is not loaded or the item in the active hand is
 * not a GunItem.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.S2CRequestReload;

import com.vicmatskiv.pointblank.item.GunItem;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public class ReloadAbility extends ThematicAbility implements IPressableAbility {

    public ReloadAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }


    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return !isBlocked(player);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {

        super.press(playerEntity, armorStack);

        // Without pointblank, the method returns right after super.press, before any GunItem
        // check.
        if(!FabricLoader.getInstance().isModLoaded("pointblank")) return;

        if(!isBlocked(playerEntity)){
            if(playerEntity instanceof class_3222 serverPlayerEntity){

                // The packet carries the active-hand stack, while the send condition below checks
                // the main-hand slot; a gun held only in the offhand therefore sends nothing.
                class_1799 gunStack = playerEntity.method_5998(playerEntity.method_6058());

                S2CRequestReload s2CRequestReload = new S2CRequestReload(gunStack);

                if(playerEntity.method_6118(class_1304.field_6173).method_7909() instanceof GunItem gunItem){
                    ThematicNetwork.THEMATIC_NETWORK.serverHandle(serverPlayerEntity).send(s2CRequestReload);
                    return;
                }

            }
        }
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {

        // Without pointblank, isBlocked is always true, so canPress is always false.
        if(!FabricLoader.getInstance().isModLoaded("pointblank")) return true;

        return !(livingEntity.method_5998(livingEntity.method_6058()).method_7909() instanceof GunItem);

    }

}
