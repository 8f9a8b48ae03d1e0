// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.inventory;

public enum EquipmentSlotType {
    MAINHAND(Group.HAND, 0, "mainhand"), OFFHAND(Group.HAND, 1, "offhand"),
    FEET(Group.ARMOR, 0, "feet"), LEGS(Group.ARMOR, 1, "legs"), CHEST(Group.ARMOR, 2, "chest"), HEAD(Group.ARMOR, 3, "head");

    private final Group slotType;
    private final int index;
    private final String name;

    EquipmentSlotType(Group group, int index, String name) { slotType = group; this.index = index; this.name = name; }

    /** getSlotType / getIndex / getName */
    public Group func_188453_a() { return slotType; }

    public enum Group { HAND, ARMOR }
}
