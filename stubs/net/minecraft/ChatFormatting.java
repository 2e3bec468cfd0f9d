// Stand-in for Minecraft's ChatFormatting: a colour as the terminal shows it, an ANSI escape.
package net.minecraft;

public enum ChatFormatting {
    RED("\u001b[31m"),
    RESET("\u001b[0m");

    private final String ansi;

    ChatFormatting(String ansi) {
        this.ansi = ansi;
    }

    /**
     * An ANSI escape here; Minecraft gives a section-sign code.
     */
    @Override
    public String toString() {
        return ansi;
    }
}
