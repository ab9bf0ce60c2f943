package bond.thematic.api.util;

import bond.thematic.api.ability.ServerTimer;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.anims.AnimationManager;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.data.ability.AbilityDataComponent;
import bond.thematic.api.registries.data.ability.PersistentDataComponent;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.AbilityRegistry;
import bond.thematic.mod.abilities.BoneHidingSystem;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.entity.living.ParticleEntity;

import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_1263;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_2481;
import net.minecraft.class_2489;
import net.minecraft.class_2497;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_270;
import net.minecraft.class_3218;
import net.minecraft.class_5575;
import net.minecraft.class_8046;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;

import static bond.thematic.api.registries.data.EntityComponents.ABILITY_DATA;
import static bond.thematic.api.registries.data.EntityComponents.INVENTORIES;
import static bond.thematic.api.registries.data.EntityComponents.PERSISTENT_DATA_COMPONENT;

/**
 * Static helpers that keep per-entity ability state in ABILITY_DATA under string keys. Most keys
 * are the ability id plus a suffix, so for an id of "dash" the keys are "dashCooldown",
 * "dashIsActive", "dashHeldDown", and so on. Readers fall back to a default when a key is missing
 * or holds another tag type.
 */
public class AbilityUtils {


    /**
     * Returns 0 when the entity wears no armor holding the given ability.
     */
    public static int getDuration(class_1309 playerEntity, String abilityID) {
        if(playerEntity == null || abilityID == null || abilityID.isEmpty()) {
            return 0;
        }

        ThematicAbility ability = ThematicHelper.getAbility(playerEntity, abilityID);
        if(ability == null) {
            return 0;
        }

        return ability.duration(playerEntity);
    }


    @Nullable
    public static AbilityDataComponent data(class_1309 livingEntity){
        if (livingEntity == null || ABILITY_DATA == null) return null;
        return ABILITY_DATA.get(livingEntity);
    }

    /**
     * Check if one entity can hit another with safety checks
     * @param attacker The entity attempting to hit
     * @param victim The potential victim
     * @return true if the hit is allowed
     */
    public static boolean canHit(class_1309 attacker, class_1309 victim) {
        if (attacker == null || victim == null) return false;
        
        // Check for dead entities
        if (victim.method_29504() || attacker.method_29504()) return false;
        
        // Prevent self-hits
        if (attacker == victim) return false;
        
        // Safe entity type checking with null safety
        class_1299<?> victimType = victim.method_5864();
        if (victimType == null) return false;
        
        // Check if victim type is valid and safe to target
        if (victimType.equals(class_1299.field_6131) || 
            victimType.equals(class_1299.field_6120) || 
            victimType.equals(class_1299.field_6043) || 
            victimType.equals(class_1299.field_28401) ||
            victimType.equals(class_1299.field_42456) ||
            victimType.equals(ThematicEntities.MIRAGE_BOMBARD) ||
            victimType.equals(ThematicEntities.MIRAGE_AI) ||
            victimType.equals(ThematicEntities.MIRAGE)) {
            return false;
        }
        
        // Prevent self-targeting through ownership with null safety
        if (victim.method_42148() && victim.method_5642() == attacker) return false;
        // Ownership is checked in both directions, so neither an owned entity nor its owner can be
        // picked against the other.
        if (victim instanceof class_8046 ownable && 
            ownable.method_24921() == attacker) return false;
        if (attacker instanceof class_8046 ownable && 
            ownable.method_24921() == victim) return false;
        
        // Team checks with null safety (only if teams are available)
        if (attacker.method_5682() != null && attacker.method_5682().method_3845() != null) {
            class_270 attackerTeam = attacker.method_5781();
            class_270 victimTeam = victim.method_5781();
            
            // When both sides are on the same team, the team's own setting decides the result. The
            // type, death and ownership checks above still come first. Team checks are skipped
            // entirely unless attacker.method_5682() and its method_3845() are both non-null.
            if (attackerTeam != null && victimTeam != null) {
                if (attackerTeam.method_1206(victimTeam)) {
                    return attackerTeam.method_1205();
                }
            }
        }
        
        return true;
    }

    public static List<class_1309> aoeTargets(class_1309 attacker, double distance){
        if(attacker == null) return Collections.emptyList();
        return aoeTargets(attacker, distance, distance, distance);
    }

    public static List<class_1309> aoeTargets(class_1309 attacker, double distanceX, double distanceY, double distanceZ){
        if(attacker == null || attacker.method_37908() == null) return Collections.emptyList();

        // The attacker's own box is grown by the given distance on each axis. canHit then removes
        // the attacker, dead entities, owned entities, excluded types and protected team members.
        class_238 hit = attacker.method_5829().method_1009(distanceX, distanceY, distanceZ);
        return attacker.method_37908()
                .method_18023(class_5575.method_31795(class_1309.class), hit, entity -> entity != null && canHit(attacker, entity));
    }

