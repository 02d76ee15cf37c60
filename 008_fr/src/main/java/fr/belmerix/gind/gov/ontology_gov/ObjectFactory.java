package fr.belmerix.gind.gov.ontology_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * fr.belmerix.gind.gov.ontology_gov package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	private final static QName authInfoQName = new QName("http://www.emac.weltavo.fr/gov/ontology_gov/", "authInfo");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema
	 * derived classes for package: fr.belmerix.gind.gov.ontology_gov
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link GJaxbGetOntology }
	 * 
	 */
	public GJaxbGetOntology createGJaxbGetOntology() {
		// Every factory method returns a new, empty instance. No fields are set, so each isSet
		// accessor reports false until a setter is called.
		return new GJaxbGetOntology();
	}

	/**
	 * Create an instance of {@link GJaxbAddRuleInOntologyFromURL }
	 * 
	 */
	public GJaxbAddRuleInOntologyFromURL createGJaxbAddRuleInOntologyFromURL() {
		return new GJaxbAddRuleInOntologyFromURL();
	}

	/**
	 * Create an instance of {@link GJaxbGetInstancesOfConceptResponse }
	 * 
	 */
	public GJaxbGetInstancesOfConceptResponse createGJaxbGetInstancesOfConceptResponse() {
		return new GJaxbGetInstancesOfConceptResponse();
	}

	/**
	 * Create an instance of {@link GJaxbInstance }
	 * 
	 */
	public GJaxbInstance createGJaxbInstance() {
		return new GJaxbInstance();
	}

	/**
	 * Create an instance of {@link GJaxbFault }
	 * 
	 */
	public GJaxbFault createGJaxbFault() {
		return new GJaxbFault();
	}

	/**
	 * Create an instance of {@link GJaxbGetInstancesOfConcept }
	 * 
	 */
	public GJaxbGetInstancesOfConcept createGJaxbGetInstancesOfConcept() {
		return new GJaxbGetInstancesOfConcept();
	}

	/**
	 * Create an instance of {@link GJaxbPublishOntologyFromDOMResponse }
	 * 
	 */
	public GJaxbPublishOntologyFromDOMResponse createGJaxbPublishOntologyFromDOMResponse() {
		return new GJaxbPublishOntologyFromDOMResponse();
	}

	/**
	 * Create an instance of {@link GJaxbDeduceProcessResponse }
	 * 
	 */
	public GJaxbDeduceProcessResponse createGJaxbDeduceProcessResponse() {
		return new GJaxbDeduceProcessResponse();
	}

	/**
	 * Create an instance of {@link GJaxbGetSameAsInstancesOfConcepts }
	 * 
	 */
	public GJaxbGetSameAsInstancesOfConcepts createGJaxbGetSameAsInstancesOfConcepts() {
		return new GJaxbGetSameAsInstancesOfConcepts();
	}

	/**
	 * Create an instance of {@link GJaxbPublishOntologyFromURLResponse }
	 * 
	 */
	public GJaxbPublishOntologyFromURLResponse createGJaxbPublishOntologyFromURLResponse() {
		return new GJaxbPublishOntologyFromURLResponse();
	}

	/**
	 * Create an instance of {@link GJaxbGetNearInstancesOfConceptsResponse }
	 * 
	 */
	public GJaxbGetNearInstancesOfConceptsResponse createGJaxbGetNearInstancesOfConceptsResponse() {
		return new GJaxbGetNearInstancesOfConceptsResponse();
	}

	/**
	 * Create an instance of {@link GJaxbGetSameAsInstancesOfConceptsResponse }
	 * 
	 */
	public GJaxbGetSameAsInstancesOfConceptsResponse createGJaxbGetSameAsInstancesOfConceptsResponse() {
		return new GJaxbGetSameAsInstancesOfConceptsResponse();
	}

	/**
	 * Create an instance of {@link GJaxbPopulateOntologyFromURLResponse }
	 * 
	 */
	public GJaxbPopulateOntologyFromURLResponse createGJaxbPopulateOntologyFromURLResponse() {
		return new GJaxbPopulateOntologyFromURLResponse();
	}

	/**
	 * Create an instance of {@link GJaxbReportOnPopulate }
	 * 
	 */
	public GJaxbReportOnPopulate createGJaxbReportOnPopulate() {
		return new GJaxbReportOnPopulate();
	}

	/**
	 * Create an instance of {@link GJaxbCreateOntologyFromMMResponse }
	 * 
	 */
	public GJaxbCreateOntologyFromMMResponse createGJaxbCreateOntologyFromMMResponse() {
		return new GJaxbCreateOntologyFromMMResponse();
	}

	/**
	 * Create an instance of {@link GJaxbGetNearInstancesOfConcepts }
	 * 
	 */
	public GJaxbGetNearInstancesOfConcepts createGJaxbGetNearInstancesOfConcepts() {
		return new GJaxbGetNearInstancesOfConcepts();
	}

	/**
	 * Create an instance of {@link GJaxbGetDifferentInstancesOfConceptsResponse }
	 * 
	 */
	public GJaxbGetDifferentInstancesOfConceptsResponse createGJaxbGetDifferentInstancesOfConceptsResponse() {
		return new GJaxbGetDifferentInstancesOfConceptsResponse();
	}

	/**
	 * Create an instance of {@link GJaxbGetDifferentInstancesOfConcepts }
	 * 
	 */
	public GJaxbGetDifferentInstancesOfConcepts createGJaxbGetDifferentInstancesOfConcepts() {
		return new GJaxbGetDifferentInstancesOfConcepts();
	}

	/**
	 * Create an instance of {@link GJaxbPopulateOntologyFromDOM }
	 * 
	 */
	public GJaxbPopulateOntologyFromDOM createGJaxbPopulateOntologyFromDOM() {
		return new GJaxbPopulateOntologyFromDOM();
	}

	/**
	 * Create an instance of {@link GJaxbCreateOntologyFromMM }
	 * 
	 */
	public GJaxbCreateOntologyFromMM createGJaxbCreateOntologyFromMM() {
		return new GJaxbCreateOntologyFromMM();
	}

	/**
	 * Create an instance of {@link GJaxbPublishOntologyFromURL }
	 * 
	 */
	public GJaxbPublishOntologyFromURL createGJaxbPublishOntologyFromURL() {
		// This is the request element for publishOntologyFromURL. The schema requires all three of
		// its fields, but nothing here fills them in.
		return new GJaxbPublishOntologyFromURL();
	}

	/**
	 * Create an instance of {@link GJaxbDeduceProcess }
	 * 
	 */
	public GJaxbDeduceProcess createGJaxbDeduceProcess() {
		return new GJaxbDeduceProcess();
	}

	/**
	 * Create an instance of {@link GJaxbGetOntologyResponse }
	 * 
	 */
	public GJaxbGetOntologyResponse createGJaxbGetOntologyResponse() {
		return new GJaxbGetOntologyResponse();
	}

	/**
	 * Create an instance of {@link GJaxbFindOntologyByQNameResponse }
	 * 
	 */
	public GJaxbFindOntologyByQNameResponse createGJaxbFindOntologyByQNameResponse() {
		return new GJaxbFindOntologyByQNameResponse();
	}

	/**
	 * Create an instance of {@link GJaxbFindOntologyByQName }
	 * 
	 */
	public GJaxbFindOntologyByQName createGJaxbFindOntologyByQName() {
		return new GJaxbFindOntologyByQName();
	}

	/**
	 * Create an instance of {@link GJaxbGetOntology.Filter }
	 * 
	 */
	public GJaxbGetOntology.Filter createGJaxbGetOntologyFilter() {
		// Filter is created without a GJaxbGetOntology instance, which can only work if it is a
		// static nested class. Attach the result to the request yourself.
		return new GJaxbGetOntology.Filter();
	}

	/**
	 * Create an instance of {@link GJaxbPopulateOntologyFromDOMResponse }
	 * 
	 */
	public GJaxbPopulateOntologyFromDOMResponse createGJaxbPopulateOntologyFromDOMResponse() {
		return new GJaxbPopulateOntologyFromDOMResponse();
	}

	/**
	 * Create an instance of {@link GJaxbPopulateOntologyFromURL }
	 * 
	 */
	public GJaxbPopulateOntologyFromURL createGJaxbPopulateOntologyFromURL() {
		return new GJaxbPopulateOntologyFromURL();
	}

	/**
	 * Create an instance of {@link GJaxbAddRuleInOntologyFromURLResponse }
	 * 
	 */
	public GJaxbAddRuleInOntologyFromURLResponse createGJaxbAddRuleInOntologyFromURLResponse() {
		return new GJaxbAddRuleInOntologyFromURLResponse();
	}

	/**
	 * Create an instance of {@link GJaxbAddRuleInOntologyFromDOM }
	 * 
	 */
	public GJaxbAddRuleInOntologyFromDOM createGJaxbAddRuleInOntologyFromDOM() {
		return new GJaxbAddRuleInOntologyFromDOM();
	}

	/**
	 * Create an instance of {@link GJaxbAddRuleInOntologyFromDOMResponse }
	 * 
	 */
	public GJaxbAddRuleInOntologyFromDOMResponse createGJaxbAddRuleInOntologyFromDOMResponse() {
		return new GJaxbAddRuleInOntologyFromDOMResponse();
	}

	/**
	 * Create an instance of {@link GJaxbPublishOntologyFromDOM }
	 * 
	 */
	public GJaxbPublishOntologyFromDOM createGJaxbPublishOntologyFromDOM() {
		return new GJaxbPublishOntologyFromDOM();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 */
	@XmlElementDecl(namespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", name = "authInfo")
	public JAXBElement<String> createAuthInfo(String value) {
		// A null scope makes authInfo a global element, so it can be marshalled on its own as a
		// root. This global element is what the qualified authInfo field in
		// GJaxbPublishOntologyFromURL points to. The declared type is String, and no URI or format
		// check is applied.
		return new JAXBElement<String>(authInfoQName, String.class, null, value);
	}

}
