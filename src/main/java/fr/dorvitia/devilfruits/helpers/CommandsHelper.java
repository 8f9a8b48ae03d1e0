/*
 * Builds the df server command tree with Brigadier and implements every handler that tree
 * dispatches to. Each handler reads its typed arguments from the CommandContext and fetches either
 * a player's IUserPowers or IAbilityList capability, or the shared AvailableDevilFruitSavedData.
 * It then changes or reads that state and answers with localized text coloured by TextFormatting.
 * Most actions come in pairs: a self form that acts on the ServerPlayerEntity taken from the
 * command source, and a form with a trailing target argument that acts on the selected players.
 * Ability handlers and fruit-removal handlers then send packets over DevilFruitsNetwork.CHANNEL so
 * clients receive the changed state.
 */
package fr.dorvitia.devilfruits.helpers;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import fr.dorvitia.devilfruits.capabilities.abilitylist.AbilityListProvider;
import fr.dorvitia.devilfruits.capabilities.abilitylist.IAbilityList;
import fr.dorvitia.devilfruits.capabilities.userpowers.IUserPowers;
import fr.dorvitia.devilfruits.capabilities.userpowers.UserPowersProvider;
import fr.dorvitia.devilfruits.data.AvailableDevilFruitSavedData;
import fr.dorvitia.devilfruits.enums.AllAbilities;
import fr.dorvitia.devilfruits.enums.AllDevilFruits;
import fr.dorvitia.devilfruits.enums.AllHakiCategories;
import fr.dorvitia.devilfruits.enums.AllHakiVariants;
import fr.dorvitia.devilfruits.enums.AllLocalizedTexts;
import fr.dorvitia.devilfruits.packets.DevilFruitsNetwork;
import fr.dorvitia.devilfruits.packets.server.AbilityStackServerPacket;
import fr.dorvitia.devilfruits.packets.server.PlayerTagServerPacket;
import fr.dorvitia.devilfruits.packets.server.UserPowersServerPacket;

import java.util.Collection;

import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.arguments.EntityArgument;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.server.command.EnumArgument;

/**
 * Holds only static code and no fields, so it keeps no state between calls. The handlers are
 * package-private and are normally reached through the tree that register installs.
 */
public final class CommandsHelper
{
	/**
	 * The paths this builds under df are: fruit removeFruit <fruit> [target]; fruit available
	 * <fruit>; fruit setLevel <fruit> <level> [target]; fruit fruitsList add|remove <fruit>; fruit
	 * energy amount [target]; fruit energy recover <amount> [target]; fruit energy setLevel
	 * <level> [target]; ability add|remove <ability> [target]; ability removeAll [target];
	 * willpower add|remove|addMax <amount> [target]; haki addExp|removeExp|setLevel <haki_type>
	 * <amount|level> [target]; haki setVariant <haki_variant> [target]; haki info [target]. The
	 * energy node hangs under fruit, not directly under df.
	 */
	public static void register(CommandDispatcher<CommandSource> dispatcher)
	{
		// The requires predicate sits on the root literal, so one check gates every subcommand
		// below it. Each optional target is a child of the last required argument and has its own
		// executes. Stopping before the target runs the self handler, and supplying it runs the
		// target handler. Moving a target node to another level would change which handler fires
		// for the same input.
		LiteralArgumentBuilder<CommandSource> devilFruitCommands = Commands.func_197057_a("df").requires(commandSource -> commandSource.func_197034_c(2))
				.then(Commands.func_197057_a("fruit")
				.then(Commands.func_197057_a("removeFruit")
				.then(Commands.func_197056_a("fruit", EnumArgument.enumArgument(AllDevilFruits.class)).executes(CommandsHelper::runRemovePlayerFruit)
						.then(Commands.func_197056_a("target", EntityArgument.func_197094_d())
						.executes(CommandsHelper::runRemovePlayersFruit))))
				.then(Commands.func_197057_a("available")
				.then(Commands.func_197056_a("fruit", EnumArgument.enumArgument(AllDevilFruits.class))
						.executes(CommandsHelper::runAvailableFruit)))
				.then(Commands.func_197057_a("setLevel")
				.then(Commands.func_197056_a("fruit", EnumArgument.enumArgument(AllDevilFruits.class))
				.then(Commands.func_197056_a("level", IntegerArgumentType.integer(0,  Integer.MAX_VALUE)).executes(CommandsHelper::runSetDfLevel)
						.then(Commands.func_197056_a("target", EntityArgument.func_197094_d())
								.executes(CommandsHelper::runSetPlayersDfLevel)))))
				.then(Commands.func_197057_a("fruitsList")
				.then(Commands.func_197057_a("add")
				.then(Commands.func_197056_a("fruit", EnumArgument.enumArgument(AllDevilFruits.class))
						.executes(CommandsHelper::runAddFruit)))
						.then(Commands.func_197057_a("remove")
				.then(Commands.func_197056_a("fruit", EnumArgument.enumArgument(AllDevilFruits.class))
						.executes(CommandsHelper::runRemoveFruit))))
				.then(Commands.func_197057_a("energy")
				.then(Commands.func_197057_a("amount").executes(CommandsHelper::runGetEnergyAmount)
						.then(Commands.func_197056_a("target", EntityArgument.func_197096_c())
				.executes(CommandsHelper::runGetPlayersEnergyAmount)))
				.then(Commands.func_197057_a("recover")
				.then(Commands.func_197056_a("amount", IntegerArgumentType.integer(0, Integer.MAX_VALUE)).executes(CommandsHelper::runRecoverEnergy)
						.then(Commands.func_197056_a("target", EntityArgument.func_197096_c())
				.executes(CommandsHelper::runRecoverPlayersEnergy))))
				.then(Commands.func_197057_a("setLevel")
				.then(Commands.func_197056_a("level", IntegerArgumentType.integer(0, 1000)).executes(CommandsHelper::runSetEnergyLevel)
						.then(Commands.func_197056_a("target", EntityArgument.func_197096_c())
				.executes(CommandsHelper::runSetPlayersEnergyLevel))))))
				.then(Commands.func_197057_a("ability")
				.then(Commands.func_197057_a("add")
				.then(Commands.func_197056_a("ability", EnumArgument.enumArgument(AllAbilities.class)).executes(CommandsHelper::runAddPlayerAbility)
						.then(Commands.func_197056_a("target", EntityArgument.func_197094_d())
				.executes(CommandsHelper::runAddPlayersAbility))))
				.then(Commands.func_197057_a("remove")
				.then(Commands.func_197056_a("ability", EnumArgument.enumArgument(AllAbilities.class)).executes(CommandsHelper::runRemovePlayerAbility)
				.then(Commands.func_197056_a("target", EntityArgument.func_197094_d())
						.executes(CommandsHelper::runRemovePlayersAbility))))
				.then(Commands.func_197057_a("removeAll").executes(CommandsHelper::runRemovePlayerAbilities)
						.then(Commands.func_197056_a("target", EntityArgument.func_197094_d()).executes(CommandsHelper::runRemovePlayersAbilities)))
				)
				.then(Commands.func_197057_a("willpower")
				.then(Commands.func_197057_a("add")
				.then(Commands.func_197056_a("amount", IntegerArgumentType.integer(0, 100000)).executes(CommandsHelper::runAddWillpower)
						.then(Commands.func_197056_a("target", EntityArgument.func_197094_d())
				.executes(CommandsHelper::runAddWillpowerToPlayers))))
				.then(Commands.func_197057_a("remove")
				.then(Commands.func_197056_a("amount", IntegerArgumentType.integer(0, 100000)).executes(CommandsHelper::runRemoveWillpower)
						.then(Commands.func_197056_a("target", EntityArgument.func_197094_d())
						.executes(CommandsHelper::runRemoveWillpowerToPlayers))))
				.then(Commands.func_197057_a("addMax")
				.then(Commands.func_197056_a("amount", IntegerArgumentType.integer(0, 100000)).executes(CommandsHelper::runAddMaxWillpower)
						.then(Commands.func_197056_a("target", EntityArgument.func_197094_d())
						.executes(CommandsHelper::runAddMaxWillpowerToPlayers)))))
				.then(Commands.func_197057_a("haki")
				.then(Commands.func_197057_a("addExp")
				.then(Commands.func_197056_a("haki_type", EnumArgument.enumArgument(AllHakiCategories.class))
				.then(Commands.func_197056_a("amount", IntegerArgumentType.integer(0, AllHakiCategories.MAX_EXP)).executes(CommandsHelper::runAddHakiExp)
						.then(Commands.func_197056_a("target", EntityArgument.func_197094_d())
				.executes(CommandsHelper::runAddHakiExpToPlayers)))))
				.then(Commands.func_197057_a("removeExp")
				.then(Commands.func_197056_a("haki_type", EnumArgument.enumArgument(AllHakiCategories.class))
				.then(Commands.func_197056_a("amount", IntegerArgumentType.integer(0, AllHakiCategories.MAX_EXP)).executes(CommandsHelper::runRemoveExp)
						.then(Commands.func_197056_a("target", EntityArgument.func_197094_d())
				.executes(CommandsHelper::runRemoveExpToPlayers)))))
				.then(Commands.func_197057_a("setLevel")
				.then(Commands.func_197056_a("haki_type", EnumArgument.enumArgument(AllHakiCategories.class))
				.then(Commands.func_197056_a("level", IntegerArgumentType.integer(0, AllHakiCategories.MAX_LEVEL)).executes(CommandsHelper::runSetLevel)
						.then(Commands.func_197056_a("target", EntityArgument.func_197094_d())
				.executes(CommandsHelper::runSetPlayersLevel)))))
				.then(Commands.func_197057_a("setVariant")
				.then(Commands.func_197056_a("haki_variant", EnumArgument.enumArgument(AllHakiVariants.class)).executes(CommandsHelper::runSetVariant)
						.then(Commands.func_197056_a("target", EntityArgument.func_197094_d())
						.executes(CommandsHelper::runSetPlayersVariant))))
				.then(Commands.func_197057_a("info").executes(CommandsHelper::runInfo)
						.then(Commands.func_197056_a("target", EntityArgument.func_197096_c())
				.executes(CommandsHelper::runPlayerInfo)))
				);
		// The dispatcher receives the finished tree in one call. IntegerArgumentType bounds are
		// checked by Brigadier while parsing, so handlers only see values inside them: energy
		// levels 0 to 1000, willpower 0 to 100000, haki amounts 0 to MAX_EXP and haki levels 0 to
		// MAX_LEVEL. Some handlers clamp a second time against a per-category limit.
		dispatcher.register(devilFruitCommands);
	}

