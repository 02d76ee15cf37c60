package fr.belmerix.gind.impedances.plugin;

import fr.belmerix.gind.commons.utils.xml.XMLGregorianCalendarHelper;
import fr.belmerix.gind.impedances.GJaxbMetaImpedance;
import fr.belmerix.gind.impedances.plugin.variable.TaskResult;
import fr.belmerix.gind.impedances.plugin.variables.MostBigVariableValuesMergerForDuration;
import fr.belmerix.gind.impedances.plugin.variables.VariableValuesClonerForTaskResult;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.metamodel.GJaxbFormtypeType;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;
import fr.weltavo.emac.defaultprocess.data.GJaxbExecType;
import fr.weltavo.emac.defaultprocess.data.GJaxbImpedance;
import fr.weltavo.emac.defaultprocess.data.GJaxbLongestPath;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse;
import fr.weltavo.emac.defaultprocess.data.GJaxbSimulationOutputByCategoryProcess;
import fr.weltavo.emac.defaultprocess.data.GJaxbSimulationResults;
import fr.weltavo.emac.defaultprocess.data.GJaxbTaskReference;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.XMLGregorianCalendar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tracks a duration per branch in the process variable named "process_" plus the impedance name,
 * adding each task's duration after the risk impact is applied. Parallel branches are merged by
 * keeping the larger total, together with the path of tasks that produced it.
 */
public class ImpedanceDuration extends AbstractImpedancePlugin {

	private Logger LOG = LoggerFactory.getLogger(ImpedanceDuration.class.getName());
	
	/**
	 * Checked with contains against the node's roles. A node carrying this role absorbs recorded
	 * "+" impacts instead of applying its own operator.
	 */
	private static final Object WAIT_ROLE = "wait_task";

	public ImpedanceDuration() throws Exception {
		super();
	}

	@Override
	public void initialize() throws Exception {
		// 1: Parse meta impedance file
		this.metaImpedance = XMLJAXBContext.getInstance().unmarshallDocument(
				Thread.currentThread().getContextClassLoader().getResource("impedances/meta_impedance_duration.xml"), GJaxbMetaImpedance.class);
	}

	@Override
	public void initializeProcessVariable(ScopeBehaviour behaviour, Execution execution) throws Exception {
		
		// Initialize, into the scope behaviour, the duration variable of current process
		VariableDefinition currentDurationdef = new VariableDefinition("process_" + this.metaImpedance.getName(), null, null,
				VariableDefinition.Mode.CLONED, new MostBigVariableValuesMergerForDuration(), null);
		behaviour.addVariableDefinition(currentDurationdef);
		// The initial value must be a Double, because later reads cast it to Double.
		execution.initializeVariable(currentDurationdef, 0D);
		
		// define the current path containing TaskResult objects of current branch
		VariableDefinition currentPathdef = new VariableDefinition("currentPath", null, null,
				VariableDefinition.Mode.CLONED, null, new VariableValuesClonerForTaskResult());
		behaviour.addVariableDefinition(currentPathdef);
		// Starts empty. The cloner gives each branch its own list, so a branch appends only to its
		// own path.
		execution.initializeVariable(currentPathdef, new ArrayList<>());
	}

