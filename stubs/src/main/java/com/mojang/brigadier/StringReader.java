/* Stand-in for brigadier's string reader: a cursor over the typed command. */
package com.mojang.brigadier;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public String getString() {
        return this.string;
    }

    public int getCursor() {
        return this.cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean canRead() {
        return this.cursor < this.string.length();
    }

    public char peek() {
        return this.string.charAt(this.cursor);
    }

    public void skip() {
        this.cursor++;
    }

    public String getRemaining() {
        return this.string.substring(this.cursor);
    }

    /** Reads up to the next space. */
    public String readUnquotedString() {
        int start = this.cursor;
        while (this.canRead() && this.peek() != ' ') {
            this.cursor++;
        }
        return this.string.substring(start, this.cursor);
    }

    /**
     * Unlike brigadier, an unclosed quote reads to the end instead of throwing, and escapes and
     * single quotes are not handled.
     */
    public String readString() {
        if (this.canRead() && this.peek() == '"') {
            int end = this.string.indexOf('"', this.cursor + 1);
            if (end < 0) {
                end = this.string.length();
            }
            String result = this.string.substring(this.cursor + 1, end);
            this.cursor = Math.min(end + 1, this.string.length());
            return result;
        }
        return this.readUnquotedString();
    }
}
