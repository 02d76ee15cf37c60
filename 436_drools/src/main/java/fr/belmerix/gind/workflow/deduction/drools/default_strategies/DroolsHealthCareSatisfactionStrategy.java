/*
 * Builds the stored definition of a built-in health-domain strategy. Its DRL rules accept every
 * objective and score function and actor candidates through the shared collector global using
 * weighted sums. create() is the only entry point: there is no upgrade path, and the published
 * version's checksum is computed from the rule text by DroolsStrategyRegistry.
 */
package fr.belmerix.gind.workflow.deduction.drools.default_strategies;

import fr.belmerix.gind.workflow.deduction.drools.DroolsStrategyRegistry;
import fr.belmerix.gind.workflow.deduction.drools.model.DroolsStrategyDefinition;
import fr.belmerix.gind.workflow.deduction.drools.model.DroolsStrategyVersion;

import java.time.Instant;

public class DroolsHealthCareSatisfactionStrategy {

    public static final String STRATEGY_ID = "drools-default-healthcare-satisfaction-strategy";
    private static final String STRATEGY_NAME = "Drools - Healthcare Satisfaction Strategy";
    private static final String STRATEGY_DESCRIPTION = """
                Drools Healthcare Satisfaction strategy accepting every objective,
                ranking functions by multi-criteria function scoring (duration and pertinence) and actors by multi-criteria function scoring (cost and expertise).
            """;
    private static final String STRATEGY_DOMAIN = "health";

    /**
     * Each score adds a weighted attribute to a decaying graph-KPI term 1/(1+k/d), which equals 1
     * when the KPI is 0 and halves when the KPI reaches d. A function with pertinence 0.8 and
     * duration 60 scores 0.56 + 0.3/2 = 0.71, and with duration 0 it scores 0.86. An actor with
     * expertise 0.5 and cost 100 scores 0.3 + 0.4/2 = 0.5. The weights sum to 1, so with
     * attributes in 0-1 and non-negative KPIs the score stays within 0-1.
     */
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

            rule "Rank functions by multi-criteria function scoring (duration and pertinence)"
            when
                $candidate : DroolsFunctionCandidateFact()
            then
                collector.maximizeScoreCandidate(
                    $candidate,
                    0.7 * $candidate.getPertinence() + 0.3 * 1 / (1 + $candidate.calculateGraphKPI("duration") / 60)
                );
            end

            rule "Rank actors by multi-criteria function scoring (cost and expertise)"
            when
                $candidate : DroolsActorCandidateFact()
            then
                collector.maximizeScoreCandidate(
                    $candidate,
                    0.6 * $candidate.getExpertise() + 0.4 * 1 / (1 + $candidate.calculateGraphKPI("cost") / 100)
                );
            end
            """;

    public static DroolsStrategyDefinition create() {
        String now = Instant.now().toString();

        DroolsStrategyVersion published = new DroolsStrategyVersion();
        // The version is fixed at 1; this class has a single rule set and no upgrade method.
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
        definition.getHistory().add(new DroolsStrategyVersion(published));
        return definition;
    }
}
