package fr.belmerix.gind.ontology.utils.util;

import fr.belmerix.gind.ontology.utils.element.IOIndividual;
import fr.belmerix.gind.ontology.utils.element.IOntology;

import java.util.ArrayList;
import java.util.HashMap;

import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;

/**
 * Base class for a rule over an IOntology. run() fills listIndividus from listConcepts, and
 * execute() is left to subclasses. listIndividus stays empty until run() is called.
 */
public abstract class AbstractIORules {

	private IOntology ioonto;

	private String ruleName;

	private ArrayList<String> listConcepts;

	private HashMap<String, HashMap<String, IOIndividual>> listIndividus = new HashMap<String, HashMap<String, IOIndividual>>();

	/**
	 * Constructeur par défaut
	 * 
	 * @param ioonto
	 * @param ruleName
	 */
	public AbstractIORules(IOntology ioonto, String ruleName) {
		this.ioonto = ioonto;
		this.ruleName = ruleName;
		listConcepts = new ArrayList<String>();
	}

	/**
	 * Construteur avec une liste de concept
	 * 
	 * @param ioonto
	 * @param ruleName
	 * @param listConcepts
	 */
	public AbstractIORules(IOntology ioonto, String ruleName, ArrayList<String> listConcepts) {
		this.ioonto = ioonto;
		this.ruleName = ruleName;
		// The given list is stored as it is, not copied, so addConcept also changes the caller's
		// list.
		this.listConcepts = listConcepts;
	}

	/**
	 * Remplit la collection d'individus à partir des concepts de la règle
	 * 
	 * @throws Exception
	 */
	public void run() throws Exception {
		// Replaces the whole map, so individuals from an earlier run are dropped. Concepts added
		// since then are picked up.
		listIndividus = fullfillListIndividus();
	}

	/**
	 * Remplissage de la collection d'individus
	 * 
	 * @return
	 * @throws OWLOntologyCreationException
	 */
	private HashMap<String, HashMap<String, IOIndividual>> fullfillListIndividus() throws OWLOntologyCreationException {
		HashMap<String, HashMap<String, IOIndividual>> result = new HashMap<String, HashMap<String, IOIndividual>>();
		// on a une liste de concept à scanner dans l'ontologie
		for (String conceptName : this.listConcepts) {
			// getIoonto() must be set before run(). A concept listed twice is extracted twice, and
			// the second result overwrites the first under the same key.
			HashMap<String, IOIndividual> subList = OntoExtract.getInstance().getALLIOIndividualOfConceptFromOntology(conceptName, getIoonto().getOntology());
			result.put(conceptName, subList);
		}
		return result;
	}

	/**
	 * Method that make the rule fire itself.
	 * 
	 * @return the result of the action in the Ontology
	 * 
	 */
	protected abstract OWLOntology execute();

	/**
	 * Method to add a concept to the list of the concept involved in the rule.
	 * 
	 * @param conceptName
	 */
	public void addConcept(String conceptName) {
		// Keeps the list free of duplicates added here. A list given to the constructor or the
		// setter is not checked.
		if (!this.listConcepts.contains(conceptName)) {
			this.listConcepts.add(conceptName);
		}
	}

	public IOntology getIoonto() {
		return ioonto;
	}

	public void setIoonto(IOntology ioonto) {
		this.ioonto = ioonto;
	}

	public String getRuleName() {
		return ruleName;
	}

	public void setRuleName(String ruleName) {
		this.ruleName = ruleName;
	}

	public ArrayList<String> getListConcepts() {
		return listConcepts;
	}

	public void setListConcepts(ArrayList<String> listConcepts) {
		this.listConcepts = listConcepts;
	}

	public HashMap<String, HashMap<String, IOIndividual>> getListIndividus() {
		return listIndividus;
	}

	public void setListIndividus(HashMap<String, HashMap<String, IOIndividual>> listIndividus) {
		this.listIndividus = listIndividus;
	}

}
