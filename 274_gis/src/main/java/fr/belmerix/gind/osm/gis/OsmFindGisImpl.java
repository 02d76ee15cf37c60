/*
 * Serves the find-GIS SOAP operations by turning OpenStreetMap nodes into generic-model nodes, and
 * only the bounding-box query does work. It downloads the map data for the box from the OSM API
 * and matches each node tag key against the table names of the mapping model loaded in the
 * constructor. For each match it builds a model node in a background task and sends it to the
 * caller's callback endpoint, while the request returns an empty response without waiting for
 * those tasks. When subclass generation is requested and a governance client exists, each new
 * concept type derived from a tag value is registered once per instance, with an inheritance rule
 * to its parent concept.
 */
package fr.belmerix.gind.osm.gis;

import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.find.gis.client.FindGisCallbackClient;
import fr.belmerix.gind.gis.find_gis.FaultMessage;
import fr.belmerix.gind.gis.find_gis.FindGis;
import fr.belmerix.gind.gis.find_gis.FindGisCallback;
import fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsFromLatLng;
import fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsFromLatLngResponse;
import fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsInsideBBox;
import fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsInsideBBoxResponse;
import fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsInsidePolygon;
import fr.belmerix.gind.gis.find_gis.GJaxbFindConceptsInsidePolygonResponse;
import fr.belmerix.gind.gis.find_gis.GJaxbReceiveConceptContainedInBBox;
import fr.belmerix.gind.gis.find_gis.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.gis.mappingmodel.GJaxbMappingModel;
import fr.belmerix.gind.gis.mappingmodel.GJaxbPropertiesMapping;
import fr.belmerix.gind.gis.mappingmodel.GJaxbSource;
import fr.belmerix.gind.gis.mappingmodel.GJaxbTable;
import fr.belmerix.gind.gov.meta_core.client.MetaCoreGovClient;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbAddConcept;
import fr.belmerix.gind.gov.meta_core_gov.GJaxbAddConnexionRule;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPointType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;
import fr.belmerix.gind.modeler.metamodel.GJaxbConceptType;
import fr.belmerix.gind.modeler.metamodel.GJaxbConnectionRule;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveConceptType;
import fr.belmerix.gind.modeler.metamodel.GJaxbRelationModeType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.EffectiveMetaModelPluginManager;
import fr.belmerix.gind.osm.gis.amenity.Amenity;
import fr.belmerix.gind.osm.gis.amenity.AmenityManager;
import fr.weltavo.emac.gov.meta_core_gov.MetaCoreGov;

import jakarta.jws.WebService;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Response;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.namespace.QName;

import org.openstreetmap.osm._0.GJaxbNode;
import org.openstreetmap.osm._0.GJaxbOsm;
import org.openstreetmap.osm._0.GJaxbTag;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * Built by OsmGisWebService from its init context; the mapping model, governance client and
 * concept registry are shared by every request and by every callback task.
 */
@WebService(endpointInterface = "fr.belmerix.gind.gis.find_gis.FindGis", targetNamespace = "http://www.gind.belmerix.fr/gis/find_gis/", portName = "find_gisSOAP", serviceName = "find_gis", wsdlLocation = "wsdl/find-gis.wsdl")
public class OsmFindGisImpl implements FindGis {

	/**
	 * Default base URL of the OSM API, replaced when the context has an "osm-address" entry.
	 */
	private static final String OSM_ADDRESS = "https://www.openstreetmap.org";
	private static final Logger LOG = LoggerFactory.getLogger(OsmFindGisImpl.class.getName());

	private String osmAddress = OSM_ADDRESS;
	private GJaxbMappingModel model = null;
	private MetaCoreGov metaClient = null;
	/**
	 * Concept types already sent to governance, so each generated subclass is added once for the
	 * life of this instance; callback tasks run on their own threads, so every access synchronizes
	 * on this list.
	 */
	private List<QName> conceptsAlreadyAdd = new ArrayList<QName>();

