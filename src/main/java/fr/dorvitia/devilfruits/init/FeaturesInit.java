/*
 * Registers a single world-generation feature, devilfruits:water_deposit_feature, through a Forge
 * DeferredRegister. The entry reaches ForgeRegistries.FEATURES only once FEATURES is attached to
 * the mod event bus.
 */
package fr.dorvitia.devilfruits.init;

import fr.dorvitia.devilfruits.world.features.WaterDepositFeature;

import net.minecraft.world.gen.feature.Feature;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class FeaturesInit {
        public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(ForgeRegistries.FEATURES, "devilfruits");

        public static final RegistryObject<WaterDepositFeature> water_deposit_feature = FEATURES.register("water_deposit_feature", WaterDepositFeature::new);
}
