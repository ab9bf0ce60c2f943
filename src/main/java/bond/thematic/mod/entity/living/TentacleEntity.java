/*
 * Defines a short-lived entity that repeatedly damages and flings the entities around its owner,
 * then drives them downward. On each tick, after the superclass tick, it removes itself once
 * field_6012 passes 26.5. Otherwise, if an owner was passed to the constructor, it hits each
 * entity returned by AbilityUtils.aoeTargets(owner, 9.0) for 20 damage and pushes it up and along
 * this entity's facing. From tick 11, the recorded targets also get a strong downward push every
 * tick. Its one animation, "throw", plays only when triggered.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.ArrayList;

import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TentacleEntity extends class_1429 implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * An entity is appended once for each tick it is hit and is never removed; the downward pass
     * walks this whole list.
     */
    private final ArrayList<class_1309> thrownEntities = new ArrayList<>();

    /**
     * Stays null with the other constructors, and then the tick does nothing after the age check.
     */
    private class_1657 owner = null;

    public TentacleEntity(class_1299<? extends class_1429> entityType, class_1937 level) {
        super(entityType, level);
    }

    public TentacleEntity(class_1937 world) {
        this(ThematicEntities.TENTACLE, world);
    }

    public TentacleEntity(class_1937 world, class_1657 owner) {
        this(ThematicEntities.TENTACLE, world);
        this.owner = owner;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The state handler always continues and plays nothing itself; "throw" plays only when
        // triggered by that name on tentacle_controller.
        controllers.add(new AnimationController<GeoEntity>
                (this,
            "tentacle_controller",
                    state -> PlayState.CONTINUE)
                .triggerableAnim("throw", RawAnimation.begin().thenPlay("animation.tentacle.throw"))
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public @Nullable class_1296 method_5613(class_3218 serverWorld, class_1296 passiveEntity) {
        return null;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // field_6012 is compared with 26.5, so removal happens on the first tick it reaches 27 or
        // more.
        if (field_6012 > 26.5) {
            method_5650(class_1297.class_5529.field_26999);
            return;
        }
        // Facing is read before the owner check; only its x and z are used, scaled by 0.75, with a
        // fixed 0.75 added upward.
        double directionX = method_5720().field_1352;
        double directionZ = method_5720().field_1350;
        if (owner == null) return;
        AbilityUtils.aoeTargets(owner, 9.0).forEach(entity -> {
            if (entity == this) return;
            // On each tick a target is returned, it takes 20 damage from a source built for owner
            // and gains the push again, so pushes stack over consecutive ticks.
            entity.method_5643(entity.method_48923().method_48802(owner), 20f);
            entity.method_18799(entity.method_18798().method_1031(directionX * 0.75, 0.75, directionZ * 0.75));
            entity.field_6007 = true;
            entity.field_6037 = true;
            thrownEntities.add(entity);
        });
        // From field_6012 11 to 26, both passes run in the same tick: targets are lifted above,
        // then every list entry, repeats included, gets -2 added to its y velocity.
        if (field_6012 > 10) {
            thrownEntities.forEach(entity -> {
                entity.method_18799(entity.method_18798().method_1031(0, -2, 0));
                entity.field_6007 = true;
                entity.field_6037 = true;
            });
        }
    }
}
