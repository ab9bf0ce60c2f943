// Stand-in for Patchouli's BookPage: one page of a book entry; nothing is drawn.
package vazkii.patchouli.client.book;

import net.minecraft.class_332;

public abstract class BookPage {
    public String type;
    public int pageNum;

    public boolean isPageUnlocked() {
        return true;
    }

    public void render(class_332 graphics, int mouseX, int mouseY, float pticks) {
    }
}
