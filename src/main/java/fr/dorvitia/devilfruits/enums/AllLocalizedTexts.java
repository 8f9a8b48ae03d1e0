/*
 * Maps each user-facing text to a translation component whose key is "devilfruits.localized_text."
 * followed by the constant's string, built once when the enum loads. Some constants also pass
 * format arguments: text colours and nested item-name components that the language entry can place
 * in its placeholders. Callers take either the resolved string or the component itself.
 * getHakiCategory turns a haki category into the matching title constant by reading its index
 * pair.
 */
package fr.dorvitia.devilfruits.enums;

import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;

public enum AllLocalizedTexts
{

    /**
     * The string given to each constant is the key suffix as written and does not always follow
     * the constant name; for example, SUCCESSFULLY_ADD_ABILITY_COMMAND uses add_ability_success,
     * so language files must match these strings. PRESS_SHIFT_DESC passes the translated name of
     * the sneak key binding as its single argument.
     */
    EMPTY(""), SOLAR_FORGE("solar_forge"), MODELING_TABLE("modeling_table"), MODELING_OUTPUT("modeling_output"), TANK("tank"), TEMPERATURE("temperature"), TRUE("true"), FALSE("false"), ENERGY("energy"), ENERGY_LEVEL("energy_level"), ENERGY_EXP("energy_exp"), ARMAMENT_HAKI("armament_haki"), COATING("coating"), IMBUEMENT("imbuement"), EMISSION("emission"), OBSERVATION_HAKI("observation_haki"), PERCEPTION("perception"), PRECOGNITION("precognition"), CONQUEROR_HAKI("conqueror_haki"), CONTROL("control"), AMBITION("ambition"), EXPERIENCE("experience"), AMOUNT("amount"), USER_DOESNT_HAVE_CONQUEROR("user_doesnt_have_conqueror"), ADVANCED_ARMAMENT_HAKI_VARIANT("advanced_armament_haki_variant"), ABILITY_LIST_TITLE("ability_list_title"), HOTBAR_TITLE("hotbar_title"), LEVEL_TITLE("level_title"), PRESS_SHIFT_DESC("press_shift_desc", new TranslationTextComponent("key.sneak")), HAKI_SCREEN_TITLE("haki_screen_title"), WILLPOWER_BAR("willpower_bar"), SUCCESSFULLY_REMOVE_DEVIL_FRUIT_COMMAND("remove_devil_fruit_success"), FAILED_TO_REMOVE_DEVIL_FRUIT_COMMAND("remove_devil_fruit_failure"), FRUITS_LIST("fruits_list"), CAN_BE_GENERATE("can_be_generate"), EDIBLE("edible"), RESET_AVAILABLE_FRUITS_COMMAND("reset_availible_fruits"), RESET_AVAILABLE_FRUIT_COMMAND("reset_availible_fruit"), CLEAR_UNAVAILABLE_FRUITS_COMMAND("clear_unavailible_fruits"), CLEAR_UNAVAILABLE_FRUIT_COMMAND("clear_unavailible_fruit"), SUCCESSFULLY_ADD_ABILITY_COMMAND("add_ability_success"), SUCCESSFULLY_REMOVE_ABILITY_COMMAND("remove_ability_success"), SUCCESSFULLY_REMOVE_ABILITIES_COMMAND("remove_abilities_success"), SUCCESSFULLY_ADD_WILLPOWER("add_willpower_success"), SUCCESSFULLY_REMOVE_WILLPOWER("remove_willpower_success"), SUCCESSFULLY_SET_MAX_WILLPOWER("set_max_willpower_success"), SUCCESSFULLY_ADD_HAKI_EXP("add_haki_exp_success"), SUCCESSFULLY_REMOVE_HAKI_EXP("remove_haki_exp_success"), SUCCESSFULLY_SET_HAKI_LEVEL("set_haki_level_success"), SUCCESSFULLY_SET_DF_LEVEL("set_df_level_success"), SUCCESSFULLY_SET_HAKI_VARIANT("set_haki_variant_success"), SUCCESSFULLY_RECOVERED_ENERGY("recover_energy_success"), SUCCESSFULLY_SET_ENERGY_LEVEL("set_energy_success"), IS_NOT_A_DEVIL_FRUIT("is_not_devil_fruit"), NO_DESC("no_desc"),

