/*
 * Maps a devil fruit experience total to one of eleven levels, each holding its number and the
 * minimum experience it needs, and maps a level number back to that minimum. The next-level and
 * lookup methods find constants by building their names from numbers, so each name must end with
 * its own level number.
 */
package fr.dorvitia.devilfruits.enums;

import java.util.Arrays;
import java.util.List;

public enum AllDevilFruitLevels {
	
	DF_LEVEL_0(0,0),
	DF_LEVEL_1(1, 200),
	DF_LEVEL_2(2, 500),
	DF_LEVEL_3(3,700),
	DF_LEVEL_4(4, 1050),
	DF_LEVEL_5(5,1260),
	DF_LEVEL_6(6, 2000),
	DF_LEVEL_7(7,2250),
	DF_LEVEL_8(8, 2600),
	DF_LEVEL_9(9, 3000),
	DF_LEVEL_10(10, 4200);

	public static final int MAX_DF_LEVEL = 10;
	public static final int MAX_DF_EXP = 5000;
	
	public static final List<AllDevilFruitLevels> levels = Arrays.asList(AllDevilFruitLevels.values());
	
	private int level;
	private int min_exp;
	
	AllDevilFruitLevels(int level, int min_exp) {
		this.level = level;
		this.min_exp = min_exp;
	}
	
	public int getMinExp() {
		return min_exp;
	}
	
	public int getLevel() {
		return level;
	}

	public AllDevilFruitLevels getNextDfLevel() {
		int actual_level = this.getLevel();
		if (actual_level<MAX_DF_LEVEL) {
			AllDevilFruitLevels level = AllDevilFruitLevels.valueOf("DF_LEVEL_"+String.valueOf(actual_level+1));
			return level;
		} else return this;
	}
	
	/**
	 * Counts down from level 10 and returns the first level whose threshold the exp reaches, so
	 * thresholds must rise with level. For 1100 it stops at level 4 (1050), and anything under
	 * 200, negatives included, gives level 0.
	 */
	public static AllDevilFruitLevels getDfLevel(int exp) {
		if(exp >= AllDevilFruitLevels.DF_LEVEL_1.getMinExp()) {
			for(int i=MAX_DF_LEVEL; i>0; i--) {
				AllDevilFruitLevels level = AllDevilFruitLevels.valueOf("DF_LEVEL_"+String.valueOf(i));
				if(exp >= level.getMinExp()) {
					return level;
				}
			}
		}
		return AllDevilFruitLevels.DF_LEVEL_0;
	}
	
	public static int getExpLevel(int level) {
		for(AllDevilFruitLevels h_level : AllDevilFruitLevels.levels) {
			if(h_level.level == level) {
				return h_level.min_exp;
			}
		}
		return 0;
	}
}
