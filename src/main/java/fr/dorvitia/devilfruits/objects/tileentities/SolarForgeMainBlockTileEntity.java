/*
 * Runs a multiblock forge from its main block. On each server update it checks the surrounding
 * structure and stores the result in the block state's FORMED property. While formed, it
 * recomputes a temperature from the tank's fluid and from sunlight, then advances a timer for the
 * first SolarForgeRecipe that matches the inventory. When the timer is full it drains the recipe's
 * liquid, inserts the output into slot 16 and takes one item from each of slots 0 to 15.
 * Inventory, tank, timer, temperature and screen share one NBT layout, which is used both for
 * saving and for client sync.
 */
package fr.dorvitia.devilfruits.objects.tileentities;

import com.google.common.collect.Lists;

import fr.dorvitia.devilfruits.containers.SolarForgeContainer;
import fr.dorvitia.devilfruits.enums.AllLocalizedTexts;
import fr.dorvitia.devilfruits.inits.BlocksInit;
import fr.dorvitia.devilfruits.inits.RecipeSerializersInit;
import fr.dorvitia.devilfruits.inits.TileEntitiesInit;
import fr.dorvitia.devilfruits.objects.blocks.AbstractFacingBlock;
import fr.dorvitia.devilfruits.objects.blocks.solarforge.SolarForgeMainBlock;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.SolarForgeDataServerPacket;
import fr.dorvitia.devilfruits.packets.server.SolarForgeScreenServerPacket;
import fr.dorvitia.devilfruits.recipes.SolarForgeRecipe;
import fr.dorvitia.devilfruits.util.SolarForgeItemHandler;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.IRecipeType;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.LightType;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.wrapper.RecipeWrapper;

/**
 * Holds 17 item slots and one fluid tank. Slots 0 to 15 are recipe inputs and slot 16 is the
 * output.
 */
public class SolarForgeMainBlockTileEntity extends TileEntity implements ITickableTileEntity, INamedContainerProvider {

    /**
     * Index of the output slot, and also the number of input slots, since getInputs loops over
     * every index below it.
     */
    public static int OUTPUT_SLOT = 16;
    private SolarForgeItemHandler inventory;
    /**
     * Holds up to 10,000 units. The validator given at construction accepts only fluids whose
     * temperature attribute is at least 1000, and manageTemperature reads that same attribute as
     * the base temperature.
     */
    public FluidTank fluidTank;
    /**
     * Ticks of progress on the current recipe. It resets to 0 when no recipe matches, when a
     * requirement fails and after each craft, so a single failing update loses all progress.
     */
    public int currentSmeltTime;
    /**
     * A craft completes on the update after the timer reaches this value. From 0 it climbs to 500
     * over 500 updates, and the 501st update performs the craft and resets it to 0.
     */
    public int maxSmeltTime = 500;
    /**
     * Recomputed on every formed server update by manageTemperature and compared with the recipe's
     * needed temperature.
     */
    public int actualTemperature;
    /**
     * False only when a recipe matches but temperature, liquid or output space falls short. It is
     * saved and synced with the rest of the state.
     */
    public boolean isHotEnough = true;
    /**
     * Selects the title text and is saved by its enum name.
     */
    public Screen actualScreen = Screen.MAIN_BLOCK;

    //Constructors
    public SolarForgeMainBlockTileEntity(TileEntityType<?> tileEntityTypeIn) {
        super(tileEntityTypeIn);
        // Seventeen slots: sixteen inputs followed by OUTPUT_SLOT.
        inventory = new SolarForgeItemHandler(17);
        fluidTank = new FluidTank(10_000, fluidstack -> fluidstack.getFluid().getAttributes().getTemperature() >= 1000);
    }
    /**
     * Used with the registered type; builds the same handler and tank as the other constructor.
     */
    public SolarForgeMainBlockTileEntity() {
        //noinspection unchecked,ConstantConditions
        super((TileEntityType<SolarForgeMainBlockTileEntity>) TileEntitiesInit.solar_forge_main_block.get());
        inventory = new SolarForgeItemHandler(17);
        fluidTank = new FluidTank(10_000, fluidstack -> fluidstack.getFluid().getAttributes().getTemperature() >= 1000);
    }


