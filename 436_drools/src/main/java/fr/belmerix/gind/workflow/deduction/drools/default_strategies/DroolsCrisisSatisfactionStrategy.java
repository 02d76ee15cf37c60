/*
 * Builds and upgrades the stored definition of a built-in crisis strategy. Its payload is DRL rule
 * text that Drools runs against objective, function-candidate and actor-candidate facts, with each
 * rule reporting to a shared collector global. create() produces a fresh definition already at
 * STRATEGY_VERSION. upgrade() moves a registered definition that still publishes the exact
 * version-1 rule text to the current rules. Both paths build the published version the same way,
 * store a checksum from DroolsStrategyRegistry, set it as the definition's published version and
 * append a version built from it to the history. Only the actor rule differs between the two rule
 * sets.
 */
package fr.belmerix.gind.workflow.deduction.drools.default_strategies;

import fr.belmerix.gind.workflow.deduction.drools.DroolsStrategyRegistry;
import fr.belmerix.gind.workflow.deduction.drools.model.DroolsStrategyDefinition;
import fr.belmerix.gind.workflow.deduction.drools.model.DroolsStrategyVersion;

import java.time.Instant;

/**
 * Default Drools Crisis Satisfaction strategy: accepts every objective,
 * ranks functions by pertinence and actors by their distance to the
 * protected resource, then by expertise.
 *
 * <p>
 * Version 2 adds actor closeness to the protected resource: every candidate
 * is able to do the task, and the actor closest to the resource wins. The
 * meter-scaled distance dominates the 0-1 expertise so that expertise acts
 * as a tie-breaker between actors at the same distance.
 */
public class DroolsCrisisSatisfactionStrategy {

    public static final String STRATEGY_ID = "drools-default-crisis-satisfaction-strategy";
    private static final String STRATEGY_NAME = "Drools - Crisis Satisfaction Strategy";
    /**
     * In this text block the closing delimiter sits four columns left of the content, so each
     * description line keeps four leading spaces and the value ends with a newline.
     */
    private static final String STRATEGY_DESCRIPTION = """
                Drools Crisis Satisfaction strategy accepting every objective,
                ranking functions by pertinence and actors by their distance to the resource
                the objective protects (the closest first), then by expertise.
            """;
    private static final String STRATEGY_DOMAIN = "crisis";

    /** Version of STRATEGY_RULES. */
    static final int STRATEGY_VERSION = 2;

    /** Previous version, kept so registered deployments can be upgraded. */
    static final String STRATEGY_RULES_V1 = """
            package fr.belmerix.gind.workflow.deduction.drools.rules

            import fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsObjectiveFact
            import fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsFunctionCandidateFact
            import fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsActorCandidateFact
            global fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsDecisionCollector collector

            rule "Accept every objective"
            when
                $objective : DroolsObjectiveFact()
            then
                collector.accept($objective.getId());
            end

            rule "Rank functions by pertinence"
            when
                $candidate : DroolsFunctionCandidateFact()
            then
                collector.maximizeScoreCandidate(
                    $candidate,
                    $candidate.getPertinence()
                );
            end

            rule "Rank actors by expertise"
            when
                $candidate : DroolsActorCandidateFact()
            then
                collector.maximizeScoreCandidate(
                    $candidate,
                    $candidate.getExpertise()
                );
            end
            """;

    /** Current default rules (version 2). */
    private static final String STRATEGY_RULES = """
            package fr.belmerix.gind.workflow.deduction.drools.rules

            import fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsObjectiveFact
            import fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsFunctionCandidateFact
            import fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsActorCandidateFact
            global fr.belmerix.gind.workflow.deduction.drools.runtime.DroolsDecisionCollector collector

            rule "Accept every objective"
            when
                $objective : DroolsObjectiveFact()
            then
                collector.accept($objective.getId());
            end

            rule "Rank functions by pertinence"
            when
                $candidate : DroolsFunctionCandidateFact()
            then
                collector.maximizeScoreCandidate(
                    $candidate,
                    $candidate.getPertinence()
                );
            end

            rule "Rank actors by distance to the impacted resource, then by expertise"
            when
                $candidate : DroolsActorCandidateFact()
            then
                // every candidate is able to do the task: the closest one goes, a meter weighing more than the
                // whole expertise scale (0-1); an actor whose position is unknown comes last
                double distance = Math.min($candidate.getDistanceToImpactedResource(), 1.0E9);
                collector.maximizeScoreCandidate(
                    $candidate,
                    -distance * 1000.0 + $candidate.getExpertise()
                );
            end
            """;

