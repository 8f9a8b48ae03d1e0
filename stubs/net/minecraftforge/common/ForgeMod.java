// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.common;

import net.minecraft.entity.ai.attributes.Attribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.ForgeRegistries;

public class ForgeMod {
    public static final RegistryObject<Attribute> REACH_DISTANCE = register("reach_distance", new RangedAttribute("generic.reachDistance", 5.0D, 0.0D, 1024.0D));
    public static final RegistryObject<Attribute> ENTITY_GRAVITY = register("entity_gravity", new RangedAttribute("forge.entity_gravity", 0.08D, -8.0D, 8.0D));

    /**
     * Registers at once when ForgeMod is loaded, unlike Forge, which registers these through a
     * DeferredRegister during the registry event.
     */
    private static RegistryObject<Attribute> register(String name, Attribute attribute) {
        attribute.setRegistryName(new ResourceLocation("forge", name));
        ForgeRegistries.ATTRIBUTES.register(attribute);
        return RegistryObject.of(attribute.getRegistryName(), ForgeRegistries.ATTRIBUTES);
    }
}