    public static List<class_1309> aoeTargets(class_1937 world, class_238 hit){
        if (hit == null) return Collections.emptyList();

        // Unlike the attacker-based overloads, this applies no canHit rules. It keeps every entity
        // in the box that passes method_5805, including any would-be attacker.
        return world.method_18023(class_5575.method_31795(class_1309.class), hit, entity -> entity != null && entity.method_5805());
    }

    /**
     * Get an inventory
     * @param livingEntity
     * @param id the ID of the inventory to get
     * @return the inventory
     */
    @Nullable
    public static class_1263 getInventory(class_1309 livingEntity, String id) {
        if (livingEntity == null || id == null || id.isEmpty() || INVENTORIES == null) return null;

        // The two reserved ids map to the player's own inventories only for class_1657. For any
        // other entity they are looked up in INVENTORIES like other ids.
        if(livingEntity instanceof class_1657){
            class_1657 playerEntity = (class_1657) livingEntity;
            if("playerInventory".equals(id)){
                return playerEntity.method_31548();
            }

            if("enderChest".equals(id)){
                return playerEntity.method_7274();
            }
        }

        return INVENTORIES.get(livingEntity).getInventory(id);
    }

    /**
     * Triggers an animation for the player. Only runs on the server side.
     *
     * @param player Your player entity
     * @param name The name of your animation
     */
    public static void triggerAnimation(class_1657 player, String name) {
        if (player == null || name == null || name.isEmpty()) return;

        final class_1937 world = player.method_37908();

        if (world.field_9236) {
            return;
        }

        AnimationManager.triggerAnimation(player, name);
    }
    public static void stopAnimation(class_1657 player, String id) {
        if (player == null || id == null || id.isEmpty()) return;

        ThematicArmor currentArmor = ThematicHelper.getArmor(player);
        if (currentArmor == null) return;
        class_1799 armorStack = player.method_6118(class_1304.field_6174);
        if (armorStack == null) return;
        // The world is cast to class_3218, so this must only be called where the player's world is
        // of that type. Any other world type throws ClassCastException.
        long instanceID = GeoItem.getOrAssignId(armorStack, (class_3218) player.method_37908());
        currentArmor.stopTriggeredArmorAnim(player, instanceID, "ArmorAnimations", id);

    }

    /**
     * Store the hit location of an block in an ability
     * @param livingEntity
     * @param vec3d the location of the hit
     * @param abilityId the storage id of the location and the ability id at the same time
     */
    public static void storeBlockHit(class_1309 livingEntity, class_243 vec3d, String abilityId) {
        if (livingEntity == null || vec3d == null || abilityId == null || abilityId.isEmpty()) return;

        AbilityDataComponent abilityData = ABILITY_DATA.get(livingEntity);
        if(abilityData == null) return;
        // For an ability id of "dash" these keys are "dashBlockHitX", "dashBlockHitY" and
        // "dashBlockHitZ". getBlockHit reads the same keys.
        abilityData.set(abilityId + "BlockHitX", class_2489.method_23241(vec3d.field_1352));
        abilityData.set(abilityId + "BlockHitY", class_2489.method_23241(vec3d.field_1351));
        abilityData.set(abilityId + "BlockHitZ", class_2489.method_23241(vec3d.field_1350));
    }

    /**
     * Get the hit location of an block in a ability
     * @param livingEntity
     * @param abilityId the storage id of the location and the ability id at the same time
     * @return the stored location, or the entity's position if none is stored
     */
    public static class_243 getBlockHit(class_1309 livingEntity, String abilityId) {
        if(livingEntity == null || abilityId == null || abilityId.isEmpty() || ABILITY_DATA == null) return class_243.field_1353;
        AbilityDataComponent abilityData = ABILITY_DATA.get(livingEntity);
        if(abilityData == null) return livingEntity != null ? livingEntity.method_19538() : class_243.field_1353;

        class_2520 xNbt = abilityData.get(abilityId + "BlockHitX");
        class_2520 yNbt = abilityData.get(abilityId + "BlockHitY");
        class_2520 zNbt = abilityData.get(abilityId + "BlockHitZ");
        
        // All three coordinates must be stored, or the entity's current position from method_19538
        // is returned instead.
        if (!(xNbt instanceof class_2489) || !(yNbt instanceof class_2489) || !(zNbt instanceof class_2489)) {
            return livingEntity != null ? livingEntity.method_19538() : class_243.field_1353;
        }
        
        double x = ((class_2489) xNbt).method_10697();
        double y = ((class_2489) yNbt).method_10697();
        double z = ((class_2489) zNbt).method_10697();

        return new class_243(x, y, z);
    }

