/*
 * Holds a task record that JAXB reads from and writes to a taskInformation root element. The
 * record has an identifier, a name, a status, linked process information, monitoring settings, and
 * an OthersData container for arbitrary XML elements. Getters and setters store values with no
 * checks, and each isSet method reports presence as a non-null test (for the nested list, a
 * non-empty test). toString, equals, hashCode and copyTo each walk the nine fields in schema
 * order. They pass every value, with its isSet flag, to a jaxb2-basics strategy, which decides the
 * formatting, comparison, hashing or copying. OthersData repeats this pattern for its single
 * lazily created list.
 */
package fr.belmerix.gind.eventcommonsdata;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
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
 * FIELD access makes JAXB read and write the protected fields directly, so any logic added to
 * getters or setters is bypassed during marshalling and unmarshalling. propOrder fixes the XML
 * element sequence, and every name in it must match a field. The methods below visit the fields in
 * this same order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "taskId",
    "taskName",
    "taskStatus",
    "processInformation",
    "isMonitorable",
    "monitoringRequest",
    "monitoringSoapAction",
    "monitoringEndpointAddress",
    "othersData"
})
@XmlRootElement(name = "taskInformation")
public class GJaxbTaskInformation
    extends AbstractJaxbObject
    implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2
{

    // Marked required for the schema, but nothing here enforces it. The setter accepts null, and
    // the object can exist, be copied and be compared while taskId is unset.
    @XmlElement(required = true)
    protected String taskId;
    // Required in the schema like taskId, with the same lack of enforcement in this class.
    @XmlElement(required = true)
    protected String taskName;
    // Declared with the XML Schema string type, so the status appears as the text content of its
    // element.
    @XmlSchemaType(name = "string")
    protected GJaxbTaskStatusType taskStatus;
    // A reference to another bound object, marshalled as a nested element and left out of the XML
    // when null.
    protected GJaxbProcessInformation processInformation;
    // A wrapper Boolean, so there are three states. Null means the element is absent and
    // isSetIsMonitorable returns false, which differs from an explicit false.
    protected Boolean isMonitorable;
    // Kept as an opaque string; nothing in this class parses or validates it, nor the two
    // monitoring strings that follow.
    protected String monitoringRequest;
    protected String monitoringSoapAction;
    protected String monitoringEndpointAddress;
    // Required like taskId, yet null until set. An OthersData holding an empty list still counts
    // as set at this level, because isSetOthersData only tests for null.
    @XmlElement(required = true)
    protected OthersData othersData;

    /**
     * Gets the value of the taskId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTaskId() {
        return taskId;
    }

    /**
     * Sets the value of the taskId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTaskId(String value) {
        // Stores the reference as given, with no validation. Passing null makes isSetTaskId return
        // false again.
        this.taskId = value;
    }

    /**
     * Gets a value indicating whether the taskId property is set.
     * 
     * @return
     *     true if the value is set
     */
    public boolean isSetTaskId() {
        // Presence means non-null, so an empty string counts as set. This flag is what the
        // strategies below receive alongside the value.
        return (this.taskId!= null);
    }

    /**
     * Gets the value of the taskName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTaskName() {
        return taskName;
    }

    /**
     * Sets the value of the taskName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTaskName(String value) {
        this.taskName = value;
    }

    /**
     * Gets a value indicating whether the taskName property is set.
     * 
     * @return
     *     true if the value is set
     */
    public boolean isSetTaskName() {
        return (this.taskName!= null);
    }

    /**
     * Gets the value of the taskStatus property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbTaskStatusType }
     *     
     */
    public GJaxbTaskStatusType getTaskStatus() {
        return taskStatus;
    }

    /**
     * Sets the value of the taskStatus property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbTaskStatusType }
     *     
     */
    public void setTaskStatus(GJaxbTaskStatusType value) {
        this.taskStatus = value;
    }

    /**
     * Gets a value indicating whether the taskStatus property is set.
     * 
     * @return
     *     true if the value is set
     */
    public boolean isSetTaskStatus() {
        return (this.taskStatus!= null);
    }

