/*
 * Defines the shared base for abilities: it builds each ability's tunable numbers, cooldown
 * bookkeeping, target locking and on-screen name from per-entity data components and
 * scoreboard-wide server options keyed by the ability id. Values such as cooldown, amplifier,
 * duration, range and damage start from a built-in default, are replaced by the server option when
 * it is set, and treat -1 as "unset". Cooldowns are stored per entity under "<id>Cooldown"; tick
 * counts them down and, for non-toggle abilities, switches the ability off once the count reaches
 * zero. Equip and unequip events set or clear the entity's target lock for abilities that need a
 * target.
 */
package bond.thematic.api.ability;

import bond.thematic.api.callbacks.ThematicAbilityCallback;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ScoreboardComponents;
import bond.thematic.api.registries.data.ability.AbilityDataComponent;
import bond.thematic.api.registries.data.ability.AbilityOptionsComponent;
import bond.thematic.api.registries.data.ability.LockTargetComponent;
import bond.thematic.api.registries.keybind.ThematicKeybind;
import bond.thematic.api.registries.keybind.ThematicKeybinds;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.RelativeParticleData;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.AbilityRegistry;
import bond.thematic.mod.abilities.OverlayAbility;
import bond.thematic.mod.abilities.TickableTimer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_2481;
import net.minecraft.class_2497;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_2995;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5250;
import net.minecraft.class_6880;
import net.minecraft.class_8110;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Subclasses override the hooks that return fixed defaults here (render layer, movement blocking,
 * target requirement, prefix, suffix, default data) and inherit the storage and cooldown logic.
 */
public abstract class ThematicAbility implements Cloneable, TickableTimer, IAbilityLike {

    /**
     * getEffectedStats hands out this same map, so whatever callers put in it is seen by every
     * later caller.
     */
    protected final HashMap<Stat, Integer> effectedStats = new HashMap<>();
    private final AbilityType type;
    /**
     * Taken once per instance from Thematic.random() and returned by random(), so subclasses draw
     * from that generator rather than making their own.
     */
    private final Random random = Thematic.random();

    /**
     * Replaced again in the constructor and by setOptions; options() and setOptions never hand out
     * or keep a null value.
     */
    public AbilityOptions options = new AbilityOptions();

    protected ArrayList<class_1293> appliedEffects = new ArrayList<>();
    protected ArrayList<class_1291> statusEffects = new ArrayList<>();
    /**
     * The id is the key for every per-entity data entry ("<id>Cooldown", "<id>_toggle",
     * "dampened_<id>"), for server options and for equality, so renaming it through setIdentifier
     * cuts the ability off from data stored under the old id.
     */
    public String abilityId;

    private AbilityAssets assets;
    private String keybind;

    /**
     * An ability built without a type is treated as a toggle, and decrementCooldown never switches
     * a toggle off.
     */
    public ThematicAbility(String identifier) {
        this(identifier, AbilityType.TOGGLE);
    }
    public ThematicAbility(String identifier, AbilityType type) {
        // A null id or type falls back to "unknown" and TOGGLE, so later string keys and type
        // checks never see null.
        this.abilityId = identifier != null ? identifier : "unknown";
        this.type = type != null ? type : AbilityType.TOGGLE;
        this.options = new AbilityOptions();
        this.assets = new AbilityAssets();
    }

    @Nullable
    public class_243 calculateHandPosition(@Nullable class_1657 playerEntity, boolean rightHand) {
        if (playerEntity == null) return null;

        double verticalOffsetFromEyes = -0.4;
        double horizontalForwardOffsetFromBodyCenter = 0.35;
        double horizontalSideOffsetFromBodyCenter = 0.4;

        class_1306 playersMainArm = playerEntity.method_6068();
        // A player without a reported main arm is handled as if the main arm were the one this
        // enum constant names, so the side choice below still has a value.
        if (playersMainArm == null) playersMainArm = class_1306.field_6183;

        // Passing true picks the side of the player's main arm and false the opposite side; a
        // player whose main arm is the other constant with rightHand false also ends up with
        // useRightSide true.
        boolean useRightSide = rightHand ?
                playersMainArm == class_1306.field_6183 :
                playersMainArm == class_1306.field_6182;

        double actualSideOffsetValue = useRightSide ? horizontalSideOffsetFromBodyCenter : -horizontalSideOffsetFromBodyCenter;
        class_243 eyePos = playerEntity.method_33571();
        if (eyePos == null) return null;
        float bodyYawRad = (float)Math.toRadians(playerEntity.method_36454());

        // Builds a level forward vector from yaw alone, ignoring pitch; yaw 0 gives (0, 0, 1) and
        // yaw 90 gives (-1, 0, 0).
        class_243 bodyForwardDir = new class_243(
                -Math.sin(bodyYawRad),
                0,
                Math.cos(bodyYawRad)
        ).method_1029();
        // The sideways axis is derived from the forward vector and the vertical axis, so it stays
        // horizontal whatever the head pitch.
        class_243 bodyRightDir = bodyForwardDir.method_1036(new class_243(0, 1, 0)).method_1029();

        // Example: eyes at (0, 1.62, 0), yaw 0, right side: forward (0, 0, 1) adds 0.35 on z and
        // the side axis adds 0.4 sideways, after y drops to 1.22.
        class_243 handPos = eyePos.method_1031(0, verticalOffsetFromEyes, 0);
        handPos = handPos.method_1019(bodyForwardDir.method_1021(horizontalForwardOffsetFromBodyCenter));
        handPos = handPos.method_1019(bodyRightDir.method_1021(actualSideOffsetValue));

        return handPos;
    }

