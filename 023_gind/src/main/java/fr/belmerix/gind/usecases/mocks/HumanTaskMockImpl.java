package fr.belmerix.gind.usecases.mocks;

import fr.belmerix.gind.humantask.FaultMessage;
import fr.belmerix.gind.humantask.GJaxbAddTaskASync;
import fr.belmerix.gind.humantask.GJaxbAddTaskASyncResponse;
import fr.belmerix.gind.humantask.GJaxbAddTaskSync;
import fr.belmerix.gind.humantask.GJaxbAddTaskSyncResponse;
import fr.belmerix.gind.humantask.GJaxbFindTask;
import fr.belmerix.gind.humantask.GJaxbFindTaskResponse;
import fr.belmerix.gind.humantask.GJaxbFindTasksByProcessInstanceId;
import fr.belmerix.gind.humantask.GJaxbFindTasksByProcessInstanceIdResponse;
import fr.belmerix.gind.humantask.GJaxbGetTask;
import fr.belmerix.gind.humantask.GJaxbGetTaskResponse;
import fr.belmerix.gind.humantask.GJaxbGetTodoList;
import fr.belmerix.gind.humantask.GJaxbGetTodoListResponse;
import fr.belmerix.gind.humantask.GJaxbRemoveTask;
import fr.belmerix.gind.humantask.GJaxbRemoveTaskResponse;
import fr.belmerix.gind.humantask.GJaxbSubscribeTasksByAssignedToResource;
import fr.belmerix.gind.humantask.GJaxbSubscribeTasksByAssignedToResourceResponse;
import fr.belmerix.gind.humantask.GJaxbUnSubscribeTasksByAssignedToResource;
import fr.belmerix.gind.humantask.GJaxbUnSubscribeTasksByAssignedToResourceResponse;
import fr.belmerix.gind.humantask.GJaxbUpdateTask;
import fr.belmerix.gind.humantask.GJaxbUpdateTaskResponse;
import fr.belmerix.gind.humantask.Humantask;

/**
 * Code that receives this implementation must handle null results from every operation except
 * addTaskSync.
 */
public class HumanTaskMockImpl implements Humantask {

	/**
	 * Always null, so any caller that reads the returned task will hit a NullPointerException.
	 */
	@Override
	public GJaxbGetTaskResponse getTask(GJaxbGetTask parameters) throws FaultMessage {

		return null;
	}

	@Override
	public GJaxbAddTaskASyncResponse addTaskASync(GJaxbAddTaskASync parameters) throws FaultMessage {

		return null;
	}

	/**
	 * This is the only operation whose caller gets a non-null object back.
	 */
	@Override
	public GJaxbAddTaskSyncResponse addTaskSync(GJaxbAddTaskSync parameters) throws FaultMessage {
		// A freshly constructed response with no fields set, so a caller reading it sees only the
		// type's defaults.
		GJaxbAddTaskSyncResponse resp = new GJaxbAddTaskSyncResponse();
		return resp;
	}
	
	
	
	
	@Override
	public GJaxbFindTaskResponse findTask(GJaxbFindTask parameters) throws FaultMessage {

		return null;
	}

	@Override
	public GJaxbUpdateTaskResponse updateTask(GJaxbUpdateTask parameters) throws FaultMessage {

		return null;
	}

	@Override
	public GJaxbRemoveTaskResponse removeTask(GJaxbRemoveTask parameters) throws FaultMessage {
		
		return null;
	}

	@Override
	public GJaxbGetTodoListResponse getTodoList(GJaxbGetTodoList parameters) throws FaultMessage {

		return null;
	}

	@Override
	public GJaxbSubscribeTasksByAssignedToResourceResponse subscribeTasksByAssignedToResource(GJaxbSubscribeTasksByAssignedToResource parameters) throws FaultMessage {

		return null;
	}

	@Override
	public GJaxbUnSubscribeTasksByAssignedToResourceResponse unSubscribeTasksByAssignedToResource(GJaxbUnSubscribeTasksByAssignedToResource parameters) throws FaultMessage {

		return null;
	}

	/**
	 * Returns null rather than an empty result list, so a lookup by process instance id gives
	 * callers nothing to iterate.
	 */
	@Override
	public GJaxbFindTasksByProcessInstanceIdResponse findTasksByProcessInstanceId(GJaxbFindTasksByProcessInstanceId parameters) throws FaultMessage {

		return null;
	}

}