    /**
     * Opens a SolarForgeContainer bound to this tile entity rather than directly to the item
     * handler.
     */
    @Nullable
    @Override
    public Container createMenu(int windowID, PlayerInventory PlayerInv, PlayerEntity playerIn) {
        return new SolarForgeContainer(windowID, PlayerInv, this);
    }

    /**
     * Picks the title text from actualScreen; MAIN_BLOCK falls through to the forge's own text.
     */
    @Override
    public ITextComponent func_145748_c_() {
        if(actualScreen == Screen.MODELING_TABLE){
            return new StringTextComponent(AllLocalizedTexts.MODELING_TABLE.getLocalizedText());
        }
        else if (actualScreen == Screen.MODELING_OUTPUT) {
            return new StringTextComponent(AllLocalizedTexts.MODELING_OUTPUT.getLocalizedText());
        }else {
            return new StringTextComponent(AllLocalizedTexts.SOLAR_FORGE.getLocalizedText());
        }
    }



    /**
     * Per-update work happens only when a world is attached and field_72995_K is false. The dirty
     * check at the end runs in every case.
     */
    @Override
    public void func_73660_a() {

        boolean dirty = false;

        if(field_145850_b != null && !field_145850_b.field_72995_K){
            // The structure is rechecked on every update before FORMED is read, so removing any
            // part stops crafting once FORMED is cleared.
            tryFormingSolarForge(func_195044_w().func_177229_b(AbstractFacingBlock.FACING));

            // While unformed, nothing below runs, so the timer and temperature keep their last
            // values.
            if((Boolean) func_195044_w().func_177229_b(SolarForgeMainBlock.FORMED)) {

                // Temperature must be refreshed before it is compared with the recipe's need.
                manageTemperature();

                if (this.getRecipe() != null) {
                    // All three requirements must hold on the same update: temperature at least
                    // the recipe's, tank amount at least its liquid, and room in slot 16 for its
                    // output.
                    if (this.actualTemperature >= this.getRecipe().getNeededTemperature() && this.fluidTank.getFluidAmount() >= this.getRecipe().getNeededLiquid() && canSmelt(this.getRecipe().func_77571_b())) {
                        this.isHotEnough = true;
                        if (this.currentSmeltTime < this.maxSmeltTime) {
                            this.currentSmeltTime++;
                            dirty = true;
                        } else if (this.currentSmeltTime >= this.maxSmeltTime) {
                            // On completion the liquid is drained and the timer resets. A copy of
                            // the recipe output is inserted, so the recipe's own stack is left
                            // untouched. Then one item is removed from every one of slots 0 to 15.
                            this.fluidTank.drain(this.getRecipe().getNeededLiquid(), IFluidHandler.FluidAction.EXECUTE);
                            this.currentSmeltTime = 0;
                            ItemStack output = this.getRecipe().func_77571_b();
                            this.inventory.insertItem(16, output.func_77946_l(), false);
                            for (int i = 0; i < 16; i++) {
                                this.inventory.decrStackSize(i, 1);
                            }
                            dirty = true;
                        }
                    } else {
                        // A failed requirement discards progress instead of pausing it.
                        this.isHotEnough = false;
                        this.currentSmeltTime = 0;
                    }
                } else {
                    // Having no matching recipe is not reported as a heat problem, and progress
                    // resets.
                    this.isHotEnough = true;
                    this.currentSmeltTime = 0;
                }
            }
        }
        // Only timer changes and crafts mark the tile entity for saving; a change of isHotEnough
        // or temperature alone does not.
        if(dirty){this.func_70296_d();}
    }

