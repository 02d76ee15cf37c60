package fr.belmerix.gind.forecast.projection;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

/** Un declenchement projete d'une regle CEP et les noeuds qu'il publie. */
public record RuleFiring(String ruleId, String ruleName, boolean unpublish, LocalDateTime date, List<RuleFiring.ProjectedNode> nodes) {

    /** Noeud publie : id, type, nom et proprietes publiees. */
    public record ProjectedNode(String id, String type, String name, Map<String, String> properties) {

        /**
         * This is parsed again on each call from the "probability" property and is null when that
         * property is absent or unreadable.
         */
        public Double probability() {
            return ProbabilityValue.parse(this.properties.get("probability"));
        }

    }

}
