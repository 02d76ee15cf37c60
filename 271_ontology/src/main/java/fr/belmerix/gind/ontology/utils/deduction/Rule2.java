/*
 * Pairs individuals of the Crisis and Service concepts to inspect their links: each individual's
 * has links are scanned against every individual's isForbidenBy links.
 */
package fr.belmerix.gind.ontology.utils.deduction;

import fr.belmerix.gind.ontology.utils.element.IOIndividual;
import fr.belmerix.gind.ontology.utils.element.IOLink;
import fr.belmerix.gind.ontology.utils.element.IOntology;

import java.util.ArrayList;
import java.util.HashMap;

public class Rule2 extends AbstractRules {

	@Override
	protected IOntology executeRule(HashMap<String, IOIndividual> instances, IOntology onto) {
		// Both loops run over the same merged map, so every ordered pair is visited, including an
		// individual paired with itself, and either loop variable may hold a Crisis or a Service.
		for (IOIndividual inCrisis : instances.values()) {
			for (IOIndividual inService : instances.values()) {
				// check the "has" links of the crisis
				for (IOLink x1 : inCrisis.getLinks()) {
					if (x1.getName().equals(ETypeIOELement.has.getName())) {
						// check the "isForbidenBy" links of the service
						for (IOLink x2 : inService.getLinks()) {
							if (x2.getName().equals(ETypeIOELement.isForbidenBy.getName())) {
							}
						}
					}
				}
			}

		}
		return null;
	}

	@Override
	protected ArrayList<ETypeIOELement> listConceptRule() {
		ArrayList<ETypeIOELement> list = new ArrayList<ETypeIOELement>();
		list.add(ETypeIOELement.Crisis);
		list.add(ETypeIOELement.Service);
		return list;
	}

}
