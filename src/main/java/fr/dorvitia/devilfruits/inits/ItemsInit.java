/*
 * Declares every item the mod adds and queues each one in a single Forge deferred register under
 * the "devilfruits" namespace. Each public static field holds a RegistryObject handle. Its
 * supplier builds the item only when the register fires during item registration, so loading the
 * class creates no item instance. Ability items pair a name from AllAbilities with a description
 * key from AllLocalizedTexts. Fruit items take their names from AllDevilFruits, and the materials,
 * weapons and helper items use literal names. Other code reaches the items through these handles,
 * which hold a value only after registration has run.
 */
package fr.dorvitia.devilfruits.inits;

import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.enums.AllLocalizedTexts;
import fr.dorvitia.devilfruits.enums.DevilFruitItemTier;
import fr.dorvitia.devilfruits.objects.itemgroups.CustomItemGroups;
import fr.dorvitia.devilfruits.objects.items.AbilityItem;
import fr.dorvitia.devilfruits.objects.items.BubblyCoralItem;
import fr.dorvitia.devilfruits.objects.items.CustomArrowItem;
import fr.dorvitia.devilfruits.objects.items.DevilFruitItem;
import fr.dorvitia.devilfruits.objects.items.GammaKnifeItem;
import fr.dorvitia.devilfruits.objects.items.HakiArrowItem;
import fr.dorvitia.devilfruits.objects.items.IceStatueItem;
import fr.dorvitia.devilfruits.objects.items.IceTridentItem;
import fr.dorvitia.devilfruits.objects.items.MesHeart;
import fr.dorvitia.devilfruits.objects.items.renderers.CustomItemStackTileEntityRenderer;

import net.minecraft.item.EnchantedBookItem;
import net.minecraft.item.Item;
import net.minecraft.item.SwordItem;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds only static state. Loading the class runs every register call below, top to bottom, which
 * queues suppliers but builds no item. The register keeps entries in insertion order, so the items
 * are later constructed in the same order they are declared here.
 */
public class ItemsInit {
	