	/**
	 * Target form of energy setLevel. The target is read as one ServerPlayerEntity, which matches
	 * the way its node is declared in register.
	 */
	static int runSetPlayersEnergyLevel(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		ServerPlayerEntity player = EntityArgument.func_197089_d(commandContext, "target");
		IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
		int level = IntegerArgumentType.getInteger(commandContext, "level");
		userPowers.setEnergyLevel(level);
		// The amount is cut down after the level has been written, so getEnergyMaxAmount is read
		// after the change. For example, an amount of 500 with a reported max of 300 becomes
		// min(500, 300) = 300, while an amount of 200 stays at 200. Doing this before
		// setEnergyLevel would compare against the max read before the change.
		userPowers.setEnergyAmount(Math.min(userPowers.getEnergyAmount(), userPowers.getEnergyMaxAmount()));
		// The success text is built for, and passed to, the source's player; the target is not
		// addressed.
		commandContext.getSource().func_197035_h().func_145747_a(new StringTextComponent(TextFormatting.GREEN
				+ AllLocalizedTexts.SUCCESSFULLY_SET_ENERGY_LEVEL.getLocalizedText()),
				commandContext.getSource().func_197035_h().func_110124_au());
		// 1 is the result handed back to Brigadier. Every handler here returns 1, whether one
		// player, several or none were affected, and even when an input was rejected with a
		// message.
		return 1;
	}

	/**
	 * Target form of energy recover. The amount is added to whatever energy the target holds now.
	 */
	static int runRecoverPlayersEnergy(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		ServerPlayerEntity player = EntityArgument.func_197089_d(commandContext, "target");
		IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
		int toAdd = IntegerArgumentType.getInteger(commandContext, "amount");
		// No upper bound is applied in this method. For example, 90 plus 50 is passed to
		// setEnergyAmount as 140, whatever the max is. An amount of 0 writes back the same value.
		userPowers.setEnergyAmount(userPowers.getEnergyAmount() + toAdd);
		commandContext.getSource().func_197035_h().func_145747_a(new StringTextComponent(TextFormatting.GREEN
				+ AllLocalizedTexts.SUCCESSFULLY_RECOVERED_ENERGY.getLocalizedText()),
				commandContext.getSource().func_197035_h().func_110124_au());
		return 1;
	}

	/**
	 * Target form of energy amount. It reads the level, experience and amount from the target, but
	 * the report goes to the issuer.
	 */
	static int runGetPlayersEnergyAmount(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		ServerPlayerEntity commandSender = commandContext.getSource().func_197035_h();
		ServerPlayerEntity player = EntityArgument.func_197089_d(commandContext, "target");
		IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
		TextFormatting gold = TextFormatting.GOLD;
		TextFormatting d_purple = TextFormatting.DARK_PURPLE;
		TextFormatting white = TextFormatting.WHITE;
		// The report is a single string. Each TextFormatting value concatenated in inserts its
		// formatting code, each '\n' starts a new chat line, and gold rule lines frame the block
		// at both ends.
		String text = gold + "###############################" + '\n';
		text += d_purple + AllLocalizedTexts.ENERGY.getLocalizedText() + " :" + '\n';
		text += white + "       " + AllLocalizedTexts.LEVEL_TITLE.getLocalizedText() + " " + userPowers.getEnergyLevel() + '\n';
		text += white + "       " + AllLocalizedTexts.EXPERIENCE.getLocalizedText() + " :  " + userPowers.getEnergyExp() + '\n';
		text += white + "       " + AllLocalizedTexts.AMOUNT.getLocalizedText() + " :  " + userPowers.getEnergyAmount() + '\n';
		text += gold + "###############################";
		commandSender.func_145747_a(new StringTextComponent(text), commandSender.func_110124_au());
		return 1;
	}

	/**
	 * Self form of energy setLevel. It follows the same order: the level is written first, then
	 * the amount is reduced to the max read after that change.
	 */
	static int runSetEnergyLevel(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		ServerPlayerEntity player = commandContext.getSource().func_197035_h();
		IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
		int level = IntegerArgumentType.getInteger(commandContext, "level");
		userPowers.setEnergyLevel(level);
		userPowers.setEnergyAmount(Math.min(userPowers.getEnergyAmount(), userPowers.getEnergyMaxAmount()));
		commandContext.getSource().func_197035_h().func_145747_a(new StringTextComponent(TextFormatting.GREEN
				+ AllLocalizedTexts.SUCCESSFULLY_SET_ENERGY_LEVEL.getLocalizedText()),
				commandContext.getSource().func_197035_h().func_110124_au());
		return 1;
	}

