/*
 * Holds a DL syntax renderer and hands out one lazily created shared instance through getInstance.
 */
package fr.belmerix.gind.ontology.utils.util;

import org.semanticweb.owlapi.io.OWLObjectRenderer;

import uk.ac.manchester.cs.owlapi.dlsyntax.DLSyntaxObjectRenderer;

public class OntoUtil {

	private static OntoUtil instance;
	/**
	 * No getter exposes this renderer, so only code inside this class can reach it.
	 */
	private OWLObjectRenderer renderer = new DLSyntaxObjectRenderer();

	public OntoUtil() {
	}

	public static OntoUtil getInstance() {
		if (instance == null) {
			instance = new OntoUtil();
		}
		return instance;
	}

}