    /**
     * Upgrades a registered system default strategy to STRATEGY_VERSION.
     * Only untouched previous default rules are replaced, so local edits
     * are preserved.
     *
     * @return true if the strategy was upgraded
     */
    public static boolean upgrade(DroolsStrategyDefinition definition) {
        DroolsStrategyVersion current = definition.getPublishedVersion();
        // All four conditions must hold, so upgrade() returns false and changes nothing for a
        // definition that is not a system default, that has nothing published, that is already at
        // version 2 or above, or whose rule source differs from STRATEGY_RULES_V1 by even one
        // character or whitespace; this is how locally edited rules survive.
        if (definition.isSystemDefault()
                && current != null
                && current.getVersion() < STRATEGY_VERSION
                && STRATEGY_RULES_V1.equals(current.getRuleSource())) {
            // One timestamp, in the ISO-8601 form from Instant.toString, is shared by the
            // version's creation and publication times and the definition's update time, so they
            // match exactly.
            String now = Instant.now().toString();
            DroolsStrategyVersion published = new DroolsStrategyVersion();
            published.setVersion(STRATEGY_VERSION);
            published.setStatus("PUBLISHED");
            // In the version-2 actor rule a meter of distance costs 1000 points, more than the
            // whole 0-1 expertise range. An actor 49 m away with expertise 0.1 scores -48999.9 and
            // beats one 50 m away with expertise 0.8, which scores -49999.2, so expertise decides
            // only between equal distances. Any distance above 1e9, positive infinity included, is
            // clamped, which keeps the score finite near -1e12.
            published.setRuleSource(STRATEGY_RULES);
            published.setChecksum(DroolsStrategyRegistry.checksum(STRATEGY_RULES));
            published.setCreatedAt(now);
            published.setPublishedAt(now);
            definition.setDescription(STRATEGY_DESCRIPTION);
            definition.setUpdatedAt(now);
            // Once the published version is at version 2, a later call fails the version check and
            // returns false, so repeated upgrades do not stack history entries.
            definition.setPublishedVersion(published);
            // Nothing is removed from the history here, so the earlier version-1 entry stays
            // alongside the new one.
            definition.getHistory().add(new DroolsStrategyVersion(published));
            return true;
        }
        return false;
    }

    public static DroolsStrategyDefinition create() {
        String now = Instant.now().toString();

        DroolsStrategyVersion published = new DroolsStrategyVersion();
        // A fresh definition starts at STRATEGY_VERSION with the current rules, so upgrade() has
        // nothing to do for it.
        published.setVersion(STRATEGY_VERSION);
        published.setStatus("PUBLISHED");
        published.setRuleSource(STRATEGY_RULES);
        published.setChecksum(DroolsStrategyRegistry.checksum(STRATEGY_RULES));
        published.setCreatedAt(now);
        published.setPublishedAt(now);

        DroolsStrategyDefinition definition = new DroolsStrategyDefinition();
        definition.setId(STRATEGY_ID);
        definition.setName(STRATEGY_NAME);
        definition.setDescription(STRATEGY_DESCRIPTION);
        definition.setFavoriteDomains(STRATEGY_DOMAIN);
        // Marking the definition as a system default is one of the conditions upgrade() checks
        // before it replaces the rules.
        definition.setSystemDefault(true);
        definition.setCreatedAt(now);
        definition.setUpdatedAt(now);
        definition.setPublishedVersion(published);
        definition.getHistory().add(new DroolsStrategyVersion(published));
        return definition;
    }
}
