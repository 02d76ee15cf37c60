/*
 * Inserts "Move" tasks into a process model between consecutive activities that share a required
 * resource, so the resource's travel between their locations is modelled.
 * extractSequencesOfResources groups nodes by each "requires" entry, seeding from start events and
 * their direct successors, and buildPath grows those seeds into paths through successors that list
 * the same requirement id. couldBeImproved looks for a far-apart pair in those paths, and
 * doImprove calls insertMoveTask on each consecutive pair. Each new task is built from the shared
 * function template and gets the common requirements, route, distance, duration and a start time.
 * initialize must set the distance-time matrix before any routing call.
 */
package fr.belmerix.gind.gov.process.mining.improver.gallery;

import fr.belmerix.gind.commons.gis.DistanceTimeMatrix;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.xml.DatatypeFactoryHelper;
import fr.belmerix.gind.distancetimeMatrix.data.GJaxbLocalization;
import fr.belmerix.gind.distancetimeMatrix.data.GJaxbPair;
import fr.belmerix.gind.distancetimeMatrix.data.GJaxbPoint;
import fr.belmerix.gind.impedances.GJaxbMetaImpedance;
import fr.belmerix.gind.impedances.plugin.ImpedancesHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.workflow.generator.ProcessDeductionHelper;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MoveNodeProcessImprover extends AbstractProcessMiningImprover {

	private static Logger LOG = LoggerFactory.getLogger(MoveNodeProcessImprover.class);

	private static final String MOVE_NAME = "Move";
	private static final String MOVE_TASK_ROLE = "move_task";
	private static final String MOVE_FUNCTION_ROLE = "move_function";

	/**
	 * Set in the constructor but not read anywhere here; routing goes through distanceMatrix
	 * instead.
	 */
	private DistanceTimeMatrix.GisAPI gisApi;
	/**
	 * Stays null until initialize receives a non-null context, and invokeShortestPath dereferences
	 * it whenever both nodes are geolocated.
	 */
	private DistanceTimeMatrix distanceMatrix = null;

	/**
	 * ##UNIT## is replaced with the unit taken from the project's impedance property, giving a
	 * zero-valued PRECISE TIME entry on the new task.
	 */
	protected String unitPropertyTemplate = "[{\"unit\":\"##UNIT##\", \"measure\":\"TIME\", \"uncertainlyMethod\":\"RANGES\",\"value\":\"0\",\"uncertainlyMode\":\"PRECISE\"}]";

	/**
	 * Distance is always written in metres, matching the hard-coded distanceUnit in
	 * insertMoveTask.
	 */
	protected String distancePropertyTemplate = "[{\"unit\":\"m\", \"measure\":\"DISTANCE\", \"uncertainlyMethod\":\"RANGES\",\"value\":\"0\",\"uncertainlyMode\":\"PRECISE\"}]";
	protected String durationPropertyTemplate = "[{\"unit\":\"seconds\", \"measure\":\"DURATION\", \"uncertainlyMethod\":\"RANGES\",\"value\":\"0\",\"uncertainlyMode\":\"PRECISE\"}]";

	/**
	 * Built once per improver and passed to ProcessDeductionHelper.createTask for every Move task
	 * this instance inserts.
	 */
	protected GJaxbNode function;

	public MoveNodeProcessImprover() throws Exception {
		this.function = this.createMoveFunction();
		gisApi = DistanceTimeMatrix.GisAPI.INTERNAL_API;
	}

	@Override
	public String getName() {
		return "move nodes improver";
	}

	@Override
	public String getDescription() {
		return "Try to insert move activity nodes when 2 activities in sequence have requires properties in common";
	}

	@Override
	public boolean couldBeImproved(GJaxbGenericModel originalProcess, GJaxbNode project, String collab, String knowledge) throws Exception {
		Map<JSONObject, List<List<GJaxbNode>>> res = extractSequencesOfResources(originalProcess);
		if (res != null && !res.isEmpty()) {
			// A path qualifies at its first consecutive pair whose last points are both known and
			// not close; the lambda returns at that pair, so if the earlier node already has the
			// move_task role the path does not qualify, even when later pairs would.
			return res.values().stream().flatMap(lln -> lln.stream()).collect(Collectors.toList()).stream().filter(l -> {
				if (l.size() > 1) {
					for (int i = 0; i < l.size() - 1; i++) {
						GJaxbNode.GeoLocalisation p1 = this.findLastPointOfNode(l.get(i));
						GJaxbNode.GeoLocalisation p2 = this.findLastPointOfNode(l.get(i + 1));
						if (p1 != null & p2 != null && !areQuiteClose(p1, p2)) {
							if (l.get(i).getRole().contains(MOVE_TASK_ROLE)) {
								return false;
							} else {
								return true;
							}
						}
					}
				}
				return false;
			}).findAny().isPresent();
		}
		return false;
	}

	@Override
	public void doImprove(GJaxbGenericModel clonedProcess, GJaxbNode project, String collab, String knowledge) throws Exception {
		LOG.debug("Perform Improve Move");

		// Paths come from the cloned model, so inserted tasks change the clone and not the
		// original process.
		Map<JSONObject, List<List<GJaxbNode>>> res = extractSequencesOfResources(clonedProcess);
		res.forEach((require, paths) -> {
			paths.stream().filter(p -> p.size() > 1).forEach(path -> {
				// Pairs are handled left to right; insertMoveTask skips a pair when either node is
				// named "Move", and later pairs still refer to the original path nodes.
				for (int i = 0; i < path.size() - 1; i++) {
					try {
						insertMoveTask(require, path.get(i), path.get(i + 1), clonedProcess, project);
					} catch (Exception e) {
						// Checked exceptions cannot leave the forEach lambda, so they are wrapped
						// and abort the whole improvement.
						throw new RuntimeException(e);
					}
				}
			});
		});
	}

	/**
	 * Called from the constructor through createMoveFunction, so an override runs before any
	 * subclass field initialisers.
	 */
	protected QName getFunctionType() {
		return QName.valueOf("{http://fr.belmerix.gind/core-model}HumanFunction");
	}

	private GJaxbNode createMoveFunction() {
		GJaxbNode function = new GJaxbNode();
		GJaxbProperty nameProp = new GJaxbProperty();
		nameProp.setName("name");
		nameProp.setValue(MOVE_NAME);
		function.getProperty().add(nameProp);

		// A random suffix keeps the template id unique for each improver instance.
		function.setId("cached_node_" + UUID.randomUUID());
		function.getRole().add("human_function");
		function.getRole().add(MOVE_FUNCTION_ROLE);
		function.setType(this.getFunctionType());

		GJaxbProperty attributeToProp = new GJaxbProperty();
		attributeToProp.setName("Attributed to");
		JSONArray attrArray = new JSONArray();
		JSONObject attrObj = new JSONObject();
		// The ${currentUser} placeholders are stored as literal text; nothing here substitutes
		// them.
		attrObj.put("lastName", "${currentUser}.lastname");
		attrObj.put("firstName", "${currentUser}.firstname");
		attrObj.put("email", "${currentUser}.email");
		attrArray.put(attrObj);
		attributeToProp.setValue(attrArray.toString());
		function.getProperty().add(attributeToProp);

		GJaxbProperty priorityProp = new GJaxbProperty();
		priorityProp.setName("Priority");
		priorityProp.setValue("LOW");

		function.getProperty().add(priorityProp);

		return function;
	}

	private void insertMoveTask(JSONObject require, GJaxbNode nodeBefore, GJaxbNode nodeAfter, GJaxbGenericModel process, GJaxbNode project) throws Exception {

		// Skips any pair where either side is already a Move node, so a Move task never gets
		// another Move task next to it.
		if (!(GenericModelHelper.findProperty("name", nodeBefore.getProperty()).getValue().equals(MOVE_NAME))
				&& !(GenericModelHelper.findProperty("name", nodeAfter.getProperty()).getValue().equals(MOVE_NAME))) {
			GenericModelManager mm = new GenericModelManager(process);
			// If nodeBefore already feeds a Move node, that node is reused for this requirement
			// instead of inserting a second one.
			Optional<GJaxbEdge> moveAlreadyAdded = mm.findOutputEdgesOfNode(nodeBefore).parallelStream().filter(e -> {
				GJaxbNode targetNode = e.getTarget();
				return GenericModelHelper.findProperty("name", targetNode.getProperty()).getValue().equals(MOVE_NAME);
			}).findAny();
			if (moveAlreadyAdded.isPresent()) {
				GJaxbNode alreadyMove = moveAlreadyAdded.get().getTarget();
				// Adds the move_task role only if no role equals it after trimming, so the role
				// appears at most once.
				if (alreadyMove.getRole().stream().filter(r -> r.trim().equals(MOVE_TASK_ROLE)).count() == 0) {
					alreadyMove.getRole().add(MOVE_TASK_ROLE);
				}

				JSONArray existingRequires = GenericModelHelper.parsePropertyValueAsJSONArray(alreadyMove, "requires");
				// Requirements are matched by "id" only, so a requirement already on the Move node
				// is not added twice.
				if (findIndexInJsonArray(existingRequires, require) == -1) {
					existingRequires.put(require);
					GenericModelHelper.findProperty("requires", moveAlreadyAdded.get().getTarget().getProperty()).setValue(existingRequires.toString());
				}
			} else {
				// The new task takes only the requirements that both neighbours share, not the
				// full list of either.
				GJaxbNode task = ProcessDeductionHelper.createTask(function, null, null);
				task.getRole().add(MOVE_TASK_ROLE);

				GJaxbProperty intersection = intersectRequires(nodeBefore, nodeAfter);
				task.getProperty().add(intersection);

				// Only impedances whose meta model concerns the "function" role are copied onto
				// the task, each as a zero value in the project's unit.
				JSONArray impedances = new JSONArray(GenericModelHelper.findProperty("impedances selected", project.getProperty()).getValue());
				for (int i = 0; i < impedances.length(); i++) {
					String name = impedances.getJSONObject(i).getString("name");
					// score or impedances impacting on Function
					if (isImpedanceInvolved(name)) {
						String unit = new JSONArray(GenericModelHelper.findProperty(name, project.getProperty()).getValue()).getJSONObject(0).getString("unit");

						GJaxbProperty prop = GenericModelHelper.createProperty(name, unitPropertyTemplate.replace("##UNIT##", unit));
						task.getProperty().add(prop);
					}
				}
				// Read before routing, so the duration unit decides how the journey time is
				// converted below.
				String timeUnit = ImpedancesHelper.getUnit(GenericModelHelper.findProperty("duration", task.getProperty()));
				String distanceUnit = "m";

				GJaxbProperty distanceProperty = GenericModelHelper.findProperty("distance", task.getProperty(), true);
				GJaxbProperty durationProperty = GenericModelHelper.findProperty("duration", task.getProperty(), true);

				GJaxbPair journey = null;
				// Returns null when either node lacks a geolocalisation, and the code then takes
				// the warning branch without distance or duration.
				journey = this.invokeShortestPath(nodeBefore, nodeAfter);

				// This writes the raw journey time into duration; the branches below write it
				// again in the task's time unit.
				setGeolocalisationToNode(task, journey);
				if (journey != null) {

					JSONArray distanceArray = new JSONArray(distancePropertyTemplate);
					Double distance = journey.getDistance();

					// Always true, because distanceUnit is fixed to "m" above.
					if ("m".equalsIgnoreCase(distanceUnit)) {
						distanceArray.getJSONObject(0).put("value", distance);

						GenericModelHelper.findProperty("distance", task.getProperty()).setValue(distanceArray.toString());
						// This array is never used; the duration is updated through
						// durationProperty instead.
						JSONArray durationArray = new JSONArray(durationPropertyTemplate);
						if ("seconds".equalsIgnoreCase(timeUnit)) {

							ImpedancesHelper.updatePreciseValue(durationProperty, journey.getTime());

						} else {
							if ("minutes".equalsIgnoreCase(timeUnit)) {
								double durationInSeconds = journey.getTime();
								// Converts seconds to decimal minutes with whole seconds
								// truncated: 150 s gives minutes 2 and seconds 30, stored as 2 +
								// (30*100/60)/100 = 2.5.
								long minutes = (long) (durationInSeconds / 60);
								long seconds = (long) (durationInSeconds - minutes * 60);
								ImpedancesHelper.updatePreciseValue(durationProperty, minutes + ((seconds * (double) 100 / (double) 60) / (double) 100));
							} else {
								// TODO: other cases
								throw new RuntimeException("Not yet implemented");
							}
						}
					}

				} else {
					LOG.warn("geolocalization problem for " + nodeBefore.getId() + " and " + nodeAfter.getId());
				}

				// nodeBefore must carry a "start" value in XML date-time form, or the calendar
				// parsing fails.
				String start = GenericModelHelper.findProperty("start", nodeBefore.getProperty()).getValue();
				XMLGregorianCalendar calD = DatatypeFactoryHelper.getInstance().getDatatypeFactory().newXMLGregorianCalendar(start);
				Instant instant = calD.toGregorianCalendar().getTime().toInstant();
				// Converted to system-default local time, then written without an offset in
				// ISO_LOCAL_DATE_TIME form.
				LocalDateTime startLocalDateTime = instant.atZone(ZoneId.systemDefault()).toLocalDateTime();
				GJaxbProperty durationNodeBeforeProperty = GenericModelHelper.findProperty("duration", nodeBefore.getProperty());
				// A positive duration places the Move right after nodeBefore ends; for example,
				// start 10:00 plus a value of 30 in minutes gives 10:30.
				if (durationNodeBeforeProperty != null && new JSONArray(durationNodeBeforeProperty.getValue()).getJSONObject(0).getDouble("value") > 0) {
					JSONArray durationArray = new JSONArray(durationNodeBeforeProperty.getValue());
					Double duration = Double.parseDouble(durationArray.getJSONObject(0).get("value").toString());
					String unit = durationArray.getJSONObject(0).get("unit").toString();
					LocalDateTime startLocalDateTimeMove = null;
					if (unit.toLowerCase().equals("minutes")) {
						// Fractional durations are truncated by longValue, so 1.9 hours adds just
						// one hour.
						startLocalDateTimeMove = startLocalDateTime.plusMinutes(duration.longValue());
					} else if (unit.toLowerCase().equals("seconds")) {
						startLocalDateTimeMove = startLocalDateTime.plusSeconds(duration.longValue());
					} else if (unit.toLowerCase().equals("hours")) {
						startLocalDateTimeMove = startLocalDateTime.plusHours(duration.longValue());
					} else {
						throw new UncheckedException("This unit not supported for now !!! : " + unit);
					}
					GenericModelHelper.findProperty("start", task.getProperty(), true).setValue(startLocalDateTimeMove.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
				} else {
					// With no usable duration, the Move starts one second after nodeBefore, and
					// without a route it also gets a duration of 1.0 as a placeholder.
					GenericModelHelper.findProperty("start", task.getProperty(), true).setValue(startLocalDateTime.plusSeconds(1).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
					if (journey == null) {
						ImpedancesHelper.updatePreciseValue(GenericModelHelper.findProperty("duration", task.getProperty()), 1.0);
					}
				}
				// Insertion goes through a fresh manager built over the process, after every
				// property of the task is set.
				ProcessDeductionHelper.insertNodeAfter(task, nodeBefore, new GenericModelManager(process));

			}
		}
	}

	protected void setGeolocalisationToNode(GJaxbNode task, GJaxbPair journey) {
		// Without a route the task keeps no geometry and its duration is left as it was.
		if (journey == null || journey.getJourney() == null) {
			return;
		}
		GJaxbNode.GeoLocalisation geoRes = new GJaxbNode.GeoLocalisation();
		GJaxbNode.GeoLocalisation.Polyline resPolyline = new GJaxbNode.GeoLocalisation.Polyline();
		geoRes.setPolyline(resPolyline);
		LOG.debug("JOURNEY " + journey.getJourney() + "\n" + journey.getDistance() + "\n" + journey.getTime());
		// The journey string is parsed as a JSON array of objects with "lat" and "lng", each
		// becoming one polyline point in order.
		JSONArray journeyArray = new JSONArray(journey.getJourney());
		for (int i = 0; i < journeyArray.length(); i++) {
			GJaxbNode.GeoLocalisation.Polyline.Point aa = new GJaxbNode.GeoLocalisation.Polyline.Point();
			aa.setLatitude((float) journeyArray.getJSONObject(i).getDouble("lat"));
			aa.setLongitude((float) journeyArray.getJSONObject(i).getDouble("lng"));
			geoRes.getPolyline().getPoint().add(aa);
		}
		ImpedancesHelper.updatePreciseValue(GenericModelHelper.findProperty("duration", task.getProperty()), journey.getTime());
		task.setGeoLocalisation(geoRes);
	}

	private boolean hasGeolocalisation(GJaxbNode node) {
		// Any of the four shapes counts, but invokeShortestPath accepts only polyline, point and
		// predefined shape, so an area-only node reaches its exception.
		if (node.isSetGeoLocalisation() && (node.getGeoLocalisation().isSetPoint() || node.getGeoLocalisation().isSetArea() || node.getGeoLocalisation().isSetPredefinedShape()
				|| node.getGeoLocalisation().isSetPolyline())) {
			return true;
		}
		return false;
	}

	private boolean isImpedanceInvolved(String impedanceName) {
		// Looks up the impedance by name in the plugin manager; the name must be registered there.
		GJaxbMetaImpedance impedanceModel = impedancesPluginManager.getMetaImpedances().get(impedanceName).getMetaImpedanceModel();
		return impedanceModel.getConcernedRole().stream().filter(cr -> "function".equals(cr.getName())).findAny().isPresent();
	}

	protected GJaxbPair invokeShortestPath(GJaxbNode nodeBefore, GJaxbNode nodeAfter) throws Exception {
		if (this.hasGeolocalisation(nodeBefore) && this.hasGeolocalisation(nodeAfter)) {
			GJaxbLocalization a = new GJaxbLocalization();
			GJaxbPoint jaxbStartPoint = new GJaxbPoint();
			a.setPoint(jaxbStartPoint);
			GJaxbLocalization b = new GJaxbLocalization();
			GJaxbPoint jaxbEndPoint = new GJaxbPoint();
			b.setPoint(jaxbEndPoint);
			// The route starts where nodeBefore ends, so a polyline contributes its last point.
			if (nodeBefore.getGeoLocalisation().isSetPolyline()) {
				// special case: last point of polyline
				GJaxbNode.GeoLocalisation.Polyline.Point pointModel = nodeBefore.getGeoLocalisation().getPolyline().getPoint().get(nodeBefore.getGeoLocalisation().getPolyline().getPoint().size() - 1);
				jaxbStartPoint.setLatitude(pointModel.getLatitude());
				jaxbStartPoint.setLongitude(pointModel.getLongitude());
			} else if (nodeBefore.getGeoLocalisation().isSetPoint()) {
				// case Point
				jaxbStartPoint.setLatitude(nodeBefore.getGeoLocalisation().getPoint().getLatitude());
				jaxbStartPoint.setLongitude(nodeBefore.getGeoLocalisation().getPoint().getLongitude());
			} else if (nodeBefore.getGeoLocalisation().isSetPredefinedShape()) {
				// case predefinedShape
				jaxbStartPoint.setLatitude(nodeBefore.getGeoLocalisation().getPredefinedShape().getLatitude());
				jaxbStartPoint.setLongitude(nodeBefore.getGeoLocalisation().getPredefinedShape().getLongitude());
			} else {
				throw new Exception("Geometry not supported ");
			}
			if (nodeAfter.getGeoLocalisation().isSetPolyline()) {
				// special case: first point of polyline
				GJaxbNode.GeoLocalisation.Polyline.Point endPointModel = nodeAfter.getGeoLocalisation().getPolyline().getPoint().get(0);
				jaxbEndPoint.setLatitude(endPointModel.getLatitude());
				jaxbEndPoint.setLongitude(endPointModel.getLongitude());
				// case Point
			} else if (nodeAfter.getGeoLocalisation().isSetPoint()) {
				jaxbEndPoint.setLatitude(nodeAfter.getGeoLocalisation().getPoint().getLatitude());
				jaxbEndPoint.setLongitude(nodeAfter.getGeoLocalisation().getPoint().getLongitude());
			} else if (nodeAfter.getGeoLocalisation().isSetPredefinedShape()) {
				jaxbEndPoint.setLatitude(nodeAfter.getGeoLocalisation().getPredefinedShape().getLatitude());
				jaxbEndPoint.setLongitude(nodeAfter.getGeoLocalisation().getPredefinedShape().getLongitude());

			} else {
				throw new Exception("Geometry not supported");
			}
			LOG.debug("Invoke DistanceTimeMatrix " + this.distanceMatrix.getType());
			// The returned pair supplies the JSON journey, the distance in metres and the time in
			// seconds used by insertMoveTask.
			GJaxbPair journey = this.distanceMatrix.findJourney(a, b);
			LOG.trace("Journey " + journey.getJourney());
			LOG.trace("Time  " + journey.getTime());
			return journey;
		}
		// When either node has no geolocation, null is returned instead of a route.
		return null;
	}

	/**
	 * For example, before requires ids [a, b] and after [b, c]; the result is [b] copied from
	 * nodeBefore, and the break keeps each entry of nodeBefore from being added more than once.
	 */
	private GJaxbProperty intersectRequires(GJaxbNode nodeBefore, GJaxbNode nodeAfter) {
		JSONArray requiresBefore = GenericModelHelper.parsePropertyValueAsJSONArray(nodeBefore, "requires");
		JSONArray requiresAfter = GenericModelHelper.parsePropertyValueAsJSONArray(nodeAfter, "requires");
		JSONArray intersectArray = new JSONArray();
		for (int i = 0; i < requiresBefore.length(); i++) {
			for (int j = 0; j < requiresAfter.length(); j++) {
				if (requiresBefore.getJSONObject(i).getString("id").equals(requiresAfter.getJSONObject(j).getString("id"))) {
					intersectArray.put(requiresBefore.getJSONObject(i));
					break;
				}
			}
		}
		GJaxbProperty res = new GJaxbProperty();
		res.setName("requires");
		res.setValue(intersectArray.toString());
		return res;
	}

	private Map<JSONObject, List<List<GJaxbNode>>> extractSequencesOfResources(GJaxbGenericModel process) throws Exception {
		Map<JSONObject, List<List<GJaxbNode>>> res = new HashMap<>();
		GenericModelManager mm = new GenericModelManager(process);
		// Only start events and their direct successors seed paths; deeper nodes are reached only
		// through buildPath.
		List<GJaxbNode> startEventNodes = mm.getNodesByRoles(new String[] { "startEvent" });
		startEventNodes.forEach(startEventNode -> {
			List<GJaxbNode> list = new ArrayList<>();
			list.add(startEventNode);
			list.addAll(mm.findOutputEdgesOfNode(startEventNode).stream().map(e -> e.getTarget()).collect(Collectors.toList()));
			list.forEach(node -> {
				JSONArray currentRequiresArray = GenericModelHelper.parsePropertyValueAsJSONArray(node, "requires");
				// Nodes without a "requires" property add no seed.
				if (currentRequiresArray != null) {
					for (int i = 0; i < currentRequiresArray.length(); i++) {
						JSONObject require = currentRequiresArray.getJSONObject(i);
						// Each node listing a requirement opens its own one-node seed path under
						// that requirement.
						if (res.get(require) == null) {
							List<List<GJaxbNode>> element = new ArrayList<>();
							List<GJaxbNode> firstPath = new ArrayList<>();
							firstPath.add(node);
							element.add(firstPath);
							res.put(require, element);
						} else {
							List<GJaxbNode> anotherPath = new ArrayList<>();
							anotherPath.add(node);
							res.get(require).add(anotherPath);
						}
					}
				}
			});
		});
		// Replaces each requirement's seed list with the fully grown paths; buildPath empties the
		// seed list as it goes.
		res.keySet().parallelStream().forEach(require -> {
			List<List<GJaxbNode>> resultingPaths = new ArrayList<>();
			buildPath(mm, require, res.get(require), resultingPaths);
			res.put(require, resultingPaths);
		});

		return res;

	}

	/**
	 * Depth-first growth: the first successor extends the current path, and each other successor
	 * starts a new path made of the branching node and that successor. For A with successors B and
	 * C, both requiring the same id, [A] becomes [A,B], which is stored once B has no follower;
	 * then [A,C] is seeded and stored, giving [[A,B],[A,C]].
	 */
	private void buildPath(GenericModelManager mm, JSONObject require, List<List<GJaxbNode>> paths, List<List<GJaxbNode>> res) {
		if (paths == null || paths.isEmpty()) {
			return;
		} else {
			List<GJaxbNode> currentPath = paths.get(0);
			GJaxbNode currentNode = currentPath.get(currentPath.size() - 1);
			// Successors must not be Move nodes, must not already be on the path, which stops
			// loops, and must list the same requirement id.
			List<GJaxbNode> followingNodes = mm.findOutputEdgesOfNode(currentNode).parallelStream().map(e -> e.getTarget()).filter(n -> {
				return !MOVE_NAME.equals(GenericModelHelper.findProperty("name", n.getProperty()).getValue())
						&& !currentPath.contains(n)
						&& GenericModelHelper.findProperty("requires", n.getProperty()) != null
						&& findIndexInJsonArray(GenericModelHelper.parsePropertyValueAsJSONArray(n, "requires"), require) != -1;
			}).collect(Collectors.toList());
			if (followingNodes == null || followingNodes.isEmpty()) {
				// A path that cannot grow is complete and leaves the work list, so index 0 then
				// holds the next pending path.
				res.add(currentPath);
				paths.remove(0);
				return;
			} else {
				currentPath.add(followingNodes.get(0));
				followingNodes.remove(0);
				buildPath(mm, require, paths, res);
				// Branch seeds are added only after the first branch has been fully explored, so
				// results are ordered depth-first.
				followingNodes.forEach(newSeed -> {
					List<GJaxbNode> otherPath = new ArrayList<>();
					otherPath.add(currentNode);
					otherPath.add(newSeed);
					paths.add(otherPath);
					buildPath(mm, require, paths, res);
				});
			}
		}
	}

	private int findIndexInJsonArray(JSONArray array, JSONObject o) {
		if (array == null) {
			return -1;
		}
		for (int i = 0; i < array.length(); i++) {
			// Matches by the "id" field only; every entry must have an "id" string or getString
			// throws.
			if (array.getJSONObject(i).getString("id").equals(o.getString("id"))) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void initialize(Map<String, Object> context) throws Exception {
		super.initialize(context);
		if (context != null) {
			// A matrix passed in under "MATRIX" is reused; otherwise a new one is built from the
			// same context. A null context leaves the matrix unset.
			if (context.get("MATRIX") != null) {
				this.distanceMatrix = (DistanceTimeMatrix) context.get("MATRIX");
			} else {
				this.distanceMatrix = new DistanceTimeMatrix(context);
			}
		}
	}

	@Override
	public List<String> domains() {
		// Returns null rather than an empty list.
		return null;
	}

}
