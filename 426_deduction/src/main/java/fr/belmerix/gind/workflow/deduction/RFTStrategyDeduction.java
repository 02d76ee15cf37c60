/*
 * Builds road freight transport plans as process models. For each requested solution it creates
 * one empty process per vehicle, draws the orders in a weight-biased random order, and inserts
 * each order as an on-site task into the first process whose constraints and time slots accept it;
 * drivers are assigned along the way. Each process is then framed with starting and ending
 * warehouse activities, passed through the process improvers, colored, and annotated with drive
 * function, CO2 and painfulness values read from nodes fetched by Cypher match queries. The
 * per-vehicle processes are merged into one model per solution, split into scopes per branch and
 * returned as reports. Lookups go through per-call caches, and a static distance-time matrix
 * supplies travel times in seconds.
 */
package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.commons.gis.DistanceTimeMatrix;
import fr.belmerix.gind.commons.gis.GlobalDistanceTimeMatrices;
import fr.belmerix.gind.commons.utils.color.ColorHelper;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.distancetimeMatrix.data.GJaxbLocalization;
import fr.belmerix.gind.distancetimeMatrix.data.GJaxbPoint;
import fr.belmerix.gind.gov.process.mining.improver.ProcessImproversManager;
import fr.belmerix.gind.gov.process.mining.merger.gallery.DefaultBasicProcessesMerger;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode.GeoLocalisation;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode.GeoLocalisation.PredefinedShape;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode.GeoLocalisation.PredefinedShape.Circle;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode.Modeling;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.workflow.deduction.constraint.AbstractConstraint;
import fr.belmerix.gind.workflow.generator.AbstractDeductionStrategy;
import fr.belmerix.gind.workflow.generator.DataHelper;
import fr.belmerix.gind.workflow.generator.ProcessDeductionHelper;
import fr.belmerix.gind.workflow.report.GJaxbAnalyticReport;
import fr.belmerix.gind.workflow.report.GJaxbData;
import fr.belmerix.gind.workflow.report.GJaxbReport;
import fr.belmerix.gind.workflow.report.GJaxbReports;
import fr.belmerix.gind.workflow.report.GJaxbResult;
import fr.belmerix.gind.workflow.report.GJaxbStatusType;
import fr.weltavo.emac.gov.core_gov.QueryFault;