	/**
	 * Self form of energy recover. The amount argument is added to the source player's current
	 * energy, with no clamp in this method.
	 */
	static int runRecoverEnergy(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		ServerPlayerEntity player = commandContext.getSource().func_197035_h();
		IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
		int toAdd = IntegerArgumentType.getInteger(commandContext, "amount");
		userPowers.setEnergyAmount(userPowers.getEnergyAmount() + toAdd);
		commandContext.getSource().func_197035_h().func_145747_a(new StringTextComponent(TextFormatting.GREEN
				+ AllLocalizedTexts.SUCCESSFULLY_RECOVERED_ENERGY.getLocalizedText()),
				commandContext.getSource().func_197035_h().func_110124_au());
		return 1;
	}

	/**
	 * Self form of energy amount. It builds the same framed report as the target form, but reads
	 * from and writes to the source's own player.
	 */
	static int runGetEnergyAmount(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		ServerPlayerEntity player = commandContext.getSource().func_197035_h();
		IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
		TextFormatting gold = TextFormatting.GOLD;
		TextFormatting d_purple = TextFormatting.DARK_PURPLE;
		TextFormatting white = TextFormatting.WHITE;
		String text = gold + "###############################" + '\n';
		text += d_purple + AllLocalizedTexts.ENERGY.getLocalizedText() + " :" + '\n';
		text += white + "       " + AllLocalizedTexts.LEVEL_TITLE.getLocalizedText() + " " + userPowers.getEnergyLevel() + '\n';
		text += white + "       " + AllLocalizedTexts.EXPERIENCE.getLocalizedText() + " :  " + userPowers.getEnergyExp() + '\n';
		text += white + "       " + AllLocalizedTexts.AMOUNT.getLocalizedText() + " :  " + userPowers.getEnergyAmount() + '\n';
		text += gold + "###############################";
		player.func_145747_a(new StringTextComponent(text), player.func_110124_au());
		return 1;
	}

	/**
	 * Sets a devil fruit level indirectly. getFruitExperience turns the chosen level into an
	 * experience value, and that experience is what gets stored, so the fruit's own curve decides
	 * the number. NONE is rejected. ALL applies the level to each fruit the player has eaten. Any
	 * other fruit is written directly; this method does not check whether that player has eaten
	 * it.
	 */
	static int runSetPlayersDfLevel(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		// The target is read as a collection, matching the multi-player node declared in register.
		Collection<ServerPlayerEntity> players = EntityArgument.func_197090_e(commandContext, "target");
		int choosenLevel = IntegerArgumentType.getInteger(commandContext, "level");
		for (ServerPlayerEntity player : players)
		{
			IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
			// The fruit argument is read again on every pass, but it is the same value for every
			// player.
			AllDevilFruits fruit = commandContext.getArgument("fruit", AllDevilFruits.class);
			// With NONE, the method returns on the first player, before anyone is changed and
			// without the success message. If the target collection is empty, the loop body never
			// runs and the success message is still sent.
			if (fruit == AllDevilFruits.NONE)
			{
				commandContext.getSource().func_197035_h().func_145747_a(AllLocalizedTexts.IS_NOT_A_DEVIL_FRUIT.getLocalizedTextComponent(),
						commandContext.getSource().func_197035_h().func_110124_au());
				return 1;
			}
			if (fruit == AllDevilFruits.ALL)
			{
				// A player with no eaten fruits is left untouched by ALL.
				for (AllDevilFruits eatenDevilFruits : userPowers.getEatenDevilFruits())
				{
					// For example, with level 3 each eaten fruit receives its own
					// getFruitExperience(3), so fruits with different curves store different
					// experience values.
					int choosenLevelMinExperience = eatenDevilFruits.getFruitExperience(choosenLevel);
					userPowers.setDevilFruitExperience(player, eatenDevilFruits, choosenLevelMinExperience);
				}
				// continue skips the single-fruit write below, so ALL itself is never passed to
				// getFruitExperience or setDevilFruitExperience.
				continue;
			}
			int wantedLevelMinExperience = fruit.getFruitExperience(choosenLevel);
			userPowers.setDevilFruitExperience(player, fruit, wantedLevelMinExperience);
		}
		commandContext.getSource().func_197035_h().func_145747_a(
				new StringTextComponent(TextFormatting.GREEN + AllLocalizedTexts.SUCCESSFULLY_SET_DF_LEVEL.getLocalizedText()),
				commandContext.getSource().func_197035_h().func_110124_au());
		return 1;
	}

	/**
	 * Self form of fruit setLevel. It uses if/else where the target form uses continue; NONE still
	 * stops before any change and answers with IS_NOT_A_DEVIL_FRUIT.
	 */
	static int runSetDfLevel(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		PlayerEntity player = commandContext.getSource().func_197035_h();
		IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
		int choosenLevel = IntegerArgumentType.getInteger(commandContext, "level");
		AllDevilFruits choosenFruit = commandContext.getArgument("fruit", AllDevilFruits.class);
		if (choosenFruit == AllDevilFruits.NONE)
		{
			player.func_145747_a(AllLocalizedTexts.IS_NOT_A_DEVIL_FRUIT.getLocalizedTextComponent(), player.func_110124_au());
			return 1;
		}
		if (choosenFruit == AllDevilFruits.ALL)
		{
			for (AllDevilFruits eatenDevilFruits : userPowers.getEatenDevilFruits())
			{
				int wantedLevelMinExperience = eatenDevilFruits.getFruitExperience(choosenLevel);
				userPowers.setDevilFruitExperience(player, eatenDevilFruits, wantedLevelMinExperience);
			}
		} else
		{
			int wantedLevelMinExperience = choosenFruit.getFruitExperience(choosenLevel);
			userPowers.setDevilFruitExperience(player, choosenFruit, wantedLevelMinExperience);
		}
		player.func_145747_a(
				new StringTextComponent(TextFormatting.GREEN + AllLocalizedTexts.SUCCESSFULLY_SET_DF_LEVEL.getLocalizedText()),
				player.func_110124_au());
		return 1;
	}

