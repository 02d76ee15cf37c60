/*
 * Acts as the JAXB registry for the human task package. The context reads its create methods to
 * learn which classes it may bind, and code can call them to build request, response, fault, event
 * and task objects. Each method returns a new, empty instance, including the nested Response and
 * Return classes. authInfo is the one element without its own class, so createAuthInfo wraps a
 * String in a JAXBElement that carries the element name.
 */
package fr.belmerix.gind.humantask;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    /**
     * Qualified name of the authInfo element, built once and shared by every createAuthInfo call.
     */
    private final static QName _AuthInfo_QNAME = new QName("http://www.gind.belmerix.fr/humantask", "authInfo");



    /**
     * JAXB needs a public no-argument constructor to instantiate the registry itself.
     */
    public ObjectFactory() {}



    public GJaxbAddTaskSyncResponse createGJaxbAddTaskSyncResponse() {
        return new GJaxbAddTaskSyncResponse();
    }



    public GJaxbAddTaskASyncCallBack createGJaxbAddTaskASyncCallBack() {
        return new GJaxbAddTaskASyncCallBack();
    }



    public GJaxbFault createGJaxbFault() {
        return new GJaxbFault();
    }



    public GJaxbTask createGJaxbTask() {
        return new GJaxbTask();
    }



    public GJaxbTodoList createGJaxbTodoList() {
        return new GJaxbTodoList();
    }



    public GJaxbAddTaskSync createGJaxbAddTaskSync() {
        return new GJaxbAddTaskSync();
    }



    /**
     * Nested classes get their own create methods so JAXB can build them while reading the nested
     * element.
     */
    public GJaxbAddTaskSyncResponse.Response createGJaxbAddTaskSyncResponseResponse() {
        return new GJaxbAddTaskSyncResponse.Response();
    }



    public GJaxbRemoveTask createGJaxbRemoveTask() {
        return new GJaxbRemoveTask();
    }



    public GJaxbRemoveTaskResponse createGJaxbRemoveTaskResponse() {
        return new GJaxbRemoveTaskResponse();
    }



    public GJaxbGetTask createGJaxbGetTask() {
        return new GJaxbGetTask();
    }



    public GJaxbGetTaskResponse createGJaxbGetTaskResponse() {
        return new GJaxbGetTaskResponse();
    }



    public GJaxbGetTodoList createGJaxbGetTodoList() {
        return new GJaxbGetTodoList();
    }



    public GJaxbGetTodoListResponse createGJaxbGetTodoListResponse() {
        return new GJaxbGetTodoListResponse();
    }



    public GJaxbAddTaskASync createGJaxbAddTaskASync() {
        return new GJaxbAddTaskASync();
    }



    public GJaxbAddTaskASyncResponse createGJaxbAddTaskASyncResponse() {
        return new GJaxbAddTaskASyncResponse();
    }



    public GJaxbAddTaskASyncCallBack.Return createGJaxbAddTaskASyncCallBackReturn() {
        return new GJaxbAddTaskASyncCallBack.Return();
    }



    public GJaxbAddTaskASyncCallBackResponse createGJaxbAddTaskASyncCallBackResponse() {
        return new GJaxbAddTaskASyncCallBackResponse();
    }



    public GJaxbUpdateTask createGJaxbUpdateTask() {
        return new GJaxbUpdateTask();
    }



    public GJaxbUpdateTaskResponse createGJaxbUpdateTaskResponse() {
        return new GJaxbUpdateTaskResponse();
    }



    public GJaxbFindTaskByName createGJaxbFindTaskByName() {
        return new GJaxbFindTaskByName();
    }



    public GJaxbFindTaskByNameResponse createGJaxbFindTaskByNameResponse() {
        return new GJaxbFindTaskByNameResponse();
    }



    public GJaxbFindTasksByProcessInstanceId createGJaxbFindTasksByProcessInstanceId() {
        return new GJaxbFindTasksByProcessInstanceId();
    }



    public GJaxbFindTasksByProcessInstanceIdResponse createGJaxbFindTasksByProcessInstanceIdResponse() {
        return new GJaxbFindTasksByProcessInstanceIdResponse();
    }



    public GJaxbFindTasksByProcessInstanceIdFault createGJaxbFindTasksByProcessInstanceIdFault() {
        return new GJaxbFindTasksByProcessInstanceIdFault();
    }



    public GJaxbFindTask createGJaxbFindTask() {
        return new GJaxbFindTask();
    }



    public GJaxbFindTaskResponse createGJaxbFindTaskResponse() {
        return new GJaxbFindTaskResponse();
    }



    public GJaxbSubscribeTasksByUser createGJaxbSubscribeTasksByUser() {
        return new GJaxbSubscribeTasksByUser();
    }



    public GJaxbSubscribeTasksByUserResponse createGJaxbSubscribeTasksByUserResponse() {
        return new GJaxbSubscribeTasksByUserResponse();
    }



    public GJaxbUnSubscribeTasksByUser createGJaxbUnSubscribeTasksByUser() {
        return new GJaxbUnSubscribeTasksByUser();
    }



    public GJaxbUnSubscribeTasksByUserResponse createGJaxbUnSubscribeTasksByUserResponse() {
        return new GJaxbUnSubscribeTasksByUserResponse();
    }



    public GJaxbAddHumanTaskEvent createGJaxbAddHumanTaskEvent() {
        return new GJaxbAddHumanTaskEvent();
    }



    public GJaxbUpdateHumanTaskEvent createGJaxbUpdateHumanTaskEvent() {
        return new GJaxbUpdateHumanTaskEvent();
    }



    public GJaxbRemoveHumanTaskEvent createGJaxbRemoveHumanTaskEvent() {
        return new GJaxbRemoveHumanTaskEvent();
    }



    /**
     * XmlElementDecl ties the authInfo element to this method, so when unmarshalling JAXB knows
     * the element's content is a String.
     */
    @XmlElementDecl(namespace = "http://www.gind.belmerix.fr/humantask", name = "authInfo")
    public JAXBElement<String> createAuthInfo(String value) {
        // The scope argument is null, which marks authInfo as a global element rather than one
        // local to another type.
        return new JAXBElement<String>(_AuthInfo_QNAME, String.class, null, value);
    }



}
