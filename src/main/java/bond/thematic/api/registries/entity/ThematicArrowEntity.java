/*
 * Implements an arrow projectile that hands its behaviour to an optional ThematicArrow and takes
 * its look from tracked values. The shooter constructor records the bow stack, copies its "prefix"
 * and "color" NBT into TEXTURE_PREFIX and HAS_COLOR_TAG, and names the firing bow; getArrowTexture
 * later turns those values into a texture identifier. The hit, collision and tick overrides call
 * the ThematicArrow hooks when an arrow is set, all of them except tick only outside the client
 * world. Block hits mark the arrow ATTACHED and store the block position in HIT.
 */
package bond.thematic.api.registries.entity;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.mod.item.weapons.ThematicBowItem;

import com.vicmatskiv.pointblank.util.MiscUtil;

import javax.annotation.Nullable;

import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_239;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_5712;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ThematicArrowEntity extends class_1665 implements GeoEntity {
    /**
     * Six tracked keys are registered on this class. FIRING_BOW and TEXTURE_PREFIX share the same
     * string serializer but are separate keys.
     */
    public static final class_2940<class_1799> BOW_ITEM = class_2945.method_12791(ThematicArrowEntity.class, class_2943.field_13322);
    public static final class_2940<Boolean> ATTACHED = class_2945.method_12791(ThematicArrowEntity.class, class_2943.field_13323);
    public static final class_2940<class_2338> HIT = class_2945.method_12791(ThematicArrowEntity.class, class_2943.field_13324);
    public static final class_2940<String> FIRING_BOW = class_2945.method_12791(ThematicArrowEntity.class, class_2943.field_13326);
    public static final class_2940<String> TEXTURE_PREFIX = class_2945.method_12791(ThematicArrowEntity.class, class_2943.field_13326);
    public static final class_2940<Boolean> HAS_COLOR_TAG = class_2945.method_12791(ThematicArrowEntity.class, class_2943.field_13323);

    private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * A plain field, not one of the tracked values; only setID changes it.
     */
    private String id = "default";
    /**
     * Returned by method_7445 when non-empty; a null or empty stack falls back to
     * class_1799.field_8037.
     */
    private class_1799 itemStack;

    @Nullable
    private ThematicArrow arrow;

    /**
     * EntityRegistry's factory uses this constructor. It leaves the arrow null and the tracked
     * values at the defaults from method_5693.
     */
    public ThematicArrowEntity(class_1299<? extends ThematicArrowEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.field_7572 = class_1665.class_1666.field_7592;
    }

    public ThematicArrowEntity(class_1299<ThematicArrowEntity> entity, class_1937 world, class_1309 shooter, class_1799 bowItemStack, ThematicArrow arrow) {
        super(entity, world);
        this.field_7572 = class_1665.class_1666.field_7592;
        this.arrow = arrow;
        this.method_7432(shooter);
        setBowItemAndSyncTextureProperties(bowItemStack);
        field_6011.method_12778(ATTACHED, false);
        // HIT starts at the shooter's position, with each coordinate cast to int, which truncates
        // toward zero: x = -2.7 becomes -2, not -3.
        field_6011.method_12778(HIT, new class_2338(new class_2382((int)shooter.method_19538().field_1352, (int)shooter.method_19538().field_1351, (int)shooter.method_19538().field_1350)));

        // A ThematicBowItem held in slot field_6173 names the firing bow through getBowID().
        // Anything else, including an empty hand, falls back to "greenarrowbow", which
        // getArrowTexture then uses for the abilities texture.
        var heldItem = shooter.method_6118(class_1304.field_6173);
        if (!heldItem.method_7960() && heldItem.method_7909() instanceof ThematicBowItem thematicBow) {
            field_6011.method_12778(FIRING_BOW, thematicBow.getBowID());
        } else {
            field_6011.method_12778(FIRING_BOW, "greenarrowbow");
        }
    }

    /**
     * The constructors' method_12778 calls depend on every key having been given its default here
     * first.
     */
    @Override
    protected void method_5693() {
        super.method_5693();
        field_6011.method_12784(BOW_ITEM, class_1799.field_8037);
        field_6011.method_12784(ATTACHED, false);
        field_6011.method_12784(HIT, class_2338.field_10980);
        field_6011.method_12784(FIRING_BOW, "greenarrowbow");
        field_6011.method_12784(TEXTURE_PREFIX, "");
        field_6011.method_12784(HAS_COLOR_TAG, false);
    }

    /**
     * Resets both values for a null or empty stack. Otherwise the prefix is taken only when
     * "prefix" holds a string, and hasColor comes from the mere presence of a "color" key of any
     * type. For example, a bow tagged with prefix "red" and any color yields TEXTURE_PREFIX "red"
     * and HAS_COLOR_TAG true.
     */
    private void updateTexturePropertiesFromBowItem(class_1799 bowStack) {
        if (bowStack == null || bowStack.method_7960()) {
            field_6011.method_12778(TEXTURE_PREFIX, "");
            field_6011.method_12778(HAS_COLOR_TAG, false);
            return;
        }

        class_2487 nbt = MiscUtil.getTag(bowStack);
        String prefix = "";
        boolean hasColor = false;

        if (nbt != null) {
            // 8 is the string tag type
            if (nbt.method_10573("prefix", 8)) {
                prefix = nbt.method_10558("prefix");
            }
            if (nbt.method_10545("color")) {
                hasColor = true;
            }
        }

        field_6011.method_12778(TEXTURE_PREFIX, prefix);
        field_6011.method_12778(HAS_COLOR_TAG, hasColor);
    }

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        if (arrow != null && !method_37908().field_9236 && entityHitResult.method_17782() != method_24921()) {
            arrow.onEntityHit(this, method_24921(), entityHitResult);
        }
        super.method_7454(entityHitResult);
    }

    public void setItem(class_1799 itemStack) {
        this.itemStack = itemStack;
    }

    @Override
    protected class_1799 method_7445() {
        return itemStack != null && !itemStack.method_7960() ? itemStack : class_1799.field_8037;
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        super.method_24920(blockHitResult);
        if (arrow != null && !method_37908().field_9236) {
            arrow.onBlockHit(blockHitResult);
        }
        field_6011.method_12778(HIT, blockHitResult.method_17777());
        field_6011.method_12778(ATTACHED, true);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (arrow != null) {
            arrow.tick();
        }

        if (!method_37908().field_9236 && this.field_6012 > 20 * 60 && !field_6011.method_12789(ATTACHED)) {
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);

        if (hitResult.method_17783() == class_239.class_240.field_1331) {
            class_3966 entityHitResult = (class_3966) hitResult;
            if (entityHitResult.method_17782().equals(method_24921())) {
                return;
            }
        } else if (hitResult.method_17783() == class_239.class_240.field_1332) {
            class_3965 blockHitResult = (class_3965) hitResult;
            class_2338 blockPos = blockHitResult.method_17777();
            method_37908().method_43276(class_5712.field_28162, blockPos, class_5712.class_7397.method_43286(this, method_37908().method_8320(blockPos)));
        }

        if (!method_37908().method_8608()) {
            if (arrow != null) {
                arrow.onCollision(this, hitResult);
            }
            if (!this.method_31481() && !field_6011.method_12789(ATTACHED)) {
                if (hitResult.method_17783() != class_239.class_240.field_1333) {

                }
            }
        }
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar registrar) {}

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animatableInstanceCache;
    }

    @Override
    protected boolean method_34713(class_1657 player) {
        return false;
    }

    /**
     * BOW_ITEM receives method_7972() of the stack, while the texture values are read from the
     * stack passed in. The stack must be non-null, because method_7972 is called on it before the
     * null check in updateTexturePropertiesFromBowItem.
     */
    public void setBowItemAndSyncTextureProperties(class_1799 stack) {
        field_6011.method_12778(BOW_ITEM, stack.method_7972());
        updateTexturePropertiesFromBowItem(stack);
    }

    public class_1799 getBowItem() {
        return field_6011.method_12789(BOW_ITEM);
    }

    /**
     * The armor texture is used only when the bow had a "color" key and a non-empty prefix. For
     * example, prefix "red" with a color gives thematic:textures/armor/red.png, while no color on
     * the default bow gives thematic:textures/abilities/greenarrowbow.png.
     */
    public class_2960 getArrowTexture() {
        boolean hasColor = field_6011.method_12789(HAS_COLOR_TAG);
        String prefix = field_6011.method_12789(TEXTURE_PREFIX);

        if (hasColor && prefix != null && !prefix.isEmpty()) {
            String texturePath = "textures/armor/" + prefix + ".png";
            return new class_2960("thematic", texturePath);
        }
        return new class_2960("thematic", "textures/abilities/" + field_6011.method_12789(FIRING_BOW) + ".png");
    }

    @Nullable
    public ThematicArrow getArrow() {
        return arrow;
    }

    public void setArrow(@Nullable ThematicArrow arrow) {
        this.arrow = arrow;
    }
}
