package fr.belmerix.gind.ontology.utils.util;

import fr.belmerix.gind.ontology.utils.element.IOProperty;
import fr.belmerix.gind.ontology.utils.element.TypeData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.io.OWLObjectRenderer;
import org.semanticweb.owlapi.io.OWLOntologyDocumentSource;
import org.semanticweb.owlapi.io.OWLOntologyDocumentTarget;
import org.semanticweb.owlapi.io.OWLXMLOntologyFormat;
import org.semanticweb.owlapi.io.StringDocumentSource;
import org.semanticweb.owlapi.io.StringDocumentTarget;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLAxiom;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLDataProperty;
import org.semanticweb.owlapi.model.OWLDatatype;
import org.semanticweb.owlapi.model.OWLObjectProperty;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;
import org.semanticweb.owlapi.model.OWLOntologyManager;
import org.semanticweb.owlapi.model.OWLOntologyStorageException;
import org.semanticweb.owlapi.util.SimpleIRIMapper;
import org.semanticweb.owlapi.vocab.OWL2Datatype;

import uk.ac.manchester.cs.owlapi.dlsyntax.DLSyntaxObjectRenderer;

/**
 * Helper for building, loading and saving OWL ontologies. Each method creates its own
 * OWLOntologyManager, so no manager state carries from one call to the next. The add methods
 * change the given ontology in place and return that same object.
 */
public class OntoCreate {

	// OntoCreate is a singleton
	private static OntoCreate instance;
	
	private OWLObjectRenderer renderer = new DLSyntaxObjectRenderer(); 
	
	/**
	 * Returns the shared instance, created on first use.
	 */
	public static OntoCreate getInstance() {
		if (instance == null) {
			instance = new OntoCreate();
		}
		return instance;
	}
	
	
	public OWLOntology createOntology(IRI iri) throws OWLOntologyCreationException {
        return OWLManager.createOWLOntologyManager().createOntology(iri);
    }
	
	public OWLOntology createOntology() throws OWLOntologyCreationException {
        return OWLManager.createOWLOntologyManager().createOntology();
    }
	
	public OWLOntology loadOntology(File file) throws OWLOntologyCreationException {
        return OWLManager.createOWLOntologyManager().loadOntologyFromOntologyDocument(file);
    }
	
	public OWLOntology loadOntology(InputStream file) throws OWLOntologyCreationException {
        return OWLManager.createOWLOntologyManager().loadOntologyFromOntologyDocument(file);
    }
	
	public OWLOntology loadOntology(String url) throws OWLOntologyCreationException {
		IRI iri = IRI.create(url);
        return OWLManager.createOWLOntologyManager().loadOntologyFromOntologyDocument(iri);
    }
	
	public OWLOntology addClass(String name, String namespace, OWLOntology owlOntology) throws OWLOntologyStorageException, OWLOntologyCreationException {
		OWLOntologyManager m = OWLManager.createOWLOntologyManager();
		// get a reference to the named class in the namespace
		OWLClass cls = m.getOWLDataFactory().getOWLClass(IRI.create(namespace + "#" + name));
		// creation de la class
		return addClass(cls, owlOntology);
	}

	public OWLOntology addClass(OWLClass cls, OWLOntology owlOntology) throws OWLOntologyStorageException, OWLOntologyCreationException {
		// creation du manager
		OWLOntologyManager m = OWLManager.createOWLOntologyManager();
		// creation de l'axiom
		OWLAxiom ax = m.getOWLDataFactory().getOWLDeclarationAxiom(cls);
		// Now add the axiom to the ontology via the manager interface
		m.addAxiom(owlOntology, ax);
		return owlOntology;
	}

