/*
 * Holds one progress snapshot of a running process instance as the XML root element
 * monitoringInstanceProgression. The snapshot holds three identifying strings, service
 * information, a total and a current step count, the last exchange, a status and a task ordering.
 * JAXB reads and writes the fields directly (field access) in the fixed propOrder sequence.
 * appendFields, equals, hashCode and copyTo walk the same nine fields in that same order, each
 * handing every field to a jaxb2-commons strategy together with an isSet flag. The no-argument
 * toString, equals, hashCode, clone and copyTo overloads pick the library's default strategy
 * INSTANCE and delegate to the locator-taking overloads with a null root locator. The nested
 * LastExchange type wraps a single exchange element and follows the same pattern.
 */
package fr.belmerix.gind.eventcommonsdata;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.CopyStrategy2;
import org.jvnet.jaxb2_commons.lang.CopyTo2;
import org.jvnet.jaxb2_commons.lang.Equals2;
import org.jvnet.jaxb2_commons.lang.EqualsStrategy2;
import org.jvnet.jaxb2_commons.lang.HashCode2;
import org.jvnet.jaxb2_commons.lang.HashCodeStrategy2;
import org.jvnet.jaxb2_commons.lang.JAXBCopyStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBEqualsStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBHashCodeStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;
import org.jvnet.jaxb2_commons.locator.util.LocatorUtils;

