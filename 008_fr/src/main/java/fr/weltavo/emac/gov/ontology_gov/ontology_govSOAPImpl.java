/*
 * Exposes the ontology_gov SOAP service by implementing the OntologyGov interface, and the JAX-WS
 * runtime routes each incoming operation to the method of the same name. All fourteen operation
 * methods take the same three steps: log the operation name at INFO through the shared class
 * logger, print the unmarshalled request to standard output, and return null. No method reads the
 * request's contents or keeps state between calls, so the operations are independent and may be
 * invoked in any order.
 */
package fr.weltavo.emac.gov.ontology_gov;

import fr.belmerix.gind.gov.ontology_gov.GJaxbAddRuleInOntologyFromDOM;
import fr.belmerix.gind.gov.ontology_gov.GJaxbAddRuleInOntologyFromDOMResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbAddRuleInOntologyFromURL;
import fr.belmerix.gind.gov.ontology_gov.GJaxbAddRuleInOntologyFromURLResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbCreateOntologyFromMM;
import fr.belmerix.gind.gov.ontology_gov.GJaxbCreateOntologyFromMMResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbDeduceProcess;
import fr.belmerix.gind.gov.ontology_gov.GJaxbDeduceProcessResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbFindOntologyByQName;
import fr.belmerix.gind.gov.ontology_gov.GJaxbFindOntologyByQNameResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetDifferentInstancesOfConcepts;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetDifferentInstancesOfConceptsResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetInstancesOfConcept;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetInstancesOfConceptResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetNearInstancesOfConcepts;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetNearInstancesOfConceptsResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetOntology;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetOntologyResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetSameAsInstancesOfConcepts;
import fr.belmerix.gind.gov.ontology_gov.GJaxbGetSameAsInstancesOfConceptsResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPopulateOntologyFromDOM;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPopulateOntologyFromDOMResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPopulateOntologyFromURL;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPopulateOntologyFromURLResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPublishOntologyFromDOM;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPublishOntologyFromDOMResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPublishOntologyFromURL;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPublishOntologyFromURLResponse;

import java.util.logging.Logger;

import jakarta.jws.WebService;

/**
 * Because wsdlLocation is set, the runtime loads the contract from the classpath, and serviceName,
 * portName and targetNamespace must match the service and port declared in that WSDL. The
 * endpointInterface attribute makes OntologyGov, not this class, the source of the operation
 * mapping.
 */