    /**
     * The output fits when slot 16 is empty, or when it holds a stack that func_77969_a reports
     * equal to the output and the sum stays within both 64 and that stack's own limit. For
     * example, 60 held plus 8 produced gives 68, which blocks the craft.
     */
    private boolean canSmelt(ItemStack recipeOutput) {
        ItemStack outputStack = inventory.getStackInSlot(OUTPUT_SLOT);
        if(outputStack.func_190926_b()) return true;
        if(!outputStack.func_77969_a(recipeOutput)) return false;
        if(outputStack.func_190916_E() + recipeOutput.func_190916_E() > 64) return false;
        if(outputStack.func_190916_E() + recipeOutput.func_190916_E() > outputStack.func_77976_d()) return false;
        return true;
    }

    /**
     * Returns 16 copies, one per input slot, each cut to a count of one. Empty slots yield empty
     * stacks, and changing the list does not touch the inventory.
     */
    public List<ItemStack> getInputs() {
        List<ItemStack> list = NonNullList.func_191196_a();
        for(int i = 0; i < OUTPUT_SLOT; i++){
            ItemStack stack = this.getInventory().getStackInSlot(i).func_77946_l();
            stack.func_190920_e(1);
            list.add(stack);
        }
        return list;
    }

    /**
     * Scans every recipe of the forge type in the world and returns the first whose match test
     * accepts the inventory wrapped in a RecipeWrapper. The candidates come from a HashSet, so if
     * several recipes match, which one wins is not fixed. Returns null when the world is unset or
     * nothing matches.
     */
    @Nullable
    private SolarForgeRecipe getRecipe(){
        Set<IRecipe<?>> recipes = findRecipesByType(RecipeSerializersInit.solar_forge_type, this.field_145850_b);
        for(IRecipe<?> iRecipe : recipes){
            SolarForgeRecipe recipe = (SolarForgeRecipe) iRecipe;
            if(recipe.func_77569_a(new RecipeWrapper(this.inventory), this.field_145850_b)){
                return recipe;
            }
        }
        return null;
    }

    /**
     * Filters the world's full recipe list by type identity; a missing world gives an empty set
     * rather than an error.
     */
    private static Set<IRecipe<?>> findRecipesByType(IRecipeType<?> typeIn, World world){
        return world != null ? world.func_199532_z().func_199510_b().stream().filter((recipe) -> {
            return recipe.func_222127_g() == typeIn;
        }).collect(Collectors.toSet()) : Collections.emptySet();
    }

    /**
     * Client-only variant that reads the world from the Minecraft instance instead of taking it as
     * an argument.
     */
    @OnlyIn(Dist.CLIENT)
    private static Set<IRecipe<?>> findRecipesByType(IRecipeType<?> typeIn) {
        ClientWorld world = Minecraft.func_71410_x().field_71441_e;
        return world != null ? world.func_199532_z().func_199510_b().stream().filter((recipe) -> {
            return recipe.func_222127_g() == typeIn;
        }).collect(Collectors.toSet()) : Collections.emptySet();
    }

    /**
     * Gathers every stack listed by each ingredient of every recipe of the given type; an unset
     * world yields an empty set.
     */
    public static Set<ItemStack> getAllRecipeInputs(IRecipeType<?> typeIn, World worldIn){
        Set<ItemStack> inputs = new HashSet<>();
        Set<IRecipe<?>> recipes = findRecipesByType(typeIn, worldIn);
        for (IRecipe<?> recipe : recipes){
            NonNullList<Ingredient> ingredients = recipe.func_192400_c();
            ingredients.forEach(ingredient -> {
                for(ItemStack stack : ingredient.func_193365_a()){
                    inputs.add(stack);
                }
            });
        }
        return inputs;
    }

