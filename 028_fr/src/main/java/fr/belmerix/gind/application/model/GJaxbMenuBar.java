/*
 * Binds a menuBar XML element to a Java object through JAXB field access. The object holds four
 * required colour strings and a list of menu entries that is created only when first asked for. A
 * property counts as present when its field is non-null, and the list also has to be non-empty.
 * The toString, equals, hashCode and copy methods each walk the same five properties in the same
 * order. They hand the per-field work to jaxb2-commons strategy singletons, passing each
 * property's presence flag along, and clone is built on copyTo with a fresh instance.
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

/**
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="backgroundColor" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="backgroundColorFocus" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="fontColor" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="fontColorFocus" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element ref="{}menu" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "backgroundColor",
        "backgroundColorFocus",
        "fontColor",
        "fontColorFocus",
        "menu"
})
@XmlRootElement(name = "menuBar")
public class GJaxbMenuBar
        extends AbstractJaxbObject
        implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

    // The schema marks this element as required, but the setter still accepts null, and null is
    // what isSetBackgroundColor reports as unset; the same holds for the other three colour
    // fields.
    @XmlElement(required = true)
    protected String backgroundColor;
    @XmlElement(required = true)
    protected String backgroundColorFocus;
    @XmlElement(required = true)
    protected String fontColor;
    @XmlElement(required = true)
    protected String fontColorFocus;
    // Has no XmlElement annotation, but field access still maps it by its name to the repeated
    // menu element. It stays null until getMenu is called or a copy fills it, and both null and an
    // empty list count as unset.
    protected List<GJaxbMenu> menu;

    /**
     * Gets the value of the backgroundColor property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Sets the value of the backgroundColor property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setBackgroundColor(String value) {
        this.backgroundColor = value;
    }

    /**
     * Returns true if backgroundColor is set.
     */
    public boolean isSetBackgroundColor() {
        // Any non-null value counts as set, including an empty string, so only null makes this
        // property absent in toString, equals, hashCode and copyTo.
        return (this.backgroundColor!= null);
    }

    /**
     * Gets the value of the backgroundColorFocus property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getBackgroundColorFocus() {
        return backgroundColorFocus;
    }

    /**
     * Sets the value of the backgroundColorFocus property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setBackgroundColorFocus(String value) {
        this.backgroundColorFocus = value;
    }

    /**
     * Returns true if backgroundColorFocus is set.
     */
    public boolean isSetBackgroundColorFocus() {
        return (this.backgroundColorFocus!= null);
    }

    /**
     * Gets the value of the fontColor property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getFontColor() {
        return fontColor;
    }

    /**
     * Sets the value of the fontColor property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFontColor(String value) {
        this.fontColor = value;
    }

    /**
     * Returns true if fontColor is set.
     */
    public boolean isSetFontColor() {
        return (this.fontColor!= null);
    }

    /**
     * Gets the value of the fontColorFocus property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getFontColorFocus() {
        return fontColorFocus;
    }

    /**
     * Sets the value of the fontColorFocus property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFontColorFocus(String value) {
        this.fontColorFocus = value;
    }

    /**
     * Returns true if fontColorFocus is set.
     */
    public boolean isSetFontColorFocus() {
        return (this.fontColorFocus!= null);
    }

    /**
     * Gets the value of the menu property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the menu property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMenu().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbMenu }
     */
    public List<GJaxbMenu> getMenu() {
        // Lazy creation means that merely reading the list on a fresh object allocates it;
        // isSetMenu still reports false until at least one element is added.
        if (menu == null) {
            menu = new ArrayList<GJaxbMenu>();
        }
        return this.menu;
    }

    /**
     * Returns true if menu is set.
     */
    public boolean isSetMenu() {
        // An empty list is treated exactly like a null one, so an object whose getMenu was called
        // but left empty compares, hashes and prints the same as one never touched.
        return ((this.menu != null)&&(!this.menu.isEmpty()));
    }

    public void unsetMenu() {
        // Drops only this object's reference: a list handed out earlier by getMenu keeps its
        // contents but is no longer attached, and the next getMenu call creates a new empty list.
        this.menu = null;
    }

    public String toString() {
        // Uses the shared strategy instance and a null locator, because this object is the root of
        // the rendering.
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // The strategy writes the opening and closing markers around the field list, so
        // appendFields alone produces the fields without the object wrapper.
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            String theBackgroundColor;
            theBackgroundColor = this.getBackgroundColor();
            // Passing the isSet flag alongside the value lets the strategy tell a missing colour
            // apart from a present one.
            strategy.appendField(locator, this, "backgroundColor", buffer, theBackgroundColor, this.isSetBackgroundColor());
        }
        {
            String theBackgroundColorFocus;
            theBackgroundColorFocus = this.getBackgroundColorFocus();
            strategy.appendField(locator, this, "backgroundColorFocus", buffer, theBackgroundColorFocus, this.isSetBackgroundColorFocus());
        }
        {
            String theFontColor;
            theFontColor = this.getFontColor();
            strategy.appendField(locator, this, "fontColor", buffer, theFontColor, this.isSetFontColor());
        }
        {
            String theFontColorFocus;
            theFontColorFocus = this.getFontColorFocus();
            strategy.appendField(locator, this, "fontColorFocus", buffer, theFontColorFocus, this.isSetFontColorFocus());
        }
        {
            List<GJaxbMenu> theMenu;
            // Going through isSetMenu first keeps toString from allocating a list as a side effect
            // of getMenu, and an empty list is reported as null.
            theMenu = (this.isSetMenu() ? this.getMenu() : null);
            strategy.appendField(locator, this, "menu", buffer, theMenu, this.isSetMenu());
        }
        return buffer;
    }

    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
        // Requires exactly the same runtime class, so an instance of a subclass is never equal to
        // a plain GJaxbMenuBar, and a null argument returns false before the identity check.
        if ((object == null) || (this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // The cast cannot fail here because the class check above has already passed.
        final GJaxbMenuBar that = ((GJaxbMenuBar) object);
        {
            String lhsBackgroundColor;
            lhsBackgroundColor = this.getBackgroundColor();
            String rhsBackgroundColor;
            rhsBackgroundColor = that.getBackgroundColor();
            // Each comparison gets a property locator on both sides so the strategy can report
            // where a mismatch occurred; the first differing property ends the method with false.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "backgroundColor", lhsBackgroundColor), LocatorUtils.property(thatLocator, "backgroundColor", rhsBackgroundColor), lhsBackgroundColor, rhsBackgroundColor, this.isSetBackgroundColor(), that.isSetBackgroundColor())) {
                return false;
            }
        }
        {
            String lhsBackgroundColorFocus;
            lhsBackgroundColorFocus = this.getBackgroundColorFocus();
            String rhsBackgroundColorFocus;
            rhsBackgroundColorFocus = that.getBackgroundColorFocus();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "backgroundColorFocus", lhsBackgroundColorFocus), LocatorUtils.property(thatLocator, "backgroundColorFocus", rhsBackgroundColorFocus), lhsBackgroundColorFocus, rhsBackgroundColorFocus, this.isSetBackgroundColorFocus(), that.isSetBackgroundColorFocus())) {
                return false;
            }
        }
        {
            String lhsFontColor;
            lhsFontColor = this.getFontColor();
            String rhsFontColor;
            rhsFontColor = that.getFontColor();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "fontColor", lhsFontColor), LocatorUtils.property(thatLocator, "fontColor", rhsFontColor), lhsFontColor, rhsFontColor, this.isSetFontColor(), that.isSetFontColor())) {
                return false;
            }
        }
        {
            String lhsFontColorFocus;
            lhsFontColorFocus = this.getFontColorFocus();
            String rhsFontColorFocus;
            rhsFontColorFocus = that.getFontColorFocus();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "fontColorFocus", lhsFontColorFocus), LocatorUtils.property(thatLocator, "fontColorFocus", rhsFontColorFocus), lhsFontColorFocus, rhsFontColorFocus, this.isSetFontColorFocus(), that.isSetFontColorFocus())) {
                return false;
            }
        }
        {
            List<GJaxbMenu> lhsMenu;
            // Null and empty lists are both normalised to null on each side, so an empty menu list
            // equals an unset one, which matches isSetMenu.
            lhsMenu = (this.isSetMenu() ? this.getMenu() : null);
            List<GJaxbMenu> rhsMenu;
            rhsMenu = (that.isSetMenu() ? that.getMenu() : null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "menu", lhsMenu), LocatorUtils.property(thatLocator, "menu", rhsMenu), lhsMenu, rhsMenu, this.isSetMenu(), that.isSetMenu())) {
                return false;
            }
        }
        return true;
    }

    public boolean equals(Object object) {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        // Both equals and hashCode read the same five properties with the same normalisation,
        // which keeps equal objects producing equal hash codes.
        return equals(null, null, object, strategy);
    }

    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
        // Starts at 1, and each strategy call folds the running value together with one property,
        // so the result depends on the order of the blocks below as well as the values.
        int currentHashCode = 1;
        {
            String theBackgroundColor;
            theBackgroundColor = this.getBackgroundColor();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "backgroundColor", theBackgroundColor), currentHashCode, theBackgroundColor, this.isSetBackgroundColor());
        }
        {
            String theBackgroundColorFocus;
            theBackgroundColorFocus = this.getBackgroundColorFocus();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "backgroundColorFocus", theBackgroundColorFocus), currentHashCode, theBackgroundColorFocus, this.isSetBackgroundColorFocus());
        }
        {
            String theFontColor;
            theFontColor = this.getFontColor();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "fontColor", theFontColor), currentHashCode, theFontColor, this.isSetFontColor());
        }
        {
            String theFontColorFocus;
            theFontColorFocus = this.getFontColorFocus();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "fontColorFocus", theFontColorFocus), currentHashCode, theFontColorFocus, this.isSetFontColorFocus());
        }
        {
            List<GJaxbMenu> theMenu;
            // Uses the same null-or-empty normalisation as equals; without it, an empty list and a
            // null list could hash differently while comparing equal.
            theMenu = (this.isSetMenu() ? this.getMenu() : null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "menu", theMenu), currentHashCode, theMenu, this.isSetMenu());
        }
        return currentHashCode;
    }

    public int hashCode() {
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    public Object clone() {
        // Does not call Object.clone. It builds a new instance through createNewInstance and fills
        // it with copyTo, so the copy's fields are produced by the copy strategy rather than by
        // sharing references.
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
        // Uses the shared copy strategy and a null locator because this object is the root of the
        // copy.
        return copyTo(null, target, strategy);
    }

    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
        // A null target gets a fresh instance. A target of any other class is returned unchanged,
        // because the instanceof check below skips all copying.
        final Object draftCopy = ((target == null) ? createNewInstance() : target);
        if (draftCopy instanceof GJaxbMenuBar) {
            final GJaxbMenuBar copy = ((GJaxbMenuBar) draftCopy);
            {
                // The strategy's answer has three outcomes: TRUE copies the value through the
                // strategy, FALSE clears the target field, and null leaves whatever the target
                // already holds. The same pattern repeats for every property below.
                Boolean backgroundColorShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetBackgroundColor());
                if (backgroundColorShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceBackgroundColor;
                    sourceBackgroundColor = this.getBackgroundColor();
                    String copyBackgroundColor = ((String) strategy.copy(LocatorUtils.property(locator, "backgroundColor", sourceBackgroundColor), sourceBackgroundColor, this.isSetBackgroundColor()));
                    copy.setBackgroundColor(copyBackgroundColor);
                } else {
                    if (backgroundColorShouldBeCopiedAndSet == Boolean.FALSE) {
                        // Writes the field directly instead of calling the setter; the effect here
                        // is the same, leaving the target's colour unset.
                        copy.backgroundColor = null;
                    }
                }
            }
            {
                Boolean backgroundColorFocusShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetBackgroundColorFocus());
                if (backgroundColorFocusShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceBackgroundColorFocus;
                    sourceBackgroundColorFocus = this.getBackgroundColorFocus();
                    String copyBackgroundColorFocus = ((String) strategy.copy(LocatorUtils.property(locator, "backgroundColorFocus", sourceBackgroundColorFocus), sourceBackgroundColorFocus, this.isSetBackgroundColorFocus()));
                    copy.setBackgroundColorFocus(copyBackgroundColorFocus);
                } else {
                    if (backgroundColorFocusShouldBeCopiedAndSet == Boolean.FALSE) {
                        // Clears only the target's value; the source object is never modified by
                        // copyTo.
                        copy.backgroundColorFocus = null;
                    }
                }
            }
            {
                Boolean fontColorShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetFontColor());
                if (fontColorShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceFontColor;
                    sourceFontColor = this.getFontColor();
                    String copyFontColor = ((String) strategy.copy(LocatorUtils.property(locator, "fontColor", sourceFontColor), sourceFontColor, this.isSetFontColor()));
                    copy.setFontColor(copyFontColor);
                } else {
                    if (fontColorShouldBeCopiedAndSet == Boolean.FALSE) {
                        // As with the other colours, only an explicit FALSE clears the target; a
                        // null answer keeps the existing value.
                        copy.fontColor = null;
                    }
                }
            }
            {
                Boolean fontColorFocusShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetFontColorFocus());
                if (fontColorFocusShouldBeCopiedAndSet == Boolean.TRUE) {
                    String sourceFontColorFocus;
                    sourceFontColorFocus = this.getFontColorFocus();
                    String copyFontColorFocus = ((String) strategy.copy(LocatorUtils.property(locator, "fontColorFocus", sourceFontColorFocus), sourceFontColorFocus, this.isSetFontColorFocus()));
                    copy.setFontColorFocus(copyFontColorFocus);
                } else {
                    if (fontColorFocusShouldBeCopiedAndSet == Boolean.FALSE) {
                        // Same clearing rule as the three colour fields above.
                        copy.fontColorFocus = null;
                    }
                }
            }
            {
                Boolean menuShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetMenu());
                if (menuShouldBeCopiedAndSet == Boolean.TRUE) {
                    List<GJaxbMenu> sourceMenu;
                    // Reads through isSetMenu so the source's list is not created just to be
                    // copied, and an empty source list is passed on as null.
                    sourceMenu = (this.isSetMenu() ? this.getMenu() : null);
                    List<GJaxbMenu> copyMenu = ((List<GJaxbMenu> ) strategy.copy(LocatorUtils.property(locator, "menu", sourceMenu), sourceMenu, this.isSetMenu()));
                    // The target's list is discarded first, so any menus it already had are
                    // replaced rather than merged. The strategy's result is then added into a new
                    // list obtained from getMenu, so the copy owns a list instance separate from
                    // the one the strategy returned.
                    copy.unsetMenu();
                    if (copyMenu!= null) {
                        List<GJaxbMenu> uniqueMenul = copy.getMenu();
                        // The list obtained from getMenu is the target's live list, so addAll
                        // fills the copy in place.
                        uniqueMenul.addAll(copyMenu);
                    }
                } else {
                    if (menuShouldBeCopiedAndSet == Boolean.FALSE) {
                        // An explicit FALSE leaves the target with no list at all, which isSetMenu
                        // reports as unset.
                        copy.unsetMenu();
                    }
                }
            }
        }
        // Returns the caller's own target when one was given, so the caller may ignore the return
        // value, or the fresh instance created for a null target.
        return draftCopy;
    }

    public Object createNewInstance() {
        // Used by clone and by copyTo when the target is null; a subclass that overrides it gets
        // copies of its own type.
        return new GJaxbMenuBar();
    }

}
