// Stand-in for plasmid's SidebarWidget: a sidebar title and lines kept for its players; nothing is sent.
package xyz.nucleoid.plasmid.game.common.widget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class SidebarWidget {
    private class_2561 title;
    private List<class_2561> lines = new ArrayList<>();
    private final List<class_3222> players = new ArrayList<>();

    public SidebarWidget(class_2561 title) {
        this.title = title;
    }

    public class_2561 getTitle() {
        return this.title;
    }

    public void setTitle(class_2561 title) {
        this.title = title;
    }

    public void set(Consumer<LineBuilder> writer) {
        LineBuilder builder = new LineBuilder();
        writer.accept(builder);
        this.lines = builder.lines;
    }

    public List<class_2561> getLines() {
        return Collections.unmodifiableList(this.lines);
    }

    public void addPlayer(class_3222 player) {
        if (!this.players.contains(player))
            this.players.add(player);
    }

    public void removePlayer(class_3222 player) {
        this.players.remove(player);
    }

    public List<class_3222> getPlayers() {
        return Collections.unmodifiableList(this.players);
    }

    public static final class LineBuilder {
        private final List<class_2561> lines = new ArrayList<>();

        public LineBuilder add(class_2561 line) {
            this.lines.add(line);
            return this;
        }
    }
}
