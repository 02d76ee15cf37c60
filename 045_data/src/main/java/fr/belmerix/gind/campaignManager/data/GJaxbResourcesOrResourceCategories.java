/*
 * Pairs a qualified type name with a list of resource-or-category entries, bound to the
 * resourcesOrResourceCategories XML element with type written before the list. The type is a plain
 * get/set field, while the list is created lazily by its getter and dropped by its unset method.
 * The isSet methods feed toString, equals, hashCode and copyTo, so an empty list and a null list
 * are handled alike in all four. The overloads without a locator choose the JAXB default strategy
 * singletons and delegate to the locator-taking versions, which visit type first and the list
 * second.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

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
 * 
 *             Resources or ResourceCategories
 *         
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "type",
    "rscOrRscCategory"
})
@XmlRootElement(name = "resourcesOrResourceCategories")
public class GJaxbResourcesOrResourceCategories
    extends AbstractJaxbObject
    implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2
{

    // A QName carries a namespace URI and a local part. With field access, JAXB reads this field
    // directly; required marks the element as mandatory in the schema, while the field itself can
    // still be null.
    @XmlElement(required = true)
    protected QName type;
    // Null until the getter runs or unmarshalling assigns it; there is no setter, so callers edit
    // the live list the getter returns.
    protected List<GJaxbRscOrRscCategory> rscOrRscCategory;

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link QName }
     *     
     */
    public QName getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link QName }
     *     
     */
    public void setType(QName value) {
        this.type = value;
    }

    // Any non-null QName counts as set; calling setType with null is the only way to unset it.
    public boolean isSetType() {
        return (this.type!= null);
    }

    /**
     * Gets the value of the rscOrRscCategory property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the rscOrRscCategory property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRscOrRscCategory().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbRscOrRscCategory }
     * 
     * 
     */
    public List<GJaxbRscOrRscCategory> getRscOrRscCategory() {
        // A bare get call turns a null field into an empty list, yet isSetRscOrRscCategory stays
        // false until an element is added.
        if (rscOrRscCategory == null) {
            rscOrRscCategory = new ArrayList<GJaxbRscOrRscCategory>();
        }
        return this.rscOrRscCategory;
    }

    // False for both null and empty; for example, it becomes true after one add and is false again
    // after unsetRscOrRscCategory.
    public boolean isSetRscOrRscCategory() {
        return ((this.rscOrRscCategory!= null)&&(!this.rscOrRscCategory.isEmpty()));
    }

    // Detaches any list a caller still holds from getRscOrRscCategory, so edits through that old
    // reference no longer affect this object.
    public void unsetRscOrRscCategory() {
        this.rscOrRscCategory = null;
    }

    // Uses a null locator with the JAXB default string strategy, so that strategy alone decides
    // the text layout.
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

    // Emits type and then the list, each with its isSet flag so the strategy can mark absent
    // values.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            QName theType;
            theType = this.getType();
            strategy.appendField(locator, this, "type", buffer, theType, this.isSetType());
        }
        {
            List<GJaxbRscOrRscCategory> theRscOrRscCategory;
            // An unset list is passed as null instead of through the getter, so printing never
            // creates a list and null prints the same as empty.
            theRscOrRscCategory = (this.isSetRscOrRscCategory()?this.getRscOrRscCategory():null);
            strategy.appendField(locator, this, "rscOrRscCategory", buffer, theRscOrRscCategory, this.isSetRscOrRscCategory());
        }
        return buffer;
    }

    // The class check runs before identity, so a subclass instance never equals a base instance;
    // the type is compared first, and a mismatch there returns false before the list is examined.
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final GJaxbResourcesOrResourceCategories that = ((GJaxbResourcesOrResourceCategories) object);
        {
            QName lhsType;
            lhsType = this.getType();
            QName rhsType;
            rhsType = that.getType();
            // Both isSet flags go to the strategy so that a missing type on one side can be told
            // apart from a present one.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "type", lhsType), LocatorUtils.property(thatLocator, "type", rhsType), lhsType, rhsType, this.isSetType(), that.isSetType())) {
                return false;
            }
        }
        {
            List<GJaxbRscOrRscCategory> lhsRscOrRscCategory;
            // Example: a null list on this side and an empty list on the other both become null
            // with isSet false, so the two objects can still compare equal.
            lhsRscOrRscCategory = (this.isSetRscOrRscCategory()?this.getRscOrRscCategory():null);
            List<GJaxbRscOrRscCategory> rhsRscOrRscCategory;
            rhsRscOrRscCategory = (that.isSetRscOrRscCategory()?that.getRscOrRscCategory():null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "rscOrRscCategory", lhsRscOrRscCategory), LocatorUtils.property(thatLocator, "rscOrRscCategory", rhsRscOrRscCategory), lhsRscOrRscCategory, rhsRscOrRscCategory, this.isSetRscOrRscCategory(), that.isSetRscOrRscCategory())) {
                return false;
            }
        }
        return true;
    }

    public boolean equals(Object object) {
        final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    // Starts from 1 and threads the running value through one strategy call for type and one for
    // the list, mapping an unset list to null just as equals does.
    public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
        int currentHashCode = 1;
        {
            QName theType;
            theType = this.getType();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "type", theType), currentHashCode, theType, this.isSetType());
        }
        {
            List<GJaxbRscOrRscCategory> theRscOrRscCategory;
            theRscOrRscCategory = (this.isSetRscOrRscCategory()?this.getRscOrRscCategory():null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "rscOrRscCategory", theRscOrRscCategory), currentHashCode, theRscOrRscCategory, this.isSetRscOrRscCategory());
        }
        return currentHashCode;
    }

    public int hashCode() {
        final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    // Fills a fresh instance from createNewInstance with the default copy strategy rather than
    // using Object.clone.
    public Object clone() {
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    // A target that is not this class comes back unchanged. The strategy's TRUE answer copies a
    // field, FALSE clears it in the target, and any other answer keeps the target's existing
    // value.
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof GJaxbResourcesOrResourceCategories) {
            final GJaxbResourcesOrResourceCategories copy = ((GJaxbResourcesOrResourceCategories) draftCopy);
            {
                Boolean typeShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetType());
                if (typeShouldBeCopiedAndSet == Boolean.TRUE) {
                    QName sourceType;
                    sourceType = this.getType();
                    QName copyType = ((QName) strategy.copy(LocatorUtils.property(locator, "type", sourceType), sourceType, this.isSetType()));
                    copy.setType(copyType);
                } else {
                    if (typeShouldBeCopiedAndSet == Boolean.FALSE) {
                        // Clears the field directly; the effect is the same as setType(null).
                        copy.type = null;
                    }
                }
            }
            {
                Boolean rscOrRscCategoryShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetRscOrRscCategory());
                if (rscOrRscCategoryShouldBeCopiedAndSet == Boolean.TRUE) {
                    List<GJaxbRscOrRscCategory> sourceRscOrRscCategory;
                    sourceRscOrRscCategory = (this.isSetRscOrRscCategory()?this.getRscOrRscCategory():null);
                    @SuppressWarnings("unchecked")
                    List<GJaxbRscOrRscCategory> copyRscOrRscCategory = ((List<GJaxbRscOrRscCategory> ) strategy.copy(LocatorUtils.property(locator, "rscOrRscCategory", sourceRscOrRscCategory), sourceRscOrRscCategory, this.isSetRscOrRscCategory()));
                    // Dropping the target list and rebuilding it through the getter gives the copy
                    // its own list with only the copied elements, rather than the strategy's list
                    // object or old target entries; a null copy result leaves the list unset.
                    copy.unsetRscOrRscCategory();
                    if (copyRscOrRscCategory!= null) {
                        List<GJaxbRscOrRscCategory> uniqueRscOrRscCategoryl = copy.getRscOrRscCategory();
                        uniqueRscOrRscCategoryl.addAll(copyRscOrRscCategory);
                    }
                } else {
                    // FALSE clears the target list, and any other non-TRUE answer keeps the list
                    // the target already had.
                    if (rscOrRscCategoryShouldBeCopiedAndSet == Boolean.FALSE) {
                        copy.unsetRscOrRscCategory();
                    }
                }
            }
        }
        return draftCopy;
    }

    // Used by clone and by copyTo when the target is null; the new instance starts with both
    // fields null.
    public Object createNewInstance() {
        return new GJaxbResourcesOrResourceCategories();
    }

}
