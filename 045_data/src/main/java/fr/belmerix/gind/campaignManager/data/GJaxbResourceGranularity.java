/*
 * Holds one resource's identifier and name together with three lists of granularity entries, bound
 * to the resourceGranularity XML element with its children written in the propOrder sequence. The
 * two string fields use plain get and set, while each list is created lazily by its getter and
 * dropped by its unset method. The isSet methods are what toString, equals, hashCode and copyTo
 * consult, so a null list and an empty list are handled the same way in all four. The overloads
 * without a locator pick the JAXB default strategy singletons and delegate to the locator-taking
 * versions, which walk the five fields in one fixed order.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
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
 *             Resource Granularity
 *         
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "resourceId",
    "resourceName",
    "consumes",
    "produces",
    "requires"
})
@XmlRootElement(name = "resourceGranularity")
public class GJaxbResourceGranularity
    extends AbstractJaxbObject
    implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2
{

    // With field access, JAXB reads and writes these fields directly and bypasses the setters;
    // required marks the element as mandatory in the bound schema, but the Java field can still
    // hold null, which isSetResourceId reports as unset.
    @XmlElement(required = true)
    protected String resourceId;
    @XmlElement(required = true)
    protected String resourceName;
    // Each list stays null until its getter runs or unmarshalling assigns it; there is no setter,
    // so callers change the contents through the live list the getter returns.
    protected List<GJaxbGranularityType> consumes;
    protected List<GJaxbGranularityType> produces;
    protected List<GJaxbGranularityType> requires;

    /**
     * Gets the value of the resourceId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResourceId() {
        return resourceId;
    }

    /**
     * Sets the value of the resourceId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResourceId(String value) {
        this.resourceId = value;
    }

    // True for any non-null value; passing null to setResourceId is how a caller makes the
    // property unset again.
    public boolean isSetResourceId() {
        return (this.resourceId!= null);
    }

    /**
     * Gets the value of the resourceName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResourceName() {
        return resourceName;
    }

    /**
     * Sets the value of the resourceName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResourceName(String value) {
        this.resourceName = value;
    }

    // Same rule as isSetResourceId: only a null name counts as unset.
    public boolean isSetResourceName() {
        return (this.resourceName!= null);
    }

    /**
     * Gets the value of the consumes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the consumes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConsumes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbGranularityType }
     * 
     * 
     */
    public List<GJaxbGranularityType> getConsumes() {
        // Lazy creation means a get call alone turns the field from null into an empty list, yet
        // isSetConsumes still reports false afterwards because it also needs at least one element.
        if (consumes == null) {
            consumes = new ArrayList<GJaxbGranularityType>();
        }
        return this.consumes;
    }

    // False both for a null field and for an empty list; for example, after getConsumes() with no
    // add it is false, and after one add it is true.
    public boolean isSetConsumes() {
        return ((this.consumes!= null)&&(!this.consumes.isEmpty()));
    }

    // Drops the list reference itself, so a list a caller obtained earlier from getConsumes is no
    // longer attached and later edits to it do not reach this object; the next getConsumes builds
    // a new empty list.
    public void unsetConsumes() {
        this.consumes = null;
    }

    /**
     * Gets the value of the produces property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the produces property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getProduces().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbGranularityType }
     * 
     * 
     */
    public List<GJaxbGranularityType> getProduces() {
        // Same lazy creation as getConsumes: the field is never null after this call returns.
        if (produces == null) {
            produces = new ArrayList<GJaxbGranularityType>();
        }
        return this.produces;
    }

    // Null and empty both give false, matching isSetConsumes.
    public boolean isSetProduces() {
        return ((this.produces!= null)&&(!this.produces.isEmpty()));
    }

    public void unsetProduces() {
        this.produces = null;
    }

    /**
     * Gets the value of the requires property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the requires property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRequires().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbGranularityType }
     * 
     * 
     */
    public List<GJaxbGranularityType> getRequires() {
        if (requires == null) {
            requires = new ArrayList<GJaxbGranularityType>();
        }
        return this.requires;
    }

    // Null and empty both give false, matching the other list checks.
    public boolean isSetRequires() {
        return ((this.requires!= null)&&(!this.requires.isEmpty()));
    }

    public void unsetRequires() {
        this.requires = null;
    }

    // Builds the text through append with a null locator, so the output format comes entirely from
    // the JAXB default string strategy.
    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // Surrounds the per-field output with the strategy's start and end markers and returns the
    // same buffer it was given.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Fields are emitted in declaration order, each with its isSet flag so the strategy can tell
    // an absent value from a present one.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            String theResourceId;
            theResourceId = this.getResourceId();
            strategy.appendField(locator, this, "resourceId", buffer, theResourceId, this.isSetResourceId());
        }
        {
            String theResourceName;
            theResourceName = this.getResourceName();
            strategy.appendField(locator, this, "resourceName", buffer, theResourceName, this.isSetResourceName());
        }
        {
            List<GJaxbGranularityType> theConsumes;
            // An unset list is passed as null rather than through the getter, so printing never
            // creates a list as a side effect, and a null list and an empty one print alike.
            theConsumes = (this.isSetConsumes()?this.getConsumes():null);
            strategy.appendField(locator, this, "consumes", buffer, theConsumes, this.isSetConsumes());
        }
        {
            List<GJaxbGranularityType> theProduces;
            theProduces = (this.isSetProduces()?this.getProduces():null);
            strategy.appendField(locator, this, "produces", buffer, theProduces, this.isSetProduces());
        }
        {
            List<GJaxbGranularityType> theRequires;
            theRequires = (this.isSetRequires()?this.getRequires():null);
            strategy.appendField(locator, this, "requires", buffer, theRequires, this.isSetRequires());
        }
        return buffer;
    }

    // The class check comes before the identity check, so an instance of a subclass is never equal
    // to a base instance even with identical fields; the first field that differs ends the
    // comparison with false.
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final GJaxbResourceGranularity that = ((GJaxbResourceGranularity) object);
        {
            String lhsResourceId;
            lhsResourceId = this.getResourceId();
            String rhsResourceId;
            rhsResourceId = that.getResourceId();
            // Locators record the property path for the strategy, and both isSet flags are passed
            // so the strategy can treat an unset side differently from a set one.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "resourceId", lhsResourceId), LocatorUtils.property(thatLocator, "resourceId", rhsResourceId), lhsResourceId, rhsResourceId, this.isSetResourceId(), that.isSetResourceId())) {
                return false;
            }
        }
        {
            String lhsResourceName;
            lhsResourceName = this.getResourceName();
            String rhsResourceName;
            rhsResourceName = that.getResourceName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "resourceName", lhsResourceName), LocatorUtils.property(thatLocator, "resourceName", rhsResourceName), lhsResourceName, rhsResourceName, this.isSetResourceName(), that.isSetResourceName())) {
                return false;
            }
        }
        {
            List<GJaxbGranularityType> lhsConsumes;
            // Example: this.consumes null and that.consumes an empty ArrayList both become null
            // with isSet false, so that difference never reaches the strategy.
            lhsConsumes = (this.isSetConsumes()?this.getConsumes():null);
            List<GJaxbGranularityType> rhsConsumes;
            rhsConsumes = (that.isSetConsumes()?that.getConsumes():null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "consumes", lhsConsumes), LocatorUtils.property(thatLocator, "consumes", rhsConsumes), lhsConsumes, rhsConsumes, this.isSetConsumes(), that.isSetConsumes())) {
                return false;
            }
        }
        {
            List<GJaxbGranularityType> lhsProduces;
            lhsProduces = (this.isSetProduces()?this.getProduces():null);
            List<GJaxbGranularityType> rhsProduces;
            rhsProduces = (that.isSetProduces()?that.getProduces():null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "produces", lhsProduces), LocatorUtils.property(thatLocator, "produces", rhsProduces), lhsProduces, rhsProduces, this.isSetProduces(), that.isSetProduces())) {
                return false;
            }
        }
        {
            List<GJaxbGranularityType> lhsRequires;
            lhsRequires = (this.isSetRequires()?this.getRequires():null);
            List<GJaxbGranularityType> rhsRequires;
            rhsRequires = (that.isSetRequires()?that.getRequires():null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "requires", lhsRequires), LocatorUtils.property(thatLocator, "requires", rhsRequires), lhsRequires, rhsRequires, this.isSetRequires(), that.isSetRequires())) {
                return false;
            }
        }
        return true;
    }

    // Pairs with hashCode(): both walk the same five fields and map unset lists to null in the
    // same way.
    public boolean equals(Object object) {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    // Starts from 1 and threads the running value through one strategy call per field, in the same
    // field order and with the same unset-to-null mapping as equals.
    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
        int currentHashCode = 1;
        {
            String theResourceId;
            theResourceId = this.getResourceId();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "resourceId", theResourceId), currentHashCode, theResourceId, this.isSetResourceId());
        }
        {
            String theResourceName;
            theResourceName = this.getResourceName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "resourceName", theResourceName), currentHashCode, theResourceName, this.isSetResourceName());
        }
        {
            List<GJaxbGranularityType> theConsumes;
            theConsumes = (this.isSetConsumes()?this.getConsumes():null);
            // An unset list goes in as null here too, so a null list and an empty list give the
            // strategy the same input.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "consumes", theConsumes), currentHashCode, theConsumes, this.isSetConsumes());
        }
        {
            List<GJaxbGranularityType> theProduces;
            theProduces = (this.isSetProduces()?this.getProduces():null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "produces", theProduces), currentHashCode, theProduces, this.isSetProduces());
        }
        {
            List<GJaxbGranularityType> theRequires;
            theRequires = (this.isSetRequires()?this.getRequires():null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "requires", theRequires), currentHashCode, theRequires, this.isSetRequires());
        }
        return currentHashCode;
    }

    public int hashCode() {
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    // Builds a fresh instance through createNewInstance and fills it with the default copy
    // strategy instead of relying on Object.clone.
    public Object clone() {
        return copyTo(createNewInstance());
    }

    // Uses a null locator and the JAXB default copy strategy; a null target makes the
    // three-argument version create a fresh instance.
    public Object copyTo(Object target) {
        final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    // A target of any other type is returned untouched with nothing copied. For each field the
    // strategy answers TRUE to copy the value or FALSE to clear the target's field, and any other
    // answer leaves the target's field as it was.
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof GJaxbResourceGranularity) {
            final GJaxbResourceGranularity copy = ((GJaxbResourceGranularity) draftCopy);
            {
                Boolean resourceIdShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetResourceId());
                if (resourceIdShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceResourceId;
                    sourceResourceId = this.getResourceId();
                    String copyResourceId = ((String) strategy.copy(LocatorUtils.property(locator, "resourceId", sourceResourceId), sourceResourceId, this.isSetResourceId()));
                    copy.setResourceId(copyResourceId);
                } else {
                    if (resourceIdShouldBeCopiedAndSet == Boolean.FALSE) {
                        // Writes the field directly rather than calling setResourceId(null); the
                        // resulting state is the same.
                        copy.resourceId = null;
                    }
                }
            }
            {
                Boolean resourceNameShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetResourceName());
                if (resourceNameShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceResourceName;
                    sourceResourceName = this.getResourceName();
                    String copyResourceName = ((String) strategy.copy(LocatorUtils.property(locator, "resourceName", sourceResourceName), sourceResourceName, this.isSetResourceName()));
                    copy.setResourceName(copyResourceName);
                } else {
                    if (resourceNameShouldBeCopiedAndSet == Boolean.FALSE) {
                        // Clears the target's name directly, as done for resourceId above.
                        copy.resourceName = null;
                    }
                }
            }
            {
                Boolean consumesShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetConsumes());
                if (consumesShouldBeCopiedAndSet == Boolean.TRUE) {
                    List<GJaxbGranularityType> sourceConsumes;
                    sourceConsumes = (this.isSetConsumes()?this.getConsumes():null);
                    @SuppressWarnings("unchecked")
                    List<GJaxbGranularityType> copyConsumes = ((List<GJaxbGranularityType> ) strategy.copy(LocatorUtils.property(locator, "consumes", sourceConsumes), sourceConsumes, this.isSetConsumes()));
                    // The target's list is dropped first and rebuilt through getConsumes, so the
                    // copy ends up with its own list holding the copied elements rather than
                    // sharing the list object the strategy returned or keeping old target entries.
                    copy.unsetConsumes();
                    // A null result from the strategy leaves the target's list null, which reads
                    // as unset.
                    if (copyConsumes!= null) {
                        List<GJaxbGranularityType> uniqueConsumesl = copy.getConsumes();
                        uniqueConsumesl.addAll(copyConsumes);
                    }
                } else {
                    // FALSE clears the target list; any other non-TRUE answer keeps whatever list
                    // the target already had.
                    if (consumesShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.unsetConsumes();
                    }
                }
            }
            {
                Boolean producesShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetProduces());
                if (producesShouldBeCopiedAndSet == Boolean.TRUE) {
                    List<GJaxbGranularityType> sourceProduces;
                    sourceProduces = (this.isSetProduces()?this.getProduces():null);
                    @SuppressWarnings("unchecked")
                    List<GJaxbGranularityType> copyProduces = ((List<GJaxbGranularityType> ) strategy.copy(LocatorUtils.property(locator, "produces", sourceProduces), sourceProduces, this.isSetProduces()));
                    // Same rebuild as for consumes: the target's list is discarded and a new one
                    // created before the copied elements are added.
                    copy.unsetProduces();
                    if (copyProduces!= null) {
                        List<GJaxbGranularityType> uniqueProducesl = copy.getProduces();
                        uniqueProducesl.addAll(copyProduces);
                    }
                } else {
                    if (producesShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.unsetProduces();
                    }
                }
            }
            {
                Boolean requiresShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetRequires());
                if (requiresShouldBeCopiedAndSet == Boolean.TRUE) {
                    List<GJaxbGranularityType> sourceRequires;
                    sourceRequires = (this.isSetRequires()?this.getRequires():null);
                    @SuppressWarnings("unchecked")
                    List<GJaxbGranularityType> copyRequires = ((List<GJaxbGranularityType> ) strategy.copy(LocatorUtils.property(locator, "requires", sourceRequires), sourceRequires, this.isSetRequires()));
                    // Same rebuild as for consumes, so the target never shares a list object with
                    // the strategy's result.
                    copy.unsetRequires();
                    if (copyRequires!= null) {
                        List<GJaxbGranularityType> uniqueRequiresl = copy.getRequires();
                        uniqueRequiresl.addAll(copyRequires);
                    }
                } else {
                    if (requiresShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.unsetRequires();
                    }
                }
            }
        }
        return draftCopy;
    }

    // Used by clone and by copyTo when no target is given; the new instance has every field null.
    public Object createNewInstance() {
        return new GJaxbResourceGranularity();
    }

}