	/**
	 * Only the subclass axiom is added. Neither class gets a declaration axiom here, so call
	 * addClass first if declarations are needed.
	 */
	public OWLOntology addClassHeritage(String nameParent, String nameEnfant, String namespace, OWLOntology owlOntology) throws OWLOntologyStorageException, OWLOntologyCreationException {
		OWLOntologyManager m = OWLManager.createOWLOntologyManager();
		// We want to specify that nameEnfant is a subclass of nameParent.
		// To do this, we add a subclass axiom.
		OWLClass clsParent = m.getOWLDataFactory().getOWLClass(IRI.create(namespace + "#" + nameParent));
		OWLClass clsEnfant = m.getOWLDataFactory().getOWLClass(IRI.create(namespace + "#" + nameEnfant));
		// The OWL API takes the subclass first, so the child comes before the parent.
		OWLAxiom ax = m.getOWLDataFactory().getOWLSubClassOfAxiom(clsEnfant, clsParent);
		// Now add the axiom to the ontology via the manager interface
		m.addAxiom(owlOntology, ax);
		return owlOntology;
	}

	/**
	 * Sets className as the domain of the data property and the mapped TypeData as its range.
	 * Neither the property nor the class is declared here.
	 */
	public OWLOntology addProperty(IOProperty property, String className, String namespace, OWLOntology owlOntology) throws OWLOntologyCreationException {
		OWLOntologyManager m = OWLManager.createOWLOntologyManager();
		OWLClass cls = m.getOWLDataFactory().getOWLClass(IRI.create(namespace + "#" + className));
		OWLDataProperty prop = m.getOWLDataFactory().getOWLDataProperty(IRI.create(namespace + "#" + property.getName()));
		OWLAxiom ax = m.getOWLDataFactory().getOWLDataPropertyDomainAxiom(prop, cls);
		OWLAxiom ax2 = m.getOWLDataFactory().getOWLDataPropertyRangeAxiom(prop, getDataType(property.getType()));
		// Add the domain and range axioms of the data property
		m.addAxiom(owlOntology, ax);
		m.addAxiom(owlOntology, ax2);
		return owlOntology;
	}

	/**
	 * Declares the object property and sets its domain to from and its range to to. The from and
	 * to classes are not declared here.
	 */
	public OWLOntology addLink(String name, String from, String to, String namespace, OWLOntology owlOntology) {
		OWLOntologyManager m = OWLManager.createOWLOntologyManager();
		OWLClass clsFrom = m.getOWLDataFactory().getOWLClass(IRI.create(namespace + "#" + from));
		OWLClass clsTo = m.getOWLDataFactory().getOWLClass(IRI.create(namespace + "#" + to));
		OWLObjectProperty link = m.getOWLDataFactory().getOWLObjectProperty(IRI.create(namespace + "#" + name));
		OWLAxiom ax2 = m.getOWLDataFactory().getOWLObjectPropertyDomainAxiom(link, clsFrom);
		OWLAxiom ax3 = m.getOWLDataFactory().getOWLObjectPropertyRangeAxiom(link, clsTo);
		// Declaration axiom for the property; namespace and
		// name form the IRI of the property that we want to declare.
		OWLAxiom ax = m.getOWLDataFactory().getOWLDeclarationAxiom(link);
		m.addAxiom(owlOntology, ax);
		m.addAxiom(owlOntology, ax2);
		m.addAxiom(owlOntology, ax3);
		return owlOntology;
	}

	/**
	 * Declares the object property only, with no domain or range.
	 */
	public OWLOntology addLink(String name, String namespace, OWLOntology onto) {
		OWLOntologyManager m = OWLManager.createOWLOntologyManager();
		OWLObjectProperty link = m.getOWLDataFactory().getOWLObjectProperty(IRI.create(namespace + "#" + name));
		// Declaration axiom for the property; namespace and
		// name form the IRI of the property that we want to declare.
		OWLAxiom ax = m.getOWLDataFactory().getOWLDeclarationAxiom(link);
		m.addAxiom(onto, ax);
		return onto;
	}

	/**
	 * Create and save ontology
	 * 
	 * @param output
	 * @param namespace
	 * @throws OWLOntologyCreationException
	 * @throws IOException
	 * @throws OWLOntologyStorageException
	 */
	public void createOntology(File output, String namespace) throws OWLOntologyCreationException, IOException, OWLOntologyStorageException {
		OWLOntologyManager m = OWLManager.createOWLOntologyManager();
		IRI documentIRI = IRI.create(output);
		// The mapper sends the namespace IRI to the output file. That lets the save of the new
		// ontology go to that file without an explicit target.
		SimpleIRIMapper mapper = new SimpleIRIMapper(IRI.create(namespace), documentIRI);
		m.addIRIMapper(mapper);
		m.saveOntology(m.createOntology(IRI.create(namespace)));
	}
	
