/*
 * Registers one world-generation Feature, WaterDepositFeature, in the devilfruits namespace. The
 * constructor reference serves as the supplier, so WaterDepositFeature needs a no-argument
 * constructor.
 */
package fr.dorvitia.devilfruits.inits;

import fr.dorvitia.devilfruits.world.features.WaterDepositFeature;

import net.minecraft.world.gen.feature.Feature;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class FeaturesInit
{
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(ForgeRegistries.FEATURES, "devilfruits");

    public static final RegistryObject<WaterDepositFeature> water_deposit_feature = FEATURES.register("water_deposit_feature", WaterDepositFeature::new);
}
