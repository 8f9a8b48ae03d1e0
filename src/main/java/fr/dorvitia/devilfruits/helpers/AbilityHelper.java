/*
 * Static helpers shared by the ability code. They answer questions about a player's state, such as
 * eaten fruits, active abilities in the 18 ability-list slots, haki totals, zoan transformations
 * and logia form, and they apply world effects such as freezing, heating, heavy-fall impacts and
 * regeneration ticks. Player queries read the IUserPowers and IAbilityList capabilities and rescan
 * the ability slots on every call. Damage rules classify DamageSource objects, partly by identity
 * against the constants declared here and partly by their id string. Bow, crossbow, trident and
 * melee flows are replayed with the mod's own arrow and trident entities. Regeneration and
 * heavy-fall helpers keep their counters in CompoundNBT, so their timers count calls.
 */
package fr.dorvitia.devilfruits.helpers;

import com.google.common.collect.Lists;

import fr.dorvitia.devilfruits.DevilFruits;
import fr.dorvitia.devilfruits.abilities.haki.armament.EmissionAuraProjection;
import fr.dorvitia.devilfruits.abilities.haki.armament.ImbuementHardening;
import fr.dorvitia.devilfruits.abilities.haki.armament.InternalDestructionAuraProjection;
import fr.dorvitia.devilfruits.abilities.haki.conqueror.ConquerorAuraProjection;
import fr.dorvitia.devilfruits.abilities.tori_tori_no_mi_phoenix.PhoenixTakeOff;
import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.capabilities.clientdata.ClientDataProvider;
import fr.dorvitia.devilfruits.capabilities.clientdata.IClientData;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.capabilities.worlddata.IWorldData;
import fr.dorvitia.devilfruits.capabilities.worlddata.WorldDataProvider;
import fr.dorvitia.devilfruits.data.Config;
import fr.dorvitia.devilfruits.entities.misc.frozenentity.FrozenEntityEntity;
import fr.dorvitia.devilfruits.entities.projectiles.arrow.CustomArrowEntity;
import fr.dorvitia.devilfruits.entities.projectiles.arrow.HakiArrowEntity;
import fr.dorvitia.devilfruits.entities.projectiles.trident.throwable.ThrowableTridentEntity;
import fr.dorvitia.devilfruits.entities.zoans.ZoanEntity;
import fr.dorvitia.devilfruits.entities.zoans.boundman.BoundmanEntity;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.enums.DevilFruitItemTier;
import fr.dorvitia.devilfruits.inits.BlocksInit;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.inits.ItemsInit;
import fr.dorvitia.devilfruits.inits.ParticlesInit;
import fr.dorvitia.devilfruits.inits.TagsInit;
import fr.dorvitia.devilfruits.interfaces.ability.IZoanTransformation;
import fr.dorvitia.devilfruits.objects.blocks.DefaultIceBlock;
import fr.dorvitia.devilfruits.objects.items.AbilityItem;
import fr.dorvitia.devilfruits.objects.items.CustomArrowItem;
import fr.dorvitia.devilfruits.objects.items.GammaKnifeItem;
import fr.dorvitia.devilfruits.objects.items.HakiArrowItem;
import fr.dorvitia.devilfruits.objects.items.IceTridentItem;
import fr.dorvitia.devilfruits.objects.tileentities.IceBlockTileEntity;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.EntityTagServerPacket;
import fr.dorvitia.devilfruits.packets.server.MotionServerPacket;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;
import fr.dorvitia.devilfruits.packets.server.StepHeightServerPacket;
import fr.dorvitia.devilfruits.world.phenomenon.ListedExplosion;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.BrewingStandBlock;
import net.minecraft.block.CarrotBlock;
import net.minecraft.block.CauldronBlock;
import net.minecraft.block.CoralBlock;
import net.minecraft.block.CoralFanBlock;
import net.minecraft.block.CoralFinBlock;
import net.minecraft.block.CoralPlantBlock;
import net.minecraft.block.CoralWallFanBlock;
import net.minecraft.block.DeadCoralPlantBlock;
import net.minecraft.block.DeadCoralWallFanBlock;
import net.minecraft.block.DoorBlock;
import net.minecraft.block.DoublePlantBlock;
import net.minecraft.block.FlowerPotBlock;
import net.minecraft.block.HopperBlock;
import net.minecraft.block.ILiquidContainer;
import net.minecraft.block.IceBlock;
import net.minecraft.block.LeavesBlock;
import net.minecraft.block.MushroomBlock;
import net.minecraft.block.OreBlock;
import net.minecraft.block.PaneBlock;
import net.minecraft.block.PotatoBlock;
import net.minecraft.block.RailBlock;
import net.minecraft.block.RedstoneDiodeBlock;
import net.minecraft.block.RedstoneTorchBlock;
import net.minecraft.block.RedstoneWallTorchBlock;
import net.minecraft.block.RedstoneWireBlock;
import net.minecraft.block.SeaPickleBlock;
import net.minecraft.block.StandingSignBlock;
import net.minecraft.block.SweetBerryBushBlock;
import net.minecraft.block.TorchBlock;
import net.minecraft.block.TurtleEggBlock;
import net.minecraft.block.material.Material;
import net.minecraft.client.GameSettings;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.entity.AgeableEntity;
import net.minecraft.entity.CreatureAttribute;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntitySize;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.ICrossbowUser;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.boss.dragon.EnderDragonEntity;
import net.minecraft.entity.boss.dragon.EnderDragonPartEntity;
import net.minecraft.entity.item.ArmorStandEntity;
import net.minecraft.entity.item.BoatEntity;
import net.minecraft.entity.monster.AbstractSkeletonEntity;
import net.minecraft.entity.monster.HuskEntity;
import net.minecraft.entity.monster.PhantomEntity;
import net.minecraft.entity.monster.SpiderEntity;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.passive.BeeEntity;
import net.minecraft.entity.passive.PandaEntity;
import net.minecraft.entity.passive.PolarBearEntity;
import net.minecraft.entity.passive.RabbitEntity;
import net.minecraft.entity.passive.WolfEntity;
import net.minecraft.entity.passive.horse.SkeletonHorseEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.entity.projectile.FireworkRocketEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.entity.projectile.ShulkerBulletEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArrowItem;
import net.minecraft.item.AxeItem;
import net.minecraft.item.BlockItem;
import net.minecraft.item.BowItem;
import net.minecraft.item.HoeItem;
import net.minecraft.item.HorseArmorItem;
import net.minecraft.item.IItemTier;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTier;
import net.minecraft.item.Items;
import net.minecraft.item.NameTagItem;
import net.minecraft.item.PickaxeItem;
import net.minecraft.item.Rarity;
import net.minecraft.item.SaddleItem;
import net.minecraft.item.SpectralArrowItem;
import net.minecraft.item.SwordItem;
import net.minecraft.item.TieredItem;
import net.minecraft.item.TippedArrowItem;
import net.minecraft.item.TridentItem;
import net.minecraft.item.crafting.FurnaceRecipe;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.network.play.server.SEntityVelocityPacket;
import net.minecraft.particles.IParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.EffectType;
import net.minecraft.potion.Effects;
import net.minecraft.state.properties.DoubleBlockHalf;
import net.minecraft.stats.Stats;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.world.Explosion;
import net.minecraft.world.GameRules;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib3.core.controller.AnimationController;

/*
 * This class is used as a support for the different aspects of the abilities
 */
public final class AbilityHelper
{
	/**
	 * Reflection handles are looked up once, when the class is initialized. Callers use
	 * Method.invoke with an entity as receiver to reach two non-public LivingEntity methods that
	 * take an int. If either lookup throws, it does so during class initialization, before any
	 * helper here can run.
	 */
	public static final Method decreaseAirSupply_LivingEntity = ObfuscationReflectionHelper.findMethod(LivingEntity.class, "func_70682_h", int.class);
	public static final Method determineNextAir_LivingEntity = ObfuscationReflectionHelper.findMethod(LivingEntity.class, "func_207300_l", int.class);
	
	/**
	 * A single PhoenixTakeOff is created at class load and shared by every caller, so any state it
	 * holds is shared too.
	 */
	public static final PhoenixTakeOff takeOffAbilityInstance = new PhoenixTakeOff();
	
	// Damage sources
	public static final DamageSource FALLING_HEAVY_PLAYER = new DamageSource("damage_source_heavy_fall");
	/**
	 * Each constant is one shared object. Several checks below compare sources with == against
	 * these constants. getEntityDamageSource wraps them in new objects that keep only the id, so
	 * code that must catch both forms compares the field_76373_n strings instead, as
	 * isInvulnerable does for FALLING_HEAVY_PLAYER and THRUST_PLAYER.
	 */
	public static final DamageSource FROZEN_TO_DEATH = new DamageSource("frozen_to_death");
	public static final DamageSource HEART_CRUSH = new DamageSource("heart_crush");
	public static final DamageSource THRUST_PLAYER = new DamageSource("damage_source_thrust");
	public static final DamageSource OVERUSE_DEVIL_FRUIT = new DamageSource("damage_source_overuse_devil_fruit");
	public static final DamageSource LIGHT_BEAM = new DamageSource("damage_source_light_beam");
	public static final DamageSource GAMMA_KNIFE = new DamageSource("damage_source_gamma_knife");
	public static final DamageSource LIGHTNING = new DamageSource("damage_source_lightning");

	// Call every 2 seconds (1 sec = 20 ticks)
    public static final int MAX_INTERVAL_TIMER = 40;
    
    // Call every 5 minutes after haki or energy loss
    public static final int MAX_RECOVERING_TIMER = 6000;
        
    public static final int MAX_ALTITUDE = 255;
    public static final int LOWEST_ALTITUDE = 0;
    
    public static final int MAX_ROOM_VIEW_DISTANCE = 70;
    public static final int MAX_LIGHT_DASH_DISTANCE = 70;

    public static final int INFITY_POTION_DURATION = 100000;
    /**
     * Effect durations are in ticks; 1200 ticks is 60 seconds at 20 ticks per second.
     */
    public static final int _60SECONDES_POTION_DURATION = 1200;

    public static final int BRIGHTEST_LIGHT_VALUE = 0xD000F0;
    public static final int SUN_DEFAULT_LIGHT_VALUE = 0xF00000;

    public static final double DEFAULT_PLAYER_ATTACK_DAMAGE_ATTRIBUT = 1;
    public static final double BASE_PLAYER_REACH_ATTRIBUT = 5;
    public static final double DEFAULT_GRAVITY_ATTRIBUT = 0.08;
    /**
     * Reach values derive from the base of 5. The normal Gomu value adds nothing, and the reduced
     * one is 5 - 3.5 = 1.5.
     */
    public static final double GOMU_GOMU_NO_MI_REACH_ATTRIBUT = BASE_PLAYER_REACH_ATTRIBUT + 0.0;
    public static final double GOMU_GOMU_NO_MI_REDUCED_REACH_ATTRIBUT = BASE_PLAYER_REACH_ATTRIBUT - 3.5;
    
    /**
     * Plain thresholds for callers to compare against exposure sums such as
     * getKairosekiExposureInventory, where ordinary kairoseki counts 1 per unit and pure kairoseki
     * counts 4.
     */
    public static final int kairoseki_exposure_null = 0;
    public static final int kairoseki_exposure_low = 1;
    public static final int kairoseki_exposure_medium = 5;
    public static final int kairoseki_exposure_high = 10;

    /**
     * Built once, at class initialization, by filtering every registered item for AbilityItem. It
     * only contains items already registered when AbilityHelper is first touched, and it is not
     * refreshed later.
     */
    public static final List<Item> ability_list = ForgeRegistries.ITEMS.getValues().stream().filter(item -> item instanceof AbilityItem).collect(Collectors.toList());
    /**
     * Anonymous ArrayList subclasses are filled by an instance initializer. Each registry .get()
     * runs at class load, so these items must already be registered when this class is first used.
     */
    public static final List<Item> weight_modifier_abilities = new ArrayList<Item>()
    {{
        add(ItemsInit.lightweighting.get());
        add(ItemsInit.heaviness.get());
        add(ItemsInit.ultimate_heaviness.get());
    }};
    public static final ArrayList<Item> explosive_blow_abilities = new ArrayList<Item>()
    {{
        add(ItemsInit.explosive_blow.get());
        add(ItemsInit.superior_explosive_blow.get());
    }};
    
    /**
     * @param itemstack : Item stack to check
     * 
     * @return True if the stack is a type of kairoseki
     */
    public static boolean isKairoseki(ItemStack itemstack)
    {
    	// The item tag is checked first. For block items, the block's tag with the same id is
    	// checked next, so kairoseki can be tagged either as an item or as a block.
    	if (ItemTags.func_199903_a().func_199910_a(TagsInit.kairoseki_tag).func_230235_a_(itemstack.func_77973_b()))
    	{
    		return true;
    	}
    	if (itemstack.func_77973_b() instanceof BlockItem && BlockTags.func_199896_a().func_199910_a(TagsInit.kairoseki_tag).func_230235_a_(((BlockItem)itemstack.func_77973_b()).func_179223_d()))
    	{
    		return true;
    	}
    	
    	return false;
    }
        	
	public static boolean isAbilityUniqueItem(ItemStack stack)
	{
		Item item = stack.func_77973_b();
		// Only GammaKnifeItem instances and the flame lance count as unique. The lance is matched
		// by item identity.
		if (item instanceof GammaKnifeItem || item == ItemsInit.flame_lance_item.get())
		{
			return true;
		}
		
		return false;
	}
	
	public static boolean isUsingArmamentHaki(LivingEntity entity)
	{
		// Armament haki counts as active when the entity carries the armament_aura tag, or when
		// its main-hand stack's NBT has that key. A stack with no NBT at all is ruled out before
		// the key lookup.
		if (entity.func_184216_O().contains("armament_aura") || (entity.func_184614_ca().func_77978_p() != null && entity.func_184614_ca().func_77978_p().func_74764_b("armament_aura")))
		{
			return true;
		}
		
		// A player with GEAR_4_BOUNDMAN on counts as using armament haki without any tag.
		if (entity instanceof PlayerEntity && AbilityHelper.isAbilityOn((PlayerEntity) entity, AllAbilities.GEAR_4_BOUNDMAN))
		{
			return true;
		}
		
		return false;
	}
	
	public static boolean isUsingCoatingArmamentHaki(LivingEntity entity)
	{
		// Either coating tag on the entity qualifies, or a black_coating key on the main-hand
		// stack's NBT. full_black_coating is only read from the entity's tags.
		if (entity.func_184216_O().contains("full_black_coating") || entity.func_184216_O().contains("black_coating") || (entity.func_184614_ca().func_77978_p() != null && entity.func_184614_ca().func_77978_p().func_74764_b("black_coating")))
		{
			return true;
		}
		
		if (entity instanceof PlayerEntity && AbilityHelper.isAbilityOn((PlayerEntity) entity, AllAbilities.GEAR_4_BOUNDMAN))
		{
			return true;
		}
		
		return false;
	}
	
	// Checks whether the given block is present within the radius. Ice barrier for example
	public static boolean collideWithBlock(World world, BlockPos center, int rayon, Block block)
	{
		// The loops scan a cube from -rayon to rayon - 1 on each axis, so the negative side
		// reaches one block further than the positive side. The distance test then trims the cube
		// to a sphere. For rayon 2, that means 4 x 4 x 4 = 64 positions are checked, and the scan
		// stops at the first match.
		for(int x = -rayon; x < rayon; x++)
		{
			for(int y = -rayon; y < rayon; y++)
			{
				for(int z = -rayon; z < rayon; z++)
		        {
					BlockPos new_pos = new BlockPos(center.func_177958_n() + x, center.func_177956_o() + y, center.func_177952_p() + z);
					double distance = MathsHelper.Distance_blocs(center, new_pos);
					if(distance <= rayon)
		            {
						BlockState blockstate = world.func_180495_p(new_pos);
		                if(blockstate.func_177230_c() == block)
		                {
		                	return true;
		                }
		            }
		        }
		    }
		}
		return false;
	}
	
	// Checks whether the given material is present within the radius. Ice barrier for example
	public static boolean collideWithMaterial(World world, BlockPos center, int rayon, Material material)
	{
		// Same cube-then-sphere scan as collideWithBlock, but it matches the block's material
		// instead of the block itself.
		for(int x = -rayon; x < rayon; x++)
		{
			for(int y = -rayon; y < rayon; y++)
			{
				for(int z = -rayon; z < rayon; z++)
		        {
					BlockPos new_pos = new BlockPos(center.func_177958_n() + x, center.func_177956_o() + y, center.func_177952_p() + z);
					double distance = MathsHelper.Distance_blocs(center, new_pos);
					if(distance <= rayon)
		            {
						BlockState blockstate = world.func_180495_p(new_pos);
		                if(blockstate.func_185904_a() == material)
		                {
		                	return true;
		                }
		            }
		        }
		    }
		}
		return false;
	}
	
	public static boolean shouldBeSentToClients(Effect effect)
	{
		// Only the iced, frozen and knocked-out effects answer true. Any other effect, including
		// null, answers false.
		if (effect == EffectsInit.iced_effect.get())
		{
			return true;
		}
		else if (effect == EffectsInit.frozen_effect.get())
		{
			return true;
		}
		else if (effect == EffectsInit.knocked_out.get())
		{
			return true;
		}
		
		return false;
	}
	
	// Create an entity damage source with the given cause
	public static EntityDamageSource getEntityDamageSource(DamageSource source, Entity cause)
	{
        // Only the message id is passed on, so any other setting of the given source is dropped.
        // The returned object is never == to the constant it was made from.
        return new EntityDamageSource(source.field_76373_n, cause);
    }
    
    // Frozen block
    public static void freezeBlock(BlockPos pos, World world)
    {
    	// Water is handled separately and becomes the plain ice state directly, so no previous
    	// state is stored for it.
    	if (canBeFrozen(world, pos))
    	{
    		world.func_175656_a(pos, Blocks.field_150432_aD.func_176223_P());
    	}
    	else
    	{	
            // We have to keep a reference of the previous block until we put the ice
    		BlockState previous_blockstate = world.func_180495_p(pos);
    		
	    	// getFrozenBlock returns the current state unchanged when it has no icy replacement.
	    	// The later comparison uses that to skip the write.
	    	BlockState blockstate = getFrozenBlock(world, pos);
	    	Block block = blockstate.func_177230_c();
	    	
	    	// After placement, the previous state is stored in the ice block's tile entity so the
	    	// block it replaced is kept. Positions already holding a DefaultIceBlock are skipped,
	    	// so a stored state is never overwritten with ice.
	    	if (block instanceof DefaultIceBlock && !(previous_blockstate.func_177230_c() instanceof DefaultIceBlock)) // Don't make the unfreezed block belongs to the default ice block
	    	{
	    		((DefaultIceBlock) block).placeBlock(world, pos, blockstate);
	    		// placeBlock is expected to leave an IceBlockTileEntity here. When none is found,
	    		// the previous state is not recorded and only a debug line is logged.
	    		if (world.func_175625_s(pos) instanceof IceBlockTileEntity)
	    		{
	    			IceBlockTileEntity tile_entity = (IceBlockTileEntity) world.func_175625_s(pos);
	    			tile_entity.setPreviousBlockState(previous_blockstate);
	    		}
	    		else
	    		{
	    			DevilFruits.LOGGER.debug("AbilityHelper line 285 : IceBlockTileEntity null :" + pos);
	    		}
	    	}
	    	else
	    	{
	    		// Replacements that are not DefaultIceBlock, such as the state chosen for lava,
	    		// are written directly. The write is skipped when getFrozenBlock returned the same
	    		// state or the position already holds mod ice.
	    		if (blockstate != world.func_180495_p(pos) && !(previous_blockstate.func_177230_c() instanceof DefaultIceBlock))
	    		{
	    			world.func_175656_a(pos, blockstate);
	    		}
	    	}
    	}
    }
    
    public static void setEntityBox(Entity entity, double entityWidth, double entityHeight, float eyeHeight)
	{
		// The entity's size is rebuilt only when the width or height differ, by writing the
		// private size field through reflection.
		EntitySize size = new EntitySize((float) entityWidth, (float) entityHeight, false);
	    if (entity.func_213311_cf() != size.field_220315_a || entity.func_213302_cg() != size.field_220316_b)
	    {
	    	ObfuscationReflectionHelper.setPrivateValue(Entity.class, entity, size, "field_213325_aI");
	    	// Setting the position to its current coordinates makes the entity recompute its
	    	// bounding box from the new size. Without this call, the box keeps the old dimensions.
	    	entity.func_70107_b(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_());
	    }

	    if (entity.func_70047_e() != eyeHeight)
	    {
	    	// Eye height is a separate private field. It is compared and written on its own, so a
	    	// change of eye height alone still takes effect.
	    	ObfuscationReflectionHelper.setPrivateValue(Entity.class, entity, eyeHeight, "field_213326_aJ");
	    }
	}
    
    /**
     * @return AllDevilFruits enum of the fruit in LogiaForm
     */
    public static AllDevilFruits isInLogiaForm(PlayerEntity utilisateur)
    {
        IUserPowers power = UserPowersProvider.getUserPowers(utilisateur);
        // There are two routes to a logia fruit. With the logia_form tag, the first eaten fruit
        // that is a logia is returned, scanning IUserPowers.MAX_FRUITS slots. Without the tag, an
        // elemental form ability in PASSIVE state in any ability slot returns that ability's
        // fruit. A player with no logia fruit always gets NONE.
        if (power.hasLogiaFruit())
        {
        	if (utilisateur.func_184216_O().contains("logia_form"))
        	{
                for(int i = 0; i < IUserPowers.MAX_FRUITS; i++)
                {
                    if(power.getEatenFruit(i).isLogia())	// if one of the fruit is a logia
                    {
                        return power.getEatenFruit(i);
                    }
                }
        	}
        	else
        	{
        		IAbilityList ability_list = AbilityListProvider.getAbilityList(utilisateur);
        		// The ability list has 18 slots. This fixed bound is repeated in every slot scan
        		// in this class, so all of them would need to change together.
        		for (int i = 0; i < 18; i++)
        		{
        			if (ability_list.isAbility(i))
        			{
        				ItemStack ability_stack = ability_list.getAbilityStack(i);
        				AllAbilities ability = AllAbilities.getAbilityEnum(ability_stack);
        				if (isElementaFormAbility(ability) && AllAbilities.isAbilityState(ability_stack, AllAbilities.STATE_PASSIVE))
        				{
        					return ability.getAbilityFruit();
        				}
        			}
        		}
        	}
        }

        return AllDevilFruits.NONE;
    }
    
