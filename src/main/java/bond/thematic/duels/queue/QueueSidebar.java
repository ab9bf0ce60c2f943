package bond.thematic.duels.queue;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2561;

import xyz.nucleoid.plasmid.game.common.GlobalWidgets;
import xyz.nucleoid.plasmid.game.common.widget.SidebarWidget;

/**
 * Simple queue display for the lobby sidebar
 */
public class QueueSidebar {

    /**
     * Null until initializeGlobal supplies one; update does nothing before then.
     */
    private SidebarWidget widget;

    
    // Static instance for easy access
    private static QueueSidebar instance;
    
    /**
     * Each construction replaces the shared instance, so only the newest one receives forceUpdate
     * calls.
     */
    public QueueSidebar() {
        instance = this;
    }
    
    public static QueueSidebar getInstance() {
        return instance;
    }
    
    /**
     * Initialize the queue sidebar widget
     */
    public static void initializeGlobal(GlobalWidgets globalWidgets) {
        // Reuses the instance made at server start, or makes one if none exists yet.
        if (instance == null) {
            instance = new QueueSidebar();
        }

        String title = "QUICKPLAY QUEUES";
        SidebarWidget widget = globalWidgets.addSidebar(class_2561.method_43470(title)
                .method_27695(class_124.field_1076, class_124.field_1067));

        instance.initialize(widget);
    }

    
    public void initialize(SidebarWidget widget) {
        this.widget = widget;
        update();
    }
    
    /**
     * Update the sidebar display; the title is left unchanged
     */
    public void update() {
        if (widget == null) return;
        
        // Lines are rebuilt from QueueManager on every update rather than kept, so the shown
        // counts follow the queues.
        widget.set(content -> {
            List<class_2561> queueInfo = QueueManager.getQueueDisplayInfo();
            for (class_2561 line : queueInfo) {
                content.add(line);
            }
        });
    }
    
    /**
     * Whether the sidebar is active
     */
    public boolean hasActivity() {
        return true; // Always active
    }
    
    /**
     * Static method to trigger immediate update
     */
    public static void forceUpdate() {
        // Queue changes can arrive before any sidebar exists; then nothing happens.
        if (instance != null) {
            instance.update();
        }
    }
}
