// Stand-in for GeckoLib's DataTickets: the data keys the project reads and writes.
package software.bernie.geckolib.constant;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2586;
import net.minecraft.class_811;
import software.bernie.geckolib.core.object.DataTicket;
import software.bernie.geckolib.network.SerializableDataTicket;

public final class DataTickets {
    public static final DataTicket<Double> TICK = new DataTicket<>("tick", Double.class);
    public static final DataTicket<class_1297> ENTITY = new DataTicket<>("entity", class_1297.class);
    public static final DataTicket<class_1799> ITEMSTACK = new DataTicket<>("itemstack", class_1799.class);
    public static final DataTicket<class_2586> BLOCK_ENTITY = new DataTicket<>("block_entity", class_2586.class);
    public static final DataTicket<class_811> ITEM_RENDER_PERSPECTIVE = new DataTicket<>("item_render_perspective", class_811.class);
    public static final SerializableDataTicket<Integer> ANIM_STATE = new SerializableDataTicket<>("anim_state", Integer.class);
    public static final SerializableDataTicket<Boolean> ACTIVE = new SerializableDataTicket<>("active", Boolean.class);

    private DataTickets() {
    }
}
