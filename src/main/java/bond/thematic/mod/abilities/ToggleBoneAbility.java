/*
 * Base for toggle abilities tied to named model bones: the constructor stores an active and a
 * disabled bone-name array that callers read through the getters, and all other behaviour defers
 * to ThematicAbility. onPress runs the base press on both sides, then on the server only also runs
 * executePress, which calls the base press too. canPress admits only server-side presses with no
 * cooldown left.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class ToggleBoneAbility extends ThematicAbility implements IPressableAbility {
    /**
     * Both arrays are stored as passed and handed out by the getters as the same references, so a
     * caller changing an element changes it for this ability too.
     */
    protected final String[] activeBones;

    protected final String[] disabledBones;
    protected final boolean hideArms = false;

    public ToggleBoneAbility(String abilityId, IAbilityLike.AbilityType type, String[] activeBones, String[] disabledBones) {
        super(abilityId, type);
        this.activeBones = activeBones;
        this.disabledBones = disabledBones;
    }

    public String[] getActiveBones() {
        return activeBones;
    }

    public String[] getDisabledBones() {
        return disabledBones;
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        
        if (playerEntity.method_37908().field_9236) {
            // Client: do nothing
            return;
        }
        
        // Server: execute the ability logic
        executePress(playerEntity, armorStack);
    }
    
    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
    }

    @Override
    public void setActive(class_1309 livingEntity, int cooldown, boolean active) {
        super.setActive(livingEntity, cooldown, active);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