	/**
	 * additionalData must hold riskImpactsOnTask with an entry under the impedance name that has
	 * "value" and "operator", plus formHumanTask and taskResult. A missing one fails on first use.
	 */
	@Override
	public void calculImpedanceOnTask(Node node, Execution execution, Map<String, Object> additionalData) throws Exception {
		
		// Retrieve number of lots to produce of current Task (can be null)
		Double numberOfLotToProduce = (Double) additionalData.get("numberOfLotToProduce"); 
		
		// Retrieve formHumanTask of current task
		JSONObject formHumanTask = (JSONObject)additionalData.get("formHumanTask");
		
		// Retrieve impedance of current task
		@SuppressWarnings("unchecked") Map<String, JSONObject> riskImpactsOnTask = (Map<String, JSONObject>) additionalData.get("riskImpactsOnTask");
		
		LOG.debug("node model roles " + ((GJaxbNode) node.getModel()).getRole());
		riskImpactsOnTask.entrySet().forEach(e -> {
			LOG.debug("impact on " + e.getKey() + " " + e.getValue());
		});

		
		// Retrieve task duration
		Double taskDuration =  (Double) additionalData.get("taskDuration") == null ? 0D : (Double) additionalData.get("taskDuration");
		
		// Retrieve TaskResult of current task
		TaskResult taskResult = (TaskResult) additionalData.get("taskResult");
		
		// Adapt task duration depending on number of lots to produce 
		if(numberOfLotToProduce  != null && numberOfLotToProduce > 0) {
			taskDuration = taskDuration * numberOfLotToProduce;
			 
		}

		//this section is used to manage the impacts on duration in case of wait
		JSONArray impactedResources = GenericModelHelper.parsePropertyValueAsJSONArray((GJaxbNode) node.getModel(), "requires");
		LOG.debug("requires of " + node.getName() + " " + impactedResources);
		
		// Holds each required resource's "name", in declaration order. The whole list is the key
		// of the top-level impact map, so it matches only a list with the same names in the same
		// order.
		List<String> impactedResourcesAsProps = new ArrayList<>();
		
		for (int i = 0; i < impactedResources.length(); i++) {
			List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(impactedResources.getJSONArray(i));
			 impactedResourcesAsProps.add(GenericModelHelper.findProperty("name", props).getValue());
		}
		
		
		// affect value to duration
		Double currentDuration = (Double) execution.getVariableValue("process_" + this.metaImpedance.getName()).getValue(execution);
		
		// update the duration with impact of risk
		double taskDurationWithImpact = 0;
		JSONObject riskImpactDurationOnTask = riskImpactsOnTask.get(this.metaImpedance.getName());
		
		// Record the impact on duration for the required resources, if there is one
		if(riskImpactDurationOnTask.getDouble("value")>0 && riskImpactDurationOnTask.getString("operator").equals("+")) {
			
			List<JSONObject> impactsOnDuration = execution.getTopParent().getImpactedDurations().get(impactedResourcesAsProps);
			// if there is no durations impacted, create arraylist
			if(impactsOnDuration==null) {
				impactsOnDuration = new ArrayList<JSONObject>(1);
				execution.getTopParent().getImpactedDurations().put(impactedResourcesAsProps, impactsOnDuration);
			}
			// add the object in the map.
			impactsOnDuration.add(riskImpactDurationOnTask);
		}
		
		if(((GJaxbNode) node.getModel()).getRole().contains(WAIT_ROLE)) {
			List<JSONObject> impactsOnDuration = execution.getTopParent().getImpactedDurations().get(impactedResourcesAsProps);
			LOG.debug("map of requires / imact duration " + execution.getTopParent().getImpactedDurations().keySet());
			LOG.debug("key of " +node.getName() + " " + impactedResourcesAsProps);
			taskDurationWithImpact = manageImpactDurationForWait(impactsOnDuration, taskDuration);
		}else {
			// to check the type of operation, depending of the operator mode selected (+,-, /, *). 
			if(riskImpactDurationOnTask.getString("operator").equals("+")) {
				taskDurationWithImpact = taskDuration +riskImpactDurationOnTask.getDouble("value");
			}else if(riskImpactDurationOnTask.getString("operator").equals("-")){
				taskDurationWithImpact = taskDuration -riskImpactDurationOnTask.getDouble("value");
			}else if(riskImpactDurationOnTask.getString("operator").equals("/")){
				if(riskImpactDurationOnTask.getDouble("value")==0)
					throw new Exception("the value of impact cannot be null with / operator");
			
				taskDurationWithImpact = taskDuration /riskImpactDurationOnTask.getDouble("value");
			}else if(riskImpactDurationOnTask.getString("operator").equals("*")){
				taskDurationWithImpact = taskDuration * riskImpactDurationOnTask.getDouble("value");
			}
			
			
			LOG.debug("Current summarized duration " + currentDuration);
			LOG.debug("Current task duration (with impact) " + taskDurationWithImpact);
		}
		
		
		// currentDuration is this branch's running total, not the process maximum.
		Double newDuration = currentDuration + taskDurationWithImpact;
		
		// set duration of TaskResult of task
		taskResult.setTaskDuration(taskDurationWithImpact);
		taskResult.setCurrentDuration(newDuration);

		// assign new duration, inside workflow engine variable of current process
		execution.assignVariableValue("process_" + this.metaImpedance.getName(), newDuration);
		LOG.debug("Current computed branch duration " + newDuration + " for " + "process_" +this.metaImpedance.getName());
		
		// also add new duration into form human task
		formHumanTask.put("current duration", newDuration);

		// finally, ADD TaskResult to a list of TaskResult, representing the current branch
		List<TaskResult> currentPath = (List<TaskResult>) execution.getVariableValue("currentPath").getValue(execution);
		// The list is per branch, so tasks are appended in execution order.
		currentPath.add(taskResult);
		
		
	}


