/*
 * Converts between the JSON CEA format and the RIO generic model in both directions. The
 * CEA-to-RIO path checks for an "_id" key, maps the JSON to a CEARecord with Jackson, then builds
 * Environment_Component, Potential, Potentiality and Objective nodes linked by Impacts and
 * Concerns edges. The RIO-to-CEA path walks those node and edge types back into stakes, problems
 * and impacted entries. Geolocation is kept as a single point whose coordinates run longitude
 * first in both directions.
 */
package fr.belmerix.gind.crizinnov.convertor;

import com.fasterxml.jackson.databind.json.JsonMapper;

import fr.belmerix.gind.crizinnov.to.cea.AreaRecord;
import fr.belmerix.gind.crizinnov.to.cea.CEARecord;
import fr.belmerix.gind.crizinnov.to.cea.ImpactRecord;
import fr.belmerix.gind.crizinnov.to.cea.ProblemRecord;
import fr.belmerix.gind.crizinnov.to.cea.StakeRecord;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbPointType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.EffectiveMetaModelPluginManager;
import fr.belmerix.gind.rio.PluginCollaborativeModel;

import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;

public class CeaRioConvertor {

	/**
	 * The CEA record of a RIO model, as convertCeaToRioModel reads it: its instance id as "_id",
	 * each Environment_Component node a stake of the organisations (id, name, nature, point area),
	 * each Potential node a problem (id, type, description), each Potentiality node an impact: its
	 * name the risk id, the stake its Impacts edge targets, its severity and certainty, and the
	 * priority of the Objective concerning it ("5" Urgente, else Future).
	 */
	public static JSONObject convertRioToCeaModel(GJaxbGenericModel rio_model) {
		JSONObject cea_model = new JSONObject();
		cea_model.put("_id", rio_model.getInstanceId() != null ? rio_model.getInstanceId() : "");
		JSONArray organisations = new JSONArray();
		JSONArray problems = new JSONArray();
		JSONArray impacted = new JSONArray();
		for (GJaxbNode node : rio_model.getNode()) {
			// A node with no type maps to the empty string and matches none of the branches, so it
			// is left out.
			String type = node.getType() == null ? "" : node.getType().getLocalPart();
			if ("Environment_Component".equals(type)) {
				JSONObject stake = new JSONObject();
				stake.put("stakeId", node.getId());
				// propertyValue returns null for a missing property, and org.json's put removes
				// the key for a null value, so that field is simply absent from the stake.
				stake.put("name", propertyValue(node, "name"));
				stake.put("nature", propertyValue(node, "nature"));
				// Only the first item view's point is exported, as [longitude, latitude], the same
				// order createGeolocFromArea reads back.
				if (node.getGeolocation() != null && !node.getGeolocation().getItemView().isEmpty() && node.getGeolocation().getItemView().get(0).getPoint() != null) {
					GJaxbPointType point = node.getGeolocation().getItemView().get(0).getPoint();
					stake.put("area", new JSONObject().put("type", "point").put("coordinates", new JSONArray().put(point.getLongitude()).put(point.getLatitude())));
				}
				organisations.put(stake);
			} else if ("Potential".equals(type)) {
				problems.put(new JSONObject().put("id", node.getId()).put("type", propertyValue(node, "type")).put("description", propertyValue(node, "description")));
			} else if ("Potentiality".equals(type)) {
				JSONObject impact = new JSONObject();
				impact.put("riskID", propertyValue(node, "name"));
				impact.put("severity", propertyValue(node, "severity"));
				impact.put("certainty", propertyValue(node, "certainty"));
				// Every edge is scanned for each Potentiality node, and edges are matched to it by
				// reference, so they must point at the very node objects held in the model.
				for (GJaxbEdge edge : rio_model.getEdge()) {
					String edgeType = edge.getType() == null ? "" : edge.getType().getLocalPart();
					if ("Impacts".equals(edgeType) && edge.getSource() == node && edge.getTarget() != null) {
						// If several Impacts edges leave the node, the last one sets stakeId;
						// infrastructure stakes also come back under organisations.
						impact.put("stakeType", "organisations");
						impact.put("stakeId", edge.getTarget().getId());
					} else if ("Concerns".equals(edgeType) && edge.getTarget() == node && edge.getSource() != null) {
						// Any priority other than "5", including a missing one, becomes Future,
						// the inverse of the 5/1 mapping in convertCEARecord.
						impact.put("priority", "5".equals(propertyValue(edge.getSource(), "priority")) ? "Urgente" : "Future");
					}
				}
				impacted.put(impact);
			}
		}
		cea_model.put("stakes", new JSONObject().put("organisations", organisations));
		cea_model.put("problems", problems);
		cea_model.put("impacted", impacted);
		return cea_model;
	}

	private static String propertyValue(GJaxbNode node, String name) {
		// Yields the property's value, or null when the node has no property of that name.
		GJaxbProperty property = GenericModelHelper.findProperty(name, node.getProperty());
		return property == null ? null : property.getValue();
	}