    /**
     * Yetenek için özel render katmanı; varsayılan olarak yok.
     */
    @Nullable
    public GeoRenderLayer<ThematicArmor> abilityRenderLayer(ThematicArmorRenderer armorRenderer) {
        return null;
    }


    /**
     * Varlığın hareketinin engellenip engellenmediğini döndürür.
     * @param livingEntity varlık
     * @return true ise engellendi
     */
    public boolean blockMovement(class_1309 livingEntity) {
        return false;
    }

    /**
     * These wrappers pass this ability's id to AbilityUtils, so held, stored and active state is
     * kept per entity and per ability id.
     */
    @Override public void stopHolding(class_1309 livingEntity) {
        AbilityUtils.stopHolding(livingEntity, this.getId());
    }
    @Override
    public boolean isHeldDown(class_1309 livingEntity) {
        return AbilityUtils.isHeldDown(livingEntity, this.getId());
    }

    public void storeInteger(class_1309 livingEntity, int value) {
        AbilityUtils.storeInteger(livingEntity, this.getId(), value);
    }

    public void storeBoolean(class_1309 livingEntity, boolean value) {
        AbilityUtils.storeBoolean(livingEntity, this.getId(), value);
    }

    @Override
    public void setActive(class_1309 livingEntity, int cooldown, boolean active) {
        AbilityUtils.setActive(livingEntity, this.getId(), cooldown, active);
    }

    /**
     * Runs only on the server world and pairs with a later ability tick. While the given ability
     * is active it either counts its cooldown down or, once that reaches zero, deactivates it and
     * sets a fresh cooldown(playerEntity). While inactive it just counts down.
     */
    public void temporarilyActive(class_1657 playerEntity, ThematicAbility ability) {
        if (playerEntity == null || playerEntity.method_37908() == null ||
                playerEntity.method_37908().field_9236) return;
        if (ability == null) return;
        if (AbilityUtils.isActive(playerEntity, ability.getId())) {
            if (ability.getCooldown(playerEntity) <= 0) {
                AbilityUtils.setActive(playerEntity, ability.getId(), ability.cooldown(playerEntity), false);
            } else ability.decrementCooldown(playerEntity);
        } else ability.decrementCooldown(playerEntity);
    }

    public void renderOverlay(class_332 context, class_2960 texture, int scaledWidth, int scaledHeight) {
        OverlayAbility.renderOverlay(context, texture, scaledWidth, scaledHeight);
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        return this.effectedStats;
    }

    /**
     * Yeteneğin Random nesnesini döndürür.
     */
    public Random random() {
        return this.random;
    }

    /**
     * Client-only hook with an empty body; serverEvents below is its empty server counterpart.
     */
    @Environment(EnvType.CLIENT)
    public void localEvents() {
    }

    public void serverEvents() {

    }

    /**
     * Sesi verilen gecikmeyle çalar; yetenek seçeneklerinde ses ayarı varsa onu kullanır.
     */
    public void playSound(class_1309 livingEntity, class_3414 sound, int millisecondOffset, float volume, float pitch) {
        // Sound is scheduled under the task name "sound" after a delay in milliseconds. Each of
        // offset, sound, volume and pitch is taken from the ability options when present, and the
        // argument is used only as the fallback.
        this.scheduleTaskMilliseconds("sound",
                this.options().soundOffset().orElse(millisecondOffset),
                (server) -> livingEntity.method_37908().method_8396(
                        null,
                        livingEntity.method_24515(),
                        this.options().sound().orElse(sound),
                        class_3419.field_15248,
                        this.options().volume().orElse(volume),
                        this.options().pitch().orElse(pitch)
                ));
    }

