package fr.belmerix.gind.forecast.projection;

import java.util.List;

/**
 * Probability that an uncertain value exceeds a threshold, given one value per
 * probabilistic quantile.
 *
 * Between the known quantiles the CDF is interpolated linearly; below the
 * lowest quantile (respectively above the highest), the nearest segment is
 * extrapolated linearly and the result clamped to [0, 1].
 */
public final class ExceedanceProbability {

	public record QuantileValue(double quantile, double value) {
	}

	private ExceedanceProbability() {
	}

	/**
	 * Values must be ordered by ascending quantile with non-decreasing values; the engine passes
	 * the curves sorted by level. Example: with (0.1, 10) and (0.9, 30), threshold 20 gives a CDF
	 * of 0.5, so the result is 0.5.
	 */
	public static double ofThreshold(double threshold, List<QuantileValue> values) {
		if (values.isEmpty()) {
			throw new IllegalArgumentException("No quantile value");
		}
		if (values.size() == 1) {
			// A single value carries no distribution information.
			return threshold < values.get(0).value() ? 1 : 0;
		}
		int last = values.size() - 1;
		double cdf;
		if (threshold <= values.get(0).value()) {
			cdf = interpolate(threshold, values.get(0), values.get(1));
		} else if (threshold >= values.get(last).value()) {
			cdf = interpolate(threshold, values.get(last - 1), values.get(last));
		} else {
			cdf = 0;
			for (int i = 1; i <= last; i++) {
				if (threshold <= values.get(i).value()) {
					cdf = interpolate(threshold, values.get(i - 1), values.get(i));
					break;
				}
			}
		}
		// Extrapolation can leave [0, 1]. With the same pair, threshold 5 gives a CDF of -0.1, so
		// 1.1, which is clamped to 1.
		return clamp(1 - cdf);
	}

	private static double interpolate(double threshold, QuantileValue low, QuantileValue high) {
		if (high.value() == low.value()) {
			// Degenerated segment: everything or nothing above the threshold.
			return threshold < low.value() ? low.quantile() : high.quantile();
		}
		return low.quantile() + (threshold - low.value()) * (high.quantile() - low.quantile()) / (high.value() - low.value());
	}

	private static double clamp(double p) {
		return Math.max(0, Math.min(1, p));
	}

}
