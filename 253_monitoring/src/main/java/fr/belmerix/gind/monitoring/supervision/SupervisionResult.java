package fr.belmerix.gind.monitoring.supervision;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The scores per category and the contributions of a supervision pass.
 */
public class SupervisionResult {

	private final Map<SupervisionCategory, Double> scores = new EnumMap<>(SupervisionCategory.class);

	private final List<SupervisionContribution> contributions = new ArrayList<>();

	/**
	 * This is the live map, so caller edits affect later merges.
	 */
	public Map<SupervisionCategory, Double> getScores() {
		return scores;
	}

	public List<SupervisionContribution> getContributions() {
		return contributions;
	}

	public void add(SupervisionContribution contribution) {
		contributions.add(contribution);
		// Scores of a category add up, so contributions of 0.5 and 1.5 give 2.0.
		scores.merge(contribution.getCategory(), contribution.getScore(), Double::sum);
	}

	/** Sets a category score directly, replacing any previous value. */
	public void setScore(SupervisionCategory category, double score) {
		scores.put(category, Double.valueOf(score));
	}
}
