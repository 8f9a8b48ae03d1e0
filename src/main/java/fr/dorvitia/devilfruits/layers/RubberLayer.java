/*
 * Draws extra passes over a SpecialPlayer's GeckoLib model, each a copy of the entity model with a
 * texture picked for one situation. render takes exactly one of three branches: a bubble overlay
 * when the player's func_184216_O collection holds "bubbly_coating"; a haki pass plus jet-gatling
 * arms when both GEAR_2 and GATLING are on; or a haki pass followed by vanilla-style armor drawn
 * onto the model's armor bone groups. Each pass sets the entity's textureIndex before fetching the
 * texture and rendering, then clears it. getArmorResource builds armor texture paths and caches
 * them in a static map shared by all instances.
 */
package fr.dorvitia.devilfruits.layers;

import com.google.common.collect.Maps;
import com.mojang.blaze3d.matrix.MatrixStack;

import fr.dorvitia.devilfruits.entities.misc.specialplayer.RubberModel;
import fr.dorvitia.devilfruits.entities.misc.specialplayer.RubberRenderer;
import fr.dorvitia.devilfruits.entities.misc.specialplayer.SpecialPlayer;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.helpers.AbilityHelper;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.IDyeableArmorItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.ForgeHooksClient;

import software.bernie.geckolib3.core.processor.AnimationProcessor;
import software.bernie.geckolib3.core.processor.IBone;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.item.GeoArmorItem;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.renderers.geo.GeoLayerRenderer;

public class RubberLayer extends GeoLayerRenderer<SpecialPlayer>
{
	/**
	 * Maps a final armor texture path to its ResourceLocation, so each distinct path is built once
	 * and then reused by every later call and every instance.
	 */
	private final static Map<String, ResourceLocation> ARMOR_TEXTURE_RES_MAP = Maps.newHashMap();
	
	public RubberLayer(RubberRenderer entityRendererIn) 
	{
		super(entityRendererIn);
	}
	
    public RenderType getRenderType(ResourceLocation textureLocation) 
	{
        return RenderType.func_228644_e_(textureLocation);
    }