	/**
	 * Self form of haki info, reported to the source's player. The report lists armament haki
	 * (coating, imbuement, and emission with the armament variant), then observation haki
	 * (perception, precognition), then conqueror haki. Each entry prints getHakiLevel and
	 * getHakiExp for its AllHakiCategories constant.
	 */
	static int runInfo(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		ServerPlayerEntity player = commandContext.getSource().func_197035_h();
		IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
		TextFormatting gold = TextFormatting.GOLD;
		TextFormatting d_purple = TextFormatting.DARK_PURPLE;
		TextFormatting white = TextFormatting.WHITE;
		String sub_title = "" + TextFormatting.BOLD + TextFormatting.YELLOW;
		String text = gold + "###############################" + '\n';
		text += d_purple + AllLocalizedTexts.ARMAMENT_HAKI.getLocalizedText() + " :" + '\n';
		text += white + "       " + sub_title + AllLocalizedTexts.COATING.getLocalizedText() + " :" + '\n';
		text += white + "                    " + AllLocalizedTexts.LEVEL_TITLE.getLocalizedText() + " "
				+ userPowers.getHakiLevel(AllHakiCategories.COATING) + '\n';
		text += white + "                    " + AllLocalizedTexts.EXPERIENCE.getLocalizedText() + " :  "
				+ userPowers.getHakiExp(AllHakiCategories.COATING) + '\n';
		text += white + "       " + sub_title + AllLocalizedTexts.IMBUEMENT.getLocalizedText() + " :" + '\n';
		text += white + "                    " + AllLocalizedTexts.LEVEL_TITLE.getLocalizedText() + " "
				+ userPowers.getHakiLevel(AllHakiCategories.IMBUEMENT) + '\n';
		text += white + "                    " + AllLocalizedTexts.EXPERIENCE.getLocalizedText() + " :  "
				+ userPowers.getHakiExp(AllHakiCategories.IMBUEMENT) + '\n';
		text += white + "       " + sub_title + AllLocalizedTexts.EMISSION.getLocalizedText() + " :" + '\n';
		// The variant is printed through its toString as is; it is not passed through
		// AllLocalizedTexts.
		text += white + "                    " + AllLocalizedTexts.ADVANCED_ARMAMENT_HAKI_VARIANT.getLocalizedText() + " : "
				+ userPowers.getArmamentHakiVariant().toString() + '\n';
		text += white + "                    " + AllLocalizedTexts.LEVEL_TITLE.getLocalizedText() + " "
				+ userPowers.getHakiLevel(AllHakiCategories.EMISSION) + '\n';
		text += white + "                    " + AllLocalizedTexts.EXPERIENCE.getLocalizedText() + " :  "
				+ userPowers.getHakiExp(AllHakiCategories.EMISSION) + '\n';
		text += d_purple + AllLocalizedTexts.OBSERVATION_HAKI.getLocalizedText() + " :" + '\n';
		text += white + "       " + sub_title + AllLocalizedTexts.PERCEPTION.getLocalizedText() + " :" + '\n';
		text += white + "                    " + AllLocalizedTexts.LEVEL_TITLE.getLocalizedText() + " "
				+ userPowers.getHakiLevel(AllHakiCategories.PERCEPTION) + '\n';
		text += white + "                    " + AllLocalizedTexts.EXPERIENCE.getLocalizedText() + " :  "
				+ userPowers.getHakiExp(AllHakiCategories.PERCEPTION) + '\n';
		text += white + "       " + sub_title + AllLocalizedTexts.PRECOGNITION.getLocalizedText() + " :" + '\n';
		text += white + "                    " + AllLocalizedTexts.LEVEL_TITLE.getLocalizedText() + " "
				+ userPowers.getHakiLevel(AllHakiCategories.PRECOGNITION) + '\n';
		text += white + "                    " + AllLocalizedTexts.EXPERIENCE.getLocalizedText() + " :  "
				+ userPowers.getHakiExp(AllHakiCategories.PRECOGNITION) + '\n';
		text += d_purple + AllLocalizedTexts.CONQUEROR_HAKI.getLocalizedText() + " :" + '\n';
		// The CONTROL and AMBITION lines appear only when hasConquerorHaki is true. Other players
		// get the single USER_DOESNT_HAVE_CONQUEROR line, whatever experience those categories
		// hold.
		if (userPowers.hasConquerorHaki())
		{
			text += white + "       " + sub_title + AllLocalizedTexts.CONTROL.getLocalizedText() + " :" + '\n';
			text += white + "                    " + AllLocalizedTexts.LEVEL_TITLE.getLocalizedText() + " "
					+ userPowers.getHakiLevel(AllHakiCategories.CONTROL) + '\n';
			text += white + "                    " + AllLocalizedTexts.EXPERIENCE.getLocalizedText() + " :  "
					+ userPowers.getHakiExp(AllHakiCategories.CONTROL) + '\n';
			text += white + "       " + sub_title + AllLocalizedTexts.AMBITION.getLocalizedText() + " :" + '\n';
			text += white + "                    " + AllLocalizedTexts.LEVEL_TITLE.getLocalizedText() + " "
					+ userPowers.getHakiLevel(AllHakiCategories.AMBITION) + '\n';
			text += white + "                    " + AllLocalizedTexts.EXPERIENCE.getLocalizedText() + " :  "
					+ userPowers.getHakiExp(AllHakiCategories.AMBITION) + '\n';
		} else
		{
			text += white + "       " + AllLocalizedTexts.USER_DOESNT_HAVE_CONQUEROR.getLocalizedText() + '\n';
		}
		text += gold + "###############################";
		player.func_145747_a(new StringTextComponent(text), player.func_110124_au());
		return 1;
	}

	/**
	 * Target form of haki info. It builds the same report from the selected player's powers and
	 * hands it to the issuer, so one player can inspect another.
	 */
	static int runPlayerInfo(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		ServerPlayerEntity player = EntityArgument.func_197089_d(commandContext, "target");
		IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
		TextFormatting gold = TextFormatting.GOLD;
		TextFormatting d_purple = TextFormatting.DARK_PURPLE;
		TextFormatting white = TextFormatting.WHITE;
		String sub_title = "" + TextFormatting.BOLD + TextFormatting.YELLOW;
		String text = gold + "###############################" + '\n';
		text += d_purple + AllLocalizedTexts.ARMAMENT_HAKI.getLocalizedText() + " :" + '\n';
		text += white + "       " + sub_title + AllLocalizedTexts.COATING.getLocalizedText() + " :" + '\n';
		text += white + "                    " + AllLocalizedTexts.LEVEL_TITLE.getLocalizedText() + " "
				+ userPowers.getHakiLevel(AllHakiCategories.COATING) + '\n';
		text += white + "                    " + AllLocalizedTexts.EXPERIENCE.getLocalizedText() + " :  "
				+ userPowers.getHakiExp(AllHakiCategories.COATING) + '\n';
		text += white + "       " + sub_title + AllLocalizedTexts.IMBUEMENT.getLocalizedText() + " :" + '\n';
		text += white + "                    " + AllLocalizedTexts.LEVEL_TITLE.getLocalizedText() + " "
				+ userPowers.getHakiLevel(AllHakiCategories.IMBUEMENT) + '\n';
		text += white + "                    " + AllLocalizedTexts.EXPERIENCE.getLocalizedText() + " :  "
				+ userPowers.getHakiExp(AllHakiCategories.IMBUEMENT) + '\n';
		text += white + "       " + sub_title + AllLocalizedTexts.EMISSION.getLocalizedText() + " :" + '\n';
		text += white + "                    " + AllLocalizedTexts.ADVANCED_ARMAMENT_HAKI_VARIANT.getLocalizedText() + " : "
				+ userPowers.getArmamentHakiVariant().toString() + '\n';
		text += white + "                    " + AllLocalizedTexts.LEVEL_TITLE.getLocalizedText() + " "
				+ userPowers.getHakiLevel(AllHakiCategories.EMISSION) + '\n';
		text += white + "                    " + AllLocalizedTexts.EXPERIENCE.getLocalizedText() + " :  "
				+ userPowers.getHakiExp(AllHakiCategories.EMISSION) + '\n';
		text += d_purple + AllLocalizedTexts.OBSERVATION_HAKI.getLocalizedText() + " :" + '\n';
		text += white + "       " + sub_title + AllLocalizedTexts.PERCEPTION.getLocalizedText() + " :" + '\n';
		text += white + "                    " + AllLocalizedTexts.LEVEL_TITLE.getLocalizedText() + " "
				+ userPowers.getHakiLevel(AllHakiCategories.PERCEPTION) + '\n';
		text += white + "                    " + AllLocalizedTexts.EXPERIENCE.getLocalizedText() + " :  "
				+ userPowers.getHakiExp(AllHakiCategories.PERCEPTION) + '\n';
		text += white + "       " + sub_title + AllLocalizedTexts.PRECOGNITION.getLocalizedText() + " :" + '\n';
		text += white + "                    " + AllLocalizedTexts.LEVEL_TITLE.getLocalizedText() + " "
				+ userPowers.getHakiLevel(AllHakiCategories.PRECOGNITION) + '\n';
		text += white + "                    " + AllLocalizedTexts.EXPERIENCE.getLocalizedText() + " :  "
				+ userPowers.getHakiExp(AllHakiCategories.PRECOGNITION) + '\n';
		text += d_purple + AllLocalizedTexts.CONQUEROR_HAKI.getLocalizedText() + " :" + '\n';
		if (userPowers.hasConquerorHaki())
		{
			text += white + "       " + sub_title + AllLocalizedTexts.CONTROL.getLocalizedText() + " :" + '\n';
			text += white + "                    " + AllLocalizedTexts.LEVEL_TITLE.getLocalizedText() + " "
					+ userPowers.getHakiLevel(AllHakiCategories.CONTROL) + '\n';
			text += white + "                    " + AllLocalizedTexts.EXPERIENCE.getLocalizedText() + " :  "
					+ userPowers.getHakiExp(AllHakiCategories.CONTROL) + '\n';
			text += white + "       " + sub_title + AllLocalizedTexts.AMBITION.getLocalizedText() + " :" + '\n';
			text += white + "                    " + AllLocalizedTexts.LEVEL_TITLE.getLocalizedText() + " "
					+ userPowers.getHakiLevel(AllHakiCategories.AMBITION) + '\n';
			text += white + "                    " + AllLocalizedTexts.EXPERIENCE.getLocalizedText() + " :  "
					+ userPowers.getHakiExp(AllHakiCategories.AMBITION) + '\n';
		} else
		{
			text += white + "       " + AllLocalizedTexts.USER_DOESNT_HAVE_CONQUEROR.getLocalizedText() + '\n';
		}
		text += gold + "###############################";
		commandContext.getSource().func_197035_h().func_145747_a(new StringTextComponent(text),
				commandContext.getSource().func_197035_h().func_110124_au());
		return 1;
	}

