/*
 * Builds the built-in production strategy as a definition ready to store. create() wraps the fixed
 * Drools rule text in one published version numbered 1, stamps everything with a single timestamp
 * and records that version in the history. The rule text declares a global named collector, so
 * whatever runs these rules must set that global before they fire.
 */
package fr.belmerix.gind.workflow.deduction.drools.default_strategies;

import fr.belmerix.gind.workflow.deduction.drools.DroolsStrategyRegistry;
import fr.belmerix.gind.workflow.deduction.drools.model.DroolsStrategyDefinition;
import fr.belmerix.gind.workflow.deduction.drools.model.DroolsStrategyVersion;

import java.time.Instant;

public class DroolsProductionSatisfactionStrategy {

    public static final String STRATEGY_ID = "drools-default-production-satisfaction-strategy";
    private static final String STRATEGY_NAME = "Drools - Production Satisfaction Strategy";
    private static final String STRATEGY_DESCRIPTION = """
            Drools Production Satisfaction strategy accepting every objective,
            ranking functions by multi-criteria function scoring (duration and consumed resources numbers) and actors by cost.
        """;
    private static final String STRATEGY_DOMAIN = "production";
    /**
     * Each objective fact is accepted by its id. A function scores 0.5 × pertinence + 0.5 ÷ (1 +
     * consumed resources ÷ 5), and the collector is asked to keep the highest score; pertinence
     * 0.8 with 10 resources gives 0.4 + 0.5 ÷ 3 ≈ 0.567. An actor scores minus its graph cost, so
     * maximizing picks the cheapest: cost 12 gives −12, which beats cost 20 at −20.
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
                    0.5 * $candidate.getPertinence() + 0.5 * 1 / (1 + $candidate.getAllGraphConsumedResources().size() / 5)
                );
            end

            rule "Rank actors by multi-criteria function scoring (cost and expertise)"
            when
                $candidate : DroolsActorCandidateFact()
            then
                collector.maximizeScoreCandidate(
                    $candidate,
                    -$candidate.calculateGraphKPI("cost")
                );
            end
            """;

    public static DroolsStrategyDefinition create() {
        // One timestamp is reused, so the version's creation and publication times match the
        // definition's creation and update times; Instant.toString gives ISO-8601 UTC text.
        String now = Instant.now().toString();
        DroolsStrategyVersion published = new DroolsStrategyVersion();
        published.setVersion(1);
        published.setStatus("PUBLISHED");
        published.setRuleSource(STRATEGY_RULES);
        // The checksum is computed from the same text that is stored as rule source, so the two
        // agree.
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
        // History receives a second DroolsStrategyVersion built from published rather than the
        // same object.
        definition.getHistory().add(new DroolsStrategyVersion(published));
        return definition;
    }

}