    /**
     * Gets the value of the processInformation property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbProcessInformation }
     *     
     */
    public GJaxbProcessInformation getProcessInformation() {
        return processInformation;
    }

    /**
     * Sets the value of the processInformation property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbProcessInformation }
     *     
     */
    public void setProcessInformation(GJaxbProcessInformation value) {
        this.processInformation = value;
    }

    /**
     * Gets a value indicating whether the processInformation property is set.
     * 
     * @return
     *     true if the value is set
     */
    public boolean isSetProcessInformation() {
        return (this.processInformation!= null);
    }

    /**
     * Gets the value of the isMonitorable property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIsMonitorable() {
        // Returns the wrapper, which may be null. Unboxing it straight into a boolean throws
        // NullPointerException when the property is unset.
        return isMonitorable;
    }

    /**
     * Sets the value of the isMonitorable property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIsMonitorable(Boolean value) {
        this.isMonitorable = value;
    }

    /**
     * Gets a value indicating whether the isMonitorable property is set.
     * 
     * @return
     *     true if the value is set
     */
    public boolean isSetIsMonitorable() {
        return (this.isMonitorable!= null);
    }

    /**
     * Gets the value of the monitoringRequest property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMonitoringRequest() {
        return monitoringRequest;
    }

    /**
     * Sets the value of the monitoringRequest property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMonitoringRequest(String value) {
        this.monitoringRequest = value;
    }

    /**
     * Gets a value indicating whether the monitoringRequest property is set.
     * 
     * @return
     *     true if the value is set
     */
    public boolean isSetMonitoringRequest() {
        return (this.monitoringRequest!= null);
    }

    /**
     * Gets the value of the monitoringSoapAction property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMonitoringSoapAction() {
        return monitoringSoapAction;
    }

    /**
     * Sets the value of the monitoringSoapAction property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMonitoringSoapAction(String value) {
        this.monitoringSoapAction = value;
    }

    /**
     * Gets a value indicating whether the monitoringSoapAction property is set.
     * 
     * @return
     *     true if the value is set
     */
    public boolean isSetMonitoringSoapAction() {
        return (this.monitoringSoapAction!= null);
    }

    /**
     * Gets the value of the monitoringEndpointAddress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMonitoringEndpointAddress() {
        return monitoringEndpointAddress;
    }

    /**
     * Sets the value of the monitoringEndpointAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMonitoringEndpointAddress(String value) {
        this.monitoringEndpointAddress = value;
    }

    /**
     * Gets a value indicating whether the monitoringEndpointAddress property is set.
     * 
     * @return
     *     true if the value is set
     */
    public boolean isSetMonitoringEndpointAddress() {
        return (this.monitoringEndpointAddress!= null);
    }

    /**
     * Gets the value of the othersData property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbTaskInformation.OthersData }
     *     
     */
    public OthersData getOthersData() {
        // Returns the nested object itself, not a copy, so changes made through it alter this
        // task.
        return othersData;
    }

    /**
     * Sets the value of the othersData property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbTaskInformation.OthersData }
     *     
     */
    public void setOthersData(OthersData value) {
        this.othersData = value;
    }

    /**
     * Gets a value indicating whether the othersData property is set.
     * 
     * @return
     *     true if the value is set
     */
    public boolean isSetOthersData() {
        return (this.othersData!= null);
    }

