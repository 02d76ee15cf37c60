/*
 * Exposes the workflow engine's runtime commands as a SOAP endpoint, acting on process instances
 * and deployed processes that the container's engine holds. Stop, pause, resume, cancel and delete
 * look the running execution up by its instance id through findExecution and call it.
 * getProcessModels reads the engine's process registry, and instancesList walks every running
 * execution to report its state. Each operation turns any failure into the fault type of that
 * operation, which carries the message and the cause. Instances keep only the container and read
 * the engine from it on each call, while the date formatter is one static object shared by all
 * instances.
 */
package fr.belmerix.gind.workflow.engine.services.command;

import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.eventcommonsdata.GJaxbProcessStatusType;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.storage.client.StorageClient;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.we.command.GJaxbCancel;
import fr.belmerix.gind.we.command.GJaxbCancelResponse;
import fr.belmerix.gind.we.command.GJaxbDelete;
import fr.belmerix.gind.we.command.GJaxbDeleteResponse;
import fr.belmerix.gind.we.command.GJaxbGetProcessModels;
import fr.belmerix.gind.we.command.GJaxbGetProcessModelsResponse;
import fr.belmerix.gind.we.command.GJaxbInstance;
import fr.belmerix.gind.we.command.GJaxbInstancesList;
import fr.belmerix.gind.we.command.GJaxbInstancesListResponse;
import fr.belmerix.gind.we.command.GJaxbPause;
import fr.belmerix.gind.we.command.GJaxbPauseResponse;
import fr.belmerix.gind.we.command.GJaxbResume;
import fr.belmerix.gind.we.command.GJaxbResumeResponse;
import fr.belmerix.gind.we.command.GJaxbStop;
import fr.belmerix.gind.we.command.GJaxbStopResponse;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.WSContainer;
import fr.weltavo.emac.storage.Fault;
import fr.weltavo.emac.we.command.CancelFault;
import fr.weltavo.emac.we.command.CommandServicePortType;
import fr.weltavo.emac.we.command.DeleteFault;
import fr.weltavo.emac.we.command.GetProcessModelsFault;
import fr.weltavo.emac.we.command.InstancesListFault;
import fr.weltavo.emac.we.command.PauseFault;
import fr.weltavo.emac.we.command.ResumeFault;
import fr.weltavo.emac.we.command.StopFault;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import jakarta.jws.WebMethod;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

@WebService(serviceName = "CommandService", portName = "CommandServiceSOAPport", targetNamespace = "http://www.emac.weltavo.fr/we/command", wsdlLocation = "wsdl/CommandService.wsdl", endpointInterface = "fr.weltavo.emac.we.command.CommandServicePortType")
public class CommandServicePortTypeImpl implements CommandServicePortType {
	/**
	 * Failures are logged at SEVERE before being rethrown as faults, so the server log keeps the
	 * stack trace that the SOAP client may not see.
	 */
	private static final Logger LOG = Logger.getLogger(CommandServicePortTypeImpl.class.getName());
	private WSContainer container = null;
	private StorageClient storageClient = null;
	private Map<String, BusinessCommand> businessCommandMap = new HashMap<String, BusinessCommand>();
	/**
	 * One static formatter is shared by every instance and request thread, and SimpleDateFormat is
	 * not thread-safe, so any caller must hold its lock while formatting, as instancesList does.
	 */
	public static SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm.ss.S");

	/**
	 * The engine is not cached here; every operation reads it from the container when it runs.
	 */
	public CommandServicePortTypeImpl(WSContainer container) throws Exception {
		this.container = container;
		this.storageClient = new StorageClient(this.container.getStorageAddress());
	}