    public void playSound(class_1309 livingEntity, class_3414 sound, int millisecondOffset) {
        this.playSound(livingEntity, sound, millisecondOffset, 1.0F, 1.0F);
    }

    public void playSound(class_1309 livingEntity, class_3414 sound) {
        this.playSound(livingEntity, sound, 0, 1.0F, 1.0F);
    }

    /**
     * Bir yetenek çalıştırılacağı zaman ateşlenen olayı temsil eden bir fonksiyondur.
     * @param playerEntity Yetenek çalıştıran oyuncu varlığı
     */
    @Override
    public void press(@Nullable class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // Nothing happens for a missing player or an empty armor stack, and the press only reaches
        // IPressStatusEffect abilities while getCooldown is zero.
        if (playerEntity == null || armorStack == null || armorStack.method_7960()) return;
        if (this.getCooldown(playerEntity) <= 0) {
            if (this instanceof IPressStatusEffect statusEffect) {
                statusEffect.onPress(playerEntity, this);
            }
        }
    }

    /**
     * Bir yetenek tick event'ini temsil eden bir fonksiyondur.
     * @param playerEntity Yetenek çalıştıran oyuncu varlığı
     */
    @Override
    public void tick(@Nullable class_1657 playerEntity, @NotNull class_1799 armorStack, boolean event) {
        if (playerEntity == null || armorStack == null || armorStack.method_7960()) return;
        // The cooldown only moves when event is true, so a tick with event false leaves cooldown
        // and active state alone.
        if (event) decrementCooldown(playerEntity);
    }

    @Override
    public String getId() {
        return this.abilityId != null ? this.abilityId : "unknown";
    }

    @Override
    @NotNull
    public String getTimerIdentifier() {
        // Unlike getId, the raw field is used, but the constructor and setIdentifier keep it
        // non-null.
        return this.abilityId + "_timer";
    }

    @Override
    public AbilityType getType() {
        return this.type;
    }

    /**
     * Sunucu seçeneklerindeki cooldown'u, yoksa varsayılanı döndürür; utility stat'ıyla ölçeklenir.
     * @param livingEntity varlık
     * @return cooldown
     */
    @Override
    public int cooldown(class_1309 livingEntity) {
        // Default is 5, replaced by the server option unless that is -1, then scaled by the
        // entity's utility factor and truncated. Example: option 10 with utility 1.25 gives (int)
        // 12.5 = 12; no option with utility 0.5 gives (int) 2.5 = 2.
        if (livingEntity == null) return 5;

        int defaultCooldown = 5;
        int cooldown = defaultCooldown;

        DefaultOptions serverOptions = getServerOptions(livingEntity);
        if (serverOptions != null && serverOptions.cooldown() != -1) {
            cooldown = serverOptions.cooldown();
        }

        if (cooldown == -1) cooldown = defaultCooldown;

        // Scaling happens after the default/option choice, so a server-set cooldown is scaled as
        // well.
        double utilityFactor = ThematicHelper.getUtility(livingEntity);
        return (int)(cooldown * utilityFactor);
    }

    @Override
    public int amplifier(class_1309 livingEntity) {
        // Same pattern as cooldown: default 16, server option wins unless it is -1, but with no
        // utility scaling.
        if (livingEntity == null) return 16;

        int defaultAmplifer = 16;
        int amplifer = defaultAmplifer;

        DefaultOptions serverOptions = getServerOptions(livingEntity);
        if (serverOptions != null && serverOptions.amplifier() != -1) {
            amplifer = serverOptions.amplifier();
        }

        if (amplifer == -1) amplifer = defaultAmplifer;
        return amplifer;
    }

    @Override
    public int duration(class_1309 livingEntity) {
        // The null case returns 60, which matches the default 3 after the tick conversion below.
        if (livingEntity == null) return 60;

        int defaultDuration = 3;
        int duration = defaultDuration;

        DefaultOptions serverOptions = getServerOptions(livingEntity);
        if (serverOptions != null && serverOptions.duration() != -1) {
            duration = serverOptions.duration();
        }

        if (duration == -1) duration = defaultDuration;
        // The option is in seconds and comes back in ticks at 20 per second, so an option of 4
        // yields 80 and an unset option (-1) yields 60.
        return duration * 20;
    }

