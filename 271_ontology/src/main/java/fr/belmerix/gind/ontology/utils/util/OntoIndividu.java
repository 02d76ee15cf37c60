/*
 * Writes individuals and links into an existing OWL ontology as assertion axioms, the reverse of
 * what OntoExtract reads. Short names become namespace + "#" + name, while names containing '#'
 * are taken as full IRIs. The passed ontology is changed in place and the same object is returned.
 * Axioms are built with a fresh manager's data factory and are not checked against declared
 * classes or properties, so an unknown name simply introduces a new entity.
 */
package fr.belmerix.gind.ontology.utils.util;

import fr.belmerix.gind.ontology.utils.element.IOIndividual;
import fr.belmerix.gind.ontology.utils.element.IOLink;
import fr.belmerix.gind.ontology.utils.element.IOProperty;
import fr.belmerix.gind.ontology.utils.element.TypeData;

import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.io.OWLObjectRenderer;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLAxiom;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLDataProperty;
import org.semanticweb.owlapi.model.OWLDatatype;
import org.semanticweb.owlapi.model.OWLIndividual;
import org.semanticweb.owlapi.model.OWLNamedIndividual;
import org.semanticweb.owlapi.model.OWLObjectProperty;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;
import org.semanticweb.owlapi.model.OWLOntologyManager;
import org.semanticweb.owlapi.vocab.OWL2Datatype;

import uk.ac.manchester.cs.owlapi.dlsyntax.DLSyntaxObjectRenderer;

public class OntoIndividu {
    /**
     * Created on the first getInstance call; the only other state is the renderer.
     */
    private static OntoIndividu instance;
    private OWLObjectRenderer renderer = new DLSyntaxObjectRenderer();

    public static OntoIndividu getInstance() {
        if (instance == null) {
            instance = new OntoIndividu();
        }
        return instance;
    }

    public OWLOntology addLinkIndividu(String name, String from, String to, String namespace, OWLOntology onto) {

        OWLOntologyManager m = OWLManager.createOWLOntologyManager();
        OWLObjectProperty link = m.getOWLDataFactory().getOWLObjectProperty(IRI.create(namespace + "#" + name));
        OWLIndividual clsFrom = m.getOWLDataFactory().getOWLNamedIndividual(IRI.create(namespace + "#" + from));
        OWLIndividual clsTo = m.getOWLDataFactory().getOWLNamedIndividual(IRI.create(namespace + "#" + to));
        OWLAxiom ax = m.getOWLDataFactory().getOWLObjectPropertyAssertionAxiom(link, clsFrom, clsTo);
        m.addAxiom(onto, ax);
        return onto;
    }

    /**
     * Adds the class assertion, then one object property assertion per link, then one data
     * property assertion per property. The type class is always qualified with the namespace, even
     * when its name contains '#'.
     */
    public OWLOntology addIndividual(IOIndividual individu, String namespace, OWLOntology owlOntology) {
        OWLOntologyManager m = OWLManager.createOWLOntologyManager();
        OWLNamedIndividual owlInd;

        // Names containing '#' are treated as full IRIs, others are resolved in the namespace.
        if (individu.getName().contains("#")) {
            // Individual and target names are trimmed, so " Alice " becomes "Alice"; link and
            // property names are used untrimmed.
            owlInd = m.getOWLDataFactory().getOWLNamedIndividual(IRI.create(individu.getName().trim()));
        } else {
            owlInd = m.getOWLDataFactory().getOWLNamedIndividual(IRI.create(namespace + "#" + individu.getName().trim()));
        }
        OWLClass cls = m.getOWLDataFactory()
                .getOWLClass(IRI.create(namespace + "#" + individu.getTypeElement().getName()));

        OWLAxiom axClass = m.getOWLDataFactory().getOWLClassAssertionAxiom(cls, owlInd);
        m.addAxiom(owlOntology, axClass);
        for (IOLink link : individu.getLinks()) {
            // Links without a target are skipped and produce no axiom.
            if (link.getTarget() != null) {
                OWLObjectProperty owlLink;
                if (link.getName().contains("#")) {

                    owlLink = m.getOWLDataFactory().getOWLObjectProperty(IRI.create(link.getName()));
                } else {
                    owlLink = m.getOWLDataFactory().getOWLObjectProperty(IRI.create(namespace + "#" + link.getName()));
                }
                OWLIndividual owltarget;
                if (link.getTarget().contains("#")) {
                    owltarget = m.getOWLDataFactory().getOWLNamedIndividual(IRI.create(link.getTarget().trim()));
                } else {
                    owltarget = m.getOWLDataFactory().getOWLNamedIndividual(IRI.create(namespace + "#" + link.getTarget().trim()));

                }
                // Link names containing "same" are only logged; they get the same object property
                // assertion as any other link.
                if (link.getName().contains("same")) {
                    System.out.println("line same " + owlInd + " target : " + link.getTarget());
                }
                OWLAxiom ax = m.getOWLDataFactory().getOWLObjectPropertyAssertionAxiom(owlLink, owlInd,
                        owltarget);
                m.addAxiom(owlOntology, ax);
            }
        }

        // Each entry of the properties map becomes an assertion on this individual, with the
        // property name resolved by the same '#' rule as links.
        for (IOProperty property : individu.getProperties().values()) {
            OWLDataProperty prop;
            if (property.getName().contains("#")) {

                prop = m.getOWLDataFactory().getOWLDataProperty(IRI.create(property.getName()));
            } else {
                prop = m.getOWLDataFactory().getOWLDataProperty(IRI.create(namespace + "#" + property.getName()));
            }
            OWLAxiom ax = m.getOWLDataFactory().getOWLDataPropertyAssertionAxiom(prop, owlInd,
                    property.getValue());
            m.addAxiom(owlOntology, ax);
        }
        return owlOntology;
    }

    private OWLDatatype getDataType(TypeData d) throws OWLOntologyCreationException {
        OWLOntologyManager m = OWLManager.createOWLOntologyManager();
        if (d.equals(TypeData.Integerxsd)) {
            OWLDatatype integer = m.getOWLDataFactory().getOWLDatatype(OWL2Datatype.XSD_INTEGER.getIRI());
            return integer;

        } else if (d.equals(TypeData.Integer)) {
            OWLDatatype integerDatatype = m.getOWLDataFactory().getIntegerOWLDatatype();
            return integerDatatype;
        } else if (d.equals(TypeData.Float)) {
            OWLDatatype floatDatatype = m.getOWLDataFactory().getFloatOWLDatatype();
            return floatDatatype;

        } else if (d.equals(TypeData.Double)) {
            OWLDatatype doubleDatatype = m.getOWLDataFactory().getDoubleOWLDatatype();
            return doubleDatatype;
        } else if (d.equals(TypeData.Boolean)) {
            OWLDatatype booleanDatatype = m.getOWLDataFactory().getBooleanOWLDatatype();
            return booleanDatatype;
        } else if (d.equals(TypeData.RdfsLiteral)) {
            OWLDatatype rdfsLiteral = m.getOWLDataFactory().getTopDatatype();
            return rdfsLiteral;
        } else {
            OWLDatatype string = m.getOWLDataFactory().getTopDatatype();
            return string;

        }

    }


}
