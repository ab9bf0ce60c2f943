// Stand-in for plasmid's GlobalWidgets: the widgets shown to every player of a game.
package xyz.nucleoid.plasmid.game.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import xyz.nucleoid.plasmid.game.GameActivity;
import xyz.nucleoid.plasmid.game.common.widget.SidebarWidget;
import xyz.nucleoid.plasmid.game.event.GameActivityEvents;
import xyz.nucleoid.plasmid.game.event.GamePlayerEvents;

public final class GlobalWidgets {
    private final List<SidebarWidget> widgets = new ArrayList<>();

    public static GlobalWidgets addTo(GameActivity activity) {
        GlobalWidgets widgets = new GlobalWidgets();
        activity.listen(GameActivityEvents.ENABLE, () -> activity.getGameSpace().getPlayers().forEach(widgets::addPlayer));
        activity.listen(GamePlayerEvents.ADD, widgets::addPlayer);
        activity.listen(GamePlayerEvents.REMOVE, widgets::removePlayer);
        return widgets;
    }

    public SidebarWidget addSidebar(class_2561 title) {
        SidebarWidget widget = new SidebarWidget(title);
        this.widgets.add(widget);
        return widget;
    }

    public void addPlayer(class_3222 player) {
        for (SidebarWidget widget : this.widgets) {
            widget.addPlayer(player);
        }
    }

    public void removePlayer(class_3222 player) {
        for (SidebarWidget widget : this.widgets) {
            widget.removePlayer(player);
        }
    }

    public List<SidebarWidget> getWidgets() {
        return Collections.unmodifiableList(this.widgets);
    }
}
