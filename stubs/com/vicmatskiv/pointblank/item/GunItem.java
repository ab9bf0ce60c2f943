// Stand-in for PointBlank's GunItem: an animated gun item with fire modes; ammo per fire mode is kept in the stack's NBT.
package com.vicmatskiv.pointblank.item;

import com.vicmatskiv.pointblank.util.MiscUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GunItem extends class_1792 implements GeoItem {
    private static final String AMMO_TAG = "ammox";
    private static final String FIRE_MODE_TAG = "fmid";

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private final List<FireModeInstance> mainFireModes;
    private final int maxAmmoCapacity;

    public GunItem(class_1792.class_1793 settings, int maxAmmoCapacity, List<FireModeInstance> mainFireModes) {
        super(settings);
        this.maxAmmoCapacity = maxAmmoCapacity;
        this.mainFireModes = new ArrayList<>(mainFireModes);
    }

    public List<FireModeInstance> getMainFireModes() {
        return Collections.unmodifiableList(this.mainFireModes);
    }

    public int getMaxAmmoCapacity(class_1799 itemStack, FireModeInstance fireModeInstance) {
        return fireModeInstance != null && fireModeInstance.getMaxAmmoCapacity() > 0 ? fireModeInstance.getMaxAmmoCapacity() : this.maxAmmoCapacity;
    }

    public static FireModeInstance getFireModeInstance(class_1799 itemStack) {
        if (!(itemStack.method_7909() instanceof GunItem gunItem) || gunItem.mainFireModes.isEmpty())
            return null;
        class_2487 tag = MiscUtil.getTag(itemStack);
        if (tag != null && tag.method_25928(FIRE_MODE_TAG)) {
            UUID id = tag.method_25926(FIRE_MODE_TAG);
            for (FireModeInstance instance : gunItem.mainFireModes) {
                if (instance.getId().equals(id))
                    return instance;
            }
        }
        return gunItem.mainFireModes.get(0);
    }

    public static int getAmmo(class_1799 itemStack, FireModeInstance fireModeInstance) {
        class_2487 tag = MiscUtil.getTag(itemStack);
        if (tag == null || fireModeInstance == null || !tag.method_10545(AMMO_TAG))
            return 0;
        return tag.method_10562(AMMO_TAG).method_10550(fireModeInstance.getId().toString());
    }

    public static void setAmmo(class_1799 itemStack, FireModeInstance fireModeInstance, int ammo) {
        if (fireModeInstance == null)
            return;
        class_2487 tag = itemStack.method_7948();
        class_2487 ammoTag = tag.method_10562(AMMO_TAG);
        ammoTag.method_10569(fireModeInstance.getId().toString(), ammo);
        tag.method_10566(AMMO_TAG, ammoTag);
    }

    /**
     * The player argument is ignored here and the magazine is filled to capacity at once, without
     * taking ammo from the inventory or playing a reload, unlike PointBlank's reload.
     */
    public void tryReload(class_1657 player, class_1799 itemStack) {
        FireModeInstance fireModeInstance = getFireModeInstance(itemStack);
        setAmmo(itemStack, fireModeInstance, getMaxAmmoCapacity(itemStack, fireModeInstance));
    }

    /**
     * Registers no animation controllers in this stub, so the gun plays no GeckoLib animations,
     * unlike PointBlank's GunItem.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
