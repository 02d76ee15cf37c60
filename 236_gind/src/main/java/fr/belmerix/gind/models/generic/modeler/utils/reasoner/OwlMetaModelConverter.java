/*
 * Writes the inherited meta-model state as two RDF/XML documents by string concatenation, taking
 * the rdf, rdfs and owl namespaces from Jena's vocabulary constants. The model document declares
 * the ontology, then classes with labels, subclass links, object properties and datatype
 * properties. The instances document writes one rdf:Description per instance with its type, label
 * and assertions, the assertions in the m: namespace. Text content passes through escapeXml, while
 * URIs go into attributes as they come from buildResourceUri or the instance data.
 */
package fr.belmerix.gind.models.generic.modeler.utils.reasoner;

import java.util.Map;
import java.util.Set;

/**
 * Convertit un MetaModel GIND en deux documents RDF/XML (OWL/RDF-XML):
 * - modèle (classes, hiérarchie, propriétés)
 * - instances (individus + assertions)
 */
public class OwlMetaModelConverter extends AbstractMetaModelRdfConverter {

    /**
     * Retourne le format associé à ce convertisseur.
     */
    @Override
    public RdfSerializationFormat getFormat() {
        return RdfSerializationFormat.OWL_XML;
    }

    /**
     * Construit le document RDF/XML du modèle:
     * - déclaration ontologie
     * - classes avec rdfs:label
     * - hiérarchie de classes (rdfs:subClassOf)
     * - propriétés objet et datatype
     */
    @Override
    protected String buildConceptsSerialization() {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        sb.append("<rdf:RDF")
                .append(" xmlns:rdf=\"").append(org.apache.jena.vocabulary.RDF.uri).append("\"")
                .append(" xmlns:rdfs=\"").append(org.apache.jena.vocabulary.RDFS.uri).append("\"")
                .append(" xmlns:owl=\"").append(org.apache.jena.vocabulary.OWL.NS).append("\"")
                .append(" xmlns:xsd=\"").append("http://www.w3.org/2001/XMLSchema#").append("\"")
                .append(" xml:base=\"").append(ontologyBaseUri).append("\">\n\n");

        sb.append("  <owl:Ontology rdf:about=\"").append(ontologyBaseUri).append("\"/>\n\n");

        for (ConceptDef concept : concepts.values()) {
            sb.append("  <owl:Class rdf:about=\"").append(buildResourceUri(concept.name)).append("\">\n");
            sb.append("    <rdfs:label>").append(escapeXml(concept.label)).append("</rdfs:label>\n");
            sb.append("  </owl:Class>\n\n");
        }

        // Each subclass link is written as a second owl:Class element with the same rdf:about.
        // RDF/XML parsers merge repeated descriptions of one subject, so the class ends up with
        // both its label and its rdfs:subClassOf.
        for (ConnectionRuleDef rule : connectionRules) {
            if (!isInheritanceRule(rule)) {
                continue;
            }
            String childName = stripPrefix(rule.from);
            String parentName = stripPrefix(rule.to);
            // A rule whose endpoint is empty after stripPrefix produces no element.
            if (childName.isBlank() || parentName.isBlank()) {
                continue;
            }
            sb.append("  <owl:Class rdf:about=\"").append(buildResourceUri(childName)).append("\">\n");
            sb.append("    <rdfs:subClassOf rdf:resource=\"").append(buildResourceUri(parentName)).append("\"/>\n");
            sb.append("  </owl:Class>\n\n");
        }

        // Domains and ranges are computed once per call; a relation absent from both maps is
        // written with only its label.
        Map<String, Set<String>> domains = computeDomainsByRelation();
        Map<String, Set<String>> ranges = computeRangesByRelation();
        for (RelationDef relation : relations.values()) {
            sb.append("  <owl:ObjectProperty rdf:about=\"").append(buildResourceUri(relation.name)).append("\">\n");
            sb.append("    <rdfs:label>").append(escapeXml(relation.label)).append("</rdfs:label>\n");
            Set<String> d = domains.get(relation.name);
            Set<String> r = ranges.get(relation.name);
            // As in the JSON-LD and Turtle converters, a domain or range is written only when
            // exactly one class is recorded. With several classes, RDFS would take their
            // intersection.
            if (d != null && d.size() == 1) {
                sb.append("    <rdfs:domain rdf:resource=\"").append(buildResourceUri(d.iterator().next())).append("\"/>\n");
            }
            if (r != null && r.size() == 1) {
                sb.append("    <rdfs:range rdf:resource=\"").append(buildResourceUri(r.iterator().next())).append("\"/>\n");
            }
            sb.append("  </owl:ObjectProperty>\n\n");
        }

        for (ConceptDef concept : concepts.values()) {
            for (MetaPropertyDef mp : concept.metaProperties) {
                // Concept and meta-property names are joined, for example Pump_power and
                // Valve_power, so that meta-properties with the same name on different concepts
                // stay apart.
                String propertyName = concept.name + "_" + mp.name;
                sb.append("  <owl:DatatypeProperty rdf:about=\"").append(buildResourceUri(propertyName)).append("\">\n");
                sb.append("    <rdfs:label>").append(escapeXml(mp.name)).append("</rdfs:label>\n");
                sb.append("    <rdfs:domain rdf:resource=\"").append(buildResourceUri(concept.name)).append("\"/>\n");
                if (mp.owlRange != null && !mp.owlRange.isBlank()) {
                    // owlRange is copied into the attribute unchanged; a relative value would
                    // resolve against xml:base.
                    sb.append("    <rdfs:range rdf:resource=\"").append(mp.owlRange).append("\"/>\n");
                }
                sb.append("  </owl:DatatypeProperty>\n\n");
            }
        }

        sb.append("</rdf:RDF>\n");
        return sb.toString();
    }

