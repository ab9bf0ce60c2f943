/*
 * Extends UnstoppableAbility with a pressable action. When the cooldown has run out and the
 * class_1304.field_6171 slot is empty, it puts a temporary ANTIDOTE gadget stack into that slot
 * and plays an animation. 500 ms later it runs the inherited press and empties the slot again.
 * onPress acts only when field_9236 on method_37908() is false, and canPress reports the same side
 * and cooldown conditions. spawnLightningEffects replaces the parent's effect with one ring of
 * SHOCK particles placed in a random quadrant.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.gadgets.GadgetRegistry;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1893;
import net.minecraft.class_243;

public class CantStopAbility extends UnstoppableAbility implements IPressableAbility {

    public CantStopAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {

        // The whole press is skipped when field_9236 is true, so the slot swap and the scheduled
        // task happen once, on the other side only.
        if(!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }

    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {

        // A running cooldown ends the press silently, and this method never sets a cooldown
        // itself.
        if(getCooldown(playerEntity) > 0) {
            return;
        }

        // The ability acts only when the slot is empty, so an item already there is never
        // overwritten; with an occupied slot, pressing does nothing.
        if(playerEntity.method_6118(class_1304.field_6171).method_7960()) {

            // build the antidote stack to inject
            class_1799 injectItem = GadgetRegistry.ANTIDOTE.getItem().method_7854();
            injectItem.method_7978(class_1893.field_9113, 9);

            playerEntity.method_5673(class_1304.field_6171, injectItem);
            // After 500 ms the inherited press runs, then the injected stack gets method_7939(0)
            // and the slot is reset to class_1799.field_8037, so the antidote stack occupies the
            // slot only during that window.
            scheduleTaskMilliseconds("delayedAbility", 500, (server) -> {
                super.press(playerEntity, armorStack);
                injectItem.method_7939(0);
                playerEntity.method_5673(class_1304.field_6171, class_1799.field_8037);
            });

            // When the ability options name no animation, the animation falls back to "inject".
            AbilityUtils.triggerAnimation(playerEntity, options().animation().orElse("inject"));

        }

    }

    @Override
    public void spawnLightningEffects(class_1657 playerEntity) {
        // nextInt(4) yields 0 to 3, and each case picks a sign pair for x and z so the ring lands
        // in one of four quadrants, with x and z magnitudes below 10 and y below 3; for example,
        // case 2 gives a negative x and a positive z.
        final int random = Thematic.random().nextInt(4);
        switch(random){
            case 0 -> { ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(), new class_243(Thematic.random.nextFloat() * 10, Thematic.random.nextFloat() * 3, Thematic.random.nextFloat() * 10), new CircleParticle(3f, 3f, 12, ThematicParticleTypes.SHOCK_PARTICLE)); }
            case 1 -> { ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(), new class_243(-Thematic.random.nextFloat() * 10, Thematic.random.nextFloat() * 3, -Thematic.random.nextFloat() * 10), new CircleParticle(3f, 3f, 12, ThematicParticleTypes.SHOCK_PARTICLE)); }
            case 2 -> { ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(), new class_243(-Thematic.random.nextFloat() * 10, Thematic.random.nextFloat() * 3, Thematic.random.nextFloat() * 10), new CircleParticle(3f, 3f, 12, ThematicParticleTypes.SHOCK_PARTICLE)); }
            case 3 -> { ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(), new class_243(Thematic.random.nextFloat() * 10, Thematic.random.nextFloat() * 3, -Thematic.random.nextFloat() * 10), new CircleParticle(3f, 3f, 12, ThematicParticleTypes.SHOCK_PARTICLE)); }
        }
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // This is the same side and cooldown gate as onPress and executePress, but it does not
        // check whether the slot is empty.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

}
