/*
 * Reads OWL ontologies into the project's IO model. It loads ontologies, asks a HermiT reasoner
 * for instances, same or different individuals and data property domains, and turns each
 * OWLNamedIndividual into an IOIndividual. That IOIndividual's namespace comes from the IRI, its
 * name from the "name" data property value, and its type from an IOElement built from one asserted
 * class. Properties, links and the bulk element, link and individual lists come from OntoSparql.
 * Every reasoner is built from the ontology passed in and disposed within the same call, so the
 * only shared state is the lazily created singleton and its DL-syntax renderer used for log
 * output.
 */
package fr.belmerix.gind.ontology.utils.util;

import fr.belmerix.gind.ontology.utils.element.IOElement;
import fr.belmerix.gind.ontology.utils.element.IOIndividual;
import fr.belmerix.gind.ontology.utils.element.IOLink;
import fr.belmerix.gind.ontology.utils.element.IOProperty;
import fr.belmerix.gind.ontology.utils.element.TypeData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.semanticweb.HermiT.Reasoner;
import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.io.OWLObjectRenderer;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLDataProperty;
import org.semanticweb.owlapi.model.OWLLiteral;
import org.semanticweb.owlapi.model.OWLNamedIndividual;
import org.semanticweb.owlapi.model.OWLObjectProperty;
import org.semanticweb.owlapi.model.OWLObjectPropertyAssertionAxiom;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;
import org.semanticweb.owlapi.model.OWLOntologyManager;
import org.semanticweb.owlapi.reasoner.OWLReasoner;
import org.semanticweb.owlapi.util.OWLOntologyWalker;
import org.semanticweb.owlapi.util.OWLOntologyWalkerVisitor;

import uk.ac.manchester.cs.owlapi.dlsyntax.DLSyntaxObjectRenderer;

public class OntoExtract {
    /**
     * Created on the first getInstance call; the class keeps no per-ontology state, so one
     * instance serves every ontology passed in.
     */
    private static OntoExtract instance;
    private OWLObjectRenderer renderer = new DLSyntaxObjectRenderer();

    public static OntoExtract getInstance() {
        if (instance == null) {
            instance = new OntoExtract();
        }
        return instance;
    }

    /**
     * Each load uses a fresh manager, so loading the same ontology twice gives two independent
     * ontologies instead of an already-exists error from one shared manager.
     */
    public OWLOntology loadOntology(File file) throws OWLOntologyCreationException {
        return OWLManager.createOWLOntologyManager().loadOntologyFromOntologyDocument(file);
    }

    public OWLOntology loadOntology(String url) throws OWLOntologyCreationException {
        IRI iri = IRI.create(url);
        return OWLManager.createOWLOntologyManager().loadOntologyFromOntologyDocument(iri);
    }

    /**
     * Uses inference with direct=false, so instances of subclasses and individuals whose type is
     * only entailed are included. The namespace is joined with "#" unchanged, so it must not
     * already end with '#'. Results are keyed by the "name" property value, so individuals sharing
     * a value, or all lacking one (key ""), overwrite each other and the last one put wins.
     */
    public HashMap<String, IOIndividual> getIndividualsOfConcept(String conceptName, String namespace, OWLOntology onto) throws OWLOntologyCreationException {
        OWLOntologyManager m = OWLManager.createOWLOntologyManager();
        HashMap<String, IOIndividual> result = new HashMap<>();
        OWLClass conceptClass = m.getOWLDataFactory().getOWLClass(IRI.create(namespace + "#" + conceptName));
        System.out.println("lise des individus de type : " + namespace + "#" + conceptName);
        OWLReasoner reasoner = getReasoner(onto);
        // The finally block disposes the reasoner even when converting an individual throws.
        try {
            for (OWLNamedIndividual individu : reasoner.getInstances(conceptClass, false).getFlattened()) {
                IOIndividual ioind = createIOIndividualFromOWLNamedIndividual(individu, onto);
                result.put(ioind.getName(), ioind);
            }
        } finally {
            reasoner.dispose();
        }
        return result;
    }

    public IOIndividual getIndividualFromName(String individuName, String nameSpace, OWLOntology onto)
            throws OWLOntologyCreationException {
        OWLOntologyManager m = OWLManager.createOWLOntologyManager();
        if (nameSpace.endsWith("#")) {
            nameSpace = nameSpace.substring(0, nameSpace.length() - 1);
        }
        OWLNamedIndividual individu;
        if (individuName.contains("#")) {
            individu = m.getOWLDataFactory().getOWLNamedIndividual(IRI.create(individuName));
        } else {
            individu = m.getOWLDataFactory().getOWLNamedIndividual(IRI.create(nameSpace + "#" + individuName));
        }


        IOIndividual result = new IOIndividual(nameSpace, individuName, getIOElementFromIndividu(individu, onto));
        // The type must be resolved first, because both OntoSparql queries take the concept name
        // of the individual's asserted type.
        result.setProperties(getPropertiesForAnIndividu(individu, result.getTypeElement().getName(), onto));
        result.setLinks(getLinksForAnIndividu(individu, result.getTypeElement().getName(), onto));
        return result;
    }

