/*
 * Implements a pressable group buff. The player and their teammates each lose every effect whose
 * category is class_4081.field_18272. Each then gets method_6025 with the damage value and two
 * effects at the ability's duration and amplifier. A particle ring sized by range follows, then
 * the cooldown.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITeammates;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_4081;

public class BrightestDayAbility extends ThematicAbility implements IPressableAbility, ITeammates {

    public BrightestDayAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (playerEntity.method_37908().field_9236 || getCooldown(playerEntity) > 0) return;

        // Copied into a new list so that adding the player never alters the list getTeammates
        // returned.
        List<class_1309> blessed = new ArrayList<>(getTeammates(playerEntity));
        blessed.add(playerEntity);
        for (class_1309 living : blessed) {
            bless(playerEntity, living);
        }

        ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(), playerEntity.method_19538(),
                new CircleParticle(3F, (float) range(playerEntity), 128, CorpsType.WHITE.getParticleType()));
        setCooldown(playerEntity, cooldown(playerEntity));
    }

    private void bless(class_1657 playerEntity, class_1309 living) {
        // Effect types are gathered first and removed in a second pass, so the loop never removes
        // from the collection it is walking.
        List<class_1291> harmful = new ArrayList<>();
        for (class_1293 effect : living.method_6026()) {
            if (effect.method_5579().method_18792() == class_4081.field_18272) harmful.add(effect.method_5579());
        }
        harmful.forEach(living::method_6016);

        // Reuses the damage option as the amount given to method_6025.
        living.method_6025((float) damage(playerEntity));
        living.method_6092(new class_1293(ThematicStatusEffects.field_5924, duration(playerEntity), amplifier(playerEntity)));
        living.method_6092(new class_1293(ThematicStatusEffects.field_5898, duration(playerEntity), amplifier(playerEntity)));
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
