/*
 * Finds, for each resource requirement, the chains of tasks that use it, and inserts a wait task
 * between two consecutive tasks when they sit close together in space but the second starts more
 * than a minute after the first ends. extractSequencesOfResources seeds one path for each
 * requirement of each task that directly follows a start event, and buildPath extends those paths
 * along output edges whose targets share the requirement id. couldBeImproved and doImprove walk
 * the consecutive pairs of each path with the same location and timing tests. isWaiting decides
 * the gap, and insertWaitTask either creates a timed, geolocated wait task or adds the requirement
 * to one already there. All timestamps are read through the df parser built in the constructor.
 */
package fr.belmerix.gind.gov.process.mining.improver.gallery;

import fr.belmerix.gind.commons.gis.DistanceTimeMatrix;
import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.impedances.GJaxbMetaImpedance;
import fr.belmerix.gind.impedances.plugin.ImpedancesHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode.GeoLocalisation;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.workflow.generator.ProcessDeductionHelper;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;


import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WaitNodeProcessImprover extends AbstractProcessMiningImprover {

	/**
	 * Name value that marks a wait task: insertWaitTask looks for it on the targets of the
	 * previous task's output edges, and buildPath never extends a path into a node with this name.
	 */
	private static final String WAIT_NAME = "Wait";

	private static Logger LOG = LoggerFactory.getLogger(WaitNodeProcessImprover.class);

	/**
	 * Value of each impedance property added to a new wait task: a one-entry JSON array holding a
	 * precise time value of 0, with ##UNIT## replaced by the unit the project uses for that
	 * impedance.
	 */
	private String unitPropertyTemplate = "[{\"unit\":\"##UNIT##\", \"measure\":\"TIME\", \"uncertainlyMethod\":\"RANGES\",\"value\":\"0\",\"uncertainlyMode\":\"PRECISE\"}]";

	private DateTimeFormatter sdf = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

	static {
		// Registers the generic-model ObjectFactory with the shared JSON/JAXB context when the
		// class loads; a failure is only printed, so the class still loads.
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[] { ObjectFactory.class });
		} catch (SOAException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the start timestamps of tasks and is shared by isWaiting, computeWaitDuration and
	 * insertWaitTask; it only parses, since formatting throws UnsupportedOperationException.
	 */
	private DateFormat df;

	/**
	 * Set by initialize, either from the context entry MATRIX or built from the whole context;
	 * stays null when initialize gets a null context.
	 */
	private DistanceTimeMatrix distanceMatrix = null;

	/**
	 * Role that couldBeImproved uses to skip pairs that already involve a wait task;
	 * insertWaitTask adds the same literal string to each task it creates.
	 */
	private final String WAIT_ROLE = "wait_task";

	public WaitNodeProcessImprover() throws Exception {
		df = new DateFormat() {

			final String FORMAT1 = "yyyy-MM-dd'T'HH:mm:ss";

			// 12-hour pattern with an AM/PM marker; a SimpleDateFormat built without a locale
			// reads that marker in the default locale.
			final String FORMAT2 = "yyyy-MM-dd'T'h:mm:ss a";

			final SimpleDateFormat sdf1 = new SimpleDateFormat(FORMAT1);

			final SimpleDateFormat sdf2 = new SimpleDateFormat(FORMAT2);

			@Override
			public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
				throw new UnsupportedOperationException();
			}

			@Override
			public Date parse(String source, ParsePosition pos) {
				System.out.println(FORMAT1.length() + "  " + FORMAT2.length());
				// we distinguish two formats
				//2020-02-24T19:15:00
				//2020-02-24T7:15:00 AM
				if (source.endsWith("M")) {
					// The choice rests only on the last character. A failed parse returns null and
					// leaves the position unchanged, which the single-argument DateFormat.parse
					// used by the callers turns into a ParseException.
					return sdf2.parse(source, pos);
				} else {
					return sdf1.parse(source, pos);
				}
			}
		};
	}

	@Override
	public String getName() {
		return "wait nodes improver";
	}

	@Override
	public String getDescription() {
		return "Try to insert wait activity nodes when possible";
	}

	@Override
	public boolean couldBeImproved(GJaxbGenericModel originalProcess, GJaxbNode project, String collab, String knowledge) throws Exception {
		// Returns true at the first consecutive pair, in any path of any requirement, that is
		// close in space and shows a gap according to isWaiting. Pairs where either node has the
		// wait role are skipped, so a gap already filled is not counted again. Missing start or
		// duration properties make a pair fail rather than throw.
		Map<JSONObject, List<List<GJaxbNode>>> res = extractSequencesOfResources(originalProcess);
		if (res != null && !res.isEmpty()) {
			// Flattens the paths of all requirements into one stream; a single-node path has no
			// pair and yields false.
			return res.values().stream().flatMap((lln) -> lln.stream()).collect(Collectors.toList()).stream().filter((l) -> {
				if (l.size() > 1) {
					for (int i = 0; i < l.size() - 1; i++) {
						if (l.get(i).getRole().contains(WAIT_ROLE) || l.get(i + 1).getRole().contains(WAIT_ROLE)) {
							continue;
						}

						GJaxbProperty startProp = GenericModelHelper.findProperty("start", l.get(i).getProperty());
						GeoLocalisation p1 = findLastPointOfNode(l.get(i));
						GeoLocalisation p2 = findLastPointOfNode(l.get(i + 1));
						if (areQuiteClose(p1, p2)) {
							LOG.debug("quite close : true");
							if (startProp != null) {
								GJaxbProperty durationProp = GenericModelHelper.findProperty("duration", l.get(i).getProperty());
								if (durationProp != null) {
									GJaxbProperty startOtherProp = GenericModelHelper.findProperty("start", l.get(i + 1).getProperty());
									if (startOtherProp != null && isWaiting(startProp.getValue(), durationProp, startOtherProp.getValue())) {
										return true;
									}
								}
							}
						} else {
							LOG.debug("quite clse: false");
						}
					}
				}
				return false;
			}).findAny().isPresent();
		}
		return false;
	}

	/**
	 * Returns the gap in whole minutes, truncated toward zero, between the end of the first task
	 * (start plus duration) and the start of the next one. Example: start 10:00:00, duration 30
	 * Minutes and next start 10:45:30 give an end of 10:30:00 and a result of 15. An end after the
	 * next start gives a negative value, an unrecognised unit adds nothing to the start, and a
	 * non-precise duration throws.
	 */
	public double computeWaitDuration(String timestamp, GJaxbProperty duration, String timestampOther) throws ParseException {

		LOG.debug("Compute wait (start" + timestamp + ") ---" + ImpedancesHelper.getPreciseValue(duration) + " " + ImpedancesHelper.getUnit(duration) + "--->(end " + timestampOther + ")");
		LocalDateTime d = df.parse(timestamp).toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();

		LocalDateTime otherDate = df.parse(timestampOther).toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();

		if (ImpedancesHelper.isPrecise(duration)) {
			double dur = ImpedancesHelper.getPreciseValue(duration);

			String unit = ImpedancesHelper.getUnit(duration);
			if ("Minutes".equalsIgnoreCase(unit)) {
				// The whole minutes are added, then the leftover fraction as seconds: 2.5 Minutes
				// adds 2 minutes and 30 seconds.
				d = d.plusMinutes((long) Math.floor(dur));
				d = d.plusSeconds(Math.round((dur - Math.floor(dur)) * 60d));

			} else if ("Seconds".equalsIgnoreCase(unit)) {
				d = d.plusSeconds(Math.round(dur));
			} else if ("Hours".equalsIgnoreCase(unit)) {
				// For hours the fraction becomes minutes: 1.25 Hours adds 1 hour and 15 minutes.
				d = d.plusHours((long) Math.floor(dur));
				d = d.plusMinutes(Math.round((dur - Math.floor(dur)) * 60d));
			}

			double res = Duration.between(d, otherDate).toMinutes();
			LOG.debug("Duration computed: " + res);
			return res;
		} else {
			throw new RuntimeException("Not Yet Implemented");
		}

	}

	/**
	 * True only when the next start is strictly later than this task's end plus 60 s. Example:
	 * start 10:00:00, duration 30 Minutes, next start 10:31:00 gives 10:31:00, which is not
	 * before, so false. A next start of 10:31:01 gives true. The whole part of a duration is
	 * added as is and its fraction as seconds or minutes.
	 */
	public boolean isWaiting(String timestamp, GJaxbProperty duration, String timestampOther) {

		// The margin is added only inside the three known unit branches; for any other unit the
		// end stays at the start, so any later next start counts as waiting.
		int minWait = 60; // 60 seconds

		try {

			LocalDateTime d = df.parse(timestamp).toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();

			LocalDateTime otherDate = df.parse(timestampOther).toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();

			// An imprecise duration gives false without an error, while computeWaitDuration throws
			// for one.
			if (!ImpedancesHelper.isPrecise(duration)) {
				return false;
			}
			double dur = ImpedancesHelper.getPreciseValue(duration);
			String unit = ImpedancesHelper.getUnit(duration);
			if ("Minutes".equalsIgnoreCase(unit)) {
				d = d.plusMinutes((long) Math.floor(dur));
				d = d.plusSeconds(minWait + Math.round(Double.valueOf(dur - Math.floor(dur)).doubleValue() * 60d));

			} else if ("Seconds".equalsIgnoreCase(unit)) {
				d = d.plusSeconds(minWait + Math.round(dur));
			} else if ("Hours".equalsIgnoreCase(unit)) {
				d = d.plusHours((long) Math.floor(dur));
				// In the Hours branch the margin and the fractional part, as minutes, are added
				// separately: 1.5 Hours gives an end of start plus 1 h 31 min.
				d = d.plusSeconds(minWait);
				d = d.plusMinutes(Math.round(Double.valueOf(dur - Math.floor(dur)).doubleValue() * 60d));
			}
			LOG.debug("Waiting ? " + d + " " + otherDate);

			if (d.isBefore(otherDate)) {
				return true;
			}
			return false;
		} catch (ParseException e) {
			// A timestamp that neither parser accepts ends the check with an unchecked exception
			// instead of returning false.
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	@Override
	public void doImprove(GJaxbGenericModel clonedProcess, GJaxbNode project, String collab, String knowledge) throws Exception {


		LOG.debug("Perform Improve Wait");
		// Uses the same pair tests as couldBeImproved, except the wait-role skip, and inserts a
		// wait task for each qualifying pair. Any failure on a pair is wrapped in a
		// RuntimeException, because the lambdas cannot throw checked exceptions, and that ends the
		// whole run. A pair met under several requirements reaches insertWaitTask once per
		// requirement, and insertWaitTask looks for an existing Wait target before creating one.
		Map<JSONObject, List<List<GJaxbNode>>> res = extractSequencesOfResources(clonedProcess);
		res.forEach((require, paths) -> {
			paths.stream().filter(p -> p != null && p.size() > 1).forEach(path -> {

				for (int i = 0; i < path.size() - 1; i++) {

					try {

						GJaxbProperty startProp = GenericModelHelper.findProperty("start", path.get(i).getProperty());

						GeoLocalisation p1 = findLastPointOfNode(path.get(i));

						GeoLocalisation p2 = findLastPointOfNode(path.get(i + 1));

						LOG.trace("node 1 " + GenericModelHelper.findProperty("name", path.get(i).getProperty()).getValue());
						LOG.trace("node 2 " + GenericModelHelper.findProperty("name", path.get(i + 1).getProperty()).getValue());
						if (areQuiteClose(p1, p2)) {
							LOG.trace("quite close");
							if (startProp != null) {
								LOG.trace("startProp not null");
								GJaxbProperty durationProp = GenericModelHelper.findProperty("duration", path.get(i).getProperty());
								if (durationProp != null) {
									LOG.trace("durationProp not null");
									GJaxbProperty startOtherProp = GenericModelHelper.findProperty("start", path.get(i + 1).getProperty());
									if (startOtherProp != null) {
										LOG.trace("startOtherProp not null");
										if (isWaiting(startProp.getValue(), durationProp, startOtherProp.getValue())) {
											LOG.trace("waiting.... insert Wait task");
											// p1, the last point of the earlier task, becomes the
											// position of the wait task.
											insertWaitTask(require, path.get(i), path.get(i + 1), clonedProcess, p1, project);
										}
									}
								}
							}
						}

					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			});
		});
	}

	/**
	 * Needs start and duration on nodeBefore and start on nodeAfter, which doImprove has checked;
	 * requirements are matched by their id string.
	 */
	private void insertWaitTask(JSONObject require, GJaxbNode nodeBefore, GJaxbNode nodeAfter, GJaxbGenericModel process, GeoLocalisation position, GJaxbNode project) throws Exception {

		GenericModelManager mm = new GenericModelManager(process);

		// first test if there is a wait task already
		Optional<GJaxbEdge> waitAlreadyAdded = mm.findOutputEdgesOfNode(nodeBefore).parallelStream().filter((e) -> {
			GJaxbNode targetNode = e.getTarget();
			return GenericModelHelper.findProperty("name", targetNode.getProperty()).getValue().equals(WAIT_NAME);
		}).findAny();

		if (waitAlreadyAdded.isPresent()) {
			JSONArray existingRequires = GenericModelHelper.parsePropertyValueAsJSONArray(waitAlreadyAdded.get().getTarget(), "requires");
			// Adds the requirement only when no entry with the same id is present, then writes the
			// whole array back as the requires value.
			if (findIndexInJsonArray(existingRequires, require) == -1) {
				existingRequires.put(require);
				GenericModelHelper.findProperty("requires", waitAlreadyAdded.get().getTarget().getProperty()).setValue(existingRequires.toString());
			}
		} else {

			// then, we create a new task

			GJaxbNode function = new GJaxbNode();
			// we set some static properties

			GJaxbProperty nameProp = new GJaxbProperty();
			nameProp.setName("name");
			nameProp.setValue(WAIT_NAME);
			function.getProperty().add(nameProp);

			// The assigned-to and priority property objects are taken from the previous task and
			// added to the new node as they are.
			GJaxbProperty attributeToProp = GenericModelHelper.findProperty("Attributed to", nodeBefore.getProperty());
			function.getProperty().add(attributeToProp);

			GJaxbProperty priorityProp = GenericModelHelper.findProperty("Priority", nodeBefore.getProperty());
			function.getProperty().add(priorityProp);

			function.getRole().add("human_function");

			GJaxbProperty durationProp = GenericModelHelper.findProperty("duration", nodeBefore.getProperty());

			GJaxbProperty startProp = GenericModelHelper.findProperty("start", nodeBefore.getProperty());

			GJaxbProperty startOtherProp = GenericModelHelper.findProperty("start", nodeAfter.getProperty());

			// Wait length in whole minutes, from the end of nodeBefore to the start of nodeAfter.
			double newValue = computeWaitDuration(startProp.getValue(), durationProp, startOtherProp.getValue());

			// The new duration starts from the previous task's value string, so its other fields
			// come along; only its precise value is then set to the computed minutes.
			GJaxbProperty durationPropFunction = GenericModelHelper.createProperty("duration", durationProp.getValue());
			durationPropFunction.setValue(durationProp.getValue());

			ImpedancesHelper.updatePreciseValue(durationPropFunction, newValue);

			function.getProperty().add(durationPropFunction);

			// now we intersect the requires of both tasks
			GJaxbProperty intersection = intersectRequires(nodeBefore, nodeAfter);
			function.getProperty().add(intersection);

			// And the last property is to set the different impedances
			JSONArray impedances = new JSONArray(GenericModelHelper.findProperty("impedances selected", project.getProperty()).getValue());
			for (int i = 0; i < impedances.length(); i++) {
				String name = impedances.getJSONObject(i).getString("name");
				if (isImpedanceInvolved(name)) {
					// if we get here, it means that we need to set this impedance
					String unit = new JSONArray(GenericModelHelper.findProperty(name, project.getProperty()).getValue()).getJSONObject(0).getString("unit");
					GJaxbProperty prop = GenericModelHelper.createProperty(name, unitPropertyTemplate.replace("##UNIT##", unit));
					function.getProperty().add(prop);
				}

			}

			// ProcessDeductionHelper wraps the function description into a task node, and the wait
			// role marks it for couldBeImproved.
			GJaxbNode task = ProcessDeductionHelper.createTask(function, null, null);
			task.getRole().add("wait_task");

			// and we compute the start date

			String start = GenericModelHelper.findProperty("start", nodeBefore.getProperty()).getValue();
			// The wait starts where the previous task ends, with the whole duration converted:
			// start 10:00:00 with 1.5 Hours gives 90 minutes and 11:30:00. Unlike isWaiting, units
			// other than minutes, seconds and hours raise an UncheckedException here.
			JSONArray durationArray = new JSONArray(GenericModelHelper.findProperty("duration", nodeBefore.getProperty()).getValue());
			Double duration = Double.parseDouble(durationArray.getJSONObject(0).get("value").toString());
			String unit = durationArray.getJSONObject(0).get("unit").toString();
			Instant instant = df.parse(start).toInstant();
			LocalDateTime startLocalDateTime = instant.atZone(ZoneId.systemDefault()).toLocalDateTime();
			LocalDateTime startLocalDateTimeMove = null;
			if (unit.toLowerCase().equals("minutes")) {
				startLocalDateTimeMove = startLocalDateTime.plusSeconds(Math.round(duration * 60d));
			} else if (unit.toLowerCase().equals("seconds")) {
				startLocalDateTimeMove = startLocalDateTime.plusSeconds(Math.round(duration));
			} else if (unit.toLowerCase().equals("hours")) {
				startLocalDateTimeMove = startLocalDateTime.plusMinutes(Math.round(duration * 60d));
			} else {
				throw new UncheckedException("This unit not supported for now !!! : " + unit);
			}

			// ISO_LOCAL_DATE_TIME prints the seconds, as in 2020-02-24T11:30:00, which the 24-hour
			// pattern of df reads back.
			GenericModelHelper.findProperty("start", task.getProperty(), true).setValue(startLocalDateTimeMove.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));

			// Drawn as a small circle of radius 5 with a fixed fill colour, centred on the given
			// position's point, altitude included.
			GeoLocalisation geoloc = new GeoLocalisation();
			GeoLocalisation.PredefinedShape ps = new GeoLocalisation.PredefinedShape();
			GeoLocalisation.PredefinedShape.Circle psCircle = new GeoLocalisation.PredefinedShape.Circle();
			psCircle.setRadius(5f);
			ps.setFillColor("#991111");
			ps.setCircle(psCircle);
			geoloc.setPredefinedShape(ps);

			geoloc.getPredefinedShape().setLatitude(position.getPoint().getLatitude());
			geoloc.getPredefinedShape().setLongitude(position.getPoint().getLongitude());
			geoloc.getPredefinedShape().setAltitude(position.getPoint().getAltitude());

			task.setGeoLocalisation(geoloc);

			// A fresh manager is built on the same process to place the task after nodeBefore.
			ProcessDeductionHelper.insertNodeAfter(task, nodeBefore, new GenericModelManager(process));

		}
	}

	private boolean isImpedanceInvolved(String impedanceName) {

		// True when the meta model of the named impedance lists a concerned role named function.
		GJaxbMetaImpedance impedanceModel = this.impedancesPluginManager.getMetaImpedances().get(impedanceName).getMetaImpedanceModel();
		return impedanceModel.getConcernedRole().stream().filter(cr -> "function".equals(cr.getName())).findAny().isPresent();
	}

	private GJaxbProperty intersectRequires(GJaxbNode nodeBefore, GJaxbNode nodeAfter) {
		JSONArray requiresBefore = GenericModelHelper.parsePropertyValueAsJSONArray(nodeBefore, "requires");
		JSONArray requiresAfter = GenericModelHelper.parsePropertyValueAsJSONArray(nodeAfter, "requires");

		JSONArray intersectArray = new JSONArray();

		// The break stops at the first match, so each entry of the before array is added at most
		// once, but duplicate entries in that array each survive.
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

	/**
	 * Builds, for each requirement object found on a task that directly follows a start event, the
	 * list of complete paths that requirement travels. Each such task first seeds a one-node path,
	 * and the second pass replaces each requirement's seeds with the paths that buildPath
	 * completes from them.
	 */
	private Map<JSONObject, List<List<GJaxbNode>>> extractSequencesOfResources(GJaxbGenericModel process) throws Exception {

		Map<JSONObject, List<List<GJaxbNode>>> res = new HashMap<JSONObject, List<List<GJaxbNode>>>();

		GenericModelManager mm = new GenericModelManager(process);

		// first, for each resource bound to a initial node we compute the path

		List<GJaxbNode> startEventNodes = mm.getNodesByRoles("startEvent");

		// now we build the maps between the require and the subsequent nodes
		startEventNodes.forEach((startEventNode) -> {

			List<GJaxbNode> firstTaskNodes = mm.findOutputEdgesOfNode(startEventNode).stream().map((e) -> e.getTarget()).collect(Collectors.toList());

			firstTaskNodes.forEach((node) -> {
				JSONArray currentRequiresArray = GenericModelHelper.parsePropertyValueAsJSONArray(node, "requires");

				// Tasks without a requires property seed no path.
				if (currentRequiresArray != null) {
					for (int i = 0; i < currentRequiresArray.length(); i++) {
						JSONObject require = currentRequiresArray.getJSONObject(i);

						if (res.get(require) == null) {
							List<List<GJaxbNode>> element = new ArrayList<List<GJaxbNode>>();
							List<GJaxbNode> firstPath = new ArrayList<GJaxbNode>();
							firstPath.add(node);
							element.add(firstPath);
							res.put(require, element);
						} else {
							List<GJaxbNode> anotherPath = new ArrayList<GJaxbNode>();
							anotherPath.add(node);
							res.get(require).add(anotherPath);
						}
					}
				}
			});
		});

		// once map built, we compute all the paths

		res.keySet().parallelStream().forEach((require) -> {
			List<List<GJaxbNode>> resultingPaths = new ArrayList<List<GJaxbNode>>();
			buildPath(mm, require, res.get(require), resultingPaths);
			res.put(require, resultingPaths);
		});

		return res;
	}

	/**
	 * Works depth first: it extends the first pending path with the first successor that shares
	 * the requirement id and is not a Wait node, recursing until the path has no such successor,
	 * then moves it to res and removes it from paths. Each extra successor at a branch starts a
	 * new pending path made of the branching node and that successor. Example: A with successors B
	 * and C gives res [[A,B],[A,C]], so branch paths begin at the branch node rather than at the
	 * seed.
	 */
	private void buildPath(GenericModelManager mm, JSONObject require, List<List<GJaxbNode>> paths, List<List<GJaxbNode>> res) {

		if (paths == null || paths.isEmpty()) {
			return;
		}

		List<GJaxbNode> currentPath = paths.get(0);
		GJaxbNode currentNode = currentPath.get(currentPath.size() - 1);

		// start from the last node in the list
		List<GJaxbNode> followingNodes = mm.findOutputEdgesOfNode(currentNode).parallelStream().map((e) -> e.getTarget()).filter(n -> {

			// A successor qualifies when it is not named Wait, has a requires property and holds
			// an entry with the same id as the requirement.
			return !WAIT_NAME.equals(GenericModelHelper.findProperty("name", n.getProperty()).getValue()) && GenericModelHelper.findProperty("requires", n.getProperty()) != null
					&& findIndexInJsonArray(GenericModelHelper.parsePropertyValueAsJSONArray(n, "requires"), require) != -1;
		}).collect(Collectors.toList());

		// We have two cases: we have a list of 1 element, or more
		if (followingNodes != null && !followingNodes.isEmpty()) {

			// either one or more...

			currentPath.add(followingNodes.get(0));
			// The first successor continues the current path; removing it leaves only the branches
			// to be seeded below.
			followingNodes.remove(0);

			buildPath(mm, require, paths, res);

			followingNodes.forEach((newSeed) -> {
				List<GJaxbNode> otherPath = new ArrayList<GJaxbNode>();
				otherPath.add(currentNode);
				otherPath.add(newSeed);
				paths.add(otherPath);
				buildPath(mm, require, paths, res);
			});

		} else {
			// Last is an end
			res.add(currentPath);
			paths.remove(0);
		}
	}

	/**
	 * Index of the first entry whose id string equals the id of o, or -1 when there is none or the
	 * array is null; org.json getString throws when an entry has no id string.
	 */
	private int findIndexInJsonArray(JSONArray array, JSONObject o) {
		// TODO : add this to the json helper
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

	@Override
	public void initialize(Map<String, Object> context) throws Exception {
		// Runs the base initialization first, then sets the distance matrix.
		super.initialize(context);

		if (context != null) {
			if (context.get("MATRIX") != null) {
				distanceMatrix = (DistanceTimeMatrix) context.get("MATRIX");
			} else {
				this.distanceMatrix = new DistanceTimeMatrix(context);
			}
		}

	}

	@Override
	public List<String> domains() {
		return null;
	}

}
