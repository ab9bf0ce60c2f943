/*
 * A knife entity that, when its entity-hit handler runs, checks the target and its owning player,
 * may raise that player's stored "throwing_knife" cooldown, puts two status effects on the target
 * and then calls method_31472. All constructors go through the type-and-world constructor, which
 * builds the GeckoLib cache. The GeckoLib hooks return that cache, register no controllers and
 * report tick 0.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1293;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3966;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ThrowingKnifeEntity extends class_1665 implements GeoAnimatable {
    private final AnimatableInstanceCache animatableInstanceCache;

    public ThrowingKnifeEntity(class_1937 world) {
        this(ThematicEntities.THROWING_KNIFE, world);
    }

    /**
     * The thrower is passed to method_7432 only after the shared constructor has run.
     */
    public ThrowingKnifeEntity(class_1937 world, class_1657 thrower) {
        this(ThematicEntities.THROWING_KNIFE, world);
        method_7432(thrower);
    }

    public ThrowingKnifeEntity(class_1299<? extends class_1665> entityType, class_1937 world) {
        super(entityType, world);
        // Every constructor ends here, so the final cache field is always set before
        // getAnimatableInstanceCache can return it.
        this.animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);
    }

    @Override
    public void method_7454(class_3966 entityHitResult) {
        // Each guard returns early. A target that is not a class_1309, an owner that is null or
        // not a player, a failed thematic$canHit check or missing armor all leave the target
        // untouched and skip method_31472.
        if (!(entityHitResult.method_17782() instanceof class_1309 victim)) return;
        if (this.method_24921() == null) return;
        if (!(this.method_24921() instanceof class_1657 playerEntity)) return;
        if (!playerEntity.thematic$canHit(victim)) return;
        ThematicArmor armor = ThematicHelper.getArmor(playerEntity);
        if (armor == null) return;
        // The int cast drops any fraction before multiplying. For example, with a cooldown of 20
        // and a utility of 2.7, the result is 20 + 18 * 2 = 56.
        if (AbilityUtils.hasAbility(armor, "throwing_knife"))
            AbilityUtils.storeInteger(playerEntity, "throwing_knifeCooldown", AbilityUtils.getCooldown(playerEntity, "throwing_knife") + 18 * (int) ThematicHelper.getUtility(playerEntity));
        // These effects are applied whenever the armor is non-null, even if it lacks the ability.
        victim.method_6092(new class_1293(ThematicStatusEffects.field_5909, 45, 99));
        victim.method_6092(new class_1293(ThematicStatusEffects.BLEED, 180, 4));
        this.method_31472();
    }

    @Override
    protected class_1799 method_7445() {
        return class_1799.field_8037;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animatableInstanceCache;
    }

    @Override
    public double getTick(Object object) {
        return 0;
    }
}
