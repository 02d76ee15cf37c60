/*
 * Holds one processInformation XML element: a required service description, a required process
 * QName and an optional repeated list of task entries, written in that order. Access is by field,
 * so JAXB reads and writes the fields directly rather than going through the getters. toString,
 * equals, hashCode and copyTo each walk the three properties in the same order and hand every
 * value, with its isSet flag, to a jaxb2-basics strategy. clone builds on copyTo. The isSet
 * methods decide what counts as present, and an empty task list counts as absent throughout.
 */
package fr.belmerix.gind.eventcommonsdata;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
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
 * The empty type name makes the schema type anonymous to this root element, and propOrder fixes
 * the order of the child elements on output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "serviceInformation",
        "processQName",
        "taskInformation"
})
@XmlRootElement(name = "processInformation")
public class GJaxbProcessInformation
    extends AbstractJaxbObject
    implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2
{

    // The required flag only shapes the schema. The setter still accepts null, and
    // isSetServiceInformation then reports false.
    @XmlElement(required = true)
    protected GJaxbServiceInformation serviceInformation;
    @XmlElement(required = true)
    protected QName processQName;
    // This field has no XmlElement annotation, so the element is optional and may repeat. The list
    // stays null until getTaskInformation first runs or copyTo fills it.
    protected List<GJaxbTaskInformation> taskInformation;

    /**
     * Gets the value of the serviceInformation property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbServiceInformation }
     *     
     */
    public GJaxbServiceInformation getServiceInformation() {
        return serviceInformation;
    }

    /**
     * Sets the value of the serviceInformation property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbServiceInformation }
     *     
     */
    public void setServiceInformation(GJaxbServiceInformation value) {
        this.serviceInformation = value;
    }

    /**
     * Returns true if serviceInformation is set.
     * 
     * @return
     *     true if serviceInformation is set.
     */
    public boolean isSetServiceInformation() {
        return (this.serviceInformation!= null);
    }

    /**
     * Gets the value of the processQName property.
     * 
     * @return
     *     possible object is
     *     {@link QName }
     *     
     */
    public QName getProcessQName() {
        return processQName;
    }

    /**
     * Sets the value of the processQName property.
     * 
     * @param value
     *     allowed object is
     *     {@link QName }
     *     
     */
    public void setProcessQName(QName value) {
        this.processQName = value;
    }

    /**
     * Returns true if processQName is set.
     * 
     * @return
     *     true if processQName is set.
     */
    public boolean isSetProcessQName() {
        return (this.processQName!= null);
    }

    /**
     * Gets the value of the taskInformation property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the taskInformation property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTaskInformation().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbTaskInformation }
     * 
     * 
     * @return
     *     The value of the taskInformation property.
     */
    public List<GJaxbTaskInformation> getTaskInformation() {
        // Lazy creation means this getter never returns null, but calling it on a fresh object
        // turns the field from null into an empty list. isSetTaskInformation still reports false
        // for that empty list.
        if (taskInformation == null) {
            taskInformation = new ArrayList<GJaxbTaskInformation>();
        }
        return this.taskInformation;
    }

    /**
     * Returns true if taskInformation is set.
     * 
     * @return
     *     true if taskInformation is set.
     */
    public boolean isSetTaskInformation() {
        // Empty counts as unset. An object with a null list and one with an empty list print
        // alike, are equal and hash alike, because the methods below pass null with a false flag
        // in both cases.
        return ((this.taskInformation!= null)&&(!this.taskInformation.isEmpty()));
    }

    /**
     * Unsets the taskInformation property.
     * 
     */
    public void unsetTaskInformation() {
        // Drops only the reference. A list obtained earlier from the getter keeps its contents,
        // and the next getter call starts a new empty list.
        this.taskInformation = null;
    }

