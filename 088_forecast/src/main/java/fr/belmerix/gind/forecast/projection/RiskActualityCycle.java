package fr.belmerix.gind.forecast.projection;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cycles de vie des risques et actualites du modele collaboratif. Un risque
 * est ACTIVE si sa probabilite est positive et qu'aucune actualite qu'il
 * genere n'est active, sinon FREEZE ; une probabilite d'au moins 1.0 active
 * les actualites qu'il genere. Une actualite est activee par une publication
 * et gelee par un unpublish. Un noeud qui devient actif active ses objectifs.
 */
public class RiskActualityCycle {

    public static final String ACTIVE = "ACTIVE";

    public static final String FREEZE = "FREEZE";

    /**
     * The type is compared exactly in {namespace}localName form. Any other type is treated as an
     * actuality.
     */
    private static final String RISK_TYPE = "{http://fr.belmerix.gind/collaborative-model}Risk";

    public record NodeState(String status, Double probability) {
    }

    /** Transition d'etat d'un noeud du modele. */
    public record StateChange(LocalDateTime date, String nodeId, String nodeName, String nodeType, String status, Double probability, String cause) {
    }

    /** Noeud connu (id stable, nom, type), etat courant optionnel pour {@link #run}. */
    public record KnownNode(String id, String name, String type, NodeState state) {
    }

    // id du noeud -> objectifs a activer avec lui
    private final Map<String, List<KnownNode>> objectivesOf;

    // id de l'actualite -> risques qui la generent (inverse)
    private final Map<String, List<String>> risksGenerating = new HashMap<>();

    // id -> noeud connu (nom + etat courant eventuel)
    private final Map<String, KnownNode> knownNodes;

    // id du risque -> actualites generees
    private final Map<String, List<KnownNode>> actualitiesGeneratedBy;

    public Map<String, List<String>> risksGenerating() {
        return this.risksGenerating;
    }

    public RiskActualityCycle(Map<String, KnownNode> knownNodes, Map<String, List<KnownNode>> actualitiesGeneratedBy) {
        this(knownNodes, actualitiesGeneratedBy, null);
    }

    public RiskActualityCycle(Map<String, KnownNode> knownNodes, Map<String, List<KnownNode>> actualitiesGeneratedBy, Map<String, List<KnownNode>> objectivesOf) {
        this.knownNodes = knownNodes == null ? new HashMap<>() : knownNodes;
        this.actualitiesGeneratedBy = actualitiesGeneratedBy == null ? new HashMap<>() : actualitiesGeneratedBy;
        this.objectivesOf = objectivesOf == null ? new HashMap<>() : objectivesOf;
        // This builds the inverse index. A risk that lists the same actuality twice is recorded
        // twice for it.
        this.actualitiesGeneratedBy.forEach((risk, actualities) -> actualities.forEach(actuality -> this.risksGenerating.computeIfAbsent(actuality.id(), k -> new ArrayList<>()).add(risk)));
    }

    /**
     * Actualites generees par un risque dont l'etat connu est ACTIVE, sans
     * doublon.
     */
    public List<KnownNode> activeActualities() {
        Map<String, KnownNode> res = new LinkedHashMap<>();
        this.actualitiesGeneratedBy.values().forEach(list -> list.forEach(actuality -> {
            // The entry in knownNodes is preferred, so its state counts over the copy held in the
            // generated list.
            KnownNode known = this.knownNodes.getOrDefault(actuality.id(), actuality);
            if (known.state() != null && ACTIVE.equals(known.state().status())) {
                res.putIfAbsent(known.id(), known);
            }
        }));
        return new ArrayList<>(res.values());
    }

    /** Etat (initial) connu d'un noeud du modele, null si inconnu. */
    public NodeState initialState(String nodeId) {
        KnownNode known = this.knownNodes.get(nodeId);
        return known == null ? null : known.state();
    }

