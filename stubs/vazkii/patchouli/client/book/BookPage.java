// Stand-in for Patchouli's BookPage: one page of a book entry; nothing is drawn.
package vazkii.patchouli.client.book;

public abstract class BookPage {
    public String type;
    public int pageNum;

    public boolean isPageUnlocked() {
        return true;
    }
}