    /**
     * Broadcasts the new screen, with this block's position, to all clients before updating the
     * local field. It does not mark the tile entity dirty, though the value is written with the
     * next save.
     */
    public void setActualScreen(Screen pActualScreen) {
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(),new SolarForgeScreenServerPacket(pActualScreen, this.field_174879_c));
        actualScreen = pActualScreen;
    }
    public Screen getActualScreen(){
        return actualScreen;
    }

    /**
     * Reads the layout written below. The inventory is rebuilt at the handler's slot count and
     * swapped in whole. The screen is restored by upper-casing the stored enum name with the
     * French locale before valueOf.
     */
    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);

        NonNullList<ItemStack> inv = NonNullList.func_191197_a(this.inventory.getSlots(), ItemStack.field_190927_a);
        ItemStackHelper.func_191283_b(nbt, inv);
        this.inventory.setNonNullList(inv);
        this.actualScreen = Screen.valueOf(nbt.func_74779_i("actualScreen").toUpperCase(Locale.FRANCE));
        this.actualTemperature = nbt.func_74762_e("actualTemperature");
        this.isHotEnough = nbt.func_74767_n("isHotEnough");
        // The tank's state lives in its own nested tag under fluid_tank.
        this.fluidTank.readFromNBT(nbt.func_74775_l("fluid_tank"));
        this.currentSmeltTime = nbt.func_74762_e("currentSmeltTime");
    }

    /**
     * Writes every piece of state. This same tag also feeds the update packet and the update tag,
     * so a field added here reaches clients as long as the read method handles it too.
     */
    @Override
    public CompoundNBT func_189515_b(CompoundNBT compound) {
        super.func_189515_b(compound);
        ItemStackHelper.func_191282_a(compound,this.inventory.toNonNullList());
        compound.func_74768_a("currentSmeltTime",this.currentSmeltTime);
        compound.func_74778_a("actualScreen", actualScreen.name());
        compound.func_74768_a("actualTemperature", actualTemperature);
        compound.func_74757_a("isHotEnough", isHotEnough);

        CompoundNBT fluidNbt = new CompoundNBT();
        this.fluidTank.writeToNBT(fluidNbt);
        compound.func_218657_a("fluid_tank", fluidNbt);
        return compound;
    }

    /**
     * Hands out the live handler, so changes made through it change the forge's slots.
     */
    public IItemHandlerModifiable getInventory() {
        return this.inventory;
    }

    /**
     * Sends the full saved state with this block's position; onDataPacket feeds it back through
     * the read method using the current block state.
     */
    @Nullable
    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        CompoundNBT nbt = new CompoundNBT();
        this.func_189515_b(nbt);
        return new SUpdateTileEntityPacket(this.field_174879_c,0, nbt);
    }

    @Override
    public void onDataPacket(NetworkManager net1, SUpdateTileEntityPacket pkt) {
        this.func_230337_a_(this.func_195044_w(), pkt.func_148857_g());
    }

    /**
     * The initial sync tag holds the same full state, which handleUpdateTag reads back.
     */
    @Override
    public CompoundNBT func_189517_E_() {
        CompoundNBT nbt = new CompoundNBT();
        this.func_189515_b(nbt);
        return nbt;
    }

    @Override
    public void handleUpdateTag(BlockState state, CompoundNBT tag) {
        this.func_230337_a_(state, tag);
    }

    /**
     * The top face exposes only the fluid tank. Every other side, including a null side, exposes
     * only the item handler, so asking the top face for items gives an empty optional.
     */
    @Override
    public <T> LazyOptional<T> getCapability(final Capability<T> cap, final @Nullable Direction side) {
        if (side == Direction.UP) {
            return CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY.orEmpty(cap, LazyOptional.of(() -> this.fluidTank));

        } else {
            return CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.orEmpty(cap, LazyOptional.of(() -> this.inventory));
        }
    }


    /**
     * For each facing, the input, output and display positions come from fixed offsets of this
     * block. Nine casing positions are listed: two beside this block, three in a row four steps
     * out, and two beside each of the input and output.
     */
    private void tryFormingSolarForge(Direction direction) {
        List<BlockPos> list = NonNullList.func_191196_a();
        BlockPos pos_input;
        BlockPos pos_output;
        BlockPos pos_display;
        switch (direction){
            case NORTH: {
                pos_input = this.field_174879_c.func_177968_d().func_177968_d().func_177974_f().func_177974_f();
                pos_output = this.field_174879_c.func_177968_d().func_177968_d().func_177976_e().func_177976_e();
                pos_display = this.field_174879_c.func_177968_d().func_177968_d();
                list.add(new BlockPos(this.field_174879_c.func_177974_f()));
                list.add(new BlockPos(this.field_174879_c.func_177976_e()));
                list.add(new BlockPos(this.field_174879_c.func_177968_d().func_177968_d().func_177968_d().func_177968_d().func_177974_f()));
                list.add(new BlockPos(this.field_174879_c.func_177968_d().func_177968_d().func_177968_d().func_177968_d()));
                list.add(new BlockPos(this.field_174879_c.func_177968_d().func_177968_d().func_177968_d().func_177968_d().func_177976_e()));
                list.add(new BlockPos(pos_input.func_177978_c()));
                list.add(new BlockPos(pos_input.func_177968_d()));
                list.add(new BlockPos(pos_output.func_177978_c()));
                list.add(new BlockPos(pos_output.func_177968_d()));
                break;
            }
            case EAST: {
                pos_input = this.field_174879_c.func_177976_e().func_177976_e().func_177968_d().func_177968_d();
                pos_output = this.field_174879_c.func_177976_e().func_177976_e().func_177978_c().func_177978_c();
                pos_display = this.field_174879_c.func_177976_e().func_177976_e();
                list.add(new BlockPos(this.field_174879_c.func_177968_d()));
                list.add(new BlockPos(this.field_174879_c.func_177978_c()));
                list.add(new BlockPos(this.field_174879_c.func_177976_e().func_177976_e().func_177976_e().func_177976_e().func_177968_d()));
                list.add(new BlockPos(this.field_174879_c.func_177976_e().func_177976_e().func_177976_e().func_177976_e()));
                list.add(new BlockPos(this.field_174879_c.func_177976_e().func_177976_e().func_177976_e().func_177976_e().func_177978_c()));
                list.add(new BlockPos(pos_input.func_177974_f()));
                list.add(new BlockPos(pos_input.func_177976_e()));
                list.add(new BlockPos(pos_output.func_177974_f()));
                list.add(new BlockPos(pos_output.func_177976_e()));
                break;
            }
            case SOUTH: {
                pos_input = this.field_174879_c.func_177978_c().func_177978_c().func_177976_e().func_177976_e();
                pos_output = this.field_174879_c.func_177978_c().func_177978_c().func_177974_f().func_177974_f();
                pos_display = this.field_174879_c.func_177978_c().func_177978_c();
                list.add(new BlockPos(this.field_174879_c.func_177974_f()));
                list.add(new BlockPos(this.field_174879_c.func_177976_e()));
                list.add(new BlockPos(this.field_174879_c.func_177978_c().func_177978_c().func_177978_c().func_177978_c().func_177974_f()));
                list.add(new BlockPos(this.field_174879_c.func_177978_c().func_177978_c().func_177978_c().func_177978_c()));
                list.add(new BlockPos(this.field_174879_c.func_177978_c().func_177978_c().func_177978_c().func_177978_c().func_177976_e()));
                list.add(new BlockPos(pos_input.func_177968_d()));
                list.add(new BlockPos(pos_input.func_177978_c()));
                list.add(new BlockPos(pos_output.func_177968_d()));
                list.add(new BlockPos(pos_output.func_177978_c()));
                break;
            }
            case WEST: {
                pos_input = this.field_174879_c.func_177974_f().func_177974_f().func_177978_c().func_177978_c();
                pos_output = this.field_174879_c.func_177974_f().func_177974_f().func_177968_d().func_177968_d();
                pos_display = this.field_174879_c.func_177974_f().func_177974_f();
                list.add(new BlockPos(this.field_174879_c.func_177968_d()));
                list.add(new BlockPos(this.field_174879_c.func_177978_c()));
                list.add(new BlockPos(this.field_174879_c.func_177974_f().func_177974_f().func_177974_f().func_177974_f().func_177968_d()));
                list.add(new BlockPos(this.field_174879_c.func_177974_f().func_177974_f().func_177974_f().func_177974_f()));
                list.add(new BlockPos(this.field_174879_c.func_177974_f().func_177974_f().func_177974_f().func_177974_f().func_177978_c()));
                list.add(new BlockPos(pos_input.func_177976_e()));
                list.add(new BlockPos(pos_input.func_177974_f()));
                list.add(new BlockPos(pos_output.func_177976_e()));
                list.add(new BlockPos(pos_output.func_177974_f()));
                break;
            }
            // A facing other than the four horizontal ones puts all three positions on this block,
            // so the modeling table check below compares this block itself.
            default: {
                pos_input = this.field_174879_c;
                pos_output = this.field_174879_c;
                pos_display = this.field_174879_c;
                break;
            }
        }

        // Nine more casing positions form a 3×3 square around the display's x and z, at the level
        // of the display position shifted by func_177977_b. That makes 18 casing positions in
        // total.
        for(int x = -1; x <= 1; ++x) {
            for(int z = -1; z <= 1; ++z) {
                BlockPos actualPos = new BlockPos(pos_display.func_177958_n() + x, pos_display.func_177977_b().func_177956_o(), pos_display.func_177952_p() + z);
                list.add(actualPos);
            }
        }

        // Forge state is broadcast to all clients on every structure check, before and regardless
        // of the outcome.
        DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new SolarForgeDataServerPacket(this, this.field_174879_c));
        // Input, output and display must hold the three modeling blocks. Any mismatch, or any
        // missing casing block, sets FORMED false.
        if(this.field_145850_b.func_180495_p(pos_input).func_177230_c() == BlocksInit.solar_forge_modeling_table_block.get()){
            if(this.field_145850_b.func_180495_p(pos_output).func_177230_c() == BlocksInit.solar_forge_modeling_output_block.get()){
                if(this.field_145850_b.func_180495_p(pos_display).func_177230_c() == BlocksInit.solar_forge_modeling_display_block.get()){
                    if(!this.areSolarForgeBlock(list)){
                       this.field_145850_b.func_175656_a(this.field_174879_c, this.func_195044_w().func_206870_a(SolarForgeMainBlock.FORMED, false));
                    }else {
                        // When the structure is complete, FORMED is set and the input and output
                        // blocks are replaced with default states facing the two rotations of the
                        // main facing. Any other properties those blocks had are reset.
                        this.field_145850_b.func_175656_a(this.field_174879_c, this.func_195044_w().func_206870_a(SolarForgeMainBlock.FORMED, true));
                        Direction main_dir = this.func_195044_w().func_177229_b(AbstractFacingBlock.FACING);
                        Direction input_dir = main_dir.func_176746_e();
                        Direction output_dir = main_dir.func_176735_f();
                        this.field_145850_b.func_175656_a(pos_input, BlocksInit.solar_forge_modeling_table_block.get().func_176223_P().func_206870_a(AbstractFacingBlock.FACING, input_dir));
                        this.field_145850_b.func_175656_a(pos_output, BlocksInit.solar_forge_modeling_output_block.get().func_176223_P().func_206870_a(AbstractFacingBlock.FACING, output_dir));
                    }
                }else {
                    this.field_145850_b.func_175656_a(this.field_174879_c, this.func_195044_w().func_206870_a(SolarForgeMainBlock.FORMED, false));
                }
            }else {
                this.field_145850_b.func_175656_a(this.field_174879_c, this.func_195044_w().func_206870_a(SolarForgeMainBlock.FORMED, false));
            }
        }else {
            this.field_145850_b.func_175656_a(this.field_174879_c, this.func_195044_w().func_206870_a(SolarForgeMainBlock.FORMED, false));
        }
    }

    /**
     * True only if every listed position holds the casing block. It stops at the first mismatch
     * and returns true for an empty list.
     */
    private boolean areSolarForgeBlock(List<BlockPos> list) {
        for(BlockPos pos : list){
            if(this.field_145850_b.func_180495_p(pos).func_177230_c() != BlocksInit.solar_forge_block.get()){
                return false;
            }
        }
        return true;
    }


    /**
     * The base temperature is the tank fluid's temperature attribute, and bonuses are added only
     * if it is above zero. The display position is derived from FACING the same way as in the
     * structure check. The eight positions around the display, at its level, form the heated ring.
     */
    private void manageTemperature() {
        this.actualTemperature = fluidTank.getFluid().getFluid().getAttributes().getTemperature();
        if(actualTemperature > 0){
            BlockPos pos_display;
            switch (this.func_195044_w().func_177229_b(SolarForgeMainBlock.FACING)){
                case NORTH:
                    pos_display = this.field_174879_c.func_177968_d().func_177968_d();
                    break;
                case EAST:
                    pos_display = this.field_174879_c.func_177976_e().func_177976_e();
                    break;
                case SOUTH:
                    pos_display = this.field_174879_c.func_177978_c().func_177978_c();
                    break;
                case WEST:
                    pos_display = this.field_174879_c.func_177974_f().func_177974_f();
                    break;
                default:
                    pos_display = this.field_174879_c;
                    break;

            }
            List<BlockPos> blockPos = NonNullList.func_191196_a();
            blockPos.add(pos_display.func_177978_c());
            blockPos.add(pos_display.func_177978_c().func_177974_f());
            blockPos.add(pos_display.func_177978_c().func_177976_e());
            blockPos.add(pos_display.func_177974_f());
            blockPos.add(pos_display.func_177976_e());
            blockPos.add(pos_display.func_177968_d());
            blockPos.add(pos_display.func_177968_d().func_177974_f());
            blockPos.add(pos_display.func_177968_d().func_177976_e());
            // An entity in the box around the display, grown by one block each way, gets
            // func_70015_d(1) only if func_233570_aj_ holds for it and its block position is in
            // the ring. The display's own position is not part of the ring.
            List<Entity> list = Lists.newArrayList(this.field_145850_b.func_72839_b(null, new AxisAlignedBB(pos_display).func_72314_b(1,1,1)));
            for (Entity entity : list){
                if(entity.func_233570_aj_()){
                    BlockPos entityPos = entity.func_233580_cy_();
                    for(BlockPos pos : blockPos){
                        if(entityPos.equals(pos)){
                            entity.func_70015_d(1);
                            break;
                        }
                    }
                }
            }
            // Each ring position adds 25 when sky light there is 15, func_72935_r is true,
            // func_72896_J is false and the biome value is at least 0.15. It adds 25 more when
            // that value exceeds 1.5. For example, 1300 from the fluid with all eight positions at
            // 2.0 gives 1300 + 8 × 50 = 1700; at 0.8 it gives 1300 + 8 × 25 = 1500.
            for(BlockPos pos : blockPos){
                if(this.field_145850_b.func_226658_a_(LightType.SKY, pos) >= 15 && this.field_145850_b.func_72935_r() && !this.field_145850_b.func_72896_J() && this.field_145850_b.func_226691_t_(pos).func_242445_k() >= 0.15D){
                    this.actualTemperature += 25;
                    if(this.field_145850_b.func_226691_t_(pos).func_242445_k() > 1.5F){
                        this.actualTemperature += 25;
                    }
                }
            }
        }
    }
    /**
     * Stored by name and restored with valueOf, so renaming a constant makes saved tags holding
     * the old name throw on load.
     */
    public enum Screen{
        MODELING_TABLE,
        MODELING_OUTPUT,
        MAIN_BLOCK
    }

}
