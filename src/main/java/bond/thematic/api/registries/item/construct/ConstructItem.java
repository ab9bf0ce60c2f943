/*
 * Defines a construct item whose damage, speed and knockback become main-hand attribute modifiers,
 * and which adds itself to Constructs.constructsItems when constructed. Its color lives in the
 * stack's compound under "color" and falls back to the green corps color, which also gets written
 * in. The tooltip is rebuilt from scratch from that color, a display name, the nonzero stats,
 * durability and enchantments. Hits cost durability, push the target away, then start an item
 * cooldown that attackUse later reports. Rendering goes through GeckoLib with a ConstructRenderer
 * and ConstructModel keyed by the item's identifier.
 */
package bond.thematic.api.registries.item.construct;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.item.IAttackUse;
import bond.thematic.api.registries.item.construct.client.ConstructModel;
import bond.thematic.api.registries.item.construct.client.ConstructRenderer;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.PowerChargeAbility;
import bond.thematic.mod.item.Constructs;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.item.v1.FabricItem;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1831;
import net.minecraft.class_1834;
import net.minecraft.class_1836;
import net.minecraft.class_1887;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5134;
import net.minecraft.class_5251;
import net.minecraft.class_756;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.animatable.client.RenderProvider;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ConstructItem extends class_1831 implements GeoItem, FabricItem, IAttackUse {

    /**
     * Every ConstructItem's knockback modifier uses this one shared id.
     */
    protected static final UUID GENERIC_KNOCKBACK_MODIFIER_ID = UUID.fromString(new UUID(0, 0).toString());

    /**
     * Handed back by getRenderProvider; GeckoLib fills it through createRenderer below.
     */
    protected final Supplier<Object> renderProvider = GeoItem.makeRenderer(this);
    protected final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);
    protected final float attackDamage;
    protected final float attackSpeed;
    protected final float knockback;
    private final FabricItemSettings constructItemSettings;
    private final class_2960 identifier;
    /**
     * Shown in the tooltip and exposed by getPowerCost; nothing else in this class reads it.
     */
    private final int powerCost;
    /**
     * Also passed to the settings as the damage cap, and used as the denominator of the tooltip's
     * durability line.
     */
    private final int maxDurability;
    /**
     * Only read by the tooltip in this class; method_7879 does not use it.
     */
    private final float miningEfficiency;
    /**
     * Empty until the constructor replaces it with the three weapon modifiers.
     */
    public Multimap<class_1320, class_1322> attributeModifiers = ImmutableMultimap.of();

    public ConstructItem(FabricItemSettings constructItemSettings, class_2960 identifier, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback, float miningEfficiency) {
        super(class_1834.field_8929, constructItemSettings.maxDamage(maxDurability));
        this.constructItemSettings = constructItemSettings;
        this.identifier = identifier;
        this.powerCost = powerCost;
        this.maxDurability = maxDurability;
        this.attackDamage = attackDamage;
        this.attackSpeed = attackSpeed;
        this.knockback = knockback;
        this.miningEfficiency = miningEfficiency;

        // Registers this singleton item with GeckoLib so its animations can be synced between
        // server and client.
        SingletonGeoAnimatable.registerSyncedAnimatable(this);

        ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
        // Each stat becomes one modifier, all built with the same operation; method_7844 returns
        // them only for the main-hand slot.
        builder.put(class_5134.field_23721, new class_1322(field_8006, "Weapon modifier", this.attackDamage, class_1322.class_1323.field_6328));
        builder.put(class_5134.field_23723, new class_1322(field_8001, "Weapon modifier", this.attackSpeed, class_1322.class_1323.field_6328));
        builder.put(class_5134.field_23722, new class_1322(GENERIC_KNOCKBACK_MODIFIER_ID, "Weapon modifier", this.knockback, class_1322.class_1323.field_6328));
        this.attributeModifiers = builder.build();
        // Every constructed instance adds itself, so constructing the same kind twice adds two
        // entries.
        Constructs.constructsItems.add(this);
    }

    /**
     * Telescoping constructors fill omitted stats with 0, which hides that tooltip line, disables
     * the knockback push, and for attackSpeed gives the 20-tick cooldown.
     */
    public ConstructItem(FabricItemSettings constructItemSettings, class_2960 identifier, int powerCost) {
        this(constructItemSettings, identifier, powerCost, 0, 0.0f, 0.0f, 0.0f, 0.0f);
    }

    public ConstructItem(FabricItemSettings constructItemSettings, class_2960 identifier, int powerCost, int maxDurability) {
        this(constructItemSettings, identifier, powerCost, maxDurability, 0, 0.0f, 0.0f, 0.0f);
    }

    public ConstructItem(FabricItemSettings constructItemSettings, class_2960 identifier, int powerCost, int maxDurability, float attackDamage) {
        this(constructItemSettings, identifier, powerCost, maxDurability, attackDamage, 0.0f, 0.0f, 0.0f);
    }

    public ConstructItem(FabricItemSettings constructItemSettings, class_2960 identifier, int powerCost, int maxDurability, float attackDamage, float attackSpeed) {
        this(constructItemSettings, identifier, powerCost, maxDurability, attackDamage, attackSpeed, 0.0f, 0.0f);
    }

    public ConstructItem(FabricItemSettings constructItemSettings, class_2960 identifier, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        this(constructItemSettings, identifier, powerCost, maxDurability, attackDamage, attackSpeed, knockback, 0.0f);
    }

    /**
     * Null and empty input come back unchanged; only the first character is uppercased, so "power
     * ring" becomes "Power ring".
     */
    public static String capitalizeFirstLetter(String input) {
        if (input == null || input.isEmpty()) {
            return input;
        }
        return input.substring(0, 1).toUpperCase() + input.substring(1);
    }

    /**
     * When no "color" key exists, the green corps color is written into the stack's compound
     * before being read, so a first lookup also marks the stack and later reads return the stored
     * value.
     */
    public static Integer getColorFromStack(class_1799 stack) {
        class_2487 compound = stack.method_7948();
        if (!compound.method_10545("color")) {
            compound.method_10569("color", CorpsType.GREEN.getColor().getColor());
        }

        return compound.method_10550("color");
    }

    public float getAttackDamage() {
        return this.attackDamage;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        // Discards every line already in the list, so the tooltip holds only what this method
        // adds.
        tooltip.clear();
        stack.method_7948();
        int hexColor = getColorFromStack(stack);

        // The stack's color, taken as an RGB value, tints the name line.
        class_2583 coloredStyle = class_2583.field_24360.method_27703(class_5251.method_27717(hexColor));

        String itemName = getConstructName(stack);

        tooltip.add(class_2561.method_43470(capitalizeFirstLetter(itemName)).method_10862(coloredStyle));

        tooltip.add(class_2561.method_43470(""));

        tooltip.add(class_2561.method_43471("item.thematic.construct.tooltip.power").method_10852(class_2561.method_43470(" " + this.powerCost).method_27692(class_124.field_1080)));
        // Power cost is always listed; each other stat line appears only when its value is above
        // 0.
        if (this.attackDamage > 0)
            tooltip.add(class_2561.method_43471("item.thematic.construct.tooltip.damage").method_10852(class_2561.method_43470(" " + this.attackDamage).method_27692(class_124.field_1080)));
        if (this.knockback > 0)
            tooltip.add(class_2561.method_43471("item.thematic.construct.tooltip.knockback").method_10852(class_2561.method_43470(" " + this.knockback).method_27692(class_124.field_1080)));
        if (this.attackSpeed > 0)
            tooltip.add(class_2561.method_43471("item.thematic.construct.tooltip.attackSpeed").method_10852(class_2561.method_43470(" " + this.attackSpeed).method_27692(class_124.field_1080)));
        if (this.miningEfficiency > 0)
            tooltip.add(class_2561.method_43471("item.thematic.construct.tooltip.efficiency").method_10852(class_2561.method_43470(" " + this.miningEfficiency).method_27692(class_124.field_1080)));
        int currentDamage = stack.method_7919();
        // For example, maxDurability 100 with 30 damage shows "70/100".
        int remainingDurability = this.maxDurability - currentDamage;

// Add the tooltip to display remaining durability out of the max durability
        tooltip.add(class_2561.method_43471("item.thematic.construct.tooltip.maxDurability")
                .method_10852(class_2561.method_43470(" " + remainingDurability + "/" + this.maxDurability)
                        .method_27692(class_124.field_1080)));

        // Enchantment ids that do not resolve in the registry are skipped without adding a line.
        if (!stack.method_7921().isEmpty()) {
            tooltip.add(class_2561.method_43470(""));

            class_2499 enchantments = stack.method_7921();
            for (int i = 0; i < enchantments.size(); i++) {
                class_2487 enchantmentNbt = enchantments.method_10602(i);
                String enchantmentId = enchantmentNbt.method_10558("id");
                int level = enchantmentNbt.method_10550("lvl");

                Optional<class_1887> enchantment = class_7923.field_41176.method_17966(class_2960.method_12829(enchantmentId));
                if (enchantment.isPresent()) {
                    class_1887 e = enchantment.get();
                    class_2561 enchantmentText = class_2561.method_43471(e.method_8184());
                    // A level suffix is added unless the level is 1 and method_8183 also returns
                    // 1, so a level-1 entry of that kind shows no numeral.
                    if (level > 1 || e.method_8183() != 1)
                        enchantmentText = enchantmentText.method_27661().method_27693(" ").method_10852(class_2561.method_43471("enchantment.level." + level));
                    // The method_8195 flag chooses between the two colors.
                    class_124 enchantmentColor = e.method_8195() ? class_124.field_1061 : class_124.field_1080;
                    tooltip.add(enchantmentText.method_27661().method_27692(enchantmentColor));
                }
            }
        }
    }

    /**
     * A string tag named ConstructName (NBT type 8) takes priority over the name derived from the
     * identifier.
     */
    private String getConstructName(class_1799 stack) {
        class_2487 nbt = stack.method_7948();
        if (nbt.method_10573("ConstructName", 8)) {
            return nbt.method_10558("ConstructName");
        }

        String registryPath = this.identifier.method_12832();
        // Everything up to and including the first underscore is dropped, so "green_power_sword"
        // becomes "Power Sword", and a path with no underscore, such as "shield", becomes
        // "Shield".
        int firstUnderscoreIndex = registryPath.indexOf('_');

        String nameToProcess;
        if (firstUnderscoreIndex != -1) {
            nameToProcess = registryPath.substring(firstUnderscoreIndex + 1);
        } else {
            nameToProcess = registryPath;
        }

        nameToProcess = nameToProcess.replace('_',' ');

        String[] words = nameToProcess.split(" ");

        StringBuilder titleCaseBuilder = new StringBuilder();
        // Empty words, which come from doubled underscores, are skipped; each kept word gets an
        // uppercase first letter, a lowercase remainder and a trailing space.
        for (String word : words) {
            if (!word.isEmpty()) {
                titleCaseBuilder.append(Character.toUpperCase(word.charAt(0))); // Capitalize the first letter
                if (word.length() > 1) {
                    titleCaseBuilder.append(word.substring(1).toLowerCase()); // Append the rest of the word in lowercase
                }
                titleCaseBuilder.append(" ");
            }
        }

        // Trimming removes the space left after the last word.
        return titleCaseBuilder.toString().trim();
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 equipmentSlot) {
        return equipmentSlot == class_1304.field_6173 ? this.attributeModifiers : super.method_7844(equipmentSlot);
    }

    public int method_31571(class_1799 stack) {
        // Gives the same stack color, including the side effect of writing the default.
        return getColorFromStack(stack);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {

        // While this item is cooling down for a player, the hit returns false before any
        // durability loss, push or new cooldown.
        if (attacker instanceof class_1657 player && player.method_7357().method_7904(this)) {
            return false;
        }

        // Each accepted hit costs 1 durability.
        stack.method_7956(1, attacker, e -> e.method_20235(class_1304.field_6173));

        if (target != null && this.knockback > 0) {
            double xDiff = target.method_23317() - attacker.method_23317();
            double zDiff = target.method_23321() - attacker.method_23321();
            // Horizontal distance only; the offset is normalized to a unit vector, so a target 3
            // blocks east and 4 blocks north gives dist 5 and direction (0.6, 0.8).
            double dist = Math.sqrt(xDiff * xDiff + zDiff * zDiff);
            // When both entities share the same x and z, the push is skipped, which avoids
            // dividing by zero.
            if (dist > 0.0) {
                xDiff /= dist;
                zDiff /= dist;

                // Continuing the example with knockback 2, the push is (0.6, 0.1, 0.8): the
                // horizontal part is scaled by knockback times 0.5, plus a fixed upward 0.1.
                target.method_5762(xDiff * this.knockback * 0.5, 0.1, zDiff * this.knockback * 0.5);
                target.field_6037 = true;
            }
        }

        if (attacker instanceof class_1657 playerEntity) {
            int cooldownTicks;
            // Non-positive speed gives 20 ticks. For any positive speed, 20 / (4 + speed) is below
            // 5, so the floor always wins; for example, 0.5 gives 4.44, truncated to 4, then
            // raised to 5.
            if (attackSpeed <= 0) {
                cooldownTicks = 20;
            } else {
                cooldownTicks = (int) (20.0 / (4 + this.attackSpeed));
                cooldownTicks = Math.max(5, cooldownTicks);
            }
            playerEntity.method_7357().method_7906(this, cooldownTicks);
        }

        return true;
    }


    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        // Costs 2 durability for any block whose method_26214 value is non-zero, with no check of
        // the world's client flag.
        if (state.method_26214(world, pos) != 0.0f) {
            stack.method_7956(2, miner, e -> e.method_20235(class_1304.field_6173));
        }
        return true;
    }

    @Override
    public boolean isPerspectiveAware() {
        return true;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {

    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animationCache;
    }

    @Override
    public void createRenderer(Consumer<Object> consumer) {
        consumer.accept(new RenderProvider() {
            // One renderer is built per RenderProvider and reused on every getCustomRenderer call.
            private final ConstructRenderer renderer = new ConstructRenderer(new ConstructModel(ConstructItem.this.identifier));

            @Override
            public class_756 getCustomRenderer() {
                return this.renderer;
            }
        });
    }

    @Override
    public Supplier<Object> getRenderProvider() {
        return this.renderProvider;
    }

    public int getPowerCost() {
        return this.powerCost;
    }

    @Override
    public boolean attackUse(class_1937 world, class_1657 user, class_1268 hand) {
        // Returns true only while the item is cooling down; the sound plays on the client side
        // alone, and the server side just gets the result.
        if (user.method_7357().method_7904(this)) {

            if (world.field_9236) {
                user.method_5783(getSoundEvent(), 1.0f, 1.0f);
            }
            return true;
        }

        return false;
    }

    /**
     * Sound used by attackUse; subclasses can override it to change it.
     */
    public class_3414 getSoundEvent() {
        return class_3417.field_15150;
    }

    public CorpsType getCorpsColor(class_1657 playerEntity) {
        // Looks up the player's PowerChargeAbility instance; if none is found, or the result is
        // another type, the color falls back to GREEN.
        ThematicAbility chargeAbility = ThematicHelper.getInstanceOf(playerEntity, PowerChargeAbility.class);
        if (chargeAbility instanceof PowerChargeAbility powerCharge) {
            return powerCharge.getCorpsType();
        }
        return CorpsType.GREEN;
    }
}