	/**
	 * Create and save ontology with the given manager
	 * 
	 * @param output
	 * @param namespace
	 * @param m
	 * @throws OWLOntologyCreationException
	 * @throws OWLOntologyStorageException
	 */
	public void saveOntology(File output, String namespace, OWLOntologyManager m) throws OWLOntologyStorageException, OWLOntologyCreationException  {
		m.saveOntology(m.createOntology(IRI.create(namespace)), IRI.create(output));
	}

	
	public void saveOntology(File output, OWLOntology onto) throws OWLOntologyStorageException {
	    OWLOntologyManager manager = OWLManager.createOWLOntologyManager();
	    OWLXMLOntologyFormat owlxmlFormat = new OWLXMLOntologyFormat();
	    // Written as OWL/XML to the file's URI, whatever format the ontology was loaded from.
	    manager.saveOntology(onto, owlxmlFormat, IRI.create(output.toURI()));
	}
	
	/**
	 * Save Ontology into a file
	 * @param output
	 * @param namespace
	 * @param onto
	 * @throws OWLOntologyStorageException
	 * @throws OWLOntologyCreationException
	 **/
	public void saveOntology(File output, String namespace, OWLOntology onto) throws OWLOntologyStorageException, OWLOntologyCreationException  {
		OWLOntologyManager m = OWLManager.createOWLOntologyManager();
		IRI documentIRI = IRI.create(output);
		SimpleIRIMapper mapper = new SimpleIRIMapper(IRI.create(namespace), documentIRI);
		m.addIRIMapper(mapper);
		m.saveOntology(onto, onto.getOWLOntologyManager().getOntologyFormat(onto), documentIRI);
	}

	/**
	 * save Ontology into a String 
	 * @param onto
	 * @return
	 * @throws OWLOntologyStorageException
	 * @throws IOException
	 **/
	public String saveOntology(OWLOntology onto) throws OWLOntologyStorageException, IOException {
		OWLOntologyManager manager = OWLManager.createOWLOntologyManager();
		OWLXMLOntologyFormat owlxmlFormat = new OWLXMLOntologyFormat();
		OWLOntologyDocumentTarget documentTarget = new StringDocumentTarget();
		manager.saveOntology(onto, owlxmlFormat, documentTarget);
		// The StringDocumentTarget collects the whole OWL/XML text, which is returned as one
		// string.
		return documentTarget.getWriter().toString();
	}

	/**
	 * Load Ontology from a String
	 * @param ontology
	 * @return
	 * @throws OWLOntologyCreationException
	 **/
	public OWLOntology loadOntologyFromStringDescription(String ontology) throws OWLOntologyCreationException {

		OWLOntologyManager manager = OWLManager.createOWLOntologyManager();
		OWLOntologyDocumentSource onto = new StringDocumentSource(ontology);
		OWLOntology owlonto = manager.loadOntologyFromOntologyDocument(onto);

		return owlonto;
	}

	/**
	 * Maps a TypeData to an OWL datatype. d must not be null, because it is the receiver of
	 * equals.
	 */
	private OWLDatatype getDataType(TypeData d) throws OWLOntologyCreationException {

		OWLOntologyManager m = OWLManager.createOWLOntologyManager();
		// Integerxsd and Integer both give xsd:integer, one through its IRI and one through the
		// factory shortcut.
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
			// The top datatype is rdfs:Literal, which accepts any literal value.
			OWLDatatype rdfsLiteral = m.getOWLDataFactory().getTopDatatype();
			return rdfsLiteral;
		} else {
			// Any other TypeData also gets the top datatype, so its property range accepts any
			// literal.
			OWLDatatype string = m.getOWLDataFactory().getTopDatatype();
			return string;
		}

	}
}
