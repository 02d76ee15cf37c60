/*
 * Builds the built-in collaborative strategy. create() turns the fixed rule text into a definition
 * whose only version, number 1, is published and also logged in history, all under one timestamp.
 * Unlike the production strategy, its rule text is public and both ranking rules ask the collector
 * for the lowest score rather than the highest.
 */
package fr.belmerix.gind.workflow.deduction.drools.default_strategies;

import fr.belmerix.gind.workflow.deduction.drools.DroolsStrategyRegistry;
import fr.belmerix.gind.workflow.deduction.drools.model.DroolsStrategyDefinition;
import fr.belmerix.gind.workflow.deduction.drools.model.DroolsStrategyVersion;

import java.time.Instant;

public class DroolsSimpleSatisfactionStrategy {

    public static final String STRATEGY_ID = "drools-default-simple-satisfaction-strategy";
    private static final String STRATEGY_NAME = "Drools - Simple Satisfaction Strategy";
    private static final String STRATEGY_DESCRIPTION = """
            Drools Simple Satisfaction strategy accepting every objective,
            ranking functions by duration and actors by expertise.
        """;
    private static final String STRATEGY_DOMAIN = "collaborative";
    /**
     * Each objective fact is accepted by its id. A function candidate is scored by its graph
     * duration KPI and an actor candidate by its graph cost KPI, and minimizeScoreCandidate is
     * called, so an actor costing 5 ranks ahead of one costing 8. The collector global must be set
     * on the session before the rules fire.
     */
    public static final String STRATEGY_RULES = """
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

            rule "Rank functions by duration"
            when
                $candidate : DroolsFunctionCandidateFact()
            then
                collector.minimizeScoreCandidate(
                    $candidate,
                    $candidate.calculateGraphKPI("duration")
                );
            end

            rule "Rank actors by cost"
            when
                $candidate : DroolsActorCandidateFact()
            then
                collector.minimizeScoreCandidate(
                    $candidate,
                    $candidate.calculateGraphKPI("cost")
                );
            end
            """;

    public static DroolsStrategyDefinition create() {
        // A single instant feeds all four timestamps, so a fresh definition reports equal
        // creation, update and publication times.
        String now = Instant.now().toString();
        DroolsStrategyVersion published = new DroolsStrategyVersion();
        published.setVersion(1);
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
        definition.setSystemDefault(true);
        definition.setCreatedAt(now);
        definition.setUpdatedAt(now);
        definition.setPublishedVersion(published);
        // History holds a separate DroolsStrategyVersion constructed from published, and the draft
        // stays unset.
        definition.getHistory().add(new DroolsStrategyVersion(published));
        return definition;
    }

}
