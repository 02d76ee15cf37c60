/*
 * Serves the data governance operations over a storage client bound to one collection. Publishing
 * reduces a schema, given as a URL, a DOM or a JAXB object, to a JSON record: its compact text,
 * its target namespace and the qnames of its global elements. It wraps that record in an element
 * and puts it in the collection; the URL operation parses first and then calls the DOM operation.
 * Lookups either query the collection by element qname or get a record by id. Both rebuild the
 * schema element through schemaOf. Every failure is raised as a FaultMessage.
 */
package fr.belmerix.gind.gov.data.manager;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLCompactPrinter;
import fr.belmerix.gind.gov.data_gov.GJaxbFindElementByQName;
import fr.belmerix.gind.gov.data_gov.GJaxbFindElementByQNameResponse;
import fr.belmerix.gind.gov.data_gov.GJaxbGetElement;
import fr.belmerix.gind.gov.data_gov.GJaxbGetElementResponse;
import fr.belmerix.gind.gov.data_gov.GJaxbPublishSchemaFromDOM;
import fr.belmerix.gind.gov.data_gov.GJaxbPublishSchemaFromDOMResponse;
import fr.belmerix.gind.gov.data_gov.GJaxbPublishSchemaFromURL;
import fr.belmerix.gind.gov.data_gov.GJaxbPublishSchemaFromURLResponse;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.storage.GJaxbGet;
import fr.belmerix.gind.storage.GJaxbPut;
import fr.belmerix.gind.storage.GJaxbQuery;
import fr.belmerix.gind.storage.client.StorageClient;
import fr.weltavo.emac.gov.data_gov.DataGov;
import fr.weltavo.emac.gov.data_gov.FaultMessage;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.logging.Logger;

import jakarta.jws.WebService;
import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The data governance: XML schemas kept in a collection of the storage service, each with its
 * target namespace and the qualified names of its global elements, so that an element is found
 * by its qname.
 */
@WebService(serviceName = "data-gov", portName = "data-govSOAP", targetNamespace = "http://www.emac.weltavo.fr/gov/data-gov/", endpointInterface = "fr.weltavo.emac.gov.data_gov.DataGov")
public class DataGovImpl implements DataGov {

	private static final Logger LOG = Logger.getLogger(DataGovImpl.class.getName());

	/**
	 * Each child's namespace URI is compared with this constant to recognise xs:element
	 * declarations, whatever prefix the schema uses.
	 */
	private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

	/**
	 * Set once by the constructor and shared by every operation. Each call builds its own put,
	 * query or get request against the same collection.
	 */
	private StorageClient client = null;
	private String collection = null;

	/**
	 * Anything the StorageClient constructor throws propagates here, so construction fails before
	 * any operation can run.
	 */
	public DataGovImpl(String storageAddress, String collection) throws Exception {
		this.client = new StorageClient(storageAddress);
		this.collection = collection;
	}

