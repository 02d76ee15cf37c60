package fr.belmerix.gind.dataset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * propOrder fixes the order of the child elements when marshalled: topicToSubscribe, then
 * oracleName, then data. The name property is an XML attribute, so it is not listed. Adding a
 * field means adding it to propOrder as well.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "topicToSubscribe", "oracleName", "data" })
@XmlRootElement(name = "dataset")
public class GJaxbDataset extends fr.belmerix.gind.marshaller.AbstractJaxbObject implements Cloneable, org.jvnet.jaxb2_commons.lang.CopyTo2, org.jvnet.jaxb2_commons.lang.Equals2, org.jvnet.jaxb2_commons.lang.HashCode2, org.jvnet.jaxb2_commons.lang.ToString2 {

    // With field access, JAXB reads and writes these fields directly rather than going through the
    // getters and setters.
    protected List<QName> topicToSubscribe;
    protected String oracleName;
    // The schema marks data as required. setData still accepts null, and isSetData() then reports
    // it as unset.
    @XmlElement(required = true)
    protected GJaxbDataset.Data data;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // Attributes on the element that match no declared attribute end up here. The map is created
    // with the object and never replaced, so it is never null. It is not part of toString, equals,
    // hashCode or copyTo. Two objects that differ only here compare equal, and a copy does not
    // carry these entries.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    /**
     * Gets the value of the topicToSubscribe property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the topicToSubscribe property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getTopicToSubscribe().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link QName }
     * </p>
     * 
     * @return
     *         The value of the topicToSubscribe property.
     */
    public List<QName> getTopicToSubscribe() {
        // The list is created lazily on first access. Calling this getter never makes
        // isSetTopicToSubscribe() return true by itself; an item must be added.
        if (topicToSubscribe == null) {
            topicToSubscribe = new ArrayList<QName>();
        }
        return this.topicToSubscribe;
    }

    /**
     * Returns true if the topicToSubscribe property has been set.
     * 
     * @return
     *         true if the topicToSubscribe property has been set
     */
    public boolean isSetTopicToSubscribe() {
        // An empty list counts as unset, the same as null. As a result, toString, equals, hashCode
        // and copyTo treat a never-touched list and an emptied one alike.
        return ((this.topicToSubscribe!= null)&&(!this.topicToSubscribe.isEmpty()));
    }

    /**
     * Resets topicToSubscribe to the unset value.
     */
    public void unsetTopicToSubscribe() {
        // After this call the next getTopicToSubscribe() returns a new empty list. References
        // taken earlier still point at the detached old list.
        this.topicToSubscribe = null;
    }

    /**
     * Gets the value of the oracleName property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     */
    public String getOracleName() {
        return oracleName;
    }

    /**
     * Sets the value of the oracleName property.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setOracleName(String value) {
        // Passing null makes isSetOracleName() return false.
        this.oracleName = value;
    }

    /**
     * Returns true if the oracleName property has been set.
     * 
     * @return
     *         true if the oracleName property has been set
     */
    public boolean isSetOracleName() {
        return (this.oracleName!= null);
    }

    /**
     * Gets the value of the data property.
     * 
     * @return
     *         possible object is
     *         {@link GJaxbDataset.Data }
     */
    public GJaxbDataset.Data getData() {
        return data;
    }

    /**
     * Sets the value of the data property.
     * 
     * @param value
     *            allowed object is {@link GJaxbDataset.Data }
     */
    public void setData(GJaxbDataset.Data value) {
        this.data = value;
    }

    /**
     * Returns true if the data property has been set.
     * 
     * @return
     *         true if the data property has been set
     */
    public boolean isSetData() {
        return (this.data!= null);
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *            allowed object is {@link String }
     */
    public void setName(String value) {
        // Passing null makes isSetName() return false, although the schema requires the name
        // attribute.
        this.name = value;
    }

    /**
     * Returns true if the name property has been set.
     * 
     * @return
     *         true if the name property has been set
     */
    public boolean isSetName() {
        return (this.name!= null);
    }

    /**
     * Gets a map that contains attributes that aren't bound to any typed property on this class.
     * <p>
     * the map is keyed by the name of the attribute and the value is the string value of the attribute.
     * <p>
     * the map returned by this method is live, and you can add new attribute by updating the map directly. Because of this design, there's no setter.
     * 
     * @return
     *         always non-null
     */
    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }

    // A null locator marks this object as the root of the printed structure.
    public String toString() {
        final org.jvnet.jaxb2_commons.lang.ToStringStrategy2 strategy = org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    public StringBuilder append(org.jvnet.jaxb2_commons.locator.ObjectLocator locator, StringBuilder buffer, org.jvnet.jaxb2_commons.lang.ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(org.jvnet.jaxb2_commons.locator.ObjectLocator locator, StringBuilder buffer, org.jvnet.jaxb2_commons.lang.ToStringStrategy2 strategy) {
        {
            List<QName> theTopicToSubscribe;
            // Passing null when the list is empty keeps the output the same for null and empty
            // lists, in line with equals and hashCode.
            theTopicToSubscribe = (this.isSetTopicToSubscribe()?this.getTopicToSubscribe():null);
            strategy.appendField(locator, this, "topicToSubscribe", buffer, theTopicToSubscribe, this.isSetTopicToSubscribe());
        }
        {
            String theOracleName;
            theOracleName = this.getOracleName();
            strategy.appendField(locator, this, "oracleName", buffer, theOracleName, this.isSetOracleName());
        }
        {
            GJaxbDataset.Data theData;
            theData = this.getData();
            strategy.appendField(locator, this, "data", buffer, theData, this.isSetData());
        }
        {
            String theName;
            theName = this.getName();
            strategy.appendField(locator, this, "name", buffer, theName, this.isSetName());
        }
        return buffer;
    }

    public boolean equals(org.jvnet.jaxb2_commons.locator.ObjectLocator thisLocator, org.jvnet.jaxb2_commons.locator.ObjectLocator thatLocator, Object object, org.jvnet.jaxb2_commons.lang.EqualsStrategy2 strategy) {
        // The class check comes before the identity check. Two objects of different classes,
        // including a subclass of this one, are never equal, even if every field matches.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final GJaxbDataset that = ((GJaxbDataset) object);
        {
            List<QName> lhsTopicToSubscribe;
            // Both sides are normalised through isSet, so an empty list on one side equals a null
            // list on the other.
            lhsTopicToSubscribe = (this.isSetTopicToSubscribe()?this.getTopicToSubscribe():null);
            List<QName> rhsTopicToSubscribe;
            rhsTopicToSubscribe = (that.isSetTopicToSubscribe()?that.getTopicToSubscribe():null);
            if (!strategy.equals(org.jvnet.jaxb2_commons.locator.util.LocatorUtils.property(thisLocator, "topicToSubscribe", lhsTopicToSubscribe), org.jvnet.jaxb2_commons.locator.util.LocatorUtils.property(thatLocator, "topicToSubscribe", rhsTopicToSubscribe), lhsTopicToSubscribe, rhsTopicToSubscribe, this.isSetTopicToSubscribe(), that.isSetTopicToSubscribe())) {
                return false;
            }
        }
        {
            String lhsOracleName;
            lhsOracleName = this.getOracleName();
            String rhsOracleName;
            rhsOracleName = that.getOracleName();
            if (!strategy.equals(org.jvnet.jaxb2_commons.locator.util.LocatorUtils.property(thisLocator, "oracleName", lhsOracleName), org.jvnet.jaxb2_commons.locator.util.LocatorUtils.property(thatLocator, "oracleName", rhsOracleName), lhsOracleName, rhsOracleName, this.isSetOracleName(), that.isSetOracleName())) {
                return false;
            }
        }
        {
            GJaxbDataset.Data lhsData;
            lhsData = this.getData();
            GJaxbDataset.Data rhsData;
            rhsData = that.getData();
            if (!strategy.equals(org.jvnet.jaxb2_commons.locator.util.LocatorUtils.property(thisLocator, "data", lhsData), org.jvnet.jaxb2_commons.locator.util.LocatorUtils.property(thatLocator, "data", rhsData), lhsData, rhsData, this.isSetData(), that.isSetData())) {
                return false;
            }
        }
        {
            String lhsName;
            lhsName = this.getName();
            String rhsName;
            rhsName = that.getName();
            if (!strategy.equals(org.jvnet.jaxb2_commons.locator.util.LocatorUtils.property(thisLocator, "name", lhsName), org.jvnet.jaxb2_commons.locator.util.LocatorUtils.property(thatLocator, "name", rhsName), lhsName, rhsName, this.isSetName(), that.isSetName())) {
                return false;
            }
        }
        return true;
    }

    public boolean equals(Object object) {
        // The shared default strategy is used. The locator-based overload lets callers pass their
        // own strategy and path.
        final org.jvnet.jaxb2_commons.lang.EqualsStrategy2 strategy = org.jvnet.jaxb2_commons.lang.JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    public int hashCode(org.jvnet.jaxb2_commons.locator.ObjectLocator locator, org.jvnet.jaxb2_commons.lang.HashCodeStrategy2 strategy) {
        // The hash starts at 1 and each property is folded in, in this order. Reordering the
        // blocks changes every hash value. Any property compared in equals must also be hashed
        // here, or equal objects could get different hashes.
        int currentHashCode = 1;
        {
            List<QName> theTopicToSubscribe;
            theTopicToSubscribe = (this.isSetTopicToSubscribe()?this.getTopicToSubscribe():null);
            currentHashCode = strategy.hashCode(org.jvnet.jaxb2_commons.locator.util.LocatorUtils.property(locator, "topicToSubscribe", theTopicToSubscribe), currentHashCode, theTopicToSubscribe, this.isSetTopicToSubscribe());
        }
        {
            String theOracleName;
            theOracleName = this.getOracleName();
            currentHashCode = strategy.hashCode(org.jvnet.jaxb2_commons.locator.util.LocatorUtils.property(locator, "oracleName", theOracleName), currentHashCode, theOracleName, this.isSetOracleName());
        }
        {
            GJaxbDataset.Data theData;
            theData = this.getData();
            currentHashCode = strategy.hashCode(org.jvnet.jaxb2_commons.locator.util.LocatorUtils.property(locator, "data", theData), currentHashCode, theData, this.isSetData());
        }
        {
            String theName;
            theName = this.getName();
            currentHashCode = strategy.hashCode(org.jvnet.jaxb2_commons.locator.util.LocatorUtils.property(locator, "name", theName), currentHashCode, theName, this.isSetName());
        }
        return currentHashCode;
    }

    public int hashCode() {
        final org.jvnet.jaxb2_commons.lang.HashCodeStrategy2 strategy = org.jvnet.jaxb2_commons.lang.JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    // The clone is built through createNewInstance(). A subclass that does not override that
    // method gets a clone of this base class.
    public Object clone() {
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        final org.jvnet.jaxb2_commons.lang.CopyStrategy2 strategy = org.jvnet.jaxb2_commons.lang.JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    public Object copyTo(org.jvnet.jaxb2_commons.locator.ObjectLocator locator, Object target, org.jvnet.jaxb2_commons.lang.CopyStrategy2 strategy) {
        // With a null target, a fresh instance from createNewInstance() is filled. Otherwise the
        // given object is filled in place and returned.
        final Object draftCopy = ((target == null)?createNewInstance():target);
        // A target that is not a GJaxbDataset is returned untouched, with no exception.
        if (draftCopy instanceof GJaxbDataset) {
            final GJaxbDataset copy = ((GJaxbDataset) draftCopy);
            // The strategy answers with a three-way Boolean. TRUE copies the value, FALSE clears
            // the target's field, and null leaves whatever the target already holds. The same
            // pattern repeats for every property below.
            final Boolean topicToSubscribeShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetTopicToSubscribe());
            if (topicToSubscribeShouldBeCopiedAndSet == Boolean.TRUE) {
                List<QName> sourceTopicToSubscribe;
                sourceTopicToSubscribe = (this.isSetTopicToSubscribe()?this.getTopicToSubscribe():null);
                @SuppressWarnings("unchecked")
                List<QName> copyTopicToSubscribe = ((List<QName> ) strategy.copy(org.jvnet.jaxb2_commons.locator.util.LocatorUtils.property(locator, "topicToSubscribe", sourceTopicToSubscribe), sourceTopicToSubscribe, this.isSetTopicToSubscribe()));
                // The target's list is dropped before the copied items are added. This way the
                // target never keeps its old entries, and it never shares a list instance with the
                // source. If the copied list is null, the target stays unset.
                copy.unsetTopicToSubscribe();
                if (copyTopicToSubscribe!= null) {
                    List<QName> uniqueTopicToSubscribel = copy.getTopicToSubscribe();
                    uniqueTopicToSubscribel.addAll(copyTopicToSubscribe);
                }
            } else if (topicToSubscribeShouldBeCopiedAndSet == Boolean.FALSE) {
                copy.unsetTopicToSubscribe();
            }
            final Boolean oracleNameShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetOracleName());
            if (oracleNameShouldBeCopiedAndSet == Boolean.TRUE) {
                String sourceOracleName;
                sourceOracleName = this.getOracleName();
                String copyOracleName = ((String) strategy.copy(org.jvnet.jaxb2_commons.locator.util.LocatorUtils.property(locator, "oracleName", sourceOracleName), sourceOracleName, this.isSetOracleName()));
                copy.setOracleName(copyOracleName);
            } else if (oracleNameShouldBeCopiedAndSet == Boolean.FALSE) {
                // The field is cleared directly here, whereas the TRUE branch uses
                // setOracleName().
                copy.oracleName = null;
            }
            final Boolean dataShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetData());
            if (dataShouldBeCopiedAndSet == Boolean.TRUE) {
                GJaxbDataset.Data sourceData;
                sourceData = this.getData();
                GJaxbDataset.Data copyData = ((GJaxbDataset.Data) strategy.copy(org.jvnet.jaxb2_commons.locator.util.LocatorUtils.property(locator, "data", sourceData), sourceData, this.isSetData()));
                copy.setData(copyData);
            } else if (dataShouldBeCopiedAndSet == Boolean.FALSE) {
                copy.data = null;
            }
            final Boolean nameShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetName());
            if (nameShouldBeCopiedAndSet == Boolean.TRUE) {
                String sourceName;
                sourceName = this.getName();
                String copyName = ((String) strategy.copy(org.jvnet.jaxb2_commons.locator.util.LocatorUtils.property(locator, "name", sourceName), sourceName, this.isSetName()));
                copy.setName(copyName);
            } else if (nameShouldBeCopiedAndSet == Boolean.FALSE) {
                copy.name = null;
            }
        }
        return draftCopy;
    }

    public Object createNewInstance() {
        // This method backs clone() and copyTo(null). Overriding it is how a subclass gets copies
        // of its own type.
        return new GJaxbDataset();
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * <p>
     * The following schema fragment specifies the expected content contained within this class.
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
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "any" })
    public static class Data extends fr.belmerix.gind.marshaller.AbstractJaxbObject implements Cloneable, org.jvnet.jaxb2_commons.lang.CopyTo2, org.jvnet.jaxb2_commons.lang.Equals2, org.jvnet.jaxb2_commons.lang.HashCode2, org.jvnet.jaxb2_commons.lang.ToString2 {

        // With lax set to true, child elements whose names JAXB knows are unmarshalled into their
        // bound classes. Any other element is kept as a DOM Element. The list can therefore hold a
        // mix of both kinds.
        @XmlAnyElement(lax = true)
        protected List<Object> any;

        /**
         * Gets the value of the any property.
         * <p>
         * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the any property.
         * <p>
         * For example, to add a new item, do as follows:
         * 
         * <pre>
         * getAny().add(newItem);
         * </pre>
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list {@link Object }
         * </p>
         * 
         * @return
         *         The value of the any property.
         */
        public List<Object> getAny() {
            // Lazy creation works as in getTopicToSubscribe(). Reading the list does not mark the
            // property as set.
            if (any == null) {
                any = new ArrayList<Object>();
            }
            return this.any;
        }

        /**
         * Returns true if the any property has been set.
         * 
         * @return
         *         true if the any property has been set
         */
        public boolean isSetAny() {
            // As in the outer class, an empty list counts as unset for toString, equals, hashCode
            // and copyTo.
            return ((this.any!= null)&&(!this.any.isEmpty()));
        }

        /**
         * Resets any to the unset value.
         */
        public void unsetAny() {
            this.any = null;
        }

        public String toString() {
            final org.jvnet.jaxb2_commons.lang.ToStringStrategy2 strategy = org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy.INSTANCE;
            final StringBuilder buffer = new StringBuilder();
            append(null, buffer, strategy);
            return buffer.toString();
        }

        public StringBuilder append(org.jvnet.jaxb2_commons.locator.ObjectLocator locator, StringBuilder buffer, org.jvnet.jaxb2_commons.lang.ToStringStrategy2 strategy) {
            strategy.appendStart(locator, this, buffer);
            appendFields(locator, buffer, strategy);
            strategy.appendEnd(locator, this, buffer);
            return buffer;
        }

        public StringBuilder appendFields(org.jvnet.jaxb2_commons.locator.ObjectLocator locator, StringBuilder buffer, org.jvnet.jaxb2_commons.lang.ToStringStrategy2 strategy) {
            {
                List<Object> theAny;
                theAny = (this.isSetAny()?this.getAny():null);
                strategy.appendField(locator, this, "any", buffer, theAny, this.isSetAny());
            }
            return buffer;
        }

        public boolean equals(org.jvnet.jaxb2_commons.locator.ObjectLocator thisLocator, org.jvnet.jaxb2_commons.locator.ObjectLocator thatLocator, Object object, org.jvnet.jaxb2_commons.lang.EqualsStrategy2 strategy) {
            // A Data instance is only equal to another object of exactly the same class.
            if ((object == null)||(this.getClass()!= object.getClass())) {
                return false;
            }
            if (this == object) {
                return true;
            }
            final GJaxbDataset.Data that = ((GJaxbDataset.Data) object);
            {
                List<Object> lhsAny;
                lhsAny = (this.isSetAny()?this.getAny():null);
                List<Object> rhsAny;
                rhsAny = (that.isSetAny()?that.getAny():null);
                if (!strategy.equals(org.jvnet.jaxb2_commons.locator.util.LocatorUtils.property(thisLocator, "any", lhsAny), org.jvnet.jaxb2_commons.locator.util.LocatorUtils.property(thatLocator, "any", rhsAny), lhsAny, rhsAny, this.isSetAny(), that.isSetAny())) {
                    return false;
                }
            }
            return true;
        }

        public boolean equals(Object object) {
            final org.jvnet.jaxb2_commons.lang.EqualsStrategy2 strategy = org.jvnet.jaxb2_commons.lang.JAXBEqualsStrategy.INSTANCE;
            return equals(null, null, object, strategy);
        }

        public int hashCode(org.jvnet.jaxb2_commons.locator.ObjectLocator locator, org.jvnet.jaxb2_commons.lang.HashCodeStrategy2 strategy) {
            int currentHashCode = 1;
            {
                List<Object> theAny;
                theAny = (this.isSetAny()?this.getAny():null);
                currentHashCode = strategy.hashCode(org.jvnet.jaxb2_commons.locator.util.LocatorUtils.property(locator, "any", theAny), currentHashCode, theAny, this.isSetAny());
            }
            return currentHashCode;
        }

        public int hashCode() {
            final org.jvnet.jaxb2_commons.lang.HashCodeStrategy2 strategy = org.jvnet.jaxb2_commons.lang.JAXBHashCodeStrategy.INSTANCE;
            return this.hashCode(null, strategy);
        }

        public Object clone() {
            return copyTo(createNewInstance());
        }

        public Object copyTo(Object target) {
            final org.jvnet.jaxb2_commons.lang.CopyStrategy2 strategy = org.jvnet.jaxb2_commons.lang.JAXBCopyStrategy.INSTANCE;
            return copyTo(null, target, strategy);
        }

        public Object copyTo(org.jvnet.jaxb2_commons.locator.ObjectLocator locator, Object target, org.jvnet.jaxb2_commons.lang.CopyStrategy2 strategy) {
            final Object draftCopy = ((target == null)?createNewInstance():target);
            // A target of any other type is returned as it was passed in.
            if (draftCopy instanceof GJaxbDataset.Data) {
                final GJaxbDataset.Data copy = ((GJaxbDataset.Data) draftCopy);
                final Boolean anyShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetAny());
                if (anyShouldBeCopiedAndSet == Boolean.TRUE) {
                    List<Object> sourceAny;
                    sourceAny = (this.isSetAny()?this.getAny():null);
                    @SuppressWarnings("unchecked")
                    List<Object> copyAny = ((List<Object> ) strategy.copy(org.jvnet.jaxb2_commons.locator.util.LocatorUtils.property(locator, "any", sourceAny), sourceAny, this.isSetAny()));
                    // The target's list is reset and then refilled, so it never keeps earlier
                    // items and does not share the copied list instance.
                    copy.unsetAny();
                    if (copyAny!= null) {
                        List<Object> uniqueAnyl = copy.getAny();
                        uniqueAnyl.addAll(copyAny);
                    }
                } else if (anyShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.unsetAny();
                }
            }
            return draftCopy;
        }

        // This method backs clone() and copyTo with a null target. A subclass should override it
        // so that copies keep the subclass type.
        public Object createNewInstance() {
            return new GJaxbDataset.Data();
        }

    }

}
