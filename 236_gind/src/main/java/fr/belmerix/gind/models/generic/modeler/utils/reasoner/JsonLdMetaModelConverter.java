/*
 * Writes the inherited meta-model state (ontologyBaseUri, concepts, connectionRules, relations,
 * instancesByUri) as two JSON-LD documents, built by hand with StringBuilder and text blocks. Each
 * method writes the same frame: a @context that maps the default vocabulary to ontologyBaseUri +
 * "#" and declares the rdf, rdfs, owl and xsd prefixes, then a @graph array filled from a list of
 * node strings. The model document lists the ontology node, classes, subclass links, object
 * properties and datatype properties, in that order. The instances document lists one node per
 * instance. No quotes are added here around values passed to toJsonString, so that method's result
 * must be a complete JSON string literal for the output to parse.
 */
package fr.belmerix.gind.models.generic.modeler.utils.reasoner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Sérialise un MetaModel GIND en documents JSON-LD "pur" (sans wrapper).
 *
 * Cette implémentation produit deux documents JSON-LD:
 * - modèle: classes, propriétés, hiérarchie de classes
 * - instances: individus et assertions
 */
public class JsonLdMetaModelConverter extends AbstractMetaModelRdfConverter {

    /**
     * Retourne le format associé à ce convertisseur.
     */
    @Override
    public RdfSerializationFormat getFormat() {
        return RdfSerializationFormat.JSON_LD;
    }

    /**
     * Construit le document JSON-LD du modèle:
     * - @context global
     * - @graph avec ontologie, classes, hiérarchie et propriétés
     */
    @Override
    protected String buildConceptsSerialization() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\n");
        sb.append("  \"@context\": {\n");
        // @vocab makes unprefixed keys resolve against the model namespace, so with a base of B
        // the key "hasPart" expands to B#hasPart.
        sb.append("    \"@vocab\": ").append(toJsonString(ontologyBaseUri + "#")).append(",\n");
        sb.append("    \"rdf\": ").append(toJsonString("http://www.w3.org/1999/02/22-rdf-syntax-ns#")).append(",\n");
        sb.append("    \"rdfs\": ").append(toJsonString("http://www.w3.org/2000/01/rdf-schema#")).append(",\n");
        sb.append("    \"owl\": ").append(toJsonString("http://www.w3.org/2002/07/owl#")).append(",\n");
        sb.append("    \"xsd\": ").append(toJsonString("http://www.w3.org/2001/XMLSchema#")).append("\n");
        sb.append("  },\n");
        sb.append("  \"@graph\": [\n");

        // Nodes are collected first and joined at the end with ",\n    ", which puts commas
        // between entries and none after the last one.
        List<String> entries = new ArrayList<>();
        entries.add("""
                {
                  "@id": %s,
                  "@type": "owl:Ontology"
                }
                """.formatted(toJsonString(ontologyBaseUri)).trim());

        for (ConceptDef concept : concepts.values()) {
            entries.add("""
                    {
                      "@id": %s,
                      "@type": "owl:Class",
                      "rdfs:label": %s
                    }
                    """.formatted(toJsonString(buildResourceUri(concept.name)), toJsonString(concept.label)).trim());
        }

        // A subclass link is written only for rules that isInheritanceRule accepts, as a separate
        // node that carries just rdfs:subClassOf. JSON-LD merges it with the class node of the
        // same @id when the graph is read.
        for (ConnectionRuleDef rule : connectionRules) {
            if (!isInheritanceRule(rule)) {
                continue;
            }
            String childName = stripPrefix(rule.from);
            String parentName = stripPrefix(rule.to);
            // A rule whose endpoint is empty after stripPrefix is skipped rather than producing a
            // node with a blank name.
            if (childName.isBlank() || parentName.isBlank()) {
                continue;
            }
            entries.add("""
                    {
                      "@id": %s,
                      "rdfs:subClassOf": { "@id": %s }
                    }
                    """.formatted(toJsonString(buildResourceUri(childName)), toJsonString(buildResourceUri(parentName))).trim());
        }

        // Domains and ranges are computed once per call and then looked up by relation name; a
        // relation missing from these maps gets neither.
        Map<String, Set<String>> domains = computeDomainsByRelation();
        Map<String, Set<String>> ranges = computeRangesByRelation();
        for (RelationDef relation : relations.values()) {
            StringBuilder entry = new StringBuilder();
            entry.append("{\n");
            entry.append("  \"@id\": ").append(toJsonString(buildResourceUri(relation.name))).append(",\n");
            entry.append("  \"@type\": \"owl:ObjectProperty\",\n");
            entry.append("  \"rdfs:label\": ").append(toJsonString(relation.label));

            Set<String> d = domains.get(relation.name);
            Set<String> r = ranges.get(relation.name);
            // A domain is written only when exactly one concept is recorded. With two, RDFS would
            // read two domain statements as requiring every subject to belong to both classes, so
            // none is written.
            if (d != null && d.size() == 1) {
                entry.append(",\n  \"rdfs:domain\": { \"@id\": ")
                        .append(toJsonString(buildResourceUri(d.iterator().next()))).append(" }");
            }
            if (r != null && r.size() == 1) {
                entry.append(",\n  \"rdfs:range\": { \"@id\": ")
                        .append(toJsonString(buildResourceUri(r.iterator().next()))).append(" }");
            }
            // Each optional key opens with ",\n", so the commas stay right whether zero, one or
            // two keys come before the closing brace.
            entry.append("\n}");
            entries.add(entry.toString());
        }

