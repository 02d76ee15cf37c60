package fr.belmerix.gind.governance.consolidation;

import java.util.List;

public interface ConsolidationMechanism {

    /**
     * Key of the manager's mechanism map, so a later mechanism with the same id replaces an
     * earlier one.
     */
    String getId();

    String getName();

    String getDescription();

    /** Returns the links this mechanism believes are missing, each one explained. */
    List<ProposedLink> propose(KnowledgeGraph graph);

}
