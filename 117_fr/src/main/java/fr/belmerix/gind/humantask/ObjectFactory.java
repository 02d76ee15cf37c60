package fr.belmerix.gind.humantask;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * JAXB reads this registry to learn the element types of this package. Each create method returns
 * a new instance with no fields set, so callers fill every required value themselves.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _AuthInfo_QNAME = new QName("http://www.gind.belmerix.fr/humantask", "authInfo");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: fr.belmerix.gind.humantask
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GJaxbTask }
     * 
     */
    public GJaxbTask createGJaxbTask() {
        return new GJaxbTask();
    }

    /**
     * Create an instance of {@link GJaxbAddTaskSyncResponse }
     * 
     */
    public GJaxbAddTaskSyncResponse createGJaxbAddTaskSyncResponse() {
        return new GJaxbAddTaskSyncResponse();
    }

    /**
     * Create an instance of {@link GJaxbAddTaskASyncCallBack }
     * 
     */
    public GJaxbAddTaskASyncCallBack createGJaxbAddTaskASyncCallBack() {
        // This is the message sent to the HumanTaskCallBack port, not to Humantask. Its answer is
        // GJaxbAddTaskASyncCallBackResponse, and its nested Return is created separately.
        return new GJaxbAddTaskASyncCallBack();
    }

    /**
     * Create an instance of {@link GJaxbFault }
     * 
     */
    public GJaxbFault createGJaxbFault() {
        return new GJaxbFault();
    }

    /**
     * Create an instance of {@link GJaxbTask.PlansEdge }
     * 
     */
    public GJaxbTask.PlansEdge createGJaxbTaskPlansEdge() {
        // PlansEdge is nested in GJaxbTask, so it is built through the outer class. The method
        // name joins the outer and inner names, and the nested Response and Return factories
        // follow the same pattern.
        return new GJaxbTask.PlansEdge();
    }

    /**
     * Create an instance of {@link GJaxbTodoList }
     * 
     */
    public GJaxbTodoList createGJaxbTodoList() {
        return new GJaxbTodoList();
    }

    /**
     * Create an instance of {@link GJaxbAddTaskSync }
     * 
     */
    public GJaxbAddTaskSync createGJaxbAddTaskSync() {
        return new GJaxbAddTaskSync();
    }

    /**
     * Create an instance of {@link GJaxbAddTaskSyncResponse.Response }
     * 
     */
    public GJaxbAddTaskSyncResponse.Response createGJaxbAddTaskSyncResponseResponse() {
        return new GJaxbAddTaskSyncResponse.Response();
    }

    /**
     * Create an instance of {@link GJaxbRemoveTask }
     * 
     */
    public GJaxbRemoveTask createGJaxbRemoveTask() {
        return new GJaxbRemoveTask();
    }

    /**
     * Create an instance of {@link GJaxbRemoveTaskResponse }
     * 
     */
    public GJaxbRemoveTaskResponse createGJaxbRemoveTaskResponse() {
        return new GJaxbRemoveTaskResponse();
    }

    /**
     * Create an instance of {@link GJaxbGetTask }
     * 
     */
    public GJaxbGetTask createGJaxbGetTask() {
        return new GJaxbGetTask();
    }

    /**
     * Create an instance of {@link GJaxbGetTaskResponse }
     * 
     */
    public GJaxbGetTaskResponse createGJaxbGetTaskResponse() {
        return new GJaxbGetTaskResponse();
    }

    /**
     * Create an instance of {@link GJaxbGetTodoList }
     * 
     */
    public GJaxbGetTodoList createGJaxbGetTodoList() {
        return new GJaxbGetTodoList();
    }

    /**
     * Create an instance of {@link GJaxbGetTodoListResponse }
     * 
     */
    public GJaxbGetTodoListResponse createGJaxbGetTodoListResponse() {
        return new GJaxbGetTodoListResponse();
    }

    /**
     * Create an instance of {@link GJaxbAddTaskASync }
     * 
     */
    public GJaxbAddTaskASync createGJaxbAddTaskASync() {
        return new GJaxbAddTaskASync();
    }

    /**
     * Create an instance of {@link GJaxbAddTaskASyncResponse }
     * 
     */
    public GJaxbAddTaskASyncResponse createGJaxbAddTaskASyncResponse() {
        return new GJaxbAddTaskASyncResponse();
    }

    /**
     * Create an instance of {@link GJaxbAddTaskASyncCallBack.Return }
     * 
     */
    public GJaxbAddTaskASyncCallBack.Return createGJaxbAddTaskASyncCallBackReturn() {
        return new GJaxbAddTaskASyncCallBack.Return();
    }

    /**
     * Create an instance of {@link GJaxbAddTaskASyncCallBackResponse }
     * 
     */
    public GJaxbAddTaskASyncCallBackResponse createGJaxbAddTaskASyncCallBackResponse() {
        return new GJaxbAddTaskASyncCallBackResponse();
    }

    /**
     * Create an instance of {@link GJaxbUpdateTask }
     * 
     */
    public GJaxbUpdateTask createGJaxbUpdateTask() {
        return new GJaxbUpdateTask();
    }

    /**
     * Create an instance of {@link GJaxbUpdateTaskResponse }
     * 
     */
    public GJaxbUpdateTaskResponse createGJaxbUpdateTaskResponse() {
        return new GJaxbUpdateTaskResponse();
    }

    /**
     * Create an instance of {@link GJaxbFindTasksByProcessInstanceId }
     * 
     */
    public GJaxbFindTasksByProcessInstanceId createGJaxbFindTasksByProcessInstanceId() {
        return new GJaxbFindTasksByProcessInstanceId();
    }

    /**
     * Create an instance of {@link GJaxbFindTasksByProcessInstanceIdResponse }
     * 
     */
    public GJaxbFindTasksByProcessInstanceIdResponse createGJaxbFindTasksByProcessInstanceIdResponse() {
        return new GJaxbFindTasksByProcessInstanceIdResponse();
    }

    /**
     * Create an instance of {@link GJaxbFindTasksByProcessInstanceIdFault }
     * 
     */
    public GJaxbFindTasksByProcessInstanceIdFault createGJaxbFindTasksByProcessInstanceIdFault() {
        // This fault is specific to FindTasksByProcessInstanceId and separate from the general
        // GJaxbFault above. Code that handles faults from that operation must expect this type.
        return new GJaxbFindTasksByProcessInstanceIdFault();
    }

    /**
     * Create an instance of {@link GJaxbFindTask }
     * 
     */
    public GJaxbFindTask createGJaxbFindTask() {
        return new GJaxbFindTask();
    }

    /**
     * Create an instance of {@link GJaxbFindTaskResponse }
     * 
     */
    public GJaxbFindTaskResponse createGJaxbFindTaskResponse() {
        return new GJaxbFindTaskResponse();
    }

    /**
     * Create an instance of {@link GJaxbSubscribeTasksByAssignedToResource }
     * 
     */
    public GJaxbSubscribeTasksByAssignedToResource createGJaxbSubscribeTasksByAssignedToResource() {
        // Subscribe and unsubscribe each come as a request/response pair. Adding an operation
        // means adding both factories.
        return new GJaxbSubscribeTasksByAssignedToResource();
    }

    /**
     * Create an instance of {@link GJaxbSubscribeTasksByAssignedToResourceResponse }
     * 
     */
    public GJaxbSubscribeTasksByAssignedToResourceResponse createGJaxbSubscribeTasksByAssignedToResourceResponse() {
        return new GJaxbSubscribeTasksByAssignedToResourceResponse();
    }

    /**
     * Create an instance of {@link GJaxbUnSubscribeTasksByAssignedToResource }
     * 
     */
    public GJaxbUnSubscribeTasksByAssignedToResource createGJaxbUnSubscribeTasksByAssignedToResource() {
        return new GJaxbUnSubscribeTasksByAssignedToResource();
    }

    /**
     * Create an instance of {@link GJaxbUnSubscribeTasksByAssignedToResourceResponse }
     * 
     */
    public GJaxbUnSubscribeTasksByAssignedToResourceResponse createGJaxbUnSubscribeTasksByAssignedToResourceResponse() {
        return new GJaxbUnSubscribeTasksByAssignedToResourceResponse();
    }

    /**
     * Create an instance of {@link GJaxbAddHumanTaskEvent }
     * 
     */
    public GJaxbAddHumanTaskEvent createGJaxbAddHumanTaskEvent() {
        // These three event types have no matching response type in this factory.
        return new GJaxbAddHumanTaskEvent();
    }

    /**
     * Create an instance of {@link GJaxbUpdateHumanTaskEvent }
     * 
     */
    public GJaxbUpdateHumanTaskEvent createGJaxbUpdateHumanTaskEvent() {
        return new GJaxbUpdateHumanTaskEvent();
    }

    /**
     * Create an instance of {@link GJaxbRemoveHumanTaskEvent }
     * 
     */
    public GJaxbRemoveHumanTaskEvent createGJaxbRemoveHumanTaskEvent() {
        return new GJaxbRemoveHumanTaskEvent();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     * @param value
     *     Java instance representing xml element's value.
     * @return
     *     the new instance of {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    @XmlElementDecl(namespace = "http://www.gind.belmerix.fr/humantask", name = "authInfo")
    public JAXBElement<String> createAuthInfo(String value) {
        // The null scope makes authInfo a global element, usable anywhere rather than only inside
        // one type. The value is wrapped as given, with no check.
        return new JAXBElement<String>(_AuthInfo_QNAME, String.class, null, value);
    }

}