	/**
	 * Target form of haki setLevel. For each target, the chosen category gets the minimum
	 * experience of the requested level, which places the player at the start of that level.
	 */
	static int runSetPlayersLevel(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		Collection<ServerPlayerEntity> players = EntityArgument.func_197090_e(commandContext, "target");
		for (ServerPlayerEntity player : players)
		{
			IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
			// The category and level arguments are read again per player but do not change between
			// passes.
			AllHakiCategories categorie = commandContext.getArgument("haki_type", AllHakiCategories.class);
			// Parsing already bounded the level by the global MAX_LEVEL. This clamp applies the
			// category's own getMaxLevel, so, for example, 12 against a category maximum of 10
			// becomes 10, and getMinExp(10) is written.
			int level = MathHelper.func_76125_a(IntegerArgumentType.getInteger(commandContext, "level"), 0, categorie.getMaxLevel());
			int newExp = categorie.getMinExp(level);
			// The conqueror flag is granted only when a conqueror category is raised above its
			// current level and the flag is not yet set. The check must run before setHakiExp,
			// because it compares against the level held before the write. Going from 2 to 5
			// grants the flag; setting 0 or lowering the level does not.
			if (categorie.getGreatCategorie() == AllHakiCategories.CONQUEROR && level > userPowers.getHakiLevel(categorie)
					&& !userPowers.hasConquerorHaki())
			{
				userPowers.setHasConquerorHaki(true);
			}
			userPowers.setHakiExp(player, newExp, categorie);
			// After a subcategory is written, a parent still at level 0 receives its own
			// getMinExp(1), so the parent reaches at least level 1. This happens even when the
			// subcategory was set to 0. A parent already above 0 is left as it is.
			if (categorie.isSubCategorie())
			{
				AllHakiCategories greatCategorie = categorie.getGreatCategorie();
				if (userPowers.getHakiLevel(greatCategorie) == 0)
				{
					userPowers.setHakiExp(player, greatCategorie.getMinExp(1), greatCategorie);
				}
			}
		}
		commandContext.getSource().func_197035_h().func_145747_a(
				new StringTextComponent(TextFormatting.GREEN + AllLocalizedTexts.SUCCESSFULLY_SET_HAKI_LEVEL.getLocalizedText()),
				commandContext.getSource().func_197035_h().func_110124_au());
		return 1;
	}

	/**
	 * Self form of haki setLevel. It uses the same per-category clamp, the same conqueror check
	 * before the write, and the same parent fix-up.
	 */
	static int runSetLevel(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		PlayerEntity player = commandContext.getSource().func_197035_h();
		IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
		AllHakiCategories categorie = commandContext.getArgument("haki_type", AllHakiCategories.class);
		int level = MathHelper.func_76125_a(IntegerArgumentType.getInteger(commandContext, "level"), 0, categorie.getMaxLevel());
		int newExp = categorie.getMinExp(level);
		if (categorie.getGreatCategorie() == AllHakiCategories.CONQUEROR && level > userPowers.getHakiLevel(categorie)
				&& !userPowers.hasConquerorHaki())
		{
			userPowers.setHasConquerorHaki(true);
		}
		userPowers.setHakiExp(player, newExp, categorie);
		if (categorie.isSubCategorie())
		{
			AllHakiCategories greatCategorie = categorie.getGreatCategorie();
			if (userPowers.getHakiLevel(greatCategorie) == 0)
			{
				userPowers.setHakiExp(player, greatCategorie.getMinExp(1), greatCategorie);
			}
		}
		player.func_145747_a(new StringTextComponent(TextFormatting.GREEN + AllLocalizedTexts.SUCCESSFULLY_SET_HAKI_LEVEL.getLocalizedText()),
				player.func_110124_au());
		return 1;
	}

	/**
	 * Writes the chosen AllHakiVariants value as each target's armament variant, replacing the
	 * previous one. No haki level or flag is checked first.
	 */
	static int runSetPlayersVariant(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		Collection<ServerPlayerEntity> players = EntityArgument.func_197090_e(commandContext, "target");
		for (ServerPlayerEntity player : players)
		{
			IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
			AllHakiVariants variant = commandContext.getArgument("haki_variant", AllHakiVariants.class);
			userPowers.setArmamentHakiVariant(variant);
		}
		commandContext.getSource().func_197035_h()
				.func_145747_a(new StringTextComponent(TextFormatting.GREEN + AllLocalizedTexts.SUCCESSFULLY_SET_HAKI_VARIANT.getLocalizedText()),
						commandContext.getSource().func_197035_h().func_110124_au());
		return 1;
	}

	/**
	 * Self form of haki setVariant. It replaces the source player's armament variant with the
	 * argument.
	 */
	static int runSetVariant(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		PlayerEntity player = commandContext.getSource().func_197035_h();
		IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
		AllHakiVariants variant = commandContext.getArgument("haki_variant", AllHakiVariants.class);
		userPowers.setArmamentHakiVariant(variant);
		player.func_145747_a(new StringTextComponent(TextFormatting.GREEN + AllLocalizedTexts.SUCCESSFULLY_SET_HAKI_VARIANT.getLocalizedText()),
				player.func_110124_au());
		return 1;
	}

	/**
	 * Target form of haki removeExp. The clamped amount and the player are handed to
	 * deacreaseHakiExp; any lower limit on the resulting experience is applied there, not here.
	 */
	static int runRemoveExpToPlayers(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		Collection<ServerPlayerEntity> players = EntityArgument.func_197090_e(commandContext, "target");
		for (ServerPlayerEntity player : players)
		{
			IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
			AllHakiCategories categorie = commandContext.getArgument("haki_type", AllHakiCategories.class);
			// The amount is bounded by the category's getMaxExp. For example, an argument of 5000
			// against a getMaxExp of 3000 removes 3000.
			int exp = MathHelper.func_76125_a(IntegerArgumentType.getInteger(commandContext, "amount"), 0, categorie.getMaxExp());
			userPowers.deacreaseHakiExp(player, exp, categorie);
		}
		commandContext.getSource().func_197035_h().func_145747_a(
				new StringTextComponent(TextFormatting.GREEN + AllLocalizedTexts.SUCCESSFULLY_REMOVE_HAKI_EXP.getLocalizedText()),
				commandContext.getSource().func_197035_h().func_110124_au());
		return 1;
	}

