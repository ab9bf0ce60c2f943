package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.SwingHandCallback;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.OrbEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2481;

/**
 * An ability that allows the user to shoot 2 projectiles from their fists.
 */
public class OrbProjectionAbility extends ThematicAbility implements IPressableAbility {
    public OrbProjectionAbility(String id) {
        super(id, IAbilityLike.AbilityType.TOGGLE);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
    }

    /**
     * Two orbs are tracked with the "leftOrbOut" and "rightOrbOut" flags. Nothing in this class
     * clears them, so once both are set, further swings fire nothing until something else resets
     * them.
     */
    @Override
    public void serverEvents() {
        super.serverEvents();
        SwingHandCallback.EVENT.register(
            (armor, armorStack, player, hand) -> {
                if (armor != null) {
                    if (AbilityUtils.isActive(player, getId())) {//if ability is active
                        //assume both orbs are on their arms
                        //logic for "if the specified arm is already out"
                        boolean leftOrbOut = AbilityUtils.getBoolean(player, "leftOrbOut");
                        boolean rightOrbOut = AbilityUtils.getBoolean(player, "rightOrbOut");
                        //registers which hand is being swung
                        if (hand.equals(class_1268.field_5808)) {
                            if (rightOrbOut) { // left orb may or may not be out
                                if (!leftOrbOut) { //if left orb is not yet out, swing off-hand
                                    player.method_23667(class_1268.field_5810, true);
                                    return true;
                                }
                                // if both orbs are already out, don't do anything
                                return false;
                            }
                            //if it hasn't been used yet, "enable" the hand projectile
                            EntityComponents.ABILITY_DATA.get(player).set("rightOrbOut", class_2481.field_21027);
                        } else if (hand.equals(class_1268.field_5810)) {
                            //same logic as earlier
                            if (!leftOrbOut) {
                                EntityComponents.ABILITY_DATA.get(player).set("leftOrbOut", class_2481.field_21027);
                            } else {
                                if (rightOrbOut) {
                                    //if both orbs are already out, don't do anything
                                    return false;
                                }
                                EntityComponents.ABILITY_DATA.get(player).set("rightOrbOut", class_2481.field_21027);
                            }
                        }
                        // The last argument is true only for a main-hand swing.
                        OrbEntity arc = new OrbEntity(player.method_37908(), player, (float) damage(player), hand == class_1268.field_5808);
                        //set starting position of projectile
                        arc.method_33574(player.method_19538().method_1031(0.125, 0d, 0d));
                        arc.method_24919(player, player.method_36455(), player.method_36454(), 0.0F, 100.0F, 0.0F);
                        player.method_37908().method_8649(arc);
                    }
                }
                // Every path returns false except the one that forwards to the off-hand.
                return false;
            });
    }


    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
