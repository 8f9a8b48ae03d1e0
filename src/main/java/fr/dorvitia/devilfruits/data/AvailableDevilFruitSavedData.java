package fr.dorvitia.devilfruits.data;

import fr.dorvitia.devilfruits.enums.AllDevilFruits;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraft.world.storage.DimensionSavedDataManager;
import net.minecraft.world.storage.WorldSavedData;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

/**
 * Class used to store 2 lists of devil fruits, one for the generation and one for eating in survival without unlocking fruits.
 * By default, both lists contain every devil fruit.
 */
public class AvailableDevilFruitSavedData extends WorldSavedData
{
	/**
	 * Name of the saved data in saves/world_name/data
	 */
	private static final String DATA_NAME = "devilfruits_available_devil_fruit_data";

	/**
	 * Lists of available devil fruits
	 */
	private List<AllDevilFruits> generation_list = new ArrayList<>();
	/**
	 * Each fruit appears at most once in either list; the add methods check membership before
	 * adding, so duplicates never arise through them.
	 */
	private List<AllDevilFruits> edible_list = new ArrayList<>();
	/**
	 * Persisted under "alreadyReset"; get() fills the default lists once when this is false, then
	 * sets it so later loads keep the stored lists.
	 */
	private boolean alreadyReset = false;


	/**
	 * No-argument form is the supplier passed to the storage lookup in get(), so it must keep
	 * using DATA_NAME.
	 */
	public AvailableDevilFruitSavedData()
	{
		super(DATA_NAME);
	}

	public AvailableDevilFruitSavedData(String name)
	{
		super(name);
	}

	/**
	 * Add a devil fruit to the generation list (list used in gen commands and loot anywhere)
	 * @param devil_fruit - devilFruit to put in the generation list
	 */
	public void putFruitInGenerationList(AllDevilFruits devil_fruit)
	{
		// can't add a NONE or ALL fruit to list
		if(devil_fruit != AllDevilFruits.ALL && devil_fruit != AllDevilFruits.NONE) {
			// and can't add a devil fruit already in list
			if(!this.canFruitGenerate(devil_fruit))
				this.generation_list.add(devil_fruit);
		}
		// Marks the data dirty even when nothing was added, so a rejected NONE, ALL or duplicate
		// still triggers a save.
		this.func_76185_a();
	}

	/**
	 * Add a list of devil fruits to the generation list (list used in gen commands and loot anywhere)
	 * @param devil_fruits - List of devilFruit to put in the generation list
	 */
	public void putFruitInGenerationList(List<AllDevilFruits> devil_fruits)
	{
		// Unlike the single-fruit overload, this loop does not filter out ALL or NONE; only
		// duplicates are skipped.
		for (AllDevilFruits fruit : devil_fruits)
			if (!this.canFruitGenerate(fruit))
				this.generation_list.add(fruit);
		this.func_76185_a();
	}

	/**
	 * Add a devil fruit to the edible list (list used in survival without unlocking devil fruits)
	 * @param devil_fruit - devilFruit to put in the edible list
	 */
	public void putFruitInEdibleList(AllDevilFruits devil_fruit)
	{
		// can't add a NONE or ALL fruit to list
		if(devil_fruit != AllDevilFruits.ALL && devil_fruit != AllDevilFruits.NONE) {
			// and can't add a devil fruit already in list
			if(!this.canFruitBeEaten(devil_fruit))
				this.edible_list.add(devil_fruit);
		}
		this.func_76185_a();
	}

	/**
	 * Add a list of devil fruits to the edible list (list used in survival without unlocking devil fruits)
	 * @param devil_fruits - List of devilFruit to put in the edible list
	 */
	public void putFruitInEdibleList(List<AllDevilFruits> devil_fruits)
	{
		for (AllDevilFruits fruit : devil_fruits)
			if (!this.canFruitBeEaten(fruit))
				this.edible_list.add(fruit);
		this.func_76185_a();
	}

	/**
	 * Reset both generation and edible list
	 */
	public void resetDevilFruits()
	{
		// Clearing first and then re-adding every fruit leaves each list holding every fruit
		// exactly once; the add calls also mark the data dirty.
		this.generation_list.clear();
		this.edible_list.clear();
		this.putFruitInGenerationList(AllDevilFruits.getAllFruits());
		this.putFruitInEdibleList(AllDevilFruits.getAllFruits());
	}

	/**
	 * Clear both generation and edible list
	 */
	public void clearDevilFruits()
	{
		// Marks the data dirty so the emptied lists are written on the next save.
		this.generation_list.clear();
		this.edible_list.clear();
		this.func_76185_a();
	}

	/**
	 * Removes a Fruit in the generation list (list used in gen commands and loot anywhere)
	 * @param devil_fruit - devilFruit to remove from the generation list
	 */
	public void removeFruitInGenerationList(AllDevilFruits devil_fruit)
	{
		this.generation_list.remove(devil_fruit); // List.remove() already checks if it's in the list or not
		this.func_76185_a();
	}

	/**
	 * Removes a Fruit in the edible list (list used in survival without unlocking devil fruits)
	 * @param devil_fruit - devilFruit to remove from the edible list
	 */
	public void removeFruitInEdibleList(AllDevilFruits devil_fruit)
	{
		this.edible_list.remove(devil_fruit); // List.remove() already checks if it's in the list or not
		this.func_76185_a();
	}

