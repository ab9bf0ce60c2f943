/*
 * Hooks the mod's armor, abilities, starter flow and per-tick suit data into server and custom
 * callback events. init registers almost every handler: equipment changes feed suit abilities and
 * stat modifiers, entity loads refresh stat bounds and grant first-join items, data pack syncs
 * push armor definitions to clients, and player ticks maintain curse enchantments and target-scan
 * NBT on the suit stack. registerMoveTickEvents is a separate entry point for footprints and
 * stun-item wear, so it must be called in addition to init. Handlers share per-entity state
 * through EntityComponents and server-wide state through ScoreboardComponents.
 * cleanupGrabConstructs and spawnFearShard are helpers for the player-copy and conversion
 * handlers.
 */
package bond.thematic.api.event;

import bond.thematic.api.ability.AbilityEventDispatcher;
import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ServerTimer;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.callbacks.AttackCooldownCallback;
import bond.thematic.api.callbacks.HitEntityCallback;
import bond.thematic.api.callbacks.JumpCallback;
import bond.thematic.api.callbacks.MobConversionCallback;
import bond.thematic.api.callbacks.MoveTickCallback;
import bond.thematic.api.callbacks.PlayerTickCallback;
import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.S2CChooseStarter;
import bond.thematic.api.registries.armors.armor.ArmorCodec;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.StatRegistry;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ScoreboardComponents;
import bond.thematic.api.registries.data.ability.AbilityDataComponent;
import bond.thematic.api.registries.data.ability.AbilityOptionsComponent;
import bond.thematic.api.registries.data.ability.LockTargetComponent;
import bond.thematic.api.registries.data.inventory.InventoryComponent;
import bond.thematic.api.registries.data.inventory.NBTInventory;
import bond.thematic.api.registries.data.player.StarterComponent;
import bond.thematic.api.registries.data.suit.UniqueOwnershipComponent;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.network.ResourceByteBuf;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.AbilityRegistry;
import bond.thematic.mod.abilities.EquipItemAbility;
import bond.thematic.mod.arrows.ArrowRegistry;
import bond.thematic.mod.entity.living.FootprintEntity;
import bond.thematic.mod.gadgets.GadgetRegistry;
import bond.thematic.mod.item.SuitIngredients;
import bond.thematic.mod.item.weapons.ConstructGrabItem;
import bond.thematic.mod.item.weapons.StunItem;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.stream.MalformedJsonException;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.JsonOps;
import com.vicmatskiv.pointblank.item.GunItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_1542;
import net.minecraft.class_1588;
import net.minecraft.class_1641;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3966;
import net.minecraft.class_6860;
import net.minecraft.class_7923;

import org.jetbrains.annotations.NotNull;

import vazkii.patchouli.api.PatchouliAPI;

/**
 * Holds only static registration code and helpers; nothing is instantiated and there are no
 * fields, so all state lives in the components and registries the handlers touch.
 */