        for (ConceptDef concept : concepts.values()) {
            for (MetaPropertyDef mp : concept.metaProperties) {
                // Concept Pump with meta-property power gives Pump_power, so same-named
                // meta-properties of different concepts become distinct properties.
                String propertyName = concept.name + "_" + mp.name;
                StringBuilder entry = new StringBuilder();
                entry.append("{\n");
                entry.append("  \"@id\": ").append(toJsonString(buildResourceUri(propertyName))).append(",\n");
                entry.append("  \"@type\": \"owl:DatatypeProperty\",\n");
                entry.append("  \"rdfs:label\": ").append(toJsonString(mp.name)).append(",\n");
                entry.append("  \"rdfs:domain\": { \"@id\": ").append(toJsonString(buildResourceUri(concept.name))).append(" }");
                // owlRange is written as given, not through buildResourceUri, so it is not placed
                // under the ontology base.
                if (mp.owlRange != null && !mp.owlRange.isBlank()) {
                    entry.append(",\n  \"rdfs:range\": { \"@id\": ")
                            .append(toJsonString(mp.owlRange)).append(" }");
                }
                entry.append("\n}");
                entries.add(entry.toString());
            }
        }

        sb.append("    ").append(String.join(",\n    ", entries)).append("\n");
        sb.append("  ]\n");
        sb.append("}\n");
        return sb.toString();
    }

    /**
     * Construit le document JSON-LD des instances (individus + assertions).
     */
    @Override
    protected String buildInstancesSerialization() {
        StringBuilder sb = new StringBuilder();
        sb.append("{\n");
        sb.append("  \"@context\": {\n");
        sb.append("    \"@vocab\": ").append(toJsonString(ontologyBaseUri + "#")).append(",\n");
        sb.append("    \"inst\": ").append(toJsonString(ontologyBaseUri + "/instances#")).append(",\n");
        sb.append("    \"rdf\": ").append(toJsonString("http://www.w3.org/1999/02/22-rdf-syntax-ns#")).append(",\n");
        sb.append("    \"rdfs\": ").append(toJsonString("http://www.w3.org/2000/01/rdf-schema#")).append(",\n");
        sb.append("    \"owl\": ").append(toJsonString("http://www.w3.org/2002/07/owl#")).append(",\n");
        sb.append("    \"xsd\": ").append(toJsonString("http://www.w3.org/2001/XMLSchema#")).append("\n");
        sb.append("  },\n");
        sb.append("  \"@graph\": [\n");

        List<String> entries = new ArrayList<>();
        // The instances document has its own ontology IRI, ontologyBaseUri + "/instances", apart
        // from the model's.
        entries.add("""
                {
                  "@id": %s,
                  "@type": "owl:Ontology"
                }
                """.formatted(toJsonString(ontologyBaseUri + "/instances")).trim());

        for (InstanceDef instance : instancesByUri.values()) {
            StringBuilder entry = new StringBuilder();
            entry.append("{\n");
            entry.append("  \"@id\": ").append(toJsonString(instance.uri));
            // @id is always written and has no trailing comma, so each optional key starts with
            // ",\n".
            if (instance.conceptName != null && !instance.conceptName.isBlank()) {
                entry.append(",\n  \"@type\": ").append(toJsonString(buildResourceUri(instance.conceptName)));
            }
            if (instance.id != null && !instance.id.isBlank()) {
                entry.append(",\n  \"rdfs:label\": ").append(toJsonString(instance.id));
            }

            // Values are grouped per property key so that a key appears once per node; several
            // values for the same key are written as a JSON array.
            Map<String, List<String>> valuesByKey = new LinkedHashMap<>();
            // Data values become JSON strings and object targets become {"@id": ...} nodes in the
            // same map, so a property name used for both kinds shares one key and one array. Data
            // properties come before object properties.
            for (DataAssertion da : instance.dataAssertions) {
                valuesByKey.computeIfAbsent(sanitizeId(da.propertyName), k -> new ArrayList<>())
                        .add(toJsonString(da.value));
            }
            for (ObjectAssertion oa : instance.objectAssertions) {
                valuesByKey.computeIfAbsent(sanitizeId(oa.propertyName), k -> new ArrayList<>())
                        .add("{ \"@id\": " + toJsonString(oa.targetUri) + " }");
            }
            for (Map.Entry<String, List<String>> kv : valuesByKey.entrySet()) {
                entry.append(",\n  ").append(toJsonString(kv.getKey())).append(": ");
                // One value is written bare and several as an array; two data assertions "a" and
                // "b" on one key give [ "a", "b" ].
                if (kv.getValue().size() == 1) {
                    entry.append(kv.getValue().get(0));
                } else {
                    entry.append("[ ").append(String.join(", ", kv.getValue())).append(" ]");
                }
            }
            entry.append("\n}");
            entries.add(entry.toString());
        }

        sb.append("    ").append(String.join(",\n    ", entries)).append("\n");
        sb.append("  ]\n");
        sb.append("}\n");
        return sb.toString();
    }
}
