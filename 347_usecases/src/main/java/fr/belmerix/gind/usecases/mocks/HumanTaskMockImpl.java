/*
 * Implements the Humantask operations without reading any request or keeping state between calls,
 * so results depend on nothing passed in. Most operations return null, and addTaskSync alone
 * yields a fresh, empty response object.
 */
package fr.belmerix.gind.usecases.mocks;

import fr.belmerix.gind.humantask.GJaxbAddTaskASync;
import fr.belmerix.gind.humantask.GJaxbAddTaskASyncResponse;
import fr.belmerix.gind.humantask.GJaxbAddTaskSync;
import fr.belmerix.gind.humantask.GJaxbAddTaskSyncResponse;
import fr.belmerix.gind.humantask.GJaxbFindTask;
import fr.belmerix.gind.humantask.GJaxbFindTaskResponse;
import fr.belmerix.gind.humantask.GJaxbGetTask;
import fr.belmerix.gind.humantask.GJaxbGetTaskResponse;
import fr.belmerix.gind.humantask.GJaxbGetTodoList;
import fr.belmerix.gind.humantask.GJaxbGetTodoListResponse;
import fr.belmerix.gind.humantask.GJaxbRemoveTask;
import fr.belmerix.gind.humantask.GJaxbRemoveTaskResponse;
import fr.belmerix.gind.humantask.GJaxbUpdateTask;
import fr.belmerix.gind.humantask.GJaxbUpdateTaskResponse;
import fr.weltavo.emac.humantask.FaultMessage;
import fr.weltavo.emac.humantask.Humantask;

/**
 * Holds no fields, so instances share nothing and calls may come in any order; no method body
 * throws FaultMessage, despite the declared throws clauses.
 */
public class HumanTaskMockImpl implements Humantask {

	@Override
	public GJaxbGetTaskResponse getTask(GJaxbGetTask parameters) throws FaultMessage {
		// Callers of getTask receive null rather than a response, so they must check before
		// dereferencing.
		return null;
	}

	@Override
	public GJaxbAddTaskASyncResponse addTaskASync(GJaxbAddTaskASync parameters) throws FaultMessage {
		return null;
	}

	@Override
	public GJaxbAddTaskSyncResponse addTaskSync(GJaxbAddTaskSync parameters) throws FaultMessage {
		// A new response is built on each call with its fields left at their constructor defaults,
		// never populated from the parameters.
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
		// Like the other lookups, getTodoList returns null instead of an empty list response.
		return null;
	}
}
