/*
 * Throws a helmet projectile on a server-side press and places a shield item in an equipment slot
 * around the throw. Three tasks are scheduled after the start animation: the item is equipped at
 * 330 ms, a throwing animation plays at 580 ms and the helmet entity spawns at 750 ms. The ability
 * is marked active at once with no cooldown. The real cooldown is set only when the helmet spawns,
 * and a hood animation plays as that cooldown nears its end.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IHideBonePress;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.GarrickHelmetEntity;
import bond.thematic.mod.item.ThematicMiscItems;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1893;
import net.minecraft.class_1937;

public class HelmetThrowAbility extends ThematicAbility implements IPressableAbility, IHideBonePress {

    public HelmetThrowAbility(String identifier) {
        super(identifier, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (!playerEntity.method_37908().field_9236) executePress(playerEntity, armorStack);
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        if (playerEntity == null || playerEntity.method_37908() == null || playerEntity.method_37908().method_8608())
            return;

        // The active check refuses presses during the 750 ms wind-up, when the counter is still 0.
        if (getCooldown(playerEntity) > 0 || AbilityUtils.isActive(playerEntity, getId()))
            return;

        throwCards(playerEntity);
        // Marking the ability active with a zero cooldown locks out repeated presses until the
        // spawn task replaces this with the real cooldown.
        setActive(playerEntity, 0,true);
    }

    @Override
    public void tick(class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);

        // The counter must equal exactly 2, so the hood animation fires on a single tick near the
        // end of the cooldown, and only once the throw is no longer active.
        if (getCooldown(playerEntity) == 2 && !AbilityUtils.isActive(playerEntity, getId()))
            AbilityUtils.triggerAnimation(playerEntity, "toggle_hood");
    }

    private void throwCards(class_1657 playerEntity) {
        class_1937 world = playerEntity.method_37908();

        // The throw happens only if the checked slot is empty, so the shield item never replaces
        // something already there.
        if (!playerEntity.method_6118(class_1304.field_6173).method_7960()) {
            return;
        }

        class_1799 equipItem = ThematicMiscItems.JAY_GARRICK_SHIELD_ITEM.method_7854();
        equipItem.method_7978(class_1893.field_9113, 9);
        scheduleTaskMilliseconds("delayedEquipShield", 330L, server ->
        {
                playerEntity.method_5673(class_1304.field_6173, equipItem);
        });

        AbilityUtils.triggerAnimation(playerEntity, "helmet_throw");
        scheduleTaskMilliseconds("throw", 580L, server -> AbilityUtils.triggerAnimation(playerEntity, "throwing_card_right"));
        scheduleTaskMilliseconds("spawnEntity", 750L, server -> {
            GarrickHelmetEntity helmet = new GarrickHelmetEntity(world, playerEntity);
            // The shield stack created above has its count set to 0 at the moment the helmet
            // leaves.
            equipItem.method_7939(0);
            helmet.method_23327(playerEntity.method_23317(), playerEntity.method_23320() - 0.1d, playerEntity.method_23321());
            helmet.method_5814(playerEntity.method_23317(), playerEntity.method_23318() + playerEntity.method_18381(playerEntity.method_18376()), playerEntity.method_23321());
            // The helmet uses the player's rotation with a speed of 4 and a spread of 0.2, so it
            // is much slower and less exact than a beam.
            helmet.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0f, 4f, 0.2f);
            helmet.method_7432(playerEntity);
            world.method_8649(helmet);
            // Setting the cooldown and clearing active here lets the tick hook's hood animation
            // trigger as the cooldown runs out.
            setActive(playerEntity, cooldown(playerEntity), false);
        });
    }


    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public String[] getHiddenBones() {
        // Returns the single bone name that the IHideBonePress contract hides.
        return new String[]{"helmet"};
    }
}
