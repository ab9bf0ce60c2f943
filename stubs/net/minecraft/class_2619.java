// Stand-in for Minecraft's JukeboxBlockEntity (class_2619): holds one record, plays while it holds one, drops it on request.
package net.minecraft;

public class class_2619 extends class_2586 implements class_1263 {
    private class_1799 record = class_1799.field_8037;
    private boolean playing;

    public class_2619(class_2338 pos, class_2680 state) {
        super(class_2591.field_16571, pos, state);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        this.record = nbt.method_10545("RecordItem") ? class_1799.method_7915(nbt.method_10562("RecordItem")) : class_1799.field_8037;
        this.playing = nbt.method_10577("IsPlaying");
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        if (!this.record.method_7960()) {
            nbt.method_10566("RecordItem", this.record.method_7953(new class_2487()));
        }
        nbt.method_10556("IsPlaying", this.playing);
    }

    public boolean method_44373() {
        return !this.record.method_7960() && this.playing;
    }

    public class_1799 method_49274() {
        return this.record;
    }

    public void method_49275(class_1799 stack) {
        if (stack.method_7960()) {
            this.record = class_1799.field_8037;
            this.playing = false;
            this.updateState(false);
            return;
        }
        this.record = stack;
        this.playing = true;
        this.updateState(true);
    }

    public void method_49213() {
        if (this.field_11863 == null || this.field_11863.field_9236 || this.record.method_7960()) {
            return;
        }
        class_1799 stack = this.record.method_7972();
        this.method_49275(class_1799.field_8037);
        double x = this.field_11867.method_10263() + 0.5 + (this.field_11863.field_9229.method_43057() * 0.7F - 0.35F);
        double y = this.field_11867.method_10264() + 1.01;
        double z = this.field_11867.method_10260() + 0.5 + (this.field_11863.field_9229.method_43057() * 0.7F - 0.35F);
        class_1542 itemEntity = new class_1542(this.field_11863, x, y, z, stack);
        itemEntity.method_6988();
        this.field_11863.method_8649(itemEntity);
    }

    private void updateState(boolean hasRecord) {
        if (this.field_11863 == null) {
            return;
        }
        class_2680 state = this.field_11863.method_8320(this.field_11867);
        if (state.method_28498(class_2741.field_12544) && state.method_11654(class_2741.field_12544) != hasRecord) {
            this.field_11863.method_8652(this.field_11867, state.method_11657(class_2741.field_12544, hasRecord), 2);
        }
    }

    @Override
    public int method_5439() {
        return 1;
    }

    @Override
    public boolean method_5442() {
        return this.record.method_7960();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot == 0 ? this.record : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        if (slot != 0 || this.record.method_7960() || amount <= 0) {
            return class_1799.field_8037;
        }
        class_1799 taken = this.record;
        this.method_49275(class_1799.field_8037);
        return taken;
    }

    @Override
    public class_1799 method_5441(int slot) {
        return this.method_5434(slot, 1);
    }

    /**
     * Any non-empty stack is taken and starts playing in this stub; Minecraft's jukebox only
     * accepts music discs, and only when a world is set.
     */
    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot == 0) {
            this.method_49275(stack);
        }
    }

    /**
     * Always true in this stub; Minecraft uses the usual inventory check that the block entity is
     * still in place and the player is within range.
     */
    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    public void method_5448() {
        this.method_49275(class_1799.field_8037);
    }
}
