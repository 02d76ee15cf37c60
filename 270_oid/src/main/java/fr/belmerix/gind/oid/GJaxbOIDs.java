/*
 * Holds the root OIDs element as two lists, one of static and one of dynamic OID variables, bound
 * by JAXB through its fields. Each list stays null until its getter creates it, and the isSet
 * checks treat a null or empty list as absent. toString, equals and hashCode read both fields
 * through those checks and pass them to a jaxb2-commons strategy, so an empty list and a missing
 * one print, compare and hash alike. Copying goes through copyTo, which clone also uses.
 */
package fr.belmerix.gind.oid;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.CopyStrategy;
import org.jvnet.jaxb2_commons.lang.CopyTo;
import org.jvnet.jaxb2_commons.lang.Equals;
import org.jvnet.jaxb2_commons.lang.EqualsStrategy;
import org.jvnet.jaxb2_commons.lang.HashCode;
import org.jvnet.jaxb2_commons.lang.HashCodeStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBCopyStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBEqualsStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBHashCodeStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;
import org.jvnet.jaxb2_commons.locator.util.LocatorUtils;

/**
 * With field access, JAXB reads and writes the two list fields directly, and propOrder makes
 * static variables marshal before dynamic ones.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "staticOIDVar",
        "dynamicOIDVar"
})
@XmlRootElement(name = "OIDs")
public class GJaxbOIDs
        extends AbstractJaxbObject
        implements Cloneable, CopyTo, Equals, HashCode, ToString
{

    // Null means unset; both fields follow the same lazy-creation rule through their getters.
    protected List<GJaxbStaticOIDVar> staticOIDVar;
    protected List<GJaxbDynamicOIDVar> dynamicOIDVar;

    // Returns the live list and creates an empty one on the first call, so callers change contents
    // by editing the returned list, since there is no setter.
    public List<GJaxbStaticOIDVar> getStaticOIDVar() {
        if (staticOIDVar == null) {
            staticOIDVar = new ArrayList<GJaxbStaticOIDVar>();
        }
        return this.staticOIDVar;
    }

    // False for both null and empty, so a list fetched through the getter but never filled still
    // counts as unset.
    public boolean isSetStaticOIDVar() {
        return ((this.staticOIDVar!= null)&&(!this.staticOIDVar.isEmpty()));
    }

    // Drops the list, so lists handed out earlier no longer affect this object and the next getter
    // call starts a new empty one.
    public void unsetStaticOIDVar() {
        this.staticOIDVar = null;
    }

    public List<GJaxbDynamicOIDVar> getDynamicOIDVar() {
        if (dynamicOIDVar == null) {
            dynamicOIDVar = new ArrayList<GJaxbDynamicOIDVar>();
        }
        return this.dynamicOIDVar;
    }

    public boolean isSetDynamicOIDVar() {
        return ((this.dynamicOIDVar!= null)&&(!this.dynamicOIDVar.isEmpty()));
    }

    public void unsetDynamicOIDVar() {
        this.dynamicOIDVar = null;
    }

    @Override
    public String toString() {
        // The null locator marks this object as the root of the path the strategy walks.
        final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // Wraps the field output between the strategy's start and end markers and returns the same
    // buffer for chaining.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            List<GJaxbStaticOIDVar> theStaticOIDVar;
            // An unset or empty list goes to the strategy as null, not as an empty list.
            theStaticOIDVar = (this.isSetStaticOIDVar()?this.getStaticOIDVar():null);
            strategy.appendField(locator, this, "staticOIDVar", buffer, theStaticOIDVar);
        }
        {
            List<GJaxbDynamicOIDVar> theDynamicOIDVar;
            theDynamicOIDVar = (this.isSetDynamicOIDVar()?this.getDynamicOIDVar():null);
            strategy.appendField(locator, this, "dynamicOIDVar", buffer, theDynamicOIDVar);
        }
        return buffer;
    }

    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        // The instanceof test runs first, so a null argument returns false rather than throwing.
        if (!(object instanceof GJaxbOIDs)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final GJaxbOIDs that = ((GJaxbOIDs) object);
        {
            List<GJaxbStaticOIDVar> lhsStaticOIDVar;
            // Both sides pass through isSet, so a null list on one side and an empty list on the
            // other both become null here and compare equal.
            lhsStaticOIDVar = (this.isSetStaticOIDVar()?this.getStaticOIDVar():null);
            List<GJaxbStaticOIDVar> rhsStaticOIDVar;
            rhsStaticOIDVar = (that.isSetStaticOIDVar()?that.getStaticOIDVar():null);
            // The property locators give the strategy the path to this field, and the first field
            // that differs ends the comparison with false.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "staticOIDVar", lhsStaticOIDVar), LocatorUtils.property(thatLocator, "staticOIDVar", rhsStaticOIDVar), lhsStaticOIDVar, rhsStaticOIDVar)) {
                return false;
            }
        }
        {
            List<GJaxbDynamicOIDVar> lhsDynamicOIDVar;
            lhsDynamicOIDVar = (this.isSetDynamicOIDVar()?this.getDynamicOIDVar():null);
            List<GJaxbDynamicOIDVar> rhsDynamicOIDVar;
            rhsDynamicOIDVar = (that.isSetDynamicOIDVar()?that.getDynamicOIDVar():null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "dynamicOIDVar", lhsDynamicOIDVar), LocatorUtils.property(thatLocator, "dynamicOIDVar", rhsDynamicOIDVar), lhsDynamicOIDVar, rhsDynamicOIDVar)) {
                return false;
            }
        }
        return true;
    }

    // Compares with the shared JAXB strategy from a null root locator, which keeps it in step with
    // hashCode.
    public boolean equals(Object object) {
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        // Starts at 1 and folds in the static list, then the dynamic one, so swapping the two
        // steps changes the result; unset lists enter as null, as they do in equals.
        int currentHashCode = 1;
        {
            List<GJaxbStaticOIDVar> theStaticOIDVar;
            theStaticOIDVar = (this.isSetStaticOIDVar()?this.getStaticOIDVar():null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "staticOIDVar", theStaticOIDVar), currentHashCode, theStaticOIDVar);
        }
        {
            List<GJaxbDynamicOIDVar> theDynamicOIDVar;
            theDynamicOIDVar = (this.isSetDynamicOIDVar()?this.getDynamicOIDVar():null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "dynamicOIDVar", theDynamicOIDVar), currentHashCode, theDynamicOIDVar);
        }
        return currentHashCode;
    }

    // Uses the same null-for-empty rule as equals, so two objects that are equal with an empty
    // list on one side and a missing one on the other also share a hash.
    public int hashCode() {
        final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    public Object clone() {
        // Builds a fresh instance and fills it through copyTo instead of Object.clone.
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        // A null target gets a new instance, while a target of another type skips the instanceof
        // block and comes back untouched.
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof GJaxbOIDs) {
            final GJaxbOIDs copy = ((GJaxbOIDs) draftCopy);
            if (this.isSetStaticOIDVar()) {
                List<GJaxbStaticOIDVar> sourceStaticOIDVar;
                sourceStaticOIDVar = (this.isSetStaticOIDVar()?this.getStaticOIDVar():null);
                @SuppressWarnings("unchecked")
                List<GJaxbStaticOIDVar> copyStaticOIDVar = ((List<GJaxbStaticOIDVar> ) strategy.copy(LocatorUtils.property(locator, "staticOIDVar", sourceStaticOIDVar), sourceStaticOIDVar));
                // Unsetting before calling the getter makes the target start from a new empty
                // list, so its old entries are replaced rather than added to.
                copy.unsetStaticOIDVar();
                // If the strategy returns null, the target field is left unset.
                if (copyStaticOIDVar!= null) {
                    List<GJaxbStaticOIDVar> uniqueStaticOIDVarl = copy.getStaticOIDVar();
                    uniqueStaticOIDVarl.addAll(copyStaticOIDVar);
                }
            } else {
                // An unset source clears the target's list, so copying onto an existing object
                // leaves no old entries behind.
                copy.unsetStaticOIDVar();
            }
            if (this.isSetDynamicOIDVar()) {
                List<GJaxbDynamicOIDVar> sourceDynamicOIDVar;
                sourceDynamicOIDVar = (this.isSetDynamicOIDVar()?this.getDynamicOIDVar():null);
                @SuppressWarnings("unchecked")
                List<GJaxbDynamicOIDVar> copyDynamicOIDVar = ((List<GJaxbDynamicOIDVar> ) strategy.copy(LocatorUtils.property(locator, "dynamicOIDVar", sourceDynamicOIDVar), sourceDynamicOIDVar));
                copy.unsetDynamicOIDVar();
                if (copyDynamicOIDVar!= null) {
                    List<GJaxbDynamicOIDVar> uniqueDynamicOIDVarl = copy.getDynamicOIDVar();
                    uniqueDynamicOIDVarl.addAll(copyDynamicOIDVar);
                }
            } else {
                copy.unsetDynamicOIDVar();
            }
        }
        return draftCopy;
    }

    // Used by clone and by copyTo when no target is given.
    public Object createNewInstance() {
        return new GJaxbOIDs();
    }

}
