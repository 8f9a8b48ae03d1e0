/*
 * Maps devil fruit experience to levels 0 to 10, each with a minimum-experience threshold. Lookups
 * build the constant name from the level number.
 */
package fr.dorvitia.devilfruits.enums;

public enum AllLevels {
	
	DF_LEVEL_0(0, 0),
	DF_LEVEL_1(1, 200),
	DF_LEVEL_2(2, 500),
	DF_LEVEL_3(3, 700),
	DF_LEVEL_4(4, 1050),
	DF_LEVEL_5(5, 1260),
	DF_LEVEL_6(6, 2000),
	DF_LEVEL_7(7, 2250),
	DF_LEVEL_8(8, 2600),
	DF_LEVEL_9(9, 3000),
	DF_LEVEL_10(10, 4200);
	
	public static final int MAX_DF_LEVEL = 10;	// Valeur max du niveau du fruit
	
	public static final int MAX_DF_EXP = 5000;	// Valeur max d'xp du fruit
	
	private int level;
	
	private int min_exp;
	/**
	 * 
	 * @param level : value of the level
	 * @param min_exp : minimum exp to reach the level
	 */
	AllLevels(int level, int min_exp) {
		this.level = level;
		this.min_exp = min_exp;
	}
	
	public int getMinExp() { return this.min_exp; }
	
	public int getLevel() { return this.level; }
	
	public AllLevels getNextDfLevel() {
		int actual_level = this.getLevel();
		if(actual_level < 10) {
			// Builds the name "DF_LEVEL_" plus the next number. Level 10 falls to the else branch
			// and returns itself.
			AllLevels level = AllLevels.valueOf("DF_LEVEL_" + String.valueOf(actual_level + 1));
			return level;
		}
		else return this;
	}
	
	public static AllLevels getDfLevel(int exp) {
		// Experience below 200, including negative values, gives level 0.
		if(exp >= DF_LEVEL_1.getMinExp()) {
			for (int i = 1; i <= MAX_DF_LEVEL; i++) {
				AllLevels level = AllLevels.valueOf("DF_LEVEL_" + String.valueOf(i));
				// The first threshold above exp picks the level before it. For exp 600, level 2
				// needs 500, which passes, and level 3 needs 700, so DF_LEVEL_2 is returned.
				if(exp < level.getMinExp()) return AllLevels.valueOf("DF_LEVEL_" + String.valueOf(i - 1));
			}
			// Reached only when exp is at least 4200, the level 10 threshold.
			return AllLevels.DF_LEVEL_10;
		}
		return AllLevels.DF_LEVEL_0;
	}
}