    public static boolean isElementaFormAbility(AllAbilities ability)
    {
    	// These four abilities are the ones whose PASSIVE state stands for an elemental body form,
    	// as read by isInLogiaForm.
    	if (ability == AllAbilities.ICE_AURA || ability == AllAbilities.FIRE_FORM || ability == AllAbilities.LIGHT_FORM || ability == AllAbilities.LIGHTNING_FORM)
    	{
    		return true;
    	}
    	
    	return false;
    }
    
    // Freeze entities around in a cube
    public static void Freeze_entities(PlayerEntity utilisateur, float rayon, @Nullable AllAbilities ability)
    {
    	// The box is a cube of half-side rayon, and the distance test narrows it to a sphere.
    	// Entities at exactly distance rayon are excluded by the strict less-than.
    	double u_x = utilisateur.func_226277_ct_();
    	double u_y = utilisateur.func_226278_cu_();
    	double u_z = utilisateur.func_226281_cx_();

    	// We know create a box to find all the entities inside
        AxisAlignedBB box = new AxisAlignedBB(u_x - rayon, u_y - rayon, u_z - rayon, u_x + rayon, u_y + rayon, u_z + rayon);
        List<Entity> list = utilisateur.field_70170_p.func_72839_b(utilisateur, box);
        for(int i = 0; i < list.size(); i++)
        {
        	double x = list.get(i).func_226277_ct_();
        	double y = list.get(i).func_226278_cu_();
        	double z = list.get(i).func_226281_cx_();
        	if(list.get(i) instanceof LivingEntity && MathsHelper.Distance_points_3d(u_x, u_y, u_z, x, y, z) < rayon)
        	{
                // Chance that the entity gets frozen
        		float freeze_chance = Can_entity_freeze((LivingEntity)list.get(i), ability);
        		if (freeze_chance >= 0)
        		{
        			
		        	// An entity freezes when the roll from Random_int(0, 100) is at or below the
		        	// chance. For example, a chance of 55 succeeds on rolls up to 55.
		        	int random = MathsHelper.Random_int(0, 100);
		        	if(random <= freeze_chance)
		        	{
		        		// On success, the same variable is reused for a fresh roll from
		        		// Random_int(100, 300), which becomes the iced effect's duration in ticks.
		        		random = MathsHelper.Random_int(100, 300);
		        		((LivingEntity) list.get(i)).func_195064_c(new EffectInstance(EffectsInit.iced_effect.get(), random));
		        	}
        		}
        	}
        }
    }
    
    /**
     * Uses the same sphere selection as Freeze_entities, except the box height uses y_radius. The
     * distance test still uses rayon, so entities beyond rayon are skipped even when y_radius is
     * larger.
     */
    public static void Turn_entities_to_ice_statue(PlayerEntity utilisateur, float rayon, float y_radius, boolean should_iced, @Nullable AllAbilities ability)
    {
    	double u_x = utilisateur.func_226277_ct_();
    	double u_y = utilisateur.func_226278_cu_();
    	double u_z = utilisateur.func_226281_cx_();

    	// We know create a box to find all the entities inside
        AxisAlignedBB box = new AxisAlignedBB(u_x - rayon, u_y - y_radius, u_z - rayon, u_x + rayon, u_y + y_radius, u_z + rayon);
        List<Entity> list = utilisateur.field_70170_p.func_72839_b(utilisateur, box);
        for(int i = 0; i < list.size(); i++)
        {
        	double x = list.get(i).func_226277_ct_();
        	double y = list.get(i).func_226278_cu_();
        	double z = list.get(i).func_226281_cx_();
        	if(list.get(i) instanceof LivingEntity && MathsHelper.Distance_points_3d(u_x, u_y, u_z, x, y, z) < rayon)
        	{
                // Chance that the entity turns into an ice statue
        		float freeze_chance = Can_entity_turn_to_ice_statue((LivingEntity)list.get(i), ability);
        		DevilFruits.LOGGER.debug(freeze_chance);
        		if (freeze_chance >= 0)
        		{
        			
		        	int random = MathsHelper.Random_int(0, 100);
		        	// A successful roll applies the frozen effect for 1 tick at amplifier 1. A
		        	// failed roll applies the iced effect for 100 to 300 ticks, but only when
		        	// should_iced is set. addPlayerEffect adds nothing if the entity already has
		        	// that effect.
		        	if(random <= freeze_chance)
		        	{
		        		addPlayerEffect((LivingEntity)list.get(i), EffectsInit.frozen_effect.get(), 1, 1);
		        	}
		        	else if (should_iced)
		        	{
		        		random = MathsHelper.Random_int(100, 300);
		        		addPlayerEffect((LivingEntity)list.get(i), EffectsInit.iced_effect.get(), random, 1);
		        	}
        		}
        	}
        }
    }
    
    /**
    * Freeze the blocks of a filled circle around the user, with random blocks on the outer ring
    */	
    public static void FreezeFilledCircle(PlayerEntity utilisateur, int rayon, int max_filled, int y_min, int y_max)
    {
        // Positions are offset from the user's exact coordinates. The x and z loops run from
        // -rayon to rayon - 1, while y runs from y_max down to y_min + 1, so the y_min layer
        // itself is not visited by the loop.
        World world = utilisateur.field_70170_p;
        double user_x = utilisateur.func_226277_ct_();
        double user_y = utilisateur.func_226278_cu_();
        double user_z = utilisateur.func_226281_cx_();
        
        for(int x = -rayon; x < rayon; x++)
        {
	        for(int z = -rayon; z < rayon; z++)
	        {
	        	for(int y = y_max; y > (y_min); y--)
	        	{

	        		double actual_block_x = user_x + x;
		            double actual_block_y = user_y + y;
		            double actual_block_z = user_z + z;
		            double dist = MathsHelper.Distance_points_2d(user_x, user_z, actual_block_x, actual_block_z);
		            
		            // Within max_filled of horizontal distance, every column position is frozen
		            // directly. Outside it, the code picks a random replacement position instead,
		            // so the outer ring gets scattered, partial cover.
		            if(dist < max_filled)
		            {
		            	BlockPos blocPos = new BlockPos(actual_block_x, actual_block_y, actual_block_z);
		            	if (!isFrozen(world, blocPos))
		            	{
		                	freezeBlock(blocPos, world);
		            	}
		            }
		            else if(dist > max_filled)
		            {
		                boolean onMiddleCircle = false;
		                
		                // Along x, an offset beyond max_filled is replaced by a random offset
		                // inside the ring band on the same side. The z axis below follows the same
		                // rule.
		                if(x > max_filled)
		                {
		                    actual_block_x = user_x + MathsHelper.Random_int(max_filled, rayon);
		                }
		                else if(x < -max_filled)
		                {
		                    actual_block_x = user_x + MathsHelper.Random_int(-rayon, -max_filled);
		                }
		                else
		                {
		                	onMiddleCircle = true;
		                }
		                
		                // Below y = -1, the height is also randomized between y_min and 0.
		                if(y < -1)
		                {
		                    actual_block_y = user_y + MathsHelper.Random_int(y_min, 0);
		                }
		                
		                if(z > max_filled)
		                {
		                    actual_block_z = user_z + MathsHelper.Random_int(max_filled, rayon);
		                }
		                else if(z < -max_filled)
		                {
		                    actual_block_z = user_z + MathsHelper.Random_int(-rayon, -max_filled);
		                }
		                else
		                {
		                	onMiddleCircle = true;
		                }
		                
		                // When x or z lies inside the middle strip, both coordinates are redrawn
		                // across the whole square until the point leaves the filled disc. The loop
		                // ends only once such a point is drawn.
		                if (onMiddleCircle)
		                {
		                    // Pick random positions until one is outside the filled part
		                    do
		                	{
		                        actual_block_x = user_x + MathsHelper.Random_int(-rayon, rayon);
		                        actual_block_z = user_z + MathsHelper.Random_int(-rayon, rayon);
		                        dist = MathsHelper.Distance_points_2d(user_x, user_z, actual_block_x, actual_block_z);
		                    } while (dist < max_filled);
		                }
		                
		                // The freeze happens only when dist lies strictly between max_filled and
		                // rayon, and only on positions that are not already frozen.
		                if(dist < rayon && dist > max_filled)
		                {
		                	BlockPos blocPos = new BlockPos(actual_block_x, actual_block_y, actual_block_z);
			            	if (!isFrozen(world, blocPos))
			            	{
			                	freezeBlock(blocPos, world);
			            	}
		                }
		            }
	        	}
	        }
        }
    }
    
    public static boolean isFrozen(World world, BlockPos blockPos)
    {
    	// Only the exact default states of four vanilla blocks count. The same blocks in another
    	// state, and any mod ice block, are not treated as frozen here.
    	if (world.func_180495_p(blockPos) == Blocks.field_150432_aD.func_176223_P())
    	{
            return true;
        }
    	if (world.func_180495_p(blockPos) == Blocks.field_205164_gk.func_176223_P())
    	{
            return true;
        }
    	if (world.func_180495_p(blockPos) == Blocks.field_185778_de.func_176223_P())
    	{
            return true;
        }
    	if (world.func_180495_p(blockPos) == Blocks.field_150403_cj.func_176223_P())
    	{
            return true;
        }
    	return false;
    }
    
    /**
     * Vérifie si le bloc peut être gelé
     */
    public static boolean canBeFrozen(World world, BlockPos blockPos)
    {
    	// Only blocks whose material is water count; freezeBlock turns these into plain ice.
    	if (world.func_180495_p(blockPos).func_185904_a() == Material.field_151586_h)
    	{
            return true;
        }
    	return false;
    }
    
    /**
     * Renvoie un bloc de glace selon le bloc précédent
     */
    public static BlockState getFrozenBlock(World world, BlockPos blockPos)
    {
    	BlockState blockstate = world.func_180495_p(blockPos);
    	Block block = blockstate.func_177230_c();
    	// Specific vanilla blocks map by identity to matching mod ice blocks. After that come
    	// broader checks: double plants, a group of six blocks, the log, planks and leaves tags, a
    	// stone-like tag or ore blocks, lava, and finally a generic fallback for solid blocks.
    	if (block == Blocks.field_196658_i)
    	{
    		return ((Block) BlocksInit.ice_block_grass_block.get()).func_176223_P();
    	}
    	else if (block == Blocks.field_150346_d)
    	{
    		return ((Block) BlocksInit.ice_block_dirt.get()).func_176223_P();
    	}
    	else if (block == Blocks.field_196609_bf)
    	{
    		return ((Block) BlocksInit.ice_block_allium.get()).func_176223_P();
    	}
    	else if (block == Blocks.field_196610_bg)
    	{
    		return ((Block) BlocksInit.ice_block_azure_bluet.get()).func_176223_P();
    	}
    	else if (block == Blocks.field_196607_be)
    	{
    		return ((Block) BlocksInit.ice_block_blue_orchid.get()).func_176223_P();
    	}
    	else if (block == Blocks.field_222387_by)
    	{
    		return ((Block) BlocksInit.ice_block_cornflower.get()).func_176223_P();
    	}
    	else if (block == Blocks.field_196605_bc)
    	{
    		return ((Block) BlocksInit.ice_block_dandelion.get()).func_176223_P();
    	}
    	else if (block == Blocks.field_222383_bA)
    	{
    		return ((Block) BlocksInit.ice_block_lily_of_the_valley.get()).func_176223_P();
    	}
    	else if (block == Blocks.field_196613_bi)
    	{
    		return ((Block) BlocksInit.ice_block_orange_tulip.get()).func_176223_P();
    	}
    	else if (block == Blocks.field_196616_bl)
    	{
    		return ((Block) BlocksInit.ice_block_oxeye_daisy.get()).func_176223_P();
    	}
    	else if (block == Blocks.field_196615_bk)
    	{
    		return ((Block) BlocksInit.ice_block_pink_tulip.get()).func_176223_P();
    	}
    	else if (block == Blocks.field_196606_bd)
    	{
    		return ((Block) BlocksInit.ice_block_poppy.get()).func_176223_P();
    	}
    	else if (block == Blocks.field_196612_bh)
    	{
    		return ((Block) BlocksInit.ice_block_red_tulip.get()).func_176223_P();
    	}
    	else if (block == Blocks.field_196614_bj)
    	{
    		return ((Block) BlocksInit.ice_block_white_tulip.get()).func_176223_P();
    	}
    	else if (block == Blocks.field_222388_bz)
    	{
    		return ((Block) BlocksInit.ice_block_wither_rose.get()).func_176223_P();
    	}
    	else if (block == Blocks.field_150349_c)
    	{
    		return ((Block) BlocksInit.ice_block_grass.get()).func_176223_P();
    	}
    	else if (block == Blocks.field_150354_m)
    	{
    		return ((Block) BlocksInit.ice_block_sand.get()).func_176223_P();
    	}
    	else if (block instanceof DoublePlantBlock)
    	{
    		DoubleBlockHalf half = (DoubleBlockHalf)blockstate.func_177229_b(DoublePlantBlock.field_176492_b);
    		// Only the lower half of a two-block plant gets an icy replacement, and it keeps its
    		// half property. An upper half, or any other double plant, matches nothing and keeps
    		// its state, because the else-if chain ends at this branch.
    		if (half == DoubleBlockHalf.LOWER)
    		{
    			if (block == Blocks.field_196802_gf)
    	    	{
    	    		return ((Block) BlocksInit.ice_block_rose_bush.get()).func_176223_P().func_206870_a(DoublePlantBlock.field_176492_b, half);
    	    	}
    			
    			if (block == Blocks.field_196800_gd)
    	    	{
    	    		return ((Block) BlocksInit.ice_block_sunflower.get()).func_176223_P().func_206870_a(DoublePlantBlock.field_176492_b, half);
    	    	}
    			
    			if (block == Blocks.field_196803_gg)
    	    	{
    	    		return ((Block) BlocksInit.ice_block_peony.get()).func_176223_P().func_206870_a(DoublePlantBlock.field_176492_b, half);
    	    	}
    			
    			if (block == Blocks.field_196801_ge)
    	    	{
    	    		return ((Block) BlocksInit.ice_block_lilac.get()).func_176223_P().func_206870_a(DoublePlantBlock.field_176492_b, half);
    	    	}
    			
    			if (block == Blocks.field_196804_gh)
    	    	{
    	    		return ((Block) BlocksInit.ice_block_tall_grass.get()).func_176223_P().func_206870_a(DoublePlantBlock.field_176492_b, half);
    	    	}
    		}
    	}
    	else if (block == Blocks.field_196637_U || block == Blocks.field_196631_S || block == Blocks.field_196639_V || block == Blocks.field_196634_T || block == Blocks.field_196626_Q || block == Blocks.field_196629_R)
    	{
    		return ((Block) BlocksInit.ice_block_wood.get()).func_176223_P();
    	}
    	else if (block.func_203417_a(BlockTags.field_200031_h)) // Log
    	{
    		return ((Block) BlocksInit.ice_block_log.get()).func_176223_P();
    	}
    	else if (block.func_203417_a(BlockTags.field_199898_b)) // Planks;
    	{
    		return ((Block) BlocksInit.ice_block_planks.get()).func_176223_P();
    	}
    	else if (block.func_203417_a(BlockTags.field_206952_E)) // Leaves;
    	{
    		return ((Block) BlocksInit.ice_block_leaves.get()).func_176223_P();
    	}
    	else if (block.func_203417_a(BlockTags.field_242172_aH) || block instanceof OreBlock)
    	{
    		return ((Block) BlocksInit.ice_block_stone.get()).func_176223_P();
    	}
    	else if (blockstate.func_185904_a() == Material.field_151587_i) // Lava
    	{
    		return Blocks.field_150343_Z.func_176223_P();
    	}
    	else
    	{
    		// Any other non-air block for which func_215699_b returns null becomes ice stone,
    		// unless it is water, already mod ice, or one of two further materials.
    		if (!isAir(blockstate) && blockstate.func_215699_b(world, blockPos) == null && blockstate.func_185904_a() != Material.field_151586_h && !(block instanceof DefaultIceBlock) && blockstate.func_185904_a() != Material.field_151588_w && blockstate.func_185904_a() != Material.field_151598_x)
    		{
    			return ((Block) BlocksInit.ice_block_stone.get()).func_176223_P();
    		}
    		
    	}
    	// When no replacement is found, the current state is returned, and freezeBlock reads that
    	// as "leave unchanged".
    	return world.func_180495_p(blockPos);
    }

    /**
     * A target player whose total haki exceeds the user's by more than 5 is never inside the room.
     * For example, user 10 and target 16 give a gap of -6 and return false, while target 15 (gap
     * -5) goes on to the room check.
     */
    public static boolean isInActiveRoom(Entity entity, PlayerEntity utilisateur)
    {
    	if (entity instanceof PlayerEntity)
    	{
    		int userLevel = getGlobalHakiLevel(utilisateur);
    		int targetLevel = getGlobalHakiLevel((PlayerEntity) entity);
    		int gap = userLevel - targetLevel;
    		if (gap < -5)
    		{
    			return false;
    		}
    	}
    	
    	// The room is found by scanning the slots for the ROOM ability and reading its stack NBT.
    	// The entity is inside when room_active is true and its block position is within rayon of
    	// the stored center. A ROOM stack that fails any check lets the scan continue.
    	IAbilityList ability_list = AbilityListProvider.getAbilityList(utilisateur);
    	for (int i = 0; i < 18; i++)
		{
			AllAbilities ability = AllAbilities.getAbilityEnum(ability_list.getAbilityStack(i));
			if (ability == AllAbilities.ROOM)
			{
				ItemStack room = ability_list.getAbilityStack(i);
				CompoundNBT tag = room.func_196082_o();
				if (tag.func_74764_b("room_active") && tag.func_74764_b("pos") && tag.func_74764_b("rayon"))
				{
					if (tag.func_74767_n("room_active"))
					{
						BlockPos room_center = NBTUtil.func_186861_c(tag.func_74775_l("pos"));
						double dist = MathsHelper.Distance_blocs(room_center, entity.func_233580_cy_());
						if (dist <= tag.func_74762_e("rayon"))
						{
							return true;
						}
					}
				}
			}
		}
    	return false;
    }

	public static int getRoomRadius(PlayerEntity utilisateur) 
	{
    	IAbilityList ability_list = AbilityListProvider.getAbilityList(utilisateur);
    	// Returns rayon from the first ROOM stack that has all three keys, without reading
    	// room_active. Returns 0 when no such stack exists.
    	for (int i = 0; i < 18; i++)
		{
			AllAbilities ability = AllAbilities.getAbilityEnum(ability_list.getAbilityStack(i));
			if (ability == AllAbilities.ROOM)
			{
				ItemStack room = ability_list.getAbilityStack(i);
				CompoundNBT tag = room.func_196082_o();
				if (tag.func_74764_b("room_active") && tag.func_74764_b("pos") && tag.func_74764_b("rayon"))
				{
					return tag.func_74762_e("rayon");
				}
			}
		}
    	return 0;
	}
	
    public static boolean isInActiveRoom(BlockPos blockpos, PlayerEntity utilisateur)
    {
    	// Block-position form of the room test, with no haki comparison.
    	IAbilityList ability_list = AbilityListProvider.getAbilityList(utilisateur);
    	for (int i = 0; i < 18; i++)
		{
			AllAbilities ability = AllAbilities.getAbilityEnum(ability_list.getAbilityStack(i));
			if (ability == AllAbilities.ROOM)
			{
				ItemStack room = ability_list.getAbilityStack(i);
				CompoundNBT tag = room.func_196082_o();
				if (tag.func_74764_b("room_active") && tag.func_74764_b("pos") && tag.func_74764_b("rayon"))
				{
					if (tag.func_74767_n("room_active"))
					{
						BlockPos room_center = NBTUtil.func_186861_c(tag.func_74775_l("pos"));
						double dist = MathsHelper.Distance_blocs(room_center, blockpos);
						if (dist <= tag.func_74762_e("rayon"))
						{
							return true;
						}
					}
				}
			}
		}
    	return false;
    }
	
    public static void Teleport_entity_to_entity(Entity target1, Entity target2)
    {
    	// target2's coordinates are saved first because target2 is moved before target1; together
    	// the two moves swap the entities' positions.
    	double target2_x = target2.func_226277_ct_();
    	double target2_y = target2.func_226278_cu_();
        double target2_z = target2.func_226281_cx_();
        
        target2.func_70634_a(target1.func_226277_ct_(), target1.func_226278_cu_(), target1.func_226281_cx_());
        target1.func_70634_a(target2_x, target2_y, target2_z);
        
        // Both fall distances are reset, so neither entity takes fall damage from the jump.
        target1.field_70143_R = 0;
        target2.field_70143_R = 0;
    }
    
    public static void Teleport_entity_to_block(Entity target1, BlockPos target2_pos, BlockState target2_state)
    {
    	World world = target1.field_70170_p;
    	
    	double target2_x = target2_pos.func_177958_n();
    	double target2_y = target2_pos.func_177956_o();
        double target2_z = target2_pos.func_177952_p();
        
        BlockPos target1_pos = target1.func_233580_cy_();
        // The block's state is written at the entity's block position before the destination is
        // cleared to air. If both positions are the same block, the result is air with the entity
        // standing in it.
        world.func_175656_a(target1_pos, target2_state);
        world.func_175656_a(new BlockPos(target2_x, target2_y, target2_z), Blocks.field_150350_a.func_176223_P());
        target1.func_70634_a(target2_x, target2_y, target2_z);
        
        target1.field_70143_R = 0;
    }
    
    public static void Teleport_block_to_block(World world, BlockPos target1_pos, BlockState target1_state, BlockPos target2_pos, BlockState target2_state)
    {
        // The caller supplies both states, so it must read them before calling; the first write
        // overwrites target2's block.
        world.func_175656_a(target2_pos, target1_state);
        world.func_175656_a(target1_pos, target2_state);
    }
    
    public static boolean Can_move_block(BlockState blockstate)
    {					// Teleport_fruit block					Cannot move fluid																										 Cannot move kairoseki																						   Cannot move air																												   Cannot move bedrock 
    	// The kairoseki test goes through the block's item stack, so a block is judged by its item
    	// form's tags. Only the default state of room_block is excluded, so its other states can
    	// move.
    	if (blockstate != ((Block) BlocksInit.room_block.get()).func_176223_P() && blockstate.func_204520_s().func_206888_e() && !isKairoseki(blockstate.func_177230_c().func_199767_j().func_190903_i()) && !isAir(blockstate) && blockstate.func_177230_c() != Blocks.field_150357_h)
    	{
    		return true;
    	}

    	return false;
    }
    
    public static void addPlayerEffect(LivingEntity utilisateur, Effect effect, int duration, int amplifier)
    {
    	// Adds the effect only when it is absent, so an existing instance is never refreshed or
    	// upgraded. The three false flags make it non-ambient and hide both its particles and its
    	// icon.
    	if (!utilisateur.func_70644_a(effect))
    	{
    		utilisateur.func_195064_c(new EffectInstance(effect, duration, amplifier, false , false, false));
    	}
    }
    
