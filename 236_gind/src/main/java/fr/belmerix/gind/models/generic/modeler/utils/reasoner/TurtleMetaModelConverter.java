/*
 * Writes the inherited meta-model state as two Turtle documents, assembled as text with the prefix
 * declarations at the top. Model terms use the default prefix bound to ontologyBaseUri + "#", and
 * individuals use inst: bound to ontologyBaseUri + "/instances#". Every name written as a prefixed
 * local name therefore goes through sanitizeId, and every literal goes through toTurtleLiteral.
 * Within each subject block the predicates are chained with " ;" and the block ends with " .".
 */
package fr.belmerix.gind.models.generic.modeler.utils.reasoner;

import java.util.Map;
import java.util.Set;

/**
 * Sérialise un MetaModel GIND en documents Turtle.
 *
 * Les concepts, relations, propriétés et instances sont préparés dans
 * {@link AbstractMetaModelRdfConverter}; cette classe gère uniquement la mise en
 * forme Turtle.
 */
public class TurtleMetaModelConverter extends AbstractMetaModelRdfConverter {

    /**
     * Retourne le format associe a ce convertisseur.
     */
    @Override
    public RdfSerializationFormat getFormat() {
        return RdfSerializationFormat.TURTLE;
    }

    /**
     * Construit le document Turtle du modele:
     * - classes
     * - hierarchie de classes (rdfs:subClassOf)
     * - proprietes objet et datatype
     */
    @Override
    protected String buildConceptsSerialization() {
        StringBuilder sb = new StringBuilder();
        sb.append("@prefix : <").append(ontologyBaseUri).append("#> .\n");
        sb.append("@prefix owl: <").append(org.apache.jena.vocabulary.OWL.NS).append("> .\n");
        sb.append("@prefix rdf: <").append(org.apache.jena.vocabulary.RDF.uri).append("> .\n");
        sb.append("@prefix rdfs: <").append(org.apache.jena.vocabulary.RDFS.uri).append("> .\n");
        sb.append("@prefix xsd: <").append("http://www.w3.org/2001/XMLSchema#").append("> .\n\n");

        sb.append("<").append(ontologyBaseUri).append("> a owl:Ontology .\n\n");

        for (ConceptDef concept : concepts.values()) {
            // Classes are written as prefixed names, so sanitizeId must make the concept name a
            // valid Turtle local name; the label keeps the raw text through toTurtleLiteral.
            sb.append(":").append(sanitizeId(concept.name)).append(" a owl:Class ;\n")
                    .append("  rdfs:label ").append(toTurtleLiteral(concept.label)).append(" .\n\n");
        }

        for (ConnectionRuleDef rule : connectionRules) {
            if (!isInheritanceRule(rule)) {
                continue;
            }
            String childName = stripPrefix(rule.from);
            String parentName = stripPrefix(rule.to);
            if (childName.isBlank() || parentName.isBlank()) {
                continue;
            }
            // Each accepted inheritance rule becomes one standalone triple, which adds to the
            // class declared above.
            sb.append(":").append(sanitizeId(childName)).append(" rdfs:subClassOf :")
                    .append(sanitizeId(parentName)).append(" .\n");
        }
        // The blank line is added whenever any rules exist, even if none of them is an inheritance
        // rule; this affects only spacing.
        if (!connectionRules.isEmpty()) {
            sb.append("\n");
        }

        Map<String, Set<String>> domains = computeDomainsByRelation();
        Map<String, Set<String>> ranges = computeRangesByRelation();
        for (RelationDef relation : relations.values()) {
            sb.append(":").append(sanitizeId(relation.name)).append(" a owl:ObjectProperty ;\n")
                    .append("  rdfs:label ").append(toTurtleLiteral(relation.label));
            Set<String> d = domains.get(relation.name);
            Set<String> r = ranges.get(relation.name);
            // A domain or range is asserted only when exactly one class is known, because RDFS
            // reads several of them as an intersection.
            if (d != null && d.size() == 1) {
                sb.append(" ;\n  rdfs:domain :").append(sanitizeId(d.iterator().next()));
            }
            if (r != null && r.size() == 1) {
                sb.append(" ;\n  rdfs:range :").append(sanitizeId(r.iterator().next()));
            }
            sb.append(" .\n\n");
        }

        for (ConceptDef concept : concepts.values()) {
            for (MetaPropertyDef mp : concept.metaProperties) {
                // Here the joined name is sanitized as a whole: Pump and power give :Pump_power.
                String propertyName = sanitizeId(concept.name + "_" + mp.name);
                sb.append(":").append(propertyName).append(" a owl:DatatypeProperty ;\n")
                        .append("  rdfs:label ").append(toTurtleLiteral(mp.name)).append(" ;\n")
                        .append("  rdfs:domain :").append(sanitizeId(concept.name));
                if (mp.owlRange != null && !mp.owlRange.isBlank()) {
                    // owlRange is wrapped in angle brackets, so it is read as an IRI reference and
                    // not as a prefixed name.
                    sb.append(" ;\n  rdfs:range <").append(mp.owlRange).append(">");
                }
                sb.append(" .\n\n");
            }
        }

        return sb.toString();
    }

