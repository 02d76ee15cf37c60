/*
 * Rounds through BigDecimal.valueOf, which uses the double's shortest decimal text, so 2.675 with
 * two decimals gives 2.68, not the 2.67 its binary value would give. Halves round away from zero:
 * -0.5 gives -1.0.
 */
package fr.belmerix.gind.commons.utils.maths;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rounds doubles to a number of decimals (half up).
 */
public class DoubleHelper {

	public static double formatWith0Decimal(double value) {
		return round(value, 0);
	}

	public static double formatWith2Decimal(double value) {
		return round(value, 2);
	}

	public static double formatWith3Decimal(double value) {
		return round(value, 3);
	}

	private static double round(double value, int decimals) {
		return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
	}
}
