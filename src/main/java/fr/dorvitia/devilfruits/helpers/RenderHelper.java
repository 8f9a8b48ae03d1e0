/*
 * Collects static client-side rendering helpers for the mod's players, transformed entities and
 * held maps. The three map methods form a chain: the side and pitch entry points arrange the
 * MatrixStack, then hand off to the ItemStack overload, which draws the background quad and, when
 * map data exists, the map contents. setModelsForAbility and shouldHideHand both read the
 * animation names reported by a SpecialPlayer's controllers; the first toggles GeckoLib bones
 * against vanilla PlayerModel parts, the second gives a single yes or no. addLayersToEntities
 * inspects a renderer's current layers and adds the frozen and presence layers only where they are
 * absent. getArmamentHakiVariation picks a texture from the entity type, the player's skin model,
 * the haki colour variant and the full coating tag.
 */
package fr.dorvitia.devilfruits.helpers;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.entities.misc.specialplayer.SpecialPlayer;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.enums.AllHakiVariants;
import fr.dorvitia.devilfruits.enums.AllLocalizedTexts;
import fr.dorvitia.devilfruits.inits.EffectsInit;
import fr.dorvitia.devilfruits.inits.EntitiesInit;
import fr.dorvitia.devilfruits.layers.FrozenLayer;
import fr.dorvitia.devilfruits.layers.PresenceLayer;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.FilledMapItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.HandSide;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapData;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

import software.bernie.geckolib3.core.processor.AnimationProcessor;

/**
 * Holds only static members and is final, so it is used through the class name and cannot be
 * subclassed.
 */
public final class RenderHelper {
    /**
     * Points at textures/misc/diamond_head_layer.png in the devilfruits namespace. The field is
     * public and not final, so any code can reassign it, and every reader then sees the new value.
     */
    public static ResourceLocation DIAMOND_HEAD_LAYER_TEXTURE = new ResourceLocation("devilfruits","textures/misc/diamond_head_layer.png");

    /**
     * Both render types are built once, when the class loads, and reused on every map draw.
     * renderMapFirstPerson(MatrixStack, IRenderTypeBuffer, int, ItemStack) takes MAP_BACKGROUND
     * when the stack has no map data and the checkerboard variant when it does.
     */
    private static final RenderType MAP_BACKGROUND = RenderType.func_228658_l_(new ResourceLocation("textures/map/map_background.png"));
    private static final RenderType MAP_BACKGROUND_CHECKERBOARD = RenderType.func_228658_l_(new ResourceLocation("textures/map/map_background_checkerboard.png"));

    /**
     * Keys shared by addLayersToEntities and getLayerInstance. getLayerInstance compares with ==,
     * so callers must pass these exact constant objects; an equal string built elsewhere may fail
     * the identity check and yield null.
     */
    public static final String type_frozen_layer = "frozen_layer";
    public static final String type_presence_layer = "presence_layer";

    /**
     * Returns true as soon as either effect is found, checking iced_effect first and frozen_effect
     * only when that check fails. An entity with neither effect gives false.
     */
    public static boolean shouldRenderIcedTexture(LivingEntity livingEntity)
    {
        if(livingEntity.func_70644_a(EffectsInit.iced_effect.get()))
            return true;
        if(livingEntity.func_70644_a(EffectsInit.frozen_effect.get()))
            return true;
        return false;
    }

    /**
     * Render the map in first person from the side view
     */
    public static void renderMapFirstPersonSide(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int combinedLightIn, float equippedProgress, HandSide handIn, float swingProgress, ItemStack stack)
    {
        // side is 1 for the right hand and -1 for any other HandSide. Every X offset and the angle
        // about field_229183_f_ and field_229181_d_ is multiplied by it, which mirrors the pose
        // for the left hand; for example the first X offset is 0.125 on the right and -0.125 on
        // the left.
        float side = (float)(handIn == HandSide.RIGHT ? 1 : -1);
        matrixStackIn.func_227861_a_((double)(side * 0.125F), -0.125D, 0.0D);

        if (Minecraft.func_71410_x().field_71439_g.func_82150_aj())
        {
            matrixStackIn.func_227860_a_();
            matrixStackIn.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(side * 10.0F));
            matrixStackIn.func_227865_b_();
        }

