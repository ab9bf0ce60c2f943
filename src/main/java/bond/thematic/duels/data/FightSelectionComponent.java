/*
 * Holds one player's fight vote as an index plus a voted flag, in a player component that
 * PlayerComponents registers under FIGHT_SELECTION. setSelectedFight and resetVote always change
 * both fields together, and resetAllPlayerVotes clears every player it is given through that key.
 */
package bond.thematic.duels.data;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

public class FightSelectionComponent implements AutoSyncedComponent {
    private final class_1657 player;

    /**
     * -1 marks no selection; it is the starting value and the value resetVote writes back.
     */
    private int selectedFightIndex = -1;
    private boolean hasVoted = false;

    public FightSelectionComponent(class_1657 player) {
        this.player = player;
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        this.selectedFightIndex = tag.method_10550("selectedFightIndex");
        this.hasVoted = tag.method_10577("hasVoted");
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        tag.method_10569("selectedFightIndex", this.selectedFightIndex);
        tag.method_10556("hasVoted", this.hasVoted);
    }

    // Set the player's selected fight
    public void setSelectedFight(int fightIndex) {
        this.selectedFightIndex = fightIndex;
        // Choosing marks the vote for any index passed in, including -1.
        this.hasVoted = true;
    }

    // Get the player's selected fight index
    public int getSelectedFightIndex() {
        return this.selectedFightIndex;
    }

    // Check if player has voted
    public boolean hasVoted() {
        return this.hasVoted;
    }

    // Reset voting state
    public void resetVote() {
        this.selectedFightIndex = -1;
        this.hasVoted = false;
    }

    // Static method to reset all players' votes
    public static void resetAllPlayerVotes(Iterable<class_3222> players) {
        for (class_3222 player : players) {
            PlayerComponents.FIGHT_SELECTION.get(player).resetVote();
        }
    }
}
