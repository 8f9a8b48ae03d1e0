/*
 * Static helpers that draw random numbers from one shared Random, measure Euclidean distances
 * between coordinates, block positions and entities, and give the length of a vector. Block and
 * entity distances both go through the 3D formula; blocks use their integer coordinates and
 * entities use their exact positions.
 */
package fr.dorvitia.devilfruits.helpers;

import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;

public final class MathsHelper
{
	public static final Random RANDOM = new Random();

	/**
	 * Multiplying degrees by this gives radians: 180 times it is pi.
	 */
	public static final float FACTEUR_DEGREE = (float) (Math.PI / 180.0D);

	/**
	 * Both bounds are inclusive: callers roll Random_int(0, 1) as a coin and Random_int(0, size - 1) as an index.
	 */
	public static int Random_int(int min, int max)
	{
		// An empty or reversed range returns min, which also keeps nextInt from getting a bound of
		// zero or less. For example, Random_int(3, 3) and Random_int(5, 2) give 3 and 5.
		if (max <= min) return min;
		return min + RANDOM.nextInt(max - min + 1);
	}

	public static float Random_float(float min, float max)
	{
		// The result lies in [min, max) because nextFloat never returns 1. For example, (2, 4)
		// with a draw of 0.5 gives 3.
		return min + RANDOM.nextFloat() * (max - min);
	}

	public static double Random_double(double min, double max)
	{
		return min + RANDOM.nextDouble() * (max - min);
	}

	public static double Distance_points_2d(double x1, double z1, double x2, double z2)
	{
		double dx = x2 - x1;
		double dz = z2 - z1;
		return Math.sqrt(dx * dx + dz * dz);
	}

	public static double Distance_points_3d(double x1, double y1, double z1, double x2, double y2, double z2)
	{
		double dx = x2 - x1;
		double dy = y2 - y1;
		double dz = z2 - z1;
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	public static double Distance_blocs(BlockPos pos1, BlockPos pos2)
	{
		return Distance_points_3d(pos1.func_177958_n(), pos1.func_177956_o(), pos1.func_177952_p(), pos2.func_177958_n(), pos2.func_177956_o(), pos2.func_177952_p());
	}

	public static double Distance_entities(Entity entity1, Entity entity2)
	{
		return Distance_points_3d(entity1.func_226277_ct_(), entity1.func_226278_cu_(), entity1.func_226281_cx_(), entity2.func_226277_ct_(), entity2.func_226278_cu_(), entity2.func_226281_cx_());
	}

	public static double Norme(Vector3d vector)
	{
		// This equals the 3D distance from the origin to the vector's x, y and z.
		return Math.sqrt(vector.field_72450_a * vector.field_72450_a + vector.field_72448_b * vector.field_72448_b + vector.field_72449_c * vector.field_72449_c);
	}
}
