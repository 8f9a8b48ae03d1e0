// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.network.datasync;

public class DataSerializers {
    /**
     * Empty here; vanilla serializers write, read and copy values.
     */
    public static final IDataSerializer<Byte> field_187191_a = new IDataSerializer<Byte>() { };
    public static final IDataSerializer<Integer> field_187192_b = new IDataSerializer<Integer>() { };
    public static final IDataSerializer<Float> field_187193_c = new IDataSerializer<Float>() { };
    public static final IDataSerializer<String> field_187194_d = new IDataSerializer<String>() { };
    public static final IDataSerializer<Boolean> field_187198_h = new IDataSerializer<Boolean>() { };
}
