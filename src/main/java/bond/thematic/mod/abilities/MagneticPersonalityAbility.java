/*
 * Draws nearby animals toward the player as a passive ability. On each server tick where the
 * player has the ability, it searches a box around the player, grown by range(player), for
 * class_1296 entities. It keeps those that match a key of ANIMAL_FOODS and are neither
 * method_31481 nor method_6109. Each class_1429 among them turns to look at the player. It then
 * walks toward the player at speed 1.25 while method_5858 to the player exceeds 6.25, and calls
 * method_6340 once that value is 6.25 or less. Whether it ticks at all depends on shouldTick.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1296;
import net.minecraft.class_1428;
import net.minecraft.class_1429;
import net.minecraft.class_1430;
import net.minecraft.class_1452;
import net.minecraft.class_1463;
import net.minecraft.class_1472;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_238;
import net.minecraft.class_5575;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MagneticPersonalityAbility extends ThematicAbility implements ITickableAbility {

    private static final double DEFAULT_RANGE = 16.0;
    /**
     * The map is keyed by class and matched with isInstance, so subclasses of a key also match.
     * HashMap iteration order is unspecified, so when an entity matches two keys, either entry may
     * be the one found.
     */
    private static final Map<Class<? extends class_1296>, class_1856> ANIMAL_FOODS = new HashMap<>();

    static {
        ANIMAL_FOODS.put(class_1430.class, class_1856.method_8091(class_1802.field_8861));
        ANIMAL_FOODS.put(class_1472.class, class_1856.method_8091(class_1802.field_8861));
        ANIMAL_FOODS.put(class_1452.class, class_1856.method_8091(class_1802.field_8179, class_1802.field_8567, class_1802.field_8186));
        ANIMAL_FOODS.put(class_1428.class, class_1856.method_8091(class_1802.field_8317, class_1802.field_8188, class_1802.field_8706, class_1802.field_8309));
        ANIMAL_FOODS.put(class_1463.class, class_1856.method_8091(class_1802.field_8179, class_1802.field_8071, class_1802.field_8491));
    }

    public MagneticPersonalityAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);

        if (AbilityUtils.hasAbility(playerEntity, getId()))
            attractNearbyAnimals(playerEntity);
    }

    private void attractNearbyAnimals(@NotNull class_1657 player) {
        // Searching and steering happen only on the server side, and a missing world also ends the
        // call.
        if (player.method_37908() == null || player.method_37908().field_9236)
            return;

        double range = range(player);
        // The box is grown by range on every side of the player's bounds. For example, a range of
        // 16 widens each axis by 32 in total.
        class_238 searchBox = player.method_5829().method_1014(range);

        // isAttractableAnimal is the query's filter, so the list already excludes entities of the
        // wrong type and rejected ones.
        List<class_1296> nearbyAnimals = player.method_37908().method_18023(
                class_5575.method_31795(class_1296.class),
                searchBox,
                this::isAttractableAnimal
        );

        for (class_1296 animal : nearbyAnimals)
            attemptToAttractAnimal(player, animal);
    }

    private boolean isAttractableAnimal(@Nullable class_1296 entity) {
        if (entity == null || entity.method_31481() || entity.method_6109())
            return false;
        // Any key class that the entity is an instance of is enough; the food value is not read
        // here.
        for (Class<? extends class_1296> animalClass : ANIMAL_FOODS.keySet())
            if (animalClass.isInstance(entity))
                return true;
        return false;
    }

    private void attemptToAttractAnimal(@NotNull class_1657 player, @NotNull class_1296 animal) {
        // method_5805 is checked again here, on top of the filter used in the query.
        if (!animal.method_5805())
            return;

        class_1856 food = null;

        for (Map.Entry<Class<? extends class_1296>, class_1856> entry : ANIMAL_FOODS.entrySet())
            if (entry.getKey().isInstance(animal)) {
                food = entry.getValue();
                break;
            }

        // If no key class matches, the method returns before any steering.
        if (food == null)
            return;

        boolean hasTemptGoal = false;
        if (animal instanceof class_1429 animalEntity) {
            // When method_23966 on the animal's navigation is true, the method returns without
            // issuing a look or a move this tick.
            if (animalEntity.method_5942().method_23966())
                return;

            double speed = 1.25D;
            // The look call aims at the player, using method_5986() + 20 and method_5978() as its
            // two limits.
            animalEntity.method_5988().method_6226(player, animalEntity.method_5986() + 20, animalEntity.method_5978());
            // Compared with 6.25: a value of 10 starts method_6335 toward the player at speed
            // 1.25, while a value of 4 calls method_6340 instead.
            if ((animalEntity.method_5858(player)) > 6.25)
                animalEntity.method_5942().method_6335(player, speed);
            else
                animalEntity.method_5942().method_6340();
        }
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack)
    {
        return getCooldown(player) > 0|| AbilityUtils.isActive(player, getId());
    }
}