	/**
	 * Must stay the first field. Static initializers run in textual order, so any ITEMS.register
	 * call placed above this line would find ITEMS still null and fail when the class loads. Each
	 * name passed to register becomes the path of a resource location in the "devilfruits"
	 * namespace; for example, "kairoseki_ingot" becomes devilfruits:kairoseki_ingot. Registering
	 * the same name twice throws an IllegalArgumentException during class initialization.
	 */
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "devilfruits");
	// All abilities items _______________________________________________________________________________________________
	
	public static final RegistryObject<AbilityItem> ice_age = ITEMS.register(AllAbilities.ICE_AGE.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_ICE_AGE));
	/**
	 * Like ice_age above, each ability field ties the registry name of its AllAbilities constant
	 * to the description key handed to AbilityItem. The name decides the item id, and the key only
	 * decides which text the item receives. Calling get() on any of these handles before the
	 * register has fired throws a NullPointerException, because the value is filled in only during
	 * registration.
	 */
	public static final RegistryObject<AbilityItem> ultimate_ice_age = ITEMS.register(AllAbilities.ULTIMATE_ICE_AGE.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_ULTIMATE_ICE_AGE));
	public static final RegistryObject<AbilityItem> ice_aura = ITEMS.register(AllAbilities.ICE_AURA.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_ICE_AURA));
	public static final RegistryObject<AbilityItem> ice_partisan = ITEMS.register(AllAbilities.ICE_PARTISAN.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_ICE_PARTISAN));
	public static final RegistryObject<AbilityItem> ice_sword = ITEMS.register(AllAbilities.ICE_SWORD.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_ICE_SWORD));
	public static final RegistryObject<AbilityItem> ice_trident = ITEMS.register(AllAbilities.ICE_TRIDENT.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_ICE_TRIDENT));
	public static final RegistryObject<AbilityItem> ice_touch = ITEMS.register(AllAbilities.ICE_TOUCH.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_ICE_TOUCH));
	public static final RegistryObject<AbilityItem> ice_thread = ITEMS.register(AllAbilities.ICE_THREAD.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_ICE_THREAD));
	public static final RegistryObject<AbilityItem> pheasant_beak = ITEMS.register(AllAbilities.PHEASANT_BEAK.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_PHEASANT_BEAK));
	/**
	 * This entry and the matching mera, pika and goro entries further down all pass the same
	 * DESC_DISABLING_LOGIA_INVULNERABILITY key. They remain four separate items because their
	 * registry names differ. Changing that one text changes what all four receive.
	 */
	public static final RegistryObject<AbilityItem> disabling_invulnerability_hie = ITEMS.register(AllAbilities.DISABLING_INVULNERABILITY_HIE.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_DISABLING_LOGIA_INVULNERABILITY));
	public static final RegistryObject<AbilityItem> ice_spikes = ITEMS.register(AllAbilities.ICE_SPIKES.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_ICE_SPIKES));

	
	/**
	 * The getRegistryName() argument is evaluated now, while the class loads. The
	 * AllLocalizedTexts constant sits inside the lambda, so it is read only when the register
	 * fires. An enum problem on the name side therefore shows up at class load, and one on the key
	 * side shows up during registration.
	 */
	public static final RegistryObject<AbilityItem> fire_form = ITEMS.register(AllAbilities.FIRE_FORM.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_FIRE_FORM));
	public static final RegistryObject<AbilityItem> fire_fist = ITEMS.register(AllAbilities.FIRE_FIST.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_FIRE_FIST));
	public static final RegistryObject<AbilityItem> fire_ball = ITEMS.register(AllAbilities.FIRE_BALL.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_FIRE_BALL));
	public static final RegistryObject<AbilityItem> fire_propulsion = ITEMS.register(AllAbilities.FIRE_PROPULSION.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_FIRE_PROPULSION));
	public static final RegistryObject<AbilityItem> flame_emperor = ITEMS.register(AllAbilities.FLAME_EMPEROR.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_FLAME_EMPEROR));
	public static final RegistryObject<AbilityItem> fire_mastering_extinction = ITEMS.register(AllAbilities.FIRE_MASTERING_EXTINCTION.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_FIRE_MASTERING_EXTINCTION));
	public static final RegistryObject<AbilityItem> blaze_net = ITEMS.register(AllAbilities.BLAZE_NET.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_BLAZE_NET));
	public static final RegistryObject<AbilityItem> fire_gun = ITEMS.register(AllAbilities.FIRE_GUN.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_FIRE_GUN));
	public static final RegistryObject<AbilityItem> flame_lance = ITEMS.register(AllAbilities.FLAME_LANCE.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_FLAME_LANCE));
	public static final RegistryObject<AbilityItem> fire_mastering_ignition = ITEMS.register(AllAbilities.FIRE_MASTERING_IGNITION.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_FIRE_MASTERING_IGNITION));
	public static final RegistryObject<AbilityItem> disabling_invulnerability_mera = ITEMS.register(AllAbilities.DISABLING_INVULNERABILITY_MERA.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_DISABLING_LOGIA_INVULNERABILITY));

	
	/**
	 * Registry names must be unique across the whole register, not only within a group. A new
	 * ability here needs a name that no other field in this class, ability or not, already uses.
	 */
	public static final RegistryObject<AbilityItem> phoenix_transformation = ITEMS.register(AllAbilities.PHOENIX_TRANSFORMATION.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_PHOENIX_TRANSFORMATION));
	public static final RegistryObject<AbilityItem> hybrid_phoenix_transformation = ITEMS.register(AllAbilities.HYBRID_PHOENIX_TRANSFORMATION.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_HYBRID_PHOENIX_TRANSFORMATION));
	public static final RegistryObject<AbilityItem> phoenix_riptide_dash = ITEMS.register(AllAbilities.PHOENIX_RIPTIDE_DASH.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_PHOENIX_RIPTIDE_DASH));
	public static final RegistryObject<AbilityItem> phoenix_brand = ITEMS.register(AllAbilities.PHOENIX_BRAND.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_PHOENIX_BRAND));
	public static final RegistryObject<AbilityItem> bluebird = ITEMS.register(AllAbilities.BLUEBIRD.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_BLUEBIRD));
	public static final RegistryObject<AbilityItem> phoenix_touch = ITEMS.register(AllAbilities.PHOENIX_TOUCH.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_PHOENIX_TOUCH));


	/**
	 * The plain and hybrid transformations are separate registry entries with separate description
	 * keys. Each form needs its own AllAbilities constant and its own field here.
	 */
	public static final RegistryObject<AbilityItem> triceratops_transformation = ITEMS.register(AllAbilities.TRICERATOPS_TRANSFORMATION.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_TRICERATOPS_TRANSFORMATION));
	public static final RegistryObject<AbilityItem> hybrid_triceratops_transformation = ITEMS.register(AllAbilities.HYBRID_TRICERATOPS_TRANSFORMATION.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_HYBRID_TRICERATOPS_TRANSFORMATION));


	/**
	 * Same shape as the triceratops pair, with a third entry for claws that has its own key.
	 */
	public static final RegistryObject<AbilityItem> wolf_transformation = ITEMS.register(AllAbilities.WOLF_TRANSFORMATION.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_WOLF_TRANSFORMATION));
	public static final RegistryObject<AbilityItem> hybrid_wolf_transformation = ITEMS.register(AllAbilities.HYBRID_WOLF_TRANSFORMATION.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_HYBRID_WOLF_TRANSFORMATION));
	public static final RegistryObject<AbilityItem> wolf_claws = ITEMS.register(AllAbilities.WOLF_CLAWS.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_WOLF_CLAWS));


	
	/**
	 * Room and the three shambles variants are four independent items with four ids. Nothing here
	 * links the variants; any relation between them lives in AbilityItem users, not in
	 * registration.
	 */
	public static final RegistryObject<AbilityItem> room = ITEMS.register(AllAbilities.ROOM.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_ROOM));
	public static final RegistryObject<AbilityItem> shambles = ITEMS.register(AllAbilities.SHAMBLES.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_SHAMBLES));
	public static final RegistryObject<AbilityItem> shambles_entity = ITEMS.register(AllAbilities.SHAMBLES_ENTITY.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_SHAMBLES_ENTITY));
	public static final RegistryObject<AbilityItem> shambles_object = ITEMS.register(AllAbilities.SHAMBLES_OBJECT.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_SHAMBLES_OBJECT));
	public static final RegistryObject<AbilityItem> mes = ITEMS.register(AllAbilities.MES.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_MES));
	public static final RegistryObject<AbilityItem> attraction = ITEMS.register(AllAbilities.ATTRACTION.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_ATTRACTION));
	public static final RegistryObject<AbilityItem> lifting = ITEMS.register(AllAbilities.LIFTING.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_LIFTING));
	
	
	/**
	 * This ability entry and gamma_knife_item further down are two different handles. The
	 * ability's id comes from AllAbilities and the other comes from a literal string, and the two
	 * must differ or registration fails as a duplicate.
	 */
	public static final RegistryObject<AbilityItem> gamma_knife = ITEMS.register(AllAbilities.GAMMA_KNIFE.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_GAMMA_KNIFE));
	public static final RegistryObject<AbilityItem> takt = ITEMS.register(AllAbilities.TAKT.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_TAKT));
	public static final RegistryObject<AbilityItem> radio_knife = ITEMS.register(AllAbilities.RADIO_KNIFE.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_RADIO_KNIFE));
	public static final RegistryObject<AbilityItem> counter_shock = ITEMS.register(AllAbilities.COUNTER_SHOCK.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_COUNTER_SHOCK));
	public static final RegistryObject<AbilityItem> lightweighting = ITEMS.register(AllAbilities.LIGHTWEIGHTING.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_LIGHTWEIGHTING));
	public static final RegistryObject<AbilityItem> heaviness = ITEMS.register(AllAbilities.HEAVINESS.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_HEAVINESS));
	public static final RegistryObject<AbilityItem> ultimate_heaviness = ITEMS.register(AllAbilities.ULTIMATE_HEAVINESS.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_ULTIMATE_HEAVINESS));


	/**
	 * The sharing variant is its own item with its own key, not a setting on the invisibility
	 * item.
	 */
	public static final RegistryObject<AbilityItem> invisibility = ITEMS.register(AllAbilities.INVISIBILITY.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_INVISIBILITY));
	public static final RegistryObject<AbilityItem> invisibility_sharing = ITEMS.register(AllAbilities.INVISIBILITY_SHARING.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_INVISIBILITY_SHARING));

	
	/**
	 * Five explosion entries. Each key matches its own constant, so editing one text affects only
	 * that item.
	 */
	public static final RegistryObject<AbilityItem> explosive_blow = ITEMS.register(AllAbilities.EXPLOSIVE_BLOW.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_EXPLOSIVE_BLOW));
	public static final RegistryObject<AbilityItem> superior_explosive_blow = ITEMS.register(AllAbilities.SUPERIOR_EXPLOSIVE_BLOW.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_SUPERIOR_EXPLOSIVE_BLOW));
	public static final RegistryObject<AbilityItem> explosive_snot = ITEMS.register(AllAbilities.EXPLOSIVE_SNOT.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_EXPLOSIVE_SNOT));
	public static final RegistryObject<AbilityItem> full_explosion = ITEMS.register(AllAbilities.FULL_EXPLOSION.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_FULL_EXPLOSION));
	public static final RegistryObject<AbilityItem> explosive_propulsion = ITEMS.register(AllAbilities.EXPLOSIVE_PROPULSION.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_EXPLOSIVE_PROPULSION));


	/**
	 * The pika group ends with its own disabling entry, which reuses the shared logia key
	 * described at the hie group.
	 */
	public static final RegistryObject<AbilityItem> light_dash = ITEMS.register(AllAbilities.LIGHT_DASH.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_LIGHT_DASH));
	public static final RegistryObject<AbilityItem> light_shift = ITEMS.register(AllAbilities.LIGHT_SHIFT.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_LIGHT_SHIFT));
	public static final RegistryObject<AbilityItem> light_form = ITEMS.register(AllAbilities.LIGHT_FORM.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_LIGHT_FORM));
	public static final RegistryObject<AbilityItem> heavenly_illumination = ITEMS.register(AllAbilities.HEAVENLY_ILLUMINATION.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_HEAVENLY_ILLUMINATION));
	public static final RegistryObject<AbilityItem> weakened_light_beam = ITEMS.register(AllAbilities.WEAKENED_LIGHT_BEAM.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_WEAKENED_LIGHT_BEAM));
	public static final RegistryObject<AbilityItem> light_blow = ITEMS.register(AllAbilities.LIGHT_BLOW.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_LIGHT_BLOW));
	public static final RegistryObject<AbilityItem> light_sword = ITEMS.register(AllAbilities.LIGHT_SWORD.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_LIGHT_SWORD));
	public static final RegistryObject<AbilityItem> sacred_jewels = ITEMS.register(AllAbilities.SACRED_JEWELS.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_SACRED_JEWELS));
	public static final RegistryObject<AbilityItem> light_travel = ITEMS.register(AllAbilities.LIGHT_TRAVEL.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_LIGHT_TRAVEL));
	public static final RegistryObject<AbilityItem> disabling_invulnerability_pika = ITEMS.register(AllAbilities.DISABLING_INVULNERABILITY_PIKA.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_DISABLING_LOGIA_INVULNERABILITY));


	/**
	 * These abilities are unrelated at registration to gomu_gomu_no_mi_enchanted at the end of the
	 * class. That book is a separate item with a literal name.
	 */
	public static final RegistryObject<AbilityItem> balloon = ITEMS.register(AllAbilities.BALLOON.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_BALLOON));
	public static final RegistryObject<AbilityItem> gear_2 = ITEMS.register(AllAbilities.GEAR_2.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_GEAR_2));
	public static final RegistryObject<AbilityItem> gear_3 = ITEMS.register(AllAbilities.GEAR_3.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_GEAR_3));
	public static final RegistryObject<AbilityItem> stretchable_arms = ITEMS.register(AllAbilities.STRETCHABLE_ARMS.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_STRETCHABLE_ARMS));
	public static final RegistryObject<AbilityItem> rocket = ITEMS.register(AllAbilities.ROCKET.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_ROCKET));
	public static final RegistryObject<AbilityItem> gatling = ITEMS.register(AllAbilities.GATLING.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_GATLING));
	public static final RegistryObject<AbilityItem> bazooka = ITEMS.register(AllAbilities.BAZOOKA.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_BAZOOKA));
	public static final RegistryObject<AbilityItem> axe = ITEMS.register(AllAbilities.AXE.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_AXE));
	public static final RegistryObject<AbilityItem> gear_4_boundman = ITEMS.register(AllAbilities.GEAR_4_BOUNDMAN.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_GEAR_4_BOUNDMAN));


	/**
	 * The goro group is the largest block of abilities and, like the other three logia groups,
	 * closes with its own disabling entry.
	 */
	public static final RegistryObject<AbilityItem> lightning_form = ITEMS.register(AllAbilities.LIGHTNING_FORM.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_LIGHT_FORM));
	public static final RegistryObject<AbilityItem> static_step = ITEMS.register(AllAbilities.STATIC_STEP.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_STATIC_STEP));
	public static final RegistryObject<AbilityItem> lightning_god_form = ITEMS.register(AllAbilities.LIGHTNING_GOD_FORM.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_LIGHTNING_GOD_FORM));
	public static final RegistryObject<AbilityItem> lightning_dragon = ITEMS.register(AllAbilities.LIGHTNING_DRAGON.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_LIGHTNING_DRAGON));
	public static final RegistryObject<AbilityItem> lightning_bird = ITEMS.register(AllAbilities.LIGHTNING_BIRD.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_LIGHTNING_BIRD));
	public static final RegistryObject<AbilityItem> lightning_wolf = ITEMS.register(AllAbilities.LIGHTNING_WOLF.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_LIGHTNING_WOLF));
	public static final RegistryObject<AbilityItem> raigo = ITEMS.register(AllAbilities.RAIGO.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_RAIGO));
	public static final RegistryObject<AbilityItem> el_thor = ITEMS.register(AllAbilities.EL_THOR.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_EL_THOR));
	public static final RegistryObject<AbilityItem> vari = ITEMS.register(AllAbilities.VARI.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_VARI));
	public static final RegistryObject<AbilityItem> kari = ITEMS.register(AllAbilities.KARI.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_KARI));
	public static final RegistryObject<AbilityItem> thunderstorm = ITEMS.register(AllAbilities.THUNDERSTORM.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_THUNDERSTORM));
	public static final RegistryObject<AbilityItem> disabling_invulnerability_goro = ITEMS.register(AllAbilities.DISABLING_INVULNERABILITY_GORO.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_DISABLING_LOGIA_INVULNERABILITY));


	/**
	 * Three coating variants, each a separate item. The full and partial variants are not derived
	 * from the base coating entry.
	 */
	public static final RegistryObject<AbilityItem> diamond_coating = ITEMS.register(AllAbilities.DIAMOND_COATING.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_DIAMOND_COATING));
	public static final RegistryObject<AbilityItem> diamond_full_coating = ITEMS.register(AllAbilities.DIAMOND_FULL_COATING.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_DIAMOND_FULL_COATING));
	public static final RegistryObject<AbilityItem> diamond_partial_coating = ITEMS.register(AllAbilities.DIAMOND_PARTIAL_COATING.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_DIAMOND_PARTIAL_COATING));


	/**
	 * Same plain, hybrid and extra-ability layout as the wolf group.
	 */
	public static final RegistryObject<AbilityItem> elephant_transformation = ITEMS.register(AllAbilities.ELEPHANT_TRANSFORMATION.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_ELEPHANT_TRANSFORMATION));
	public static final RegistryObject<AbilityItem> hybrid_elephant_transformation = ITEMS.register(AllAbilities.HYBRID_ELEPHANT_TRANSFORMATION.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_HYBRID_ELEPHANT_TRANSFORMATION));
	public static final RegistryObject<AbilityItem> elephant_trunk = ITEMS.register(AllAbilities.ELEPHANT_TRUNK.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_ELEPHANT_TRUNK));
	

	/**
	 * From here to the end of the ability section, entries come in coating, imbuement or
	 * projection, and full-coating variants. Each variant is registered as its own item with its
	 * own key.
	 */
	public static final RegistryObject<AbilityItem> coating_hardening = ITEMS.register(AllAbilities.COATING_HARDENING.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_COATING_HARDENING));
	public static final RegistryObject<AbilityItem> imbuement_hardening = ITEMS.register(AllAbilities.IMBUEMENT_HARDENING.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_IMBUEMENT_HARDENING));
	public static final RegistryObject<AbilityItem> full_coating_hardening = ITEMS.register(AllAbilities.FULL_COATING_HARDENING.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_FULL_COATING_HARDENING));
	
	/**
	 * The key constants passed here, such as DESC_AURA_PROJECTION, do not repeat the field names
	 * word for word. To find an item's text, follow the constant passed to AbilityItem, not the
	 * field name.
	 */
	public static final RegistryObject<AbilityItem> emission_aura_coating = ITEMS.register(AllAbilities.EMISSION_AURA_COATING.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_EMISSION_AURA_COATING));
	public static final RegistryObject<AbilityItem> emission_aura_projection = ITEMS.register(AllAbilities.EMISSION_AURA_PROJECTION.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_AURA_PROJECTION));
	public static final RegistryObject<AbilityItem> emission_aura_full_coating = ITEMS.register(AllAbilities.EMISSION_AURA_FULL_COATING.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_AURA_FULL_COATING));

	/**
	 * This family registers only coating and projection; no full-coating entry exists for it in
	 * this class.
	 */
	public static final RegistryObject<AbilityItem> internal_destruction_aura_coating = ITEMS.register(AllAbilities.INTERNAL_DESTRUCTION_AURA_COATING.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_INTERNAL_AURA_COATING));
	public static final RegistryObject<AbilityItem> internal_destruction_aura_projection = ITEMS.register(AllAbilities.INTERNAL_DESTRUCTION_AURA_PROJECTION.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_INTERNAL_AURA_PROJECTION));
	
	
	/**
	 * Three separate perception entries, each with a key whose name matches its ability constant.
	 */
	public static final RegistryObject<AbilityItem> auras_perception = ITEMS.register(AllAbilities.AURAS_PERCEPTION.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_AURAS_PERCEPTION));
	public static final RegistryObject<AbilityItem> intent_sensing = ITEMS.register(AllAbilities.INTENT_SENSING.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_INTENT_SENSING));
	public static final RegistryObject<AbilityItem> future_vision = ITEMS.register(AllAbilities.FUTURE_VISION.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_FUTURE_VISION));


	/**
	 * These conqueror abilities are separate from the conqueror aura entries below, which use
	 * their own keys.
	 */
	public static final RegistryObject<AbilityItem> conqueror_domination = ITEMS.register(AllAbilities.CONQUEROR_DOMINATION.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_CONQUEROR_DOMINATION));
	public static final RegistryObject<AbilityItem> conqueror_full_discharge = ITEMS.register(AllAbilities.CONQUEROR_FULL_DISCHARGE.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_CONQUEROR_FULL_DISCHARGE));
	public static final RegistryObject<AbilityItem> conqueror_neutralisation = ITEMS.register(AllAbilities.CONQUEROR_NEUTRALISATION.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_CONQUEROR_NEUTRALISATION));
	

	/**
	 * The last ability entries. Each shares the coating, projection and full-coating layout of the
	 * emission family above, with keys named in full.
	 */
	public static final RegistryObject<AbilityItem> conqueror_aura_coating = ITEMS.register(AllAbilities.CONQUEROR_AURA_COATING.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_CONQUEROR_AURA_COATING));
	public static final RegistryObject<AbilityItem> conqueror_aura_projection = ITEMS.register(AllAbilities.CONQUEROR_AURA_PROJECTION.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_CONQUEROR_AURA_PROJECTION));
	public static final RegistryObject<AbilityItem> conqueror_aura_full_coating = ITEMS.register(AllAbilities.CONQUEROR_AURA_FULL_COATING.getRegistryName(), () -> new AbilityItem(
		AllLocalizedTexts.DESC_CONQUEROR_AURA_FULL_COATING));




	// All devil fruits items _____________________________________________________________________________________________

	public static final RegistryObject<DevilFruitItem> ope_ope_no_mi = ITEMS.register(AllDevilFruits.OPE_OPE_NO_MI.getRegistryName(), () -> new DevilFruitItem());
	/**
	 * Like ope_ope_no_mi above, every fruit is built by the no-argument DevilFruitItem
	 * constructor. At registration, the only thing that tells the fruits apart is the name taken
	 * from AllDevilFruits.
	 */
	public static final RegistryObject<DevilFruitItem> bomu_bomu_no_mi = ITEMS.register(AllDevilFruits.BOMU_BOMU_NO_MI.getRegistryName(), () -> new DevilFruitItem());
	public static final RegistryObject<DevilFruitItem> kilo_kilo_no_mi = ITEMS.register(AllDevilFruits.KILO_KILO_NO_MI.getRegistryName(), () -> new DevilFruitItem());
	public static final RegistryObject<DevilFruitItem> suke_suke_no_mi = ITEMS.register(AllDevilFruits.SUKE_SUKE_NO_MI.getRegistryName(), () -> new DevilFruitItem());

	public static final RegistryObject<DevilFruitItem> kira_kira_no_mi = ITEMS.register(AllDevilFruits.KIRA_KIRA_NO_MI.getRegistryName(), () -> new DevilFruitItem());

	public static final RegistryObject<DevilFruitItem> gomu_gomu_no_mi = ITEMS.register(AllDevilFruits.GOMU_GOMU_NO_MI.getRegistryName(), () -> new DevilFruitItem());
	
	/**
	 * Zoan fruits carry their animal in both the constant and the field name, for example
	 * tori_tori_no_mi_phoenix.
	 */
	public static final RegistryObject<DevilFruitItem> tori_tori_no_mi_phoenix = ITEMS.register(AllDevilFruits.TORI_TORI_NO_MI_PHOENIX.getRegistryName(), () -> new DevilFruitItem());
	
	public static final RegistryObject<DevilFruitItem> ryu_ryu_no_mi_triceratops = ITEMS.register(AllDevilFruits.RYU_RYU_NO_MI_TRICERATOPS.getRegistryName(), () -> new DevilFruitItem());

	public static final RegistryObject<DevilFruitItem> inu_inu_no_mi_wolf = ITEMS.register(AllDevilFruits.INU_INU_NO_MI_WOLF.getRegistryName(), () -> new DevilFruitItem());

	public static final RegistryObject<DevilFruitItem> zo_zo_no_mi_elephant = ITEMS.register(AllDevilFruits.ZO_ZO_NO_MI_ELEPHANT.getRegistryName(), () -> new DevilFruitItem());

	/**
	 * These are the four fruits whose ability groups above each end with a disabling entry that
	 * uses the shared logia key.
	 */
	public static final RegistryObject<DevilFruitItem> hie_hie_no_mi = ITEMS.register(AllDevilFruits.HIE_HIE_NO_MI.getRegistryName(), () -> new DevilFruitItem());
	public static final RegistryObject<DevilFruitItem> mera_mera_no_mi = ITEMS.register(AllDevilFruits.MERA_MERA_NO_MI.getRegistryName(), () -> new DevilFruitItem());
	public static final RegistryObject<DevilFruitItem> pika_pika_no_mi = ITEMS.register(AllDevilFruits.PIKA_PIKA_NO_MI.getRegistryName(), () -> new DevilFruitItem());
	public static final RegistryObject<DevilFruitItem> goro_goro_no_mi = ITEMS.register(AllDevilFruits.GORO_GORO_NO_MI.getRegistryName(), () -> new DevilFruitItem());


	// Basic items _______________________________________________________________________________________________________
	
	
	public static final RegistryObject<Item> kairoseki_nugget = ITEMS.register("kairoseki_nugget", () -> new Item(new Item.Properties()
		.func_200916_a(CustomItemGroups.blocks_and_items_tab)));
	
	/**
	 * Like kairoseki_nugget above, these plain Item instances only set a creative tab.
	 * CustomItemGroups.blocks_and_items_tab is read inside the supplier, so that tab must exist
	 * when the register fires, not when this class loads. No stack size is set, so the default of
	 * 64 applies.
	 */
	public static final RegistryObject<Item> kairoseki_scrap = ITEMS.register("kairoseki_scrap", () -> new Item(new Item.Properties()
		.func_200916_a(CustomItemGroups.blocks_and_items_tab)));
	public static final RegistryObject<Item> kairoseki_ingot = ITEMS.register("kairoseki_ingot", () -> new Item(new Item.Properties()
		.func_200916_a(CustomItemGroups.blocks_and_items_tab)));
	
	public static final RegistryObject<Item> pure_kairoseki = ITEMS.register("pure_kairoseki", () -> new Item(new Item.Properties()
		.func_200916_a(CustomItemGroups.blocks_and_items_tab)));
	
	/**
	 * MesHeart takes no arguments, so its properties are fixed inside its own class rather than
	 * here.
	 */
	public static final RegistryObject<MesHeart> mes_heart = ITEMS.register("mes_heart", () -> new MesHeart());
	
	
	// Abilities items ___________________________________________________________________________________________________
	
	public static final RegistryObject<SwordItem> ice_sword_item = ITEMS.register("ice_sword_item", () -> new SwordItem(DevilFruitItemTier.ICE, 3, -2.4f, (
		new Item.Properties()).func_200918_c(25)));
	/**
	 * For ice_sword_item above: SwordItem adds the 3 to the ICE tier's damage bonus, and the -2.4
	 * is added to the player's base attack speed of 4.0, giving 1.6 attacks per second. The
	 * explicit durability of 25, also used for this trident, overrides the tier's own use count.
	 * The tier value is applied only when no durability has been set.
	 */
	public static final RegistryObject<IceTridentItem> ice_trident_item = ITEMS.register("ice_trident_item", () -> new IceTridentItem((
		new Item.Properties()).func_200918_c(25)));
	/**
	 * IceStatueItem takes no arguments, so whatever tab or stack settings it has come from its own
	 * class.
	 */
	public static final RegistryObject<IceStatueItem> ice_statue_item = ITEMS.register("ice_statue_item", () -> new IceStatueItem());

	
	/**
	 * Items built from bare properties join no creative tab, so they are not listed in the
	 * creative inventory, and they keep the default stack size of 64.
	 */
	public static final RegistryObject<Item> snot_item = ITEMS.register("snot_item", () -> new Item(new Item.Properties()));
	
	/**
	 * Bare properties as well: no tab and no behaviour beyond a plain Item.
	 */
	public static final RegistryObject<Item> fire_particle_item = ITEMS.register("fire_particle_item", () -> new Item(new Item.Properties()));
	
	/**
	 * Same bare layout as fire_particle_item. Each particle item needs its own literal name to
	 * stay unique.
	 */
	public static final RegistryObject<Item> light_particle_item = ITEMS.register("light_particle_item", () -> new Item(new Item.Properties()));
	/**
	 * A plain Item registered under a literal name. It is independent of the flame_lance ability
	 * entry, whose id comes from AllAbilities.
	 */
	public static final RegistryObject<Item> flame_lance_item = ITEMS.register("flame_lance_item", () -> new Item(new Item.Properties()));
	/**
	 * HakiArrowItem is built with no arguments. It is a separate item from custom_arrow_item
	 * below, and each has its own literal name.
	 */
	public static final RegistryObject<HakiArrowItem> haki_arrow_item = ITEMS.register("haki_arrow_item", () -> new HakiArrowItem());
	
	/**
	 * SwordItem adds 5 to the LIGHT tier's damage bonus, and the same -2.4 gives 1.6 attacks per
	 * second. No durability is set here, so the tier's own use count applies. setISTER takes a
	 * supplier of a constructor reference, so CustomItemStackTileEntityRenderer is loaded only
	 * when the renderer is first requested, which keeps that class out of loading on a side that
	 * never renders.
	 */
	public static final RegistryObject<SwordItem> light_sword_item = ITEMS.register("light_sword_item", () -> new SwordItem(DevilFruitItemTier.LIGHT, 5, -2.4f, (
		new Item.Properties()).setISTER(() -> CustomItemStackTileEntityRenderer::new)));
	
	/**
	 * GammaKnifeItem is built with no arguments. Its literal id must not collide with the
	 * gamma_knife ability's name.
	 */
	public static final RegistryObject<GammaKnifeItem> gamma_knife_item = ITEMS.register("gamma_knife_item", () -> new GammaKnifeItem());
	
	/**
	 * A second arrow type, registered independently of haki_arrow_item.
	 */
	public static final RegistryObject<CustomArrowItem> custom_arrow_item = ITEMS.register("custom_arrow_item", () -> new CustomArrowItem());
	
	
	/**
	 * The only item in this section without an "_item" suffix; its id is devilfruits:bubbly_coral.
	 */
	public static final RegistryObject<BubblyCoralItem> bubbly_coral = ITEMS.register("bubbly_coral", () -> new BubblyCoralItem());
	
	/**
	 * Bare properties again, so there is no creative tab. The gomu_gomu_no_mi_enchanted entry that
	 * follows is an EnchantedBookItem, which stores enchantments in each stack's data rather than
	 * in the item itself. Registering it here therefore gives it no enchantment and no creative
	 * tab.
	 */
	public static final RegistryObject<Item> water_particle_item = ITEMS.register("water_particle_item", () -> new Item(new Item.Properties()));

	
	// Books _____________________________________________________________________________________________________________

	
	public static final RegistryObject<Item> gomu_gomu_no_mi_enchanted = ITEMS.register("gomu_gomu_no_mi_enchanted", () -> new EnchantedBookItem(
		(new Item.Properties())));

	
	
}
