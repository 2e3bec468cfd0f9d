// Stand-in for Minecraft's Component: text that resolves translation keys through the loaded lang files.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class Component {
    /** English texts by translation key, filled by the mod loader from each mod's en_us.json. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting style;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public static Component empty() {
        return new Component("", null);
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public Component append(String literal) {
        return append(new Component(literal, null));
    }

    public Component copy() {
        Component copy = new Component(text, args);
        copy.siblings.addAll(siblings);
        copy.style = style;
        return copy;
    }

    public Component withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    /** The text as the stand-in's terminal shows it, a colour as an ANSI escape. */
    public String getString() {
        StringBuilder out = new StringBuilder(args == null ? text : String.format(LANGUAGE.getOrDefault(text, text),
                Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray()));
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return style == null ? out.toString() : style + out.toString() + ChatFormatting.RESET;
    }
}
