/*
 * Maps a haki experience total to one of 41 levels (0 to 40), each holding its number and the
 * minimum experience it needs, and maps a level number back to that minimum. Constants are looked
 * up by building names like LEVEL_<number>.
 */
package fr.dorvitia.devilfruits.enums;

import java.util.Arrays;
import java.util.List;

public enum AllHakiLevels {
	
	LEVEL_0(0,0),
	LEVEL_1(1, 500),
	LEVEL_2(2, 600),
	LEVEL_3(3,700),
	LEVEL_4(4, 1050),
	LEVEL_5(5,1260),
	LEVEL_6(6, 2000),
	LEVEL_7(7,2250),
	LEVEL_8(8, 2600),
	LEVEL_9(9, 3000),
	LEVEL_10(10, 4200),
	LEVEL_11(11,5000),
	LEVEL_12(12,5800),
	LEVEL_13(13,7000),
	LEVEL_14(14,7900),
	LEVEL_15(15,8600),
	LEVEL_16(16,9600),
	LEVEL_17(17,10500),
	LEVEL_18(18,11400),
	LEVEL_19(19,12000),
	LEVEL_20(20,15000),
	LEVEL_21(21,16000),
	LEVEL_22(22,17000),
	LEVEL_23(23,18000),
	LEVEL_24(24,19000),
	LEVEL_25(25,20000),
	LEVEL_26(26,21500),
	LEVEL_27(27,22400),
	LEVEL_28(28,23000),
	LEVEL_29(29,23500),
	LEVEL_30(30,25000),
	LEVEL_31(31,30000),
	LEVEL_32(32,35000),
	LEVEL_33(33,40000),
	LEVEL_34(34,45000),
	LEVEL_35(35,50000),
	LEVEL_36(36,55000),
	LEVEL_37(37,60000),
	LEVEL_38(38,65000),
	LEVEL_39(39,70000),
	LEVEL_40(40,75000);

	public static final int MAX_LEVEL = 40;
	public static final int MAX_EXP = 100000;
	
	public static final List<AllHakiLevels> levels = Arrays.asList(AllHakiLevels.values());
	
	private int level;
	private int min_exp;
	
	AllHakiLevels(int level, int min_exp) {
		this.level = level;
		this.min_exp = min_exp;
	}
	
	public int getMinExp() {
		return min_exp;
	}
	
	public int getLevel() {
		return level;
	}

	public AllHakiLevels getNextLevel() {
		int actual_level = this.getLevel();
		if (actual_level<MAX_LEVEL) {
			// Renaming a constant away from LEVEL_<number> makes valueOf throw
			// IllegalArgumentException here. At MAX_LEVEL the level returns itself.
			AllHakiLevels level = AllHakiLevels.valueOf("LEVEL_"+String.valueOf(actual_level+1));
			return level;
		} else return this;
	}
	
	public static AllHakiLevels getHakiLevel(int exp) {
		if(exp >= AllHakiLevels.LEVEL_1.getMinExp()) {
			// MAX_LEVEL must match the highest constant. The first threshold reached wins, so 4999
			// exp stops at LEVEL_10 (4200) and anything under 500 falls through to LEVEL_0.
			for(int i=MAX_LEVEL; i>0; i--) {
				AllHakiLevels level = AllHakiLevels.valueOf("LEVEL_"+String.valueOf(i));
				if(exp >= level.getMinExp()) {
					return level;
				}
			}
		}
		return AllHakiLevels.LEVEL_0;
	}
	
	/**
	 * This is a linear scan, and an unknown level number returns 0, the same as LEVEL_0.
	 */
	public static int getExpLevel(int level) {
		for(AllHakiLevels h_level : AllHakiLevels.levels) {
			if(h_level.level == level) {
				return h_level.min_exp;
			}
		}
		return 0;
	}
}
