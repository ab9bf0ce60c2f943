/*
 * Builds, poses and draws a model for ChainThrowEntity. getTexturedModelData lays out a tree: a
 * "chain" part made of two boxes, and a "spear" part with 46 thin child pieces, on a 64 by 16
 * texture. The constructor takes a root built from that layout and looks both parts up by the same
 * names. method_2819 turns the entity's yaw and pitch into the spear's angles before each draw.
 * method_2828 draws only the spear, and the chain part is handed out through getChain.
 */
package bond.thematic.mod.entity.model;

import bond.thematic.mod.entity.living.ChainThrowEntity;

import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

/**
 * The type argument ties this model to ChainThrowEntity, so method_2819 receives that entity type
 * directly and needs no cast.
 */
public class EntityScorpionSpearModel extends class_583<ChainThrowEntity> {
    /**
     * Looked up once in the constructor and never drawn by this class; other code reaches it
     * through getChain.
     */
    private final class_630 chain;
    /**
     * Gets new angles in every method_2819 call and is the only part that method_2828 draws.
     */
    private final class_630 spear;
    /**
     * The strings "chain" and "spear" must match the names given in getTexturedModelData. Renaming
     * a part in one place and not the other breaks the lookup for a root built from that layout.
     */
    public EntityScorpionSpearModel(class_630 root) {
        this.chain = root.method_32086("chain");
        this.spear = root.method_32086("spear");
    }

    /**
     * Builds the whole part tree in one pass and returns it with its texture size. Nothing here
     * reads instance state, so the same layout serves every instance built from it.
     */
    public static class_5607 getTexturedModelData() {
        class_5609 modelData = new class_5609();
        class_5610 modelPartData = modelData.method_32111();

        // Two 2×3×9 boxes share one texture offset. The first spans z 5.9 to 14.9 (5.9 + 9) and
        // the second spans z -0.9 to 8.1 (-0.9 + 9), so they overlap between 5.9 and 8.1. They
        // differ only in their class_5605 values, -1.125 and -1.1.
        modelPartData.method_32117("chain", class_5606.method_32108().method_32101(17, 2).method_32098(-1.0F, -1.5F, 5.9F, 2.0F, 3.0F, 9.0F, new class_5605(-1.125F))
                .method_32101(17, 2).method_32098(-1.0F, -1.5F, -0.9F, 2.0F, 3.0F, 9.0F, new class_5605(-1.1F)), class_5603.method_32090(0.0F, 2.125F, 1.4636F));

        // Made with an empty builder, so the spear holds no boxes of its own and is only the
        // parent of the 46 pieces below. Every piece's own method_32091 call starts with the same
        // three values (0, -0.0068, -0.2597), so changing that shared start means editing all of
        // them together.
        class_5610 spear = modelPartData.method_32117("spear", class_5606.method_32108(), class_5603.method_32090(0.0F, 2.1318F, -1.5768F));

        // The spear is built in mirrored pairs, and this piece pairs with cube_r7: its fifth
        // transform value is -0.2618 against 0.2618, and x ranges are reflected about 0. The first
        // box here spans -0.9029 to -0.4279 (-0.9029 + 0.475), and cube_r7's third box spans
        // 0.4279 to 0.9029. Editing one half means editing its partner the same way.
        spear.method_32117("cube_r1", class_5606.method_32108().method_32101(51, 1).method_32096().method_32098(-0.9029F, -0.125F, -2.6053F, 0.475F, 0.25F, 1.175F, new class_5605(-0.025F))
                .method_32106(false).method_32101(52, 2).method_32096().method_32098(-0.9029F, -0.125F, -3.0553F, 0.175F, 0.25F, 0.575F, new class_5605(-0.025F))
                .method_32106(false).method_32101(48, 1).method_32098(1.4088F, -0.125F, 1.2691F, 0.25F, 0.25F, 0.55F, new class_5605(-0.025F))
                , class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, -0.2618F, 1.5708F));

