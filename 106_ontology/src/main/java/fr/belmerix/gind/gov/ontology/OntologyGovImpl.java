/*
 * Exposes a SOAP ontology service that keeps OWL ontologies in a storage collection and answers
 * questions about their individuals. Publishing wraps the OWL text and its IRI in a JSON document
 * inside an XML element, then puts or updates it in storage. The storage ID that comes back is the
 * ontology ID every other operation takes. Reads go through findOntology, which fetches the stored
 * JSON via getOntology, pulls out the OWL XML, wraps it in an IOntology and caches it by ID.
 * Populating changes the cached object and republishes it under the same ID, which drops the cache
 * entry so the next read reloads from storage. The URL operations parse remote XML and hand it to
 * their DOM counterparts, and failures surface as FaultMessage.
 */
package fr.belmerix.gind.gov.ontology;

import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLCompactPrinter;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gov.ontology.utils.UtilConstructProcessCollabo;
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
import fr.belmerix.gind.gov.ontology_gov.GJaxbInstance;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPopulateOntologyFromDOM;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPopulateOntologyFromDOMResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPopulateOntologyFromURL;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPopulateOntologyFromURLResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPublishOntologyFromDOM;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPublishOntologyFromDOMResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPublishOntologyFromURL;
import fr.belmerix.gind.gov.ontology_gov.GJaxbPublishOntologyFromURLResponse;
import fr.belmerix.gind.gov.ontology_gov.GJaxbReportOnPopulate;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.ontology.utils.element.IOIndividual;
import fr.belmerix.gind.ontology.utils.element.IORules;
import fr.belmerix.gind.ontology.utils.element.IOntology;
import fr.belmerix.gind.storage.GJaxbGet;
import fr.belmerix.gind.storage.GJaxbGetResponse;
import fr.belmerix.gind.storage.GJaxbPut;
import fr.belmerix.gind.storage.GJaxbPutResponse;
import fr.belmerix.gind.storage.GJaxbQuery;
import fr.belmerix.gind.storage.GJaxbUpdate;
import fr.belmerix.gind.storage.GJaxbUpdateResponse;
import fr.belmerix.gind.storage.client.StorageClient;
import fr.weltavo.emac.gov.ontology_gov.FaultMessage;
import fr.weltavo.emac.gov.ontology_gov.OntologyGov;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import jakarta.jws.WebService;

import org.json.JSONObject;
import org.semanticweb.owlapi.model.OWLOntologyCreationException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

@WebService(serviceName = "ontology_gov", 
portName = "ontology_govSOAP", 
targetNamespace = "http://www.emac.weltavo.fr/gov/ontology_gov/", 
endpointInterface = "fr.weltavo.emac.gov.ontology_gov.OntologyGov")
public class OntologyGovImpl implements OntologyGov {

	private static final Logger LOG =  Logger.getLogger(OntologyGovImpl.class.getName());
	
	/**
	 * JSON key written by publishOntologyFromDOM and searched by findOntologyByQName; both sides
	 * must use this same key or lookups by qname find nothing.
	 */
	private static final String ONTOLOGY_IRI = "ontologyIRI";

	/**
	 * Name of the storage collection used by every get, put, update and query in this class.
	 */
	private String collection = null;
	/**
	 * The one storage client, built in the constructor from the storage address and shared by all
	 * operations.
	 */
	private StorageClient client = null;

	/**
	 * Parsed ontologies keyed by storage ID. Single get, put and remove calls are synchronized by
	 * the wrapper. An entry is removed only when publishOntologyFromDOM updates that ID.
	 */
	private Map<String, IOntology> cachedIontology = Collections.synchronizedMap(new HashMap<String, IOntology>());
	
	public OntologyGovImpl(String storageAddress, String collection) throws Exception {
		this.collection = collection;
		this.client = new StorageClient(storageAddress);
	}
	
	@Override
	public GJaxbGetInstancesOfConceptResponse getInstancesOfConcept(GJaxbGetInstancesOfConcept parameters)
			throws FaultMessage {
		GJaxbGetInstancesOfConceptResponse _return = new GJaxbGetInstancesOfConceptResponse();
		
		// Called outside the try, so a FaultMessage from loading the ontology propagates as is
		// rather than being rewrapped below.
		IOntology ioontology = findOntology(parameters.getOntologyID());	
		
		try {
			// Only each individual's name is copied into the response; the map keys and other
			// individual data are dropped.
			for (IOIndividual ind : ioontology.getInstanceOfClass(parameters.getTypeOfConcept()).values()) {
				GJaxbInstance ins = new GJaxbInstance();
				ins.setName(ind.getName());
				
				_return.getInstance().add(ins);
			}
		} catch (OWLOntologyCreationException e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}
		
		return _return;
	}

