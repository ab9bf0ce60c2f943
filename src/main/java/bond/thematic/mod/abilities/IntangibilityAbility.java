/*
 * Registers a server damage callback for players who have this ability and are hit by a class_1657
 * attacker. The first such hit, with no cooldown running, marks the ability active for its full
 * cooldown and lowers the player's Y velocity by the world's method_31600 value. Later hits while
 * the cooldown runs push it 40 ticks further, within a cap.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.PlayerDamageCallback;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

public class IntangibilityAbility extends ThematicAbility {
    public IntangibilityAbility(String abilityId, IAbilityLike.AbilityType abilityType) {
        super(abilityId, abilityType);
    }

    @Override
    public void serverEvents() {
        PlayerDamageCallback.EVENT.register((armor, armorStack, player, source, amount) -> {
            // The callback gives no armor for players without it, and those hits are ignored.
            if (armor == null)
                return;

            if (AbilityUtils.hasAbility(player, this.getId()) && !player.method_37908().field_9236) {
                class_1297 attacker = source.method_5529();

                if (attacker instanceof class_1657 playerEntity) {
                    int cooldown = this.getCooldown(player);

                    if (cooldown > 0) {
                        // The extension applies only while cooldown + 60 is at most 400. A
                        // cooldown of 340 passes (400 <= 400) and becomes 380, but 341 fails, so
                        // this branch never lifts the cooldown above 380.
                        if (cooldown + 60 <= 400) {
                            AbilityUtils.setActive(player, this.getId(), cooldown + 40, false);
                        }
                    } else {
                        AbilityUtils.setActive(player, this.getId(),
                                this.cooldown(player), false);

                        // Only the Y part of the velocity changes. X and Z keep their current
                        // values.
                        player.method_18799(player.method_18798().method_1023(0.0, player.method_37908().method_31600(), 0.0));
                    }
                }
            }
        });
    }

    @Override
    public void localEvents() {
        super.localEvents();
    }
}
