package org.oasis_open.docs.ns.bpel4people.ws_humantask._200803;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the org.oasis_open.docs.ns.bpel4people.ws_humantask._200803 package.
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

  private final static QName                                                             _PeopleAssignments_QNAME                               = new QName(
                                                                                                                                                    "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803",
                                                                                                                                                    "peopleAssignments");
  private final static QName                                                             _TaskInitiator_QNAME                                   = new QName(
                                                                                                                                                    "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803",
                                                                                                                                                    "taskInitiator");
  private final static QName                                                             _Notifications_QNAME                                   = new QName(
                                                                                                                                                    "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803",
                                                                                                                                                    "notifications");
  private final static QName                                                             _Tasks_QNAME                                           = new QName(
                                                                                                                                                    "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803",
                                                                                                                                                    "tasks");
  private final static QName                                                             _PotentialOwners_QNAME                                 = new QName(
                                                                                                                                                    "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803",
                                                                                                                                                    "potentialOwners");
  private final static QName                                                             _Task_QNAME                                            = new QName(
                                                                                                                                                    "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803",
                                                                                                                                                    "task");
  private final static QName                                                             _Recipients_QNAME                                      = new QName(
                                                                                                                                                    "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803",
                                                                                                                                                    "recipients");
  private final static QName                                                             _Import_QNAME                                          = new QName(
                                                                                                                                                    "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803",
                                                                                                                                                    "import");
  private final static QName                                                             _Notification_QNAME                                    = new QName(
                                                                                                                                                    "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803",
                                                                                                                                                    "notification");
  private final static QName                                                             _HumanInteractions_QNAME                               = new QName(
                                                                                                                                                    "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803",
                                                                                                                                                    "humanInteractions");
  private final static QName                                                             _Priority_QNAME                                        = new QName(
                                                                                                                                                    "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803",
                                                                                                                                                    "priority");
  private final static QName                                                             _GenericHumanRole_QNAME                                = new QName(
                                                                                                                                                    "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803",
                                                                                                                                                    "genericHumanRole");
  private final static QName                                                             _BusinessAdministrators_QNAME                          = new QName(
                                                                                                                                                    "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803",
                                                                                                                                                    "businessAdministrators");
  private final static QName                                                             _LeanTask_QNAME                                        = new QName(
                                                                                                                                                    "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803",
                                                                                                                                                    "leanTask");
  private final static QName                                                             _LogicalPeopleGroups_QNAME                             = new QName(
                                                                                                                                                    "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803",
                                                                                                                                                    "logicalPeopleGroups");
  private final static QName                                                             _ExcludedOwners_QNAME                                  = new QName(
                                                                                                                                                    "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803",
                                                                                                                                                    "excludedOwners");
  private final static QName                                                             _TaskStakeholders_QNAME                                = new QName(
                                                                                                                                                    "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803",
                                                                                                                                                    "taskStakeholders");
  /**
   * The local name is documentation; the long constant name records the scope
   * GJaxbTExtensibleMixedContentElements, not a different element name. This is the only QName
   * here used for a scoped declaration.
   */
  private final static QName                                                             _GJaxbTExtensibleMixedContentElementsDocumentation_QNAME = new QName(
                                                                                                                                                    "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803",
                                                                                                                                                    "documentation");

  /**
   * Create a new ObjectFactory that can be used to create new instances of
   * schema derived classes for package: org.oasis_open.docs.ns.bpel4people.ws_humantask._200803
   * 
   */
  public ObjectFactory() {
    super();
  }

  /**
   * Create an instance of {@link  GJaxbTLeanTask }
   * 
   */
  public GJaxbTLeanTask createGJaxbTLeanTask() {
    // Every no-argument creator returns a fresh instance on each call and keeps no reference to
    // it, so callers may change the result freely. JAXBContext binds the return types of an
    // @XmlRegistry class's factory methods. Removing a creator can therefore drop its class from a
    // context built from this factory, unless the class is reached another way.
    return new GJaxbTLeanTask();
  }

  /**
   * Create an instance of {@link  GJaxbTGenericHumanRoleAssignment }
   * 
   */
  public GJaxbTGenericHumanRoleAssignment createGJaxbTGenericHumanRoleAssignment() {
    return new GJaxbTGenericHumanRoleAssignment();
  }

  /**
   * Create an instance of {@link  GJaxbTGenericHumanRoleAssignmentBase }
   * 
   */
  public GJaxbTGenericHumanRoleAssignmentBase createGJaxbTGenericHumanRoleAssignmentBase() {
    // The base type is created directly as well. The genericHumanRole head element is declared
    // with this type, so a plain base instance can be wrapped by createGenericHumanRole.
    return new GJaxbTGenericHumanRoleAssignmentBase();
  }

  /**
   * Create an instance of {@link  GJaxbTTask }
   * 
   */
  public GJaxbTTask createGJaxbTTask() {
    return new GJaxbTTask();
  }

  /**
   * Create an instance of {@link  GJaxbTPotentialOwnerAssignment }
   * 
   */
  public GJaxbTPotentialOwnerAssignment createGJaxbTPotentialOwnerAssignment() {
    return new GJaxbTPotentialOwnerAssignment();
  }

  /**
   * Create an instance of {@link  GJaxbTTasks }
   * 
   */
  public GJaxbTTasks createGJaxbTTasks() {
    return new GJaxbTTasks();
  }

  /**
   * Create an instance of {@link  GJaxbTLogicalPeopleGroups }
   * 
   */
  public GJaxbTLogicalPeopleGroups createGJaxbTLogicalPeopleGroups() {
    return new GJaxbTLogicalPeopleGroups();
  }

  /**
   * Create an instance of {@link  GJaxbTNotifications }
   * 
   */
  public GJaxbTNotifications createGJaxbTNotifications() {
    return new GJaxbTNotifications();
  }

  /**
   * Create an instance of {@link  GJaxbTPriorityExpr }
   * 
   */
  public GJaxbTPriorityExpr createGJaxbTPriorityExpr() {
    return new GJaxbTPriorityExpr();
  }

  /**
   * Create an instance of {@link  GJaxbTNotification }
   * 
   */
  public GJaxbTNotification createGJaxbTNotification() {
    return new GJaxbTNotification();
  }

  /**
   * Create an instance of {@link  GJaxbTImport }
   * 
   */
  public GJaxbTImport createGJaxbTImport() {
    return new GJaxbTImport();
  }

  /**
   * Create an instance of {@link  GJaxbTPeopleAssignments }
   * 
   */
  public GJaxbTPeopleAssignments createGJaxbTPeopleAssignments() {
    return new GJaxbTPeopleAssignments();
  }

  /**
   * Create an instance of {@link  GJaxbTHumanInteractions }
   * 
   */
  public GJaxbTHumanInteractions createGJaxbTHumanInteractions() {
    return new GJaxbTHumanInteractions();
  }

  /**
   * Create an instance of {@link  GJaxbTFrom }
   * 
   */
  public GJaxbTFrom createGJaxbTFrom() {
    return new GJaxbTFrom();
  }

  /**
   * Create an instance of {@link  GJaxbTAggregate }
   * 
   */
  public GJaxbTAggregate createGJaxbTAggregate() {
    return new GJaxbTAggregate();
  }

  /**
   * Create an instance of {@link  GJaxbTMessageSchema }
   * 
   */
  public GJaxbTMessageSchema createGJaxbTMessageSchema() {
    return new GJaxbTMessageSchema();
  }

  /**
   * Create an instance of {@link  GJaxbTToPart }
   * 
   */
  public GJaxbTToPart createGJaxbTToPart() {
    return new GJaxbTToPart();
  }

  /**
   * Create an instance of {@link  GJaxbTText }
   * 
   */
  public GJaxbTText createGJaxbTText() {
    return new GJaxbTText();
  }

  /**
   * Create an instance of {@link  GJaxbTComposition }
   * 
   */
  public GJaxbTComposition createGJaxbTComposition() {
    return new GJaxbTComposition();
  }

  /**
   * Create an instance of {@link  GJaxbTParameter }
   * 
   */
  public GJaxbTParameter createGJaxbTParameter() {
    return new GJaxbTParameter();
  }

  /**
   * Create an instance of {@link  GJaxbTExtension }
   * 
   */
  public GJaxbTExtension createGJaxbTExtension() {
    return new GJaxbTExtension();
  }

  /**
   * Create an instance of {@link  GJaxbTRendering }
   * 
   */
  public GJaxbTRendering createGJaxbTRendering() {
    return new GJaxbTRendering();
  }

  /**
   * Create an instance of {@link  GJaxbTReassignment }
   * 
   */
  public GJaxbTReassignment createGJaxbTReassignment() {
    return new GJaxbTReassignment();
  }

  /**
   * Create an instance of {@link  GJaxbTMessageField }
   * 
   */
  public GJaxbTMessageField createGJaxbTMessageField() {
    return new GJaxbTMessageField();
  }

  /**
   * Create an instance of {@link  GJaxbTDeadlines }
   * 
   */
  public GJaxbTDeadlines createGJaxbTDeadlines() {
    return new GJaxbTDeadlines();
  }

  /**
   * Create an instance of {@link  GJaxbTCopy }
   * 
   */
  public GJaxbTCopy createGJaxbTCopy() {
    return new GJaxbTCopy();
  }

  /**
   * Create an instance of {@link  GJaxbTDocumentation }
   * 
   */
  public GJaxbTDocumentation createGJaxbTDocumentation() {
    // This factory offers no global documentation element. To place a GJaxbTDocumentation as a
    // documentation child, wrap it with createGJaxbTExtensibleMixedContentElementsDocumentation,
    // which restricts it to GJaxbTExtensibleMixedContentElements.
    return new GJaxbTDocumentation();
  }

  /**
   * Create an instance of {@link  GJaxbTDurationExpr }
   * 
   */
  public GJaxbTDurationExpr createGJaxbTDurationExpr() {
    return new GJaxbTDurationExpr();
  }

  /**
   * Create an instance of {@link  GJaxbTNotificationInterface }
   * 
   */
  public GJaxbTNotificationInterface createGJaxbTNotificationInterface() {
    return new GJaxbTNotificationInterface();
  }

  /**
   * Create an instance of {@link  GJaxbTCompletion }
   * 
   */
  public GJaxbTCompletion createGJaxbTCompletion() {
    return new GJaxbTCompletion();
  }

  /**
   * Create an instance of {@link  GJaxbTExtensibleElements }
   * 
   */
  public GJaxbTExtensibleElements createGJaxbTExtensibleElements() {
    return new GJaxbTExtensibleElements();
  }

  /**
   * Create an instance of {@link  GJaxbTTaskInterface }
   * 
   */
  public GJaxbTTaskInterface createGJaxbTTaskInterface() {
    return new GJaxbTTaskInterface();
  }

  /**
   * Create an instance of {@link  GJaxbTExtensions }
   * 
   */
  public GJaxbTExtensions createGJaxbTExtensions() {
    return new GJaxbTExtensions();
  }

  /**
   * Create an instance of {@link  GJaxbTPresentationParameter }
   * 
   */
  public GJaxbTPresentationParameter createGJaxbTPresentationParameter() {
    return new GJaxbTPresentationParameter();
  }

  /**
   * Create an instance of {@link  GJaxbTPresentationElements }
   * 
   */
  public GJaxbTPresentationElements createGJaxbTPresentationElements() {
    return new GJaxbTPresentationElements();
  }

  /**
   * Create an instance of {@link  GJaxbTDeadlineExpr }
   * 
   */
  public GJaxbTDeadlineExpr createGJaxbTDeadlineExpr() {
    return new GJaxbTDeadlineExpr();
  }

  /**
   * Create an instance of {@link  GJaxbTDescription }
   * 
   */
  public GJaxbTDescription createGJaxbTDescription() {
    return new GJaxbTDescription();
  }

  /**
   * Create an instance of {@link  GJaxbTQuery }
   * 
   */
  public GJaxbTQuery createGJaxbTQuery() {
    return new GJaxbTQuery();
  }

  /**
   * Create an instance of {@link  GJaxbTLocalNotification }
   * 
   */
  public GJaxbTLocalNotification createGJaxbTLocalNotification() {
    return new GJaxbTLocalNotification();
  }

  /**
   * Create an instance of {@link  GJaxbTLogicalPeopleGroup }
   * 
   */
  public GJaxbTLogicalPeopleGroup createGJaxbTLogicalPeopleGroup() {
    return new GJaxbTLogicalPeopleGroup();
  }

  /**
   * Create an instance of {@link  GJaxbTSubtask }
   * 
   */
  public GJaxbTSubtask createGJaxbTSubtask() {
    return new GJaxbTSubtask();
  }

  /**
   * Create an instance of {@link  GJaxbTExtensibleMixedContentElements }
   * 
   */
  public GJaxbTExtensibleMixedContentElements createGJaxbTExtensibleMixedContentElements() {
    // This is the scope type named by the documentation declaration below. A documentation element
    // wrapped by that factory method is valid only inside an instance of this class.
    return new GJaxbTExtensibleMixedContentElements();
  }

  /**
   * Create an instance of {@link  GJaxbTSequence }
   * 
   */
  public GJaxbTSequence createGJaxbTSequence() {
    return new GJaxbTSequence();
  }

  /**
   * Create an instance of {@link  GJaxbTExpression }
   * 
   */
  public GJaxbTExpression createGJaxbTExpression() {
    return new GJaxbTExpression();
  }

  /**
   * Create an instance of {@link  GJaxbTToParts }
   * 
   */
  public GJaxbTToParts createGJaxbTToParts() {
    return new GJaxbTToParts();
  }

  /**
   * Create an instance of {@link  GJaxbTResult }
   * 
   */
  public GJaxbTResult createGJaxbTResult() {
    return new GJaxbTResult();
  }

  /**
   * Create an instance of {@link  GJaxbTRenderings }
   * 
   */
  public GJaxbTRenderings createGJaxbTRenderings() {
    return new GJaxbTRenderings();
  }

  /**
   * Create an instance of {@link  GJaxbTParallel }
   * 
   */
  public GJaxbTParallel createGJaxbTParallel() {
    return new GJaxbTParallel();
  }

  /**
   * Create an instance of {@link  GJaxbTDeadline }
   * 
   */
  public GJaxbTDeadline createGJaxbTDeadline() {
    return new GJaxbTDeadline();
  }

  /**
   * Create an instance of {@link  GJaxbTPresentationParameters }
   * 
   */
  public GJaxbTPresentationParameters createGJaxbTPresentationParameters() {
    return new GJaxbTPresentationParameters();
  }

  /**
   * Create an instance of {@link  GJaxbTArgument }
   * 
   */
  public GJaxbTArgument createGJaxbTArgument() {
    return new GJaxbTArgument();
  }

  /**
   * Create an instance of {@link  GJaxbTMessageChoice }
   * 
   */
  public GJaxbTMessageChoice createGJaxbTMessageChoice() {
    return new GJaxbTMessageChoice();
  }

  /**
   * Create an instance of {@link  GJaxbTDelegation }
   * 
   */
  public GJaxbTDelegation createGJaxbTDelegation() {
    return new GJaxbTDelegation();
  }

  /**
   * Create an instance of {@link  GJaxbTLocalTask }
   * 
   */
  public GJaxbTLocalTask createGJaxbTLocalTask() {
    return new GJaxbTLocalTask();
  }

  /**
   * Create an instance of {@link  GJaxbTBooleanExpr }
   * 
   */
  public GJaxbTBooleanExpr createGJaxbTBooleanExpr() {
    return new GJaxbTBooleanExpr();
  }

  /**
   * Create an instance of {@link  GJaxbTEscalation }
   * 
   */
  public GJaxbTEscalation createGJaxbTEscalation() {
    return new GJaxbTEscalation();
  }

  /**
   * Create an instance of {@link  GJaxbTDefaultCompletion }
   * 
   */
  public GJaxbTDefaultCompletion createGJaxbTDefaultCompletion() {
    return new GJaxbTDefaultCompletion();
  }

  /**
   * Create an instance of {@link  GJaxbTMessageDisplay }
   * 
   */
  public GJaxbTMessageDisplay createGJaxbTMessageDisplay() {
    return new GJaxbTMessageDisplay();
  }

  /**
   * Create an instance of {@link  GJaxbTCompletionBehavior }
   * 
   */
  public GJaxbTCompletionBehavior createGJaxbTCompletionBehavior() {
    return new GJaxbTCompletionBehavior();
  }

  /**
   * Create an instance of {@link  GJaxbTLiteral }
   * 
   */
  public GJaxbTLiteral createGJaxbTLiteral() {
    return new GJaxbTLiteral();
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link GJaxbTPeopleAssignments }{@code >}
   * 
   */
  @XmlElementDecl(namespace = "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803", name = "peopleAssignments")
  public JAXBElement<GJaxbTPeopleAssignments> createPeopleAssignments(GJaxbTPeopleAssignments value) {
    // A null scope marks a global element, which may also serve as a document root. A null value
    // is accepted by JAXBElement, and isNil() then reports true. The QName and declared type are
    // static constants, so the constructor's rejection of a null name or null type cannot be
    // reached here.
    return new JAXBElement<GJaxbTPeopleAssignments>(_PeopleAssignments_QNAME, GJaxbTPeopleAssignments.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link GJaxbTGenericHumanRoleAssignment }{@code >}
   * 
   */
  @XmlElementDecl(namespace = "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803", name = "taskInitiator", substitutionHeadNamespace = "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803", substitutionHeadName = "genericHumanRole")
  public JAXBElement<GJaxbTGenericHumanRoleAssignment> createTaskInitiator(GJaxbTGenericHumanRoleAssignment value) {
    // taskInitiator is a member of the genericHumanRole substitution group, so in a document it
    // may appear wherever genericHumanRole is allowed. Under XML Schema rules a member's type must
    // derive from the head's type, which is GJaxbTGenericHumanRoleAssignmentBase.
    return new JAXBElement<GJaxbTGenericHumanRoleAssignment>(_TaskInitiator_QNAME, GJaxbTGenericHumanRoleAssignment.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link GJaxbTNotifications }{@code >}
   * 
   */
  @XmlElementDecl(namespace = "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803", name = "notifications")
  public JAXBElement<GJaxbTNotifications> createNotifications(GJaxbTNotifications value) {
    return new JAXBElement<GJaxbTNotifications>(_Notifications_QNAME, GJaxbTNotifications.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link GJaxbTTasks }{@code >}
   * 
   */
  @XmlElementDecl(namespace = "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803", name = "tasks")
  public JAXBElement<GJaxbTTasks> createTasks(GJaxbTTasks value) {
    // The plural elements tasks, notifications and logicalPeopleGroups each have their own
    // container type. The singular task and notification elements are declared separately below,
    // so a container and its entries are wrapped by different methods.
    return new JAXBElement<GJaxbTTasks>(_Tasks_QNAME, GJaxbTTasks.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link GJaxbTPotentialOwnerAssignment }{@code >}
   * 
   */
  @XmlElementDecl(namespace = "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803", name = "potentialOwners", substitutionHeadNamespace = "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803", substitutionHeadName = "genericHumanRole")
  public JAXBElement<GJaxbTPotentialOwnerAssignment> createPotentialOwners(GJaxbTPotentialOwnerAssignment value) {
    // potentialOwners is the only member of the genericHumanRole group declared with its own type,
    // GJaxbTPotentialOwnerAssignment. The other five members share
    // GJaxbTGenericHumanRoleAssignment.
    return new JAXBElement<GJaxbTPotentialOwnerAssignment>(_PotentialOwners_QNAME,
                                                           GJaxbTPotentialOwnerAssignment.class,
                                                           null,
                                                           value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link GJaxbTTask }{@code >}
   * 
   */
  @XmlElementDecl(namespace = "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803", name = "task")
  public JAXBElement<GJaxbTTask> createTask(GJaxbTTask value) {
    return new JAXBElement<GJaxbTTask>(_Task_QNAME, GJaxbTTask.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link GJaxbTGenericHumanRoleAssignment }{@code >}
   * 
   */
  @XmlElementDecl(namespace = "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803", name = "recipients", substitutionHeadNamespace = "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803", substitutionHeadName = "genericHumanRole")
  public JAXBElement<GJaxbTGenericHumanRoleAssignment> createRecipients(GJaxbTGenericHumanRoleAssignment value) {
    // Recipients, taskInitiator, businessAdministrators, excludedOwners and taskStakeholders all
    // wrap the same GJaxbTGenericHumanRoleAssignment type. When marshalled, the QName passed here
    // is the only thing that tells them apart. A value therefore has to be wrapped by the factory
    // method of the element it should become. For example, passing one instance to
    // createRecipients and to createExcludedOwners yields two different tags.
    return new JAXBElement<GJaxbTGenericHumanRoleAssignment>(_Recipients_QNAME, GJaxbTGenericHumanRoleAssignment.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link GJaxbTImport }{@code >}
   * 
   */
  @XmlElementDecl(namespace = "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803", name = "import")
  public JAXBElement<GJaxbTImport> createImport(GJaxbTImport value) {
    // The element keeps its XML name import only in the QName and the annotation, since import is
    // a Java keyword. The Java side uses the type GJaxbTImport and the method createImport.
    return new JAXBElement<GJaxbTImport>(_Import_QNAME, GJaxbTImport.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link GJaxbTNotification }{@code >}
   * 
   */
  @XmlElementDecl(namespace = "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803", name = "notification")
  public JAXBElement<GJaxbTNotification> createNotification(GJaxbTNotification value) {
    return new JAXBElement<GJaxbTNotification>(_Notification_QNAME, GJaxbTNotification.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link GJaxbTHumanInteractions }{@code >}
   * 
   */
  @XmlElementDecl(namespace = "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803", name = "humanInteractions")
  public JAXBElement<GJaxbTHumanInteractions> createHumanInteractions(GJaxbTHumanInteractions value) {
    return new JAXBElement<GJaxbTHumanInteractions>(_HumanInteractions_QNAME, GJaxbTHumanInteractions.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link GJaxbTPriorityExpr }{@code >}
   * 
   */
  @XmlElementDecl(namespace = "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803", name = "priority")
  public JAXBElement<GJaxbTPriorityExpr> createPriority(GJaxbTPriorityExpr value) {
    // The element is named priority while its type is GJaxbTPriorityExpr. The tag comes from
    // _Priority_QNAME, not from the class name, so renaming the class does not change the XML.
    return new JAXBElement<GJaxbTPriorityExpr>(_Priority_QNAME, GJaxbTPriorityExpr.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link GJaxbTGenericHumanRoleAssignmentBase }{@code >}
   * 
   */
  @XmlElementDecl(namespace = "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803", name = "genericHumanRole")
  public JAXBElement<GJaxbTGenericHumanRoleAssignmentBase> createGenericHumanRole(GJaxbTGenericHumanRoleAssignmentBase value) {
    // This is the head of the substitution group named by the substitutionHeadName attributes on
    // taskInitiator, potentialOwners, recipients, businessAdministrators, excludedOwners and
    // taskStakeholders. Renaming this element or changing its namespace leaves those six
    // declarations pointing at a head that no longer exists.
    return new JAXBElement<GJaxbTGenericHumanRoleAssignmentBase>(_GenericHumanRole_QNAME,
                                                                 GJaxbTGenericHumanRoleAssignmentBase.class,
                                                                 null,
                                                                 value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link GJaxbTGenericHumanRoleAssignment }{@code >}
   * 
   */
  @XmlElementDecl(namespace = "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803", name = "businessAdministrators", substitutionHeadNamespace = "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803", substitutionHeadName = "genericHumanRole")
  public JAXBElement<GJaxbTGenericHumanRoleAssignment> createBusinessAdministrators(GJaxbTGenericHumanRoleAssignment value) {
    return new JAXBElement<GJaxbTGenericHumanRoleAssignment>(_BusinessAdministrators_QNAME,
                                                             GJaxbTGenericHumanRoleAssignment.class,
                                                             null,
                                                             value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link GJaxbTLeanTask }{@code >}
   * 
   */
  @XmlElementDecl(namespace = "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803", name = "leanTask")
  public JAXBElement<GJaxbTLeanTask> createLeanTask(GJaxbTLeanTask value) {
    // leanTask and task are separate global elements with separate types, GJaxbTLeanTask and
    // GJaxbTTask. Wrapping one type with the other's factory method does not compile, because each
    // JAXBElement is typed to its own class.
    return new JAXBElement<GJaxbTLeanTask>(_LeanTask_QNAME, GJaxbTLeanTask.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link GJaxbTLogicalPeopleGroups }{@code >}
   * 
   */
  @XmlElementDecl(namespace = "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803", name = "logicalPeopleGroups")
  public JAXBElement<GJaxbTLogicalPeopleGroups> createLogicalPeopleGroups(GJaxbTLogicalPeopleGroups value) {
    return new JAXBElement<GJaxbTLogicalPeopleGroups>(_LogicalPeopleGroups_QNAME, GJaxbTLogicalPeopleGroups.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link GJaxbTGenericHumanRoleAssignment }{@code >}
   * 
   */
  @XmlElementDecl(namespace = "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803", name = "excludedOwners", substitutionHeadNamespace = "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803", substitutionHeadName = "genericHumanRole")
  public JAXBElement<GJaxbTGenericHumanRoleAssignment> createExcludedOwners(GJaxbTGenericHumanRoleAssignment value) {
    return new JAXBElement<GJaxbTGenericHumanRoleAssignment>(_ExcludedOwners_QNAME, GJaxbTGenericHumanRoleAssignment.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link GJaxbTGenericHumanRoleAssignment }{@code >}
   * 
   */
  @XmlElementDecl(namespace = "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803", name = "taskStakeholders", substitutionHeadNamespace = "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803", substitutionHeadName = "genericHumanRole")
  public JAXBElement<GJaxbTGenericHumanRoleAssignment> createTaskStakeholders(GJaxbTGenericHumanRoleAssignment value) {
    return new JAXBElement<GJaxbTGenericHumanRoleAssignment>(_TaskStakeholders_QNAME,
                                                             GJaxbTGenericHumanRoleAssignment.class,
                                                             null,
                                                             value);
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link GJaxbTDocumentation }{@code >}
   * 
   */
  @XmlElementDecl(namespace = "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803", name = "documentation", scope = GJaxbTExtensibleMixedContentElements.class)
  public JAXBElement<GJaxbTDocumentation> createGJaxbTExtensibleMixedContentElementsDocumentation(GJaxbTDocumentation value) {
    // The third argument is the scope. This documentation element is recognised only as a child of
    // GJaxbTExtensibleMixedContentElements, while every other wrapper here passes null and
    // declares a global element. JAXB keys a scoped declaration by scope as well as by name, so
    // another documentation element in a different scope could reuse the same QName without a
    // clash.
    return new JAXBElement<GJaxbTDocumentation>(_GJaxbTExtensibleMixedContentElementsDocumentation_QNAME,
                                                GJaxbTDocumentation.class,
                                                GJaxbTExtensibleMixedContentElements.class,
                                                value);
  }

}