    @Override
    public double range(class_1309 livingEntity) {
        // Range and damage follow the same default-then-server-option rule, with defaults 3.0 and
        // 5.0 and no scaling.
        if (livingEntity == null) return 3.0;

        double defaultRange = 3.0;
        double range = defaultRange;

        DefaultOptions serverOptions = getServerOptions(livingEntity);
        if (serverOptions != null && serverOptions.range() != -1) {
            range = serverOptions.range();
        }

        if (range == -1) range = defaultRange;
        return range;
    }

    @Override
    public double damage(class_1309 livingEntity) {
        if (livingEntity == null) return 5.0;

        double defaultDamage = 5.0;
        double damage = defaultDamage;

        DefaultOptions serverOptions = getServerOptions(livingEntity);
        if (serverOptions != null && serverOptions.damage() != -1) {
            damage = serverOptions.damage();
        }

        if (damage == -1) damage = defaultDamage;
        return damage;
    }

    @Nullable
    private DefaultOptions getServerOptions(class_1309 livingEntity) {
        if (livingEntity == null || livingEntity.method_37908() == null) return null;

        // Reads the scoreboard from the entity's world first and falls back to the server's
        // scoreboard; with neither, every numeric getter keeps its default.
        Object scoreboard = livingEntity.method_37908().method_8428();
        if (scoreboard == null && livingEntity.method_5682() != null) {
            scoreboard = livingEntity.method_5682().method_3845();
        }

        if (scoreboard == null || ScoreboardComponents.ABILITY_VALUES == null) return null;

        AbilityOptionsComponent component = ScoreboardComponents.ABILITY_VALUES.get(scoreboard);
        if (component == null || abilityId == null) return null;

        // Options are looked up under the "thematic" namespace with the raw ability id as path.
        return component.getOptions(new class_2960("thematic", abilityId));
    }

    public boolean isVisible() {
        return this.options != null && this.options.isVisible();
    }

    public boolean stunImmunity(class_1309 livingEntity) {
        return this.options != null && this.options.ignoreStun();
    }

    /**
     * Returns a list of immunities of this ability.
     * @return the list of immunities
     */
    @Override
    public List<class_6880<class_8110>> getImmunities(class_1309 livingEntity) {
        return new ArrayList<>();
    }

    /**
     * Gets the closest target of the attacker.
     * @param attacker the attacker
     * @param rangeX the range
     * @param rangeY the range
     * @param rangeZ the range
     * @return the closest target
     */
    @Override
    @Nullable
    public class_1309 selectClosestTarget(class_1309 attacker, double rangeX, double rangeY, double rangeZ, boolean canSee) {
        if (attacker == null) return null;

        List<class_1309> entityList = AbilityUtils.aoeTargets(attacker, rangeX, rangeY, rangeZ);
        if (entityList.isEmpty()) return null;

        class_1309 target = null;
        float lowestDistance = Float.MAX_VALUE;
        for (class_1309 entity : entityList) {
            if (entity == null) continue;
            // With canSee true an entity counts only if the attacker can see it; with canSee false
            // every non-null entity in the area counts. The nearest by distance wins, and ties
            // keep the first one in list order.
            if (attacker.method_6057(entity) || !canSee) { // canSee requires line of sight from the attacker
                float distance = entity.method_5739(attacker);
                if (distance < lowestDistance) {
                    lowestDistance = distance;
                    target = entity;
                }
            }
        }

        return target;
    }

    @Override
    public AbilityOptions options() {
        // The fallback instance is new on each call and not stored, so changes made to it are
        // lost.
        return this.options != null ? this.options : new AbilityOptions();
    }

    @Override
    public AbilityAssets assets() {
        return this.assets != null ? this.assets : new AbilityAssets();
    }

    @Override
    public String getKeybind() {
        return this.keybind;
    }

    public void setKeybind(String keybind) {
        this.keybind = keybind;
    }

    public void setOptions(AbilityOptions options) {
        this.options = options != null ? options : new AbilityOptions();
    }

    public void setAssets(AbilityAssets assets) {
        this.assets = assets != null ? assets : new AbilityAssets();
    }

    public int getLevel() {
        return this.options != null ? this.options.level() : 0;
    }