    public String toString() {
        // Uses the shared JAXBToStringStrategy instance and passes no locator, because this object
        // is the top of what is printed.
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // Kept apart from appendFields so that a strategy printing an enclosing object can reuse
        // the same buffer for this object's fields.
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            GJaxbServiceInformation theServiceInformation;
            theServiceInformation = this.getServiceInformation();
            strategy.appendField(locator, this, "serviceInformation", buffer, theServiceInformation, this.isSetServiceInformation());
        }
        {
            QName theProcessQName;
            theProcessQName = this.getProcessQName();
            strategy.appendField(locator, this, "processQName", buffer, theProcessQName, this.isSetProcessQName());
        }
        {
            List<GJaxbTaskInformation> theTaskInformation;
            // Checking isSet first keeps toString from calling the lazy getter, which would
            // otherwise allocate a list on a null field.
            theTaskInformation = (this.isSetTaskInformation()?this.getTaskInformation():null);
            strategy.appendField(locator, this, "taskInformation", buffer, theTaskInformation, this.isSetTaskInformation());
        }
        return buffer;
    }

    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
        // The exact class check runs before the identity test, so a null argument returns false
        // and an instance of any subclass is never equal to this one.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final GJaxbProcessInformation that = ((GJaxbProcessInformation) object);
        {
            GJaxbServiceInformation lhsServiceInformation;
            lhsServiceInformation = this.getServiceInformation();
            GJaxbServiceInformation rhsServiceInformation;
            rhsServiceInformation = that.getServiceInformation();
            // A difference in the first property ends the comparison at once, and the remaining
            // properties are not visited.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "serviceInformation", lhsServiceInformation), LocatorUtils.property(thatLocator, "serviceInformation", rhsServiceInformation), lhsServiceInformation, rhsServiceInformation, this.isSetServiceInformation(), that.isSetServiceInformation())) {
                return false;
            }
        }
        {
            QName lhsProcessQName;
            lhsProcessQName = this.getProcessQName();
            QName rhsProcessQName;
            rhsProcessQName = that.getProcessQName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "processQName", lhsProcessQName), LocatorUtils.property(thatLocator, "processQName", rhsProcessQName), lhsProcessQName, rhsProcessQName, this.isSetProcessQName(), that.isSetProcessQName())) {
                return false;
            }
        }
        {
            List<GJaxbTaskInformation> lhsTaskInformation;
            // Both sides are normalised the same way. For example, a null list on one side and an
            // empty list on the other both become null with flag false, so the strategy sees no
            // difference.
            lhsTaskInformation = (this.isSetTaskInformation()?this.getTaskInformation():null);
            List<GJaxbTaskInformation> rhsTaskInformation;
            rhsTaskInformation = (that.isSetTaskInformation()?that.getTaskInformation():null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "taskInformation", lhsTaskInformation), LocatorUtils.property(thatLocator, "taskInformation", rhsTaskInformation), lhsTaskInformation, rhsTaskInformation, this.isSetTaskInformation(), that.isSetTaskInformation())) {
                return false;
            }
        }
        return true;
    }

    public boolean equals(Object object) {
        // Delegates with the shared JAXBEqualsStrategy and null locators. hashCode below folds in
        // the same three properties, so equal objects keep equal hash codes.
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
        // Starts from 1 and lets the strategy fold in each property in turn: serviceInformation,
        // then processQName, then taskInformation. Reordering the blocks would change the
        // resulting numbers.
        int currentHashCode = 1;
        {
            GJaxbServiceInformation theServiceInformation;
            theServiceInformation = this.getServiceInformation();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "serviceInformation", theServiceInformation), currentHashCode, theServiceInformation, this.isSetServiceInformation());
        }
        {
            QName theProcessQName;
            theProcessQName = this.getProcessQName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "processQName", theProcessQName), currentHashCode, theProcessQName, this.isSetProcessQName());
        }
        {
            List<GJaxbTaskInformation> theTaskInformation;
            // Uses the same normalisation as equals, so a null list and an empty list contribute
            // identically to the hash.
            theTaskInformation = (this.isSetTaskInformation()?this.getTaskInformation():null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "taskInformation", theTaskInformation), currentHashCode, theTaskInformation, this.isSetTaskInformation());
        }
        return currentHashCode;
    }

    public int hashCode() {
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        // Uses the shared JAXBHashCodeStrategy with no locator, mirroring how equals(Object) picks
        // its strategy.
        return this.hashCode(null, strategy);
    }

    public Object clone() {
        // Passes a fresh instance to copyTo, which fills it through JAXBCopyStrategy. The result
        // is typed Object, so callers must cast it.
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
        // Uses the shared JAXBCopyStrategy and no locator. The target may be null, in which case a
        // new instance is created below.
        return copyTo(null, target, strategy);
    }

    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
        // A null target gets a fresh instance. A target of any other class is returned untouched,
        // since the block below runs only for this type.
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof GJaxbProcessInformation) {
            final GJaxbProcessInformation copy = ((GJaxbProcessInformation) draftCopy);
            {
                // The strategy answers TRUE to copy the value, or FALSE to clear the target's
                // field. Any other answer leaves the target's existing value as it was. The same
                // three-way rule repeats for each property.
                Boolean shouldBeCopiedAndSetServiceInformation = strategy.shouldBeCopiedAndSet(locator, this.isSetServiceInformation());
                if (shouldBeCopiedAndSetServiceInformation == Boolean.TRUE) {
                    GJaxbServiceInformation sourceServiceInformation;
                    sourceServiceInformation = this.getServiceInformation();
                    // The strategy decides how deep the copy goes. Its result is cast back, so a
                    // strategy returning another type fails here with ClassCastException.
                    GJaxbServiceInformation copyServiceInformation = ((GJaxbServiceInformation) strategy.copy(LocatorUtils.property(locator, "serviceInformation", sourceServiceInformation), sourceServiceInformation, this.isSetServiceInformation()));
                    copy.setServiceInformation(copyServiceInformation);
                } else {
                    if (shouldBeCopiedAndSetServiceInformation == Boolean.FALSE) {
                        copy.serviceInformation = null;
                    }
                }
            }
            {
                Boolean shouldBeCopiedAndSetProcessQName = strategy.shouldBeCopiedAndSet(locator, this.isSetProcessQName());
                if (shouldBeCopiedAndSetProcessQName == Boolean.TRUE) {
                    QName sourceProcessQName;
                    sourceProcessQName = this.getProcessQName();
                    QName copyProcessQName = ((QName) strategy.copy(LocatorUtils.property(locator, "processQName", sourceProcessQName), sourceProcessQName, this.isSetProcessQName()));
                    copy.setProcessQName(copyProcessQName);
                } else {
                    if (shouldBeCopiedAndSetProcessQName == Boolean.FALSE) {
                        copy.processQName = null;
                    }
                }
            }
            {
                Boolean shouldBeCopiedAndSetTaskInformation = strategy.shouldBeCopiedAndSet(locator, this.isSetTaskInformation());
                if (shouldBeCopiedAndSetTaskInformation == Boolean.TRUE) {
                    List<GJaxbTaskInformation> sourceTaskInformation;
                    sourceTaskInformation = (this.isSetTaskInformation()?this.getTaskInformation():null);
                    // The copied list is poured into a new list after unsetting, so the target
                    // keeps neither the strategy's list instance nor its own earlier entries.
                    List<GJaxbTaskInformation> copyTaskInformation = ((List<GJaxbTaskInformation> ) strategy.copy(LocatorUtils.property(locator, "taskInformation", sourceTaskInformation), sourceTaskInformation, this.isSetTaskInformation()));
                    copy.unsetTaskInformation();
                    // A null result leaves the target's list null, which reads as unset.
                    if (copyTaskInformation!= null) {
                        List<GJaxbTaskInformation> uniqueTaskInformationl = copy.getTaskInformation();
                        uniqueTaskInformationl.addAll(copyTaskInformation);
                    }
                } else {
                    if (shouldBeCopiedAndSetTaskInformation == Boolean.FALSE) {
                        // Unsetting rather than clearing means a list the caller already holds
                        // from the target keeps its entries.
                        copy.unsetTaskInformation();
                    }
                }
            }
        }
        return draftCopy;
    }

    public Object createNewInstance() {
        // Overridden so that clone and a null-target copyTo produce this exact class.
        return (new GJaxbProcessInformation());
    }

}