    /** Rejoue les declenchements dans l'ordre donne. */
    public List<StateChange> run(List<RuleFiring> firings) {
        // States are rebuilt from knownNodes on every call and knownNodes is never modified, so
        // run can be repeated with the same starting point.
        Map<String, NodeState> states = new HashMap<>();
        for (KnownNode node : this.knownNodes.values()) {
            if (node.state() != null) {
                states.put(node.id(), node.state());
            }
        }
        List<StateChange> changes = new ArrayList<>();
        for (RuleFiring firing : firings) {
            for (RuleFiring.ProjectedNode node : firing.nodes()) {
                String cause = firing.ruleName() == null ? firing.ruleId() : firing.ruleName();
                if (RISK_TYPE.equals(node.type())) {
                    // An unpublish forces 0.0 whatever the published value. A publish without a
                    // readable probability counts as 1.0.
                    Double probability = firing.unpublish() ? Double.valueOf(0.0) : node.probability();
                    if (probability == null) {
                        // Sans probabilite publiee : 1.0 a la publication,
                        // 0.0 au unpublish.
                        probability = firing.unpublish() ? 0.0 : 1.0;
                    }
                    applyRisk(firing.date(), node.id(), name(node.id(), node.name()), node.type(), probability, cause, states, changes);
                } else {
                    applyActuality(firing.date(), node.id(), name(node.id(), node.name()), node.type(), firing.unpublish() ? FREEZE : ACTIVE, cause, states, changes);
                }
            }
        }
        return changes;
    }

    /** Au moins une actualite generee par le risque est active (exclusivite). */
    private boolean anActualityIsActive(String riskId, Map<String, NodeState> states) {
        for (KnownNode actuality : this.actualitiesGeneratedBy.getOrDefault(riskId, List.of())) {
            NodeState state = states.get(actuality.id());
            if (state != null && ACTIVE.equals(state.status())) {
                return true;
            }
        }
        return false;
    }

    private void applyRisk(LocalDateTime date, String riskId, String riskName, String riskType, double probability, String cause, Map<String, NodeState> states, List<StateChange> changes) {
        // Generated actualities are activated before the risk's status is computed. A risk at 1.0
        // with at least one generated actuality therefore ends up FREEZE, and one with none stays
        // ACTIVE.
        if (probability >= 1.0) {
            // Risque certain : les actualites generees deviennent actives.
            for (KnownNode actuality : this.actualitiesGeneratedBy.getOrDefault(riskId, List.of())) {
                applyActuality(date, actuality.id(), actuality.name(), actuality.type(), ACTIVE, "generated by " + riskName, states, changes);
            }
        }
        // Exclusivite : le risque n'est ACTIVE que si aucune des actualites
        // qu'il genere n'est active.
        String riskStatus = probability > 0 && !anActualityIsActive(riskId, states) ? ACTIVE : FREEZE;
        change(date, riskId, riskName, riskType, new NodeState(riskStatus, probability), cause, states, changes);
    }

    private void applyActuality(LocalDateTime date, String id, String name, String type, String status, String cause, Map<String, NodeState> states, List<StateChange> changes) {
        change(date, id, name, type, new NodeState(status, null), cause, states, changes);
        // Les risques generant cette actualite sont recalcules : ACTIVE s'ils
        // ont une probabilite positive et aucune actualite active, sinon
        // FREEZE.
        for (String riskId : this.risksGenerating.getOrDefault(id, List.of())) {
            // A risk with no state yet has no probability, so it is set to FREEZE and that change
            // is recorded.
            NodeState risk = states.get(riskId);
            Double probability = risk == null ? null : risk.probability();
            String riskStatus = probability != null && probability > 0 && !anActualityIsActive(riskId, states) ? ACTIVE : FREEZE;
            // The cause is "frozen by" when the actuality becomes active and "back after"
            // otherwise. The risk name falls back to its id.
            change(date, riskId, name(riskId, riskId), RISK_TYPE, new NodeState(riskStatus, probability), ACTIVE.equals(status) ? "frozen by " + name : "back after " + name, states, changes);
        }
    }

    private void change(LocalDateTime date, String id, String name, String type, NodeState state, String cause, Map<String, NodeState> states, List<StateChange> changes) {
        NodeState previous = states.get(id);
        // Records compare status and probability. An identical state records nothing and does not
        // activate objectives again.
        if (previous != null && previous.equals(state)) {
            return;
        }
        // The state is stored before objectives are visited, so a cycle of objectives stops once a
        // node is already ACTIVE.
        states.put(id, state);
        changes.add(new StateChange(date, id, name, type, state.status(), state.probability(), cause));
        // Un noeud qui devient actif active ses objectifs.
        if (ACTIVE.equals(state.status())) {
            for (KnownNode objective : this.objectivesOf.getOrDefault(id, List.of())) {
                NodeState current = states.get(objective.id());
                if (current == null || !ACTIVE.equals(current.status())) {
                    change(date, objective.id(), objective.name(), objective.type(), new NodeState(ACTIVE, null), "activated by " + name, states, changes);
                }
            }
        }
    }

    private String name(String id, String fallback) {
        KnownNode known = this.knownNodes.get(id);
        return known == null || known.name() == null ? fallback : known.name();
    }

}