    /**
     * Object.clone is shallow, so a clone shares effectedStats, appliedEffects, statusEffects,
     * options, assets and the Random with the original.
     */
    @Override
    public ThematicAbility clone() {
        try {
            return (ThematicAbility) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    public void setIdentifier(String identifier) {
        this.abilityId = identifier != null ? identifier : "unknown";
    }

    /**
     * Two abilities are equal only with the same runtime class and the same id; hashCode uses the
     * id alone, which stays consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ThematicAbility ability = (ThematicAbility) o;
        return Objects.equals(this.abilityId, ability.abilityId);
    }

    @Override
    public int hashCode() {
        return this.abilityId != null ? this.abilityId.hashCode() : 0;
    }

    /**
     * Custom prefix icon for the given ability
     * @param playerEntity the player
     * @return the prefix
     */
    public class_2561 prefix(class_1657 playerEntity) {
        // The default prefix is a fixed lock symbol for every player; subclasses override it for
        // their own icon.
        return class_2561.method_30163("🔒");
    }

    /**
     * Custom suffix for the given ability
     * @param playerEntity the player
     * @return the suffix
     */
    @Nullable
    public class_2561 suffix(class_1657 playerEntity) {
        return null;
    }

    /**
     * Bir yeteneğin engellenip engellenmediğini döndürür: sunucuda kapalıysa, sönümlenmişse
     * ya da hedef gerektirip hedef yoksa.
     * @param livingEntity varlık
     * @return engellendi mi
     */
    @Override
    public boolean isBlocked(class_1309 livingEntity) {

        // Checks run in order: server-disabled, then the per-entity dampened flag, then the
        // missing-target rule; any one of them blocks.
        if (serverDisabled(livingEntity)) return true;

        AbilityDataComponent abilityData = EntityComponents.ABILITY_DATA.get(livingEntity);
        // The dampened flag lives in the entity's ability data under "dampened_<id>" and blocks
        // only when it is stored as the true byte value; anything else is ignored.
        Object isDampened = abilityData.get("dampened_" + this.abilityId);
        if (isDampened instanceof class_2481 && isDampened.equals(class_2481.method_23234(true))) {
            return true;
        }

        if (this.requiresTarget() && !this.hasTarget(livingEntity)) {
            return true;
        }

        return false;
    }

    /**
     * Bu yeteneğin sunucu ayarlarında kapatılıp kapatılmadığını döndürür.
     * @return engellendi mi
     */
    public boolean serverDisabled(class_1309 livingEntity) {
        // Without a server or server scoreboard, for example on the client side, the ability is
        // never reported as disabled.
        if (livingEntity.method_5682() == null || livingEntity.method_5682().method_3845() == null) {
            return false;
        }

        class_2995 scoreboard = livingEntity.method_5682().method_3845();
        // Uses the same "thematic:<id>" key as getServerOptions but reads the disabled flag
        // directly, without the null checks that getServerOptions has.
        return ScoreboardComponents.ABILITY_VALUES.get(scoreboard).getOptions(class_2960.method_12829("thematic:" + this.getId())).disabled();
    }

    /**
     * Ability hedef kilite bağımlı mı (true - false)
     */
    @Override
    public boolean requiresTarget() {
        return false;
    }

    /**
     * Hedefin var olup olmadığını anlar
     */
    @Override
    public boolean hasTarget(class_1309 livingEntity) {
        // True only when the entity's target component resolves a target in its current world;
        // unlike getTarget, it does not check that the target is alive or hittable.
        if (livingEntity == null || EntityComponents.TARGET == null) return false;

        LockTargetComponent targetComponent = EntityComponents.TARGET.get(livingEntity);
        return targetComponent.getTarget(livingEntity.method_37908()) != null;
    }
    /**
     * Saldıranın hedefini verilen varlığa kilitler.
     */
    @Override
    public void setTarget(class_1309 attacker, class_1309 victim) {
        if (attacker == null || EntityComponents.TARGET == null) return;

        // Passing a null victim goes straight to lockTarget, which is also how unequipEvent clears
        // the lock.
        LockTargetComponent targetComponent = EntityComponents.TARGET.get(attacker);
        targetComponent.lockTarget(victim);
    }

    public class_124 targetColor() {
        return class_124.field_1068;
    }

    /**
     * Yetenek ekran adını, yeteneğin aktif, engelli ya da cooldown'da olmasına göre biçimlendirir.
     * @param playerEntity the player
     * @param isBlocked whether or not if the ability is blocked
     * @return The name of the ability (with custom formatting)
     */
    @Override
    public class_2561 display(class_1657 playerEntity, boolean isBlocked) {
        class_5250 display = class_2561.method_43473();
        String name = this.options != null ? this.options.name() : null;
        if (name == null) name = abilityId != null ? abilityId : "unknown";
        class_5250 abilityName = class_2561.method_43471(name);

        // Both parts of the condition test the same active flag, so the result is just whether the
        // ability is active for this player.
        boolean activeOrToggled = playerEntity != null && (AbilityUtils.isActive(playerEntity, this.getId()) ||
                (this.type == AbilityType.TOGGLE && AbilityUtils.isActive(playerEntity, this.getId())));
        boolean hasCooldown = playerEntity != null && this.getCooldown(playerEntity) > 0;
        // Active, blocked or cooling-down abilities get one formatting and available ones get the
        // other, so the name shows at a glance whether a press would go through.
        if (activeOrToggled || isBlocked || hasCooldown) {
            display.method_10852(abilityName.method_27692(class_124.field_1080));
        } else {
            display.method_10852(abilityName.method_27692(class_124.field_1068));
        }
        return display;
    }

    /**
     * Returns the keybinding of the ability.
     * @return the keybinding
     */
    @Nullable
    @Override
    public ThematicKeybind getKeyBinding() {
        if (this.keybind == null) return null;
        return ThematicKeybinds.getKeybind(this.keybind);
    }

    @Override
    public int getCooldown(class_1309 livingEntity) {
        // Returns 0 when any part of the lookup is missing, and never a negative value even if a
        // negative number is stored.
        if (livingEntity == null || this.abilityId == null || EntityComponents.ABILITY_DATA == null) return 0;

        AbilityDataComponent dataComponent = EntityComponents.ABILITY_DATA.get(livingEntity);
        if (dataComponent == null) return 0;

        Object cooldownObj = dataComponent.get(this.abilityId + "Cooldown");
        // A missing or wrongly typed entry is written back as 0, so after the first read the key
        // always holds an integer, unless cooldowns are disabled in config, where setCooldown
        // skips the write.
        if (!(cooldownObj instanceof class_2497)) {
            this.setCooldown(livingEntity, 0);
            return 0;
        }

        return Math.max(((class_2497)cooldownObj).method_10701(), 0);
    }

    @Override
    public void decrementCooldown(class_1309 livingEntity) {
        // Takes one tick off a positive cooldown. At zero, an active non-toggle ability is
        // switched off and a fresh cooldown(livingEntity) is set, so a timed ability ends the tick
        // after its counter runs out.
        if (livingEntity == null || this.abilityId == null) return;

        AbilityDataComponent dataComponent = EntityComponents.ABILITY_DATA.get(livingEntity);

        Object cooldownObj = dataComponent.get(this.abilityId + "Cooldown");
        int cooldown = 0;
        if (cooldownObj instanceof class_2497) {
            cooldown = ((class_2497)cooldownObj).method_10701();
        }
        if (cooldown > 0) dataComponent.set(this.abilityId + "Cooldown", class_2497.method_23247(cooldown - 1));
        else if (AbilityUtils.isActive(livingEntity, this.abilityId) && !AbilityType.TOGGLE.equals(this.type)) {
            this.setActive(livingEntity, this.cooldown(livingEntity), false);
        }
    }


    @Override
    public void incrementCooldown(class_1309 livingEntity, int amount) {
        // Zero or negative amounts are ignored, and nothing is written while the config disables
        // cooldowns.
        if (livingEntity == null || this.abilityId == null || amount <= 0) return;

        if (EntityComponents.ABILITY_DATA == null || (Thematic.config != null && Thematic.config.disableCooldowns())) return;

        AbilityDataComponent dataComponent = EntityComponents.ABILITY_DATA.get(livingEntity);
        if (dataComponent == null) return;

        Object cooldownObj = dataComponent.get(this.abilityId + "Cooldown");
        int cooldown = 0;
        if (cooldownObj instanceof class_2497) {
            cooldown = ((class_2497)cooldownObj).method_10701();
        }

        // Adds to the stored value, treating a missing entry as 0; example: stored 4 plus 6 gives
        // 10.
        dataComponent.set(this.abilityId + "Cooldown", class_2497.method_23247(cooldown + amount));
    }

    @Override
    public void setCooldown(class_1309 livingEntity, int amount) {
        if (livingEntity == null || this.abilityId == null) return;

        // With cooldowns disabled by config the stored value stays as it is; negative amounts are
        // clamped to 0 before writing.
        if (Thematic.config != null && Thematic.config.disableCooldowns()) return;

        AbilityDataComponent dataComponent = EntityComponents.ABILITY_DATA.get(livingEntity);
        dataComponent.set(this.abilityId + "Cooldown", class_2497.method_23247(Math.max(amount, 0)));
    }

    /**
     * Toggle açıldığında durumu kaydeder ve olayı tetikler.
     * @param livingEntity varlık
     */
    public void toggleOnEvent(class_1309 livingEntity) {
        // Writes the "<id>_toggle" flag before firing the callback, so listeners already see the
        // new state.
        if (livingEntity == null || this.abilityId == null) return;

        AbilityDataComponent dataComponent = EntityComponents.ABILITY_DATA.get(livingEntity);
        dataComponent.set(this.abilityId + "_toggle", class_2481.method_23234(true));
        // The callback receives the ability registered under this id from AbilityRegistry, not
        // necessarily this instance.
        ThematicAbilityCallback.ABILITY_TOGGLE_ON_EVENT.invoker().interact(livingEntity, AbilityRegistry.getAbility(this.abilityId));
    }
    public void toggleOffEvent(class_1309 livingEntity) {
        if (livingEntity == null || this.abilityId == null) return;

        AbilityDataComponent dataComponent = EntityComponents.ABILITY_DATA.get(livingEntity);
        dataComponent.set(this.abilityId + "_toggle", class_2481.method_23234(false));
        ThematicAbilityCallback.ABILITY_TOGGLE_OFF_EVENT.invoker().interact(livingEntity, AbilityRegistry.getAbility(this.abilityId));
    }


    /**
     * Cooldown'u verilen miktar kadar azaltır; cooldown bitmişse toggle olmayan aktif yeteneği kapatır.
     * @param playerEntity oyuncu
     */
    protected void decrementCooldown(class_1657 playerEntity, int decrementAmount) {
        // Same rule as the one-step version but with a custom step, clamped at zero. Example:
        // cooldown 3 with step 5 becomes 0, and the switch-off happens only on a later call that
        // finds it at zero.
        if (playerEntity == null || decrementAmount <= 0 || this.abilityId == null || EntityComponents.ABILITY_DATA == null) return;

        final int MIN_COOLDOWN = 0;
        AbilityDataComponent dataComponent = EntityComponents.ABILITY_DATA.get(playerEntity);
        if (dataComponent == null) return;

        Object cooldownObj = dataComponent.get(this.abilityId + "Cooldown");
        int cooldown = cooldownObj instanceof class_2497 ? ((class_2497)cooldownObj).method_10701() : 0;

        if (cooldown > 0) {
            int newCooldown = Math.max(cooldown - decrementAmount, MIN_COOLDOWN);
            dataComponent.set(this.abilityId + "Cooldown", class_2497.method_23247(newCooldown));
        } else if (AbilityUtils.isActive(playerEntity, this.abilityId) && !AbilityType.TOGGLE.equals(this.type)) {
            // Deactivate non-toggle abilities when cooldown ends
            AbilityUtils.setActive(playerEntity, this.getId(), this.cooldown(playerEntity), false);
        }
    }


    @Override
    public void unequipEvent(class_1309 livingEntity, class_1304 equipmentSlot, class_1799 previousStack, class_1799 currentStack) {
        // Only for abilities that need a target: clears the lock and the requirement on the
        // entity's target component and refreshes its target color.
        if (livingEntity == null || this.abilityId == null || equipmentSlot == null || previousStack == null || currentStack == null || EntityComponents.TARGET == null) return;

        if (this.requiresTarget()) {
            LockTargetComponent targetComponent = EntityComponents.TARGET.get(livingEntity);
            if (targetComponent != null) {
                targetComponent.lockTarget(null);
                targetComponent.setRequiresTarget(false);
                if (this.targetColor() != null) {
                    targetComponent.setTargetColor(this.targetColor().method_532());
                }
            }
        }
    }

    @Override
    public void equipEvent(class_1309 livingEntity, class_1304 equipmentSlot, class_1799 previousStack, class_1799 currentStack) {
        // Equipping sets the target requirement and color but leaves any existing lock alone,
        // unlike unequip, which clears it.
        if (livingEntity == null || this.abilityId == null || equipmentSlot == null || previousStack == null || currentStack == null || EntityComponents.TARGET == null) return;

        if (this.requiresTarget()) {
            LockTargetComponent targetComponent = EntityComponents.TARGET.get(livingEntity);
            if (targetComponent != null) {
                targetComponent.setRequiresTarget(true);
                if (this.targetColor() != null) {
                    targetComponent.setTargetColor(this.targetColor().method_532());
                }
            }
        }
    }

    @Nullable
    @Override
    public class_1297 getTarget(class_1309 livingEntity) {
        if (livingEntity == null || livingEntity.method_37908() == null) return null;
        LockTargetComponent targetComponent = EntityComponents.TARGET.get(livingEntity);
        class_1297 target = targetComponent.getTarget(livingEntity.method_37908());

        // A stored lock counts only when it is a living entity that is still alive and that this
        // entity is allowed to hit; otherwise null is returned, even though the lock itself stays
        // stored.
        if (target instanceof class_1309 livingTarget && livingTarget.method_5805() && livingEntity.thematic$canHit(livingTarget)) {
            return target;
        }

        return null;
    }

    @Nullable
    public DefaultOptions getDefaultData() {
        return null;
    }

    /**
     * Defaults to true; the base class only returns the flag and leaves acting on it to callers.
     */
    public boolean resetOnEquip() {
        return true;
    }

    /**
     * Retrieves the applied effects of this ability.
     *
     * @return An ArrayList of {@link class_1293} representing the applied effects.
     */
    @Override
    public ArrayList<class_1293> appliedEffects() {
        // When a list field is null, a new empty list is returned and not stored, so items added
        // to it are dropped.
        return this.appliedEffects != null ? this.appliedEffects : new ArrayList<>();
    }

    /**
     * Retrieves the status effects associated with this ability.
     *
     * @return An ArrayList of {@link class_1291} representing the status effects.
     */
    @Override
    public ArrayList<class_1291> statusEffects() {
        return this.statusEffects != null ? this.statusEffects : new ArrayList<>();
    }

    /**
     * Checks if the ability is active or held down.
     *
     * @param livingEntity The living entity for which to check the ability's state.
     * @return True if the ability is active or held down, false otherwise.
     */
    public boolean kindaActive(class_1309 livingEntity) {
        // Counts as in use when either the active flag or the held-down state is set for this
        // ability id.
        if (AbilityUtils.isActive(livingEntity, this.getId())) {
            return true;
        }
        return AbilityUtils.isHeldDown(livingEntity, this.getId());
    }

    /**
     * Oyuncunun bakış yönüne göre göreli konum ve hızla (1/16 blok birimiyle) parçacık oluşturur.
     */
    public void createParticle(class_1657 playerEntity, class_2394 particleEffect,
                               double relativeX, double relativeY, double relativeZ,
                               double relativeVelX, double relativeVelY, double relativeVelZ) {
        class_1937 world = playerEntity.method_37908();
        if (world == null) return;

        // Builds horizontal axes from the player's yaw, ignoring pitch, so the offsets turn with
        // the player but never tilt up or down.
        float yaw = playerEntity.method_43078();
        float yawRad = (float) Math.toRadians(-yaw);

        class_243 forwardDir = new class_243(
                class_3532.method_15374(yawRad), 0, class_3532.method_15362(yawRad)
        ).method_1029();

        // The right axis is the forward axis turned a quarter turn in the horizontal plane, built
        // by swapping and negating its x and z.
        class_243 rightDir = new class_243(forwardDir.field_1350, 0, -forwardDir.field_1352).method_1029();
        class_243 upDir = new class_243(0, 1, 0);

        // Offsets and velocities are given in sixteenths of a block; example: relativeZ 8 puts the
        // particle 0.5 blocks along the forward axis and relativeY 16 puts it 1 block above the
        // player's position.
        double posScale = 0.0625;
        double dx = relativeX * posScale;
        double dy = relativeY * posScale;
        double dz = relativeZ * posScale;

        class_243 worldOffset = rightDir.method_1021(dx)
                .method_1019(upDir.method_1021(dy))
                .method_1019(forwardDir.method_1021(dz));

        class_243 playerPos = playerEntity.method_19538();
        class_243 spawnPos = playerPos.method_1019(worldOffset);

        class_243 worldVelocity = rightDir.method_1021(relativeVelX * posScale)
                .method_1019(upDir.method_1021(relativeVelY * posScale))
                .method_1019(forwardDir.method_1021(relativeVelZ * posScale));

        RelativeParticleData particleData = new RelativeParticleData(
                particleEffect,
                spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350,
                worldVelocity.field_1352, worldVelocity.field_1351, worldVelocity.field_1350
        );

        // Spawns through the relative particle system with the already computed world position and
        // velocity; nothing here checks whether the world is client or server.
        ThematicParticleSystems.RELATIVE_PLAYER_PARTICLE_SYSTEM.spawn(
                playerEntity.method_37908(),
                spawnPos,
                particleData
        );
    }

}