	@Override
	public GJaxbPublishSchemaFromURLResponse publishSchemaFromURL(GJaxbPublishSchemaFromURL parameters) throws FaultMessage {
		try {
			GJaxbPublishSchemaFromDOM request = new GJaxbPublishSchemaFromDOM();
			// The URL stream is parsed into a whole Document, which publishSchemaFromDOM accepts
			// and reduces to its root element.
			request.setAny(DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(new URL(parameters.getXsdUrl()).openStream()));
			GJaxbPublishSchemaFromURLResponse response = new GJaxbPublishSchemaFromURLResponse();
			response.setId(publishSchemaFromDOM(request).getId());
			return response;
		} catch (FaultMessage e) {
			throw e;
		} catch (Exception e) {
			// Any other failure, such as a malformed URL, a read error or unparsable XML, becomes
			// a FaultMessage with the same message and the original exception as cause.
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	/**
	 * The schema is a DOM (document or element) or its JAXB form.
	 */
	@Override
	public GJaxbPublishSchemaFromDOMResponse publishSchemaFromDOM(GJaxbPublishSchemaFromDOM parameters) throws FaultMessage {
		try {
			Element schema = null;
			// There are three payload shapes. A JAXB object is first marshalled to a document, a
			// Document gives its root, and anything else is cast to Element. Any other type
			// therefore fails the cast, and a null payload fails at getAttribute; the catch turns
			// both into a FaultMessage.
			if (parameters.getAny() instanceof AbstractJaxbObject) {
				schema = XMLJAXBContext.getInstance().marshallAnyElement((AbstractJaxbObject) parameters.getAny()).getDocumentElement();
			} else if (parameters.getAny() instanceof Document) {
				schema = ((Document) parameters.getAny()).getDocumentElement();
			} else {
				schema = (Element) parameters.getAny();
			}
			String targetNamespace = schema.getAttribute("targetNamespace");
			JSONArray elements = new JSONArray();
			// Only direct children of the schema root are walked, so only global declarations are
			// listed, not elements nested in types or groups. For example, target namespace urn:a
			// with a global element named order gives the entry {urn:a}order, the QName.toString
			// form.
			for (Node child = schema.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (child instanceof Element && XSD_NS.equals(child.getNamespaceURI()) && "element".equals(child.getLocalName())) {
					elements.put(new QName(targetNamespace, ((Element) child).getAttribute("name")).toString());
				}
			}
			// The schema is stored as compact text so schemaOf can parse it back. The JSON becomes
			// a CDATA section of a single gind:json element, and schemaOf later reads it through
			// getTextContent.
			String json = new JSONObject().put("schema", XMLCompactPrinter.print(schema)).put("targetNamespace", targetNamespace).put("elements", elements).toString();
			Document document = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().newDocument();
			document.appendChild(document.createElementNS("http://www.gind.belmerix.fr/json", "gind:json")).appendChild(document.createCDATASection(json));

			GJaxbPut put = new GJaxbPut();
			put.setCollection(collection);
			put.setAny(document.getDocumentElement());
			GJaxbPublishSchemaFromDOMResponse response = new GJaxbPublishSchemaFromDOMResponse();
			// The id comes from the storage answer to the put, not from the schema itself.
			response.setId(client.put(put).getId());
			LOG.finest("schema of " + targetNamespace + " published with elements " + elements);
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	/**
	 * The first kept schema that declares the element as a global element.
	 */
	@Override
	public GJaxbFindElementByQNameResponse findElementByQName(GJaxbFindElementByQName parameters) throws FaultMessage {
		try {
			GJaxbQuery query = new GJaxbQuery();
			query.setCollection(collection);
			// The query pairs the elements key with the string form of the requested id, the same
			// form stored at publish time. Which records match is decided by the storage.
			query.setQuery(new JSONObject().put("elements", parameters.getIdElement().toString()).toString());
			List<Object> results = client.query(query).getAny();
			GJaxbFindElementByQNameResponse response = new GJaxbFindElementByQNameResponse();
			// Only the first result is used and any others are ignored, so with several matches
			// the storage order decides. With no result the response carries no schema.
			if (!results.isEmpty()) {
				response.setAny(schemaOf((Element) results.get(0)));
			}
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	@Override
	public GJaxbGetElementResponse getElement(GJaxbGetElement parameters) throws FaultMessage {
		try {
			GJaxbGet get = new GJaxbGet();
			get.setCollection(collection);
			get.setId(parameters.getId());
			Object result = client.get(get).getAny();
			GJaxbGetElementResponse response = new GJaxbGetElementResponse();
			// A null answer from the storage leaves the response empty instead of raising a fault.
			if (result != null) {
				response.setAny(schemaOf((Element) result));
			}
			return response;
		} catch (Exception e) {
			throw new FaultMessage(e.getMessage(), e);
		}
	}

	/**
	 * The schema element of a document the storage answers.
	 */
	private static Element schemaOf(Element result) throws Exception {
		// The stored text is the JSON record. If it has no schema entry, getString throws, and the
		// calling operation turns that into a FaultMessage.
		String schema = new JSONObject(result.getTextContent()).getString("schema");
		// The schema text is encoded as UTF-8 bytes and parsed into a fresh DOM, which is
		// independent of the stored record.
		return DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(schema.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
	}
}