import java.security.InvalidParameterException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ServiceLoader;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RFTStrategyDeduction extends AbstractDeductionStrategy {

	/**
	 * Constraint implementations keyed by their getName value. initConstraints fills the map, and
	 * validAllContraints looks entries up by the "Name" field of each row of the form's
	 * Constraints list.
	 */
	private Map<String, AbstractConstraint> constraints;
	/**
	 * Counter behind the "S<n>" names of the per-vehicle process models. Being static, it keeps
	 * counting across calls and across instances of this class.
	 */
	private static int cpt = 1;

	/**
	 * Matrix shared by all instances. It is loaded on the first doDeduce call that finds it null
	 * and reused afterwards; only its GIS API type is reset on each call. findTimeBetweenSite
	 * reads travel times from it, and the improvers receive it through their context.
	 */
	private static DistanceTimeMatrix MATRIX = null;

	private static Logger LOG = LoggerFactory.getLogger(RFTStrategyDeduction.class);

	// vocabulary
	private static final double SHORT_DURATION = 10;
	/**
	 * Thresholds on a move's duration value. Below SHORT_DURATION a move counts as short, from it
	 * up to below AVERAGE_DURATION as average, and from AVERAGE_DURATION on as long. For example,
	 * 45 is average and 180 is long.
	 */
	private static final double AVERAGE_DURATION = 180;
	/**
	 * Bounds of the day window for painfulness. A move starting strictly before 05:00 or strictly
	 * after 21:00 counts as night, so a start at exactly 21:00 still counts as day.
	 */
	private static final String MORNINTG_HOUR = "05:00";
	private static final String EVENING_HOUR = "21:00";

	/**
	 * The constraint plug-ins are loaded at construction so getJavascriptFunction and doDeduce can
	 * list and evaluate them.
	 */
	public RFTStrategyDeduction() throws Exception {
		this.constraints = new HashMap<>();
		initConstraints();
	}

	/**
	 * Discovers every AbstractConstraint registered for java.util.ServiceLoader and indexes it by
	 * name. When two implementations report the same name, the one loaded later replaces the
	 * earlier one. Clearing the map first means a second call rebuilds it instead of mixing in old
	 * entries.
	 */
	private void initConstraints() {
		ServiceLoader<AbstractConstraint> constraintLoader = ServiceLoader.load(AbstractConstraint.class);
		constraints.clear();
		Iterator<AbstractConstraint> constraintsIterator = constraintLoader.iterator();
		while (constraintsIterator.hasNext()) {
			AbstractConstraint constraint = constraintsIterator.next();
			constraints.put(constraint.getName(), constraint);
		}
	}

	@Override
	public String getName() {
		return "RFT Strategy Process Deduction";
	}

	/**
	 * Hook called by the base strategy; all the work happens in doDeduce.
	 */
	protected GJaxbReports doDeduceProcess(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbData data, GJaxbNode project) throws Exception {
		return doDeduce(currentCollaborationName, currentKnowledgeSpaceName, data, project);
	}

	/**
	 * Runs the whole deduction for one request and returns one report per solution whose merged
	 * model has nodes. Any exception is printed and then rethrown unchanged, so callers still see
	 * the original failure.
	 */
	protected GJaxbReports doDeduce(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbData data, GJaxbNode project) throws Exception {
		// The constraint objects are shared by every request on this instance, so their caches are
		// emptied first. This keeps values from an earlier request from leaking into this one.
		this.constraints.values().stream().forEach(c -> c.clearCache());
		GJaxbReports reports = new GJaxbReports();
		try {
			// first step : load the distance time matrix
			if (MATRIX == null) {
				MATRIX = GlobalDistanceTimeMatrices.get(currentCollaborationName, currentKnowledgeSpaceName);
			}
			// Without a matrix no travel time can be computed, so the call fails here instead of
			// at the first findTimeBetweenSite.
			if (MATRIX == null) {
				throw new InvalidParameterException("There is no matrix.");
			}

			// All form values arrive as one JSON string under "rftProperties". When it is null or
			// blank, every step is skipped and an empty report list is returned.
			String dataS = DataHelper.getValue("rftProperties", data);
			assert dataS != null : "data cannot be null";
			JSONArray ordering = null;
			if (dataS != null && !dataS.trim().isEmpty()) {
				// second step : extract the data values
				JSONArray dataArray = new JSONArray(dataS);
				// Each row of the form array becomes a property, and form fields are then found by
				// their label.
				List<GJaxbProperty> dataProps = GenericModelHelper.convertJSONArrayToPropertyList(dataArray);
				GJaxbProperty type = GenericModelHelper.findProperty("Type", dataProps);
				GJaxbProperty orders = GenericModelHelper.findProperty("Orders", dataProps);
				GJaxbProperty vehicles = GenericModelHelper.findProperty("Vehicles", dataProps);
				GJaxbProperty vehiclesNumber = GenericModelHelper.findProperty("Vehicles Number", dataProps);
				GJaxbProperty drivers = GenericModelHelper.findProperty("Drivers", dataProps);
				// Inside this block, the local named constraints is the Constraints form field and
				// hides the constraints field map. validAllContraints still reads the field.
				GJaxbProperty constraints = GenericModelHelper.findProperty("Constraints", dataProps);
				GJaxbProperty solutions = GenericModelHelper.findProperty("Solution Number", dataProps);
				GJaxbProperty distanceAPI = GenericModelHelper.findProperty("Distance API", dataProps);

				// assertions understandable by the developer to avoid the client user to set incorrect values in the form
				assert (type != null);
				assert (orders != null);
				assert (vehicles != null);
				assert (vehiclesNumber != null);
				assert (drivers != null);
				assert (constraints != null);
				assert (solutions != null);
				assert (distanceAPI != null);

				// apply other usefull actions on the matrix
				MATRIX.setType(DistanceTimeMatrix.GisAPI.valueOf(distanceAPI.getValue()));

				// third step : build and parse json arrays
				JSONArray ordersList = new JSONArray(orders.getValue());
				// Vehicles, Drivers and Constraints may be left blank, and a blank field leaves
				// its list null. Later steps treat null as "not provided": no vehicle requires row
				// on the processes, no driver assignment and no constraint check.
				JSONArray vehiclesList = null;
				if (!vehicles.getValue().toString().trim().isEmpty()) {
					vehiclesList = new JSONArray(vehicles.getValue());
				}
				JSONArray driversList = null;
				if (!drivers.getValue().toString().trim().isEmpty()) {
					driversList = new JSONArray(drivers.getValue());
				}
				JSONArray constraintsList = null;
				if (!constraints.getValue().toString().trim().isEmpty()) {
					constraintsList = new JSONArray(constraints.getValue());
				}
				int vehiclesNb = Integer.parseInt(vehiclesNumber.getValue().toString());
				// When Vehicles lists vehicles, one process is built per listed vehicle and
				// Vehicles Number is ignored; otherwise Vehicles Number processes are built
				// without a vehicle. For example, a blank Vehicles field with number 3 gives three
				// processes without a vehicle, while three listed vehicles with number 5 give
				// three processes.
				int vehiclesLength = vehiclesNb;
				if (vehiclesList != null && vehiclesList.length() > 0) {
					vehiclesLength = vehiclesList.length();
				}
				// initialize cache
				Map<String, GJaxbNode> ordersCache = new HashMap<>();
				// These caches are shared by every solution of this call. Later solutions reuse
				// nodes fetched by earlier ones, including the affected_order flags written on
				// cached orders.
				Map<String, GJaxbNode> vehiclesCache = new HashMap<>();
				Map<String, GJaxbNode> driversCache = new HashMap<>();
				Map<String, GJaxbNode> sitesCache = new HashMap<>();
				Map<String, GJaxbNode> warehousesCache = new HashMap<>();
				Map<GJaxbNode, GJaxbGenericModel> functionsByWarehousesCache = new HashMap<>();

				// fourth step: compute solutions
				int solutionsNumber = Integer.parseInt(solutions.getValue().toString());
				LOG.debug("Number of wanted solutions " + solutionsNumber);
				// Because the order draw is random, successive solutions usually place orders
				// differently even from the same input.
				for (int i = 0; i < solutionsNumber; i++) {
					//fourth step part I: initialize the list of processes
					List<GJaxbGenericModel> processes = new ArrayList<GJaxbGenericModel>();

					//fourth step part II: compute orders by using weights
					//***********************************************************************************
					List<GJaxbNode> sortedOrders = sortByWeight(ordersList, currentCollaborationName, currentKnowledgeSpaceName, ordersCache, "order");

					//fourth step part III: compute drivers by using weights
					//***********************************************************************************
					List<String> driversToBeSort = driversList == null ? null
							: sortByWeight(driversList, currentCollaborationName, currentKnowledgeSpaceName, driversCache, "driver").stream().map(node -> node.getId())
									.collect(Collectors.toList());

					//fourth step part IV: compute vehicles by using weights and assign them to the corresponding processes
					//**********************************************************************************************************************

					JSONArray vehiclesToBeSort = toJSONArray(sortByWeight(vehiclesList, currentCollaborationName, currentKnowledgeSpaceName, vehiclesCache, "vehicle"));

					//initialize processes data by vehicles by using sorted vehicles
					//************************************************************************************
					initializeProcessByVehiclesLength(processes, vehiclesToBeSort, vehiclesLength, vehiclesCache, currentCollaborationName, currentKnowledgeSpaceName);
					//will try to build only provided processes number
					assert (vehiclesLength == processes.size()) : "length must be equal";
					//******************************************************************************************

					//fourth step part V: affects orders processes
					//****************************************************************************************

					List<String> orderSortWeighting = randomDraw(sortedOrders);

					// Every cached order is reset to unplaced so the previous solution's
					// placements don't carry over. Once an order is placed, its flag holds the
					// instance id of the process that took it.
					ordersCache.forEach((name, node) -> {
						GJaxbProperty affectedProp = GenericModelHelper.findProperty("affected_order", node.getProperty(), true);
						affectedProp.setValue("false");
					});

					// Orders are taken in drawn order. An order that no process accepts keeps the
					// value "false" and is simply left out of this solution.
					while (!orderSortWeighting.isEmpty()) {

						String orderId = orderSortWeighting.remove(0);
						GJaxbNode orderNode = findObject(currentCollaborationName, currentKnowledgeSpaceName, ordersCache, orderId, "order");
						boolean orderPlaced = Boolean.valueOf(GenericModelHelper.findProperty("affected_order", orderNode.getProperty(), true).getValue()).booleanValue();
						if (!orderPlaced) {

							// Processes are tried in creation order, which follows descending
							// vehicle weight, so heavier vehicles get first pick. The loop stops
							// at the first process that takes the order.
							for (GJaxbGenericModel process : processes) {

								GenericModelManager mm = new GenericModelManager(process);
								LOG.debug("affect process " + ProcessDeductionHelper.getInstance().printPath(process));
								// This first check passes a null driver. It decides whether the
								// order may go into this process at all, before any driver is
								// considered.
								boolean allConstraintValid = validAllContraints(constraintsList, orderNode, null, process, ordersCache, vehiclesCache, sitesCache, currentCollaborationName,
										currentKnowledgeSpaceName);
								if (allConstraintValid) {

									//create activity on site task
									GJaxbNode warehouseNode = findWareHouseFromOrder(orderNode, currentCollaborationName, currentKnowledgeSpaceName, warehousesCache);

									// Loads the warehouse's functions into the cache.
									// findFunctionOfWarehouseByRole and the starting and ending
									// activity builders read that cache and need the entry to
									// exist.
									findAllFunctionsOfWarehouse(currentCollaborationName, currentKnowledgeSpaceName, functionsByWarehousesCache, warehouseNode);

									GJaxbNode activityOnSite = findFunctionOfWarehouseByRole("activity_on_site", warehouseNode, functionsByWarehousesCache);

									GJaxbNode task = ProcessDeductionHelper.getInstance().createTask(activityOnSite, orderNode, warehouseNode,
											ProcessDeductionHelper.getInstance().findProject(currentCollaborationName, currentKnowledgeSpaceName, getCoreClient()));
									// The role lets later steps and the scope builder recognize
									// on-site work among the process nodes.
									task.getRole().add("activity_on_site");
									// The function template's duration carries a value of 0. That
									// exact JSON fragment is swapped for the order's Unloading
									// time, so an Unloading time of 25 yields a duration value of
									// 25. If the template text differs from the fragment, the
									// duration is left as copied.
									GenericModelHelper.findProperty("duration", task.getProperty()).setValue(
											GenericModelHelper.findProperty("duration", task.getProperty()).getValue().replace("{\"name\":\"value\",\"value\":\"0\"}",
													"{\"name\":\"value\",\"value\":\"" + GenericModelHelper.findProperty("Unloading time", orderNode.getProperty()).getValue() + "\"}"));
									// modify the order name for AoS
									GenericModelHelper.findProperty("name", task.getProperty(), true)
											.setValue("AoS " + GenericModelHelper.findProperty("name", orderNode.getProperty()).getValue());

									//find next site to define task shape
									GJaxbNode destinationSite = findEndingSiteFromOrder(currentCollaborationName, currentKnowledgeSpaceName, ordersCache, sitesCache, task);

									// setTaskShape writes into the task's GeoLocalisation, so a
									// fresh one is set first. The circle is centered on the
									// order's ending site.
									task.setGeoLocalisation(new GeoLocalisation());
									setTaskShape(task, destinationSite.getGeoLocalisation().getPoint().getLatitude(), destinationSite.getGeoLocalisation().getPoint().getLongitude(),
											destinationSite.getGeoLocalisation().getPoint().getAltitude());

									// The task is inserted only where its timing fits between its
									// neighbors. A false result means this process had no slot,
									// and the next process is tried.
									boolean placed_order = setTaskInProcessInValidOrder(mm, task, orderNode, currentCollaborationName, currentKnowledgeSpaceName, ordersCache, sitesCache);

									LOG.debug("##order " + orderId + " " + placed_order);

									if (placed_order) {
										// break after order is placed

										GenericModelHelper.findProperty("affected_order", orderNode.getProperty(), true).setValue(process.getInstanceId());

										//check if a driver is set
										String driverId = findDriverOfProcess(mm);
										// A driver is chosen only once per process, on its first
										// placed order; later orders in that process reuse it.
										if (driverId == null && driversToBeSort != null && !driversToBeSort.isEmpty()) {
											// Candidates are consumed from a copy, so the shared
											// ranking shrinks only when a driver is actually
											// taken.
											List<String> clonedDriversS = new ArrayList<>(driversToBeSort);
											while (!clonedDriversS.isEmpty() && driverId == null) {
												String currentDriverId = clonedDriversS.remove(0);
												GJaxbNode currentDriver = findDriver(currentCollaborationName, currentKnowledgeSpaceName, driversCache, currentDriverId);
												// This second check passes the candidate driver, so
												// driver-specific constraints can reject it. The
												// first candidate in descending weight that passes
												// is taken.
												boolean allConstraintForDriver = validAllContraints(constraintsList, orderNode, currentDriver, process, ordersCache, vehiclesCache, sitesCache,
														currentCollaborationName, currentKnowledgeSpaceName);
												if (allConstraintForDriver) {
													driverId = currentDriverId;
												}
											}
											if (driverId != null) {
												// Removing the chosen driver from the ranking keeps
												// it from being assigned to another process in the
												// same solution.
												driversToBeSort.remove(driverId);
												addDriverOnProcess(driverId, driversCache, currentCollaborationName, currentKnowledgeSpaceName, mm);
											}
										}
										// Once placed, the order is not offered to the remaining
										// processes.
										break;
									}
								}
							}
						}
					}

					//fourth step part VI: create the end and start activities for each tasks and for each process
					// add the process and the corresponding table properties
					//******************************************************************************************************************

					for (GJaxbGenericModel process : processes) {
						GenericModelManager mm = new GenericModelManager(process);

						// A process that received no order keeps only its start and end events and
						// gets no warehouse activities. createStartingActivity and
						// createEndingActivity both read a first or last task and need one to
						// exist.
						if (!mm.getNodesByRoles("task").isEmpty()) {
							createStartingActivity(currentCollaborationName, currentKnowledgeSpaceName, ordersCache, sitesCache, warehousesCache, functionsByWarehousesCache, mm);
							createEndingActivity(currentCollaborationName, currentKnowledgeSpaceName, ordersCache, sitesCache, warehousesCache, functionsByWarehousesCache, mm);
						}
					}

					// fifth step part : process improve
					for (GJaxbGenericModel process : processes) {
						// Each improver run gets its own copy of the context with the matrix added
						// under "MATRIX", so the shared context is never modified.
						Map<String, Object> clonedContext = new HashMap<>(getContext());
						clonedContext.put("MATRIX", MATRIX);
						ProcessImproversManager pm = new ProcessImproversManager(clonedContext, getCoreClient());
						GJaxbGenericModel clonedProcess = pm.improve(process, project, currentCollaborationName, currentKnowledgeSpaceName, new String[] { "road freight transport" });

						// The nodes and edges are replaced in place instead of swapping the model
						// object. This keeps the object held in processes, and the instance id
						// recorded on placed orders, the same.
						process.getNode().clear();
						process.getEdge().clear();
						process.getNode().addAll(clonedProcess.getNode());
						process.getEdge().addAll(clonedProcess.getEdge());

						// the distance of the last move is the empty distance back to the warehouse
						GJaxbNode lastMove = findLastMove(process);
						// The last move's distance JSON is copied as is into its emptydistance
						// property. replaceAll then writes lastMove back at the position of the
						// node with the same id.
						if (lastMove != null) {
							JSONArray lastDistanceArray = GenericModelHelper.parsePropertyValueAsJSONArray(lastMove, "distance");
							GenericModelHelper.findProperty("emptydistance", lastMove.getProperty(), true).setValue(lastDistanceArray.toString());
							process.getNode().replaceAll(node -> node.getId().equals(lastMove.getId()) ? lastMove : node);
						}

						//fifth step part II:add color and geographic shape to processes
						//************************************************************************************
						String ranColor = ColorHelper.randomHexaColor();
						// One random color per process is applied to all of its task nodes, so
						// each process shows in a single color on the map. Redesign is turned off
						// so the shapes keep the styling set here.
						process.getNode().parallelStream().filter(node -> node.getRole().contains("task")).forEach(n -> {

							if (!n.isSetModeling()) {
								n.setModeling(new Modeling());
							}
							// The "process" category is created the first time it is needed and
							// reused afterwards.
							Modeling.Category catProcess = GenericModelHelper.findCategory(n, "process");
							if (catProcess == null) {
								catProcess = new Modeling.Category();
								catProcess.setName("process");
								n.getModeling().getCategory().add(catProcess);
							}
							catProcess.setColor(ranColor);

							GenericModelHelper.findProperty("color", n.getProperty(), true).setValue(ranColor);
							// Each shape type present on the node gets the process color.
							// Polylines and predefined shapes get width 5, fill opacity 0.9 and
							// stroke opacity 0.7, and areas and predefined shapes get a black
							// outline.
							if (n.getGeoLocalisation() != null) {
								n.getGeoLocalisation().setRedesign(false);
								if (n.getGeoLocalisation().getPolyline() != null) {
									n.getGeoLocalisation().getPolyline().setStrokeColor(ranColor);
									n.getGeoLocalisation().getPolyline().setFillColor(ranColor);
									n.getGeoLocalisation().getPolyline().setFillOpacity(0.9d);
									n.getGeoLocalisation().getPolyline().setStrokeWidth(5d);
									n.getGeoLocalisation().getPolyline().setStrokeOpacity(0.7d);
								}
								if (n.getGeoLocalisation().getArea() != null) {
									n.getGeoLocalisation().getArea().setFillColor(ranColor);
									n.getGeoLocalisation().getArea().setStrokeColor(ColorHelper.black());
								}
								if (n.getGeoLocalisation().getPredefinedShape() != null) {
									n.getGeoLocalisation().getPredefinedShape().setStrokeColor(ColorHelper.black());
									n.getGeoLocalisation().getPredefinedShape().setFillColor(ranColor);
									n.getGeoLocalisation().getPredefinedShape().setFillOpacity(0.9d);
									n.getGeoLocalisation().getPredefinedShape().setStrokeWidth(5d);
									n.getGeoLocalisation().getPredefinedShape().setStrokeOpacity(0.7d);
								}
							}
						});
						//************************************************************************************

					}

					//fifth step part III: modifying drive activities
					//***********************************************************************

					GJaxbNode driveFunction = getDriveFunction(currentCollaborationName, currentKnowledgeSpaceName);
					// In order, each process gets its resource categories replaced from its start
					// event, the drive function attached to its moves, CO2 computed, driver
					// painfulness on moves, and site painfulness on on-site activities.
					for (GJaxbGenericModel process : processes) {
						//change resources requires category (need to setup requires by using consistent methods)
						//only consider first required vehicle
						changeCategoryByCorrespondingResource("{http://fr.belmerix.gind/road_freight_transport_resources}Vehicle", "VehicleCategory", process);
						//only consider first required driver
						changeCategoryByCorrespondingResource("{http://fr.belmerix.gind/road_freight_transport_resources}Driver", "DriverCategory", process);

						//add table for Drive function
						process.getNode().stream().filter(n -> n.getRole().contains("move")).forEach(n -> {
							// Each move is renamed after the drive function and gets an
							// invokedFunction table of one row holding the function's name, id and
							// type. Checked exceptions inside the lambda are rethrown wrapped in a
							// RuntimeException.
							try {
								JSONArray table = new JSONArray();
								JSONArray row = new JSONArray();
								row.put(Map.of("name", "name", "value", GenericModelHelper.getName(driveFunction)));
								row.put(Map.of("name", "id", "value", driveFunction.getId()));
								row.put(Map.of("name", "type", "value", driveFunction.getType().toString()));

								table.put(row);
								GenericModelHelper.findProperty("name", n.getProperty()).setValue(GenericModelHelper.getName(driveFunction));
								GenericModelHelper.findProperty("invokedFunction", n.getProperty()).setValue(table.toString());
							} catch (Exception e1) {
								throw new RuntimeException(e1);
							}
						});

						//update CO2 properties
						//***********************************************************************
						process.getNode().stream().filter(n -> n.getRole().contains("move")).forEach(n -> {
							//get distance
							JSONArray arrayDistance = GenericModelHelper.parsePropertyValueAsJSONArray(n, "distance").getJSONArray(0);
							List<GJaxbProperty> propsD = GenericModelHelper.convertJSONArrayToPropertyList(arrayDistance);
							double distance = Double.parseDouble(GenericModelHelper.findProperty("value", propsD).getValue());
							//get impedance
							JSONArray requires = GenericModelHelper.parsePropertyValueAsJSONArray(n, "requires");
							double co2Value = 0d;
							// Only the first requires row whose name starts with "Vehicle" is
							// used; the startsWith test already covers "Vehicle Category". A move
							// without such a row keeps its CO2 property as it was.
							for (int ai = 0; ai < requires.length(); ai++) {
								JSONArray array4 = requires.getJSONArray(ai);
								List<GJaxbProperty> propsReq = GenericModelHelper.convertJSONArrayToPropertyList(array4);
								String requireName = GenericModelHelper.findProperty("name", propsReq).getValue();
								String id = GenericModelHelper.findProperty("id", propsReq).getValue();
								if ("Vehicle Category".equals(requireName) || requireName.startsWith("Vehicle")) {
									try {
										// The vehicle is looked up in the resources space by model
										// node id, scoped to this collaboration and knowledge
										// space. An empty result makes get(0) throw, and the
										// failure surfaces as a RuntimeException.
										GJaxbNode vehicleNode = getCoreClient()
												.singleQuery(
														new String(
																"match (n { modelNodeId: '" + escapeCypherString(id) + "_c__${collaboration}_k__${knowledgeSpace}' }) return n")
																		.replace("${collaboration}",
																				currentCollaborationName)
																		.replace("${knowledgeSpace}",
																				currentKnowledgeSpaceName),
														currentCollaborationName, currentKnowledgeSpaceName, "resources")
												.getNode().get(0);

										// A vehicle without a CO2 property stops the whole
										// deduction.
										if (GenericModelHelper.parsePropertyValueAsJSONArray(vehicleNode, "CO2") == null) {
											throw new Exception("No CO2 impedance found in resources vehicles");
										}
										JSONArray arrayCo2 = GenericModelHelper.parsePropertyValueAsJSONArray(vehicleNode, "CO2");
										JSONArray arrayC = arrayCo2.getJSONArray(0);
										List<GJaxbProperty> propsC = GenericModelHelper.convertJSONArrayToPropertyList(arrayC);
										// The emission factor is the "value" entry of the first
										// row of the vehicle's CO2 property.
										co2Value = Double.parseDouble(GenericModelHelper.findProperty("value", propsC).getValue());
									} catch (Exception e1) {
										throw new RuntimeException(e1);
									}
									// Emissions are distance times factor; a distance of 120 with
									// a factor of 850 writes a value of 102000.0, in grams per the
									// template. The rest of the template is fixed text.
									String co2Template = "[[{\"name\":\"value\",\"value\":\"" + distance * co2Value
											+ "\" },{\"name\":\"ranges\",\"value\":\"[[{\\\"name\\\":\\\"min\\\",\\\"value\\\":\\\"\\\"},{\\\"name\\\":\\\"max\\\",\\\"value\\\":\\\"\\\"},{\\\"name\\\":\\\"rowId\\\",\\\"value\\\":\\\"CO2_42899755-c2a1-1e79-f597-3641ddd5545d_row_ec7c124c-c5a0-6313-3203-2ebd818b581f@@ranges_row_7128d9e6-9048-b27e-55f7-fd72ac9c92ac\\\"}]]\"},{\"name\":\"uncertainlyMode\",\"value\":\"PRECISE\"},{\"name\":\"uncertainlyMethod\",\"value\":\"RANGES\"},{\"name\":\"measure\",\"value\":\"GRAM\"},{\"name\":\"unit\",\"value\":\"g\"},{\"name\":\"Edit\",\"value\":\"edit\"},{\"name\":\"rowId\",\"value\":\"CO2_42899755-c2a1-1e79-f597-3641ddd5545d_row_ec7c124c-c5a0-6313-3203-2ebd818b581f\"}]]";

									GenericModelHelper.findProperty("CO2", n.getProperty(), true).setValue(co2Template);
									break;
								}
							}
						});
						//************************************************************************************

						//update driver painful
						//************************************************************************************
						SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
						// For each move, painfulness comes from the first requires row whose name
						// starts with "DriverCategory" or with "Driver " followed by more text.
						process.getNode().stream().filter(n -> n.getRole().contains("move")).forEach(n -> {
							JSONArray requires = GenericModelHelper.parsePropertyValueAsJSONArray(n, "requires");

							for (int ai = 0; ai < requires.length(); ai++) {
								JSONArray arrayP = requires.getJSONArray(ai);
								List<GJaxbProperty> propsP = GenericModelHelper.convertJSONArrayToPropertyList(arrayP);
								String requireName = GenericModelHelper.findProperty("name", propsP).getValue();

								String id = GenericModelHelper.findProperty("id", propsP).getValue();
								if (requireName.startsWith("DriverCategory") || requireName.startsWith("Driver ")) {
									try {
										GJaxbNode driverNode = getCoreClient()
												.singleQuery(
														new String(
																"match (n { modelNodeId: '" + escapeCypherString(id) + "_c__${collaboration}_k__${knowledgeSpace}' }) return n")
																		.replace("${collaboration}",
																				currentCollaborationName)
																		.replace("${knowledgeSpace}",
																				currentKnowledgeSpaceName),
														currentCollaborationName, currentKnowledgeSpaceName, "resources")
												.getNode().get(0);

										// A start value that doesn't match the pattern is only
										// logged. In that case the move's painfulness values are
										// not touched.
										boolean isParsingOk = false;
										try {
											parser.parse(GenericModelHelper.findProperty("start", n.getProperty()).getValue());
											isParsingOk = true;
										} catch (Exception e) {
											LOG.warn(e.getMessage());
										}
										if (isParsingOk == true) {
											Date startProp = parser
													.parse(GenericModelHelper.findProperty("start", n.getProperty()).getValue());

											// The parsed start goes through the system default
											// zone and back, so the local time matches the clock
											// time in the text.
											LocalDateTime l = startProp.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
											boolean isDay = true;
											if (l.toLocalTime().isBefore(LocalTime.parse(MORNINTG_HOUR))
													|| l.toLocalTime().isAfter(LocalTime.parse(EVENING_HOUR))) {
												isDay = false;
											}

											// The duration is the "value" of the first object of
											// the first row of the move's duration property. For
											// example, 5 is short, 60 is average and 240 is long.
											double dur = GenericModelHelper.parsePropertyValueAsJSONArray(n, "duration").getJSONArray(0).getJSONObject(0).getDouble("value");
											DURATION d = DURATION.SHORT_DURATION;
											if (dur >= SHORT_DURATION) {
												if (dur >= AVERAGE_DURATION) {
													d = DURATION.LONG_DURATION;
												} else {
													d = DURATION.AVERAGE_DURATION;
												}
											}

											// Each kind of painfulness is written only when the
											// driver node has that property. The driver's value is
											// first copied over as a template, then its "value"
											// attribute is replaced by the matrix score. A long
											// move starting at 22:30 gets physical 6, emotional 6
											// and mental 8.
											if (GenericModelHelper.parsePropertyValueAsJSONArray(driverNode, "physicalpainfulness") != null) {

												Integer physicalPain = physicalPainfulnessMatrix.get(isDay).get(d);
												String initialValue = GenericModelHelper.findProperty("physicalpainfulness", driverNode.getProperty()).getValue();
												GenericModelHelper.findProperty("physicalpainfulness", n.getProperty(), true).setValue(initialValue);
												GenericModelHelper.setAttributeValueFromArrayProperty(n, "physicalpainfulness", "value", physicalPain);

											}
											if (GenericModelHelper.parsePropertyValueAsJSONArray(driverNode, "emotionalpainfulness") != null) {

												Integer emotionalPain = emotionalPainfulnessMatrix.get(isDay).get(d);
												String initialValue = GenericModelHelper.findProperty("emotionalpainfulness", driverNode.getProperty()).getValue();
												GenericModelHelper.findProperty("emotionalpainfulness", n.getProperty(), true).setValue(initialValue);
												GenericModelHelper.setAttributeValueFromArrayProperty(n, "emotionalpainfulness", "value", emotionalPain);

											}
											if (GenericModelHelper.parsePropertyValueAsJSONArray(driverNode, "mentalpainfulness") != null) {

												Integer mentalPain = mentalPainfulnessMatrix.get(isDay).get(d);
												String initialValue = GenericModelHelper.findProperty("mentalpainfulness", driverNode.getProperty()).getValue();
												GenericModelHelper.findProperty("mentalpainfulness", n.getProperty(), true).setValue(initialValue);
												GenericModelHelper.setAttributeValueFromArrayProperty(n, "mentalpainfulness", "value", mentalPain);
											}

										}

									} catch (Exception e1) {
										throw new RuntimeException(e1);
									}
									break;
								}
							}

						});
						//************************************************************************************

						//update painfulness of activities on site from their ending site
						process.getNode().stream().filter(
								n -> GenericModelHelper.parsePropertyValueAsJSONArray(n, "invokedFunction") != null
										&& ("Activity on site".equals(GenericModelHelper.findProperty("name", GenericModelHelper.convertJSONArrayToPropertyList(
												GenericModelHelper.parsePropertyValueAsJSONArray(n, "invokedFunction").getJSONArray(0))).getValue())))
								.forEach(n -> {
									//************************************************************************************
									if (GenericModelHelper.parsePropertyValueAsJSONArray(n, "associatedObjectives") != null) {

										// Selected nodes are those whose first invokedFunction row
										// is named exactly "Activity on site"; nodes without
										// associatedObjectives are skipped. The order comes from
										// the first associated objective id and the site from the
										// order's first Ending Site row. The site's three aspects
										// are then written as percentage values, so a Physical
										// aspect of 40 becomes a physicalpainfulness value of 40.
										String id = GenericModelHelper.findProperty("id", GenericModelHelper.convertJSONArrayToPropertyList(
												GenericModelHelper.parsePropertyValueAsJSONArray(n, "associatedObjectives").getJSONArray(0))).getValue();
										try {

											GJaxbGenericModel resp = getCoreClient().singleQuery(
													new String("match (n:order { modelNodeId: '" + escapeCypherString(id) + "_c__${collaboration}_k__${knowledgeSpace}' }) return n")
															.replace("${collaboration}", currentCollaborationName).replace("${knowledgeSpace}", currentKnowledgeSpaceName),
													currentCollaborationName, currentKnowledgeSpaceName, "objectives");

											GJaxbNode order = resp.getNode().get(0);

											String endingSiteId = GenericModelHelper.findProperty("id", GenericModelHelper.convertJSONArrayToPropertyList(
													GenericModelHelper.parsePropertyValueAsJSONArray(order, "Ending Site").getJSONArray(0))).getValue();

											GJaxbGenericModel respSite = getCoreClient()
													.singleQuery(new String(
															"match (n:site { modelNodeId: '" + escapeCypherString(endingSiteId) + "_c__${collaboration}_k__${knowledgeSpace}' }) return n")
																	.replace("${collaboration}", currentCollaborationName)
																	.replace("${knowledgeSpace}", currentKnowledgeSpaceName),
															currentCollaborationName, currentKnowledgeSpaceName, "context");
											GJaxbNode site = respSite.getNode().get(0);

											// The aspects must be integer text. Anything else
											// throws a NumberFormatException, which surfaces as a
											// RuntimeException.
											int emotionalAspect = Integer
													.valueOf(GenericModelHelper.findProperty("Emotional aspect", site.getProperty()).getValue());
											int physicalAspect = Integer.valueOf(GenericModelHelper.findProperty("Physical aspect", site.getProperty()).getValue());
											int mentalAspect = Integer.valueOf(GenericModelHelper.findProperty("Mental aspect", site.getProperty()).getValue());

											GenericModelHelper.findProperty("emotionalpainfulness", n.getProperty(), true).setValue(
													"[[{\"name\":\"value\",\"value\":\"" + emotionalAspect + "\"},{\"name\":\"ranges\",\"value\":\"[[{\\\"name\\\":\\\"min\\\",\\\"value\\\":\\\"\\\"},{\\\"name\\\":\\\"max\\\",\\\"value\\\":\\\"\\\"}]]\"},{\"name\":\"uncertainlyMode\",\"value\":\"PRECISE\"},{\"name\":\"uncertainlyMethod\",\"value\":\"RANGES\"},{\"name\":\"measure\",\"value\":\"PERCENTAGE\"},{\"name\":\"unit\",\"value\":\"%\"}]]");
											GenericModelHelper.findProperty("physicalpainfulness", n.getProperty(), true).setValue(
													"[[{\"name\":\"value\",\"value\":\"" + physicalAspect + "\"},{\"name\":\"ranges\",\"value\":\"[[{\\\"name\\\":\\\"min\\\",\\\"value\\\":\\\"\\\"},{\\\"name\\\":\\\"max\\\",\\\"value\\\":\\\"\\\"}]]\"},{\"name\":\"uncertainlyMode\",\"value\":\"PRECISE\"},{\"name\":\"uncertainlyMethod\",\"value\":\"RANGES\"},{\"name\":\"measure\",\"value\":\"PERCENTAGE\"},{\"name\":\"unit\",\"value\":\"%\"}]]");
											GenericModelHelper.findProperty("mentalpainfulness", n.getProperty(), true).setValue(
													"[[{\"name\":\"value\",\"value\":\"" + mentalAspect + "\"},{\"name\":\"ranges\",\"value\":\"[[{\\\"name\\\":\\\"min\\\",\\\"value\\\":\\\"\\\"},{\\\"name\\\":\\\"max\\\",\\\"value\\\":\\\"\\\"}]]\"},{\"name\":\"uncertainlyMode\",\"value\":\"PRECISE\"},{\"name\":\"uncertainlyMethod\",\"value\":\"RANGES\"},{\"name\":\"measure\",\"value\":\"PERCENTAGE\"},{\"name\":\"unit\",\"value\":\"%\"}]]");

										} catch (Exception e1) {
											throw new RuntimeException(e1);
										}
									}
								});

					}
					//******************************************************************************************

					//sixth step : merge the processes list in the final process
					DefaultBasicProcessesMerger merger = new DefaultBasicProcessesMerger();
					// The merger receives the same context and core client as this strategy before
					// merging.
					merger.initialize(getContext());
					merger.setCore(getCoreClient());
					GJaxbGenericModel res = merger.merge(processes, currentCollaborationName, currentKnowledgeSpaceName);
					res.setName("S" + i);

					GenericModelManager mmRes = new GenericModelManager(res);
					// The merged model's process node is flagged as a task and a scope and renamed
					// after the solution, so it can be handled as one unit. At least one process
					// node must exist.
					GJaxbNode proc = mmRes.getNodesByRoles("process").get(0);
					proc.getRole().add("task");
					proc.getRole().add("scope");
					proc.getRole().add("functional_task");
					GenericModelHelper.findProperty("name", proc.getProperty()).setValue(res.getName());

					// "process deduced by" is a one-row table naming this class, with a fixed
					// pertinence of 100 and empty details.
					JSONArray procDed = new JSONArray();
					procDed.put(new JSONObject("{\"name\":\"strategy name\",\"value\":\"" + this.getClass().getSimpleName() + "\"}"));
					procDed.put(new JSONObject("{\"name\":\"pertinence\",\"value\":\"100\"}"));
					procDed.put(new JSONObject("{\"name\":\"details\",\"value\":\"\"}"));
					JSONArray arrayProcDed = new JSONArray();
					arrayProcDed.put(procDed);
					GenericModelHelper.findProperty("process deduced by", proc.getProperty(), true).setValue(arrayProcDed.toString());

					// Scopes are added only after merging, one per branch leaving the start event,
					// each wrapping the chain of tasks on that branch.
					addScopesOnEachBranch(mmRes);

					// A merged model with no nodes yields no report, so fewer reports than
					// requested solutions can be returned.
					if (!res.getNode().isEmpty()) {
						GJaxbReport mergedReport = new GJaxbReport();
						GJaxbResult mergedResult = new GJaxbResult();

						mergedResult.setGenericModel(res);
						GJaxbAnalyticReport ar = new GJaxbAnalyticReport();

						ar.setStatus(GJaxbStatusType.COMPLETE);
						ar.setPertinenceIndice(100d);

						mergedResult.setAnalyticReport(ar);
						mergedReport.setResult(mergedResult);
						mergedReport.setName(res.getName());
						reports.getReport().add(mergedReport);
					}
				}
			}
			return reports;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Uses only the first start event and the first end event of the merged model. It pairs the
	 * edges leaving the start with those entering the end, branch by branch.
	 */
	private void addScopesOnEachBranch(GenericModelManager mmProcess) {
		GJaxbNode startEvent = mmProcess.getNodesByRoles("startEvent").get(0);
		GJaxbNode endEvent = mmProcess.getNodesByRoles("endEvent").get(0);
		List<GJaxbEdge> outputEdges = mmProcess.findOutputEdgesOfNode(startEvent);
		List<GJaxbEdge> inputEdges = mmProcess.findInputEdgesOfNode(endEvent);
		addScopes(outputEdges, inputEdges, mmProcess);
	}

	/**
	 * For each branch it finds the edge that closes the branch into the end event and collects the
	 * nodes in between. It then rewires the outer level as start, scope, end, and the inner level
	 * as scope start event, first task through last task, scope end event. The tasks are collected
	 * before any edge is retargeted, since getTasksInScope walks the original edges.
	 */
	private void addScopes(List<GJaxbEdge> outputEdgesOfStartEvent, List<GJaxbEdge> inputEdgesOfEndEvent, GenericModelManager mmProcess) {
		int scopeIndex = 0;
		for (GJaxbEdge outputEdgeOfStartEvent : outputEdgesOfStartEvent) {

			GJaxbEdge inputEdgeOfEndEvent = findCorrespondingEndingEdgeOfBranch(outputEdgeOfStartEvent, inputEdgesOfEndEvent, mmProcess);
			List<GJaxbNode> tasksInScope = getTasksInScope(outputEdgeOfStartEvent, inputEdgeOfEndEvent, mmProcess);

			GJaxbGenericModel processModel = mmProcess.getModels().get(0);
			GJaxbNode proc = mmProcess.getNodesByRoles("process").get(0);

			GJaxbNode scope = new GJaxbNode();

			scope.getRole().add("scope");
			scope.getRole().add("task");
			scope.getRole().add("temp");
			scope.setType(new QName("http://fr.belmerix.gind/core-model", "Scope"));

			// The name comes from the first task's requires rows, or is "Empty Scope n" with n
			// counting from 1 within this call.
			GenericModelHelper.findProperty("name", scope.getProperty(), true).setValue(createScopeNameFromResourcesOrIndex(tasksInScope.isEmpty() ? null : tasksInScope.get(0), ++scopeIndex));

			scope.setId("scope_" + UUID.randomUUID().toString());
			scope.setParentNode(proc);
			processModel.getNode().add(scope);

			//inserts scope between startEvent and endEvent
			// detach the node between start Event and end Event
			if (inputEdgeOfEndEvent != outputEdgeOfStartEvent) {
				outputEdgeOfStartEvent.setTarget(scope);
				inputEdgeOfEndEvent.setSource(scope);
			} else {
				outputEdgeOfStartEvent.setTarget(scope);
				GJaxbNode endEvent = mmProcess.getNodesByRoles("endEvent").get(0);
				GJaxbEdge edge1 = new GJaxbEdge();
				edge1.setId("sequence_" + UUID.randomUUID().toString());
				edge1.setType(new QName("http://fr.belmerix.gind/core-model", "SequenceFlow"));
				edge1.getRole().add("sequence_flow");
				edge1.getRole().add("temp");
				edge1.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(scope) + " to " + GenericModelHelper.getName(endEvent)));
				edge1.setSource(scope);
				edge1.setTarget(endEvent);
				processModel.getEdge().add(edge1);
			}

			//create scope end and start event
			GJaxbNode startEvent = new GJaxbNode();
			startEvent.getRole().add("event");
			startEvent.getRole().add("temp");
			startEvent.setId("scope_startEvent_" + UUID.randomUUID().toString());
			startEvent.getProperty().add(GenericModelHelper.createProperty("name", "scope_startEvent"));
			startEvent.setType(new QName("http://fr.belmerix.gind/core-model", "StartEvent"));
			startEvent.setParentNode(scope);
			startEvent.getRole().add("startEvent");
			processModel.getNode().add(startEvent);

			GJaxbNode endEvent = new GJaxbNode();
			endEvent.getRole().add("event");
			endEvent.getRole().add("temp");
			endEvent.setId("scope_endEvent_" + UUID.randomUUID().toString());
			endEvent.getProperty().add(GenericModelHelper.createProperty("name", "scope_endEvent"));
			endEvent.setType(new QName("http://fr.belmerix.gind/core-model", "EndEvent"));
			endEvent.setParentNode(scope);
			endEvent.getRole().add("endEvent");
			processModel.getNode().add(endEvent);

			// The scope's own start and end events are linked to the first and last task by new
			// edges. An empty scope instead gets a single edge from its start event to its end
			// event.
			if (tasksInScope.size() > 0) {
				GJaxbNode firstTask = tasksInScope.get(0);
				GJaxbNode lastTask = tasksInScope.get(tasksInScope.size() - 1);
				GJaxbEdge edge1 = new GJaxbEdge();
				edge1.setId("sequence_" + UUID.randomUUID().toString());
				edge1.setType(new QName("http://fr.belmerix.gind/core-model", "SequenceFlow"));
				edge1.getRole().add("sequence_flow");
				edge1.getRole().add("temp");
				edge1.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(startEvent) + " to " + GenericModelHelper.getName(firstTask)));
				edge1.setSource(startEvent);
				edge1.setTarget(firstTask);
				processModel.getEdge().add(edge1);

				//reparent tasks in scope
				for (GJaxbNode task : tasksInScope) {
					task.setParentNode(scope);
				}

				GJaxbEdge edge2 = new GJaxbEdge();
				edge2.setId("sequence_" + UUID.randomUUID().toString());
				edge2.setType(new QName("http://fr.belmerix.gind/core-model", "SequenceFlow"));
				edge2.getRole().add("sequence_flow");
				edge2.getRole().add("temp");
				edge2.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(lastTask) + " to " + GenericModelHelper.getName(endEvent)));
				edge2.setSource(lastTask);
				edge2.setTarget(endEvent);
				processModel.getEdge().add(edge2);
			} else {
				GJaxbEdge edge1 = new GJaxbEdge();
				edge1.setId("sequence_" + UUID.randomUUID().toString());
				edge1.setType(new QName("http://fr.belmerix.gind/core-model", "SequenceFlow"));
				edge1.getRole().add("sequence_flow");
				edge1.getRole().add("temp");
				edge1.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(startEvent) + " to " + GenericModelHelper.getName(endEvent)));
				edge1.setSource(startEvent);
				edge1.setTarget(endEvent);
				processModel.getEdge().add(edge1);
			}
		}
	}

	/**
	 * Joins the names of the node's requires rows with " / " and trims the trailing separator
	 * after the loop. Rows named "Truck" and "Driver" give "Truck / Driver", and a null node with
	 * index 2 gives "Empty Scope 2".
	 */
	private String createScopeNameFromResourcesOrIndex(GJaxbNode firstNodeInScope, int scopeIndex) {
		String name = "Empty Scope " + scopeIndex;
		if (firstNodeInScope != null) {
			name = "";

			GJaxbProperty requires = GenericModelHelper.findProperty("requires", firstNodeInScope.getProperty());
			JSONArray array = new JSONArray(requires.getValue());
			for (int i = 0; i < array.length(); i++) {

				List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(array.getJSONArray(i));

				name += GenericModelHelper.findProperty("name", props).getValue() + " / ";
				System.out.println();
			}
			name = name.substring(0, name.length() - " / ".length());

		}
		return name;
	}

	/**
	 * Follows first outgoing edges from inputEdge, collecting each target, until outputEdge is
	 * reached; the target of outputEdge is not included. With edges start→A, A→B and B→end, the
	 * walk from start→A to B→end gives [A, B], and when both are the same edge the list is empty.
	 * Only the first outgoing edge of each node is followed, so each branch must be a single
	 * chain.
	 */
	private List<GJaxbNode> getTasksInScope(GJaxbEdge inputEdge, GJaxbEdge outputEdge, GenericModelManager mmProcess) {
		List<GJaxbNode> tasks = new ArrayList<>();

		GJaxbEdge currentEdge = inputEdge;
		while (currentEdge != outputEdge) {
			tasks.add(currentEdge.getTarget());
			currentEdge = mmProcess.findOutputEdgesOfNode(currentEdge.getTarget()).get(0);
		}
		return tasks;
	}

	/**
	 * Walks first outgoing edges until it hits one contained in outputEdges and returns that edge.
	 * When inputEdge is itself in the list it is returned at once, which addScopes reads as an
	 * empty branch.
	 */
	private GJaxbEdge findCorrespondingEndingEdgeOfBranch(GJaxbEdge inputEdge, List<GJaxbEdge> outputEdges, GenericModelManager mmProcess) {
		GJaxbEdge currentEdge = inputEdge;
		while (currentEdge != null && !outputEdges.contains(currentEdge)) {
			currentEdge = mmProcess.findOutputEdgesOfNode(currentEdge.getTarget()).get(0);
		}
		return currentEdge;
	}

	/**
	 * Appends vehiclesLength skeleton models to processes in index order, each a process node with
	 * a start event and an end event joined by one sequence edge. With a vehicle list, process i
	 * is bound to the i-th sorted vehicle through a requires row on its start event.
	 * vehiclesLength must then not exceed the list length, which doDeduce ensures by using that
	 * length.
	 */
	private void initializeProcessByVehiclesLength(List<GJaxbGenericModel> processes, JSONArray vehiclesList, int vehiclesLength, Map<String, GJaxbNode> vehiclesCache,
			String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
		for (int i = 0; i < vehiclesLength; i++) {
			// The same id serves as node id and model instance id; placed orders record it in
			// affected_order.
			String id = "process_" + UUID.randomUUID().toString();
			String name = "S" + (cpt++);
			GJaxbGenericModel model = new GJaxbGenericModel();
			model.setInstanceId(id);
			model.setName(name);

			GJaxbNode process = new GJaxbNode();
			process.getRole().add("process");
			process.getRole().add("temp");
			process.setType(new QName("http://fr.belmerix.gind/core-model", "Process"));
			process.getProperty().add(GenericModelHelper.createProperty("name", name));
			process.setId(id);
			model.getNode().add(process);

			GJaxbNode startEvent = new GJaxbNode();
			startEvent.getRole().add("event");
			startEvent.getRole().add("temp");
			startEvent.setId("startEvent_" + UUID.randomUUID().toString());
			// Event names are set to their own generated ids.
			startEvent.getProperty().add(GenericModelHelper.createProperty("name", startEvent.getId()));
			startEvent.setType(new QName("http://fr.belmerix.gind/core-model", "StartEvent"));
			startEvent.setParentNode(process);
			startEvent.getRole().add("startEvent");
			model.getNode().add(startEvent);

			GJaxbNode endEvent = new GJaxbNode();
			endEvent.getRole().add("event");
			endEvent.getRole().add("temp");
			endEvent.setId("endEvent_" + UUID.randomUUID().toString());
			endEvent.getProperty().add(GenericModelHelper.createProperty("name", endEvent.getId()));
			endEvent.setType(new QName("http://fr.belmerix.gind/core-model", "EndEvent"));
			endEvent.setParentNode(process);
			endEvent.getRole().add("endEvent");
			model.getNode().add(endEvent);

			// may be null
			GJaxbProperty vehiclesProp = null;
			//if vehicle list defined at vehicle sorting step
			if (vehiclesList != null && vehiclesList.length() > 0) {
				JSONObject vehiclesP = vehiclesList.getJSONObject(i);
				vehiclesProp = new GJaxbProperty();
				vehiclesProp.setName("vehicle");
				vehiclesProp.setValue(vehiclesP.toString());

				// The vehicle's id and name fill a requires row that findDriverOfProcess,
				// addDriverOnProcess and changeCategoryByCorrespondingResource later read from the
				// start event.
				GJaxbNode vehicle = findVehicle(currentCollaborationName, currentKnowledgeSpaceName, vehiclesCache, vehiclesP.get("id").toString());
				JSONArray requires = new JSONArray();
				JSONObject require_id = new JSONObject();
				require_id.put("name", "id");
				require_id.put("value", vehicle.getId());
				requires.put(require_id);
				JSONObject require_name = new JSONObject();
				require_name.put("name", "name");
				require_name.put("value", GenericModelHelper.findProperty("name", vehicle.getProperty()).getValue());
				requires.put(require_name);
				JSONObject require_type = new JSONObject();
				require_type.put("name", "type");
				require_type.put("value", "{http://fr.belmerix.gind/road_freight_transport_resources}Vehicle");
				requires.put(require_type);
				JSONObject require_utilization_quantity = new JSONObject();
				require_utilization_quantity.put("name", "utilization quantity");
				// Utilization quantity and utilization time are left with empty values in these
				// templates.
				require_utilization_quantity.put("value",
						"[[{\"name\":\"value\",\"value\":\"\"},{\"name\":\"ranges\",\"value\":\"[]\"},{\"name\":\"uncertainlyMode\",\"value\":\"PRECISE\"},{\"name\":\"uncertainlyMethod\",\"value\":\"RANGES\"},{\"name\":\"measure\",\"value\":\"UNIT\"},{\"name\":\"unit\",\"value\":\"quantity\"}]]");
				requires.put(require_utilization_quantity);

				JSONObject require_utilization_time = new JSONObject();
				require_utilization_time.put("name", "utilization time");
				require_utilization_time.put("value",
						"[[{\"name\":\"value\",\"value\":\"\"},{\"name\":\"ranges\",\"value\":\"[]\"},{\"name\":\"uncertainlyMode\",\"value\":\"PRECISE\"},{\"name\":\"uncertainlyMethod\",\"value\":\"RANGES\"},{\"name\":\"measure\",\"value\":\"TIME\"},{\"name\":\"unit\",\"value\":\"Minutes\"}]]");
				requires.put(require_utilization_time);

				// The requires property is an array of rows, each row an array of name/value
				// objects. It starts here with the single vehicle row, and addDriverOnProcess
				// appends a driver row.
				JSONArray reqArray = new JSONArray();
				reqArray.put(requires);
				GenericModelHelper.findProperty("requires", startEvent.getProperty(), true).setValue(reqArray.toString());

			}

			// This start-to-end edge is what the inserts split when the first task is placed.
			GJaxbEdge edge1 = new GJaxbEdge();
			edge1.setId("sequence_" + UUID.randomUUID().toString());
			edge1.setType(new QName("http://fr.belmerix.gind/core-model", "SequenceFlow"));
			edge1.getRole().add("sequence_flow");
			edge1.getRole().add("temp");
			edge1.getProperty().add(GenericModelHelper.createProperty("name", GenericModelHelper.getName(startEvent) + " to " + GenericModelHelper.getName(endEvent)));
			edge1.setSource(startEvent);
			edge1.setTarget(endEvent);
			model.getEdge().add(edge1);
			processes.add(model);

		}
	}

	/**
	 * Searches backwards, level by level, from the edges entering the ending nodes that
	 * findEndingNodes reports for the first node. It returns a move among the sources at the
	 * nearest level, and findFirst on the ordered stream keeps list order within a level. It
	 * returns null for an empty process or when the edges run out before a move is found.
	 */
	private GJaxbNode findLastMove(GJaxbGenericModel process) throws Exception {
		GenericModelManager mm = new GenericModelManager(process);
		if (process.getNode() != null && process.getNode().size() > 0) {
			List<GJaxbNode> ends = mm.findEndingNodes(process.getNode().get(0));
			List<GJaxbEdge> edges = ends.parallelStream().map(end -> mm.findInputEdgesOfNode(end)).flatMap(e -> e.stream()).collect(Collectors.toList());
			// walk backwards from the ending nodes until a move is found
			while (edges != null && !edges.isEmpty()) {
				Optional<GJaxbNode> node = edges.parallelStream().map(e -> e.getSource()).filter(n -> n.getRole().contains("move")).findFirst();
				if (node.isPresent()) {
					return node.get();
				}
				edges = edges.parallelStream().map(e -> mm.findInputEdgesOfNode(e.getSource())).flatMap(m -> m.stream()).collect(Collectors.toList());
			}

		}
		return null;
	}

	/**
	 * Turns nodes into [{"id": ...}] objects, the shape initializeProcessByVehiclesLength reads. A
	 * null list gives null, which means "no vehicle list".
	 */
	private JSONArray toJSONArray(List<GJaxbNode> nodes) {
		if (nodes != null) {
			JSONArray res = new JSONArray();
			nodes.forEach(node -> {
				JSONObject oid = new JSONObject();
				oid.put("id", node.getId());
				res.put(oid);
			});
			return res;
		}
		return null;
	}

	/**
	 * Each round sums the integer "Respective weights" into running totals kept in each node's
	 * user data. It then draws a number in [0, total) and takes the first node whose running total
	 * reaches it, removing that node from the input list, which ends up empty. With weights 7, 5
	 * and 3 the totals are 7, 12 and 15, so a draw of 9.2 picks the second node, and the next
	 * round continues with 7 and 3.
	 */
	private List<String> randomDraw(List<GJaxbNode> sortedOrders) {
		ArrayList<String> orderSortWeighting = new ArrayList<String>();
		if (sortedOrders != null) {
			// random draw with the total weight , the more weight a product has the more chances it have to be in the first positions of the list
			while (!sortedOrders.isEmpty()) {
				double WeightingSum = 0;
				for (GJaxbNode order : sortedOrders) {
					WeightingSum = WeightingSum + Integer.parseInt(GenericModelHelper.findProperty("Respective weights", order.getProperty()).getValue());
					order.setUserData("Weighting", WeightingSum);
				}
				double Random = Math.random() * WeightingSum;
				for (GJaxbNode order : sortedOrders) {
					if (Double.parseDouble(order.getUserData("Weighting").toString()) >= Random) {
						orderSortWeighting.add(order.getId());
						sortedOrders.remove(order);
						break;
					}
				}
			}
		}
		return orderSortWeighting;
	}

	/**
	 * Resolves each row's id to a node through findObject, using the cache or a query under label
	 * tag, then sorts the nodes by "Respective weights" in descending order. For example, 3, 7, 5
	 * becomes 7, 5, 3, and equal weights keep their input order because the sort is stable. A null
	 * list gives null.
	 */
	private List<GJaxbNode> sortByWeight(JSONArray objectsList, String currentCollaborationName, String currentKnowledgeSpaceName, Map<String, GJaxbNode> objectsCache, String tag)
			throws JSONException, QueryFault {
		ArrayList<GJaxbNode> objectstobeSort = new ArrayList<GJaxbNode>();
		if (objectsList != null) {
			for (int i = 0; i < objectsList.length(); i++) {

				JSONArray array = objectsList.getJSONArray(i);
				List<GJaxbProperty> properties = GenericModelHelper.convertJSONArrayToPropertyList(array);
				GJaxbNode object = findObject(currentCollaborationName, currentKnowledgeSpaceName, objectsCache, GenericModelHelper.findProperty("id", properties).getValue(), tag);
				objectstobeSort.add(object);

			}
			Collections.sort(objectstobeSort, new Comparator<GJaxbNode>() {
				@Override
				public int compare(GJaxbNode n0, GJaxbNode n1) {
					int w0 = Integer.parseInt(GenericModelHelper.findProperty("Respective weights", n0.getProperty()).getValue());
					int w1 = Integer.parseInt(GenericModelHelper.findProperty("Respective weights", n1.getProperty()).getValue());
					return w1 - w0;
				}
			});
			return objectstobeSort;
		}
		return null;
	}

	/**
	 * Finds the first requires row on the start event whose type equals type. In every task, each
	 * requires row whose name contains category is replaced by that row and the other rows are
	 * kept, so a task row named "VehicleCategory" becomes the process's concrete vehicle row.
	 * Without a matching row on the start event, the tasks are left untouched; a process without a
	 * start event is logged along with its XML.
	 */
	private void changeCategoryByCorrespondingResource(String type, String category, GJaxbGenericModel process) throws Exception {
		GenericModelManager mm = new GenericModelManager(process);
		if (mm.getNodesByRoles("startEvent") != null && !mm.getNodesByRoles("startEvent").isEmpty()) {
			GJaxbNode startEvent = mm.getNodesByRoles("startEvent").get(0);
			GJaxbProperty startEventReqProp = GenericModelHelper.findProperty("requires", startEvent.getProperty());
			if (startEventReqProp != null) {
				JSONArray rsc = null;
				JSONArray arraySE = new JSONArray(startEventReqProp.getValue());
				for (int i = 0; i < arraySE.length(); i++) {
					JSONArray array = arraySE.getJSONArray(i);
					List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(array);
					if (type.equals(GenericModelHelper.findProperty("type", props).getValue())) {
						rsc = array;
						break;
					}
				}

				if (rsc != null) {
					JSONArray rscR = rsc;
					mm.getNodesByRoles("task").stream().forEach(t -> {
						GJaxbProperty reqProp = GenericModelHelper.findProperty("requires", t.getProperty());
						if (reqProp != null) {
							JSONArray array1 = new JSONArray(reqProp.getValue());
							JSONArray arrayRsc = new JSONArray();
							for (int i1 = 0; i1 < array1.length(); i1++) {
								JSONArray req = array1.getJSONArray(i1);
								List<GJaxbProperty> props1 = GenericModelHelper.convertJSONArrayToPropertyList(req);
								if (GenericModelHelper.findProperty("name", props1).getValue().contains(category)) {
									arrayRsc.put(rscR);
								} else {
									arrayRsc.put(req);
								}
							}
							LOG.debug("setting requires of "+GenericModelHelper.getName(t)+" "+ arrayRsc.toString());
							GenericModelHelper.findProperty("requires", t.getProperty()).setValue(arrayRsc.toString());
						}
					});
				}
			}
		} else {
			LOG.warn("Process "+process.getName()+" has no startEvent");
			LOG.warn(XMLPrettyPrinter
					.print(XMLJAXBContext.getInstance()
							.marshallAnyElement(process)));;

		}
	}

	/**
	 * Returns the id from the start event's requires row of Driver type; the loop does not stop
	 * early, so with several such rows the last one wins. Returns null when there is no such row
	 * or no requires property.
	 */
	private String findDriverOfProcess(GenericModelManager mm) {
		String driverId = null;
		GJaxbNode startEvent = mm.getNodesByRoles("startEvent").get(0);
		GJaxbProperty req = GenericModelHelper.findProperty("requires", startEvent.getProperty());
		if (req != null) {
			JSONArray reqArray = new JSONArray(req.getValue());
			for (int i = 0; i < reqArray.length(); i++) {

				JSONArray array = reqArray.getJSONArray(i);

				List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(array);
				if ("{http://fr.belmerix.gind/road_freight_transport_resources}Driver".equals(GenericModelHelper.findProperty("type", props).getValue())) {
					driverId = GenericModelHelper.findProperty("id", props).getValue();

				}

			}
		}
		return driverId;
	}

	/**
	 * Appends a driver row to the start event's requires. Nothing happens when the start event has
	 * no requires property, which is the case for processes built without a vehicle list.
	 */
	private void addDriverOnProcess(String driverId, Map<String, GJaxbNode> driversCache, String currentCollaborationName, String currentKnowledgeSpaceName, GenericModelManager mm)
			throws Exception {
		GJaxbNode startEvent = mm.getNodesByRoles("startEvent").get(0);
		GJaxbNode driver = findDriver(currentCollaborationName, currentKnowledgeSpaceName, driversCache, driverId);
		GJaxbProperty reqProp = GenericModelHelper.findProperty("requires", startEvent.getProperty());
		if (reqProp != null) {
			JSONArray reqArray = new JSONArray(reqProp.getValue());
			JSONArray requires = new JSONArray();
			requires.put(new JSONObject(Map.of("name", "id", "value", driver.getId())));
			requires.put(new JSONObject(Map.of("name", "name", "value", GenericModelHelper.findProperty("name", driver.getProperty()).getValue())));
			requires.put(new JSONObject(Map.of("name", "type", "value", "{http://fr.belmerix.gind/road_freight_transport_resources}Driver")));
			// The driver row uses a fixed utilization quantity of 1 and a utilization time of 10
			// minutes.
			requires.put(new JSONObject(Map.of("name", "utilization quantity", "value",
					"[[{\"name\":\"utilization quantity\",\"value\": \"[{\\\"unit\\\":\\\"quantity\\\",\\\"measure\\\":\\\"UNIT\\\",\\\"uncertainlyMethod\\\":\\\"RANGES\\\",\\\"value\\\":\\\"1\\\",\\\"uncertainlyMode\\\":\\\"PRECISE\\\"}]\" }]]")));
			requires.put(new JSONObject(Map.of("name", "utilization time", "value",
					"[[{\"name\":\"utilization time\",\"value\": \"[{\\\"unit\\\":\\\"Minutes\\\",\\\"measure\\\":\\\"TIME\\\",\\\"uncertainlyMethod\\\":\\\"RANGES\\\",\\\"value\\\":\\\"10\\\",\\\"uncertainlyMode\\\":\\\"PRECISE\\\",\\\"ranges\\\":null}]\" }]]")));
			reqArray.put(requires);
			GenericModelHelper.findProperty("requires", startEvent.getProperty()).setValue(reqArray.toString());
		}
	}

	/**
	 * Draws a circle of radius 100 and stroke width 5 at the given point. The task's
	 * GeoLocalisation must already be set.
	 */
	private void setTaskShape(GJaxbNode task, float lat, float lng, float alt) {
		Circle taskShape = new Circle();
		taskShape.setRadius(100f);
		task.getGeoLocalisation().setRedesign(false);
		task.getGeoLocalisation().setPredefinedShape(new PredefinedShape());
		task.getGeoLocalisation().getPredefinedShape().setCircle(taskShape);
		task.getGeoLocalisation().getPredefinedShape().setStrokeWidth(5d);
		task.getGeoLocalisation().getPredefinedShape().setLatitude(lat);
		task.getGeoLocalisation().getPredefinedShape().setLongitude(lng);
		task.getGeoLocalisation().getPredefinedShape().setAltitude(alt);
	}

	/**
	 * The node feeding the end event is taken as the last task, and its first associated order
	 * gives the warehouse and its ending_activity function. The new task starts after the last
	 * task's duration in minutes plus the drive in seconds from its ending site back to the
	 * warehouse. A last task at 14:00 lasting 30 minutes with an 1800 s drive makes the ending
	 * task start at 15:00.
	 */
	private void createEndingActivity(String currentCollaborationName, String currentKnowledgeSpaceName, Map<String, GJaxbNode> ordersCache, Map<String, GJaxbNode> sitesCache,
			Map<String, GJaxbNode> warehousesCache, Map<GJaxbNode, GJaxbGenericModel> functionsByWarehousesCache, GenericModelManager mm)
					throws Exception, SOAException, QueryFault {
		//create a new task end-activity
		GJaxbNode endEvent = mm.getNodesByRoles("endEvent").get(0);

		GJaxbNode lastTask = mm.findInputEdgesOfNode(endEvent).get(0).getSource();

		JSONArray assoObjArray = new JSONArray(GenericModelHelper.findProperty("associatedObjectives", lastTask.getProperty()).getValue());
		JSONArray array = assoObjArray.getJSONArray(0);
		List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(array);
		String firstOrderId = GenericModelHelper.findProperty("id", props).getValue();
		// The order is looked up in ordersCache only, with no query fallback.
		GJaxbNode lastOrder = ordersCache.get(firstOrderId);

		GJaxbNode lastWareHouse = findWareHouseFromOrder(lastOrder, currentCollaborationName, currentKnowledgeSpaceName, warehousesCache);

		//finding of ending-activity of the warehouse
		GJaxbNode endFunction = findFunctionOfWarehouseByRole("ending_activity", lastWareHouse, functionsByWarehousesCache);

		GJaxbNode endingTask = ProcessDeductionHelper.getInstance().createTask(endFunction, lastOrder, lastWareHouse, project);
		endingTask.getRole().add("ending_activity");
		findDuration(endingTask);

		GJaxbNode destinationSite = findEndingSiteFromOrder(currentCollaborationName, currentKnowledgeSpaceName, ordersCache, sitesCache, lastTask);
		double driveDuration = findTimeBetweenSite(destinationSite, lastWareHouse);

		// insert and shifting right before at the end
		LocalDateTime startTimeOfNextTask = LocalDateTime.parse(GenericModelHelper.findProperty("start", lastTask.getProperty()).getValue(), DateTimeFormatter.ISO_DATE_TIME);

		double lastTaskDuration = findDuration(lastTask);
		LocalDateTime endingTaskTime = startTimeOfNextTask.plusMinutes((long) lastTaskDuration).plusSeconds((long) driveDuration);

		GenericModelHelper.findProperty("start", endingTask.getProperty(), true).setValue(endingTaskTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
		GenericModelHelper.findProperty("duration", endingTask.getProperty(), true).setValue(GenericModelHelper.findProperty("duration", endFunction.getProperty()).getValue());
		endingTask.setGeoLocalisation(lastWareHouse.getGeoLocalisation());
		Circle taskShape = new Circle();
		taskShape.setRadius(200f);
		endingTask.getGeoLocalisation().setPredefinedShape(new PredefinedShape());
		endingTask.getGeoLocalisation().getPredefinedShape().setStrokeColor(ColorHelper.red());
		endingTask.getGeoLocalisation().getPredefinedShape().setCircle(taskShape);

		ProcessDeductionHelper.getInstance().insertNodeBefore(endingTask, endEvent, mm);

	}

	/**
	 * The new task is inserted before the first task. Its start is the first task's start minus
	 * the starting function's duration in minutes minus the drive in seconds from the warehouse to
	 * the first task's ending site. With 08:00, 20 minutes and a 2700 s drive it starts at 06:55.
	 */
	private void createStartingActivity(String currentCollaborationName, String currentKnowledgeSpaceName, Map<String, GJaxbNode> ordersCache, Map<String, GJaxbNode> sitesCache,
			Map<String, GJaxbNode> warehousesCache, Map<GJaxbNode, GJaxbGenericModel> functionsByWarehousesCache, GenericModelManager mm)
					throws Exception, SOAException, QueryFault {
		//create a new task start-activity
		//insert and shifting right behind the start event

		GJaxbNode startEvent = mm.getNodesByRoles("startEvent").get(0);
		GJaxbNode firstTask = mm.findOutputEdgesOfNode(startEvent).get(0).getTarget();

		JSONArray assoObjArray = new JSONArray(GenericModelHelper.findProperty("associatedObjectives", firstTask.getProperty()).getValue());
		JSONArray array = assoObjArray.getJSONArray(0);
		List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(array);
		String firstOrderId = GenericModelHelper.findProperty("id", props).getValue();
		GJaxbNode firstOrder = ordersCache.get(firstOrderId);

		GJaxbNode firstWareHouse = findWareHouseFromOrder(firstOrder, currentCollaborationName, currentKnowledgeSpaceName, warehousesCache);

		//finding of starting-activity of the warehouse
		GJaxbNode startFunction = findFunctionOfWarehouseByRole("starting_activity", firstWareHouse, functionsByWarehousesCache);

		GJaxbNode startingTask = ProcessDeductionHelper.getInstance().createTask(startFunction, firstOrder, firstWareHouse, project);
		startingTask.getRole().add("starting_activity");
		double startingTaskDuration = findDuration(startingTask);

		GJaxbNode destinationSite = findEndingSiteFromOrder(currentCollaborationName, currentKnowledgeSpaceName, ordersCache, sitesCache, firstTask);
		double driveDuration = findTimeBetweenSite(firstWareHouse, destinationSite);

		// insert and shifting right behind the start event
		LocalDateTime startTimeOfNextTask = LocalDateTime.parse(GenericModelHelper.findProperty("start", firstTask.getProperty()).getValue(), DateTimeFormatter.ISO_DATE_TIME);
		LocalDateTime startingTaskTime = startTimeOfNextTask.minusMinutes((long) startingTaskDuration).minusSeconds((long) driveDuration);

		GenericModelHelper.findProperty("start", startingTask.getProperty(), true).setValue(startingTaskTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME));
		GenericModelHelper.findProperty("duration", startingTask.getProperty(), true).setValue(GenericModelHelper.findProperty("duration", startFunction.getProperty()).getValue());
		startingTask.setGeoLocalisation(firstWareHouse.getGeoLocalisation());
		Circle taskShape = new Circle();
		taskShape.setRadius(200f);
		startingTask.getGeoLocalisation().setPredefinedShape(new PredefinedShape());
		startingTask.getGeoLocalisation().getPredefinedShape().setStrokeColor(ColorHelper.green());
		startingTask.getGeoLocalisation().getPredefinedShape().setCircle(taskShape);

		ProcessDeductionHelper.getInstance().insertNodeBefore(startingTask, firstTask, mm);

	}

	/**
	 * Returns the one function with the given role among the warehouse's cached functions. The
	 * cache is keyed by the warehouse node object, so findAllFunctionsOfWarehouse must have loaded
	 * that entry first.
	 */
	private GJaxbNode findFunctionOfWarehouseByRole(String role, GJaxbNode firstWareHouse, Map<GJaxbNode, GJaxbGenericModel> functionsByWarehousesCache) throws Exception {
		GJaxbGenericModel allFunctions = functionsByWarehousesCache.get(firstWareHouse);
		GenericModelManager mmWareHouse = new GenericModelManager(allFunctions);
		List<GJaxbNode> activties = mmWareHouse.getNodesByRoles(role);
		assert (activties.size() == 1);
		GJaxbNode activity = activties.get(0);
		return activity;
	}

	/**
	 * Fetches the function nodes reached by an outgoing relationship from the warehouse
	 * organization node and caches them per warehouse node. A cached entry is returned without a
	 * query.
	 */
	private GJaxbGenericModel findAllFunctionsOfWarehouse(String currentCollaborationName, String currentKnowledgeSpaceName, Map<GJaxbNode, GJaxbGenericModel> functionsByWarehousesCache,
			GJaxbNode warehouseNode) throws QueryFault {
		GJaxbGenericModel allFunctions = functionsByWarehousesCache.get(warehouseNode);
		if (allFunctions == null) {
			allFunctions = getCoreClient().singleQuery(
					new String("match (n1:organization { modelNodeId: '" + escapeCypherString(warehouseNode.getId()) + "_c__${collaboration}_k__${knowledgeSpace}' })-->(n2:function) return n2")
							.replace("${collaboration}", currentCollaborationName).replace("${knowledgeSpace}", currentKnowledgeSpaceName),
					currentCollaborationName, currentKnowledgeSpaceName, "resources");
			functionsByWarehousesCache.put(warehouseNode, allFunctions);
		}
		return allFunctions;
	}

	/**
	 * Reads the order's Affected Warehouse, which is expected to hold one row, and resolves its id
	 * to an organization node in the resources space.
	 */
	private GJaxbNode findWareHouseFromOrder(GJaxbNode orderNode, String currentCollaborationName, String currentKnowledgeSpaceName, Map<String, GJaxbNode> warehousesCache) throws Exception {
		GJaxbNode warehouseNode;
		JSONArray warehouseArray = new JSONArray(GenericModelHelper.findProperty("Affected Warehouse", orderNode.getProperty()).getValue());
		assert (warehouseArray.length() == 1);
		JSONArray wareHouseJSON = warehouseArray.getJSONArray(0);
		List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(wareHouseJSON);
		String warehouseId = GenericModelHelper.findProperty("id", props).getValue();
		warehouseNode = warehousesCache.get(warehouseId);
		if (warehouseNode == null) {
			GJaxbGenericModel responseWarehouse = getCoreClient().singleQuery(new String("match (n:organization { modelNodeId: '" + escapeCypherString(warehouseId) + "_c__${collaboration}_k__${knowledgeSpace}' }) return n")
					.replace("${collaboration}", currentCollaborationName).replace("${knowledgeSpace}", currentKnowledgeSpaceName), currentCollaborationName, currentKnowledgeSpaceName, "resources");
			warehouseNode = responseWarehouse.getNode().get(0);
		}
		return warehouseNode;
	}

	/**
	 * Returns the cached vehicle, or queries the resources space under the vehicle label and
	 * caches the result by its node id. An empty result makes get(0) throw.
	 */
	private GJaxbNode findVehicle(String currentCollaborationName, String currentKnowledgeSpaceName, Map<String, GJaxbNode> vehiclesCache, String vehicleId) throws QueryFault {
		GJaxbNode vehicleNode = vehiclesCache.get(vehicleId);
		if (vehicleNode == null) {
			GJaxbGenericModel responseOrder = getCoreClient().singleQuery(
					new String("match (n:vehicle { modelNodeId: '" + escapeCypherString(vehicleId) + "_c__${collaboration}_k__${knowledgeSpace}' }) return n").replace("${collaboration}", currentCollaborationName)
							.replace("${knowledgeSpace}", currentKnowledgeSpaceName),
					currentCollaborationName, currentKnowledgeSpaceName, "resources");
			vehicleNode = responseOrder.getNode().get(0);
			vehiclesCache.put(vehicleNode.getId(), vehicleNode);
		}
		return vehicleNode;
	}

	/**
	 * Same lookup as findVehicle, under the driver label and with the drivers cache.
	 */
	private GJaxbNode findDriver(String currentCollaborationName, String currentKnowledgeSpaceName, Map<String, GJaxbNode> driversCache, String driverId) throws QueryFault {
		GJaxbNode driverNode = driversCache.get(driverId);
		if (driverNode == null) {
			GJaxbGenericModel responseOrder = getCoreClient().singleQuery(
					new String("match (n:driver { modelNodeId: '" + escapeCypherString(driverId) + "_c__${collaboration}_k__${knowledgeSpace}' }) return n").replace("${collaboration}", currentCollaborationName)
							.replace("${knowledgeSpace}", currentKnowledgeSpaceName),
					currentCollaborationName, currentKnowledgeSpaceName, "resources");
			driverNode = responseOrder.getNode().get(0);
			driversCache.put(driverNode.getId(), driverNode);
		}
		return driverNode;
	}

	/**
	 * Queries the first node labelled drive in the function space once per instance. The node is
	 * then reused for every later process and request.
	 */
	private GJaxbNode getDriveFunction(String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
		if (driveFunction == null) {
			GJaxbGenericModel responseDrive = getCoreClient().singleQuery(new String("match (n:drive) return n").replace("${collaboration}", currentCollaborationName).replace("${knowledgeSpace}",
					currentKnowledgeSpaceName), currentCollaborationName, currentKnowledgeSpaceName, "function");
			driveFunction = responseDrive.getNode().get(0);
		}

		return driveFunction;
	}

	/**
	 * Generic lookup by label tag in the context space, used through sortByWeight for orders,
	 * vehicles and drivers, with the result cached by its node id.
	 */
	private GJaxbNode findObject(String currentCollaborationName, String currentKnowledgeSpaceName, Map<String, GJaxbNode> ordersCache, String orderId, String tag) throws QueryFault {
		GJaxbNode orderNode = ordersCache.get(orderId);
		if (orderNode == null) {
			GJaxbGenericModel responseOrder = getCoreClient().singleQuery(
					new String("match (n:" + tag + " { modelNodeId: '" + escapeCypherString(orderId) + "_c__${collaboration}_k__${knowledgeSpace}' }) return n").replace("${collaboration}", currentCollaborationName)
							.replace("${knowledgeSpace}", currentKnowledgeSpaceName),
					currentCollaborationName, currentKnowledgeSpaceName, "context");
			orderNode = responseOrder.getNode().get(0);
			ordersCache.put(orderNode.getId(), orderNode);
		}
		return orderNode;
	}

	/**
	 * Returns false as soon as one listed constraint's validConstraint returns exactly 0; any
	 * other value counts as satisfied. A null list means there is nothing to check. Each listed
	 * name must match a loaded constraint, and each constraint gets the core client before use.
	 */
	private boolean validAllContraints(JSONArray constraintsList, GJaxbNode orderNode, GJaxbNode driverNode, GJaxbGenericModel process, Map<String, GJaxbNode> ordersCache,
			Map<String, GJaxbNode> vehiclesCache, Map<String, GJaxbNode> sitesCache, String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
		boolean allConstraintValid = true;
		if (constraintsList != null) {
			for (int j = 0; j < constraintsList.length(); j++) {
				JSONArray array = constraintsList.getJSONArray(j);
				List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(array);
				AbstractConstraint constraint = constraints.get(GenericModelHelper.findProperty("Name", props).getValue());
				constraint.setCoreClient(getCoreClient());
				assert constraint != null;
				if (constraint.validConstraint(process, orderNode, driverNode, ordersCache, vehiclesCache, sitesCache, currentCollaborationName, currentKnowledgeSpaceName) == 0d) {
					allConstraintValid = false;
					return allConstraintValid;
				}
			}
		}
		return allConstraintValid;
	}

	private boolean setTaskInProcessInValidOrder(GenericModelManager mm, GJaxbNode task, GJaxbNode order, String currentCollaborationName, String currentKnowledgeSpaceName,
			Map<String, GJaxbNode> ordersCache, Map<String, GJaxbNode> sitesCache) throws Exception {
		GJaxbNode startEvent = mm.getNodesByRoles("startEvent").get(0);
		GJaxbNode endEvent = mm.getNodesByRoles("endEvent").get(0);
		boolean placed = false;
		GJaxbNode currentNode = startEvent;
		// In an empty process the task takes its order's end date as start and goes right before
		// the end event, with no timing check.
		if (mm.getNodesByRoles("task").isEmpty()) {
			GenericModelHelper.findProperty("start", task.getProperty(), true).setValue(GenericModelHelper.findProperty("end date", order.getProperty()).getValue());
			ProcessDeductionHelper.getInstance().insertNodeBefore(task, endEvent, mm);
			placed = true;
		} else {
			//lets try to insert the task between two tasks
			// iterate over the tasks of the process to find if the task can be inserted just after or before a task
			while (!placed && currentNode != endEvent) {
				GJaxbNode siteBefore = null;
				GJaxbNode siteAfter = null;
				GJaxbNode nextNode = mm.findOutputEdgesOfNode(currentNode).get(0).getTarget();
				if (currentNode != startEvent) {
					siteBefore = findEndingSiteFromOrder(currentCollaborationName, currentKnowledgeSpaceName, ordersCache, sitesCache, currentNode);
				}
				if (nextNode != endEvent) {
					siteAfter = findEndingSiteFromOrder(currentCollaborationName, currentKnowledgeSpaceName, ordersCache, sitesCache, nextNode);
				}

				GJaxbNode siteCurrentOrder = findEndingSiteFromOrder(currentCollaborationName, currentKnowledgeSpaceName, ordersCache, sitesCache, task);
				// For the slot right after the start event, the new start plus the task's duration
				// in minutes plus the drive in seconds to the next site must fall strictly before
				// the next task's start. A new task at 10:00 lasting 30 minutes with a 900 s drive
				// reaches 10:45, before 11:00, so it is placed.
				if (siteBefore == null) {
					// check if the new order might have any issue after inserting task before nextNode
					double driveDurationAfterNewTask = findTimeBetweenSite(siteCurrentOrder, siteAfter);
					double currentTaskDuration = findDuration(task);
					LocalDateTime startTimeOfNewTask = LocalDateTime.parse(GenericModelHelper.findProperty("end date", order.getProperty()).getValue(), DateTimeFormatter.ISO_DATE_TIME);
					LocalDateTime startTimeOfNextTask = LocalDateTime.parse(GenericModelHelper.findProperty("start", nextNode.getProperty()).getValue(), DateTimeFormatter.ISO_DATE_TIME);

					if (startTimeOfNewTask.plusSeconds((long) driveDurationAfterNewTask).plusMinutes((long) currentTaskDuration).isBefore(startTimeOfNextTask)) {
						GenericModelHelper.findProperty("start", task.getProperty(), true).setValue(GenericModelHelper.findProperty("end date", order.getProperty()).getValue());
						ProcessDeductionHelper.getInstance().insertNodeBefore(task, nextNode, mm);
						placed = true;
					}
				} else if (siteAfter == null) {
					// check if the new order might have any issue after the previous task
					double driveDurationBeforeNewTask = findTimeBetweenSite(siteBefore, siteCurrentOrder);
					double beforeTaskDuration = findDuration(currentNode);
					LocalDateTime startTimeOfNewTask = LocalDateTime.parse(GenericModelHelper.findProperty("end date", order.getProperty()).getValue(), DateTimeFormatter.ISO_DATE_TIME);
					LocalDateTime startTimeOfBeforeTask = LocalDateTime.parse(GenericModelHelper.findProperty("start", currentNode.getProperty()).getValue(), DateTimeFormatter.ISO_DATE_TIME);

					if (startTimeOfBeforeTask.plusSeconds((long) driveDurationBeforeNewTask).plusMinutes((long) beforeTaskDuration).isBefore(startTimeOfNewTask)) {
						GenericModelHelper.findProperty("start", task.getProperty(), true).setValue(GenericModelHelper.findProperty("end date", order.getProperty()).getValue());
						ProcessDeductionHelper.getInstance().insertNodeBefore(task, nextNode, mm);
						placed = true;
					}
				} else {
					// check if the new task might have some conflict with the others
					double driveDurationAfterNewTask = findTimeBetweenSite(siteCurrentOrder, siteAfter);
					double driveDurationBeforeNewTask = findTimeBetweenSite(siteBefore, siteCurrentOrder);
					double currentTaskDuration = findDuration(task);
					double beforeTaskDuration = findDuration(currentNode);
					LocalDateTime startTimeOfNewTask = LocalDateTime.parse(GenericModelHelper.findProperty("end date", order.getProperty()).getValue(), DateTimeFormatter.ISO_DATE_TIME);
					LocalDateTime startTimeOfNextTask = LocalDateTime.parse(GenericModelHelper.findProperty("start", nextNode.getProperty()).getValue(), DateTimeFormatter.ISO_DATE_TIME);
					LocalDateTime startTimeOfBeforeTask = LocalDateTime.parse(GenericModelHelper.findProperty("start", currentNode.getProperty()).getValue(), DateTimeFormatter.ISO_DATE_TIME);

					if (startTimeOfNewTask.plusSeconds((long) driveDurationAfterNewTask).plusMinutes((long) currentTaskDuration).isBefore(startTimeOfNextTask)) {
						if (startTimeOfBeforeTask.plusSeconds((long) driveDurationBeforeNewTask).plusMinutes((long) beforeTaskDuration).isBefore(startTimeOfNewTask)) {
							//if no conflict found then place the order
							GenericModelHelper.findProperty("start", task.getProperty(), true).setValue(GenericModelHelper.findProperty("end date", order.getProperty()).getValue());
							ProcessDeductionHelper.getInstance().insertNodeBefore(task, nextNode, mm);
							placed = true;
						}
					}
				}
				// Moves one step along the chain. If no slot fits, the walk ends at the end event
				// and false is returned.
				currentNode = nextNode;
			}
		}
		return placed;
	}

	/**
	 * Reads the "value" of the first row of the duration property; callers treat it as minutes.
	 */
	private double findDuration(GJaxbNode task) {
		JSONArray durationArray = new JSONArray(GenericModelHelper.findProperty("duration", task.getProperty()).getValue());
		JSONArray array = durationArray.getJSONArray(0);
		List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(array);
		double duration = Double.parseDouble(GenericModelHelper.findProperty("value", props).getValue());
		return duration;
	}

	/**
	 * Returns the matrix travel time between the two sites' points, treated as seconds by the
	 * callers that add it with plusSeconds. A site without a GeoLocalisation fails the call with
	 * an exception.
	 */
	private double findTimeBetweenSite(GJaxbNode site1, GJaxbNode site2) throws Exception {
		//in seconds
		if (site1.getGeoLocalisation() == null) {
			throw new Exception("You must geolocalize all sites in ioplay");
		}
		if (site2.getGeoLocalisation() == null) {
			throw new Exception("You must geolocalize all sites in ioplay");
		}
		GJaxbLocalization departure = new GJaxbLocalization();
		departure.setId(site1.getId());
		departure.setPoint(new GJaxbPoint());
		departure.getPoint().setLatitude(site1.getGeoLocalisation().getPoint().getLatitude());
		departure.getPoint().setLongitude(site1.getGeoLocalisation().getPoint().getLongitude());
		departure.getPoint().setAltitude(site1.getGeoLocalisation().getPoint().getAltitude());

		GJaxbLocalization destination = new GJaxbLocalization();
		destination.setId(site2.getId());
		destination.setPoint(new GJaxbPoint());
		destination.getPoint().setLatitude(site2.getGeoLocalisation().getPoint().getLatitude());
		destination.getPoint().setLongitude(site2.getGeoLocalisation().getPoint().getLongitude());
		destination.getPoint().setAltitude(site2.getGeoLocalisation().getPoint().getAltitude());

		// search in matrix the time between the two locations
		return MATRIX.findTime(departure, destination);
	}

	/**
	 * Takes the node's first associated order id, which must already be in ordersCache, then reads
	 * that order's first Ending Site. The site is fetched from the context space under the site
	 * label and cached by its node id.
	 */
	private GJaxbNode findEndingSiteFromOrder(String currentCollaborationName, String currentKnowledgeSpaceName, Map<String, GJaxbNode> ordersCache, Map<String, GJaxbNode> sitesCache,
			GJaxbNode task) throws QueryFault {
		//take next order
		GJaxbNode site = null;
		JSONArray assoObjArray = new JSONArray(GenericModelHelper.findProperty("associatedObjectives", task.getProperty()).getValue());
		JSONArray array = assoObjArray.getJSONArray(0);
		List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(array);
		String nextOrderId = GenericModelHelper.findProperty("id", props).getValue();
		GJaxbNode nextOder = ordersCache.get(nextOrderId);
		//find associated site
		JSONArray endingSiteArray = new JSONArray(GenericModelHelper.findProperty("Ending Site", nextOder.getProperty()).getValue());
		JSONArray arraySite = endingSiteArray.getJSONArray(0);
		List<GJaxbProperty> propsSite = GenericModelHelper.convertJSONArrayToPropertyList(arraySite);
		String endingSiteId = GenericModelHelper.findProperty("id", propsSite).getValue();
		site = sitesCache.get(endingSiteId);
		if (site == null) {
			GJaxbGenericModel siteResponse = getCoreClient().singleQuery(
					new String("match (n:site { modelNodeId: '" + escapeCypherString(endingSiteId) + "_c__${collaboration}_k__${knowledgeSpace}' }) return n").replace("${collaboration}", currentCollaborationName)
							.replace("${knowledgeSpace}", currentKnowledgeSpaceName),
					currentCollaborationName, currentKnowledgeSpaceName, "context");
			site = siteResponse.getNode().get(0);
			sitesCache.put(site.getId(), site);
		}
		return site;
	}

	/**
	 * Backslashes are doubled before quotes are escaped, so the backslash added for a quote is not
	 * doubled again. For example, a'b becomes a\'b and a\b becomes a\\b; null is passed through.
	 */
	private static String escapeCypherString(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	@Override
	public String getDescription() {
		return "This strategy has been implemented for HelloTransport usecases but it could be used for any usecases. It is the first strategy implemented.";
	}

	@Override
	public String getFavoriteDomains() {
		return "road freight transport";
	}

	/**
	 * Embeds the names of the loaded constraints in the dialog call. Constraints named A and B
	 * give {"constraints":[{"name":"A"},{"name":"B"}]} as the second argument.
	 */
	@Override
	public String getJavascriptFunction() {
		List<String> constraintsName = this.constraints.values().stream().map(c -> c.getName()).collect(Collectors.toList());
		JSONObject rftContext = new JSONObject();
		JSONArray constraintsArray = new JSONArray();
		for (String c : constraintsName) {
			JSONObject cons = new JSONObject();
			cons.put("name", c);
			constraintsArray.put(cons);
		}
		rftContext.put("constraints", constraintsArray);
		String function = "this.createRFTStrategyDialog({ data: { processGeneratorData: deductionStrategy }}," + rftContext + ")";
		return function;
	}

	/**
	 * Duration classes used as the inner keys of the painfulness matrices.
	 */
	private enum DURATION {
		SHORT_DURATION, AVERAGE_DURATION, LONG_DURATION
	};

	/**
	 * Keyed first by isDay (true for day, false for night) and then by duration class. Only long
	 * moves differ here: 6 at night and 5 by day.
	 */
	private static final Map<Boolean, Map<DURATION, Integer>> physicalPainfulnessMatrix = new HashMap<>();

	static {

		Map<DURATION, Integer> nightMap = Map.<DURATION, Integer>of(DURATION.SHORT_DURATION, 4, DURATION.AVERAGE_DURATION, 4, DURATION.LONG_DURATION, 6);
		Map<DURATION, Integer> dayMap = Map.<DURATION, Integer>of(DURATION.SHORT_DURATION, 4, DURATION.AVERAGE_DURATION, 4, DURATION.LONG_DURATION, 5);
		physicalPainfulnessMatrix.put(false, nightMap);
		physicalPainfulnessMatrix.put(true, dayMap);
	}
	/**
	 * Short moves score highest here: 7 at night and 6 by day.
	 */
	private static final Map<Boolean, Map<DURATION, Integer>> emotionalPainfulnessMatrix = new HashMap<>();

	static {

		Map<DURATION, Integer> nightMap = Map.<DURATION, Integer>of(DURATION.SHORT_DURATION, 7, DURATION.AVERAGE_DURATION, 6, DURATION.LONG_DURATION, 6);
		Map<DURATION, Integer> dayMap = Map.<DURATION, Integer>of(DURATION.SHORT_DURATION, 6, DURATION.AVERAGE_DURATION, 5, DURATION.LONG_DURATION, 5);
		emotionalPainfulnessMatrix.put(false, nightMap);
		emotionalPainfulnessMatrix.put(true, dayMap);
	}
	/**
	 * Average moves score lowest: 5 at night and 4 by day. Long night moves score highest at 8.
	 */
	private static final Map<Boolean, Map<DURATION, Integer>> mentalPainfulnessMatrix = new HashMap<>();

	static {

		Map<DURATION, Integer> nightMap = Map.<DURATION, Integer>of(DURATION.SHORT_DURATION, 7, DURATION.AVERAGE_DURATION, 5, DURATION.LONG_DURATION, 8);
		Map<DURATION, Integer> dayMap = Map.<DURATION, Integer>of(DURATION.SHORT_DURATION, 7, DURATION.AVERAGE_DURATION, 4, DURATION.LONG_DURATION, 6);
		mentalPainfulnessMatrix.put(false, nightMap);
		mentalPainfulnessMatrix.put(true, dayMap);
	}

	private final static String MOVE_ROLE = "move";
	/**
	 * Filled on first use by getDriveFunction and kept for the lifetime of the instance.
	 */
	private GJaxbNode driveFunction = null;

}