        // Partner of cube_r16, with 0.9599 against -0.9599. Its first box runs from -1.6772 to
        // -0.5522 (-1.6772 + 1.125), and cube_r16's first box runs from 0.5522 to 1.6772.
        spear.method_32117("cube_r2", class_5606.method_32108().method_32101(50, 4).method_32096().method_32098(-1.6772F, -0.125F, 0.1237F, 1.125F, 0.25F, 0.4F, new class_5605(-0.025F))
                .method_32106(false).method_32101(52, 4).method_32096().method_32098(-1.6719F, -0.125F, 0.4562F, 1.0F, 0.25F, 0.1F, new class_5605(0.0F))
                .method_32106(false), class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, 0.9599F, 1.5708F));

        // Partner of cube_r15, with 0.7418 against -0.7418. Each box here sits between a
        // method_32096 call and the following method_32106(false), while cube_r15 builds the same
        // boxes without that setting.
        spear.method_32117("cube_r3", class_5606.method_32108().method_32101(49, 2).method_32096().method_32098(-1.4048F, -0.125F, 0.3604F, 0.15F, 0.25F, 0.175F, new class_5605(-0.025F))
                .method_32106(false).method_32101(48, 1).method_32096().method_32098(-1.5048F, -0.125F, -0.0896F, 0.15F, 0.25F, 0.6F, new class_5605(-0.025F))
                .method_32106(false).method_32101(49, 2).method_32096().method_32098(-2.1048F, -0.125F, 0.3604F, 0.125F, 0.25F, 0.5F, new class_5605(-0.025F))
                .method_32106(false).method_32101(49, 2).method_32096().method_32098(-1.4048F, -0.125F, -0.1146F, 0.1F, 0.25F, 0.175F, new class_5605(-0.025F))
                .method_32106(false), class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, 0.7418F, 1.5708F));

        // Partner of cube_r17, with 1.0908 against -1.0908. The box spans -1.4795 to -0.3545 here
        // and 0.3545 to 1.4795 there.
        spear.method_32117("cube_r4", class_5606.method_32108().method_32101(50, 4).method_32096().method_32098(-1.4795F, -0.125F, -0.8951F, 1.125F, 0.25F, 0.4F, new class_5605(-0.025F))
                .method_32106(false), class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, 1.0908F, 1.5708F));

        // Partner of cube_r14, with 1.5708 against -1.5708. The boxes here start at x 0.5909, and
        // cube_r14's matching boxes end at -0.5909; for example, -1.2659 + 0.675 = -0.5909.
        spear.method_32117("cube_r5", class_5606.method_32108().method_32101(50, 4).method_32096().method_32098(0.5909F, -0.125F, -0.9167F, 0.45F, 0.25F, 0.1F, new class_5605(-0.025F))
                .method_32106(false).method_32101(50, 4).method_32096().method_32098(0.5909F, -0.125F, -1.0167F, 0.675F, 0.25F, 0.15F, new class_5605(-0.025F))
                .method_32106(false).method_32101(50, 4).method_32096().method_32098(0.5909F, -0.125F, -1.0167F, 0.675F, 0.25F, 0.15F, new class_5605(-0.025F))
                .method_32106(false).method_32101(50, 4).method_32096().method_32098(0.5909F, -0.125F, -0.8667F, 0.275F, 0.25F, 0.1F, new class_5605(-0.025F))
                .method_32106(false).method_32101(51, 4).method_32098(0.5025F, -0.125F, 0.9515F, 1.025F, 0.25F, 0.075F, new class_5605(0.0F))
                .method_32101(52, 2).method_32096().method_32098(2.6324F, -0.125F, -0.1F, 0.325F, 0.25F, 0.2F, new class_5605(-0.025F))
                .method_32106(false), class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, 1.5708F, 1.5708F));

        // Partner of cube_r13, with 1.5272 against -1.5272. The wider box spans -0.1654 to 0.6346
        // here and -0.6346 to 0.1654 in cube_r13.
        spear.method_32117("cube_r6", class_5606.method_32108().method_32101(50, 4).method_32096().method_32098(-0.1654F, -0.125F, -1.0717F, 0.8F, 0.25F, 0.35F, new class_5605(-0.025F))
                .method_32106(false).method_32101(50, 4).method_32096().method_32098(-0.2154F, -0.125F, -0.7967F, 0.5F, 0.25F, 0.15F, new class_5605(-0.025F))
                .method_32106(false), class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, 1.5272F, 1.5708F));

        // Here only the first box falls between method_32096 and method_32106(false). The next two
        // boxes follow that call and are built without the setting, which makes them the reverse
        // of their counterparts in cube_r1.
        spear.method_32117("cube_r7", class_5606.method_32108().method_32101(48, 1).method_32096().method_32098(-1.6588F, -0.125F, 1.2691F, 0.25F, 0.25F, 0.55F, new class_5605(-0.025F))
                .method_32106(false).method_32101(52, 2).method_32098(0.7279F, -0.125F, -3.0553F, 0.175F, 0.25F, 0.575F, new class_5605(-0.025F))
                .method_32101(51, 1).method_32098(0.4279F, -0.125F, -2.6053F, 0.475F, 0.25F, 1.175F, new class_5605(-0.025F))
                , class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, 0.2618F, 1.5708F));

        // Partner of cube_r18, with -0.9163 against 0.9163. The box spans -0.3245 to 1.0505
        // (-0.3245 + 1.375) here and -1.0505 to 0.3245 there.
        spear.method_32117("cube_r8", class_5606.method_32108().method_32101(50, 2).method_32096().method_32098(-0.3245F, -0.125F, 1.4081F, 1.375F, 0.25F, 0.625F, new class_5605(-0.025F))
                .method_32106(false), class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, -0.9163F, 1.5708F));

        // Partner of cube_r19, with -0.7854 against 0.7854. The wide box spans 0.7922 to 2.3922
        // (0.7922 + 1.6) here and -2.3922 to -0.7922 in cube_r19.
        spear.method_32117("cube_r9", class_5606.method_32108().method_32101(49, 10).method_32096().method_32098(0.7922F, -0.125F, 1.6449F, 1.6F, 0.25F, 0.75F, new class_5605(-0.025F))
                .method_32106(false).method_32101(49, 10).method_32096().method_32098(0.7922F, -0.125F, 1.6449F, 1.0F, 0.25F, 0.25F, new class_5605(0.0001F))
                .method_32106(false).method_32101(51, 3).method_32098(1.5499F, -0.125F, 0.738F, 0.85F, 0.25F, 0.1F, new class_5605(0.0F))
                , class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, -0.7854F, 1.5708F));

        // Partner of cube_r20, with -0.6109 against 0.6109. The three boxes share one position and
        // size and differ only in their class_5605 values of 0.0, 0.0 and 0.0001.
        spear.method_32117("cube_r10", class_5606.method_32108().method_32101(49, 10).method_32096().method_32098(0.443F, -0.125F, 2.3724F, 1.0F, 0.25F, 0.25F, new class_5605(0.0F))
                .method_32106(false).method_32101(49, 10).method_32096().method_32098(0.443F, -0.125F, 2.3724F, 1.0F, 0.25F, 0.25F, new class_5605(0.0F))
                .method_32106(false).method_32101(49, 10).method_32096().method_32098(0.443F, -0.125F, 2.3724F, 1.0F, 0.25F, 0.25F, new class_5605(0.0001F))
                .method_32106(false).method_32101(52, 5).method_32096().method_32098(-0.1619F, -0.125F, 1.3661F, 0.275F, 0.25F, 0.075F, new class_5605(0.0F))
                .method_32106(false).method_32101(52, 5).method_32098(1.0405F, -0.125F, 0.5241F, 0.275F, 0.25F, 0.075F, new class_5605(0.0F))
                , class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, -0.6109F, 1.5708F));

        // Partner of cube_r12, with -1.1781 against 1.1781. The single box spans 2.4275 to 3.4275
        // here and -3.4275 to -2.4275 there.
        spear.method_32117("cube_r11", class_5606.method_32108().method_32101(49, 10).method_32096().method_32098(2.4275F, -0.125F, 1.2735F, 1.0F, 0.25F, 0.25F, new class_5605(0.0F))
                .method_32106(false), class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, -1.1781F, 1.5708F));

        // Unlike cube_r11, this piece has no method_32096 call, so its one box is built without
        // that setting.
        spear.method_32117("cube_r12", class_5606.method_32108().method_32101(49, 10).method_32098(-3.4275F, -0.125F, 1.2735F, 1.0F, 0.25F, 0.25F, new class_5605(0.0F))
                , class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, 1.1781F, 1.5708F));

        // Mirror of cube_r6, with the same sizes and negated x ranges, built without the
        // method_32096 setting.
        spear.method_32117("cube_r13", class_5606.method_32108().method_32101(50, 4).method_32098(-0.2846F, -0.125F, -0.7967F, 0.5F, 0.25F, 0.15F, new class_5605(-0.025F))
                .method_32101(50, 4).method_32098(-0.6346F, -0.125F, -1.0717F, 0.8F, 0.25F, 0.35F, new class_5605(-0.025F))
                , class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, -1.5272F, 1.5708F));

        // The piece with the most boxes, mirroring cube_r5 at -1.5708. Only the last box is
        // wrapped by method_32096 and method_32106(false); the fourteen before it are built
        // without that setting.
        spear.method_32117("cube_r14", class_5606.method_32108().method_32101(50, 4).method_32098(-0.8659F, -0.125F, -0.8667F, 0.275F, 0.25F, 0.1F, new class_5605(-0.025F))
                .method_32101(50, 4).method_32098(-1.0409F, -0.125F, -0.9167F, 0.45F, 0.25F, 0.1F, new class_5605(-0.025F))
                .method_32101(50, 4).method_32098(-1.2659F, -0.125F, -1.0167F, 0.675F, 0.25F, 0.15F, new class_5605(-0.025F))
                .method_32101(50, 4).method_32098(-1.2659F, -0.125F, -1.0167F, 0.675F, 0.25F, 0.15F, new class_5605(-0.025F))
                .method_32101(51, 1).method_32098(-1.2824F, -0.125F, -0.45F, 0.15F, 0.25F, 0.9F, new class_5605(-0.025F))
                .method_32101(51, 1).method_32098(-1.1824F, -0.125F, -0.4F, 0.25F, 0.25F, 0.8F, new class_5605(-0.025F))
                .method_32101(51, 1).method_32098(-0.9824F, -0.125F, -0.325F, 0.325F, 0.25F, 0.65F, new class_5605(-0.025F))
                .method_32101(52, 2).method_32098(-0.7074F, -0.125F, -0.25F, 0.325F, 0.25F, 0.5F, new class_5605(-0.025F))
                .method_32101(51, 1).method_32098(-1.8074F, -0.125F, -0.5F, 0.575F, 0.25F, 1.0F, new class_5605(-0.025F))
                .method_32101(51, 1).method_32098(-1.6574F, -0.125F, -0.55F, 0.275F, 0.25F, 1.1F, new class_5605(-0.025F))
                .method_32101(51, 1).method_32098(-1.8074F, -0.125F, -0.5F, 0.575F, 0.25F, 1.0F, new class_5605(-0.025F))
                .method_32101(52, 2).method_32098(-0.4574F, -0.125F, -0.2F, 0.575F, 0.25F, 0.4F, new class_5605(-0.025F))
                .method_32101(52, 2).method_32098(0.0426F, -0.125F, -0.25F, 0.275F, 0.25F, 0.5F, new class_5605(-0.025F))
                .method_32101(50, 2).method_32098(0.2676F, -0.125F, -0.3F, 0.5F, 0.25F, 0.6F, new class_5605(-0.025F))
                .method_32101(51, 4).method_32096().method_32098(-1.5275F, -0.125F, 0.9515F, 1.025F, 0.25F, 0.075F, new class_5605(0.0F))
                .method_32106(false), class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, -1.5708F, 1.5708F));

        // Mirror of cube_r3. The first box here spans 1.3048 to 1.4048, and cube_r3's matching box
        // spans -1.4048 to -1.3048.
        spear.method_32117("cube_r15", class_5606.method_32108().method_32101(49, 2).method_32098(1.3048F, -0.125F, -0.1146F, 0.1F, 0.25F, 0.175F, new class_5605(-0.025F))
                .method_32101(49, 2).method_32098(1.2548F, -0.125F, 0.3604F, 0.15F, 0.25F, 0.175F, new class_5605(-0.025F))
                .method_32101(48, 1).method_32098(1.3548F, -0.125F, -0.0896F, 0.15F, 0.25F, 0.6F, new class_5605(-0.025F))
                .method_32101(49, 2).method_32098(1.9798F, -0.125F, 0.3604F, 0.125F, 0.25F, 0.5F, new class_5605(-0.025F))
                , class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, -0.7418F, 1.5708F));

        // Mirror of cube_r2. The second box spans 0.6719 to 1.6719 here and -1.6719 to -0.6719
        // there.
        spear.method_32117("cube_r16", class_5606.method_32108().method_32101(50, 4).method_32098(0.5522F, -0.125F, 0.1237F, 1.125F, 0.25F, 0.4F, new class_5605(-0.025F))
                .method_32101(52, 4).method_32098(0.6719F, -0.125F, 0.4562F, 1.0F, 0.25F, 0.1F, new class_5605(0.0F))
                , class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, -0.9599F, 1.5708F));

        // Mirror of cube_r4, with the single box reflected about x = 0.
        spear.method_32117("cube_r17", class_5606.method_32108().method_32101(50, 4).method_32098(0.3545F, -0.125F, -0.8951F, 1.125F, 0.25F, 0.4F, new class_5605(-0.025F))
                , class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, -1.0908F, 1.5708F));

        // Mirror of cube_r8, built without the method_32096 setting that cube_r8 uses.
        spear.method_32117("cube_r18", class_5606.method_32108().method_32101(50, 2).method_32098(-1.0505F, -0.125F, 1.4081F, 1.375F, 0.25F, 0.625F, new class_5605(-0.025F))
                , class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, 0.9163F, 1.5708F));

        // Mirrors cube_r9. It also holds one small 0.053 by 0.053 box at x 2.2644 that has no
        // reflected copy in cube_r9.
        spear.method_32117("cube_r19", class_5606.method_32108().method_32101(49, 10).method_32098(-2.3922F, -0.125F, 1.6449F, 1.6F, 0.25F, 0.75F, new class_5605(-0.025F))
                .method_32101(49, 10).method_32098(-1.7922F, -0.125F, 1.6449F, 1.0F, 0.25F, 0.25F, new class_5605(0.0001F))
                .method_32101(49, 1).method_32098(2.2644F, -0.125F, -2.3174F, 0.053F, 0.25F, 0.053F, new class_5605(0.0F))
                .method_32101(51, 3).method_32096().method_32098(-2.3999F, -0.125F, 0.738F, 0.85F, 0.25F, 0.1F, new class_5605(0.0F))
                .method_32106(false), class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, 0.7854F, 1.5708F));

        // Mirror of cube_r10. It holds two stacked copies of the 1.0 by 0.25 box rather than
        // three.
        spear.method_32117("cube_r20", class_5606.method_32108().method_32101(49, 10).method_32098(-1.443F, -0.125F, 2.3724F, 1.0F, 0.25F, 0.25F, new class_5605(0.0F))
                .method_32101(49, 10).method_32098(-1.443F, -0.125F, 2.3724F, 1.0F, 0.25F, 0.25F, new class_5605(0.0001F))
                .method_32101(52, 5).method_32096().method_32098(-1.3155F, -0.125F, 0.5241F, 0.275F, 0.25F, 0.075F, new class_5605(0.0F))
                .method_32106(false).method_32101(52, 5).method_32098(-0.1131F, -0.125F, 1.3661F, 0.275F, 0.25F, 0.075F, new class_5605(0.0F))
                , class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, 0.6109F, 1.5708F));

        // From here on, many pieces use ±3.1416 as the fourth transform value and -1.5708 as the
        // last. This one pairs with cube_r35, which uses 3.1416 and -1.1781 against -3.1416 and
        // 1.1781 here.
        spear.method_32117("cube_r21", class_5606.method_32108().method_32101(52, 5).method_32096().method_32098(1.1095F, -0.125F, 0.0321F, 0.5F, 0.25F, 0.075F, new class_5605(0.0F))
                .method_32106(false).method_32101(52, 5).method_32096().method_32098(1.1095F, -0.125F, 0.0321F, 0.5F, 0.25F, 0.075F, new class_5605(0.0F))
                .method_32106(false), class_5603.method_32091(0.0F, -0.0068F, -0.2597F, -3.1416F, 1.1781F, -1.5708F));

        // Partner of cube_r36. The first box spans 0.489 to 1.114 (0.489 + 0.625) here and -1.114
        // to -0.489 there.
        spear.method_32117("cube_r22", class_5606.method_32108().method_32101(52, 5).method_32096().method_32098(0.489F, -0.125F, -0.1136F, 0.625F, 0.25F, 0.075F, new class_5605(0.0F))
                .method_32106(false).method_32101(52, 4).method_32096().method_32098(-2.0249F, -0.125F, -1.7241F, 0.85F, 0.25F, 0.1F, new class_5605(0.0F))
                .method_32106(false), class_5603.method_32091(0.0F, -0.0068F, -0.2597F, -3.1416F, 1.309F, -1.5708F));

        // Partner of cube_r37, with -3.1416 and 1.5272 here against 3.1416 and -1.5272 there.
        spear.method_32117("cube_r23", class_5606.method_32108().method_32101(52, 5).method_32096().method_32098(0.0441F, -0.125F, -0.2185F, 0.425F, 0.25F, 0.075F, new class_5605(0.0F))
                .method_32106(false), class_5603.method_32091(0.0F, -0.0068F, -0.2597F, -3.1416F, 1.5272F, -1.5708F));

        // Partner of cube_r38. The box spans -0.7131 to 0.0119 (-0.7131 + 0.725) here and -0.0119
        // to 0.7131 there.
        spear.method_32117("cube_r24", class_5606.method_32108().method_32101(52, 5).method_32096().method_32098(-0.7131F, -0.125F, -0.2247F, 0.725F, 0.25F, 0.075F, new class_5605(0.0F))
                .method_32106(false), class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, 1.3963F, 1.5708F));

        // Partner of cube_r39, with 1.0472 against -1.0472.
        spear.method_32117("cube_r25", class_5606.method_32108().method_32101(52, 5).method_32096().method_32098(-1.1962F, -0.125F, 0.0282F, 0.475F, 0.25F, 0.075F, new class_5605(0.0F))
                .method_32106(false), class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, 1.0472F, 1.5708F));

        // Partner of cube_r40, with -1.2654 against 1.2654.
        spear.method_32117("cube_r26", class_5606.method_32108().method_32101(52, 5).method_32096().method_32098(0.4738F, -0.125F, 1.1669F, 0.275F, 0.25F, 0.075F, new class_5605(0.0F))
                .method_32106(false), class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, -1.2654F, 1.5708F));

        // Partner of cube_r41. Both use 3.1416 and -1.1345 here against -3.1416 and 1.1345 there.
        spear.method_32117("cube_r27", class_5606.method_32108().method_32101(52, 5).method_32096().method_32098(0.3633F, -0.125F, 0.5205F, 0.825F, 0.25F, 0.075F, new class_5605(0.0F))
                .method_32106(false).method_32101(51, 4).method_32096().method_32098(0.4822F, -0.125F, 0.8785F, 0.65F, 0.25F, 0.075F, new class_5605(0.0F))
                .method_32106(false), class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 3.1416F, -1.1345F, -1.5708F));

        // Partner of cube_r42, with -1.4835 against 1.4835.
        spear.method_32117("cube_r28", class_5606.method_32108().method_32101(52, 5).method_32096().method_32098(-0.5706F, -0.125F, 0.6324F, 0.625F, 0.25F, 0.075F, new class_5605(0.0F))
                .method_32106(false), class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, -1.4835F, 1.5708F));

        // Partner of cube_r43. The box spans -1.7218 to -0.6718 (-1.7218 + 1.05) here and 0.6718
        // to 1.7218 there.
        spear.method_32117("cube_r29", class_5606.method_32108().method_32101(52, 5).method_32096().method_32098(-1.7218F, -0.125F, 0.5238F, 1.05F, 0.25F, 0.075F, new class_5605(0.0F))
                .method_32106(false), class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, -1.309F, 1.5708F));

        // Partner of cube_r44, with the fourth and fifth transform values both negated.
        spear.method_32117("cube_r30", class_5606.method_32108().method_32101(51, 4).method_32096().method_32098(-0.9131F, -0.125F, 0.9964F, 1.1F, 0.25F, 0.075F, new class_5605(0.0F))
                .method_32106(false), class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 3.1416F, -1.4835F, -1.5708F));

        // Partner of cube_r45, with -0.6981 against 0.6981.
        spear.method_32117("cube_r31", class_5606.method_32108().method_32101(51, 4).method_32096().method_32098(1.3551F, -0.125F, 0.327F, 0.65F, 0.25F, 0.075F, new class_5605(0.0F))
                .method_32106(false), class_5603.method_32091(0.0F, -0.0068F, -0.2597F, -3.1416F, -0.6981F, -1.5708F));

        // Partner of cube_r46, with 0.9599 against -0.9599.
        spear.method_32117("cube_r32", class_5606.method_32108().method_32101(51, 3).method_32096().method_32098(-0.5743F, -0.125F, -2.0325F, 0.8F, 0.25F, 0.075F, new class_5605(0.0F))
                .method_32106(false), class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 3.1416F, 0.9599F, -1.5708F));

        // Partner of cube_r34. The box spans 1.2536 to 3.0786 (1.2536 + 1.825) here and -3.0786 to
        // -1.2536 there.
        spear.method_32117("cube_r33", class_5606.method_32108().method_32101(49, 5).method_32096().method_32098(1.2536F, -0.125F, 0.935F, 1.825F, 0.25F, 0.075F, new class_5605(0.0F))
                .method_32106(false), class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 3.1416F, 1.2654F, -1.5708F));

        // The second half of the cube_r33 pair, built without the method_32096 setting.
        spear.method_32117("cube_r34", class_5606.method_32108().method_32101(49, 5).method_32098(-3.0786F, -0.125F, 0.935F, 1.825F, 0.25F, 0.075F, new class_5605(0.0F))
                , class_5603.method_32091(0.0F, -0.0068F, -0.2597F, -3.1416F, -1.2654F, -1.5708F));

        // The second half of the cube_r21 pair, with the same two identical boxes reflected to
        // start at x -1.6095.
        spear.method_32117("cube_r35", class_5606.method_32108().method_32101(52, 5).method_32098(-1.6095F, -0.125F, 0.0321F, 0.5F, 0.25F, 0.075F, new class_5605(0.0F))
                .method_32101(52, 5).method_32098(-1.6095F, -0.125F, 0.0321F, 0.5F, 0.25F, 0.075F, new class_5605(0.0F))
                , class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 3.1416F, -1.1781F, -1.5708F));

        spear.method_32117("cube_r36", class_5606.method_32108().method_32101(52, 5).method_32098(-1.114F, -0.125F, -0.1136F, 0.625F, 0.25F, 0.075F, new class_5605(0.0F))
                .method_32101(52, 4).method_32098(1.1749F, -0.125F, -1.7241F, 0.85F, 0.25F, 0.1F, new class_5605(0.0F))
                , class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 3.1416F, -1.309F, -1.5708F));

        spear.method_32117("cube_r37", class_5606.method_32108().method_32101(52, 5).method_32098(-0.4691F, -0.125F, -0.2185F, 0.425F, 0.25F, 0.075F, new class_5605(0.0F))
                , class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 3.1416F, -1.5272F, -1.5708F));

        spear.method_32117("cube_r38", class_5606.method_32108().method_32101(52, 5).method_32098(-0.0119F, -0.125F, -0.2247F, 0.725F, 0.25F, 0.075F, new class_5605(0.0F))
                , class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, -1.3963F, 1.5708F));

        spear.method_32117("cube_r39", class_5606.method_32108().method_32101(52, 5).method_32098(0.7212F, -0.125F, 0.0282F, 0.475F, 0.25F, 0.075F, new class_5605(0.0F))
                , class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, -1.0472F, 1.5708F));

        spear.method_32117("cube_r40", class_5606.method_32108().method_32101(52, 5).method_32098(-0.7488F, -0.125F, 1.1669F, 0.275F, 0.25F, 0.075F, new class_5605(0.0F))
                , class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, 1.2654F, 1.5708F));

        spear.method_32117("cube_r41", class_5606.method_32108().method_32101(51, 4).method_32098(-1.1883F, -0.125F, 0.5205F, 0.825F, 0.25F, 0.075F, new class_5605(0.0F))
                .method_32101(51, 4).method_32098(-1.1322F, -0.125F, 0.8785F, 0.65F, 0.25F, 0.075F, new class_5605(0.0F))
                , class_5603.method_32091(0.0F, -0.0068F, -0.2597F, -3.1416F, 1.1345F, -1.5708F));

        spear.method_32117("cube_r42", class_5606.method_32108().method_32101(52, 5).method_32098(-0.0544F, -0.125F, 0.6324F, 0.625F, 0.25F, 0.075F, new class_5605(0.0F))
                , class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, 1.4835F, 1.5708F));

        spear.method_32117("cube_r43", class_5606.method_32108().method_32101(52, 5).method_32098(0.6718F, -0.125F, 0.5238F, 1.05F, 0.25F, 0.075F, new class_5605(0.0F))
                , class_5603.method_32091(0.0F, -0.0068F, -0.2597F, 0.0F, 1.309F, 1.5708F));

        spear.method_32117("cube_r44", class_5606.method_32108().method_32101(51, 4).method_32098(-0.1869F, -0.125F, 0.9964F, 1.1F, 0.25F, 0.075F, new class_5605(0.0F))
                , class_5603.method_32091(0.0F, -0.0068F, -0.2597F, -3.1416F, 1.4835F, -1.5708F));

        spear.method_32117("cube_r45", class_5606.method_32108().method_32101(51, 4).method_32098(-2.0051F, -0.125F, 0.327F, 0.65F, 0.25F, 0.075F, new class_5605(0.0F))
                , class_5603.method_32091(0.0F, -0.0068F, -0.2597F, -3.1416F, 0.6981F, -1.5708F));

        spear.method_32117("cube_r46", class_5606.method_32108().method_32101(51, 3).method_32098(-0.2257F, -0.125F, -2.0325F, 0.8F, 0.25F, 0.075F, new class_5605(0.0F))
                , class_5603.method_32091(0.0F, -0.0068F, -0.2597F, -3.1416F, -0.9599F, -1.5708F));
        // Every texture offset must stay inside this 64 by 16 sheet. For example, the chain's
        // 2×3×9 box unwraps to 2 × (2 + 9) = 22 by 9 + 3 = 12 texels in the standard box layout,
        // so from (17, 2) it reaches (39, 14).
        return class_5607.method_32110(modelData,64 , 16);

    }

    /**
     * Of its arguments, only netHeadYaw and headPitch are read. The result fully replaces the
     * spear's previous angles, so nothing carries over from earlier calls.
     */
    @Override
    public void method_2819(ChainThrowEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Called with zeros on every call, so the spear's state set through method_2851 never
        // depends on an earlier frame.
        this.spear.method_2851(0.0F, 0.0F, 0.0F);
        // degrees to radians
        this.spear.field_3675 = netHeadYaw * 0.017453292F;
        // For example, a headPitch of -45 becomes -45 × 0.017453292 ≈ -0.7854.
        this.spear.field_3654 = headPitch * 0.017453292F;
        // Forced to zero so that no value left from earlier code stays on the spear.
        this.spear.field_3674 = 0.0F;
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertexConsumer, int light, int overlay, float red, float green, float blue, float alpha) {
        spear.method_22699(matrices, vertexConsumer, light, overlay, red, green, blue, alpha);
    }

    /**
     * Gives callers the chain part built from the "chain" entry, so they can pose and draw it on
     * their own.
     */
    public class_630 getChain() {
        return chain;
    }
}
