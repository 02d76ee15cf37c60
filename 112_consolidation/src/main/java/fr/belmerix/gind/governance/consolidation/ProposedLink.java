package fr.belmerix.gind.governance.consolidation;

import java.util.List;

/**
 * A link a mechanism thinks is missing between a Function and an Objective,
 * to be written as a Satisfies edge. The reasons explain the proposal, and the
 * effects tell what the link changes.
 */
public record ProposedLink(String functionId,
                           String functionName,
                           String objectiveId,
                           String objectiveName,
                           String mechanismId,
                           List<Effect> effects,
                           List<String> reasons) {

    /**
     * What a written Satisfies changes in a risk, once the function really covers
     * the objective.
     */
    public enum Effect {
        /**
         * The manager copies these unchanged when moving a link onto a Near-parent objective.
         */
        REMOVES_RISK,
        REDUCES_RISK,
        ACTUALITY_TO_RISK,
        REMOVES_ACTUALITY
    }

}
