/*
 * Merges two ontologies into a new one, and finds the named entities that two ontologies share by
 * comparing IRIs. merge builds a fresh ontology with the first input's IRI and copies in the first
 * input's classes. It then adds the axioms of both inputs and wraps the result as an IOntology.
 * Each find method compares the two signatures pair by pair on IRI. getInstance hands out one
 * lazily created shared instance.
 */
package fr.belmerix.gind.ontology.utils.util;

import fr.belmerix.gind.ontology.utils.element.IOntology;

import java.util.HashMap;

import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.io.OWLObjectRenderer;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLDataProperty;
import org.semanticweb.owlapi.model.OWLNamedIndividual;
import org.semanticweb.owlapi.model.OWLObjectProperty;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;

import uk.ac.manchester.cs.owlapi.dlsyntax.DLSyntaxObjectRenderer;

public class OntoMerge {

	/**
	 * Shared instance, created on the first getInstance call; the public constructor still lets
	 * callers make other instances.
	 */
	private static OntoMerge instance;
	/**
	 * DL syntax renderer owned by this instance and exposed through getRenderer; nothing in this
	 * class renders with it.
	 */
	private OWLObjectRenderer renderer = new DLSyntaxObjectRenderer();

	public OntoMerge() {
	}

	public IOntology merge(IOntology ionto1, IOntology ionto2) throws Exception {
		// A new manager is created on each call, so the merged ontology belongs to its own
		// manager, not to either input's; its IRI comes from the first input only.
		OWLOntology owlonto = OWLManager.createOWLOntologyManager().createOntology(ionto1.getOntology().getOntologyID().getOntologyIRI());

		findCommonConceptsBetweenOntology(ionto1, ionto2);
		findCommonIndividusBetweenOntology(ionto1, ionto2);
		findCommonLinksBetweenOntology(ionto1, ionto2);

		// The classes in the first ontology's signature are copied, then the axioms of both
		// ontologies; addClass returns the ontology to keep using.
		for (OWLClass cls : ionto1.getOntology().getClassesInSignature()) {
			owlonto = OntoCreate.getInstance().addClass(cls, owlonto);
		}
		owlonto.getOWLOntologyManager().addAxioms(owlonto, ionto1.getOntology().getAxioms());
		// The second ontology's axioms go in after the first's; only the new ontology is changed,
		// and the inputs are just read.
		owlonto.getOWLOntologyManager().addAxioms(owlonto, ionto2.getOntology().getAxioms());

		IOntology resonto = new IOntology(owlonto);
		return resonto;
	}

	/**
	 *
	 * @param ionto1
	 * @param ionto2
	 * @return les concepts communs entre 2 ontologies a traiter
	 * @throws OWLOntologyCreationException
	 */
	public HashMap<IRI, OWLClass> findCommonConceptsBetweenOntology(IOntology ionto1, IOntology ionto2) throws OWLOntologyCreationException {
		// Keyed by IRI, so a class found in both signatures maps to the first ontology's object;
		// the map is empty if either signature is empty. Each pair is compared, e.g. 100 and 50
		// classes give 5000 IRI checks.
		HashMap<IRI, OWLClass> res = new HashMap<>();

		for (OWLClass cls1 : ionto1.getOntology().getClassesInSignature()) {
			for (OWLClass cls2 : ionto2.getOntology().getClassesInSignature()) {
				if (cls1.getIRI().equals(cls2.getIRI())) {
					res.put(cls1.getIRI(), cls1);
				}
			}
		}
		return res;
	}

	/**
	 *
	 * @param ionto1
	 * @param ionto2
	 * @return les individus communs entre 2 ontologies a traiter
	 * @throws OWLOntologyCreationException
	 */
	public HashMap<IRI, OWLNamedIndividual> findCommonIndividusBetweenOntology(IOntology ionto1, IOntology ionto2) throws OWLOntologyCreationException {
		// Same pairwise IRI match as for classes, but over the named individuals of each
		// signature.
		HashMap<IRI, OWLNamedIndividual> res = new HashMap<>();

		for (OWLNamedIndividual cls1 : ionto1.getOntology().getIndividualsInSignature()) {
			for (OWLNamedIndividual cls2 : ionto2.getOntology().getIndividualsInSignature()) {
				if (cls1.getIRI().equals(cls2.getIRI())) {
					res.put(cls1.getIRI(), cls1);
				}
			}
		}
		return res;
	}

	/**
	 *
	 * @param ionto1
	 * @param ionto2
	 * @return les liens communs entre 2 ontologies a traiter
	 * @throws OWLOntologyCreationException
	 */
	public HashMap<IRI, OWLObjectProperty> findCommonLinksBetweenOntology(IOntology ionto1, IOntology ionto2) throws OWLOntologyCreationException {
		HashMap<IRI, OWLObjectProperty> res = new HashMap<>();

		// Only object properties are compared here; data properties are matched by
		// findCommonDataTypeBetweenOntology, which merge does not call.
		for (OWLObjectProperty cls1 : ionto1.getOntology().getObjectPropertiesInSignature()) {
			for (OWLObjectProperty cls2 : ionto2.getOntology().getObjectPropertiesInSignature()) {
				if (cls1.getIRI().equals(cls2.getIRI())) {
					res.put(cls1.getIRI(), cls1);
				}
			}
		}
		return res;
	}

	/**
	 *
	 * @param ionto1
	 * @param ionto2
	 * @return les proprietes de donnees communes entre 2 ontologies a traiter
	 * @throws OWLOntologyCreationException
	 */
	public HashMap<IRI, OWLDataProperty> findCommonDataTypeBetweenOntology(IOntology ionto1, IOntology ionto2) throws OWLOntologyCreationException {
		HashMap<IRI, OWLDataProperty> res = new HashMap<>();

		for (OWLDataProperty cls1 : ionto1.getOntology().getDataPropertiesInSignature()) {
			for (OWLDataProperty cls2 : ionto2.getOntology().getDataPropertiesInSignature()) {
				// A repeated match for the same IRI overwrites the entry with an equal key and the
				// first ontology's object, so each shared IRI appears once.
				if (cls1.getIRI().equals(cls2.getIRI())) {
					res.put(cls1.getIRI(), cls1);
				}
			}
		}
		return res;
	}

	/**
	 * Creates the shared instance on the first call and returns that same one afterwards.
	 */
	public static OntoMerge getInstance() {
		if (instance == null) {
			instance = new OntoMerge();
		}
		return instance;
	}

	public OWLObjectRenderer getRenderer() {
		return renderer;
	}

}
