/*
 * A JAXB-bound root element `header_menuBar` that holds an ordered list of `GJaxbMenuType` menus
 * under repeated `header_menu` elements. The list is created lazily by `getHeaderMenu`, and an
 * empty list counts as unset. `toString`, `equals`, `hashCode` and `copyTo` read the list through
 * `isSetHeaderMenu`, so they treat an empty list and a null list alike. The two-argument or
 * no-argument forms of these methods call the locator/strategy forms with the jaxb2-commons
 * default strategies and a null locator.
 */
package fr.belmerix.gind.application.model;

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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "headerMenu"
})
@XmlRootElement(name = "header_menuBar")
public class GJaxbHeaderMenuBar
    extends AbstractJaxbObject
    implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2
{

    // Null until `getHeaderMenu` first runs or unmarshalling fills it. Callers should go through
    // the getter rather than read the field, because it may be null.
    @XmlElement(name = "header_menu")
    protected List<GJaxbMenuType> headerMenu;

    /**
     * Gets the value of the headerMenu property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the headerMenu property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getHeaderMenu().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbMenuType }
     * 
     * 
     */
    public List<GJaxbMenuType> getHeaderMenu() {
        // Lazy creation means every later call returns this same list object, until
        // `unsetHeaderMenu` drops it.
        if (headerMenu == null) {
            headerMenu = new ArrayList<GJaxbMenuType>();
        }
        return headerMenu;
    }

    public boolean isSetHeaderMenu() {
        // An empty list counts as unset. A fresh instance (null list) and one whose
        // `getHeaderMenu()` was only read (empty list) both give false here.
        return ((this.headerMenu!= null)&&(!this.headerMenu.isEmpty()));
    }

    public void unsetHeaderMenu() {
        // Lists handed out earlier by `getHeaderMenu` are detached by this. Adding to them no
        // longer affects this object, and the next getter call makes a new empty list.
        this.headerMenu = null;
    }

    @Override
    public String toString() {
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

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            List<GJaxbMenuType> theHeaderMenu;
            // Null is passed for an empty list, so an empty and a missing list print the same way.
            theHeaderMenu = (this.isSetHeaderMenu()?this.getHeaderMenu():null);
            strategy.appendField(locator, this, "headerMenu", buffer, theHeaderMenu, this.isSetHeaderMenu());
        }
        return buffer;
    }

    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
        // The exact-class test runs before the identity test. An instance of a subclass is
        // therefore never equal to an instance of this class.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final GJaxbHeaderMenuBar that = ((GJaxbHeaderMenuBar) object);
        {
            List<GJaxbMenuType> lhsHeaderMenu;
            // Both sides are turned into null when empty. Thus one bar with an empty list equals
            // another whose list was never created.
            lhsHeaderMenu = (this.isSetHeaderMenu()?this.getHeaderMenu():null);
            List<GJaxbMenuType> rhsHeaderMenu;
            rhsHeaderMenu = (that.isSetHeaderMenu()?that.getHeaderMenu():null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "headerMenu", lhsHeaderMenu), LocatorUtils.property(thatLocator, "headerMenu", rhsHeaderMenu), lhsHeaderMenu, rhsHeaderMenu, this.isSetHeaderMenu(), that.isSetHeaderMenu())) {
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
        // The seed is 1, and the strategy folds the single property into it. Like `equals`, it
        // sees null for an empty list, so equal objects hash alike.
        int currentHashCode = 1;
        {
            List<GJaxbMenuType> theHeaderMenu;
            theHeaderMenu = (this.isSetHeaderMenu()?this.getHeaderMenu():null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "headerMenu", theHeaderMenu), currentHashCode, theHeaderMenu, this.isSetHeaderMenu());
        }
        return currentHashCode;
    }

    public int hashCode() {
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    public Object clone() {
        // Copies into a fresh instance with the default copy strategy.
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
        // With a null target a new instance is made. A target of another type is returned
        // unchanged, with nothing copied into it.
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof GJaxbHeaderMenuBar) {
            final GJaxbHeaderMenuBar copy = ((GJaxbHeaderMenuBar) draftCopy);
            Boolean headerMenuShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetHeaderMenu());
            // The strategy's answer is compared by identity against the `Boolean.TRUE` and
            // `Boolean.FALSE` constants. TRUE copies, FALSE clears, and any other answer, such as
            // null, leaves the target's list as it was.
            if (headerMenuShouldBeCopiedAndSet == Boolean.TRUE) {
                List<GJaxbMenuType> sourceHeaderMenu;
                sourceHeaderMenu = (this.isSetHeaderMenu()?this.getHeaderMenu():null);
                @SuppressWarnings("unchecked")
                List<GJaxbMenuType> copyHeaderMenu = ((List<GJaxbMenuType> ) strategy.copy(LocatorUtils.property(locator, "headerMenu", sourceHeaderMenu), sourceHeaderMenu, this.isSetHeaderMenu()));
                // The target's list is dropped first and then refilled through its own getter. The
                // copy therefore ends up holding a list object of its own, not the list the
                // strategy returned.
                copy.unsetHeaderMenu();
                if (copyHeaderMenu!= null) {
                    List<GJaxbMenuType> uniqueHeaderMenul = copy.getHeaderMenu();
                    uniqueHeaderMenul.addAll(copyHeaderMenu);
                }
            } else {
                // FALSE clears the target's list to null, so it reads as unset.
                if (headerMenuShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.unsetHeaderMenu();
                }
            }
        }
        return draftCopy;
    }

    public Object createNewInstance() {
        return new GJaxbHeaderMenuBar();
    }

}
