/*
 * Declares every custom entity type of the devilfruits namespace through one deferred register,
 * then attaches client renderers and attribute sets to those same types. Each static
 * RegistryObject field holds a supplier that builds an EntityType from a constructor reference, an
 * EntityClassification, a pair of floats and the type's own name string. The supplier runs only
 * when ENTITY_TYPES is fired during the entity registry event. registerEntitiesRenderer and
 * registerCustomEntityAttributes both read the fields through get(), so they depend on that
 * registration having already happened. The renderer method is client only, while the attribute
 * method handles a Forge attribute creation event.
 */
package fr.dorvitia.devilfruits.inits;

import fr.dorvitia.devilfruits.entities.misc.fakeplayer.FakePlayerEntity;
import fr.dorvitia.devilfruits.entities.misc.fakeplayer.FakePlayerRenderer;
import fr.dorvitia.devilfruits.entities.misc.frozenentity.FrozenEntityEntity;
import fr.dorvitia.devilfruits.entities.misc.frozenentity.FrozenEntityRenderer;
import fr.dorvitia.devilfruits.entities.misc.lightning_god.LightningGodEntity;
import fr.dorvitia.devilfruits.entities.misc.lightning_god.LightningGodRenderer;
import fr.dorvitia.devilfruits.entities.misc.specialplayer.RubberRenderer;
import fr.dorvitia.devilfruits.entities.misc.specialplayer.SpecialPlayer;
import fr.dorvitia.devilfruits.entities.misc.spikes.SpikesEntity;
import fr.dorvitia.devilfruits.entities.misc.spikes.SpikesRenderer;
import fr.dorvitia.devilfruits.entities.projectiles.arrow.CustomArrowEntity;
import fr.dorvitia.devilfruits.entities.projectiles.arrow.CustomArrowRenderer;
import fr.dorvitia.devilfruits.entities.projectiles.arrow.HakiArrowEntity;
import fr.dorvitia.devilfruits.entities.projectiles.arrow.HakiArrowRenderer;
import fr.dorvitia.devilfruits.entities.projectiles.ball.fireball.FireBallEntity;
import fr.dorvitia.devilfruits.entities.projectiles.ball.fireball.FireBallRenderer;
import fr.dorvitia.devilfruits.entities.projectiles.ball.flameemperor.FlameEmperorEntity;
import fr.dorvitia.devilfruits.entities.projectiles.ball.flameemperor.FlameEmperorRenderer;
import fr.dorvitia.devilfruits.entities.projectiles.ball.raigo.RaigoEntity;
import fr.dorvitia.devilfruits.entities.projectiles.ball.raigo.RaigoRenderer;
import fr.dorvitia.devilfruits.entities.projectiles.beam.BeamEntity;
import fr.dorvitia.devilfruits.entities.projectiles.beam.BeamRenderer;
import fr.dorvitia.devilfruits.entities.projectiles.giantfist.fire.FireGiantFistRenderer;
import fr.dorvitia.devilfruits.entities.projectiles.giantfist.fire.GiantFistEntity;
import fr.dorvitia.devilfruits.entities.projectiles.light_ball.LightBallEntity;
import fr.dorvitia.devilfruits.entities.projectiles.light_ball.LightBallRenderer;
import fr.dorvitia.devilfruits.entities.projectiles.pheasant_beak.PheasantBeakEntity;
import fr.dorvitia.devilfruits.entities.projectiles.pheasant_beak.PheasantBeakRenderer;
import fr.dorvitia.devilfruits.entities.projectiles.simple.CustomSpriteRenderer;
import fr.dorvitia.devilfruits.entities.projectiles.simple.FireParticleEntity;
import fr.dorvitia.devilfruits.entities.projectiles.simple.LightParticleEntity;
import fr.dorvitia.devilfruits.entities.projectiles.simple.SnotEntity;
import fr.dorvitia.devilfruits.entities.projectiles.simple.WaterParticleEntity;
import fr.dorvitia.devilfruits.entities.projectiles.special.GatlingArmsProjectile;
import fr.dorvitia.devilfruits.entities.projectiles.special.lightning_projectile.LightningProjectileEntity;
import fr.dorvitia.devilfruits.entities.projectiles.special.lightning_projectile.LightningProjectileRenderer;
import fr.dorvitia.devilfruits.entities.projectiles.trident.generic.CustomTridentEntity;
import fr.dorvitia.devilfruits.entities.projectiles.trident.generic.CustomTridentRenderer;
import fr.dorvitia.devilfruits.entities.projectiles.trident.throwable.ThrowableTridentEntity;
import fr.dorvitia.devilfruits.entities.projectiles.trident.throwable.ThrowableTridentRenderer;
import fr.dorvitia.devilfruits.entities.zoans.boundman.BoundmanEntity;
import fr.dorvitia.devilfruits.entities.zoans.boundman.BoundmanRenderer;
import fr.dorvitia.devilfruits.entities.zoans.elephant.ElephantEntity;
import fr.dorvitia.devilfruits.entities.zoans.elephant.ElephantRenderer;
import fr.dorvitia.devilfruits.entities.zoans.falcon.FalconEntity;
import fr.dorvitia.devilfruits.entities.zoans.falcon.FalconRenderer;
import fr.dorvitia.devilfruits.entities.zoans.hybridelephant.HybridElephantEntity;
import fr.dorvitia.devilfruits.entities.zoans.hybridelephant.HybridElephantRenderer;
import fr.dorvitia.devilfruits.entities.zoans.hybridphoenix.HybridPhoenixBodyEntity;
import fr.dorvitia.devilfruits.entities.zoans.hybridphoenix.HybridPhoenixBodyRenderer;
import fr.dorvitia.devilfruits.entities.zoans.hybridphoenix.HybridPhoenixWingsEntity;
import fr.dorvitia.devilfruits.entities.zoans.hybridphoenix.HybridPhoenixWingsRenderer;
import fr.dorvitia.devilfruits.entities.zoans.hybridtriceratops.HybridTriceratopsEntity;
import fr.dorvitia.devilfruits.entities.zoans.hybridtriceratops.HybridTriceratopsRenderer;
import fr.dorvitia.devilfruits.entities.zoans.hybridwolf.HybridWolfEntity;
import fr.dorvitia.devilfruits.entities.zoans.hybridwolf.HybridWolfRenderer;
import fr.dorvitia.devilfruits.entities.zoans.phoenix.PhoenixEntity;
import fr.dorvitia.devilfruits.entities.zoans.phoenix.PhoenixRenderer;
import fr.dorvitia.devilfruits.entities.zoans.triceratops.TriceratopsEntity;
import fr.dorvitia.devilfruits.entities.zoans.triceratops.TriceratopsRenderer;
import fr.dorvitia.devilfruits.entities.zoans.wolf.WolfEntity;
import fr.dorvitia.devilfruits.entities.zoans.wolf.WolfRenderer;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * All members are static, and the fields are built once when the class loads; only the EntityType
 * construction inside each supplier is deferred.
 */