    @Override
    public String toString() {
        // Uses the shared JAXBToStringStrategy instance. The null locator marks this object as the
        // root of the traversal.
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // The strategy writes the start and end markers and appendFields writes the body between
        // them. To embed this object in a larger buffer, call append rather than toString.
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            String theTaskId;
            theTaskId = this.getTaskId();
            // Each field goes in with its isSet flag, so the strategy decides how an unset value
            // is shown. The quoted name is the label handed to the strategy for that field.
            strategy.appendField(locator, this, "taskId", buffer, theTaskId, this.isSetTaskId());
        }
        {
            String theTaskName;
            theTaskName = this.getTaskName();
            strategy.appendField(locator, this, "taskName", buffer, theTaskName, this.isSetTaskName());
        }
        {
            GJaxbTaskStatusType theTaskStatus;
            theTaskStatus = this.getTaskStatus();
            strategy.appendField(locator, this, "taskStatus", buffer, theTaskStatus, this.isSetTaskStatus());
        }
        {
            GJaxbProcessInformation theProcessInformation;
            theProcessInformation = this.getProcessInformation();
            strategy.appendField(locator, this, "processInformation", buffer, theProcessInformation, this.isSetProcessInformation());
        }
        {
            Boolean theIsMonitorable;
            theIsMonitorable = this.isIsMonitorable();
            strategy.appendField(locator, this, "isMonitorable", buffer, theIsMonitorable, this.isSetIsMonitorable());
        }
        {
            String theMonitoringRequest;
            theMonitoringRequest = this.getMonitoringRequest();
            strategy.appendField(locator, this, "monitoringRequest", buffer, theMonitoringRequest, this.isSetMonitoringRequest());
        }
        {
            String theMonitoringSoapAction;
            theMonitoringSoapAction = this.getMonitoringSoapAction();
            strategy.appendField(locator, this, "monitoringSoapAction", buffer, theMonitoringSoapAction, this.isSetMonitoringSoapAction());
        }
        {
            String theMonitoringEndpointAddress;
            theMonitoringEndpointAddress = this.getMonitoringEndpointAddress();
            strategy.appendField(locator, this, "monitoringEndpointAddress", buffer, theMonitoringEndpointAddress, this.isSetMonitoringEndpointAddress());
        }
        {
            GJaxbTaskInformation.OthersData theOthersData;
            theOthersData = this.getOthersData();
            // OthersData is last in propOrder, so it is appended last.
            strategy.appendField(locator, this, "othersData", buffer, theOthersData, this.isSetOthersData());
        }
        // Returns the same buffer it was given, which lets calls be chained.
        return buffer;
    }

    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
        // Class equality is checked rather than instanceof, so a subclass instance never equals a
        // GJaxbTaskInformation, even with identical fields. A null argument is rejected here
        // before any field is read.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        // The identity shortcut runs after the null and class checks and skips the field-by-field
        // walk when both references are the same object.
        if (this == object) {
            return true;
        }
        // This cast cannot fail, because the class check above already matched.
        final GJaxbTaskInformation that = ((GJaxbTaskInformation) object);
        {
            String lhsTaskId;
            lhsTaskId = this.getTaskId();
            String rhsTaskId;
            rhsTaskId = that.getTaskId();
            // LocatorUtils.property records which field is being compared on each side, so the
            // strategy knows the path to any difference. Both isSet flags are passed, so
            // set-versus-unset can count as a difference. The method returns at the first field
            // that does not match.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "taskId", lhsTaskId), LocatorUtils.property(thatLocator, "taskId", rhsTaskId), lhsTaskId, rhsTaskId, this.isSetTaskId(), that.isSetTaskId())) {
                return false;
            }
        }
        {
            String lhsTaskName;
            lhsTaskName = this.getTaskName();
            String rhsTaskName;
            rhsTaskName = that.getTaskName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "taskName", lhsTaskName), LocatorUtils.property(thatLocator, "taskName", rhsTaskName), lhsTaskName, rhsTaskName, this.isSetTaskName(), that.isSetTaskName())) {
                return false;
            }
        }
        {
            GJaxbTaskStatusType lhsTaskStatus;
            lhsTaskStatus = this.getTaskStatus();
            GJaxbTaskStatusType rhsTaskStatus;
            rhsTaskStatus = that.getTaskStatus();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "taskStatus", lhsTaskStatus), LocatorUtils.property(thatLocator, "taskStatus", rhsTaskStatus), lhsTaskStatus, rhsTaskStatus, this.isSetTaskStatus(), that.isSetTaskStatus())) {
                return false;
            }
        }
        {
            GJaxbProcessInformation lhsProcessInformation;
            lhsProcessInformation = this.getProcessInformation();
            GJaxbProcessInformation rhsProcessInformation;
            rhsProcessInformation = that.getProcessInformation();
            // Nested bound objects are compared through the strategy rather than by reference, so
            // two separately built but matching process records can compare equal.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "processInformation", lhsProcessInformation), LocatorUtils.property(thatLocator, "processInformation", rhsProcessInformation), lhsProcessInformation, rhsProcessInformation, this.isSetProcessInformation(), that.isSetProcessInformation())) {
                return false;
            }
        }
        {
            Boolean lhsIsMonitorable;
            lhsIsMonitorable = this.isIsMonitorable();
            Boolean rhsIsMonitorable;
            rhsIsMonitorable = that.isIsMonitorable();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "isMonitorable", lhsIsMonitorable), LocatorUtils.property(thatLocator, "isMonitorable", rhsIsMonitorable), lhsIsMonitorable, rhsIsMonitorable, this.isSetIsMonitorable(), that.isSetIsMonitorable())) {
                return false;
            }
        }
        {
            String lhsMonitoringRequest;
            lhsMonitoringRequest = this.getMonitoringRequest();
            String rhsMonitoringRequest;
            rhsMonitoringRequest = that.getMonitoringRequest();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "monitoringRequest", lhsMonitoringRequest), LocatorUtils.property(thatLocator, "monitoringRequest", rhsMonitoringRequest), lhsMonitoringRequest, rhsMonitoringRequest, this.isSetMonitoringRequest(), that.isSetMonitoringRequest())) {
                return false;
            }
        }
        {
            String lhsMonitoringSoapAction;
            lhsMonitoringSoapAction = this.getMonitoringSoapAction();
            String rhsMonitoringSoapAction;
            rhsMonitoringSoapAction = that.getMonitoringSoapAction();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "monitoringSoapAction", lhsMonitoringSoapAction), LocatorUtils.property(thatLocator, "monitoringSoapAction", rhsMonitoringSoapAction), lhsMonitoringSoapAction, rhsMonitoringSoapAction, this.isSetMonitoringSoapAction(), that.isSetMonitoringSoapAction())) {
                return false;
            }
        }
        {
            String lhsMonitoringEndpointAddress;
            lhsMonitoringEndpointAddress = this.getMonitoringEndpointAddress();
            String rhsMonitoringEndpointAddress;
            rhsMonitoringEndpointAddress = that.getMonitoringEndpointAddress();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "monitoringEndpointAddress", lhsMonitoringEndpointAddress), LocatorUtils.property(thatLocator, "monitoringEndpointAddress", rhsMonitoringEndpointAddress), lhsMonitoringEndpointAddress, rhsMonitoringEndpointAddress, this.isSetMonitoringEndpointAddress(), that.isSetMonitoringEndpointAddress())) {
                return false;
            }
        }
        {
            GJaxbTaskInformation.OthersData lhsOthersData;
            lhsOthersData = this.getOthersData();
            GJaxbTaskInformation.OthersData rhsOthersData;
            rhsOthersData = that.getOthersData();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "othersData", lhsOthersData), LocatorUtils.property(thatLocator, "othersData", rhsOthersData), lhsOthersData, rhsOthersData, this.isSetOthersData(), that.isSetOthersData())) {
                return false;
            }
        }
        // All nine checks passed. A field added to the class needs its own block above, or
        // equality will ignore it.
        return true;
    }

    @Override
    public boolean equals(Object object) {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        // Null locators start a fresh root comparison. The default JAXBEqualsStrategy here pairs
        // with the default hash strategy used in hashCode.
        return equals(null, null, object, strategy);
    }

    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
        // Starts from a seed of 1, and the strategy folds each field in, in propOrder order.
        // Reordering the blocks therefore changes the hash value even for identical data.
        int currentHashCode = 1;
        {
            String theTaskId;
            theTaskId = this.getTaskId();
            // The running hash is passed in and replaced by the strategy's result. The isSet flag
            // lets the strategy tell an unset field from a set one.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "taskId", theTaskId), currentHashCode, theTaskId, this.isSetTaskId());
        }
        {
            String theTaskName;
            theTaskName = this.getTaskName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "taskName", theTaskName), currentHashCode, theTaskName, this.isSetTaskName());
        }
        {
            GJaxbTaskStatusType theTaskStatus;
            theTaskStatus = this.getTaskStatus();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "taskStatus", theTaskStatus), currentHashCode, theTaskStatus, this.isSetTaskStatus());
        }
        {
            GJaxbProcessInformation theProcessInformation;
            theProcessInformation = this.getProcessInformation();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "processInformation", theProcessInformation), currentHashCode, theProcessInformation, this.isSetProcessInformation());
        }
        {
            Boolean theIsMonitorable;
            theIsMonitorable = this.isIsMonitorable();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "isMonitorable", theIsMonitorable), currentHashCode, theIsMonitorable, this.isSetIsMonitorable());
        }
        {
            String theMonitoringRequest;
            theMonitoringRequest = this.getMonitoringRequest();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "monitoringRequest", theMonitoringRequest), currentHashCode, theMonitoringRequest, this.isSetMonitoringRequest());
        }
        {
            String theMonitoringSoapAction;
            theMonitoringSoapAction = this.getMonitoringSoapAction();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "monitoringSoapAction", theMonitoringSoapAction), currentHashCode, theMonitoringSoapAction, this.isSetMonitoringSoapAction());
        }
        {
            String theMonitoringEndpointAddress;
            theMonitoringEndpointAddress = this.getMonitoringEndpointAddress();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "monitoringEndpointAddress", theMonitoringEndpointAddress), currentHashCode, theMonitoringEndpointAddress, this.isSetMonitoringEndpointAddress());
        }
        {
            GJaxbTaskInformation.OthersData theOthersData;
            theOthersData = this.getOthersData();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "othersData", theOthersData), currentHashCode, theOthersData, this.isSetOthersData());
        }
        // The nine blocks mirror those in equals. A field that equals uses must also appear here,
        // otherwise equal objects could hash differently.
        return currentHashCode;
    }

    @Override
    public int hashCode() {
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        // Uses JAXBHashCodeStrategy with a null root locator, matching the JAXBEqualsStrategy used
        // by equals.
        return this.hashCode(null, strategy);
    }

    @Override
    public Object clone() {
        // Does not call Object.clone. It builds a fresh instance with createNewInstance and fills
        // it with copyTo, so the copy depth follows JAXBCopyStrategy. A subclass that does not
        // override createNewInstance gets a GJaxbTaskInformation back.
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        // The default entry point: the shared JAXBCopyStrategy with a null locator marking the
        // root of the copy.
        final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
        // A null target makes a fresh instance. A non-null target is filled in place and also
        // returned.
        final Object draftCopy = ((target == null)?createNewInstance():target);
        // A target of any other type is returned as is, with no fields written and no exception.
        if (draftCopy instanceof GJaxbTaskInformation) {
            final GJaxbTaskInformation copy = ((GJaxbTaskInformation) draftCopy);
            // The strategy answers with a Boolean that has three outcomes. TRUE copies the value,
            // FALSE clears the target field, and null leaves whatever the target already held.
            // Example: if the answer is null and the target's taskId is "t1", the target keeps
            // "t1" whatever the source holds.
            Boolean taskIdShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetTaskId());
            // Compared by identity against the Boolean constants, so only the Boolean.TRUE and
            // Boolean.FALSE instances select a branch.
            if (taskIdShouldBeCopiedAndSet == Boolean.TRUE) {
                String sourceTaskId;
                sourceTaskId = this.getTaskId();
                // The strategy produces the value to store; the cast assumes it returns the same
                // type it was given.
                String copyTaskId = ((String) strategy.copy(LocatorUtils.property(locator, "taskId", sourceTaskId), sourceTaskId, this.isSetTaskId()));
                copy.setTaskId(copyTaskId);
            } else {
                if (taskIdShouldBeCopiedAndSet == Boolean.FALSE) {
                    // Assigned directly rather than through the setter. The effect is the same,
                    // because the setters do nothing but assign.
                    copy.taskId = null;
                }
            }
            Boolean taskNameShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetTaskName());
            if (taskNameShouldBeCopiedAndSet == Boolean.TRUE) {
                String sourceTaskName;
                sourceTaskName = this.getTaskName();
                String copyTaskName = ((String) strategy.copy(LocatorUtils.property(locator, "taskName", sourceTaskName), sourceTaskName, this.isSetTaskName()));
                copy.setTaskName(copyTaskName);
            } else {
                if (taskNameShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.taskName = null;
                }
            }
            Boolean taskStatusShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetTaskStatus());
            if (taskStatusShouldBeCopiedAndSet == Boolean.TRUE) {
                GJaxbTaskStatusType sourceTaskStatus;
                sourceTaskStatus = this.getTaskStatus();
                GJaxbTaskStatusType copyTaskStatus = ((GJaxbTaskStatusType) strategy.copy(LocatorUtils.property(locator, "taskStatus", sourceTaskStatus), sourceTaskStatus, this.isSetTaskStatus()));
                copy.setTaskStatus(copyTaskStatus);
            } else {
                if (taskStatusShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.taskStatus = null;
                }
            }
            Boolean processInformationShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetProcessInformation());
            if (processInformationShouldBeCopiedAndSet == Boolean.TRUE) {
                GJaxbProcessInformation sourceProcessInformation;
                sourceProcessInformation = this.getProcessInformation();
                // The nested bound object goes through the strategy, which decides whether the
                // target gets a duplicate or the source's own instance.
                GJaxbProcessInformation copyProcessInformation = ((GJaxbProcessInformation) strategy.copy(LocatorUtils.property(locator, "processInformation", sourceProcessInformation), sourceProcessInformation, this.isSetProcessInformation()));
                copy.setProcessInformation(copyProcessInformation);
            } else {
                if (processInformationShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.processInformation = null;
                }
            }
            Boolean isMonitorableShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetIsMonitorable());
            if (isMonitorableShouldBeCopiedAndSet == Boolean.TRUE) {
                Boolean sourceIsMonitorable;
                sourceIsMonitorable = this.isIsMonitorable();
                Boolean copyIsMonitorable = ((Boolean) strategy.copy(LocatorUtils.property(locator, "isMonitorable", sourceIsMonitorable), sourceIsMonitorable, this.isSetIsMonitorable()));
                copy.setIsMonitorable(copyIsMonitorable);
            } else {
                if (isMonitorableShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.isMonitorable = null;
                }
            }
            Boolean monitoringRequestShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetMonitoringRequest());
            if (monitoringRequestShouldBeCopiedAndSet == Boolean.TRUE) {
                String sourceMonitoringRequest;
                sourceMonitoringRequest = this.getMonitoringRequest();
                String copyMonitoringRequest = ((String) strategy.copy(LocatorUtils.property(locator, "monitoringRequest", sourceMonitoringRequest), sourceMonitoringRequest, this.isSetMonitoringRequest()));
                copy.setMonitoringRequest(copyMonitoringRequest);
            } else {
                if (monitoringRequestShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.monitoringRequest = null;
                }
            }
            Boolean monitoringSoapActionShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetMonitoringSoapAction());
            if (monitoringSoapActionShouldBeCopiedAndSet == Boolean.TRUE) {
                String sourceMonitoringSoapAction;
                sourceMonitoringSoapAction = this.getMonitoringSoapAction();
                String copyMonitoringSoapAction = ((String) strategy.copy(LocatorUtils.property(locator, "monitoringSoapAction", sourceMonitoringSoapAction), sourceMonitoringSoapAction, this.isSetMonitoringSoapAction()));
                copy.setMonitoringSoapAction(copyMonitoringSoapAction);
            } else {
                if (monitoringSoapActionShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.monitoringSoapAction = null;
                }
            }
            Boolean monitoringEndpointAddressShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetMonitoringEndpointAddress());
            if (monitoringEndpointAddressShouldBeCopiedAndSet == Boolean.TRUE) {
                String sourceMonitoringEndpointAddress;
                sourceMonitoringEndpointAddress = this.getMonitoringEndpointAddress();
                String copyMonitoringEndpointAddress = ((String) strategy.copy(LocatorUtils.property(locator, "monitoringEndpointAddress", sourceMonitoringEndpointAddress), sourceMonitoringEndpointAddress, this.isSetMonitoringEndpointAddress()));
                copy.setMonitoringEndpointAddress(copyMonitoringEndpointAddress);
            } else {
                if (monitoringEndpointAddressShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.monitoringEndpointAddress = null;
                }
            }
            Boolean othersDataShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetOthersData());
            if (othersDataShouldBeCopiedAndSet == Boolean.TRUE) {
                GJaxbTaskInformation.OthersData sourceOthersData;
                sourceOthersData = this.getOthersData();
                // OthersData also goes through the strategy, which decides whether the container
                // and its list are duplicated for the target.
                GJaxbTaskInformation.OthersData copyOthersData = ((GJaxbTaskInformation.OthersData) strategy.copy(LocatorUtils.property(locator, "othersData", sourceOthersData), sourceOthersData, this.isSetOthersData()));
                copy.setOthersData(copyOthersData);
            } else {
                if (othersDataShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.othersData = null;
                }
            }
        }
        // Returns the filled object, or the untouched target when its type did not match.
        return draftCopy;
    }

    public Object createNewInstance() {
        // Overriding this in a subclass makes clone, and copyTo with a null target, produce the
        // subclass type.
        return new GJaxbTaskInformation();
    }


    /**
     *  Any element
     * 
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;any processContents='lax' maxOccurs="unbounded" minOccurs="0"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "any"
    })
    public static class OthersData
        extends AbstractJaxbObject
        implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2
    {

        // With lax set, JAXB unmarshals elements it has bindings for into their classes and keeps
        // unknown ones as DOM elements, so the list can hold both kinds. The field stays null
        // until first accessed.
        @XmlAnyElement(lax = true)
        protected List<Object> any;

        /**
         * Gets the value of the any property.
         * 
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the any property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getAny().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Object }
         * 
         * 
         */
        public List<Object> getAny() {
            // Lazy creation means that calling this getter, even only to read, turns a null field
            // into an empty list. isSetAny still reports false for that empty list.
            if (any == null) {
                any = new ArrayList<Object>();
            }
            return this.any;
        }

        /**
         * Gets a value indicating whether the any property is set.
         * 
         * @return
         *     true if the value is set
         */
        public boolean isSetAny() {
            // An empty list counts as unset. A container never touched and one holding an empty
            // list therefore behave the same in toString, equals, hashCode and copyTo below.
            return ((this.any!= null)&&(!this.any.isEmpty()));
        }

        /**
         * Unsets the any property.
         * 
         */
        public void unsetAny() {
            // Drops the list reference, and a later getAny starts a new empty list. A list
            // obtained before this call stays detached from this object.
            this.any = null;
        }

        @Override
        public String toString() {
            final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
            final StringBuilder buffer = new StringBuilder();
            append(null, buffer, strategy);
            return buffer.toString();
        }

        // Has the same shape as the outer append, so the strategy can wrap this container's body
        // in its own start and end markers.
        public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
            strategy.appendStart(locator, this, buffer);
            appendFields(locator, buffer, strategy);
            strategy.appendEnd(locator, this, buffer);
            return buffer;
        }

        public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
            {
                List<Object> theAny;
                // Null replaces an empty list, so the empty and absent cases are rendered the same
                // way.
                theAny = (this.isSetAny()?this.getAny():null);
                strategy.appendField(locator, this, "any", buffer, theAny, this.isSetAny());
            }
            return buffer;
        }

        public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
            // Same rules as the outer class: exact class match required, null rejected, identity
            // checked afterwards.
            if ((object == null)||(this.getClass()!= object.getClass())) {
                return false;
            }
            if (this == object) {
                return true;
            }
            final GJaxbTaskInformation.OthersData that = ((GJaxbTaskInformation.OthersData) object);
            {
                List<Object> lhsAny;
                // Both sides turn an empty list into null before comparing. Example: a container
                // whose getAny was called and left empty, and a container never touched, both give
                // null with isSet false, so they are equal.
                lhsAny = (this.isSetAny()?this.getAny():null);
                List<Object> rhsAny;
                rhsAny = (that.isSetAny()?that.getAny():null);
                if (!strategy.equals(LocatorUtils.property(thisLocator, "any", lhsAny), LocatorUtils.property(thatLocator, "any", rhsAny), lhsAny, rhsAny, this.isSetAny(), that.isSetAny())) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean equals(Object object) {
            final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
            return equals(null, null, object, strategy);
        }

        public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
            int currentHashCode = 1;
            {
                List<Object> theAny;
                // Uses the same empty-to-null step as equals, so containers that compare equal
                // also hash equally.
                theAny = (this.isSetAny()?this.getAny():null);
                currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "any", theAny), currentHashCode, theAny, this.isSetAny());
            }
            return currentHashCode;
        }

        @Override
        public int hashCode() {
            final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
            return this.hashCode(null, strategy);
        }

        @Override
        public Object clone() {
            // Builds the copy with copyTo on a new instance rather than Object.clone.
            return copyTo(createNewInstance());
        }

        public Object copyTo(Object target) {
            final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
            // Default entry point with the shared JAXBCopyStrategy and a null root locator.
            return copyTo(null, target, strategy);
        }

        public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
            // Same target rules as the outer class: null creates a new container, and a target of
            // another type is returned unchanged.
            final Object draftCopy = ((target == null)?createNewInstance():target);
            if (draftCopy instanceof GJaxbTaskInformation.OthersData) {
                final GJaxbTaskInformation.OthersData copy = ((GJaxbTaskInformation.OthersData) draftCopy);
                Boolean anyShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetAny());
                if (anyShouldBeCopiedAndSet == Boolean.TRUE) {
                    List<Object> sourceAny;
                    sourceAny = (this.isSetAny()?this.getAny():null);
                    // sourceAny is null when the source list is empty, so an empty source list is
                    // copied as no list at all.
                    List<Object> copyAny = ((List<Object> ) strategy.copy(LocatorUtils.property(locator, "any", sourceAny), sourceAny, this.isSetAny()));
                    // Clearing first throws away what the target held, so the copied items replace
                    // existing ones rather than add to them. Example: a source holding a and b,
                    // copied onto a target holding c, leaves the target with copies of a and b
                    // only.
                    copy.unsetAny();
                    if (copyAny!= null) {
                        // getAny makes a fresh list here because unsetAny just cleared the field.
                        // Adding into it keeps the target's list separate from the list object the
                        // strategy returned.
                        List<Object> uniqueAnyl = copy.getAny();
                        uniqueAnyl.addAll(copyAny);
                    }
                } else {
                    if (anyShouldBeCopiedAndSet == Boolean.FALSE) {
                        // FALSE clears the list. A null answer from the strategy skips both
                        // branches and leaves the target's list as it was.
                        copy.unsetAny();
                    }
                }
            }
            // Returns the filled container, or the untouched target when its type did not match.
            return draftCopy;
        }

        public Object createNewInstance() {
            // Used by clone, and by copyTo when no target is given.
            return new GJaxbTaskInformation.OthersData();
        }

    }

}