	/**
	 * Self form of haki removeExp, with the same per-category clamp on the amount.
	 */
	static int runRemoveExp(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		PlayerEntity player = commandContext.getSource().func_197035_h();
		IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
		AllHakiCategories categorie = commandContext.getArgument("haki_type", AllHakiCategories.class);
		int exp = MathHelper.func_76125_a(IntegerArgumentType.getInteger(commandContext, "amount"), 0, categorie.getMaxExp());
		userPowers.deacreaseHakiExp(player, exp, categorie);
		player.func_145747_a(new StringTextComponent(TextFormatting.GREEN + AllLocalizedTexts.SUCCESSFULLY_REMOVE_HAKI_EXP.getLocalizedText()),
				player.func_110124_au());
		return 1;
	}

	/**
	 * Target form of haki addExp. Unlike setLevel, any conqueror category grants the flag to a
	 * player who lacks it, whatever the amount, even 0.
	 */
	static int runAddHakiExpToPlayers(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		Collection<ServerPlayerEntity> players = EntityArgument.func_197090_e(commandContext, "target");
		for (ServerPlayerEntity player : players)
		{
			IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
			AllHakiCategories categorie = commandContext.getArgument("haki_type", AllHakiCategories.class);
			int exp = MathHelper.func_76125_a(IntegerArgumentType.getInteger(commandContext, "amount"), 0, categorie.getMaxExp());
			// The flag is set before increaseHakiExp runs, so that call already sees a player with
			// conqueror haki.
			if (categorie.getGreatCategorie() == AllHakiCategories.CONQUEROR && !userPowers.hasConquerorHaki())
			{
				userPowers.setHasConquerorHaki(true);
			}
			userPowers.increaseHakiExp(player, exp, categorie);
		}
		commandContext.getSource().func_197035_h().func_145747_a(
				new StringTextComponent(TextFormatting.GREEN + AllLocalizedTexts.SUCCESSFULLY_ADD_HAKI_EXP.getLocalizedText()),
				commandContext.getSource().func_197035_h().func_110124_au());
		return 1;
	}

	/**
	 * Self form of haki addExp. It clamps the amount to getMaxExp and sets the conqueror flag
	 * first when needed.
	 */
	static int runAddHakiExp(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		PlayerEntity player = commandContext.getSource().func_197035_h();
		IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
		AllHakiCategories categorie = commandContext.getArgument("haki_type", AllHakiCategories.class);
		int exp = MathHelper.func_76125_a(IntegerArgumentType.getInteger(commandContext, "amount"), 0, categorie.getMaxExp());
		if (categorie.getGreatCategorie() == AllHakiCategories.CONQUEROR && !userPowers.hasConquerorHaki())
		{
			userPowers.setHasConquerorHaki(true);
		}
		userPowers.increaseHakiExp(player, exp, categorie);
		player.func_145747_a(new StringTextComponent(TextFormatting.GREEN + AllLocalizedTexts.SUCCESSFULLY_ADD_HAKI_EXP.getLocalizedText()),
				player.func_110124_au());
		return 1;
	}

	/**
	 * Adds the amount to each target's additional max willpower rather than replacing it, so two
	 * calls of 100 raise it by 200.
	 */
	static int runAddMaxWillpowerToPlayers(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		Collection<ServerPlayerEntity> players = EntityArgument.func_197090_e(commandContext, "target");
		for (ServerPlayerEntity player : players)
		{
			IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
			int toAdd = IntegerArgumentType.getInteger(commandContext, "amount");
			userPowers.increaseAdditionalMaxWillpower(toAdd);
		}
		commandContext.getSource().func_197035_h().func_145747_a(new StringTextComponent(TextFormatting.GREEN + AllLocalizedTexts.SUCCESSFULLY_SET_MAX_WILLPOWER.getLocalizedText()), commandContext.getSource().func_197035_h().func_110124_au());
		return 1;
	}

	/**
	 * Self form of willpower addMax. The amount is added to the source player's additional max
	 * willpower.
	 */
	static int runAddMaxWillpower(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		PlayerEntity player = commandContext.getSource().func_197035_h();
		IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
		int toAdd = IntegerArgumentType.getInteger(commandContext, "amount");
		userPowers.increaseAdditionalMaxWillpower(toAdd);
		player.func_145747_a(new StringTextComponent(TextFormatting.GREEN + AllLocalizedTexts.SUCCESSFULLY_SET_MAX_WILLPOWER.getLocalizedText()), player.func_110124_au());
		return 1;
	}

	/**
	 * Passes the amount to decreaseWillpower for each target. No floor is applied in this method.
	 */
	static int runRemoveWillpowerToPlayers(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		Collection<ServerPlayerEntity> players = EntityArgument.func_197090_e(commandContext, "target");
		for (ServerPlayerEntity player : players)
		{
			IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
			int toRemove = IntegerArgumentType.getInteger(commandContext, "amount");
			userPowers.decreaseWillpower(toRemove);
		}
		commandContext.getSource().func_197035_h().func_145747_a(new StringTextComponent(TextFormatting.GREEN + AllLocalizedTexts.SUCCESSFULLY_REMOVE_WILLPOWER.getLocalizedText()), commandContext.getSource().func_197035_h().func_110124_au());
		return 1;
	}

	/**
	 * Self form of willpower remove. The amount goes straight to decreaseWillpower.
	 */
	static int runRemoveWillpower(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		PlayerEntity player = commandContext.getSource().func_197035_h();
		IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
		int toRemove = IntegerArgumentType.getInteger(commandContext, "amount");
		userPowers.decreaseWillpower(toRemove);
		player.func_145747_a(new StringTextComponent(TextFormatting.GREEN + AllLocalizedTexts.SUCCESSFULLY_REMOVE_WILLPOWER.getLocalizedText()), player.func_110124_au());
		return 1;
	}

	/**
	 * Passes the amount to increaseWillpower for each target. No cap is applied in this method.
	 */
	static int runAddWillpowerToPlayers(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		Collection<ServerPlayerEntity> players = EntityArgument.func_197090_e(commandContext, "target");
		for (ServerPlayerEntity player : players)
		{
			IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
			int toAdd = IntegerArgumentType.getInteger(commandContext, "amount");
			userPowers.increaseWillpower(toAdd);
		}
		commandContext.getSource().func_197035_h().func_145747_a(new StringTextComponent(TextFormatting.GREEN + AllLocalizedTexts.SUCCESSFULLY_ADD_WILLPOWER.getLocalizedText()), commandContext.getSource().func_197035_h().func_110124_au());
		return 1;
	}

	/**
	 * Self form of willpower add. The amount goes straight to increaseWillpower.
	 */
	static int runAddWillpower(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		PlayerEntity player = commandContext.getSource().func_197035_h();
		IUserPowers userPowers = UserPowersProvider.getUserPowers(player);
		int toAdd = IntegerArgumentType.getInteger(commandContext, "amount");
		userPowers.increaseWillpower(toAdd);
		player.func_145747_a(new StringTextComponent(TextFormatting.GREEN + AllLocalizedTexts.SUCCESSFULLY_ADD_WILLPOWER.getLocalizedText()), player.func_110124_au());
		return 1;
	}