	/**
	 * Branch order matters: the bubble check wins over everything else, and the GEAR_2 plus
	 * GATLING case wins over armor, so armor is drawn only in the last branch. Every pass reuses
	 * the same matrix stack, buffer and light value, with a full white tint unless the armor is
	 * dyed.
	 */
	@Override
	public void render(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int packedLightIn, SpecialPlayer entityLivingBaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch)
	{
		// When this collection contains "bubbly_coating", only the bubble pass is drawn, and no
		// haki or armor pass runs for this call.
		if(entityLivingBaseIn.getPlayer().func_184216_O().contains("bubbly_coating"))
		{
			// textureIndex is set before getEntityTexture so the lookup sees "bubble". It is reset
			// afterwards so later passes do not keep the value.
			entityLivingBaseIn.textureIndex = "bubble";
			
			ResourceLocation texture = this.getEntityTexture(entityLivingBaseIn);
			
			this.renderCopyModel(this.getEntityModel(), texture, matrixStackIn, bufferIn, packedLightIn, entityLivingBaseIn, partialTicks, 1.0f, 1.0f, 1.0f);
			
			entityLivingBaseIn.textureIndex = "";
		}
		else if(AbilityHelper.isAbilityOn(entityLivingBaseIn.getPlayer(), AllAbilities.GEAR_2) && AbilityHelper.isAbilityOn(entityLivingBaseIn.getPlayer(), AllAbilities.GATLING))
		{
			// The haki copy is drawn before the jet-gatling copy, so both layers appear when
			// coating armament haki is also in use.
			if(AbilityHelper.isUsingCoatingArmamentHaki(entityLivingBaseIn.getPlayer()))
			{
				entityLivingBaseIn.textureIndex = "haki";
				
				ResourceLocation hakiTexture = this.getEntityTexture(entityLivingBaseIn);
				
				this.renderCopyModel(this.getEntityModel(), hakiTexture, matrixStackIn, bufferIn, packedLightIn, entityLivingBaseIn, partialTicks, 1.0f, 1.0f, 1.0f);
				
				entityLivingBaseIn.textureIndex = "";
			}
			
			entityLivingBaseIn.textureIndex = "jet_gatling";
			
			// Bone visibility here goes through the renderer's model provider's animation
			// processor. The arm changes come before the copy render, so that pass shows
			// JetGatlingArms instead of the normal RightArm and LeftArm.
			AnimationProcessor<?> anim = ((AnimatedGeoModel)this.getRenderer().getGeoModelProvider()).getAnimationProcessor();
			
			anim.getBone("JetGatlingArms").setHidden(false);
			
			anim.getBone("RightArm").setHidden(true);
			anim.getBone("LeftArm").setHidden(true);
			
			ResourceLocation texture = this.getEntityTexture(entityLivingBaseIn);
			
			this.renderCopyModel(this.getEntityModel(), texture, matrixStackIn, bufferIn, packedLightIn, entityLivingBaseIn, partialTicks, 1.0f, 1.0f, 1.0f);
			
			entityLivingBaseIn.textureIndex = "";
		}
		else
		{
			if(AbilityHelper.isUsingCoatingArmamentHaki(entityLivingBaseIn.getPlayer()))
			{
				entityLivingBaseIn.textureIndex = "haki";
				
				ResourceLocation texture = this.getEntityTexture(entityLivingBaseIn);
				
				this.renderCopyModel(this.getEntityModel(), texture, matrixStackIn, bufferIn, packedLightIn, entityLivingBaseIn, partialTicks, 1.0f, 1.0f, 1.0f);
				
				entityLivingBaseIn.textureIndex = "";
			}
			
			PlayerEntity player = entityLivingBaseIn.getPlayer();
			
			AnimationProcessor<?> animProc = ((RubberModel)this.getEntityModel()).getAnimationProcessor();
			
			ItemStack helmetStack = player.func_184582_a(EquipmentSlotType.HEAD);
	        ItemStack chestplateStack = player.func_184582_a(EquipmentSlotType.CHEST);
	        ItemStack leggingsStack = player.func_184582_a(EquipmentSlotType.LEGS);
	        ItemStack bootsStack = player.func_184582_a(EquipmentSlotType.FEET);
	        
	        List<IBone> bonesList = animProc.getModelRendererList();
	        
	        // states is indexed the same way as bonesList, so the restore loop can put each
	        // GeoBone back. Entries for bones that are not GeoBone stay false and are never read.
	        boolean[] states = new boolean[animProc.getModelRendererList().size()];
	        
	        // Save each bone's visibility, then hide the armor groups and the parts marked to hide under armor
			for(int boneIndex = 0; boneIndex < animProc.getModelRendererList().size(); ++boneIndex)
			{
				if(bonesList.get(boneIndex) instanceof GeoBone)
				{
					GeoBone bone = (GeoBone)bonesList.get(boneIndex);
					
					states[boneIndex] = bone.isHidden();
					
					// A name containing HideForArmor is hidden. A name matching none of the group
					// or body-part names is shown. A name containing an armor group name is
					// hidden. A bone matching only a body-part name, such as RightArm, keeps its
					// current visibility.
					if(bone.name.contains("HideForArmor"))
					{
						bone.setHidden(true);
					}
					else if(!bone.name.contains("HelmetGroup") && !bone.name.contains("ChestplateGroup") && !bone.name.contains("LeggingsGroup") && !bone.name.contains("BootGroup")
						&& !bone.name.contains("Head") && !bone.name.contains("Body") && !bone.name.contains("RightArm")
						&& !bone.name.contains("LeftArm") && !bone.name.contains("RightLeg") && !bone.name.contains("LeftLeg"))
					{
						bone.setHidden(false);
					}
					else if(bone.name.contains("HelmetGroup") || bone.name.contains("ChestplateGroup") || bone.name.contains("LeggingsGroup")
						|| bone.name.contains("BootGroup"))
					{
						bone.setHidden(true);
					}
				}
			}
	        
	        // A stack gets a pass only if it fails func_190926_b and holds an ArmorItem that is
	        // not a GeoArmorItem; GeoArmorItem armor is skipped by this layer.
	        if(!helmetStack.func_190926_b() && helmetStack.func_77973_b() instanceof ArmorItem && !(helmetStack.func_77973_b() instanceof GeoArmorItem))
	        {
	        	float red = 1.0f;
				float green = 1.0f;
				float blue = 1.0f;
	        	
	        	if(helmetStack.func_77973_b() instanceof IDyeableArmorItem)
				{
					// Dyeable items give a packed RGB int that is split into 0..1 channels. For
					// example, 0xFF8800 gives red 1.0, green 136/255 ≈ 0.533 and blue 0.0.
					// Non-dyeable armor keeps 1.0 on all three channels, so its texture is drawn
					// untinted.
					int color = ((IDyeableArmorItem)helmetStack.func_77973_b()).func_200886_f(helmetStack);
					
					red = (float)(color >> 16 & 255) / 255.0F;
		    		green = (float)(color >> 8 & 255) / 255.0F;
		    		blue = (float)(color & 255) / 255.0F;
				}
	        	
	        	// The slot's armor visibility is switched with false before the copy render and
	        	// with true after it, so the toggle wraps only this slot's pass.
	        	RubberRenderer.switchArmorVisibility(animProc, EquipmentSlotType.HEAD, false);
	        	
	        	// type is passed as null, so the built path gets no extra suffix after the layer
	        	// number.
	        	ResourceLocation texture = this.getArmorResource(player, helmetStack, EquipmentSlotType.HEAD, null);
	        	
	        	// Each slot sets its own index, from rubber_armor_texture1 for the head to
	        	// rubber_armor_texture4 for the feet, before its copy render.
	        	entityLivingBaseIn.textureIndex = "rubber_armor_texture1";
	        	
	        	this.renderCopyModel(this.getEntityModel(), texture, matrixStackIn, bufferIn, packedLightIn, entityLivingBaseIn, partialTicks, red, green, blue);
	        	
	        	entityLivingBaseIn.textureIndex = "";
	        	
	        	RubberRenderer.switchArmorVisibility(animProc, EquipmentSlotType.HEAD, true);
	        }
	        
	        // This is the same pass as the helmet, for the CHEST slot with index
	        // rubber_armor_texture2.
	        if(!chestplateStack.func_190926_b() && chestplateStack.func_77973_b() instanceof ArmorItem && !(chestplateStack.func_77973_b() instanceof GeoArmorItem))
	        {
	        	float red = 1.0f;
				float green = 1.0f;
				float blue = 1.0f;
	        	
	        	if(chestplateStack.func_77973_b() instanceof IDyeableArmorItem)
				{
					int color = ((IDyeableArmorItem)chestplateStack.func_77973_b()).func_200886_f(chestplateStack);
					
					red = (float)(color >> 16 & 255) / 255.0F;
		    		green = (float)(color >> 8 & 255) / 255.0F;
		    		blue = (float)(color & 255) / 255.0F;
				}
	        	
	        	RubberRenderer.switchArmorVisibility(animProc, EquipmentSlotType.CHEST, false);
	        	
	        	ResourceLocation texture = this.getArmorResource(player, chestplateStack, EquipmentSlotType.CHEST, null);
	        	
	        	entityLivingBaseIn.textureIndex = "rubber_armor_texture2";
	        	
	        	this.renderCopyModel(this.getEntityModel(), texture, matrixStackIn, bufferIn, packedLightIn, entityLivingBaseIn, partialTicks, red, green, blue);
	        	
	        	entityLivingBaseIn.textureIndex = "";
	        	
	        	RubberRenderer.switchArmorVisibility(animProc, EquipmentSlotType.CHEST, true);
	        }
	        
	        // Leggings follow the same steps, but getArmorResource gives them the layer_2 texture.
	        if(!leggingsStack.func_190926_b() && leggingsStack.func_77973_b() instanceof ArmorItem && !(leggingsStack.func_77973_b() instanceof GeoArmorItem))
	        {
	        	float red = 1.0f;
				float green = 1.0f;
				float blue = 1.0f;
	        	
	        	if(leggingsStack.func_77973_b() instanceof IDyeableArmorItem)
				{
					int color = ((IDyeableArmorItem)leggingsStack.func_77973_b()).func_200886_f(leggingsStack);
					
					red = (float)(color >> 16 & 255) / 255.0F;
		    		green = (float)(color >> 8 & 255) / 255.0F;
		    		blue = (float)(color & 255) / 255.0F;
				}
	        	
	        	RubberRenderer.switchArmorVisibility(animProc, EquipmentSlotType.LEGS, false);
	        	
	        	ResourceLocation texture = this.getArmorResource(player, leggingsStack, EquipmentSlotType.LEGS, null);
	        	
	        	entityLivingBaseIn.textureIndex = "rubber_armor_texture3";
	        	
	        	this.renderCopyModel(this.getEntityModel(), texture, matrixStackIn, bufferIn, packedLightIn, entityLivingBaseIn, partialTicks, red, green, blue);
	        	
	        	entityLivingBaseIn.textureIndex = "";
	        	
	        	RubberRenderer.switchArmorVisibility(animProc, EquipmentSlotType.LEGS, true);
	        }
	        
	        // Boots follow the same steps with FEET and rubber_armor_texture4.
	        if(!bootsStack.func_190926_b() && bootsStack.func_77973_b() instanceof ArmorItem && !(bootsStack.func_77973_b() instanceof GeoArmorItem))
	        {
	        	float red = 1.0f;
				float green = 1.0f;
				float blue = 1.0f;
	        	
	        	if(bootsStack.func_77973_b() instanceof IDyeableArmorItem)
				{
					int color = ((IDyeableArmorItem)bootsStack.func_77973_b()).func_200886_f(bootsStack);
					
					red = (float)(color >> 16 & 255) / 255.0F;
		    		green = (float)(color >> 8 & 255) / 255.0F;
		    		blue = (float)(color & 255) / 255.0F;
				}
	        	
	        	RubberRenderer.switchArmorVisibility(animProc, EquipmentSlotType.FEET, false);
	        	
	        	ResourceLocation texture = this.getArmorResource(player, bootsStack, EquipmentSlotType.FEET, null);
	        	
	        	entityLivingBaseIn.textureIndex = "rubber_armor_texture4";
	        	
	        	this.renderCopyModel(this.getEntityModel(), texture, matrixStackIn, bufferIn, packedLightIn, entityLivingBaseIn, partialTicks, red, green, blue);
	        	
	        	entityLivingBaseIn.textureIndex = "";
	        	
	        	RubberRenderer.switchArmorVisibility(animProc, EquipmentSlotType.FEET, true);
	        }

	        // Restore the visibility saved before rendering the armor
	        for(int boneIndex = 0; boneIndex < animProc.getModelRendererList().size(); ++boneIndex)
			{
				if(bonesList.get(boneIndex) instanceof GeoBone)
				{
					GeoBone bone = (GeoBone)bonesList.get(boneIndex);
					
					// This restores the flag saved before the armor passes. It undoes any change
					// made to these GeoBones since the save, including the first loop's hiding.
					bone.setHidden(states[boneIndex]);
				}
			}
		}
	}