	public OsmFindGisImpl(Map<String, Object> context) throws Exception {
		model = XMLJAXBContext.getInstance()
				.unmarshallDocument(Thread.currentThread().getContextClassLoader().getResource("osm_mapping.xml"),
						GJaxbMappingModel.class);
		if (context.get("governance") != null) {
			String governanceAddress = context.get("governance").toString().replaceFirst("(?<!/)/gov(?=/|$)", "/GovMetaCore");
			metaClient = MetaCoreGovClient.createClient(governanceAddress);
		}
		if (context.get("osm-address") != null)
			osmAddress = context.get("osm-address").toString();
		// Gets the amenity singleton here so that any setup it needs happens during construction
		// and not inside the first callback task.
		AmenityManager.getInstance();
	}

	public GJaxbFindConceptsInsidePolygonResponse findConceptsInsidePolygon(GJaxbFindConceptsInsidePolygon parameters)
			throws FaultMessage {
		LOG.debug("Executing operation findConceptsInsidePolygon");
		GJaxbFindConceptsInsidePolygonResponse _return = null;
		return _return;
	}

	public GJaxbFindConceptsFromLatLngResponse findConceptsFromLatLng(GJaxbFindConceptsFromLatLng parameters)
			throws FaultMessage {
		LOG.debug("Executing operation findConceptsFromLatLng");
		GJaxbFindConceptsFromLatLngResponse _return = null;
		return _return;
	}

