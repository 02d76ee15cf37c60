/*
 * Holds three string lists (hashtags, URLs and user mentions) bound by JAXB to an "entities" root
 * element, with user mentions written as "user_mentions". Each list stays null until its getter
 * creates it, and an empty list counts as unset. toString, equals, hashCode and copying all go
 * through jaxb2-commons strategies. Each of them first maps an unset or empty list to null, so a
 * null field and an empty one behave the same in all four. clone and copyTo with no target both
 * build the new object through createNewInstance.
 */
package fr.belmerix.gind.tweet;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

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
 * Field access makes JAXB read and write the protected fields directly, so unmarshalling fills
 * them without going through the lazy getters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "hashtags",
    "urls",
    "userMentions"
})
@XmlRootElement(name = "entities")
public class GJaxbEntities extends AbstractJaxbObject
    implements Cloneable, CopyTo, Equals, HashCode, ToString
{

    // Null until a getter or unmarshalling creates it; there is no setter, so callers change the
    // content through the list the getter returns.
    protected List<String> hashtags;
    protected List<String> urls;
    // The XML name differs from the field name, so this annotation is what maps user_mentions to
    // this field.
    @XmlElement(name = "user_mentions")
    protected List<String> userMentions;

    // Returns the live list, never null; the first call on a null field stores a new empty
    // ArrayList, but that alone does not make isSetHashtags true.
    public List<String> getHashtags() {
        if (hashtags == null) {
            hashtags = new ArrayList<String>();
        }
        return this.hashtags;
    }
    // Example: right after getHashtags() with nothing added, this still returns false because the
    // list is empty.
    public boolean isSetHashtags() {
        return ((this.hashtags!= null)&&(!this.hashtags.isEmpty()));
    }
    // References handed out earlier are detached; the next getHashtags() call creates a new,
    // separate empty list.
    public void unsetHashtags() {
        this.hashtags = null;
    }
    public List<String> getUrls() {
        if (urls == null) {
            urls = new ArrayList<String>();
        }
        return this.urls;
    }
    public boolean isSetUrls() {
        return ((this.urls!= null)&&(!this.urls.isEmpty()));
    }
    public void unsetUrls() {
        this.urls = null;
    }
    public List<String> getUserMentions() {
        if (userMentions == null) {
            userMentions = new ArrayList<String>();
        }
        return this.userMentions;
    }
    public boolean isSetUserMentions() {
        return ((this.userMentions!= null)&&(!this.userMentions.isEmpty()));
    }
    public void unsetUserMentions() {
        this.userMentions = null;
    }
    // Uses a null locator because this object is the root of the printed tree.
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
            List<String> theHashtags;
            // The ternary avoids calling the getter on a null field, so printing never creates an
            // empty list as a side effect; unset lists print as null.
            theHashtags = (this.isSetHashtags()?this.getHashtags():null);
            strategy.appendField(locator, this, "hashtags", buffer, theHashtags);
        }
        {
            List<String> theUrls;
            theUrls = (this.isSetUrls()?this.getUrls():null);
            strategy.appendField(locator, this, "urls", buffer, theUrls);
        }
        {
            List<String> theUserMentions;
            theUserMentions = (this.isSetUserMentions()?this.getUserMentions():null);
            strategy.appendField(locator, this, "userMentions", buffer, theUserMentions);
        }
        return buffer;
    }

    // A null or foreign-typed argument fails the instanceof test and returns false before the
    // identity check. The three fields are then compared in order, stopping at the first mismatch.
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        if (!(object instanceof GJaxbEntities)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final GJaxbEntities that = ((GJaxbEntities) object);
        {
            List<String> lhsHashtags;
            // Empty lists are mapped to null on both sides, so an object with an empty hashtags
            // list equals one whose hashtags field is null.
            lhsHashtags = (this.isSetHashtags()?this.getHashtags():null);
            List<String> rhsHashtags;
            rhsHashtags = (that.isSetHashtags()?that.getHashtags():null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "hashtags", lhsHashtags), LocatorUtils.property(thatLocator, "hashtags", rhsHashtags), lhsHashtags, rhsHashtags)) {
                return false;
            }
        }
        {
            List<String> lhsUrls;
            lhsUrls = (this.isSetUrls()?this.getUrls():null);
            List<String> rhsUrls;
            rhsUrls = (that.isSetUrls()?that.getUrls():null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "urls", lhsUrls), LocatorUtils.property(thatLocator, "urls", rhsUrls), lhsUrls, rhsUrls)) {
                return false;
            }
        }
        {
            List<String> lhsUserMentions;
            lhsUserMentions = (this.isSetUserMentions()?this.getUserMentions():null);
            List<String> rhsUserMentions;
            rhsUserMentions = (that.isSetUserMentions()?that.getUserMentions():null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "userMentions", lhsUserMentions), LocatorUtils.property(thatLocator, "userMentions", rhsUserMentions), lhsUserMentions, rhsUserMentions)) {
                return false;
            }
        }
        return true;
    }

    public boolean equals(Object object) {
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        // Null locators mark both objects as roots of the comparison.
        return equals(null, null, object, strategy);
    }

    // Starts at 1 and folds each field's hash in a fixed order, so reordering the blocks would
    // change every hash value. Mapping empty lists to null, as equals does, keeps equal objects on
    // equal hashes.
    public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        int currentHashCode = 1;
        {
            List<String> theHashtags;
            theHashtags = (this.isSetHashtags()?this.getHashtags():null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "hashtags", theHashtags), currentHashCode, theHashtags);
        }
        {
            List<String> theUrls;
            theUrls = (this.isSetUrls()?this.getUrls():null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "urls", theUrls), currentHashCode, theUrls);
        }
        {
            List<String> theUserMentions;
            theUserMentions = (this.isSetUserMentions()?this.getUserMentions():null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "userMentions", theUserMentions), currentHashCode, theUserMentions);
        }
        return currentHashCode;
    }

    public int hashCode() {
        final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    // Does not use Object.clone; it builds a fresh instance and fills it through copyTo and the
    // default copy strategy.
    public Object clone() {
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    // A null target gets a new instance. A target that is not a GJaxbEntities is returned
    // untouched. Otherwise, each field of the target is replaced, not merged.
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof GJaxbEntities) {
            final GJaxbEntities copy = ((GJaxbEntities) draftCopy);
            if (this.isSetHashtags()) {
                List<String> sourceHashtags;
                sourceHashtags = (this.isSetHashtags()?this.getHashtags():null);
                @SuppressWarnings("unchecked")
                List<String> copyHashtags = ((List<String> ) strategy.copy(LocatorUtils.property(locator, "hashtags", sourceHashtags), sourceHashtags));
                // Unsetting first makes the getter below create a new empty list. Example: with
                // source hashtags ["a"] and target hashtags ["x","y"], the target ends with ["a"],
                // not ["x","y","a"].
                copy.unsetHashtags();
                if (copyHashtags!= null) {
                    List<String> uniqueHashtagsl = copy.getHashtags();
                    uniqueHashtagsl.addAll(copyHashtags);
                }
            } else {
                // An unset or empty source clears the target field, so no stale values stay in a
                // reused target.
                copy.unsetHashtags();
            }
            if (this.isSetUrls()) {
                List<String> sourceUrls;
                sourceUrls = (this.isSetUrls()?this.getUrls():null);
                @SuppressWarnings("unchecked")
                List<String> copyUrls = ((List<String> ) strategy.copy(LocatorUtils.property(locator, "urls", sourceUrls), sourceUrls));
                copy.unsetUrls();
                if (copyUrls!= null) {
                    List<String> uniqueUrlsl = copy.getUrls();
                    uniqueUrlsl.addAll(copyUrls);
                }
            } else {
                // Same rule as for hashtags: a source with no URLs leaves the target's urls null.
                copy.unsetUrls();
            }
            if (this.isSetUserMentions()) {
                List<String> sourceUserMentions;
                sourceUserMentions = (this.isSetUserMentions()?this.getUserMentions():null);
                @SuppressWarnings("unchecked")
                List<String> copyUserMentions = ((List<String> ) strategy.copy(LocatorUtils.property(locator, "userMentions", sourceUserMentions), sourceUserMentions));
                // Unsetting here as well keeps earlier user mentions in the target from mixing
                // with the copied ones.
                copy.unsetUserMentions();
                if (copyUserMentions!= null) {
                    List<String> uniqueUserMentionsl = copy.getUserMentions();
                    uniqueUserMentionsl.addAll(copyUserMentions);
                }
            } else {
                copy.unsetUserMentions();
            }
        }
        // Returns the target that was passed in, or the new instance, so callers can chain on the
        // result.
        return draftCopy;
    }

    // Used by clone and by copyTo when no target is given; it returns an instance with all three
    // lists null.
    public Object createNewInstance() {
        return new GJaxbEntities();
    }

}
