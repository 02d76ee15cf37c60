/*
 * A JAXB-bound root element `item` with five optional properties, each bound directly from its
 * field. They are `menuItem`, `menuCheckBox`, `subMenu`, an untyped `separator` and a string
 * `header`. Each property is set exactly when its field is non-null, and the class itself does not
 * limit how many are set at once. `toString`, `equals` and `hashCode` walk the five properties in
 * the declared `propOrder`, handing each value and its set flag to a jaxb2-commons strategy.
 * `copyTo` asks the strategy, property by property, whether to copy, clear or leave the target's
 * field. `clone` runs it with the default strategy into a new instance.
 */
package fr.belmerix.gind.application.model;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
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
    "menuItem",
    "menuCheckBox",
    "subMenu",
    "separator",
    "header"
})
@XmlRootElement(name = "item")
public class GJaxbItem
    extends AbstractJaxbObject
    implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

    protected GJaxbMenuItem menuItem;
    protected GJaxbMenuCheckBox menuCheckBox;
    protected GJaxbSubMenu subMenu;
    // Typed as `Object`, so any value can be stored here. Only its non-null presence is checked by
    // `isSetSeparator`.
    protected Object separator;
    protected String header;

    /**
     * Gets the value of the menuItem property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbMenuItem }
     *     
     */
    public GJaxbMenuItem getMenuItem() {
        return menuItem;
    }

    /**
     * Sets the value of the menuItem property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbMenuItem }
     *     
     */
    public void setMenuItem(GJaxbMenuItem value) {
        this.menuItem = value;
    }

    // Unlike a list property, "set" here means only non-null. There is no emptiness test.
    public boolean isSetMenuItem() {
        return (this.menuItem!= null);
    }

    /**
     * Gets the value of the menuCheckBox property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbMenuCheckBox }
     *     
     */
    public GJaxbMenuCheckBox getMenuCheckBox() {
        return menuCheckBox;
    }

    /**
     * Sets the value of the menuCheckBox property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbMenuCheckBox }
     *     
     */
    public void setMenuCheckBox(GJaxbMenuCheckBox value) {
        this.menuCheckBox = value;
    }

    public boolean isSetMenuCheckBox() {
        return (this.menuCheckBox!= null);
    }

    /**
     * Gets the value of the subMenu property.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbSubMenu }
     *     
     */
    public GJaxbSubMenu getSubMenu() {
        return subMenu;
    }

    /**
     * Sets the value of the subMenu property.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbSubMenu }
     *     
     */
    public void setSubMenu(GJaxbSubMenu value) {
        this.subMenu = value;
    }

    public boolean isSetSubMenu() {
        return (this.subMenu!= null);
    }

    /**
     * Gets the value of the separator property.
     * 
     * @return
     *     possible object is
     *     {@link Object }
     *     
     */
    public Object getSeparator() {
        return separator;
    }

    /**
     * Sets the value of the separator property.
     * 
     * @param value
     *     allowed object is
     *     {@link Object }
     *     
     */
    public void setSeparator(Object value) {
        this.separator = value;
    }

    public boolean isSetSeparator() {
        return (this.separator!= null);
    }

    /**
     * Gets the value of the header property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHeader() {
        return header;
    }

    /**
     * Sets the value of the header property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHeader(String value) {
        this.header = value;
    }

    public boolean isSetHeader() {
        return (this.header!= null);
    }

    // Builds the text through the default to-string strategy with a null locator. `append` frames
    // the output and `appendFields` fills in the five properties.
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
            // Each value goes to the strategy together with its set flag, so the strategy can
            // decide how to render a property that is null.
            GJaxbMenuItem theMenuItem;
            theMenuItem = this.getMenuItem();
            strategy.appendField(locator, this, "menuItem", buffer, theMenuItem, this.isSetMenuItem());
        }
        {
            GJaxbMenuCheckBox theMenuCheckBox;
            theMenuCheckBox = this.getMenuCheckBox();
            strategy.appendField(locator, this, "menuCheckBox", buffer, theMenuCheckBox, this.isSetMenuCheckBox());
        }
        {
            GJaxbSubMenu theSubMenu;
            theSubMenu = this.getSubMenu();
            strategy.appendField(locator, this, "subMenu", buffer, theSubMenu, this.isSetSubMenu());
        }
        {
            Object theSeparator;
            theSeparator = this.getSeparator();
            strategy.appendField(locator, this, "separator", buffer, theSeparator, this.isSetSeparator());
        }
        {
            String theHeader;
            theHeader = this.getHeader();
            strategy.appendField(locator, this, "header", buffer, theHeader, this.isSetHeader());
        }
        return buffer;
    }

    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
        // The exact-class test runs before the identity test. A subclass instance is therefore
        // never equal to a `GJaxbItem`, and null gives false.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // Properties are compared in `propOrder` order, and the method returns false at the first
        // one that differs. For example, two items with the same `menuItem` but different `header`
        // fail only at the last block.
        final GJaxbItem that = ((GJaxbItem) object);
        {
            GJaxbMenuItem lhsMenuItem;
            lhsMenuItem = this.getMenuItem();
            GJaxbMenuItem rhsMenuItem;
            rhsMenuItem = that.getMenuItem();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "menuItem", lhsMenuItem), LocatorUtils.property(thatLocator, "menuItem", rhsMenuItem), lhsMenuItem, rhsMenuItem, this.isSetMenuItem(), that.isSetMenuItem())) {
                return false;
            }
        }
        {
            GJaxbMenuCheckBox lhsMenuCheckBox;
            lhsMenuCheckBox = this.getMenuCheckBox();
            GJaxbMenuCheckBox rhsMenuCheckBox;
            rhsMenuCheckBox = that.getMenuCheckBox();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "menuCheckBox", lhsMenuCheckBox), LocatorUtils.property(thatLocator, "menuCheckBox", rhsMenuCheckBox), lhsMenuCheckBox, rhsMenuCheckBox, this.isSetMenuCheckBox(), that.isSetMenuCheckBox())) {
                return false;
            }
        }
        {
            GJaxbSubMenu lhsSubMenu;
            lhsSubMenu = this.getSubMenu();
            GJaxbSubMenu rhsSubMenu;
            rhsSubMenu = that.getSubMenu();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "subMenu", lhsSubMenu), LocatorUtils.property(thatLocator, "subMenu", rhsSubMenu), lhsSubMenu, rhsSubMenu, this.isSetSubMenu(), that.isSetSubMenu())) {
                return false;
            }
        }
        {
            Object lhsSeparator;
            lhsSeparator = this.getSeparator();
            Object rhsSeparator;
            rhsSeparator = that.getSeparator();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "separator", lhsSeparator), LocatorUtils.property(thatLocator, "separator", rhsSeparator), lhsSeparator, rhsSeparator, this.isSetSeparator(), that.isSetSeparator())) {
                return false;
            }
        }
        {
            String lhsHeader;
            lhsHeader = this.getHeader();
            String rhsHeader;
            rhsHeader = that.getHeader();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "header", lhsHeader), LocatorUtils.property(thatLocator, "header", rhsHeader), lhsHeader, rhsHeader, this.isSetHeader(), that.isSetHeader())) {
                return false;
            }
        }
        return true;
    }

    // Uses the default equals strategy with null locators. Its result stays in step with
    // `hashCode()`, which uses the matching default hash strategy.
    public boolean equals(Object object) {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
        // The seed is 1, and each property is folded in the same order as in `equals`. Reordering
        // these blocks would change the hash values produced for the same data.
        int currentHashCode = 1;
        {
            GJaxbMenuItem theMenuItem;
            theMenuItem = this.getMenuItem();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "menuItem", theMenuItem), currentHashCode, theMenuItem, this.isSetMenuItem());
        }
        {
            GJaxbMenuCheckBox theMenuCheckBox;
            theMenuCheckBox = this.getMenuCheckBox();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "menuCheckBox", theMenuCheckBox), currentHashCode, theMenuCheckBox, this.isSetMenuCheckBox());
        }
        {
            GJaxbSubMenu theSubMenu;
            theSubMenu = this.getSubMenu();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "subMenu", theSubMenu), currentHashCode, theSubMenu, this.isSetSubMenu());
        }
        {
            Object theSeparator;
            theSeparator = this.getSeparator();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "separator", theSeparator), currentHashCode, theSeparator, this.isSetSeparator());
        }
        {
            String theHeader;
            theHeader = this.getHeader();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "header", theHeader), currentHashCode, theHeader, this.isSetHeader());
        }
        return currentHashCode;
    }

    public int hashCode() {
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    public Object clone() {
        // `createNewInstance` supplies the target, so the result is a new `GJaxbItem` filled by
        // the default copy strategy.
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
        // With a null target a fresh instance is made. A target of another type skips all copying
        // and is returned as given.
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof GJaxbItem) {
            final GJaxbItem copy = ((GJaxbItem) draftCopy);
            // The answer is matched by identity against the `Boolean.TRUE` and `Boolean.FALSE`
            // constants. TRUE copies the value, FALSE nulls the target's field, and any other
            // answer leaves that field untouched. The same three-way choice repeats for each of
            // the four properties below.
            Boolean menuItemShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetMenuItem());
            if (menuItemShouldBeCopiedAndSet == Boolean.TRUE) {
                GJaxbMenuItem sourceMenuItem;
                sourceMenuItem = this.getMenuItem();
                GJaxbMenuItem copyMenuItem = ((GJaxbMenuItem) strategy.copy(LocatorUtils.property(locator, "menuItem", sourceMenuItem), sourceMenuItem, this.isSetMenuItem()));
                copy.setMenuItem(copyMenuItem);
            } else {
                if (menuItemShouldBeCopiedAndSet == Boolean.FALSE) {
                    // Writing the field directly has the same effect as `setMenuItem(null)`. The
                    // target then reports this property as unset.
                    copy.menuItem = null;
                }
            }
            Boolean menuCheckBoxShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetMenuCheckBox());
            if (menuCheckBoxShouldBeCopiedAndSet == Boolean.TRUE) {
                GJaxbMenuCheckBox sourceMenuCheckBox;
                sourceMenuCheckBox = this.getMenuCheckBox();
                GJaxbMenuCheckBox copyMenuCheckBox = ((GJaxbMenuCheckBox) strategy.copy(LocatorUtils.property(locator, "menuCheckBox", sourceMenuCheckBox), sourceMenuCheckBox, this.isSetMenuCheckBox()));
                copy.setMenuCheckBox(copyMenuCheckBox);
            } else {
                if (menuCheckBoxShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.menuCheckBox = null;
                }
            }
            Boolean subMenuShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetSubMenu());
            if (subMenuShouldBeCopiedAndSet == Boolean.TRUE) {
                GJaxbSubMenu sourceSubMenu;
                sourceSubMenu = this.getSubMenu();
                GJaxbSubMenu copySubMenu = ((GJaxbSubMenu) strategy.copy(LocatorUtils.property(locator, "subMenu", sourceSubMenu), sourceSubMenu, this.isSetSubMenu()));
                copy.setSubMenu(copySubMenu);
            } else {
                if (subMenuShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.subMenu = null;
                }
            }
            Boolean separatorShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetSeparator());
            if (separatorShouldBeCopiedAndSet == Boolean.TRUE) {
                Object sourceSeparator;
                sourceSeparator = this.getSeparator();
                // No cast is needed because the property is typed `Object`. Whatever the strategy
                // returns is stored as is.
                Object copySeparator = strategy.copy(LocatorUtils.property(locator, "separator", sourceSeparator), sourceSeparator, this.isSetSeparator());
                copy.setSeparator(copySeparator);
            } else {
                if (separatorShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.separator = null;
                }
            }
            Boolean headerShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetHeader());
            if (headerShouldBeCopiedAndSet == Boolean.TRUE) {
                String sourceHeader;
                sourceHeader = this.getHeader();
                // The strategy's result is cast to `String`, so it must return a `String` or null
                // for this property.
                String copyHeader = ((String) strategy.copy(LocatorUtils.property(locator, "header", sourceHeader), sourceHeader, this.isSetHeader()));
                copy.setHeader(copyHeader);
            } else {
                if (headerShouldBeCopiedAndSet == Boolean.FALSE) {
                    copy.header = null;
                }
            }
        }
        // Returns either the filled copy or, for a target of another type, that target unchanged.
        return draftCopy;
    }

    public Object createNewInstance() {
        // Used by `clone` and by `copyTo` when no target is given. It yields an instance with all
        // five properties unset.
        return new GJaxbItem();
    }

}
