/*
 * Declares the entity types of the devilfruits namespace through one Forge DeferredRegister, then
 * links those types to client renderers and to attribute maps. Each static field holds a
 * RegistryObject whose builder lambda runs only when Forge fills the entity registry, so until
 * then each field is a placeholder that cannot yet be read. Both static methods read the
 * placeholders with get(), so they must be called only after the entity registry event has run.
 * The renderer method exists only on the client. All 28 registered types get a renderer, but only
 * 13 get an attribute map.
 */
package fr.dorvitia.devilfruits.init;

import fr.dorvitia.devilfruits.entities.misc.fakeplayer.FakePlayerEntity;
import fr.dorvitia.devilfruits.entities.misc.fakeplayer.FakePlayerRenderer;
import fr.dorvitia.devilfruits.entities.misc.frozenentity.FrozenEntityEntity;
import fr.dorvitia.devilfruits.entities.misc.frozenentity.FrozenEntityRenderer;
import fr.dorvitia.devilfruits.entities.misc.lightning_god.LightningGodEntity;
import fr.dorvitia.devilfruits.entities.misc.lightning_god.LightningGodRenderer;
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
import fr.dorvitia.devilfruits.entities.projectiles.giantfist.fire.FireGiantFistEntity;
import fr.dorvitia.devilfruits.entities.projectiles.giantfist.fire.FireGiantFistRenderer;
import fr.dorvitia.devilfruits.entities.projectiles.pheasant_beak.PheasantBeakEntity;
import fr.dorvitia.devilfruits.entities.projectiles.pheasant_beak.PheasantBeakRenderer;
import fr.dorvitia.devilfruits.entities.projectiles.simple.CustomSpriteRenderer;
import fr.dorvitia.devilfruits.entities.projectiles.simple.FireParticleEntity;
import fr.dorvitia.devilfruits.entities.projectiles.simple.LightParticleEntity;
import fr.dorvitia.devilfruits.entities.projectiles.simple.SnotEntity;
import fr.dorvitia.devilfruits.entities.projectiles.special.GatlingArmsProjectile;
import fr.dorvitia.devilfruits.entities.projectiles.special.Gear3ArmProjectile;
import fr.dorvitia.devilfruits.entities.projectiles.special.lightning_projectile.LightningProjectileEntity;
import fr.dorvitia.devilfruits.entities.projectiles.special.lightning_projectile.LightningProjectileRenderer;
import fr.dorvitia.devilfruits.entities.projectiles.trident.generic.CustomTridentEntity;
import fr.dorvitia.devilfruits.entities.projectiles.trident.generic.CustomTridentRenderer;
import fr.dorvitia.devilfruits.entities.projectiles.trident.throwable.ThrowableTridentEntity;
import fr.dorvitia.devilfruits.entities.projectiles.trident.throwable.ThrowableTridentRenderer;
import fr.dorvitia.devilfruits.entities.zoans.elephant.ElephantEntity;
import fr.dorvitia.devilfruits.entities.zoans.elephant.ElephantRenderer;
import fr.dorvitia.devilfruits.entities.zoans.falcon.FalconEntity;
import fr.dorvitia.devilfruits.entities.zoans.falcon.FalconRenderer;
import fr.dorvitia.devilfruits.entities.zoans.fox.FoxEntity;
import fr.dorvitia.devilfruits.entities.zoans.fox.FoxRenderer;
import fr.dorvitia.devilfruits.entities.zoans.hybridelephant.HybridElephantEntity;
import fr.dorvitia.devilfruits.entities.zoans.hybridelephant.HybridElephantRenderer;
import fr.dorvitia.devilfruits.entities.zoans.hybridphoenix.HybridPhoenixEntity;
import fr.dorvitia.devilfruits.entities.zoans.hybridphoenix.HybridPhoenixRenderer;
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
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds only static members, which are set up when the class first loads. That load must happen
 * before Forge's entity registry event, because the DeferredRegister refuses new entries once that
 * event has fired.
 */
