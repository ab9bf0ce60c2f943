/*
 * Turns a ground pound into an electric blast on landing. onPress runs executePress only when
 * field_9236 is false, and that starts the parent's groundPound with the "tremor" animation, then
 * adds to the cooldown. The serverEvents listener does the landing work, and it shares just one
 * thing with the press side: the per-player boolean "inAir" + getId(), kept through AbilityUtils.
 * The listener acts only while that boolean is true and sets it back to false first, so one
 * landing gives one blast. The blast damages, shocks and lifts nearby targets, then calls
 * spawnAOEDOTCloud.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.callbacks.FallCallback;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.living.LightningThrowEntity;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3222;

public class LightningSlamAbility extends GroundPoundAbility
{
    public LightningSlamAbility (String abilityId, IAbilityLike.AbilityType type)
    {
        super(abilityId, type);
    }
    
    /**
     * Spawns 25 pairs of LightningThrowEntity (50 in total), all at pos + offset. Nothing is
     * spawned when field_9236 is set. The "back" entity of each pair uses the constructor with an
     * extra trailing 10.
     */
    public static void spawnAOEDOTCloud(class_1657 playerEntity, class_243 pos, class_243 offset, float damage)
    {
        if (playerEntity.method_37908().field_9236)
            return;
        
        playerEntity.method_19538();
        
        for (int i = 0; i < 25; i++)
        {
            LightningThrowEntity lightningEntity = new LightningThrowEntity(playerEntity.method_37908(), playerEntity, damage, 1.0f, 1.0f, 1.0f, 2.0f, 1, 40);
            lightningEntity.method_5814(pos.method_10216() + offset.field_1352, pos.method_10214() + offset.field_1351, pos.method_10215() + offset.field_1350);
            // This one gets the player's velocity plus x and z in [-1, 1) and y in [0, 1). For
            // example, a nextFloat of 0.25 gives an x of 0.25 * 2 - 1 = -0.5.
            lightningEntity.method_18799(playerEntity.method_18798().method_1031(Thematic.random.nextFloat() * 2.0f - 1.0f, Thematic.random.nextFloat(), Thematic.random.nextFloat() * 2.0f - 1.0f));
            playerEntity.method_37908().method_8649(lightningEntity);
            
            LightningThrowEntity back = new LightningThrowEntity(playerEntity.method_37908(), playerEntity, damage, 1.0f, 1.0f, 1.0f, 2.0f, 1, 40, 10);
            back.method_5814(pos.method_10216() + offset.field_1352, pos.method_10214() + offset.field_1351, pos.method_10215() + offset.field_1350);
            // This one gets x and z in (-1, 0] and y in [0, 0.2), so it always heads toward
            // negative x and z.
            back.method_18799(playerEntity.method_18798().method_1031(-Thematic.random.nextFloat(), Thematic.random.nextFloat() * 0.2, -Thematic.random.nextFloat()));
            playerEntity.method_37908().method_8649(back);
        }
    }
    
    /**
     * Uses the player's method_19538 as the base position.
     */
    public static void spawnAOEDOTCloud(class_1657 playerEntity, class_243 offset, float damage)
    {
        spawnAOEDOTCloud(playerEntity, playerEntity.method_19538(), offset, damage);
    }
    
    @Override
    public void serverEvents ()
    {
        FallCallback.EVENT.register(entity ->
        {
            // Only class_3222 entities take part. The flag is cleared before any damage is dealt,
            // so a second fall event for the same landing finds it false and does nothing.
            if (entity instanceof class_3222 playerEntity)
                if (AbilityUtils.getBoolean(playerEntity, "inAir" + getId()))
                {
                    AbilityUtils.storeBoolean(playerEntity, "inAir" + getId(), false);
                    
                    // Uses the same range(playerEntity) value on all three axes, so the search box
                    // scales evenly.
                    AbilityUtils.aoeTargets(playerEntity, (float) range(playerEntity), (float) range(playerEntity), (float) range(playerEntity)).forEach(target ->
                    {
                        target.method_5643(entity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
                        
                        // SHOCK (30 ticks, amplifier 1) is added only when the target has none, so
                        // an existing SHOCK instance is left as it is.
                        if (!target.method_6059(ThematicStatusEffects.SHOCK))
                            target.method_6092(new class_1293(ThematicStatusEffects.SHOCK, 30, 1));
                        
                        // Entity lifting effect
                        target.method_18799(target.method_18798().method_1031(0.0, 0.75, 0.0));
                        target.field_6007 = true;
                        playerEntity.field_6037 = true;
                    });
                    
                    ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(), playerEntity.method_19538(), new CircleParticle(0.25f, 3.0f, 64, ThematicParticleTypes.SHOCK_PARTICLE));
                    // Uses a zero offset and a fixed damage of 0.1, so the cloud centers on the
                    // landing spot and deals little direct damage.
                    spawnAOEDOTCloud(playerEntity, new class_243(0, 0, 0), 0.1f);
                }
        });
    }
    
    @Override
    public String getAnimation ()
    {
        return "tremor";
    }
    
    @Override
    public void onPress (class_1657 playerEntity, class_1799 itemStack)
    {
        super.press(playerEntity, itemStack);
        // executePress is reached only when field_9236 is false.
        if (!playerEntity.method_37908().field_9236)
            executePress(playerEntity, itemStack);
    }
    
    private void executePress (class_1657 playerEntity, class_1799 itemStack)
    { // checks if the onPress is also triggered server-side
        super.press(playerEntity, itemStack);
        
        // isBlocked is true while method_24828 is false, so a pound can start only when that
        // method returns true.
        if (isBlocked(playerEntity))
            return;
        
        if (playerEntity.method_37908().field_9236)
            return;
        
        // The pound starts only once the cooldown has run out. Then cooldown(playerEntity) is
        // added through incrementCooldown.
        if (getCooldown(playerEntity) <= 0)
        {
            groundPound(playerEntity, getAnimation(), 1.0f, getId());
            incrementCooldown(playerEntity, cooldown(playerEntity));
        }
    }
    
    @Override
    public boolean isBlocked (class_1309 livingEntity)
    {
        // Checked before the parent's rules, so this gate can't be overridden by them.
        if (!livingEntity.method_24828())
            return true;
        
        return super.isBlocked(livingEntity);
    }
    
    @Override
    public boolean canPress (class_1657 playerEntity, class_1799 itemStack)
    {
        // Needs both an expired cooldown and field_9236 false.
        return getCooldown(playerEntity) <= 0 && !playerEntity.method_37908().field_9236;
    }
}
