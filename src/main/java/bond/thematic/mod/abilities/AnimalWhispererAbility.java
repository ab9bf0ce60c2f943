/*
 * Lets a player with this ability win over animals by using them. A registered entity-interaction
 * callback checks the ability and its cooldown, then either tames a living, untamed tameable
 * entity to the player or, for a living chicken, gives the player an item. Both branches show
 * hearts at the entity's position and restart the cooldown. Any other interaction is passed on
 * untouched.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.HeartParticle;
import bond.thematic.api.util.AbilityUtils;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1321;
import net.minecraft.class_1428;
import net.minecraft.class_1802;

public class AnimalWhispererAbility extends ThematicAbility {
    public AnimalWhispererAbility() {
        super("animal_whisperer", IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();

        // Registered once per server-event setup; the callback runs for every entity interaction
        // by any player.
        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Tameable entities that already have an owner fail this check, so owned pets are
            // never re-tamed.
            if (AbilityUtils.hasAbility(player, this.getId())
                    && this.getCooldown(player) <= 0
                    && entity instanceof class_1321 tameableEntity
                    && tameableEntity.method_5805() && !tameableEntity.method_6181()) {
                // Heals by the amplifier before taming, then the entity is marked tamed and bound
                // to the player and the player's UUID.
                tameableEntity.method_6025(this.amplifier(player));
                tameableEntity.method_6173(true);
                tameableEntity.method_6170(player);
                tameableEntity.method_6174(player.method_5667());
                ThematicParticleSystems.HEART_PARTICLE_SYSTEM.spawn(world, entity.method_19538(), new HeartParticle());
                this.setCooldown(player, this.cooldown(player));

                // Returning success here ends handling of the interaction, so no other handlers
                // run for it.
                return class_1269.field_5812;
            } else if (AbilityUtils.hasAbility(player, this.getId())
                    && this.getCooldown(player) <= 0
                    && entity instanceof class_1428 chickenEntity
                    && chickenEntity.method_5805()) {
                // The chicken branch only shows hearts and gives the player a single stack of the
                // item; the chicken itself is left unchanged.
                ThematicParticleSystems.HEART_PARTICLE_SYSTEM.spawn(world, entity.method_19538(), new HeartParticle());
                player.method_7270(class_1802.field_8153.method_7854());
                this.setCooldown(player, this.cooldown(player));

                return class_1269.field_5812;
            }

            // Passing leaves the interaction to other handlers and the game's default behaviour.
            return class_1269.field_5811;
        });
    }
}