	/**
	 * For each target, adds the chosen ability's getAbilityStack to that player's IAbilityList. It
	 * then sends that player alone an AbilityStackServerPacket built from the whole list and the
	 * player's func_110124_au value.
	 */
	static int runAddPlayersAbility(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		Collection<ServerPlayerEntity> players = EntityArgument.func_197090_e(commandContext, "target");
		for (ServerPlayerEntity player : players)
		{
			AllAbilities ability = commandContext.getArgument("ability", AllAbilities.class);
			IAbilityList abilities = AbilityListProvider.getAbilityList(player);
			abilities.addAbility(ability.getAbilityStack(), player);
			// The packet is sent once per target, after addAbility, so it is built from the list
			// as changed. Sending it before the change would carry the earlier list.
			DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new AbilityStackServerPacket(abilities,player.func_110124_au()));
		}
		commandContext.getSource().func_197035_h().func_145747_a(
				new StringTextComponent(TextFormatting.GREEN + AllLocalizedTexts.SUCCESSFULLY_ADD_ABILITY_COMMAND.getLocalizedText()),
				commandContext.getSource().func_197035_h().func_110124_au());
		return 1;
	}

	/**
	 * Self form of ability add. player is already a ServerPlayerEntity here, so the
	 * PacketDistributor.PLAYER supplier needs no cast.
	 */
	static int runAddPlayerAbility(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		ServerPlayerEntity player = commandContext.getSource().func_197035_h();
		AllAbilities ability = commandContext.getArgument("ability", AllAbilities.class);
		IAbilityList abilities = AbilityListProvider.getAbilityList(player);
		abilities.addAbility(ability.getAbilityStack(), player);
		DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new AbilityStackServerPacket(abilities,player.func_110124_au()));
		player.func_145747_a(
				new StringTextComponent(TextFormatting.GREEN + AllLocalizedTexts.SUCCESSFULLY_ADD_ABILITY_COMMAND.getLocalizedText()),
				player.func_110124_au());
		return 1;
	}

	/**
	 * For each target, removes the chosen ability from the IAbilityList and then sends that player
	 * the resulting list.
	 */
	static int runRemovePlayersAbility(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		Collection<ServerPlayerEntity> players = EntityArgument.func_197090_e(commandContext, "target");
		for (ServerPlayerEntity player : players)
		{
			AllAbilities ability = commandContext.getArgument("ability", AllAbilities.class);
			IAbilityList abilities = AbilityListProvider.getAbilityList(player);
			abilities.removeAbility(player, ability);
			DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new AbilityStackServerPacket(abilities,player.func_110124_au()));
		}
		commandContext.getSource().func_197035_h().func_145747_a(
				new StringTextComponent(TextFormatting.GREEN + AllLocalizedTexts.SUCCESSFULLY_REMOVE_ABILITY_COMMAND.getLocalizedText()),
				commandContext.getSource().func_197035_h().func_110124_au());
		return 1;
	}

	/**
	 * Self form of ability remove. Here the list changes first and the packet goes second, as in
	 * the target form.
	 */
	static int runRemovePlayerAbility(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		PlayerEntity player = commandContext.getSource().func_197035_h();
		AllAbilities ability = commandContext.getArgument("ability", AllAbilities.class);
		IAbilityList abilities = AbilityListProvider.getAbilityList(player);
		abilities.removeAbility(player, ability);
		// PacketDistributor.PLAYER expects a ServerPlayerEntity, while player is held as a
		// PlayerEntity. The cast holds because the source's player is a ServerPlayerEntity, as the
		// typed assignment in runGetPlayersEnergyAmount shows.
		DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player), new AbilityStackServerPacket(abilities,player.func_110124_au()));
		player.func_145747_a(
				new StringTextComponent(TextFormatting.GREEN + AllLocalizedTexts.SUCCESSFULLY_REMOVE_ABILITY_COMMAND.getLocalizedText()),
				player.func_110124_au());
		return 1;
	}

	/**
	 * Self form of ability removeAll. It empties the source player's ability list and then sends
	 * the emptied list to that player.
	 */
	static int runRemovePlayerAbilities(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		PlayerEntity player = commandContext.getSource().func_197035_h();
		IAbilityList abilities = AbilityListProvider.getAbilityList(player);
		abilities.removeAllAbilities(player);
		DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayerEntity)player), new AbilityStackServerPacket(abilities,player.func_110124_au()));
		player.func_145747_a(
				new StringTextComponent(TextFormatting.GREEN + AllLocalizedTexts.SUCCESSFULLY_REMOVE_ABILITIES_COMMAND.getLocalizedText()),
				player.func_110124_au());
		return 1;
	}

	/**
	 * For each target, calls removeAllAbilities and sends that player the resulting list. With an
	 * empty selection only the success message is produced.
	 */
	static int runRemovePlayersAbilities(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		Collection<ServerPlayerEntity> players = EntityArgument.func_197090_e(commandContext, "target");
		for (ServerPlayerEntity player : players)
		{
			IAbilityList abilities = AbilityListProvider.getAbilityList(player);
			abilities.removeAllAbilities(player);
			DevilFruitsNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new AbilityStackServerPacket(abilities,player.func_110124_au()));
		}
		commandContext.getSource().func_197035_h().func_145747_a(
				new StringTextComponent(TextFormatting.GREEN + AllLocalizedTexts.SUCCESSFULLY_REMOVE_ABILITIES_COMMAND.getLocalizedText()),
				commandContext.getSource().func_197035_h().func_110124_au());
		return 1;
	}

	/**
	 * Changes the shared AvailableDevilFruitSavedData rather than any player, and sends no packet.
	 * NONE only answers with an error. ALL calls clearDevilFruits. Any other fruit is taken out of
	 * both the edible list and the generation list.
	 */
	static int runRemoveFruit(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		PlayerEntity player = commandContext.getSource().func_197035_h();
		AvailableDevilFruitSavedData data = AvailableDevilFruitSavedData.get();
		AllDevilFruits fruit = commandContext.getArgument("fruit", AllDevilFruits.class);
		if (fruit == AllDevilFruits.NONE)
		{
			player.func_145747_a(AllLocalizedTexts.IS_NOT_A_DEVIL_FRUIT.getLocalizedTextComponent(), player.func_110124_au());
		} else if (fruit == AllDevilFruits.ALL)
		{
			data.clearDevilFruits();
			player.func_145747_a(new StringTextComponent(
					TextFormatting.GREEN + AllLocalizedTexts.CLEAR_UNAVAILABLE_FRUITS_COMMAND.getLocalizedText()), player.func_110124_au());
		} else
		{
			// Both removals run, so the fruit leaves each list. Removing it from only one list
			// would leave the other list's entry as it was.
			data.removeFruitInEdibleList(fruit);
			data.removeFruitInGenerationList(fruit);
			player.func_145747_a(new StringTextComponent(
					TextFormatting.GREEN + AllLocalizedTexts.CLEAR_UNAVAILABLE_FRUIT_COMMAND.getLocalizedText()), player.func_110124_au());
		}
		return 1;
	}

	/**
	 * Reverses runRemoveFruit on the same saved data. ALL calls resetDevilFruits, and a single
	 * fruit is put into both the edible list and the generation list. NONE only answers with an
	 * error.
	 */
	static int runAddFruit(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		PlayerEntity player = commandContext.getSource().func_197035_h();
		AvailableDevilFruitSavedData data = AvailableDevilFruitSavedData.get();
		AllDevilFruits fruit = commandContext.getArgument("fruit", AllDevilFruits.class);
		if (fruit == AllDevilFruits.NONE)
		{
			player.func_145747_a(AllLocalizedTexts.IS_NOT_A_DEVIL_FRUIT.getLocalizedTextComponent(), player.func_110124_au());
		} else if (fruit == AllDevilFruits.ALL)
		{
			data.resetDevilFruits();
			player.func_145747_a(new StringTextComponent(
					TextFormatting.GREEN + AllLocalizedTexts.RESET_AVAILABLE_FRUITS_COMMAND.getLocalizedText()), player.func_110124_au());
		} else
		{
			data.putFruitInEdibleList(fruit);
			data.putFruitInGenerationList(fruit);
			player.func_145747_a(new StringTextComponent(
					TextFormatting.GREEN + AllLocalizedTexts.RESET_AVAILABLE_FRUIT_COMMAND.getLocalizedText()), player.func_110124_au());
		}
		return 1;
	}

	/**
	 * Only reads the saved data. It reports canFruitGenerate and canFruitBeEaten for the requested
	 * fruit. ALL prints a FRUITS_LIST header and then one line for each entry of getAllFruits.
	 */
	static int runAvailableFruit(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		PlayerEntity player = commandContext.getSource().func_197035_h();
		AvailableDevilFruitSavedData data = AvailableDevilFruitSavedData.get();
		AllDevilFruits fruit = commandContext.getArgument("fruit", AllDevilFruits.class);
		if (fruit == AllDevilFruits.NONE)
		{
			player.func_145747_a(AllLocalizedTexts.IS_NOT_A_DEVIL_FRUIT.getLocalizedTextComponent(), player.func_110124_au());
		} else if (fruit == AllDevilFruits.ALL)
		{
			player.func_145747_a(
					new StringTextComponent(TextFormatting.GOLD + AllLocalizedTexts.FRUITS_LIST.getLocalizedText()), player.func_110124_au());
			for (AllDevilFruits actualFruit : AllDevilFruits.getAllFruits())
			{
				TextFormatting defaultColor = TextFormatting.GRAY;
				// Each flag ends with defaultColor, so the text that follows returns to gray
				// instead of staying green or red.
				String can_generate = data.canFruitGenerate(actualFruit)
						? TextFormatting.GREEN  + AllLocalizedTexts.TRUE.getLocalizedText() + defaultColor
						: TextFormatting.RED +AllLocalizedTexts.FALSE.getLocalizedText() + defaultColor;
				String can_be_eaten = data.canFruitBeEaten(actualFruit)
						? TextFormatting.GREEN + AllLocalizedTexts.TRUE.getLocalizedText() + defaultColor
						: TextFormatting.RED + AllLocalizedTexts.FALSE.getLocalizedText() + defaultColor;
				// The displayed name comes from a translation key built from the lowercased enum
				// name; for example, a constant FOO_FRUIT gives item.devilfruits.foo_fruit.
				// getString turns that translation into plain text before it is concatenated.
				player.func_145747_a(new StringTextComponent(TextFormatting.AQUA
						+ new TranslationTextComponent("item.devilfruits." + actualFruit.name().toLowerCase()).getString() + defaultColor
						+ " - " + AllLocalizedTexts.CAN_BE_GENERATE.getLocalizedText() + ":" + can_generate + " | " + AllLocalizedTexts.EDIBLE.getLocalizedText() + ":" + can_be_eaten),
						player.func_110124_au());
			}
		} else
		{
			// Same line format as the ALL branch, but for the single fruit given as the argument.
			TextFormatting defaultColor = TextFormatting.GRAY;
			String can_generate = data.canFruitGenerate(fruit)
					? TextFormatting.GREEN + AllLocalizedTexts.TRUE.getLocalizedText() + defaultColor
					: TextFormatting.RED + AllLocalizedTexts.FALSE.getLocalizedText() + defaultColor;
			String can_be_eaten = data.canFruitBeEaten(fruit)
					? TextFormatting.GREEN +  AllLocalizedTexts.TRUE.getLocalizedText() + defaultColor
					: TextFormatting.RED + AllLocalizedTexts.FALSE.getLocalizedText() + defaultColor;
			player.func_145747_a(new StringTextComponent(TextFormatting.AQUA
					+ new TranslationTextComponent("item.devilfruits." + fruit.name().toLowerCase()).getString() + defaultColor + " - "
					+ AllLocalizedTexts.CAN_BE_GENERATE.getLocalizedText() + ":" + can_generate + " | " + AllLocalizedTexts.EDIBLE.getLocalizedText() + ":" + can_be_eaten),
					player.func_110124_au());
		}
		return 1;
	}

	/**
	 * Target form of fruit removeFruit. For each target, the method first sends every client a
	 * PlayerTagServerPacket that sets the drowning tag to true for that player's func_110124_au
	 * value. It then calls removeDevilFruit, addresses a green or red result to the target itself,
	 * and finally sends every client a UserPowersServerPacket. The issuer receives no message.
	 */
	static int runRemovePlayersFruit(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		Collection<ServerPlayerEntity> players = EntityArgument.func_197090_e(commandContext, "target");
		for (ServerPlayerEntity player : players)
		{
			IUserPowers user_powers = UserPowersProvider.getUserPowers(player);
			// The tag packet goes out before the removal and is sent whether or not the removal
			// succeeds.
			DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(player.func_110124_au(), "drowning", true));
			AllDevilFruits fruit = commandContext.getArgument("fruit", AllDevilFruits.class);
			// The boolean from removeDevilFruit picks the message. A player for whom it returns
			// false gets the red FAILED text, and the powers packet is still sent afterwards.
			boolean isRemoved = user_powers.removeDevilFruit(fruit);
			if (isRemoved)
			{
				player.func_145747_a(new StringTextComponent(
						TextFormatting.GREEN + AllLocalizedTexts.SUCCESSFULLY_REMOVE_DEVIL_FRUIT_COMMAND.getLocalizedText()),
						player.func_110124_au());
			} else
			{
				player.func_145747_a(new StringTextComponent(
						TextFormatting.RED + AllLocalizedTexts.FAILED_TO_REMOVE_DEVIL_FRUIT_COMMAND.getLocalizedText()),
						player.func_110124_au());
			}
			// Sent to all clients, not only the target, and only after removeDevilFruit, so it is
			// built from the changed powers.
			DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new UserPowersServerPacket(user_powers, player));
		}
		return 1;
	}

	/**
	 * Self form of fruit removeFruit. It sends the tag packet first, then removes the fruit, then
	 * sends the powers packet, and the result message goes to the issuer, who is also the affected
	 * player.
	 */
	static int runRemovePlayerFruit(CommandContext<CommandSource> commandContext) throws CommandSyntaxException
	{
		PlayerEntity player = commandContext.getSource().func_197035_h();
		IUserPowers user_powers = UserPowersProvider.getUserPowers(player);
		DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new PlayerTagServerPacket(player.func_110124_au(), "drowning", true));
		AllDevilFruits fruit = commandContext.getArgument("fruit", AllDevilFruits.class);
		boolean isRemoved = user_powers.removeDevilFruit(fruit);
		if (isRemoved)
		{
			player.func_145747_a(new StringTextComponent(
					TextFormatting.GREEN + AllLocalizedTexts.SUCCESSFULLY_REMOVE_DEVIL_FRUIT_COMMAND.getLocalizedText()), player.func_110124_au());
		} else
		{
			player.func_145747_a(new StringTextComponent(
					TextFormatting.RED + AllLocalizedTexts.FAILED_TO_REMOVE_DEVIL_FRUIT_COMMAND.getLocalizedText()), player.func_110124_au());
		}
		DevilFruitsNetwork.CHANNEL.send(PacketDistributor.ALL.noArg(), new UserPowersServerPacket(user_powers, player));
		return 1;
	}
}
