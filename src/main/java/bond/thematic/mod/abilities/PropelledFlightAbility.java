/*
 * A passive tickable ability that leaves particle trails while the player is airborne and either
 * not descending or fall-flying. Each tick runs the base tick first. A chain of early returns then
 * filters out ineligible ticks before the server spawns four particles at offsets that depend on
 * the flight state.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class PropelledFlightAbility extends ThematicAbility implements ITickableAbility{


    public PropelledFlightAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }
    @Override
    public void localEvents() {
        super.localEvents();
    }


    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        // The base tick runs before any filter, so it still runs on ticks that spawn no particles.
        super.tick(playerEntity, armorStack, tickCooldown);

        if(!AbilityUtils.hasAbility(playerEntity, this.getId())) return;
        if(playerEntity.method_24828()) return;
        // Skips while the player is descending (previous Y above current Y), unless they are
        // fall-flying.
        if(playerEntity.field_6036 > playerEntity.method_23318() && !playerEntity.method_6128()) return;
        // Skips ticks on which this world counter is even.
        if(playerEntity.method_37908().method_39224() % 2 == 0) return;

        if(!playerEntity.method_37908().field_9236) {
            // Use different positions based on flying state for better trail
            boolean isFlying = playerEntity.method_6128();

            // Lower positions for flying
            double armYOffset = isFlying ? -0.125 : 11.875;
            double legYOffset = isFlying ? -.875 : 0.375;

            // Arm particles
            createParticle(playerEntity, ThematicParticleTypes.field_27783, 6, armYOffset, 0, 0, -1, 0);
            // The arm particles use mirrored offsets 6 and −6, and the leg particles below use −2
            // and 2. All four pass the same trailing 0, −1, 0 arguments.
            createParticle(playerEntity, ThematicParticleTypes.field_27783, -6, armYOffset, 0, 0, -1, 0);

            // Leg/foot particles for better trail
            createParticle(playerEntity, ThematicParticleTypes.field_11240, -2, legYOffset, 0, 0, -1, 0);
            createParticle(playerEntity, ThematicParticleTypes.field_11240, 2, legYOffset, 0, 0, -1, 0);
        }
    }
}
