// Stand-in for Minecraft's OpenScreenS2CPacket (class_3944): tells the client which handled screen to open.
package net.minecraft;

public record class_3944(int syncId, class_3917<?> type, class_2561 title) implements class_2596<class_2602> {
    @Override
    public void method_11052(class_2540 buf) {
        buf.method_10804(syncId);
        // Writes the type's identifier; Minecraft writes its numeric registry id.
        buf.method_10812(class_7923.field_41187.method_10221(type));
        buf.method_10805(title);
    }
}
