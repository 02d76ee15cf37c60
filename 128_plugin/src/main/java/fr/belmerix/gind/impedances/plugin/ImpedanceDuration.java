/*
 * Tracks how long a process run takes, as an impedance plugin. The process variables hold the
 * running duration of the branch and the list of tasks passed through. Each task adds its
 * duration, after a risk impact is applied, to that running total. At the end of the process the
 * total becomes an estimated end date and a metric, and for simulations also the task path. Call
 * initialize first, because the metaImpedance name keys the variable and the risk impact. Then
 * call initializeProcessVariable before calculateImpedanceOnTask, which reads both variables.
 */
package fr.belmerix.gind.impedances.plugin;

import fr.belmerix.gind.commons.utils.xml.DatatypeFactoryHelper;
import fr.belmerix.gind.impedances.GJaxbMetaImpedance;
import fr.belmerix.gind.impedances.plugin.variable.TaskResult;
import fr.belmerix.gind.impedances.plugin.variables.MostBigVariableValuesMergerForDuration;
import fr.belmerix.gind.impedances.plugin.variables.VariableValuesClonerForTaskResult;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbFormtypeType;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.belmerix.gind.workflow.engine.variable.VariableDefinition;
import fr.weltavo.emac.defaultprocess.GJaxbExecType;
import fr.weltavo.emac.defaultprocess.GJaxbLongestPath;
import fr.weltavo.emac.defaultprocess.GJaxbMetric;
import fr.weltavo.emac.defaultprocess.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.GJaxbRunSyncResponse;
import fr.weltavo.emac.defaultprocess.GJaxbTaskReference;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import javax.xml.datatype.XMLGregorianCalendar;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImpedanceDuration extends AbstractImpedancePlugin {

	private Logger LOG = LoggerFactory.getLogger(ImpedanceDuration.class.getName());
	
	public ImpedanceDuration() throws Exception {
	}	
	
	public void initialize() throws Exception {
		// Loads the meta impedance from a classpath resource through the context class loader;
		// every other method depends on its name.
		this.metaImpedance = XMLJAXBContext.getInstance().unmarshallDocument(
				Thread.currentThread().getContextClassLoader().getResource("impedances/meta_impedance_duration.xml"),
				GJaxbMetaImpedance.class);
	}
	
	public void initializeProcessVariable(ScopeBehaviour behaviour, Execution execution) throws Exception {
		/*
		 * Branch duration variable (process_<impedance name>), merged by keeping the biggest value
		 */
		VariableDefinition currentDurationdef = new VariableDefinition("process_" + this.metaImpedance.getName(), null,
				null, VariableDefinition.Mode.CLONED, new MostBigVariableValuesMergerForDuration(), null);
		behaviour.addVariableDefinition(currentDurationdef);

		/*
		 * The duration starts at zero
		 */
		execution.initializeVariable(currentDurationdef, 0d);

		/*
		 * The tasks passed through on the current branch
		 */
		VariableDefinition currentPathdef = new VariableDefinition("currentPath", null, null,
				VariableDefinition.Mode.CLONED, null, new VariableValuesClonerForTaskResult());
		// This path variable gets a TaskResult cloner instead of a merger, unlike the duration
		// variable.
		behaviour.addVariableDefinition(currentPathdef);

		/*
		 * The path starts empty
		 */
		execution.initializeVariable(currentPathdef, new ArrayList<TaskResult>());
	}
	
	@Override
	public void calculateImpedanceOnTask(Node node,Execution execution, Map<String, Object> additionalData) throws Exception{
		// taskDuration, formHumanTask, riskImpactsOnTask and taskResult are dereferenced without
		// null checks, so a missing key fails. numberOfLotToProduce is optional and is used only
		// when it is positive: 10 with 3 lots gives 30.
		Double numberOfLotToProduce = (Double)additionalData.get("numberOfLotToProduce");
		JSONObject formHumanTask = (JSONObject)additionalData.get("formHumanTask");
		//the risk impacts for current task (node)
		Map<String, JSONObject> riskImpactsOnTask = (Map<String, JSONObject>)additionalData.get("riskImpactsOnTask");
		Double taskDuration = (Double)additionalData.get("taskDuration");
		TaskResult taskResult = (TaskResult)additionalData.get("taskResult");
		/*
		 * if there are numberOfLotToProduce
		 */
		if(numberOfLotToProduce!=null && numberOfLotToProduce > 0)
			taskDuration = taskDuration*numberOfLotToProduce;
		Double currentDuration = (Double) execution.getVariableValue("process_" + this.metaImpedance.getName()).getValue(execution);
		/*
		 * The impact registered under this impedance's name is applied to the task duration
		 */
		JSONObject riskImpactDurationOnTask = riskImpactsOnTask.get(this.metaImpedance.getName());
		double taskDurationWithImpact = 0.0;
		if(riskImpactDurationOnTask.getString("operator").equals("+"))
			taskDurationWithImpact = taskDuration + riskImpactDurationOnTask.getDouble("value");
		else if(riskImpactDurationOnTask.getString("operator").equals("-"))
			taskDurationWithImpact = taskDuration - riskImpactDurationOnTask.getDouble("value");
		else if(riskImpactDurationOnTask.getString("operator").equals("/"))
			if(riskImpactDurationOnTask.getDouble("value") == 0)
				throw new Exception("the value of impact cannot be null with / operator");
			else
				taskDurationWithImpact = taskDuration / riskImpactDurationOnTask.getDouble("value");
		else if(riskImpactDurationOnTask.getString("operator").equals("*"))
			taskDurationWithImpact = taskDuration * riskImpactDurationOnTask.getDouble("value");
		LOG.debug("Current task duration (with impact) " + (double)taskDurationWithImpact);
		// Example: a branch total of 100 plus an impacted duration of 45 gives 145.
		Double newDuration = currentDuration + taskDurationWithImpact;
		//then set this information in the task result
		taskResult.setTaskDuration((double) taskDurationWithImpact);
		taskResult.setCurrentDuration((double)newDuration);		
		// Written back so the next task on this branch builds on the new total.
		execution.assignVariableValue("process_" + this.metaImpedance.getName(), newDuration);
		LOG.debug("Current computed branch duration " + newDuration + " for process_" + this.metaImpedance.getName());
		// The human task form shows the running total under the "current duration" key.
		formHumanTask.put("current duration", newDuration);
		List<TaskResult> currentPath = (List<TaskResult>) execution.getVariableValue("currentPath").getValue(execution);
		// Appends to the list held by the variable itself, so no reassignment is needed.
		currentPath.add(taskResult);
	}
	
	@Override
	public void setMetricAtEndOfProcess(Execution execution, GJaxbRunSync request, GJaxbRunSyncResponse response,
			GJaxbGenericModel riskModel) throws Exception {
		//compute the estimated end date
		Date startDate = ((XMLGregorianCalendar) execution.getContext().get("startDate")).toGregorianCalendar().getTime();
		GregorianCalendar startCal = (GregorianCalendar) GregorianCalendar.getInstance();
		startCal.setTime(startDate);
		// The start date is moved to local date-time in the system default zone, and the end
		// instant is converted back with the same zone.
		Instant instantStart = Instant.ofEpochMilli(startDate.getTime());
		LocalDateTime startLDT = LocalDateTime.ofInstant(instantStart, ZoneId.systemDefault());
		// longValue truncates the total to whole minutes (145.9 becomes 145), and plusMinutes
		// reads the duration as minutes.
		long time = new Double(((Double) execution.getVariableValue("process_" + this.metaImpedance.getName())
				.getValue(execution)).doubleValue()).longValue();
		LocalDateTime endLDT = startLDT.plusMinutes(time);
		Instant instantEnd = endLDT.atZone(ZoneId.systemDefault()).toInstant();
		Date endDate = Date.from(instantEnd);
		GregorianCalendar endCal = (GregorianCalendar) GregorianCalendar.getInstance();
		endCal.setTime(endDate);
		
		response.getDetails().setStartDate((XMLGregorianCalendar) execution.getContext().get("startDate"));
		response.getDetails().setEndDate(DatatypeFactoryHelper.getInstance().getDatatypeFactory().newXMLGregorianCalendar(endCal));
		/*
		 * the duration of the execution
		 */
		GJaxbMetric duration = new GJaxbMetric();
		duration.setName(this.metaImpedance.getName());
		// The metric keeps the untruncated total as a string (for example "145.9"), unlike the end
		// date, which uses whole minutes.
		duration.setValue(execution.getVariableValue("process_" + this.metaImpedance.getName())
				.getValue(execution).toString());
		duration.setMetaModel(new GJaxbMetric.MetaModel());
		duration.getMetaModel().setName(this.metaImpedance.getName());
		duration.getMetaModel().setType(GJaxbFormtypeType.NUMBER.value());
		duration.getMetaModel().setReadonly(true);
		duration.getMetaModel().setCategory("Impedances");
		response.getMetric().add(duration);
		
		// The path is reported only for SIMULATION executions. A null execution type would fail
		// here.
		if(request.getExecutionType().equals(GJaxbExecType.SIMULATION)){
			//the longest path
			List<TaskResult> currentPath = (List<TaskResult>) execution.getVariableValue("currentPath").getValue(execution);
			response.getDetails().setLongestPath(new GJaxbLongestPath());
			List<JSONObject> jsonObjList = new ArrayList<>();
			// Task references are added in the order the tasks were calculated on this path.
			for(TaskResult tres : currentPath){
				jsonObjList.add(tres.toJSON());
				GJaxbTaskReference tref = new GJaxbTaskReference();
				tref.setTaskId(tres.getId());
				tref.setTaskName(tres.getTaskName());
				response.getDetails().getLongestPath().getTaskReference().add(tref);
			}
		}
	}

}