	@Override
	public GJaxbFindConceptsInsideBBoxResponse findConceptsInsideBBox(GJaxbFindConceptsInsideBBox parameters)
			throws FaultMessage {
		LOG.info("Executing operation findConceptsInsideBBox");
		LOG.debug("" + parameters);
		// Every failure below, including a non-200 reply from OSM, ends up rethrown as a
		// FaultMessage that carries the original message.
		try {

			// get data from OSM
			Client client = ClientBuilder.newClient();
			// The OSM map call takes bbox as min longitude, min latitude, max longitude, max
			// latitude, e.g. left-bottom (lat 45.0, lon 4.0) and right-top (lat 45.1, lon 4.1)
			// give "bbox=4.0,45.0,4.1,45.1".
			String osmURL = osmAddress + "/api/0.6/map?bbox="
					+ parameters.getLeftBottom().getPoint().getLongitude() + ","
					+ parameters.getLeftBottom().getPoint().getLatitude() + ","
					+ parameters.getRightTop().getPoint().getLongitude() + ","
					+ parameters.getRightTop().getPoint().getLatitude();
			LOG.debug("osm address " + osmURL);

			// Interact with Resource
			String output;
			try {
				WebTarget webResource = client.target(osmURL);
				Response response = webResource.request().header("Accept", "text/xml").get();

				// check response
				if (response.getStatus() != 200) {
					String error = response.readEntity(String.class);
					LOG.error("Error from Server .... \n");
					LOG.error(error);
					throw new FaultMessage("Failed on OSM Server (HTTP error code : " + response.getStatus() + ") : "
							+ error, null);
				}
				output = response.readEntity(String.class);
			} finally {
				// Closing in finally releases the JAX-RS client whether the call succeeded or
				// threw.
				client.close();
			}
			// Gives the root element the OSM 0.6 default namespace so the JAXB OSM classes, bound
			// to that namespace, match the elements during unmarshalling.
			output = output.replace("<osm", "<osm xmlns=\"http://openstreetmap.org/osm/0.6\" ");
			// load document
			Document doc = DOMUtil.getInstance().parse(new ByteArrayInputStream(output.getBytes("UTF-8")));
			// unmarshall document
			GJaxbOsm data = XMLJAXBContext.getInstance().unmarshallDocument(doc, GJaxbOsm.class);

			// parse data from OSM server
			FindGisCallback findclient = FindGisCallbackClient.createClient(parameters.getCallbackAddress());

			// One Statistic object shared by every callback message of this request; its found
			// count grows by one per tag and table match while the loop runs.
			GJaxbReceiveConceptContainedInBBox.Statistic stat = new GJaxbReceiveConceptContainedInBBox.Statistic();
			stat.setNumberNodesFound(0);
			stat.setNumberNodesReceived(0);

			// The same random id goes on every callback of this request, letting the receiver tie
			// each node to this query.
			String queryId = UUID.randomUUID().toString();

			// Boolean.valueOf gives true only for "true" in any letter case; any other value turns
			// subclass generation off.
			boolean generateSubClass = Boolean.valueOf(
					GenericModelHelper.findProperty("generateSubClass", parameters.getProperty()).getValue());

			// Each node tag is compared with each table name, so a node whose tags match two
			// tables yields two model nodes and two callbacks, and a node with no matching tag
			// yields none.
			for (GJaxbNode node : data.getNode()) {
				for (GJaxbTag tag : node.getTag()) {
					for (GJaxbTable table : model.getTable()) {
						if (tag.getK().equals(table.getTableName())) {
							stat.setNumberNodesFound(stat.getNumberNodesFound() + 1);
							// A fresh single-thread executor per match, so matches are processed
							// concurrently and nothing here waits for them to finish.
							ExecutorService service = Executors.newSingleThreadExecutor();
							service.execute(new Runnable() {
								@Override
								public void run() {
									try {
										String collaborationName = null;
										String knowledgeSpaceName = null;
										// The knowledge space is optional; without it both names
										// stay null and are passed on as null.
										if (parameters.getSelectedKnowledgeSpace() != null) {
											collaborationName = parameters.getSelectedKnowledgeSpace()
													.getCollaborationName();
											knowledgeSpaceName = parameters.getSelectedKnowledgeSpace()
													.getKnowledgeName();
										}

										fr.belmerix.gind.modeler.genericmodel.GJaxbNode modelNode = createModelNode(node,
												table, generateSubClass, collaborationName, knowledgeSpaceName);

										GJaxbGenericModel genModel = new GJaxbGenericModel();
										genModel.getNode().add(modelNode);
										GJaxbReceiveConceptContainedInBBox respCpt = new GJaxbReceiveConceptContainedInBBox();
										respCpt.getProperty().addAll(parameters.getProperty());
										respCpt.setGenericModel(genModel);
										respCpt.setStatistic(stat);
										respCpt.setQueryId(queryId);
										respCpt.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
										respCpt.setSelectedKnowledgeSpace(parameters.getSelectedKnowledgeSpace());
										// Each task sends its own message holding a one-node
										// model; a failure is only logged, so other tasks and the
										// already returned response are unaffected.
										findclient.receiveConceptContainedInBBox(respCpt);
									} catch (Exception e) {
										e.printStackTrace();
										LOG.error(e.getMessage(), e);
									}
								}
							});
							// let the worker thread end once its single task is done
							service.shutdown();
						}
					}
				}
			}

			// Returned once all tasks are queued; the caller gets results only through the
			// callback endpoint.
			GJaxbFindConceptsInsideBBoxResponse _return = new GJaxbFindConceptsInsideBBoxResponse();
			return _return;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new FaultMessage(ex.getMessage(), null, ex);
		}
	}

	/**
	 * Builds one active generic-model node of the table's concept type from an OSM node, filling
	 * properties from the table's property mappings, then adds osmId, a JSON description and a
	 * point geolocation. With subclass generation the type becomes a subconcept named from the tag
	 * value, registered with governance on first use.
	 */
	private fr.belmerix.gind.modeler.genericmodel.GJaxbNode createModelNode(GJaxbNode node, GJaxbTable table,
			boolean generateSubClass, String collaborationName, String knowledgeSpaceName) throws Exception {

		System.out.println("node: \n"
				+ XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(node)));

		fr.belmerix.gind.modeler.genericmodel.GJaxbNode newInstanceNode = new fr.belmerix.gind.modeler.genericmodel.GJaxbNode();
		// A random id, so the same OSM node returned by two queries gets two different model ids.
		newInstanceNode.setId("node_osm_" + UUID.randomUUID().toString());
		newInstanceNode.setType(table.getConceptName());
		newInstanceNode.getStatus().add(GJaxbStatusType.ACTIVE);