	/** in case of wait task, we need to apply the impact of durations if there is one to reduce the current task
	 */
	private double manageImpactDurationForWait(List<JSONObject> impactsOnDuration, Double taskDuration) throws Exception {

		double res =taskDuration;
		if(impactsOnDuration!=null) {
			for (JSONObject impactOnDuration : impactsOnDuration) {
				if(impactOnDuration.getString("operator").contentEquals("+")) {
					double diff =res-impactOnDuration.getDouble("value");
					if(diff>0) {
						res =diff;
						LOG.debug("reduced impact duration " + res);
						impactOnDuration.put("value", 0D);
						LOG.debug("remaining impact " + impactOnDuration.getDouble("value"));
					}else {
						impactOnDuration.put("value", -diff);
						return 0D;
					}
				}else {
					throw new Exception("Not Yet Implemented");
				}
			}
		}
		return res;
	}

	/**
	 * By this point, merges have made the duration variable the largest branch total. The current
	 * path is the branch that reached it.
	 */
	@Override
	public void setImpedanceAtEndOfProcess(Execution execution, GJaxbRunSync request, GJaxbRunSyncResponse response,
			GJaxbGenericModel riskModel) throws Exception {
		
		// compute end date
		Date startDate = ((XMLGregorianCalendar)execution.getContext().get("startDate")).toGregorianCalendar().getTime();
		GregorianCalendar startCal =(GregorianCalendar) GregorianCalendar.getInstance();
		startCal.setTime(startDate);
		
		// convert start date to a local date time
		   Instant instantStart=Instant.ofEpochMilli(startDate.getTime());

		    LocalDateTime startLDT=LocalDateTime.ofInstant(instantStart,ZoneId.systemDefault());

		// Truncated to whole minutes, so 90.7 becomes 90.
		Long time = ((Double) execution.getVariableValue("process_" + this.metaImpedance.getName()).getValue(execution)).longValue();
		// Minutes are added to wall-clock time in the system zone. Across a daylight-saving
		// change, the elapsed time differs from the duration by the offset shift.
		LocalDateTime endLDT = startLDT.plusMinutes(time);
		Instant instantEnd = endLDT.atZone(ZoneId.systemDefault()).toInstant();
		Date endDate = Date.from(instantEnd);
		// end compute end date
		
		// set results of Start Date and End Date
		if (!response.isSetSimulationResults()) {
			response.setSimulationResults(new GJaxbSimulationResults());
		}
		response.getSimulationResults().setStartDate((XMLGregorianCalendar) execution.getContext().get("startDate"));
		response.getSimulationResults().setEndDate(XMLGregorianCalendarHelper.getInstance().getNewCalendar(endDate));

		if (!response.getSimulationResults().isSetSimulationOutputByCategoryProcess()) {
			response.getSimulationResults().setSimulationOutputByCategoryProcess(new GJaxbSimulationOutputByCategoryProcess());
		}
		
		// catch the impedance
		GJaxbImpedance duration = findImpedance(this.metaImpedance.getName(), response.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance());

		// Created once per impedance name and reused on later calls.
		if (duration == null) {
			duration = new GJaxbImpedance();
			duration.setModel(new GJaxbImpedance.Model());
			duration.getModel().setName(this.metaImpedance.getName());
			duration.setMetaModel(new GJaxbMetaModelPropertyType());
			duration.getMetaModel().setName(this.metaImpedance.getName());
			duration.getMetaModel().setType(GJaxbFormtypeType.NUMBER);
			duration.getMetaModel().setReadonly(true);
			duration.getMetaModel().setCategory("Impedances");

			response.getSimulationResults().getSimulationOutputByCategoryProcess().getImpedance().add(duration);
		}
		
		// set result of duration
		duration.getModel().setValue(execution.getVariableValue("process_" + this.metaImpedance.getName()).getValue(execution).toString());
		
		// More details if process is in Simulation Mode
		if (request.getExecutionType().equals(GJaxbExecType.SIMULATION)) {
			
			// get the list of TaskResult
			@SuppressWarnings("unchecked")
			List<TaskResult> currentPath = (List<TaskResult>) execution.getVariableValue("currentPath").getValue(execution);
			// Replaces any earlier path rather than appending to it.
			response.getSimulationResults().getSimulationOutputByCategoryProcess().setLongestPath(new GJaxbLongestPath());
			
			// add current path to response
			for (TaskResult tres : currentPath) {
				GJaxbTaskReference tref = new GJaxbTaskReference();
				tref.setTaskId(tres.getId());
				tref.setTaskName(tres.getTaskName());
				response.getSimulationResults().getSimulationOutputByCategoryProcess().getLongestPath().getTaskReference().add(tref);
			}
		}
	}

}
