/*
 * Defines a stationary-job human mob that trades through the standard merchant screen and plays
 * GeckoLib walk or idle animations. Right-clicking it on the server sets the player as its single
 * customer and opens the offer list. The offer list is built lazily the first time it is
 * requested: a random five of twelve fixed trade factories are rolled. Its name variant is held in
 * the synced TYPE value. The offers, TYPE and an eight-slot inventory are saved to NBT and read
 * back, and the entity also walks toward nearby treadmill blocks.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.api.registries.entity.AbstractBaseHumanEntity;
import bond.thematic.mod.block.item.ThematicBlockItems;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.item.SuitIngredients;

import com.google.common.collect.Sets;

import java.util.List;
import java.util.OptionalInt;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1282;
import net.minecraft.class_1314;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1367;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1655;
import net.minecraft.class_1657;
import net.minecraft.class_1728;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1914;
import net.minecraft.class_1915;
import net.minecraft.class_1916;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3468;
import net.minecraft.class_3853;
import net.minecraft.class_4538;
import net.minecraft.class_5630;
import net.minecraft.class_6067;
import net.minecraft.class_747;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ScientistEntity extends AbstractBaseHumanEntity implements class_6067, class_1655, class_1915, GeoEntity {

    /**
     * Loops the "brute.walk" animation while the entity is moving; the controller below switches
     * back to the default idle loop when it stops.
     */
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("brute.walk");

    /**
     * Sets the size of the inventory; it also bounds the slot range that method_32318 maps from
     * index 300 upward.
     */
    private static final int INVENTORY_SIZE = 8;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    private final class_1277 inventory = new class_1277(INVENTORY_SIZE);

    /**
     * Synced integer that picks the display name: 1 gives the named character and any other value
     * gives the generic scientist name.
     */
    public static final class_2940<Integer> TYPE = class_2945.method_12791(ScientistEntity.class, class_2943.field_13327);

    /**
     * Holds the player currently trading; a non-null value makes method_5992 fall through to
     * super, so only one player trades at a time.
     */
    @Nullable
    private class_1657 customer;
    /**
     * Stays null until method_8264 first builds the offers, or until NBT or method_8261 supplies a
     * list.
     */
    @Nullable
    private class_1916 offers;

    public ScientistEntity(class_1937 world) {
        super(ThematicEntities.SCIENTIST_ENTITY_ENTITY_TYPE, world);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // TYPE must be registered with its default of 0 here, before method_5476 or the NBT code
        // read or write it.
        field_6011.method_12784(TYPE, 0);
    }

    @Override
    protected void method_5959() {
        super.method_5959();
        // A lower number means a higher priority. Swimming comes first, then seeking a treadmill,
        // then wandering, then looking at players within 8 blocks, then idle looking around.
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(2, new GoToTreadmillGoal(this, 1.0, 16));
        this.field_6201.method_6277(6, new class_1394(this, 0.8));
        this.field_6201.method_6277(7, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(8, new class_1376(this));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(
                new AnimationController<>(this, "movement", 0, (state) -> {
                    if(state.isMoving()) {
                        return state.setAndContinue(WALK);
                    }
                    return state.setAndContinue(DefaultAnimations.IDLE);
                })
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Dead entities, entities that already have a customer and entities for which method_6109
        // is true skip trading and use the parent's interaction.
        if (!this.method_5805() || this.hasCustomer() || this.method_6109()) {
            return super.method_5992(player, hand);
        }
        // The stat is only counted for the main-hand interaction, so one click is not counted
        // twice.
        if (hand == class_1268.field_5808) {
            player.method_7281(class_3468.field_15384);
        }
        // Only the server records the customer and opens the screen; the client just reports the
        // result through method_29236.
        if (!this.method_37908().field_9236) {
            this.method_8259(player);
            // The entity's own name is used as the screen title, and the level progress is fixed
            // at 1.
            this.method_17449(player, this.method_5476(), 1);
        }
        return class_1269.method_29236(this.method_37908().field_9236);
    }

    @Nullable
    @Override
    public class_1657 method_8257() {
        return this.customer;
    }

    @Override
    public void method_8259(@Nullable class_1657 customer) {
        this.customer = customer;
    }

    public boolean hasCustomer() {
        return this.customer != null;
    }

    @Override
    public class_1916 method_8264() {
        // The list is assigned before fillRecipes runs. fillRecipes calls this method again, and
        // that second call must see a non-null list or it would recurse without end.
        if (this.offers == null) {
            this.offers = new class_1916();
            this.fillRecipes();
        }
        return this.offers;
    }

    @Override
    public void method_8261(class_1916 offers) {
        this.offers = offers;
    }

    public void method_8262(class_1914 offer) {
        // A completed trade only updates the offer itself; no experience or other state on the
        // entity changes.
        offer.method_8244();
    }

    @Override
    public void method_8258(class_1799 stack) {
        // The sound plays only on the server and only for a non-empty stack.
        if (!this.method_37908().field_9236 && !stack.method_7960()) {
            this.method_5783(this.method_18010(), this.method_6107(), this.method_6017());
        }
    }

    @Override
    public void method_17449(class_1657 player, class_2561 test, int levelProgress) {
        OptionalInt optionalInt = player.method_17355(new class_747(
                (syncId, playerInventory, playerx) -> new class_1728(syncId, playerInventory, this),
                test));
        // If the screen did not open, no sync id exists and nothing is sent. If the list is empty,
        // the screen opens but receives no offers.
        if (optionalInt.isPresent()) {
            class_1916 tradeOfferList = this.method_8264();
            if (!tradeOfferList.isEmpty()) {
                // Experience 0, non-levelled and non-refreshable values come from the overrides
                // near the end of the class.
                player.method_17354(optionalInt.getAsInt(), tradeOfferList, levelProgress, this.method_19269(), this.method_19270(), this.method_20708());
            }
        }
    }

    @Override
    public class_2561 method_5476() {
        if (this.method_5841().method_12789(TYPE) == 1) {
            return class_2561.method_43470("Silas Stone");
        }

        return class_2561.method_43470("S.T.A.R. Labs Scientist");
    }

    @Override
    public class_1277 method_35199() {
        return this.inventory;
    }

    @Override
    public class_5630 method_32318(int mappedIndex) {
        // Indices 300 to 307 map to inventory slots 0 to 7. For example, 303 maps to slot 3, while
        // 308 gives i = 8, which fails the bound and falls back to super.
        int i = mappedIndex - 300;
        return i >= 0 && i < this.inventory.method_5439() ? class_5630.method_32328(this.inventory, i) : super.method_32318(mappedIndex);
    }

    public void method_46400(class_2487 nbt) {
        // The 10 restricts the read to compound entries. A missing key yields an empty list, so
        // the inventory is left as it was.
        this.inventory.method_7659(nbt.method_10554("Inventory", 10));
    }

    public void method_46399(class_2487 nbt) {
        nbt.method_10566("Inventory", this.inventory.method_7660());
    }

    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("Type", this.method_5841().method_12789(TYPE));
        // Calling method_8264 here rolls the offers if they do not exist yet, so a saved scientist
        // always keeps the same trades afterward.
        class_1916 tradeOfferList = this.method_8264();
        if (!tradeOfferList.isEmpty()) {
            nbt.method_10566("Offers", tradeOfferList.method_8268());
        }
        method_46399(nbt);
    }

    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // If "Type" is absent, the read yields 0, which gives the generic name.
        this.method_5841().method_12778(TYPE, nbt.method_10550("Type"));
        // Saved offers replace any in-memory list. Without them, offers stay unset and are rolled
        // on the next request.
        if (nbt.method_10573("Offers", 10)) {
            this.offers = new class_1916(nbt.method_10562("Offers"));
        }
        method_46400(nbt);
    }

    protected void fillRecipes() {
        class_1916 tradeOfferList = this.method_8264();

        // Each factory builds one offer from the item given, the item received, the maximum uses,
        // the merchant experience and the price multiplier. Some outputs add
        // random.method_43048(2), so a base of 3 gives 3 or 4 items.
        class_3853.class_1652[] customTrades = {
                (entity, random) -> new class_1914(
                        new class_1799(SuitIngredients.LIGHTNING_SHARD, 1),
                        new class_1799(BlockRegistry.FLASH_STATUE, 1),
                        1, 40, 0.25f
                ),
                (entity, random) -> new class_1914(
                        new class_1799(class_2246.field_10481, 1),
                        new class_1799(SuitIngredients.ELECTROLYTIC_SOLUTION, 2 + random.method_43048(2)),
                        3, 20, 0.15f
                ),
                (entity, random) -> new class_1914(
                        new class_1799(class_1802.field_22020, 3),
                        new class_1799(SuitIngredients.ELECTROLYTIC_SOLUTION, 3 + random.method_43048(2)),
                        3, 20, 0.15f
                ),
                (entity, random) -> new class_1914(
                        new class_1799(SuitIngredients.KRYPTONITE, 1),
                        new class_1799(SuitIngredients.ELECTROLYTIC_SOLUTION, 3 + random.method_43048(2)),
                        3, 20, 0.15f
                ),
                (entity, random) -> new class_1914(
                        new class_1799(SuitIngredients.COSMIC_DEBRIS, 1),
                        new class_1799(SuitIngredients.ELECTROLYTIC_SOLUTION, 3 + random.method_43048(2)),
                        3, 20, 0.15f
                ),
                (entity, random) -> new class_1914(
                        new class_1799(SuitIngredients.ALIEN_TECH, 1),
                        new class_1799(SuitIngredients.ELECTROLYTIC_SOLUTION, 3 + random.method_43048(2)),
                        3, 20, 0.15f
                ),

                // Emerald exchanges
                (entity, random) -> new class_1914(
                        new class_1799(class_1802.field_8733, 2),
                        new class_1799(ThematicBlockItems.RETRO_COMPUTER, 1),
                        3, 20, 0.50f
                ),
                (entity, random) -> new class_1914(
                        new class_1799(class_1802.field_8733, 3),
                        new class_1799(ThematicBlockItems.MICROSCOPE, 1),
                        3, 20, 0.50f
                ),
                (entity, random) -> new class_1914(
                        new class_1799(class_1802.field_8733, 4),
                        new class_1799(ThematicBlockItems.VAULTBOY, 1),
                        3, 20, 0.50f
                ),
                (entity, random) -> new class_1914(
                        new class_1799(class_1802.field_8733, 3),
                        new class_1799(ThematicBlockItems.SCALE, 1),
                        3, 20, 0.50f
                ),
                (entity, random) -> new class_1914(
                        new class_1799(class_1802.field_8733, 7),
                        new class_1799(ThematicBlockItems.FLASK_SET, 1),
                        3, 20, 1.25f
                ),
                (entity, random) -> new class_1914(
                        new class_1799(class_1802.field_8733, 2),
                        new class_1799(ThematicBlockItems.HEART_RATE_MONITOR, 1),
                        3, 20, 0.50f
                ),
        };

        // With 12 factories and a count of 5, each scientist gets 5 distinct trades.
        this.fillRecipesFromPool(tradeOfferList, customTrades, 5);
    }

    protected void fillRecipesFromPool(
            class_1916 recipeList, class_3853.class_1652[] pool, int count
    ) {
        Set<Integer> set = Sets.newHashSet();
        // The draw loop always ends, because the pool holds more distinct indices than count; a
        // HashSet discards repeated draws.
        if (pool.length > count) {
            while (set.size() < count) {
                set.add(this.field_5974.method_43048(pool.length));
            }
        } else {
            // When the pool is no larger than count, every factory is used once.
            for (int i = 0; i < pool.length; ++i) {
                set.add(i);
            }
        }

        for (Integer integer : set) {
            class_3853.class_1652 factory = pool[integer];
            class_1914 tradeOffer = factory.method_7246(this, this.field_5974);
            // A factory that returns null adds nothing, so the list can end up with fewer than
            // count offers.
            if (tradeOffer != null) {
                recipeList.add(tradeOffer);
            }
        }
    }

    protected void resetCustomer() {
        this.method_8259(null);
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        super.method_6078(damageSource);
        // Clearing the customer on death stops a trade from staying bound to a dead merchant.
        this.resetCustomer();
    }

    @Override
    public int method_19269() { return 0; }

    @Override
    public void method_19271(int experience) { }

    @Override
    public boolean method_19270() { return false; }

    @Override
    public class_3414 method_18010() { return class_3417.field_14815; }

    @Override
    public boolean method_38069() { return this.method_37908().method_8608(); }

    @Override
    public boolean method_20708() { return false; }

    @Override
    public List<? extends ExtendedSensor<? extends AbstractBaseHumanEntity>> getSensors() {
        // An empty list means this entity runs no SmartBrainLib sensors.
        return List.of();
    }

    static class GoToTreadmillGoal extends class_1367 {

        /**
         * The fourth super argument is 8, so the goal searches up to 16 blocks horizontally and 8
         * vertically.
         */
        public GoToTreadmillGoal(class_1314 entity, double speed, int range) {
            super(entity, speed, range, 8);
        }

        @Override
        public double method_6291() {
            // The goal treats the treadmill as reached within 4 blocks.
            return 4.0d;
        }

        @Override
        protected boolean method_6296(class_4538 world, class_2338 pos) {
            return world.method_8320(pos).method_27852(BlockRegistry.COSMIC_TREADMILL);
        }
    }
}