@WebService(serviceName = "ontology_gov", portName = "ontology_govSOAP", targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", wsdlLocation = "classpath:wsdl/ontology-gov.wsdl", endpointInterface = "fr.weltavo.emac.gov.ontology_gov.OntologyGov")
public class ontology_govSOAPImpl implements fr.weltavo.emac.gov.ontology_gov.OntologyGov {

	/**
	 * Named after this class's fully qualified name, so logging configuration can raise or silence
	 * these messages separately. It is the only field, static and shared by every concurrent
	 * request.
	 */
	private static final Logger LOG = Logger.getLogger(ontology_govSOAPImpl.class.getName());

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gov.ontology_gov.OntologyGov#addRuleInOntologyFromURL(fr.belmerix.gind.gov.ontology_gov.GJaxbAddRuleInOntologyFromURL  parameters )*
     */
    @Override
    public GJaxbAddRuleInOntologyFromURLResponse addRuleInOntologyFromURL(GJaxbAddRuleInOntologyFromURL parameters) throws FaultMessage     { 
        // INFO is the level the default java.util.logging console setup shows, so each call
        // normally leaves one line naming the operation.
        LOG.info("Executing operation addRuleInOntologyFromURL");
        // println goes through String.valueOf, so a null request prints the word null instead of
        // throwing. Otherwise the printed text comes from the request type's toString.
        System.out.println(parameters);
        // The response variable is never assigned anything else, so this operation returns null
        // whatever the request holds.
        GJaxbAddRuleInOntologyFromURLResponse _return = null;
        // FaultMessage is declared on the signature, but no path in this body throws it.
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gov.ontology_gov.OntologyGov#getDifferentInstancesOfConcepts(fr.belmerix.gind.gov.ontology_gov.GJaxbGetDifferentInstancesOfConcepts  parameters )*
     */
    @Override
    public GJaxbGetDifferentInstancesOfConceptsResponse getDifferentInstancesOfConcepts(GJaxbGetDifferentInstancesOfConcepts parameters) throws FaultMessage     { 
        // The log line and the printed request are separate writes to different streams. Under
        // concurrent requests, output from another call can fall between them.
        LOG.info("Executing operation getDifferentInstancesOfConcepts");
        System.out.println(parameters);
        // The result is null for every input, including a null parameters argument.
        GJaxbGetDifferentInstancesOfConceptsResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gov.ontology_gov.OntologyGov#populateOntologyFromDOM(fr.belmerix.gind.gov.ontology_gov.GJaxbPopulateOntologyFromDOM  parameters )*
     */
    @Override
    public GJaxbPopulateOntologyFromDOMResponse populateOntologyFromDOM(GJaxbPopulateOntologyFromDOM parameters) throws FaultMessage     { 
        // Nothing inside the request is read here; only its string form reaches standard output.
        LOG.info("Executing operation populateOntologyFromDOM");
        System.out.println(parameters);
        // The response object is never built, so the caller gets null rather than an empty
        // response element.
        GJaxbPopulateOntologyFromDOMResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gov.ontology_gov.OntologyGov#createOntologyFromMM(fr.belmerix.gind.gov.ontology_gov.GJaxbCreateOntologyFromMM  parameters )*
     */
    @Override
    public GJaxbCreateOntologyFromMMResponse createOntologyFromMM(GJaxbCreateOntologyFromMM parameters) throws FaultMessage     { 
        // The text after "Executing operation" is a literal, so renaming the method leaves the
        // logged name unchanged.
        LOG.info("Executing operation createOntologyFromMM");
        System.out.println(parameters);
        // As in the other operations, the returned value is null regardless of the request.
        GJaxbCreateOntologyFromMMResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gov.ontology_gov.OntologyGov#publishOntologyFromURL(fr.belmerix.gind.gov.ontology_gov.GJaxbPublishOntologyFromURL  parameters )*
     */
    @Override
    public GJaxbPublishOntologyFromURLResponse publishOntologyFromURL(GJaxbPublishOntologyFromURL parameters) throws FaultMessage     { 
        // The request is printed rather than logged, so it bypasses logger levels and handlers and
        // always goes to the process's standard output.
        LOG.info("Executing operation publishOntologyFromURL");
        System.out.println(parameters);
        GJaxbPublishOntologyFromURLResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gov.ontology_gov.OntologyGov#deduceProcess(fr.belmerix.gind.gov.ontology_gov.GJaxbDeduceProcess  parameters )*
     */
    @Override
    public GJaxbDeduceProcessResponse deduceProcess(GJaxbDeduceProcess parameters) throws FaultMessage     { 
        // This operation keeps no record of the request after printing it, so a later call cannot
        // see it.
        LOG.info("Executing operation deduceProcess");
        System.out.println(parameters);
        // Null is returned directly, with no processing between printing and returning.
        GJaxbDeduceProcessResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gov.ontology_gov.OntologyGov#getInstancesOfConcept(fr.belmerix.gind.gov.ontology_gov.GJaxbGetInstancesOfConcept  parameters )*
     */
    @Override
    public GJaxbGetInstancesOfConceptResponse getInstancesOfConcept(GJaxbGetInstancesOfConcept parameters) throws FaultMessage     { 
        // Uses the same log, print and return sequence as every other operation here, so a change
        // to that pattern has to be repeated in each method.
        LOG.info("Executing operation getInstancesOfConcept");
        System.out.println(parameters);
        GJaxbGetInstancesOfConceptResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gov.ontology_gov.OntologyGov#getSameAsInstancesOfConcepts(fr.belmerix.gind.gov.ontology_gov.GJaxbGetSameAsInstancesOfConcepts  parameters )*
     */
    @Override
    public GJaxbGetSameAsInstancesOfConceptsResponse getSameAsInstancesOfConcepts(GJaxbGetSameAsInstancesOfConcepts parameters) throws FaultMessage     { 
        // Only the shared static logger is touched, so concurrent calls need no synchronization in
        // this class.
        LOG.info("Executing operation getSameAsInstancesOfConcepts");
        System.out.println(parameters);
        GJaxbGetSameAsInstancesOfConceptsResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gov.ontology_gov.OntologyGov#findOntologyByQName(fr.belmerix.gind.gov.ontology_gov.GJaxbFindOntologyByQName  parameters )*
     */
    @Override
    public GJaxbFindOntologyByQNameResponse findOntologyByQName(GJaxbFindOntologyByQName parameters) throws FaultMessage     { 
        // No lookup happens here; the request's text form is printed and null is returned.
        LOG.info("Executing operation findOntologyByQName");
        System.out.println(parameters);
        GJaxbFindOntologyByQNameResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gov.ontology_gov.OntologyGov#getOntology(fr.belmerix.gind.gov.ontology_gov.GJaxbGetOntology  parameters )*
     */
    @Override
    public GJaxbGetOntologyResponse getOntology(GJaxbGetOntology parameters) throws FaultMessage     { 
        // The log message carries only the operation name; the request details appear solely in
        // the printed line that follows.
        LOG.info("Executing operation getOntology");
        System.out.println(parameters);
        GJaxbGetOntologyResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gov.ontology_gov.OntologyGov#populateOntologyFromURL(fr.belmerix.gind.gov.ontology_gov.GJaxbPopulateOntologyFromURL  parameters )*
     */
    @Override
    public GJaxbPopulateOntologyFromURLResponse populateOntologyFromURL(GJaxbPopulateOntologyFromURL parameters) throws FaultMessage     { 
        // Whatever the request names is neither fetched nor opened; the request is only printed.
        LOG.info("Executing operation populateOntologyFromURL");
        System.out.println(parameters);
        GJaxbPopulateOntologyFromURLResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gov.ontology_gov.OntologyGov#addRuleInOntologyFromDOM(fr.belmerix.gind.gov.ontology_gov.GJaxbAddRuleInOntologyFromDOM  parameters )*
     */
    @Override
    public GJaxbAddRuleInOntologyFromDOMResponse addRuleInOntologyFromDOM(GJaxbAddRuleInOntologyFromDOM parameters) throws FaultMessage     { 
        // Each call writes exactly two lines of output, one to the logger and one to standard
        // output, before returning.
        LOG.info("Executing operation addRuleInOntologyFromDOM");
        System.out.println(parameters);
        GJaxbAddRuleInOntologyFromDOMResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gov.ontology_gov.OntologyGov#getNearInstancesOfConcepts(fr.belmerix.gind.gov.ontology_gov.GJaxbGetNearInstancesOfConcepts  parameters )*
     */
    @Override
    public GJaxbGetNearInstancesOfConceptsResponse getNearInstancesOfConcepts(GJaxbGetNearInstancesOfConcepts parameters) throws FaultMessage     { 
        // The request's string form is printed, and nothing from the request affects the null
        // result.
        LOG.info("Executing operation getNearInstancesOfConcepts");
        System.out.println(parameters);
        GJaxbGetNearInstancesOfConceptsResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.weltavo.emac.gov.ontology_gov.OntologyGov#publishOntologyFromDOM(fr.belmerix.gind.gov.ontology_gov.GJaxbPublishOntologyFromDOM  parameters )*
     */
    @Override
    public GJaxbPublishOntologyFromDOMResponse publishOntologyFromDOM(GJaxbPublishOntologyFromDOM parameters) throws FaultMessage     { 
        // Same pattern as the other operations: one INFO log line, one printed request, and a null
        // return.
        LOG.info("Executing operation publishOntologyFromDOM");
        System.out.println(parameters);
        GJaxbPublishOntologyFromDOMResponse _return = null;
        return _return;
    }

}