	public static GJaxbGenericModel convertCeaToRioModel(JSONObject cea_model) throws Exception {
		GJaxbGenericModel rio_model = null;
		// Only the presence of "_id" is tested; any other content still reaches Jackson, whose
		// readValue throws if it cannot map it to CEARecord.
		if (isCEARecord(cea_model)) {
			JsonMapper mapper = new JsonMapper();
			CEARecord cea_model_obj = mapper.readValue(cea_model.toString(), CEARecord.class);
			rio_model = convertCEARecord(cea_model_obj);
		} else {
			throw new Exception("Impossible to detect data received by cea !!!");
		}
		return rio_model;
	}

	public static GJaxbGenericModel convertCEARecord(CEARecord cea_model_obj) throws Exception {
		GJaxbGenericModel rio_model = new GJaxbGenericModel();
		rio_model.setInstanceId(cea_model_obj._id());
		// Without stakes, problems and impacts are skipped too, so the model holds only its
		// instance id.
		if (cea_model_obj.stakes() != null) {
			if (cea_model_obj.stakes().organisations() != null) {
				for (StakeRecord org : cea_model_obj.stakes().organisations()) {
					GJaxbNode organisation = convertStakeRecordToGJaxbNode(org);
					rio_model.getNode().add(organisation);
				}
			}
			if (cea_model_obj.stakes().infrastructures() != null) {
				// Infrastructures become the same Environment_Component node type as
				// organisations, so the two lists cannot be told apart afterwards.
				for (StakeRecord infra : cea_model_obj.stakes().infrastructures()) {
					GJaxbNode infrastructure = convertStakeRecordToGJaxbNode(infra);
					rio_model.getNode().add(infrastructure);
				}
			}

			if (cea_model_obj.problems() != null) {
				for (ProblemRecord pb : cea_model_obj.problems()) {
					GJaxbNode potential = EffectiveMetaModelPluginManager.getInstance().createNodeConcept(
							new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Potential"));
					potential.setId(pb.id());
					potential.getStatus().add(GJaxbStatusType.ACTIVE);
					// The problem id doubles as its name, and every problem is typed "Danger"
					// whatever the input says.
					GenericModelHelper.findProperty("name", potential.getProperty(), true).setValue(pb.id());
					GenericModelHelper.findProperty("type", potential.getProperty(), true).setValue("Danger");
					GenericModelHelper.findProperty("description", potential.getProperty(), true)
							.setValue(pb.description());
					rio_model.getNode().add(potential);
				}
			}
			if (cea_model_obj.impacted() != null) {
				for (ImpactRecord impact : cea_model_obj.impacted()) {
					GJaxbNode potentiality = EffectiveMetaModelPluginManager.getInstance().createNodeConcept(
							new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Potentiality"));
					potentiality.setId(impact.riskID());
					potentiality.getStatus().add(GJaxbStatusType.ACTIVE);
					GenericModelHelper.findProperty("name", potentiality.getProperty(), true)
							.setValue(impact.riskID());
					GenericModelHelper.findProperty("type", potentiality.getProperty(), true).setValue("Risk");
					GenericModelHelper.findProperty("nature", potentiality.getProperty(), true).setValue("Emerging");
					// Every impact gets the same fixed probability string, since the CEA record
					// carries none.
					GenericModelHelper.findProperty("probability", potentiality.getProperty(), true)
							.setValue("{\"theoricValue\":{\"precise\":0.99}}");
					GenericModelHelper.findProperty("severity", potentiality.getProperty(), true)
							.setValue(impact.severity());
					GenericModelHelper.findProperty("certainty", potentiality.getProperty(), true)
							.setValue(impact.certainty());

					// findStake dereferences stakes() without a check, which the enclosing
					// stakes() != null test covers.
					StakeRecord associatedStake = findStake(impact.stakeId(), cea_model_obj);
					GJaxbEdge impacts = null;
					if (associatedStake != null) {
						// With a matching stake the id becomes riskID_stakeId: risk "r1" on stake
						// "s2" gives "r1_s2", while the name property keeps "r1", which is what
						// convertRioToCeaModel exports as riskID.
						potentiality.setId(impact.riskID() + "_" + associatedStake.stakeId());
						// A new Environment_Component is built as the edge target; it has the
						// stake's id but is a different object from the node added to the model
						// earlier.
						GJaxbNode associatedEnvComp = convertStakeRecordToGJaxbNode(associatedStake);
						potentiality.setGeolocation(createGeolocFromArea(associatedStake.area(),
								"/##application_name##/webjars/gind/rio/collaborative_model/images/model/nodes/objectives/risk.svg"));
						impacts = EffectiveMetaModelPluginManager.getInstance().createEdgeConcept(
								new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Impacts"));
						GenericModelHelper.findProperty("name", impacts.getProperty(), true).setValue("impacts");
						impacts.setSource(potentiality);
						impacts.setTarget(associatedEnvComp);
					}

					GJaxbNode objective = EffectiveMetaModelPluginManager.getInstance().createNodeConcept(
							new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Objective"));
					// Objective id and name derive from the final potentiality id, so in the
					// example above the objective is "objective_r1_s2", named "prevent r1_s2".
					objective.setId("objective_" + potentiality.getId());
					objective.getStatus().add(GJaxbStatusType.ACTIVE);
					GenericModelHelper.findProperty("name", objective.getProperty(), true)
							.setValue("prevent " + potentiality.getId());
					switch (impact.priority()) {
					case "Urgente":
						GenericModelHelper.findProperty("priority", objective.getProperty(), true).setValue("5");
						break;
					case "Future":
						GenericModelHelper.findProperty("priority", objective.getProperty(), true).setValue("1");
						break;
					default:
						// An unknown priority aborts the whole conversion, and the nodes built so
						// far are not returned.
						throw new Exception("Kind of priority not defined !!!!: " + impact.priority());
					}

					GJaxbEdge concerns = EffectiveMetaModelPluginManager.getInstance().createEdgeConcept(
							new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Concerns"));
					GenericModelHelper.findProperty("name", concerns.getProperty(), true).setValue("concerns");
					GenericModelHelper.findProperty("accuracy", concerns.getProperty(), true).setValue("100");
					concerns.setSource(objective);
					concerns.setTarget(potentiality);

					// Each impact appends its potentiality, its optional Impacts edge, its
					// objective and its Concerns edge, in that order.
					rio_model.getNode().add(potentiality);
					if (impacts != null) {
						rio_model.getEdge().add(impacts);
					}
					rio_model.getNode().add(objective);
					rio_model.getEdge().add(concerns);
				}
			}
		}
		return rio_model;
	}

	private static GJaxbNode convertStakeRecordToGJaxbNode(StakeRecord org) throws Exception {
		GJaxbNode organisation = EffectiveMetaModelPluginManager.getInstance().createNodeConcept(
				new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Environment_Component"));
		organisation.setId(org.stakeId());
		organisation.getStatus().add(GJaxbStatusType.ACTIVE);
		GenericModelHelper.findProperty("name", organisation.getProperty(), true).setValue(org.name());
		GenericModelHelper.findProperty("nature", organisation.getProperty(), true).setValue(org.nature());
		organisation.setGeolocation(createGeolocFromArea(org.area(),
				"/##application_name##/webjars/gind/rio/collaborative_model/images/model/nodes/context_partners/environment_component.svg"));
		return organisation;
	}

	/**
	 * Organisations are searched before infrastructures and the first stake with an equal id wins;
	 * no match, including a null stakeId, returns null and leaves the potentiality without an
	 * Impacts edge or geolocation.
	 */
	private static StakeRecord findStake(String stakeId, CEARecord cea_model_obj) {
		if (cea_model_obj.stakes().organisations() != null) {
			for (StakeRecord org : cea_model_obj.stakes().organisations()) {
				if (org.stakeId().equals(stakeId)) {
					return org;
				}
			}
		}
		if (cea_model_obj.stakes().infrastructures() != null) {
			for (StakeRecord infra : cea_model_obj.stakes().infrastructures()) {
				if (infra.stakeId().equals(stakeId)) {
					return infra;
				}
			}
		}
		return null;
	}

	/**
	 * A null area yields an empty Geolocation rather than null, which convertRioToCeaModel reads
	 * as having no area.
	 */
	private static GJaxbNode.Geolocation createGeolocFromArea(AreaRecord area, String imageFile) throws Exception {
		GJaxbNode.Geolocation geoloc = new GJaxbNode.Geolocation();
		GJaxbNode.Geolocation.ItemView iv = new GJaxbNode.Geolocation.ItemView();
		if (area != null) {
			if (area.type() == null) {
				throw new Exception("type not define in area !!!");
			} else {
				// The type is compared case-insensitively, so "Point" also qualifies; any other
				// type throws.
				if ("point".equals(area.type().toLowerCase())) {
					iv.setPoint(new GJaxbPointType());
					iv.getPoint().setImage(imageFile);
					// Coordinates run longitude then latitude: [5.0, 43.0] sets longitude 5.0 and
					// latitude 43.0.
					iv.getPoint().setLatitude(area.coordinates()[1]);
					iv.getPoint().setLongitude(area.coordinates()[0]);
					geoloc.getItemView().add(iv);
				} else {
					throw new Exception(area.type() + " is not implemented !!!");
				}
			}
		}
		return geoloc;
	}

	private static boolean isCEARecord(JSONObject cea_model) {
		// The value of "_id" is not inspected; any object holding the key counts as a CEA record.
		if (cea_model.has("_id")) {
			return true;
		}
		return false;
	}
}
