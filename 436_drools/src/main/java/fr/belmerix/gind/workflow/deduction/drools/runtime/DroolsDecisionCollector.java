package fr.belmerix.gind.workflow.deduction.drools.runtime;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Collects decisions taken by Drools rules.
 */
public class DroolsDecisionCollector {

	/**
	 * An objective id is in at most one of the accepted and rejected sets. Each call moves it to
	 * the other set, so the last decision wins. Insertion order is preserved.
	 */
	private final Set<String> acceptedObjectiveIds = new LinkedHashSet<>();

	private final Set<String> rejectedObjectiveIds = new LinkedHashSet<>();

	/**
	 * Best score per function-candidate identifier
	 * ({@link DroolsFunctionCandidateFact#getCandidateId()}).
	 */
	private final Map<String, Double> functionCandidateScores = new LinkedHashMap<>();

	/**
	 * Best score per actor-candidate identifier
	 * ({@link DroolsActorCandidateFact#getCandidateId()}).
	 */
	private final Map<String, Double> actorCandidateScores = new LinkedHashMap<>();

	private final Set<String> rejectedFunctionCandidateIds = new LinkedHashSet<>();

	private final Set<String> rejectedActorCandidateIds = new LinkedHashSet<>();

	public void accept(String objectiveId) {
		if (objectiveId != null) {
			acceptedObjectiveIds.add(objectiveId);
			rejectedObjectiveIds.remove(objectiveId);
		}
	}

	public void rejectObjective(String objectiveId) {
		if (objectiveId != null) {
			acceptedObjectiveIds.remove(objectiveId);
			rejectedObjectiveIds.add(objectiveId);
		}
	}

	public Set<String> getAcceptedObjectiveIds() {
		return Collections.unmodifiableSet(acceptedObjectiveIds);
	}

	/**
	 * True once any objective was accepted or rejected, whatever the final decision.
	 */
	public boolean hasObjectiveDecisions() {
		return !acceptedObjectiveIds.isEmpty() || !rejectedObjectiveIds.isEmpty();
	}

	/**
	 * Records {@code -score} for the candidate, so the lowest score is kept as the
	 * best one. The candidate must be a Drools function or actor candidate fact.
	 */
	public void minimizeScoreCandidate(Object candidate, double score) {
		scoreCandidate(candidate, -score);
	}

	/**
	 * Records {@code score} for the candidate, so the highest score is kept as the
	 * best one. See {@link #minimizeScoreCandidate(Object, double)} for the
	 * expected candidate type.
	 */
	public void maximizeScoreCandidate(Object candidate, double score) {
		scoreCandidate(candidate, score);
	}

	public void rejectFunctionCandidate(String candidateId) {
		if (candidateId != null) {
			functionCandidateScores.remove(candidateId);
			rejectedFunctionCandidateIds.add(candidateId);
		}
	}

	/**
	 * Null candidates, NaN or infinite scores, and null ids are ignored without error. Math.max
	 * keeps the best value per id. Minimized scores arrive negated, so minimizing 5 and then 3
	 * stores -3. Mixing minimize and maximize on one id compares negated values against raw ones.
	 */
	private void scoreCandidate(Object candidate, double score) {
		if (candidate == null || !Double.isFinite(score)) {
			return;
		}
		if (candidate instanceof DroolsFunctionCandidateFact functionCandidate) {
			String candidateId = functionCandidate.getCandidateId();
			if (candidateId != null) {
				functionCandidateScores.merge(candidateId, score, Math::max);
				// Scoring clears an earlier rejection, and rejecting removes the score, so the
				// most recent call decides.
				rejectedFunctionCandidateIds.remove(candidateId);
			}
		} else if (candidate instanceof DroolsActorCandidateFact actorCandidate) {
			String candidateId = actorCandidate.getCandidateId();
			if (candidateId != null) {
				actorCandidateScores.merge(candidateId, score, Math::max);
				rejectedActorCandidateIds.remove(candidateId);
			}
		} else {
			throw new IllegalArgumentException("Unsupported Drools candidate fact: " + candidate.getClass().getName());
		}
	}

	public void rejectActorCandidate(String candidateId) {
		if (candidateId != null) {
			actorCandidateScores.remove(candidateId);
			rejectedActorCandidateIds.add(candidateId);
		}
	}

	public Map<String, Double> getFunctionCandidateScores() {
		return Collections.unmodifiableMap(functionCandidateScores);
	}

	public Map<String, Double> getActorCandidateScores() {
		return Collections.unmodifiableMap(actorCandidateScores);
	}

	/**
	 * A rejected id counts as a decision even though it has no score.
	 */
	public boolean hasFunctionCandidateDecisions() {
		return !functionCandidateScores.isEmpty() || !rejectedFunctionCandidateIds.isEmpty();
	}

	public boolean hasActorCandidateDecisions() {
		return !actorCandidateScores.isEmpty() || !rejectedActorCandidateIds.isEmpty();
	}

}