public class EntitiesInit {
        /**
         * Collects every entry declared below under the devilfruits namespace. Nothing reaches
         * ForgeRegistries.ENTITIES until this register is attached to the mod event bus. Each
         * entry id then becomes devilfruits plus the given name, for example
         * devilfruits:falcon_entity.
         */
        public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITIES, "devilfruits");

        /**
         * Pattern shared by every field below: the lambda passed to register is a supplier, so the
         * EntityType is built when the registry fills rather than at class load. The string passed
         * to func_206830_a repeats the registry name, so keep the two identical when renaming an
         * entry.
         */
        public static final RegistryObject<EntityType<FalconEntity>> falcon_entity =
                ENTITY_TYPES.register("falcon_entity", () -> EntityType.Builder.<FalconEntity>func_220322_a(FalconEntity::new, EntityClassification.MISC)
                        .func_220321_a(0.81F, 1.85F)
                        .func_206830_a("falcon_entity"));

        /**
         * The phoenix and hybrid_phoenix forms are separate types with their own numeric pairs
         * (0.5/2.18 here, 0.6/1.8 below). Each of them also gets its own renderer and attribute
         * map further down.
         */
        public static final RegistryObject<EntityType<PhoenixEntity>> phoenix_entity =
                ENTITY_TYPES.register("phoenix_entity", () -> EntityType.Builder.<PhoenixEntity>func_220322_a(PhoenixEntity::new, EntityClassification.MISC)
                        .func_220321_a(0.5F, 2.18F)
                        .func_206830_a("phoenix_entity"));

        /**
         * Paired with hybrid_triceratops_entity below, and the two take different numeric pairs
         * (3.5/3.1 here, 2.0/6.3 there). The 6.3 there is the largest second value among the
         * thirteen types that later receive attributes.
         */
        public static final RegistryObject<EntityType<TriceratopsEntity>> triceratops_entity =
                ENTITY_TYPES.register("triceratops_entity", () -> EntityType.Builder.<TriceratopsEntity>func_220322_a(TriceratopsEntity::new, EntityClassification.MISC)
                        .func_220321_a(3.5F, 3.1F)
                        .func_206830_a("triceratops_entity"));

        /**
         * Uses the 0.5/0.5 pair that seven later entries also use. Unlike those seven, it is one
         * of the types given an attribute map in registerCustomEntityAttributes.
         */
        public static final RegistryObject<EntityType<FoxEntity>> fox_entity =
                ENTITY_TYPES.register("fox_entity", () -> EntityType.Builder.<FoxEntity>func_220322_a(FoxEntity::new, EntityClassification.MISC)
                        .func_220321_a(0.5F, 0.5F)
                        .func_206830_a("fox_entity"));

        /**
         * Declared before wolf_entity even though it is the hybrid form. The order of fields has
         * no effect on the methods below, which reach each type through its field.
         */
        public static final RegistryObject<EntityType<HybridWolfEntity>> hybrid_wolf_entity =
                ENTITY_TYPES.register("hybrid_wolf_entity", () -> EntityType.Builder.<HybridWolfEntity>func_220322_a(HybridWolfEntity::new, EntityClassification.MISC)
                        .func_220321_a(0.6F, 2.6F)
                        .func_206830_a("hybrid_wolf_entity"));

        /**
         * Shares the first number 0.6 with hybrid_wolf_entity but has a much smaller second number
         * (0.85 against 2.6).
         */
        public static final RegistryObject<EntityType<WolfEntity>> wolf_entity =
                ENTITY_TYPES.register("wolf_entity", () -> EntityType.Builder.<WolfEntity>func_220322_a(WolfEntity::new, EntityClassification.MISC)
                        .func_220321_a(0.6F, 0.85F)
                        .func_206830_a("wolf_entity"));

        /**
         * Takes the same 0.6/1.8 pair as fake_player_entity.
         */
        public static final RegistryObject<EntityType<HybridPhoenixEntity>> hybrid_phoenix_entity =
                ENTITY_TYPES.register("hybrid_phoenix_entity", () -> EntityType.Builder.<HybridPhoenixEntity>func_220322_a(HybridPhoenixEntity::new, EntityClassification.MISC)
                        .func_220321_a(0.6F, 1.8F)
                        .func_206830_a("hybrid_phoenix_entity"));

        /**
         * Its 2.0 first value matches hybrid_elephant_entity and lightning_god_entity, while its
         * second value of 6.3 is higher than both.
         */
        public static final RegistryObject<EntityType<HybridTriceratopsEntity>> hybrid_triceratops_entity =
                ENTITY_TYPES.register("hybrid_triceratops_entity", () -> EntityType.Builder.<HybridTriceratopsEntity>func_220322_a(HybridTriceratopsEntity::new, EntityClassification.MISC)
                        .func_220321_a(2.0F, 6.3F)
                        .func_206830_a("hybrid_triceratops_entity"));

        /**
         * Registered as its own type apart from hybrid_elephant_entity, with a pair of 3.0/3.7
         * against 2.0/4.5 for the hybrid.
         */
        public static final RegistryObject<EntityType<ElephantEntity>> elephant_entity =
                ENTITY_TYPES.register("elephant_entity", () -> EntityType.Builder.<ElephantEntity>func_220322_a(ElephantEntity::new, EntityClassification.MISC)
                        .func_220321_a(3.0F, 3.7F)
                        .func_206830_a("elephant_entity"));

        /**
         * Takes exactly the same 2.0/4.5 pair as lightning_god_entity.
         */
        public static final RegistryObject<EntityType<HybridElephantEntity>> hybrid_elephant_entity =
                ENTITY_TYPES.register("hybrid_elephant_entity", () -> EntityType.Builder.<HybridElephantEntity>func_220322_a(HybridElephantEntity::new, EntityClassification.MISC)
                        .func_220321_a(2.0F, 4.5F)
                        .func_206830_a("hybrid_elephant_entity"));

        /**
         * The doubled word in devilfruits:frozen_entity_entity is part of the id that saved worlds
         * and commands use. Renaming it would leave existing saved entities of this type without a
         * matching type.
         */
        public static final RegistryObject<EntityType<FrozenEntityEntity>> frozen_entity_entity =
                ENTITY_TYPES.register("frozen_entity_entity", () -> EntityType.Builder.<FrozenEntityEntity>func_220322_a(FrozenEntityEntity::new, EntityClassification.MISC)
                        .func_220321_a(1.0F, 1.0F)
                        .func_206830_a("frozen_entity_entity"));

        /**
         * Uses the same 0.6/1.8 pair as hybrid_phoenix_entity.
         */
        public static final RegistryObject<EntityType<FakePlayerEntity>> fake_player_entity =
                ENTITY_TYPES.register("fake_player_entity", () -> EntityType.Builder.<FakePlayerEntity>func_220322_a(FakePlayerEntity::new, EntityClassification.MISC)
                        .func_220321_a(0.6F, 1.8F)
                        .func_206830_a("fake_player_entity"));

        /**
         * This is the last field whose type receives an attribute map in
         * registerCustomEntityAttributes.
         */
        public static final RegistryObject<EntityType<LightningGodEntity>> lightning_god_entity =
                ENTITY_TYPES.register("lightning_god_entity", () -> EntityType.Builder.<LightningGodEntity>func_220322_a(LightningGodEntity::new, EntityClassification.MISC)
                        .func_220321_a(2.0F, 4.5F)
                        .func_206830_a("lightning_god_entity"));

        /**
         * The field and registry name say trident_entity while the class is CustomTridentEntity.
         * The id devilfruits:trident_entity, not the class name, is what identifies this type in
         * saves.
         */
        public static final RegistryObject<EntityType<CustomTridentEntity>> trident_entity =
                ENTITY_TYPES.register("trident_entity", () -> EntityType.Builder.<CustomTridentEntity>func_220322_a(CustomTridentEntity::new, EntityClassification.MISC)
                        .func_220321_a(0.5F, 0.5F)
                        .func_206830_a("trident_entity"));

        /**
         * A type separate from trident_entity, drawn by its own ThrowableTridentRenderer rather
         * than CustomTridentRenderer.
         */
        public static final RegistryObject<EntityType<ThrowableTridentEntity>> throwable_trident_entity =
                ENTITY_TYPES.register("throwable_trident_entity", () -> EntityType.Builder.<ThrowableTridentEntity>func_220322_a(ThrowableTridentEntity::new, EntityClassification.MISC)
                        .func_220321_a(0.5F, 0.5F)
                        .func_206830_a("throwable_trident_entity"));

        /**
         * The registry name giant_fist_entity does not mention fire although the class is
         * FireGiantFistEntity. Any further fist variant would need a different registry name.
         */
        public static final RegistryObject<EntityType<FireGiantFistEntity>> giant_fist_entity =
                ENTITY_TYPES.register("giant_fist_entity", () -> EntityType.Builder.<FireGiantFistEntity>func_220322_a(FireGiantFistEntity::new, EntityClassification.MISC)
                        .func_220321_a(1.25F, 1.25F)
                        .func_206830_a("giant_fist_entity"));

        /**
         * Takes the 1.8/1.8 pair, larger than the 1.25 fist above but far below the 21.6 used by
         * flame_emperor_entity.
         */
        public static final RegistryObject<EntityType<FireBallEntity>> fire_ball_entity =
                ENTITY_TYPES.register("fire_ball_entity", () -> EntityType.Builder.<FireBallEntity>func_220322_a(FireBallEntity::new, EntityClassification.MISC)
                        .func_220321_a(1.8F, 1.8F)
                        .func_206830_a("fire_ball_entity"));

        /**
         * Shares the largest pair in the file, 21.6/21.6, with raigo_entity only.
         */
        public static final RegistryObject<EntityType<FlameEmperorEntity>> flame_emperor_entity =
                ENTITY_TYPES.register("flame_emperor_entity", () -> EntityType.Builder.<FlameEmperorEntity>func_220322_a(FlameEmperorEntity::new, EntityClassification.MISC)
                        .func_220321_a(21.6F, 21.6F)
                        .func_206830_a("flame_emperor_entity"));

        /**
         * fire_particle, light_particle and snot share the 0.5/0.5 pair. In the client method all
         * three are also drawn by the same CustomSpriteRenderer.
         */
        public static final RegistryObject<EntityType<FireParticleEntity>> fire_particle_entity =
                ENTITY_TYPES.register("fire_particle_entity", () -> EntityType.Builder.<FireParticleEntity>func_220322_a(FireParticleEntity::new, EntityClassification.MISC)
                        .func_220321_a(0.5F, 0.5F)
                        .func_206830_a("fire_particle_entity"));

        public static final RegistryObject<EntityType<LightParticleEntity>> light_particle_entity =
                ENTITY_TYPES.register("light_particle_entity", () -> EntityType.Builder.<LightParticleEntity>func_220322_a(LightParticleEntity::new, EntityClassification.MISC)
                        .func_220321_a(0.5F, 0.5F)
                        .func_206830_a("light_particle_entity"));

        /**
         * Registered among the particle entries and drawn by CustomSpriteRenderer like them.
         */
        public static final RegistryObject<EntityType<SnotEntity>> snot_entity =
                ENTITY_TYPES.register("snot_entity", () -> EntityType.Builder.<SnotEntity>func_220322_a(SnotEntity::new, EntityClassification.MISC)
                        .func_220321_a(0.5F, 0.5F)
                        .func_206830_a("snot_entity"));

        /**
         * Kept as a type separate from custom_arrow_entity, each with its own renderer class.
         */
        public static final RegistryObject<EntityType<HakiArrowEntity>> haki_arrow_entity =
                ENTITY_TYPES.register("haki_arrow_entity", () -> EntityType.Builder.<HakiArrowEntity>func_220322_a(HakiArrowEntity::new, EntityClassification.MISC)
                        .func_220321_a(0.5F, 0.5F)
                        .func_206830_a("haki_arrow_entity"));

        /**
         * Declared here but given its renderer last in registerEntitiesRenderer. That does not
         * matter, since each renderer call is keyed by its type.
         */
        public static final RegistryObject<EntityType<CustomArrowEntity>> custom_arrow_entity =
                ENTITY_TYPES.register("custom_arrow_entity", () -> EntityType.Builder.<CustomArrowEntity>func_220322_a(CustomArrowEntity::new, EntityClassification.MISC)
                        .func_220321_a(0.5F, 0.5F)
                        .func_206830_a("custom_arrow_entity"));

        /**
         * The class name does not end in Entity, unlike the others, but the registry name still
         * does (gear3_arm_projectile_entity). It is drawn by CustomSpriteRenderer.
         */
        public static final RegistryObject<EntityType<Gear3ArmProjectile>> gear3_arm_projectile_entity =
                ENTITY_TYPES.register("gear3_arm_projectile_entity", () -> EntityType.Builder.<Gear3ArmProjectile>func_220322_a(Gear3ArmProjectile::new, EntityClassification.MISC)
                        .func_220321_a(1.7F, 1.7F)
                        .func_206830_a("gear3_arm_projectile_entity"));

        /**
         * Like the gear3 entry, it uses CustomSpriteRenderer, with a slightly smaller 1.4/1.4 pair
         * against 1.7/1.7.
         */
        public static final RegistryObject<EntityType<GatlingArmsProjectile>> gatling_arms_projectile_entity =
                ENTITY_TYPES.register("gatling_arms_projectile_entity", () -> EntityType.Builder.<GatlingArmsProjectile>func_220322_a(GatlingArmsProjectile::new, EntityClassification.MISC)
                        .func_220321_a(1.4F, 1.4F)
                        .func_206830_a("gatling_arms_projectile_entity"));

        /**
         * Uses the 1.0/1.0 pair also given to frozen_entity_entity, and has its own
         * LightningProjectileRenderer.
         */
        public static final RegistryObject<EntityType<LightningProjectileEntity>> lightning_projectile_entity =
                ENTITY_TYPES.register("lightning_projectile_entity", () -> EntityType.Builder.<LightningProjectileEntity>func_220322_a(LightningProjectileEntity::new, EntityClassification.MISC)
                        .func_220321_a(1.0F, 1.0F)
                        .func_206830_a("lightning_projectile_entity"));

        /**
         * Matches flame_emperor_entity's 21.6/21.6 pair, the largest here.
         */
        public static final RegistryObject<EntityType<RaigoEntity>> raigo_entity =
                ENTITY_TYPES.register("raigo_entity", () -> EntityType.Builder.<RaigoEntity>func_220322_a(RaigoEntity::new, EntityClassification.MISC)
                        .func_220321_a(21.6F, 21.6F)
                        .func_206830_a("raigo_entity"));

        /**
         * Last type in the register, taking a 3.2/3.2 pair, between the 1.8 fire ball and the 21.6
         * entries.
         */
        public static final RegistryObject<EntityType<PheasantBeakEntity>> pheasant_beak_entity =
                ENTITY_TYPES.register("pheasant_beak_entity", () -> EntityType.Builder.<PheasantBeakEntity>func_220322_a(PheasantBeakEntity::new, EntityClassification.MISC)
                        .func_220321_a(3.2F, 3.2F)
                        .func_206830_a("pheasant_beak_entity"));

        /**
         * Client-only because the renderer classes belong to the client. On a dedicated server
         * this method is stripped, so every call to it must itself sit behind a client-side check.
         * Each get() below also needs the entity registry to be filled already.
         */
        @OnlyIn(Dist.CLIENT)
        public static void registerEntitiesRenderer() {
                // Each line maps one registered type to a renderer factory. The constructor
                // reference is stored and called later by the client's render manager, so no
                // renderer object is made during this method.
                RenderingRegistry.registerEntityRenderingHandler(falcon_entity.get(), FalconRenderer::new);
                RenderingRegistry.registerEntityRenderingHandler(phoenix_entity.get(), PhoenixRenderer::new);
                RenderingRegistry.registerEntityRenderingHandler(triceratops_entity.get(), TriceratopsRenderer::new);
                RenderingRegistry.registerEntityRenderingHandler(fox_entity.get(), FoxRenderer::new);
                RenderingRegistry.registerEntityRenderingHandler(hybrid_wolf_entity.get(), HybridWolfRenderer::new);
                RenderingRegistry.registerEntityRenderingHandler(hybrid_phoenix_entity.get(), HybridPhoenixRenderer::new);
                RenderingRegistry.registerEntityRenderingHandler(wolf_entity.get(), WolfRenderer::new);
                RenderingRegistry.registerEntityRenderingHandler(hybrid_triceratops_entity.get(), HybridTriceratopsRenderer::new);
                RenderingRegistry.registerEntityRenderingHandler(elephant_entity.get(), ElephantRenderer::new);
                RenderingRegistry.registerEntityRenderingHandler(hybrid_elephant_entity.get(), HybridElephantRenderer::new);
                RenderingRegistry.registerEntityRenderingHandler(frozen_entity_entity.get(), FrozenEntityRenderer::new);
                RenderingRegistry.registerEntityRenderingHandler(fake_player_entity.get(), FakePlayerRenderer::new);
                RenderingRegistry.registerEntityRenderingHandler(lightning_god_entity.get(), LightningGodRenderer::new);
                RenderingRegistry.registerEntityRenderingHandler(trident_entity.get(), CustomTridentRenderer::new);
                RenderingRegistry.registerEntityRenderingHandler(throwable_trident_entity.get(), ThrowableTridentRenderer::new);
                RenderingRegistry.registerEntityRenderingHandler(giant_fist_entity.get(), FireGiantFistRenderer::new);
                RenderingRegistry.registerEntityRenderingHandler(fire_ball_entity.get(), FireBallRenderer::new);
                RenderingRegistry.registerEntityRenderingHandler(flame_emperor_entity.get(), FlameEmperorRenderer::new);
                // CustomSpriteRenderer is reused for five types (snot, fire_particle,
                // light_particle, gear3 arm and gatling arms). Changing that renderer changes how
                // all five are drawn.
                RenderingRegistry.registerEntityRenderingHandler(snot_entity.get(), CustomSpriteRenderer::new);
                RenderingRegistry.registerEntityRenderingHandler(fire_particle_entity.get(), CustomSpriteRenderer::new);
                RenderingRegistry.registerEntityRenderingHandler(light_particle_entity.get(), CustomSpriteRenderer::new);
                RenderingRegistry.registerEntityRenderingHandler(haki_arrow_entity.get(), HakiArrowRenderer::new);
                RenderingRegistry.registerEntityRenderingHandler(gear3_arm_projectile_entity.get(), CustomSpriteRenderer::new);
                RenderingRegistry.registerEntityRenderingHandler(gatling_arms_projectile_entity.get(), CustomSpriteRenderer::new);
                // Only the lightning projectile and raigo lines here use lightning-specific
                // renderer classes. The other projectile types keep their own or the shared sprite
                // renderer.
                RenderingRegistry.registerEntityRenderingHandler(lightning_projectile_entity.get(), LightningProjectileRenderer::new);
                RenderingRegistry.registerEntityRenderingHandler(raigo_entity.get(), RaigoRenderer::new);
                RenderingRegistry.registerEntityRenderingHandler(pheasant_beak_entity.get(), PheasantBeakRenderer::new);
                // The final mapping, which completes one renderer for each of the 28 types
                // declared above.
                RenderingRegistry.registerEntityRenderingHandler(custom_arrow_entity.get(), CustomArrowRenderer::new);

        }

        /**
         * Fills the global attribute table for the 13 types listed. The other 15 registered types
         * receive no attribute map here. Like the client method it calls get(), so it must run
         * after the entity registry is filled.
         */
        public static void registerCustomEntityAttributes() {
                // The entity class's static setCustomAttributes builder has func_233813_a_ applied
                // to it. The result is stored under the type given first on the same line.
                GlobalEntityTypeAttributes.put(falcon_entity.get(), FalconEntity.setCustomAttributes().func_233813_a_());
                GlobalEntityTypeAttributes.put(phoenix_entity.get(), PhoenixEntity.setCustomAttributes().func_233813_a_());
                GlobalEntityTypeAttributes.put(triceratops_entity.get(), TriceratopsEntity.setCustomAttributes().func_233813_a_());
                GlobalEntityTypeAttributes.put(fox_entity.get(), FoxEntity.setCustomAttributes().func_233813_a_());
                GlobalEntityTypeAttributes.put(hybrid_wolf_entity.get(), HybridWolfEntity.setCustomAttributes().func_233813_a_());
                GlobalEntityTypeAttributes.put(hybrid_phoenix_entity.get(), HybridPhoenixEntity.setCustomAttributes().func_233813_a_());
                GlobalEntityTypeAttributes.put(wolf_entity.get(), WolfEntity.setCustomAttributes().func_233813_a_());
                GlobalEntityTypeAttributes.put(hybrid_triceratops_entity.get(), HybridTriceratopsEntity.setCustomAttributes().func_233813_a_());
                GlobalEntityTypeAttributes.put(elephant_entity.get(), ElephantEntity.setCustomAttributes().func_233813_a_());
                GlobalEntityTypeAttributes.put(hybrid_elephant_entity.get(), HybridElephantEntity.setCustomAttributes().func_233813_a_());
                GlobalEntityTypeAttributes.put(frozen_entity_entity.get(), FrozenEntityEntity.setCustomAttributes().func_233813_a_());
                GlobalEntityTypeAttributes.put(fake_player_entity.get(), FrozenEntityEntity.setCustomAttributes().func_233813_a_());
                // Every type declared after lightning_god_entity in the field list gets no
                // attribute map (tridents, fist, balls, particles, arrows, arm and lightning
                // projectiles, raigo, pheasant beak).
                GlobalEntityTypeAttributes.put(lightning_god_entity.get(), LightningGodEntity.setCustomAttributes().func_233813_a_());
        }
}
