/*
 * Builds a new, empty instance of each request, response and nested element type in this package
 * through a no-argument factory method per type, each just calling that type's constructor. The
 * @XmlRegistry mark lets a JAXB context built on this package find these methods when creating
 * objects during unmarshalling; the factory keeps no state, so calls may come in any order and
 * each returns a separate object.
 */
package fr.belmerix.gind.external.todolist;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    /**
     * JAXB creates the registry itself by reflection, so this public constructor takes no
     * arguments.
     */
    public ObjectFactory() {
    }

    public GJaxbUser createGJaxbUser() {
        return new GJaxbUser();
    }

    public GJaxbIndicators createGJaxbIndicators() {
        return new GJaxbIndicators();
    }

    public GJaxbTask createGJaxbTask() {
        return new GJaxbTask();
    }

    public GJaxbGetTasksResponse createGJaxbGetTasksResponse() {
        return new GJaxbGetTasksResponse();
    }

    public GJaxbFault createGJaxbFault() {
        return new GJaxbFault();
    }

    /**
     * Static nested types are built through their own methods, named after the outer type followed
     * by the inner one.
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

    public GJaxbIndicators.Indicator createGJaxbIndicatorsIndicator() {
        return new GJaxbIndicators.Indicator();
    }

    /**
     * The PlansEdge returned here has a null edge, and a GJaxbTask's plansEdge stays null until
     * setPlansEdge is given it.
     */
    public GJaxbTask.PlansEdge createGJaxbTaskPlansEdge() {
        return new GJaxbTask.PlansEdge();
    }

    public GJaxbUpdateTaskResponse createGJaxbUpdateTaskResponse() {
        return new GJaxbUpdateTaskResponse();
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