    public static void removePlayerEffect(LivingEntity utilisateur, Effect effect)
    {
    	utilisateur.func_195063_d(effect);
    }

    public static void removeZoanEffects(LivingEntity utilisateur)
    {
    	// Only these two zoan effects are removed; onEndZoanPassive relies on this for its effect
    	// cleanup.
    	utilisateur.func_195063_d(EffectsInit.zoan_absorption_effect.get());
    	utilisateur.func_195063_d(EffectsInit.zoan_jump_boost_effect.get());
    }
    
    /**
     * Fonction pour transformer la vie d'un mob en vie de joueur
    */ 
    public static float convertXHealthToYHealth(float health2convert, float max_health2convert, float new_max_health)
    {
        // Scales health proportionally. For example, 10 out of 20 converted to a new maximum of 40
        // gives 10 * 40 / 20 = 20. A max_health2convert of 0 yields infinity or NaN by float
        // division.
        return health2convert * new_max_health / max_health2convert;
    }
    
	public static boolean isInvulnerable(PlayerEntity utilisateur, DamageSource damage_source)
	{
		// These four sources are checked before any fruit and always go through, so no fruit user
		// is shielded from them.
		if (damage_source == DamageSource.field_76369_e || damage_source == DamageSource.field_76380_i || damage_source == DamageSource.field_76366_f || damage_source == OVERUSE_DEVIL_FRUIT)
		{
			return false;
		}
		
		IUserPowers powers = UserPowersProvider.getUserPowers(utilisateur);
        // Fruits are checked in slot order, and the first logia fruit reached ends the scan with
        // its verdict. Paramecia fruits return only when one of their rules matches; otherwise the
        // scan moves on.
        if (powers.hasDevilFruit() && powers.canUseFruit())
        {
            for (int i = 0; i < IUserPowers.MAX_FRUITS; i++)
            {
            	AllDevilFruits fruit = powers.getEatenFruit(i);
            	if (fruit.isParamecia())
            	{
            		// Bomu users ignore all explosion damage.
            		if (damage_source.func_94541_c() && fruit == AllDevilFruits.BOMU_BOMU_NO_MI)
                    {
        				return true;
        			}
            		
            		if (isGomuGomuNoMiUserImmuneTo(damage_source) && fruit == AllDevilFruits.GOMU_GOMU_NO_MI)
            		{
            			// On the server, a Gomu user with BALLOON on, an empty chest slot and no
            			// coating haki also broadcasts the gomu_balloon_hit tag to every client
            			// before the hit is cancelled.
            			if (!utilisateur.field_70170_p.field_72995_K && isAbilityOn(utilisateur, AllAbilities.BALLOON) && utilisateur.func_184582_a(EquipmentSlotType.CHEST).func_190926_b() && !isUsingCoatingArmamentHaki(utilisateur))
    					{
    						DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(utilisateur.func_110124_au(), "gomu_balloon_hit", false));
    					}
            			return true;
            		}
            	}
            	else if (fruit.isLogia() && !utilisateur.func_184216_O().contains("logia_invulnerability_disabled") && (boolean)Config.COMMON.areLogiaInvulnerable.get())
            	{	
            		// Logia protection applies only while the config allows it and the user lacks
            		// logia_invulnerability_disabled. Heavy-fall, thrust, player and mob sources
            		// from a living hitter get through in three cases: kairoseki in the hitter's
            		// hand, armament haki, or a Gomu hitter against a Goro user. The kairoseki
            		// case also costs the defender 0.1 exhaustion.
            		if (damage_source.field_76373_n.equals(AbilityHelper.FALLING_HEAVY_PLAYER.field_76373_n) || damage_source.field_76373_n.equals(AbilityHelper.THRUST_PLAYER.field_76373_n) || damage_source.field_76373_n.equals("player") || damage_source.field_76373_n.equals("mob"))
            		{
            			if (damage_source.func_76346_g() instanceof LivingEntity)
            			{
            				LivingEntity attacker = (LivingEntity)(damage_source.func_76346_g());
                			if (isKairoseki(attacker.func_184614_ca()))
                			{
                				utilisateur.func_71020_j(0.1f);
                				return false;
                			}
                			
                			if (AbilityHelper.isUsingArmamentHaki(attacker))
                			{
                				return false;
                			}
                			
                			if (attacker instanceof PlayerEntity)
                			{
                				IUserPowers attacker_powers = UserPowersProvider.getUserPowers((PlayerEntity)(attacker));
                				if (attacker_powers.hasDevilFruit(AllDevilFruits.GOMU_GOMU_NO_MI) && fruit == AllDevilFruits.GORO_GORO_NO_MI)
                				{
                					return false;
                				}
                			}
            			}
            		}
            		
            		// Haki arrow
            		if (damage_source.field_76373_n.equals("arrow") && damage_source.func_76364_f() instanceof HakiArrowEntity)
            		{
            			// Haki arrows and throwable tridents get through a logia body only while
            			// their haki count is above 0.
            			HakiArrowEntity arrow = (HakiArrowEntity)(damage_source.func_76364_f());
    					if (arrow.getHakiCount() > 0) return false;
            		}
            		
            		// Custom trident
            		if (damage_source.field_76373_n.equals("trident") && damage_source.func_76364_f() instanceof ThrowableTridentEntity)
            		{
            			ThrowableTridentEntity trident = (ThrowableTridentEntity)(damage_source.func_76364_f());
            			if (trident.func_184212_Q().func_187225_a(ThrowableTridentEntity.HAKI_COUNT) > 0) return false;
            		}
            		
            		// Fire damage hurts Hie users and lava hurts Mera users. Any other source not
            		// matched above is blocked for a logia user.
            		if (damage_source.func_76347_k())	// Fire or Lava
            		{
            			if (fruit == AllDevilFruits.HIE_HIE_NO_MI)
                        {
            				return false;
            			}
            		}
            		if (damage_source == DamageSource.field_76371_c)	// Lava
            		{
            			if (fruit == AllDevilFruits.MERA_MERA_NO_MI)
            			{
            				return false;
            			}
            		}
            		
            		return true;
            	}
            }
        }
        