	@Override
	public GJaxbGetNearInstancesOfConceptsResponse getNearInstancesOfConcepts(
			GJaxbGetNearInstancesOfConcepts parameters) throws FaultMessage {
		GJaxbGetNearInstancesOfConceptsResponse _return = new GJaxbGetNearInstancesOfConceptsResponse();
		
		IOntology ioontology = findOntology(parameters.getOntologyID());
		
		try {
			// Passes the fixed relation name "near"; the individuals returned are those
			// getlinkedIndividu yields for that relation and the given instance.
			HashMap<String, IOIndividual> res = ioontology.getlinkedIndividu(parameters.getInstanceOfConcept(), "near");
			
			for (IOIndividual ind : res.values()) {
				_return.getNearInstance().add(ind.getName());
			}
		} catch (OWLOntologyCreationException e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}
		
		return _return;
	}

	@Override
	public GJaxbGetDifferentInstancesOfConceptsResponse getDifferentInstancesOfConcepts(
			GJaxbGetDifferentInstancesOfConcepts parameters) throws FaultMessage {
		GJaxbGetDifferentInstancesOfConceptsResponse _return = new GJaxbGetDifferentInstancesOfConceptsResponse();
		
		IOntology ioontology = findOntology(parameters.getOntologyID());		
		
		try {
			// Same pattern as the other instance queries: the ontology comes from the cache or
			// storage, and only the names of the returned individuals are kept.
			HashMap<String, IOIndividual> res = ioontology.getDifferentIndividu(parameters.getInstanceOfConcept());
			
			for (IOIndividual ind : res.values()) {
				_return.getDifferentInstance().add(ind.getName());
			}
		} catch (OWLOntologyCreationException e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}
		
		return _return;
	}

	@Override
	public GJaxbGetSameAsInstancesOfConceptsResponse getSameAsInstancesOfConcepts(
			GJaxbGetSameAsInstancesOfConcepts parameters) throws FaultMessage {
		GJaxbGetSameAsInstancesOfConceptsResponse _return = new GJaxbGetSameAsInstancesOfConceptsResponse();
		
		IOntology ioontology = findOntology(parameters.getOntologyID());		
		
		try {
			// Result values are copied in map iteration order, so the order of names in the
			// response is not defined by this code.
			HashMap<String, IOIndividual> res = ioontology.getSameAsIndividu(parameters.getInstanceOfConcept());
			
			for (IOIndividual ind : res.values()) {
				_return.getSameAsInstance().add(ind.getName());
			}
		} catch (OWLOntologyCreationException e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}
		
		return _return;
	}

