/*
 * Holds one exchange record as a JAXB-bound object that marshals to and from an XML element named
 * exchange. It has seventeen fields: identifiers, a process qualified name, collaboration and
 * knowledge space names, endpoint, task name and id, a process status, an address, a pattern,
 * start and end dateTimes, and the in, out and fault strings. JAXB reads and writes the fields
 * directly, while Java callers go through plain getters, setters and null-based isSet checks.
 * toString, equals, hashCode and copying each hand per-field work to a jaxb2-commons strategy
 * object. They walk the fields in the same order as the XML elements and read every value through
 * the getters and isSet methods, so those accessors are the single view of the object's state.
 */
package fr.belmerix.gind.eventcommonsdata;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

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
 * <p>Java class for the anonymous complex type of the exchange element.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"id", "exchangeId", "processInstanceId", "processQName", "collaborationName",
        "knowledgeSpaceName", "endpoint", "taskName", "taskId", "processStatus", "address", "pattern", "startDate",
        "endDate", "in", "out", "fault"})
@XmlRootElement(name = "exchange")
public class GJaxbExchange extends AbstractJaxbObject implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

    // Marked required, so a schema built from these annotations demands the element. Nothing in
    // this class enforces it, so the field stays null until a setter or unmarshalling fills it.
    @XmlElement(required = true)
    protected String id;
    // Required in the XML form like id, but an independent field: no code here ties its value to
    // id or checks that the two differ.
    @XmlElement(required = true)
    protected String exchangeId;
    // Required string. Like every field, JAXB writes it straight into this field during
    // unmarshalling because access type is FIELD, so setProcessInstanceId is not called on that
    // path.
    @XmlElement(required = true)
    protected String processInstanceId;
    // Marshalled as an XML qualified name, so its namespace URI is kept along with the local part.
    // Only the prefix may change when it is written out again.
    @XmlElement(required = true)
    protected QName processQName;
    // Required string, held exactly as given. No trimming or normalisation happens in this class.
    @XmlElement(required = true)
    protected String collaborationName;
    // Required string, stored and compared as an ordinary value with no special handling anywhere
    // in the class.
    @XmlElement(required = true)
    protected String knowledgeSpaceName;
    // Required string, held as plain text. The class does not parse or check its format.
    @XmlElement(required = true)
    protected String endpoint;
    // Unlike the fields above, it has no required flag, so the element may be absent in the XML
    // and then unmarshals as null.
    protected String taskName;
    // Optional like taskName. An exchange can carry either, both or neither of the two task
    // fields, because nothing here links them.
    protected String taskId;
    // The XmlSchemaType annotation makes the status appear in the schema as an xs:string value,
    // not as a nested element.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbProcessStatusType processStatus;
    // Required string. Its only link to endpoint is that both are sent and compared the same way.
    @XmlElement(required = true)
    protected String address;
    // Same string schema typing as processStatus. JAXB turns the value to and from element text.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbPatternType pattern;
    // Typed as xs:dateTime. The XMLGregorianCalendar held here is mutable and shared with whoever
    // set or read it.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startDate;
    // Required dateTime. Nothing in the class checks its order against startDate, so an end before
    // the start is stored as given.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endDate;
    // Required text element. The required flag only shapes the schema, and setIn still accepts
    // null.
    @XmlElement(required = true)
    protected String in;
    // Optional text, so it may be missing from the XML and then stays null after unmarshalling.
    protected String out;
    // Optional text like out. The class does not make fault and out exclusive, so both can be set
    // at once.
    protected String fault;

    /**
     * Gets the value of the id property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value  allowed object is {@link String }
     *
     */
    public void setId(String value) {
        // Stores the reference as given, with no validation. Passing null clears the property,
        // after which isSetId is false and toString, equals, hashCode and copying treat id as
        // unset.
        this.id = value;
    }

    /**
     * Returns true if id is set.
     *
     */
    public boolean isSetId() {
        // Only tests for null, so an empty string counts as set. The copy, equality, hash and
        // string methods all pass this result to their strategies.
        return (this.id!= null);
    }

    /**
     * Gets the value of the exchangeId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getExchangeId() {
        return exchangeId;
    }

    /**
     * Sets the value of the exchangeId property.
     *
     * @param value  allowed object is {@link String }
     *
     */
    public void setExchangeId(String value) {
        // Overwrites any earlier value with no check. Every other setter in the class follows the
        // same rule.
        this.exchangeId = value;
    }

    /**
     * Returns true if exchangeId is set.
     *
     */
    public boolean isSetExchangeId() {
        return (this.exchangeId!= null);
    }

    /**
     * Gets the value of the processInstanceId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getProcessInstanceId() {
        return processInstanceId;
    }

    /**
     * Sets the value of the processInstanceId property.
     *
     * @param value  allowed object is {@link String }
     *
     */
    public void setProcessInstanceId(String value) {
        // Accepts null even though the element is required, so a half-filled object can exist in
        // memory and the schema only objects when it is validated.
        this.processInstanceId = value;
    }

    /**
     * Returns true if processInstanceId is set.
     *
     */
    public boolean isSetProcessInstanceId() {
        return (this.processInstanceId!= null);
    }

    /**
     * Gets the value of the processQName property.
     *
     * @return possible object is {@link QName }
     *
     */
    public QName getProcessQName() {
        // QName is immutable, so returning the stored reference gives callers nothing they could
        // change inside this object.
        return processQName;
    }

    /**
     * Sets the value of the processQName property.
     *
     * @param value  allowed object is {@link QName }
     *
     */
    public void setProcessQName(QName value) {
        this.processQName = value;
    }

    /**
     * Returns true if processQName is set.
     *
     */
    public boolean isSetProcessQName() {
        // Reports whether a qualified name is present. The equals method hands this flag to its
        // strategy alongside the value.
        return (this.processQName!= null);
    }

    /**
     * Gets the value of the collaborationName property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCollaborationName() {
        return collaborationName;
    }

    /**
     * Sets the value of the collaborationName property.
     *
     * @param value  allowed object is {@link String }
     *
     */
    public void setCollaborationName(String value) {
        // Plain assignment. An instance built by hand can leave this required field null until the
        // caller fills it.
        this.collaborationName = value;
    }

    /**
     * Returns true if collaborationName is set.
     *
     */
    public boolean isSetCollaborationName() {
        // Null test only. Copying uses it to decide whether the value is carried into the target.
        return (this.collaborationName!= null);
    }

    /**
     * Gets the value of the knowledgeSpaceName property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getKnowledgeSpaceName() {
        return knowledgeSpaceName;
    }

    /**
     * Sets the value of the knowledgeSpaceName property.
     *
     * @param value  allowed object is {@link String }
     *
     */
    public void setKnowledgeSpaceName(String value) {
        this.knowledgeSpaceName = value;
    }

    /**
     * Returns true if knowledgeSpaceName is set.
     *
     */
    public boolean isSetKnowledgeSpaceName() {
        // Null test only, used like the other isSet methods by the strategy-based methods below.
        return (this.knowledgeSpaceName!= null);
    }

    /**
     * Gets the value of the endpoint property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getEndpoint() {
        return endpoint;
    }

    /**
     * Sets the value of the endpoint property.
     *
     * @param value  allowed object is {@link String }
     *
     */
    public void setEndpoint(String value) {
        // Stores the string unchanged. The class does not inspect or normalise what it holds.
        this.endpoint = value;
    }

    /**
     * Returns true if endpoint is set.
     *
     */
    public boolean isSetEndpoint() {
        return (this.endpoint!= null);
    }

    /**
     * Gets the value of the taskName property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTaskName() {
        return taskName;
    }

    /**
     * Sets the value of the taskName property.
     *
     * @param value  allowed object is {@link String }
     *
     */
    public void setTaskName(String value) {
        // Optional field, so null is a normal state here and not an unfinished object.
        this.taskName = value;
    }

    /**
     * Returns true if taskName is set.
     *
     */
    public boolean isSetTaskName() {
        // For this optional field the flag is the usual way to tell whether the element was
        // present in the unmarshalled XML.
        return (this.taskName!= null);
    }

    /**
     * Gets the value of the taskId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTaskId() {
        return taskId;
    }

    /**
     * Sets the value of the taskId property.
     *
     * @param value  allowed object is {@link String }
     *
     */
    public void setTaskId(String value) {
        this.taskId = value;
    }

    /**
     * Returns true if taskId is set.
     *
     */
    public boolean isSetTaskId() {
        // Null test only. It is independent of isSetTaskName.
        return (this.taskId!= null);
    }

    /**
     * Gets the value of the processStatus property.
     *
     * @return possible object is {@link GJaxbProcessStatusType }
     *
     */
    public GJaxbProcessStatusType getProcessStatus() {
        return processStatus;
    }

    /**
     * Sets the value of the processStatus property.
     *
     * @param value  allowed object is {@link GJaxbProcessStatusType }
     *
     */
    public void setProcessStatus(GJaxbProcessStatusType value) {
        // Accepts any GJaxbProcessStatusType value or null. No transition between statuses is
        // checked here.
        this.processStatus = value;
    }

    /**
     * Returns true if processStatus is set.
     *
     */
    public boolean isSetProcessStatus() {
        // Null test only. It reports whether a status was ever assigned.
        return (this.processStatus!= null);
    }

    /**
     * Gets the value of the address property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     *
     * @param value  allowed object is {@link String }
     *
     */
    public void setAddress(String value) {
        // Plain assignment with no format check on the text.
        this.address = value;
    }

    /**
     * Returns true if address is set.
     *
     */
    public boolean isSetAddress() {
        return (this.address!= null);
    }

    /**
     * Gets the value of the pattern property.
     *
     * @return possible object is {@link GJaxbPatternType }
     *
     */
    public GJaxbPatternType getPattern() {
        return pattern;
    }

    /**
     * Sets the value of the pattern property.
     *
     * @param value  allowed object is {@link GJaxbPatternType }
     *
     */
    public void setPattern(GJaxbPatternType value) {
        // Assigns the pattern reference as given. Null clears it and makes isSetPattern false.
        this.pattern = value;
    }

    /**
     * Returns true if pattern is set.
     *
     */
    public boolean isSetPattern() {
        return (this.pattern!= null);
    }

    /**
     * Gets the value of the startDate property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getStartDate() {
        // Returns the stored mutable calendar itself, not a copy, so changing what comes back
        // changes this exchange's start time.
        return startDate;
    }

    /**
     * Sets the value of the startDate property.
     *
     * @param value  allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setStartDate(XMLGregorianCalendar value) {
        // Keeps the caller's calendar object, so later changes the caller makes to it show up here
        // too.
        this.startDate = value;
    }

    /**
     * Returns true if startDate is set.
     *
     */
    public boolean isSetStartDate() {
        return (this.startDate!= null);
    }

    /**
     * Gets the value of the endDate property.
     *
     * @return possible object is {@link XMLGregorianCalendar }
     *
     */
    public XMLGregorianCalendar getEndDate() {
        return endDate;
    }

    /**
     * Sets the value of the endDate property.
     *
     * @param value  allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setEndDate(XMLGregorianCalendar value) {
        // Stored as given. Nothing compares it with startDate, so ordering between the two is up
        // to the caller.
        this.endDate = value;
    }

    /**
     * Returns true if endDate is set.
     *
     */
    public boolean isSetEndDate() {
        // Null test only. A set endDate says nothing about whether startDate is set.
        return (this.endDate!= null);
    }

    /**
     * Gets the value of the in property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getIn() {
        return in;
    }

    /**
     * Sets the value of the in property.
     *
     * @param value  allowed object is {@link String }
     *
     */
    public void setIn(String value) {
        // Accepts null despite the required marking. The schema constraint is only checked outside
        // this class, if at all.
        this.in = value;
    }

    /**
     * Returns true if in is set.
     *
     */
    public boolean isSetIn() {
        // Null test only, so an empty string counts as a present value.
        return (this.in!= null);
    }

    /**
     * Gets the value of the out property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getOut() {
        return out;
    }

    /**
     * Sets the value of the out property.
     *
     * @param value  allowed object is {@link String }
     *
     */
    public void setOut(String value) {
        // Plain assignment of the optional out string. Null removes it from the XML output.
        this.out = value;
    }

    /**
     * Returns true if out is set.
     *
     */
    public boolean isSetOut() {
        // Null test only. It does not depend on fault.
        return (this.out!= null);
    }

    /**
     * Gets the value of the fault property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFault() {
        return fault;
    }

    /**
     * Sets the value of the fault property.
     *
     * @param value  allowed object is {@link String }
     *
     */
    public void setFault(String value) {
        // Plain assignment of the optional fault string. Setting it leaves out untouched.
        this.fault = value;
    }

    /**
     * Returns true if fault is set.
     *
     */
    public boolean isSetFault() {
        // Null test only. It is the last field read in the walks below.
        return (this.fault!= null);
    }

    // Builds the string with the shared JAXBToStringStrategy instance. The work goes through
    // append, so its layout follows that strategy and not any custom format here.
    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        // A null locator marks this object as the root of the walk. Nested objects get their
        // locators from the strategy.
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // Writes the strategy's start marker, then the fields, then the end marker. Keeping this order
    // is what lets the strategy wrap the field list correctly, and appendFields alone gives the
    // body without the wrapper.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Hands each of the seventeen fields to the strategy in the XML element order. The order of
    // the blocks below sets the order of the text, so moving a block changes toString output.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            String theId;
            theId = this.getId();
            // The isSet flag goes along with the value so the strategy can tell an unset field
            // from one that holds a value.
            strategy.appendField(locator, this, "id", buffer, theId, (this.isSetId()));
        }
        {
            String theExchangeId;
            theExchangeId = this.getExchangeId();
            strategy.appendField(locator, this, "exchangeId", buffer, theExchangeId, (this.isSetExchangeId()));
        }
        {
            String theProcessInstanceId;
            theProcessInstanceId = this.getProcessInstanceId();
            strategy.appendField(locator, this, "processInstanceId", buffer, theProcessInstanceId, (this.isSetProcessInstanceId()));
        }
        {
            QName theProcessQName;
            theProcessQName = this.getProcessQName();
            strategy.appendField(locator, this, "processQName", buffer, theProcessQName, (this.isSetProcessQName()));
        }
        {
            String theCollaborationName;
            theCollaborationName = this.getCollaborationName();
            strategy.appendField(locator, this, "collaborationName", buffer, theCollaborationName, (this.isSetCollaborationName()));
        }
        {
            String theKnowledgeSpaceName;
            theKnowledgeSpaceName = this.getKnowledgeSpaceName();
            strategy.appendField(locator, this, "knowledgeSpaceName", buffer, theKnowledgeSpaceName, (this.isSetKnowledgeSpaceName()));
        }
        {
            String theEndpoint;
            theEndpoint = this.getEndpoint();
            strategy.appendField(locator, this, "endpoint", buffer, theEndpoint, (this.isSetEndpoint()));
        }
        {
            String theTaskName;
            theTaskName = this.getTaskName();
            strategy.appendField(locator, this, "taskName", buffer, theTaskName, (this.isSetTaskName()));
        }
        {
            String theTaskId;
            theTaskId = this.getTaskId();
            strategy.appendField(locator, this, "taskId", buffer, theTaskId, (this.isSetTaskId()));
        }
        {
            GJaxbProcessStatusType theProcessStatus;
            theProcessStatus = this.getProcessStatus();
            // The status value goes to the strategy as an object, and the strategy decides how to
            // render it.
            strategy.appendField(locator, this, "processStatus", buffer, theProcessStatus, (this.isSetProcessStatus()));
        }
        {
            String theAddress;
            theAddress = this.getAddress();
            strategy.appendField(locator, this, "address", buffer, theAddress, (this.isSetAddress()));
        }
        {
            GJaxbPatternType thePattern;
            thePattern = this.getPattern();
            strategy.appendField(locator, this, "pattern", buffer, thePattern, (this.isSetPattern()));
        }
        {
            XMLGregorianCalendar theStartDate;
            theStartDate = this.getStartDate();
            // The calendar is passed as is. How a date appears in the text is left to the
            // strategy.
            strategy.appendField(locator, this, "startDate", buffer, theStartDate, (this.isSetStartDate()));
        }
        {
            XMLGregorianCalendar theEndDate;
            theEndDate = this.getEndDate();
            strategy.appendField(locator, this, "endDate", buffer, theEndDate, (this.isSetEndDate()));
        }
        {
            String theIn;
            theIn = this.getIn();
            strategy.appendField(locator, this, "in", buffer, theIn, (this.isSetIn()));
        }
        {
            String theOut;
            theOut = this.getOut();
            strategy.appendField(locator, this, "out", buffer, theOut, (this.isSetOut()));
        }
        {
            String theFault;
            theFault = this.getFault();
            // The last block. A new field added to the class needs its own block here, or it is
            // left out of toString.
            strategy.appendField(locator, this, "fault", buffer, theFault, (this.isSetFault()));
        }
        // Returns the same buffer it was given, so callers can chain further appends.
        return buffer;
    }

    // Compares field by field through the given strategy and returns false at the first field that
    // differs, so later fields are not read once a mismatch is found. Locators built with
    // LocatorUtils.property record which property is being compared.
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
        // Comparing exact runtime classes means an instance of a subclass never equals a plain
        // GJaxbExchange, which keeps equals symmetric. The null check comes first so getClass is
        // never called on null.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        // Identity shortcut. It sits after the class test, which an identical object always passes
        // anyway.
        if (this == object) {
            return true;
        }
        final GJaxbExchange that = ((GJaxbExchange) object);
        {
            String lhsId;
            lhsId = this.getId();
            String rhsId;
            rhsId = that.getId();
            // Both values and both isSet flags go to the strategy, so two unset ids compare as
            // equal while one set and one unset id do not.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "id", lhsId), LocatorUtils.property(thatLocator, "id", rhsId), lhsId, rhsId, (this.isSetId()), (that.isSetId()))) {
                return false;
            }
        }
        {
            String lhsExchangeId;
            lhsExchangeId = this.getExchangeId();
            String rhsExchangeId;
            rhsExchangeId = that.getExchangeId();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "exchangeId", lhsExchangeId), LocatorUtils.property(thatLocator, "exchangeId", rhsExchangeId), lhsExchangeId, rhsExchangeId, (this.isSetExchangeId()), (that.isSetExchangeId()))) {
                return false;
            }
        }
        {
            String lhsProcessInstanceId;
            lhsProcessInstanceId = this.getProcessInstanceId();
            String rhsProcessInstanceId;
            rhsProcessInstanceId = that.getProcessInstanceId();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "processInstanceId", lhsProcessInstanceId), LocatorUtils.property(thatLocator, "processInstanceId", rhsProcessInstanceId), lhsProcessInstanceId, rhsProcessInstanceId, (this.isSetProcessInstanceId()), (that.isSetProcessInstanceId()))) {
                return false;
            }
        }
        {
            QName lhsProcessQName;
            lhsProcessQName = this.getProcessQName();
            QName rhsProcessQName;
            rhsProcessQName = that.getProcessQName();
            // QName equality is left to the strategy, which sees both names together with their
            // set flags.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "processQName", lhsProcessQName), LocatorUtils.property(thatLocator, "processQName", rhsProcessQName), lhsProcessQName, rhsProcessQName, (this.isSetProcessQName()), (that.isSetProcessQName()))) {
                return false;
            }
        }
        {
            String lhsCollaborationName;
            lhsCollaborationName = this.getCollaborationName();
            String rhsCollaborationName;
            rhsCollaborationName = that.getCollaborationName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "collaborationName", lhsCollaborationName), LocatorUtils.property(thatLocator, "collaborationName", rhsCollaborationName), lhsCollaborationName, rhsCollaborationName, (this.isSetCollaborationName()), (that.isSetCollaborationName()))) {
                return false;
            }
        }
        {
            String lhsKnowledgeSpaceName;
            lhsKnowledgeSpaceName = this.getKnowledgeSpaceName();
            String rhsKnowledgeSpaceName;
            rhsKnowledgeSpaceName = that.getKnowledgeSpaceName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "knowledgeSpaceName", lhsKnowledgeSpaceName), LocatorUtils.property(thatLocator, "knowledgeSpaceName", rhsKnowledgeSpaceName), lhsKnowledgeSpaceName, rhsKnowledgeSpaceName, (this.isSetKnowledgeSpaceName()), (that.isSetKnowledgeSpaceName()))) {
                return false;
            }
        }
        {
            String lhsEndpoint;
            lhsEndpoint = this.getEndpoint();
            String rhsEndpoint;
            rhsEndpoint = that.getEndpoint();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "endpoint", lhsEndpoint), LocatorUtils.property(thatLocator, "endpoint", rhsEndpoint), lhsEndpoint, rhsEndpoint, (this.isSetEndpoint()), (that.isSetEndpoint()))) {
                return false;
            }
        }
        {
            String lhsTaskName;
            lhsTaskName = this.getTaskName();
            String rhsTaskName;
            rhsTaskName = that.getTaskName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "taskName", lhsTaskName), LocatorUtils.property(thatLocator, "taskName", rhsTaskName), lhsTaskName, rhsTaskName, (this.isSetTaskName()), (that.isSetTaskName()))) {
                return false;
            }
        }
        {
            String lhsTaskId;
            lhsTaskId = this.getTaskId();
            String rhsTaskId;
            rhsTaskId = that.getTaskId();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "taskId", lhsTaskId), LocatorUtils.property(thatLocator, "taskId", rhsTaskId), lhsTaskId, rhsTaskId, (this.isSetTaskId()), (that.isSetTaskId()))) {
                return false;
            }
        }
        {
            GJaxbProcessStatusType lhsProcessStatus;
            lhsProcessStatus = this.getProcessStatus();
            GJaxbProcessStatusType rhsProcessStatus;
            rhsProcessStatus = that.getProcessStatus();
            // Status values are compared through the strategy like every other field, with no
            // special case for status.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "processStatus", lhsProcessStatus), LocatorUtils.property(thatLocator, "processStatus", rhsProcessStatus), lhsProcessStatus, rhsProcessStatus, (this.isSetProcessStatus()), (that.isSetProcessStatus()))) {
                return false;
            }
        }
        {
            String lhsAddress;
            lhsAddress = this.getAddress();
            String rhsAddress;
            rhsAddress = that.getAddress();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "address", lhsAddress), LocatorUtils.property(thatLocator, "address", rhsAddress), lhsAddress, rhsAddress, (this.isSetAddress()), (that.isSetAddress()))) {
                return false;
            }
        }
        {
            GJaxbPatternType lhsPattern;
            lhsPattern = this.getPattern();
            GJaxbPatternType rhsPattern;
            rhsPattern = that.getPattern();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "pattern", lhsPattern), LocatorUtils.property(thatLocator, "pattern", rhsPattern), lhsPattern, rhsPattern, (this.isSetPattern()), (that.isSetPattern()))) {
                return false;
            }
        }
        {
            XMLGregorianCalendar lhsStartDate;
            lhsStartDate = this.getStartDate();
            XMLGregorianCalendar rhsStartDate;
            rhsStartDate = that.getStartDate();
            // Date comparison is delegated to the strategy. Whether two calendars match depends on
            // how it compares XMLGregorianCalendar values.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "startDate", lhsStartDate), LocatorUtils.property(thatLocator, "startDate", rhsStartDate), lhsStartDate, rhsStartDate, (this.isSetStartDate()), (that.isSetStartDate()))) {
                return false;
            }
        }
        {
            XMLGregorianCalendar lhsEndDate;
            lhsEndDate = this.getEndDate();
            XMLGregorianCalendar rhsEndDate;
            rhsEndDate = that.getEndDate();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "endDate", lhsEndDate), LocatorUtils.property(thatLocator, "endDate", rhsEndDate), lhsEndDate, rhsEndDate, (this.isSetEndDate()), (that.isSetEndDate()))) {
                return false;
            }
        }
        {
            String lhsIn;
            lhsIn = this.getIn();
            String rhsIn;
            rhsIn = that.getIn();
            // Required in the schema, yet compared by the same null-aware rule as the optional
            // fields.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "in", lhsIn), LocatorUtils.property(thatLocator, "in", rhsIn), lhsIn, rhsIn, (this.isSetIn()), (that.isSetIn()))) {
                return false;
            }
        }
        {
            String lhsOut;
            lhsOut = this.getOut();
            String rhsOut;
            rhsOut = that.getOut();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "out", lhsOut), LocatorUtils.property(thatLocator, "out", rhsOut), lhsOut, rhsOut, (this.isSetOut()), (that.isSetOut()))) {
                return false;
            }
        }
        {
            String lhsFault;
            lhsFault = this.getFault();
            String rhsFault;
            rhsFault = that.getFault();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "fault", lhsFault), LocatorUtils.property(thatLocator, "fault", rhsFault), lhsFault, rhsFault, (this.isSetFault()), (that.isSetFault()))) {
                return false;
            }
        }
        // Reached only when all seventeen fields have matched.
        return true;
    }

    // Uses JAXBEqualsStrategy and null locators for the plain Java equals. Any field added here
    // must also be added to hashCode so equal objects keep equal hashes.
    public boolean equals(Object object) {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    // Folds the fields into a running value in the same order as equals compares them. Each call
    // to the strategy takes the previous total, so the result depends on both the values and the
    // order of the blocks.
    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
        // The fold starts at 1. Each field then updates the value through the strategy, which also
        // receives the field's isSet flag.
        int currentHashCode = 1;
        {
            String theId;
            theId = this.getId();
            // The locator names the property so the strategy can tell where in the object it is,
            // but the value and flag are what feed the hash.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "id", theId), currentHashCode, theId, (this.isSetId()));
        }
        {
            String theExchangeId;
            theExchangeId = this.getExchangeId();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "exchangeId", theExchangeId), currentHashCode, theExchangeId, (this.isSetExchangeId()));
        }
        {
            String theProcessInstanceId;
            theProcessInstanceId = this.getProcessInstanceId();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "processInstanceId", theProcessInstanceId), currentHashCode, theProcessInstanceId, (this.isSetProcessInstanceId()));
        }
        {
            QName theProcessQName;
            theProcessQName = this.getProcessQName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "processQName", theProcessQName), currentHashCode, theProcessQName, (this.isSetProcessQName()));
        }
        {
            String theCollaborationName;
            theCollaborationName = this.getCollaborationName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "collaborationName", theCollaborationName), currentHashCode, theCollaborationName, (this.isSetCollaborationName()));
        }
        {
            String theKnowledgeSpaceName;
            theKnowledgeSpaceName = this.getKnowledgeSpaceName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "knowledgeSpaceName", theKnowledgeSpaceName), currentHashCode, theKnowledgeSpaceName, (this.isSetKnowledgeSpaceName()));
        }
        {
            String theEndpoint;
            theEndpoint = this.getEndpoint();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "endpoint", theEndpoint), currentHashCode, theEndpoint, (this.isSetEndpoint()));
        }
        {
            String theTaskName;
            theTaskName = this.getTaskName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "taskName", theTaskName), currentHashCode, theTaskName, (this.isSetTaskName()));
        }
        {
            String theTaskId;
            theTaskId = this.getTaskId();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "taskId", theTaskId), currentHashCode, theTaskId, (this.isSetTaskId()));
        }
        {
            GJaxbProcessStatusType theProcessStatus;
            theProcessStatus = this.getProcessStatus();
            // Status is hashed through the strategy like the other fields, keeping the result in
            // step with equals.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "processStatus", theProcessStatus), currentHashCode, theProcessStatus, (this.isSetProcessStatus()));
        }
        {
            String theAddress;
            theAddress = this.getAddress();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "address", theAddress), currentHashCode, theAddress, (this.isSetAddress()));
        }
        {
            GJaxbPatternType thePattern;
            thePattern = this.getPattern();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "pattern", thePattern), currentHashCode, thePattern, (this.isSetPattern()));
        }
        {
            XMLGregorianCalendar theStartDate;
            theStartDate = this.getStartDate();
            // The calendar's contribution comes from the strategy. Changing the calendar object in
            // place after the exchange is stored in a hash-based collection changes this hash.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "startDate", theStartDate), currentHashCode, theStartDate, (this.isSetStartDate()));
        }
        {
            XMLGregorianCalendar theEndDate;
            theEndDate = this.getEndDate();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "endDate", theEndDate), currentHashCode, theEndDate, (this.isSetEndDate()));
        }
        {
            String theIn;
            theIn = this.getIn();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "in", theIn), currentHashCode, theIn, (this.isSetIn()));
        }
        {
            String theOut;
            theOut = this.getOut();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "out", theOut), currentHashCode, theOut, (this.isSetOut()));
        }
        {
            String theFault;
            theFault = this.getFault();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "fault", theFault), currentHashCode, theFault, (this.isSetFault()));
        }
        // Returns the value after the fault field, the last of the seventeen folded in.
        return currentHashCode;
    }

    // Uses JAXBHashCodeStrategy with a null root locator, matching the strategy family used by
    // equals.
    public int hashCode() {
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    // Does not call super.clone. It creates a fresh instance and fills it through copyTo, so it
    // never throws CloneNotSupportedException and returns Object, which callers must cast.
    public Object clone() {
        return copyTo(createNewInstance());
    }

    // Copies with the shared JAXBCopyStrategy instance. A null target makes a new instance, and a
    // non-null one is filled in place.
    public Object copyTo(Object target) {
        final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    // Copies each field into the target according to the strategy, then returns the target. Fields
    // are handled one by one in the same order as the other methods.
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
        // A null target is replaced by createNewInstance, so the two-argument copyTo(null) and
        // clone always get an object to fill.
        final Object draftCopy = ((target == null)?createNewInstance(): target);
        // A target that is not a GJaxbExchange skips every field block and is returned unchanged.
        if (draftCopy instanceof GJaxbExchange) {
            final GJaxbExchange copy = ((GJaxbExchange) draftCopy);
            {
                // The strategy decides from the isSet flag. TRUE copies the value, FALSE clears
                // the target's field, and any other result, null included, leaves the target's
                // existing value as it was.
                Boolean idShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetId()));
                if (idShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceId;
                    sourceId = this.getId();
                    // strategy.copy returns Object, so the result is cast back to the field type
                    // before the setter is called.
                    String copyId = ((String) strategy.copy(LocatorUtils.property(locator, "id", sourceId), sourceId, (this.isSetId())));
                    copy.setId(copyId);
                } else {
                    if (idShouldBeCopiedAndSet == Boolean.FALSE) {
                        // Writes the field directly instead of calling the setter. The effect is
                        // the same as setId(null).
                        copy.id = null;
                    }
                }
            }
            {
                Boolean exchangeIdShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetExchangeId()));
                if (exchangeIdShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceExchangeId;
                    sourceExchangeId = this.getExchangeId();
                    String copyExchangeId = ((String) strategy.copy(LocatorUtils.property(locator, "exchangeId", sourceExchangeId), sourceExchangeId, (this.isSetExchangeId())));
                    copy.setExchangeId(copyExchangeId);
                } else {
                    if (exchangeIdShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.exchangeId = null;
                    }
                }
            }
            {
                Boolean processInstanceIdShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetProcessInstanceId()));
                if (processInstanceIdShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceProcessInstanceId;
                    sourceProcessInstanceId = this.getProcessInstanceId();
                    String copyProcessInstanceId = ((String) strategy.copy(LocatorUtils.property(locator, "processInstanceId", sourceProcessInstanceId), sourceProcessInstanceId, (this.isSetProcessInstanceId())));
                    copy.setProcessInstanceId(copyProcessInstanceId);
                } else {
                    if (processInstanceIdShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.processInstanceId = null;
                    }
                }
            }
            {
                Boolean processQNameShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetProcessQName()));
                if (processQNameShouldBeCopiedAndSet == Boolean.TRUE) {
                    QName sourceProcessQName;
                    sourceProcessQName = this.getProcessQName();
                    // The qualified name goes through the strategy like other values before it is
                    // stored in the target.
                    QName copyProcessQName = ((QName) strategy.copy(LocatorUtils.property(locator, "processQName", sourceProcessQName), sourceProcessQName, (this.isSetProcessQName())));
                    copy.setProcessQName(copyProcessQName);
                } else {
                    if (processQNameShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.processQName = null;
                    }
                }
            }
            {
                Boolean collaborationNameShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetCollaborationName()));
                if (collaborationNameShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceCollaborationName;
                    sourceCollaborationName = this.getCollaborationName();
                    String copyCollaborationName = ((String) strategy.copy(LocatorUtils.property(locator, "collaborationName", sourceCollaborationName), sourceCollaborationName, (this.isSetCollaborationName())));
                    copy.setCollaborationName(copyCollaborationName);
                } else {
                    if (collaborationNameShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.collaborationName = null;
                    }
                }
            }
            {
                Boolean knowledgeSpaceNameShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetKnowledgeSpaceName()));
                if (knowledgeSpaceNameShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceKnowledgeSpaceName;
                    sourceKnowledgeSpaceName = this.getKnowledgeSpaceName();
                    String copyKnowledgeSpaceName = ((String) strategy.copy(LocatorUtils.property(locator, "knowledgeSpaceName", sourceKnowledgeSpaceName), sourceKnowledgeSpaceName, (this.isSetKnowledgeSpaceName())));
                    copy.setKnowledgeSpaceName(copyKnowledgeSpaceName);
                } else {
                    if (knowledgeSpaceNameShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.knowledgeSpaceName = null;
                    }
                }
            }
            {
                Boolean endpointShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetEndpoint()));
                if (endpointShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceEndpoint;
                    sourceEndpoint = this.getEndpoint();
                    String copyEndpoint = ((String) strategy.copy(LocatorUtils.property(locator, "endpoint", sourceEndpoint), sourceEndpoint, (this.isSetEndpoint())));
                    copy.setEndpoint(copyEndpoint);
                } else {
                    if (endpointShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.endpoint = null;
                    }
                }
            }
            {
                Boolean taskNameShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetTaskName()));
                if (taskNameShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceTaskName;
                    sourceTaskName = this.getTaskName();
                    String copyTaskName = ((String) strategy.copy(LocatorUtils.property(locator, "taskName", sourceTaskName), sourceTaskName, (this.isSetTaskName())));
                    copy.setTaskName(copyTaskName);
                } else {
                    if (taskNameShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.taskName = null;
                    }
                }
            }
            {
                Boolean taskIdShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetTaskId()));
                if (taskIdShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceTaskId;
                    sourceTaskId = this.getTaskId();
                    String copyTaskId = ((String) strategy.copy(LocatorUtils.property(locator, "taskId", sourceTaskId), sourceTaskId, (this.isSetTaskId())));
                    copy.setTaskId(copyTaskId);
                } else {
                    if (taskIdShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.taskId = null;
                    }
                }
            }
            {
                Boolean processStatusShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetProcessStatus()));
                if (processStatusShouldBeCopiedAndSet == Boolean.TRUE) {
                    GJaxbProcessStatusType sourceProcessStatus;
                    sourceProcessStatus = this.getProcessStatus();
                    // The copied status is cast back to GJaxbProcessStatusType. Whether it is the
                    // same object or a new one depends on the strategy.
                    GJaxbProcessStatusType copyProcessStatus = ((GJaxbProcessStatusType) strategy.copy(LocatorUtils.property(locator, "processStatus", sourceProcessStatus), sourceProcessStatus, (this.isSetProcessStatus())));
                    copy.setProcessStatus(copyProcessStatus);
                } else {
                    if (processStatusShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.processStatus = null;
                    }
                }
            }
            {
                Boolean addressShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetAddress()));
                if (addressShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceAddress;
                    sourceAddress = this.getAddress();
                    String copyAddress = ((String) strategy.copy(LocatorUtils.property(locator, "address", sourceAddress), sourceAddress, (this.isSetAddress())));
                    copy.setAddress(copyAddress);
                } else {
                    if (addressShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.address = null;
                    }
                }
            }
            {
                Boolean patternShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetPattern()));
                if (patternShouldBeCopiedAndSet == Boolean.TRUE) {
                    GJaxbPatternType sourcePattern;
                    sourcePattern = this.getPattern();
                    GJaxbPatternType copyPattern = ((GJaxbPatternType) strategy.copy(LocatorUtils.property(locator, "pattern", sourcePattern), sourcePattern, (this.isSetPattern())));
                    copy.setPattern(copyPattern);
                } else {
                    if (patternShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.pattern = null;
                    }
                }
            }
            {
                Boolean startDateShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetStartDate()));
                if (startDateShouldBeCopiedAndSet == Boolean.TRUE) {
                    XMLGregorianCalendar sourceStartDate;
                    sourceStartDate = this.getStartDate();
                    // Whether the target gets its own calendar or shares the source's mutable one
                    // depends on what strategy.copy returns for XMLGregorianCalendar.
                    XMLGregorianCalendar copyStartDate = ((XMLGregorianCalendar) strategy.copy(LocatorUtils.property(locator, "startDate", sourceStartDate), sourceStartDate, (this.isSetStartDate())));
                    copy.setStartDate(copyStartDate);
                } else {
                    if (startDateShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.startDate = null;
                    }
                }
            }
            {
                Boolean endDateShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetEndDate()));
                if (endDateShouldBeCopiedAndSet == Boolean.TRUE) {
                    XMLGregorianCalendar sourceEndDate;
                    sourceEndDate = this.getEndDate();
                    XMLGregorianCalendar copyEndDate = ((XMLGregorianCalendar) strategy.copy(LocatorUtils.property(locator, "endDate", sourceEndDate), sourceEndDate, (this.isSetEndDate())));
                    copy.setEndDate(copyEndDate);
                } else {
                    if (endDateShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.endDate = null;
                    }
                }
            }
            {
                Boolean inShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetIn()));
                if (inShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceIn;
                    sourceIn = this.getIn();
                    String copyIn = ((String) strategy.copy(LocatorUtils.property(locator, "in", sourceIn), sourceIn, (this.isSetIn())));
                    copy.setIn(copyIn);
                } else {
                    if (inShouldBeCopiedAndSet == Boolean.FALSE) {
                        // Clears in on the target when the strategy answers FALSE, even though the
                        // element is required in the schema.
                        copy.in = null;
                    }
                }
            }
            {
                Boolean outShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetOut()));
                if (outShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceOut;
                    sourceOut = this.getOut();
                    String copyOut = ((String) strategy.copy(LocatorUtils.property(locator, "out", sourceOut), sourceOut, (this.isSetOut())));
                    copy.setOut(copyOut);
                } else {
                    if (outShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.out = null;
                    }
                }
            }
            {
                Boolean faultShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetFault()));
                if (faultShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceFault;
                    sourceFault = this.getFault();
                    String copyFault = ((String) strategy.copy(LocatorUtils.property(locator, "fault", sourceFault), sourceFault, (this.isSetFault())));
                    copy.setFault(copyFault);
                } else {
                    if (faultShouldBeCopiedAndSet == Boolean.FALSE) {
                        // The final field. A field added to the class needs its own block here, or
                        // copies and clones leave it out.
                        copy.fault = null;
                    }
                }
            }
        }
        // Returns the object that was filled, or the untouched target when its type did not match.
        return draftCopy;
    }

    // Used by clone and by copyTo when no target is given. It always builds a plain GJaxbExchange,
    // so a subclass that does not override it gets a GJaxbExchange from clone.
    public Object createNewInstance() {
        return new GJaxbExchange();
    }

}
