/*
 * Serves the forge's display block. It locates a formed main block two positions away and hands
 * back that block's single-count input copies, or an empty list when none is found.
 */
package fr.dorvitia.devilfruits.objects.tileentities;

import fr.dorvitia.devilfruits.inits.BlocksInit;
import fr.dorvitia.devilfruits.inits.TileEntitiesInit;
import fr.dorvitia.devilfruits.objects.blocks.solarforge.SolarForgeMainBlock;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;

public class SolarForgeModelingDisplayTileEntity extends TileEntity {

    public SolarForgeModelingDisplayTileEntity(TileEntityType<?> tileEntityTypeIn) {
        super(tileEntityTypeIn);
    }
    public SolarForgeModelingDisplayTileEntity() {
        //noinspection unchecked,ConstantConditions
        super((TileEntityType<SolarForgeModelingDisplayTileEntity>)TileEntitiesInit.solar_forge_modeling_display.get());
    }

    /**
     * Returns the main block's list when one is found and that list is not empty; otherwise it
     * returns a new empty list.
     */
    public List<ItemStack> getInputStacks() {
        List<ItemStack> list = NonNullList.func_191196_a();
        SolarForgeMainBlockTileEntity tileEntity = this.getMainBlockTileEntity();
        if(tileEntity != null) {
            if(!tileEntity.getInputs().isEmpty()){
                return tileEntity.getInputs();
            }
        }
        return list;
    }

    /**
     * Checks the four positions reached by two equal steps in each of four directions, in that
     * order. The first position holding the main block with FORMED set decides the result. If its
     * tile entity is of another type, the search stops with null. Unformed main blocks are
     * skipped.
     */
    public SolarForgeMainBlockTileEntity getMainBlockTileEntity(){
        SolarForgeMainBlockTileEntity mainTileEntity = null;
        List<BlockPos> blockPos = NonNullList.func_191196_a();
        blockPos.add(this.field_174879_c.func_177978_c().func_177978_c());
        blockPos.add(this.field_174879_c.func_177974_f().func_177974_f());
        blockPos.add(this.field_174879_c.func_177968_d().func_177968_d());
        blockPos.add(this.field_174879_c.func_177976_e().func_177976_e());
        for(BlockPos pos : blockPos){
            if(this.field_145850_b.func_180495_p(pos).func_177230_c() == BlocksInit.solar_forge_main_block.get()) {
                if (this.field_145850_b.func_180495_p(pos).func_177229_b(SolarForgeMainBlock.FORMED)){
                    mainTileEntity = (this.field_145850_b.func_175625_s(pos) instanceof SolarForgeMainBlockTileEntity) ? (SolarForgeMainBlockTileEntity) this.field_145850_b.func_175625_s(pos) : null;
                    break;
                }
            }
        }
        return mainTileEntity;
    }

}
