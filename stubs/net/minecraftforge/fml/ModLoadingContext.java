// Stand-in for Forge 36 (not the real library): only what the mod uses.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** Context of the mod being constructed; keeps the registered configs and reads them from their files. */
public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private String activeNamespace = "minecraft";
    private final List<ModConfig> configs = new ArrayList<>();

    public static ModLoadingContext get() { return INSTANCE; }
    public String getActiveNamespace() { return activeNamespace; }
    public void setActiveNamespace(String modId) { activeNamespace = modId; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { configs.add(new ModConfig(type, spec, activeNamespace)); }
    /**
     * The file name is ignored, so the file is always <modid>-<type>.toml, whereas Forge uses the
     * name given.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) { registerConfig(type, spec); }
    /** Each registered config read from its file in configDir (a missing file leaves the defaults). */
    public void loadConfigs(Path configDir) { for (ModConfig c : configs) c.getSpec().load(configDir.resolve(c.getFileName())); }
}
