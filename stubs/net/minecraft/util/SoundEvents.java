// Stand-in for Minecraft 1.16.5 (not the real library): only what the mod uses.
package net.minecraft.util;

/** Vanilla sounds read by the mod; names the stand-in does not know are kept as their field name. */
public class SoundEvents {
    public static final SoundEvent field_187643_bs = s("block.fire.ambient"), field_187646_bt = s("block.fire.extinguish");
    public static final SoundEvent field_187718_dS = s("entity.player.attack.crit"), field_187721_dT = s("entity.player.attack.knockback"),
        field_187724_dU = s("entity.player.attack.nodamage"), field_187727_dV = s("entity.player.attack.strong"),
        field_187730_dW = s("entity.player.attack.sweep"), field_187733_dX = s("entity.player.attack.weak"),
        field_187736_dY = s("entity.player.big_fall"), field_187804_ed = s("entity.player.small_fall");
    public static final SoundEvent field_187752_dd = s("entity.lightning_bolt.impact"), field_187754_de = s("entity.lightning_bolt.thunder");
    public static final SoundEvent field_203268_ij = s("item.trident.hit"), field_203269_ik = s("item.trident.hit_ground"),
        field_203270_il = s("item.trident.return"), field_203271_im = s("item.trident.riptide_1"), field_203272_in = s("item.trident.riptide_2"),
        field_203273_io = s("item.trident.riptide_3"), field_203274_ip = s("item.trident.throw"), field_203275_iq = s("item.trident.thunder");
    public static final SoundEvent field_187561_bM = s("field_187561_bM"), field_187602_cF = s("field_187602_cF"), field_187692_g = s("field_187692_g"),
        field_187737_v = s("field_187737_v"), field_187917_gq = s("field_187917_gq"), field_187926_gz = s("field_187926_gz"),
        field_187929_hc = s("field_187929_hc"), field_219609_bA = s("field_219609_bA"), field_219616_bH = s("field_219616_bH");
    /**
     * Sounds are only created here, not registered; the game registers each vanilla sound under
     * its name when the class loads.
     */
    private static SoundEvent s(String name) { return new SoundEvent(new ResourceLocation("minecraft", name.toLowerCase(java.util.Locale.ROOT))); }
}