	@WebResult(name = "stopResponse", targetNamespace = "http://www.emac.weltavo.fr/we/command", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/we/command/stop")
	public GJaxbStopResponse stop(GJaxbStop parameters) throws StopFault {
		LOG.finest("Executing operation stop");
		try {
			// An unknown instance id throws inside findExecution, so no response is built and the
			// client gets a StopFault naming the id.
			findExecution(parameters.getProcessInstanceId()).stop();
			GJaxbStopResponse _return = new GJaxbStopResponse();
			return _return;
		} catch (Throwable ex) {
			LOG.log(Level.SEVERE, ex.getMessage(), ex);
			// The fault carries the exception message, no fault detail (null), and the original
			// exception as its cause; the message itself may be null.
			throw new StopFault(ex.getMessage(), null, ex);
		}
	}

	@SuppressWarnings("unused")
	private void sendStatusMessageToMonitoring(GJaxbProcessStatusType status, String processInstanceId, String processInstanceIdsPath, String processDefinitionId,
			List<String> currentActivities) throws DatatypeConfigurationException, SOAException, SAXException, IOException, ParserConfigurationException, Fault {
	}

	private BusinessCommand findBusinessCommand(String processDefinitionId) {
		for (Map.Entry<String, BusinessCommand> en : businessCommandMap.entrySet()) {
			if (processDefinitionId.startsWith(en.getKey()))
				return en.getValue();
		}
		return null;
	}

	@WebResult(name = "resumeResponse", targetNamespace = "http://www.emac.weltavo.fr/we/command", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/we/command/resume")
	public GJaxbResumeResponse resume(GJaxbResume parameters) throws ResumeFault {
		LOG.finest("Executing operation resume");
		try {
			// Resume follows the same lookup-then-call pattern as stop, and a missing instance
			// ends as a ResumeFault.
			findExecution(parameters.getProcessInstanceId()).resume();
			GJaxbResumeResponse _return = new GJaxbResumeResponse();
			return _return;
		} catch (Throwable ex) {
			LOG.log(Level.SEVERE, ex.getMessage(), ex);
			throw new ResumeFault(ex.getMessage(), null, ex);
		}
	}

	@WebResult(name = "pauseResponse", targetNamespace = "http://www.emac.weltavo.fr/we/command", partName = "parameters")
	@WebMethod(action = "http://www.emac.weltavo.fr/we/command/pause")
	public GJaxbPauseResponse pause(GJaxbPause parameters) throws PauseFault {
		LOG.finest("Executing operation pause");
		try {
			// Pause is the counterpart of resume; the engine's Execution decides what pausing
			// means for its activities.
			findExecution(parameters.getProcessInstanceId()).pause();
			GJaxbPauseResponse _return = new GJaxbPauseResponse();
			return _return;
		} catch (Throwable ex) {
			LOG.log(Level.SEVERE, ex.getMessage(), ex);
			throw new PauseFault(ex.getMessage(), null, ex);
		}
	}

	/**
	 * The running execution the command names, by its instance id.
	 */
	private Execution findExecution(String processInstanceId) throws Exception {
		// Finding the execution is left to the engine, and a null result means no running instance
		// has that id.
		Execution execution = container.getEngine().findExecution(processInstanceId);
		if (execution == null) {
			// A plain Exception is enough here because every caller catches it and wraps it in its
			// own operation-specific fault.
			throw new Exception("No running process instance: " + processInstanceId);
		}
		return execution;
	}

	/**
	 * The model of the deployed process of that service.
	 */
	@Override
	public GJaxbGetProcessModelsResponse getProcessModels(GJaxbGetProcessModels parameters) throws GetProcessModelsFault {
		try {
			// The registry is searched by the QName's string form, which QName.toString gives as
			// "{namespace}local", so a process deployed as local name P in namespace N is found
			// under "{N}P".
			fr.belmerix.gind.workflow.engine.Process process = container.getEngine().getRegistry().findProcess(parameters.getProcessQName().toString());
			if (process == null) {
				throw new Exception("No process deployed for: " + parameters.getProcessQName());
			}
			GJaxbGetProcessModelsResponse res = new GJaxbGetProcessModelsResponse();
			res.setProcess(new GJaxbGetProcessModelsResponse.Process());
			// The process model is cast to the generic model type; a model of any other type makes
			// the cast fail, and the client gets a GetProcessModelsFault.
			res.getProcess().setGenericModel((GJaxbGenericModel) process.getModel());
			return res;
		} catch (Throwable ex) {
			LOG.log(Level.SEVERE, ex.getMessage(), ex);
			throw new GetProcessModelsFault(ex.getMessage(), null, ex);
		}
	}

	/**
	 * Ends the running execution (as stop).
	 */
	@Override
	public GJaxbCancelResponse cancel(GJaxbCancel parameters) throws CancelFault {
		try {
			// Cancel makes the same call as stop, so the two operations differ only in the fault
			// type a client receives.
			findExecution(parameters.getProcessInstanceId()).stop();
			return new GJaxbCancelResponse();
		} catch (Throwable ex) {
			LOG.log(Level.SEVERE, ex.getMessage(), ex);
			throw new CancelFault(ex.getMessage(), null, ex);
		}
	}

	/**
	 * Ends the running execution and forgets it.
	 */
	@Override
	public GJaxbDeleteResponse delete(GJaxbDelete parameters) throws DeleteFault {
		try {
			Execution execution = findExecution(parameters.getProcessInstanceId());
			// The execution is stopped before it is locked, so it is no longer running when the
			// lock is taken.
			execution.stop();
			execution.lock();
			return new GJaxbDeleteResponse();
		} catch (Throwable ex) {
			LOG.log(Level.SEVERE, ex.getMessage(), ex);
			throw new DeleteFault(ex.getMessage(), null, ex);
		}
	}

	/**
	 * The process definition id is the map key, so registering a second command under the same id
	 * replaces the first.
	 */
	public void addBusinessCommand(String processdefinitionId, BusinessCommand bcmd) {
		this.businessCommandMap.put(processdefinitionId, bcmd);
	}

	public GJaxbInstancesListResponse instancesList(GJaxbInstancesList parameters) throws InstancesListFault {
		GJaxbInstancesListResponse res = new GJaxbInstancesListResponse();
		try {
			// The engine groups running executions by their Process, so each inner loop reports
			// the instances of one deployed process.
			for (Map.Entry<fr.belmerix.gind.workflow.engine.Process, List<Execution>> entry : container.getEngine().getRunningExecutions().entrySet()) {
				for (Execution exec : entry.getValue()) {
					GJaxbInstance instance = new GJaxbInstance();
					instance.setInstanceId(exec.getName());
					// The process QName is built from the "name" property of the process model
					// with no namespace; the cast through Object lets the model be treated as a
					// GJaxbNode.
					instance.setProcessQName(new QName(GenericModelHelper.findProperty("name", ((GJaxbNode) (Object) entry.getKey().getModel()).getProperty()).getValue()));
					instance.setStatus(exec.getStatus().toString());
					// The task name comes from the "name" property of the node that the
					// execution's incoming transition starts from.
					instance.setTaskName(GenericModelHelper.findProperty("name", ((GJaxbNode) (Object) exec.getFromTransition().getIncomingNode().getModel()).getProperty()).getValue());
					// Both timestamps are formatted under the shared formatter's lock, which keeps
					// other threads from using it between the two calls.
					synchronized (formatter) {
						instance.setStartedAt(formatter.format(exec.getStartedDateExecution()));
						instance.setEndedAt(formatter.format(exec.getEndedDateExecution()));
					}
					res.getInstance().add(instance);
				}
			}
		} catch (Exception e) {
			LOG.log(Level.SEVERE, e.getMessage(), e);
			throw new InstancesListFault(e.getMessage(), null, e);
		}
		return res;
	}

}
