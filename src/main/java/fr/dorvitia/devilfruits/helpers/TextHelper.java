/*
 * Strips known prefixes from strings: one given by the caller, or the mod's item and namespace
 * prefixes.
 */
package fr.dorvitia.devilfruits.helpers;

public final class TextHelper
{
	public static String removePrefixString(String base_text, String to_remove)
	{
		String text = base_text;

		// The length check is strict, so text equal to the prefix comes back unchanged: ("ab",
		// "ab") gives "ab".
		if(base_text.length() > to_remove.length())
		{
			String prefix = text.substring(0, to_remove.length());
			if(prefix.equals(to_remove))
				text = text.substring(to_remove.length(), text.length());
		}

		return text;
	}

	public static String removeModID(String text_to_modify)
	{
		String text = text_to_modify;
		
		boolean done = false;
		
		String test_1 = "devilfruits.";
		String test_1_1 = "devilfruits:";
		
		String test_2 = "item.devilfruits.";
		if(text.length() > test_2.length())
		{
			String prefix = text.substring(0, test_2.length());
			if(prefix.equals(test_2))
			{
				text = text.substring(test_2.length(), text.length());
				done = true;
			}
		}
		
		if(text.length() > test_1.length() && !done)
		{
			String prefix = text.substring(0, test_1.length());
			// Both short prefixes have the same length, so one substring cuts either; done
			// prevents a second cut, so "item.devilfruits.devilfruits.x" gives "devilfruits.x".
			if(prefix.equals(test_1) || prefix.equals(test_1_1))
				text = text.substring(test_1.length(), text.length());
		}

		return text;
	}
}
