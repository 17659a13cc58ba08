// Stand-in for the Bukkit server API: the meta of a book, with its title, author and pages.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BookMeta extends ItemMeta {

    private String title;
    private String author;
    private List<String> pages = new ArrayList<>();

    public void setTitle(String title) {
        // Kept at any length here; Bukkit's setTitle refuses a title over its limit and returns
        // false.
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setPages(String... pages) {
        this.pages = new ArrayList<>(List.of(pages));
    }

    @Override
    public BookMeta clone() {
        BookMeta copy = (BookMeta) super.clone();
        copy.pages = new ArrayList<>(pages);
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other) && other instanceof BookMeta b && Objects.equals(b.title, title)
                && Objects.equals(b.author, author) && b.pages.equals(pages);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), title, author, pages);
    }
}