    public IOIndividual getIndividualFromName(String individuName, OWLOntology onto)
            throws OWLOntologyCreationException {
        // The ontology's own IRI serves as the namespace, so this only finds individuals declared
        // under that IRI or given as full IRIs.
        return getIndividualFromName(individuName, onto.getOntologyID().getOntologyIRI().toString(), onto);
    }

    public ArrayList<IOLink> getLinksForAnIndividu(OWLNamedIndividual individu, String nameConcept, OWLOntology onto)
            throws OWLOntologyCreationException {
        ArrayList<IOLink> result = new ArrayList<IOLink>();
        // The empty list created above is discarded and replaced by the OntoSparql result.
        result = OntoSparql.getInstance().findAllLinksIndividu(onto.getOntologyID().getOntologyIRI().toString(), individu, nameConcept, onto);
        return result;
    }

    /**
     * nameConcept is the local name of a data property, resolved against the ontology IRI. When
     * the reasoner gives several values, the first one iterated is returned, in no fixed order.
     * When it gives none, the result is "".
     */
    public String getPropertyValueForIndividu(OWLNamedIndividual individu, String nameConcept, OWLOntology onto) {

        OWLOntologyManager m = OWLManager.createOWLOntologyManager();
        OWLDataProperty property = m.getOWLDataFactory()
                .getOWLDataProperty(IRI.create(onto.getOntologyID().getOntologyIRI().toString() + "#" + nameConcept));
        OWLReasoner reasoner = getReasoner(onto);
        Iterator iterator = reasoner.getDataPropertyValues(individu, property).iterator();
        reasoner.dispose();
        if (iterator.hasNext()) {
            OWLLiteral value = (OWLLiteral) iterator.next();
            System.out.println("individu has name: " + value.getLiteral());
            return value.getLiteral();
        }
        return "";
    }

    public HashMap<String, IOProperty> getPropertiesForAnIndividu(OWLNamedIndividual individu, String nameConcept, OWLOntology onto)
            throws OWLOntologyCreationException {
        return OntoSparql.getInstance().findAllPropertyIndividu(onto.getOntologyID().getOntologyIRI().toString(), individu, nameConcept, onto);
    }

    public Object getLinksForAConcept(OWLClass cls, OWLOntology onto) {
        return OntoSparql.getInstance().findAllLinksClass(onto.getOntologyID().getOntologyIRI().getFragment(), cls, onto);
    }

    /**
     * Only properties whose direct domain equals cls are kept. With direct=true, a property whose
     * domain is Person is not listed for a class Student below Person. Keys are property IRI
     * fragments.
     */
    public HashMap<String, OWLDataProperty> getPropertiesForAConcept(OWLClass cls, OWLOntology onto) {
        HashMap<String, OWLDataProperty> result = new HashMap<>();
        OWLReasoner reasoner = getReasoner(onto);
        try {
            for (OWLDataProperty prop : onto.getDataPropertiesInSignature()) {
                for (OWLClass clsProp : reasoner.getDataPropertyDomains(prop, true).getFlattened()) {
                    if (clsProp.equals(cls)) {
                        result.put(prop.getIRI().getFragment(), prop);
                    }
                }
            }
        } finally {
            reasoner.dispose();
        }
        return result;
    }

