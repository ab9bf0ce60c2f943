// Stand-in for Minecraft's PlayerEntity (class_1657): inventory, abilities, hunger, experience, cooldowns and attacks, kept plainly.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.List;
import java.util.OptionalInt;

public abstract class class_1657 extends class_1309 {
    private final class_1661 field_7514 = new class_1661(this);
    protected class_1730 field_7486 = new class_1730();
    public final class_1723 field_7498;
    public class_1703 field_7512;
    protected class_1702 field_7493 = new class_1702();
    private final class_1656 field_7503 = new class_1656();
    private final class_1796 itemCooldownManager = new class_1796();
    private final GameProfile gameProfile;
    public int field_7520;
    public int field_7495;
    public float field_7510;
    protected int field_7504;
    private int lastAttackedTicks;
    private int experiencePickUpDelay;

    public class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile gameProfile) {
        super(class_1299.field_6097, world);
        this.method_5826(gameProfile.getId());
        this.gameProfile = gameProfile;
        this.field_7498 = new class_1723(this.field_7514, !world.method_8608(), this);
        this.field_7512 = this.field_7498;
        this.method_5808(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5, yaw, 0.0F);
    }

    public static class_5132.class_5133 method_7330() {
        return class_1309.method_26827()
                .method_26868(class_5134.field_23721, 1.0)
                .method_26868(class_5134.field_23719, 0.1F)
                .method_26867(class_5134.field_23723)
                .method_26867(class_5134.field_23726);
    }

    public GameProfile method_7334() {
        return this.gameProfile;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(this.gameProfile.getName());
    }

    @Override
    public class_2561 method_5476() {
        return this.method_5477();
    }

    public String method_5820() {
        return this.gameProfile.getName();
    }

    @Override
    public boolean method_31747() {
        return true;
    }

    public class_1661 method_31548() {
        return this.field_7514;
    }

    public class_1656 method_31549() {
        return this.field_7503;
    }

    public class_1702 method_7344() {
        return this.field_7493;
    }

    public class_1730 method_7274() {
        return this.field_7486;
    }

    public class_1796 method_7357() {
        return this.itemCooldownManager;
    }

    public boolean method_7337() {
        return this.field_7503.field_7477;
    }

    public boolean method_5681() {
        return !this.field_7503.field_7479 && !this.method_7325() && super.method_5681();
    }

    @Override
    public boolean method_7325() {
        return false;
    }

    @Override
    public void method_5773() {
        this.field_5960 = this.method_7325();
        if (this.method_7325()) {
            this.method_24830(false);
        }
        if (this.experiencePickUpDelay > 0) {
            this.experiencePickUpDelay--;
        }
        this.lastAttackedTicks++;
        super.method_5773();
        if (!this.method_37908().method_8608() && this.field_7512 != null && !this.field_7512.method_7597(this)) {
            this.method_7346();
        }
        if (!this.method_37908().method_8608()) {
            this.field_7493.method_7588(this);
        }
        this.itemCooldownManager.method_7903();
        this.method_20448();
    }

    protected void method_20448() {
        // No riptide spin pose and no check that the pose fits the space; Minecraft falls back to
        // crouching or swimming when standing would collide.
        class_4050 pose;
        if (this.method_6128()) {
            pose = class_4050.field_18077;
        } else if (this.method_6113()) {
            pose = class_4050.field_18078;
        } else if (this.method_5681()) {
            pose = class_4050.field_18079;
        } else if (this.method_5715() && !this.field_7503.field_7479) {
            pose = class_4050.field_18081;
        } else {
            pose = class_4050.field_18076;
        }
        this.method_18380(pose);
    }

    @Override
    public class_4048 method_18377(class_4050 pose) {
        if (pose == class_4050.field_18078 || pose == class_4050.field_18082) {
            return class_4048.method_18385(0.2F, 0.2F);
        }
        if (pose == class_4050.field_18077 || pose == class_4050.field_18079 || pose == class_4050.field_18080) {
            return class_4048.method_18384(0.6F, 0.6F);
        }
        if (pose == class_4050.field_18081) {
            return class_4048.method_18384(0.6F, 1.5F);
        }
        return class_4048.method_18384(0.6F, 1.8F);
    }

    @Override
    protected float method_18394(class_4050 pose, class_4048 dimensions) {
        if (pose == class_4050.field_18079 || pose == class_4050.field_18077 || pose == class_4050.field_18080) {
            return 0.4F;
        }
        return pose == class_4050.field_18081 ? 1.27F : 1.62F;
    }

    @Override
    public void method_6007() {
        this.field_7514.method_7381();
        super.method_6007();
        this.method_6125((float) this.method_26825(class_5134.field_23719));
        if (this.method_6032() > 0.0F && !this.method_7325()) {
            class_238 box = this.method_5829().method_1009(1.0, 0.5, 1.0);
            List<class_1297> nearby = this.method_37908().method_8335(this, box);
            for (class_1297 entity : nearby) {
                if (!entity.method_31481()) {
                    this.method_7341(entity);
                }
            }
        }
    }

    private void method_7341(class_1297 entity) {
        entity.method_5694(this);
    }

    @Override
    public void method_6091(class_243 movementInput) {
        if (this.field_7503.field_7479 && !this.method_5765()) {
            double y = this.method_18798().field_1351;
            super.method_6091(movementInput);
            class_243 velocity = this.method_18798();
            this.method_18800(velocity.field_1352, y * 0.6, velocity.field_1350);
            this.field_6017 = 0.0F;
        } else {
            super.method_6091(movementInput);
        }
    }

    @Override
    public void method_6043() {
        super.method_6043();
        this.method_7322(this.method_5624() ? 0.2F : 0.05F);
    }

    @Override
    protected void method_5746() {
        if (!this.method_7325()) {
            super.method_5746();
        }
    }

    @Override
    protected boolean method_5876() {
        return super.method_5876();
    }

    protected class_243 method_30263(class_243 movement, class_1313 type) {
        return movement;
    }

    @Override
    public void method_5784(class_1313 type, class_243 movement) {
        super.method_5784(type, this.method_30263(movement, type));
    }

    protected boolean method_21823() {
        return this.method_5715();
    }

    @Override
    public void method_5842() {
        if (!this.method_37908().field_9236 && this.method_21823() && this.method_5765()) {
            this.method_5848();
            this.method_5660(false);
        } else {
            super.method_5842();
        }
    }

    @Override
    public boolean method_5679(class_1282 damageSource) {
        return super.method_5679(damageSource);
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (this.method_5679(source)) {
            return false;
        }
        if (this.field_7503.field_7480 && !source.method_48789(class_6862.method_40092(class_7924.field_42534, class_2960.method_43902("minecraft", "bypasses_invulnerability")))) {
            return false;
        }
        this.field_6278 = 0;
        if (this.method_29504()) {
            return false;
        }
        // No difficulty scaling here; Minecraft drops difficulty-scaled damage to zero on
        // peaceful, softens it on easy and raises it by half on hard.
        return amount != 0.0F && super.method_5643(source, amount);
    }

    @Override
    protected void method_6074(class_1282 source, float amount) {
        super.method_6074(source, amount);
        this.method_7322(source.method_5528());
    }

    public boolean method_7256(class_1657 player) {
        class_270 team = this.method_5781();
        class_270 other = player.method_5781();
        if (team == null) {
            return true;
        }
        return !team.method_1206(other) || team.method_1205();
    }

    private float attackCooldownProgressPerTick() {
        return (float) (1.0 / this.method_26825(class_5134.field_23723) * 20.0);
    }

    public float method_7261(float baseTime) {
        return class_3532.method_15363(((float) this.lastAttackedTicks + baseTime) / this.attackCooldownProgressPerTick(), 0.0F, 1.0F);
    }

    public void method_7350() {
        this.lastAttackedTicks = 0;
    }

    public void method_7324(class_1297 target) {
        if (!target.method_5732() || target.method_5698(this)) {
            return;
        }
        // Enchantments add nothing here; Minecraft adds their bonus damage, knockback and fire
        // aspect, and a full-strength sword hit sweeps nearby mobs.
        float damage = (float) this.method_26825(class_5134.field_23721);
        float progress = this.method_7261(0.5F);
        damage *= 0.2F + progress * progress * 0.8F;
        this.method_7350();
        if (damage <= 0.0F) {
            return;
        }
        boolean charged = progress > 0.9F;
        int knockback = this.method_5624() && charged ? 1 : 0;
        boolean critical = charged && this.field_6017 > 0.0F && !this.method_24828() && !this.method_6101() && !this.method_5799()
                && !this.method_6059(class_1294.field_5919) && !this.method_5765() && target instanceof class_1309 && !this.method_5624();
        if (critical) {
            damage *= 1.5F;
        }
        if (target.method_5643(this.method_48923().method_48802(this), damage)) {
            if (knockback > 0) {
                float yawRad = this.method_36454() * 0.017453292F;
                if (target instanceof class_1309 living) {
                    living.method_6005((float) knockback * 0.5F, class_3532.method_15374(yawRad), -class_3532.method_15362(yawRad));
                } else {
                    target.method_5762(-class_3532.method_15374(yawRad) * (float) knockback * 0.5F, 0.1, class_3532.method_15362(yawRad) * (float) knockback * 0.5F);
                }
                this.method_18799(this.method_18798().method_18805(0.6, 1.0, 0.6));
                this.method_5728(false);
            }
            this.method_6114(target);
            this.method_5723(this, target);
            class_1799 stack = this.method_6047();
            if (!this.method_37908().method_8608() && !stack.method_7960() && target instanceof class_1309 living) {
                stack.method_7979(living, this);
                if (stack.method_7960()) {
                    this.method_6122(class_1268.field_5808, class_1799.field_8037);
                }
            }
            this.method_7322(0.1F);
        }
    }

    public void method_7263() {
    }

    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        if (this.method_7325()) {
            // Spectators get PASS at once here; Minecraft first opens the screen of an entity that
            // offers one.
            return class_1269.field_5811;
        }
        class_1799 stack = this.method_5998(hand);
        class_1799 copy = stack.method_7972();
        class_1269 result = entity.method_5688(this, hand);
        if (result.method_23665()) {
            if (this.field_7503.field_7477 && stack == this.method_5998(hand) && stack.method_7947() < copy.method_7947()) {
                stack.method_7939(copy.method_7947());
            }
            return result;
        }
        if (!stack.method_7960() && entity instanceof class_1309 living) {
            if (this.field_7503.field_7477) {
                stack = copy;
            }
            class_1269 used = stack.method_7920(this, living, hand);
            if (used.method_23665()) {
                if (stack.method_7960() && !this.field_7503.field_7477) {
                    this.method_6122(hand, class_1799.field_8037);
                }
                return used;
            }
        }
        return class_1269.field_5811;
    }

    public void method_7255(int experience) {
        // The score is left alone here; Minecraft first adds the experience to the player's score.
        this.field_7510 += (float) experience / (float) this.method_7349();
        this.field_7495 = class_3532.method_15340(this.field_7495 + experience, 0, Integer.MAX_VALUE);
        while (this.field_7510 < 0.0F) {
            float f = this.field_7510 * (float) this.method_7349();
            if (this.field_7520 > 0) {
                this.method_7316(-1);
                this.field_7510 = 1.0F + f / (float) this.method_7349();
            } else {
                this.method_7316(-1);
                this.field_7510 = 0.0F;
            }
        }
        while (this.field_7510 >= 1.0F) {
            this.field_7510 = (this.field_7510 - 1.0F) * (float) this.method_7349();
            this.method_7316(1);
            this.field_7510 /= (float) this.method_7349();
        }
    }

    public void method_7316(int levels) {
        // No level-up sound plays on every fifth level here, unlike Minecraft.
        this.field_7520 += levels;
        if (this.field_7520 < 0) {
            this.field_7520 = 0;
            this.field_7510 = 0.0F;
            this.field_7495 = 0;
        }
    }

    public int method_7349() {
        if (this.field_7520 >= 30) {
            return 112 + (this.field_7520 - 30) * 9;
        }
        return this.field_7520 >= 15 ? 37 + (this.field_7520 - 15) * 5 : 7 + this.field_7520 * 2;
    }

    public void method_7322(float exhaustion) {
        if (!this.field_7503.field_7480 && !this.method_37908().method_8608()) {
            this.field_7493.method_7583(exhaustion);
        }
    }

    public void method_7259(class_3445<?> stat) {
    }

    public void method_7281(class_2960 stat) {
    }

    public void method_7339(class_2960 stat, int amount) {
    }

    public boolean method_7270(class_1799 stack) {
        String given = (stack.method_7960() ? 0 : stack.method_7947()) + " " + class_7923.field_41178.method_10221(stack.method_7909());
        // On the server this also prints the given count and item id to standard output, whether
        // or not the stack fit; Minecraft only inserts.
        boolean inserted = this.field_7514.method_7394(stack);
        if (!this.method_37908().method_8608() && !given.startsWith("0 ")) {
            System.out.println("[item] " + this.method_5477().getString() + " +" + given);
        }
        return inserted;
    }

    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        return this.method_7329(stack, false, retainOwnership);
    }

    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        if (stack.method_7960()) {
            return null;
        }
        if (this.method_37908().method_8608()) {
            this.method_6104(class_1268.field_5808);
        }
        double y = this.method_23320() - 0.3F;
        class_1542 item = new class_1542(this.method_37908(), this.method_23317(), y, this.method_23321(), stack);
        item.method_6982(40);
        if (retainOwnership) {
            item.method_6981(this.method_5667());
        }
        if (throwRandomly) {
            float speed = this.field_5974.method_43057() * 0.5F;
            float angle = this.field_5974.method_43057() * 6.2831855F;
            item.method_18800(-class_3532.method_15374(angle) * speed, 0.2F, class_3532.method_15362(angle) * speed);
        } else {
            float sinPitch = class_3532.method_15374(this.method_36455() * 0.017453292F);
            float cosPitch = class_3532.method_15362(this.method_36455() * 0.017453292F);
            float sinYaw = class_3532.method_15374(this.method_36454() * 0.017453292F);
            float cosYaw = class_3532.method_15362(this.method_36454() * 0.017453292F);
            float spread = this.field_5974.method_43057() * 6.2831855F;
            float spreadLength = 0.02F * this.field_5974.method_43057();
            item.method_18800(-sinYaw * cosPitch * 0.3F + Math.cos(spread) * spreadLength, -sinPitch * 0.3F + 0.1F + (this.field_5974.method_43057() - this.field_5974.method_43057()) * 0.1F, cosYaw * cosPitch * 0.3F + Math.sin(spread) * spreadLength);
        }
        // Spawns the item itself on the server; Minecraft's base player only builds it and leaves
        // spawning to the server player.
        if (!this.method_37908().method_8608()) {
            this.method_37908().method_8649(item);
        }
        return item;
    }

    protected void method_7293() {
        for (int i = 0; i < this.field_7514.method_5439(); i++) {
            class_1799 stack = this.field_7514.method_5438(i);
            if (!stack.method_7960() && hasVanishingCurse(stack)) {
                this.field_7514.method_5441(i);
            }
        }
    }

    private static boolean hasVanishingCurse(class_1799 stack) {
        class_2499 enchantments = stack.method_7921();
        for (int i = 0; i < enchantments.size(); i++) {
            if ("minecraft:vanishing_curse".equals(enchantments.method_10602(i).method_10558("id"))) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void method_16078() {
        // Drops everything regardless of the keepInventory game rule; Minecraft skips vanishing
        // and dropping when that rule is on.
        super.method_16078();
        this.method_7293();
        this.field_7514.method_7388();
    }

    public boolean method_7305(class_2680 state) {
        // Asks the held item only; Minecraft first returns true for blocks that need no tool.
        return this.field_7514.method_7391().method_7909().method_7856(state);
    }

    public float method_7351(class_2680 block) {
        // There is no Efficiency or Aqua Affinity bonus, and Conduit Power does not count as Haste
        // here; Minecraft applies all three.
        float speed = this.field_7514.method_7370(block);
        if (this.method_6059(class_1294.field_5917)) {
            speed *= 1.0F + (float) (this.method_6112(class_1294.field_5917).method_5578() + 1) * 0.2F;
        }
        if (this.method_6059(class_1294.field_5901)) {
            float factor;
            switch (this.method_6112(class_1294.field_5901).method_5578()) {
                case 0:
                    factor = 0.3F;
                    break;
                case 1:
                    factor = 0.09F;
                    break;
                case 2:
                    factor = 0.0027F;
                    break;
                default:
                    factor = 8.1E-4F;
            }
            speed *= factor;
        }
        if (this.method_5869()) {
            speed /= 5.0F;
        }
        if (!this.method_24828()) {
            speed /= 5.0F;
        }
        return speed;
    }

    public boolean method_7343(class_2338 pos, class_2350 facing, class_1799 stack) {
        // The stack's adventure-mode CanPlaceOn list is ignored; Minecraft checks it when the
        // player may not build.
        return this.field_7503.field_7476;
    }

    @Override
    public void method_43496(class_2561 message) {
        this.method_7353(message, false);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        // Prints to standard output here; in Minecraft the server player sends the text to its
        // client.
        System.out.println("[chat] " + this.method_5477().getString() + ": " + message.getString());
    }

    public void method_7355() {
    }

    public void method_17354(int syncId, class_1916 offers, int levelProgress, int experience, boolean leveled, boolean refreshable) {
    }

    public void method_7346() {
        this.field_7512 = this.field_7498;
    }

    public OptionalInt method_17355(class_3908 factory) {
        return OptionalInt.empty();
    }

    public boolean method_23668() {
        if (!this.method_24828() && !this.method_6128() && !this.method_5799() && !this.method_6059(class_1294.field_5902)) {
            class_1799 chest = this.method_6118(class_1304.field_6174);
            if (chest.method_31574(class_1802.field_8833) && chest.method_7919() < chest.method_7936() - 1) {
                this.method_23669();
                return true;
            }
        }
        return false;
    }

    public void method_23669() {
        this.setFallFlying(true);
    }

    public void method_23670() {
        this.setFallFlying(false);
    }

    @Override
    public Iterable<class_1799> method_5877() {
        return List.of(this.method_6047(), this.method_6079());
    }

    @Override
    public Iterable<class_1799> method_5661() {
        return this.field_7514.field_7548;
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        if (slot == class_1304.field_6173) {
            return this.field_7514.method_7391();
        }
        if (slot == class_1304.field_6171) {
            return this.field_7514.field_7544.get(0);
        }
        return slot.method_5925() == class_1304.class_1305.field_6178 ? this.field_7514.field_7548.get(slot.method_5927()) : class_1799.field_8037;
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        this.method_37410(stack);
        if (slot == class_1304.field_6173) {
            this.method_6116(slot, this.field_7514.field_7547.set(this.field_7514.field_7545, stack), stack);
        } else if (slot == class_1304.field_6171) {
            this.method_6116(slot, this.field_7514.field_7544.set(0, stack), stack);
        } else if (slot.method_5925() == class_1304.class_1305.field_6178) {
            this.method_6116(slot, this.field_7514.field_7548.set(slot.method_5927(), stack), stack);
        }
    }

    @Override
    public boolean method_18397(class_1799 stack) {
        return this.method_6118(class_1304.field_6174).method_7960();
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        // No EnderItems, XpSeed, SleepTimer or shoulder entities are saved, so ender chest
        // contents do not survive a save here, unlike Minecraft.
        super.method_5652(nbt);
        nbt.method_10566("Inventory", this.field_7514.method_7384(new class_2499()));
        nbt.method_10569("SelectedItemSlot", this.field_7514.field_7545);
        nbt.method_10548("XpP", this.field_7510);
        nbt.method_10569("XpLevel", this.field_7520);
        nbt.method_10569("XpTotal", this.field_7495);
        nbt.method_10569("Score", this.field_7504);
        this.field_7493.method_7582(nbt);
        this.field_7503.method_7251(nbt);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.method_5826(this.gameProfile.getId());
        this.field_7514.method_7397(nbt.method_10554("Inventory", 10));
        this.field_7514.field_7545 = nbt.method_10550("SelectedItemSlot");
        this.field_7510 = nbt.method_10583("XpP");
        this.field_7520 = nbt.method_10550("XpLevel");
        this.field_7495 = nbt.method_10550("XpTotal");
        this.field_7504 = nbt.method_10550("Score");
        this.field_7493.method_7584(nbt);
        this.field_7503.method_7249(nbt);
    }
}