    /**
     * Construit le document RDF/XML des instances (individus).
     */
    @Override
    protected String buildInstancesSerialization() {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        sb.append("<rdf:RDF")
                .append(" xmlns:rdf=\"").append(org.apache.jena.vocabulary.RDF.uri).append("\"")
                .append(" xmlns:rdfs=\"").append(org.apache.jena.vocabulary.RDFS.uri).append("\"")
                .append(" xmlns:owl=\"").append(org.apache.jena.vocabulary.OWL.NS).append("\"")
                .append(" xmlns:xsd=\"").append("http://www.w3.org/2001/XMLSchema#").append("\"")
                .append(" xmlns:m=\"").append(ontologyBaseUri).append("#\"")
                .append(" xml:base=\"").append(ontologyBaseUri).append("\">\n\n");

        sb.append("  <owl:Ontology rdf:about=\"").append(ontologyBaseUri).append("/instances\"/>\n\n");

        for (InstanceDef instance : instancesByUri.values()) {
            sb.append("  <rdf:Description rdf:about=\"").append(instance.uri).append("\">\n");
            if (instance.conceptName != null && !instance.conceptName.isBlank()) {
                sb.append("    <rdf:type rdf:resource=\"").append(buildResourceUri(instance.conceptName)).append("\"/>\n");
            }
            if (instance.id != null && !instance.id.isBlank()) {
                sb.append("    <rdfs:label>").append(escapeXml(instance.id)).append("</rdfs:label>\n");
            }
            for (DataAssertion da : instance.dataAssertions) {
                // The sanitized property name becomes an XML element name, so sanitizeId's result
                // must be a legal XML name. The same call on the closing tag keeps both tags
                // matched.
                sb.append("    <m:").append(sanitizeId(da.propertyName)).append(">")
                        .append(escapeXml(da.value))
                        .append("</m:").append(sanitizeId(da.propertyName)).append(">\n");
            }
            for (ObjectAssertion oa : instance.objectAssertions) {
                // Object assertions are empty elements whose rdf:resource is the target URI as
                // stored.
                sb.append("    <m:").append(sanitizeId(oa.propertyName))
                        .append(" rdf:resource=\"").append(oa.targetUri).append("\"/>\n");
            }
            sb.append("  </rdf:Description>\n\n");
        }

        sb.append("</rdf:RDF>\n");
        return sb.toString();
    }

    /**
     * Échappe un texte pour insertion dans du XML.
     */
    private String escapeXml(String value) {
        // A null value yields an empty string, so a missing label becomes an empty element rather
        // than the text null.
        if (value == null) {
            return "";
        }
        // "&" must be replaced first. Otherwise the entities added by later replacements are
        // escaped again, for example "<" becoming "&amp;lt;".
        return value
                .replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&apos;");
    }
}
