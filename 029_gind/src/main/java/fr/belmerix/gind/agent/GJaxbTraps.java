/*
 * Holds a JAXB-bound list of trap entries under a root element named Traps, and creates the list
 * on first read. Equality, hash code, text rendering and copying all go through jaxb2-commons
 * strategy objects. Each of them treats an empty list exactly like an absent one, because it reads
 * the list only when isSetTrap is true. The overloads without arguments for equals, hashCode,
 * toString, clone and copyTo pass the default JAXB strategy and a null locator to the
 * full-argument versions.
 */
package fr.belmerix.gind.agent;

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

@SuppressWarnings("all")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "trap"
})
@XmlRootElement(name = "Traps")
public class GJaxbTraps
    extends AbstractJaxbObject
    implements Cloneable, CopyTo, Equals, HashCode, ToString
{

    // Stays null until getTrap or a copy fills it; field access lets JAXB assign it directly
    // during unmarshalling.
    protected List<GJaxbTrap> trap;

    // Returns the live list, so callers add or remove traps by changing it in place. A first call
    // on a null field installs an empty ArrayList, so a plain read leaves the field non-null.
    public List<GJaxbTrap> getTrap() {
        if (trap == null) {
            trap = new ArrayList<GJaxbTrap>();
        }
        return this.trap;
    }

    // True only for a non-null, non-empty list, so the empty list that getTrap creates still
    // counts as unset.
    public boolean isSetTrap() {
        return ((this.trap!= null)&&(!this.trap.isEmpty()));
    }

    public void unsetTrap() {
        this.trap = null;
    }

    public String toString() {
        ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            List<GJaxbTrap> theTrap;
            // An empty list is passed as null, so it renders the same as an absent one.
            theTrap = (this.isSetTrap()?this.getTrap():null);
            strategy.appendField(locator, this, "trap", buffer, theTrap);
        }
        return buffer;
    }

    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        // The instanceof test also rejects null before the identity shortcut is reached.
        if (!(object instanceof GJaxbTraps)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final GJaxbTraps that = ((GJaxbTraps) object);
        {
            List<GJaxbTrap> lhsTrap;
            // Turning empty into null makes an object with an empty list equal to one whose list
            // was never created.
            lhsTrap = (this.isSetTrap()?this.getTrap():null);
            List<GJaxbTrap> rhsTrap;
            rhsTrap = (that.isSetTrap()?that.getTrap():null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "trap", lhsTrap), LocatorUtils.property(thatLocator, "trap", rhsTrap), lhsTrap, rhsTrap)) {
                return false;
            }
        }
        return true;
    }

    public boolean equals(Object object) {
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        int currentHashCode = 1;
        {
            List<GJaxbTrap> theTrap;
            // Uses the same empty-to-null rule as equals, so objects that compare equal also hash
            // alike.
            theTrap = (this.isSetTrap()?this.getTrap():null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "trap", theTrap), currentHashCode, theTrap);
        }
        return currentHashCode;
    }

    public int hashCode() {
        final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    public Object clone() {
        // Builds a fresh instance with createNewInstance and fills it through the strategy-based
        // copy.
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        // A null target gets a new instance; a target of any other type comes back unchanged.
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof GJaxbTraps) {
            final GJaxbTraps copy = ((GJaxbTraps) draftCopy);
            if (this.isSetTrap()) {
                List<GJaxbTrap> sourceTrap;
                sourceTrap = (this.isSetTrap()?this.getTrap():null);
                @SuppressWarnings("unchecked")
                List<GJaxbTrap> copyTrap = ((List<GJaxbTrap> ) strategy.copy(LocatorUtils.property(locator, "trap", sourceTrap), sourceTrap));
                // Clearing first and then appending through getTrap replaces the target's entries
                // instead of adding to them, and gives the target a list of its own.
                copy.unsetTrap();
                if (copyTrap!= null) {
                    List<GJaxbTrap> uniqueTrapl = copy.getTrap();
                    uniqueTrapl.addAll(copyTrap);
                }
            } else {
                // An unset or empty source also clears the target's list.
                copy.unsetTrap();
            }
        }
        return draftCopy;
    }

    public Object createNewInstance() {
        // Used by clone, and by copyTo when no target is given.
        return new GJaxbTraps();
    }

}