	/**
	 * Builds the vanilla-style armor texture path from the armor material's name. A "domain:name"
	 * value is split at the first colon; otherwise the domain is "minecraft". For example,
	 * "mymod:steel" in LEGS gives "mymod:textures/models/armor/steel_layer_2.png". Other slots use
	 * layer_1, and a non-null type adds "_type" before ".png". The cast needs the stack's item to
	 * be an ArmorItem, which render checks before calling.
	 */
	public static ResourceLocation getArmorResource(Entity entity, ItemStack stack, EquipmentSlotType slot, @Nullable String type)
    {
        ArmorItem item = (ArmorItem)stack.func_77973_b();
        String texture = item.func_200880_d().func_200897_d();
        String domain = "minecraft";
        int idx = texture.indexOf(':');
        if (idx != -1)
        {
            domain = texture.substring(0, idx);
            texture = texture.substring(idx + 1);
        }

        String armorPath = String.format("%s:textures/models/armor/%s_layer_%d%s.png", domain, texture, (isLegSlot(slot) ? 2 : 1), type == null ? "" : String.format("_%s", type));

        // The Forge hook may replace the path, so the cache is keyed by the path it returns, not
        // by the one built above.
        armorPath = ForgeHooksClient.getArmorTexture(entity, stack, armorPath, slot, type);
        ResourceLocation resourceLocation = ARMOR_TEXTURE_RES_MAP.get(armorPath);

        if (resourceLocation == null)
        {
            resourceLocation = new ResourceLocation(armorPath);
            ARMOR_TEXTURE_RES_MAP.put(armorPath, resourceLocation);
        }

        return resourceLocation;
    }

    /**
     * Only LEGS selects the second armor texture layer; HEAD, CHEST and FEET use the first.
     */
    private static boolean isLegSlot(EquipmentSlotType slotIn)
    {
        return slotIn == EquipmentSlotType.LEGS;
    }
}
