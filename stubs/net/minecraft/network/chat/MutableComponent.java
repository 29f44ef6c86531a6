// Stand-in for Minecraft's MutableComponent, for running the mod outside the game: texts come from assets/<namespace>/lang/en_us.json on the class path, styles are not drawn.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

/**
 * withStyle ignores its format, unlike Minecraft, which applies it; translations come only from
 * en_us.json files, the namespace taken from the key's second dot-separated part.
 */
public class MutableComponent implements Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    private final String text;
    private final Object[] args;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        return this;
    }

    @Override
    public String getString() {
        if (args == null) {
            return text;
        }
        String[] parts = text.split("\\.");
        String format = LANGUAGES.computeIfAbsent(parts.length > 1 ? parts[1] : "minecraft", MutableComponent::load).get(text);
        return format == null ? text : String.format(format, args);
    }

    private static Map<String, String> load(String namespace) {
        InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in == null) {
            return Map.of();
        }
        return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>(){}.getType());
    }
}
