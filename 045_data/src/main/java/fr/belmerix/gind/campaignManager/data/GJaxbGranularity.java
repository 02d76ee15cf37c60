/*
 * Holds one XML "granularity" element bound by JAXB: a selected time granularity, start and end
 * horizon dates, five optional repeated lists, and a required input-data child. The list getters
 * create their list on first use, and the isSet methods separate absent values from present ones;
 * a list counts as unset when it is null or empty. toString, equals, hashCode and copyTo each walk
 * the nine properties in the same order as the XML propOrder, and they pass work to the
 * jaxb2-basics strategy singletons with per-property locators. clone builds a blank instance with
 * createNewInstance and fills it through copyTo.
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
 * FIELD access makes JAXB read and write the fields directly rather than through the getters, so a
 * list element missing from the XML leaves its field null after unmarshalling. propOrder fixes the
 * child element order when marshalling; the empty type name makes the type anonymous, and
 * instances marshal as the root element "granularity".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "selectedTimeGranularity", "startHorizon", "endHorizon", "conceptConsidered", "resourcesOrResourceCategories", "organizations", "opportunityThreats", "functions", "inputData" })
@XmlRootElement(name = "granularity")
public class GJaxbGranularity extends AbstractJaxbObject implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

    // Marked required in the schema and mapped as a string, yet nothing in this class rejects
    // null; setting null only makes isSetSelectedTimeGranularity report false.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbTimeGranularityType selectedTimeGranularity;

    // Marshalled as an xs:date, so only the date part of the calendar goes into the XML; no check
    // here keeps startHorizon at or before endHorizon.
    @XmlElement(required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar startHorizon;
    // Same handling as startHorizon; the two horizons are stored and compared independently.
    @XmlElement(required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar endHorizon;
    // None of the list fields has a setter, so callers change them through the live list that the
    // getter returns. Without an annotation, the element name defaults to the field name, and an
    // absent element leaves the field null.
    protected List<GJaxbConceptConsidered> conceptConsidered;
    protected List<GJaxbResourcesOrResourceCategories> resourcesOrResourceCategories;
    protected List<GJaxbOrganizations> organizations;
    protected List<GJaxbOpportunityThreats> opportunityThreats;
    protected List<GJaxbFunctions> functions;
    // Required child element; like the other single-valued fields it can still be null in memory
    // until it is set.
    @XmlElement(required = true)
    protected GJaxbInputData inputData;

    public GJaxbTimeGranularityType getSelectedTimeGranularity() {
        return selectedTimeGranularity;
    }

    // Accepts any value, including null, with no validation; null makes the property count as
    // unset for equality, hashing, printing and copying.
    public void setSelectedTimeGranularity(GJaxbTimeGranularityType value) {
        this.selectedTimeGranularity = value;
    }

    // A single-valued property counts as set exactly when the field is non-null; every strategy
    // call below passes this flag along with the value.
    public boolean isSetSelectedTimeGranularity() {
        return (this.selectedTimeGranularity != null);
    }

    public XMLGregorianCalendar getStartHorizon() {
        return startHorizon;
    }

    // Stores the caller's calendar object itself, so later changes to that object show through
    // this instance.
    public void setStartHorizon(XMLGregorianCalendar value) {
        this.startHorizon = value;
    }

    public boolean isSetStartHorizon() {
        return (this.startHorizon != null);
    }

    public XMLGregorianCalendar getEndHorizon() {
        return endHorizon;
    }

    public void setEndHorizon(XMLGregorianCalendar value) {
        this.endHorizon = value;
    }

    public boolean isSetEndHorizon() {
        return (this.endHorizon != null);
    }

    // Creates the list on first call and returns the stored list itself, not a copy, so adding to
    // the result changes this object. Calling the getter on an unset list leaves it empty, which
    // still counts as unset.
    public List<GJaxbConceptConsidered> getConceptConsidered() {
        if (conceptConsidered == null) {
            conceptConsidered = new ArrayList<GJaxbConceptConsidered>();
        }
        return this.conceptConsidered;
    }

    // False for both null and empty, so an object whose list was never touched and one whose list
    // was fetched but left empty look the same to equals, hashCode, toString and copyTo.
    public boolean isSetConceptConsidered() {
        return ((this.conceptConsidered != null) && (!this.conceptConsidered.isEmpty()));
    }

    // Drops the reference rather than clearing the list, so a list obtained earlier from the
    // getter is detached, and later changes to it no longer affect this object.
    public void unsetConceptConsidered() {
        this.conceptConsidered = null;
    }

    // Same lazy creation as getConceptConsidered; the returned list is the one that is stored and
    // marshalled.
    public List<GJaxbResourcesOrResourceCategories> getResourcesOrResourceCategories() {
        if (resourcesOrResourceCategories == null) {
            resourcesOrResourceCategories = new ArrayList<GJaxbResourcesOrResourceCategories>();
        }
        return this.resourcesOrResourceCategories;
    }

    public boolean isSetResourcesOrResourceCategories() {
        return ((this.resourcesOrResourceCategories != null) && (!this.resourcesOrResourceCategories.isEmpty()));
    }

    public void unsetResourcesOrResourceCategories() {
        this.resourcesOrResourceCategories = null;
    }

    // Same lazy creation as the other list getters; an unset list becomes an empty list here.
    public List<GJaxbOrganizations> getOrganizations() {
        if (organizations == null) {
            organizations = new ArrayList<GJaxbOrganizations>();
        }
        return this.organizations;
    }

    public boolean isSetOrganizations() {
        return ((this.organizations != null) && (!this.organizations.isEmpty()));
    }

    public void unsetOrganizations() {
        this.organizations = null;
    }

    // Same lazy creation as the other list getters.
    public List<GJaxbOpportunityThreats> getOpportunityThreats() {
        if (opportunityThreats == null) {
            opportunityThreats = new ArrayList<GJaxbOpportunityThreats>();
        }
        return this.opportunityThreats;
    }

    public boolean isSetOpportunityThreats() {
        return ((this.opportunityThreats != null) && (!this.opportunityThreats.isEmpty()));
    }

    public void unsetOpportunityThreats() {
        this.opportunityThreats = null;
    }

    // Same lazy creation as the other list getters; the stored list is shared with the caller.
    public List<GJaxbFunctions> getFunctions() {
        if (functions == null) {
            functions = new ArrayList<GJaxbFunctions>();
        }
        return this.functions;
    }

    public boolean isSetFunctions() {
        return ((this.functions != null) && (!this.functions.isEmpty()));
    }

    public void unsetFunctions() {
        this.functions = null;
    }

    public GJaxbInputData getInputData() {
        return inputData;
    }

    // Stores the given object itself; null is accepted and marks the property unset.
    public void setInputData(GJaxbInputData value) {
        this.inputData = value;
    }

    public boolean isSetInputData() {
        return (this.inputData != null);
    }

    // Uses the shared JAXBToStringStrategy with a null locator, which marks this object as the
    // root of the printed tree.
    @Override
    public String toString() {
        ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // The strategy writes the opening and closing around the field output; nested JAXB objects are
    // printed through this same method with a child locator.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Appends the properties in propOrder sequence; each call passes the value together with its
    // isSet flag, which lets the strategy treat unset properties differently from set ones.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            GJaxbTimeGranularityType theSelectedTimeGranularity;
            theSelectedTimeGranularity = this.getSelectedTimeGranularity();
            strategy.appendField(locator, this, "selectedTimeGranularity", buffer, theSelectedTimeGranularity, this.isSetSelectedTimeGranularity());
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
        {
            List<GJaxbConceptConsidered> theConceptConsidered;
            // The ternary keeps toString from calling the getter on an unset list, which would
            // create an empty list as a side effect of printing; an empty list is passed as null.
            theConceptConsidered = (this.isSetConceptConsidered() ? this.getConceptConsidered() : null);
            strategy.appendField(locator, this, "conceptConsidered", buffer, theConceptConsidered, this.isSetConceptConsidered());
        }
        {
            List<GJaxbResourcesOrResourceCategories> theResourcesOrResourceCategories;
            theResourcesOrResourceCategories = (this.isSetResourcesOrResourceCategories() ? this.getResourcesOrResourceCategories() : null);
            strategy.appendField(locator, this, "resourcesOrResourceCategories", buffer, theResourcesOrResourceCategories, this.isSetResourcesOrResourceCategories());
        }
        {
            List<GJaxbOrganizations> theOrganizations;
            theOrganizations = (this.isSetOrganizations() ? this.getOrganizations() : null);
            strategy.appendField(locator, this, "organizations", buffer, theOrganizations, this.isSetOrganizations());
        }
        {
            List<GJaxbOpportunityThreats> theOpportunityThreats;
            theOpportunityThreats = (this.isSetOpportunityThreats() ? this.getOpportunityThreats() : null);
            strategy.appendField(locator, this, "opportunityThreats", buffer, theOpportunityThreats, this.isSetOpportunityThreats());
        }
        {
            List<GJaxbFunctions> theFunctions;
            theFunctions = (this.isSetFunctions() ? this.getFunctions() : null);
            strategy.appendField(locator, this, "functions", buffer, theFunctions, this.isSetFunctions());
        }
        {
            GJaxbInputData theInputData;
            theInputData = this.getInputData();
            strategy.appendField(locator, this, "inputData", buffer, theInputData, this.isSetInputData());
        }
        return buffer;
    }

    // The exact-class check comes first, so an instance of a subclass never equals a
    // GJaxbGranularity, even with identical fields. After that, the properties are compared in
    // propOrder and the method returns false at the first mismatch.
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
        if ((object == null) || (this.getClass() != object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final GJaxbGranularity that = ((GJaxbGranularity) object);
        {
            GJaxbTimeGranularityType lhsSelectedTimeGranularity;
            lhsSelectedTimeGranularity = this.getSelectedTimeGranularity();
            GJaxbTimeGranularityType rhsSelectedTimeGranularity;
            rhsSelectedTimeGranularity = that.getSelectedTimeGranularity();
            // The strategy receives both values and both isSet flags, plus locators naming the
            // property on each side for its own use during the comparison.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "selectedTimeGranularity", lhsSelectedTimeGranularity), LocatorUtils.property(thatLocator, "selectedTimeGranularity", rhsSelectedTimeGranularity), lhsSelectedTimeGranularity, rhsSelectedTimeGranularity, this.isSetSelectedTimeGranularity(), that.isSetSelectedTimeGranularity())) {
                return false;
            }
        }
        {
            XMLGregorianCalendar lhsStartHorizon;
            lhsStartHorizon = this.getStartHorizon();
            XMLGregorianCalendar rhsStartHorizon;
            rhsStartHorizon = that.getStartHorizon();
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
        {
            List<GJaxbConceptConsidered> lhsConceptConsidered;
            // Null and empty lists both become null here. For example, if one object never touched
            // its organizations list and another fetched it but added nothing, the two still
            // compare equal on that property.
            lhsConceptConsidered = (this.isSetConceptConsidered() ? this.getConceptConsidered() : null);
            List<GJaxbConceptConsidered> rhsConceptConsidered;
            rhsConceptConsidered = (that.isSetConceptConsidered() ? that.getConceptConsidered() : null);
            // Each list is handed to the strategy as a whole, and the strategy walks its elements.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "conceptConsidered", lhsConceptConsidered), LocatorUtils.property(thatLocator, "conceptConsidered", rhsConceptConsidered), lhsConceptConsidered, rhsConceptConsidered, this.isSetConceptConsidered(), that.isSetConceptConsidered())) {
                return false;
            }
        }
        {
            List<GJaxbResourcesOrResourceCategories> lhsResourcesOrResourceCategories;
            lhsResourcesOrResourceCategories = (this.isSetResourcesOrResourceCategories() ? this.getResourcesOrResourceCategories() : null);
            List<GJaxbResourcesOrResourceCategories> rhsResourcesOrResourceCategories;
            rhsResourcesOrResourceCategories = (that.isSetResourcesOrResourceCategories() ? that.getResourcesOrResourceCategories() : null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "resourcesOrResourceCategories", lhsResourcesOrResourceCategories), LocatorUtils.property(thatLocator, "resourcesOrResourceCategories", rhsResourcesOrResourceCategories), lhsResourcesOrResourceCategories, rhsResourcesOrResourceCategories, this.isSetResourcesOrResourceCategories(), that.isSetResourcesOrResourceCategories())) {
                return false;
            }
        }
        {
            List<GJaxbOrganizations> lhsOrganizations;
            lhsOrganizations = (this.isSetOrganizations() ? this.getOrganizations() : null);
            List<GJaxbOrganizations> rhsOrganizations;
            rhsOrganizations = (that.isSetOrganizations() ? that.getOrganizations() : null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "organizations", lhsOrganizations), LocatorUtils.property(thatLocator, "organizations", rhsOrganizations), lhsOrganizations, rhsOrganizations, this.isSetOrganizations(), that.isSetOrganizations())) {
                return false;
            }
        }
        {
            List<GJaxbOpportunityThreats> lhsOpportunityThreats;
            lhsOpportunityThreats = (this.isSetOpportunityThreats() ? this.getOpportunityThreats() : null);
            List<GJaxbOpportunityThreats> rhsOpportunityThreats;
            rhsOpportunityThreats = (that.isSetOpportunityThreats() ? that.getOpportunityThreats() : null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "opportunityThreats", lhsOpportunityThreats), LocatorUtils.property(thatLocator, "opportunityThreats", rhsOpportunityThreats), lhsOpportunityThreats, rhsOpportunityThreats, this.isSetOpportunityThreats(), that.isSetOpportunityThreats())) {
                return false;
            }
        }
        {
            List<GJaxbFunctions> lhsFunctions;
            lhsFunctions = (this.isSetFunctions() ? this.getFunctions() : null);
            List<GJaxbFunctions> rhsFunctions;
            rhsFunctions = (that.isSetFunctions() ? that.getFunctions() : null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "functions", lhsFunctions), LocatorUtils.property(thatLocator, "functions", rhsFunctions), lhsFunctions, rhsFunctions, this.isSetFunctions(), that.isSetFunctions())) {
                return false;
            }
        }
        {
            GJaxbInputData lhsInputData;
            lhsInputData = this.getInputData();
            GJaxbInputData rhsInputData;
            rhsInputData = that.getInputData();
            // inputData is the last property compared; reaching the end means all nine properties
            // matched.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "inputData", lhsInputData), LocatorUtils.property(thatLocator, "inputData", rhsInputData), lhsInputData, rhsInputData, this.isSetInputData(), that.isSetInputData())) {
                return false;
            }
        }
        return true;
    }

    // Delegates to the locator form with JAXBEqualsStrategy and null root locators; hashCode must
    // stay consistent with this.
    @Override
    public boolean equals(Object object) {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    // Starts from 1 and folds each property into the running value through the strategy, in the
    // same order and with the same null-for-empty list rule as equals. Objects that equals treats
    // as the same therefore hash alike, since an empty list and a null list both contribute as an
    // unset null.
    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
        int currentHashCode = 1;
        {
            GJaxbTimeGranularityType theSelectedTimeGranularity;
            theSelectedTimeGranularity = this.getSelectedTimeGranularity();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "selectedTimeGranularity", theSelectedTimeGranularity), currentHashCode, theSelectedTimeGranularity, this.isSetSelectedTimeGranularity());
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
        {
            List<GJaxbConceptConsidered> theConceptConsidered;
            // Passing null for an empty list keeps hashing free of side effects and matches how
            // equals treats the same list.
            theConceptConsidered = (this.isSetConceptConsidered() ? this.getConceptConsidered() : null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "conceptConsidered", theConceptConsidered), currentHashCode, theConceptConsidered, this.isSetConceptConsidered());
        }
        {
            List<GJaxbResourcesOrResourceCategories> theResourcesOrResourceCategories;
            theResourcesOrResourceCategories = (this.isSetResourcesOrResourceCategories() ? this.getResourcesOrResourceCategories() : null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "resourcesOrResourceCategories", theResourcesOrResourceCategories), currentHashCode, theResourcesOrResourceCategories, this.isSetResourcesOrResourceCategories());
        }
        {
            List<GJaxbOrganizations> theOrganizations;
            theOrganizations = (this.isSetOrganizations() ? this.getOrganizations() : null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "organizations", theOrganizations), currentHashCode, theOrganizations, this.isSetOrganizations());
        }
        {
            List<GJaxbOpportunityThreats> theOpportunityThreats;
            theOpportunityThreats = (this.isSetOpportunityThreats() ? this.getOpportunityThreats() : null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "opportunityThreats", theOpportunityThreats), currentHashCode, theOpportunityThreats, this.isSetOpportunityThreats());
        }
        {
            List<GJaxbFunctions> theFunctions;
            theFunctions = (this.isSetFunctions() ? this.getFunctions() : null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "functions", theFunctions), currentHashCode, theFunctions, this.isSetFunctions());
        }
        {
            GJaxbInputData theInputData;
            theInputData = this.getInputData();
            // The running value folds in the input data last, and the result is returned
            // unchanged.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "inputData", theInputData), currentHashCode, theInputData, this.isSetInputData());
        }
        return currentHashCode;
    }

    @Override
    public int hashCode() {
        // Uses the shared JAXBHashCodeStrategy with a null locator to match the equals(Object)
        // override above.
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    // Builds a new blank instance and fills it through copyTo, so clone goes through the strategy
    // copy, not Object.clone.
    @Override
    public Object clone() {
        return copyTo(createNewInstance());
    }

    // Convenience form that uses the shared JAXBCopyStrategy with a null root locator.
    public Object copyTo(Object target) {
        final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    // When target is null a new instance is created; when target is given but is not a
    // GJaxbGranularity, nothing is copied and target comes back as it was.
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
        final Object draftCopy = ((target == null) ? createNewInstance() : target);
        if (draftCopy instanceof GJaxbGranularity) {
            final GJaxbGranularity copy = ((GJaxbGranularity) draftCopy);
            {
                // shouldBeCopiedAndSet returns a Boolean with three possible outcomes: TRUE copies
                // the value, FALSE clears the target field, and any other result leaves the
                // target's existing value alone.
                Boolean shouldBeCopiedAndSetSelectedTimeGranularity = strategy.shouldBeCopiedAndSet(locator, this.isSetSelectedTimeGranularity());
                if (shouldBeCopiedAndSetSelectedTimeGranularity == Boolean.TRUE) {
                    GJaxbTimeGranularityType sourceSelectedTimeGranularity;
                    sourceSelectedTimeGranularity = this.getSelectedTimeGranularity();
                    // The strategy decides how the value is duplicated; the cast matches the
                    // declared field type.
                    GJaxbTimeGranularityType copySelectedTimeGranularity = ((GJaxbTimeGranularityType) strategy.copy(LocatorUtils.property(locator, "selectedTimeGranularity", sourceSelectedTimeGranularity), sourceSelectedTimeGranularity, this.isSetSelectedTimeGranularity()));
                    copy.setSelectedTimeGranularity(copySelectedTimeGranularity);
                } else {
                    if (shouldBeCopiedAndSetSelectedTimeGranularity == Boolean.FALSE) {
                        // Writes the field directly instead of calling the setter, so the target
                        // ends up unset for this property.
                        copy.selectedTimeGranularity = null;
                    }
                }
            }
            {
                Boolean shouldBeCopiedAndSetStartHorizon = strategy.shouldBeCopiedAndSet(locator, this.isSetStartHorizon());
                if (shouldBeCopiedAndSetStartHorizon == Boolean.TRUE) {
                    XMLGregorianCalendar sourceStartHorizon;
                    sourceStartHorizon = this.getStartHorizon();
                    // The calendar goes through the strategy copy rather than being shared by
                    // reference here.
                    XMLGregorianCalendar copyStartHorizon = ((XMLGregorianCalendar) strategy.copy(LocatorUtils.property(locator, "startHorizon", sourceStartHorizon), sourceStartHorizon, this.isSetStartHorizon()));
                    copy.setStartHorizon(copyStartHorizon);
                } else {
                    if (shouldBeCopiedAndSetStartHorizon == Boolean.FALSE) {
                        copy.startHorizon = null;
                    }
                }
            }
            {
                Boolean shouldBeCopiedAndSetEndHorizon = strategy.shouldBeCopiedAndSet(locator, this.isSetEndHorizon());
                if (shouldBeCopiedAndSetEndHorizon == Boolean.TRUE) {
                    XMLGregorianCalendar sourceEndHorizon;
                    sourceEndHorizon = this.getEndHorizon();
                    XMLGregorianCalendar copyEndHorizon = ((XMLGregorianCalendar) strategy.copy(LocatorUtils.property(locator, "endHorizon", sourceEndHorizon), sourceEndHorizon, this.isSetEndHorizon()));
                    copy.setEndHorizon(copyEndHorizon);
                } else {
                    if (shouldBeCopiedAndSetEndHorizon == Boolean.FALSE) {
                        copy.endHorizon = null;
                    }
                }
            }
            {
                Boolean shouldBeCopiedAndSetConceptConsidered = strategy.shouldBeCopiedAndSet(locator, this.isSetConceptConsidered());
                if (shouldBeCopiedAndSetConceptConsidered == Boolean.TRUE) {
                    List<GJaxbConceptConsidered> sourceConceptConsidered;
                    // An empty source list is passed as null, so copying does not create an empty
                    // list on the source object as a side effect.
                    sourceConceptConsidered = (this.isSetConceptConsidered() ? this.getConceptConsidered() : null);
                    @SuppressWarnings("unchecked")
                    List<GJaxbConceptConsidered> copyConceptConsidered = ((List<GJaxbConceptConsidered> ) strategy.copy(LocatorUtils.property(locator, "conceptConsidered", sourceConceptConsidered), sourceConceptConsidered, this.isSetConceptConsidered()));
                    // The target's list is dropped before filling, so the copy replaces the old
                    // contents instead of appending to them; the getter then gives the target its
                    // own new list, and the strategy's result is only read from.
                    copy.unsetConceptConsidered();
                    // The strategy can return null, for example for an unset source; the target
                    // list then stays null, which counts as unset.
                    if (copyConceptConsidered!= null) {
                        List<GJaxbConceptConsidered> uniqueConceptConsideredl = copy.getConceptConsidered();
                        uniqueConceptConsideredl.addAll(copyConceptConsidered);
                    }
                } else {
                    if (shouldBeCopiedAndSetConceptConsidered == Boolean.FALSE) {
                        // Clears the target list when the strategy says this property must not be
                        // carried over.
                        copy.unsetConceptConsidered();
                    }
                }
            }
            {
                Boolean shouldBeCopiedAndSetResourcesOrResourceCategories = strategy.shouldBeCopiedAndSet(locator, this.isSetResourcesOrResourceCategories());
                if (shouldBeCopiedAndSetResourcesOrResourceCategories == Boolean.TRUE) {
                    List<GJaxbResourcesOrResourceCategories> sourceResourcesOrResourceCategories;
                    sourceResourcesOrResourceCategories = (this.isSetResourcesOrResourceCategories() ? this.getResourcesOrResourceCategories() : null);
                    @SuppressWarnings("unchecked")
                    List<GJaxbResourcesOrResourceCategories> copyResourcesOrResourceCategories = ((List<GJaxbResourcesOrResourceCategories> ) strategy.copy(LocatorUtils.property(locator, "resourcesOrResourceCategories", sourceResourcesOrResourceCategories), sourceResourcesOrResourceCategories, this.isSetResourcesOrResourceCategories()));
                    // Same replace-then-fill sequence as for conceptConsidered, so the target
                    // never keeps stale entries.
                    copy.unsetResourcesOrResourceCategories();
                    if (copyResourcesOrResourceCategories!= null) {
                        List<GJaxbResourcesOrResourceCategories> uniqueResourcesOrResourceCategoriesl = copy.getResourcesOrResourceCategories();
                        uniqueResourcesOrResourceCategoriesl.addAll(copyResourcesOrResourceCategories);
                    }
                } else {
                    if (shouldBeCopiedAndSetResourcesOrResourceCategories == Boolean.FALSE) {
                        copy.unsetResourcesOrResourceCategories();
                    }
                }
            }
            {
                Boolean shouldBeCopiedAndSetOrganizations = strategy.shouldBeCopiedAndSet(locator, this.isSetOrganizations());
                if (shouldBeCopiedAndSetOrganizations == Boolean.TRUE) {
                    List<GJaxbOrganizations> sourceOrganizations;
                    sourceOrganizations = (this.isSetOrganizations() ? this.getOrganizations() : null);
                    @SuppressWarnings("unchecked")
                    List<GJaxbOrganizations> copyOrganizations = ((List<GJaxbOrganizations> ) strategy.copy(LocatorUtils.property(locator, "organizations", sourceOrganizations), sourceOrganizations, this.isSetOrganizations()));
                    // Dropping the old list first means a target that already held organizations
                    // ends up with only the source's copied entries.
                    copy.unsetOrganizations();
                    if (copyOrganizations!= null) {
                        List<GJaxbOrganizations> uniqueOrganizationsl = copy.getOrganizations();
                        uniqueOrganizationsl.addAll(copyOrganizations);
                    }
                } else {
                    if (shouldBeCopiedAndSetOrganizations == Boolean.FALSE) {
                        copy.unsetOrganizations();
                    }
                }
            }
            {
                Boolean shouldBeCopiedAndSetOpportunityThreats = strategy.shouldBeCopiedAndSet(locator, this.isSetOpportunityThreats());
                if (shouldBeCopiedAndSetOpportunityThreats == Boolean.TRUE) {
                    List<GJaxbOpportunityThreats> sourceOpportunityThreats;
                    sourceOpportunityThreats = (this.isSetOpportunityThreats() ? this.getOpportunityThreats() : null);
                    @SuppressWarnings("unchecked")
                    List<GJaxbOpportunityThreats> copyOpportunityThreats = ((List<GJaxbOpportunityThreats> ) strategy.copy(LocatorUtils.property(locator, "opportunityThreats", sourceOpportunityThreats), sourceOpportunityThreats, this.isSetOpportunityThreats()));
                    // Same replace-then-fill sequence; a null result leaves the target's list
                    // unset.
                    copy.unsetOpportunityThreats();
                    if (copyOpportunityThreats!= null) {
                        List<GJaxbOpportunityThreats> uniqueOpportunityThreatsl = copy.getOpportunityThreats();
                        uniqueOpportunityThreatsl.addAll(copyOpportunityThreats);
                    }
                } else {
                    if (shouldBeCopiedAndSetOpportunityThreats == Boolean.FALSE) {
                        copy.unsetOpportunityThreats();
                    }
                }
            }
            {
                Boolean shouldBeCopiedAndSetFunctions = strategy.shouldBeCopiedAndSet(locator, this.isSetFunctions());
                if (shouldBeCopiedAndSetFunctions == Boolean.TRUE) {
                    List<GJaxbFunctions> sourceFunctions;
                    sourceFunctions = (this.isSetFunctions() ? this.getFunctions() : null);
                    @SuppressWarnings("unchecked")
                    List<GJaxbFunctions> copyFunctions = ((List<GJaxbFunctions> ) strategy.copy(LocatorUtils.property(locator, "functions", sourceFunctions), sourceFunctions, this.isSetFunctions()));
                    // Same replace-then-fill sequence; the target receives its own list, separate
                    // from both the source and the strategy result.
                    copy.unsetFunctions();
                    if (copyFunctions!= null) {
                        List<GJaxbFunctions> uniqueFunctionsl = copy.getFunctions();
                        uniqueFunctionsl.addAll(copyFunctions);
                    }
                } else {
                    if (shouldBeCopiedAndSetFunctions == Boolean.FALSE) {
                        copy.unsetFunctions();
                    }
                }
            }
            {
                Boolean shouldBeCopiedAndSetInputData = strategy.shouldBeCopiedAndSet(locator, this.isSetInputData());
                if (shouldBeCopiedAndSetInputData == Boolean.TRUE) {
                    GJaxbInputData sourceInputData;
                    sourceInputData = this.getInputData();
                    // The input-data child is copied through the strategy like any other
                    // single-valued property and then stored with the setter.
                    GJaxbInputData copyInputData = ((GJaxbInputData) strategy.copy(LocatorUtils.property(locator, "inputData", sourceInputData), sourceInputData, this.isSetInputData()));
                    copy.setInputData(copyInputData);
                } else {
                    if (shouldBeCopiedAndSetInputData == Boolean.FALSE) {
                        // Direct field write that leaves the target's input data unset.
                        copy.inputData = null;
                    }
                }
            }
        }
        // Returns the caller's target when one was given, otherwise the newly created instance;
        // either way the result is typed as Object and the caller has to cast it.
        return draftCopy;
    }

    // Supplies the blank object that clone and copyTo use when no target is passed; copyTo only
    // fills it when the result is a GJaxbGranularity.
    public Object createNewInstance() {
        return new GJaxbGranularity();
    }

}
