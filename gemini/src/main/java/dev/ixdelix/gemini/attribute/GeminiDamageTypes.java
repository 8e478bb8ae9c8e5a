/*
 * Holds resource keys and tags for damage types, all built in the gemini namespace against the
 * same registry key, class_7924.field_42534. ATTACK_VARIANTS lists fourteen named attack variants,
 * and the four tags group damage types by name.
 */
package dev.ixdelix.gemini.attribute;

import dev.ixdelix.gemini.Gemini;

import java.util.List;

import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public final class GeminiDamageTypes {
    public static final class_5321<class_8110> BLEED = key("bleed");
    public static final class_5321<class_8110> SOUL_FLAME = key("soul_flame");
    public static final class_5321<class_8110> FREEZE = key("freeze");
    public static final class_5321<class_8110> LIFE_SYNC = key("life_sync");
    public static final class_5321<class_8110> VOID_EYE = key("void_eye");
    public static final class_5321<class_8110> EMERALD = key("emerald");
    /**
     * There are seven player and seven mob variants, one for each non-empty mix of bypass_armor,
     * bypass_cooldown and bypass_magic. Within a name the flags are hyphen-joined in alphabetical
     * order, so all three together give player_attack-bypass_armor-bypass_cooldown-bypass_magic.
     */
    public static final List<class_5321<class_8110>> ATTACK_VARIANTS = List.of(
            variant("player_attack-bypass_armor"),
            variant("player_attack-bypass_magic"),
            variant("player_attack-bypass_cooldown"),
            variant("player_attack-bypass_armor-bypass_magic"),
            variant("player_attack-bypass_armor-bypass_cooldown"),
            variant("player_attack-bypass_cooldown-bypass_magic"),
            variant("player_attack-bypass_armor-bypass_cooldown-bypass_magic"),
            variant("mob_attack-bypass_armor"),
            variant("mob_attack-bypass_magic"),
            variant("mob_attack-bypass_cooldown"),
            variant("mob_attack-bypass_armor-bypass_magic"),
            variant("mob_attack-bypass_armor-bypass_cooldown"),
            variant("mob_attack-bypass_cooldown-bypass_magic"),
            variant("mob_attack-bypass_armor-bypass_cooldown-bypass_magic")
    );

    public static final class_6862<class_8110> DIRECT = tag("direct");
    public static final class_6862<class_8110> MATERIAL_MUX = tag("material_mux");
    public static final class_6862<class_8110> IGNORES_SCALING = tag("ignores_scaling");
    public static final class_6862<class_8110> MAGIC = tag("magic");

    private GeminiDamageTypes() {
    }

    public static class_5321<class_8110> key(String path) {
        return class_5321.method_29179(class_7924.field_42534, Gemini.id(path));
    }

    /**
     * Builds the same kind of key as key; the separate name only marks the entries listed in
     * ATTACK_VARIANTS.
     */
    public static class_5321<class_8110> variant(String path) {
        return key(path);
    }

    /**
     * Tags use the same registry key and namespace as key, so tag("magic") and key("magic") share
     * an identifier but are different types.
     */
    public static class_6862<class_8110> tag(String path) {
        return class_6862.method_40092(class_7924.field_42534, Gemini.id(path));
    }
}