/**
 *
 *         &lt;p&gt;Classe Java pour anonymous complex type.
 *
 *         &lt;p&gt;Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 *
 *         <pre>
 *         &lt;complexType>
 *           &lt;complexContent>
 *             &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *               &lt;sequence>
 *                 &lt;element ref="{}processInstanceId"/>
 *                 &lt;element ref="{}collaborationName"/>
 *                 &lt;element ref="{}knowledgeSpaceName"/>
 *                 &lt;element ref="{}serviceInformation"/>
 *                 &lt;element name="totalSteps" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *                 &lt;element name="currentStep" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *                 &lt;element name="lastExchange">
 *                   &lt;complexType>
 *                     &lt;complexContent>
 *                       &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                         &lt;sequence>
 *                           &lt;element ref="{}exchange"/>
 *                         &lt;/sequence>
 *                       &lt;/restriction>
 *                     &lt;/complexContent>
 *                   &lt;/complexType>
 *                 &lt;/element>
 *                 &lt;element ref="{}processStatus"/>
 *                 &lt;element ref="{}tasksOrdering"/>
 *               &lt;/sequence>
 *             &lt;/restriction>
 *           &lt;/complexContent>
 *         &lt;/complexType>
 *         </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "processInstanceId", "collaborationName", "knowledgeSpaceName", "serviceInformation", "totalSteps", "currentStep",
        "lastExchange", "processStatus", "tasksOrdering" })
@XmlRootElement(name = "monitoringInstanceProgression")
public class GJaxbMonitoringInstanceProgression extends AbstractJaxbObject
        implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

    // Marked required for the schema, but nothing here enforces it: the setter stores null as
    // given, and isSetProcessInstanceId then reports the field as absent to every strategy call
    // below.
    @XmlElement(required = true)
    protected String processInstanceId;
    // Like processInstanceId, this field counts as set only when non-null. An empty string is
    // still a set value, and it is printed, compared, hashed and copied like any other.
    @XmlElement(required = true)
    protected String collaborationName;
    // Third of the identifying strings, with the same null-means-unset rule. It sits third in
    // propOrder, so it is the third field visited by every walk below.
    @XmlElement(required = true)
    protected String knowledgeSpaceName;
    // Reference to another bound type, passed whole to each strategy call. How deeply it is
    // compared, hashed or copied depends on the strategy object in use, not on this class.
    @XmlElement(required = true)
    protected GJaxbServiceInformation serviceInformation;
    // Has no @XmlElement, yet with XmlAccessType.FIELD it is still bound, as element totalSteps in
    // fifth position per propOrder. As a primitive it defaults to 0 and can never be absent, which
    // is why isSetTotalSteps returns a constant.
    protected int totalSteps;
    // Nothing here checks currentStep against totalSteps or against zero. Any int, negative or
    // greater than totalSteps, is stored, printed, compared and copied exactly as given.
    protected int currentStep;
    // Holds the nested wrapper type rather than the exchange itself, mirroring the schema's
    // lastExchange element that contains one exchange child. Reaching the exchange takes
    // getLastExchange().getExchange().
    @XmlElement(required = true)
    protected LastExchange lastExchange;
    // @XmlSchemaType maps this property to xs:string in the schema. Null means unset, as for the
    // other reference fields.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbProcessStatusType processStatus;
    // Last in propOrder, so it is the final field visited by appendFields, equals, hashCode and
    // copyTo.
    @XmlElement(required = true)
    protected GJaxbTasksOrdering tasksOrdering;

    /**
     * Obtient la valeur de la propriété processInstanceId.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getProcessInstanceId() {
        return processInstanceId;
    }

    /**
     * Définit la valeur de la propriété processInstanceId.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setProcessInstanceId(String value) {
        this.processInstanceId = value;
    }

    /**
     * Indique si la propriété processInstanceId est définie.
     * 
     * @return
     */
    public boolean isSetProcessInstanceId() {
        // Only null counts as unset. This flag is what the strategies receive alongside the value
        // in every print, compare, hash and copy step.
        return (this.processInstanceId != null);
    }

    /**
     * Obtient la valeur de la propriété collaborationName.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCollaborationName() {
        return collaborationName;
    }

    /**
     * Définit la valeur de la propriété collaborationName.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setCollaborationName(String value) {
        this.collaborationName = value;
    }

    /**
     * Indique si la propriété collaborationName est définie.
     * 
     * @return
     */
    public boolean isSetCollaborationName() {
        // Same null test. An empty collaborationName still reports true here.
        return (this.collaborationName != null);
    }

    /**
     * Obtient la valeur de la propriété knowledgeSpaceName.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getKnowledgeSpaceName() {
        return knowledgeSpaceName;
    }

    /**
     * Définit la valeur de la propriété knowledgeSpaceName.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setKnowledgeSpaceName(String value) {
        this.knowledgeSpaceName = value;
    }

    /**
     * Indique si la propriété knowledgeSpaceName est définie.
     * 
     * @return
     */
    public boolean isSetKnowledgeSpaceName() {
        // A null knowledgeSpaceName reports false and is then treated as absent, not as an empty
        // value.
        return (this.knowledgeSpaceName != null);
    }

    /**
     * Obtient la valeur de la propriété serviceInformation.
     * 
     * @return possible object is {@link GJaxbServiceInformation }
     * 
     */
    public GJaxbServiceInformation getServiceInformation() {
        return serviceInformation;
    }

    /**
     * Définit la valeur de la propriété serviceInformation.
     * 
     * @param value allowed object is {@link GJaxbServiceInformation }
     * 
     */
    public void setServiceInformation(GJaxbServiceInformation value) {
        this.serviceInformation = value;
    }

    /**
     * Indique si la propriété serviceInformation est définie.
     * 
     * @return
     */
    public boolean isSetServiceInformation() {
        // Tests only the reference, not the content of the service information object.
        return (this.serviceInformation != null);
    }

    /**
     * Obtient la valeur de la propriété totalSteps.
     * 
     */
    public int getTotalSteps() {
        return totalSteps;
    }

    /**
     * Définit la valeur de la propriété totalSteps.
     * 
     */
    public void setTotalSteps(int value) {
        this.totalSteps = value;
    }

    /**
     * Indique si la propriété totalSteps est définie.
     * 
     */
    public boolean isSetTotalSteps() {
        // Constant true, even for the default 0 on a freshly built instance. So totalSteps is
        // always printed, hashed, compared and copied as a present value.
        return true;
    }

    /**
     * Obtient la valeur de la propriété currentStep.
     * 
     */
    public int getCurrentStep() {
        return currentStep;
    }

    /**
     * Définit la valeur de la propriété currentStep.
     * 
     */
    public void setCurrentStep(int value) {
        this.currentStep = value;
    }

    /**
     * Indique si la propriété currentStep est définie.
     * 
     */
    public boolean isSetCurrentStep() {
        // Constant true for the same reason as isSetTotalSteps. A currentStep of 0 is never
        // distinguishable from an unassigned one.
        return true;
    }

    /**
     * Obtient la valeur de la propriété lastExchange.
     * 
     * @return possible object is {@link LastExchange }
     * 
     */
    public LastExchange getLastExchange() {
        return lastExchange;
    }

    /**
     * Définit la valeur de la propriété lastExchange.
     * 
     * @param value allowed object is {@link LastExchange }
     * 
     */
    public void setLastExchange(LastExchange value) {
        this.lastExchange = value;
    }

    /**
     * Indique si la propriété lastExchange est définie.
     * 
     * @return
     */
    public boolean isSetLastExchange() {
        // Checks only the wrapper. A LastExchange whose own exchange is null still makes this
        // return true.
        return (this.lastExchange != null);
    }

    /**
     * Obtient la valeur de la propriété processStatus.
     * 
     * @return possible object is {@link GJaxbProcessStatusType }
     * 
     */
    public GJaxbProcessStatusType getProcessStatus() {
        return processStatus;
    }

    /**
     * Définit la valeur de la propriété processStatus.
     * 
     * @param value allowed object is {@link GJaxbProcessStatusType }
     * 
     */
    public void setProcessStatus(GJaxbProcessStatusType value) {
        this.processStatus = value;
    }

    /**
     * Indique si la propriété processStatus est définie.
     * 
     * @return
     */
    public boolean isSetProcessStatus() {
        // A null processStatus reports false and is handed to the strategies as absent.
        return (this.processStatus != null);
    }

    /**
     * Obtient la valeur de la propriété tasksOrdering.
     * 
     * @return possible object is {@link GJaxbTasksOrdering }
     * 
     */
    public GJaxbTasksOrdering getTasksOrdering() {
        return tasksOrdering;
    }

    /**
     * Définit la valeur de la propriété tasksOrdering.
     * 
     * @param value allowed object is {@link GJaxbTasksOrdering }
     * 
     */
    public void setTasksOrdering(GJaxbTasksOrdering value) {
        this.tasksOrdering = value;
    }

    /**
     * Indique si la propriété tasksOrdering est définie.
     * 
     * @return
     */
    public boolean isSetTasksOrdering() {
        // A null tasksOrdering reports false. It is the last flag consulted in each field walk.
        return (this.tasksOrdering != null);
    }

    @Override
    public String toString() {
        // The output format comes entirely from JAXBToStringStrategy. This method only supplies a
        // fresh buffer and a null root locator.
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        // The returned buffer is ignored because append fills the same StringBuilder that was
        // passed in.
        append(null, buffer, strategy);
        return buffer.toString();
    }

    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // The strategy writes an opening marker, then the fields, then a closing marker. The same
        // buffer instance is returned so callers can keep appending to it.
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            String theProcessInstanceId;
            theProcessInstanceId = this.getProcessInstanceId();
            // Each appendField call gets the field name, the value and the isSet flag. The
            // strategy, not this class, decides how a null (unset) field appears in the text.
            strategy.appendField(locator, this, "processInstanceId", buffer, theProcessInstanceId, this.isSetProcessInstanceId());
        }
        {
            String theCollaborationName;
            theCollaborationName = this.getCollaborationName();
            strategy.appendField(locator, this, "collaborationName", buffer, theCollaborationName, this.isSetCollaborationName());
        }
        {
            String theKnowledgeSpaceName;
            theKnowledgeSpaceName = this.getKnowledgeSpaceName();
            strategy.appendField(locator, this, "knowledgeSpaceName", buffer, theKnowledgeSpaceName, this.isSetKnowledgeSpaceName());
        }
        {
            GJaxbServiceInformation theServiceInformation;
            theServiceInformation = this.getServiceInformation();
            strategy.appendField(locator, this, "serviceInformation", buffer, theServiceInformation, this.isSetServiceInformation());
        }
        {
            int theTotalSteps;
            theTotalSteps = this.getTotalSteps();
            // Because isSetTotalSteps is always true, a value of 0 is printed as the number 0
            // rather than as an absent field.
            strategy.appendField(locator, this, "totalSteps", buffer, theTotalSteps, this.isSetTotalSteps());
        }
        {
            int theCurrentStep;
            theCurrentStep = this.getCurrentStep();
            strategy.appendField(locator, this, "currentStep", buffer, theCurrentStep, this.isSetCurrentStep());
        }
        {
            LastExchange theLastExchange;
            theLastExchange = this.getLastExchange();
            // The wrapper is passed as one value. LastExchange implements ToString2 with its own
            // append, which the strategy can use to print the inner exchange.
            strategy.appendField(locator, this, "lastExchange", buffer, theLastExchange, this.isSetLastExchange());
        }
        {
            GJaxbProcessStatusType theProcessStatus;
            theProcessStatus = this.getProcessStatus();
            strategy.appendField(locator, this, "processStatus", buffer, theProcessStatus, this.isSetProcessStatus());
        }
        {
            GJaxbTasksOrdering theTasksOrdering;
            theTasksOrdering = this.getTasksOrdering();
            strategy.appendField(locator, this, "tasksOrdering", buffer, theTasksOrdering, this.isSetTasksOrdering());
        }
        return buffer;
    }

    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
        // The classes are compared exactly, not with instanceof, so an instance of a subclass
        // never equals an instance of this class in either direction. A null argument returns
        // false before any field is read.
        if ((object == null) || (this.getClass() != object.getClass())) {
            return false;
        }
        // Placed after the class test, this identity shortcut only skips the field walk. Comparing
        // an object with itself would yield true anyway.
        if (this == object) {
            return true;
        }
        // This cast cannot fail, because getClass() matched on the previous check.
        final GJaxbMonitoringInstanceProgression that = ((GJaxbMonitoringInstanceProgression) object);
        {
            String lhsProcessInstanceId;
            lhsProcessInstanceId = this.getProcessInstanceId();
            String rhsProcessInstanceId;
            rhsProcessInstanceId = that.getProcessInstanceId();
            // Each side gets a child locator named after the property, so a path-recording
            // strategy can report where a difference was found. The first field that differs
            // returns false at once, and later fields are not compared.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "processInstanceId", lhsProcessInstanceId),
                    LocatorUtils.property(thatLocator, "processInstanceId", rhsProcessInstanceId), lhsProcessInstanceId, rhsProcessInstanceId,
                    this.isSetProcessInstanceId(), that.isSetProcessInstanceId())) {
                return false;
            }
        }
        {
            String lhsCollaborationName;
            lhsCollaborationName = this.getCollaborationName();
            String rhsCollaborationName;
            rhsCollaborationName = that.getCollaborationName();
            // Reached only if processInstanceId matched. A null collaborationName on one side and
            // a non-null on the other differ through the isSet flags passed as the last two
            // arguments.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "collaborationName", lhsCollaborationName),
                    LocatorUtils.property(thatLocator, "collaborationName", rhsCollaborationName), lhsCollaborationName, rhsCollaborationName,
                    this.isSetCollaborationName(), that.isSetCollaborationName())) {
                return false;
            }
        }
        {
            String lhsKnowledgeSpaceName;
            lhsKnowledgeSpaceName = this.getKnowledgeSpaceName();
            String rhsKnowledgeSpaceName;
            rhsKnowledgeSpaceName = that.getKnowledgeSpaceName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "knowledgeSpaceName", lhsKnowledgeSpaceName),
                    LocatorUtils.property(thatLocator, "knowledgeSpaceName", rhsKnowledgeSpaceName), lhsKnowledgeSpaceName, rhsKnowledgeSpaceName,
                    this.isSetKnowledgeSpaceName(), that.isSetKnowledgeSpaceName())) {
                return false;
            }
        }
        {
            GJaxbServiceInformation lhsServiceInformation;
            lhsServiceInformation = this.getServiceInformation();
            GJaxbServiceInformation rhsServiceInformation;
            rhsServiceInformation = that.getServiceInformation();
            // The nested service information objects are compared by the strategy, which decides
            // whether that means recursing into them.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "serviceInformation", lhsServiceInformation),
                    LocatorUtils.property(thatLocator, "serviceInformation", rhsServiceInformation), lhsServiceInformation, rhsServiceInformation,
                    this.isSetServiceInformation(), that.isSetServiceInformation())) {
                return false;
            }
        }
        {
            int lhsTotalSteps;
            lhsTotalSteps = this.getTotalSteps();
            int rhsTotalSteps;
            rhsTotalSteps = that.getTotalSteps();
            // Both isSet flags are always true here. Example: two objects identical in the first
            // four fields but with totalSteps 3 and 4 return false at this block, while 0 and 0
            // pass.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "totalSteps", lhsTotalSteps),
                    LocatorUtils.property(thatLocator, "totalSteps", rhsTotalSteps), lhsTotalSteps, rhsTotalSteps, this.isSetTotalSteps(),
                    that.isSetTotalSteps())) {
                return false;
            }
        }
        {
            int lhsCurrentStep;
            lhsCurrentStep = this.getCurrentStep();
            int rhsCurrentStep;
            rhsCurrentStep = that.getCurrentStep();
            // Same rule as totalSteps. Example: currentStep 2 against 2 continues to lastExchange,
            // and 2 against 5 returns false.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "currentStep", lhsCurrentStep),
                    LocatorUtils.property(thatLocator, "currentStep", rhsCurrentStep), lhsCurrentStep, rhsCurrentStep, this.isSetCurrentStep(),
                    that.isSetCurrentStep())) {
                return false;
            }
        }
        {
            LastExchange lhsLastExchange;
            lhsLastExchange = this.getLastExchange();
            LastExchange rhsLastExchange;
            rhsLastExchange = that.getLastExchange();
            // LastExchange implements Equals2 with its own field walk below, so two distinct
            // wrapper objects holding matching exchanges can compare equal.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "lastExchange", lhsLastExchange),
                    LocatorUtils.property(thatLocator, "lastExchange", rhsLastExchange), lhsLastExchange, rhsLastExchange, this.isSetLastExchange(),
                    that.isSetLastExchange())) {
                return false;
            }
        }
        {
            GJaxbProcessStatusType lhsProcessStatus;
            lhsProcessStatus = this.getProcessStatus();
            GJaxbProcessStatusType rhsProcessStatus;
            rhsProcessStatus = that.getProcessStatus();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "processStatus", lhsProcessStatus),
                    LocatorUtils.property(thatLocator, "processStatus", rhsProcessStatus), lhsProcessStatus, rhsProcessStatus, this.isSetProcessStatus(),
                    that.isSetProcessStatus())) {
                return false;
            }
        }
        {
            GJaxbTasksOrdering lhsTasksOrdering;
            lhsTasksOrdering = this.getTasksOrdering();
            GJaxbTasksOrdering rhsTasksOrdering;
            rhsTasksOrdering = that.getTasksOrdering();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "tasksOrdering", lhsTasksOrdering),
                    LocatorUtils.property(thatLocator, "tasksOrdering", rhsTasksOrdering), lhsTasksOrdering, rhsTasksOrdering,
                    this.isSetTasksOrdering(), that.isSetTasksOrdering())) {
                return false;
            }
        }
        // All nine fields passed their comparison, in propOrder order.
        return true;
    }

    public boolean equals(Object object) {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        // Null root locators are used, because locators only matter to strategies that record
        // paths.
        return equals(null, null, object, strategy);
    }

    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
        // Starts at 1, and each strategy call folds one field into the running value. The result
        // therefore depends on field order as well as on the values. The same nine fields and
        // isSet flags are visited as in equals.
        int currentHashCode = 1;
        {
            String theProcessInstanceId;
            theProcessInstanceId = this.getProcessInstanceId();
            // The child locator mirrors the one built in equals for the same property. The
            // previous running value is passed in so the strategy can combine it with this field's
            // contribution.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "processInstanceId", theProcessInstanceId), currentHashCode,
                    theProcessInstanceId, this.isSetProcessInstanceId());
        }
        {
            String theCollaborationName;
            theCollaborationName = this.getCollaborationName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "collaborationName", theCollaborationName), currentHashCode,
                    theCollaborationName, this.isSetCollaborationName());
        }
        {
            String theKnowledgeSpaceName;
            theKnowledgeSpaceName = this.getKnowledgeSpaceName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "knowledgeSpaceName", theKnowledgeSpaceName), currentHashCode,
                    theKnowledgeSpaceName, this.isSetKnowledgeSpaceName());
        }
        {
            GJaxbServiceInformation theServiceInformation;
            theServiceInformation = this.getServiceInformation();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "serviceInformation", theServiceInformation), currentHashCode,
                    theServiceInformation, this.isSetServiceInformation());
        }
        {
            int theTotalSteps;
            theTotalSteps = this.getTotalSteps();
            // Always counted as set, so even a totalSteps of 0 contributes to the hash.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "totalSteps", theTotalSteps), currentHashCode, theTotalSteps,
                    this.isSetTotalSteps());
        }
        {
            int theCurrentStep;
            theCurrentStep = this.getCurrentStep();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "currentStep", theCurrentStep), currentHashCode, theCurrentStep,
                    this.isSetCurrentStep());
        }
        {
            LastExchange theLastExchange;
            theLastExchange = this.getLastExchange();
            // The wrapper is folded in as one value. LastExchange implements HashCode2, which the
            // strategy can call to hash the inner exchange.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "lastExchange", theLastExchange), currentHashCode, theLastExchange,
                    this.isSetLastExchange());
        }
        {
            GJaxbProcessStatusType theProcessStatus;
            theProcessStatus = this.getProcessStatus();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "processStatus", theProcessStatus), currentHashCode, theProcessStatus,
                    this.isSetProcessStatus());
        }
        {
            GJaxbTasksOrdering theTasksOrdering;
            theTasksOrdering = this.getTasksOrdering();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "tasksOrdering", theTasksOrdering), currentHashCode, theTasksOrdering,
                    this.isSetTasksOrdering());
        }
        // The value after tasksOrdering, the ninth and last field, has been folded in.
        return currentHashCode;
    }

    public int hashCode() {
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        // Default strategy with a null locator, the same pairing as in equals(Object) above.
        return this.hashCode(null, strategy);
    }

    @Override
    public Object clone() {
        // Builds a fresh instance and fills it through copyTo, without calling Object.clone. The
        // Object returned is the new instance, which callers must cast.
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        // Uses the library's default copy strategy and a null root locator. The target may be
        // null, an existing instance of this class, or anything else.
        final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
        // A null target means copying into a new instance, while a non-null target is filled in
        // place and returned. Example: copyTo(null) yields a new
        // GJaxbMonitoringInstanceProgression, and copyTo(existing) yields that same existing
        // object.
        final Object draftCopy = ((target == null) ? createNewInstance() : target);
        // A target of any other class is returned unchanged, with no field copied and no exception
        // thrown.
        if (draftCopy instanceof GJaxbMonitoringInstanceProgression) {
            final GJaxbMonitoringInstanceProgression copy = ((GJaxbMonitoringInstanceProgression) draftCopy);
            {
                // The strategy answers with a Boolean. TRUE copies the value and FALSE clears the
                // target field; any other answer, such as null, leaves the target field as it was.
                // The tests use == against the two Boolean constants, so only those exact
                // instances are matched.
                Boolean processInstanceIdShouldBeCopiedAndSet = (strategy.shouldBeCopiedAndSet(locator, this.isSetProcessInstanceId()));
                if (processInstanceIdShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceProcessInstanceId;
                    sourceProcessInstanceId = this.getProcessInstanceId();
                    // strategy.copy returns Object for reference values, hence the cast. How deep
                    // the returned copy goes is decided by the strategy.
                    String copyProcessInstanceId = ((String) strategy.copy(LocatorUtils.property(locator, "processInstanceId", sourceProcessInstanceId),
                            sourceProcessInstanceId, this.isSetProcessInstanceId()));
                    // Copied values go through the setter, which here is a plain assignment, so no
                    // check runs on them.
                    copy.setProcessInstanceId(copyProcessInstanceId);
                } else {
                    if (processInstanceIdShouldBeCopiedAndSet == Boolean.FALSE) {
                        // The clearing path assigns the field directly instead of calling the
                        // setter. Both amount to the same plain assignment in this class.
                        copy.processInstanceId = null;
                    }
                }
            }
            {
                Boolean collaborationNameShouldBeCopiedAndSet = (strategy.shouldBeCopiedAndSet(locator, this.isSetCollaborationName()));
                if (collaborationNameShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceCollaborationName;
                    sourceCollaborationName = this.getCollaborationName();
                    String copyCollaborationName = ((String) strategy.copy(LocatorUtils.property(locator, "collaborationName", sourceCollaborationName),
                            sourceCollaborationName, this.isSetCollaborationName()));
                    copy.setCollaborationName(copyCollaborationName);
                } else {
                    if (collaborationNameShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.collaborationName = null;
                    }
                }
            }
            {
                // Same three-way decision as for the earlier strings. A FALSE answer nulls
                // knowledgeSpaceName on the target even if it held a value before.
                Boolean knowledgeSpaceNameShouldBeCopiedAndSet = (strategy.shouldBeCopiedAndSet(locator, this.isSetKnowledgeSpaceName()));
                if (knowledgeSpaceNameShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceKnowledgeSpaceName;
                    sourceKnowledgeSpaceName = this.getKnowledgeSpaceName();
                    String copyKnowledgeSpaceName = ((String) strategy.copy(LocatorUtils.property(locator, "knowledgeSpaceName", sourceKnowledgeSpaceName),
                            sourceKnowledgeSpaceName, this.isSetKnowledgeSpaceName()));
                    copy.setKnowledgeSpaceName(copyKnowledgeSpaceName);
                } else {
                    if (knowledgeSpaceNameShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.knowledgeSpaceName = null;
                    }
                }
            }
            {
                Boolean serviceInformationShouldBeCopiedAndSet = (strategy.shouldBeCopiedAndSet(locator, this.isSetServiceInformation()));
                if (serviceInformationShouldBeCopiedAndSet == Boolean.TRUE) {
                    GJaxbServiceInformation sourceServiceInformation;
                    sourceServiceInformation = this.getServiceInformation();
                    // The service information is copied as one object through the strategy, and
                    // the result is cast back to its declared type.
                    GJaxbServiceInformation copyServiceInformation = ((GJaxbServiceInformation) strategy.copy(LocatorUtils.property(locator, "serviceInformation", sourceServiceInformation),
                            sourceServiceInformation, this.isSetServiceInformation()));
                    copy.setServiceInformation(copyServiceInformation);
                } else {
                    if (serviceInformationShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.serviceInformation = null;
                    }
                }
            }
            {
                // isSetTotalSteps is always true, so the strategy is always asked about a present
                // value. The int overload of copy returns an int, so no cast is needed.
                Boolean totalStepsShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetTotalSteps());
                if (totalStepsShouldBeCopiedAndSet == Boolean.TRUE) {
                    int sourceTotalSteps;
                    sourceTotalSteps = this.getTotalSteps();
                    // With the default strategy a primitive comes back as the same number.
                    // Example: a source totalSteps of 7 gives the copy 7.
                    int copyTotalSteps = strategy.copy(LocatorUtils.property(locator, "totalSteps", sourceTotalSteps), sourceTotalSteps,
                            this.isSetTotalSteps());
                    copy.setTotalSteps(copyTotalSteps);
                } else {
                    if (totalStepsShouldBeCopiedAndSet == Boolean.FALSE) {
                    }
                }
            }
            {
                Boolean currentStepShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetCurrentStep());
                if (currentStepShouldBeCopiedAndSet == Boolean.TRUE) {
                    int sourceCurrentStep;
                    sourceCurrentStep = this.getCurrentStep();
                    // Same handling as totalSteps. The copied currentStep is set independently, so
                    // no check ties it to the copied totalSteps.
                    int copyCurrentStep = strategy.copy(LocatorUtils.property(locator, "currentStep", sourceCurrentStep), sourceCurrentStep,
                            this.isSetCurrentStep());
                    copy.setCurrentStep(copyCurrentStep);
                } else {
                    if (currentStepShouldBeCopiedAndSet == Boolean.FALSE) {
                    }
                }
            }
            {
                Boolean lastExchangeShouldBeCopiedAndSet = (strategy.shouldBeCopiedAndSet(locator, this.isSetLastExchange()));
                if (lastExchangeShouldBeCopiedAndSet == Boolean.TRUE) {
                    LastExchange sourceLastExchange;
                    sourceLastExchange = this.getLastExchange();
                    // The wrapper is copied through the strategy. LastExchange has its own copyTo
                    // below, which applies the same three-way rule to its inner exchange.
                    LastExchange copyLastExchange = ((LastExchange) strategy.copy(LocatorUtils.property(locator, "lastExchange", sourceLastExchange),
                            sourceLastExchange, this.isSetLastExchange()));
                    copy.setLastExchange(copyLastExchange);
                } else {
                    if (lastExchangeShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.lastExchange = null;
                    }
                }
            }
            {
                Boolean processStatusShouldBeCopiedAndSet = (strategy.shouldBeCopiedAndSet(locator, this.isSetProcessStatus()));
                if (processStatusShouldBeCopiedAndSet == Boolean.TRUE) {
                    GJaxbProcessStatusType sourceProcessStatus;
                    sourceProcessStatus = this.getProcessStatus();
                    // The processStatus value is copied through the strategy like the other
                    // references and cast back to its declared type.
                    GJaxbProcessStatusType copyProcessStatus = ((GJaxbProcessStatusType) strategy.copy(LocatorUtils.property(locator, "processStatus", sourceProcessStatus),
                            sourceProcessStatus, this.isSetProcessStatus()));
                    copy.setProcessStatus(copyProcessStatus);
                } else {
                    if (processStatusShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.processStatus = null;
                    }
                }
            }
            {
                Boolean tasksOrderingShouldBeCopiedAndSet = (strategy.shouldBeCopiedAndSet(locator, this.isSetTasksOrdering()));
                if (tasksOrderingShouldBeCopiedAndSet == Boolean.TRUE) {
                    GJaxbTasksOrdering sourceTasksOrdering;
                    sourceTasksOrdering = this.getTasksOrdering();
                    // The last field copied. After this block every field of the target has been
                    // either copied, cleared or left as the strategy's answer dictated.
                    GJaxbTasksOrdering copyTasksOrdering = ((GJaxbTasksOrdering) strategy.copy(LocatorUtils.property(locator, "tasksOrdering", sourceTasksOrdering),
                            sourceTasksOrdering, this.isSetTasksOrdering()));
                    copy.setTasksOrdering(copyTasksOrdering);
                } else {
                    if (tasksOrderingShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.tasksOrdering = null;
                    }
                }
            }
        }
        // Returns the target object itself, typed as Object. clone and copyTo(Object) pass this
        // straight back to their callers.
        return draftCopy;
    }

    public Object createNewInstance() {
        // Called by clone, and by copyTo when no target is given, so both get a fresh instance of
        // this exact class with all fields at their defaults.
        return new GJaxbMonitoringInstanceProgression();
    }

    /**
     *
     *         &lt;p&gt;Classe Java pour anonymous complex type.
     *
     *         &lt;p&gt;Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
     *
     *         <pre>
     *         &lt;complexType>
     *           &lt;complexContent>
     *             &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *               &lt;sequence>
     *                 &lt;element ref="{}exchange"/>
     *               &lt;/sequence>
     *             &lt;/restriction>
     *           &lt;/complexContent>
     *         &lt;/complexType>
     *         </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "exchange" })
    public static class LastExchange extends AbstractJaxbObject
            implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

        // The only field of the wrapper. A null value makes isSetExchange false.
        @XmlElement(required = true)
        protected GJaxbExchange exchange;

        /**
         * Obtient la valeur de la propriété exchange.
         * 
         * @return possible object is {@link GJaxbExchange }
         * 
         */
        public GJaxbExchange getExchange() {
            return exchange;
        }

        /**
         * Définit la valeur de la propriété exchange.
         * 
         * @param value allowed object is {@link GJaxbExchange }
         * 
         */
        public void setExchange(GJaxbExchange value) {
            this.exchange = value;
        }

        /**
         * Indique si la propriété exchange est définie.
         * 
         * @return
         */
        public boolean isSetExchange() {
            // Only null counts as unset. The outer isSetLastExchange never looks at this flag.
            return (this.exchange != null);
        }

        @Override
        public String toString() {
            // Same arrangement as the outer toString: default strategy, new buffer, null root
            // locator.
            final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
            final StringBuilder buffer = new StringBuilder();
            append(null, buffer, strategy);
            return buffer.toString();
        }

        public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
            // Frames the single exchange field between the strategy's start and end markers,
            // writing into the given buffer.
            strategy.appendStart(locator, this, buffer);
            appendFields(locator, buffer, strategy);
            strategy.appendEnd(locator, this, buffer);
            return buffer;
        }

        public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
            {
                GJaxbExchange theExchange;
                theExchange = this.getExchange();
                // The exchange is handed to the strategy together with its isSet flag. A null
                // exchange is reported as unset rather than printed as a value.
                strategy.appendField(locator, this, "exchange", buffer, theExchange, this.isSetExchange());
            }
            return buffer;
        }

        public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
            // An exact class match is required here too. null or any other class returns false
            // before the exchange is read.
            if ((object == null) || (this.getClass() != object.getClass())) {
                return false;
            }
            if (this == object) {
                return true;
            }
            // This cast cannot fail, because getClass() matched on the earlier check.
            final LastExchange that = ((LastExchange) object);
            {
                GJaxbExchange lhsExchange;
                lhsExchange = this.getExchange();
                GJaxbExchange rhsExchange;
                rhsExchange = that.getExchange();
                // The exchange is the only field compared, so two wrappers are equal exactly when
                // the strategy finds their exchanges equal, given both flags.
                if (!strategy.equals(LocatorUtils.property(thisLocator, "exchange", lhsExchange), LocatorUtils.property(thatLocator, "exchange", rhsExchange),
                        lhsExchange, rhsExchange, this.isSetExchange(), that.isSetExchange())) {
                    return false;
                }
            }
            return true;
        }

        public boolean equals(Object object) {
            final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
            return equals(null, null, object, strategy);
        }

        public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
            // Starts at 1 and folds in the single exchange field, so the wrapper's hash is derived
            // from that one field.
            int currentHashCode = 1;
            {
                GJaxbExchange theExchange;
                theExchange = this.getExchange();
                currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "exchange", theExchange), currentHashCode, theExchange,
                        this.isSetExchange());
            }
            return currentHashCode;
        }

        public int hashCode() {
            final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
            // Default hash strategy with a null root locator, matching the outer class.
            return this.hashCode(null, strategy);
        }

        @Override
        public Object clone() {
            // Builds a new LastExchange and fills it through copyTo.
            return copyTo(createNewInstance());
        }

        public Object copyTo(Object target) {
            final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
            // Default copy strategy with a null root locator.
            return copyTo(null, target, strategy);
        }

        public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
            // A null target gets a fresh LastExchange, while an existing one is filled in place
            // and returned.
            final Object draftCopy = ((target == null) ? createNewInstance() : target);
            // A target of another class is returned unchanged, with nothing copied.
            if (draftCopy instanceof LastExchange) {
                final LastExchange copy = ((LastExchange) draftCopy);
                {
                    // TRUE copies the exchange through the strategy and FALSE sets the target's
                    // exchange to null. Any other answer leaves the target's exchange untouched.
                    Boolean exchangeShouldBeCopiedAndSet = (strategy.shouldBeCopiedAndSet(locator, this.isSetExchange()));
                    if (exchangeShouldBeCopiedAndSet == Boolean.TRUE) {
                        GJaxbExchange sourceExchange;
                        sourceExchange = this.getExchange();
                        GJaxbExchange copyExchange = ((GJaxbExchange) strategy.copy(LocatorUtils.property(locator, "exchange", sourceExchange),
                                sourceExchange, this.isSetExchange()));
                        copy.setExchange(copyExchange);
                    } else {
                        if (exchangeShouldBeCopiedAndSet == Boolean.FALSE) {
                            copy.exchange = null;
                        }
                    }
                }
            }
            // Returns the target object, new or supplied, that received the copy.
            return draftCopy;
        }

        public Object createNewInstance() {
            // Supplies the fresh instance used by clone, and by copyTo when the target is null.
            return new LastExchange();
        }

    }

}
