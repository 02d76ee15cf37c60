package fr.belmerix.gind.humantask.service;

import fr.belmerix.gind.humantask.GJaxbTask;

/**
 * The monitor an addTaskSync request waits on until its task is answered: it holds the storage
 * subscription that watches the task and, once woken, the task as answered.
 */
public class Locker {

	private String subscriptionId = null;

	private GJaxbTask taskResponse = null;

	public String getSubscriptionId() {
		return subscriptionId;
	}

	public void setSubscriptionId(String subscriptionId) {
		this.subscriptionId = subscriptionId;
	}

	public GJaxbTask getTaskResponse() {
		return taskResponse;
	}

	public void setTaskResponse(GJaxbTask taskResponse) {
		this.taskResponse = taskResponse;
	}
}
