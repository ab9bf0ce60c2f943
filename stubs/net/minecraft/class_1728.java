// Stand-in for Minecraft's MerchantScreenHandler (class_1728): two payment slots, one result slot, trading with a merchant.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1728 extends class_1703 {
    private final class_1915 merchant;
    private final class_1277 merchantInventory;
    private int recipeIndex;
    @Nullable
    private class_1914 tradeOffer;

    public class_1728(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, new ClientMerchant(playerInventory.field_7546));
    }

    public class_1728(int syncId, class_1661 playerInventory, class_1915 merchant) {
        super(class_3917.field_17340, syncId);
        this.merchant = merchant;
        this.merchantInventory = new class_1277(3) {
            @Override
            public void method_5431() {
                class_1728.this.method_7609(this);
            }
        };
        this.method_7621(new class_1735(this.merchantInventory, 0, 136, 37));
        this.method_7621(new class_1735(this.merchantInventory, 1, 162, 37));
        this.method_7621(new class_1735(this.merchantInventory, 2, 220, 37) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }

            @Override
            public void method_7667(class_1657 player, class_1799 stack) {
                class_1728.this.completeTrade(stack);
            }
        });
        this.addPlayerSlots(playerInventory, 108, 84);
    }

    private void completeTrade(class_1799 sold) {
        class_1914 offer = this.tradeOffer;
        if (offer != null) {
            class_1799 first = this.merchantInventory.method_5438(0);
            class_1799 second = this.merchantInventory.method_5438(1);
            if (offer.method_8256(first, second) || offer.method_8256(second, first)) {
                this.merchant.method_8262(offer);
                this.merchant.method_8258(sold);
            }
        }
        this.updateOffers();
    }

    @Override
    public void method_7609(class_1263 inventory) {
        this.updateOffers();
        super.method_7609(inventory);
    }

    private void updateOffers() {
        class_1799 first = this.merchantInventory.method_5438(0);
        class_1799 second = this.merchantInventory.method_5438(1);
        class_1799 result = class_1799.field_8037;
        this.tradeOffer = null;
        if (!first.method_7960() || !second.method_7960()) {
            class_1916 offers = this.merchant.method_8264();
            class_1914 offer = offers.method_8267(first, second, this.recipeIndex);
            if (offer == null || offer.method_8255()) {
                offer = offers.method_8267(second, first, this.recipeIndex);
            }
            if (offer != null && !offer.method_8255()) {
                this.tradeOffer = offer;
                result = offer.method_18019();
            }
        }
        this.merchantInventory.field_5828.set(2, result);
    }

    public void method_7650(int index) {
        this.recipeIndex = index;
        this.updateOffers();
    }

    public class_1916 method_17438() {
        return this.merchant.method_8264();
    }

    public void method_17437(class_1916 offers) {
        this.merchant.method_8261(offers);
    }

    public int method_19254() {
        return this.merchant.method_19269();
    }

    public void method_19255(int experience) {
        this.merchant.method_19271(experience);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return this.merchant.method_8257() == player;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        if (index != 2) {
            return this.moveBetween(index, 3);
        }
        class_1735 slot = this.field_7761.get(2);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }
        class_1799 stack = slot.method_7677().method_7972();
        class_1799 original = stack.method_7972();
        if (!this.method_7616(stack, 3, this.field_7761.size(), true) || !stack.method_7960()) {
            return class_1799.field_8037;
        }
        this.merchantInventory.field_5828.set(2, class_1799.field_8037);
        slot.method_7667(player, original);
        return original;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        this.merchant.method_8259(null);
        this.merchantInventory.field_5828.set(2, class_1799.field_8037);
        if (!player.method_37908().field_9236) {
            this.method_7607(player, this.merchantInventory);
        }
    }

    private static final class ClientMerchant implements class_1915 {
        private final class_1657 player;
        private class_1916 offers = new class_1916();
        private int experience;

        ClientMerchant(class_1657 player) {
            this.player = player;
        }

        @Override
        public void method_8259(@Nullable class_1657 customer) {
        }

        @Override
        public class_1657 method_8257() {
            return this.player;
        }

        @Override
        public class_1916 method_8264() {
            return this.offers;
        }

        @Override
        public void method_8261(class_1916 offers) {
            this.offers = offers;
        }

        @Override
        public void method_8262(class_1914 offer) {
            offer.method_8244();
        }

        @Override
        public void method_8258(class_1799 stack) {
        }

        @Override
        public int method_19269() {
            return this.experience;
        }

        @Override
        public void method_19271(int experience) {
            this.experience = experience;
        }

        @Override
        public boolean method_19270() {
            return true;
        }

        @Override
        public class_3414 method_18010() {
            // This returns null in this stub, while Minecraft's client-side merchant returns the
            // villager's yes sound.
            return null;
        }

        @Override
        public boolean method_38069() {
            // This is always true in this stub, while Minecraft returns whether the player's world
            // is client-side.
            return true;
        }
    }
}