	/**
	 * @param devil_fruit - devilFruit to be searched in the generation list
	 * @return true if the devil fruit is in the generation list, false otherwise
	 */
	public boolean canFruitGenerate(AllDevilFruits devil_fruit)
	{
		if(this.generation_list.contains(devil_fruit))
				return true;

		return false;
	}

	/**
	 * @param devil_fruit - devilFruit to be searched in the edible list
	 * @return true if the devil fruit is in the edible list, false otherwise
	 */
	public boolean canFruitBeEaten(AllDevilFruits devil_fruit)
	{
		if(this.edible_list.contains(devil_fruit))
				return true;

		return false;
	}

	/**
	 * @return the generation list
	 */
	public List<AllDevilFruits> getGenerationList()
	{
		return this.generation_list;
	}

	/**
	 * @return the edible list
	 */
	public List<AllDevilFruits> getEdibleList()
	{
		return this.edible_list;
	}

	/**
	 * Set generation list to the given list
	 * @param list - new list to set
	 */
	public void setGenerationList(List<AllDevilFruits> list)
	{
		if (this.generation_list != list)
			this.generation_list.clear();
		// The caller's list becomes the live list, and later changes through either reference
		// affect the saved data.
		this.generation_list = list;
		this.func_76185_a();
	}

	/**
	 * Set edible list to the given list
	 * @param list - new list to set
	 */
	public void setEdibleList(List<AllDevilFruits> list)
	{
		if (this.edible_list != list)
			this.edible_list.clear();
		this.edible_list = list;
		this.func_76185_a();
	}

	/**
	 * Method used to read the .nbt file.
	 * A devil fruit is added to a list if its registry name is stored as a key in the matching compound.
	 */
	@Override
	public void func_76184_a(CompoundNBT nbt)
	{
		AllDevilFruits[] fruits = AllDevilFruits.values();
		int max_fruit = fruits.length;
		// A missing key yields an empty compound, so a missing section loads as an empty list
		// rather than failing.
		CompoundNBT generation_list = nbt.func_74775_l("generation_list");
		CompoundNBT edible_list = nbt.func_74775_l("edible_list");

		// The lists are cleared before loading, so any fruit not stored as a key ends up absent
		// and loading replaces the lists instead of merging.
		this.generation_list.clear();
		this.edible_list.clear();

		// Browse to the stored fruits list
		for(int i = 0; i < max_fruit; i++)
		{
			// Only presence of the key matters; the stored value is ignored. Fruits are added in
			// enum order, not saved order.
			if(generation_list.func_74764_b(fruits[i].getRegistryName()))
				this.generation_list.add(fruits[i]);

			if(edible_list.func_74764_b(fruits[i].getRegistryName()))
				this.edible_list.add(fruits[i]);
		}

		// A file without this key reads as false, so get() will fill the default lists once.
		this.alreadyReset = nbt.func_74767_n("alreadyReset");
	}

	/**
	 * Called when the data is saved.
	 * It will store each devil fruit in the lists under its registry name. If a fruit isn't stored at all, it isn't in the list
	 */
	@Override
	public CompoundNBT func_189551_b(CompoundNBT compound)
	{
		CompoundNBT generation_list = new CompoundNBT();
		CompoundNBT edible_list = new CompoundNBT();
		// Storing each devil fruit with its registry name as key and value
		for(int i = 0; i < this.generation_list.size(); i++)
			generation_list.func_74778_a(this.generation_list.get(i).getRegistryName(), this.generation_list.get(i).getRegistryName());
		for(int i = 0; i < this.edible_list.size(); i++)
			edible_list.func_74778_a(this.edible_list.get(i).getRegistryName(), this.edible_list.get(i).getRegistryName());

		// Name of the NBT list
		compound.func_218657_a("generation_list", generation_list);
		compound.func_218657_a("edible_list", edible_list);
		compound.func_74757_a("alreadyReset", this.alreadyReset);
		return compound;
	}

	/**
	 * @return AvailableDevilFruitSavedData - instance stored in the overworld, if it doesn't exist, it is created.
	 */
	public static AvailableDevilFruitSavedData get()
	{
		// The data always lives on the overworld, giving one shared instance for every dimension.
		ServerWorld world = ServerLifecycleHooks.getCurrentServer().func_71218_a(World.field_234918_g_); // fetching the overworld
		DimensionSavedDataManager storage = world.func_217481_x();
		AvailableDevilFruitSavedData instance = storage.func_215752_a(AvailableDevilFruitSavedData::new, DATA_NAME);
		if(instance == null)
		{
			instance = new AvailableDevilFruitSavedData();
			instance.resetDevilFruits();
			// A freshly created instance is filled with every fruit but alreadyReset is left
			// false, so the next get() resets it once more and sets the flag.
			storage.func_215757_a(instance);
		}
		else if(!instance.alreadyReset)
		{
			// Setting the flag here does not mark the data dirty on its own; it persists only
			// because the reset's add calls already did.
			instance.resetDevilFruits(); // fill the default devil fruit lists only once
			instance.alreadyReset = true;
		}
        return instance;
	}
}
