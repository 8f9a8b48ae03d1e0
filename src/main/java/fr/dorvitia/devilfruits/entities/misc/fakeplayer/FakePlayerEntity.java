/*
 * Player-shaped living entity that holds no equipment. It keeps a four-entry armour list of
 * ItemStack.field_190927_a, returns that stack for every slot, ignores equipment writes and always
 * reports the right hand. The public is_alex flag picks between the two frozen textures for
 * ISpecialStatueEntity, and FakePlayerRenderer reads the same flag to choose skin and model.
 * setCustomAttributes builds the attribute set from MobEntity's defaults.
 */
package fr.dorvitia.devilfruits.entities.misc.fakeplayer;

import fr.dorvitia.devilfruits.interfaces.entity.ISpecialStatueEntity;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.HandSide;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class FakePlayerEntity extends LivingEntity implements ISpecialStatueEntity
{
    /**
     * Four entries, each ItemStack.field_190927_a. Nothing in this class writes to it.
     */
    private final NonNullList<ItemStack> armorInventory = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    /**
     * Defaults to false, so the Steve textures are used unless a caller sets it.
     */
    public boolean is_alex;
	
	public FakePlayerEntity(EntityType<? extends FakePlayerEntity> type, World worldIn) 
    {
		super(type, worldIn);
    }
	
    public static AttributeModifierMap.MutableAttribute setCustomAttributes()
    {
        // Starts from MobEntity's defaults and overrides two attributes with 5.0 and 0.25.
        return MobEntity.func_233666_p_()
                .func_233815_a_(Attributes.field_233818_a_, 5.0D)
                .func_233815_a_(Attributes.field_233821_d_, (double)0.25F);
    }
    
    public Iterable<ItemStack> func_184193_aE()
    {
        return this.armorInventory;
    }
    
    @Override
    public ItemStack func_184582_a(EquipmentSlotType slotIn)
    {
          // Every slot reads as the same stack whatever slotIn is.
          return ItemStack.field_190927_a;
    }
    
    /**
     * Writes are dropped, which keeps func_184582_a's answer unchanged.
     */
    @Override
    public void func_184201_a(EquipmentSlotType slotIn, ItemStack stack)
    {
    	
    }
    
    @Override
    public HandSide func_184591_cq()
    {
        return HandSide.RIGHT;
    }

	@Override
	public ResourceLocation getIceTexture() 
	{
		// Uses the same flag test as FakePlayerRenderer.func_110775_a, so the frozen texture
		// matches the skin variant.
		return is_alex ? FakePlayerRenderer.FROZEN_ALEX_TEXTURE : FakePlayerRenderer.FROZEN_STEVE_TEXTURE;
	}

}
