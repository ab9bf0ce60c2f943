/*
 * While active on the server, the ability grows a tornado particle ring and a damage radius around
 * the player. Both are driven by a per-player "adjustTime" counter that onActivate resets to 0 and
 * each active tick increments. onActivate applies five status effects lasting the ability's
 * duration, and onDeactivate removes whichever of the same five are still present. The ability
 * also lists raised defense and regen stats, is visible, and grants stun immunity. getTickInterval
 * reports 20 for any player.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.AbilityAssets;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import java.util.HashMap;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;

public class StDumasAbility extends ThematicAbility implements ITemporarilyActiveAbility {


    public StDumasAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
        AbilityAssets assets = new AbilityAssets();
        setAssets(assets);
    }

    @Override
    public void localEvents() {
        // Reuses OverlayAbility's render events under this ability's id.
        OverlayAbility.renderEvents(getId());
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.DEFENSE, 85);
        stats.put(Stats.REGEN, 50);
        return stats;
    }

    @Override
    public boolean isVisible() {
        return true;
    }
    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        return true;
    }
    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {

        // Returns early unless the world is a server world; the cast world is needed for spawning
        // particles.
        if(!(playerEntity.method_37908() instanceof class_3218 world)) return;
        // adjust counts the active ticks since activation, and radius = range × 0.1 × adjust; with
        // range 10 and adjust 5 that gives 5 blocks.
        int adjust = AbilityUtils.getInteger(playerEntity, "adjustTime");
        // The particle parameters scale with adjust; the third one, (int)(0.15 × adjust), stays 0
        // until adjust reaches 7 (0.15 × 7 = 1.05).
        ThematicParticleSystems.TORNADO_PARTICLE_SYSTEM.spawn(world, playerEntity.method_19538().method_1031(0, 0,0),
                new CircleParticle((float) (adjust * 0.25f * 0.5), (float) range(playerEntity) * (0.1f * adjust), (int) (3 * (adjust * 0.05f)), ThematicParticleTypes.field_11240));
        // The incremented value is stored before targeting, but targeting below still uses the
        // local adjust from this tick.
        AbilityUtils.storeInteger(playerEntity, "adjustTime", adjust + 1);
        playerEntity.method_33572(false);
        List<class_1309> targets = AbilityUtils.aoeTargets(playerEntity, range(playerEntity) * (0.1f * adjust));
        for(class_1309 target : targets) {
            // Skips the user in case the target list contains them.
            if(target ==  playerEntity) continue;
            target.method_5643(playerEntity.method_48923().method_48794(), (float) damage(playerEntity));
            // Also sets each hit target on fire for 3 seconds.
            target.method_5639(3);
        }
    }

    @Override
    public int getTickInterval(@NotNull class_1657 player) {
        return 20;
    }
    @Override
    public void onActivate(class_1657 playerEntity, class_1799 armorStack) {
        AbilityUtils.storeInteger(playerEntity, "adjustTime", 0);
        // Each effect lasts duration(playerEntity); only LIFE_STEAL is given the amplifier.
        playerEntity.method_37222(new class_1293(ThematicStatusEffects.field_5898, duration(playerEntity)), playerEntity);
        playerEntity.method_37222(new class_1293(ThematicStatusEffects.LIFE_STEAL, duration(playerEntity), amplifier(playerEntity)), playerEntity);
        playerEntity.method_37222(new class_1293(ThematicStatusEffects.field_38092, duration(playerEntity)), playerEntity);
        playerEntity.method_37222(new class_1293(ThematicStatusEffects.field_5911, duration(playerEntity)), playerEntity);
        playerEntity.method_37222(new class_1293(ThematicStatusEffects.field_5920, duration(playerEntity)), playerEntity);
    }
    @Override
    public void onDeactivate(class_1657 player, class_1799 armorStack) {
        // Each of the five effects is checked before it is removed, so effects that have already
        // expired are skipped.
        if(player.method_6059(ThematicStatusEffects.field_5898)) {
            player.method_6016(ThematicStatusEffects.field_5898);
        }
        if(player.method_6059(ThematicStatusEffects.LIFE_STEAL)) {
            player.method_6016(ThematicStatusEffects.LIFE_STEAL);
        }
        if(player.method_6059(ThematicStatusEffects.field_38092)) {
            player.method_6016(ThematicStatusEffects.field_38092);
        }
        if(player.method_6059(ThematicStatusEffects.field_5911)) {
            player.method_6016(ThematicStatusEffects.field_5911);
        }
        if(player.method_6059(ThematicStatusEffects.field_5920)) {
            player.method_6016(ThematicStatusEffects.field_5920);
        }
    }
}
