/*
 * Describes one trap bound to an XML trap element: an expression string plus three int settings
 * named refresh, timeout and reply. JAXB reads and writes the four fields directly in the
 * propOrder sequence. toString, equals, hashCode and copyTo each have a short form that picks the
 * shared JAXB strategy with a null locator, then calls a long form that visits the fields in that
 * order. Only the expression can be unset (null); the three ints always count as set.
 */
package fr.belmerix.gind.agent;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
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
 * 
 *                 This is a trap
 * 
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="expression" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="refresh" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="timeout" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="reply" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "expression",
    "refresh",
    "timeout",
    "reply"
})
@XmlRootElement(name = "trap")
public class GJaxbTrap
    extends AbstractJaxbObject
    implements Cloneable, CopyTo, Equals, HashCode, ToString
{

    // Required in the schema, but nothing here enforces it; null means unset for isSetExpression
    // and copyTo.
    @XmlElement(required = true)
    protected String expression;
    // Primitive with no annotation or initializer, so it maps by field name and reads 0 until set;
    // timeout and reply behave the same way.
    protected int refresh;
    protected int timeout;
    protected int reply;

    /**
     * Gets the value of the expression property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExpression() {
        return expression;
    }

    /**
     * Sets the value of the expression property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExpression(String value) {
        this.expression = value;
    }

    /**
     * Gets the value of the refresh property.
     * 
     */
    public int getRefresh() {
        return refresh;
    }

    /**
     * Sets the value of the refresh property.
     * 
     */
    public void setRefresh(int value) {
        this.refresh = value;
    }

    /**
     * Gets the value of the timeout property.
     * 
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * Sets the value of the timeout property.
     * 
     */
    public void setTimeout(int value) {
        this.timeout = value;
    }

    /**
     * Gets the value of the reply property.
     * 
     */
    public int getReply() {
        return reply;
    }

    /**
     * Sets the value of the reply property.
     * 
     */
    public void setReply(int value) {
        this.reply = value;
    }

    // The only field that can be reported unset, and only when it is null; an empty string counts
    // as set.
    public boolean isSetExpression() {
        return (this.expression!= null);
    }

    // An int has no unset state, so this and the two checks that follow always return true.
    public boolean isSetRefresh() {
        return true;
    }

    public boolean isSetTimeout() {
        return true;
    }

    public boolean isSetReply() {
        return true;
    }

    // Renders the trap through the shared strategy, starting from a null locator because this
    // object is the root.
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

    // Appends expression, refresh, timeout and reply in that order; a null expression is still
    // passed, and the strategy decides how to show it.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            String theExpression;
            theExpression = this.getExpression();
            strategy.appendField(locator, this, "expression", buffer, theExpression);
        }
        {
            int theRefresh;
            // The isSet test is always true, so the 0 fallback never applies here or for timeout
            // and reply.
            theRefresh = (isSetRefresh()?this.getRefresh(): 0);
            strategy.appendField(locator, this, "refresh", buffer, theRefresh);
        }
        {
            int theTimeout;
            theTimeout = (isSetTimeout()?this.getTimeout(): 0);
            strategy.appendField(locator, this, "timeout", buffer, theTimeout);
        }
        {
            int theReply;
            theReply = (isSetReply()?this.getReply(): 0);
            strategy.appendField(locator, this, "reply", buffer, theReply);
        }
        return buffer;
    }

    // Returns false at the first field that differs, checked in schema order. For example, traps
    // with equal expressions but refresh values 10 and 20 fail at the refresh block, and timeout
    // and reply are never compared.
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        // Filters out null and other types first, so comparing with null returns false.
        if (!(object instanceof GJaxbTrap)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final GJaxbTrap that = ((GJaxbTrap) object);
        {
            String lhsExpression;
            lhsExpression = this.getExpression();
            String rhsExpression;
            rhsExpression = that.getExpression();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "expression", lhsExpression), LocatorUtils.property(thatLocator, "expression", rhsExpression), lhsExpression, rhsExpression)) {
                return false;
            }
        }
        {
            int lhsRefresh;
            lhsRefresh = (isSetRefresh()?this.getRefresh(): 0);
            int rhsRefresh;
            rhsRefresh = (that.isSetRefresh()?that.getRefresh(): 0);
            // Child locators name the property on each side, so the strategy can tell which field
            // failed.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "refresh", lhsRefresh), LocatorUtils.property(thatLocator, "refresh", rhsRefresh), lhsRefresh, rhsRefresh)) {
                return false;
            }
        }
        {
            int lhsTimeout;
            lhsTimeout = (isSetTimeout()?this.getTimeout(): 0);
            int rhsTimeout;
            rhsTimeout = (that.isSetTimeout()?that.getTimeout(): 0);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "timeout", lhsTimeout), LocatorUtils.property(thatLocator, "timeout", rhsTimeout), lhsTimeout, rhsTimeout)) {
                return false;
            }
        }
        {
            int lhsReply;
            lhsReply = (isSetReply()?this.getReply(): 0);
            int rhsReply;
            rhsReply = (that.isSetReply()?that.getReply(): 0);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "reply", lhsReply), LocatorUtils.property(thatLocator, "reply", rhsReply), lhsReply, rhsReply)) {
                return false;
            }
        }
        return true;
    }

    // Must stay consistent with hashCode, which folds the same four fields.
    public boolean equals(Object object) {
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    // Starts from 1 and folds each field through the strategy in order, so reordering the blocks
    // changes the hash.
    public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        int currentHashCode = 1;
        {
            String theExpression;
            theExpression = this.getExpression();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "expression", theExpression), currentHashCode, theExpression);
        }
        {
            int theRefresh;
            theRefresh = (isSetRefresh()?this.getRefresh(): 0);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "refresh", theRefresh), currentHashCode, theRefresh);
        }
        {
            int theTimeout;
            theTimeout = (isSetTimeout()?this.getTimeout(): 0);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "timeout", theTimeout), currentHashCode, theTimeout);
        }
        {
            int theReply;
            theReply = (isSetReply()?this.getReply(): 0);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "reply", theReply), currentHashCode, theReply);
        }
        return currentHashCode;
    }

    public int hashCode() {
        final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    // Fills a new blank instance through copyTo instead of using Object.clone.
    public Object clone() {
        return copyTo(createNewInstance());
    }

    // Uses the shared JAXB copy strategy; a null target yields a new instance.
    public Object copyTo(Object target) {
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    // Fills target and returns it; a target of any other type comes back untouched.
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        // A null target means copy into a new instance.
        final Object draftCopy = ((target == null)?createNewInstance(): target);
        if (draftCopy instanceof GJaxbTrap) {
            final GJaxbTrap copy = ((GJaxbTrap) draftCopy);
            // Expression is the only field with an else branch, since it alone can be null.
            if (this.isSetExpression()) {
                String sourceExpression;
                sourceExpression = this.getExpression();
                String copyExpression = ((String) strategy.copy(LocatorUtils.property(locator, "expression", sourceExpression), sourceExpression));
                copy.setExpression(copyExpression);
            } else {
                // Clears the target so that a reused object does not keep a stale expression.
                copy.expression = null;
            }
            // Always true, so the target's refresh, timeout and reply are overwritten on every
            // copy.
            if (this.isSetRefresh()) {
                int sourceRefresh;
                sourceRefresh = (isSetRefresh()?this.getRefresh(): 0);
                int copyRefresh = strategy.copy(LocatorUtils.property(locator, "refresh", sourceRefresh), sourceRefresh);
                copy.setRefresh(copyRefresh);
            }
            if (this.isSetTimeout()) {
                int sourceTimeout;
                sourceTimeout = (isSetTimeout()?this.getTimeout(): 0);
                int copyTimeout = strategy.copy(LocatorUtils.property(locator, "timeout", sourceTimeout), sourceTimeout);
                copy.setTimeout(copyTimeout);
            }
            if (this.isSetReply()) {
                int sourceReply;
                sourceReply = (isSetReply()?this.getReply(): 0);
                int copyReply = strategy.copy(LocatorUtils.property(locator, "reply", sourceReply), sourceReply);
                copy.setReply(copyReply);
            }
        }
        // Returns the filled object, which is the caller's own target when one was passed.
        return draftCopy;
    }

    // Must return this exact type, or copyTo would copy no fields.
    public Object createNewInstance() {
        return new GJaxbTrap();
    }

}