	@Override
	public GJaxbCreateOntologyFromMMResponse createOntologyFromMM(GJaxbCreateOntologyFromMM parameters)
			throws FaultMessage {
		GJaxbCreateOntologyFromMMResponse _return = new GJaxbCreateOntologyFromMMResponse();
		
		ArrayList<GJaxbMetaModel> listMM = new ArrayList<GJaxbMetaModel>();
		try {
			// Every metamodel URL is fetched and unmarshalled before the ontology is built; one
			// bad URL fails the whole call with a FaultMessage.
			for(String url : parameters.getMetamodelURL()) {
				GJaxbMetaModel model = SOAJAXBContext.getInstance().unmarshallDocument(new URL(url), GJaxbMetaModel.class);
				listMM.add(model);
			}
			
			IOntology onto = new IOntology(parameters.getNamespace(),parameters.getName(), listMM);
			
			// the ontology is published: its ID is the one the other operations take
			GJaxbPublishOntologyFromDOM publish = new GJaxbPublishOntologyFromDOM();
			// The OWL is serialized to a string and parsed back into a DOM because
			// publishOntologyFromDOM takes a Node. No ID is set, so publishing takes the insert
			// path and returns a new storage ID. The cache is not filled here; the first query
			// loads the ontology from storage.
			publish.setAny(DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(onto.transformOWLInString().getBytes(StandardCharsets.UTF_8))).getDocumentElement());
			_return.setOntologyID(publishOntologyFromDOM(publish).getId());		
		} catch (Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}
		
		
		return _return;
	}

	/**
	 * The ontology whose IRI is the qname's namespace followed by its local part.
	 */
	@Override
	public GJaxbFindOntologyByQNameResponse findOntologyByQName(GJaxbFindOntologyByQName parameters)
			throws FaultMessage {
		GJaxbFindOntologyByQNameResponse _return = new GJaxbFindOntologyByQNameResponse();
		try {
			GJaxbQuery query = new GJaxbQuery();
			query.setCollection(collection);
			query.setQuery(new JSONObject().put(ONTOLOGY_IRI, parameters.getIdOntology().getNamespaceURI() + parameters.getIdOntology().getLocalPart()).toString());
			// Each result's text is the stored JSON, whose _id ObjectId becomes the hex ID. Each
			// match overwrites the ID, so with several matches the last one wins; with none the ID
			// stays unset.
			for (Object result : client.query(query).getAny()) {
				_return.setId(org.bson.Document.parse(((Element) result).getTextContent()).getObjectId("_id").toHexString());
			}
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), e);
		}
		return _return;
	}

	@Override
	public GJaxbPublishOntologyFromDOMResponse publishOntologyFromDOM(GJaxbPublishOntologyFromDOM parameters)
			throws FaultMessage {
		try {
			GJaxbPublishOntologyFromDOMResponse _return = new GJaxbPublishOntologyFromDOMResponse();
			
			// find the OWL description
			String owlXML = XMLCompactPrinter.print((Node) parameters.getAny());

			// create the JSON document: the OWL text and the ontology's IRI, by which findOntologyByQName finds it
			String json = new JSONObject().put("ontology", owlXML).put(ONTOLOGY_IRI, new IOntology(owlXML).getNamespace()).toString();
			
			// create the XML document that contains the JSON
			String document = "<jgind:json xmlns:jgind=\"http://www.gind.belmerix.fr/json\"><![CDATA[" + json + "]]>" +
					"</jgind:json>";
			
			// The JSON sits in a CDATA section so its quotes and braces need no XML escaping;
			// storage receives the jgind:json element and getOntology later reads its text back as
			// JSON.
			Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(document.getBytes(StandardCharsets.UTF_8)));

			// A non-null, non-empty ID means replace the stored ontology; null or "" means insert
			// a new one.
			if(parameters.getId() != null && !parameters.getId().isEmpty()) {
				// Update existing ONTOLOGY
				GJaxbUpdate update = new GJaxbUpdate();
				update.setCollection(collection);
				update.setAny(doc.getDocumentElement());
				update.setId(parameters.getId());
				GJaxbUpdateResponse updateResponse = client.update(update);
				// The cache entry is dropped after the update so the next findOntology reloads the
				// new content instead of returning the old parsed ontology.
				cachedIontology.remove(parameters.getId());
				_return.setId(updateResponse.getId());
			} else {
				// Inserting new ONTOLOGY
				GJaxbPut put = new GJaxbPut();
				put.setCollection(collection);
				put.setAny(doc.getDocumentElement());
				GJaxbPutResponse putResponse = client.put(put);
				// A new ID has no cache entry yet, so nothing needs invalidating on insert.
				_return.setId(putResponse.getId());	
			}
			
			return _return;
		} catch(Exception e) {
			throw new FaultMessage(e.getMessage(), e);			
		}
	}
	
	@Override
	public GJaxbGetOntologyResponse getOntology(GJaxbGetOntology parameters)
			throws FaultMessage {
		
		GJaxbGetOntologyResponse res = new GJaxbGetOntologyResponse();
		GJaxbGet get = new GJaxbGet();
		get.setId(parameters.getId());
		get.setCollection(collection);
		try {
			GJaxbGetResponse response = client.get(get);
			// Storage returns the jgind:json wrapper; rewriteOntology turns its JSON text back
			// into the OWL DOM the caller expects.
			Document doc = rewriteOntology((Element)response.getAny()); 
			res.setAny(doc.getDocumentElement());
		} catch (Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}
		
		return res;
	}

	@Override
	public GJaxbPublishOntologyFromURLResponse publishOntologyFromURL(
			GJaxbPublishOntologyFromURL parameters) throws FaultMessage {
		GJaxbPublishOntologyFromURLResponse response = new GJaxbPublishOntologyFromURLResponse();
		try {
			// fetching the document that describes the ontology from the URL
			GJaxbPublishOntologyFromDOM parametersDom = new GJaxbPublishOntologyFromDOM();
			// The whole parsed Document, not its root element, is handed on;
			// publishOntologyFromDOM only needs a Node to print.
			parametersDom.setAny(DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(new URL(parameters.getUrl()).openStream()));
			// Passing the caller's ID through makes a non-empty ID update the existing ontology
			// instead of inserting one.
			parametersDom.setId(parameters.getId());
			
			// Publishing ontology from XML fetched from URL
			GJaxbPublishOntologyFromDOMResponse domResponse = publishOntologyFromDOM(parametersDom);
			response.setId(domResponse.getId());
		} catch(Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);						
		}
		return response;
	}
		
	/**
	 * Find in db and unmarshall an ontology with its ID.
	 * 
	 * This implementation supports a very simple cache. 
	 * 
	 * @param ontologyID the ontology ID
	 * @return the ontology.
	 * @throws FaultMessage
	 */
	private IOntology findOntology(String ontologyID) throws FaultMessage {
		IOntology ioontology = null;

		// The lookup and the later put are separate calls on the synchronized map, so two
		// concurrent misses for one ID each load it and the second put replaces the first.
		if(cachedIontology.get(ontologyID) != null) {
			// use cache if available
			ioontology = cachedIontology.get(ontologyID);
		} else {
			
			GJaxbGetOntology param = new GJaxbGetOntology();
			param.setId(ontologyID);
			
			// On a cache miss this goes to storage through getOntology; an unknown ID or bad
			// stored content surfaces as its FaultMessage.
			GJaxbGetOntologyResponse output = getOntology(param);
			
			Element eltOntology = (Element) output.getAny();
			
			// IOntology is built from the owner document, i.e. the whole OWL DOM that
			// rewriteOntology produced.
			final Document owlOntology = eltOntology.getOwnerDocument();
			
			cachedIontology.put(ontologyID, new IOntology(owlOntology));
			
			ioontology = cachedIontology.get(ontologyID);
		}
		
		return ioontology;
	}
		
	/**
	 * Get the XML part of the ontology in the Json doc.
	 * @param firstChild
	 * @return a DOM of the ontology.
	 * @throws Exception
	 */
	private Document rewriteOntology(Node firstChild) throws Exception  {
		// The node's text is the JSON stored by publishOntologyFromDOM, shaped like {"ontology":
		// "<owl XML>", "ontologyIRI": "..."}; only the "ontology" string is used.
		String brute = firstChild.getTextContent();
		String onto = org.bson.Document.parse(brute).getString("ontology");
		System.out.println(onto);
		// Parsing the extracted string yields a fresh DOM for each call, independent of the
		// storage response.
		Document docOnto = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(onto.getBytes(StandardCharsets.UTF_8)));
		System.out.println(XMLPrettyPrinter.print(docOnto));
		return docOnto;
				
	}

	
	
	@Override
	public GJaxbPopulateOntologyFromDOMResponse populateOntologyFromDOM(
			GJaxbPopulateOntologyFromDOM parameters) throws FaultMessage {
		GJaxbPopulateOntologyFromDOMResponse response = new GJaxbPopulateOntologyFromDOMResponse();
				
		// Outside the try, so an unknown ontology ID propagates its FaultMessage directly.
		IOntology onto = findOntology(parameters.getOntologyID());
		
		GJaxbGenericModel model;
		try {
			// The generic model is read from the whole owner document of the given element, not
			// just from that element.
			model = SOAJAXBContext.getInstance().unmarshallDocument(((Element)parameters.getAny()).getOwnerDocument(), GJaxbGenericModel.class);
		
			// addIndividu changes the IOntology held in the cache; the republish below is what
			// writes the change to storage.
			onto.addIndividu(model);
			
			// saving updated ontology in db
			GJaxbPublishOntologyFromDOM input = new GJaxbPublishOntologyFromDOM();
			input.setId(parameters.getOntologyID());
			Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(onto.transformOWLInString().getBytes(StandardCharsets.UTF_8)));
			input.setAny(doc.getDocumentElement());
			// Republishing with the same ID takes the update path, which also removes this ID from
			// the cache, so the next read reparses what was stored.
			publishOntologyFromDOM(input);
						
			response.setReportOnPopulate(new GJaxbReportOnPopulate());
			// The count is the number of nodes in the submitted model; a model with 3 nodes
			// reports 3 whether or not those individuals already existed.
			response.getReportOnPopulate().setNumberOfInstancesAdded(model.getNode().size());
			response.getReportOnPopulate().setNumberOfInstancesAlreadyKnown(-1);
			response.getReportOnPopulate().setOntologyID(parameters.getOntologyID());
		} catch (Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}
		
		return response;
	}

	@Override
	public GJaxbPopulateOntologyFromURLResponse populateOntologyFromURL(
			GJaxbPopulateOntologyFromURL parameters) throws FaultMessage {
		GJaxbPopulateOntologyFromURLResponse resp = null; 
		try {
			GJaxbPopulateOntologyFromDOM request = new GJaxbPopulateOntologyFromDOM();
			request.setOntologyID(parameters.getOntologyID());
			// Only the root element is passed; populateOntologyFromDOM then reads its owner
			// document, so the whole fetched document is used.
			request.setAny(DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(new URL(parameters.getUrl()).openStream()).getDocumentElement());
			GJaxbPopulateOntologyFromDOMResponse response = populateOntologyFromDOM(request);
			resp = new GJaxbPopulateOntologyFromURLResponse();
			resp.setReportOnPopulate(response.getReportOnPopulate());

		} catch(Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);						
		}
		return resp;
	}

	
	@Override
	public GJaxbDeduceProcessResponse deduceProcess(GJaxbDeduceProcess parameters) throws FaultMessage {
		GJaxbDeduceProcessResponse response = new GJaxbDeduceProcessResponse();
		String ontologyID = parameters.getOntologyID();
		// Loads from cache or storage; a failed load throws its FaultMessage before the null check
		// below.
		IOntology ionto = findOntology(parameters.getOntologyID());
		
		if(ionto == null) {
			throw new FaultMessage("Impossible to find ontology with ID: "+parameters.getOntologyID());
		}
		
		try {
			// Execute all rules involved in process construction
			ionto = ionto.executeRule("rActor2partnerpool");			
			ionto = ionto.executeRule("service2partnertask");			
			ionto = ionto.executeRule("rserviceneedsSIMTask");

			// Extraction runs only after all three rules have been applied; the three extracts are
			// combined into one generic process model.
			GJaxbGenericModel instance = UtilConstructProcessCollabo.getInstance().createGemModeleFromExtract(
					ionto.extractFromOntology("extractSimtaskPartnerTask"), 
					ionto.extractFromOntology("extractDistance"), 
					ionto.extractFromOntology("extractGravity"));
			
			System.out.println(XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(instance)));

			response.setOntologyID(ontologyID);
			// The generic model is marshalled into a DOM and its root element is returned along
			// with the ontology ID the caller gave.
			response.setAny(SOAJAXBContext.getInstance().marshallAnyElement(instance).getDocumentElement());

		}
		catch (Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}
		
		return response;
	}

	@Override
	public GJaxbAddRuleInOntologyFromDOMResponse addRuleInOntologyFromDOM(
			GJaxbAddRuleInOntologyFromDOM parameters) throws FaultMessage {
		IOntology onto = findOntology(parameters.getOntologyID());
		
		if(onto == null) {
			throw new FaultMessage("Impossible to find ontology with ID: "+parameters.getOntologyID());
		}
		
		try {
			// The rule body is unmarshalled from the owner document of the supplied element, as a
			// generic model named by the given rule name.
			IORules newRule = new IORules(parameters.getRuleName(),SOAJAXBContext.getInstance().unmarshallDocument(((Element)parameters.getAny()).getOwnerDocument(), GJaxbGenericModel.class));
			// The rule is added only to the cached in-memory ontology. Nothing in this method
			// publishes it to storage, so a later update of this ID, which clears the cache entry,
			// leaves it out of the reloaded ontology.
			onto.addRule(newRule);
			LOG.finest("Rule added: "+parameters.getRuleName());
			System.out.println("Rule added: "+parameters.getRuleName());
		} catch (SOAException e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);
		}
		
		
		
		return new GJaxbAddRuleInOntologyFromDOMResponse();
	}

	@Override
	public GJaxbAddRuleInOntologyFromURLResponse addRuleInOntologyFromURL(
			GJaxbAddRuleInOntologyFromURL parameters) throws FaultMessage {				
		try {
			GJaxbAddRuleInOntologyFromDOM request = new GJaxbAddRuleInOntologyFromDOM();
			request.setOntologyID(parameters.getOntologyID());
			request.setRuleName(parameters.getRuleName());
			
			// The fetched document is parsed fully before delegating; a network or parse error is
			// reported as a FaultMessage.
			Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(new URL(parameters.getUrl()).openStream());
			request.setAny(doc.getDocumentElement());
			
			// A FaultMessage thrown by the DOM variant is caught below and wrapped in a new
			// FaultMessage carrying the same message.
			addRuleInOntologyFromDOM(request);
		} catch(Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), e);						
		}
		
		return new GJaxbAddRuleInOntologyFromURLResponse();
	}
	
}
