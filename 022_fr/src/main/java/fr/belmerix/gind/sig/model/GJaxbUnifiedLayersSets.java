/*
 * Binds the root XML element unifiedLayersSets, which holds an ordered list of GJaxbLayersSet
 * entries, and implements toString, equals, hashCode and copying by passing that one list to the
 * jaxb2-commons strategy singletons. Each of these operations first turns an empty list into null,
 * so an absent list and an empty one print, compare, hash and copy alike. The list is created on
 * the first getLayersSet call, and unsetLayersSet sets it back to null.
 */
package fr.belmerix.gind.sig.model;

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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
{ "layersSet" })
@XmlRootElement(name = "unifiedLayersSets")
public class GJaxbUnifiedLayersSets extends AbstractJaxbObject implements Cloneable, CopyTo, Equals, HashCode, ToString {

	// With field access JAXB reads and writes this field directly; it stays null until
	// getLayersSet or unmarshalling sets it.
	protected List<GJaxbLayersSet> layersSet;

	public GJaxbUnifiedLayersSets() {
		super();
	}

	// Returns the live list, so callers add or remove entries on it directly; the first call
	// creates it.
	public List<GJaxbLayersSet> getLayersSet() {
		if (layersSet == null) {
			layersSet = new ArrayList<GJaxbLayersSet>();
		}
		return this.layersSet;
	}

	// Still false right after a bare getLayersSet call, because the new list is empty.
	public boolean isSetLayersSet() {
		return ((this.layersSet != null) && (!this.layersSet.isEmpty()));
	}

	public void unsetLayersSet() {
		this.layersSet = null;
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

	public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
		List<GJaxbLayersSet> theLayersSet;
		// Empty is reduced to null here, so a new object and one with an empty list print the
		// same.
		theLayersSet = (((this.layersSet != null) && (!this.layersSet.isEmpty())) ? this.getLayersSet() : null);
		strategy.appendField(locator, this, "layersSet", buffer, theLayersSet);
		return buffer;
	}

	public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
		// A null argument fails this check and returns false.
		if (!(object instanceof GJaxbUnifiedLayersSets)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final GJaxbUnifiedLayersSets that = ((GJaxbUnifiedLayersSets) object);
		List<GJaxbLayersSet> lhsLayersSet;
		// Same reduction as in appendFields: given a = new GJaxbUnifiedLayersSets() and b where
		// only b.getLayersSet() was called, both sides are null and a.equals(b) is true.
		lhsLayersSet = (((this.layersSet != null) && (!this.layersSet.isEmpty())) ? this.getLayersSet() : null);
		List<GJaxbLayersSet> rhsLayersSet;
		rhsLayersSet = (((that.layersSet != null) && (!that.layersSet.isEmpty())) ? that.getLayersSet() : null);
		if (!strategy.equals(LocatorUtils.property(thisLocator, "layersSet", lhsLayersSet), LocatorUtils.property(thatLocator, "layersSet", rhsLayersSet), lhsLayersSet, rhsLayersSet)) {
			return false;
		}
		return true;
	}

	public boolean equals(Object object) {
		final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
		// Seeded with 1 and fed the same null-reduced list that equals compares, so objects that
		// are equal also hash the same.
		int currentHashCode = 1;
		List<GJaxbLayersSet> theLayersSet;
		theLayersSet = (((this.layersSet != null) && (!this.layersSet.isEmpty())) ? this.getLayersSet() : null);
		currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "layersSet", theLayersSet), currentHashCode, theLayersSet);
		return currentHashCode;
	}

	public int hashCode() {
		final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
		return this.hashCode(null, strategy);
	}

	public Object clone() {
		// Builds the clone through createNewInstance and copyTo rather than Object.clone.
		return copyTo(createNewInstance());
	}

	public Object copyTo(Object target) {
		final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
		return copyTo(null, target, strategy);
	}

	public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
		// A null target gets a fresh instance; a target of another type is returned unchanged.
		final Object draftCopy = ((target == null) ? createNewInstance() : target);
		if (draftCopy instanceof GJaxbUnifiedLayersSets) {
			final GJaxbUnifiedLayersSets copy = ((GJaxbUnifiedLayersSets) draftCopy);
			if ((this.layersSet != null) && (!this.layersSet.isEmpty())) {
				List<GJaxbLayersSet> sourceLayersSet;
				sourceLayersSet = (((this.layersSet != null) && (!this.layersSet.isEmpty())) ? this.getLayersSet() : null);
				@SuppressWarnings("unchecked")
				List<GJaxbLayersSet> copyLayersSet = ((List<GJaxbLayersSet>) strategy.copy(LocatorUtils.property(locator, "layersSet", sourceLayersSet), sourceLayersSet));
				// Clears the target first, so its previous entries are replaced rather than
				// followed by the copied ones.
				copy.unsetLayersSet();
				if (copyLayersSet != null) {
					List<GJaxbLayersSet> uniqueLayersSetl = copy.getLayersSet();
					uniqueLayersSetl.addAll(copyLayersSet);
				}
			} else {
				// An empty or absent source also leaves the target with no list.
				copy.unsetLayersSet();
			}
		}
		return draftCopy;
	}

	// clone and copyTo with a null target use this to make the new object.
	public Object createNewInstance() {
		return new GJaxbUnifiedLayersSets();
	}

}
