/*
 * Carries three integer counts bound to the JAXB XML type divergenceGraph, with value-style
 * equality, hashing, text rendering and copying done through jaxb2-commons strategies. The fields
 * are primitives, so each always has a value and every isSet method simply returns true. equals,
 * hashCode, appendFields and copyTo all visit the counts in the same fixed order: common,
 * onlyExpected, onlyfield. This order matches the element order declared in propOrder. The
 * overloads without a locator supply the default JAXB strategy and a null locator, then call the
 * locator-taking versions.
 */
package fr.belmerix.gind.monitoring.detectionReport;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "divergenceGraph", propOrder = {
    "common",
    "onlyExpected",
    "onlyfield"
})
public class GJaxbDivergenceGraph
    extends AbstractJaxbObject
    implements Cloneable, CopyTo, Equals, HashCode, ToString
{

    // These primitive fields default to 0, so after unmarshalling a missing element cannot be told
    // apart from an explicit 0.
    protected int common;
    protected int onlyExpected;
    protected int onlyfield;

    public int getCommon() {
        return common;
    }

    public void setCommon(int value) {
        this.common = value;
    }

    // Returns true unconditionally because a primitive int can never be absent. The same holds for
    // the two other isSet methods.
    public boolean isSetCommon() {
        return true;
    }

    public int getOnlyExpected() {
        return onlyExpected;
    }

    public void setOnlyExpected(int value) {
        this.onlyExpected = value;
    }

    public boolean isSetOnlyExpected() {
        return true;
    }

    public int getOnlyfield() {
        return onlyfield;
    }

    public void setOnlyfield(int value) {
        this.onlyfield = value;
    }

    public boolean isSetOnlyfield() {
        return true;
    }

    public String toString() {
        final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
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

    // Each count is written under its XML name in declaration order. Reordering these blocks
    // changes the rendered text but not equality.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            int theCommon;
            theCommon = this.getCommon();
            strategy.appendField(locator, this, "common", buffer, theCommon);
        }
        {
            int theOnlyExpected;
            theOnlyExpected = this.getOnlyExpected();
            strategy.appendField(locator, this, "onlyExpected", buffer, theOnlyExpected);
        }
        {
            int theOnlyfield;
            theOnlyfield = this.getOnlyfield();
            strategy.appendField(locator, this, "onlyfield", buffer, theOnlyfield);
        }
        return buffer;
    }

    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        // A null argument or an object of another type returns false here, before any count is
        // read.
        if (!(object instanceof GJaxbDivergenceGraph)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final GJaxbDivergenceGraph that = ((GJaxbDivergenceGraph) object);
        {
            int lhsCommon;
            lhsCommon = this.getCommon();
            int rhsCommon;
            rhsCommon = that.getCommon();
            // Comparison stops at the first differing count. For example, common 3 vs 3 passes,
            // then onlyExpected 1 vs 2 returns false without reading onlyfield.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "common", lhsCommon), LocatorUtils.property(thatLocator, "common", rhsCommon), lhsCommon, rhsCommon)) {
                return false;
            }
        }
        {
            int lhsOnlyExpected;
            lhsOnlyExpected = this.getOnlyExpected();
            int rhsOnlyExpected;
            rhsOnlyExpected = that.getOnlyExpected();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "onlyExpected", lhsOnlyExpected), LocatorUtils.property(thatLocator, "onlyExpected", rhsOnlyExpected), lhsOnlyExpected, rhsOnlyExpected)) {
                return false;
            }
        }
        {
            int lhsOnlyfield;
            lhsOnlyfield = this.getOnlyfield();
            int rhsOnlyfield;
            rhsOnlyfield = that.getOnlyfield();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "onlyfield", lhsOnlyfield), LocatorUtils.property(thatLocator, "onlyfield", rhsOnlyfield), lhsOnlyfield, rhsOnlyfield)) {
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
        // Starts from 1 and folds each count into the running hash in the fixed field order.
        // Because equals compares the same three counts, equal graphs always produce equal hashes.
        int currentHashCode = 1;
        {
            int theCommon;
            theCommon = this.getCommon();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "common", theCommon), currentHashCode, theCommon);
        }
        {
            int theOnlyExpected;
            theOnlyExpected = this.getOnlyExpected();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "onlyExpected", theOnlyExpected), currentHashCode, theOnlyExpected);
        }
        {
            int theOnlyfield;
            theOnlyfield = this.getOnlyfield();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "onlyfield", theOnlyfield), currentHashCode, theOnlyfield);
        }
        return currentHashCode;
    }

    public int hashCode() {
        final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    // Creates a new graph and copies all three counts into it with the default copy strategy;
    // Object.clone is not used.
    public Object clone() {
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        // A null target gets a new instance. A non-graph target skips every set call and is
        // returned as given.
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof GJaxbDivergenceGraph) {
            final GJaxbDivergenceGraph copy = ((GJaxbDivergenceGraph) draftCopy);
            {
                int sourceCommon;
                sourceCommon = this.getCommon();
                int copyCommon = strategy.copy(LocatorUtils.property(locator, "common", sourceCommon), sourceCommon);
                // The setter overwrites whatever count the target held. After the three blocks,
                // the target matches the source on every field.
                copy.setCommon(copyCommon);
            }
            {
                int sourceOnlyExpected;
                sourceOnlyExpected = this.getOnlyExpected();
                int copyOnlyExpected = strategy.copy(LocatorUtils.property(locator, "onlyExpected", sourceOnlyExpected), sourceOnlyExpected);
                copy.setOnlyExpected(copyOnlyExpected);
            }
            {
                int sourceOnlyfield;
                sourceOnlyfield = this.getOnlyfield();
                int copyOnlyfield = strategy.copy(LocatorUtils.property(locator, "onlyfield", sourceOnlyfield), sourceOnlyfield);
                copy.setOnlyfield(copyOnlyfield);
            }
        }
        return draftCopy;
    }

    // Used by clone and by copyTo when no target is supplied, so every copy starts with all three
    // counts at 0 before they are overwritten.
    public Object createNewInstance() {
        return new GJaxbDivergenceGraph();
    }

}
