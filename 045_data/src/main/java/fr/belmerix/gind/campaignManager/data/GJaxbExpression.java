/*
 * Represents the XML Expression complex type as a mutable JAXB bean whose three child elements,
 * impedanceComparison, andExp and orExp, are held in fields and exposed through get, set and isSet
 * accessors. The toString, equals, hashCode and copy methods each walk those three properties in
 * the same fixed order. They hand the per-property work to a jaxb2-basics strategy object and pass
 * the isSet flag alongside each value. The no-argument entry points pick the library's default
 * strategy singleton and a null locator, then call the locator-taking variant, so a caller can
 * supply a custom strategy by using the longer overloads directly.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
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
 * <p>Classe Java pour Expression complex type.
 * 
 * <p>Holds the required elements impedanceComparison, andExp and orExp, in that order.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Expression", propOrder = {
    "impedanceComparison",
    "andExp",
    "orExp"
})
public class GJaxbExpression extends AbstractJaxbObject
    implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2
{

    // Marked required for the XML schema, but the Java field starts as null and nothing here
    // enforces a value; isSetImpedanceComparison reports whether one has been assigned.
    @XmlElement(required = true)
    protected GJaxbImpedanceComparison impedanceComparison;
    @XmlElement(required = true)
    protected GJaxbAndExp andExp;
    @XmlElement(required = true)
    protected GJaxbOrExp orExp;

    /**
     * Obtient la valeur de la propriété impedanceComparison.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbImpedanceComparison }
     *     
     */
    public GJaxbImpedanceComparison getImpedanceComparison() {
        return impedanceComparison;
    }

    /**
     * Définit la valeur de la propriété impedanceComparison.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbImpedanceComparison }
     *     
     */
    public void setImpedanceComparison(GJaxbImpedanceComparison value) {
        this.impedanceComparison = value;
    }

    // Presence is a plain null test, so passing null to the setter makes the property count as
    // unset again for toString, equals, hashCode and copying.
    public boolean isSetImpedanceComparison() {
        return (this.impedanceComparison!= null);
    }

    /**
     * Obtient la valeur de la propriété andExp.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbAndExp }
     *     
     */
    public GJaxbAndExp getAndExp() {
        return andExp;
    }

    /**
     * Définit la valeur de la propriété andExp.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbAndExp }
     *     
     */
    public void setAndExp(GJaxbAndExp value) {
        this.andExp = value;
    }

    public boolean isSetAndExp() {
        return (this.andExp!= null);
    }

    /**
     * Obtient la valeur de la propriété orExp.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbOrExp }
     *     
     */
    public GJaxbOrExp getOrExp() {
        return orExp;
    }

    /**
     * Définit la valeur de la propriété orExp.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbOrExp }
     *     
     */
    public void setOrExp(GJaxbOrExp value) {
        this.orExp = value;
    }

    public boolean isSetOrExp() {
        return (this.orExp!= null);
    }

    @Override
    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        // A null locator marks this object as the root of the path the strategy builds while
        // rendering nested properties.
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // Wraps the field list in the strategy's start and end markers and returns the same buffer, so
    // a parent object can render this one inline into its own builder.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Each property goes to the strategy with its isSet flag, which lets the strategy decide how
    // an unset, null child is shown; the three appends follow the schema's element order.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            GJaxbImpedanceComparison theImpedanceComparison;
            theImpedanceComparison = this.getImpedanceComparison();
            strategy.appendField(locator, this, "impedanceComparison", buffer, theImpedanceComparison, this.isSetImpedanceComparison());
        }
        {
            GJaxbAndExp theAndExp;
            theAndExp = this.getAndExp();
            strategy.appendField(locator, this, "andExp", buffer, theAndExp, this.isSetAndExp());
        }
        {
            GJaxbOrExp theOrExp;
            theOrExp = this.getOrExp();
            strategy.appendField(locator, this, "orExp", buffer, theOrExp, this.isSetOrExp());
        }
        return buffer;
    }

    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
        // The class check uses exact equality, so an instance of a subclass never equals an
        // instance of this class, and it runs before the identity test, which only short-circuits
        // once the classes match.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final GJaxbExpression that = ((GJaxbExpression) object);
        {
            GJaxbImpedanceComparison lhsImpedanceComparison;
            lhsImpedanceComparison = this.getImpedanceComparison();
            GJaxbImpedanceComparison rhsImpedanceComparison;
            rhsImpedanceComparison = that.getImpedanceComparison();
            // LocatorUtils.property extends each side's locator with the property name so the
            // strategy can report where two graphs differ; the first differing property ends the
            // comparison with false.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "impedanceComparison", lhsImpedanceComparison), LocatorUtils.property(thatLocator, "impedanceComparison", rhsImpedanceComparison), lhsImpedanceComparison, rhsImpedanceComparison, this.isSetImpedanceComparison(), that.isSetImpedanceComparison())) {
                return false;
            }
        }
        {
            GJaxbAndExp lhsAndExp;
            lhsAndExp = this.getAndExp();
            GJaxbAndExp rhsAndExp;
            rhsAndExp = that.getAndExp();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "andExp", lhsAndExp), LocatorUtils.property(thatLocator, "andExp", rhsAndExp), lhsAndExp, rhsAndExp, this.isSetAndExp(), that.isSetAndExp())) {
                return false;
            }
        }
        {
            GJaxbOrExp lhsOrExp;
            lhsOrExp = this.getOrExp();
            GJaxbOrExp rhsOrExp;
            rhsOrExp = that.getOrExp();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "orExp", lhsOrExp), LocatorUtils.property(thatLocator, "orExp", rhsOrExp), lhsOrExp, rhsOrExp, this.isSetOrExp(), that.isSetOrExp())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object object) {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        // Both locators are null here because the comparison starts at the root of each object
        // graph.
        return equals(null, null, object, strategy);
    }

    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
        // The hash starts at 1 and the strategy folds each property's hash into the running value
        // in the fixed order below, so reordering these blocks changes every hash produced.
        int currentHashCode = 1;
        {
            GJaxbImpedanceComparison theImpedanceComparison;
            theImpedanceComparison = this.getImpedanceComparison();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "impedanceComparison", theImpedanceComparison), currentHashCode, theImpedanceComparison, this.isSetImpedanceComparison());
        }
        {
            GJaxbAndExp theAndExp;
            theAndExp = this.getAndExp();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "andExp", theAndExp), currentHashCode, theAndExp, this.isSetAndExp());
        }
        {
            GJaxbOrExp theOrExp;
            theOrExp = this.getOrExp();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "orExp", theOrExp), currentHashCode, theOrExp, this.isSetOrExp());
        }
        return currentHashCode;
    }

    @Override
    public int hashCode() {
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        return hashCode(null, strategy);
    }

    @Override
    public Object clone() {
        // Cloning copies onto a fresh instance from createNewInstance using the default copy
        // strategy, so the result is a separate GJaxbExpression whose children are whatever the
        // strategy's copy returns.
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
        // A null target makes the method allocate its own copy; otherwise the caller's object is
        // filled in and returned.
        final Object draftCopy = ((target == null)?createNewInstance():target);
        // A target of any other type is returned untouched, with no property copied and no error
        // raised.
        if (draftCopy instanceof GJaxbExpression) {
            final GJaxbExpression copy = ((GJaxbExpression) draftCopy);
            {
                Boolean impedanceComparisonShouldBeCopiedAndSet;
                // The strategy answers with a Boolean for each property based on whether the
                // source has it set; only the exact Boolean.TRUE and Boolean.FALSE instances are
                // acted on, because the tests use identity.
                impedanceComparisonShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetImpedanceComparison());
                if (impedanceComparisonShouldBeCopiedAndSet == Boolean.TRUE) {
                    GJaxbImpedanceComparison sourceImpedanceComparison;
                    sourceImpedanceComparison = this.getImpedanceComparison();
                    // The copy is made through the strategy with the property's own locator and
                    // cast back to the child type; the setter then stores it on the target.
                    GJaxbImpedanceComparison copyImpedanceComparison = ((GJaxbImpedanceComparison) strategy.copy(LocatorUtils.property(locator, "impedanceComparison", sourceImpedanceComparison), sourceImpedanceComparison, this.isSetImpedanceComparison()));
                    copy.setImpedanceComparison(copyImpedanceComparison);
                } else {
                    // On FALSE the target's existing value is cleared; any other answer, such as
                    // null, leaves the target's current value as it was.
                    if (impedanceComparisonShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.impedanceComparison = null;
                    }
                }
            }
            {
                Boolean andExpShouldBeCopiedAndSet;
                andExpShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetAndExp());
                if (andExpShouldBeCopiedAndSet == Boolean.TRUE) {
                    GJaxbAndExp sourceAndExp;
                    sourceAndExp = this.getAndExp();
                    GJaxbAndExp copyAndExp = ((GJaxbAndExp) strategy.copy(LocatorUtils.property(locator, "andExp", sourceAndExp), sourceAndExp, this.isSetAndExp()));
                    copy.setAndExp(copyAndExp);
                } else {
                    if (andExpShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.andExp = null;
                    }
                }
            }
            {
                Boolean orExpShouldBeCopiedAndSet;
                orExpShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetOrExp());
                if (orExpShouldBeCopiedAndSet == Boolean.TRUE) {
                    GJaxbOrExp sourceOrExp;
                    sourceOrExp = this.getOrExp();
                    GJaxbOrExp copyOrExp = ((GJaxbOrExp) strategy.copy(LocatorUtils.property(locator, "orExp", sourceOrExp), sourceOrExp, this.isSetOrExp()));
                    copy.setOrExp(copyOrExp);
                } else {
                    if (orExpShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.orExp = null;
                    }
                }
            }
        }
        // The returned object is either the supplied target or the newly created instance, never a
        // third object.
        return draftCopy;
    }

    public Object createNewInstance() {
        // A subclass can override this so that clone and copyTo with a null target produce its own
        // type.
        return new GJaxbExpression();
    }

}
