/*
 * A single-stack item that keeps a coin balance as an integer in its NBT. Using it on the server
 * pulls every coin stack from the player's inventory into the balance. Withdrawals turn balance
 * back into coin stacks, and the tooltip shows the current value.
 */
package bond.thematic.mod.item.currency;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class ItemWallet extends class_1792 {
    private static final String BALANCE = "Balance";

    public ItemWallet(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * A wallet with no NBT, or with no value under the key, reads as zero.
     */
    public int getBalance(class_1799 wallet) {
        return wallet.method_7969() == null ? 0 : wallet.method_7969().method_10550(BALANCE);
    }

    /**
     * Creates the NBT compound on the first write.
     */
    public void setBalance(class_1799 wallet, int balance) {
        wallet.method_7948().method_10569(BALANCE, balance);
    }

    public void withdrawalBalance(class_1657 player, class_1799 wallet, int amount) {
        int balance = this.getBalance(wallet);
        // Zero, negative and overdrawn amounts are refused with a red overlay message that shows
        // the current balance.
        if (amount <= 0 || amount > balance) {
            player.method_7353(class_2561.method_43469("item.thematic.wallet.insufficient", balance).method_27692(class_124.field_1061), true);
            return;
        }
        this.setBalance(wallet, balance - amount);
        player.method_7353(class_2561.method_43469("item.thematic.wallet.balance", balance - amount), true);
        // The balance is lowered first, then coins are handed out in stacks no larger than the
        // coin's max count. For example, withdrawing 150 from 200 leaves 50 and gives stacks of
        // 64, 64 and 22. A stack the inventory refuses is dropped at the player.
        while (amount > 0) {
            int count = Math.min(amount, Currency.COIN.method_7882());
            class_1799 coins = new class_1799(Currency.COIN, count);
            if (!player.method_31548().method_7394(coins)) {
                player.method_7328(coins, false);
            }
            amount -= count;
        }
    }

    /**
     * Only on the server, this sums and clears every inventory slot holding coins, adds the sum to
     * the balance and shows the new total. For example, 30 and 64 coins in two slots raise a
     * balance of 10 to 104.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 wallet = user.method_5998(hand);
        if (!world.field_9236) {
            int deposited = 0;
            for (int i = 0; i < user.method_31548().method_5439(); i++) {
                class_1799 stack = user.method_31548().method_5438(i);
                if (stack.method_31574(Currency.COIN)) {
                    deposited += stack.method_7947();
                    user.method_31548().method_5441(i);
                }
            }
            this.setBalance(wallet, this.getBalance(wallet) + deposited);
            user.method_7353(class_2561.method_43469("item.thematic.wallet.balance", this.getBalance(wallet)), true);
        }
        // Success on both sides, but the hand swings only on the client.
        return class_1271.method_29237(wallet, world.field_9236);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        tooltip.add(class_2561.method_43469("item.thematic.wallet.balance", this.getBalance(stack)).method_27692(class_124.field_1065));
    }
}