public class EntitiesInit {
	/**
	 * Entries are keyed by name under the namespace "devilfruits", so "falcon_entity" becomes
	 * devilfruits:falcon_entity. DeferredRegister rejects a second register call with a name it
	 * already holds, so every name string below must stay unique. The suppliers run only after
	 * this register is attached to the mod event bus and the entity registry event fires; before
	 * that each RegistryObject is empty and get() fails.
	 */
	public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITIES, "devilfruits");

	/*
	 * ////////////////////////Zoan////////////////////////
	 */
	public static final RegistryObject<EntityType<FalconEntity>> falcon_entity = ENTITY_TYPES.register("falcon_entity",
			() -> EntityType.Builder.<FalconEntity>func_220322_a(FalconEntity::new, EntityClassification.CREATURE)
					.func_220321_a(0.81F, 1.85F).func_206830_a("falcon_entity"));
	/**
	 * Same pattern as the falcon entry above: the constructor reference becomes the factory,
	 * CREATURE is the classification, and the name string is repeated as the argument to
	 * func_206830_a. Every entry in this class keeps the register key and that argument identical.
	 */
	public static final RegistryObject<EntityType<PhoenixEntity>> phoenix_entity = ENTITY_TYPES.register(
			"phoenix_entity",
			() -> EntityType.Builder.<PhoenixEntity>func_220322_a(PhoenixEntity::new, EntityClassification.CREATURE)
					.func_220321_a(0.5F, 2.18F).func_206830_a("phoenix_entity"));
	/**
	 * 3.5F is the largest first value of any CREATURE entry. Only hybrid_triceratops_entity
	 * (6.3F), hybrid_elephant_entity (4.5F) and elephant_entity (3.7F) have a larger second value
	 * than this 3.1F.
	 */
	public static final RegistryObject<EntityType<TriceratopsEntity>> triceratops_entity = ENTITY_TYPES.register(
			"triceratops_entity",
			() -> EntityType.Builder.<TriceratopsEntity>func_220322_a(TriceratopsEntity::new, EntityClassification.CREATURE)
					.func_220321_a(3.5F, 3.1F).func_206830_a("triceratops_entity"));
	/**
	 * Pairs with wolf_entity below. Both use 0.6F as the first value, and the hybrid's second
	 * value of 2.6F is about three times the plain wolf's 0.85F.
	 */
	public static final RegistryObject<EntityType<HybridWolfEntity>> hybrid_wolf_entity = ENTITY_TYPES.register(
			"hybrid_wolf_entity",
			() -> EntityType.Builder.<HybridWolfEntity>func_220322_a(HybridWolfEntity::new, EntityClassification.CREATURE)
					.func_220321_a(0.6F, 2.6F).func_206830_a("hybrid_wolf_entity"));
	/**
	 * WolfEntity is the class imported from this mod's zoans package, so this registers its own
	 * entity type under devilfruits:wolf_entity.
	 */
	public static final RegistryObject<EntityType<WolfEntity>> wolf_entity = ENTITY_TYPES.register("wolf_entity",
			() -> EntityType.Builder.<WolfEntity>func_220322_a(WolfEntity::new, EntityClassification.CREATURE)
					.func_220321_a(0.6F, 0.85F).func_206830_a("wolf_entity"));

	// Hybrid Phoenix
	public static final RegistryObject<EntityType<HybridPhoenixBodyEntity>> hybrid_phoenix_body_entity = ENTITY_TYPES
			.register("hybrid_phoenix_body_entity",
					() -> EntityType.Builder
							.<HybridPhoenixBodyEntity>func_220322_a(HybridPhoenixBodyEntity::new,
									EntityClassification.CREATURE)
							.func_220321_a(0.6F, 1.8F).func_206830_a("hybrid_phoenix_body_entity"));
	/**
	 * Body and wings are two separate entity types with the same CREATURE classification and the
	 * same 0.6F, 1.8F pair. Each one gets its own renderer and its own attribute set in the
	 * methods below.
	 */
	public static final RegistryObject<EntityType<HybridPhoenixWingsEntity>> hybrid_phoenix_wings_entity = ENTITY_TYPES
			.register("hybrid_phoenix_wings_entity",
					() -> EntityType.Builder
							.<HybridPhoenixWingsEntity>func_220322_a(HybridPhoenixWingsEntity::new,
									EntityClassification.CREATURE)
							.func_220321_a(0.6F, 1.8F).func_206830_a("hybrid_phoenix_wings_entity"));

	// Hybrid Triceratops
	public static final RegistryObject<EntityType<HybridTriceratopsEntity>> hybrid_triceratops_entity = ENTITY_TYPES
			.register("hybrid_triceratops_entity",
					() -> EntityType.Builder
							.<HybridTriceratopsEntity>func_220322_a(HybridTriceratopsEntity::new,
									EntityClassification.CREATURE)
							.func_220321_a(2F, 6.3F).func_206830_a("hybrid_triceratops_entity"));

	// Elephant
	public static final RegistryObject<EntityType<ElephantEntity>> elephant_entity = ENTITY_TYPES.register(
			"elephant_entity",
			() -> EntityType.Builder.<ElephantEntity>func_220322_a(ElephantEntity::new, EntityClassification.CREATURE)
					.func_220321_a(3F, 3.7F).func_206830_a("elephant_entity"));
	/**
	 * Registered separately from elephant_entity. The two have different float pairs (3F, 3.7F
	 * versus 2F, 4.5F), and each has its own renderer and its own setCustomAttributes source.
	 */
	public static final RegistryObject<EntityType<HybridElephantEntity>> hybrid_elephant_entity = ENTITY_TYPES.register(
			"hybrid_elephant_entity",
			() -> EntityType.Builder
					.<HybridElephantEntity>func_220322_a(HybridElephantEntity::new, EntityClassification.CREATURE)
					.func_220321_a(2F, 4.5F).func_206830_a("hybrid_elephant_entity"));

	// Boundman
	public static final RegistryObject<EntityType<BoundmanEntity>> boundman_entity = ENTITY_TYPES.register(
			"boundman_entity",
			() -> EntityType.Builder.<BoundmanEntity>func_220322_a(BoundmanEntity::new, EntityClassification.MISC)
					.func_220321_a(0.8F, 1.8F).func_206830_a("boundman_entity"));

	/*
	 * ////////////////////////Logia////////////////////////
	 */
	public static final RegistryObject<EntityType<FrozenEntityEntity>> frozen_entity_entity = ENTITY_TYPES.register(
			"frozen_entity_entity",
			() -> EntityType.Builder.<FrozenEntityEntity>func_220322_a(FrozenEntityEntity::new, EntityClassification.MISC)
					.func_220321_a(1F, 1F).func_206830_a("frozen_entity_entity"));
	/**
	 * Classified MISC, yet it still receives an attribute set in registerCustomEntityAttributes,
	 * as do boundman, frozen entity, lightning god and the rubber player. The classification does
	 * not decide which types get attributes.
	 */
	public static final RegistryObject<EntityType<FakePlayerEntity>> fake_player_entity = ENTITY_TYPES.register(
			"fake_player_entity",
			() -> EntityType.Builder.<FakePlayerEntity>func_220322_a(FakePlayerEntity::new, EntityClassification.MISC)
					.func_220321_a(0.6F, 1.8F).func_206830_a("fake_player_entity"));
	/**
	 * Uses the same 2F, 4.5F pair as hybrid_elephant_entity, but with MISC instead of CREATURE.
	 */
	public static final RegistryObject<EntityType<LightningGodEntity>> lightning_god_entity = ENTITY_TYPES.register(
			"lightning_god_entity",
			() -> EntityType.Builder.<LightningGodEntity>func_220322_a(LightningGodEntity::new, EntityClassification.MISC)
					.func_220321_a(2F, 4.5F).func_206830_a("lightning_god_entity"));
	/**
	 * Classified CREATURE although its neighbours under this heading are MISC. Its 0.25F pair is
	 * the smallest non-zero one in the class.
	 */
	public static final RegistryObject<EntityType<LightBallEntity>> light_ball_entity = ENTITY_TYPES.register(
			"light_ball_entity",
			() -> EntityType.Builder.<LightBallEntity>func_220322_a(LightBallEntity::new, EntityClassification.CREATURE)
					.func_220321_a(0.25F, 0.25F).func_206830_a("light_ball_entity"));

	/*
	 * ////////////////////////Projectiles////////////////////////
	 */
	// Trident
	public static final RegistryObject<EntityType<CustomTridentEntity>> trident_entity = ENTITY_TYPES.register(
			"trident_entity",
			() -> EntityType.Builder.<CustomTridentEntity>func_220322_a(CustomTridentEntity::new, EntityClassification.MISC)
					.func_220321_a(0.5F, 0.5F).func_206830_a("trident_entity"));
	/**
	 * Kept as a type distinct from trident_entity even though both use the same 0.5F pair. The
	 * renderer method gives each its own class, CustomTridentRenderer or ThrowableTridentRenderer.
	 */
	public static final RegistryObject<EntityType<ThrowableTridentEntity>> throwable_trident_entity = ENTITY_TYPES.register(
			"throwable_trident_entity",
			() -> EntityType.Builder.<ThrowableTridentEntity>func_220322_a(ThrowableTridentEntity::new, EntityClassification.MISC)
					.func_220321_a(0.5F, 0.5F).func_206830_a("throwable_trident_entity"));

	// Fire
	public static final RegistryObject<EntityType<GiantFistEntity>> giant_fist_entity = ENTITY_TYPES.register(
			"giant_fist_entity",
			() -> EntityType.Builder.<GiantFistEntity>func_220322_a(GiantFistEntity::new, EntityClassification.MISC)
					.func_220321_a(1.25F, 1.25F).func_206830_a("giant_fist_entity"));
	/**
	 * The 1.8F square pair is larger than the giant fist's 1.25F but far below
	 * flame_emperor_entity's 21.6F.
	 */
	public static final RegistryObject<EntityType<FireBallEntity>> fire_ball_entity = ENTITY_TYPES.register(
			"fire_ball_entity",
			() -> EntityType.Builder.<FireBallEntity>func_220322_a(FireBallEntity::new, EntityClassification.MISC)
					.func_220321_a(1.8F, 1.8F).func_206830_a("fire_ball_entity"));
	/**
	 * 21.6F is the largest pair in the class, shared only with raigo_entity. It is twelve times
	 * the fire ball's 1.8F.
	 */
	public static final RegistryObject<EntityType<FlameEmperorEntity>> flame_emperor_entity = ENTITY_TYPES.register(
			"flame_emperor_entity",
			() -> EntityType.Builder.<FlameEmperorEntity>func_220322_a(FlameEmperorEntity::new, EntityClassification.MISC)
					.func_220321_a(21.6F, 21.6F).func_206830_a("flame_emperor_entity"));

	// Simple
	public static final RegistryObject<EntityType<FireParticleEntity>> fire_particle_entity = ENTITY_TYPES.register(
			"fire_particle_entity",
			() -> EntityType.Builder.<FireParticleEntity>func_220322_a(FireParticleEntity::new, EntityClassification.MISC)
					.func_220321_a(0.5F, 0.5F).func_206830_a("fire_particle_entity"));
	/**
	 * The four entries in the Simple group all use MISC and 0.5F, 0.5F. In
	 * registerEntitiesRenderer all four share CustomSpriteRenderer with the gatling arms
	 * projectile.
	 */
	public static final RegistryObject<EntityType<LightParticleEntity>> light_particle_entity = ENTITY_TYPES.register(
			"light_particle_entity",
			() -> EntityType.Builder.<LightParticleEntity>func_220322_a(LightParticleEntity::new, EntityClassification.MISC)
					.func_220321_a(0.5F, 0.5F).func_206830_a("light_particle_entity"));
	public static final RegistryObject<EntityType<WaterParticleEntity>> water_particle_entity = ENTITY_TYPES.register(
			"water_particle_entity",
			() -> EntityType.Builder.<WaterParticleEntity>func_220322_a(WaterParticleEntity::new, EntityClassification.MISC)
					.func_220321_a(0.5F, 0.5F).func_206830_a("water_particle_entity"));
	/**
	 * Same shape as the other Simple entries, with the float pair on the first builder line; the
	 * register key and the func_206830_a argument still match.
	 */
	public static final RegistryObject<EntityType<SnotEntity>> snot_entity = ENTITY_TYPES.register("snot_entity",
			() -> EntityType.Builder.<SnotEntity>func_220322_a(SnotEntity::new, EntityClassification.MISC).func_220321_a(0.5F, 0.5F)
					.func_206830_a("snot_entity"));

	// Arrow
	public static final RegistryObject<EntityType<HakiArrowEntity>> haki_arrow_entity = ENTITY_TYPES.register(
			"haki_arrow_entity",
			() -> EntityType.Builder.<HakiArrowEntity>func_220322_a(HakiArrowEntity::new, EntityClassification.MISC)
					.func_220321_a(0.5F, 0.5F).func_206830_a("haki_arrow_entity"));
	/**
	 * Distinct from haki_arrow_entity even though both use MISC and 0.5F. The renderer method
	 * pairs it with CustomArrowRenderer, not HakiArrowRenderer.
	 */
	public static final RegistryObject<EntityType<CustomArrowEntity>> custom_arrow_entity = ENTITY_TYPES.register(
			"custom_arrow_entity",
			() -> EntityType.Builder.<CustomArrowEntity>func_220322_a(CustomArrowEntity::new, EntityClassification.MISC)
					.func_220321_a(0.5F, 0.5F).func_206830_a("custom_arrow_entity"));
	
	// Special
	public static final RegistryObject<EntityType<GatlingArmsProjectile>> gatling_arms_projectile_entity = ENTITY_TYPES.register(
			"gatling_arms_projectile_entity",
			() -> EntityType.Builder.<GatlingArmsProjectile>func_220322_a(GatlingArmsProjectile::new, EntityClassification.MISC)
					.func_220321_a(3.2F, 1.6F).func_206830_a("gatling_arms_projectile_entity"));
	/**
	 * Its entity and renderer classes come from the special.lightning_projectile package, and it
	 * is a separate type from lightning_god_entity under the Logia heading.
	 */
	public static final RegistryObject<EntityType<LightningProjectileEntity>> lightning_projectile_entity = ENTITY_TYPES.register(
			"lightning_projectile_entity",
			() -> EntityType.Builder.<LightningProjectileEntity>func_220322_a(LightningProjectileEntity::new, EntityClassification.MISC)
					.func_220321_a(1F, 1F).func_206830_a("lightning_projectile_entity"));
	

	/**
	 * Matches flame_emperor_entity's 21.6F, 21.6F pair exactly, and is built with MISC like the
	 * other projectile entries.
	 */
	public static final RegistryObject<EntityType<RaigoEntity>> raigo_entity = ENTITY_TYPES.register("raigo_entity",
			() -> EntityType.Builder.<RaigoEntity>func_220322_a(RaigoEntity::new, EntityClassification.MISC)
					.func_220321_a(21.6F, 21.6F).func_206830_a("raigo_entity"));
	/**
	 * 3.2F appears both here, as a square pair, and as the first value of
	 * gatling_arms_projectile_entity, whose second value is half of it at 1.6F.
	 */
	public static final RegistryObject<EntityType<PheasantBeakEntity>> pheasant_beak_entity = ENTITY_TYPES.register(
			"pheasant_beak_entity",
			() -> EntityType.Builder.<PheasantBeakEntity>func_220322_a(PheasantBeakEntity::new, EntityClassification.MISC)
					.func_220321_a(3.2F, 3.2F).func_206830_a("pheasant_beak_entity"));

	/*
	 * ////////////////////////Others////////////////////////
	 */
	public static final RegistryObject<EntityType<SpecialPlayer>> rubber_player_entity = ENTITY_TYPES.register(
			"rubber_player_entity",
			() -> EntityType.Builder.<SpecialPlayer>func_220322_a(SpecialPlayer::new, EntityClassification.MISC)
					.func_220321_a(0.5F, 1.7F).func_206830_a("rubber_player_entity"));
	/**
	 * The 0F, 0F pair is the only zero pair in the class. The type is still registered and
	 * rendered by BeamRenderer, and it gets no attribute set.
	 */
	public static final RegistryObject<EntityType<BeamEntity>> beam_entity = ENTITY_TYPES.register("beam_entity",
			() -> EntityType.Builder.<BeamEntity>func_220322_a(BeamEntity::new, EntityClassification.MISC).func_220321_a(0F, 0F)
					.func_206830_a("beam_entity"));
	/**
	 * Rendered by SpikesRenderer, with no attribute set. A new type needs a field like this plus a
	 * matching line in registerEntitiesRenderer, and also one in registerCustomEntityAttributes if
	 * its class needs attributes.
	 */
	public static final RegistryObject<EntityType<SpikesEntity>> spikes_entity = ENTITY_TYPES.register("spikes_entity",
			() -> EntityType.Builder.<SpikesEntity>func_220322_a(SpikesEntity::new, EntityClassification.MISC).func_220321_a(1.5F, 1.5F)
					.func_206830_a("spikes_entity"));

	@OnlyIn(Dist.CLIENT)
	public static void registerEntitiesRenderer() {
		// Animals
		RenderingRegistry.registerEntityRenderingHandler(falcon_entity.get(), FalconRenderer::new);
		// The order of these calls does not matter. Each one is keyed by the EntityType object
		// returned from get(), so no call depends on another.
		RenderingRegistry.registerEntityRenderingHandler(phoenix_entity.get(), PhoenixRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(triceratops_entity.get(), TriceratopsRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(hybrid_wolf_entity.get(), HybridWolfRenderer::new);
		// The hybrid phoenix body and wings are separate entity types, so each needs its own
		// renderer registration.
		RenderingRegistry.registerEntityRenderingHandler(hybrid_phoenix_body_entity.get(),
				HybridPhoenixBodyRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(hybrid_phoenix_wings_entity.get(),
				HybridPhoenixWingsRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(wolf_entity.get(), WolfRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(hybrid_triceratops_entity.get(),
				HybridTriceratopsRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(elephant_entity.get(), ElephantRenderer::new);
		// Uses HybridElephantRenderer, not ElephantRenderer, because the two elephant fields are
		// different types.
		RenderingRegistry.registerEntityRenderingHandler(hybrid_elephant_entity.get(), HybridElephantRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(boundman_entity.get(), BoundmanRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(frozen_entity_entity.get(), FrozenEntityRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(fake_player_entity.get(), FakePlayerRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(lightning_god_entity.get(), LightningGodRenderer::new);
		// The field is named rubber_player_entity and its factory builds SpecialPlayer, but the
		// renderer is RubberRenderer. The pairing follows the field, not the class name.
		RenderingRegistry.registerEntityRenderingHandler(rubber_player_entity.get(), RubberRenderer::new);
		// The last type in this Animals block. The 16 types up to here are exactly the 16 that
		// receive attributes in registerCustomEntityAttributes.
		RenderingRegistry.registerEntityRenderingHandler(light_ball_entity.get(), LightBallRenderer::new);


		// Projectiles
		RenderingRegistry.registerEntityRenderingHandler(trident_entity.get(), CustomTridentRenderer::new);
		// Goes with throwable_trident_entity; swapping it with the trident_entity line above would
		// render each trident type with the other's renderer.
		RenderingRegistry.registerEntityRenderingHandler(throwable_trident_entity.get(), ThrowableTridentRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(giant_fist_entity.get(), FireGiantFistRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(fire_ball_entity.get(), FireBallRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(flame_emperor_entity.get(), FlameEmperorRenderer::new);
		// CustomSpriteRenderer::new is passed for five types: snot, the three particle types and
		// gatling arms. They share the renderer class but are each registered separately.
		RenderingRegistry.registerEntityRenderingHandler(snot_entity.get(), CustomSpriteRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(fire_particle_entity.get(), CustomSpriteRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(light_particle_entity.get(), CustomSpriteRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(water_particle_entity.get(), CustomSpriteRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(haki_arrow_entity.get(), HakiArrowRenderer::new);
		// The gatling arms projectile sits under the Special heading with a 3.2F, 1.6F pair, yet
		// it uses the same CustomSpriteRenderer as the 0.5F Simple entries.
		RenderingRegistry.registerEntityRenderingHandler(gatling_arms_projectile_entity.get(), CustomSpriteRenderer::new);
		// The renderer class comes from the same special.lightning_projectile package as the
		// entity class.
		RenderingRegistry.registerEntityRenderingHandler(lightning_projectile_entity.get(), LightningProjectileRenderer::new);

		// Raigo and flame emperor share the 21.6F pair but each has its own renderer class.
		RenderingRegistry.registerEntityRenderingHandler(raigo_entity.get(), RaigoRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(pheasant_beak_entity.get(), PheasantBeakRenderer::new);
		RenderingRegistry.registerEntityRenderingHandler(custom_arrow_entity.get(), CustomArrowRenderer::new);
		// The beam type with the 0F, 0F pair still needs a renderer entry like every other
		// registered type.
		RenderingRegistry.registerEntityRenderingHandler(beam_entity.get(), BeamRenderer::new);
		// Spikes is the 33rd and last renderer registration, matching the last field declared
		// above.
		RenderingRegistry.registerEntityRenderingHandler(spikes_entity.get(), SpikesRenderer::new);
	}

	/**
	 * Must be subscribed to Forge's EntityAttributeCreationEvent for these puts to take effect.
	 * Each put links a type to the result of that class's static setCustomAttributes(), passed
	 * through func_233813_a_. The 16 types here are exactly those in the Animals block of
	 * registerEntitiesRenderer; the projectiles, beam and spikes get none.
	 */
	public static void registerCustomEntityAttributes(EntityAttributeCreationEvent event) {
		// Worked case: falcon_entity.get() yields the EntityType registered as
		// devilfruits:falcon_entity, and FalconEntity.setCustomAttributes().func_233813_a_()
		// supplies the value stored for it.
		event.put(falcon_entity.get(), FalconEntity.setCustomAttributes().func_233813_a_());
		event.put(phoenix_entity.get(), PhoenixEntity.setCustomAttributes().func_233813_a_());
		// Body and wings each call their own class's setCustomAttributes, so their attribute sets
		// can differ even though their float pairs are equal.
		event.put(hybrid_phoenix_body_entity.get(), HybridPhoenixBodyEntity.setCustomAttributes().func_233813_a_());
		event.put(hybrid_phoenix_wings_entity.get(), HybridPhoenixWingsEntity.setCustomAttributes().func_233813_a_());
		event.put(triceratops_entity.get(), TriceratopsEntity.setCustomAttributes().func_233813_a_());
		event.put(hybrid_triceratops_entity.get(), HybridTriceratopsEntity.setCustomAttributes().func_233813_a_());
		event.put(wolf_entity.get(), WolfEntity.setCustomAttributes().func_233813_a_());
		event.put(hybrid_wolf_entity.get(), HybridWolfEntity.setCustomAttributes().func_233813_a_());
		event.put(elephant_entity.get(), ElephantEntity.setCustomAttributes().func_233813_a_());
		event.put(hybrid_elephant_entity.get(), HybridElephantEntity.setCustomAttributes().func_233813_a_());
		// Boundman is MISC but still receives attributes here.
		event.put(boundman_entity.get(), BoundmanEntity.setCustomAttributes().func_233813_a_());
		// The frozen entity and fake player (next line) are both MISC-classified types that still
		// get attribute sets, each from its own class.
		event.put(frozen_entity_entity.get(), FrozenEntityEntity.setCustomAttributes().func_233813_a_());
		event.put(fake_player_entity.get(), FakePlayerEntity.setCustomAttributes().func_233813_a_());
		// Classified MISC, yet it still receives an attribute set, from its own LightningGodEntity
		// class.
		event.put(lightning_god_entity.get(), LightningGodEntity.setCustomAttributes().func_233813_a_());
		// The key is the rubber_player_entity field, but the attributes come from SpecialPlayer,
		// the class that field's factory constructs.
		event.put(rubber_player_entity.get(), SpecialPlayer.setCustomAttributes().func_233813_a_());
		// light_ball_entity is the only CREATURE type under the Logia heading, and it receives
		// attributes here like the MISC types above it.
		event.put(light_ball_entity.get(), LightBallEntity.setCustomAttributes().func_233813_a_());

	}
}
