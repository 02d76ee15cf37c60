/*
 * Looks up entries of an effective meta-model by a linear scan and returns the first match, or
 * null when nothing matches. Comparisons use Objects.equals, so a null key matches an entry whose
 * field is also null.
 */
package fr.belmerix.gind.models.generic.modeler;

import fr.belmerix.gind.modeler.metamodel.GJaxbConnectionRule;
import fr.belmerix.gind.modeler.metamodel.GJaxbEdge;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveConceptType;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;

import java.util.Objects;

import javax.xml.namespace.QName;

/**
 * Finds the concepts, relations and connection rules of an effective meta-model.
 */
public class EffectiveMetaModelHelper {

	/**
	 * Only the effective concepts are scanned, not the plain node list.
	 */
	public static GJaxbEffectiveConceptType getConceptByType(GJaxbEffectiveMetaModel metaModel, QName type) {
		for (GJaxbEffectiveConceptType concept : metaModel.getEffectiveConcept()) {
			if (Objects.equals(type, concept.getType())) {
				return concept;
			}
		}
		return null;
	}

	public static GJaxbEdge getRelationByType(GJaxbEffectiveMetaModel metaModel, QName type) {
		for (GJaxbEdge relation : metaModel.getEdge()) {
			if (Objects.equals(type, relation.getType())) {
				return relation;
			}
		}
		return null;
	}

	/**
	 * The relation type, from and to must all be equal. A meta-model without a rules block gives
	 * null instead of failing.
	 */
	public static GJaxbConnectionRule getConnexionRuleByRelationTypeAndFromAndTo(GJaxbEffectiveMetaModel metaModel, QName relationType, String from, String to) {
		if (metaModel.getRules() != null) {
			for (GJaxbConnectionRule rule : metaModel.getRules().getConnectionRule()) {
				if (Objects.equals(relationType, rule.getRelationType()) && Objects.equals(from, rule.getFrom()) && Objects.equals(to, rule.getTo())) {
					return rule;
				}
			}
		}
		return null;
	}
}
