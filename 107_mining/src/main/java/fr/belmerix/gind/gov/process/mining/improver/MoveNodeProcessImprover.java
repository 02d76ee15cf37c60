/*
 * Inserts Move tasks into a process wherever two consecutive activities share a required resource.
 * extractSequencesOfResources opens one path per require from the nodes right after each start
 * event. buildPath then extends each path depth-first through successors that list the same
 * require id. couldBeImproved reports whether any such path has at least two nodes, and doImprove
 * calls insertMoveTask on each adjacent pair of those paths. A Move task gets the requires both
 * neighbours share, zero-valued impedance properties from the project, and, when both neighbours
 * are geolocated, a route and duration from the distance matrix. initialize must run first, since
 * it sets the distance matrix and project that insertMoveTask and invokeShortestPath read.
 */
package fr.belmerix.gind.gov.process.mining.improver;

import fr.belmerix.gind.commons.gis.DistanceTimeMatrix;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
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
import java.util.stream.Collectors;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.neo4j.internal.helpers.collection.Iterables;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MoveNodeProcessImprover extends AbstractProcessMiningImprover {

	private static Logger LOG = LoggerFactory.getLogger(MoveNodeProcessImprover.class);

	/**
	 * Name value that marks inserted Move nodes; insertMoveTask and buildPath both test node names
	 * against it to recognise nodes added earlier.
	 */
	private static final String MOVE_NAME = "Move";

	private DistanceTimeMatrix.GisAPI gisApi;

	/**
	 * Set by initialize, from the context's MATRIX entry when present; read by invokeShortestPath.
	 */
	private DistanceTimeMatrix distanceMatrix = null;

	/**
	 * Project node taken from the context's project entry; insertMoveTask reads its impedances
	 * selected and per-impedance properties, and throws while it is still null.
	 */
	private GJaxbNode project = null;

	/**
	 * One-entry JSON array for a TIME impedance with value 0; ##UNIT## is replaced by the unit the
	 * project gives for that impedance, so a minutes impedance yields unit minutes with value 0.
	 */
	private String unitPropertyTemplate = "[{\"unit\":\"##UNIT##\", \"measure\":\"TIME\", \"uncertainlyMethod\":\"RANGES\",\"value\":\"0\",\"uncertainlyMode\":\"PRECISE\"}]";

	public MoveNodeProcessImprover() throws Exception {
		super();
		this.gisApi = DistanceTimeMatrix.GisAPI.INTERNAL_API;
	}

	@Override
	public String getName() {
		return "move nodes";
	}

	@Override
	public String getDescription() {
		return "Try to insert move activity nodes when 2 activities in sequence have requires properties in common";
	}

	@Override
	public boolean couldBeImproved(GJaxbGenericModel originalProcess) throws Exception {
		Map<JSONObject, List<List<GJaxbNode>>> res = extractSequencesOfResources(originalProcess);
		printRequirePaths(res);
		// An empty map means no seed node after a start event had any requires.
		if (res == null || res.isEmpty()) {
			return false;
		}

		// Processes that contain resources used only once per process 
		// are not suitable for this improvement 
		return res.values().parallelStream().flatMap(lln -> lln.stream()).collect(Collectors.toList()).parallelStream()
				.filter(l -> l.size() > 1).findAny().isPresent();
	}

	@Override
	public void doImprove(GJaxbGenericModel clonedProcess) throws Exception {
		Map<JSONObject, List<List<GJaxbNode>>> res = extractSequencesOfResources(clonedProcess);

		// Single-node paths are skipped because they have no adjacent pair. For a path [A, B, C]
		// the loop calls insertMoveTask for (A, B) then (B, C). A checked failure is rethrown
		// unchecked because the lambda cannot throw it.
		res.forEach((require, paths) -> paths.stream().filter(p -> p.size() > 1).forEach(path -> {
			int i = 0;
			while (i < path.size() - 1) {
				try {
					// insert MOVE node between path[i] and path[i+1]
					insertMoveTask(require, path.get(i), path.get(i + 1), clonedProcess);
					i++;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}));
	}

	private void insertMoveTask(JSONObject require, GJaxbNode nodeBefore, GJaxbNode nodeAfter, GJaxbGenericModel process)
			throws Exception {
		GenericModelManager mm = new GenericModelManager(new GJaxbGenericModel[] { process });

		// Looks for a successor of nodeBefore named Move, so that several requires shared by the
		// same pair add to one Move node instead of creating one node per require.
		Optional<GJaxbEdge> moveAlreadyAdded = mm.findOutputEdgesOfNode(nodeBefore).parallelStream().filter(e -> {
			GJaxbNode targetNode = e.getTarget();
			return GenericModelHelper.findProperty("name", targetNode.getProperty()).getValue()
					.equals(MOVE_NAME);
		}).findAny();

		if (moveAlreadyAdded.isPresent()) {
			JSONArray existingRequires = GenericModelHelper
					.parsePropertyValueAsJSONArray(moveAlreadyAdded.get().getTarget(), "requires");

			// The require is appended only when no entry with the same id is there yet, so
			// repeated calls for one pair never add a duplicate id.
			if (findIndexInJsonArray(existingRequires, require) == -1) {
				existingRequires.put(require);
				GenericModelHelper.findProperty("requires", moveAlreadyAdded.get().getTarget().getProperty())
						.setValue(existingRequires.toString());
			}

		} else {
			GJaxbNode function = new GJaxbNode();
			GJaxbProperty nameProp = new GJaxbProperty();
			nameProp.setName("name");
			nameProp.setValue(MOVE_NAME);
			function.getProperty().add(nameProp);
			// Attributed to and Priority come from nodeBefore, since the Move is carried out
			// before the next activity.
			GJaxbProperty attributeToProp = GenericModelHelper.findProperty("Attributed to", nodeBefore.getProperty());
			function.getProperty().add(attributeToProp);
			GJaxbProperty priorityProp = GenericModelHelper.findProperty("Priority", nodeBefore.getProperty());
			function.getProperty().add(priorityProp);

			function.getRole().add("human_function");

			// The Move node requires only what both neighbours require, matched by id.
			GJaxbProperty intersection = intersectRequires(nodeBefore, nodeAfter);
			function.getProperty().add(intersection);

			if (project != null) {
				JSONArray impedances = new JSONArray(
						GenericModelHelper.findProperty("impedances selected", project.getProperty()).getValue());
				// Only impedances whose meta model concerns the function role get a property on
				// the Move node. Each starts at value 0, in the unit read from the first entry of
				// the project property that bears that impedance's name.
				for (int i = 0; i < impedances.length(); i++) {
					String name = impedances.getJSONObject(i).getString("name");
					if (isImpedanceInvolved(name)) {
						String unit = new JSONArray(
								GenericModelHelper.findProperty(name, project.getProperty()).getValue())
										.getJSONObject(0).getString("unit");
						GJaxbProperty prop = GenericModelHelper.createProperty(name,
								unitPropertyTemplate.replace("##UNIT##", unit));
						function.getProperty().add(prop);
					}
				}
			} else {
				throw new Exception("Project cannot be null");
			}

			// createTask builds the task from the function; the duration, invokedFunction and
			// start properties of the task are then set below.
			GJaxbNode task = ProcessDeductionHelper.createTask(function, null, null);
			task.getRole().add("move_task");

			// A route needs a point, shape or polyline at both ends. Otherwise the task keeps the
			// duration createTask gave it, gets no geometry, and only a warning is logged.
			if (hasGeolocalisation(nodeBefore) && hasGeolocalisation(nodeAfter)) {
				GJaxbPair journey = invokeShortestPath(nodeBefore, nodeAfter);

				GJaxbNode.GeoLocalisation geoRes = new GJaxbNode.GeoLocalisation();
				GJaxbNode.GeoLocalisation.Polyline resPolyline = new GJaxbNode.GeoLocalisation.Polyline();
				geoRes.setPolyline(resPolyline);

				// The journey is a JSON array of objects with lat and lng. Each one becomes a
				// polyline point, in order, narrowed from double to float.
				JSONArray journeyArray = new JSONArray(journey.getJourney());
				for (int i = 0; i < journeyArray.length(); i++) {
					GJaxbNode.GeoLocalisation.Polyline.Point aa = new GJaxbNode.GeoLocalisation.Polyline.Point();
					aa.setLatitude((float) journeyArray.getJSONObject(i).getDouble("lat"));
					aa.setLongitude((float) journeyArray.getJSONObject(i).getDouble("lng"));
					geoRes.getPolyline().getPoint().add(aa);
				}

				// The task's duration becomes the journey time found by the distance matrix.
				ImpedancesHelper.updatePreciseValue(
						GenericModelHelper.findProperty("duration", task.getProperty()),
						journey.getTime());
				task.setGeoLocalisation(geoRes);
			} else {
				LOG.warn("geolocalization problem for " + nodeBefore.getId() + " and " + nodeAfter.getId());
			}

			GenericModelHelper.findProperty("invokedFunction", task.getProperty()).setValue(null);

			// **********************************change start time
			// of the task**************************************************
			String start = GenericModelHelper.findProperty("start", nodeBefore.getProperty())
					.getValue();

			JSONArray durationArray = new JSONArray(GenericModelHelper
					.findProperty("duration", nodeBefore.getProperty()).getValue());
			// Only the first duration entry is read, and its value is truncated to whole minutes:
			// a value of 12.7 with unit minutes gives a Move start 12 minutes after nodeBefore's
			// start.
			Double duration = Double.parseDouble(durationArray.getJSONObject(0).get("value").toString());
			String unit = durationArray.getJSONObject(0).get("unit").toString();
			// start is parsed as an XML date-time, moved to the JVM's default zone and then
			// stripped of its zone, so the start written below carries no offset.
			XMLGregorianCalendar calD = DatatypeFactory.newInstance().newXMLGregorianCalendar(start);
			Instant instant = calD.toGregorianCalendar().getTime().toInstant();
			LocalDateTime startLocalDateTime = instant.atZone(ZoneId.systemDefault()).toLocalDateTime();
			LocalDateTime startLocalDateTimeMove = null;
			// Units other than minutes are not converted, and the exception is thrown before the
			// task is inserted into the process.
			if (unit.toLowerCase().equals("minutes")) {
				startLocalDateTimeMove = startLocalDateTime.plusMinutes(duration.longValue());
			} else {
				throw new UncheckedException("This unit not supported for now !!! : " + unit);
			}
			// The Move task starts where nodeBefore ends, at nodeBefore's start plus its duration,
			// and the value is written in ISO_LOCAL_DATE_TIME form.
			GenericModelHelper
					.findProperty("start", task.getProperty(), true).setValue(startLocalDateTimeMove
							.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));

			// ***********************************************************************************************
			ProcessDeductionHelper.insertNodeAfter(task, nodeBefore,
					new GenericModelManager(new GJaxbGenericModel[] { process }));
		}
	}

	/**
	 * True when a point, a predefined shape or a polyline is set. An area alone is not counted,
	 * since invokeShortestPath rejects a node that has only an area.
	 */
	private boolean hasGeolocalisation(GJaxbNode node) {
		if (node.isSetGeoLocalisation() && (node.getGeoLocalisation().isSetPoint()
				|| node.getGeoLocalisation().isSetPredefinedShape()
				|| node.getGeoLocalisation().isSetPolyline())) {
			return true;
		}
		return false;
	}

	/**
	 * Looks up the meta impedance by name in the inherited plugin manager and returns true if any
	 * of its concerned roles is named function.
	 */
	private boolean isImpedanceInvolved(String impedanceName) {
		GJaxbMetaImpedance impedanceModel = impedancesPluginManager.getMetaImpedances()
				.get(impedanceName).getMetaImpedanceModel();
		return impedanceModel.getConcernedRole().stream().filter(cr -> "function".equals(cr.getName()))
				.findAny().isPresent();
	}

	/**
	 * Finds the journey from the end of nodeBefore to the start of nodeAfter
	 * using the distance matrix.
	 */
	protected GJaxbPair invokeShortestPath(GJaxbNode nodeBefore, GJaxbNode nodeAfter) throws Exception {
		// Each endpoint is reduced to a single point, so the route runs from where nodeBefore ends
		// to where nodeAfter begins.
		GJaxbLocalization a = new GJaxbLocalization();
		GJaxbPoint jaxbStartPoint = new GJaxbPoint();
		a.setPoint(jaxbStartPoint);
		GJaxbLocalization b = new GJaxbLocalization();
		GJaxbPoint jaxbEndPoint = new GJaxbPoint();
		b.setPoint(jaxbEndPoint);

		// A polyline takes precedence over a point or a shape. For nodeBefore its last point is
		// used, as the place where the activity finishes.
		if (nodeBefore.getGeoLocalisation().isSetPolyline()) {
			GJaxbNode.GeoLocalisation.Polyline.Point pointModel = nodeBefore.getGeoLocalisation().getPolyline()
					.getPoint().get(nodeBefore.getGeoLocalisation().getPolyline().getPoint().size() - 1);
			jaxbStartPoint.setLatitude(pointModel.getLatitude());
			jaxbStartPoint.setLongitude(pointModel.getLongitude());
		} else if (nodeBefore.getGeoLocalisation().isSetPoint()) {
			jaxbStartPoint.setLatitude(nodeBefore.getGeoLocalisation().getPoint().getLatitude());
			jaxbStartPoint.setLongitude(nodeBefore.getGeoLocalisation().getPoint().getLongitude());
		} else if (nodeBefore.getGeoLocalisation().isSetPredefinedShape()) {
			jaxbStartPoint.setLatitude(nodeBefore.getGeoLocalisation().getPredefinedShape().getLatitude());
			jaxbStartPoint.setLongitude(nodeBefore.getGeoLocalisation().getPredefinedShape().getLongitude());
		} else {
			throw new Exception("Geometry not supported ");
		}

		// For nodeAfter the first polyline point is used, as the place where the activity begins.
		if (nodeAfter.getGeoLocalisation().isSetPolyline()) {
			GJaxbNode.GeoLocalisation.Polyline.Point endPointModel = nodeAfter.getGeoLocalisation().getPolyline()
					.getPoint().get(0);
			jaxbEndPoint.setLatitude(endPointModel.getLatitude());
			jaxbEndPoint.setLongitude(endPointModel.getLongitude());
		} else if (nodeAfter.getGeoLocalisation().isSetPoint()) {
			jaxbEndPoint.setLatitude(nodeAfter.getGeoLocalisation().getPoint().getLatitude());
			jaxbEndPoint.setLongitude(nodeAfter.getGeoLocalisation().getPoint().getLongitude());
		} else if (nodeAfter.getGeoLocalisation().isSetPredefinedShape()) {
			jaxbEndPoint.setLatitude(nodeAfter.getGeoLocalisation().getPredefinedShape().getLatitude());
			jaxbEndPoint.setLongitude(nodeAfter.getGeoLocalisation().getPredefinedShape().getLongitude());
		} else {
			throw new Exception("Geometry not supported");
		}

		// distanceMatrix must have been set by initialize before this call.
		GJaxbPair journey = distanceMatrix.findJourney(a, b);

		System.out.println("Journey " + journey.getJourney());
		System.out.println("Time  " + journey.getTime());
		return journey;
	}

	/**
	 * Computes intersection between Require property of two given nodes.
	 */
	private GJaxbProperty intersectRequires(GJaxbNode nodeBefore, GJaxbNode nodeAfter) {
		// For requires with ids [a, b] before and [b, c] after, the result holds only the before
		// node's b entry. The break stops at the first match, so each before entry is added at
		// most once.
		JSONArray requiresBefore = GenericModelHelper.parsePropertyValueAsJSONArray(nodeBefore, "requires");
		JSONArray requiresAfter = GenericModelHelper.parsePropertyValueAsJSONArray(nodeAfter, "requires");
		JSONArray intersectArray = new JSONArray();

		for (int i = 0; i < requiresBefore.length(); i++) {
			for (int j = 0; j < requiresAfter.length(); j++) {
				if (requiresBefore.getJSONObject(i).getString("id")
						.equals(requiresAfter.getJSONObject(j).getString("id"))) {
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

	private Map<JSONObject, List<List<GJaxbNode>>> extractSequencesOfResources(GJaxbGenericModel process)
			throws Exception {
		Map<JSONObject, List<List<GJaxbNode>>> res = new HashMap<>();
		GenericModelManager mm = new GenericModelManager(new GJaxbGenericModel[] { process });
		// Seeds are the direct successors of every start event. Each require of a seed opens a
		// single-node path under that require, so a seed with two requires opens two paths.
		List<GJaxbNode> startEventNodes = mm.getNodesByRoles(new String[] { "startEvent" });
		// Extract paths relative to each resource and corresponding
		// activities, A path is a independent sequence of nodes connected
		// via the same resource.
		startEventNodes.forEach(startEventNode -> {
			List<GJaxbNode> seedsNodes = mm.findOutputEdgesOfNode(startEventNode).stream().map(e -> e.getTarget())
					.collect(Collectors.toList());
			seedsNodes.forEach(node -> {
				// Extract requires of each seed
				JSONArray currentRequiresArray = GenericModelHelper.parsePropertyValueAsJSONArray(node, "requires");
				for (int i = 0; i < currentRequiresArray.length(); i++) {
					JSONObject require = currentRequiresArray.getJSONObject(i);
					if (res.get(require) == null) {
						List<List<GJaxbNode>> element = new ArrayList<>();
						// For a certain resource, the node could participate on many paths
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

			});
		});

		// Build paths of each resource from the seed nodes
		res.keySet().parallelStream().forEach(require -> {
			// Each require's seed paths are consumed by buildPath and replaced by the finished,
			// extended paths.
			List<List<GJaxbNode>> resultingPaths = new ArrayList<>();
			buildPath(mm, require, res.get(require), resultingPaths);
			res.put(require, resultingPaths);
		});

		return res;
	}

	/**
	 * Works as a depth-first worklist: paths holds the unfinished paths, with index 0 being the
	 * one extended now, and res collects the finished ones.
	 */
	private void buildPath(GenericModelManager mm, JSONObject require, List<List<GJaxbNode>> paths,
			List<List<GJaxbNode>> res) {
		// Build a path for each resource relative to a given path from seeds
		// nodes.
		if (paths != null && !paths.isEmpty()) {
			List<GJaxbNode> currentPath = paths.get(0);
			GJaxbNode currentNode = Iterables.last(currentPath);
			// A candidate successor must not already be on the path, which stops cycles. It must
			// not be a Move node, so earlier inserted moves are not treated as activities. It must
			// also list the require's id.
			List<GJaxbNode> followingNodes = mm.findOutputEdgesOfNode(currentNode).parallelStream()
					.map(e -> e.getTarget()).filter(n -> {
						return !currentPath.contains(n) && !MOVE_NAME.equals(
								GenericModelHelper.findProperty("name", n.getProperty())
										.getValue())
								&& GenericModelHelper.findProperty("requires", n.getProperty()) != null
								&& findIndexInJsonArray(
										GenericModelHelper.parsePropertyValueAsJSONArray(n, "requires"),
										require) != -1;
					}).collect(Collectors.toList());
			// With no candidate left the path is finished: it moves to res and leaves the
			// worklist.
			if (followingNodes == null || followingNodes.isEmpty()) {
				res.add(currentPath);
				paths.remove(0);
				return;
			}
			// The first candidate extends the current path, and the recursion keeps following it.
			// Each remaining candidate opens a branch path that starts at the branch node. So if A
			// is followed by B and C, both requiring the resource, the paths are [A, B, ...] and
			// [A, C, ...].
			currentPath.add(followingNodes.get(0));
			followingNodes.remove(0);
			buildPath(mm, require, paths, res);

			followingNodes.forEach(newSeed -> {
				List<GJaxbNode> otherPath = new ArrayList<>();
				otherPath.add(currentNode);
				otherPath.add(newSeed);
				paths.add(otherPath);
				buildPath(mm, require, paths, res);
			});
		}

	}

	/**
	 * Compares the id strings only, so entries that differ in other fields still match; a null
	 * array yields -1.
	 */
	private int findIndexInJsonArray(JSONArray array, JSONObject o) {
		if (array == null) {
			return -1;
		}

		for (int i = 0; i < array.length(); i++) {
			if (array.getJSONObject(i).getString("id").equals(o.getString("id"))) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Debug output to standard out: one block per require, listing each path's node names in
	 * order.
	 */
	private void printRequirePaths(Map<JSONObject, List<List<GJaxbNode>>> res) {
		for (Map.Entry<JSONObject, List<List<GJaxbNode>>> entry : res.entrySet()) {
			System.out.println("============================\nRequire : " + entry.getKey().getString("name"));
			entry.getValue().forEach(lls -> {
				System.out.print("[");
				lls.forEach(ls -> {
					System.out.print(GenericModelHelper.findProperty("name", ls.getProperty())
							.getValue() + " -> ");
				});
				System.out.println("End ]");
			});
		}

	}

	@Override
	public void initialize(Map<String, Object> context) throws Exception {
		super.initialize(context);
		// A matrix passed in the context under MATRIX is reused; otherwise one is built from the
		// context.
		if (context.get("MATRIX") != null) {
			this.distanceMatrix = (DistanceTimeMatrix) context.get("MATRIX");
		} else {
			this.distanceMatrix = new DistanceTimeMatrix(context);
		}

		if (context.get("project") != null) {
			this.project = (GJaxbNode) context.get("project");
		}
	}
	
	@Override
	public List<String> domains() {
		return null;
	}

}
