/*
 * String constants kept in one holder, each value equal to its field name without the tag_ prefix.
 * The enum lists no constants, so it has no instances and serves only as a namespace for these
 * static fields. The values are used as plain text, so each must stay distinct; two fields with
 * the same text could not be told apart wherever that text is read.
 */
package fr.dorvitia.devilfruits.enums;

/**
 * Because the constant list is empty, no AllTags value can exist and only the static fields are
 * reachable.
 */
public enum AllTags {
    /**
     * The lone semicolon closes the empty constant list, and Java requires it before any field can
     * be declared in an enum body.
     */
    ;

    /**
     * Each value follows the same rule: "tag_shambles_target" holds "shambles_target". New entries
     * should keep that rule so a field name always shows its text.
     */
    public static final String tag_shambles_target = "shambles_target";
    public static final String tag_drowning = "drowning";
    public static final String tag_suke_invisibility = "suke_invisibility";
    public static final String tag_fly = "fly";
    public static final String tag_light_ball = "light_ball";
    public static final String tag_is_bird = "is_bird";
    public static final String tag_invisibility = "invisibility";
    public static final String tag_lightweighting = "lightweighting";
    public static final String tag_heaviness = "heaviness";
    public static final String tag_move_living_entity = "move_living_entity";
    public static final String tag_logia_propulsion_particle = "logia_propulsion_particle";
    public static final String tag_zoan_cannot_sneak = "zoan_cannot_sneak";
    public static final String tag_jump_ago = "jump_ago";
    public static final String tag_pressed_jump = "pressed_jump";
    public static final String tag_ice_statue_entity = "ice_statue_entity";
    public static final String tag_rise_main_arm = "rise_main_arm";
    /**
     * The text keeps the spelling "updata" exactly as written. Changing it changes the key itself,
     * so any text already written with the old spelling would no longer match.
     */
    public static final String tag_should_updata_overuse_df = "should_updata_overuse_df";
    public static final String tag_look_alex = "look_alex";
    public static final String tag_render_haki = "render_haki";
    public static final String tag_render_brand = "render_brand";
    public static final String tag_render_glow_e = "render_glow_e";

    // Haki tags
    public static final String tag_armament_aura = "armament_aura";
    public static final String tag_black_coating = "black_coating";
    public static final String tag_full_black_coating = "full_black_coating";
    /**
     * This sits with the coating tags, yet its value is an independent string with no link to the
     * other entries.
     */
    public static final String tag_was_unbreakable = "was_unbreakable";

    public static final String tag_presence_sensing = "presence_sensing";
    public static final String tag_improved_presence_sensing = "improved_presence_sensing";

    public static final String tag_logia_invulnerability_disabled = "logia_invulnerability_disabled";
    public static final String tag_logia_form = "logia_form";
    public static final String tag_brand = "brand";

    // Gears
    public static final String tag_gear_3_cost = "gear_3_cost";
    public static final String tag_shrinking_effect = "shrinking_effect";

    public static final String tag_bazooka_last_blow = "bazooka_last_blow";
    public static final String tag_gomu_balloon_hit = "gomu_balloon_hit";

    public static final String tag_diamond_coating = "diamond_coating";

    public static final String tag_light_form = "light_form";

    public static final String tag_sharp_attack = "sharp_attack";

    public static final String tag_zoan_transformation = "zoan_transformation";
    public static final String tag_zoan_transformation_2 = "zoan_transformation_2";

    public static final String tag_is_sprinting = "is_sprinting";
    public static final String tag_stop_sprinting = "stop_sprinting";

    public static final String tag_critical_hit = "critical_hit";

    public static final String tag_bubbly_coating = "bubbly_coating";
    public static final String tag_zoan_layer_rendering = "zoan_layer_rendering";
    public static final String tag_culverin_on = "culverin_on";

}
