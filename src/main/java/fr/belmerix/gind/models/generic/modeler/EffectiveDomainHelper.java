/*
 * Applies concept, relation and connection-rule changes to the effective meta-model inside a
 * domain's global effective meta-model, editing its lists in place. Each add removes every entry
 * with the same identity and then appends the new one, which leaves one entry of that identity and
 * moves a replaced entry to the end. Each update is the same as add. When the domain or its global
 * meta-model is null, every method does nothing.
 */
package fr.belmerix.gind.models.generic.modeler;

import fr.belmerix.gind.modeler.metamodel.GJaxbConnectionRule;
import fr.belmerix.gind.modeler.metamodel.GJaxbEdge;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveConceptType;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveDomain;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbRelation;
import fr.belmerix.gind.modeler.metamodel.GJaxbRules;

import java.util.Objects;

/**
 * Keeps an effective domain in step with the concepts, relations and connection rules added,
 * updated and removed in its knowledge space: an added or updated element takes the place of the
 * one of the same type (the same relation type and ends for a rule). Without domain (none known
 * for the knowledge space) there is nothing to keep in step.
 */
public class EffectiveDomainHelper {

	/**
	 * This one null check is shared by all operations: a null here turns each change into a no-op.
	 */
	private static GJaxbEffectiveMetaModel metaModel(GJaxbEffectiveDomain domain) {
		if (domain == null || domain.getGlobalEffectiveMetaModel() == null) {
			return null;
		}
		return domain.getGlobalEffectiveMetaModel().getEffectiveMetaModel();
	}

	public static void addConcept(GJaxbEffectiveDomain domain, GJaxbEffectiveConceptType concept) {
		GJaxbEffectiveMetaModel metaModel = metaModel(domain);
		if (metaModel != null) {
			// Types are compared with Objects.equals, so a concept with a null type replaces an
			// existing concept whose type is also null.
			metaModel.getEffectiveConcept().removeIf(c -> Objects.equals(c.getType(), concept.getType()));
			metaModel.getEffectiveConcept().add(concept);
		}
	}

	public static void updateConcept(GJaxbEffectiveDomain domain, GJaxbEffectiveConceptType concept) {
		addConcept(domain, concept);
	}

	public static void removeConcept(GJaxbEffectiveDomain domain, GJaxbEffectiveConceptType concept) {
		GJaxbEffectiveMetaModel metaModel = metaModel(domain);
		// Unlike add, this method ignores a null concept.
		if (metaModel != null && concept != null) {
			metaModel.getEffectiveConcept().removeIf(c -> Objects.equals(c.getType(), concept.getType()));
		}
	}

	public static void addRelation(GJaxbEffectiveDomain domain, GJaxbRelation relation) {
		GJaxbEffectiveMetaModel metaModel = metaModel(domain);
		if (metaModel != null) {
			// A relation is stored as an edge that carries its type, roles and properties. addAll
			// shares those elements with the relation rather than copying them.
			GJaxbEdge edge = new GJaxbEdge();
			edge.setType(relation.getType());
			edge.getRole().addAll(relation.getRole());
			edge.getProperty().addAll(relation.getProperty());
			metaModel.getEdge().removeIf(e -> Objects.equals(e.getType(), relation.getType()));
			metaModel.getEdge().add(edge);
		}
	}

	public static void updateRelation(GJaxbEffectiveDomain domain, GJaxbRelation relation) {
		addRelation(domain, relation);
	}

	/**
	 * Removal takes an edge and matches it by type alone.
	 */
	public static void removeRelation(GJaxbEffectiveDomain domain, GJaxbEdge relation) {
		GJaxbEffectiveMetaModel metaModel = metaModel(domain);
		if (metaModel != null && relation != null) {
			metaModel.getEdge().removeIf(e -> Objects.equals(e.getType(), relation.getType()));
		}
	}

	/**
	 * A rule's identity is its relation type plus its from and to ends, so two rules that differ
	 * only in another field still replace each other.
	 */
	private static boolean sameRule(GJaxbConnectionRule a, GJaxbConnectionRule b) {
		return Objects.equals(a.getRelationType(), b.getRelationType()) && Objects.equals(a.getFrom(), b.getFrom()) && Objects.equals(a.getTo(), b.getTo());
	}

	public static void addConnexionRule(GJaxbEffectiveDomain domain, GJaxbConnectionRule rule) {
		GJaxbEffectiveMetaModel metaModel = metaModel(domain);
		if (metaModel != null) {
			// The rules container is created on the first add, which is why removal checks for its
			// absence.
			if (metaModel.getRules() == null) {
				metaModel.setRules(new GJaxbRules());
			}
			metaModel.getRules().getConnectionRule().removeIf(r -> sameRule(r, rule));
			metaModel.getRules().getConnectionRule().add(rule);
		}
	}

	public static void updateConnexionRule(GJaxbEffectiveDomain domain, GJaxbConnectionRule rule) {
		addConnexionRule(domain, rule);
	}

	public static void removeConnexionRule(GJaxbEffectiveDomain domain, GJaxbConnectionRule rule) {
		GJaxbEffectiveMetaModel metaModel = metaModel(domain);
		if (metaModel != null && metaModel.getRules() != null && rule != null) {
			metaModel.getRules().getConnectionRule().removeIf(r -> sameRule(r, rule));
		}
	}
}
