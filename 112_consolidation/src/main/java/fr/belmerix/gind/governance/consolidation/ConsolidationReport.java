/*
 * Bundles the links a consolidation proposes with the Function and Objective nodes that no
 * existing or proposed link reaches.
 */
package fr.belmerix.gind.governance.consolidation;

import java.util.List;

public record ConsolidationReport(List<ProposedLink> links,
                                  List<KnowledgeGraph.Node> isolatedFunctions,
                                  List<KnowledgeGraph.Node> isolatedObjectives) {

}