    /**
     * These are ability description texts. Most take no arguments; the few with colours and item
     * names list them in the order their placeholders are filled.
     */
    DESC_DISABLING_LOGIA_INVULNERABILITY("desc_disabling_logia_invulnerability"),
    DESC_EXPLOSIVE_BLOW("desc_explosive_blow"),
    DESC_SUPERIOR_EXPLOSIVE_BLOW("desc_superior_explosive_blow"),
    DESC_EXPLOSIVE_PROPULSION("desc_explosive_propulsion"),
    DESC_EXPLOSIVE_SNOT("desc_explosive_snot"),
    DESC_FULL_EXPLOSION("desc_full_explosion"),
    DESC_FIRE_BALL("desc_fire_ball"),
    DESC_FIRE_FIST("desc_fire_fist"),
    DESC_FIRE_FORM("desc_fire_form"),
    DESC_FIRE_PROPULSION("desc_fire_propulsion"),
    DESC_FLAME_EMPEROR("desc_flame_emperor"),
    DESC_FIRE_MASTERING_EXTINCTION("desc_fire_mastering_extinction"),
    DESC_BLAZE_NET("desc_blaze_net"),
    DESC_FIRE_GUN("desc_fire_gun"),
    DESC_FLAME_LANCE("desc_flame_lance"),
    DESC_FIRE_MASTERING_IGNITION("desc_fire_mastering_ignition"),
    DESC_WOLF_TRANSFORMATION("desc_wolf_transformation"),
    DESC_HYBRID_WOLF_TRANSFORMATION("desc_hybrid_wolf_transformation"),
    DESC_WOLF_CLAWS("desc_wolf_claws"),
    DESC_ICE_AGE("desc_ice_age"),
    DESC_ICE_AURA("desc_ice_aura"),
    DESC_ICE_PARTISAN("desc_ice_partisan"),
    DESC_ICE_SWORD("desc_ice_sword"),
    DESC_ICE_THREAD("desc_ice_thread"),
    DESC_ICE_TOUCH("desc_ice_touch"),
    DESC_ICE_TRIDENT("desc_ice_trident"),
    DESC_ULTIMATE_ICE_AGE("desc_ultimate_ice_age"),
    DESC_PHEASANT_BEAK("desc_pheasant_beak"),
    DESC_ICE_SPIKES("desc_ice_spikes"),
    DESC_INVISIBILITY("desc_invisibility"),
    DESC_INVISIBILITY_SHARING("desc_invisibility_sharing"),
    DESC_LIGHTWEIGHTING("desc_lightweighting"),
    DESC_HEAVINESS("desc_heaviness"),
    DESC_ULTIMATE_HEAVINESS("desc_ultimate_heaviness"),
    DESC_PHOENIX_TRANSFORMATION("desc_phoenix_transformation"),
    DESC_HYBRID_PHOENIX_TRANSFORMATION("desc_hybrid_phoenix_transformation"),
    DESC_PHOENIX_TAKE_OFF("desc_phoenix_take_off"),
    DESC_PHOENIX_RIPTIDE_DASH("desc_phoenix_riptide_dash"),
    DESC_PHOENIX_BRAND("desc_phoenix_brand"),
    DESC_BLUEBIRD("desc_bluebird"),
    DESC_PHOENIX_TOUCH("desc_phoenix_touch"),
    /**
     * The arguments run in order: a colour to start the highlighted name, a reset to return to
     * normal text, then the item-name component of a related ability.
     */
    DESC_ROOM("desc_room", TextFormatting.LIGHT_PURPLE, TextFormatting.RESET, new TranslationTextComponent("item.devilfruits.big_room")),
    DESC_ATTRACTION("desc_attraction", TextFormatting.LIGHT_PURPLE, TextFormatting.RESET, new TranslationTextComponent("item.devilfruits.repulsion")),
    /**
     * Two colour arguments and no nested name, so only two values are available to its entry.
     */
    DESC_SHAMBLES("desc_shambles", TextFormatting.GOLD, TextFormatting.RED),
    DESC_SHAMBLES_ENTITY("desc_shambles_entity"),
    DESC_SHAMBLES_OBJECT("desc_shambles_object"),
    DESC_MES("desc_mes"),
    DESC_LIFTING("desc_lifting"),
    DESC_GAMMA_KNIFE("desc_gamma_knife"),
    DESC_TAKT("desc_takt"),
    DESC_RADIO_KNIFE("desc_radio_knife"),
    DESC_COUNTER_SHOCK("desc_counter_shock"),
    DESC_TRICERATOPS_TRANSFORMATION("desc_triceratops_transformation"),
    DESC_HYBRID_TRICERATOPS_TRANSFORMATION("desc_hybrid_triceratops_transformation"),
    DESC_LIGHT_SHIFT("desc_light_shift"),
    DESC_LIGHT_DASH("desc_light_dash"),
    DESC_LIGHT_FORM("desc_light_form"),
    DESC_HEAVENLY_ILLUMINATION("desc_heavenly_illumination"),
    DESC_WEAKENED_LIGHT_BEAM("desc_weakened_light_beam", TextFormatting.LIGHT_PURPLE, TextFormatting.RESET, new TranslationTextComponent("item.devilfruits.light_beam")),
    DESC_LIGHT_BLOW("desc_light_blow"),
    DESC_LIGHT_SWORD("desc_light_sword"),
    DESC_SACRED_JEWELS("desc_sacred_jewels"),
    DESC_LIGHT_TRAVEL("desc_light_travel"), 
    /**
     * The constant name is singular, but the key is plural: desc_balloons.
     */
    DESC_BALLOON("desc_balloons"),
    DESC_GEAR_2("desc_gear_2"),
    DESC_GEAR_3("desc_gear_3"),
    /**
     * Four nested names follow the two colours, giving six arguments in all. The item keys are
     * fixed strings under item.devilfruits and resolve only if those keys exist in the language
     * file.
     */
    DESC_STRETCHABLE_ARMS("desc_stretchable_arms", TextFormatting.LIGHT_PURPLE, TextFormatting.RESET, new TranslationTextComponent("item.devilfruits.jet_stretchable_arms"),
		                                                                                        new TranslationTextComponent("item.devilfruits.gigant_punch"),
		                                                                                        new TranslationTextComponent("item.devilfruits.kong_gun"),
		                                                                                        new TranslationTextComponent("item.devilfruits.culverin")),
    /**
     * Two constants share this line: DESC_ROCKET takes no arguments, while DESC_GATLING takes two
     * colours plus three names.
     */
    DESC_ROCKET("desc_rocket"), DESC_GATLING("desc_gatling", TextFormatting.LIGHT_PURPLE, TextFormatting.RESET, new TranslationTextComponent("item.devilfruits.jet_gatling"),
		                                                                                                new TranslationTextComponent("item.devilfruits.gigant_gatling"),
		                                                                                                new TranslationTextComponent("item.devilfruits.kong_organ")),
    /**
     * Five nested names follow the colours, and DESC_AXE below follows the same pattern with five.
     */
    DESC_BAZOOKA("desc_bazooka", TextFormatting.LIGHT_PURPLE, TextFormatting.RESET, new TranslationTextComponent("item.devilfruits.double_punch"),
		                                                                                                new TranslationTextComponent("item.devilfruits.jet_bazooka"),
		                                                                                                new TranslationTextComponent("item.devilfruits.jet_double_punch"),
		                                                                                                new TranslationTextComponent("item.devilfruits.gigant_bazooka"),
		                                                                                                new TranslationTextComponent("item.devilfruits.leo_bazooka")),
    DESC_AXE("desc_axe", TextFormatting.LIGHT_PURPLE, TextFormatting.RESET, new TranslationTextComponent("item.devilfruits.battle_axe"),
		                                                                                                new TranslationTextComponent("item.devilfruits.jet_stamp"),
		                                                                                                new TranslationTextComponent("item.devilfruits.jet_battle_axe"),
		                                                                                                new TranslationTextComponent("item.devilfruits.gigant_stamp"),
		                                                                                                new TranslationTextComponent("item.devilfruits.rhino_schneider")),
    DESC_GEAR_4_BOUNDMAN("desc_gear_4_boundman"),
    DESC_LIGHTNING_FORM("desc_lightning_form"),
    DESC_STATIC_STEP("desc_static_step"),
    DESC_LIGHTNING_GOD_FORM("desc_lightning_god_form"),
    DESC_LIGHTNING_DRAGON("desc_lightning_dragon"),
    DESC_LIGHTNING_BIRD("desc_lightning_bird"),
    DESC_LIGHTNING_WOLF("desc_lightning_wolf"),
    DESC_RAIGO("desc_raigo"),
    DESC_EL_THOR("desc_el_thor"),
    DESC_VARI("desc_vari"),
    DESC_KARI("desc_kari"),
    DESC_THUNDERSTORM("desc_thunderstorm"),
    DESC_DIAMOND_COATING("desc_diamond_coating"),
    DESC_DIAMOND_FULL_COATING("desc_diamond_full_coating"),
    DESC_DIAMOND_PARTIAL_COATING("desc_diamond_partial_coating"),
    DESC_ELEPHANT_TRANSFORMATION("desc_elephant_transformation"),
    DESC_HYBRID_ELEPHANT_TRANSFORMATION("desc_hybrid_elephant_transformation"),
    /**
     * Its key has no desc_ prefix, giving devilfruits.localized_text.elephant_trunk.
     */
    DESC_ELEPHANT_TRUNK("elephant_trunk"),
    DESC_COATING_HARDENING("desc_coating_hardening"),
    DESC_IMBUEMENT_HARDENING("desc_imbuement_hardening"),
    DESC_FULL_COATING_HARDENING("desc_full_coating_hardening"),
    DESC_EMISSION_AURA_COATING("desc_emission_aura_coating"),
    DESC_AURA_PROJECTION("desc_aura_projection"),
    DESC_AURA_FULL_COATING("desc_aura_full_coating"),
    DESC_INTERNAL_AURA_COATING("desc_internal_aura_coating"),
    DESC_INTERNAL_AURA_PROJECTION("desc_internal_aura_projection"),
    DESC_AURAS_PERCEPTION("desc_auras_perception"),
    DESC_INTENT_SENSING("desc_intent_sensing"),
    DESC_FUTURE_VISION("desc_future_vision"),
    DESC_CONQUEROR_DOMINATION("desc_conqueror_domination"),
    DESC_CONQUEROR_FULL_DISCHARGE("desc_conqueror_full_discharge"),
    DESC_CONQUEROR_NEUTRALISATION("desc_conqueror_neutralisation"),
    DESC_CONQUEROR_AURA_COATING("desc_conqueror_aura_coating"),
    /**
     * The key suffix is desc_conqueror_projection, without the word aura.
     */
    DESC_CONQUEROR_AURA_PROJECTION("desc_conqueror_projection"),
    DESC_CONQUEROR_AURA_FULL_COATING("desc_conqueror_aura_full_coating"),
    
