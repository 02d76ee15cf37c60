/*
 * Registry that JAXB uses to create each bound type of this package, including the nested
 * TaskWithStatus, Indicator and ManagedOrganisation classes. Each method returns a new, empty
 * instance with no fields set, so list properties start null and primitive flags start false. A
 * JAXBContext built from this package finds the types through the XmlRegistry annotation.
 */
package fr.belmerix.gind.external.todolist;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	/**
	 * Holds no state; the no-argument constructor lets JAXB instantiate the factory reflectively.
	 */
	public ObjectFactory() {
	}

	public GJaxbUser createGJaxbUser() {
		return new GJaxbUser();
	}

	public GJaxbIndicators createGJaxbIndicators() {
		return new GJaxbIndicators();
	}

	public GJaxbGetTasksResponse createGJaxbGetTasksResponse() {
		return new GJaxbGetTasksResponse();
	}

	public GJaxbFault createGJaxbFault() {
		return new GJaxbFault();
	}

	/**
	 * Factory methods for nested classes are named by joining the outer and inner class names.
	 */
	public GJaxbUser.ManagedOrganisation createGJaxbUserManagedOrganisation() {
		return new GJaxbUser.ManagedOrganisation();
	}

	public GJaxbGetUsers createGJaxbGetUsers() {
		return new GJaxbGetUsers();
	}

	public GJaxbGetUsersResponse createGJaxbGetUsersResponse() {
		return new GJaxbGetUsersResponse();
	}

	public GJaxbLogin createGJaxbLogin() {
		return new GJaxbLogin();
	}

	public GJaxbLoginResponse createGJaxbLoginResponse() {
		return new GJaxbLoginResponse();
	}

	public GJaxbLogout createGJaxbLogout() {
		return new GJaxbLogout();
	}

	public GJaxbLogoutResponse createGJaxbLogoutResponse() {
		return new GJaxbLogoutResponse();
	}

	public GJaxbUpdateTask createGJaxbUpdateTask() {
		return new GJaxbUpdateTask();
	}

	public GJaxbUpdateTaskResponse createGJaxbUpdateTaskResponse() {
		return new GJaxbUpdateTaskResponse();
	}

	public GJaxbIndicators.Indicator createGJaxbIndicatorsIndicator() {
		return new GJaxbIndicators.Indicator();
	}

	public GJaxbTask createGJaxbTask() {
		return new GJaxbTask();
	}

	public GJaxbToDo createGJaxbToDo() {
		return new GJaxbToDo();
	}

	public GJaxbToDoResponse createGJaxbToDoResponse() {
		return new GJaxbToDoResponse();
	}

	public GJaxbCancel createGJaxbCancel() {
		return new GJaxbCancel();
	}

	public GJaxbCancelResponse createGJaxbCancelResponse() {
		return new GJaxbCancelResponse();
	}

	public GJaxbGetTasks createGJaxbGetTasks() {
		return new GJaxbGetTasks();
	}

	public GJaxbGetTasksResponse.TaskWithStatus createGJaxbGetTasksResponseTaskWithStatus() {
		return new GJaxbGetTasksResponse.TaskWithStatus();
	}

}
