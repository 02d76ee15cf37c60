/*
 * Binds a "sampling" XML element to Java: a sampling type, a nested ByTime block, and two
 * repeatable lists of considered concepts and samples. ByTime holds a time granularity and a start
 * and end horizon date. Both classes render, compare, hash and deep-copy themselves through
 * jaxb2-basics strategy objects, visiting fields in the same order as the propOrder list. Both
 * list getters create their list on first use, and an empty list counts as unset, so toString,
 * equals, hashCode and copyTo all treat an empty list exactly like an absent one.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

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
 * FIELD access makes JAXB read and write the protected fields directly, so unmarshalling never
 * passes through the setters or the lazy list getters. The propOrder list fixes the element order
 * in the XML, and name = "" binds the root element "sampling" to an anonymous schema type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "type",
    "byTime",
    "conceptConsidered",
    "sample"
})
@XmlRootElement(name = "sampling")
public class GJaxbSampling
    extends AbstractJaxbObject
    implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2
{

    // Written to XML as the enum constant's name. The required flag shapes the schema only:
    // setters accept null, and isSetType then reports false.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbSamplingType type;
    // Marked required in the schema, but nothing in this class forces it to be present; a null
    // value is legal here and is reported as unset.
    @XmlElement(required = true)
    protected ByTime byTime;
    // Has no annotation, so under FIELD access it maps to repeated "conceptConsidered" elements.
    // It stays null until getConceptConsidered() or unmarshalling fills it.
    protected List<GJaxbConceptConsidered> conceptConsidered;
    // Maps to repeated "sample" elements; it follows the same null-until-first-use rule as
    // conceptConsidered.
    protected List<GJaxbSample> sample;

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbSamplingType }
     *     
     */
    public GJaxbSamplingType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbSamplingType }
     *     
     */
    public void setType(GJaxbSamplingType value) {
        this.type = value;
    }

    /**
     * Returns true if type is set.
     * 
     */
    public boolean isSetType() {
        return (this.type!= null);
    }

    /**
     * Gets the value of the byTime property.
     * 
     * @return
     *     possible object is
     *     {@link ByTime }
     *     
     */
    public ByTime getByTime() {
        return byTime;
    }

    /**
     * Sets the value of the byTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link ByTime }
     *     
     */
    public void setByTime(ByTime value) {
        this.byTime = value;
    }

    /**
     * Returns true if byTime is set.
     * 
     */
    public boolean isSetByTime() {
        return (this.byTime!= null);
    }

    /**
     * Gets the value of the conceptConsidered property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the conceptConsidered property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConceptConsidered().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbConceptConsidered }
     * 
     * 
     */
    public List<GJaxbConceptConsidered> getConceptConsidered() {
        // Calling the getter on an unset object allocates an empty list. isSetConceptConsidered()
        // still returns false afterwards, because an empty list counts as unset.
        if (conceptConsidered == null) {
            conceptConsidered = new ArrayList<GJaxbConceptConsidered>();
        }
        return this.conceptConsidered;
    }

    /**
     * Returns true if conceptConsidered is set.
     * 
     */
    public boolean isSetConceptConsidered() {
        // A null list and an empty list both count as unset. For example, after
        // getConceptConsidered() with no add, this still returns false.
        return ((this.conceptConsidered!= null)&&(!this.conceptConsidered.isEmpty()));
    }

    /**
     * Unsets the conceptConsidered property.
     * 
     */
    public void unsetConceptConsidered() {
        // Drops the list reference. Any list obtained earlier from the getter is now detached, so
        // adding to it no longer changes this object.
        this.conceptConsidered = null;
    }

    /**
     * Gets the value of the sample property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sample property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSample().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbSample }
     * 
     * 
     */
    public List<GJaxbSample> getSample() {
        // Same lazy creation as getConceptConsidered(). The returned list is the live field, so
        // callers edit this object's contents directly.
        if (sample == null) {
            sample = new ArrayList<GJaxbSample>();
        }
        return this.sample;
    }

    /**
     * Returns true if sample is set.
     * 
     */
    public boolean isSetSample() {
        // Same rule as isSetConceptConsidered(): a list that was emptied by clear() reports unset,
        // exactly like one that was never created.
        return ((this.sample!= null)&&(!this.sample.isEmpty()));
    }

    /**
     * Unsets the sample property.
     * 
     */
    public void unsetSample() {
        this.sample = null;
    }

    /**
     * Generates a String representation of the contents of this type.
     * 
     */
    public String toString() {
        // Uses the shared JAXB to-string strategy with a null locator, marking this object as the
        // root of the rendered tree.
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // The strategy writes the opening and closing markers around the field list. The same buffer
    // comes back, so nested objects can append into one builder.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Appends the fields in propOrder order. Each call passes the isSet flag so the strategy can
    // tell an absent value from a present one.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            GJaxbSamplingType theType;
            theType = this.getType();
            strategy.appendField(locator, this, "type", buffer, theType, this.isSetType());
        }
        {
            ByTime theByTime;
            theByTime = this.getByTime();
            strategy.appendField(locator, this, "byTime", buffer, theByTime, this.isSetByTime());
        }
        {
            List<GJaxbConceptConsidered> theConceptConsidered;
            // Reads the list only when it is set. This keeps toString from allocating an empty
            // list as a side effect, and it renders an empty list the same way as a missing one.
            theConceptConsidered = (this.isSetConceptConsidered()?this.getConceptConsidered():null);
            strategy.appendField(locator, this, "conceptConsidered", buffer, theConceptConsidered, this.isSetConceptConsidered());
        }
        {
            List<GJaxbSample> theSample;
            theSample = (this.isSetSample()?this.getSample():null);
            strategy.appendField(locator, this, "sample", buffer, theSample, this.isSetSample());
        }
        return buffer;
    }

    // Uses an exact getClass() match, so an instance of a subclass is never equal to a
    // GJaxbSampling. The null and class test runs before the identity test, so equals(null)
    // returns false without any cast.
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // This cast cannot fail, because the class test above has already passed.
        final GJaxbSampling that = ((GJaxbSampling) object);
        {
            GJaxbSamplingType lhsType;
            lhsType = this.getType();
            GJaxbSamplingType rhsType;
            rhsType = that.getType();
            // The strategy receives both values and both isSet flags. Each property locator
            // records the field name, so the strategy can report where two objects differ.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "type", lhsType), LocatorUtils.property(thatLocator, "type", rhsType), lhsType, rhsType, this.isSetType(), that.isSetType())) {
                return false;
            }
        }
        {
            ByTime lhsByTime;
            lhsByTime = this.getByTime();
            ByTime rhsByTime;
            rhsByTime = that.getByTime();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "byTime", lhsByTime), LocatorUtils.property(thatLocator, "byTime", rhsByTime), lhsByTime, rhsByTime, this.isSetByTime(), that.isSetByTime())) {
                return false;
            }
        }
        {
            List<GJaxbConceptConsidered> lhsConceptConsidered;
            // Empty lists become null on both sides. An object whose list was emptied therefore
            // equals one whose list was never created.
            lhsConceptConsidered = (this.isSetConceptConsidered()?this.getConceptConsidered():null);
            List<GJaxbConceptConsidered> rhsConceptConsidered;
            rhsConceptConsidered = (that.isSetConceptConsidered()?that.getConceptConsidered():null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "conceptConsidered", lhsConceptConsidered), LocatorUtils.property(thatLocator, "conceptConsidered", rhsConceptConsidered), lhsConceptConsidered, rhsConceptConsidered, this.isSetConceptConsidered(), that.isSetConceptConsidered())) {
                return false;
            }
        }
        {
            List<GJaxbSample> lhsSample;
            lhsSample = (this.isSetSample()?this.getSample():null);
            List<GJaxbSample> rhsSample;
            rhsSample = (that.isSetSample()?that.getSample():null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "sample", lhsSample), LocatorUtils.property(thatLocator, "sample", rhsSample), lhsSample, rhsSample, this.isSetSample(), that.isSetSample())) {
                return false;
            }
        }
        // Reached only when all four field pairs matched.
        return true;
    }

    // Plain equals delegates to the strategy form with the shared JAXB equals strategy and null
    // root locators.
    public boolean equals(Object object) {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    // Starts at 1 and folds each field into the running value in the same order as equals. A
    // different field order would give different hash values for the same data.
    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
        int currentHashCode = 1;
        {
            GJaxbSamplingType theType;
            theType = this.getType();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "type", theType), currentHashCode, theType, this.isSetType());
        }
        {
            ByTime theByTime;
            theByTime = this.getByTime();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "byTime", theByTime), currentHashCode, theByTime, this.isSetByTime());
        }
        {
            List<GJaxbConceptConsidered> theConceptConsidered;
            // Uses the same empty-to-null rule as equals, so two objects that compare equal also
            // hash equal even when one holds an empty list and the other none.
            theConceptConsidered = (this.isSetConceptConsidered()?this.getConceptConsidered():null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "conceptConsidered", theConceptConsidered), currentHashCode, theConceptConsidered, this.isSetConceptConsidered());
        }
        {
            List<GJaxbSample> theSample;
            theSample = (this.isSetSample()?this.getSample():null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "sample", theSample), currentHashCode, theSample, this.isSetSample());
        }
        return currentHashCode;
    }

    // Uses the shared JAXB hash strategy, matching the strategy that equals(Object) uses.
    public int hashCode() {
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    // Builds a fresh instance and fills it through copyTo instead of calling super.clone(). Lists
    // are rebuilt, not shared with the source.
    public Object clone() {
        return copyTo(createNewInstance());
    }

    // Copies with the shared JAXB copy strategy and a null root locator. A null target makes
    // copyTo create a new instance.
    public Object copyTo(Object target) {
        final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    // When target is null, a new instance is created. A target of an unrelated class is returned
    // unchanged and untouched. For each field, shouldBeCopiedAndSet gives TRUE to copy the value,
    // FALSE to clear the target's field, and null to leave the target's existing value as it was.
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof GJaxbSampling) {
            final GJaxbSampling copy = ((GJaxbSampling) draftCopy);
            {
                Boolean typeShouldBeCopyAndSet;
                // The source's isSet flag lets the strategy decide whether an absent value should
                // clear the target or be skipped.
                typeShouldBeCopyAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetType());
                if (typeShouldBeCopyAndSet == Boolean.TRUE) {
                    GJaxbSamplingType sourceType;
                    sourceType = this.getType();
                    GJaxbSamplingType copyType;
                    copyType = ((GJaxbSamplingType) strategy.copy(LocatorUtils.property(locator, "type", sourceType), sourceType, this.isSetType()));
                    copy.setType(copyType);
                } else {
                    if (typeShouldBeCopyAndSet == Boolean.FALSE) {
                        // Clears the field directly rather than calling the setter; the result is
                        // the same null value.
                        copy.type = null;
                    }
                }
            }
            {
                Boolean byTimeShouldBeCopyAndSet;
                byTimeShouldBeCopyAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetByTime());
                if (byTimeShouldBeCopyAndSet == Boolean.TRUE) {
                    ByTime sourceByTime;
                    sourceByTime = this.getByTime();
                    ByTime copyByTime;
                    copyByTime = ((ByTime) strategy.copy(LocatorUtils.property(locator, "byTime", sourceByTime), sourceByTime, this.isSetByTime()));
                    copy.setByTime(copyByTime);
                } else {
                    if (byTimeShouldBeCopyAndSet == Boolean.FALSE) {
                        copy.byTime = null;
                    }
                }
            }
            {
                Boolean conceptConsideredShouldBeCopyAndSet;
                conceptConsideredShouldBeCopyAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetConceptConsidered());
                if (conceptConsideredShouldBeCopyAndSet == Boolean.TRUE) {
                    List<GJaxbConceptConsidered> sourceConceptConsidered;
                    sourceConceptConsidered = (this.isSetConceptConsidered()?this.getConceptConsidered():null);
                    List<GJaxbConceptConsidered> copyConceptConsidered;
                    copyConceptConsidered = ((List<GJaxbConceptConsidered> ) strategy.copy(LocatorUtils.property(locator, "conceptConsidered", sourceConceptConsidered), sourceConceptConsidered, this.isSetConceptConsidered()));
                    // The target's old list is discarded first, and a fresh list is then created
                    // through the getter and filled from the copy. For example, a target holding 2
                    // concepts copied from a source holding 1 ends with exactly 1. The target also
                    // never shares the list object that the strategy returned.
                    copy.unsetConceptConsidered();
                    // A null result from the strategy leaves the target's list unset instead of
                    // creating an empty one.
                    if (copyConceptConsidered!= null) {
                        List<GJaxbConceptConsidered>  uniqueConceptConsideredl = copy.getConceptConsidered();
                        uniqueConceptConsideredl.addAll(copyConceptConsidered);
                    }
                } else {
                    if (conceptConsideredShouldBeCopyAndSet == Boolean.FALSE) {
                        copy.unsetConceptConsidered();
                    }
                }
            }
            {
                Boolean sampleShouldBeCopyAndSet;
                sampleShouldBeCopyAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetSample());
                if (sampleShouldBeCopyAndSet == Boolean.TRUE) {
                    List<GJaxbSample> sourceSample;
                    sourceSample = (this.isSetSample()?this.getSample():null);
                    List<GJaxbSample> copySample;
                    copySample = ((List<GJaxbSample> ) strategy.copy(LocatorUtils.property(locator, "sample", sourceSample), sourceSample, this.isSetSample()));
                    // Same replace-then-fill sequence as for conceptConsidered: the target's
                    // earlier samples are dropped before the copied ones are added.
                    copy.unsetSample();
                    if (copySample!= null) {
                        List<GJaxbSample>  uniqueSamplel = copy.getSample();
                        uniqueSamplel.addAll(copySample);
                    }
                } else {
                    if (sampleShouldBeCopyAndSet == Boolean.FALSE) {
                        copy.unsetSample();
                    }
                }
            }
        }
        // Returns the caller's target when one was given, otherwise the new instance, so callers
        // can chain copyTo or cast the result.
        return draftCopy;
    }

    // Factory used by clone() and by copyTo when no target is supplied.
    public Object createNewInstance() {
        return new GJaxbSampling();
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "selectedTimeSampling",
        "startHorizon",
        "endHorizon"
    })
    public static class ByTime
        extends AbstractJaxbObject
        implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2
    {

        // The chosen time granularity, written as the enum constant's name. It is required in the
        // schema but may still be null here.
        @XmlElement(required = true)
        @XmlSchemaType(name = "string")
        protected GJaxbTimeGranularityType selectedTimeSampling;
        // Bound to xs:date. Nothing in this class checks that the start horizon comes before the
        // end horizon, or that either one is set.
        @XmlElement(required = true)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar startHorizon;
        // Bound to xs:date, like startHorizon. It is required in the schema, but setEndHorizon
        // accepts null.
        @XmlElement(required = true)
        @XmlSchemaType(name = "date")
        protected XMLGregorianCalendar endHorizon;

        /**
         * Gets the value of the selectedTimeSampling property.
         * 
         * @return
         *     possible object is
         *     {@link GJaxbTimeGranularityType }
         *     
         */
        public GJaxbTimeGranularityType getSelectedTimeSampling() {
            return selectedTimeSampling;
        }

        /**
         * Sets the value of the selectedTimeSampling property.
         * 
         * @param value
         *     allowed object is
         *     {@link GJaxbTimeGranularityType }
         *     
         */
        public void setSelectedTimeSampling(GJaxbTimeGranularityType value) {
            this.selectedTimeSampling = value;
        }

        /**
         * Returns true if selectedTimeSampling is set.
         * 
         */
        public boolean isSetSelectedTimeSampling() {
            return (this.selectedTimeSampling!= null);
        }

        /**
         * Gets the value of the startHorizon property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getStartHorizon() {
            return startHorizon;
        }

        /**
         * Sets the value of the startHorizon property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setStartHorizon(XMLGregorianCalendar value) {
            this.startHorizon = value;
        }

        /**
         * Returns true if startHorizon is set.
         * 
         */
        public boolean isSetStartHorizon() {
            return (this.startHorizon!= null);
        }

        /**
         * Gets the value of the endHorizon property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getEndHorizon() {
            return endHorizon;
        }

        /**
         * Sets the value of the endHorizon property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setEndHorizon(XMLGregorianCalendar value) {
            this.endHorizon = value;
        }

        /**
         * Returns true if endHorizon is set.
         * 
         */
        public boolean isSetEndHorizon() {
            return (this.endHorizon!= null);
        }

        /**
         * Generates a String representation of the contents of this type.
         * 
         */
        public String toString() {
            // Same rendering path as the outer class: the shared strategy with a null root
            // locator.
            final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
            final StringBuilder buffer = new StringBuilder();
            append(null, buffer, strategy);
            return buffer.toString();
        }

        public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
            strategy.appendStart(locator, this, buffer);
            appendFields(locator, buffer, strategy);
            strategy.appendEnd(locator, this, buffer);
            return buffer;
        }

        // Appends the three fields in propOrder order. With no lists in this class, no
        // empty-to-null rule is needed.
        public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
            {
                GJaxbTimeGranularityType theSelectedTimeSampling;
                theSelectedTimeSampling = this.getSelectedTimeSampling();
                strategy.appendField(locator, this, "selectedTimeSampling", buffer, theSelectedTimeSampling, this.isSetSelectedTimeSampling());
            }
            {
                XMLGregorianCalendar theStartHorizon;
                theStartHorizon = this.getStartHorizon();
                strategy.appendField(locator, this, "startHorizon", buffer, theStartHorizon, this.isSetStartHorizon());
            }
            {
                XMLGregorianCalendar theEndHorizon;
                theEndHorizon = this.getEndHorizon();
                strategy.appendField(locator, this, "endHorizon", buffer, theEndHorizon, this.isSetEndHorizon());
            }
            return buffer;
        }

        // Same exact-class rule as the outer equals: only another ByTime can compare equal, and a
        // subclass instance cannot.
        public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
            if ((object == null)||(this.getClass()!= object.getClass())) {
                return false;
            }
            if (this == object) {
                return true;
            }
            final ByTime that = ((ByTime) object);
            {
                GJaxbTimeGranularityType lhsSelectedTimeSampling;
                lhsSelectedTimeSampling = this.getSelectedTimeSampling();
                GJaxbTimeGranularityType rhsSelectedTimeSampling;
                rhsSelectedTimeSampling = that.getSelectedTimeSampling();
                // The strategy decides how the two values compare, using the isSet flags to treat
                // two unset granularities as a match.
                if (!strategy.equals(LocatorUtils.property(thisLocator, "selectedTimeSampling", lhsSelectedTimeSampling), LocatorUtils.property(thatLocator, "selectedTimeSampling", rhsSelectedTimeSampling), lhsSelectedTimeSampling, rhsSelectedTimeSampling, this.isSetSelectedTimeSampling(), that.isSetSelectedTimeSampling())) {
                    return false;
                }
            }
            {
                XMLGregorianCalendar lhsStartHorizon;
                lhsStartHorizon = this.getStartHorizon();
                XMLGregorianCalendar rhsStartHorizon;
                rhsStartHorizon = that.getStartHorizon();
                // The strategy compares the two calendars, so the result depends on how it handles
                // XMLGregorianCalendar values rather than on reference identity.
                if (!strategy.equals(LocatorUtils.property(thisLocator, "startHorizon", lhsStartHorizon), LocatorUtils.property(thatLocator, "startHorizon", rhsStartHorizon), lhsStartHorizon, rhsStartHorizon, this.isSetStartHorizon(), that.isSetStartHorizon())) {
                    return false;
                }
            }
            {
                XMLGregorianCalendar lhsEndHorizon;
                lhsEndHorizon = this.getEndHorizon();
                XMLGregorianCalendar rhsEndHorizon;
                rhsEndHorizon = that.getEndHorizon();
                if (!strategy.equals(LocatorUtils.property(thisLocator, "endHorizon", lhsEndHorizon), LocatorUtils.property(thatLocator, "endHorizon", rhsEndHorizon), lhsEndHorizon, rhsEndHorizon, this.isSetEndHorizon(), that.isSetEndHorizon())) {
                    return false;
                }
            }
            // Reached only when the granularity and both horizon dates all matched.
            return true;
        }

        public boolean equals(Object object) {
            final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
            return equals(null, null, object, strategy);
        }

        // Starts at 1 and folds the three fields in the same order that equals compares them, so
        // equal objects hash alike.
        public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
            int currentHashCode = 1;
            {
                GJaxbTimeGranularityType theSelectedTimeSampling;
                theSelectedTimeSampling = this.getSelectedTimeSampling();
                currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "selectedTimeSampling", theSelectedTimeSampling), currentHashCode, theSelectedTimeSampling, this.isSetSelectedTimeSampling());
            }
            {
                XMLGregorianCalendar theStartHorizon;
                theStartHorizon = this.getStartHorizon();
                currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "startHorizon", theStartHorizon), currentHashCode, theStartHorizon, this.isSetStartHorizon());
            }
            {
                XMLGregorianCalendar theEndHorizon;
                theEndHorizon = this.getEndHorizon();
                currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "endHorizon", theEndHorizon), currentHashCode, theEndHorizon, this.isSetEndHorizon());
            }
            return currentHashCode;
        }

        public int hashCode() {
            final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
            return this.hashCode(null, strategy);
        }

        // Fills a fresh ByTime through copyTo rather than through Object.clone().
        public Object clone() {
            return copyTo(createNewInstance());
        }

        public Object copyTo(Object target) {
            final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
            return copyTo(null, target, strategy);
        }

        // Follows the same tri-state rule as the outer copyTo. A target that is not a ByTime is
        // returned without being changed.
        public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
            final Object draftCopy = ((target == null)?createNewInstance():target);
            if (draftCopy instanceof ByTime) {
                final ByTime copy = ((ByTime) draftCopy);
                {
                    Boolean selectedTimeSamplingShouldBeCopyAndSet;
                    selectedTimeSamplingShouldBeCopyAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetSelectedTimeSampling());
                    if (selectedTimeSamplingShouldBeCopyAndSet == Boolean.TRUE) {
                        GJaxbTimeGranularityType sourceSelectedTimeSampling;
                        sourceSelectedTimeSampling = this.getSelectedTimeSampling();
                        GJaxbTimeGranularityType copySelectedTimeSampling;
                        copySelectedTimeSampling = ((GJaxbTimeGranularityType) strategy.copy(LocatorUtils.property(locator, "selectedTimeSampling", sourceSelectedTimeSampling), sourceSelectedTimeSampling, this.isSetSelectedTimeSampling()));
                        copy.setSelectedTimeSampling(copySelectedTimeSampling);
                    } else {
                        if (selectedTimeSamplingShouldBeCopyAndSet == Boolean.FALSE) {
                            copy.selectedTimeSampling = null;
                        }
                    }
                }
                {
                    Boolean startHorizonShouldBeCopyAndSet;
                    startHorizonShouldBeCopyAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetStartHorizon());
                    if (startHorizonShouldBeCopyAndSet == Boolean.TRUE) {
                        XMLGregorianCalendar sourceStartHorizon;
                        sourceStartHorizon = this.getStartHorizon();
                        XMLGregorianCalendar copyStartHorizon;
                        // The calendar passes through strategy.copy, so whether the copy shares
                        // the source's mutable calendar object depends on that strategy.
                        copyStartHorizon = ((XMLGregorianCalendar) strategy.copy(LocatorUtils.property(locator, "startHorizon", sourceStartHorizon), sourceStartHorizon, this.isSetStartHorizon()));
                        copy.setStartHorizon(copyStartHorizon);
                    } else {
                        if (startHorizonShouldBeCopyAndSet == Boolean.FALSE) {
                            copy.startHorizon = null;
                        }
                    }
                }
                {
                    Boolean endHorizonShouldBeCopyAndSet;
                    endHorizonShouldBeCopyAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetEndHorizon());
                    if (endHorizonShouldBeCopyAndSet == Boolean.TRUE) {
                        XMLGregorianCalendar sourceEndHorizon;
                        sourceEndHorizon = this.getEndHorizon();
                        XMLGregorianCalendar copyEndHorizon;
                        copyEndHorizon = ((XMLGregorianCalendar) strategy.copy(LocatorUtils.property(locator, "endHorizon", sourceEndHorizon), sourceEndHorizon, this.isSetEndHorizon()));
                        copy.setEndHorizon(copyEndHorizon);
                    } else {
                        if (endHorizonShouldBeCopyAndSet == Boolean.FALSE) {
                            copy.endHorizon = null;
                        }
                    }
                }
            }
            // Returns the given target, or the newly created instance when the target was null.
            return draftCopy;
        }

        public Object createNewInstance() {
            return new ByTime();
        }

    }

}
