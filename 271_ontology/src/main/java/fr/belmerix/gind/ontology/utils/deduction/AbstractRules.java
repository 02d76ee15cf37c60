/*
 * Runs one deduction pass: applyRules collects the individuals of each concept the subclass lists
 * into one map, then passes that map and the ontology to the subclass's executeRule and returns
 * what it gives back.
 */
package fr.belmerix.gind.ontology.utils.deduction;

import fr.belmerix.gind.ontology.utils.element.IOIndividual;
import fr.belmerix.gind.ontology.utils.element.IOntology;

import java.util.ArrayList;
import java.util.HashMap;

import org.semanticweb.owlapi.model.OWLOntologyCreationException;

public abstract class AbstractRules {

	public IOntology applyRules(IOntology onto) throws OWLOntologyCreationException {
		HashMap<String, IOIndividual> instances = new HashMap<String, IOIndividual>();
		// putAll lets a later concept's entry replace an earlier one that has the same key.
		for (ETypeIOELement conceptName : listConceptRule()) {
			// get all instances
			instances.putAll(onto.extractIndividusFromOntology(conceptName.getName()));
		}
		// check rules
		onto = executeRule(instances, onto);
		return onto;

	}

	protected abstract IOntology executeRule(HashMap<String, IOIndividual> instances, IOntology onto);

	protected abstract ArrayList<ETypeIOELement> listConceptRule();

}