public class ServerHandler {
    /**
     * Each call adds listeners; Fabric events keep every registered listener, so calling init
     * twice would make the Fabric-backed handlers run twice per event. Two ENTITY_LOAD and two
     * END_SERVER_TICK listeners are registered here, and both of each fire independently.
     */
    public static void init() {
        // Gives a cooldown only when a suit is present (armor non-null); the punch cooldown from
        // config is paired with the true flag.
        AttackCooldownCallback.EVENT.register((armor, armorStack, player, baseTime) -> {
            if (armor != null) {
                // The class_1304.field_6173 slot is the one the gun handler below describes as the
                // item currently held, so the configured cooldown applies only when that stack
                // reports method_7960.
                if (player.method_6118(class_1304.field_6173).method_7960()) {
                    return new AttackCooldownCallback.AttackCooldown(Thematic.config.punchCooldown(), true);
                }
            }

            // Fallback for no suit or a held stack that fails the check: zero cooldown with the
            // false flag.
            return new AttackCooldownCallback.AttackCooldown(0f, false);
        });
        JumpCallback.EVENT.register(entity -> {
            // Players for whom method_7337 or method_7325 holds return field_5811 before any
            // effect check, so neither effect can block their jump.
            if(entity instanceof class_1657 player) {
                if(player.method_7337() || player.method_7325())
                    return class_1269.field_5811;
            }
            // SPEED_STUN blocks regardless of its remaining value, while FROZEN blocks only when
            // method_5584 is at least 160; for example 200 returns field_5814 and 159 falls
            // through to field_5811. A null FROZEN instance also falls through.
            if(entity.method_6059(ThematicStatusEffects.SPEED_STUN)) {
                return class_1269.field_5814;
            } else if (entity.method_6059(ThematicStatusEffects.FROZEN)) {
                class_1293 frozenEffect = entity.method_6112(ThematicStatusEffects.FROZEN);
                if(frozenEffect != null && frozenEffect.method_5584() >= 160)
                    return class_1269.field_5814;
            }
            return class_1269.field_5811;
        });
        ServerTimer.register();
        WaveSpawnerEvents.registerEvents();

        MobConversionCallback.AFTER_CONVERSION.register((original, converted, targetType, keepEquipment) -> {
            // Check if the original entity was a villager and the converted entity is a zombie villager
            if (original instanceof class_1646 villager && converted instanceof class_1641 zombieVillagerEntity) {
                // The level is clamped to at least 1 and held as a float so the chance formula
                // below uses float arithmetic. The chance is min(0.75, fearConversionChance +
                // (level - 1) * 0.15): with a config value of 0.3, level 3 gives 0.3 + 0.3 = 0.6,
                // and level 5 gives 0.9, capped to 0.75.
                float villagerLevel = Math.max(1, villager.method_7231().method_16925());

                // Only apply for level 2 or higher
                if (villagerLevel > 1) {
                    // Calculate the chance based on the villager's level
                    float conversionChance = Math.min(0.75F, Thematic.config.fearConversionChance() + (villagerLevel - 1) * 0.15F);

                    // Random chance to drop a fear shard
                    if (Thematic.random().nextFloat() < conversionChance) {
                        // spawnFearShard returns the world it spawned into, which the particle
                        // system then needs; the particles are centered on the same block through
                        // method_46558.
                        var pos = zombieVillagerEntity.method_24515();
                        var world = spawnFearShard(zombieVillagerEntity, pos);
                        ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(world, pos.method_46558(), new CircleParticle(3.0f, 4.0f, 10, CorpsType.YELLOW.getParticleType()));
                    }
                }
            }
        });

        // Every branch returns false, so this handler only ever adds a side effect: recording the
        // last target a player hit.
        HitEntityCallback.EVENT.register((attacker, target, source, amount) -> {
            if (attacker == null || target == null) return false; // We need to obtain an attacker and a target
            if (!(attacker instanceof class_1657 player)) {
                return false;
            }
            // Skips when field_9236 is set on the attacker's world, so the target is locked only
            // on the server-side world.
            if(attacker.method_37908().field_9236) return false;
            ((LockTargetComponent) EntityComponents.TARGET.get(player)).lockTarget(target);

            return false;
        });

        // Runs on every entity load, not just players, and writes into the shared static Stat
        // objects, so every entity sees whatever bounds the server's rules held at the latest
        // load.
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            StatRegistry.getStats().forEach((identifier, stat) -> {
                // Both bounds are read through rule keys supplied by the stat itself, so changing
                // a rule takes effect at the next entity load rather than immediately.
                stat.maximum = world.method_8503().method_3767().method_20746(stat.getMaxRule()).get();
                stat.minimum = world.method_8503().method_3767().method_20746(stat.getMinRule()).get();
            });
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Returns early each tick when the pointblank mod is absent, so the GunItem check is
            // reached only when that mod is loaded.
            if(!FabricLoader.getInstance().isModLoaded("pointblank")) return;
            // Walks every player in the server's method_14571 list each tick; onGunInit is called
            // every tick the gun is held, not once.
            server.method_3760().method_14571().forEach(entity -> {
                // the item the player is currently holding
                final var stack = entity.method_6118(class_1304.field_6173);

                // if it's a gun item
                if (stack.method_7909() instanceof GunItem) {
                    ThematicHelper.onGunInit(stack, entity);
                }
            });
        });

        // A null slot is used here as the trigger for re-checking starters; the starter component
        // is synced before the check so the client has current data when the choose-starter packet
        // arrives.
        ServerEntityEvents.EQUIPMENT_CHANGE.register((livingEntity, equipmentSlot, previousStack, currentStack) -> {
            if(equipmentSlot == null && Thematic.config.startersEnabled() && livingEntity instanceof class_1657 player) {
                StarterComponent starterComponent = EntityComponents.STARTERS.get(player);
                EntityComponents.STARTERS.sync(player);
                if (!starterComponent.hasSelectedStarter()) {
                    ThematicNetwork.THEMATIC_NETWORK.serverHandle(player).send(new S2CChooseStarter(false));
                }
            }
            // Everything below handles only the class_1304.field_6174 slot; any other non-null
            // slot ends here.
            if (equipmentSlot != class_1304.field_6174) return;

            // The variable starts as the new item. New stack not a suit but old stack a suit: the
            // old suit's ability data is reset and modifiers re-applied. Both suits: ability data
            // is reset only when the two method_7848 values differ, so swapping between copies of
            // the same suit keeps ability state.
            class_1792 previous = currentStack.method_7909();
            if (!(previous instanceof ThematicArmor)) {
                previous = previousStack.method_7909();
                if (previous instanceof ThematicArmor previousArmor) {
                    ((AbilityDataComponent)EntityComponents.ABILITY_DATA.get(livingEntity)).reset(previousArmor, true);
                    ThematicHelper.applyStatModifiers(livingEntity);
                }
            } else {
                class_1792 previous2 = previousStack.method_7909();
                if (previous2 instanceof ThematicArmor previousArmor) {
                    class_1792 current = currentStack.method_7909();
                    if (current instanceof ThematicArmor thematicArmor) {
                        if (!previousArmor.method_7848().equals(thematicArmor.method_7848())) {
                            ((AbilityDataComponent)EntityComponents.ABILITY_DATA.get(livingEntity)).reset(previousArmor, true);
                        }
                    }
                }
            }
            // Handling: Unequip Previous Armor
            previous = previousStack.method_7909();
            // Unequip runs before equip so the old suit's attribute modifiers are removed before
            // the new suit's are applied. Players get getAbilities(player), other living entities
            // the parameterless list.
            if (previous instanceof ThematicArmor thematicArmor) {
                ArrayList<ThematicAbility> list = (livingEntity instanceof class_1657 player)
                        ? thematicArmor.getAbilities(player)
                        : thematicArmor.getAbilities();
                for (ThematicAbility abs : list)
                    abs.unequipEvent(livingEntity, equipmentSlot, previousStack, currentStack);
                // Each stat's modifier is removed from the matching attribute by the stat's UUID.
                // Null stat keys and attributes the entity lacks are skipped, and any exception
                // from removal is swallowed so one failing stat does not stop the rest.
                for (Map.Entry<Stat, Integer> stat : thematicArmor.stats().entrySet()) {
                    if(stat.getKey() == null) continue;
                    class_1320 attribute = stat.getKey().value().getEntityAttribute();

                    class_1324 entityAttributeInstance = livingEntity.method_6127().method_26842(attribute);
                    if (entityAttributeInstance != null) {
                        try {
                            entityAttributeInstance.method_6200(stat.getKey().getUUID());
                        } catch (Exception ignored) {}
                    }
                }
            }

            // Handling: Equip Current Armor
            previous = currentStack.method_7909();
            // Abilities see equipEvent before applyStatModifiers recalculates modifiers for
            // whatever is now worn.
            if (previous instanceof ThematicArmor thematicArmor) {
                ArrayList<ThematicAbility> list = (livingEntity instanceof class_1657 player)
                        ? thematicArmor.getAbilities(player)
                        : thematicArmor.getAbilities();
                for (ThematicAbility abs : list)
                    abs.equipEvent(livingEntity, equipmentSlot, previousStack, currentStack);
                ThematicHelper.applyStatModifiers(livingEntity);
            }
        });

        // The same starter prompt as the equipment handler is sent when a player loads, so a
        // player without a starter is asked again on every load.
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if(entity instanceof class_1657 player) {
                if(Thematic.config.startersEnabled()) {
                    StarterComponent starterComponent = EntityComponents.STARTERS.get(player);
                    EntityComponents.STARTERS.sync(player);
                    if (!starterComponent.hasSelectedStarter()) {
                        ThematicNetwork.THEMATIC_NETWORK.serverHandle(player).send(new S2CChooseStarter(false));
                    }
                }
                // The firstTime tag in method_5752 makes the grants below happen once per player;
                // the tag is added before granting so later loads skip this block.
                if(!player.method_5752().contains("firstTime")) {
                    player.method_5752().add("firstTime");
                    // Entries have the form id#count. The entry thematic:thematic yields the
                    // Patchouli book and needs no count; any other entry must carry a #count,
                    // since str[1] is parsed as the stack size.
                    for(String item : Thematic.config.startItems()) {
                        String [] str = item.split("#");
                        class_2960 itemIdentifier = class_2960.method_12829(str[0]);
                        if(str[0].equalsIgnoreCase("thematic:thematic")) {
                            player.method_7270(PatchouliAPI.get().getBookStack(class_2960.method_43902("thematic", "thematic")));
                        } else {
                            player.method_7270(new class_1799(class_7923.field_41178.method_10223(itemIdentifier), Integer.parseInt(str[1])));
                        }
                    }
                    // Slot 0 of the gadgets and quiver inventories is overwritten unconditionally
                    // with one batarang and one arrow.
                    NBTInventory i_gadgets = ((InventoryComponent)EntityComponents.INVENTORIES.get(player)).getInventory("gadgets");
                    NBTInventory i_arrows = ((InventoryComponent)EntityComponents.INVENTORIES.get(player)).getInventory("quiver");
                    i_gadgets.method_5447(0, new class_1799(GadgetRegistry.BATARANG.getItem()));
                    i_arrows.method_5447(0, new class_1799(ArrowRegistry.ARROW.getItem()));
                }
            }
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_1657 player : server.method_3760().method_14571()) {
                // A player with field_7479 set who lacks the flight ability loses that flag,
                // unless method_7337 or method_7325 holds. Only class_3222 instances are changed.
                if (player.method_31549().field_7479) {
                    if (!AbilityUtils.hasAbility(player, "flight")) {
                        if (player.method_7337()) {
                            continue;
                        }
                        if (player.method_7325()) {
                            continue;
                        }
                        if (player instanceof class_3222) {
                            class_3222 serverPlayer = (class_3222) player;
                            serverPlayer.method_5875(false);
                            serverPlayer.method_31549().field_7479 = false;
                            // method_7355 is called right after the flag is cleared, then the
                            // vertical velocity is reduced by the world's method_31600 value and
                            // the entity is marked through field_6007 and field_6037.
                            serverPlayer.method_7355();
                            serverPlayer.method_18799(serverPlayer.method_18798().method_1023(0.0D, serverPlayer.method_37908().method_31600(), 0.0D));
                            serverPlayer.field_6007 = true;
                            serverPlayer.field_6037 = true;
                        }
                    }
                }
            }
        });

        // Runs whenever data pack contents sync to a player, including on join. Default options
        // for every base ability with non-null getDefaultData are written into the server-wide
        // scoreboard component under thematic:<ability id>, overwriting earlier defaults for the
        // same id.
        ServerLifecycleEvents.SYNC_DATA_PACK_CONTENTS.register((player, joined) -> {
            if(player.method_5682() != null) {
                AbilityOptionsComponent component = ScoreboardComponents.ABILITY_VALUES.get(player.method_5682().method_3845());
                for(ThematicAbility ability : AbilityRegistry.baseAbilities) {
                    DefaultOptions defaultOption = ability.getDefaultData();
                    if(defaultOption != null) {
                        component.setDefault(class_2960.method_43902("thematic", ability.getId()), defaultOption);
                    }
                }
            }

            // Armor definitions are re-read from the resource manager for each sync and sent only
            // to the player being synced.
            class_3300 manager = player.method_5682().method_34864();
            if (manager instanceof class_6860 serverResourceManager) {
                class_2540 buf = PacketByteBufs.create();
                ResourceByteBuf resourceByteBuf = new ResourceByteBuf(buf);

                // The TreeMap sorts entries by identifier, so armors are written to the buffer in
                // a stable order across syncs.
                Map<class_2960, class_3298> armors = new TreeMap<>(serverResourceManager.method_14488("armors", ArmorRegistry.JSON_PREDICATE));
                armors.putAll(serverResourceManager.method_14488("armors", ArmorRegistry.JSON_PREDICATE));

                for (Map.Entry<class_2960, class_3298> entry : armors.entrySet()) {
                    class_2960 path = entry.getKey();
                    class_3298 resource = entry.getValue();

                    // Each armor becomes one record: the key string, the alt flag, then the
                    // codec-encoded armor, in that order. A file that parses but fails to decode
                    // is logged and leaves no record, so the packet holds only decodable armors
                    // back to back.
                    try (Reader reader = new BufferedReader(new InputStreamReader(resource.method_14482()))) {
                        // parse the JsonElement
                        JsonElement jsonElement = JsonParser.parseReader(reader);
                        String key = ArmorRegistry.armorIdentifierFromPath(path);
                        // DataResult represents a computation result that may have succeeded or failed
                        var dataResult = ArmorCodec.CODEC.decode(JsonOps.INSTANCE, jsonElement)
                                .map(Pair::getFirst);

                        // check if the DataResult is successful and has a result
                        dataResult.result().ifPresentOrElse(
                                armor -> {
                                    resourceByteBuf.method_10814(key);

                                    // flag whether the armor comes from an "alt" path
                                    resourceByteBuf.writeBoolean(path.method_12832().contains("/alt/"));

                                    // write the ArmorCodec instance to the buffer
                                    resourceByteBuf.writeCodec(ArmorCodec.CODEC, armor);
                                },
                                () -> Thematic.LOGGER.error("Failed to load armor at {}", path)
                        );
                    } catch (MalformedJsonException e) {
                        // JSON and IO failures are logged per file and the loop continues, so one
                        // bad file does not stop the others from being sent.
                        Thematic.LOGGER.error("Failed to load JSON in file {}", path, e);
                        Thematic.LOGGER.error("Occurred on entry: {}", entry);
                    } catch (IOException e) {
                        Thematic.LOGGER.error("Failed to load armor at {}", path, e);
                    }
                }

                // send the buffer to the player
                ServerPlayNetworking.send(player, ThematicNetwork.SYNC_ARMORS, resourceByteBuf);
            }
        });

        // hasCD becomes true when any PRESS ability has a cooldown above 3, or is active and is
        // not an EquipItemAbility; a cooldown of 4 counts, 3 does not. The scan stops at the first
        // match.
        PlayerTickCallback.EVENT.register((armor, armorStack, playerEntity) -> {
            boolean hasCD = false;
            if(armor != null) {
                // The tick event is dispatched only when a suit is present, before the cooldown
                // scan.
                AbilityEventDispatcher.dispatchTickEvent(playerEntity, armorStack, true);
                ArrayList<ThematicAbility> abilities = armor.getAbilities(playerEntity);
                for(ThematicAbility ability : abilities) {
                    if(ability != null && ability.getType().equals(IAbilityLike.AbilityType.PRESS)) {
                        if(ability.getCooldown(playerEntity) > 3 || (AbilityUtils.isActive(playerEntity, ability.getId()) && !(ability instanceof EquipItemAbility))) {
                            hasCD = true;
                            break;
                        }
                    }
                }
            }
            // The enchantment list is read before the unique check and reused by both branches
            // below, so edits to its entries change the stack's stored list.
            class_2499 list = armorStack.method_7921();
            // Unique suits always keep a binding_curse entry at level 1 or higher; when none
            // exists, field_9113 and field_9109 are added. The return means unique suits never
            // reach the removal branch.
            if(armor != null && armor.isUnique(armorStack)) {
                boolean contains = false;
                for (int i = 0; i < list.size(); ++i) {
                    class_2487 enchantTag = list.method_10602(i);
                    if (enchantTag.method_10558("id").equals("minecraft:binding_curse")) {
                        contains = true;
                        if (enchantTag.method_10568("lvl") < 1) {
                            enchantTag.method_10575("lvl", (short) 1);
                        }
                        break;
                    }
                }
                if (!contains) {
                    armorStack.method_7978(class_1893.field_9113, 1);
                    armorStack.method_7978(class_1893.field_9109, 1);
                }
                return;
            }

            // Non-unique suits have binding_curse entries stripped and the enchantments rewritten
            // only while nothing is on cooldown or active and the armor is not captured; otherwise
            // field_9113 is added when its level is 0. Stripping runs only when method_7942 holds.
            if (!hasCD && !EntityComponents.ARMOR_CAPTURE.get(playerEntity).isCaptured()) {
                if (armorStack.method_7942()) {
                    list.removeIf(tag -> tag.method_10714().contains("binding_curse"));
                    class_1890.method_8214(class_1890.method_22445(list), armorStack);
                }
            } else {
                if (class_1890.method_8225(class_1893.field_9113, armorStack) == 0) {
                    armorStack.method_7978(class_1893.field_9113, 1);
                }
            }
        });

        // Writes a targeting readout into the suit stack's NBT each tick: what the player is
        // looking at within 64 blocks and counts of nearby entities.
        PlayerTickCallback.EVENT.register((armor, armorStack, player) -> {
            float lookingDistance = 64.0F;
            class_243 vec3d = player.method_5836(0.0F);
            class_243 vec3d2 = player.method_5828(0.0F);
            // The ray runs from vec3d to 64 blocks along the look direction; the search box is the
            // player's box grown by 1 and stretched by the same vector, and the last argument is
            // the squared range, 64 * 64 = 4096.
            class_243 vec3d3 = vec3d.method_1031(vec3d2.field_1352 * (double)lookingDistance, vec3d2.field_1351 * (double)lookingDistance, vec3d2.field_1350 * (double)lookingDistance);
            class_238 box = player.method_5829().method_1009(1.0D, 1.0D, 1.0D).method_18804(vec3d2.method_1021((double)lookingDistance));

            class_3966 entityHitResult = class_1675.method_18075(player, vec3d, vec3d3, box, Objects::nonNull, lookingDistance * lookingDistance);

            // The counting box extends 64 blocks on every axis around the player. The set removes
            // duplicates, and the player itself is skipped in the loop.
            class_238 aoe = player.method_5829().method_1009(64.0D, 64.0D, 64.0D);
            class_2487 nbt = armorStack.method_7948();

            Set<class_1297> list = ConcurrentHashMap.newKeySet();
            list.addAll(player.method_37908().method_8333(player, aoe, Objects::nonNull));
            int hostileCount = 0;
            int passiveCount = 0;
            int playerCount = 0;

            if (list.size() > 0) {
                for (class_1297 entity : list) {
                    if (entity == player) {
                        continue;
                    }
                    // Players are counted first, so a player never lands in the hostile or passive
                    // count. Living entities of class_1588 are hostile, all other living ones
                    // passive, and non-living entities are not counted.
                    if (entity.method_31747()) {
                        playerCount++;
                    } else if (entity instanceof class_1309) {
                        class_1309 living = (class_1309) entity;
                        if (living instanceof class_1588) {
                            hostileCount++;
                        } else {
                            passiveCount++;
                        }
                    }
                }
            }

            // Only a hit on a living entity fills the target keys; anything else removes all four,
            // so stale target data never survives a tick. Health is written as current / max and
            // the position as three rounded whole numbers.
            if (entityHitResult != null && entityHitResult.method_17783() == class_239.class_240.field_1331 && (entityHitResult.method_17782()) != null
                    && entityHitResult.method_17782() instanceof class_1309 living) {
                nbt.method_10582("entityTarget",  class_2561.method_43471(living.method_5864().method_5882()).getString());
                nbt.method_10582("entityHealth", String.valueOf(living.method_6032()) + " / " + String.valueOf(living.method_6063()));
                nbt.method_10582("entityPos", String.valueOf(Math.round(living.method_23317())) + ", " + String.valueOf(Math.round(living.method_23318())) + ", " + String.valueOf(Math.round(living.method_23321())));
                nbt.method_10569("entityId", living.method_5628());
            } else {
                nbt.method_10551("entityTarget");
                nbt.method_10551("entityHealth");
                nbt.method_10551("entityPos");
                nbt.method_10551("entityId");
            }

            // The three counts are written every tick whether or not a target was found.
            nbt.method_10569("hostileCount", hostileCount);
            nbt.method_10569("passiveCount", passiveCount);
            nbt.method_10569("playerCount", playerCount);

        });
        // Grab constructs are cleaned before the suit check, so they are removed even when the old
        // player wore no unique suit. The alive flag is not consulted.
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            if (oldPlayer == null || newPlayer == null) return;

            // Cleanup all grab constructs for this player
            cleanupGrabConstructs(oldPlayer, newPlayer);

            // Only a unique-ownership suit in the field_6174 slot triggers release; empty stacks,
            // other items, a missing server or a missing method_3845 return early.
            class_1799 oldStack = oldPlayer.method_6118(class_1304.field_6174);
            if (oldStack.method_7960()) return;
            if (newPlayer.method_5682() == null) return;
            if (newPlayer.method_5682().method_3845() == null) return;

            class_1792 item = oldStack.method_7909();
            if (!(item instanceof ThematicArmor armor) || !armor.hasUniqueOwnership()) {
                return;
            }

            String suitId = armor.getIdentifier().toString();

            // The new player's field_6174 slot is emptied and then the suit id is released in the
            // server-wide ownership component, so the suit is not carried over to the copied
            // player.
            newPlayer.method_5673(class_1304.field_6174, class_1799.field_8037);

            UniqueOwnershipComponent uniqueComponent = ScoreboardComponents.UNIQUE_OWNERSHIP.get(newPlayer.method_5682().method_3845());
            uniqueComponent.releaseUniqueSuitInstance(newPlayer, suitId);
        });

    }

    /**
     * Cleanup all grab construct items related to a copied player
     * - Remove all grab constructs in other players' heads that have the old player as owner
     * - Remove grab constructs from the new player
     */
    private static void cleanupGrabConstructs(class_3222 oldPlayer, class_3222 newPlayer) {
        // Ownership is matched by comparing the string stored under OwnerUUID with the old
        // player's method_5845 string.
        if (oldPlayer.method_5682() == null) return;

        String oldPlayerUuid = oldPlayer.method_5845();

        // Remove grab constructs from all players who have this player's UUID stored as owner
        for (class_3222 onlinePlayer : oldPlayer.method_5682().method_3760().method_14571()) {
            class_1799 headStack = onlinePlayer.method_6118(class_1304.field_6169);
            if (headStack.method_7909() instanceof ConstructGrabItem && headStack.method_7985()) {
                net.minecraft.class_2487 nbt = headStack.method_7969();
                String ownerUuid = nbt.method_10558("OwnerUUID");

                // If this construct is owned by the old player, remove it
                if (oldPlayerUuid.equals(ownerUuid)) {
                    onlinePlayer.method_5673(class_1304.field_6169, class_1799.field_8037);
                }
            }
        }

        // Remove any grab constructs from the new player
        class_1799 newHeadStack = newPlayer.method_6118(class_1304.field_6169);
        // The new player's head construct is removed regardless of who owns it.
        if (newHeadStack.method_7909() instanceof ConstructGrabItem) {
            newPlayer.method_5673(class_1304.field_6169, class_1799.field_8037);
        }
    }

    /**
     * Separate from init: this registers the footprint and stun-item handlers, which do not run
     * unless this method is called.
     */
    public static void registerMoveTickEvents() {
        MoveTickCallback.EVENT.register(living -> {
            // Footprints appear only for entities for which method_24828 holds and method_5715
            // does not, and only in a class_3218 world.
            if (living.method_24828()) {
                if(living.method_5715()) return;
                class_1937 leLevel = living.method_37908();
                if (leLevel instanceof class_3218 serverLevel) {
                    // nextInt(80) == 1 gives a 1 in 80 chance per move tick.
                    if (Thematic.random.nextInt(80) == 1) {
                        FootprintEntity leFootprint = new FootprintEntity(living.method_37908(), living);
                        // The footprint is placed 1.5 below the entity's position, then shifted by
                        // a random 0 to 0.5 on x and z and 0.1 up, and given the entity's
                        // method_36454 value as its rotation.
                        leFootprint.method_33574(living.method_19538().method_1023(0.0, 1.5, 0.0));
                        leFootprint.method_33574(leFootprint.method_19538().method_1031(Thematic.random.nextFloat() / 2.0f, 0.1, Thematic.random.nextFloat() / 2.0f));
                        leFootprint.method_5636(living.method_36454());
                        serverLevel.method_8649(leFootprint);
                    }
                }
            }
        });

        /*
          Damages a stun item worn in the head slot whenever the player uses an item
         */
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // Only a StunItem in the field_6169 slot takes 1 damage per item use, and the callback
            // passed to method_7956 runs against that same slot. Both branches return an empty
            // stack; they differ only in whether method_22427 or method_22430 builds the result.
            if(player.method_6118(class_1304.field_6169).method_7909() instanceof StunItem) {

                player.method_6118(class_1304.field_6169).method_7956(1, player, e -> e.method_20235(class_1304.field_6169));
                return class_1271.method_22427(class_1799.field_8037);
            }
            return class_1271.method_22430(class_1799.field_8037);
        });
    }

    /**
     * Spawns one fear shard at the center of the given block and returns its world for the
     * caller's particle effect.
     */
    @NotNull
    private static class_1937 spawnFearShard(class_1641 zombieVillagerEntity, class_2338 pos) {
        class_1937 world = zombieVillagerEntity.method_37908();
        // Adding 0.5 on each axis centers the drop in the block; for a block at 10, 64, -3 the
        // item appears at 10.5, 64.5, -2.5.
        double x = pos.method_10263() + 0.5;
        double y = pos.method_10264() + 0.5;
        double z = pos.method_10260() + 0.5;

        class_1542 itemEntity = new class_1542(world, x, y, z, SuitIngredients.FEAR_SHARD.method_7854());
        // method_6988 is called on the item entity, then velocity is set to 0.2 upward only, so
        // the shard pops straight up with no sideways drift.
        itemEntity.method_6988();
        itemEntity.method_18800(0, 0.2, 0);
        world.method_8649(itemEntity);
        return world;
    }
}