    /**
     * Store a box in the entity's ability data
     * @param livingEntity
     * @param box the box to store
     * @param abilityId the storage id of the box and the ability id at the same time
     */
    public static void storeBox(class_1309 livingEntity, class_238 box, String abilityId) {
        if (livingEntity == null || box == null || abilityId == null || abilityId.isEmpty() || ABILITY_DATA == null) return;
        AbilityDataComponent abilityData = ABILITY_DATA.get(livingEntity);
        if(abilityData == null) return;
        // The keys are abilityId plus "BoxMin"/"BoxMax" and an axis letter, six keys in all.
        // getBox reads the same keys.
        abilityData.set(abilityId + "BoxMinX", class_2489.method_23241(box.field_1323));
        abilityData.set(abilityId + "BoxMinY", class_2489.method_23241(box.field_1322));
        abilityData.set(abilityId + "BoxMinZ", class_2489.method_23241(box.field_1321));

        abilityData.set(abilityId + "BoxMaxX", class_2489.method_23241(box.field_1320));
        abilityData.set(abilityId + "BoxMaxY", class_2489.method_23241(box.field_1325));
        abilityData.set(abilityId + "BoxMaxZ", class_2489.method_23241(box.field_1324));
    }

    public static class_238 getBox(class_1309 livingEntity, String abilityId) {
        if (livingEntity == null || abilityId == null || abilityId.isEmpty() || ABILITY_DATA == null) return class_238.method_30048(class_243.field_1353, 1.0, 1.0, 1.0);
        AbilityDataComponent abilityData = ABILITY_DATA.get(livingEntity);
        if (abilityData == null) return livingEntity.method_5829();

        class_2520 minXNbt = abilityData.get(abilityId + "BoxMinX");
        class_2520 minYNbt = abilityData.get(abilityId + "BoxMinY");
        class_2520 minZNbt = abilityData.get(abilityId + "BoxMinZ");

        class_2520 maxXNbt = abilityData.get(abilityId + "BoxMaxX");
        class_2520 maxYNbt = abilityData.get(abilityId + "BoxMaxY");
        class_2520 maxZNbt = abilityData.get(abilityId + "BoxMaxZ");
        
        // If any of the six values is missing or of another type, the entity's current box is
        // returned instead of a partial one.
        if (!(minXNbt instanceof class_2489) || !(minYNbt instanceof class_2489) || !(minZNbt instanceof class_2489) ||
                !(maxXNbt instanceof class_2489) || !(maxYNbt instanceof class_2489) || !(maxZNbt instanceof class_2489)) {
            return livingEntity.method_5829();
        }
        
        double minX = ((class_2489) minXNbt).method_10697();
        double minY = ((class_2489) minYNbt).method_10697();
        double minZ = ((class_2489) minZNbt).method_10697();

        double maxX = ((class_2489) maxXNbt).method_10697();
        double maxY = ((class_2489) maxYNbt).method_10697();
        double maxZ = ((class_2489) maxZNbt).method_10697();

        return new class_238(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * To be called when an ability is started. The ability ID will be used to check if the ability is held down or not.
     * If the ability is on cooldown, this will not work.
     * @param livingEntity the user
     * @param abilityId the ability ID
     */
    public static void startHoldingDown(class_1309 livingEntity, String abilityId) {
        if(livingEntity == null || abilityId == null || abilityId.isEmpty() || ABILITY_DATA == null) return;

        // getCooldown may write a 0 cooldown as a side effect before the held flag is set.
        int cooldown = getCooldown(livingEntity, abilityId);
        if(cooldown > 0) return;

        AbilityDataComponent dataComponent = ABILITY_DATA.get(livingEntity);
        if(dataComponent != null)
            dataComponent.set(abilityId + "HeldDown", class_2481.method_23234(true));
    }

    /**
     * To be called when the ability is stopped for a keybind ability ID
     * @param livingEntity the user
     * @param abilityId the ability ID
     */
    public static void stopHolding(class_1309 livingEntity, String abilityId) {
        if(livingEntity == null || abilityId == null || abilityId.isEmpty() || ABILITY_DATA == null) return;

        AbilityDataComponent dataComponent = ABILITY_DATA.get(livingEntity);
        if(dataComponent == null) return;

        class_2481 heldDownElement = (class_2481) dataComponent.get(abilityId + "HeldDown");

        // A missing flag is written as false, so later reads find an explicit value. A flag that
        // is already false is not rewritten.
        if(heldDownElement == null) {
            dataComponent.set(abilityId + "HeldDown", class_2481.method_23234(false));
            return;
        }

        if(heldDownElement.method_10698() == 1) {
            dataComponent.set(abilityId + "HeldDown", class_2481.method_23234(false));
        }
    }

    public static boolean isHeldDown(class_1309 livingEntity, String abilityId) {
        if(livingEntity == null || abilityId == null || abilityId.isEmpty() || ABILITY_DATA == null) return false;
        AbilityDataComponent dataComponent = ABILITY_DATA.get(livingEntity);
        if(dataComponent == null) return false;
        class_2481 heldDownElement = (class_2481) dataComponent.get(abilityId + "HeldDown");
        // This is a reference comparison with class_2481.field_21027, not a value comparison. It
        // reads true only when the stored instance is that same object.
        return heldDownElement == class_2481.field_21027;
    }

    /**
     * Store a number in the entity's ability data using a storage ID
     * @param livingEntity
     * @param dataName the storage ID and data name at the same time
     * @param value the value to store
     */
    public static void storeInteger(class_1309 livingEntity, String dataName, int value) {
        if (livingEntity == null || dataName == null || dataName.isEmpty() || ABILITY_DATA == null) return;
        AbilityDataComponent dataComponent = ABILITY_DATA.get(livingEntity);
        // Overwrites whatever is stored under the name, even a tag of another type.
        if(dataComponent != null)
            dataComponent.set(dataName, class_2497.method_23247(value));
    }

    /**
     * Store a UUID in the player's ability data using a storage ID
     * @param playerEntity
     * @param stalkedEntityUuid the storage ID and data name at the same time
     * @param targetEntityUuid the UUID to store
     */
    public static void storeUUID(class_1657 playerEntity, String stalkedEntityUuid, String targetEntityUuid) {
        // The first string is the storage key and the second is the value. getString reads it
        // back.
        if (playerEntity == null || stalkedEntityUuid == null || targetEntityUuid == null || stalkedEntityUuid.isEmpty() || targetEntityUuid.isEmpty() || ABILITY_DATA == null) return;
        AbilityDataComponent dataComponent = ABILITY_DATA.get(playerEntity);
        if(dataComponent != null)
            dataComponent.set(stalkedEntityUuid, class_2519.method_23256(targetEntityUuid));
    }

    /**
     * Store whether or not something or someone is true or false
     * @param livingEntity
     * @param dataName the storage ID and data name at the same time
     * @param value the boolean to store
     */
    public static void storeBoolean(class_1309 livingEntity, String dataName, boolean value) {
        if (livingEntity == null || dataName == null || dataName.isEmpty() || ABILITY_DATA == null) return;
        AbilityDataComponent dataComponent = ABILITY_DATA.get(livingEntity);
        if(dataComponent != null)
            dataComponent.set(dataName, class_2481.method_23234(value));
    }

    /**
     * Store the id of an entity in the entity's ability data, or -1 if the entity is null
     * @param livingEntity
     * @param dataName the ability id
     * @param value the entity to store
     */
    public static void storeEntity(class_1309 livingEntity, String dataName, class_1297 value) {
        if (livingEntity == null || dataName == null || dataName.isEmpty() || ABILITY_DATA == null) return;
        // A null entity is stored as -1. getEntity passes whatever number is stored to the world
        // lookup.
        int entityId = value != null ? value.method_5628() : -1;
        AbilityDataComponent dataComponent = ABILITY_DATA.get(livingEntity);
        if(dataComponent != null)
            dataComponent.set(dataName, class_2497.method_23247(entityId));
    }

    @Nullable
    public static class_1297 getEntity(class_1309 livingEntity, String dataName, class_1937 world) {
        if (livingEntity == null || dataName == null || dataName.isEmpty() || world == null || ABILITY_DATA == null) return null;
        AbilityDataComponent dataComponent = ABILITY_DATA.get(livingEntity);
        if(dataComponent == null) return null;
        class_2520 nbtValue = dataComponent.get(dataName);
        if (!(nbtValue instanceof class_2497)) return null;
        int entityId = ((class_2497) nbtValue).method_10701();
        // The id is looked up in the world passed in, so that world should be the one the entity
        // was stored from.
        return world.method_8469(entityId);
    }

    /**
     * Get a boolean from the entity's ability data using a storage ID
     * @param livingEntity
     * @param dataName the storage ID of where to get the NBT value from
     * @return the boolean of the entity
     */
    public static boolean getBoolean(class_1309 livingEntity, String dataName) {
        if (livingEntity == null || dataName == null || dataName.isEmpty() || ABILITY_DATA == null) return false;
        AbilityDataComponent dataComponent = ABILITY_DATA.get(livingEntity);
        if(dataComponent == null) return false;
        // Same reference comparison as isHeldDown. A missing key or any other tag reads as false.
        return class_2481.field_21027 == dataComponent.get(dataName);
    }

    /**
     * Add a number to a stored number in the entity's ability data by using a storage ID
     * @param livingEntity
     * @param dataName the storage ID of where to get the NBT value from
     * @param value then value to add
     */
    public static void increaseInteger(class_1309 livingEntity, String dataName, int value) {
        // This returns before any other check while cooldowns are disabled. It applies to every
        // key passed in, not just cooldown keys.
        if (Thematic.config != null && Thematic.config.disableCooldowns()) return;

        if (livingEntity == null || dataName == null || dataName.isEmpty() || value == 0 || ABILITY_DATA == null) return;

        AbilityDataComponent dataComponent = ABILITY_DATA.get(livingEntity);
        if(dataComponent == null) return;
        class_2520 currentValue = dataComponent.get(dataName);

        // A missing key is created with the increment itself. A key holding another tag type is
        // left untouched. The addition is plain int arithmetic, so it wraps on overflow.
        if (currentValue == null){
            dataComponent.set(dataName, class_2497.method_23247(value));
            return;
        }
        if(currentValue instanceof class_2497){
            int preValue = ((class_2497) currentValue).method_10701();
            dataComponent.set(dataName, class_2497.method_23247(preValue + value));
        }
    }

    /**
     * Subtract a number from a stored number in the entity's ability data by using a storage ID
     * @param livingEntity
     * @param dataName the storage ID of where to get the NBT value from
     * @param value then value to subtract
     */
    public static void decreaseInteger(class_1309 livingEntity, String dataName, int value) {
        if (livingEntity == null || dataName == null || dataName.isEmpty() || ABILITY_DATA == null) return;

        AbilityDataComponent dataComponent = ABILITY_DATA.get(livingEntity);
        if(dataComponent == null) return;
        class_2520 nbtValue = dataComponent.get(dataName);
        // Unlike increaseInteger, a missing key is not created here, and the result may go below
        // zero.
        if (!(nbtValue instanceof class_2497)) return;
        int preValue = ((class_2497) nbtValue).method_10701();
        dataComponent.set(dataName, class_2497.method_23247(preValue - value));
    }

    /**
     * Get an integer from the entity's ability data using a storage ID
     * @param livingEntity
     * @param dataName the storage ID of where to get the NBT value from
     * @return the integer of the entity
     */
    public static int getInteger(class_1309 livingEntity, String dataName) {
        if (livingEntity == null || dataName == null || dataName.isEmpty() || ABILITY_DATA == null) return 0;

        AbilityDataComponent dataComponent = ABILITY_DATA.get(livingEntity);
        if(dataComponent == null) return 0;
        class_2520 nbtValue = dataComponent.get(dataName);
        if(!(nbtValue instanceof class_2497)) return 0;
        return ((class_2497)nbtValue).method_10701();
    }

    /**
     * Get an integer from the entity's persistent data using a storage ID
     * @param livingEntity
     * @param dataName the storage ID of where to get the NBT value from
     * @return the integer of the entity
     */
    public static int getPersistentInteger(class_1309 livingEntity, String dataName) {
        // Reads from PERSISTENT_DATA_COMPONENT, a separate store from ABILITY_DATA, so the same
        // name in each holds an independent value.
        if (livingEntity == null || dataName == null || dataName.isEmpty() || PERSISTENT_DATA_COMPONENT == null) return 0;

        PersistentDataComponent component = PERSISTENT_DATA_COMPONENT.get(livingEntity);
        if(component == null) return 0;
        class_2520 valueElement = component.get(dataName);
        if(!(valueElement instanceof class_2497)) return 0;
        return ((class_2497)valueElement).method_10701();
    }

    /**
     * Storage an integer into the entity's persistent data
     * @param livingEntity
     * @param dataName the data name of where to store the integer
     */
    public static void storePersistentInteger(class_1309 livingEntity, String dataName, int value) {
        if (livingEntity == null || dataName == null || dataName.isEmpty() || PERSISTENT_DATA_COMPONENT == null) return;

        PersistentDataComponent component = PERSISTENT_DATA_COMPONENT.get(livingEntity);
        if(component == null) return;
        component.set(dataName, class_2497.method_23247(value));
    }

    /**
     * Get the cooldown of an ability
     * @param livingEntity
     * @param abilityId
     * @return the current cooldown left
     */
    public static int getCooldown(class_1309 livingEntity, String abilityId) {
        if (livingEntity == null || abilityId == null || abilityId.isEmpty() || ABILITY_DATA == null) return 0;
        AbilityDataComponent dataComponent = ABILITY_DATA.get(livingEntity);
        if(dataComponent == null) return 0;
        // This getter can write: a missing or non-integer cooldown is reset to 0 through
        // setCooldown. That reset is skipped while cooldowns are disabled in the config.
        Object cooldownObj = dataComponent.get(abilityId + "Cooldown");
        if (!(cooldownObj instanceof class_2497)) {
            setCooldown(livingEntity, 0, abilityId);
            return 0;
        }
        return ((class_2497) cooldownObj).method_10701();
    }

    public static void setCooldownRandom(class_1309 livingEntity, int amount) {
        // A negative amount is ignored. The ability is chosen at random with equal odds from the
        // armor's list, and its cooldown is set through the ability itself, not through
        // setCooldown.
        if(livingEntity == null || amount < 0 || (Thematic.config != null && Thematic.config.disableCooldowns())) return;
        ThematicArmor armor = ThematicHelper.getArmor(livingEntity);
        if(armor == null || armor.getAbilities() == null || armor.getAbilities().isEmpty()) return;
        Random random = new Random();
        // nextInt needs a size above 0, which the isEmpty check above guarantees.
        int randomIndex = random.nextInt(armor.getAbilities().size());
        ThematicAbility ability = armor.getAbilities().get(randomIndex);
        if(ability != null)
            ability.setCooldown(livingEntity, amount);
    }

    /**
     * Set the cooldown of an ability
     * @param livingEntity
     * @param amount
     * @param abilityId
     */
    public static void setCooldown(class_1309 livingEntity, int amount, String abilityId) {
        if (livingEntity == null || abilityId == null || abilityId.isEmpty() || ABILITY_DATA == null) return;
        if (Thematic.config != null && Thematic.config.disableCooldowns()) return;

        AbilityDataComponent dataComponent = ABILITY_DATA.get(livingEntity);
        if(dataComponent == null) return;

        dataComponent.set(abilityId + "Cooldown", class_2497.method_23247(amount));
    }

    /**
     * Increase the cooldown of an ability
     * @param livingEntity
     * @param amount
     * @param abilityId
     */
    public static void incrementCooldown(class_1309 livingEntity, int amount, String abilityId) {
        if (livingEntity == null || abilityId == null || abilityId.isEmpty() || ABILITY_DATA == null) return;

        if (Thematic.config != null && Thematic.config.disableCooldowns()) return;

        AbilityDataComponent dataComponent = ABILITY_DATA.get(livingEntity);
        if(dataComponent == null) return;

        Object cooldownObj = dataComponent.get(abilityId + "Cooldown");
        int cooldown = 0;
        
        // A missing or non-integer cooldown counts as 0. For example, a stored 5 plus an amount of
        // 3 gives 8.
        if (cooldownObj instanceof class_2497) {
            cooldown = ((class_2497) cooldownObj).method_10701();
        }
        
        dataComponent.set(abilityId + "Cooldown", class_2497.method_23247(cooldown + amount));
    }

    /**
     * Set whether an ability is active or not, note that if you set this to false. The toggle will be deactivated as well
     * A positive cooldown is stored for the ability as well
     *
     * @param livingEntity
     * @param abilityId
     * @param cooldown
     * @param active
     */
    public static void setActive(class_1309 livingEntity, String abilityId, int cooldown, boolean active) {
        if (livingEntity == null || abilityId == null || abilityId.isEmpty() || ABILITY_DATA == null) return;
        AbilityDataComponent dataComponent = ABILITY_DATA.get(livingEntity);
        if(dataComponent == null) return;

        // A cooldown of 0 or less leaves any stored cooldown as it is. This write ignores the
        // disableCooldowns setting.
        if (cooldown > 0)
            dataComponent.set(abilityId + "Cooldown", class_2497.method_23247(cooldown));

        dataComponent.set(abilityId + "IsActive", class_2481.method_23234(active));
        // Deactivating also clears the flag stored under abilityId + "_toggle".
        if (!active) dataComponent.set(abilityId + "_toggle", class_2481.field_21026);

    }

    /**
     * Returns whether an ability is active or held down, will return false if the entity is not using a ThematicArmor
     *
     * @param livingEntity The entity to check
     * @param abilityId    The ability id
     * @return true if the ability is active or held down
     */
    public static boolean isActive(class_1309 livingEntity, String abilityId) {
        if (livingEntity == null || abilityId == null || abilityId.isEmpty() || ThematicHelper.getArmor(livingEntity) == null || ABILITY_DATA == null) {
            return false;
        }

        AbilityDataComponent dataComponent = ABILITY_DATA.get(livingEntity);
        if(dataComponent == null) return false;
        // Counts as active when either the IsActive flag or the HeldDown flag is set. Without an
        // armor from ThematicHelper.getArmor the result is always false, whatever is stored.
        boolean active = dataComponent.get(abilityId + "IsActive") == class_2481.field_21027;
        if(!active) active = isHeldDown(livingEntity, abilityId);

        return active;
    }

    /**
     * Is the ability blocked
     * @param livingEntity
     * @param abilityId
     * @return true if the ability is blocked
     */
    public static boolean isBlocked(class_1309 livingEntity, String abilityId) {
        if(livingEntity == null || abilityId == null || abilityId.isEmpty()) return false;

        ThematicAbility ability = ThematicHelper.getAbility(livingEntity, abilityId);
        if(ability == null) return false;
        return ability.isBlocked(livingEntity);
    }

    // Bone visibility utilities

    /**
     * Hide specific bones for a limited time, then automatically show them again.
     */
    public static void hideBonesTemporary(class_1309 livingEntity, String[] boneNames, int durationSeconds) {
        if (livingEntity == null || boneNames == null || boneNames.length == 0) return;

        // Use client-side bone hiding system
        if (livingEntity.method_37908().method_8608()) {
            try {
                BoneHidingSystem.INSTANCE.hideBonesTemporarySeconds(livingEntity, boneNames, durationSeconds);
            } catch (Exception e) {
                // Ignored
            }
        }

        // Also schedule server-side cleanup task (uses Thematic's server timer)
        if (!livingEntity.method_37908().method_8608()) {
            // The key depends on the entity's method_5628 and the contents of the names array. A
            // repeat call for the same entity and the same names cancels the earlier timer and
            // starts a new one.
            String timerKey = "bone_hiding_cleanup_" + livingEntity.method_5628() + "_" + Arrays.hashCode(boneNames);
            ServerTimer.INSTANCE.cancel(timerKey);
            ServerTimer.INSTANCE.scheduleSeconds(timerKey, durationSeconds, (srv) -> {
                // The actual bone hiding/showing is handled client-side
            });
        }
    }

    /**
     * Check if a specific bone is currently hidden
     */
    public static boolean isHiddenBone(class_1309 livingEntity, String boneName) {
        if (livingEntity == null || boneName == null || boneName.isEmpty()) return false;

        // Use client-side bone hiding system
        if (livingEntity.method_37908().method_8608()) {
            try {
                return BoneHidingSystem.INSTANCE.isHiddenBone(livingEntity, boneName);
            } catch (Exception e) {
                return false;
            }
        }

        return false;
    }

    /**
     * Check if the target or user has a specific ability by ability ID.
     */
    public static boolean hasAbility(class_1309 livingEntity, String abilityId) {
        if (livingEntity == null || abilityId == null || abilityId.isEmpty()) return false;

        ThematicArmor armor = ThematicHelper.getArmor(livingEntity);
        if (armor != null) {
            return hasAbility(armor, abilityId);
        }

        return false;
    }

    public static boolean hasAbility(class_1309 livingEntity, String abilityId, int level) {
        if (livingEntity == null || abilityId == null || abilityId.isEmpty()) return false;

        ThematicArmor armor = ThematicHelper.getArmor(livingEntity);
        if (armor != null) {
            return hasAbility(armor, abilityId, level);
        }

        return false;
    }


    /**
     * Check if a ThematicArmor has a specific ability by ability ID.
     */
    public static boolean hasAbility(
            ThematicArmor armor,
            String abilityId
    ) {
        if (armor == null || abilityId == null || abilityId.isEmpty()) {
            return false;
        }

        if (armor.getAbilities() == null) {
            return false;
        }

        // Matching here uses the registered instance and the list's contains. An id missing from
        // AbilityRegistry gives false even if the armor holds an ability with that id.
        ThematicAbility ability = AbilityRegistry.getAbility(abilityId);
        return ability != null && armor.getAbilities().contains(ability);
    }

    public static boolean hasAbility(
            ThematicArmor armor,
            String abilityId,
            int level
    ) {
        if (armor == null || abilityId == null || abilityId.isEmpty()) {
            return false;
        }

        if (armor.getAbilities() == null) {
            return false;
        }

        // Matching here is by getId string with a minimum level. For example, an ability at level
        // 2 matches a request for level 1 or 2, but not 3.
        for (ThematicAbility ability : armor.getAbilities()) {
            if (ability != null && Objects.equals(ability.getId(), abilityId)) {
                if(ability.getLevel() >= level) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Clear all hidden bones (useful for respawn or reset scenarios)
     */
    public static void clearHiddenBones(class_1309 livingEntity) {
        if (livingEntity == null) return;

        // Use client-side bone hiding system
        if (livingEntity.method_37908().method_8608()) {
            try {
                BoneHidingSystem.INSTANCE.clearHiddenBones(livingEntity);
            } catch (Exception e) {
                // Ignored
            }
        }
    }

    /**
     * Check if an ability requires a target before it can be used
     * @param livingEntity the living entity
     * @param abilityId the ability ID
     * @return true if the ability requires a target
     */
    public static boolean requiresTarget(class_1309 livingEntity, String abilityId) {
        if (livingEntity == null || abilityId == null || abilityId.isEmpty()) return false;

        ThematicAbility ability = ThematicHelper.getAbility(livingEntity, abilityId);
        if (ability == null) return false;

        return ability.requiresTarget();
    }

    /**
     * Check if an ability has a valid target
     * @param livingEntity the living entity
     * @param abilityId the ability ID
     * @return true if the ability has a valid target, false otherwise
     */
    public static boolean hasTarget(class_1309 livingEntity, String abilityId) {
        if (livingEntity == null || abilityId == null || abilityId.isEmpty()) return false;

        ThematicAbility ability = ThematicHelper.getAbility(livingEntity, abilityId);
        if (ability == null) return false;

        return ability.hasTarget(livingEntity);
    }

    @Nullable
    public static String getString(class_1657 provider, String captureId) {
        if (provider == null || captureId == null || captureId.isEmpty() || ABILITY_DATA == null)
            return null;

        AbilityDataComponent dataComponent = ABILITY_DATA.get(provider);
        if(dataComponent == null) return null;

        Object valueElement = dataComponent.get(captureId);
        if(!(valueElement instanceof class_2519)) return null;
        return ((class_2519)valueElement).method_10714();
    }

    /**
     * Server-side countdown for an ability that stays on for a while and then goes on cooldown.
     * For example, if it is active with a stored cooldown of 3, successive calls take it to 2, 1
     * and then 0. The next call switches it off and stores the given cooldown. Later calls count
     * that cooldown down while it is inactive.
     */
    public static void temporarilyActive(class_1657 playerEntity, String abilityId, int cooldown) {
        if (playerEntity == null || playerEntity.method_37908() == null || playerEntity.method_37908().field_9236 || abilityId == null || abilityId.isEmpty() || cooldown < 0) return;

        if (isActive(playerEntity, abilityId)) {
            if (getCooldown(playerEntity, abilityId) <= 0)
                setActive(playerEntity, abilityId, cooldown, false);
            else
                decrementCooldown(playerEntity, abilityId, 1);
        } else {
            decrementCooldown(playerEntity, abilityId, 1);
        }
    }

    /**
     * The result is floored at 0, so a cooldown of 1 with a decrement of 3 becomes 0. Once the
     * cooldown is already 0, a still-active ability is switched off with no new cooldown. Unlike
     * setCooldown, this does not check the disableCooldowns setting.
     */
    private static void decrementCooldown(class_1657 playerEntity, String abilityId, int decrementAmount) {
        if (playerEntity == null || abilityId == null || abilityId.isEmpty() || ABILITY_DATA == null) return;

        AbilityDataComponent dataComponent = ABILITY_DATA.get(playerEntity);
        if(dataComponent == null) return;
        
        Object cooldownObj = dataComponent.get(abilityId + "Cooldown");
        int cooldown = 0;
        
        if (cooldownObj instanceof class_2497) {
            cooldown = ((class_2497) cooldownObj).method_10701();
        }
        
        if (cooldown > 0) {
            dataComponent.set(abilityId + "Cooldown", class_2497.method_23247(Math.max(cooldown - decrementAmount, 0)));
        } else if (isActive(playerEntity, abilityId)) {
            setActive(playerEntity, abilityId, 0, false);
        }
    }

    @Nullable
    public static class_1309 selectTarget(class_1309 attacker, double rangeX, double rangeY, double rangeZ, boolean canSee) {
        if (attacker == null) return null;
        
        List<class_1309> entityList = aoeTargets(attacker, rangeX, rangeY, rangeZ);
        if(entityList.isEmpty()) return null;

        class_1309 target = null;
        boolean validTarget = false;
        int targetCount = 0;

        // Entities are taken in list order, and the first one that passes is returned. With canSee
        // false, that is always the first entry.
        while(!validTarget && targetCount < entityList.size()){

            target = entityList.get(targetCount);

            if(canSee){
                // With canSee set, a target must also pass attacker.thematic$canHit on top of the
                // canHit filter already applied by aoeTargets.
                if(!attacker.method_6057(target) || !attacker.thematic$canHit(target)) {
                    target = null;
                    targetCount++;
                    continue;
                }
            }

            validTarget = true;
        }

        return target;
    }

    public static void shootParticle(class_1309 livingEntity, class_2394 particleEffect, float particleSpread, float damage, int lifeTime, float speed, AbilityEffect... effects) {
        if (livingEntity == null || livingEntity.method_37908() == null || particleEffect == null) return;
        ParticleEntity projectile = new ParticleEntity(livingEntity.method_37908(), 
            livingEntity, particleEffect, particleSpread, damage, lifeTime, 
            effects != null ? List.of(effects) : Collections.emptyList());

        // The projectile starts at the shooter's method_33571 position and is aimed by the
        // shooter's pitch and yaw. particleSpread is also used as the aim divergence.
        projectile.method_33574(livingEntity.method_33571());
        projectile.method_24919(livingEntity, livingEntity.method_36455(), livingEntity.method_36454(), particleSpread, speed, particleSpread);
        
        // The projectile is added to the world only when it is a class_3218. Otherwise it is built
        // and then dropped.
        if (livingEntity.method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_8649(projectile);
        }
    }

    public static boolean isOnCooldown(class_1657 player, String id) {
        // Goes through getCooldown, so checking an ability with no stored cooldown may write a 0
        // for it.
        return getCooldown(player, id) > 0;
    }

    public static void remove(class_1657 player, String chargesKey) {
        AbilityDataComponent data = data(player);
        if (data == null) return;
        data.remove(chargesKey);
    }

    public static void storeUuidList(class_1657 player, String key, List<UUID> uuidList) {
        if (player == null || key == null || key.isEmpty() || uuidList == null) return;
        AbilityDataComponent data = data(player);
        if (data == null) return;

        class_2499 nbtList = new class_2499();
        for (UUID uuid : uuidList) {
            nbtList.add(class_2519.method_23256(uuid.toString()));
        }

        // The whole list is replaced on every call. Order is kept as given.
        data.set(key, nbtList);
    }

    public static List<UUID> getUuidList(class_1657 player, String key) {
        List<UUID> uuidList = Lists.newArrayList();
        if (player == null || key == null || key.isEmpty()) return uuidList;

        AbilityDataComponent data = data(player);
        if (data == null) return uuidList;

        class_2520 element = data.get(key);
        // A new list is returned on every call. Non-string elements and strings that do not parse
        // as UUIDs are skipped without error.
        if (element instanceof class_2499 nbtList) {
            for (class_2520 nbtElement : nbtList) {
                if (nbtElement instanceof class_2519 nbtString) {
                    try {
                        UUID uuid = UUID.fromString(nbtString.method_10714());
                        uuidList.add(uuid);
                    } catch (IllegalArgumentException ignored) {}
                }
            }
        }

        return uuidList;
    }
}