    HEART_BELONG_TO("heart_belong_to"),
    STATUE_OF_WHAT("statue_of_what"),

    /**
     * The lone semicolon closes the constant list, so new constants can be added above it after a
     * trailing comma.
     */
    ;

    /**
     * There is one component per constant, created in the constructor and shared. The getter hands
     * out this same instance each time, so anything a caller changes on it is seen by every later
     * user.
     */
    private TranslationTextComponent translationTextComponent;

    AllLocalizedTexts(String name)
    {
	// For example, COATING becomes the key devilfruits.localized_text.coating.
	this.translationTextComponent = new TranslationTextComponent("devilfruits.localized_text." + name);
    }

    /**
     * A constant given only a name picks the single-argument constructor, since Java prefers a
     * non-varargs match. This one is used only when extra arguments follow the name.
     */
    AllLocalizedTexts(String name, Object... args)
    {
	this.translationTextComponent = new TranslationTextComponent("devilfruits.localized_text." + name, args);
    }

    public String getLocalizedText()
    {
	// Returns the component's plain string, with the format arguments substituted into the
	// translated text.
	return this.translationTextComponent.getString();
    }

    public TranslationTextComponent getLocalizedTextComponent()
    {
	return this.translationTextComponent;
    }

    /**
     * Works from the index pair rather than the constant itself. Sub-categories branch on first
     * index 0 (armament), 1 (observation) or anything else (conqueror), then on the second index;
     * main categories use the first index alone.
     */
    public static AllLocalizedTexts getHakiCategory(AllHakiCategories categorie)
    {
	if (categorie.isSubCategorie())
	{
	    if (categorie.getFirstIndex() == 0)
	    {
		// Under armament, any second index other than 0 or 1 yields EMISSION, which matches
		// EMISSION (0, 2).
		if (categorie.getSecondIndex() == 0) { return AllLocalizedTexts.COATING; }
		if (categorie.getSecondIndex() == 1) { return AllLocalizedTexts.IMBUEMENT; }
		return AllLocalizedTexts.EMISSION;
	    }
	    // A plain if is enough because every path in the armament block returns. For example,
	    // PRECOGNITION (1, 1) fails the 0 check and returns PRECOGNITION.
	    if (categorie.getFirstIndex() == 1)
	    {
		if (categorie.getSecondIndex() == 0) { return AllLocalizedTexts.PERCEPTION; }
		return AllLocalizedTexts.PRECOGNITION;
	    } else
	    {
		// Any first index other than 0 or 1 lands here. CONTROL is (2, 0), and every other second
		// index, such as AMBITION's 1, yields AMBITION.
		if (categorie.getSecondIndex() == 0) { return AllLocalizedTexts.CONTROL; }
		return AllLocalizedTexts.AMBITION;
	    }
	} else
	{
	    if (categorie.getFirstIndex() == 0) { return AllLocalizedTexts.ARMAMENT_HAKI; }
	    if (categorie.getFirstIndex() == 1) { return AllLocalizedTexts.OBSERVATION_HAKI; }
	    // CONQUEROR (index 2) reaches this fallback, as would any unknown first index.
	    return AllLocalizedTexts.CONQUEROR_HAKI;
	}
    }
}