    /**
     * Construit le document Turtle des instances (individus + assertions).
     */
    @Override
    protected String buildInstancesSerialization() {
        StringBuilder sb = new StringBuilder();
        sb.append("@prefix : <").append(ontologyBaseUri).append("#> .\n");
        sb.append("@prefix inst: <").append(ontologyBaseUri).append("/instances#> .\n");
        sb.append("@prefix owl: <").append(org.apache.jena.vocabulary.OWL.NS).append("> .\n");
        sb.append("@prefix rdf: <").append(org.apache.jena.vocabulary.RDF.uri).append("> .\n");
        sb.append("@prefix rdfs: <").append(org.apache.jena.vocabulary.RDFS.uri).append("> .\n");
        sb.append("@prefix xsd: <").append("http://www.w3.org/2001/XMLSchema#").append("> .\n\n");

        sb.append("<").append(ontologyBaseUri).append("/instances> a owl:Ontology .\n\n");

        for (InstanceDef instance : instancesByUri.values()) {
            // The subject is rebuilt from the local name of instance.uri under inst:, so the
            // written URI is ontologyBaseUri + "/instances#" plus the sanitized local name, not
            // instance.uri itself.
            String instanceId = extractLocalNameFromUri(instance.uri);
            sb.append("inst:").append(sanitizeId(instanceId)).append(" ");
            // wroteSomething records whether a predicate already follows the subject, so " ;"
            // appears only between predicates and never before the first one.
            boolean wroteSomething = false;

            if (instance.conceptName != null && !instance.conceptName.isBlank()) {
                sb.append("a :").append(sanitizeId(instance.conceptName));
                wroteSomething = true;
            }
            if (instance.id != null && !instance.id.isBlank()) {
                if (wroteSomething) {
                    sb.append(" ;\n  ");
                }
                sb.append("rdfs:label ").append(toTurtleLiteral(instance.id));
                wroteSomething = true;
            }
            for (DataAssertion da : instance.dataAssertions) {
                if (wroteSomething) {
                    sb.append(" ;\n  ");
                }
                sb.append(":").append(sanitizeId(da.propertyName)).append(" ")
                        .append(toTurtleLiteral(da.value));
                wroteSomething = true;
            }
            for (ObjectAssertion oa : instance.objectAssertions) {
                if (wroteSomething) {
                    sb.append(" ;\n  ");
                }
                sb.append(":").append(sanitizeId(oa.propertyName))
                        .append(" inst:").append(sanitizeId(extractLocalNameFromUri(oa.targetUri)));
                wroteSomething = true;
            }
            sb.append(" .\n\n");
        }

        return sb.toString();
    }

}
