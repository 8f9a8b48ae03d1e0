/*
 * Declares the mod's Forge settings as two independent specs, one common and one client, both
 * built in a static initializer the first time the class is used. Each spec comes from handing a
 * fresh ForgeConfigSpec.Builder to the Common or Client constructor, which defines every entry
 * inside one "Config" section. configure then returns the populated holder paired with the
 * finished spec. Callers read settings through the public ConfigValue fields of COMMON and CLIENT,
 * while the two spec objects describe names, defaults, ranges and comment text to Forge.
 */
package fr.dorvitia.devilfruits.data;

import net.minecraftforge.common.ForgeConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class Config
{
    /**
     * CLIENT and CLIENT_SPEC come from the same configure call, so CLIENT's fields are bound to
     * exactly the entries of CLIENT_SPEC; COMMON and COMMON_SPEC are paired the same way.
     */
    public static final Client CLIENT;
    public static final ForgeConfigSpec CLIENT_SPEC;
    public static final Common COMMON;
    public static final ForgeConfigSpec COMMON_SPEC;
    static {
        // configure runs Common::new with this builder and builds the spec only after the
        // constructor returns, so every entry must be defined inside the constructor. Each spec
        // gets its own new Builder, since sharing one would merge client and common entries into a
        // single spec.
        final Pair<Common, ForgeConfigSpec> commonSpecPair = new ForgeConfigSpec.Builder().configure(Common::new);
        COMMON = commonSpecPair.getLeft();
        COMMON_SPEC = commonSpecPair.getRight();
        final Pair<Client, ForgeConfigSpec> clientSpecPair = new ForgeConfigSpec.Builder().configure(Client::new);
        CLIENT = clientSpecPair.getLeft();
        CLIENT_SPEC = clientSpecPair.getRight();
    }

    /**
     * Each default constant is used twice, as the entry's default and inside its comment text, so
     * editing a constant changes both at once.
     */
    public static class Common {
        /**
         * Must stay within 0 to 10, the bounds passed to defineInRange for maxCreativeFruits.
         */
        private final static int defaultMaxCreativeFruits = 5;
        private final static boolean defaultAreLogiaInvulnerable = true;
        private final static boolean defaultCanGetHakiInSurvival = true;
        /**
         * Chances are percentages out of 100, matching the 0 to 100 ranges of their entries, so
         * 5.0 means 5 chances in 100.
         */
        private final static double defaultChanceToGetConquerorHakiOnSpawn = 5.0;
        private final static double defaultmaxChanceForDevilFruitToSpawn = 100.0;
        private final static boolean defaultIsConquerorHakiMasteryModeOn = false;
        private final static boolean defaultIsConquerorAdvancementModeOn = true;
        private static final boolean defaultIsConquerorTheOneModeOn = true;
        private static final boolean defaultDoesDeathRemoveDevilFruit = false;
        /**
         * Declared as double, so defineInRange takes its double form and the bounds 0 and 100
         * widen to 0.0 and 100.0.
         */
        private static final double defaultChanceForAnEntityToSpawnWithHaki = 0;
        public final ForgeConfigSpec.ConfigValue<Integer> maxCreativeFruits;
        public final ForgeConfigSpec.ConfigValue<Boolean> areLogiaInvulnerable;
        public final ForgeConfigSpec.ConfigValue<Boolean> canGetHakiInSurvival;
        public final ForgeConfigSpec.ConfigValue<Double> chanceToGetConquerorHakiOnSpawn;
        public final ForgeConfigSpec.ConfigValue<Double> maxChanceForDevilFruitToSpawn;
        public final ForgeConfigSpec.ConfigValue<Boolean> isConquerorHakiMasteryModeOn;
        public final ForgeConfigSpec.ConfigValue<Boolean> isConquerorAdvancementModeOn;
        public final ForgeConfigSpec.ConfigValue<Boolean> isConquerorTheOneModeOn;
        public final ForgeConfigSpec.ConfigValue<Boolean> doesDeathRemoveDevilFruit;
        public final ForgeConfigSpec.ConfigValue<Double> chanceForAnEntityToSpawnWithHaki;

        public Common(final ForgeConfigSpec.Builder builder) {
            // Opens the "Config" section that every entry below belongs to; the pop at the end of
            // the constructor closes it and must stay paired with this push.
            builder.push("Config");

            // Forge corrects a loaded value outside the given bounds back to the default, so a
            // file holding 12 here is reset to 5.
            maxCreativeFruits = builder
                    .comment("Max edible devil fruits (in creative only) : [Default:"+defaultMaxCreativeFruits+"]")
                    .defineInRange("maxCreativeFruits", defaultMaxCreativeFruits, 0, 10);

            areLogiaInvulnerable = builder
                    .comment("Whether logia should be invulnerable or not : [Default:"+defaultAreLogiaInvulnerable+"]")
                    .define("areLogiaInvulnerable", defaultAreLogiaInvulnerable);

            canGetHakiInSurvival = builder
                    .comment("Whether Haki can be obtained in survival or not : [Default:"+defaultCanGetHakiInSurvival+"]")
                    .define("canGetHakiInSurvival", defaultCanGetHakiInSurvival);

            // Unlike most entries, its comment text writes the default as a fixed 100 instead of
            // concatenating the constant, so that text must be edited by hand if the constant
            // changes.
            maxChanceForDevilFruitToSpawn = builder
                    .comment("Maximum chance out of 100, for a devil fruit to spawn in a loot chest (the chance is calculated by the chest default content value then clamped by this value) : [Default:100]")
                    .defineInRange("maxChanceForDevilFruitToSpawn", defaultmaxChanceForDevilFruitToSpawn, 0, 100);

            isConquerorHakiMasteryModeOn = builder
                    .comment("Whether conqueror haki can be unlocked by reaching the highest level of mastery in every other haki : [Default:"+defaultIsConquerorHakiMasteryModeOn+"]")
                    .define("isConquerorHakiMasteryModeOn", defaultIsConquerorHakiMasteryModeOn);

            isConquerorAdvancementModeOn = builder
                    .comment("Whether conqueror haki can be unlocked by getting every vanilla advancement : [Default:"+defaultIsConquerorAdvancementModeOn+"]")
                    .define("isConquerorAdvancementModeOn", defaultIsConquerorAdvancementModeOn);

            isConquerorTheOneModeOn = builder
                    .comment("Whether conqueror haki can be given randomly to player when they first spawn in the world : [Default:"+defaultIsConquerorTheOneModeOn+"]")
                    .define("isConquerorTheOneModeOn", defaultIsConquerorTheOneModeOn);

            // Its comment text also writes the default as a fixed 5 rather than using the
            // constant.
            chanceToGetConquerorHakiOnSpawn = builder
                    .comment("Chances out of 100 to get conqueror haki when joining the world for the first time (only if isConquerorTheOneModeOn is set on true) : [Default:5]")
                    .defineInRange("chanceToGetConquerorHakiOnSpawn", defaultChanceToGetConquerorHakiOnSpawn, 0, 100);

            doesDeathRemoveDevilFruit = builder
                    .comment("Whether devil fruits should be removed on death : [Default:"+defaultDoesDeathRemoveDevilFruit+"]")
                    .define("doesDeathRemoveDevilFruit", defaultDoesDeathRemoveDevilFruit);

            chanceForAnEntityToSpawnWithHaki = builder
                    .comment("Chances out of 100 for an entity to have armament haki when it spawn : [Default:0")
                    .defineInRange("chanceForAnEntityToSpawnWithHaki", defaultChanceForAnEntityToSpawnWithHaki, 0, 100);

            builder.pop();
        }
    }
    /**
     * Settings for drawing energy and extra health on the bars; they live in a separate spec from
     * COMMON_SPEC, so reusing the "Config" section name does not collide with the common entries.
     */
    public static class Client {
        private final static boolean defaultShouldEnergyRenderedAsAnOutilineOnFoodBar = true;
        private final static boolean defaultShouldHealthRenderedAsAnOutilineOnHealthBar = true;
        private final static boolean defaultShouldHealthBeRenderedAsAnAdditionalRowOfHeartBar = false;
        private final static boolean defaultShouldEnergyBeRenderedAsAnAdditionalBarLikeWillpower = false;
        public final ForgeConfigSpec.ConfigValue<Boolean> shouldEnergyRenderedAsAnOutilineOnFoodBar;
        public final ForgeConfigSpec.ConfigValue<Boolean> shouldHealthRenderedAsAnOutilineOnHealthBar;
        public final ForgeConfigSpec.ConfigValue<Boolean> shouldHealthBeRenderedAsAnAdditionalRowOfHeartBar;
        public final ForgeConfigSpec.ConfigValue<Boolean> shouldEnergyBeRenderedAsAnAdditionalBarLikeWillpower;
        /**
         * Same pattern as Common: each entry is defined between push and pop, and the built spec
         * is paired with this instance by configure.
         */
        public Client(final ForgeConfigSpec.Builder builder) {
            builder.push("Config");

            shouldEnergyRenderedAsAnOutilineOnFoodBar = builder
                    .comment("Whether the amount of energy of a player should be rendered as a green outline around the food bar : [Default:"+defaultShouldEnergyRenderedAsAnOutilineOnFoodBar+"]")
                    .define("shouldEnergyRenderedAsAnOutilineOnFoodBar", defaultShouldEnergyRenderedAsAnOutilineOnFoodBar);

            shouldHealthRenderedAsAnOutilineOnHealthBar = builder
                    .comment("Whether the amount of health of a player above 20 points should be rendered as a blue outline around the health bar : [Default:"+defaultShouldHealthRenderedAsAnOutilineOnHealthBar+"]")
                    .define("shouldHealthRenderedAsAnOutilineOnHealthBar", defaultShouldHealthRenderedAsAnOutilineOnHealthBar);

            shouldHealthBeRenderedAsAnAdditionalRowOfHeartBar = builder
                    .comment("Whether the amount of health of a player above 20 points should be rendered as an additional row of hearts above the vanilla one : [Default:"+defaultShouldHealthBeRenderedAsAnAdditionalRowOfHeartBar+"]")
                    .define("shouldHealthBeRenderedAsAnAdditionalRowOfHeartBar", defaultShouldHealthBeRenderedAsAnAdditionalRowOfHeartBar);

            shouldEnergyBeRenderedAsAnAdditionalBarLikeWillpower = builder
                    .comment("Whether the amount of energy of a player should be rendered as a bar like willpower : [Default:"+defaultShouldEnergyBeRenderedAsAnAdditionalBarLikeWillpower+"]")
                    .define("shouldEnergyBeRenderedAsAnAdditionalBarLikeWillpower", defaultShouldEnergyBeRenderedAsAnAdditionalBarLikeWillpower);

            builder.pop();
        }
    }
}