		// The table's concept must exist in the effective metamodel; otherwise this node fails and
		// its task sends no callback.
		GJaxbEffectiveConceptType metaNode = EffectiveMetaModelPluginManager.getInstance()
				.getConceptByType(table.getConceptName());
		if (metaNode == null) {
			throw new Exception("Impossible to find : " + table.getConceptName());
		}

		// The parent concept's point image is the default, replaced below by the amenity icon when
		// one is found.
		String image = metaNode.getGeolocation().getPoint().getImage();
		for (GJaxbPropertiesMapping propMapping : table.getPropertiesMapping()) {
			// Each mapping must have exactly one source; more throws here, and an empty source
			// list fails at get(0).
			if (propMapping.getSource().size() > 1)
				throw new Exception("Several columnNames found!!! Not supported for now!!!");
			if ((propMapping.getSource().get(0)).getColumnName() != null) {
				// Null when the node has no tag with that key.
				Object value = TagHelper.findTagName((propMapping.getSource().get(0)).getColumnName(), node.getTag());
				Amenity amenity = null;
				// Only an "amenity" column is looked up in the amenity table; an unknown amenity
				// value keeps the default image.
				if ((propMapping.getSource().get(0)).getColumnName().equals("amenity") && value != null) {
					amenity = AmenityManager.getInstance().getAmenities().get(value.toString());
					if (amenity != null)
						image = amenity.getSvgIconUrl();
				}

				if (propMapping.getTarget().getPropertyName().equals("type")) {

					if (generateSubClass) {
						// The subconcept keeps the parent's namespace and takes its local name
						// from the tag value passed through RegExpHelper.
						QName newConceptType = new QName(metaNode.getType().getNamespaceURI(),
								RegExpHelper.toRegexFriendlyName(value.toString()));
						newInstanceNode.setType(newConceptType);

						synchronized (conceptsAlreadyAdd) {
						// Without a governance client the node still gets the new type, but the
						// type is never registered.
						if (!conceptsAlreadyAdd.contains(newConceptType) && metaClient != null) {
							GJaxbAddConcept req = new GJaxbAddConcept();

							req.setSelectedKnowledgeSpace(new fr.belmerix.gind.gov.meta_core_gov.GJaxbSelectedKnowledgeSpace());
							req.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
							req.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);

							GJaxbEffectiveConceptType newConcept = new GJaxbEffectiveConceptType();
							newConcept.setAbstract(false);
							newConcept.setType(newConceptType);
							newConcept.setReadonly(false);

							newConcept.getExtends().add(metaNode.getType());
							newConcept.setEvents(GenericModelHelper.clone(metaNode.getEvents(),
									fr.belmerix.gind.modeler.metamodel.GJaxbConceptType.Events.class));
							newConcept.setModeling(GenericModelHelper.clone(metaNode.getModeling(),
									fr.belmerix.gind.modeler.metamodel.GJaxbConceptType.Modeling.class));
							newConcept.setGeolocation(GenericModelHelper.clone(metaNode.getGeolocation(),
									fr.belmerix.gind.modeler.metamodel.GJaxbConceptType.Geolocation.class));

							// When an amenity was found, the new concept's default view and point
							// image use the amenity icon; a parent without a point geolocation
							// makes this throw instead.
							if (amenity != null) {
								// amenity detected so update default image
								newConcept.getModeling().getGlobal().getDefaultView().setUrl(image);
								if (metaNode.getGeolocation().isSetPoint()) {
									newConcept.getGeolocation()
											.setPoint(new fr.belmerix.gind.modeler.metamodel.GJaxbConceptType.Geolocation.Point());
									newConcept.getGeolocation().getPoint().setImage(image);
								} else {
									throw new RuntimeException("Not implemented !!!");
								}
							}

							req.setEffectiveConcept(newConcept);
							metaClient.addConcept(req);
							// Recorded only after addConcept returns, so a failed call leaves the
							// type unrecorded and a later node tries again.
							conceptsAlreadyAdd.add(newConceptType);
							GJaxbAddConnexionRule addConRule = new GJaxbAddConnexionRule();
							addConRule.setConnectionRule(new GJaxbConnectionRule());
							// Declares the new concept as inheriting from the parent concept in
							// the same knowledge space.
							addConRule.getConnectionRule().setRelationType(GenericModelHelper.uml("Inherit"));
							addConRule.getConnectionRule().setMode(GJaxbRelationModeType.INHERITANCE);
							addConRule.getConnectionRule().setFrom(newConcept.getType().toString());
							addConRule.getConnectionRule().setTo(metaNode.getType().toString());
							addConRule.setSelectedKnowledgeSpace(
									new fr.belmerix.gind.gov.meta_core_gov.GJaxbSelectedKnowledgeSpace());
							addConRule.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
							addConRule.getSelectedKnowledgeSpace().setKnowledgeName(knowledgeSpaceName);
							metaClient.addConnexionRule(addConRule);
						}
						}
					}
					// Repeated mappings to one target concatenate with a space, e.g. "cafe" then
					// "bar" give "cafe bar"; a later null value adds only the space.
					GJaxbProperty typeProp = GenericModelHelper.findProperty("type", newInstanceNode.getProperty(),
							true);
					if (typeProp.getValue() == null)
						typeProp.setValue((value != null) ? value.toString() : null);
					else
						typeProp.setValue(typeProp.getValue() + " " + ((value != null) ? value.toString() : ""));

					// The picture property exists only when an amenity icon was found.
					if (amenity != null) {
						GJaxbProperty pictureProp = GenericModelHelper.findProperty("picture",
								newInstanceNode.getProperty(), true);
						pictureProp.setValue(image);
					}
				} else {

					GJaxbProperty prop = GenericModelHelper.findProperty(
							propMapping.getTarget().getPropertyName(), newInstanceNode.getProperty(), true);
					if (prop.getValue() == null)
						prop.setValue((value != null) ? value.toString() : null);
					else
						prop.setValue(prop.getValue() + " " + ((value != null) ? value.toString() : ""));
				}
			} else if ((propMapping.getSource().get(0)).getConstant() != null) {
				Object value = (propMapping.getSource().get(0)).getConstant();

				GJaxbProperty prop = GenericModelHelper.findProperty(propMapping.getTarget().getPropertyName(),
						newInstanceNode.getProperty(), true);
				if (prop.getValue() == null)
					prop.setValue((value != null) ? value.toString() : null);
				else
					prop.setValue(prop.getValue() + " " + ((value != null) ? value.toString() : ""));
			}
		}

		// full description
		GenericModelHelper.findProperty("osmId", newInstanceNode.getProperty(), true)
				.setValue(node.getId().toString());
		GenericModelHelper.findProperty("description", newInstanceNode.getProperty(), true)
				.setValue(JSONJAXBContext.getInstance().marshallAnyElement(node));

		// A single item view holding the node position, narrowed from the OSM double values to
		// float, and the chosen image.
		newInstanceNode.setGeolocation(new fr.belmerix.gind.modeler.genericmodel.GJaxbNode.Geolocation());
		newInstanceNode.getGeolocation().getItemView().add(new fr.belmerix.gind.modeler.genericmodel.GJaxbNode.Geolocation.ItemView());
		newInstanceNode.getGeolocation().getItemView().get(0)
				.setPoint(new GJaxbPointType());
		newInstanceNode.getGeolocation().getItemView().get(0).getPoint()
				.setLatitude((float) node.getLat());
		newInstanceNode.getGeolocation().getItemView().get(0).getPoint()
				.setLongitude((float) node.getLon());
		newInstanceNode.getGeolocation().getItemView().get(0).getPoint()
				.setImage(image);
		return newInstanceNode;
	}

}