    /**
     * Walks every axiom of the ontology. Each object property assertion whose property fragment
     * equals linkName and which mentions instanceOfConcept contributes the other individual,
     * whichever side of the assertion each one is on. All matching is by IRI fragment, so equal
     * local names in different namespaces match too.
     */
    public HashMap<String, IOIndividual> getLinkedIndividus(String instanceOfConcept, String linkName, OWLOntology owlOntology) {
        final HashMap<String, IOIndividual> res = new HashMap<>();
        OWLOntologyWalker walker = new OWLOntologyWalker(Collections.singleton(owlOntology));

        OWLOntologyWalkerVisitor<Object> visitor = new OWLOntologyWalkerVisitor<Object>(walker) {
            // Collects the individuals linked to instanceOfConcept through an object property named linkName.
            @Override
            public Object visit(OWLObjectPropertyAssertionAxiom axiom) {
                System.out.println(axiom.toString());
                for (OWLObjectProperty ll : axiom.getObjectPropertiesInSignature()) {
                    // flag and indCible are reset for each property. Because the add check runs
                    // inside the individual loop, it fires whether the named individual is
                    // iterated first or second. A self-assertion leaves indCible null and adds
                    // nothing.
                    int flag = 0;
                    OWLNamedIndividual indCible = null;
                    System.out.println("ll IRI " + ll.getIRI().getFragment());
                    if (ll.getIRI().getFragment().equals(linkName)) {
                        for (OWLNamedIndividual ind : axiom.getIndividualsInSignature()) {
                            if (ind.getIRI().getFragment().equals(instanceOfConcept)) {
                                flag = 1;
                            } else {
                                indCible = ind;
                            }

                            if (flag == 1 && indCible != null) {
                                IOIndividual ioind = null;
                                try {
                                    ioind = createIOIndividualFromOWLNamedIndividual(indCible, owlOntology);
                                    res.put(ioind.getName(), ioind);
                                } catch (OWLOntologyCreationException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                return res;
            }
        };
        // res is filled as a side effect of the walk, so the visitor's return value is not needed.
        walker.walkStructure(visitor);
        return res;
    }


    /**
     * The reasoner's node of same individuals contains the queried individual itself, so it
     * appears in the result alongside its owl:sameAs partners.
     */
    public HashMap<String, IOIndividual> getSameAsIndividu(String instanceOfConcept, OWLOntology onto)
            throws OWLOntologyCreationException {
        OWLNamedIndividual instance = onto.getOWLOntologyManager().getOWLDataFactory()
                .getOWLNamedIndividual(IRI.create(onto.getOntologyID().getOntologyIRI().toString() + "#" + instanceOfConcept));
        HashMap<String, IOIndividual> res = new HashMap<>();
        OWLReasoner reasoner = getReasoner(onto);
        try {
            for (OWLNamedIndividual ind : reasoner.getSameIndividuals(instance)) {
                System.out.println("same as " + instanceOfConcept + ": " + renderer.render(ind));
                IOIndividual ioind = createIOIndividualFromOWLNamedIndividual(ind, onto);
                res.put(ioind.getName(), ioind);
            }
        } finally {
            reasoner.dispose();
        }
        return res;
    }


    /**
     * Only individuals the reasoner can prove distinct are returned, for example through
     * differentFrom assertions or disjoint types; the NodeSet is flattened into one map.
     */
    public HashMap<String, IOIndividual> getDifferentAsIndividu(String instanceOfConcept, OWLOntology onto)
            throws OWLOntologyCreationException {
        OWLNamedIndividual instance = onto.getOWLOntologyManager().getOWLDataFactory()
                .getOWLNamedIndividual(IRI.create(onto.getOntologyID().getOntologyIRI().toString() + "#" + instanceOfConcept));
        HashMap<String, IOIndividual> res = new HashMap<>();
        OWLReasoner reasoner = getReasoner(onto);
        try {
            for (OWLNamedIndividual ind : reasoner.getDifferentIndividuals(instance).getFlattened()) {
                System.out.println("different as " + instanceOfConcept + ": " + renderer.render(ind));
                IOIndividual ioind = createIOIndividualFromOWLNamedIndividual(ind, onto);
                res.put(ioind.getName(), ioind);
            }
        } finally {
            reasoner.dispose();
        }
        return res;
    }

    private IOElement getIOElementFromIndividu(OWLNamedIndividual individu, OWLOntology onto) {
        return createIOElementFromOWLClass(getOWLClassFromIndividu(individu, onto), onto);
    }

    /**
     * Filters on the single asserted class chosen by getOWLClassFromIndividu, compared by
     * fragment. Unlike getIndividualsOfConcept, it therefore misses inferred and subclass
     * instances. Every individual of the ontology is fully converted before filtering.
     */
    public HashMap<String, IOIndividual> getALLIOIndividualOfConceptFromOntology(String conceptName, OWLOntology ontology)
            throws OWLOntologyCreationException {
        HashMap<String, IOIndividual> res = new HashMap<>();
        HashMap<String, IOIndividual> result = getALLIOIndividualFromOntology(ontology);
        for (IOIndividual ioind : result.values()) {
            if (ioind.getTypeElement().getName().equals(conceptName)) {
                res.put(ioind.getName(), ioind);
            }
        }
        return res;
    }

    public HashMap<String, IOIndividual> getALLIOIndividualFromOntology(OWLOntology ontology) throws OWLOntologyCreationException {
        HashMap<String, IOIndividual> result = new HashMap<String, IOIndividual>();
        // Each individual in the signature is converted fully, which builds several reasoners per
        // individual through the property value and type lookups.
        for (OWLNamedIndividual ind : ontology.getIndividualsInSignature()) {
            IOIndividual ioind = createIOIndividualFromOWLNamedIndividual(ind, ontology);
            result.put(ioind.getName(), ioind);
        }
        return result;
    }


    /**
     * Keyed by class IRI fragment; classes sharing a local name across namespaces collapse to the
     * last one.
     */
    public HashMap<String, IOElement> getALLIOElementFromOntology(OWLOntology onto) {
        HashMap<String, IOElement> result = new HashMap<>();
        for (OWLClass cls : onto.getClassesInSignature()) {
            IOElement ioelt = createIOElementFromOWLClass(cls, onto);
            result.put(ioelt.getName(), ioelt);
        }
        return result;
    }

    public HashMap<String, IOLink> getALLIOLinkFromOntology(OWLOntology onto){
        HashMap<String, IOLink> result=new HashMap<>();
        for(OWLObjectProperty link:onto.getObjectPropertiesInSignature() ){
        }
        return result;
    }


    /**
     * Only asserted types are read, owl:Thing and owl:Nothing are skipped, and when several remain
     * the last one iterated wins; returns owl:Thing if none remain.
     */
    private OWLClass getOWLClassFromIndividu(OWLNamedIndividual individu, OWLOntology onto) {
        OWLClass result = null;
        OWLManager.createOWLOntologyManager();
        for (OWLClassExpression cls : individu.getTypes(onto)) {
            if (cls.isAnonymous() || cls.isOWLNothing() || cls.isOWLThing()) {
                continue;
            } else {
                result = cls.asOWLClass();
            }
        }
        if (result == null) {
            result = onto.getOWLOntologyManager().getOWLDataFactory().getOWLThing();
        }
        return result;
    }

    /**
     * The element's name is the class fragment. Each data property having cls as direct domain
     * becomes a String-typed IOProperty.
     */
    private IOElement createIOElementFromOWLClass(OWLClass cls, OWLOntology onto) {
        IOElement elt = new IOElement(cls.getIRI().getFragment());
        for (OWLDataProperty prop : getPropertiesForAConcept(cls, onto).values()) {
            elt.getProperties().put(prop.getIRI().getFragment(), createIOPropFromOWLDataType(prop));
        }
        getLinksForAConcept(cls, onto);
        return elt;
    }

    private IOProperty createIOPropFromOWLDataType(OWLDataProperty prop) {
        // Every property is typed TypeData.String, whatever range the ontology declares.
        IOProperty result = new IOProperty(prop.getIRI().getFragment(), TypeData.String);
        return result;
    }

    private IOIndividual createIOIndividualFromOWLNamedIndividual(OWLNamedIndividual individu, OWLOntology onto)
            throws OWLOntologyCreationException {

        String iri = individu.getIRI().toString();
        int cut = iri.lastIndexOf("#") >= 0 ? iri.lastIndexOf("#") : iri.lastIndexOf("/");
        // The name is the "name" data property value, or "" when absent, not the IRI fragment.
        IOIndividual ioind = new IOIndividual(
                iri.substring(0, cut),
                getPropertyValueForIndividu(individu, "name", onto), getIOElementFromIndividu(individu, onto));
        ioind.setProperties(getPropertiesForAnIndividu(individu, ioind.getTypeElement().getName(), onto));
        ioind.setLinks(getLinksForAnIndividu(individu, ioind.getTypeElement().getName(), onto));

        return ioind;
    }

    private OWLReasoner getReasoner(OWLOntology onto) {
        // A new HermiT reasoner is built on every call, so reasoning over the ontology is repeated
        // each time; the caller owns it and must dispose it.
        OWLReasoner reasoner = new Reasoner.ReasonerFactory().createReasoner(onto);
        return reasoner;
    }


    /**
     * On OWLOntologyCreationException the stack trace is printed and an empty map is returned, so
     * a failure looks like an ontology without elements.
     */
    public HashMap<String,IOElement> getALLIOElementFromOWLOntology(OWLOntology owlonto){

        HashMap<String,IOElement> result=new HashMap<>();
        try {
            result=OntoSparql.getInstance().constructListElement(owlonto);
        } catch (OWLOntologyCreationException e) {
            e.printStackTrace();
        }

        return result;
    }



    /**
     * Same error handling as the element list: a failure yields an empty map after the stack trace
     * is printed.
     */
    public HashMap<String,IOLink> getALLIOLinkFromOWLOntology(OWLOntology owlonto){

        HashMap<String,IOLink> result=new HashMap<>();
        try {
            result=OntoSparql.getInstance().constructListLink(owlonto);
        } catch (OWLOntologyCreationException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * elements is passed straight to OntoSparql; a failure yields an empty map after the stack
     * trace is printed.
     */
    public HashMap<String,IOIndividual> getALLIOIndividualFromOWLOntology(HashMap<String, IOElement> elements, OWLOntology owlonto){

        HashMap<String,IOIndividual> result=new HashMap<>();
        try {
            result=OntoSparql.getInstance().constructListIndividus(elements,owlonto);
        } catch (OWLOntologyCreationException e) {
            e.printStackTrace();
        }

        return result;
    }

}
