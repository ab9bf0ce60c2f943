/*
 * Sets the hidden flag on named bones of a baked armor model for each equip slot, based on who
 * wears the armor and which of its abilities are active. applyBoneVisibility is the entry point:
 * it fires the slot callback, resolves a BakedGeoModel, then sends players through a layered pass
 * and hides vanity bones for everything else. For players, the pass shows base bones, then lets
 * abilities override them, then applies temporary hiding, so later steps win. Every change goes
 * through setCachedBoneVisibility, which memoizes bone lookups in a map that is reset when the
 * frame counter or the model changes.
 */
package bond.thematic.api.registries.armors.armor.client.layer;

import bond.thematic.api.ability.IHideBonePress;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.ThematicBoneVisibilityCallback;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.EquipItemAbility;
import bond.thematic.mod.abilities.ToggleBoneAbility;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_310;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class BoneVisibilityRenderLayer<T extends GeoAnimatable> extends BaseThematicRenderLayer<T> {
    /**
     * Maps bone names to looked-up bones, for cachedModel only, because keys are names alone.
     */
    private final Map<String, GeoBone> boneCache = new HashMap<>();
    /**
     * Frame id as milliseconds divided by 50, so a new id begins every 50 ms; for example 1000 ms
     * gives 20 and 1049 ms still gives 20.
     */
    private long currentFrame = 0;
    private BakedGeoModel cachedModel = null;
    
    private static final String[] VANITY_BONES = { "glider", "extensionRight", "extensionLeft", "hammerLeft", "hammerRight", "brood" };
    private static final String[] HIDEABLE_BONES = {
            "helmet", "head_armor", "helmet_main", "head", "body", "chest", "chestplate",
            "rightArm", "leftArm", "right_arm", "left_arm", "rightLeg", "leftLeg", "right_leg", "left_leg",
            "rightBoot", "leftBoot", "right_boot", "left_boot", "cape", "glider", "belt", "shoulder_left", "shoulder_right"
    };

    public BoneVisibilityRenderLayer(@NotNull GeoRenderer<T> renderer) {
        super(renderer, "bone_visibility");
    }

    public void applyBoneVisibility(@Nullable class_1297 entity, @Nullable class_1799 stack, @Nullable class_1304 slot, @Nullable Object model) {
        if (entity == null || stack == null || slot == null || model == null) {
            return;
        }
        
        // When method_1488 returns zero the frame stays unchanged, so the cache is not reset on
        // that call.
        long frame = class_310.method_1551().method_1488() != 0 ?
                System.currentTimeMillis() / 50 :
                currentFrame;
        
        if (frame != currentFrame) {
            boneCache.clear();
            currentFrame = frame;
        }

        // The callback runs before the model is resolved, so it fires even when no baked model is
        // found below.
        if (ThematicBoneVisibilityCallback.APPLY_BONE_VISIBILITY_BY_SLOT != null) {
            ThematicBoneVisibilityCallback.APPLY_BONE_VISIBILITY_BY_SLOT.invoker().applyArmorVisibilityBySlot(armorRenderer, entity, stack, slot);
        }

        // An unrecognized model object ends the call here, after the callback has already run.
        BakedGeoModel bakedModel = getBakedModelFromObject(model);
        if (bakedModel == null) {
            return;
        }

        if (entity instanceof class_1657 playerEntity) {
            applyPlayerBoneVisibility(playerEntity, slot, bakedModel);
        } else {
            applyNonPlayerBoneVisibility(entity, bakedModel);
        }
    }

    @Nullable
    private BakedGeoModel getBakedModelFromObject(@NotNull Object model) {
        if (model instanceof BakedGeoModel bakedGeoModel) {
            return bakedGeoModel;
        }
        
        // A GeoModel argument is not used itself; the baked model comes from the armor renderer's
        // own GeoModel, whose resource is requested with a null animatable.
        if (model instanceof GeoModel<?>) {
            return armorRenderer.getGeoModel().getBakedModel(
                armorRenderer.getGeoModel().getModelResource(null)
            );
        }
        
        return null;
    }

    private void applyPlayerBoneVisibility(@NotNull class_1657 player, @NotNull class_1304 slot, @NotNull BakedGeoModel model) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null) {
            return;
        }
        
        // Special case for glow ability
        if (AbilityUtils.isActive(player, "glow") && !client.field_1724.method_6057(player)) {
            hideAllBones(model);
            return;
        }
        
        // The full bone pass only runs for this one slot
        if (slot == class_1304.field_6174) {
            // Order matters: base bones are shown first, ability bones may then override them, and
            // temporary hiding runs last so its hides win over any earlier show.
            showBasicBones(model);
            setCachedBoneVisibility(model, "glider", player.method_6128());
            processAbilityBones(player, model);
            processTemporaryBoneHiding(player, model);
        }
    }

    /**
     * Hides only the vanity bones; other bones keep whatever state they last had.
     */
    private void applyNonPlayerBoneVisibility(@NotNull class_1297 entity, @NotNull BakedGeoModel model) {
        for (String vanityBone : VANITY_BONES) {
            setCachedBoneVisibility(model, vanityBone, false);
        }
    }

    private void showBasicBones(@NotNull BakedGeoModel model) {
        String[] basicBones = { "head", "body", "rightArm", "leftArm", "rightLeg", "leftLeg", "rightBoot", "leftBoot" };
        for (String boneName : basicBones) {
            setCachedBoneVisibility(model, boneName, true);
        }
    }

    private void hideAllBones(@NotNull BakedGeoModel model) {
        for (String boneName : HIDEABLE_BONES) {
            setCachedBoneVisibility(model, boneName, false);
        }
    }

    /**
     * Abilities are checked against the concrete types in order, so an ability that fits more than
     * one is handled only by the first matching branch.
     */
    private void processAbilityBones(@NotNull class_1309 entity, @NotNull BakedGeoModel model) {
        ThematicArmor armor = ThematicHelper.getArmor(entity);
        if (armor == null || armor.getAbilities() == null) {
            return;
        }

        for (ThematicAbility ability : armor.getAbilities()) {
            if (ability == null) {
                continue;
            }
            
            if (ability instanceof ToggleBoneAbility toggleBone) {
                processToggleBone(entity, toggleBone, model);
            } else if (ability instanceof EquipItemAbility equipItem) {
                processEquipItemBones(entity, equipItem, model);
            } else if (ability instanceof IHideBonePress iHideBonePress) {
                processPress(entity, iHideBonePress, model);
            }
        }
    }
    /**
     * Visibility flips with the active state: when the ability is active, bones in getActiveBones
     * are hidden and bones in getDisabledBones are shown, and the reverse when it is inactive.
     */
    private void processToggleBone(@NotNull class_1309 entity, @NotNull ToggleBoneAbility ability, @NotNull BakedGeoModel model) {
        String abilityId = ability.getId();
        if (abilityId == null) {
            return;
        }
        
        boolean isActive = AbilityUtils.isActive(entity, abilityId);

        String[] activeBones = ability.getActiveBones();
        String[] disabledBones = ability.getDisabledBones();

        if (activeBones != null) {
            for (String boneName : activeBones) {
                if (boneName != null && !boneName.isEmpty()) {
                    setCachedBoneVisibility(model, boneName, !isActive);
                }
            }
        }

        if (disabledBones != null) {
            for (String boneName : disabledBones) {
                if (boneName != null && !boneName.isEmpty()) {
                    setCachedBoneVisibility(model, boneName, isActive);
                }
            }
        }
    }
    
    private void processPress(@NotNull class_1309 entity, @NotNull IHideBonePress ability, @NotNull BakedGeoModel model) {
        String abilityId = ability.getId();
        if (abilityId == null) {
            return;
        }
        
        // Hiding follows the cooldown, not the active flag: bones stay hidden while the cooldown
        // is above zero and reappear once it reaches zero.
        boolean isActive = AbilityUtils.getCooldown(entity, abilityId) > 0;

        String[] disabledBones = ability.getHiddenBones();

        if (disabledBones != null) {
            for (String boneName : disabledBones) {
                if (boneName != null && !boneName.isEmpty()) {
                    setCachedBoneVisibility(model, boneName, !isActive);
                }
            }
        }
    }

    private void processEquipItemBones(@NotNull class_1309 entity, @NotNull EquipItemAbility ability, @NotNull BakedGeoModel model) {
        String[] geoBones = ability.getGeoBone();
        if (geoBones == null || geoBones.length == 0) {
            return;
        }
        
        String abilityId = ability.getId();
        if (abilityId == null) {
            return;
        }
        
        boolean isActive = AbilityUtils.isActive(entity, abilityId);

        // Equipped-item bones are visible only while the ability is active.
        for (String boneName : geoBones) {
            if (boneName != null && !boneName.isEmpty()) {
                setCachedBoneVisibility(model, boneName, isActive);
            }
        }
    }

    /**
     * This step only hides; a bone that is not flagged keeps the state set by earlier steps, and
     * only names in HIDEABLE_BONES are checked.
     */
    private void processTemporaryBoneHiding(@NotNull class_1309 entity, @NotNull BakedGeoModel model) {
        for (String boneName : HIDEABLE_BONES) {
            if (AbilityUtils.isHiddenBone(entity, boneName)) {
                setCachedBoneVisibility(model, boneName, false);
            }
        }
    }

    private void setCachedBoneVisibility(@NotNull BakedGeoModel model, @NotNull String boneName, boolean visible) {
        // Compared by identity, so switching to another model object empties the cache before any
        // name lookup.
        if (model != cachedModel) {
            boneCache.clear();
            cachedModel = model;
        }
        GeoBone bone = boneCache.get(boneName);
        // Missing bones are not cached, so a name absent from the model is looked up again on
        // every call and nothing is changed.
        if (bone == null) {
            Optional<GeoBone> boneOpt = model.getBone(boneName);
            if (boneOpt.isEmpty()) {
                return;
            }
            
            bone = boneOpt.get();
            boneCache.put(boneName, bone);
        }
        
        bone.setHidden(!visible);
    }

    public long getCurrentFrame() {
        return currentFrame;
    }

    /**
     * Leaves cachedModel and currentFrame as they are; the next lookups simply refill the map.
     */
    public void clearCaches() {
        boneCache.clear();
    }
}
