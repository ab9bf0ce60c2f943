// Stand-in for Minecraft's TradeOffer (class_1914): what a merchant wants, what it gives, and how often.
package net.minecraft;

public class class_1914 {
    private final class_1799 firstBuyItem;
    private final class_1799 secondBuyItem;
    private final class_1799 sellItem;
    private int uses;
    private final int maxUses;
    private boolean rewardingPlayerExperience = true;
    private int specialPrice;
    private int demandBonus;
    private final float priceMultiplier;
    private int merchantExperience = 1;

    public class_1914(class_2487 nbt) {
        this.firstBuyItem = class_1799.method_7915(nbt.method_10562("buy"));
        this.secondBuyItem = class_1799.method_7915(nbt.method_10562("buyB"));
        this.sellItem = class_1799.method_7915(nbt.method_10562("sell"));
        this.uses = nbt.method_10550("uses");
        this.maxUses = nbt.method_10545("maxUses") ? nbt.method_10550("maxUses") : 4;
        if (nbt.method_10545("rewardExp")) {
            this.rewardingPlayerExperience = nbt.method_10577("rewardExp");
        }
        if (nbt.method_10545("xp")) {
            this.merchantExperience = nbt.method_10550("xp");
        }
        this.priceMultiplier = nbt.method_10545("priceMultiplier") ? nbt.method_10583("priceMultiplier") : 0.0F;
        this.specialPrice = nbt.method_10550("specialPrice");
        this.demandBonus = nbt.method_10550("demand");
    }

    public class_1914(class_1799 buyItem, class_1799 sellItem, int maxUses, int merchantExperience, float priceMultiplier) {
        this(buyItem, class_1799.field_8037, sellItem, maxUses, merchantExperience, priceMultiplier);
    }

    public class_1914(class_1799 firstBuyItem, class_1799 secondBuyItem, class_1799 sellItem, int maxUses, int merchantExperience, float priceMultiplier) {
        this(firstBuyItem, secondBuyItem, sellItem, 0, maxUses, merchantExperience, priceMultiplier);
    }

    public class_1914(class_1799 firstBuyItem, class_1799 secondBuyItem, class_1799 sellItem, int uses, int maxUses, int merchantExperience, float priceMultiplier) {
        this.firstBuyItem = firstBuyItem;
        this.secondBuyItem = secondBuyItem;
        this.sellItem = sellItem;
        this.uses = uses;
        this.maxUses = maxUses;
        this.merchantExperience = merchantExperience;
        this.priceMultiplier = priceMultiplier;
    }

    public class_1799 method_8246() {
        return this.firstBuyItem;
    }

    public class_1799 method_19272() {
        if (this.firstBuyItem.method_7960()) {
            return class_1799.field_8037;
        }
        int count = this.firstBuyItem.method_7947();
        int adjusted = Math.max(0, (int) Math.floor((float) (count * this.demandBonus) * this.priceMultiplier));
        class_1799 stack = this.firstBuyItem.method_7972();
        stack.method_7939(Math.max(1, Math.min(count + adjusted + this.specialPrice, this.firstBuyItem.method_7914())));
        return stack;
    }

    public class_1799 method_8247() {
        return this.secondBuyItem;
    }

    public class_1799 method_8250() {
        return this.sellItem;
    }

    public class_1799 method_18019() {
        return this.sellItem.method_7972();
    }

    public int method_8249() {
        return this.uses;
    }

    public int method_8248() {
        return this.maxUses;
    }

    public void method_8244() {
        this.uses++;
    }

    public void method_8254() {
        this.uses = 0;
    }

    public boolean method_8255() {
        return this.uses >= this.maxUses;
    }

    public int method_19278() {
        return this.merchantExperience;
    }

    public boolean method_19274() {
        return this.rewardingPlayerExperience;
    }

    public float method_19277() {
        return this.priceMultiplier;
    }

    public int method_19276() {
        return this.demandBonus;
    }

    public void method_19275() {
        this.demandBonus = this.demandBonus + this.uses - (this.maxUses - this.uses);
    }

    public void method_8245(int increment) {
        this.specialPrice += increment;
    }

    public void method_8252(int specialPrice) {
        this.specialPrice = specialPrice;
    }

    public boolean method_16952(class_1799 first, class_1799 second) {
        return this.acceptsItem(first, this.method_19272()) && first.method_7947() >= this.method_19272().method_7947()
                && this.acceptsItem(second, this.secondBuyItem) && second.method_7947() >= this.secondBuyItem.method_7947();
    }

    private boolean acceptsItem(class_1799 given, class_1799 wanted) {
        if (wanted.method_7960() && given.method_7960()) {
            return true;
        }
        if (!class_1799.method_7984(given, wanted)) {
            return false;
        }
        class_2487 wantedNbt = wanted.method_7969();
        // Wanted NBT must equal the given NBT exactly here; Minecraft's TradeOffer also accepts a
        // given item carrying extra data, requiring only that the wanted tags appear in it.
        return wantedNbt == null || wantedNbt.equals(given.method_7969());
    }

    public boolean method_8256(class_1799 first, class_1799 second) {
        if (!this.method_16952(first, second)) {
            return false;
        }
        first.method_7934(this.method_19272().method_7947());
        if (!this.secondBuyItem.method_7960()) {
            second.method_7934(this.secondBuyItem.method_7947());
        }
        return true;
    }

    public class_2487 method_8251() {
        class_2487 nbt = new class_2487();
        nbt.method_10566("buy", this.firstBuyItem.method_7953(new class_2487()));
        nbt.method_10566("sell", this.sellItem.method_7953(new class_2487()));
        nbt.method_10566("buyB", this.secondBuyItem.method_7953(new class_2487()));
        nbt.method_10569("uses", this.uses);
        nbt.method_10569("maxUses", this.maxUses);
        nbt.method_10556("rewardExp", this.rewardingPlayerExperience);
        nbt.method_10569("xp", this.merchantExperience);
        nbt.method_10548("priceMultiplier", this.priceMultiplier);
        nbt.method_10569("specialPrice", this.specialPrice);
        nbt.method_10569("demand", this.demandBonus);
        return nbt;
    }
}