		// Reached when there is no fruit, the fruits cannot be used, or no rule matched.
		return false;
	}

	public static boolean isGomuGomuNoMiUserImmuneTo(DamageSource damage_source)
	{
		// Melee from a living hitter is absorbed unless one of these holds: the hitter is one of
		// the listed mobs, carries the sharp_attack tag, uses haki or kairoseki, or holds a sharp
		// or piercing item. A player or mob source with no living hitter falls through to the
		// checks below.
		if (damage_source.field_76373_n.equals("mob") || damage_source.field_76373_n.equals("player"))
		{
			if (damage_source.func_76346_g() instanceof LivingEntity)
			{
				LivingEntity entity = (LivingEntity)(damage_source.func_76346_g());
				if (entity instanceof SpiderEntity || entity instanceof WolfEntity || entity instanceof BeeEntity || entity instanceof PhantomEntity || entity instanceof PandaEntity || entity instanceof PolarBearEntity || entity instanceof RabbitEntity || entity.func_184216_O().contains("sharp_attack"))
				{
					return false;
				}
				
				if (isUsingArmamentHaki(entity) || isUsingCoatingArmamentHaki(entity) || isKairoseki(entity.func_184614_ca()))
				{
					return false;
				}
				
				if (isSharpItem(entity.func_184614_ca()) || isPiercingItem(entity.func_184614_ca()))
				{
					return false;
				}
				
				return true;
			}
		}
		
		// Fall, falling-block and anvil damage, plus the two vanilla sources checked next, are
		// always absorbed.
		if (damage_source == DamageSource.field_76379_h || damage_source == DamageSource.field_82729_p || damage_source == DamageSource.field_82728_o) // Fall, Falling block, Anvil
		{
			return true;
		}
		
		if (damage_source == DamageSource.field_191291_g || damage_source == DamageSource.field_188406_j)
		{
			return true;
		}
		
		// Lightning matches by identity or by the LIGHTNING id, so entity sources wrapped from
		// LIGHTNING by getEntityDamageSource also count.
		if (damage_source == DamageSource.field_180137_b || damage_source == LIGHTNING || damage_source.field_76373_n.equals(LIGHTNING.field_76373_n)) // Lightning
		{
			return true;
		}
		
		return false;
	}

	public static IParticleData getLogiaParticle(PlayerEntity utilisateur)
	{
		IUserPowers powers = UserPowersProvider.getUserPowers(utilisateur);
		// Returns the particle of the first eaten fruit that has one: four logia fruits map to mod
		// particles, and the phoenix zoan maps to a vanilla particle type. A logia fruit without a
		// listed particle does not stop the scan. Returns null when nothing matches, so callers
		// must check for null.
		if (powers != null)
        {
            for(int i = 0; i < IUserPowers.MAX_FRUITS; i++)
            {
                AllDevilFruits fruit = powers.getEatenFruit(i);
                if (fruit.getFruitType().isLogia())
                {
                    if (fruit == AllDevilFruits.HIE_HIE_NO_MI)
                    {
                    	return ParticlesInit.ice_particle.get();
                    }
                    else if (fruit == AllDevilFruits.MERA_MERA_NO_MI)
                    {
                    	return ParticlesInit.fire_particle.get();
                    }
                    else if (fruit == AllDevilFruits.PIKA_PIKA_NO_MI)
                    {
                    	return ParticlesInit.light_particle.get();
                    }
                    else if(fruit == AllDevilFruits.GORO_GORO_NO_MI)
                    {
                    	return ParticlesInit.lightning_particle.get();
                    }
                }
                else if (fruit == AllDevilFruits.TORI_TORI_NO_MI_PHOENIX)
                {
                	return ParticleTypes.field_239811_B_;
                }
            }
        }
		return null;
	}
	
	public static void spawnLogiaParticles(PlayerEntity utilisateur)
	{
		// Runs only on the server, because it spawns through ServerWorld. It places 15 particles
		// at random offsets up to half a block sideways and up to 2 blocks above the feet, each
		// with count 0 and zero spread.
		if (!utilisateur.field_70170_p.field_72995_K)
		{
    		IParticleData particle = getLogiaParticle(utilisateur);
    		if (particle != null)
    		{
    			for (int i = 0; i < 15; i++)
                {
                    float x = MathsHelper.Random_float(-0.5f, 0.5f);
                    float y = MathsHelper.Random_float(0, 2);
                    float z = MathsHelper.Random_float(-0.5f, 0.5f);
                    
                    ((ServerWorld)(utilisateur.field_70170_p)).func_195598_a(particle, utilisateur.func_226277_ct_() + x, utilisateur.func_226278_cu_() + y, utilisateur.func_226281_cx_() + z, 0, 0.0d, 0.0d, 0.0d, 0.0D);
                }
    		}
		}
	}

	public static void spawnParticlesRandomly(Entity utilisateur, IParticleData particle, int count)
	{
		if (!utilisateur.field_70170_p.field_72995_K)
		{
			for (int i = 0; i < count; i++)
            {
                // Offsets span the entity's own width and height, so the particles fill its
                // bounding box. For example, an entity 0.6 wide gets x and z offsets between -0.3
                // and 0.3.
                float x = MathsHelper.Random_float(-(utilisateur.func_213311_cf() / 2), utilisateur.func_213311_cf() / 2);
                float y = MathsHelper.Random_float(0, utilisateur.func_213302_cg());
                float z = MathsHelper.Random_float(-(utilisateur.func_213311_cf() / 2), utilisateur.func_213311_cf() / 2);
                
                ((ServerWorld)(utilisateur.field_70170_p)).func_195598_a(particle, utilisateur.func_226277_ct_() + x, utilisateur.func_226278_cu_() + y, utilisateur.func_226281_cx_() + z, 0, 0.0d, 0.0d, 0.0d, 0.0D);
            }
		}
		
	}
	
	public static boolean hasFireArround(LivingEntity entity, int rayon)
	{
		// Uses the same asymmetric cube bounds as collideWithBlock, but with no sphere trim. A
		// rayon of 3 checks 6 x 6 x 6 = 216 positions around the entity.
		for(int x = -rayon; x < rayon; x++)
		{
	        for(int y = -rayon; y < rayon; y++)	// On peut ne faire qu'au dessus du joueur
	        {
	        	for(int z = -rayon; z < rayon; z++)
	        	{
	        		BlockPos blocPos = new BlockPos(entity.func_226277_ct_() + x, entity.func_226278_cu_() + y, entity.func_226281_cx_() + z);
	        		if (entity.field_70170_p.func_180495_p(blocPos).func_177230_c() == Blocks.field_150480_ab
	        			|| entity.field_70170_p.func_180495_p(blocPos).func_177230_c() == Blocks.field_150353_l
	        			|| entity.field_70170_p.func_180495_p(blocPos).func_177230_c() == Blocks.field_222433_lV // Campfire
	        			|| entity.field_70170_p.func_180495_p(blocPos).func_177230_c() == Blocks.field_235367_mf_	// Soul campfire
	        			|| entity.field_70170_p.func_180495_p(blocPos).func_177230_c() == Blocks.field_235335_bO_)	// Soul fire
	        		{
	        			return true;
	        		}
	        	}
	        }
		}
		return false;
	}
	
    /**
     * This function will tell if the entity may be frozen
     * @param entity : Entity to check
     * @return Chances
     */
    public static float Can_entity_freeze(LivingEntity entity, @Nullable AllAbilities ability)
    {
        // The result is a percentage from 0 to 100, built additively. The base is 100 for the
        // three ice abilities and 30 otherwise. Players lose 45 (and Mera users drop to 0),
        // ageable mobs gain 25, water adds 10, a hot biome subtracts 30, and nearby fire subtracts
        // 90. For example, ICE_AGE on a player in water gives 100 - 45 + 10 = 65.
        float chances = 0;
        
        if (ability == AllAbilities.ICE_AGE)
        {
        	chances += 100;
        }
        else if (ability == AllAbilities.ULTIMATE_ICE_AGE)
        {
        	chances += 100;
        }
        else if (ability == AllAbilities.ICE_TOUCH)
        {
        	chances += 100;
        }
        else
        {
        	chances += 30;
        }
        
        // With any other ability a player can never be frozen: the best case is 30 - 45 + 10 = -5,
        // which clamps to 0.
        if (entity instanceof PlayerEntity)
        {
        	// Players are the most resistant mobs
        	if (chances > 15) chances -= 45;
        	
        	IUserPowers powers = UserPowersProvider.getUserPowers((PlayerEntity)(entity));
        	if (powers.hasDevilFruit(AllDevilFruits.MERA_MERA_NO_MI))
        	{
        		chances = 0;
        	}
        }
        else if (entity instanceof AgeableEntity)
        {
        	chances += 25;
        }
        
        if (entity.func_70090_H())	// En cas d'eau
        {
        	chances += 10;
        }
        
        if (entity.field_70170_p.func_226691_t_(entity.func_233580_cy_()).func_242445_k() >= 2)	// If the entity is in a hot biome
        {
        	chances -= 30;
        }
    	
    	if (hasFireArround(entity, 3))
    	{
        	chances -= 90;
    	}
        
    	// Frost resistance, or being in the World.field_234919_h_ dimension, forces 0 whatever was
    	// added before.
    	if (entity.func_70644_a(EffectsInit.frost_resistance_effect.get()) || entity.field_70170_p.func_234923_W_() == World.field_234919_h_)
    	{
    		chances = 0;
    	}
    	
    	// Clamping comes after every adjustment, so intermediate negatives such as -15 are
    	// allowed.
    	if (chances > 100) chances = 100;
    	else if (chances < 0) chances = 0;
    	
        return chances;
    }
    
    /**
     * This function will tell if the entity may be turned in a statue
     * @param entity : Entity to check
     * @return Chances
     */
    public static float Can_entity_turn_to_ice_statue(LivingEntity entity, @Nullable AllAbilities ability)
    {
        // The base is 90 for ICE_AGE, 95 for ULTIMATE_ICE_AGE and 10 otherwise. Water adds 10, and
        // an existing iced effect adds 5.
        float chances = 0;
        
        if (ability == AllAbilities.ICE_AGE)
        {
        	chances += 90;
        }
        else if (ability == AllAbilities.ULTIMATE_ICE_AGE)
        {
        	chances += 95;
        }
        else
        {
        	chances += 10;
        }
        
    	if (entity.func_70090_H())	// En cas d'eau
        {
        	chances += 10;
        }
        
    	if (entity.func_70644_a(EffectsInit.iced_effect.get()))
        {
        	chances += 5;
        }
    	
        if (entity instanceof PlayerEntity)
        {
        	// Players are the most resistant mobs
        	
        	IUserPowers powers = UserPowersProvider.getUserPowers((PlayerEntity)(entity));
        	// A logia player drops to 0. After that, any player with total haki above 5 loses 10
        	// per 5 levels; for example, level 20 subtracts 40.
        	if (powers.hasLogiaFruit())
        	{
        		chances = 0;
        	}
        	
        	// Every 5 levels of global haki level the frozen force decrease by 10%
        	if (AbilityHelper.getGlobalHakiLevel((PlayerEntity) entity) > 5)
        	{
        		chances -= 10 * (AbilityHelper.getGlobalHakiLevel((PlayerEntity) entity) / 5f);
        	}
        }
        else if (entity instanceof AgeableEntity)
        {
        	chances += 15;
        }
    	
    	if (hasFireArround(entity, 3))
    	{
        	chances -= 25;
    	}
    	
    	// Entities with at least 30 health lose their health value in points (5 * health / 5). A
    	// negative result is raised to 1, so tough mobs keep a small chance. For example,
    	// ULTIMATE_ICE_AGE on an ageable mob with 40 health gives 95 + 15 - 40 = 70.
    	if (entity.func_110143_aJ() >= 30)
    	{
    		chances -= 5 * (entity.func_110143_aJ() / 5);
    		if (chances < 0) chances = 1;
    	}
        
    	// The dimension and frost resistance checks run last, so they override everything above
    	// with 0.
    	if (entity.field_70170_p.func_234923_W_() == World.field_234919_h_)
    	{
    		chances = 0;
    	}
    	
    	if (entity.func_70644_a(EffectsInit.frost_resistance_effect.get()))
    	{
    		chances = 0;
    	}
    	
    	MathHelper.func_76131_a(chances, 0, 100);
    	
        return chances;
    }


	public static boolean canSpawnLogiaPartilcles(PlayerEntity utilisateur, DamageSource source)
	{
		// Returns true at the first logia fruit found, except that Mera users return false for the
		// two vanilla sources checked. The phoenix zoan also returns true. Other fruits are
		// skipped.
		IUserPowers powers = UserPowersProvider.getUserPowers(utilisateur);
        if (powers.hasDevilFruit() && powers.canUseFruit())
        {
            for (int i = 0; i < IUserPowers.MAX_FRUITS; i++)
            {
            	AllDevilFruits fruit = powers.getEatenFruit(i);
            	if (fruit.getFruitType().isLogia())
            	{
            		if (fruit == AllDevilFruits.MERA_MERA_NO_MI)
            		{
            			if (source == DamageSource.field_76372_a || source == DamageSource.field_76370_b)
            			{
            				return false;
            			}
            		}
            		else if (fruit == AllDevilFruits.HIE_HIE_NO_MI)
            		{
            			
            		}
            		
            		return true;
            	}
            	else if (fruit == AllDevilFruits.TORI_TORI_NO_MI_PHOENIX)
            	{
            		return true;
            	}
            }
        }
		return false;
	}
	
	public static void onEndZoanPassive(PlayerEntity utilisateur)
	{
		// Restores defaults after a zoan passive ends. Step height 0.6 is set locally and sent to
		// that player's client, and reach goes back to BASE_PLAYER_REACH_ATTRIBUT.
		removeZoanEffects(utilisateur);
		
		float normal_step_height = 0.6f;
		utilisateur.field_70138_W = normal_step_height;
		// The supplier casts to ServerPlayerEntity, so this must run on the server with a server
		// player.
		DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> ((ServerPlayerEntity) utilisateur)), new StepHeightServerPacket(utilisateur, normal_step_height));
		utilisateur.func_233645_dx_().func_233779_a_(ForgeMod.REACH_DISTANCE.get()).func_111128_a(BASE_PLAYER_REACH_ATTRIBUT);
	}

	public static Entity getLookedEntity(LivingEntity looking_entity, double max_reach_vision)
	{
		double max_dist = max_reach_vision;
		// The search segment starts one block in front of the eyes (eye position plus the unit
		// look vector). It ends max_reach_vision blocks from the eyes along the look, or earlier
		// at the first block the ray hits, with fluids ignored.
		Vector3d vec_min = looking_entity.func_70040_Z().func_72441_c(looking_entity.func_226277_ct_(), looking_entity.func_226280_cw_(), looking_entity.func_226281_cx_());
		Vector3d vec_max = looking_entity.func_70040_Z().func_216372_d(max_dist, max_dist, max_dist).func_72441_c(looking_entity.func_226277_ct_(), looking_entity.func_226280_cw_(), looking_entity.func_226281_cx_());
		
		BlockRayTraceResult raytracecontext = looking_entity.field_70170_p.func_217299_a(new RayTraceContext(vec_min, vec_max, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.NONE, looking_entity));
		Vector3d end = vec_max;
		if (vec_min.func_72438_d(raytracecontext.func_216347_e()) < vec_min.func_72438_d(vec_max))
		{
			end = raytracecontext.func_216347_e();
		}
		// The search area is the axis-aligned box spanning the segment, not the line itself. A
		// diagonal look therefore covers a wide box and may return entities beside the line of
		// sight. The first qualifying entity in list order is returned, not the nearest.
		AxisAlignedBB collide = new AxisAlignedBB(vec_min, end);
		
		List<Entity> list = looking_entity.field_70170_p.func_72839_b(looking_entity, collide);
        for(int i = 0; i < list.size(); i++)
        {
        	// Skips the looker itself, ender dragons, and entities for which func_70067_L is
        	// false.
        	if (list.get(i) != looking_entity && !(list.get(i) instanceof EnderDragonEntity) && list.get(i).func_70067_L())
        	{
        		return list.get(i);
        	}
        }
		return null;
	}
	
	public static List<Entity> getLookedEntities(LivingEntity looking_entity, double max_reach_vision, float stretch)
	{
		double max_dist = max_reach_vision;
		Vector3d vec_min = looking_entity.func_70040_Z().func_72441_c(looking_entity.func_226277_ct_(), looking_entity.func_226280_cw_(), looking_entity.func_226281_cx_());
		Vector3d vec_max = looking_entity.func_70040_Z().func_216372_d(max_dist, max_dist, max_dist).func_72441_c(looking_entity.func_226277_ct_(), looking_entity.func_226280_cw_(), looking_entity.func_226281_cx_());
		
		BlockRayTraceResult raytracecontext = looking_entity.field_70170_p.func_217299_a(new RayTraceContext(vec_min, vec_max, RayTraceContext.BlockMode.OUTLINE, RayTraceContext.FluidMode.NONE, looking_entity));
		Vector3d end = vec_max;
		if (vec_min.func_72438_d(raytracecontext.func_216347_e()) < vec_min.func_72438_d(vec_max))
		{
			end = raytracecontext.func_216347_e();
		}
		AxisAlignedBB collide = new AxisAlignedBB(vec_min, end);
		// The box is grown by stretch on every side, which widens the pick.
		collide = collide.func_186662_g(stretch);
		List<Entity> returnList = NonNullList.func_191196_a();
		
		List<Entity> list = looking_entity.field_70170_p.func_72839_b(looking_entity, collide);
        for(int i = 0; i < list.size(); i++)
        {
        	if (list.get(i) instanceof Entity && list.get(i) != looking_entity && list.get(i).func_70067_L())
        	{
        		// Collects every entity that passes the looker exclusion and func_70067_L, in list
        		// order; the result is empty rather than null when none qualify.
        		returnList.add(list.get(i));
        	}
        }
		return returnList;
	}

	public static boolean isNotTransformedIn(PlayerEntity utilisateur, EntityType<?> entityType)
	{
    	// Returns false as soon as a PASSIVE zoan transformation ability yields an entity of
    	// entityType. Unlike isTransformedIn, it does not skip transformations whose type is
    	// EntityType.field_200729_aH.
    	IAbilityList ability_list = AbilityListProvider.getAbilityList(utilisateur);
    	for (int i = 0; i < 18; i++)
		{
    		if (ability_list.isAbility(i))
    		{
	    		ItemStack ability_stack = ability_list.getAbilityStack(i);
				AllAbilities ability = AllAbilities.getAbilityEnum(ability_stack);
				if (IZoanTransformation.class.isAssignableFrom(ability.getAbilityClass()))
				{
					if (AllAbilities.isAbilityState(ability_stack, AllAbilities.STATE_PASSIVE))
					{
						// The ability is asked for a transformation instance for the user's world
						// only so its entity type can be compared.
						ZoanEntity transformation = ((IZoanTransformation) ability.getAbilityInstance()).getTransformationInstance(utilisateur.field_70170_p);
						if (transformation.func_200600_R() == entityType)
						{
							return false;
						}
					}
					
				}
    		}
		}
    	return true;
	}

	public static boolean isTransformedIn(PlayerEntity utilisateur, EntityType<?> entityType)
	{
    	IAbilityList ability_list = AbilityListProvider.getAbilityList(utilisateur);
    	for (int i = 0; i < 18; i++)
		{
    		if (ability_list.isAbility(i))
    		{
	    		ItemStack ability_stack = ability_list.getAbilityStack(i);
				AllAbilities ability = AllAbilities.getAbilityEnum(ability_stack);
				if (IZoanTransformation.class.isAssignableFrom(ability.getAbilityClass()))
				{
					// Transformations whose type is EntityType.field_200729_aH do not count as
					// being transformed.
					if (((IZoanTransformation)ability.getAbilityInstance()).getTransformationType() != EntityType.field_200729_aH)
					{
						if (AllAbilities.isAbilityState(ability_stack, AllAbilities.STATE_PASSIVE))
						{
							ZoanEntity transformation = ((IZoanTransformation) ability.getAbilityInstance()).getTransformationInstance(utilisateur.field_70170_p);
							if (transformation.func_200600_R() == entityType)
							{
								return true;
							}
						}
					}
				}
    		}
		}
    	return false;
	}
	
	/**
	 * @return True if the player is transformed in an animal and false otherwise
	 */
	public static boolean isTransformed(PlayerEntity utilisateur)
	{
    	// Uses the same filters as isTransformedIn without the type match: any PASSIVE zoan
    	// transformation with a type other than EntityType.field_200729_aH counts.
    	IAbilityList ability_list = AbilityListProvider.getAbilityList(utilisateur);
    	for (int i = 0; i < 18; i++)
		{
    		if (ability_list.isAbility(i))
    		{
	    		ItemStack ability_stack = ability_list.getAbilityStack(i);
				AllAbilities ability = AllAbilities.getAbilityEnum(ability_stack);
				if (IZoanTransformation.class.isAssignableFrom(ability.getAbilityClass()))
				{
					if (((IZoanTransformation)ability.getAbilityInstance()).getTransformationType() != EntityType.field_200729_aH)
					{
						if (AllAbilities.isAbilityState(ability_stack, AllAbilities.STATE_PASSIVE))
						{
							return true;
						}
					}
				}
    		}
		}
    	return false;
	}
	
	public static AllAbilities getTransformedAbility(PlayerEntity utilisateur)
	{
    	// Returns the first such ability in slot order, or null when the player is not
    	// transformed.
    	IAbilityList ability_list = AbilityListProvider.getAbilityList(utilisateur);
    	for (int i = 0; i < 18; i++)
		{
    		if (ability_list.isAbility(i))
    		{
	    		ItemStack ability_stack = ability_list.getAbilityStack(i);
				AllAbilities ability = AllAbilities.getAbilityEnum(ability_stack);
				if (IZoanTransformation.class.isAssignableFrom(ability.getAbilityClass()))
				{
					if (((IZoanTransformation)ability.getAbilityInstance()).getTransformationType() != EntityType.field_200729_aH)
					{
						if (AllAbilities.isAbilityState(ability_stack, AllAbilities.STATE_PASSIVE))
						{
							return ability;
						}
					}
				}
    		}
		}
    	return null;
	}

	public static boolean isSharpItem(ItemStack itemstack)
	{
		Item item = itemstack.func_77973_b();
		// Swords, axes, and any item with a level above 0 of Enchantments.field_185302_k count as
		// sharp.
		if (item instanceof SwordItem || item instanceof AxeItem || EnchantmentHelper.func_77506_a(Enchantments.field_185302_k, itemstack) > 0)
		{
			return true;
		}
		return false;
	}
	
	public static boolean isPiercingItem(ItemStack itemstack)
	{
		Item item = itemstack.func_77973_b();
		// Matching is by item class, so subclasses such as tipped or spectral arrows count too.
		if (item instanceof ArrowItem || item instanceof TridentItem || item instanceof IceTridentItem || item instanceof PickaxeItem || item instanceof HoeItem)
		{
			return true;
		}
		return false;
	}
	
	public static boolean canDamageSourceBurstBubblyCoating(DamageSource sourceIn, float damageAmount)
	{
		Entity directSource = sourceIn.func_76364_f();
		Entity trueSource = sourceIn.func_76346_g();
		
		// Any hit of 2 or more, any explosion, or one of the listed sources bursts the coating.
		// This class's LIGHTNING and THRUST_PLAYER are matched here by identity only.
		if (damageAmount >= 2.0f || sourceIn.func_94541_c() || sourceIn == DamageSource.field_180137_b || sourceIn == DamageSource.field_76367_g || sourceIn == DamageSource.field_76371_c || sourceIn == DamageSource.field_76370_b || sourceIn == DamageSource.field_220302_v || sourceIn == LIGHTNING || sourceIn == THRUST_PLAYER)
		{
			return true;
		}

		// For weaker hits, a projectile bursts the coating only if it is an arrow, a firework
		// rocket or a shulker bullet. A non-projectile hit from a living entity bursts it only
		// when that entity holds a piercing item.
		if (directSource instanceof ProjectileEntity)
		{
			return directSource instanceof AbstractArrowEntity || directSource instanceof FireworkRocketEntity || directSource instanceof ShulkerBulletEntity;
		}
		else if (trueSource instanceof LivingEntity && !sourceIn.func_76352_a())
		{
	        ItemStack heldItem = ((LivingEntity)trueSource).func_184614_ca();
			return isPiercingItem(heldItem);
		}
		else
		{
			return false;
		}
	}
	
	public static float getKairosekiExposureInventory(PlayerEntity utilisateur)
	{
		float kairoseki_count = 0.0f;
		
		// Creative players report 0. Each stack adds its count times its multiplier, matched by
		// item tag or by the block tag of a block item. For example, a tagged stack of 16 pure
		// kairoseki adds 64, and 3 ordinary ones add 3.
		if (!utilisateur.func_184812_l_())
		{
			for(int i = 0; i < utilisateur.field_71071_by.func_70302_i_(); i++)
	        {		
	            ItemStack stack = utilisateur.field_71071_by.func_70301_a(i);
	        	if (ItemTags.func_199903_a().func_199910_a(TagsInit.kairoseki_tag).func_230235_a_(stack.func_77973_b()))
	        	{
	        		kairoseki_count += 1 * stack.func_190916_E() * getKairosekiMultiplier(stack.func_77973_b());
	        	}
	        	else if (stack.func_77973_b() instanceof BlockItem && BlockTags.func_199896_a().func_199910_a(TagsInit.kairoseki_tag).func_230235_a_(((BlockItem) stack.func_77973_b()).func_179223_d()))
	        	{
	        		kairoseki_count += 1 * stack.func_190916_E() * getKairosekiMultiplier(stack.func_77973_b());
	        	}
	        }
		}
		return kairoseki_count;
	}
	
	public static float getKairosekiExposureSurrounding(PlayerEntity utilisateur)
	{
		float kairoseki_count = 0.0f;
		
		if (!utilisateur.func_184812_l_())
		{
			// With r = 1, the x and z ranges stop before pos + r while the y range includes pos +
			// r. The scan therefore covers 2 x 3 x 2 = 12 blocks: two columns on x and z, from one
			// below the feet to one above.
			int r = 1; //kairo rayon
			BlockPos u_pos = utilisateur.func_233580_cy_();
			for(int x = u_pos.func_177958_n() - r; x < u_pos.func_177958_n() + r; x++)
			{
				for(int y = u_pos.func_177956_o() - r; y < u_pos.func_177956_o() + r + 1; y++)
				{
					for(int z = u_pos.func_177952_p() - r; z < u_pos.func_177952_p() + r; z++)
			        {
						BlockPos pos = new BlockPos(x, y, z);
						Block block = utilisateur.field_70170_p.func_180495_p(pos).func_177230_c();
						if (BlockTags.func_199896_a().func_199910_a(TagsInit.kairoseki_tag).func_230235_a_(block))
						{
							// Each tagged block adds 1, or 4 for the pure kairoseki block, looked
							// up through its item form.
							kairoseki_count += 1f * getKairosekiMultiplier(block.func_199767_j());
						}
			        }
				}
			}
		}
		return kairoseki_count;
	}
	
	public static float getKairosekiMultiplier(Item item)
	{
		// Pure kairoseki weighs 4 in block or item form; anything else weighs 1.
		if (item == ((Block) BlocksInit.pure_kairoseki_block.get()).func_199767_j() || item == ItemsInit.pure_kairoseki.get())
		{
			return 4f;
		}
		
		return 1f;
	}
	
	public static boolean shouldDrown(PlayerEntity utilisateur)
	{
    	// Creative players, spectators and players with bubbly_coating never drown here.
    	if (!utilisateur.func_184812_l_() && !utilisateur.func_175149_v() && !utilisateur.func_184216_O().contains("bubbly_coating"))
    	{
	    	// Eyes in water while in water means drowning at once.
	    	if (utilisateur.func_208600_a(FluidTags.field_206959_a) && utilisateur.func_70090_H())
	    	{
	           return true;
	    	}
	    	else if (utilisateur.func_70090_H())
	    	{
	            World world = utilisateur.field_70170_p;
	            BlockPos player_pos = utilisateur.func_233580_cy_();

	            // When only the body is in water, the first scan probes below the feet, requiring
	            // water both there and at the feet, for height / 2 * 10 steps. A 2.0-tall player
	            // gets 10 probes, and the first hit ends the scan.
	            int height = (int) (utilisateur.func_213302_cg() / 2 * 10.0f);
	            boolean is_in_water = false;
	            for (int i = 0; i < height; i++)
	            {	// Entity is under water surface (Under pos 0)
	                is_in_water = world.func_180495_p(player_pos.func_177963_a(0.0d, -1.0f - i / 10.0f, 0.0d)).func_185904_a() == Material.field_151586_h && world.func_180495_p(player_pos).func_185904_a() == Material.field_151586_h;
	                is_in_water = world.func_180495_p(player_pos.func_177982_a(0, -1, 0)).func_177230_c() instanceof IceBlock ? false : is_in_water;	// Permet de marcher sur la glace
	                if (is_in_water) break;
	            }

	            // If that finds nothing, the second scan walks upward from the feet for height *
	            // 2/3 * 10 steps (13 for a 2.0-tall player). It stops at the first probe that is
	            // not water, so the result is true only when every probe was water.
	            height = (int) (utilisateur.func_213302_cg() * (2f/3f) * 10.0f);
	            if (!is_in_water)	// Entity with head is in water (Under pos, can touch the surface)
	            {
	                for (int i = 0; i < height; i++)
	                {
	                    is_in_water = world.func_180495_p(player_pos.func_177963_a(0.0d, i/10.0d, 0.0d)).func_185904_a() == Material.field_151586_h;
	                    if (!is_in_water)
	                    {
	                        break;
	                    }
	                }
	            }
	            return is_in_water;
	        }
    	}
    	return false;
	}

	public static List<Entity> getEntityAroundPlayer(PlayerEntity utilisateur, float rayon)
	{
    	double u_x = utilisateur.func_226277_ct_();
    	double u_y = utilisateur.func_226278_cu_();
    	double u_z = utilisateur.func_226281_cx_();

    	// We know create a box to find all the entities inside
        AxisAlignedBB box = new AxisAlignedBB(u_x - rayon, u_y - rayon, u_z - rayon, u_x + rayon, u_y + rayon, u_z + rayon);
        List<Entity> list = utilisateur.field_70170_p.func_72839_b(utilisateur, box);
        // Returns null instead of an empty list when nothing is in the cube, so callers must check
        // for null. No sphere trim is applied.
        if (!list.isEmpty())
        {
        	return list;
        }
        
        return null;
	}
	
	public static boolean isPassiveAbilityActive(PlayerEntity utilisateur, List<AbilityItem> check_list, ItemStack exclude_ability_stack)
	{
    	IAbilityList ability_list = AbilityListProvider.getAbilityList(utilisateur);
    	for (int i = 0; i < 18; i++)
		{
    		if (ability_list.isAbility(i))
    		{
    			ItemStack i_ability_stack = ability_list.getAbilityStack(i);
    			// The excluded stack is skipped by reference, so only that exact stack object is
    			// ignored, not an equal copy.
    			if (i_ability_stack != exclude_ability_stack)
    			{
    				if (AllAbilities.isAbilityState(i_ability_stack, AllAbilities.STATE_PASSIVE))
        			{
    					for (AbilityItem ability_item : check_list)
    					{
		    				// The stack's item is matched against each AbilityItem in check_list
		    				// by identity.
		    				if (ability_item == i_ability_stack.func_77973_b())
		        			{
		        				return true;
		        			}
    					}
        			}
    			}
    		}
		}
		return false;
	}

	public static void disablePassiveAbilityActive(PlayerEntity utilisateur, List<Item> list, @Nullable ItemStack exclude_ability_stack)
	{
    	IAbilityList ability_list = AbilityListProvider.getAbilityList(utilisateur);
    	for (int i = 0; i < 18; i++)
		{
    		if (ability_list.isAbility(i))
    		{
    			ItemStack i_ability_stack = ability_list.getAbilityStack(i);
    			if (AllAbilities.isAbilityOn(i_ability_stack) && i_ability_stack != exclude_ability_stack)
    			{
    				// An ability is stopped only when it is on, is in one of four states (loading,
    				// passive, waiting for a hit, multi), and its item is in the list. Afterwards
    				// the stop_ability byte on its stack tag is written as 0.
    				if (AllAbilities.isAbilityState(i_ability_stack, AllAbilities.STATE_LOADING) || AllAbilities.isAbilityState(i_ability_stack, AllAbilities.STATE_PASSIVE) || AllAbilities.isAbilityState(i_ability_stack, AllAbilities.STATE_WAIT_HIT) || AllAbilities.isAbilityState(i_ability_stack, AllAbilities.STATE_MULTI))
        			{
    					if (list.contains(i_ability_stack.func_77973_b()))
    					{
    						AllAbilities.stopAbility(utilisateur, i_ability_stack);
        					i_ability_stack.func_196082_o().func_74774_a(AllAbilities.stop_ability, (byte)0);
    					}
        			}
    			}
    		}
		}
	}

	public static void moveLivingEntityToGround(LivingEntity entity, List<BlockPos> list)
	{
		// Walks down block by block while the block below is in list, counting the steps, for at
		// most 11 checks (compteur 0 to 10). When a block outside the list is reached, the entity
		// moves down by the count; for example, two listed blocks below give a 2-block drop. If
		// every check hits a listed block, the entity does not move.
		final int COMPT_MAX = 10;
		int y = 0;
		BlockPos pos = entity.func_233580_cy_();
		boolean onGround = false;
		for (int compteur = 0; !onGround && compteur <= COMPT_MAX; compteur++)
		{
			if (list.contains(pos.func_177977_b()))
			{
				y++;
				pos = pos.func_177977_b();
			}
			else
			{
				entity.func_70634_a(entity.func_226277_ct_(), entity.func_226278_cu_() - y, entity.func_226281_cx_());
				onGround = true;
			}
		}
	}

	public static float getDevilFruitSpawnChance(List<ItemStack> generatedLoot)
	{
		final float EMERALD = 2.5f;
		final float DIAMOND = 1f;
		final float GOLD = 0.1f;
		
		final float UNCOMMON = 5f;
		final float RARE = 10f;
		final float EPIC = 20f;
		
		// Each loot stack adds once, regardless of its count. Points come from the three valuable
		// items (with their nine-fold counterparts), diamond or gold tier tools, diamond or gold
		// horse armor, and a bonus by rarity. For example, one diamond and one gold ingot give 1.0
		// + 0.1 = 1.1.
		float chance = 0f;
		for (int i = 0; i < generatedLoot.size(); i++)
        {
			Item item = generatedLoot.get(i).func_77973_b();
			ItemStack stack = generatedLoot.get(i);
			// Valuable items and blocks chances
			if (item == Items.field_151045_i)
			{
				chance += DIAMOND;
			}
			else if (item == Items.field_221732_cb)
			{
				chance += DIAMOND * 9;
			}
			else if (item == Items.field_151043_k)
			{
				chance += GOLD;
			}
			else if (item == Items.field_221696_bj)
			{
				chance += GOLD * 9;
			}
			else if (item == Items.field_151166_bC)
			{
				chance += EMERALD;
			}
			else if (item == Items.field_221739_dF)
			{
				chance += EMERALD * 9;
			}
			
			// Tool chances
			if (item instanceof TieredItem)
			{
				if (((TieredItem)item).func_200891_e() == ItemTier.DIAMOND)
				{
					chance += DIAMOND;
				}
				else if (((TieredItem)item).func_200891_e() == ItemTier.GOLD)
				{
					chance += GOLD;
				}
			}
			
			// Horse armor chances
			if (item instanceof HorseArmorItem)
			{
				if (item == Items.field_151125_bZ)
				{
					chance += DIAMOND;
				}
				else if (item == Items.field_151136_bY)
				{
					chance += GOLD;
				}
			}
			
			// Rarity chances
			if (stack.func_77953_t() == Rarity.UNCOMMON)
			{
				chance += UNCOMMON;
			}
			else if (stack.func_77953_t() == Rarity.RARE)
			{
				chance += RARE;
			}
			else if (stack.func_77953_t() == Rarity.EPIC)
			{
				chance += EPIC;
			}
        }
		
		// Any positive total under 1 is raised to 1, so a single gold ingot (0.1) still yields
		// 1.0. The result is then clamped to the configured maximum.
		if (chance > 0.0f && chance < 1.0f)
		{
			chance = 1.0f;
		}
		chance = (float) MathHelper.func_151237_a(chance, 0.0f, (double)(Config.COMMON.maxChanceForDevilFruitToSpawn.get()));
		return chance;
	}

	public static boolean isExplosionProof(Item item)
	{
		if (item instanceof BlockItem)
		{
			Block block = ((BlockItem) item).func_179223_d();
			float blast_resistance = block.func_149638_a();
	        // A block item survives with a percentage equal to ten times its blast resistance. For
	        // example, resistance 6 gives 60, so a roll from Random_int(1, 100) at or below 60
	        // makes it explosion-proof.
	        int chances = (int)(blast_resistance * 10);
	        
	        int rand = MathsHelper.Random_int(1, 100);
	        if (rand > chances)
	        {
	        	return false;
	        }
	        else
	        {
	        	return true;
	        }
		}
		else if (item == Items.field_151045_i || item == Items.field_151043_k)
		{
			// The two listed items are destroyed on rolls at or below 60, so they survive only on
			// higher rolls. Every other non-block item returns false.
			final int chances = 60;
        	int rand = MathsHelper.Random_int(1, 100);
			if (rand <= chances)
        	{
        		return false;
        	}
			else
			{
				return true;
			}
		}
		
		return false;
	}

	public static void copyUserPotionOnZoanForm(PlayerEntity utilisateur, ZoanEntity transformation)
	{
		// Copies the iced and frozen effect instances onto the zoan entity, so the transformation
		// carries the same freeze state. Other effects are not copied.
		if (utilisateur.func_70644_a(EffectsInit.iced_effect.get()))
		{
			transformation.func_195064_c(utilisateur.func_70660_b(EffectsInit.iced_effect.get()));
		}
		if (utilisateur.func_70644_a(EffectsInit.frozen_effect.get()))
		{
			transformation.func_195064_c(utilisateur.func_70660_b(EffectsInit.frozen_effect.get()));
		}
	}

	public static boolean isWood(ItemStack stack)
	{
		Item item = stack.func_77973_b();
		
		// Block items count by their default state's material, tiered items by WOOD tier, and four
		// other items by identity.
		if (item instanceof BlockItem)
		{
			BlockItem block = ((BlockItem)(item));
			if (block.func_179223_d().func_176223_P().func_185904_a() == Material.field_151575_d)
			{
				return true;
			}
		}
		else if (item instanceof TieredItem)
		{
			TieredItem tiered_item = ((TieredItem)(item));
			if (tiered_item.func_200891_e() == ItemTier.WOOD)
			{
				return true;
			}
		}
		else if (item == Items.field_151055_y || item == Items.field_222114_py || item == Items.field_151031_f || item == Items.field_151054_z)
		{
			return true;
		}
		return false;
	}

	public static ItemStack getBurnOutput(ItemStack stack, World world)
	{
		Item item = stack.func_77973_b();
		// Items in the ItemTags.field_200038_h tag always burn into one fixed vanilla item. Items
		// passing func_219971_r look up smelting recipes of type field_222150_b: the first recipe
		// with exactly one ingredient that lists this item supplies the output. Returns the empty
		// stack otherwise.
		if (item.func_206844_a(ItemTags.field_200038_h))
		{
			return Items.field_196155_l.func_190903_i();
		}
		else if (item.func_219971_r())
		{
			Collection<FurnaceRecipe> irecipe = world.func_199532_z().func_241447_a_(IRecipeType.field_222150_b);
			for (IRecipe<?> recipe : irecipe)
			{
				if (recipe.func_192400_c().size() == 1)
				{
					ItemStack[] matching_stacks = recipe.func_192400_c().get(0).func_193365_a();
					for (ItemStack itemstack : matching_stacks)
					{
						if (itemstack.func_77973_b() == item)
						{
							return recipe.func_77571_b();
						}
					}
				}
			}
		}
		return ItemStack.field_190927_a;
	}
	
	public static boolean isAir(BlockState blockstate)	// Save ref for performance
	{
		Block block = blockstate.func_177230_c();
		// Three specific blocks are tested by identity before the state's own air check.
		if (block == Blocks.field_150350_a || block == Blocks.field_201941_jj || block == Blocks.field_201940_ji || blockstate.func_196958_f())
		{
			return true;
		}
		return false;
	}

	public static boolean hasEnchantment(ItemStack stack, Enchantment enchantment)
	{
		// Defaults to requiring level 1 or higher.
		return hasEnchantment(stack, enchantment, Integer.valueOf(1));
	}
	
	public static boolean hasEnchantment(ItemStack stack, Enchantment enchantment, Integer min_lvl)
	{
		// Reads the stack's enchantment list through NBTHelper and accepts the given enchantment
		// at or above min_lvl, compared by instance identity.
		Map<Enchantment, Integer> map = NBTHelper.deserializeEnchantments(stack.func_77986_q());
		for(Map.Entry<Enchantment, Integer> entry : map.entrySet())
		{
			Enchantment enchant = entry.getKey();
			Integer lvl = entry.getValue();
			if(enchant == enchantment && lvl >= min_lvl)
			{
				return true;
			}
		}
		return false;
	}
	
	public static void turnToStatue(LivingEntity entity)
	{
		World world = entity.field_70170_p;
		// The statue entity is created at the entity's position before anything else happens.
		FrozenEntityEntity frozen_entity = new FrozenEntityEntity(world, entity);
		frozen_entity.func_70107_b(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_());
		if (entity instanceof PlayerEntity)
		{
			// Players are hit through FROZEN_TO_DEATH with maximal damage. The statue is spawned
			// only if that damage left the player dead; otherwise it is discarded without
			// spawning, so a player who survives the hit leaves no statue.
			entity.func_70097_a(FROZEN_TO_DEATH, Float.MAX_VALUE);
			
			if (entity.func_233643_dh_())
			{
				entity.field_70170_p.func_217376_c(frozen_entity);
				if (!entity.field_70170_p.field_72995_K)	// Server side
        		{
            		// On the server, every client receives the look_alex tag for the statue's
            		// entity id.
            		DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new EntityTagServerPacket(frozen_entity.func_145782_y(), "look_alex", false));
        		}
			}
			else
			{
				frozen_entity.func_70106_y();
			}
		}
		else
		{
			// Non-players are replaced directly: the statue is added to the world, then the entity
			// is removed without taking damage.
			entity.field_70170_p.func_217376_c(frozen_entity);
			entity.func_70106_y();
		}
	}
	
	public static void heatRadius(ServerWorld world, BlockPos center, int rayon)
	{
		// Defaults the fire block to the vanilla Blocks.field_150480_ab.
		heatRadius(world, center, rayon, Blocks.field_150480_ab);
	}

	/**
	 * Heat blocks around
	 */
	public static void heatRadius(ServerWorld world, BlockPos center, int rayon, Block fireBlock)
	{
		// Does nothing unless the game rule GameRules.field_223599_b is on.
		if (world.func_82736_K().func_223586_b(GameRules.field_223599_b))
		{
			for(int x = -rayon; x < rayon; x++)
	        {
	            // y runs from +rayon down to -rayon inclusive, while x and z use the asymmetric
	            // range from -rayon to rayon - 1. The distance test trims the scan to a sphere.
	            for(int y = rayon; y >= -rayon; y--)	// On peut ne faire qu'au dessus du joueur
	            {
	                for(int z = -rayon; z < rayon; z++)
	                {
	                    BlockPos new_pos = new BlockPos(center.func_177958_n() + x, center.func_177956_o() + y, center.func_177952_p() + z);
	                    double distance = MathsHelper.Distance_blocs(new_pos, center);
	                    if(distance <= rayon)
	                    {
	                        BlockState blockstate = world.func_180495_p(new_pos);
	                        // In Java, && binds tighter than ||, so the third material only
	                        // matches blocks that are ILiquidContainer, while water and the second
	                        // material match on their own. Matching blocks are cleared to air,
	                        // with particles and a sound whose pitch is 2.6 plus or minus up to
	                        // 0.8.
	                        if (blockstate.func_185904_a() == Material.field_151586_h || blockstate.func_185904_a() == Material.field_151588_w || blockstate.func_185904_a() == Material.field_203243_f && blockstate.func_177230_c() instanceof ILiquidContainer)
	                        {
	                            world.func_175656_a(new_pos, Blocks.field_150350_a.func_176223_P());
	                            world.func_195598_a(ParticleTypes.field_197613_f, (double) new_pos.func_177958_n(), (double) new_pos.func_177956_o(), (double) new_pos.func_177952_p(), 2, 0.0d, 0.0d, 0.0d, 0.0D);
	                            world.func_184148_a((PlayerEntity)null, (double) new_pos.func_177958_n(), (double) new_pos.func_177956_o(), (double) new_pos.func_177952_p(), SoundEvents.field_187646_bt, SoundCategory.AMBIENT, 0.5F, 2.6F + (world.field_73012_v.nextFloat() - world.field_73012_v.nextFloat()) * 0.8F);
	                        }
	                        else if (blockstate.func_185904_a() == Material.field_151579_a && Blocks.field_150480_ab.func_176223_P().func_196955_c(world, new_pos))
	                        {
	                            // Air positions where the vanilla fire state could stand get
	                            // fireBlock on a roll of 5 or less from Random_int(1, 100). The
	                            // placement test always uses the vanilla fire state, even when
	                            // fireBlock differs.
	                            int random = MathsHelper.Random_int(1, 100);
	                            if (random <= 5)
	                            {
	                                world.func_175656_a(new_pos, fireBlock.func_176223_P());
	                            }
	                        }
	                    }
	                }
	            }
	        }
		}
	}
	
	public static void tryShootingHakiArrow(ItemStack stack, World worldIn, LivingEntity entityLiving, int timeLeft, boolean isInvisible)
	{
		if (entityLiving instanceof PlayerEntity)
	      {
	         PlayerEntity playerentity = (PlayerEntity)entityLiving;
	         // Follows the standard bow release. flag is true in creative mode or with
	         // Enchantments.field_185312_x on the bow, which allows a shot with no ammo. The
	         // charge time i is the use duration minus timeLeft, and the Forge arrow-loose event
	         // may change it or cancel the shot by returning a negative value.
	         boolean flag = playerentity.field_71075_bZ.field_75098_d || EnchantmentHelper.func_77506_a(Enchantments.field_185312_x, stack) > 0;
	         ItemStack itemstack = playerentity.func_213356_f(stack);
	         int i = Items.field_151031_f.func_77626_a(stack) - timeLeft;
	         i = ForgeEventFactory.onArrowLoose(stack, worldIn, playerentity, i, !itemstack.func_190926_b() || flag);
	         if (i < 0) return;
	         if (!itemstack.func_190926_b() || flag) {
	            if (itemstack.func_190926_b()) {
	               // With no ammo but flag set, a new arrow stack is used as the ammo.
	               itemstack = new ItemStack(Items.field_151032_g);
	            }

	            // BowItem.func_185059_b turns charge ticks into a power from 0 to 1, and below 0.1
	            // nothing is shot. For i = 10: 10/20 = 0.5, then (0.25 + 1.0) / 3 is about 0.42,
	            // so the launch speed is 3 * 0.42, about 1.25.
	            float f = BowItem.func_185059_b(i);
	            if (!((double)f < 0.1D)) {
	               // flag1 marks the shot as free of ammo cost: creative mode, or an arrow item
	               // that reports itself infinite for this bow and player.
	               boolean flag1 = playerentity.field_71075_bZ.field_75098_d || itemstack.func_77973_b() instanceof ArrowItem && ((ArrowItem)itemstack.func_77973_b()).isInfinite(itemstack, stack, playerentity);
	               if (!worldIn.field_72995_K) {
	            	  // Only on the server, the entity is always a HakiArrowEntity built from the
	            	  // haki arrow item. Spectral ammo sets its type, and other arrow ammo passes
	            	  // on its potion data.
	            	  HakiArrowEntity hakiArrowEntity = (HakiArrowEntity)((HakiArrowItem) ItemsInit.haki_arrow_item.get()).func_200887_a(worldIn, ((HakiArrowItem) ItemsInit.haki_arrow_item.get()).func_190903_i(), playerentity);
		              if (itemstack.func_77973_b() instanceof SpectralArrowItem)
		              		hakiArrowEntity.setType(HakiArrowEntity.SPECTRAL);
		               else if(itemstack.func_77973_b() instanceof ArrowItem)
		               		hakiArrowEntity.setPotionEffect(itemstack);
	                  hakiArrowEntity.func_234612_a_(playerentity, playerentity.field_70125_A, playerentity.field_70177_z, 0.0F, f * 3.0F, 1.0F);
	                  // A full charge (f = 1.0) sets the flag via func_70243_d(true).
	                  if (f == 1.0F) {
	                	  hakiArrowEntity.func_70243_d(true);
	                  }

	                  int j = EnchantmentHelper.func_77506_a(Enchantments.field_185309_u, stack);
	                  if (j > 0) {
	                	  // Level j of Enchantments.field_185309_u raises base damage by 0.5 * j +
	                	  // 0.5; for example, level 3 adds 2.0.
	                	  hakiArrowEntity.func_70239_b(hakiArrowEntity.func_70242_d() + (double)j * 0.5D + 0.5D);
	                  }

	                  int k = EnchantmentHelper.func_77506_a(Enchantments.field_185310_v, stack);
	                  if (k > 0) {
	                	  hakiArrowEntity.func_70240_a(k);
	                  }

	                  if (EnchantmentHelper.func_77506_a(Enchantments.field_185311_w, stack) > 0) {
	                	  hakiArrowEntity.func_70015_d(100);
	                  }

	                  // The bow loses 1 durability, and the callback reports a break for the
	                  // active hand.
	                  stack.func_222118_a(1, playerentity, (player) -> {
	                     player.func_213334_d(playerentity.func_184600_cs());
	                  });
	                  // Free shots, and creative shots of the two special arrow items, can only be
	                  // picked up in creative mode.
	                  if (flag1 || playerentity.field_71075_bZ.field_75098_d && (itemstack.func_77973_b() == Items.field_185166_h || itemstack.func_77973_b() == Items.field_185167_i)) {
	                	  hakiArrowEntity.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
	                  }
	                  
	                  // Invisible shots also clear the flag set at full charge.
	                  if (isInvisible)
	                  {
	                	  hakiArrowEntity.func_82142_c(true);
	                	  hakiArrowEntity.func_70243_d(false);
	                  }

	                  worldIn.func_217376_c(hakiArrowEntity);
	               }

	               worldIn.func_184148_a((PlayerEntity)null, playerentity.func_226277_ct_(), playerentity.func_226278_cu_(), playerentity.func_226281_cx_(), SoundEvents.field_187737_v, SoundCategory.PLAYERS, 1.0F, 1.0F / (MathsHelper.RANDOM.nextFloat() * 0.4F + 1.2F) + f * 0.5F);
	               // Outside creative mode and free shots, one ammo is consumed, and an emptied
	               // stack is removed from the inventory.
	               if (!flag1 && !playerentity.field_71075_bZ.field_75098_d) {
	                  itemstack.func_190918_g(1);
	                  if (itemstack.func_190926_b()) {
	                     playerentity.field_71071_by.func_184437_d(itemstack);
	                  }
	               }

	               playerentity.func_71029_a(Stats.field_75929_E.func_199076_b(Items.field_151031_f));
	            }
	         }
	      }
	}

	public static void tryShootingInvisibleArrow(ItemStack stack, World worldIn, LivingEntity entityLiving, int timeLeft)
	{
		if (entityLiving instanceof PlayerEntity)
	      {
	         PlayerEntity playerentity = (PlayerEntity)entityLiving;
	         boolean flag = playerentity.field_71075_bZ.field_75098_d || EnchantmentHelper.func_77506_a(Enchantments.field_185312_x, stack) > 0;
	         ItemStack itemstack = playerentity.func_213356_f(stack);
	         int i = Items.field_151031_f.func_77626_a(stack) - timeLeft;
	         i = ForgeEventFactory.onArrowLoose(stack, worldIn, playerentity, i, !itemstack.func_190926_b() || flag);
	         if (i < 0) return;
	         if (!itemstack.func_190926_b() || flag) {
	            if (itemstack.func_190926_b()) {
	               itemstack = new ItemStack(Items.field_151032_g);
	            }

	            float f = BowItem.func_185059_b(i);
	            if (!((double)f < 0.1D)) {
	               boolean flag1 = playerentity.field_71075_bZ.field_75098_d || itemstack.func_77973_b() instanceof ArrowItem && ((ArrowItem)itemstack.func_77973_b()).isInfinite(itemstack, stack, playerentity);
	               if (!worldIn.field_72995_K) {
		              CustomArrowEntity customArrowEntity = (CustomArrowEntity)((CustomArrowItem) ItemsInit.custom_arrow_item.get()).func_200887_a(worldIn, ((HakiArrowItem) ItemsInit.haki_arrow_item.get()).func_190903_i(), playerentity);
		              if (itemstack.func_77973_b() instanceof SpectralArrowItem)
		            	  customArrowEntity.setType(CustomArrowEntity.SPECTRAL);
		              else if(itemstack.func_77973_b() instanceof ArrowItem)
		            	  customArrowEntity.setPotionEffect(itemstack);
		              customArrowEntity.func_234612_a_(playerentity, playerentity.field_70125_A, playerentity.field_70177_z, 0.0F, f * 3.0F, 1.0F);
	                  if (f == 1.0F) {
	                	  customArrowEntity.func_70243_d(true);
	                  }

	                  int j = EnchantmentHelper.func_77506_a(Enchantments.field_185309_u, stack);
	                  if (j > 0) {
	                	  customArrowEntity.func_70239_b(customArrowEntity.func_70242_d() + (double)j * 0.5D + 0.5D);
	                  }

	                  int k = EnchantmentHelper.func_77506_a(Enchantments.field_185310_v, stack);
	                  if (k > 0) {
	                	  customArrowEntity.func_70240_a(k);
	                  }

	                  if (EnchantmentHelper.func_77506_a(Enchantments.field_185311_w, stack) > 0) {
	                	  customArrowEntity.func_70015_d(100);
	                  }

	                  stack.func_222118_a(1, playerentity, (player) -> {
	                     player.func_213334_d(playerentity.func_184600_cs());
	                  });
	                  if (flag1 || playerentity.field_71075_bZ.field_75098_d && (itemstack.func_77973_b() == Items.field_185166_h || itemstack.func_77973_b() == Items.field_185167_i)) {
	                	  customArrowEntity.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
	                  }
	                  
	                  customArrowEntity.func_82142_c(true);
	                  customArrowEntity.func_70243_d(false);

	                  worldIn.func_217376_c(customArrowEntity);
	               }

	               worldIn.func_184148_a((PlayerEntity)null, playerentity.func_226277_ct_(), playerentity.func_226278_cu_(), playerentity.func_226281_cx_(), SoundEvents.field_187737_v, SoundCategory.PLAYERS, 1.0F, 1.0F / (MathsHelper.RANDOM.nextFloat() * 0.4F + 1.2F) + f * 0.5F);
	               if (!flag1 && !playerentity.field_71075_bZ.field_75098_d) {
	                  itemstack.func_190918_g(1);
	                  if (itemstack.func_190926_b()) {
	                     playerentity.field_71071_by.func_184437_d(itemstack);
	                  }
	               }

	               playerentity.func_71029_a(Stats.field_75929_E.func_199076_b(Items.field_151031_f));
	            }
	         }
	      }
	}
	
	/*
	 * Checks whether the block is one of the special blocks for haki imbuement (corals, plants, redstone components, containers...)
	 */
	public static boolean canImbuingBlock(Block block)
	{
		// The five explicitly listed blocks are put into a new list on every call. Everything else
		// is matched by block class or by the material of the default state.
		List<Block> blocks = NonNullList.func_191196_a();
		blocks.add(Blocks.field_204404_jE);
		blocks.add(Blocks.field_204405_jF);
		blocks.add(Blocks.field_204406_jG);
		blocks.add(Blocks.field_204407_jH);
		blocks.add(Blocks.field_204408_jI);
		
		if (blocks.contains(block))
		{
			return true;
		}
		// Coral blocks and other blocks from this category
		else if (block instanceof CoralBlock || block instanceof CoralPlantBlock || block instanceof CoralFanBlock || block instanceof CoralFinBlock || block instanceof CoralWallFanBlock || block instanceof DeadCoralPlantBlock || block instanceof DeadCoralWallFanBlock)
		{
			return true;
		}
		else if (block instanceof SeaPickleBlock)
		{
			return true;
		}
		else if (block instanceof PaneBlock)
		{
			return true;
		}
		else if (block instanceof DoorBlock)
		{
			return true;
		}
		else if (block.func_176223_P().func_185904_a() == Material.field_151585_k || block.func_176223_P().func_185904_a() == Material.field_242934_h || block.func_176223_P().func_185904_a() == Material.field_203243_f || block.func_176223_P().func_185904_a() == Material.field_151582_l || block.func_176223_P().func_185904_a() == Material.field_215713_z || block.func_176223_P().func_185904_a() == Material.field_151568_F || block.func_176223_P().func_185904_a() == Material.field_151589_v)
		{
			return true;
		}
		else if (block instanceof MushroomBlock)
		{
			return true;
		}
		else if (block instanceof LeavesBlock)
		{
			return true;
		}
		else if (block instanceof TorchBlock)
		{
			return true;
		}
		else if (block instanceof HopperBlock || block instanceof RedstoneTorchBlock || block instanceof RedstoneWallTorchBlock || block instanceof RedstoneWireBlock || block instanceof RedstoneDiodeBlock)
		{
			return true;
		}
		else if (block instanceof HopperBlock || block instanceof RailBlock || block instanceof TurtleEggBlock)
		{
			return true;
		}
		else if (block instanceof CarrotBlock || block instanceof PotatoBlock || block instanceof SweetBerryBushBlock)
		{
			return true;
		}
		else if (block instanceof BrewingStandBlock)
		{
			return true;
		}
		else if (block instanceof CauldronBlock)
		{
			return true;
		}
		else if (block instanceof FlowerPotBlock)
		{
			return true;
		}
		else if (block instanceof StandingSignBlock)
		{
			return true;
		}
		
		return false;
	}
	
	private static List<ItemStack> getChargedProjectiles(ItemStack stack)
	{
		List<ItemStack> list = Lists.newArrayList();
	    CompoundNBT compoundnbt = stack.func_77978_p();
	    // ChargedProjectiles is read only when it is a list (NBT type 9); each element is taken as
	    // a compound (type 10) and rebuilt into an ItemStack. Absent or mistyped data yields an
	    // empty list.
	    if (compoundnbt != null && compoundnbt.func_150297_b("ChargedProjectiles", 9))
	    {
	    	ListNBT listnbt = compoundnbt.func_150295_c("ChargedProjectiles", 10);
	    	if (listnbt != null)
	        {
	    		for(int i = 0; i < listnbt.size(); ++i)
	            {
	    			CompoundNBT compoundnbt1 = listnbt.func_150305_b(i);
	    			list.add(ItemStack.func_199557_a(compoundnbt1));
	            }
	        }
	    }
	    return list;
	}

	private static float[] getRandomSoundPitches(Random rand)
	{
		boolean flag = rand.nextBoolean();
	    // The first projectile always plays at pitch 1.0. The other two get one high and one low
	    // pitch, in random order.
	    return new float[]{1.0F, getRandomSoundPitch(flag), getRandomSoundPitch(!flag)};
	}
	
	private static float getRandomSoundPitch(boolean flagIn)
	{
		// 1 / (rand * 0.5 + 1.8) lies between 1/2.3 (about 0.43) and 1/1.8 (about 0.56). The high
		// pitch is therefore about 1.06 to 1.19, and the low pitch about 0.86 to 0.99.
		float f = flagIn ? 0.63F : 0.43F;
		return 1.0F / (MathsHelper.RANDOM.nextFloat() * 0.5F + 1.8F) + f;
	}

	public static void fireProjectiles(World worldIn, LivingEntity shooter, Hand handIn, ItemStack stack, float velocityIn, float inaccuracyIn)
	{
		List<ItemStack> list = getChargedProjectiles(stack);
	    float[] afloat = getRandomSoundPitches(shooter.func_70681_au());
	    // Projectiles 0, 1 and 2 fly at 0, -10 and +10 degrees, each with its own pitch, and
	    // entries past index 2 are not fired. Empty entries are skipped but keep their index, so
	    // each angle stays tied to a list position.
	    for(int i = 0; i < list.size(); ++i)
	    {
	    	ItemStack itemstack = list.get(i);
	    	boolean flag = shooter instanceof PlayerEntity && ((PlayerEntity)shooter).field_71075_bZ.field_75098_d;
	    	if (!itemstack.func_190926_b())
	        {
	    		if (i == 0)
	            {
	    			fireProjectile(worldIn, shooter, handIn, stack, itemstack, afloat[i], flag, velocityIn, inaccuracyIn, 0.0F);
	            }
	    		else if(i == 1)
	            {
	    			fireProjectile(worldIn, shooter, handIn, stack, itemstack, afloat[i], flag, velocityIn, inaccuracyIn, -10.0F);
	            }
	            else if(i == 2)
	            {
	            	fireProjectile(worldIn, shooter, handIn, stack, itemstack, afloat[i], flag, velocityIn, inaccuracyIn, 10.0F);
	            }
	        }	
	    }
	    // After firing, the trigger, the stat and the clearing of the charged list always run,
	    // even when the list was empty.
	    fireProjectilesAfter(worldIn, shooter, stack);
	}

	private static void fireProjectile(World worldIn, LivingEntity shooter, Hand handIn, ItemStack crossbow, ItemStack projectile, float soundPitch, boolean isCreativeMode, float velocity, float inaccuracy, float projectileAngle)
	{
		if (!worldIn.field_72995_K)
	    {
			// Runs only on the server. A firework rocket is launched from just below eye height;
			// anything else becomes an arrow from createArrow.
			boolean flag = projectile.func_77973_b() == Items.field_196152_dE;
	        Entity entity;
	        if (flag)
	        {
	        	entity = new FireworkRocketEntity(worldIn, projectile, shooter, shooter.func_226277_ct_(), shooter.func_226280_cw_() - (double)0.15F, shooter.func_226281_cx_(), true);
	        }
	        else
	        {
	        	entity = createArrow(worldIn, shooter, crossbow, projectile);
	        	// Side shots and creative shots can only be picked up in creative mode, so a
	        	// multishot does not hand back three arrows.
	        	if (isCreativeMode || projectileAngle != 0.0F)
	            {
	        		((AbstractArrowEntity)entity).field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
	            }
	        }

	        // Crossbow users aim through their own targeting method. Other shooters rotate their
	        // look vector by projectileAngle degrees around their up vector and shoot along the
	        // result.
	        if (shooter instanceof ICrossbowUser)
	        {
	        	ICrossbowUser icrossbowuser = (ICrossbowUser)shooter;
	        	icrossbowuser.func_230284_a_(icrossbowuser.func_70638_az(), crossbow, (ProjectileEntity)entity, projectileAngle);
	        }
	        else
	        {
	    	    Vector3d vector3d1 = shooter.func_213286_i(1.0F);
	    	    Quaternion quaternion = new Quaternion(new Vector3f(vector3d1), projectileAngle, true);
	    	    Vector3d vector3d = shooter.func_70676_i(1.0F);
	    	    Vector3f vector3f = new Vector3f(vector3d);
	    	    vector3f.func_214905_a(quaternion);
	    	    ((ProjectileEntity)entity).func_70186_c((double)vector3f.func_195899_a(), (double)vector3f.func_195900_b(), (double)vector3f.func_195902_c(), velocity, inaccuracy);
	       }

	       // A rocket costs the crossbow 3 durability; an arrow costs 1.
	       crossbow.func_222118_a(flag ? 3 : 1, shooter, (user) -> {
	          user.func_213334_d(handIn);
	       });
	       worldIn.func_217376_c(entity);
	       worldIn.func_184148_a((PlayerEntity)null, shooter.func_226277_ct_(), shooter.func_226278_cu_(), shooter.func_226281_cx_(), SoundEvents.field_219616_bH, SoundCategory.PLAYERS, 1.0F, soundPitch);
	    }
	}

	private static void fireProjectilesAfter(World worldIn, LivingEntity shooter, ItemStack stack)
	{
		// Only server players receive the advancement trigger and the stat.
		if (shooter instanceof ServerPlayerEntity)
	    {
	    	ServerPlayerEntity serverplayerentity = (ServerPlayerEntity)shooter;
	        if (!worldIn.field_72995_K)
	        {
	        	CriteriaTriggers.field_215099_F.func_215111_a(serverplayerentity, stack);
	        }

	        serverplayerentity.func_71029_a(Stats.field_75929_E.func_199076_b(stack.func_77973_b()));
	    }

	    clearProjectiles(stack);
	}

	private static void clearProjectiles(ItemStack stack)
	{
		CompoundNBT compoundnbt = stack.func_77978_p();
	    if (compoundnbt != null)
	    {
	    	// Empties the ChargedProjectiles list and writes it back, so the crossbow reads as
	    	// unloaded.
	    	ListNBT listnbt = compoundnbt.func_150295_c("ChargedProjectiles", 9);
	    	listnbt.clear();
	    	compoundnbt.func_218657_a("ChargedProjectiles", listnbt);
	    }
	    	
	}

	private static AbstractArrowEntity createArrow(World worldIn, LivingEntity shooter, ItemStack crossbow, ItemStack ammo)
	{
		
		// A crossbow whose NBT has black_coating fires a HakiArrowEntity; any other crossbow fires
		// a CustomArrowEntity. Both get the same sound, func_213865_o(true), and the crossbow's
		// level of Enchantments.field_222194_I.
		if (crossbow.func_77978_p() != null && crossbow.func_77978_p().func_74764_b("black_coating"))
		{
			HakiArrowEntity hakiArrowEntity = (HakiArrowEntity)((HakiArrowItem) ItemsInit.haki_arrow_item.get()).func_200887_a(worldIn, ((HakiArrowItem) ItemsInit.haki_arrow_item.get()).func_190903_i(), shooter);
			if (ammo.func_77973_b() instanceof SpectralArrowItem)
		    {
		    	hakiArrowEntity.setType(HakiArrowEntity.SPECTRAL);
		    }
		    else if(ammo.func_77973_b() instanceof ArrowItem)
		    {
		    	hakiArrowEntity.setPotionEffect(ammo);
		    }
		        
			// Player shooters get func_70243_d(true). INVISIBILITY then turns it off again and
			// also makes the arrow invisible.
			if (shooter instanceof PlayerEntity)
			{
				hakiArrowEntity.func_70243_d(true);
			}

			hakiArrowEntity.func_213869_a(SoundEvents.field_219609_bA);
			hakiArrowEntity.func_213865_o(true);
			int i = EnchantmentHelper.func_77506_a(Enchantments.field_222194_I, crossbow);
			if (i > 0)
			{
				hakiArrowEntity.func_213872_b((byte)i);
			}
	
			if (shooter instanceof PlayerEntity && isAbilityOn((PlayerEntity) shooter, AllAbilities.INVISIBILITY))
	        {
        		hakiArrowEntity.func_82142_c(true);
        		hakiArrowEntity.func_70243_d(false);
	        }
			return hakiArrowEntity;
		}
		else
		{
			CustomArrowEntity customArrowEntity = (CustomArrowEntity)((CustomArrowItem) ItemsInit.custom_arrow_item.get()).func_200887_a(worldIn, ((CustomArrowItem) ItemsInit.custom_arrow_item.get()).func_190903_i(), shooter);
			
			if (ammo.func_77973_b() instanceof SpectralArrowItem)
		    {
		    	customArrowEntity.setType(CustomArrowEntity.SPECTRAL);
		    }
		    else if(ammo.func_77973_b() instanceof TippedArrowItem)
		    {
		    	// Tipped arrows are checked before the general ArrowItem branch, because a tipped
		    	// arrow item is also an ArrowItem. Only the custom arrow records the tipped type.
		    	customArrowEntity.setType(CustomArrowEntity.TIPED);
		    	customArrowEntity.setPotionEffect(ammo);
		    }
		    else if(ammo.func_77973_b() instanceof ArrowItem)
		    {
		    	customArrowEntity.setPotionEffect(ammo);
		    }
		        
			if (shooter instanceof PlayerEntity)
			{
				customArrowEntity.func_70243_d(true);
			}
	
			customArrowEntity.func_213869_a(SoundEvents.field_219609_bA);
			customArrowEntity.func_213865_o(true);
			int i = EnchantmentHelper.func_77506_a(Enchantments.field_222194_I, crossbow);
			if (i > 0)
			{
				customArrowEntity.func_213872_b((byte)i);
			}
			
			if (shooter instanceof PlayerEntity && isAbilityOn((PlayerEntity) shooter, AllAbilities.INVISIBILITY))
	        {
        		customArrowEntity.func_82142_c(true);
        		customArrowEntity.func_70243_d(false);
	        }
			return customArrowEntity;
		}
	}

	public static float func_220013_l(ItemStack stack)
	{
		// Launch speed is 1.6 for an Items.field_222114_py stack loaded with the same item that
		// fireProjectile launches as a firework rocket, and 3.15 otherwise.
		return stack.func_77973_b() == Items.field_222114_py && hasChargedProjectile(stack, Items.field_196152_dE) ? 1.6F : 3.15F;
	}

	public static boolean hasChargedProjectile(ItemStack stack, Item ammoItem)
	{
		// Matches by item only, ignoring count and NBT.
		return getChargedProjectiles(stack).stream().anyMatch((projectile) -> {
			return projectile.func_77973_b() == ammoItem;
	    });
	}

	public static void tryShootingHakiTrident(ItemStack stack, World worldIn, LivingEntity entityLiving, int timeLeft)
	{
		if (entityLiving instanceof PlayerEntity)
		{
	         PlayerEntity playerentity = (PlayerEntity)entityLiving;
	         // Mirrors the trident release: at least 10 ticks of charge are needed, and j is the
	         // level read by func_203190_g. A positive j only works when func_70026_G holds, and
	         // it launches the player instead of the trident.
	         int i = Items.field_203184_eO.func_77626_a(stack) - timeLeft;
	         if (i >= 10) {
	            int j = EnchantmentHelper.func_203190_g(stack);
	            if (j <= 0 || playerentity.func_70026_G()) {
	               if (!worldIn.field_72995_K) {
	            	  boolean isHakiImbued = true;
	            	  // The coating is removed from the held stack before the trident entity is
	            	  // built from that stack.
	            	  ImbuementHardening.removeBlackCoating(playerentity, stack);
	                  
	                  
	                  if (!isHakiImbued)
	                  {
	 	                 stack.func_222118_a(1, playerentity, (player) -> {
	 		                 player.func_213334_d(entityLiving.func_184600_cs());
	 	                 });
	                  }
	                  if (j == 0) {
	                     ThrowableTridentEntity tridententity = new ThrowableTridentEntity(worldIn, playerentity, stack);
	                     if (isHakiImbued)
	                     {
	                    	 // The thrown trident carries a haki count of 60, which isInvulnerable
	                    	 // reads to let it hit logia users.
	                    	 tridententity.func_184212_Q().func_187227_b(ThrowableTridentEntity.HAKI_COUNT, 60);
	                    	 float additionalDamages = 0.0f;
	                    	 
	                    	 // Extra damage comes from the first active haki ability, in this
	                    	 // order: the imbuement hardening item tier's bonus, then the
	                    	 // emission, internal destruction and conqueror projections. With none
	                    	 // of them on, 0 is set.
	                    	 if (isAbilityOn(playerentity, AllAbilities.IMBUEMENT_HARDENING))
	                    	 {
	                    		 IItemTier hakiItemTier = ImbuementHardening.getImbuementItemTier(playerentity);
	                    		 additionalDamages = hakiItemTier.func_200929_c();
	                    	 }
	                    	 else if (isAbilityOn(playerentity, AllAbilities.EMISSION_AURA_PROJECTION))
	                    	 {
	                    		 additionalDamages = (float) EmissionAuraProjection.getAttackModifierValue(playerentity);
	                    	 }
	                    	 else if (isAbilityOn(playerentity, AllAbilities.INTERNAL_DESTRUCTION_AURA_PROJECTION))
	                    	 {
	                    		 additionalDamages = (float) InternalDestructionAuraProjection.getAttackModifierValue(playerentity);
	                    	 }
	                    	 else if (isAbilityOn(playerentity, AllAbilities.CONQUEROR_AURA_PROJECTION))
	                    	 {
	                    		 additionalDamages = (float) ConquerorAuraProjection.getAttackModifierValue(playerentity);
	                    	 }
	                    	 
	                    	 tridententity.func_70239_b(additionalDamages);
	                     }
	                     // Throw speed is 2.5 + 0.5 * j. This branch only throws when j is 0, so
	                     // the speed is 2.5.
	                     tridententity.func_234612_a_(playerentity, playerentity.field_70125_A, playerentity.field_70177_z, 0.0F, 2.5F + (float)j * 0.5F, 1.0F);
	                     if (playerentity.field_71075_bZ.field_75098_d) {
	                        tridententity.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
	                     }

	                     worldIn.func_217376_c(tridententity);
	                     worldIn.func_217384_a((PlayerEntity)null, tridententity, SoundEvents.field_203274_ip, SoundCategory.PLAYERS, 1.0F, 1.0F);
	                     // Outside creative mode, the stack leaves the inventory, since the
	                     // trident entity was built from it.
	                     if (!playerentity.field_71075_bZ.field_75098_d) {
	                        playerentity.field_71071_by.func_184437_d(stack);
	                     }
	                  }
	               }
	            	
	               playerentity.func_71029_a(Stats.field_75929_E.func_199076_b(Items.field_203184_eO));
	               if (j > 0) {
	                  float f7 = playerentity.field_70177_z;
	                  float f = playerentity.field_70125_A;
	                  float f1 = -MathHelper.func_76126_a(f7 * ((float)Math.PI / 180F)) * MathHelper.func_76134_b(f * ((float)Math.PI / 180F));
	                  float f2 = -MathHelper.func_76126_a(f * ((float)Math.PI / 180F));
	                  float f3 = MathHelper.func_76134_b(f7 * ((float)Math.PI / 180F)) * MathHelper.func_76134_b(f * ((float)Math.PI / 180F));
	                  float f4 = MathHelper.func_76129_c(f1 * f1 + f2 * f2 + f3 * f3);
	                  // The player is pushed along the normalized look direction with strength 3 *
	                  // (1 + j) / 4; for example, j = 1 gives 1.5 and j = 3 gives 3.0.
	                  // func_204803_n(20) starts a 20-tick spin, and a player on the ground is
	                  // first moved up by about 1.2 blocks.
	                  float f5 = 3.0F * ((1.0F + (float)j) / 4.0F);
	                  f1 = f1 * (f5 / f4);
	                  f2 = f2 * (f5 / f4);
	                  f3 = f3 * (f5 / f4);
	                  playerentity.func_70024_g((double)f1, (double)f2, (double)f3);
	                  playerentity.func_204803_n(20);
	                  if (playerentity.func_233570_aj_()) {
	                     playerentity.func_213315_a(MoverType.SELF, new Vector3d(0.0D, (double)1.1999999F, 0.0D));
	                  }

	                  SoundEvent soundevent;
	                  // Levels 3 and above share one sound; levels 2 and 1 each have their own.
	                  if (j >= 3) {
	                     soundevent = SoundEvents.field_203273_io;
	                  } else if (j == 2) {
	                     soundevent = SoundEvents.field_203272_in;
	                  } else {
	                     soundevent = SoundEvents.field_203271_im;
	                  }

	                  worldIn.func_217384_a((PlayerEntity)null, playerentity, soundevent, SoundCategory.PLAYERS, 1.0F, 1.0F);
	               }
	            }
	         }
	      }
	}

	public static boolean isAbilityOn(PlayerEntity utilisateur, AllAbilities ability)
	{
        IAbilityList abilityList = AbilityListProvider.getAbilityList(utilisateur);
        // Scans the slots for a stack of the given ability that is also on; the first match is
        // enough.
        for(int i = 0; i < 18; i++)
        {
            if(abilityList.isAbility(i))
            {
            	ItemStack itemstack = abilityList.getAbilityStack(i);
                AllAbilities i_ability = AllAbilities.getAbilityEnum(itemstack);
                if (i_ability == ability && AllAbilities.isAbilityOn(itemstack))
                {
                	return true;
                }
            }
        }
		return false;
	}

	public static BlockPos getNearstPos(BlockPos center, List<BlockPos> list)
	{
		// Needs a non-empty list, since it starts from list.get(0). Ties keep the earlier
		// position.
		BlockPos nearest = list.get(0);
		for (BlockPos pos : list)
		{
			double dist = MathsHelper.Distance_blocs(center, pos);
			double distNear = MathsHelper.Distance_blocs(center, nearest);
			if (dist < distNear)
			{
				nearest = pos;
			}
		}
		return nearest;
	}


	public static void customAttackTargetEntityWithCurrentItem(PlayerEntity attacker, Entity targetEntity)
	{
	         // Replays the standard player melee attack. Nothing happens when the target cannot be
	         // attacked or when func_85031_j reports the hit as already handled.
	         if (targetEntity.func_70075_an() && !targetEntity.func_85031_j(attacker))
	         {
	            float f = (float)attacker.func_233637_b_(Attributes.field_233823_f_);
	            float f1;
	            if (targetEntity instanceof LivingEntity) {
	               f1 = EnchantmentHelper.func_152377_a(attacker.func_184614_ca(), ((LivingEntity)targetEntity).func_70668_bt());
	            } else {
	               f1 = EnchantmentHelper.func_152377_a(attacker.func_184614_ca(), CreatureAttribute.field_223222_a_);
	            }

	            float f2 = attacker.func_184825_o(0.5F);
	            // Damage scales with the attack charge c: base damage times (0.2 + 0.8 * c * c),
	            // and the enchantment bonus times c. For example, c = 0.5 gives 0.4 of the base
	            // damage. The charge is reset right after.
	            f = f * (0.2F + f2 * f2 * 0.8F);
	            f1 = f1 * f2;
	            attacker.func_184821_cY();
	            if (f > 0.0F || f1 > 0.0F) {
	               boolean flag = f2 > 0.9F;
	               boolean flag1 = false;
	               int i = 0;
	               i = i + EnchantmentHelper.func_77501_a(attacker);

	               // Sprinting with charge above 0.9 adds one knockback level and plays a sound.
	               if (attacker.func_70051_ag() && flag) {
	                  attacker.field_70170_p.func_184148_a((PlayerEntity)null, attacker.func_226277_ct_(), attacker.func_226278_cu_(), attacker.func_226281_cx_(), SoundEvents.field_187721_dT, attacker.func_184176_by(), 1.0F, 1.0F);
	                  ++i;
	                  flag1 = true;
	               }

	               // A critical hit needs a charge above 0.9, a positive fall distance, and a
	               // living target. The player must not be on the ground, on a ladder, in water,
	               // riding, sprinting, or under the effect that isEntityBlind checks. The Forge
	               // critical-hit event decides in the end and supplies the multiplier, 1.5 by
	               // default.
	               boolean flag2 = flag && attacker.field_70143_R > 0.0F && !attacker.func_233570_aj_() && !attacker.func_70617_f_() && !attacker.func_70090_H() && !attacker.func_70644_a(Effects.field_76440_q) && !attacker.func_184218_aH() && targetEntity instanceof LivingEntity;
	               flag2 = flag2 && !attacker.func_70051_ag();
	               CriticalHitEvent hitResult = ForgeHooks.getCriticalHit(attacker, targetEntity, flag2, flag2 ? 1.5F : 1.0F);
	               flag2 = hitResult != null;
	               if (flag2) {
	                  f *= hitResult.getDamageModifier();
	               }

	               f = f + f1;
	               boolean flag3 = false;
	               double d0 = (double)(attacker.field_70140_Q - attacker.field_70141_P);
	               // A sweep needs a charged hit that is neither critical nor a sprint knockback,
	               // made on the ground with a sword in the main hand, where field_70140_Q -
	               // field_70141_P stays below the player's speed.
	               if (flag && !flag2 && !flag1 && attacker.func_233570_aj_() && d0 < (double)attacker.func_70689_ay()) {
	                  ItemStack itemstack = attacker.func_184586_b(Hand.MAIN_HAND);
	                  if (itemstack.func_77973_b() instanceof SwordItem) {
	                     flag3 = true;
	                  }
	               }

	               float f4 = 0.0F;
	               boolean flag4 = false;
	               // When the held item has fire aspect (level j) and the target is not burning,
	               // the target is set on fire for 1 tick before the hit. flag4 records this, so
	               // the fire can be put out if the hit fails.
	               int j = EnchantmentHelper.func_90036_a(attacker);
	               if (targetEntity instanceof LivingEntity) {
	                  f4 = ((LivingEntity)targetEntity).func_110143_aJ();
	                  if (j > 0 && !targetEntity.func_70027_ad()) {
	                     flag4 = true;
	                     targetEntity.func_70015_d(1);
	                  }
	               }

	               // The target's motion is saved so it can be restored after knockback for server
	               // players.
	               Vector3d vector3d = targetEntity.func_213322_ci();
	               boolean flag5 = targetEntity.func_70097_a(DamageSource.func_76365_a(attacker), f);
	               if (flag5) {
	                  // Knockback pushes the target 0.5 per level along the player's yaw, slows
	                  // the player to 0.6 of its horizontal speed, and ends the sprint.
	                  if (i > 0) {
	                     if (targetEntity instanceof LivingEntity) {
	                        ((LivingEntity)targetEntity).func_233627_a_((float)i * 0.5F, (double)MathHelper.func_76126_a(attacker.field_70177_z * ((float)Math.PI / 180F)), (double)(-MathHelper.func_76134_b(attacker.field_70177_z * ((float)Math.PI / 180F))));
	                     } else {
	                        targetEntity.func_70024_g((double)(-MathHelper.func_76126_a(attacker.field_70177_z * ((float)Math.PI / 180F)) * (float)i * 0.5F), 0.1D, (double)(MathHelper.func_76134_b(attacker.field_70177_z * ((float)Math.PI / 180F)) * (float)i * 0.5F));
	                     }

	                     attacker.func_213317_d(attacker.func_213322_ci().func_216372_d(0.6D, 1.0D, 0.6D));
	                     attacker.func_70031_b(false);
	                  }

	                  if (flag3) {
	                     // Sweep damage is 1 plus the sweeping ratio times the hit damage. It is
	                     // dealt to living entities near the target within 3 blocks of the player
	                     // (squared distance under 9), excluding teammates and marker armor
	                     // stands.
	                     float f3 = 1.0F + EnchantmentHelper.func_191527_a(attacker) * f;

	                     for(LivingEntity livingentity : attacker.field_70170_p.func_217357_a(LivingEntity.class, targetEntity.func_174813_aQ().func_72314_b(1.0D, 0.25D, 1.0D))) {
	                        if (livingentity != attacker && livingentity != targetEntity && !attacker.func_184191_r(livingentity) && (!(livingentity instanceof ArmorStandEntity) || !((ArmorStandEntity)livingentity).func_181026_s()) && attacker.func_70068_e(livingentity) < 9.0D) {
	                           livingentity.func_233627_a_(0.4F, (double)MathHelper.func_76126_a(attacker.field_70177_z * ((float)Math.PI / 180F)), (double)(-MathHelper.func_76134_b(attacker.field_70177_z * ((float)Math.PI / 180F))));
	                           livingentity.func_70097_a(DamageSource.func_76365_a(attacker), f3);
	                        }
	                     }

	                     attacker.field_70170_p.func_184148_a((PlayerEntity)null, attacker.func_226277_ct_(), attacker.func_226278_cu_(), attacker.func_226281_cx_(), SoundEvents.field_187730_dW, attacker.func_184176_by(), 1.0F, 1.0F);
	                     attacker.func_184810_cG();
	                  }

	                  // When the hit moved a server player, the new velocity is sent to its client
	                  // at once, and the server copy reverts to the saved motion.
	                  if (targetEntity instanceof ServerPlayerEntity && targetEntity.field_70133_I) {
	                     ((ServerPlayerEntity)targetEntity).field_71135_a.func_147359_a(new SEntityVelocityPacket(targetEntity));
	                     targetEntity.field_70133_I = false;
	                     targetEntity.func_213317_d(vector3d);
	                  }

	                  if (flag2) {
	                     attacker.field_70170_p.func_184148_a((PlayerEntity)null, attacker.func_226277_ct_(), attacker.func_226278_cu_(), attacker.func_226281_cx_(), SoundEvents.field_187718_dS, attacker.func_184176_by(), 1.0F, 1.0F);
	                     attacker.func_71009_b(targetEntity);
	                  }

	                  if (!flag2 && !flag3) {
	                     if (flag) {
	                        attacker.field_70170_p.func_184148_a((PlayerEntity)null, attacker.func_226277_ct_(), attacker.func_226278_cu_(), attacker.func_226281_cx_(), SoundEvents.field_187727_dV, attacker.func_184176_by(), 1.0F, 1.0F);
	                     } else {
	                        attacker.field_70170_p.func_184148_a((PlayerEntity)null, attacker.func_226277_ct_(), attacker.func_226278_cu_(), attacker.func_226281_cx_(), SoundEvents.field_187733_dX, attacker.func_184176_by(), 1.0F, 1.0F);
	                     }
	                  }

	                  if (f1 > 0.0F) {
	                     attacker.func_71047_c(targetEntity);
	                  }

	                  attacker.func_130011_c(targetEntity);
	                  if (targetEntity instanceof LivingEntity) {
	                     EnchantmentHelper.func_151384_a((LivingEntity)targetEntity, attacker);
	                  }

	                  EnchantmentHelper.func_151385_b(attacker, targetEntity);
	                  ItemStack itemstack1 = attacker.func_184614_ca();
	                  Entity entity = targetEntity;
	                  if (targetEntity instanceof EnderDragonPartEntity) {
	                     entity = ((EnderDragonPartEntity)targetEntity).field_213852_b;
	                  }

	                  if (!attacker.field_70170_p.field_72995_K && !itemstack1.func_190926_b() && entity instanceof LivingEntity) {
	                     ItemStack copy = itemstack1.func_77946_l();
	                     itemstack1.func_77961_a((LivingEntity)entity, attacker);
	                     if (itemstack1.func_190926_b()) {
	                        ForgeEventFactory.onPlayerDestroyItem(attacker, copy, Hand.MAIN_HAND);
	                        attacker.func_184611_a(Hand.MAIN_HAND, ItemStack.field_190927_a);
	                     }
	                  }

	                  if (targetEntity instanceof LivingEntity) {
	                     // Damage dealt is the drop in health, recorded in tenths. Fire aspect
	                     // then sets the target on fire for 4 seconds per level, and hits of more
	                     // than 2 damage spawn particles numbering half the damage.
	                     float f5 = f4 - ((LivingEntity)targetEntity).func_110143_aJ();
	                     attacker.func_195067_a(Stats.field_188111_y, Math.round(f5 * 10.0F));
	                     if (j > 0) {
	                        targetEntity.func_70015_d(j * 4);
	                     }

	                     if (attacker.field_70170_p instanceof ServerWorld && f5 > 2.0F) {
	                        int k = (int)((double)f5 * 0.5D);
	                        ((ServerWorld)attacker.field_70170_p).func_195598_a(ParticleTypes.field_197615_h, targetEntity.func_226277_ct_(), targetEntity.func_226283_e_(0.5D), targetEntity.func_226281_cx_(), k, 0.1D, 0.0D, 0.1D, 0.2D);
	                     }
	                  }

	                  // The attack costs the player 0.1 exhaustion.
	                  attacker.func_71020_j(0.1F);
	               } else {
	                  attacker.field_70170_p.func_184148_a((PlayerEntity)null, attacker.func_226277_ct_(), attacker.func_226278_cu_(), attacker.func_226281_cx_(), SoundEvents.field_187724_dU, attacker.func_184176_by(), 1.0F, 1.0F);
	                  if (flag4) {
	                     targetEntity.func_70066_B();
	                  }
	               }

	            }
	         }
	}

	public static int getGlobalHakiLevel(PlayerEntity utilisateur)
	{
		IUserPowers userPowers = UserPowersProvider.getUserPowers(utilisateur);
		// Sums the levels of every haki category; isInActiveRoom and the ice statue chance compare
		// these totals.
		int level = 0;
		for (AllHakiCategories haki : AllHakiCategories.values())
        {
			level += userPowers.getHakiLevel(haki);
        }
		return level;
	}
	
	
	
	// Zoan abilities
	public static EntityType<?> canUseSpecialAbility(PlayerEntity playerIn, boolean isRightClickIn)
	{
    	// Checks run in order, and the first match wins. The first four types require the player
    	// not to be sprinting. A hybrid elephant with ELEPHANT_TRUNK on returns null at once,
    	// without checking the later types.
    	if (!playerIn.func_70051_ag())
    	{
			if (isTransformedIn(playerIn, EntitiesInit.hybrid_triceratops_entity.get()))
			{
				return EntitiesInit.hybrid_triceratops_entity.get();
			}
	    	if (isTransformedIn(playerIn, EntitiesInit.hybrid_elephant_entity.get()))
	    	{
				if (!isAbilityOn(playerIn, AllAbilities.ELEPHANT_TRUNK))
				{
					return EntitiesInit.hybrid_elephant_entity.get();
				}
				return null;
	    	}
	    	if (isTransformedIn(playerIn, EntitiesInit.elephant_entity.get()))
	    	{
				return EntitiesInit.elephant_entity.get();
	    	}
	    	
	    	// Only phoenix zoan
	    	if (isRightClickIn && isTransformedIn(playerIn, EntitiesInit.phoenix_entity.get()) && playerIn.func_184216_O().contains("fly") && !playerIn.func_70051_ag())
	    	{
	    		return EntitiesInit.phoenix_entity.get();
	    	}
    	}
    	
    	// Boundman and hybrid phoenix are checked regardless of sprinting. The hybrid phoenix
    	// qualifies unless the player both has the fly tag and is sprinting.
    	if (isTransformedIn(playerIn, EntitiesInit.boundman_entity.get()))
    	{
			return EntitiesInit.boundman_entity.get();
    	}
		
    	// Hybrid phoenix
    	if (isTransformedIn(playerIn, EntitiesInit.hybrid_phoenix_body_entity.get()) && (!playerIn.func_184216_O().contains("fly") || (playerIn.func_184216_O().contains("fly") && !playerIn.func_70051_ag())))
    	{
			return EntitiesInit.hybrid_phoenix_body_entity.get();
    	}
    	
		return null;
	}
	
	public static int getSpecialAbilityCooldown(EntityType<?> entityTypeIn, PlayerEntity playerIn, boolean isRightClickIn)
	{
		// Cooldowns per transformation type. Unmatched types, and a boundman without
		// STRETCHABLE_ARMS, get 1. A hybrid phoenix with the fly tag uses the same 27 as the full
		// phoenix, and 12 otherwise.
		if (entityTypeIn == EntitiesInit.hybrid_triceratops_entity.get())
		{
			return 120;
		}
		if (entityTypeIn == EntitiesInit.hybrid_elephant_entity.get())
		{
			return 120;
		}
		if (entityTypeIn == EntitiesInit.elephant_entity.get())
		{
			return 120;
		}
		if (entityTypeIn == EntitiesInit.phoenix_entity.get())
		{
			return 27;
		}
		
		if (entityTypeIn == EntitiesInit.hybrid_phoenix_body_entity.get())
		{
			if (playerIn.func_184216_O().contains("fly"))
			{
				return 27;
			}
			return 12;
		}
		
		if (entityTypeIn == EntitiesInit.boundman_entity.get())
		{
			if (isAbilityOn(playerIn, AllAbilities.STRETCHABLE_ARMS))
	    	{
            	return 34;
	    	}
		}
    	
    	return 1;
	}
	
	public static int getSpecialAbilityStartTimer(EntityType<?> entityTypeIn, PlayerEntity playerIn, boolean isRightClickIn)
	{
		// Start timers run parallel to getSpecialAbilityCooldown. They differ for the triceratops
		// and the elephants (15 against 120) and for the boundman (32 against 34).
		if (entityTypeIn == EntitiesInit.hybrid_triceratops_entity.get())
		{
			return 15;
		}
		if (entityTypeIn == EntitiesInit.hybrid_elephant_entity.get())
		{
			return 15;
		}
		if (entityTypeIn == EntitiesInit.elephant_entity.get())
		{
			return 15;
		}
		if (entityTypeIn == EntitiesInit.phoenix_entity.get())
		{
			return 27;
		}
		
		if (entityTypeIn == EntitiesInit.hybrid_phoenix_body_entity.get())
		{
			if (playerIn.func_184216_O().contains("fly"))
			{
				return 27;
			}
			return 12;
		}
		
		if (entityTypeIn == EntitiesInit.boundman_entity.get())
		{
			if (isAbilityOn(playerIn, AllAbilities.STRETCHABLE_ARMS))
	    	{
            	return 32;
	    	}
		}
    	
    	return 1;
	}
	
	public static String extractAbilityTagInt(AllAbilities ability, IAbilityList abilityList, String tag)
	{
		// Scans every slot, so when several stacks of the ability carry the tag, the last one
		// wins. Returns the NBT element's string form, or an empty string when no stack has the
		// tag.
		String extractedTag = "";
		for(int i = 0; i < 18; i++)
        {
            if(abilityList.isAbility(i) && AllAbilities.getAbilityEnum(abilityList.getAbilityStack(i)) == ability)
            {
            	ItemStack abilityStack = abilityList.getAbilityStack(i);
            	if (abilityStack.func_196082_o().func_74764_b(tag))
            	{
            		extractedTag = abilityStack.func_77978_p().func_74781_a(tag).toString();
            	}
            }
        }
		return extractedTag;
	}
	
	
	@OnlyIn(Dist.CLIENT)
	public static void managePlayerMouseSensitivity(ClientPlayerEntity playerIn)
	{
		// Client only. Sensitivity is overridden for a living, non-creative player while any of
		// these holds: a Gear 4 Boundman mid Culverin Punch on the first zoan entity, drowning in
		// water without bubbly coating, being knocked out or using diamond full coating,
		// PHOENIX_BRAND being on, or the light_ball tag.
		IClientData clientData = ClientDataProvider.getClientData(playerIn);
		GameSettings settings = Minecraft.func_71410_x().field_71474_y;
		
		boolean shouldNullifySensitivity = false;
		
		if (!playerIn.func_184812_l_() && playerIn.func_70089_S())
		{
			if (isAbilityOn(playerIn, AllAbilities.GEAR_4_BOUNDMAN))
			{
				ZoanEntity zoanEntity = clientData.getZoanEntity(0);
				if (zoanEntity instanceof BoundmanEntity)
				{
					if (zoanEntity.isAnimationNonNull(0) && ((AnimationController) zoanEntity.getControllerList().get(0)).getCurrentAnimation().animationName.contains("Culverin Punch"))
					{
						shouldNullifySensitivity = true;
					}
				}
			}
			
	    	if (playerIn.func_184216_O().contains("drowning") && !playerIn.func_184216_O().contains("bubbly_coating") && playerIn.func_208600_a(FluidTags.field_206959_a))
	    	{
	    		shouldNullifySensitivity = true;
	        }
	    	
	    	if (playerIn.func_70644_a(EffectsInit.knocked_out.get()))
	    	{
	    		shouldNullifySensitivity = true;
	    	}
	    	else if (isAbilityOn(playerIn, AllAbilities.DIAMOND_FULL_COATING))
	    	{
	    		shouldNullifySensitivity = true;
	    	}
	    	
	    	if (isAbilityOn(playerIn, AllAbilities.PHOENIX_BRAND))
        	{
	    		shouldNullifySensitivity = true;
        	}
	    	
	    	if (playerIn.func_184216_O().contains("light_ball"))
        	{
	    		shouldNullifySensitivity = true;
        	}
		}
		
		if (shouldNullifySensitivity)
        {
            // A sensitivity equal to -0.3333333432674408 marks the override. The user's value is
            // saved only when it differs from that marker, so repeated calls keep the saved
            // setting.
            if (Minecraft.func_71410_x().field_71474_y.field_74341_c != -0.3333333432674408)
        	{
                clientData.setSavedMouseSensitivity(Minecraft.func_71410_x().field_71474_y.field_74341_c);
        	}
            settings.field_74341_c = -0.3333333432674408;
            // Three key bindings are released on every call while the override holds.
            settings.field_151444_V.func_225593_a_(false);
            settings.field_74314_A.func_225593_a_(false);
            settings.field_74351_w.func_225593_a_(false);
        }
        else if (Minecraft.func_71410_x().field_71474_y.field_74341_c == -0.3333333432674408)
        {
            // When no condition holds and the marker value is present, the saved sensitivity is
            // put back.
            settings.field_74341_c = clientData.getSavedMouseSensitivity();
        }
	}

	public static boolean isAdvancedUsingArmamentHaki(PlayerEntity player)
	{
		// True when any of eight emission, internal destruction or conqueror aura abilities is on.
		// Each isAbilityOn call rescans the slots.
		if (     isAbilityOn(player, AllAbilities.EMISSION_AURA_COATING)
			  || isAbilityOn(player, AllAbilities.EMISSION_AURA_FULL_COATING)
		      || isAbilityOn(player, AllAbilities.EMISSION_AURA_PROJECTION)
		      || isAbilityOn(player, AllAbilities.INTERNAL_DESTRUCTION_AURA_COATING)
		      || isAbilityOn(player, AllAbilities.INTERNAL_DESTRUCTION_AURA_PROJECTION)
		      || isAbilityOn(player, AllAbilities.CONQUEROR_AURA_COATING)
		      || isAbilityOn(player, AllAbilities.CONQUEROR_AURA_PROJECTION)
		      || isAbilityOn(player, AllAbilities.CONQUEROR_AURA_FULL_COATING)
		  )
		{
			return true;
		}
		return false;
	}

	public static boolean canDamageSourceBeDodged(DamageSource source)
	{
		// Only the listed sources can be dodged: four vanilla source objects by identity, seven
		// vanilla ids, and this class's heavy fall and thrust constants by identity. Everything
		// else returns false.
		if (   source != DamageSource.field_82728_o
			&& source != DamageSource.field_191291_g
			&& source != DamageSource.field_82729_p
			&& source != DamageSource.field_220302_v
			&& !source.field_76373_n.equals("arrow")
			&& !source.field_76373_n.equals("player")
			&& !source.field_76373_n.equals("mob")
			&& !source.field_76373_n.equals("fireball")
			&& !source.field_76373_n.equals("trident")
			&& !source.field_76373_n.equals("thrown")
			&& !source.field_76373_n.equals("witherSkull")
			&& source != FALLING_HEAVY_PLAYER
			&& source != THRUST_PLAYER 
		  )
		{
			return false;
		}
		return true;
	}

	public static boolean canHakiBlockDamageSource(DamageSource source)
	{
		// Same pattern as canDamageSourceBeDodged with a wider set, which includes every explosion
		// source.
		if (   source != DamageSource.field_82728_o
			&& source != DamageSource.field_76367_g
			&& source != DamageSource.field_191291_g
			&& source != DamageSource.field_76379_h
			&& source != DamageSource.field_82729_p
			&& source != DamageSource.field_188406_j
			&& source != DamageSource.field_220302_v
			&& !source.func_94541_c()
			&& !source.field_76373_n.equals("arrow")
			&& !source.field_76373_n.equals("player")
			&& !source.field_76373_n.equals("mob")
			&& !source.field_76373_n.equals("fireball")
			&& !source.field_76373_n.equals("fireworks")
			&& !source.field_76373_n.equals("thorns")
			&& !source.field_76373_n.equals("trident")
			&& !source.field_76373_n.equals("sting")
			&& !source.field_76373_n.equals("thrown")
			&& !source.field_76373_n.equals("witherSkull")
			&& source != FALLING_HEAVY_PLAYER
			&& source != THRUST_PLAYER 
		  )
		{
			return false;
		}
		return true;
	}

	public static boolean canDiamondStandDamageSource(LivingEntity livingEntityIn, DamageSource sourceIn)
	{
		// Adds three vanilla sources to the haki-blockable set. Lava is withstood only by a player
		// with DIAMOND_FULL_COATING on.
		if (   canHakiBlockDamageSource(sourceIn)
			|| sourceIn == DamageSource.field_190095_e
			|| sourceIn == DamageSource.field_76370_b
			|| sourceIn == DamageSource.field_76372_a
		  )
		{
			return true;
		}
		
		if (livingEntityIn instanceof PlayerEntity)
		{
			if (AbilityHelper.isAbilityOn((PlayerEntity) livingEntityIn, AllAbilities.DIAMOND_FULL_COATING) && sourceIn == DamageSource.field_76371_c)
			{
				return true;
			}
		}
		return false;
	}

	public static boolean canBodyMorphAtWill(PlayerEntity player)
	{
		IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
		// Any logia user can morph, unless the logia_invulnerability_disabled tag is set.
		return userPowers.hasLogiaFruit() && !player.func_184216_O().contains("logia_invulnerability_disabled");
	}
	
	public static void performAncientZoanRegeneration(PlayerEntity utilisateur)
	{
		IUserPowers userPowers = UserPowersProvider.getUserPowers(utilisateur);
		
		// State lives in the ancient_zoan_regeneration compound inside the user's additional data.
		// Keys that are absent read as defaults, and all four values are written back on every
		// call.
		CompoundNBT additionalData = userPowers.getAdditionalData();
		CompoundNBT ancientZoanRegenerationData = additionalData.func_74764_b("ancient_zoan_regeneration") ? additionalData.func_74775_l("ancient_zoan_regeneration") : new CompoundNBT();
		
		float healedDamages = ancientZoanRegenerationData.func_74764_b("healed_damages") ? ancientZoanRegenerationData.func_74760_g("healed_damages") : 0;
		boolean canStillHeal = ancientZoanRegenerationData.func_74764_b("can_still_heal") ? ancientZoanRegenerationData.func_74767_n("can_still_heal") : true;
		int intervalTimer = ancientZoanRegenerationData.func_74764_b("interval_timer") ? ancientZoanRegenerationData.func_74762_e("interval_timer") : AbilityHelper.MAX_INTERVAL_TIMER;
		int recoveringTimer = ancientZoanRegenerationData.func_74764_b("recovering_timer") ? ancientZoanRegenerationData.func_74762_e("recovering_timer") : AbilityHelper.MAX_RECOVERING_TIMER;
		
		if (canStillHeal)
		{
			// Every 40 calls (MAX_INTERVAL_TIMER), a hurt player with energy heals 5% of max
			// health; with 20 max health, that is 1.0 per interval.
			if (--intervalTimer <= 0)
			{
    			if (utilisateur.func_110143_aJ() < utilisateur.func_110138_aP() && userPowers.getEnergyAmount() > 0)
    			{
    				float heal = utilisateur.func_110138_aP() * 0.05f; // Healing 5% of max health in one interval
        			utilisateur.func_70691_i(heal);
        			healedDamages += heal;
        			
        			// Once the total healed reaches twice max health (40 for a max of 20),
        			// can_still_heal is stored as false. Nothing in this method sets it back.
        			if (healedDamages >= utilisateur.func_110138_aP() * 2.0f) // Up to 2 times the max life points
                	{
        				canStillHeal = false;
                	}
        			// recovering_timer is reset to MAX_RECOVERING_TIMER only when a heal happens;
        			// otherwise it is stored unchanged.
        			recoveringTimer = AbilityHelper.MAX_RECOVERING_TIMER;
    			}
    			
    			// The interval restarts whether or not a heal happened.
    			intervalTimer = AbilityHelper.MAX_INTERVAL_TIMER;
			}
		}
		
        ancientZoanRegenerationData.func_74776_a("healed_damages", healedDamages);
        ancientZoanRegenerationData.func_74757_a("can_still_heal", canStillHeal);
        ancientZoanRegenerationData.func_74768_a("interval_timer", intervalTimer);
        ancientZoanRegenerationData.func_74768_a("recovering_timer", recoveringTimer);
        
        additionalData.func_218657_a("ancient_zoan_regeneration", ancientZoanRegenerationData);
	}
	
	public static void performPhoenixRegeneration(PlayerEntity utilisateur)
	{
		IUserPowers userPowers = UserPowersProvider.getUserPowers(utilisateur);
		// The interval shrinks as energy rises, using integer division. With a max of 1000, 250
		// energy gives 1000 / 250 = 4 calls, full energy gives 1, and 10 energy gives 100. Energy
		// is clamped to at least 1, so an empty pool does not divide by zero.
		int MAX_PHOENIX_INTERVAL_TIMER = 1 * (userPowers.getEnergyMaxAmount() / MathHelper.func_76125_a(userPowers.getEnergyAmount(), 1, userPowers.getEnergyMaxAmount()));
		
		CompoundNBT additionalData = userPowers.getAdditionalData();
		CompoundNBT phoenixRegenerationData = additionalData.func_74764_b("phoenix_regeneration") ? additionalData.func_74775_l("phoenix_regeneration") : new CompoundNBT();
		
		int intervalTimer = phoenixRegenerationData.func_74764_b("interval_timer") ? phoenixRegenerationData.func_74762_e("interval_timer") : MAX_PHOENIX_INTERVAL_TIMER;
		
		if (userPowers.getEnergyAmount() > 0)
		{
			if (--intervalTimer <= 0)
			{
    			if (utilisateur.func_110143_aJ() < utilisateur.func_110138_aP())
    			{
    				float heal = 1.0f; // Healing 1 point in one interval
        			utilisateur.func_70691_i(heal);
        			// Energy cost: pools under 1000 pay 1% of max energy (a max of 500 pays 5),
        			// and larger pools pay the heal amount, 1. The cost is also capped at the
        			// player's max health before it is truncated to an int.
        			int energyToDecrease = (int) MathHelper.func_76131_a(userPowers.getEnergyMaxAmount() < 1000 ? userPowers.getEnergyMaxAmount() * 0.01f : heal, 0, utilisateur.func_110138_aP()); // 1 % of the max energy;
    				userPowers.decreaseEnergyAmount(energyToDecrease);
    				AbilityHelper.spawnParticlesRandomly(utilisateur, ParticlesInit.yellow_fire.get(), 1);
    				AbilityHelper.spawnParticlesRandomly(utilisateur, ParticleTypes.field_239811_B_, 4);
    			}
    			
    			intervalTimer = MAX_PHOENIX_INTERVAL_TIMER;
			}
			
			// Burning is put out at a cost of 1% of max energy for pools under 1000, and 10
			// otherwise, with the same cap.
			if (utilisateur.func_70027_ad())
			{
				utilisateur.func_70066_B();
				int energyToDecrease = (int) MathHelper.func_76131_a(userPowers.getEnergyMaxAmount() < 1000 ? userPowers.getEnergyMaxAmount() * 0.01f : 10, 0, utilisateur.func_110138_aP());
				userPowers.decreaseEnergyAmount(energyToDecrease);
				AbilityHelper.spawnParticlesRandomly(utilisateur, ParticlesInit.yellow_fire.get(), 1);
				AbilityHelper.spawnParticlesRandomly(utilisateur, ParticleTypes.field_239811_B_, 4);
			}
			
            if (utilisateur.func_70651_bq() != null && !utilisateur.func_70651_bq().isEmpty())
            {
            	// Harmful effects are gathered first and removed after the scan. The devil fruit
            	// overuse and haki exhaustion effects are kept.
            	List<Effect> effectsToRemove = NonNullList.func_191196_a();
            	Iterator<EffectInstance> it = utilisateur.func_70651_bq().iterator();
                
                while(it.hasNext())
                {
            		EffectInstance instance = it.next();
                    if(instance.func_188419_a().func_220303_e() == EffectType.HARMFUL)
                    {
                    	effectsToRemove.add(instance.func_188419_a());
                    }
                }
                
                for (Effect effectToRemove : effectsToRemove)
                {
                	// Keep the devil fruit overuse and haki exhaustion effects
                	if (effectToRemove != EffectsInit.overused_devil_fruit_effect.get() && effectToRemove != EffectsInit.haki_exhaustion.get())
                	{
                		utilisateur.func_195063_d(effectToRemove);
                	}
                }
            }
		}
		// The timer is stored even when energy is 0, in which case it does not count down.
		phoenixRegenerationData.func_74768_a("interval_timer", intervalTimer);
        additionalData.func_218657_a("phoenix_regeneration", phoenixRegenerationData);
	}
	
	public static void performPhoenixRegenerationOnOther(PlayerEntity utilisateur, LivingEntity healingTarget)
	{
		IUserPowers userPowers = UserPowersProvider.getUserPowers(utilisateur);
		// With an interval of 0, the timer is at or below 0 after the decrement, so the target
		// heals 1 point on every call while the user has energy.
		int MAX_PHOENIX_INTERVAL_TIMER = 0;
		
		CompoundNBT additionalData = userPowers.getAdditionalData();
		CompoundNBT phoenixRegenerationData = additionalData.func_74764_b("phoenix_regeneration_on_others") ? additionalData.func_74775_l("phoenix_regeneration_on_others") : new CompoundNBT();
		
		int intervalTimer = phoenixRegenerationData.func_74764_b("interval_timer") ? phoenixRegenerationData.func_74762_e("interval_timer") : MAX_PHOENIX_INTERVAL_TIMER;
		
		if (userPowers.getEnergyAmount() > 0)
		{
			if (--intervalTimer <= 0)
			{
    			if (healingTarget.func_110143_aJ() < healingTarget.func_110138_aP())
    			{
    				float heal = 1.0f; // Healing 1 point in one interval
    				healingTarget.func_70691_i(heal);
        			// Costs come from the user's energy and are capped by the user's max health,
        			// not the target's.
        			int energyToDecrease = (int) MathHelper.func_76131_a(userPowers.getEnergyMaxAmount() < 1000 ? userPowers.getEnergyMaxAmount() * 0.01f : heal, 0, utilisateur.func_110138_aP()); // 1 % of the max energy;
    				userPowers.decreaseEnergyAmount(energyToDecrease);
    				AbilityHelper.spawnParticlesRandomly(healingTarget, ParticlesInit.yellow_fire.get(), 1);
    				AbilityHelper.spawnParticlesRandomly(healingTarget, ParticleTypes.field_239811_B_, 4);
    			}
    			
    			intervalTimer = MAX_PHOENIX_INTERVAL_TIMER;
			}
			
			if (healingTarget.func_70027_ad())
			{
				healingTarget.func_70066_B();
				int energyToDecrease = (int) MathHelper.func_76131_a(userPowers.getEnergyMaxAmount() < 1000 ? userPowers.getEnergyMaxAmount() * 0.01f : 10, 0, utilisateur.func_110138_aP());
				userPowers.decreaseEnergyAmount(energyToDecrease);
				AbilityHelper.spawnParticlesRandomly(healingTarget, ParticlesInit.yellow_fire.get(), 1);
				AbilityHelper.spawnParticlesRandomly(healingTarget, ParticleTypes.field_239811_B_, 4);
			}
			
			// Collect first, the active effects cannot be modified while iterating over them
			List<Effect> effectsToRemove = NonNullList.func_191196_a();
            // Unlike the self-healing method, every harmful effect is removed, including overuse
            // and haki exhaustion.
            for(EffectInstance instance : healingTarget.func_70651_bq())
            {
                if(instance.func_188419_a().func_220303_e() == EffectType.HARMFUL)
                {
                	effectsToRemove.add(instance.func_188419_a());
                }
            }
            for (Effect effectToRemove : effectsToRemove)
            {
            	healingTarget.func_195063_d(effectToRemove);
            }
		}
		phoenixRegenerationData.func_74768_a("interval_timer", intervalTimer);
        additionalData.func_218657_a("phoenix_regeneration_on_others", phoenixRegenerationData);
	}

	public static boolean canStackBeImbuedWithHaki(ItemStack stack)
	{
		// LIGHT tier items and empty stacks are refused.
		if (stack.func_77973_b() instanceof TieredItem && ((TieredItem) stack.func_77973_b()).func_200891_e() == DevilFruitItemTier.LIGHT)
		{
			return false;
		}

		if (stack.func_190926_b())
		{
			return false;
		}
		
		if (!stack.func_190926_b() && (!(stack.func_77973_b() instanceof BlockItem) || (stack.func_77973_b() instanceof BlockItem && AbilityHelper.canImbuingBlock(((BlockItem) stack.func_77973_b()).func_179223_d()))))
		{
			return true;
		}
		return true;
	}
	
	public static boolean isEntityImmuneToElectricity(Entity entity)
	{
		if (entity instanceof AbstractSkeletonEntity || entity instanceof SkeletonHorseEntity)
		{
			return true;
		}
		return false;
	}

	public static void performCharge(LivingEntity livingEntity, CompoundNBT data)
	{
		// Only a sprinting entity on the ground hits anything. Every entity overlapping its own
		// bounding box takes 1.5 times its attack damage attribute (4 gives 6), through a
		// THRUST_PLAYER entity source.
		if (livingEntity.func_233570_aj_() && livingEntity.func_70051_ag())
		{
			List<Entity> list = Lists.newArrayList(livingEntity.field_70170_p.func_72839_b(livingEntity, livingEntity.func_174813_aQ()));
			for (Entity entity : list)
			{
				float damages = (float)(livingEntity.func_110148_a(Attributes.field_233823_f_).func_111126_e()) * 1.5f;
				if (entity.func_70097_a(AbilityHelper.getEntityDamageSource(AbilityHelper.THRUST_PLAYER, livingEntity), damages))
				{
					// On a successful hit, the entity's look vector times 1.55 is added to the
					// target's motion. Server players also get a MotionServerPacket carrying the
					// new motion.
					Vector3d motion = entity.func_213322_ci().func_178787_e(livingEntity.func_70040_Z().func_216372_d(1.55f, 1.55f, 1.55f));
					entity.func_213317_d(motion);
					if (entity instanceof ServerPlayerEntity)
					{
						DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> ((ServerPlayerEntity) entity)), new MotionServerPacket(motion));
					}
				}
			}
		}
	}
	
	public static void performHeavyFall(LivingEntity livingEntity, float weight, boolean canDestroyBlocks, CompoundNBT data)
	{
		// The fall distance is stored in data once it exceeds half the weight (weight 10 needs
		// more than 5), so the value is still there on the landing call.
		if (livingEntity.field_70143_R > weight / 2.0f)
		{
			data.func_74776_a("fallDistance", livingEntity.field_70143_R);
		}
		
		float fallDistance = data.func_74764_b("fallDistance") ? data.func_74760_g("fallDistance") : 0;
		
		// On landing, entities within a cylinder of radius 5 and half-height 5 take (weight / 5) *
		// fallDistance damage; for example, weight 10 and a fall of 8 give 16.
		if (fallDistance > 0 && livingEntity.func_233570_aj_())
		{
			float maxDistance = 5;
			
			{
				List<Entity> targetEntities = livingEntity.field_70170_p.func_72839_b(livingEntity, livingEntity.func_174813_aQ().func_72321_a(-maxDistance, -maxDistance, -maxDistance).func_72321_a(maxDistance, maxDistance, maxDistance));
	    		for (Entity target : targetEntities)
				{
		    		// AABB does not respect cylindric range
	    			boolean isInRange = MathsHelper.Distance_points_2d(livingEntity.func_226277_ct_(), livingEntity.func_226281_cx_(), target.func_226277_ct_(), target.func_226281_cx_()) < maxDistance && Math.abs(livingEntity.func_226278_cu_() - target.func_226278_cu_()) < maxDistance;
	    			if (isInRange)
					{
		    			DamageSource source = getEntityDamageSource(FALLING_HEAVY_PLAYER, livingEntity);					
						float damages = (weight / 5f) * fallDistance;
						target.func_70097_a(source, damages);
					}
				}
	    		
	    		if (canDestroyBlocks)
	    		{
		    		final int MAX_BLOCK_COUNT = 300;
					int blockCount = 0;
		    		float h = (float) livingEntity.func_226277_ct_();
		    		float k = (float) livingEntity.func_226281_cx_();
		    		float loopFactor = 5;
		    		// Block breaking samples a sphere. rho runs over the integers -15 to 15 and
		    		// phi over -7 to 7, each divided by 5 to give angles in radians, and r steps
		    		// from 0 up to weight / 2, so weight 10 gives radii 0 to 5.
		    		float phi_start = (float) (-(Math.PI / 2) * loopFactor);
		    		float phi_max = (float) ((Math.PI / 2) * loopFactor);
		    		float rho_start = (float) (-Math.PI * loopFactor);
		    		float rho_max = (float) (Math.PI * loopFactor);
		    		for (int rho = (int) rho_start; rho <= rho_max; rho++)
					{
						for (int phi = (int) phi_start; phi <= phi_max; phi++)
						{
							float t_phi = phi / loopFactor;
							float t_rho = rho / loopFactor;
							
							for (int r = 0; r <= weight/2.0f; r++)
							{
								float x = (float) (h + r * Math.cos(t_phi) * Math.cos(t_rho));
								float y = (float) (livingEntity.func_226278_cu_() + r * Math.sin(t_phi));
								float z = (float) (k + r * Math.cos(t_phi) * Math.sin(t_rho));
								
								BlockPos pos = new BlockPos(new Vector3d(x, y, z));
								BlockState state = livingEntity.field_70170_p.func_180495_p(pos);
								// Only non-air blocks with hardness at most 2 are broken, and
								// unbreakable ones (hardness -1) are skipped. Breaking stops after
								// 300 blocks.
								if (!AbilityHelper.isAir(state) && state.func_185887_b(livingEntity.field_70170_p, pos) <= 2.0f && state.func_185887_b(livingEntity.field_70170_p, pos) != -1.0f)
								{
									livingEntity.field_70170_p.func_225521_a_(pos, true, livingEntity);
									blockCount++;
								}
								
								if (blockCount >= MAX_BLOCK_COUNT)
								{
									break;
								}
							}
							if (blockCount >= MAX_BLOCK_COUNT)
							{
								break;
							}
						}
						if (blockCount >= MAX_BLOCK_COUNT)
						{
							break;
						}
					}
					
					// If the ground under the feet was broken away, the code searches down up to
					// 11 more blocks for support. It moves the entity onto that support, adds the
					// steps to fallDistance, and applies a weaker second wave of (weight / 8) *
					// fallDistance.
					if (AbilityHelper.isAir(livingEntity.field_70170_p.func_180495_p(livingEntity.func_233580_cy_().func_177977_b())))
					{
						BlockPos pos = livingEntity.func_233580_cy_().func_177977_b();
						
						for (int i = 0; i <= 10; i++)
						{
							if (!AbilityHelper.isAir(livingEntity.field_70170_p.func_180495_p(pos.func_177977_b())))
							{
								livingEntity.func_70634_a(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
								fallDistance += i;
								
								{
									targetEntities = livingEntity.field_70170_p.func_72839_b(livingEntity, livingEntity.func_174813_aQ().func_72321_a(-maxDistance, -maxDistance, -maxDistance).func_72321_a(maxDistance, maxDistance, maxDistance));
						    		for (Entity target : targetEntities)
									{
							    		// AABB does not respect cylindric range
						    			boolean isInRange = MathsHelper.Distance_points_2d(livingEntity.func_226277_ct_(), livingEntity.func_226281_cx_(), target.func_226277_ct_(), target.func_226281_cx_()) < maxDistance && Math.abs(livingEntity.func_226278_cu_() - target.func_226278_cu_()) < maxDistance;
						    			if (isInRange)
										{
							    			DamageSource source = getEntityDamageSource(FALLING_HEAVY_PLAYER, livingEntity);					
											float damages = (weight / 8f) * fallDistance;
											target.func_70097_a(source, damages);
										}
									}
								}
								
								break;
							}
							
							pos = pos.func_177977_b();
						}
					}
	    		}
				// The stored distance is cleared only after a landing, so one fall triggers one
				// impact.
				data.func_82580_o("fallDistance");
			}
		}
		
	}
	
	/**
	 * Use for weight loss or weight up abilities
	 */
	public static void resetExtraAbilityData(CompoundNBT data)
	{
		// Removing the stored distance makes performHeavyFall read 0 until a new fall passes its
		// threshold.
		data.func_82580_o("fallDistance");
	}

	public static boolean heavyPlayerAnvilEffect(PlayerEntity utilisateur, ItemStack ability_item, float fallHurtMax, float fallHurtAmount, boolean shouldExplode)
	{
		boolean crushedEntity = false;
		// The fallDistance on the ability stack's NBT takes priority over the player's own. The
		// stack must already have NBT, since its tag is read without a null check.
		float fallDistance = ability_item.func_77978_p().func_74764_b("fallDistance") ? ability_item.func_77978_p().func_74760_g("fallDistance") : utilisateur.field_70143_R;
		int i = (int)fallDistance;
		if (i > 0)
		{
			List<Entity> list = Lists.newArrayList(utilisateur.field_70170_p.func_72839_b(utilisateur, utilisateur.func_174813_aQ().func_72314_b(1.4D, 1.4D, 1.4D)));
			for (Entity entity : list)
			{
				// Every entity within 1.4 blocks of the user's box takes floor(i *
				// fallHurtAmount), capped at fallHurtMax. For example, i = 10, an amount of 2 and
				// a cap of 40 give 20.
				entity.func_70097_a(AbilityHelper.getEntityDamageSource(AbilityHelper.FALLING_HEAVY_PLAYER, utilisateur), (float) Math.min(MathHelper.func_76141_d((float) i * fallHurtAmount), fallHurtMax));
				crushedEntity = true;
			}
			if (shouldExplode && !utilisateur.func_70090_H() && !utilisateur.field_70170_p.field_72995_K)
			{
    			// Explosion power is 0.3 per block fallen, capped at 12 (i = 10 gives 3). The
    			// explosion is centered at head height and queued in the world data. Mob griefing
    			// decides whether it breaks blocks, and only then does the user get the
    			// move_living_entity tag.
    			float explosive_power = MathHelper.func_76131_a(i * 0.3f, 0, 12);
    			IWorldData worldData = WorldDataProvider.getWorldData(utilisateur.field_70170_p);
    			boolean explosionOn = ForgeEventFactory.getMobGriefingEvent(utilisateur.field_70170_p, utilisateur);
    			worldData.addExplosion(new ListedExplosion(utilisateur, utilisateur.func_226277_ct_(), utilisateur.func_226278_cu_() + utilisateur.func_213302_cg(), utilisateur.func_226281_cx_(), explosive_power, explosionOn ? Explosion.Mode.BREAK : Explosion.Mode.NONE));
    			if (explosionOn) utilisateur.func_184211_a("move_living_entity");
			}
		}
		return crushedEntity;
	}

	public static boolean isEntityBlind(LivingEntity livingEntity)
	{
		if (livingEntity.func_70644_a(Effects.field_76440_q))
		{
			return true;
		}
		return false;
	}

	public static boolean isUsingHaki(PlayerEntity player)
	{
		// True when any of the listed haki abilities is on. Each term rescans the slots.
		if (   !AbilityHelper.isAbilityOn(player, AllAbilities.COATING_HARDENING)
  			&& !AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_COATING)
  			&& !AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_FULL_COATING)
  			&& !AbilityHelper.isAbilityOn(player, AllAbilities.EMISSION_AURA_PROJECTION)
  			&& !AbilityHelper.isAbilityOn(player, AllAbilities.FULL_COATING_HARDENING)
  			&& !AbilityHelper.isAbilityOn(player, AllAbilities.IMBUEMENT_HARDENING)
  			&& !AbilityHelper.isAbilityOn(player, AllAbilities.INTERNAL_DESTRUCTION_AURA_COATING)
  			&& !AbilityHelper.isAbilityOn(player, AllAbilities.INTERNAL_DESTRUCTION_AURA_PROJECTION)
  			&& !AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_AURA_COATING)
  			&& !AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_AURA_FULL_COATING)
  			&& !AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_AURA_PROJECTION)
  			&& !AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_DOMINATION)
  			&& !AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_FULL_DISCHARGE)
  			&& !AbilityHelper.isAbilityOn(player, AllAbilities.CONQUEROR_NEUTRALISATION)
  			&& !AbilityHelper.isAbilityOn(player, AllAbilities.AURAS_PERCEPTION)
  			&& !AbilityHelper.isAbilityOn(player, AllAbilities.FUTURE_VISION)
  			&& !AbilityHelper.isAbilityOn(player, AllAbilities.INTENT_SENSING)
			&& !AbilityHelper.isAbilityOn(player, AllAbilities.GEAR_4_BOUNDMAN)
		    )
		{
			return false;			
		}
		
		return true;
	}

	public static boolean isUsingZoanRegeneration(PlayerEntity userIn)
	{
		IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);
		IAbilityList abilityList = AbilityListProvider.getAbilityList(userIn);
		
		// Only ancient zoan fruits and the phoenix fruit qualify. Then any ability that is on and
		// implements IZoanTransformation counts, whatever its fruit. This scan reads every slot
		// without testing isAbility and guards against a null ability enum.
		for (AllDevilFruits fruit : userPowers.getEatenDevilFruits())
		{
			if (fruit.getFruitType() == AllDevilFruits.DevilFruitTypes.ANCIENT_ZOAN || fruit == AllDevilFruits.TORI_TORI_NO_MI_PHOENIX)
			{
				for (int index = 0; index < 18; index++)
				{
					ItemStack abilityItemStack = abilityList.getAbilityStack(index);
					if (AllAbilities.isAbilityOn(abilityItemStack))
					{
						AllAbilities ability = AllAbilities.getAbilityEnum(abilityItemStack);
						if (ability != null && IZoanTransformation.class.isAssignableFrom(ability.getAbilityClass()))
						{
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	public static boolean areFishingDropsValuable(List<ItemStack> dropsIn)
	{
		boolean areValuable = false;
		for (ItemStack itemStack : dropsIn)
		{
			Item item = itemStack.func_77973_b();
			// Enchanted stacks, name tags, saddles, and one more item by identity make the catch
			// valuable; the first match stops the scan.
			if (itemStack.func_77948_v() || item instanceof NameTagItem || item instanceof SaddleItem || item == Items.field_205157_eZ)
	        {
				areValuable = true;
				break;
	        }
		}
		return areValuable;
	}

	public static void spawnParticleWhereEntityIsLookingAt(LivingEntity livingEntityIn, IParticleData particleIn)
	{
		// Both angles are shifted by 90 degrees and converted to radians. The particle sits one
		// block out horizontally at the cosine and sine of the head yaw. Vertically, it sits at
		// eye height plus cos(pitch + 90 degrees), so pitch 0 stays at eye height and pitch -90 is
		// one block above it.
		float yaw = (float) (((double)(livingEntityIn.field_70759_as + 90)) * (2f * Math.PI / 360f));
		float pitch = (float) (((double)(livingEntityIn.field_70125_A + 90)) * (2f * Math.PI / 360f));
		float x = (float) (1d * Math.cos(yaw));
        float y = (float) (1d * Math.cos(pitch) + livingEntityIn.func_70047_e());
        // The world is cast to ServerWorld, so this must run on the server.
        float z = (float) (1d * Math.sin(yaw));
        
        ((ServerWorld)(livingEntityIn.field_70170_p)).func_195598_a(particleIn, livingEntityIn.func_226277_ct_() + x, livingEntityIn.func_226278_cu_() + y, livingEntityIn.func_226281_cx_() + z, 0, 0.0d, 0.0d, 0.0d, 0.0D);
	}

	public static boolean isInDaylight(LivingEntity livingEntity)
	{
		// Follows the standard sunlight check for undead: daytime, server side, brightness above
		// 0.5, a random test, and open sky at the position. The random test passes with chance (f
		// - 0.4) * 2 / 30, which is 0.04 at full brightness, so repeated calls can disagree.
		if (livingEntity.field_70170_p.func_72935_r() && !livingEntity.field_70170_p.field_72995_K)
        {
           float f = livingEntity.func_70013_c();
           // When riding a boat, the checked position is raised one block.
           BlockPos blockpos = livingEntity.func_184187_bx() instanceof BoatEntity ? (new BlockPos(livingEntity.func_226277_ct_(), (double)Math.round(livingEntity.func_226278_cu_()), livingEntity.func_226281_cx_())).func_177984_a() : new BlockPos(livingEntity.func_226277_ct_(), (double)Math.round(livingEntity.func_226278_cu_()), livingEntity.func_226281_cx_());
           if (f > 0.5F && MathsHelper.RANDOM.nextFloat() * 30.0F < (f - 0.4F) * 2.0F && livingEntity.field_70170_p.func_226660_f_(blockpos))
           {
        	   return true;
           }
        }
		return false;
	}

	public static boolean shouldBurnInDay(LivingEntity livingEntity)
	{
		// Skeleton types, phantoms, and non-husk zombies for which func_70631_g_ is false burn in
		// daylight.
		if (livingEntity instanceof AbstractSkeletonEntity)
        {
           return true;
        }
        else if (livingEntity instanceof ZombieEntity && !(livingEntity instanceof HuskEntity))
        {
           return !((ZombieEntity)livingEntity).func_70631_g_();
        }
        else if (livingEntity instanceof PhantomEntity)
        {
           return true;
        }
		return false;
	}
	
}