        // Paired with the func_227865_b_ call after the draw. Every transform and the draw itself
        // must stay between this pair, and the two calls must remain balanced.
        matrixStackIn.func_227860_a_();
        // The Y part depends on equippedProgress: at 0 it is -0.08, and at 1 it is -0.08 - 1.2 =
        // -1.28. X is 0.51 times side and Z stays fixed at -0.75.
        matrixStackIn.func_227861_a_((double)(side * 0.51F), (double)(-0.08F + equippedProgress * -1.2F), -0.75D);
        // All four swing terms come from the same swingProgress. swingArc and offsetY go through
        // swingRoot, while offsetZ uses the raw progress, so the three axes follow different
        // curves over one swing.
        float swingRoot = MathHelper.func_76129_c(swingProgress);
        float swingArc = MathHelper.func_76126_a(swingRoot * (float)Math.PI);
        float offsetX = -0.5F * swingArc;
        float offsetY = 0.4F * MathHelper.func_76126_a(swingRoot * ((float)Math.PI * 2F));
        float offsetZ = -0.3F * MathHelper.func_76126_a(swingProgress * (float)Math.PI);
        // Y adds offsetY to -0.3 times swingArc, so swingArc feeds both X (scaled by -0.5 and by
        // side) and Y. Z uses offsetZ as it is, with no mirroring.
        matrixStackIn.func_227861_a_((double)(side * offsetX), (double)(offsetY - 0.3F * swingArc), (double)offsetZ);
        // Both angles scale with swingArc: -45 degrees about field_229179_b_ and -30 degrees about
        // field_229181_d_. Only the second is multiplied by side, so the left hand mirrors only
        // that turn.
        matrixStackIn.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(swingArc * -45.0F));
        matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(side * swingArc * -30.0F));
        // Draws with the caller's ItemStack while the pose set above is still in place; the
        // matching func_227865_b_ follows directly after.
        renderMapFirstPerson(matrixStackIn, bufferIn, combinedLightIn, stack);
        matrixStackIn.func_227865_b_();
    }

    /**
     * Used to translate the map rendering based on pitch
     */
    public static void renderMapFirstPerson(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int combinedLightIn, float pitch, float equippedProgress, float swingProgress)
    {
        // swingY uses the raw swingProgress and swingZ uses swingRoot. The Y move then applies
        // -swingY / 2, so only half of that term reaches the stack.
        float swingRoot = MathHelper.func_76129_c(swingProgress);
        float swingY = -0.2F * MathHelper.func_76126_a(swingProgress * (float)Math.PI);
        float swingZ = -0.4F * MathHelper.func_76126_a(swingRoot * (float)Math.PI);
        matrixStackIn.func_227861_a_(0.0D, (double)(-swingY / 2.0F), (double)swingZ);
        // Worked values before the bound step: pitch 0 gives 1.1, pitch 45 gives 0.1, pitch 49.5
        // gives 0.0, and negative pitch gives more than 1.1. The next line passes the result to
        // func_76131_a with bounds 0 and 1.
        float pitchT = 1.0F - pitch / 45.0F + 0.1F;
        pitchT = MathHelper.func_76131_a(pitchT, 0.0F, 1.0F);
        // pitchCurve is 0.5 minus half of func_76134_b(pitchT * PI). It then drives both the Y
        // offset (factor -0.5) and the rotation about field_229179_b_ (factor -85), so the height
        // and the tilt of the map move together.
        float pitchCurve = -MathHelper.func_76134_b(pitchT * (float)Math.PI) * 0.5F + 0.5F;
        // Y is 0.04 - 1.2 * equippedProgress - 0.5 * pitchCurve. For equippedProgress 0 and
        // pitchCurve 1 that gives 0.04 - 0.5 = -0.46. X stays 0 and Z is constant.
        matrixStackIn.func_227861_a_(0.0D, (double)(0.04F + equippedProgress * -1.2F + pitchCurve * -0.5F), -0.7200000286102295D);
        matrixStackIn.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(pitchCurve * -85.0F));

        if (!Minecraft.func_71410_x().field_71439_g.func_82150_aj())
        {
            matrixStackIn.func_227860_a_();
            matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(90.0F));
            matrixStackIn.func_227865_b_();
        }

        // tilt repeats the swingRoot-based expression used inside swingZ. It is applied again here
        // as a rotation of tilt * 20 degrees about field_229179_b_, after the pitch rotation.
        float tilt = MathHelper.func_76126_a(swingRoot * (float)Math.PI);
        matrixStackIn.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(tilt * 20.0F));
        // The factor of 2 on all three axes comes before the overload's own 0.38 and 0.0078125
        // factors. All of them act on the same stack, so changing one changes the final size of
        // the map quad.
        matrixStackIn.func_227862_a_(2.0F, 2.0F, 2.0F);
        // Unlike the side variant, this path takes no ItemStack parameter. It draws whatever
        // field_71439_g.func_184614_ca() returns on the client object at the moment of the call.
        renderMapFirstPerson(matrixStackIn, bufferIn, combinedLightIn, Minecraft.func_71410_x().field_71439_g.func_184614_ca());
    }

    /**
     * Renders the map in first person view
     */
    public static void renderMapFirstPerson(MatrixStack matrixStackIn, IRenderTypeBuffer bufferIn, int combinedLightIn, ItemStack stack)
    {
        // The two 180-degree turns about field_229181_d_ and field_229183_f_ come first, then a
        // 0.38 factor, a -0.5, -0.5 offset and a 0.0078125 (1/128) factor. The quad coordinates
        // below are written in the units left by this last factor, so these five calls must keep
        // their order.
        matrixStackIn.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F));
        matrixStackIn.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(180.0F));
        matrixStackIn.func_227862_a_(0.38F, 0.38F, 0.38F);
        matrixStackIn.func_227861_a_(-0.5D, -0.5D, 0.0D);
        matrixStackIn.func_227862_a_(0.0078125F, 0.0078125F, 0.0078125F);
        // mapdata can be null. When it is, the plain background is chosen on the next line and the
        // contents draw at the end is skipped, so only the background quad appears.
        MapData mapdata = FilledMapItem.func_195950_a(stack, Minecraft.func_71410_x().field_71441_e);
        IVertexBuilder ivertexbuilder = bufferIn.getBuffer(mapdata == null ? MAP_BACKGROUND : MAP_BACKGROUND_CHECKERBOARD);
        // The matrix is read once, after every transform above. All four vertices share it, so any
        // transform added after this line would not reach them.
        Matrix4f matrix4f = matrixStackIn.func_227866_c_().func_227870_a_();
        // The four vertices run (-7,135), (135,135), (135,-7), (-7,-7), a square 142 units on a
        // side, or about 1.11 after the 1/128 factor. UVs span 0 to 1 once across it. The colour
        // is opaque white (255 on every channel), and each vertex closes with func_181675_d.
        ivertexbuilder.func_227888_a_(matrix4f, -7.0F, 135.0F, 0.0F).func_225586_a_(255, 255, 255, 255).func_225583_a_(0.0F, 1.0F).func_227886_a_(combinedLightIn).func_181675_d();
        ivertexbuilder.func_227888_a_(matrix4f, 135.0F, 135.0F, 0.0F).func_225586_a_(255, 255, 255, 255).func_225583_a_(1.0F, 1.0F).func_227886_a_(combinedLightIn).func_181675_d();
        ivertexbuilder.func_227888_a_(matrix4f, 135.0F, -7.0F, 0.0F).func_225586_a_(255, 255, 255, 255).func_225583_a_(1.0F, 0.0F).func_227886_a_(combinedLightIn).func_181675_d();
        ivertexbuilder.func_227888_a_(matrix4f, -7.0F, -7.0F, 0.0F).func_225586_a_(255, 255, 255, 255).func_225583_a_(0.0F, 0.0F).func_227886_a_(combinedLightIn).func_181675_d();

        // The map contents are drawn over the background only when data was found, passing false
        // and the same combinedLightIn.
        if (mapdata != null)
        {
            Minecraft.func_71410_x().field_71460_t.func_147701_i().func_228086_a_(matrixStackIn, bufferIn, mapdata, false, combinedLightIn);
        }
    }

    /**
     * Get the {@link ITextComponent} telling who the heart belongs to
     * @param stack {@link ItemStack}
     * @param world {@link World}
     * @return {@link ITextComponent}
     */
    @SuppressWarnings("ConstantConditions")
    public static ITextComponent getMesHeartToolTipText(ItemStack stack, World world)
    {
        // Reads the stack's compound tag through func_196082_o. The rest of the method uses three
        // keys: "type" picks the branch, "uuid" serves players and "id" serves other entities.
        CompoundNBT tag = stack.func_196082_o();
        // With no "type" key the result is an empty text. A "type" other than "player" or "entity"
        // leaves name empty, so only the localized prefix is returned.
        if(tag.func_74764_b("type"))
        {
            String type = tag.func_74779_i("type");
            String name = "";
            if(type.equals("player"))
            {
                // The UUID is rebuilt from the "uuid" entry and looked up in the given world. A
                // player who is not in that world leaves name as "", and the tooltip shows only
                // the prefix.
                UUID uuid = NBTUtil.func_186860_b(tag.func_74781_a("uuid"));
                PlayerEntity playerEntity = world.func_217371_b(uuid);
                if(playerEntity != null)
                    name = playerEntity.func_200200_C_().getString();
            }
            else if(type.equals("entity"))
            {
                // Entities are stored by numeric id, which is only looked up in the given world,
                // so a missing or removed entity leaves name empty. The text comes from
                // func_200600_R().func_212546_e() of the found entity.
                int id = tag.func_74762_e("id");
                Entity entity = world.func_73045_a(id);
                if(entity != null)
                    name = entity.func_200600_R().func_212546_e().getString();
            }
            // The localized prefix is flattened to a String now and joined with the name. The
            // StringTextComponent therefore holds fixed text, for example prefix + "" when no
            // owner was found.
            return new StringTextComponent(AllLocalizedTexts.HEART_BELONG_TO.getLocalizedTextComponent().getString() + name);
        }
        return new StringTextComponent("");
    }

    /**
     * Add the layers to an entity renderer
     * @param livingEntity {@link LivingEntity}
     * @param livingRenderer {@link LivingRenderer}
     */
    @SuppressWarnings("unchecked")
    public static void addLayersToEntities(LivingEntity livingEntity, LivingRenderer<LivingEntity, EntityModel<LivingEntity>> livingRenderer)
    {
        // Starts with both layer keys. Each key still present after the scan below leads to one
        // new layer.
        List<String> list = NonNullList.func_191196_a();
        list.add(type_frozen_layer);
        list.add(type_presence_layer);

        // Reads the renderer's private layer list by reflection under the field name
        // field_177097_h. The value arrives untyped and is cast to the generic list, which is why
        // the method suppresses unchecked warnings.
        List<LayerRenderer<LivingEntity, EntityModel<LivingEntity>>> lRList = (List<LayerRenderer<LivingEntity, EntityModel<LivingEntity>>>)ObfuscationReflectionHelper.getPrivateValue(LivingRenderer.class, livingRenderer, "field_177097_h");
        // Drops a key for every layer already of that class, so repeated calls on the same
        // renderer never stack duplicates. For example, a renderer that already has a FrozenLayer
        // ends with only presence_layer left, and exactly one PresenceLayer is added.
        for(LayerRenderer<LivingEntity, EntityModel<LivingEntity>> layer : lRList)
        {
            if(layer instanceof FrozenLayer)
            {
                list.remove(type_frozen_layer);
                // A layer that matched FrozenLayer skips the PresenceLayer test.
                continue;
            }
            if(layer instanceof PresenceLayer)
            {
                list.remove(type_presence_layer);
            }
        }

        // Each remaining key is turned into a new layer bound to this renderer and passed to
        // func_177094_a. When both are missing, the frozen layer is added before the presence
        // layer, following the list order.
        list.forEach(string -> livingRenderer.func_177094_a(getLayerInstance(string, livingRenderer)));
    }

    private static LayerRenderer<LivingEntity, EntityModel<LivingEntity>> getLayerInstance(String type, LivingRenderer<LivingEntity, EntityModel<LivingEntity>> renderer)
    {
        // Compares by identity, which matches because addLayersToEntities passes the class
        // constants themselves.
        if(type == type_frozen_layer)
            return new FrozenLayer(renderer);
        if(type == type_presence_layer)
            return new PresenceLayer(renderer);
        // Any other key yields null. addLayersToEntities only ever passes the two constants, so
        // that path never reaches this line.
        return null;
    }

    /**
     * Set an animal in the player inventory by passing his size
     * @param player {@link PlayerEntity}
     * @param matrixStack {@link MatrixStack}
     * @param transformationType {@link EntityType}
     */
    public static void scaleForPlayerInventory(PlayerEntity player, MatrixStack matrixStack, EntityType<?> transformationType)
    {
        // Defaults are factor 1 on every axis and offset 0. A transformation type that matches no
        // branch therefore leaves the stack's geometry as it was, apart from the two calls at the
        // end.
        float scaleX, scaleY, scaleZ;
        scaleX = scaleY = scaleZ = 1f;
        float posX, posY, posZ;
        posX = posY = posZ = 0f;
        // Each check is an identity comparison with the registered type from EntitiesInit, and the
        // first match wins. Types without a branch here, such as wolf_entity, keep the defaults.
        if(transformationType == EntitiesInit.hybrid_triceratops_entity.get())
        {
            scaleX = scaleY = scaleZ = 0.27F;
            posX = 0f;
            posY = 0.2f;
        }
        else if(transformationType == EntitiesInit.triceratops_entity.get())
        {
            scaleX = scaleY = scaleZ = 0.3f;
            posX = 0f;
            posY = 0.65f;
        }
        else if(transformationType == EntitiesInit.hybrid_wolf_entity.get())
        {
            scaleX = scaleY = scaleZ = 0.7F;
            posX = 0f;
            posY = 0.1f;
        }
        else if(transformationType == EntitiesInit.hybrid_elephant_entity.get())
        {
            scaleX = scaleY = scaleZ = 0.31F;
            posX = 0.1f;
            posY = 1f;
        }
        else if (transformationType == EntitiesInit.elephant_entity.get())
        {
            scaleX = scaleY = scaleZ = 0.35F;
            posX = 0f;
            posY = 0.4f;
        }
        else if(transformationType == EntitiesInit.phoenix_entity.get())
        {
            scaleX = scaleY = scaleZ = 0.9f;
            posX = 0f;
            posY = 0.1f;
        }
        else if(transformationType == EntitiesInit.hybrid_phoenix_body_entity.get())
        {
            // The hybrid phoenix body keeps factor 1. Its Y offset becomes 0.3 only when the
            // player's func_184216_O() collection contains "fly"; otherwise the offset stays 0.
            if (player.func_184216_O().contains("fly"))
                posY = 0.3f;
        }
        else if(transformationType == EntitiesInit.lightning_god_entity.get())
        {
            scaleX = scaleY = scaleZ = 0.36f;
            posX = 0f;
            posY = 0f;
        }
        // The factor call always comes before the offset call, and posZ is never changed from 0.
        // For example, triceratops_entity applies 0.3 on all axes, then the offset (0, 0.65, 0).
        matrixStack.func_227862_a_(scaleX, scaleY, scaleZ);
        matrixStack.func_227861_a_(posX, posY, posZ);
    }

    /**
     * Get the interpolated head yaw relative to the body
     * @param entityIn {@link LivingEntity}
     * @param partialTicks float
     * @return float
     */
    public static float getNetHeadYaw(LivingEntity entityIn, float partialTicks)
    {
        // Moves the previous body yaw by whole turns until current minus previous lies in [-180,
        // 180). For example, a previous value of 170 and a current value of -170 gives a gap of
        // -340, so the previous value becomes -190 and the gap becomes 20 instead of -340.
        float prevRenderYawOffset = entityIn.field_70760_ar;
        float renderYawOffset = entityIn.field_70761_aq;
        while (renderYawOffset - prevRenderYawOffset < -180.0F)
            prevRenderYawOffset -= 360.0F;
        while (renderYawOffset - prevRenderYawOffset >= 180.0F)
            prevRenderYawOffset += 360.0F;
        // Applies the same whole-turn correction to the head yaw, so both pairs are continuous
        // before partialTicks is applied.
        float prevRotationYawHead = entityIn.field_70758_at;
        float rotationYawHead = entityIn.field_70759_as;
        while (rotationYawHead - prevRotationYawHead < -180.0F)
            prevRotationYawHead -= 360.0F;
        while (rotationYawHead - prevRotationYawHead >= 180.0F)
            prevRotationYawHead += 360.0F;

        // Both yaws are passed with partialTicks to func_219805_h. This relies on the corrected
        // previous values above, without which a frame crossing the ±180 seam would jump.
        float bodyYaw = MathHelper.func_219805_h(partialTicks, prevRenderYawOffset, renderYawOffset);
        float headYaw = MathHelper.func_219805_h(partialTicks, prevRotationYawHead, rotationYawHead);

        // Wraps the difference into [-180, 180): 200 becomes -160, -190 becomes 170, and 180
        // itself becomes -180.
        float netHeadYaw = headYaw - bodyYaw;
        while (netHeadYaw >= 180.0F)
            netHeadYaw -= 360.0F;
        while (netHeadYaw < -180.0F)
            netHeadYaw += 360.0F;
        return netHeadYaw;
    }

    /**
     * Get head pitch
     * @param entityIn {@link LivingEntity}
     * @param partialTicks float
     * @return float
     */
    public static float getHeadPitch(LivingEntity entityIn, float partialTicks)
    {
        // Unlike getNetHeadYaw, the previous and current pitch fields are passed as they are, with
        // no whole-turn correction.
        return MathHelper.func_219799_g(partialTicks, entityIn.field_70127_C, entityIn.field_70125_A);
    }

    /**
     * Set the model of children to false or true
     * @param specialPlayerIn {@link SpecialPlayer}
     * @param animIn {@link AnimationProcessor}
     * @param playerModelIn {@link PlayerModel}
     */
    public static void setModelsForAbility(SpecialPlayer specialPlayerIn, AnimationProcessor<?> animIn, PlayerModel<?> playerModelIn, boolean resetIn, boolean firstPersonIn)
    {
        // Returns before any getBone call when there is no processor or it lists no model
        // renderers. In that case neither the bones nor the PlayerModel parts are touched, so
        // whatever the last call set stays in place.
        if(animIn == null || animIn.getModelRendererList().isEmpty())
            return;

        // Every call first hides all ten bones and sets all twelve PlayerModel parts to true. Both
        // objects keep their state between calls, so without this reset a swap made for an earlier
        // animation would remain after that animation ended.
        animIn.getBone("Head").setHidden(true);
        animIn.getBone("Body").setHidden(true);
        animIn.getBone("RightArm").setHidden(true);
        animIn.getBone("LeftArm").setHidden(true);
        animIn.getBone("RightLeg").setHidden(true);
        animIn.getBone("LeftLeg").setHidden(true);
        animIn.getBone("GatlingArms").setHidden(true);
        animIn.getBone("JetGatlingArms").setHidden(true);
        animIn.getBone("R5").setHidden(true);
        animIn.getBone("L5").setHidden(true);

        // The branches below always flip PlayerModel parts in fixed pairs next to a matching bone:
        // field_178723_h with field_178732_b go with RightArm, field_178724_i with field_178734_a
        // with LeftArm, field_178721_j with field_178731_d with RightLeg, field_178722_k with
        // field_178733_c with LeftLeg, field_78115_e with field_178730_v with Body, and
        // field_78116_c with field_178720_f with Head.
        playerModelIn.field_178721_j.field_78806_j = true;
        playerModelIn.field_178731_d.field_78806_j = true;

        playerModelIn.field_178722_k.field_78806_j = true;
        playerModelIn.field_178733_c.field_78806_j = true;

        playerModelIn.field_178723_h.field_78806_j = true;
        playerModelIn.field_178732_b.field_78806_j = true;

        playerModelIn.field_178724_i.field_78806_j = true;
        playerModelIn.field_178734_a.field_78806_j = true;

        playerModelIn.field_78115_e.field_78806_j = true;
        playerModelIn.field_178730_v.field_78806_j = true;

        playerModelIn.field_78116_c.field_78806_j = true;
        playerModelIn.field_178720_f.field_78806_j = true;


        // When resetIn is true the method stops after the reset, leaving every listed bone hidden
        // and every vanilla part set to true.
        if(!resetIn)
        {

            // An absent current animation gives "", which matches none of the arm branches.
            String arms = specialPlayerIn.armsController.getCurrentAnimation() != null ? specialPlayerIn.armsController.getCurrentAnimation().animationName : "";

            // The arm branches form an else-if chain, so at most one applies per call. Names are
            // compared exactly and case-sensitively; "Jet pistol punch", for example, must match
            // with its lowercase words.
            if(arms.equals("Pistol Right"))
            {
                playerModelIn.field_178723_h.field_78806_j = false;
                playerModelIn.field_178732_b.field_78806_j = false;
                animIn.getBone("RightArm").setHidden(false);
            }
            else if(arms.equals("Pistol Left"))
            {
                playerModelIn.field_178724_i.field_78806_j = false;
                playerModelIn.field_178734_a.field_78806_j = false;
                animIn.getBone("LeftArm").setHidden(false);
            }
            else if(arms.equals("Double Punch") || arms.equals("Jet Double Punch") || arms.equals("Bazooka Arms") || arms.equals("Jet Bazooka Arms") || arms.equals("Giant Bazooka"))
            {
                playerModelIn.field_178723_h.field_78806_j = false;
                playerModelIn.field_178732_b.field_78806_j = false;

                playerModelIn.field_178724_i.field_78806_j = false;
                playerModelIn.field_178734_a.field_78806_j = false;
                animIn.getBone("RightArm").setHidden(false);
                animIn.getBone("LeftArm").setHidden(false);
            }
            else if(arms.equals("Gatlin Arms"))
            {
                playerModelIn.field_178723_h.field_78806_j = false;
                playerModelIn.field_178732_b.field_78806_j = false;

                playerModelIn.field_178724_i.field_78806_j = false;
                playerModelIn.field_178734_a.field_78806_j = false;
                animIn.getBone("RightArm").setHidden(false);
                animIn.getBone("LeftArm").setHidden(false);
                animIn.getBone("GatlingArms").setHidden(false);
            }
            else if(arms.equals("Gear 2nd Gatlin"))
            {
                playerModelIn.field_178723_h.field_78806_j = false;
                playerModelIn.field_178732_b.field_78806_j = false;

                playerModelIn.field_178724_i.field_78806_j = false;
                playerModelIn.field_178734_a.field_78806_j = false;
                animIn.getBone("RightArm").setHidden(false);
                animIn.getBone("LeftArm").setHidden(false);
                animIn.getBone("GatlingArms").setHidden(true);
            }
            else if(arms.equals("Jet pistol punch"))
            {
                // The arm swapped follows the player's func_184591_cq(): HandSide.RIGHT swaps the
                // right-arm pair, and any other value swaps the left-arm pair.
                if(specialPlayerIn.getPlayer().func_184591_cq() == HandSide.RIGHT) {
                    playerModelIn.field_178723_h.field_78806_j = false;
                    playerModelIn.field_178732_b.field_78806_j = false;
                    animIn.getBone("RightArm").setHidden(false);
                }
                else {
                    playerModelIn.field_178724_i.field_78806_j = false;
                    playerModelIn.field_178734_a.field_78806_j = false;
                    animIn.getBone("LeftArm").setHidden(false);
                }
            }
            else if(arms.equals("Gear 3rd - Ability Startup") || arms.equals("Gear 3rd - Giant Idle Arm") || arms.equals("Gear 3rd - Giant Arm Walk") || arms.equals("Giant Punch") || arms.equals("Giant Pistol"))
            {
                // These Gear 3rd and giant animations swap only the right arm, whatever
                // func_184591_cq() returns.
                playerModelIn.field_178723_h.field_78806_j = false;
                playerModelIn.field_178732_b.field_78806_j = false;
                animIn.getBone("RightArm").setHidden(false);
            }
            else if(arms.equals("Gear 3rd - Ability Transition") || arms.equals("Gear 3rd - Transition End") || arms.equals("Gear 3rd - Transition Back"))
            {
                // The three transition animations swap both arms, the body and the head. Both legs
                // stay on the vanilla parts.
                playerModelIn.field_178724_i.field_78806_j = false;
                playerModelIn.field_178734_a.field_78806_j = false;

                playerModelIn.field_178723_h.field_78806_j = false;
                playerModelIn.field_178732_b.field_78806_j = false;

                playerModelIn.field_78115_e.field_78806_j = false;
                playerModelIn.field_178730_v.field_78806_j = false;

                playerModelIn.field_78116_c.field_78806_j = false;
                playerModelIn.field_178720_f.field_78806_j = false;

                animIn.getBone("LeftArm").setHidden(false);
                animIn.getBone("RightArm").setHidden(false);
                animIn.getBone("Head").setHidden(false);
                animIn.getBone("Body").setHidden(false);
            }
            else if(arms.equals("Giant Stamp"))
            {
                // Giant Stamp always swaps the right leg. This differs from the leg animations
                // below, which choose a side from func_184591_cq().
                playerModelIn.field_178721_j.field_78806_j = false;
                playerModelIn.field_178731_d.field_78806_j = false;
                animIn.getBone("RightLeg").setHidden(false);
            }
            else if(arms.equals("Giant Gatlin Start up"))
            {

                // Start up swaps all six pairs. Barrage, the next branch, does the same and also
                // shows the GatlingArms bone.
                playerModelIn.field_178724_i.field_78806_j = false;
                playerModelIn.field_178734_a.field_78806_j = false;

                playerModelIn.field_178723_h.field_78806_j = false;
                playerModelIn.field_178732_b.field_78806_j = false;

                playerModelIn.field_178722_k.field_78806_j = false;
                playerModelIn.field_178733_c.field_78806_j = false;

                playerModelIn.field_178721_j.field_78806_j = false;
                playerModelIn.field_178731_d.field_78806_j = false;

                playerModelIn.field_78115_e.field_78806_j = false;
                playerModelIn.field_178730_v.field_78806_j = false;

                playerModelIn.field_78116_c.field_78806_j = false;
                playerModelIn.field_178720_f.field_78806_j = false;

                animIn.getBone("LeftArm").setHidden(false);
                animIn.getBone("RightArm").setHidden(false);
                animIn.getBone("LeftLeg").setHidden(false);
                animIn.getBone("RightLeg").setHidden(false);
                animIn.getBone("Head").setHidden(false);
                animIn.getBone("Body").setHidden(false);
            }
            else if(arms.equals("Giant Gatlin Barrage"))
            {
                playerModelIn.field_178724_i.field_78806_j = false;
                playerModelIn.field_178734_a.field_78806_j = false;

                playerModelIn.field_178723_h.field_78806_j = false;
                playerModelIn.field_178732_b.field_78806_j = false;

                playerModelIn.field_178722_k.field_78806_j = false;
                playerModelIn.field_178733_c.field_78806_j = false;

                playerModelIn.field_178721_j.field_78806_j = false;
                playerModelIn.field_178731_d.field_78806_j = false;

                playerModelIn.field_78115_e.field_78806_j = false;
                playerModelIn.field_178730_v.field_78806_j = false;

                playerModelIn.field_78116_c.field_78806_j = false;
                playerModelIn.field_178720_f.field_78806_j = false;

                animIn.getBone("LeftArm").setHidden(false);
                animIn.getBone("RightArm").setHidden(false);
                animIn.getBone("LeftLeg").setHidden(false);
                animIn.getBone("RightLeg").setHidden(false);
                animIn.getBone("Head").setHidden(false);
                animIn.getBone("Body").setHidden(false);
                animIn.getBone("GatlingArms").setHidden(false);
            }
            // Leg names are checked separately from the arm chain, so a leg swap can combine with
            // an arm swap, for example "Pistol Right" together with "Axe".
            String legs = specialPlayerIn.legsController.getCurrentAnimation() != null ? specialPlayerIn.legsController.getCurrentAnimation().animationName : "";
            if(legs.equals("Battle Axe") || legs.equals("Axe") || legs.equals("Jet Stamp") || legs.equals("Jet Battle Axe"))
            {
                // As with "Jet pistol punch", HandSide.RIGHT from func_184591_cq() picks the
                // right-leg pair and any other value picks the left.
                if(specialPlayerIn.getPlayer().func_184591_cq() == HandSide.RIGHT) {
                    playerModelIn.field_178721_j.field_78806_j = false;
                    playerModelIn.field_178731_d.field_78806_j = false;
                    animIn.getBone("RightLeg").setHidden(false);
                }
                else {
                    playerModelIn.field_178722_k.field_78806_j = false;
                    playerModelIn.field_178733_c.field_78806_j = false;
                    animIn.getBone("LeftLeg").setHidden(false);
                }
            }
            // body
            String body = specialPlayerIn.bodyController.getCurrentAnimation() != null ? specialPlayerIn.bodyController.getCurrentAnimation().animationName : "";
            // Uses contains rather than equals, so any body animation name that includes "Balloon"
            // matches. The check runs after the arm and leg checks and can override them.
            if(body.contains("Balloon"))
            {
                // Balloon Body
                playerModelIn.field_178721_j.field_78806_j = false;
                playerModelIn.field_178731_d.field_78806_j = false;

                playerModelIn.field_178722_k.field_78806_j = false;
                playerModelIn.field_178733_c.field_78806_j = false;

                playerModelIn.field_178723_h.field_78806_j = false;
                playerModelIn.field_178732_b.field_78806_j = false;

                playerModelIn.field_178724_i.field_78806_j = false;
                playerModelIn.field_178734_a.field_78806_j = false;

                playerModelIn.field_78115_e.field_78806_j = false;
                playerModelIn.field_178730_v.field_78806_j = false;

                playerModelIn.field_78116_c.field_78806_j = false;

                animIn.getBone("Head").setHidden(false);
                animIn.getBone("Body").setHidden(false);
                animIn.getBone("RightArm").setHidden(false);
                animIn.getBone("LeftArm").setHidden(false);
                animIn.getBone("RightLeg").setHidden(false);
                animIn.getBone("LeftLeg").setHidden(false);

                // In first person the balloon branch hides the arm bone on the side opposite
                // func_184591_cq(): LeftArm when it returns HandSide.RIGHT, otherwise RightArm.
                if(firstPersonIn)
                {
                    if(specialPlayerIn.func_184591_cq() == HandSide.RIGHT)
                        animIn.getBone("LeftArm").setHidden(true);
                    else
                        animIn.getBone("RightArm").setHidden(true);
                }
            }
            // Runs after every branch above, so in first person the Head and Body bones end hidden
            // even when a branch had shown them. The vanilla parts are not changed here.
            if(firstPersonIn)
            {
                animIn.getBone("Head").setHidden(true);
                animIn.getBone("Body").setHidden(true);
                // "Gear 3rd - Transition Back" also hides the arm bone opposite func_184591_cq()
                // in first person, just like the balloon case.
                if(arms.equals("Gear 3rd - Transition Back"))
                {
                    if(specialPlayerIn.func_184591_cq() == HandSide.RIGHT)
                        animIn.getBone("LeftArm").setHidden(true);
                    else
                        animIn.getBone("RightArm").setHidden(true);
                }

            }
        }
    }


    /**
     * Used to check if the hand need to be hidden or not
     * @param specialPlayerIn {@link SpecialPlayer}
     * @return boolean
     */
    public static boolean shouldHideHand(@Nullable SpecialPlayer specialPlayerIn)
    {
        // Each link is checked for null, so a null player, a null controller or no current
        // animation all give "". That leads to a false result.
        String arms = specialPlayerIn != null && specialPlayerIn.armsController != null && specialPlayerIn.armsController.getCurrentAnimation() != null ? specialPlayerIn.armsController.getCurrentAnimation().animationName : "";
        String legs = specialPlayerIn != null && specialPlayerIn.legsController != null && specialPlayerIn.legsController.getCurrentAnimation() != null ? specialPlayerIn.legsController.getCurrentAnimation().animationName : "";
        // The first three checks return true for the listed arm names. Any name matched by one of
        // them returns before the later checks run.
        if(arms.equals("Pistol Right") || arms.equals("Pistol Left") || arms.equals("Gatlin Arms") || arms.equals("Gear 2nd Gatlin") || arms.equals("Jet pistol punch"))
            return true;
        if(arms.equals("Double Punch") || arms.equals("Jet Double Punch") || arms.equals("Bazooka Arms") || arms.equals("Jet Bazooka Arms") || arms.equals("Giant Gatlin Barrage") || arms.equals("Giant Gatlin Start up"))
            return true;
        if(arms.equals("Gear 3rd - Transition End") || arms.equals("Gear 3rd - Ability Transition") || arms.equals("Gear 3rd - Transition Back") || arms.equals("Giant Bazooka"))
            return true;
        if(arms.equals("Giant Bazooka") || arms.equals("Gear 2nd Gatlin") || arms.equals("Jet pistol punch"))
            return false;

        // The Gear 3rd giant-arm names also return true, matching the animations for which
        // setModelsForAbility swaps the right arm.
        if(arms.equals("Gear 3rd - Ability Startup") || arms.equals("Gear 3rd - Giant Idle Arm") || arms.equals("Gear 3rd - Giant Arm Walk") || arms.equals("Giant Punch") || arms.equals("Giant Pistol"))
            return true;

        // Any other name, including "", means the hand stays visible.
        return false;
    }

    /**
     * Get the armament haki texture matching the entity type
     * @param entitylivingbaseIn {@link LivingEntity}
     * @param entityType {@link EntityType}
     * @return {@link ResourceLocation}
     */
    public static ResourceLocation getArmamentHakiVariation(LivingEntity entitylivingbaseIn, EntityType<?> entityType)
    {
        // Only players get a specific texture. Any other entity falls through to the final return.
        if(entitylivingbaseIn instanceof PlayerEntity)
        {
            // The cast gives access to the player's skin model. The colour variant comes from
            // AllHakiVariants.getColor(player).
            AbstractClientPlayerEntity player = (AbstractClientPlayerEntity)entitylivingbaseIn;
            AllHakiVariants variant = AllHakiVariants.getColor(player);

            // The full coating flag comes from the "full_black_coating" entry in func_184216_O().
            // In most branches it picks a FULL texture over a PARTIAL or RUBBERMAN one.
            boolean isUsingFullCoating = player.func_184216_O().contains("full_black_coating");

            // For this type and for rubber_player_entity, a func_175154_l() value of "slim"
            // selects ALEX textures; any other value selects STEVE textures.
            if (entityType == EntityType.field_200729_aH)
            {
                if (player.func_175154_l().equals("slim"))
                {
                    // Each switch pairs every listed colour with its own texture. The default case
                    // covers any variant not listed and returns the BASE texture.
                    switch (variant) {
                        case RED:
                            if (isUsingFullCoating)
                                return TextureHelper.ALEX_FULL_RED;
                            return TextureHelper.ALEX_PARTIAL_RED;
                        case BLUE:
                            if (isUsingFullCoating)
                                return TextureHelper.ALEX_FULL_BLUE;
                            return TextureHelper.ALEX_PARTIAL_BLUE;
                        case GREEN:
                            if (isUsingFullCoating)
                                return TextureHelper.ALEX_FULL_GREEN;
                            return TextureHelper.ALEX_PARTIAL_GREEN;
                        case PURPLE:
                            if (isUsingFullCoating)
                                return TextureHelper.ALEX_FULL_PURPLE;
                            return TextureHelper.ALEX_PARTIAL_PURPLE;
                        case GOLDEN:
                            if (isUsingFullCoating)
                                return TextureHelper.ALEX_FULL_GOLDEN;
                            return TextureHelper.ALEX_PARTIAL_GOLDEN;
                        case SILVER:
                            if (isUsingFullCoating)
                                return TextureHelper.ALEX_FULL_SILVER;
                            return TextureHelper.ALEX_PARTIAL_SILVER;
                        case TURQUOISE:
                            if (isUsingFullCoating)
                                return TextureHelper.ALEX_FULL_TURQUOISE;
                            return TextureHelper.ALEX_PARTIAL_TURQUOISE;
                        default:
                            if (isUsingFullCoating)
                                return TextureHelper.ALEX_FULL_BASE;
                            return TextureHelper.ALEX_PARTIAL_BASE;
                    }
                }
                else
                {
                    switch (variant) {
                        case RED:
                            if (isUsingFullCoating)
                                return TextureHelper.STEVE_FULL_RED;
                            return TextureHelper.STEVE_PARTIAL_RED;
                        case BLUE:
                            if (isUsingFullCoating)
                                return TextureHelper.STEVE_FULL_BLUE;
                            return TextureHelper.STEVE_PARTIAL_BLUE;
                        case GREEN:
                            if (isUsingFullCoating)
                                return TextureHelper.STEVE_FULL_GREEN;
                            return TextureHelper.STEVE_PARTIAL_GREEN;
                        case PURPLE:
                            if (isUsingFullCoating)
                                return TextureHelper.STEVE_FULL_PURPLE;
                            return TextureHelper.STEVE_PARTIAL_PURPLE;
                        case GOLDEN:
                            if (isUsingFullCoating)
                                return TextureHelper.STEVE_FULL_GOLDEN;
                            return TextureHelper.STEVE_PARTIAL_GOLDEN;
                        case SILVER:
                            if (isUsingFullCoating)
                                return TextureHelper.STEVE_FULL_SILVER;
                            return TextureHelper.STEVE_PARTIAL_SILVER;
                        case TURQUOISE:
                            if (isUsingFullCoating)
                                return TextureHelper.STEVE_FULL_TURQUOISE;
                            return TextureHelper.STEVE_PARTIAL_TURQUOISE;
                        default:
                            if (isUsingFullCoating)
                                return TextureHelper.STEVE_FULL_BASE;
                            return TextureHelper.STEVE_PARTIAL_BASE;
                    }
                }
            }
            else if(entityType == EntitiesInit.rubber_player_entity.get())
            {
                // With full coating the rubber player reuses the same ALEX_FULL and STEVE_FULL
                // textures as the plain player type. Only the partial case differs, using the
                // RUBBERMAN set.
                if (player.func_175154_l().equals("slim"))
                {
                    switch (variant) {
                        case RED:
                            if (isUsingFullCoating)
                                return TextureHelper.ALEX_FULL_RED;
                            return TextureHelper.ALEX_RUBBERMAN_RED;
                        case BLUE:
                            if (isUsingFullCoating)
                                return TextureHelper.ALEX_FULL_BLUE;
                            return TextureHelper.ALEX_RUBBERMAN_BLUE;
                        case GREEN:
                            if (isUsingFullCoating)
                                return TextureHelper.ALEX_FULL_GREEN;
                            return TextureHelper.ALEX_RUBBERMAN_GREEN;
                        case PURPLE:
                            if (isUsingFullCoating)
                                return TextureHelper.ALEX_FULL_PURPLE;
                            return TextureHelper.ALEX_RUBBERMAN_PURPLE;
                        case GOLDEN:
                            if (isUsingFullCoating)
                                return TextureHelper.ALEX_FULL_GOLDEN;
                            return TextureHelper.ALEX_RUBBERMAN_GOLDEN;
                        case SILVER:
                            if (isUsingFullCoating)
                                return TextureHelper.ALEX_FULL_SILVER;
                            return TextureHelper.ALEX_RUBBERMAN_SILVER;
                        case TURQUOISE:
                            if (isUsingFullCoating)
                                return TextureHelper.ALEX_FULL_TURQUOISE;
                            return TextureHelper.ALEX_RUBBERMAN_TURQUOISE;
                        default:
                            if (isUsingFullCoating)
                                return TextureHelper.ALEX_FULL_BASE;
                            return TextureHelper.ALEX_RUBBERMAN_BASE;
                    }
                }
                else
                {
                    switch (variant) {
                        case RED:
                            if (isUsingFullCoating)
                                return TextureHelper.STEVE_FULL_RED;
                            return TextureHelper.STEVE_RUBBERMAN_RED;
                        case BLUE:
                            if (isUsingFullCoating)
                                return TextureHelper.STEVE_FULL_BLUE;
                            return TextureHelper.STEVE_RUBBERMAN_BLUE;
                        case GREEN:
                            if (isUsingFullCoating)
                                return TextureHelper.STEVE_FULL_GREEN;
                            return TextureHelper.STEVE_RUBBERMAN_GREEN;
                        case PURPLE:
                            if (isUsingFullCoating)
                                return TextureHelper.STEVE_FULL_PURPLE;
                            return TextureHelper.STEVE_RUBBERMAN_PURPLE;
                        case GOLDEN:
                            if (isUsingFullCoating)
                                return TextureHelper.STEVE_FULL_GOLDEN;
                            return TextureHelper.STEVE_RUBBERMAN_GOLDEN;
                        case SILVER:
                            if (isUsingFullCoating)
                                return TextureHelper.STEVE_FULL_SILVER;
                            return TextureHelper.STEVE_RUBBERMAN_SILVER;
                        case TURQUOISE:
                            if (isUsingFullCoating)
                                return TextureHelper.STEVE_FULL_TURQUOISE;
                            return TextureHelper.STEVE_RUBBERMAN_TURQUOISE;
                        default:
                            if (isUsingFullCoating)
                                return TextureHelper.STEVE_FULL_BASE;
                            return TextureHelper.STEVE_RUBBERMAN_BASE;
                    }
                }
            }
            else if(entityType == EntitiesInit.boundman_entity.get())
            {
                // Boundman ignores the full coating flag and picks only by colour variant.
                switch (variant)
                {
                    case RED:
                        return TextureHelper.BOUNDMAN_RED;
                    case BLUE:
                        return TextureHelper.BOUNDMAN_BLUE;
                    case GREEN:
                        return TextureHelper.BOUNDMAN_GREEN;
                    case PURPLE:
                        return TextureHelper.BOUNDMAN_PURPLE;
                    case GOLDEN:
                        return TextureHelper.BOUNDMAN_GOLDEN;
                    case SILVER:
                        return TextureHelper.BOUNDMAN_SILVER;
                    case TURQUOISE:
                        return TextureHelper.BOUNDMAN_TURQUOISE;
                    default:
                        return TextureHelper.BOUNDMAN_BASE;
                }
            }
            else if(entityType == EntitiesInit.triceratops_entity.get())
            {
                // This and every later entity branch follow one pattern: the FULL texture when the
                // coating tag is present, the PARTIAL texture otherwise, per colour.
                switch (variant)
                {
                    case RED:
                        if (isUsingFullCoating)
                            return TextureHelper.TRICERATOPS_FULL_RED;
                        return TextureHelper.TRICERATOPS_PARTIAL_RED;
                    case BLUE:
                        if (isUsingFullCoating)
                            return TextureHelper.TRICERATOPS_FULL_BLUE;
                        return TextureHelper.TRICERATOPS_PARTIAL_BLUE;
                    case GREEN:
                        if (isUsingFullCoating)
                            return TextureHelper.TRICERATOPS_FULL_GREEN;
                        return TextureHelper.TRICERATOPS_PARTIAL_GREEN;
                    case PURPLE:
                        if (isUsingFullCoating)
                            return TextureHelper.TRICERATOPS_FULL_PURPLE;
                        return TextureHelper.TRICERATOPS_PARTIAL_PURPLE;
                    case GOLDEN:
                        if (isUsingFullCoating)
                            return TextureHelper.TRICERATOPS_FULL_GOLDEN;
                        return TextureHelper.TRICERATOPS_PARTIAL_GOLDEN;
                    case SILVER:
                        if (isUsingFullCoating)
                            return TextureHelper.TRICERATOPS_FULL_SILVER;
                        return TextureHelper.TRICERATOPS_PARTIAL_SILVER;
                    case TURQUOISE:
                        if (isUsingFullCoating)
                            return TextureHelper.TRICERATOPS_FULL_TURQUOISE;
                        return TextureHelper.TRICERATOPS_PARTIAL_TURQUOISE;
                    default:
                        if (isUsingFullCoating)
                            return TextureHelper.TRICERATOPS_FULL_BASE;
                        return TextureHelper.TRICERATOPS_PARTIAL_BASE;
                }
            }
            else if(entityType == EntitiesInit.hybrid_triceratops_entity.get())
            {
                switch (variant)
                {
                    case RED:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_TRICERATOPS_FULL_RED;
                        return TextureHelper.HYBRID_TRICERATOPS_PARTIAL_RED;
                    case BLUE:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_TRICERATOPS_FULL_BLUE;
                        return TextureHelper.HYBRID_TRICERATOPS_PARTIAL_BLUE;
                    case GREEN:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_TRICERATOPS_FULL_GREEN;
                        return TextureHelper.HYBRID_TRICERATOPS_PARTIAL_GREEN;
                    case PURPLE:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_TRICERATOPS_FULL_PURPLE;
                        return TextureHelper.HYBRID_TRICERATOPS_PARTIAL_PURPLE;
                    case GOLDEN:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_TRICERATOPS_FULL_GOLDEN;
                        return TextureHelper.HYBRID_TRICERATOPS_PARTIAL_GOLDEN;
                    case SILVER:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_TRICERATOPS_FULL_SILVER;
                        return TextureHelper.HYBRID_TRICERATOPS_PARTIAL_SILVER;
                    case TURQUOISE:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_TRICERATOPS_FULL_TURQUOISE;
                        return TextureHelper.HYBRID_TRICERATOPS_PARTIAL_TURQUOISE;
                    default:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_TRICERATOPS_FULL_BASE;
                        return TextureHelper.HYBRID_TRICERATOPS_PARTIAL_BASE;
                }
            }
            else if(entityType == EntitiesInit.elephant_entity.get())
            {
                switch (variant)
                {
                    case RED:
                        if (isUsingFullCoating)
                            return TextureHelper.ELEPHANT_FULL_RED;
                        return TextureHelper.ELEPHANT_PARTIAL_RED;
                    case BLUE:
                        if (isUsingFullCoating)
                            return TextureHelper.ELEPHANT_FULL_BLUE;
                        return TextureHelper.ELEPHANT_PARTIAL_BLUE;
                    case GREEN:
                        if (isUsingFullCoating)
                            return TextureHelper.ELEPHANT_FULL_GREEN;
                        return TextureHelper.ELEPHANT_PARTIAL_GREEN;
                    case PURPLE:
                        if (isUsingFullCoating)
                            return TextureHelper.ELEPHANT_FULL_PURPLE;
                        return TextureHelper.ELEPHANT_PARTIAL_PURPLE;
                    case GOLDEN:
                        if (isUsingFullCoating)
                            return TextureHelper.ELEPHANT_FULL_GOLDEN;
                        return TextureHelper.ELEPHANT_PARTIAL_GOLDEN;
                    case SILVER:
                        if (isUsingFullCoating)
                            return TextureHelper.ELEPHANT_FULL_SILVER;
                        return TextureHelper.ELEPHANT_PARTIAL_SILVER;
                    case TURQUOISE:
                        if (isUsingFullCoating)
                            return TextureHelper.ELEPHANT_FULL_TURQUOISE;
                        return TextureHelper.ELEPHANT_PARTIAL_TURQUOISE;
                    default:
                        if (isUsingFullCoating)
                            return TextureHelper.ELEPHANT_FULL_BASE;
                        return TextureHelper.ELEPHANT_PARTIAL_BASE;
                }
            }
            else if(entityType == EntitiesInit.hybrid_elephant_entity.get())
            {
                switch (variant)
                {
                    case RED:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_ELEPHANT_FULL_RED;
                        return TextureHelper.HYBRID_ELEPHANT_PARTIAL_RED;
                    case BLUE:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_ELEPHANT_FULL_BLUE;
                        return TextureHelper.HYBRID_ELEPHANT_PARTIAL_BLUE;
                    case GREEN:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_ELEPHANT_FULL_GREEN;
                        return TextureHelper.HYBRID_ELEPHANT_PARTIAL_GREEN;
                    case PURPLE:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_ELEPHANT_FULL_PURPLE;
                        return TextureHelper.HYBRID_ELEPHANT_PARTIAL_PURPLE;
                    case GOLDEN:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_ELEPHANT_FULL_GOLDEN;
                        return TextureHelper.HYBRID_ELEPHANT_PARTIAL_GOLDEN;
                    case SILVER:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_ELEPHANT_FULL_SILVER;
                        return TextureHelper.HYBRID_ELEPHANT_PARTIAL_SILVER;
                    case TURQUOISE:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_ELEPHANT_FULL_TURQUOISE;
                        return TextureHelper.HYBRID_ELEPHANT_PARTIAL_TURQUOISE;
                    default:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_ELEPHANT_FULL_BASE;
                        return TextureHelper.HYBRID_ELEPHANT_PARTIAL_BASE;
                }
            }
            else if(entityType == EntitiesInit.wolf_entity.get())
            {
                switch (variant)
                {
                    case RED:
                        if (isUsingFullCoating)
                            return TextureHelper.WOLF_FULL_RED;
                        return TextureHelper.WOLF_PARTIAL_RED;
                    case BLUE:
                        if (isUsingFullCoating)
                            return TextureHelper.WOLF_FULL_BLUE;
                        return TextureHelper.WOLF_PARTIAL_BLUE;
                    case GREEN:
                        if (isUsingFullCoating)
                            return TextureHelper.WOLF_FULL_GREEN;
                        return TextureHelper.WOLF_PARTIAL_GREEN;
                    case PURPLE:
                        if (isUsingFullCoating)
                            return TextureHelper.WOLF_FULL_PURPLE;
                        return TextureHelper.WOLF_PARTIAL_PURPLE;
                    case GOLDEN:
                        if (isUsingFullCoating)
                            return TextureHelper.WOLF_FULL_GOLDEN;
                        return TextureHelper.WOLF_PARTIAL_GOLDEN;
                    case SILVER:
                        if (isUsingFullCoating)
                            return TextureHelper.WOLF_FULL_SILVER;
                        return TextureHelper.WOLF_PARTIAL_SILVER;
                    case TURQUOISE:
                        if (isUsingFullCoating)
                            return TextureHelper.WOLF_FULL_TURQUOISE;
                        return TextureHelper.WOLF_PARTIAL_TURQUOISE;
                    default:
                        if (isUsingFullCoating)
                            return TextureHelper.WOLF_FULL_BASE;
                        return TextureHelper.WOLF_PARTIAL_BASE;
                }
            }
            else if(entityType == EntitiesInit.hybrid_wolf_entity.get())
            {
                switch (variant)
                {
                    case RED:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_WOLF_FULL_RED;
                        return TextureHelper.HYBRID_WOLF_PARTIAL_RED;
                    case BLUE:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_WOLF_FULL_BLUE;
                        return TextureHelper.HYBRID_WOLF_PARTIAL_BLUE;
                    case GREEN:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_WOLF_FULL_GREEN;
                        return TextureHelper.HYBRID_WOLF_PARTIAL_GREEN;
                    case PURPLE:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_WOLF_FULL_PURPLE;
                        return TextureHelper.HYBRID_WOLF_PARTIAL_PURPLE;
                    case GOLDEN:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_WOLF_FULL_GOLDEN;
                        return TextureHelper.HYBRID_WOLF_PARTIAL_GOLDEN;
                    case SILVER:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_WOLF_FULL_SILVER;
                        return TextureHelper.HYBRID_WOLF_PARTIAL_SILVER;
                    case TURQUOISE:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_WOLF_FULL_TURQUOISE;
                        return TextureHelper.HYBRID_WOLF_PARTIAL_TURQUOISE;
                    default:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_WOLF_FULL_BASE;
                        return TextureHelper.HYBRID_WOLF_PARTIAL_BASE;
                }
            }
            else if(entityType == EntitiesInit.phoenix_entity.get())
            {
                switch (variant)
                {
                    case RED:
                        if (isUsingFullCoating)
                            return TextureHelper.PHOENIX_FULL_RED;
                        return TextureHelper.PHOENIX_PARTIAL_RED;
                    case BLUE:
                        if (isUsingFullCoating)
                            return TextureHelper.PHOENIX_FULL_BLUE;
                        return TextureHelper.PHOENIX_PARTIAL_BLUE;
                    case GREEN:
                        if (isUsingFullCoating)
                            return TextureHelper.PHOENIX_FULL_GREEN;
                        return TextureHelper.PHOENIX_PARTIAL_GREEN;
                    case PURPLE:
                        if (isUsingFullCoating)
                            return TextureHelper.PHOENIX_FULL_PURPLE;
                        return TextureHelper.PHOENIX_PARTIAL_PURPLE;
                    case GOLDEN:
                        if (isUsingFullCoating)
                            return TextureHelper.PHOENIX_FULL_GOLDEN;
                        return TextureHelper.PHOENIX_PARTIAL_GOLDEN;
                    case SILVER:
                        if (isUsingFullCoating)
                            return TextureHelper.PHOENIX_FULL_SILVER;
                        return TextureHelper.PHOENIX_PARTIAL_SILVER;
                    case TURQUOISE:
                        if (isUsingFullCoating)
                            return TextureHelper.PHOENIX_FULL_TURQUOISE;
                        return TextureHelper.PHOENIX_PARTIAL_TURQUOISE;
                    default:
                        if (isUsingFullCoating)
                            return TextureHelper.PHOENIX_FULL_BASE;
                        return TextureHelper.PHOENIX_PARTIAL_BASE;
                }
            }
            else if(entityType == EntitiesInit.hybrid_phoenix_body_entity.get())
            {
                // Body and wings are separate entity types, each with its own FULL and PARTIAL
                // texture set.
                switch (variant)
                {
                    case RED:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_PHOENIX_FULL_BODY_RED;
                        return TextureHelper.HYBRID_PHOENIX_PARTIAL_BODY_RED;
                    case BLUE:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_PHOENIX_FULL_BODY_BLUE;
                        return TextureHelper.HYBRID_PHOENIX_PARTIAL_BODY_BLUE;
                    case GREEN:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_PHOENIX_FULL_BODY_GREEN;
                        return TextureHelper.HYBRID_PHOENIX_PARTIAL_BODY_GREEN;
                    case PURPLE:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_PHOENIX_FULL_BODY_PURPLE;
                        return TextureHelper.HYBRID_PHOENIX_PARTIAL_BODY_PURPLE;
                    case GOLDEN:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_PHOENIX_FULL_BODY_GOLDEN;
                        return TextureHelper.HYBRID_PHOENIX_PARTIAL_BODY_GOLDEN;
                    case SILVER:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_PHOENIX_FULL_BODY_SILVER;
                        return TextureHelper.HYBRID_PHOENIX_PARTIAL_BODY_SILVER;
                    case TURQUOISE:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_PHOENIX_FULL_BODY_TURQUOISE;
                        return TextureHelper.HYBRID_PHOENIX_PARTIAL_BODY_TURQUOISE;
                    default:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_PHOENIX_FULL_BODY_BASE;
                        return TextureHelper.HYBRID_PHOENIX_PARTIAL_BODY_BASE;
                }
            }
            else if(entityType == EntitiesInit.hybrid_phoenix_wings_entity.get())
            {
                switch (variant)
                {
                    case RED:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_PHOENIX_FULL_WINGS_RED;
                        return TextureHelper.HYBRID_PHOENIX_PARTIAL_WINGS_RED;
                    case BLUE:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_PHOENIX_FULL_WINGS_BLUE;
                        return TextureHelper.HYBRID_PHOENIX_PARTIAL_WINGS_BLUE;
                    case GREEN:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_PHOENIX_FULL_WINGS_GREEN;
                        return TextureHelper.HYBRID_PHOENIX_PARTIAL_WINGS_GREEN;
                    case PURPLE:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_PHOENIX_FULL_WINGS_PURPLE;
                        return TextureHelper.HYBRID_PHOENIX_PARTIAL_WINGS_PURPLE;
                    case GOLDEN:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_PHOENIX_FULL_WINGS_GOLDEN;
                        return TextureHelper.HYBRID_PHOENIX_PARTIAL_WINGS_GOLDEN;
                    case SILVER:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_PHOENIX_FULL_WINGS_SILVER;
                        return TextureHelper.HYBRID_PHOENIX_PARTIAL_WINGS_SILVER;
                    case TURQUOISE:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_PHOENIX_FULL_WINGS_TURQUOISE;
                        return TextureHelper.HYBRID_PHOENIX_PARTIAL_WINGS_TURQUOISE;
                    default:
                        if (isUsingFullCoating)
                            return TextureHelper.HYBRID_PHOENIX_FULL_WINGS_BASE;
                        return TextureHelper.HYBRID_PHOENIX_PARTIAL_WINGS_BASE;
                }
            }
        }
        // The fallback for non-players and for player transformation types with no branch. For
        // example, lightning_god_entity has a case in scaleForPlayerInventory but none here, so it
        // gets STEVE_FULL_BASE.
        return TextureHelper.STEVE_FULL_BASE;
    }

    /**
     * Used to render the haki on the menu screen
     * @param userIn {@link PlayerEntity}
     * @param hakiCategoryIn {@link AllHakiCategories}
     */
    public static boolean canRenderHakiInMenu(PlayerEntity userIn, AllHakiCategories hakiCategoryIn)
    {
        // AMBITION needs a CONTROL haki level of at least 1, read through
        // UserPowersProvider.getUserPowers(userIn).
        if(hakiCategoryIn == AllHakiCategories.AMBITION)
        {
            IUserPowers userPowers = UserPowersProvider.getUserPowers(userIn);
            return userPowers.getHakiLevel(AllHakiCategories.CONTROL) >= 1;
        }
        else if(hakiCategoryIn == AllHakiCategories.CONQUEROR)
        {
            // CONQUEROR defers to the AMBITION rule, so both follow the CONTROL level: at level 0
            // both give false, and at level 1 both give true. Every other category, CONTROL
            // included, always gives true.
            return canRenderHakiInMenu(userIn, AllHakiCategories.AMBITION);
        }
        return true;
    }
}
