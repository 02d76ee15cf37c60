/*
 * Maps an XML node element, together with its nested view and geographic data, onto Java objects
 * that JAXB fills and writes through their fields. It also gives each of these classes value
 * equality, hashing, string rendering and copying. Each class keeps its data in nullable fields,
 * where null means unset, and exposes that state through isSetX methods. The equals, hashCode,
 * appendFields and copyTo bodies visit the fields in declaration order and hand each value, with
 * its isSet flag, to a jaxb2-basics strategy. The no-argument forms fix the JAXB strategy
 * singletons and a null locator, then call the strategy-taking forms, so both paths share one walk
 * over the fields. List fields are created on first get, and an empty list counts as unset
 * everywhere.
 */
package fr.belmerix.gind.modeler.positionToModeling.old.genericmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlIDREF;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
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
 * Root element named node. Because access is FIELD, JAXB reads and writes the protected fields
 * directly and bypasses the getters and setters, so logic in a getter does not run during
 * unmarshalling. propOrder fixes the child element order on output, from id first to
 * geoLocalisation last. JAXB rejects the class if a mapped element field is added without also
 * being listed here. The empty type name makes the type anonymous, inlined under the node element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "id", "type", "role", "color", "parentNode", "isARefOf", "view", "position", "dimension", "property", "geoLocalisation" })
@XmlRootElement(name = "node")
public class GJaxbOldNode extends AbstractJaxbObject implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

	// On unmarshal, CollapsedStringAdapter trims the element text and reduces inner whitespace
	// runs to one space, so "a  b " is stored as "a b". @XmlID makes this value the key that
	// parentNode references in the same document resolve against, so ids need to be unique within
	// one document.
	@XmlElement(required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlID
	@XmlSchemaType(name = "ID")
	protected String id;

	// Holds a qualified name; JAXB writes it as a prefixed name and declares the namespace it
	// needs on the element.
	@XmlElement(required = true)
	protected QName type;

	// Repeated role elements. The field stays null until JAXB fills it or getRole is first called,
	// and it has no setter.
	protected List<String> role;

	protected String color;

	// Held as a live reference to another GJaxbOldNode but written to XML as that node's id,
	// because of @XmlIDREF. On unmarshal, JAXB resolves the id to the node carrying that @XmlID in
	// the same document. Equality, hashing, toString and copying all hand the whole parent object
	// to the strategy, not just its id.
	@XmlElement(required = true, type = Object.class)
	@XmlIDREF
	@XmlSchemaType(name = "IDREF")
	protected GJaxbOldNode parentNode;

	// Plain string, not an IDREF, so JAXB keeps the text as is and resolves nothing from it.
	protected String isARefOf;

	protected GJaxbOldNode.View view;

	// Marked required in the schema mapping only; setPosition still accepts null, and
	// isSetPosition then reports false.
	@XmlElement(required = true)
	protected GJaxbOldPosition position;

	@XmlElement(required = true)
	protected GJaxbOldDimension dimension;

	// Repeated property elements, allocated lazily in the same way as the role list.
	protected List<GJaxbOldProperty> property;

	// Optional nested element; when null it is omitted on output and reported as unset.
	protected GJaxbOldNode.GeoLocalisation geoLocalisation;

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}

	// Null is the only unset state; any non-null string counts as set.
	public boolean isSetId() {
		return id != null;
	}

	public QName getType() {
		return type;
	}

	public void setType(QName value) {
		this.type = value;
	}

	public boolean isSetType() {
		return type != null;
	}

	// Allocates and stores an empty list on the first call, so the list returned is live: adding
	// to it changes this node, and no setter exists. After this call the field is non-null, but
	// isSetRole stays false until an element is added.
	public List<String> getRole() {
		if (role == null) {
			role = new ArrayList<String>();
		}
		return this.role;
	}

	// Treats an empty list like null. A node whose role list was created but never filled is
	// therefore unset for toString, equals, hashCode and copyTo.
	public boolean isSetRole() {
		return ((this.role != null) && (!this.role.isEmpty()));
	}

	// Drops the reference. A list taken earlier from getRole stays usable by whoever holds it but
	// is no longer attached to this node; the next getRole call allocates a new one.
	public void unsetRole() {
		this.role = null;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String value) {
		this.color = value;
	}

	public boolean isSetColor() {
		return ((this.color != null));
	}

	// Returns the referenced node object itself, not its id; change the parent through this
	// reference only with care, since other nodes may point to the same object.
	public GJaxbOldNode getParentNode() {
		return parentNode;
	}

	public void setParentNode(GJaxbOldNode value) {
		this.parentNode = value;
	}

	public boolean isSetParentNode() {
		return (this.parentNode != null);
	}

	public String getIsARefOf() {
		return isARefOf;
	}

	public void setIsARefOf(String value) {
		this.isARefOf = value;
	}

	public boolean isSetIsARefOf() {
		return (this.isARefOf != null);
	}

	public GJaxbOldNode.View getView() {
		return view;
	}

	public void setView(GJaxbOldNode.View value) {
		this.view = value;
	}

	public boolean isSetView() {
		return (this.view != null);
	}

	public GJaxbOldPosition getPosition() {
		return position;
	}

	public void setPosition(GJaxbOldPosition value) {
		this.position = value;
	}

	public boolean isSetPosition() {
		return (this.position != null);
	}

	public GJaxbOldDimension getDimension() {
		return dimension;
	}

	public void setDimension(GJaxbOldDimension value) {
		this.dimension = value;
	}

	public boolean isSetDimension() {
		return (this.dimension != null);
	}

	// Same lazy pattern as getRole. The list is allocated here, owned by this node, and the only
	// way to add properties is to mutate the returned list.
	public List<GJaxbOldProperty> getProperty() {
		if (property == null) {
			property = new ArrayList<GJaxbOldProperty>();
		}
		return this.property;
	}

	// An empty property list reports false, so it is skipped in equality and copying in the same
	// way a null list is.
	public boolean isSetProperty() {
		return ((this.property != null) && (!this.property.isEmpty()));
	}

	// Resets to null; the next getProperty call starts a fresh, empty list.
	public void unsetProperty() {
		this.property = null;
	}

	public GJaxbOldNode.GeoLocalisation getGeoLocalisation() {
		return geoLocalisation;
	}

	public void setGeoLocalisation(GJaxbOldNode.GeoLocalisation value) {
		this.geoLocalisation = value;
	}

	public boolean isSetGeoLocalisation() {
		return (this.geoLocalisation != null);
	}

	// Builds the text with the JAXB to-string strategy singleton and no locator; append and
	// appendFields do the real work, so a field added to the class must be added to appendFields
	// to appear here.
	public String toString() {
		final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		append(null, buffer, strategy);
		return buffer.toString();
	}

	// Brackets the field output between the strategy's start and end markers for this object, and
	// returns the same buffer it received so that calls can be chained.
	public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	// Appends the fields in declaration order, each with its isSet flag so the strategy can tell
	// an unset field from a set one. The two list fields are passed as null when empty. For
	// example, a role list created by getRole but never filled renders exactly like one never
	// created.
	public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
		{
			String theId;
			theId = this.getId();
			strategy.appendField(locator, this, "id", buffer, theId, (this.isSetId()));
		}
		{
			QName theType;
			theType = this.getType();
			strategy.appendField(locator, this, "type", buffer, theType, (this.isSetType()));
		}
		{
			List<String> theRole;
			theRole = (this.isSetRole() ? this.getRole() : null);
			strategy.appendField(locator, this, "role", buffer, theRole, (this.isSetRole()));
		}
		{
			String theColor;
			theColor = this.getColor();
			strategy.appendField(locator, this, "color", buffer, theColor, (this.isSetColor()));
		}
		{
			GJaxbOldNode theParentNode;
			theParentNode = this.getParentNode();
			// The parent is passed as an object, so the strategy decides how much of the parent
			// node it renders.
			strategy.appendField(locator, this, "parentNode", buffer, theParentNode, (this.isSetParentNode()));
		}
		{
			String theIsARefOf;
			theIsARefOf = this.getIsARefOf();
			strategy.appendField(locator, this, "isARefOf", buffer, theIsARefOf, (this.isSetIsARefOf()));
		}
		{
			GJaxbOldNode.View theView;
			theView = this.getView();
			strategy.appendField(locator, this, "view", buffer, theView, (this.isSetView()));
		}
		{
			GJaxbOldPosition thePosition;
			thePosition = this.getPosition();
			strategy.appendField(locator, this, "position", buffer, thePosition, (this.isSetPosition()));
		}
		{
			GJaxbOldDimension theDimension;
			theDimension = this.getDimension();
			strategy.appendField(locator, this, "dimension", buffer, theDimension, (this.isSetDimension()));
		}
		{
			List<GJaxbOldProperty> theProperty;
			theProperty = (this.isSetProperty() ? this.getProperty() : null);
			strategy.appendField(locator, this, "property", buffer, theProperty, (this.isSetProperty()));
		}
		{
			GJaxbOldNode.GeoLocalisation theGeoLocalisation;
			theGeoLocalisation = this.getGeoLocalisation();
			strategy.appendField(locator, this, "geoLocalisation", buffer, theGeoLocalisation, (this.isSetGeoLocalisation()));
		}
		return buffer;
	}

	// The null and exact-class check runs first, so null and any other class, subclasses included,
	// are unequal; identity then short-circuits. Fields are compared in declaration order and the
	// first mismatch returns false, so later fields are never visited. Each comparison receives a
	// property locator built from the two given locators, which lets a strategy report the path of
	// a differing field.
	public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
		if ((object == null) || (this.getClass() != object.getClass())) {
			return false;
		}
		if (this == object) {
			return true;
		}
		// Safe cast: the class check above has already ensured that object is exactly a
		// GJaxbOldNode.
		final GJaxbOldNode that = ((GJaxbOldNode) object);
		{
			String lhsId;
			lhsId = this.getId();
			String rhsId;
			rhsId = that.getId();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "id", lhsId), LocatorUtils.property(thatLocator, "id", rhsId), lhsId, rhsId, (this.isSetId()), (that.isSetId()))) {
				return false;
			}
		}
		{
			QName lhsType;
			lhsType = this.getType();
			QName rhsType;
			rhsType = that.getType();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "type", lhsType), LocatorUtils.property(thatLocator, "type", rhsType), lhsType, rhsType, (this.isSetType()), (that.isSetType()))) {
				return false;
			}
		}
		{
			List<String> lhsRole;
			// Empty and null lists both become null with a false flag. Example: a node whose
			// getRole returned an empty list and a node that never called getRole compare equal on
			// role.
			lhsRole = (this.isSetRole() ? this.getRole() : null);
			List<String> rhsRole;
			rhsRole = (that.isSetRole() ? that.getRole() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "role", lhsRole), LocatorUtils.property(thatLocator, "role", rhsRole), lhsRole, rhsRole, (this.isSetRole()), (that.isSetRole()))) {
				return false;
			}
		}
		{
			String lhsColor;
			lhsColor = this.getColor();
			String rhsColor;
			rhsColor = that.getColor();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "color", lhsColor), LocatorUtils.property(thatLocator, "color", rhsColor), lhsColor, rhsColor, (this.isSetColor()), (that.isSetColor()))) {
				return false;
			}
		}
		{
			GJaxbOldNode lhsParentNode;
			lhsParentNode = this.getParentNode();
			GJaxbOldNode rhsParentNode;
			rhsParentNode = that.getParentNode();
			// Compares the two referenced parent objects through the strategy rather than only
			// their id strings.
			if (!strategy.equals(LocatorUtils.property(thisLocator, "parentNode", lhsParentNode), LocatorUtils.property(thatLocator, "parentNode", rhsParentNode), lhsParentNode, rhsParentNode, (this
					.isSetParentNode()), (that.isSetParentNode()))) {
				return false;
			}
		}
		{
			String lhsIsARefOf;
			lhsIsARefOf = this.getIsARefOf();
			String rhsIsARefOf;
			rhsIsARefOf = that.getIsARefOf();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "isARefOf", lhsIsARefOf), LocatorUtils.property(thatLocator, "isARefOf", rhsIsARefOf), lhsIsARefOf, rhsIsARefOf, (this.isSetIsARefOf()), (that.isSetIsARefOf()))) {
				return false;
			}
		}
		{
			GJaxbOldNode.View lhsView;
			lhsView = this.getView();
			GJaxbOldNode.View rhsView;
			rhsView = that.getView();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "view", lhsView), LocatorUtils.property(thatLocator, "view", rhsView), lhsView, rhsView, (this.isSetView()), (that.isSetView()))) {
				return false;
			}
		}
		{
			GJaxbOldPosition lhsPosition;
			lhsPosition = this.getPosition();
			GJaxbOldPosition rhsPosition;
			rhsPosition = that.getPosition();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "position", lhsPosition), LocatorUtils.property(thatLocator, "position", rhsPosition), lhsPosition, rhsPosition, (this.isSetPosition()), (that.isSetPosition()))) {
				return false;
			}
		}
		{
			GJaxbOldDimension lhsDimension;
			lhsDimension = this.getDimension();
			GJaxbOldDimension rhsDimension;
			rhsDimension = that.getDimension();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "dimension", lhsDimension), LocatorUtils.property(thatLocator, "dimension", rhsDimension), lhsDimension, rhsDimension, (this.isSetDimension()), (that.isSetDimension()))) {
				return false;
			}
		}
		{
			List<GJaxbOldProperty> lhsProperty;
			// Same normalisation as role: a property list with no entries is compared as absent.
			lhsProperty = (this.isSetProperty() ? this.getProperty() : null);
			List<GJaxbOldProperty> rhsProperty;
			rhsProperty = (that.isSetProperty() ? that.getProperty() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "property", lhsProperty), LocatorUtils.property(thatLocator, "property", rhsProperty), lhsProperty, rhsProperty, (this.isSetProperty()), (that
					.isSetProperty()))) {
				return false;
			}
		}
		{
			GJaxbOldNode.GeoLocalisation lhsGeoLocalisation;
			lhsGeoLocalisation = this.getGeoLocalisation();
			GJaxbOldNode.GeoLocalisation rhsGeoLocalisation;
			rhsGeoLocalisation = that.getGeoLocalisation();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "geoLocalisation", lhsGeoLocalisation), LocatorUtils.property(thatLocator, "geoLocalisation", rhsGeoLocalisation), lhsGeoLocalisation,
					rhsGeoLocalisation, (this.isSetGeoLocalisation()), (that.isSetGeoLocalisation()))) {
				return false;
			}
		}
		return true;
	}

	// Overrides Object.equals using the JAXB equals strategy and null locators. hashCode() below
	// walks the same fields in the same order, so a field added to one method needs the matching
	// change in the other to keep the two consistent.
	public boolean equals(Object object) {
		final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	// Starts at 1 and threads the running value through strategy.hashCode for each field, so the
	// result depends on the field order: swapping two blocks changes the hash of most nodes. Unset
	// fields are still visited, with their flag false, so every node contributes the same number
	// of steps.
	public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
		int currentHashCode = 1;
		{
			String theId;
			theId = this.getId();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "id", theId), currentHashCode, theId, (this.isSetId()));
		}
		{
			QName theType;
			theType = this.getType();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "type", theType), currentHashCode, theType, (this.isSetType()));
		}
		{
			List<String> theRole;
			// An empty role list enters the hash as null, matching equals, so two nodes that
			// compare equal on role also hash alike on it.
			theRole = (this.isSetRole() ? this.getRole() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "role", theRole), currentHashCode, theRole, (this.isSetRole()));
		}
		{
			String theColor;
			theColor = this.getColor();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "color", theColor), currentHashCode, theColor, (this.isSetColor()));
		}
		{
			GJaxbOldNode theParentNode;
			theParentNode = this.getParentNode();
			// The parent object's own hash enters here when the strategy hashes it, so changing a
			// field of the parent can change this node's hash too.
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "parentNode", theParentNode), currentHashCode, theParentNode, (this.isSetParentNode()));
		}
		{
			String theIsARefOf;
			theIsARefOf = this.getIsARefOf();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "isARefOf", theIsARefOf), currentHashCode, theIsARefOf, (this.isSetIsARefOf()));
		}
		{
			GJaxbOldNode.View theView;
			theView = this.getView();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "view", theView), currentHashCode, theView, (this.isSetView()));
		}
		{
			GJaxbOldPosition thePosition;
			thePosition = this.getPosition();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "position", thePosition), currentHashCode, thePosition, (this.isSetPosition()));
		}
		{
			GJaxbOldDimension theDimension;
			theDimension = this.getDimension();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "dimension", theDimension), currentHashCode, theDimension, (this.isSetDimension()));
		}
		{
			List<GJaxbOldProperty> theProperty;
			theProperty = (this.isSetProperty() ? this.getProperty() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "property", theProperty), currentHashCode, theProperty, (this.isSetProperty()));
		}
		{
			GJaxbOldNode.GeoLocalisation theGeoLocalisation;
			theGeoLocalisation = this.getGeoLocalisation();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "geoLocalisation", theGeoLocalisation), currentHashCode, theGeoLocalisation, (this.isSetGeoLocalisation()));
		}
		return currentHashCode;
	}

	// Pairs with equals(Object) by using the JAXB hash-code strategy singleton and a null locator.
	public int hashCode() {
		final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
		return this.hashCode(null, strategy);
	}

	// Does not call Object.clone. It builds a fresh instance with createNewInstance and fills it
	// through copyTo, so the Cloneable marker is not what makes cloning work. A subclass that does
	// not override createNewInstance would clone into a plain GJaxbOldNode.
	public Object clone() {
		return copyTo(createNewInstance());
	}

	// Uses the JAXB copy strategy singleton and a null locator. A null target makes the full
	// overload allocate a new instance.
	public Object copyTo(Object target) {
		final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
		return copyTo(null, target, strategy);
	}

	// Fills target, or a new instance when target is null, one field at a time. For each field the
	// strategy first answers shouldBeCopiedAndSet, given whether the source field is set. TRUE
	// copies through strategy.copy and assigns the result, FALSE clears the target's field, and a
	// null answer leaves it untouched. The method returns the object it filled, so callers must
	// use the return value when they pass null.
	public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
		final Object draftCopy = ((target == null) ? createNewInstance() : target);
		// A target of another type is returned unchanged. For example, copyTo(new
		// GJaxbOldNode.View()) returns that View with no field written and no exception thrown.
		if (draftCopy instanceof GJaxbOldNode) {
			final GJaxbOldNode copy = ((GJaxbOldNode) draftCopy);
			{
				Boolean idShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetId()));
				// The answers are compared by reference with Boolean.TRUE and Boolean.FALSE, so
				// only those canonical instances select a branch; any other value acts like null.
				if (idShouldBeCopiedAndSet == Boolean.TRUE) {
					String sourceId;
					sourceId = this.getId();
					String copyId = ((String) strategy.copy(LocatorUtils.property(locator, "id", sourceId), sourceId, (this.isSetId())));
					copy.setId(copyId);
				} else {
					if (idShouldBeCopiedAndSet == Boolean.FALSE) {
						// Writes the field directly instead of calling setId(null); either way the
						// target's id becomes unset.
						copy.id = null;
					}
				}
			}
			{
				Boolean typeShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetType()));
				if (typeShouldBeCopiedAndSet == Boolean.TRUE) {
					QName sourceType;
					sourceType = this.getType();
					QName copyType = ((QName) strategy.copy(LocatorUtils.property(locator, "type", sourceType), sourceType, (this.isSetType())));
					copy.setType(copyType);
				} else {
					if (typeShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.type = null;
					}
				}
			}
			{
				Boolean roleShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetRole()));
				if (roleShouldBeCopiedAndSet == Boolean.TRUE) {
					List<String> sourceRole;
					sourceRole = (this.isSetRole() ? this.getRole() : null);
					// The list returned by strategy.copy is not stored as is. The target's list is
					// first dropped with unsetRole, then getRole allocates a list owned by the
					// target and the copied elements are added to it. Existing roles on a reused
					// target are therefore replaced, not merged, and a null copy leaves the target
					// with no list.
					List<String> copyRole = ((List<String>) strategy.copy(LocatorUtils.property(locator, "role", sourceRole), sourceRole, (this.isSetRole())));
					copy.unsetRole();
					if (copyRole != null) {
						List<String> uniqueRolel = copy.getRole();
						uniqueRolel.addAll(copyRole);
					}
				} else {
					if (roleShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.unsetRole();
					}
				}
			}
			{
				Boolean colorShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetColor()));
				if (colorShouldBeCopiedAndSet == Boolean.TRUE) {
					String sourceColor;
					sourceColor = this.getColor();
					String copyColor = ((String) strategy.copy(LocatorUtils.property(locator, "color", sourceColor), sourceColor, (this.isSetColor())));
					copy.setColor(copyColor);
				} else {
					if (colorShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.color = null;
					}
				}
			}
			{
				Boolean parentNodeShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetParentNode()));
				if (parentNodeShouldBeCopiedAndSet == Boolean.TRUE) {
					GJaxbOldNode sourceParentNode;
					sourceParentNode = this.getParentNode();
					// The parent reference is copied through strategy.copy like any other value.
					// What the copy's parentNode points to depends on what the strategy returns
					// for a GJaxbOldNode, not on an id lookup.
					GJaxbOldNode copyParentNode = ((GJaxbOldNode) strategy.copy(LocatorUtils.property(locator, "parentNode", sourceParentNode), sourceParentNode, (this.isSetParentNode())));
					copy.setParentNode(copyParentNode);
				} else {
					if (parentNodeShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.parentNode = null;
					}
				}
			}
			{
				Boolean isARefOfShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetIsARefOf()));
				if (isARefOfShouldBeCopiedAndSet == Boolean.TRUE) {
					String sourceIsARefOf;
					sourceIsARefOf = this.getIsARefOf();
					String copyIsARefOf = ((String) strategy.copy(LocatorUtils.property(locator, "isARefOf", sourceIsARefOf), sourceIsARefOf, (this.isSetIsARefOf())));
					copy.setIsARefOf(copyIsARefOf);
				} else {
					if (isARefOfShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.isARefOf = null;
					}
				}
			}
			{
				Boolean viewShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetView()));
				if (viewShouldBeCopiedAndSet == Boolean.TRUE) {
					GJaxbOldNode.View sourceView;
					sourceView = this.getView();
					GJaxbOldNode.View copyView = ((GJaxbOldNode.View) strategy.copy(LocatorUtils.property(locator, "view", sourceView), sourceView, (this.isSetView())));
					copy.setView(copyView);
				} else {
					if (viewShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.view = null;
					}
				}
			}
			{
				Boolean positionShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetPosition()));
				if (positionShouldBeCopiedAndSet == Boolean.TRUE) {
					GJaxbOldPosition sourcePosition;
					sourcePosition = this.getPosition();
					GJaxbOldPosition copyPosition = ((GJaxbOldPosition) strategy.copy(LocatorUtils.property(locator, "position", sourcePosition), sourcePosition, (this.isSetPosition())));
					copy.setPosition(copyPosition);
				} else {
					if (positionShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.position = null;
					}
				}
			}
			{
				Boolean dimensionShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetDimension()));
				if (dimensionShouldBeCopiedAndSet == Boolean.TRUE) {
					GJaxbOldDimension sourceDimension;
					sourceDimension = this.getDimension();
					GJaxbOldDimension copyDimension = ((GJaxbOldDimension) strategy.copy(LocatorUtils.property(locator, "dimension", sourceDimension), sourceDimension, (this
							.isSetDimension())));
					copy.setDimension(copyDimension);
				} else {
					if (dimensionShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.dimension = null;
					}
				}
			}
			{
				Boolean propertyShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetProperty()));
				if (propertyShouldBeCopiedAndSet == Boolean.TRUE) {
					List<GJaxbOldProperty> sourceProperty;
					sourceProperty = (this.isSetProperty() ? this.getProperty() : null);
					// Worked case: the source holds two properties and a reused target holds
					// three. After this block the target holds exactly the two copied entries, in
					// the source's order, in a list it owns.
					List<GJaxbOldProperty> copyProperty = ((List<GJaxbOldProperty>) strategy.copy(LocatorUtils.property(locator, "property", sourceProperty), sourceProperty, (this.isSetProperty())));
					copy.unsetProperty();
					if (copyProperty != null) {
						List<GJaxbOldProperty> uniquePropertyl = copy.getProperty();
						uniquePropertyl.addAll(copyProperty);
					}
				} else {
					if (propertyShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.unsetProperty();
					}
				}
			}
			{
				Boolean geoLocalisationShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetGeoLocalisation()));
				if (geoLocalisationShouldBeCopiedAndSet == Boolean.TRUE) {
					GJaxbOldNode.GeoLocalisation sourceGeoLocalisation;
					sourceGeoLocalisation = this.getGeoLocalisation();
					// The nested geo object is copied through the strategy, so the copy does not
					// share the source's GeoLocalisation unless the strategy returns the same
					// object.
					GJaxbOldNode.GeoLocalisation copyGeoLocalisation = ((GJaxbOldNode.GeoLocalisation) strategy.copy(LocatorUtils.property(locator, "geoLocalisation", sourceGeoLocalisation), sourceGeoLocalisation, (this
							.isSetGeoLocalisation())));
					copy.setGeoLocalisation(copyGeoLocalisation);
				} else {
					if (geoLocalisationShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.geoLocalisation = null;
					}
				}
			}
		}
		return draftCopy;
	}

	// Factory used by clone and by copyTo when no target is given. It always returns exactly a
	// GJaxbOldNode, never a subclass.
	public Object createNewInstance() {
		return new GJaxbOldNode();
	}

	// Nested element giving a node's geographic placement: a redesign flag plus up to four shapes,
	// namely a point, a polyline, an area and a predefined shape. Nothing in the class makes the
	// shapes mutually exclusive. Each shape has its own field and isSet check, and all of them
	// take part in equality, hashing and copying.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "redesign", "point", "polyline", "area", "predefinedShape" })
	public static class GeoLocalisation extends AbstractJaxbObject implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

		// The element type is pinned to Boolean and marked nillable, so a null value is written as
		// an element with xsi:nil rather than being left out. defaultValue is schema metadata only
		// and is not applied to the field.
		@XmlElement(required = true, type = Boolean.class, defaultValue = "true", nillable = true)
		protected Boolean redesign;

		protected GJaxbOldNode.GeoLocalisation.Point point;

		protected GJaxbOldNode.GeoLocalisation.Polyline polyline;

		protected GJaxbOldNode.GeoLocalisation.Area area;

		protected GJaxbOldNode.GeoLocalisation.PredefinedShape predefinedShape;

		// Returns the stored Boolean as is: an unset flag reads as null, not as the true declared
		// on the annotation, so a caller testing it in a condition has to handle null first.
		public Boolean isRedesign() {
			return redesign;
		}

		public void setRedesign(Boolean value) {
			this.redesign = value;
		}

		public boolean isSetRedesign() {
			return (this.redesign != null);
		}

		// Returns the single point shape, distinct from the point lists inside Area and Polyline.
		public GJaxbOldNode.GeoLocalisation.Point getPoint() {
			return point;
		}

		public void setPoint(GJaxbOldNode.GeoLocalisation.Point value) {
			this.point = value;
		}

		public boolean isSetPoint() {
			return (this.point != null);
		}

		public GJaxbOldNode.GeoLocalisation.Polyline getPolyline() {
			return polyline;
		}

		public void setPolyline(GJaxbOldNode.GeoLocalisation.Polyline value) {
			this.polyline = value;
		}

		public boolean isSetPolyline() {
			return (this.polyline != null);
		}

		public GJaxbOldNode.GeoLocalisation.Area getArea() {
			return area;
		}

		public void setArea(GJaxbOldNode.GeoLocalisation.Area value) {
			this.area = value;
		}

		public boolean isSetArea() {
			return (this.area != null);
		}

		public GJaxbOldNode.GeoLocalisation.PredefinedShape getPredefinedShape() {
			return predefinedShape;
		}

		public void setPredefinedShape(GJaxbOldNode.GeoLocalisation.PredefinedShape value) {
			this.predefinedShape = value;
		}

		public boolean isSetPredefinedShape() {
			return (this.predefinedShape != null);
		}

		// Renders through the JAXB to-string strategy; nested shape objects reach the strategy as
		// ordinary field values.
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

		// Appends redesign first and predefinedShape last, matching the declaration order and
		// propOrder.
		public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
			{
				Boolean theRedesign;
				theRedesign = this.isRedesign();
				strategy.appendField(locator, this, "redesign", buffer, theRedesign, (this.isSetRedesign()));
			}
			{
				GJaxbOldNode.GeoLocalisation.Point thePoint;
				thePoint = this.getPoint();
				strategy.appendField(locator, this, "point", buffer, thePoint, (this.isSetPoint()));
			}
			{
				GJaxbOldNode.GeoLocalisation.Polyline thePolyline;
				thePolyline = this.getPolyline();
				strategy.appendField(locator, this, "polyline", buffer, thePolyline, (this.isSetPolyline()));
			}
			{
				GJaxbOldNode.GeoLocalisation.Area theArea;
				theArea = this.getArea();
				strategy.appendField(locator, this, "area", buffer, theArea, (this.isSetArea()));
			}
			{
				GJaxbOldNode.GeoLocalisation.PredefinedShape thePredefinedShape;
				thePredefinedShape = this.getPredefinedShape();
				strategy.appendField(locator, this, "predefinedShape", buffer, thePredefinedShape, (this.isSetPredefinedShape()));
			}
			return buffer;
		}

		// Same order of checks as the outer class: exact class, then identity, then each field in
		// turn. Shape objects are tested only for null by their isSet methods. Example: two
		// instances with equal points, where only one also holds an empty Polyline object, report
		// different polyline flags (true versus false) to the strategy.
		public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
			if ((object == null) || (this.getClass() != object.getClass())) {
				return false;
			}
			if (this == object) {
				return true;
			}
			final GJaxbOldNode.GeoLocalisation that = ((GJaxbOldNode.GeoLocalisation) object);
			{
				Boolean lhsRedesign;
				// The redesign flag is compared as a boxed value, so an unset flag (null) and an
				// explicit false are different inputs to the strategy.
				lhsRedesign = this.isRedesign();
				Boolean rhsRedesign;
				rhsRedesign = that.isRedesign();
				if (!strategy.equals(LocatorUtils.property(thisLocator, "redesign", lhsRedesign), LocatorUtils.property(thatLocator, "redesign", rhsRedesign), lhsRedesign, rhsRedesign, (this.isSetRedesign()),
						(that.isSetRedesign()))) {
					return false;
				}
			}
			{
				GJaxbOldNode.GeoLocalisation.Point lhsPoint;
				lhsPoint = this.getPoint();
				GJaxbOldNode.GeoLocalisation.Point rhsPoint;
				rhsPoint = that.getPoint();
				if (!strategy.equals(LocatorUtils.property(thisLocator, "point", lhsPoint), LocatorUtils.property(thatLocator, "point", rhsPoint), lhsPoint, rhsPoint, (this.isSetPoint()), (that.isSetPoint()))) {
					return false;
				}
			}
			{
				GJaxbOldNode.GeoLocalisation.Polyline lhsPolyline;
				lhsPolyline = this.getPolyline();
				GJaxbOldNode.GeoLocalisation.Polyline rhsPolyline;
				rhsPolyline = that.getPolyline();
				if (!strategy.equals(LocatorUtils.property(thisLocator, "polyline", lhsPolyline), LocatorUtils.property(thatLocator, "polyline", rhsPolyline), lhsPolyline, rhsPolyline, (this.isSetPolyline()),
						(that.isSetPolyline()))) {
					return false;
				}
			}
			{
				GJaxbOldNode.GeoLocalisation.Area lhsArea;
				lhsArea = this.getArea();
				GJaxbOldNode.GeoLocalisation.Area rhsArea;
				rhsArea = that.getArea();
				if (!strategy.equals(LocatorUtils.property(thisLocator, "area", lhsArea), LocatorUtils.property(thatLocator, "area", rhsArea), lhsArea, rhsArea, (this.isSetArea()), (that.isSetArea()))) {
					return false;
				}
			}
			{
				GJaxbOldNode.GeoLocalisation.PredefinedShape lhsPredefinedShape;
				lhsPredefinedShape = this.getPredefinedShape();
				GJaxbOldNode.GeoLocalisation.PredefinedShape rhsPredefinedShape;
				rhsPredefinedShape = that.getPredefinedShape();
				if (!strategy.equals(LocatorUtils.property(thisLocator, "predefinedShape", lhsPredefinedShape), LocatorUtils.property(thatLocator, "predefinedShape", rhsPredefinedShape), lhsPredefinedShape,
						rhsPredefinedShape, (this.isSetPredefinedShape()), (that.isSetPredefinedShape()))) {
					return false;
				}
			}
			return true;
		}

		public boolean equals(Object object) {
			final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
			return equals(null, null, object, strategy);
		}

		// Folds the five fields into a running value that starts at 1. Two instances with every
		// field unset therefore produce the same hash under the same strategy.
		public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
			int currentHashCode = 1;
			{
				Boolean theRedesign;
				theRedesign = this.isRedesign();
				currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "redesign", theRedesign), currentHashCode, theRedesign, (this.isSetRedesign()));
			}
			{
				GJaxbOldNode.GeoLocalisation.Point thePoint;
				thePoint = this.getPoint();
				currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "point", thePoint), currentHashCode, thePoint, (this.isSetPoint()));
			}
			{
				GJaxbOldNode.GeoLocalisation.Polyline thePolyline;
				thePolyline = this.getPolyline();
				currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "polyline", thePolyline), currentHashCode, thePolyline, (this.isSetPolyline()));
			}
			{
				GJaxbOldNode.GeoLocalisation.Area theArea;
				theArea = this.getArea();
				currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "area", theArea), currentHashCode, theArea, (this.isSetArea()));
			}
			{
				GJaxbOldNode.GeoLocalisation.PredefinedShape thePredefinedShape;
				thePredefinedShape = this.getPredefinedShape();
				currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "predefinedShape", thePredefinedShape), currentHashCode, thePredefinedShape, (this.isSetPredefinedShape()));
			}
			return currentHashCode;
		}

		public int hashCode() {
			final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
			return this.hashCode(null, strategy);
		}

		// Creates a new GeoLocalisation and fills it with copyTo, without going through
		// Object.clone.
		public Object clone() {
			return copyTo(createNewInstance());
		}

		public Object copyTo(Object target) {
			final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
			return copyTo(null, target, strategy);
		}

		// Each shape is copied through strategy.copy, so the copy receives whatever the strategy
		// returns for that nested object. When the strategy answers FALSE for redesign, the
		// target's flag is set to null, not to false.
		public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
			final Object draftCopy = ((target == null) ? createNewInstance() : target);
			if (draftCopy instanceof GJaxbOldNode.GeoLocalisation) {
				final GJaxbOldNode.GeoLocalisation copy = ((GJaxbOldNode.GeoLocalisation) draftCopy);
				{
					Boolean redesignShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetRedesign()));
					if (redesignShouldBeCopiedAndSet == Boolean.TRUE) {
						Boolean sourceRedesign;
						sourceRedesign = this.isRedesign();
						Boolean copyRedesign = ((Boolean) strategy.copy(LocatorUtils.property(locator, "redesign", sourceRedesign), sourceRedesign, (this.isSetRedesign())));
						copy.setRedesign(copyRedesign);
					} else {
						if (redesignShouldBeCopiedAndSet == Boolean.FALSE) {
							copy.redesign = null;
						}
					}
				}
				{
					Boolean pointShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetPoint()));
					if (pointShouldBeCopiedAndSet == Boolean.TRUE) {
						GJaxbOldNode.GeoLocalisation.Point sourcePoint;
						sourcePoint = this.getPoint();
						GJaxbOldNode.GeoLocalisation.Point copyPoint = ((GJaxbOldNode.GeoLocalisation.Point) strategy.copy(LocatorUtils.property(locator, "point", sourcePoint), sourcePoint, (this.isSetPoint())));
						copy.setPoint(copyPoint);
					} else {
						if (pointShouldBeCopiedAndSet == Boolean.FALSE) {
							copy.point = null;
						}
					}
				}
				{
					Boolean polylineShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetPolyline()));
					if (polylineShouldBeCopiedAndSet == Boolean.TRUE) {
						GJaxbOldNode.GeoLocalisation.Polyline sourcePolyline;
						sourcePolyline = this.getPolyline();
						GJaxbOldNode.GeoLocalisation.Polyline copyPolyline = ((GJaxbOldNode.GeoLocalisation.Polyline) strategy.copy(LocatorUtils.property(locator, "polyline", sourcePolyline),
								sourcePolyline, (this.isSetPolyline())));
						copy.setPolyline(copyPolyline);
					} else {
						if (polylineShouldBeCopiedAndSet == Boolean.FALSE) {
							copy.polyline = null;
						}
					}
				}
				{
					Boolean areaShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetArea()));
					if (areaShouldBeCopiedAndSet == Boolean.TRUE) {
						GJaxbOldNode.GeoLocalisation.Area sourceArea;
						sourceArea = this.getArea();
						GJaxbOldNode.GeoLocalisation.Area copyArea = ((GJaxbOldNode.GeoLocalisation.Area) strategy.copy(LocatorUtils.property(locator, "area", sourceArea), sourceArea, (this.isSetArea())));
						copy.setArea(copyArea);
					} else {
						if (areaShouldBeCopiedAndSet == Boolean.FALSE) {
							copy.area = null;
						}
					}
				}
				{
					Boolean predefinedShapeShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetPredefinedShape()));
					if (predefinedShapeShouldBeCopiedAndSet == Boolean.TRUE) {
						GJaxbOldNode.GeoLocalisation.PredefinedShape sourcePredefinedShape;
						sourcePredefinedShape = this.getPredefinedShape();
						GJaxbOldNode.GeoLocalisation.PredefinedShape copyPredefinedShape = ((GJaxbOldNode.GeoLocalisation.PredefinedShape) strategy.copy(LocatorUtils.property(locator, "predefinedShape",
								sourcePredefinedShape), sourcePredefinedShape, (this.isSetPredefinedShape())));
						copy.setPredefinedShape(copyPredefinedShape);
					} else {
						if (predefinedShapeShouldBeCopiedAndSet == Boolean.FALSE) {
							copy.predefinedShape = null;
						}
					}
				}
			}
			return draftCopy;
		}

		// Returns exactly a GeoLocalisation; clone and copyTo with a null target rely on it.
		public Object createNewInstance() {
			return new GJaxbOldNode.GeoLocalisation();
		}

		// Closed shape given by a list of points plus stroke and fill styling held as XML
		// attributes. Each style attribute is optional and stored boxed, so an absent attribute is
		// distinguishable from a zero or empty one.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "point" })
		public static class Area extends AbstractJaxbObject implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

			// Child elements named point, each an Area.Point with its own coordinate attributes.
			// This is a different type from GeoLocalisation.Point, which also carries an image.
			protected List<GJaxbOldNode.GeoLocalisation.Area.Point> point;

			@XmlAttribute(name = "strokeColor")
			protected String strokeColor;

			// Stored as a Double so that absence is null; the primitive getter and setter hide
			// that, so isSetStrokeWidth and unsetStrokeWidth are the only way to inspect or
			// restore the unset state.
			@XmlAttribute(name = "strokeWidth")
			protected Double strokeWidth;

			@XmlAttribute(name = "strokeDashArray")
			protected String strokeDashArray;

			@XmlAttribute(name = "strokeOpacity")
			protected Double strokeOpacity;

			@XmlAttribute(name = "fillColor")
			protected String fillColor;

			@XmlAttribute(name = "fillOpacity")
			protected Double fillOpacity;

			// Lazily allocates the point list and returns it live; appending to it adds vertices
			// to this area.
			public List<GJaxbOldNode.GeoLocalisation.Area.Point> getPoint() {
				if (point == null) {
					point = new ArrayList<GJaxbOldNode.GeoLocalisation.Area.Point>();
				}
				return this.point;
			}

			// A list that exists but is empty reports false, so an area with no vertices is
			// treated as having no point list at all.
			public boolean isSetPoint() {
				return ((this.point != null) && (!this.point.isEmpty()));
			}

			public void unsetPoint() {
				this.point = null;
			}

			public String getStrokeColor() {
				return strokeColor;
			}

			public void setStrokeColor(String value) {
				this.strokeColor = value;
			}

			public boolean isSetStrokeColor() {
				return (this.strokeColor != null);
			}

			// Unboxes the stored Double directly, with no 0 fallback, unlike the coordinate
			// getters of Area.Point. Every reader in this class checks isSetStrokeWidth first and
			// substitutes 0D when it is unset. Precondition for other callers: isSetStrokeWidth()
			// is true.
			public double getStrokeWidth() {
				return strokeWidth;
			}

			// Takes a primitive, so this setter cannot clear the value; any call marks the width
			// as set, even with 0.
			public void setStrokeWidth(double value) {
				this.strokeWidth = value;
			}

			public boolean isSetStrokeWidth() {
				return (this.strokeWidth != null);
			}

			public void unsetStrokeWidth() {
				this.strokeWidth = null;
			}

			public String getStrokeDashArray() {
				return strokeDashArray;
			}

			public void setStrokeDashArray(String value) {
				this.strokeDashArray = value;
			}

			public boolean isSetStrokeDashArray() {
				return (this.strokeDashArray != null);
			}

			// Direct unboxing as in getStrokeWidth; call it only when isSetStrokeOpacity() is
			// true.
			public double getStrokeOpacity() {
				return strokeOpacity;
			}

			// Boxes the value into the field; unsetStrokeOpacity is the only way back to the unset
			// state.
			public void setStrokeOpacity(double value) {
				this.strokeOpacity = value;
			}

			public boolean isSetStrokeOpacity() {
				return (this.strokeOpacity != null);
			}

			public void unsetStrokeOpacity() {
				this.strokeOpacity = null;
			}

			public String getFillColor() {
				return fillColor;
			}

			public void setFillColor(String value) {
				this.fillColor = value;
			}

			public boolean isSetFillColor() {
				return (this.fillColor != null);
			}

			// Same precondition as the other style getters: isSetFillOpacity() must be true.
			public double getFillOpacity() {
				return fillOpacity;
			}

			public void setFillOpacity(double value) {
				this.fillOpacity = value;
			}

			public boolean isSetFillOpacity() {
				return (this.fillOpacity != null);
			}

			public void unsetFillOpacity() {
				this.fillOpacity = null;
			}

			// Builds the string form with the JAXB to-string strategy and no locator, delegating
			// layout to append.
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

			// Numeric style attributes are passed as 0D when unset, together with a false flag. An
			// unset stroke width and one explicitly set to 0 therefore differ only by that flag.
			public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
				{
					List<GJaxbOldNode.GeoLocalisation.Area.Point> thePoint;
					// An empty point list renders as absent, in line with isSetPoint.
					thePoint = (this.isSetPoint() ? this.getPoint() : null);
					strategy.appendField(locator, this, "point", buffer, thePoint, (this.isSetPoint()));
				}
				{
					String theStrokeColor;
					theStrokeColor = this.getStrokeColor();
					strategy.appendField(locator, this, "strokeColor", buffer, theStrokeColor, (this.isSetStrokeColor()));
				}
				{
					double theStrokeWidth;
					theStrokeWidth = (this.isSetStrokeWidth() ? this.getStrokeWidth() : 0D);
					strategy.appendField(locator, this, "strokeWidth", buffer, theStrokeWidth, (this.isSetStrokeWidth()));
				}
				{
					String theStrokeDashArray;
					theStrokeDashArray = this.getStrokeDashArray();
					strategy.appendField(locator, this, "strokeDashArray", buffer, theStrokeDashArray, (this.isSetStrokeDashArray()));
				}
				{
					double theStrokeOpacity;
					theStrokeOpacity = (this.isSetStrokeOpacity() ? this.getStrokeOpacity() : 0D);
					strategy.appendField(locator, this, "strokeOpacity", buffer, theStrokeOpacity, (this.isSetStrokeOpacity()));
				}
				{
					String theFillColor;
					theFillColor = this.getFillColor();
					strategy.appendField(locator, this, "fillColor", buffer, theFillColor, (this.isSetFillColor()));
				}
				{
					double theFillOpacity;
					theFillOpacity = (this.isSetFillOpacity() ? this.getFillOpacity() : 0D);
					strategy.appendField(locator, this, "fillOpacity", buffer, theFillOpacity, (this.isSetFillOpacity()));
				}
				return buffer;
			}

			// Rejects null and other classes before the identity check, then compares the point
			// list and the six style attributes in declaration order. Example: one area with
			// strokeWidth set to 0 and another with it unset both reach the strategy with value
			// 0D, and only the flags (true versus false) let it tell them apart.
			public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
				if ((object == null) || (this.getClass() != object.getClass())) {
					return false;
				}
				if (this == object) {
					return true;
				}
				final GJaxbOldNode.GeoLocalisation.Area that = ((GJaxbOldNode.GeoLocalisation.Area) object);
				{
					List<GJaxbOldNode.GeoLocalisation.Area.Point> lhsPoint;
					lhsPoint = (this.isSetPoint() ? this.getPoint() : null);
					List<GJaxbOldNode.GeoLocalisation.Area.Point> rhsPoint;
					rhsPoint = (that.isSetPoint() ? that.getPoint() : null);
					if (!strategy.equals(LocatorUtils.property(thisLocator, "point", lhsPoint), LocatorUtils.property(thatLocator, "point", rhsPoint), lhsPoint, rhsPoint, (this.isSetPoint()), (that.isSetPoint()))) {
						return false;
					}
				}
				{
					String lhsStrokeColor;
					lhsStrokeColor = this.getStrokeColor();
					String rhsStrokeColor;
					rhsStrokeColor = that.getStrokeColor();
					if (!strategy.equals(LocatorUtils.property(thisLocator, "strokeColor", lhsStrokeColor), LocatorUtils.property(thatLocator, "strokeColor", rhsStrokeColor), lhsStrokeColor, rhsStrokeColor,
							(this.isSetStrokeColor()), (that.isSetStrokeColor()))) {
						return false;
					}
				}
				{
					double lhsStrokeWidth;
					lhsStrokeWidth = (this.isSetStrokeWidth() ? this.getStrokeWidth() : 0D);
					double rhsStrokeWidth;
					rhsStrokeWidth = (that.isSetStrokeWidth() ? that.getStrokeWidth() : 0D);
					if (!strategy.equals(LocatorUtils.property(thisLocator, "strokeWidth", lhsStrokeWidth), LocatorUtils.property(thatLocator, "strokeWidth", rhsStrokeWidth), lhsStrokeWidth, rhsStrokeWidth,
							(this.isSetStrokeWidth()), (that.isSetStrokeWidth()))) {
						return false;
					}
				}
				{
					String lhsStrokeDashArray;
					lhsStrokeDashArray = this.getStrokeDashArray();
					String rhsStrokeDashArray;
					rhsStrokeDashArray = that.getStrokeDashArray();
					if (!strategy.equals(LocatorUtils.property(thisLocator, "strokeDashArray", lhsStrokeDashArray), LocatorUtils.property(thatLocator, "strokeDashArray", rhsStrokeDashArray), lhsStrokeDashArray,
							rhsStrokeDashArray, (this.isSetStrokeDashArray()), (that.isSetStrokeDashArray()))) {
						return false;
					}
				}
				{
					double lhsStrokeOpacity;
					lhsStrokeOpacity = (this.isSetStrokeOpacity() ? this.getStrokeOpacity() : 0D);
					double rhsStrokeOpacity;
					rhsStrokeOpacity = (that.isSetStrokeOpacity() ? that.getStrokeOpacity() : 0D);
					if (!strategy.equals(LocatorUtils.property(thisLocator, "strokeOpacity", lhsStrokeOpacity), LocatorUtils.property(thatLocator, "strokeOpacity", rhsStrokeOpacity), lhsStrokeOpacity,
							rhsStrokeOpacity, (this.isSetStrokeOpacity()), (that.isSetStrokeOpacity()))) {
						return false;
					}
				}
				{
					String lhsFillColor;
					lhsFillColor = this.getFillColor();
					String rhsFillColor;
					rhsFillColor = that.getFillColor();
					if (!strategy.equals(LocatorUtils.property(thisLocator, "fillColor", lhsFillColor), LocatorUtils.property(thatLocator, "fillColor", rhsFillColor), lhsFillColor, rhsFillColor, (this
							.isSetFillColor()), (that.isSetFillColor()))) {
						return false;
					}
				}
				{
					double lhsFillOpacity;
					lhsFillOpacity = (this.isSetFillOpacity() ? this.getFillOpacity() : 0D);
					double rhsFillOpacity;
					rhsFillOpacity = (that.isSetFillOpacity() ? that.getFillOpacity() : 0D);
					if (!strategy.equals(LocatorUtils.property(thisLocator, "fillOpacity", lhsFillOpacity), LocatorUtils.property(thatLocator, "fillOpacity", rhsFillOpacity), lhsFillOpacity, rhsFillOpacity,
							(this.isSetFillOpacity()), (that.isSetFillOpacity()))) {
						return false;
					}
				}
				return true;
			}

			public boolean equals(Object object) {
				final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
				return equals(null, null, object, strategy);
			}

			// Starts at 1 and folds in the point list and the six style attributes in order. Unset
			// numeric attributes contribute 0D with a false flag, so the hash still takes the same
			// seven steps.
			public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
				int currentHashCode = 1;
				{
					List<GJaxbOldNode.GeoLocalisation.Area.Point> thePoint;
					thePoint = (this.isSetPoint() ? this.getPoint() : null);
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "point", thePoint), currentHashCode, thePoint, (this.isSetPoint()));
				}
				{
					String theStrokeColor;
					theStrokeColor = this.getStrokeColor();
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "strokeColor", theStrokeColor), currentHashCode, theStrokeColor, (this.isSetStrokeColor()));
				}
				{
					double theStrokeWidth;
					theStrokeWidth = (this.isSetStrokeWidth() ? this.getStrokeWidth() : 0D);
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "strokeWidth", theStrokeWidth), currentHashCode, theStrokeWidth, (this.isSetStrokeWidth()));
				}
				{
					String theStrokeDashArray;
					theStrokeDashArray = this.getStrokeDashArray();
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "strokeDashArray", theStrokeDashArray), currentHashCode, theStrokeDashArray, (this.isSetStrokeDashArray()));
				}
				{
					double theStrokeOpacity;
					theStrokeOpacity = (this.isSetStrokeOpacity() ? this.getStrokeOpacity() : 0D);
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "strokeOpacity", theStrokeOpacity), currentHashCode, theStrokeOpacity, (this.isSetStrokeOpacity()));
				}
				{
					String theFillColor;
					theFillColor = this.getFillColor();
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "fillColor", theFillColor), currentHashCode, theFillColor, (this.isSetFillColor()));
				}
				{
					double theFillOpacity;
					theFillOpacity = (this.isSetFillOpacity() ? this.getFillOpacity() : 0D);
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "fillOpacity", theFillOpacity), currentHashCode, theFillOpacity, (this.isSetFillOpacity()));
				}
				return currentHashCode;
			}

			public int hashCode() {
				final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
				return this.hashCode(null, strategy);
			}

			// Clones by copying into a new Area from createNewInstance.
			public Object clone() {
				return copyTo(createNewInstance());
			}

			public Object copyTo(Object target) {
				final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
				return copyTo(null, target, strategy);
			}

			// Copies the point list and the six attributes in turn. Numeric values go through the
			// double form of strategy.copy and the primitive setters. On a FALSE answer, the
			// numeric attributes are cleared with their unset methods, because their setters
			// cannot take null, while the string attributes are set to null directly.
			public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
				final Object draftCopy = ((target == null) ? createNewInstance() : target);
				if (draftCopy instanceof GJaxbOldNode.GeoLocalisation.Area) {
					final GJaxbOldNode.GeoLocalisation.Area copy = ((GJaxbOldNode.GeoLocalisation.Area) draftCopy);
					{
						Boolean pointShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetPoint()));
						if (pointShouldBeCopiedAndSet == Boolean.TRUE) {
							List<GJaxbOldNode.GeoLocalisation.Area.Point> sourcePoint;
							sourcePoint = (this.isSetPoint() ? this.getPoint() : null);
							List<GJaxbOldNode.GeoLocalisation.Area.Point> copyPoint = ((List<GJaxbOldNode.GeoLocalisation.Area.Point>) strategy.copy(LocatorUtils.property(locator, "point", sourcePoint), sourcePoint,
									(this.isSetPoint())));
							// Replaces rather than merges the target's vertices: any previous
							// points are dropped, then the copied ones are added in the order
							// returned, into a list the target owns.
							copy.unsetPoint();
							if (copyPoint != null) {
								List<GJaxbOldNode.GeoLocalisation.Area.Point> uniquePointl = copy.getPoint();
								uniquePointl.addAll(copyPoint);
							}
						} else {
							if (pointShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.unsetPoint();
							}
						}
					}
					{
						Boolean strokeColorShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetStrokeColor()));
						if (strokeColorShouldBeCopiedAndSet == Boolean.TRUE) {
							String sourceStrokeColor;
							sourceStrokeColor = this.getStrokeColor();
							String copyStrokeColor = ((String) strategy
									.copy(LocatorUtils.property(locator, "strokeColor", sourceStrokeColor), sourceStrokeColor, (this.isSetStrokeColor())));
							copy.setStrokeColor(copyStrokeColor);
						} else {
							if (strokeColorShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.strokeColor = null;
							}
						}
					}
					{
						Boolean strokeWidthShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetStrokeWidth()));
						if (strokeWidthShouldBeCopiedAndSet == Boolean.TRUE) {
							double sourceStrokeWidth;
							// The conditional already guards getStrokeWidth, so the unboxing there
							// runs only on a set value; 0D is used only as a placeholder for an
							// unset width.
							sourceStrokeWidth = (this.isSetStrokeWidth() ? this.getStrokeWidth() : 0D);
							double copyStrokeWidth = ((strategy.copy(LocatorUtils.property(locator, "strokeWidth", sourceStrokeWidth), sourceStrokeWidth, (this.isSetStrokeWidth()))));
							copy.setStrokeWidth(copyStrokeWidth);
						} else {
							if (strokeWidthShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.unsetStrokeWidth();
							}
						}
					}
					{
						Boolean strokeDashArrayShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetStrokeDashArray()));
						if (strokeDashArrayShouldBeCopiedAndSet == Boolean.TRUE) {
							String sourceStrokeDashArray;
							sourceStrokeDashArray = this.getStrokeDashArray();
							String copyStrokeDashArray = ((String) strategy.copy(LocatorUtils.property(locator, "strokeDashArray", sourceStrokeDashArray), sourceStrokeDashArray, (this.isSetStrokeDashArray())));
							copy.setStrokeDashArray(copyStrokeDashArray);
						} else {
							if (strokeDashArrayShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.strokeDashArray = null;
							}
						}
					}
					{
						Boolean strokeOpacityShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetStrokeOpacity()));
						if (strokeOpacityShouldBeCopiedAndSet == Boolean.TRUE) {
							double sourceStrokeOpacity;
							sourceStrokeOpacity = (this.isSetStrokeOpacity() ? this.getStrokeOpacity() : 0D);
							double copyStrokeOpacity = ((strategy.copy(LocatorUtils.property(locator, "strokeOpacity", sourceStrokeOpacity), sourceStrokeOpacity, (this.isSetStrokeOpacity()))));
							copy.setStrokeOpacity(copyStrokeOpacity);
						} else {
							if (strokeOpacityShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.unsetStrokeOpacity();
							}
						}
					}
					{
						Boolean fillColorShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetFillColor()));
						if (fillColorShouldBeCopiedAndSet == Boolean.TRUE) {
							String sourceFillColor;
							sourceFillColor = this.getFillColor();
							String copyFillColor = ((String) strategy.copy(LocatorUtils.property(locator, "fillColor", sourceFillColor), sourceFillColor, (this.isSetFillColor())));
							copy.setFillColor(copyFillColor);
						} else {
							if (fillColorShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.fillColor = null;
							}
						}
					}
					{
						Boolean fillOpacityShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetFillOpacity()));
						if (fillOpacityShouldBeCopiedAndSet == Boolean.TRUE) {
							double sourceFillOpacity;
							sourceFillOpacity = (this.isSetFillOpacity() ? this.getFillOpacity() : 0D);
							double copyFillOpacity = ((strategy.copy(LocatorUtils.property(locator, "fillOpacity", sourceFillOpacity), sourceFillOpacity, (this.isSetFillOpacity()))));
							copy.setFillOpacity(copyFillOpacity);
						} else {
							if (fillOpacityShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.unsetFillOpacity();
							}
						}
					}
				}
				return draftCopy;
			}

			// Returns exactly an Area; the copy and clone paths depend on this for their
			// instanceof test.
			public Object createNewInstance() {
				return new GJaxbOldNode.GeoLocalisation.Area();
			}

			// Vertex of an area, with three optional float attributes. The getters turn an absent
			// attribute into 0.0F, so a point with no latitude and one at latitude 0 read the same
			// through getLatitude; isSetLatitude is the only way to tell them apart.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class Point extends AbstractJaxbObject implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

				@XmlAttribute(name = "latitude")
				protected Float latitude;

				@XmlAttribute(name = "longitude")
				protected Float longitude;

				@XmlAttribute(name = "altitude")
				protected Float altitude;

				/**
				 * Example: after unsetLatitude(), getLatitude() returns 0.0F and isSetLatitude()
				 * returns false. After setLatitude(0f), the getter still returns 0.0F, but
				 * isSetLatitude() is true.
				 */
				public float getLatitude() {
					if (latitude == null) {
						return  0.0F;
					} else {
						return latitude;
					}
				}

				/**
				 * Boxes the float into the field, so any call, with any value, marks latitude as
				 * set.
				 */
				public void setLatitude(float value) {
					this.latitude = value;
				}

				public boolean isSetLatitude() {
					return (this.latitude != null);
				}

				public void unsetLatitude() {
					this.latitude = null;
				}

				/**
				 * Falls back to 0.0F when unset, as getLatitude does.
				 */
				public float getLongitude() {
					if (longitude == null) {
						return  0.0F;
					} else {
						return longitude;
					}
				}

				public void setLongitude(float value) {
					this.longitude = value;
				}

				public boolean isSetLongitude() {
					return (this.longitude != null);
				}

				public void unsetLongitude() {
					this.longitude = null;
				}

				/**
				 * Absent altitude reads as 0.0F; check isSetAltitude when zero and absent must be
				 * treated differently.
				 */
				public float getAltitude() {
					if (altitude == null) {
						return  0.0F;
					} else {
						return altitude;
					}
				}

				public void setAltitude(float value) {
					this.altitude = value;
				}

				public boolean isSetAltitude() {
					return (this.altitude != null);
				}

				public void unsetAltitude() {
					this.altitude = null;
				}

				/**
				 * Produces the vertex's text through the JAXB to-string strategy singleton.
				 */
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

				/**
				 * The coordinates are appended as floats, with 0F as a placeholder and a false
				 * flag when absent; the isSet guard duplicates the getter's own fallback.
				 */
				public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
					{
						float theLatitude;
						theLatitude = (this.isSetLatitude() ? this.getLatitude() : 0F);
						strategy.appendField(locator, this, "latitude", buffer, theLatitude, (this.isSetLatitude()));
					}
					{
						float theLongitude;
						theLongitude = (this.isSetLongitude() ? this.getLongitude() : 0F);
						strategy.appendField(locator, this, "longitude", buffer, theLongitude, (this.isSetLongitude()));
					}
					{
						float theAltitude;
						theAltitude = (this.isSetAltitude() ? this.getAltitude() : 0F);
						strategy.appendField(locator, this, "altitude", buffer, theAltitude, (this.isSetAltitude()));
					}
					return buffer;
				}

				/**
				 * Compares latitude, longitude and altitude in that order. Example: a vertex with
				 * altitude unset and one with altitude 0 both pass 0F, but with flags false and
				 * true, so the strategy sees different set states.
				 */
				public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
					if ((object == null) || (this.getClass() != object.getClass())) {
						return false;
					}
					if (this == object) {
						return true;
					}
					final GJaxbOldNode.GeoLocalisation.Area.Point that = ((GJaxbOldNode.GeoLocalisation.Area.Point) object);
					{
						float lhsLatitude;
						lhsLatitude = (this.isSetLatitude() ? this.getLatitude() : 0F);
						float rhsLatitude;
						rhsLatitude = (that.isSetLatitude() ? that.getLatitude() : 0F);
						if (!strategy.equals(LocatorUtils.property(thisLocator, "latitude", lhsLatitude), LocatorUtils.property(thatLocator, "latitude", rhsLatitude), lhsLatitude, rhsLatitude, (this
								.isSetLatitude()), (that.isSetLatitude()))) {
							return false;
						}
					}
					{
						float lhsLongitude;
						lhsLongitude = (this.isSetLongitude() ? this.getLongitude() : 0F);
						float rhsLongitude;
						rhsLongitude = (that.isSetLongitude() ? that.getLongitude() : 0F);
						if (!strategy.equals(LocatorUtils.property(thisLocator, "longitude", lhsLongitude), LocatorUtils.property(thatLocator, "longitude", rhsLongitude), lhsLongitude, rhsLongitude, (this
								.isSetLongitude()), (that.isSetLongitude()))) {
							return false;
						}
					}
					{
						float lhsAltitude;
						lhsAltitude = (this.isSetAltitude() ? this.getAltitude() : 0F);
						float rhsAltitude;
						rhsAltitude = (that.isSetAltitude() ? that.getAltitude() : 0F);
						if (!strategy.equals(LocatorUtils.property(thisLocator, "altitude", lhsAltitude), LocatorUtils.property(thatLocator, "altitude", rhsAltitude), lhsAltitude, rhsAltitude, (this
								.isSetAltitude()), (that.isSetAltitude()))) {
							return false;
						}
					}
					return true;
				}

				public boolean equals(Object object) {
					final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
					return equals(null, null, object, strategy);
				}

				/**
				 * Hashes the three coordinates in order from a start of 1; an entirely unset
				 * vertex always gives the same result under one strategy.
				 */
				public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
					int currentHashCode = 1;
					{
						float theLatitude;
						theLatitude = (this.isSetLatitude() ? this.getLatitude() : 0F);
						currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "latitude", theLatitude), currentHashCode, theLatitude, (this.isSetLatitude()));
					}
					{
						float theLongitude;
						theLongitude = (this.isSetLongitude() ? this.getLongitude() : 0F);
						currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "longitude", theLongitude), currentHashCode, theLongitude, (this.isSetLongitude()));
					}
					{
						float theAltitude;
						theAltitude = (this.isSetAltitude() ? this.getAltitude() : 0F);
						currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "altitude", theAltitude), currentHashCode, theAltitude, (this.isSetAltitude()));
					}
					return currentHashCode;
				}

				public int hashCode() {
					final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
					return this.hashCode(null, strategy);
				}

				/**
				 * Fresh Area.Point filled by copyTo.
				 */
				public Object clone() {
					return copyTo(createNewInstance());
				}

				public Object copyTo(Object target) {
					final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
					return copyTo(null, target, strategy);
				}

				/**
				 * Copies the three coordinates with the float form of strategy.copy. If the source
				 * has no altitude and the strategy answers FALSE, the target's altitude is unset
				 * even if it held a value before; a null answer would have kept it.
				 */
				public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
					final Object draftCopy = ((target == null) ? createNewInstance() : target);
					if (draftCopy instanceof GJaxbOldNode.GeoLocalisation.Area.Point) {
						final GJaxbOldNode.GeoLocalisation.Area.Point copy = ((GJaxbOldNode.GeoLocalisation.Area.Point) draftCopy);
						{
							Boolean latitudeShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetLatitude()));
							if (latitudeShouldBeCopiedAndSet == Boolean.TRUE) {
								float sourceLatitude;
								sourceLatitude = (this.isSetLatitude() ? this.getLatitude() : 0F);
								float copyLatitude = ((strategy.copy(LocatorUtils.property(locator, "latitude", sourceLatitude), sourceLatitude, (this.isSetLatitude()))));
								copy.setLatitude(copyLatitude);
							} else {
								if (latitudeShouldBeCopiedAndSet == Boolean.FALSE) {
									copy.unsetLatitude();
								}
							}
						}
						{
							Boolean longitudeShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetLongitude()));
							if (longitudeShouldBeCopiedAndSet == Boolean.TRUE) {
								float sourceLongitude;
								sourceLongitude = (this.isSetLongitude() ? this.getLongitude() : 0F);
								float copyLongitude = ((strategy.copy(LocatorUtils.property(locator, "longitude", sourceLongitude), sourceLongitude, (this.isSetLongitude()))));
								copy.setLongitude(copyLongitude);
							} else {
								if (longitudeShouldBeCopiedAndSet == Boolean.FALSE) {
									copy.unsetLongitude();
								}
							}
						}
						{
							Boolean altitudeShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetAltitude()));
							if (altitudeShouldBeCopiedAndSet == Boolean.TRUE) {
								float sourceAltitude;
								sourceAltitude = (this.isSetAltitude() ? this.getAltitude() : 0F);
								float copyAltitude = ((strategy.copy(LocatorUtils.property(locator, "altitude", sourceAltitude), sourceAltitude, (this.isSetAltitude()))));
								copy.setAltitude(copyAltitude);
							} else {
								if (altitudeShouldBeCopiedAndSet == Boolean.FALSE) {
									copy.unsetAltitude();
								}
							}
						}
					}
					return draftCopy;
				}

				/**
				 * Returns exactly an Area.Point.
				 */
				public Object createNewInstance() {
					return new GJaxbOldNode.GeoLocalisation.Area.Point();
				}

			}

		}

		// Single located marker: an optional image element plus latitude, longitude and altitude
		// attributes. The coordinate rules are the same as for the area and polyline vertices,
		// with the image string as an extra child element.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "image" })
		public static class Point extends AbstractJaxbObject implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

			// Plain string element; nothing in this class interprets or resolves it.
			protected String image;

			@XmlAttribute(name = "latitude")
			protected Float latitude;

			@XmlAttribute(name = "longitude")
			protected Float longitude;

			@XmlAttribute(name = "altitude")
			protected Float altitude;

			public String getImage() {
				return image;
			}

			public void setImage(String value) {
				this.image = value;
			}

			public boolean isSetImage() {
				return (this.image != null);
			}

			// Falls back to 0.0F when the attribute is absent, so a marker without coordinates
			// reads as latitude 0.
			public float getLatitude() {
				if (latitude == null) {
					return  0.0F;
				} else {
					return latitude;
				}
			}

			// Any call marks the latitude as set, including a call with 0.
			public void setLatitude(float value) {
				this.latitude = value;
			}

			public boolean isSetLatitude() {
				return (this.latitude != null);
			}

			public void unsetLatitude() {
				this.latitude = null;
			}

			// Absent longitude reads as 0.0F; isSetLongitude distinguishes that case.
			public float getLongitude() {
				if (longitude == null) {
					return  0.0F;
				} else {
					return longitude;
				}
			}

			public void setLongitude(float value) {
				this.longitude = value;
			}

			public boolean isSetLongitude() {
				return (this.longitude != null);
			}

			public void unsetLongitude() {
				this.longitude = null;
			}

			// Absent altitude reads as 0.0F, the same rule as the other coordinates.
			public float getAltitude() {
				if (altitude == null) {
					return  0.0F;
				} else {
					return altitude;
				}
			}

			public void setAltitude(float value) {
				this.altitude = value;
			}

			public boolean isSetAltitude() {
				return (this.altitude != null);
			}

			public void unsetAltitude() {
				this.altitude = null;
			}

			// Renders the marker, image first, through the JAXB to-string strategy.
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

			// The image comes first, then the three coordinates, each with its set flag.
			public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
				{
					String theImage;
					theImage = this.getImage();
					strategy.appendField(locator, this, "image", buffer, theImage, (this.isSetImage()));
				}
				{
					float theLatitude;
					theLatitude = (this.isSetLatitude() ? this.getLatitude() : 0F);
					strategy.appendField(locator, this, "latitude", buffer, theLatitude, (this.isSetLatitude()));
				}
				{
					float theLongitude;
					theLongitude = (this.isSetLongitude() ? this.getLongitude() : 0F);
					strategy.appendField(locator, this, "longitude", buffer, theLongitude, (this.isSetLongitude()));
				}
				{
					float theAltitude;
					theAltitude = (this.isSetAltitude() ? this.getAltitude() : 0F);
					strategy.appendField(locator, this, "altitude", buffer, theAltitude, (this.isSetAltitude()));
				}
				return buffer;
			}

			// The image string is compared first, so two markers at the same coordinates but with
			// different images are unequal after a single comparison.
			public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
				if ((object == null) || (this.getClass() != object.getClass())) {
					return false;
				}
				if (this == object) {
					return true;
				}
				final GJaxbOldNode.GeoLocalisation.Point that = ((GJaxbOldNode.GeoLocalisation.Point) object);
				{
					String lhsImage;
					lhsImage = this.getImage();
					String rhsImage;
					rhsImage = that.getImage();
					if (!strategy.equals(LocatorUtils.property(thisLocator, "image", lhsImage), LocatorUtils.property(thatLocator, "image", rhsImage), lhsImage, rhsImage, (this.isSetImage()), (that
							.isSetImage()))) {
						return false;
					}
				}
				{
					float lhsLatitude;
					lhsLatitude = (this.isSetLatitude() ? this.getLatitude() : 0F);
					float rhsLatitude;
					rhsLatitude = (that.isSetLatitude() ? that.getLatitude() : 0F);
					if (!strategy.equals(LocatorUtils.property(thisLocator, "latitude", lhsLatitude), LocatorUtils.property(thatLocator, "latitude", rhsLatitude), lhsLatitude, rhsLatitude, (this.isSetLatitude()),
							(that.isSetLatitude()))) {
						return false;
					}
				}
				{
					float lhsLongitude;
					lhsLongitude = (this.isSetLongitude() ? this.getLongitude() : 0F);
					float rhsLongitude;
					rhsLongitude = (that.isSetLongitude() ? that.getLongitude() : 0F);
					if (!strategy.equals(LocatorUtils.property(thisLocator, "longitude", lhsLongitude), LocatorUtils.property(thatLocator, "longitude", rhsLongitude), lhsLongitude, rhsLongitude, (this
							.isSetLongitude()), (that.isSetLongitude()))) {
						return false;
					}
				}
				{
					float lhsAltitude;
					lhsAltitude = (this.isSetAltitude() ? this.getAltitude() : 0F);
					float rhsAltitude;
					rhsAltitude = (that.isSetAltitude() ? that.getAltitude() : 0F);
					if (!strategy.equals(LocatorUtils.property(thisLocator, "altitude", lhsAltitude), LocatorUtils.property(thatLocator, "altitude", rhsAltitude), lhsAltitude, rhsAltitude, (this.isSetAltitude()),
							(that.isSetAltitude()))) {
						return false;
					}
				}
				return true;
			}

			public boolean equals(Object object) {
				final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
				return equals(null, null, object, strategy);
			}

			// Hash value built from 1 over image and the three coordinates, in that order.
			public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
				int currentHashCode = 1;
				{
					String theImage;
					theImage = this.getImage();
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "image", theImage), currentHashCode, theImage, (this.isSetImage()));
				}
				{
					float theLatitude;
					theLatitude = (this.isSetLatitude() ? this.getLatitude() : 0F);
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "latitude", theLatitude), currentHashCode, theLatitude, (this.isSetLatitude()));
				}
				{
					float theLongitude;
					theLongitude = (this.isSetLongitude() ? this.getLongitude() : 0F);
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "longitude", theLongitude), currentHashCode, theLongitude, (this.isSetLongitude()));
				}
				{
					float theAltitude;
					theAltitude = (this.isSetAltitude() ? this.getAltitude() : 0F);
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "altitude", theAltitude), currentHashCode, theAltitude, (this.isSetAltitude()));
				}
				return currentHashCode;
			}

			public int hashCode() {
				final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
				return this.hashCode(null, strategy);
			}

			// Creates a new marker through createNewInstance and copies into it.
			public Object clone() {
				return copyTo(createNewInstance());
			}

			public Object copyTo(Object target) {
				final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
				return copyTo(null, target, strategy);
			}

			// On a FALSE answer, the image is cleared by a direct null assignment, while the three
			// coordinates use their unset methods, since their setters take primitives.
			public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
				final Object draftCopy = ((target == null) ? createNewInstance() : target);
				if (draftCopy instanceof GJaxbOldNode.GeoLocalisation.Point) {
					final GJaxbOldNode.GeoLocalisation.Point copy = ((GJaxbOldNode.GeoLocalisation.Point) draftCopy);
					{
						Boolean imageShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetImage()));
						if (imageShouldBeCopiedAndSet == Boolean.TRUE) {
							String sourceImage;
							sourceImage = this.getImage();
							String copyImage = ((String) strategy.copy(LocatorUtils.property(locator, "image", sourceImage), sourceImage, (this.isSetImage())));
							copy.setImage(copyImage);
						} else {
							if (imageShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.image = null;
							}
						}
					}
					{
						Boolean latitudeShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetLatitude()));
						if (latitudeShouldBeCopiedAndSet == Boolean.TRUE) {
							float sourceLatitude;
							sourceLatitude = (this.isSetLatitude() ? this.getLatitude() : 0F);
							float copyLatitude = ((strategy.copy(LocatorUtils.property(locator, "latitude", sourceLatitude), sourceLatitude, (this.isSetLatitude()))));
							copy.setLatitude(copyLatitude);
						} else {
							if (latitudeShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.unsetLatitude();
							}
						}
					}
					{
						Boolean longitudeShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetLongitude()));
						if (longitudeShouldBeCopiedAndSet == Boolean.TRUE) {
							float sourceLongitude;
							sourceLongitude = (this.isSetLongitude() ? this.getLongitude() : 0F);
							float copyLongitude = ((strategy.copy(LocatorUtils.property(locator, "longitude", sourceLongitude), sourceLongitude, (this.isSetLongitude()))));
							copy.setLongitude(copyLongitude);
						} else {
							if (longitudeShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.unsetLongitude();
							}
						}
					}
					{
						Boolean altitudeShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetAltitude()));
						if (altitudeShouldBeCopiedAndSet == Boolean.TRUE) {
							float sourceAltitude;
							sourceAltitude = (this.isSetAltitude() ? this.getAltitude() : 0F);
							float copyAltitude = ((strategy.copy(LocatorUtils.property(locator, "altitude", sourceAltitude), sourceAltitude, (this.isSetAltitude()))));
							copy.setAltitude(copyAltitude);
						} else {
							if (altitudeShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.unsetAltitude();
							}
						}
					}
				}
				return draftCopy;
			}

			// Returns exactly a GeoLocalisation.Point.
			public Object createNewInstance() {
				return new GJaxbOldNode.GeoLocalisation.Point();
			}

		}

		// Open line through an ordered list of points, with the same six styling attributes as
		// Area. The styling fields and accessors are declared again here rather than shared with
		// Area.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "point" })
		public static class Polyline extends AbstractJaxbObject implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

			// Vertices of type Polyline.Point; the order of the list is the order in which JAXB
			// writes them.
			protected List<GJaxbOldNode.GeoLocalisation.Polyline.Point> point;

			@XmlAttribute(name = "strokeColor")
			protected String strokeColor;

			@XmlAttribute(name = "strokeWidth")
			protected Double strokeWidth;

			@XmlAttribute(name = "strokeDashArray")
			protected String strokeDashArray;

			@XmlAttribute(name = "strokeOpacity")
			protected Double strokeOpacity;

			@XmlAttribute(name = "fillColor")
			protected String fillColor;

			@XmlAttribute(name = "fillOpacity")
			protected Double fillOpacity;

			// Creates the list on first use and hands back the live list; vertices are added by
			// mutating it.
			public List<GJaxbOldNode.GeoLocalisation.Polyline.Point> getPoint() {
				if (point == null) {
					point = new ArrayList<GJaxbOldNode.GeoLocalisation.Polyline.Point>();
				}
				return this.point;
			}

			// An allocated but empty vertex list counts as unset.
			public boolean isSetPoint() {
				return ((this.point != null) && (!this.point.isEmpty()));
			}

			public void unsetPoint() {
				this.point = null;
			}

			public String getStrokeColor() {
				return strokeColor;
			}

			public void setStrokeColor(String value) {
				this.strokeColor = value;
			}

			public boolean isSetStrokeColor() {
				return (this.strokeColor != null);
			}

			// Unboxes strokeWidth with no fallback; the readers below call it only after
			// isSetStrokeWidth() returns true.
			public double getStrokeWidth() {
				return strokeWidth;
			}

			// Primitive parameter: the width becomes set on every call and cannot be cleared
			// through this setter.
			public void setStrokeWidth(double value) {
				this.strokeWidth = value;
			}

			public boolean isSetStrokeWidth() {
				return (this.strokeWidth != null);
			}

			public void unsetStrokeWidth() {
				this.strokeWidth = null;
			}

			public String getStrokeDashArray() {
				return strokeDashArray;
			}

			public void setStrokeDashArray(String value) {
				this.strokeDashArray = value;
			}

			public boolean isSetStrokeDashArray() {
				return (this.strokeDashArray != null);
			}

			// Requires isSetStrokeOpacity() to be true before the call, as getStrokeWidth does.
			public double getStrokeOpacity() {
				return strokeOpacity;
			}

			public void setStrokeOpacity(double value) {
				this.strokeOpacity = value;
			}

			public boolean isSetStrokeOpacity() {
				return (this.strokeOpacity != null);
			}

			public void unsetStrokeOpacity() {
				this.strokeOpacity = null;
			}

			public String getFillColor() {
				return fillColor;
			}

			public void setFillColor(String value) {
				this.fillColor = value;
			}

			public boolean isSetFillColor() {
				return (this.fillColor != null);
			}

			// Unboxes fillOpacity directly; guard the call with isSetFillOpacity().
			public double getFillOpacity() {
				return fillOpacity;
			}

			public void setFillOpacity(double value) {
				this.fillOpacity = value;
			}

			public boolean isSetFillOpacity() {
				return (this.fillOpacity != null);
			}

			public void unsetFillOpacity() {
				this.fillOpacity = null;
			}

			// Converts the polyline to text with the JAXB to-string strategy and no locator.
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

			// Passes the vertex list as null when it is empty, and each numeric style as 0D with a
			// false flag when it is absent.
			public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
				{
					List<GJaxbOldNode.GeoLocalisation.Polyline.Point> thePoint;
					thePoint = (this.isSetPoint() ? this.getPoint() : null);
					strategy.appendField(locator, this, "point", buffer, thePoint, (this.isSetPoint()));
				}
				{
					String theStrokeColor;
					theStrokeColor = this.getStrokeColor();
					strategy.appendField(locator, this, "strokeColor", buffer, theStrokeColor, (this.isSetStrokeColor()));
				}
				{
					double theStrokeWidth;
					theStrokeWidth = (this.isSetStrokeWidth() ? this.getStrokeWidth() : 0D);
					strategy.appendField(locator, this, "strokeWidth", buffer, theStrokeWidth, (this.isSetStrokeWidth()));
				}
				{
					String theStrokeDashArray;
					theStrokeDashArray = this.getStrokeDashArray();
					strategy.appendField(locator, this, "strokeDashArray", buffer, theStrokeDashArray, (this.isSetStrokeDashArray()));
				}
				{
					double theStrokeOpacity;
					theStrokeOpacity = (this.isSetStrokeOpacity() ? this.getStrokeOpacity() : 0D);
					strategy.appendField(locator, this, "strokeOpacity", buffer, theStrokeOpacity, (this.isSetStrokeOpacity()));
				}
				{
					String theFillColor;
					theFillColor = this.getFillColor();
					strategy.appendField(locator, this, "fillColor", buffer, theFillColor, (this.isSetFillColor()));
				}
				{
					double theFillOpacity;
					theFillOpacity = (this.isSetFillOpacity() ? this.getFillOpacity() : 0D);
					strategy.appendField(locator, this, "fillOpacity", buffer, theFillOpacity, (this.isSetFillOpacity()));
				}
				return buffer;
			}

			// Class check, then identity, then the vertex list followed by the six style
			// attributes. Example: two polylines with equal vertices, where one has strokeOpacity
			// 0 and the other none, differ only in the flags the strategy receives for
			// strokeOpacity.
			public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
				if ((object == null) || (this.getClass() != object.getClass())) {
					return false;
				}
				if (this == object) {
					return true;
				}
				final GJaxbOldNode.GeoLocalisation.Polyline that = ((GJaxbOldNode.GeoLocalisation.Polyline) object);
				{
					List<GJaxbOldNode.GeoLocalisation.Polyline.Point> lhsPoint;
					lhsPoint = (this.isSetPoint() ? this.getPoint() : null);
					List<GJaxbOldNode.GeoLocalisation.Polyline.Point> rhsPoint;
					rhsPoint = (that.isSetPoint() ? that.getPoint() : null);
					if (!strategy.equals(LocatorUtils.property(thisLocator, "point", lhsPoint), LocatorUtils.property(thatLocator, "point", rhsPoint), lhsPoint, rhsPoint, (this.isSetPoint()), (that.isSetPoint()))) {
						return false;
					}
				}
				{
					String lhsStrokeColor;
					lhsStrokeColor = this.getStrokeColor();
					String rhsStrokeColor;
					rhsStrokeColor = that.getStrokeColor();
					if (!strategy.equals(LocatorUtils.property(thisLocator, "strokeColor", lhsStrokeColor), LocatorUtils.property(thatLocator, "strokeColor", rhsStrokeColor), lhsStrokeColor, rhsStrokeColor,
							(this.isSetStrokeColor()), (that.isSetStrokeColor()))) {
						return false;
					}
				}
				{
					double lhsStrokeWidth;
					lhsStrokeWidth = (this.isSetStrokeWidth() ? this.getStrokeWidth() : 0D);
					double rhsStrokeWidth;
					rhsStrokeWidth = (that.isSetStrokeWidth() ? that.getStrokeWidth() : 0D);
					if (!strategy.equals(LocatorUtils.property(thisLocator, "strokeWidth", lhsStrokeWidth), LocatorUtils.property(thatLocator, "strokeWidth", rhsStrokeWidth), lhsStrokeWidth, rhsStrokeWidth,
							(this.isSetStrokeWidth()), (that.isSetStrokeWidth()))) {
						return false;
					}
				}
				{
					String lhsStrokeDashArray;
					lhsStrokeDashArray = this.getStrokeDashArray();
					String rhsStrokeDashArray;
					rhsStrokeDashArray = that.getStrokeDashArray();
					if (!strategy.equals(LocatorUtils.property(thisLocator, "strokeDashArray", lhsStrokeDashArray), LocatorUtils.property(thatLocator, "strokeDashArray", rhsStrokeDashArray), lhsStrokeDashArray,
							rhsStrokeDashArray, (this.isSetStrokeDashArray()), (that.isSetStrokeDashArray()))) {
						return false;
					}
				}
				{
					double lhsStrokeOpacity;
					lhsStrokeOpacity = (this.isSetStrokeOpacity() ? this.getStrokeOpacity() : 0D);
					double rhsStrokeOpacity;
					rhsStrokeOpacity = (that.isSetStrokeOpacity() ? that.getStrokeOpacity() : 0D);
					if (!strategy.equals(LocatorUtils.property(thisLocator, "strokeOpacity", lhsStrokeOpacity), LocatorUtils.property(thatLocator, "strokeOpacity", rhsStrokeOpacity), lhsStrokeOpacity,
							rhsStrokeOpacity, (this.isSetStrokeOpacity()), (that.isSetStrokeOpacity()))) {
						return false;
					}
				}
				{
					String lhsFillColor;
					lhsFillColor = this.getFillColor();
					String rhsFillColor;
					rhsFillColor = that.getFillColor();
					if (!strategy.equals(LocatorUtils.property(thisLocator, "fillColor", lhsFillColor), LocatorUtils.property(thatLocator, "fillColor", rhsFillColor), lhsFillColor, rhsFillColor, (this
							.isSetFillColor()), (that.isSetFillColor()))) {
						return false;
					}
				}
				{
					double lhsFillOpacity;
					lhsFillOpacity = (this.isSetFillOpacity() ? this.getFillOpacity() : 0D);
					double rhsFillOpacity;
					rhsFillOpacity = (that.isSetFillOpacity() ? that.getFillOpacity() : 0D);
					if (!strategy.equals(LocatorUtils.property(thisLocator, "fillOpacity", lhsFillOpacity), LocatorUtils.property(thatLocator, "fillOpacity", rhsFillOpacity), lhsFillOpacity, rhsFillOpacity,
							(this.isSetFillOpacity()), (that.isSetFillOpacity()))) {
						return false;
					}
				}
				return true;
			}

			public boolean equals(Object object) {
				final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
				return equals(null, null, object, strategy);
			}

			// Seven-step fold from 1 over the vertices and styles, in declaration order.
			public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
				int currentHashCode = 1;
				{
					List<GJaxbOldNode.GeoLocalisation.Polyline.Point> thePoint;
					thePoint = (this.isSetPoint() ? this.getPoint() : null);
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "point", thePoint), currentHashCode, thePoint, (this.isSetPoint()));
				}
				{
					String theStrokeColor;
					theStrokeColor = this.getStrokeColor();
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "strokeColor", theStrokeColor), currentHashCode, theStrokeColor, (this.isSetStrokeColor()));
				}
				{
					double theStrokeWidth;
					theStrokeWidth = (this.isSetStrokeWidth() ? this.getStrokeWidth() : 0D);
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "strokeWidth", theStrokeWidth), currentHashCode, theStrokeWidth, (this.isSetStrokeWidth()));
				}
				{
					String theStrokeDashArray;
					theStrokeDashArray = this.getStrokeDashArray();
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "strokeDashArray", theStrokeDashArray), currentHashCode, theStrokeDashArray, (this.isSetStrokeDashArray()));
				}
				{
					double theStrokeOpacity;
					theStrokeOpacity = (this.isSetStrokeOpacity() ? this.getStrokeOpacity() : 0D);
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "strokeOpacity", theStrokeOpacity), currentHashCode, theStrokeOpacity, (this.isSetStrokeOpacity()));
				}
				{
					String theFillColor;
					theFillColor = this.getFillColor();
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "fillColor", theFillColor), currentHashCode, theFillColor, (this.isSetFillColor()));
				}
				{
					double theFillOpacity;
					theFillOpacity = (this.isSetFillOpacity() ? this.getFillOpacity() : 0D);
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "fillOpacity", theFillOpacity), currentHashCode, theFillOpacity, (this.isSetFillOpacity()));
				}
				return currentHashCode;
			}

			public int hashCode() {
				final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
				return this.hashCode(null, strategy);
			}

			// Clones into a new Polyline through copyTo.
			public Object clone() {
				return copyTo(createNewInstance());
			}

			public Object copyTo(Object target) {
				final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
				return copyTo(null, target, strategy);
			}

			// Mirrors Area's copy: the vertices are replaced in a target-owned list, the numeric
			// styles use primitive setters or unset methods, and the string styles are set or
			// nulled directly.
			public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
				final Object draftCopy = ((target == null) ? createNewInstance() : target);
				if (draftCopy instanceof GJaxbOldNode.GeoLocalisation.Polyline) {
					final GJaxbOldNode.GeoLocalisation.Polyline copy = ((GJaxbOldNode.GeoLocalisation.Polyline) draftCopy);
					{
						Boolean pointShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetPoint()));
						if (pointShouldBeCopiedAndSet == Boolean.TRUE) {
							List<GJaxbOldNode.GeoLocalisation.Polyline.Point> sourcePoint;
							sourcePoint = (this.isSetPoint() ? this.getPoint() : null);
							List<GJaxbOldNode.GeoLocalisation.Polyline.Point> copyPoint = ((List<GJaxbOldNode.GeoLocalisation.Polyline.Point>) strategy.copy(LocatorUtils.property(locator, "point", sourcePoint),
									sourcePoint, (this.isSetPoint())));
							// Dropping the old list first means a reused target ends up with only
							// the copied vertices, never the union of old and new.
							copy.unsetPoint();
							if (copyPoint != null) {
								List<GJaxbOldNode.GeoLocalisation.Polyline.Point> uniquePointl = copy.getPoint();
								uniquePointl.addAll(copyPoint);
							}
						} else {
							if (pointShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.unsetPoint();
							}
						}
					}
					{
						Boolean strokeColorShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetStrokeColor()));
						if (strokeColorShouldBeCopiedAndSet == Boolean.TRUE) {
							String sourceStrokeColor;
							sourceStrokeColor = this.getStrokeColor();
							String copyStrokeColor = ((String) strategy
									.copy(LocatorUtils.property(locator, "strokeColor", sourceStrokeColor), sourceStrokeColor, (this.isSetStrokeColor())));
							copy.setStrokeColor(copyStrokeColor);
						} else {
							if (strokeColorShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.strokeColor = null;
							}
						}
					}
					{
						Boolean strokeWidthShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetStrokeWidth()));
						if (strokeWidthShouldBeCopiedAndSet == Boolean.TRUE) {
							double sourceStrokeWidth;
							sourceStrokeWidth = (this.isSetStrokeWidth() ? this.getStrokeWidth() : 0D);
							double copyStrokeWidth = ((strategy.copy(LocatorUtils.property(locator, "strokeWidth", sourceStrokeWidth), sourceStrokeWidth, (this.isSetStrokeWidth()))));
							copy.setStrokeWidth(copyStrokeWidth);
						} else {
							if (strokeWidthShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.unsetStrokeWidth();
							}
						}
					}
					{
						Boolean strokeDashArrayShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetStrokeDashArray()));
						if (strokeDashArrayShouldBeCopiedAndSet == Boolean.TRUE) {
							String sourceStrokeDashArray;
							sourceStrokeDashArray = this.getStrokeDashArray();
							String copyStrokeDashArray = ((String) strategy.copy(LocatorUtils.property(locator, "strokeDashArray", sourceStrokeDashArray), sourceStrokeDashArray, (this.isSetStrokeDashArray())));
							copy.setStrokeDashArray(copyStrokeDashArray);
						} else {
							if (strokeDashArrayShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.strokeDashArray = null;
							}
						}
					}
					{
						Boolean strokeOpacityShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetStrokeOpacity()));
						if (strokeOpacityShouldBeCopiedAndSet == Boolean.TRUE) {
							double sourceStrokeOpacity;
							sourceStrokeOpacity = (this.isSetStrokeOpacity() ? this.getStrokeOpacity() : 0D);
							double copyStrokeOpacity = ((strategy.copy(LocatorUtils.property(locator, "strokeOpacity", sourceStrokeOpacity), sourceStrokeOpacity, (this.isSetStrokeOpacity()))));
							copy.setStrokeOpacity(copyStrokeOpacity);
						} else {
							if (strokeOpacityShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.unsetStrokeOpacity();
							}
						}
					}
					{
						Boolean fillColorShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetFillColor()));
						if (fillColorShouldBeCopiedAndSet == Boolean.TRUE) {
							String sourceFillColor;
							sourceFillColor = this.getFillColor();
							String copyFillColor = ((String) strategy.copy(LocatorUtils.property(locator, "fillColor", sourceFillColor), sourceFillColor, (this.isSetFillColor())));
							copy.setFillColor(copyFillColor);
						} else {
							if (fillColorShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.fillColor = null;
							}
						}
					}
					{
						Boolean fillOpacityShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetFillOpacity()));
						if (fillOpacityShouldBeCopiedAndSet == Boolean.TRUE) {
							double sourceFillOpacity;
							sourceFillOpacity = (this.isSetFillOpacity() ? this.getFillOpacity() : 0D);
							double copyFillOpacity = ((strategy.copy(LocatorUtils.property(locator, "fillOpacity", sourceFillOpacity), sourceFillOpacity, (this.isSetFillOpacity()))));
							copy.setFillOpacity(copyFillOpacity);
						} else {
							if (fillOpacityShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.unsetFillOpacity();
							}
						}
					}
				}
				return draftCopy;
			}

			// Returns exactly a Polyline.
			public Object createNewInstance() {
				return new GJaxbOldNode.GeoLocalisation.Polyline();
			}

			// Vertex of a polyline; same three optional float coordinates, with a 0.0F fallback in
			// each getter.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class Point extends AbstractJaxbObject implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

				@XmlAttribute(name = "latitude")
				protected Float latitude;

				@XmlAttribute(name = "longitude")
				protected Float longitude;

				@XmlAttribute(name = "altitude")
				protected Float altitude;

				/**
				 * Returns 0.0F for an absent latitude; use isSetLatitude to tell that from a real
				 * 0.
				 */
				public float getLatitude() {
					if (latitude == null) {
						return  0.0F;
					} else {
						return latitude;
					}
				}

				/**
				 * Every call marks the latitude as present.
				 */
				public void setLatitude(float value) {
					this.latitude = value;
				}

				public boolean isSetLatitude() {
					return (this.latitude != null);
				}

				public void unsetLatitude() {
					this.latitude = null;
				}

				/**
				 * Absent longitude reads as 0.0F.
				 */
				public float getLongitude() {
					if (longitude == null) {
						return  0.0F;
					} else {
						return longitude;
					}
				}

				public void setLongitude(float value) {
					this.longitude = value;
				}

				public boolean isSetLongitude() {
					return (this.longitude != null);
				}

				public void unsetLongitude() {
					this.longitude = null;
				}

				/**
				 * Absent altitude reads as 0.0F.
				 */
				public float getAltitude() {
					if (altitude == null) {
						return  0.0F;
					} else {
						return altitude;
					}
				}

				public void setAltitude(float value) {
					this.altitude = value;
				}

				public boolean isSetAltitude() {
					return (this.altitude != null);
				}

				public void unsetAltitude() {
					this.altitude = null;
				}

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

				/**
				 * Each coordinate is passed with its set flag, so the strategy can leave unset
				 * ones out.
				 */
				public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
					{
						float theLatitude;
						theLatitude = (this.isSetLatitude() ? this.getLatitude() : 0F);
						strategy.appendField(locator, this, "latitude", buffer, theLatitude, (this.isSetLatitude()));
					}
					{
						float theLongitude;
						theLongitude = (this.isSetLongitude() ? this.getLongitude() : 0F);
						strategy.appendField(locator, this, "longitude", buffer, theLongitude, (this.isSetLongitude()));
					}
					{
						float theAltitude;
						theAltitude = (this.isSetAltitude() ? this.getAltitude() : 0F);
						strategy.appendField(locator, this, "altitude", buffer, theAltitude, (this.isSetAltitude()));
					}
					return buffer;
				}

				/**
				 * Coordinates are compared in order, with a false flag for absent ones. Example:
				 * vertices (1, 2, unset) and (1, 2, 0) pass the same altitude value 0F but
				 * different flags.
				 */
				public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
					if ((object == null) || (this.getClass() != object.getClass())) {
						return false;
					}
					if (this == object) {
						return true;
					}
					final GJaxbOldNode.GeoLocalisation.Polyline.Point that = ((GJaxbOldNode.GeoLocalisation.Polyline.Point) object);
					{
						float lhsLatitude;
						lhsLatitude = (this.isSetLatitude() ? this.getLatitude() : 0F);
						float rhsLatitude;
						rhsLatitude = (that.isSetLatitude() ? that.getLatitude() : 0F);
						if (!strategy.equals(LocatorUtils.property(thisLocator, "latitude", lhsLatitude), LocatorUtils.property(thatLocator, "latitude", rhsLatitude), lhsLatitude, rhsLatitude, (this
								.isSetLatitude()), (that.isSetLatitude()))) {
							return false;
						}
					}
					{
						float lhsLongitude;
						lhsLongitude = (this.isSetLongitude() ? this.getLongitude() : 0F);
						float rhsLongitude;
						rhsLongitude = (that.isSetLongitude() ? that.getLongitude() : 0F);
						if (!strategy.equals(LocatorUtils.property(thisLocator, "longitude", lhsLongitude), LocatorUtils.property(thatLocator, "longitude", rhsLongitude), lhsLongitude, rhsLongitude, (this
								.isSetLongitude()), (that.isSetLongitude()))) {
							return false;
						}
					}
					{
						float lhsAltitude;
						lhsAltitude = (this.isSetAltitude() ? this.getAltitude() : 0F);
						float rhsAltitude;
						rhsAltitude = (that.isSetAltitude() ? that.getAltitude() : 0F);
						if (!strategy.equals(LocatorUtils.property(thisLocator, "altitude", lhsAltitude), LocatorUtils.property(thatLocator, "altitude", rhsAltitude), lhsAltitude, rhsAltitude, (this
								.isSetAltitude()), (that.isSetAltitude()))) {
							return false;
						}
					}
					return true;
				}

				public boolean equals(Object object) {
					final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
					return equals(null, null, object, strategy);
				}

				/**
				 * Hash value built from 1 over latitude, longitude and altitude.
				 */
				public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
					int currentHashCode = 1;
					{
						float theLatitude;
						theLatitude = (this.isSetLatitude() ? this.getLatitude() : 0F);
						currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "latitude", theLatitude), currentHashCode, theLatitude, (this.isSetLatitude()));
					}
					{
						float theLongitude;
						theLongitude = (this.isSetLongitude() ? this.getLongitude() : 0F);
						currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "longitude", theLongitude), currentHashCode, theLongitude, (this.isSetLongitude()));
					}
					{
						float theAltitude;
						theAltitude = (this.isSetAltitude() ? this.getAltitude() : 0F);
						currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "altitude", theAltitude), currentHashCode, theAltitude, (this.isSetAltitude()));
					}
					return currentHashCode;
				}

				public int hashCode() {
					final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
					return this.hashCode(null, strategy);
				}

				public Object clone() {
					return copyTo(createNewInstance());
				}

				public Object copyTo(Object target) {
					final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
					return copyTo(null, target, strategy);
				}

				/**
				 * Copies each coordinate through the float form of strategy.copy; a FALSE answer
				 * unsets it on the target, and a null answer keeps the target's current value.
				 */
				public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
					final Object draftCopy = ((target == null) ? createNewInstance() : target);
					if (draftCopy instanceof GJaxbOldNode.GeoLocalisation.Polyline.Point) {
						final GJaxbOldNode.GeoLocalisation.Polyline.Point copy = ((GJaxbOldNode.GeoLocalisation.Polyline.Point) draftCopy);
						{
							Boolean latitudeShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetLatitude()));
							if (latitudeShouldBeCopiedAndSet == Boolean.TRUE) {
								float sourceLatitude;
								sourceLatitude = (this.isSetLatitude() ? this.getLatitude() : 0F);
								float copyLatitude = ((strategy.copy(LocatorUtils.property(locator, "latitude", sourceLatitude), sourceLatitude, (this.isSetLatitude()))));
								copy.setLatitude(copyLatitude);
							} else {
								if (latitudeShouldBeCopiedAndSet == Boolean.FALSE) {
									copy.unsetLatitude();
								}
							}
						}
						{
							Boolean longitudeShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetLongitude()));
							if (longitudeShouldBeCopiedAndSet == Boolean.TRUE) {
								float sourceLongitude;
								sourceLongitude = (this.isSetLongitude() ? this.getLongitude() : 0F);
								float copyLongitude = ((strategy.copy(LocatorUtils.property(locator, "longitude", sourceLongitude), sourceLongitude, (this.isSetLongitude()))));
								copy.setLongitude(copyLongitude);
							} else {
								if (longitudeShouldBeCopiedAndSet == Boolean.FALSE) {
									copy.unsetLongitude();
								}
							}
						}
						{
							Boolean altitudeShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetAltitude()));
							if (altitudeShouldBeCopiedAndSet == Boolean.TRUE) {
								float sourceAltitude;
								sourceAltitude = (this.isSetAltitude() ? this.getAltitude() : 0F);
								float copyAltitude = ((strategy.copy(LocatorUtils.property(locator, "altitude", sourceAltitude), sourceAltitude, (this.isSetAltitude()))));
								copy.setAltitude(copyAltitude);
							} else {
								if (altitudeShouldBeCopiedAndSet == Boolean.FALSE) {
									copy.unsetAltitude();
								}
							}
						}
					}
					return draftCopy;
				}

				/**
				 * Returns exactly a Polyline.Point.
				 */
				public Object createNewInstance() {
					return new GJaxbOldNode.GeoLocalisation.Polyline.Point();
				}

			}

		}

		// Shape placed at a latitude, longitude and altitude position, described by an optional
		// circle child and an optional rect child, with the same styling attributes as Area and
		// Polyline. Both circle and rect may be set at once; nothing here chooses between them.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "circle", "rect" })
		public static class PredefinedShape extends AbstractJaxbObject implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

			// Child element carrying only a radius.
			protected GJaxbOldNode.GeoLocalisation.PredefinedShape.Circle circle;

			// Child element carrying only a width and a height.
			protected GJaxbOldNode.GeoLocalisation.PredefinedShape.Rect rect;

			@XmlAttribute(name = "latitude")
			protected Float latitude;

			@XmlAttribute(name = "longitude")
			protected Float longitude;

			@XmlAttribute(name = "altitude")
			protected Float altitude;

			@XmlAttribute(name = "strokeColor")
			protected String strokeColor;

			@XmlAttribute(name = "strokeWidth")
			protected Double strokeWidth;

			@XmlAttribute(name = "strokeDashArray")
			protected String strokeDashArray;

			@XmlAttribute(name = "strokeOpacity")
			protected Double strokeOpacity;

			@XmlAttribute(name = "fillColor")
			protected String fillColor;

			@XmlAttribute(name = "fillOpacity")
			protected Double fillOpacity;

			// Returns the circle child as stored; null when absent.
			public GJaxbOldNode.GeoLocalisation.PredefinedShape.Circle getCircle() {
				return circle;
			}

			public void setCircle(GJaxbOldNode.GeoLocalisation.PredefinedShape.Circle value) {
				this.circle = value;
			}

			public boolean isSetCircle() {
				return (this.circle != null);
			}

			// Returns the rect child, or null when it was never set.
			public GJaxbOldNode.GeoLocalisation.PredefinedShape.Rect getRect() {
				return rect;
			}

			public void setRect(GJaxbOldNode.GeoLocalisation.PredefinedShape.Rect value) {
				this.rect = value;
			}

			public boolean isSetRect() {
				return (this.rect != null);
			}

			// Absent latitude reads as 0.0F, so a shape without coordinates appears to sit at
			// latitude 0 unless isSetLatitude is checked.
			public float getLatitude() {
				if (latitude == null) {
					return  0.0F;
				} else {
					return latitude;
				}
			}

			// Boxes the value; any call makes the latitude present.
			public void setLatitude(float value) {
				this.latitude = value;
			}

			public boolean isSetLatitude() {
				return (this.latitude != null);
			}

			public void unsetLatitude() {
				this.latitude = null;
			}

			// Absent longitude reads as 0.0F.
			public float getLongitude() {
				if (longitude == null) {
					return  0.0F;
				} else {
					return longitude;
				}
			}

			public void setLongitude(float value) {
				this.longitude = value;
			}

			public boolean isSetLongitude() {
				return (this.longitude != null);
			}

			public void unsetLongitude() {
				this.longitude = null;
			}

			// Absent altitude reads as 0.0F.
			public float getAltitude() {
				if (altitude == null) {
					return  0.0F;
				} else {
					return altitude;
				}
			}

			public void setAltitude(float value) {
				this.altitude = value;
			}

			public boolean isSetAltitude() {
				return (this.altitude != null);
			}

			public void unsetAltitude() {
				this.altitude = null;
			}

			public String getStrokeColor() {
				return strokeColor;
			}

			public void setStrokeColor(String value) {
				this.strokeColor = value;
			}

			public boolean isSetStrokeColor() {
				return (this.strokeColor != null);
			}

			// Unlike the coordinate getters just above, this one has no 0 fallback; readers in
			// this class guard it with isSetStrokeWidth.
			public double getStrokeWidth() {
				return strokeWidth;
			}

			// Setting a width makes it present for good until unsetStrokeWidth is called.
			public void setStrokeWidth(double value) {
				this.strokeWidth = value;
			}

			public boolean isSetStrokeWidth() {
				return (this.strokeWidth != null);
			}

			public void unsetStrokeWidth() {
				this.strokeWidth = null;
			}

			public String getStrokeDashArray() {
				return strokeDashArray;
			}

			public void setStrokeDashArray(String value) {
				this.strokeDashArray = value;
			}

			public boolean isSetStrokeDashArray() {
				return (this.strokeDashArray != null);
			}

			// Precondition: isSetStrokeOpacity() is true.
			public double getStrokeOpacity() {
				return strokeOpacity;
			}

			public void setStrokeOpacity(double value) {
				this.strokeOpacity = value;
			}

			public boolean isSetStrokeOpacity() {
				return (this.strokeOpacity != null);
			}

			public void unsetStrokeOpacity() {
				this.strokeOpacity = null;
			}

			public String getFillColor() {
				return fillColor;
			}

			public void setFillColor(String value) {
				this.fillColor = value;
			}

			public boolean isSetFillColor() {
				return (this.fillColor != null);
			}

			// Precondition: isSetFillOpacity() is true.
			public double getFillOpacity() {
				return fillOpacity;
			}

			public void setFillOpacity(double value) {
				this.fillOpacity = value;
			}

			public boolean isSetFillOpacity() {
				return (this.fillOpacity != null);
			}

			public void unsetFillOpacity() {
				this.fillOpacity = null;
			}

			// Renders the shape with the JAXB to-string strategy and no locator.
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

			// Appends circle and rect first, then the position floats and the style attributes in
			// declaration order.
			public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
				{
					GJaxbOldNode.GeoLocalisation.PredefinedShape.Circle theCircle;
					theCircle = this.getCircle();
					strategy.appendField(locator, this, "circle", buffer, theCircle, (this.isSetCircle()));
				}
				{
					GJaxbOldNode.GeoLocalisation.PredefinedShape.Rect theRect;
					theRect = this.getRect();
					strategy.appendField(locator, this, "rect", buffer, theRect, (this.isSetRect()));
				}
				{
					float theLatitude;
					theLatitude = (this.isSetLatitude() ? this.getLatitude() : 0F);
					strategy.appendField(locator, this, "latitude", buffer, theLatitude, (this.isSetLatitude()));
				}
				{
					float theLongitude;
					theLongitude = (this.isSetLongitude() ? this.getLongitude() : 0F);
					strategy.appendField(locator, this, "longitude", buffer, theLongitude, (this.isSetLongitude()));
				}
				{
					float theAltitude;
					theAltitude = (this.isSetAltitude() ? this.getAltitude() : 0F);
					strategy.appendField(locator, this, "altitude", buffer, theAltitude, (this.isSetAltitude()));
				}
				{
					String theStrokeColor;
					theStrokeColor = this.getStrokeColor();
					strategy.appendField(locator, this, "strokeColor", buffer, theStrokeColor, (this.isSetStrokeColor()));
				}
				{
					double theStrokeWidth;
					theStrokeWidth = (this.isSetStrokeWidth() ? this.getStrokeWidth() : 0D);
					strategy.appendField(locator, this, "strokeWidth", buffer, theStrokeWidth, (this.isSetStrokeWidth()));
				}
				{
					String theStrokeDashArray;
					theStrokeDashArray = this.getStrokeDashArray();
					strategy.appendField(locator, this, "strokeDashArray", buffer, theStrokeDashArray, (this.isSetStrokeDashArray()));
				}
				{
					double theStrokeOpacity;
					theStrokeOpacity = (this.isSetStrokeOpacity() ? this.getStrokeOpacity() : 0D);
					strategy.appendField(locator, this, "strokeOpacity", buffer, theStrokeOpacity, (this.isSetStrokeOpacity()));
				}
				{
					String theFillColor;
					theFillColor = this.getFillColor();
					strategy.appendField(locator, this, "fillColor", buffer, theFillColor, (this.isSetFillColor()));
				}
				{
					double theFillOpacity;
					theFillOpacity = (this.isSetFillOpacity() ? this.getFillOpacity() : 0D);
					strategy.appendField(locator, this, "fillOpacity", buffer, theFillOpacity, (this.isSetFillOpacity()));
				}
				return buffer;
			}

			// Compares eleven fields in order, starting with circle and rect. Example: a shape
			// holding both a circle and a rect never equals one holding only the circle, because
			// the rect flags differ (true versus false).
			public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
				if ((object == null) || (this.getClass() != object.getClass())) {
					return false;
				}
				if (this == object) {
					return true;
				}
				final GJaxbOldNode.GeoLocalisation.PredefinedShape that = ((GJaxbOldNode.GeoLocalisation.PredefinedShape) object);
				{
					GJaxbOldNode.GeoLocalisation.PredefinedShape.Circle lhsCircle;
					lhsCircle = this.getCircle();
					GJaxbOldNode.GeoLocalisation.PredefinedShape.Circle rhsCircle;
					rhsCircle = that.getCircle();
					if (!strategy.equals(LocatorUtils.property(thisLocator, "circle", lhsCircle), LocatorUtils.property(thatLocator, "circle", rhsCircle), lhsCircle, rhsCircle, (this.isSetCircle()),
							(that.isSetCircle()))) {
						return false;
					}
				}
				{
					GJaxbOldNode.GeoLocalisation.PredefinedShape.Rect lhsRect;
					lhsRect = this.getRect();
					GJaxbOldNode.GeoLocalisation.PredefinedShape.Rect rhsRect;
					rhsRect = that.getRect();
					if (!strategy.equals(LocatorUtils.property(thisLocator, "rect", lhsRect), LocatorUtils.property(thatLocator, "rect", rhsRect), lhsRect, rhsRect, (this.isSetRect()), (that.isSetRect()))) {
						return false;
					}
				}
				{
					float lhsLatitude;
					lhsLatitude = (this.isSetLatitude() ? this.getLatitude() : 0F);
					float rhsLatitude;
					rhsLatitude = (that.isSetLatitude() ? that.getLatitude() : 0F);
					if (!strategy.equals(LocatorUtils.property(thisLocator, "latitude", lhsLatitude), LocatorUtils.property(thatLocator, "latitude", rhsLatitude), lhsLatitude, rhsLatitude, (this.isSetLatitude()),
							(that.isSetLatitude()))) {
						return false;
					}
				}
				{
					float lhsLongitude;
					lhsLongitude = (this.isSetLongitude() ? this.getLongitude() : 0F);
					float rhsLongitude;
					rhsLongitude = (that.isSetLongitude() ? that.getLongitude() : 0F);
					if (!strategy.equals(LocatorUtils.property(thisLocator, "longitude", lhsLongitude), LocatorUtils.property(thatLocator, "longitude", rhsLongitude), lhsLongitude, rhsLongitude, (this
							.isSetLongitude()), (that.isSetLongitude()))) {
						return false;
					}
				}
				{
					float lhsAltitude;
					lhsAltitude = (this.isSetAltitude() ? this.getAltitude() : 0F);
					float rhsAltitude;
					rhsAltitude = (that.isSetAltitude() ? that.getAltitude() : 0F);
					if (!strategy.equals(LocatorUtils.property(thisLocator, "altitude", lhsAltitude), LocatorUtils.property(thatLocator, "altitude", rhsAltitude), lhsAltitude, rhsAltitude, (this
							.isSetAltitude()), (that.isSetAltitude()))) {
						return false;
					}
				}
				{
					String lhsStrokeColor;
					lhsStrokeColor = this.getStrokeColor();
					String rhsStrokeColor;
					rhsStrokeColor = that.getStrokeColor();
					if (!strategy.equals(LocatorUtils.property(thisLocator, "strokeColor", lhsStrokeColor), LocatorUtils.property(thatLocator, "strokeColor", rhsStrokeColor), lhsStrokeColor, rhsStrokeColor,
							(this.isSetStrokeColor()), (that.isSetStrokeColor()))) {
						return false;
					}
				}
				{
					double lhsStrokeWidth;
					lhsStrokeWidth = (this.isSetStrokeWidth() ? this.getStrokeWidth() : 0D);
					double rhsStrokeWidth;
					rhsStrokeWidth = (that.isSetStrokeWidth() ? that.getStrokeWidth() : 0D);
					if (!strategy.equals(LocatorUtils.property(thisLocator, "strokeWidth", lhsStrokeWidth), LocatorUtils.property(thatLocator, "strokeWidth", rhsStrokeWidth), lhsStrokeWidth, rhsStrokeWidth,
							(this.isSetStrokeWidth()), (that.isSetStrokeWidth()))) {
						return false;
					}
				}
				{
					String lhsStrokeDashArray;
					lhsStrokeDashArray = this.getStrokeDashArray();
					String rhsStrokeDashArray;
					rhsStrokeDashArray = that.getStrokeDashArray();
					if (!strategy.equals(LocatorUtils.property(thisLocator, "strokeDashArray", lhsStrokeDashArray), LocatorUtils.property(thatLocator, "strokeDashArray", rhsStrokeDashArray), lhsStrokeDashArray,
							rhsStrokeDashArray, (this.isSetStrokeDashArray()), (that.isSetStrokeDashArray()))) {
						return false;
					}
				}
				{
					double lhsStrokeOpacity;
					lhsStrokeOpacity = (this.isSetStrokeOpacity() ? this.getStrokeOpacity() : 0D);
					double rhsStrokeOpacity;
					rhsStrokeOpacity = (that.isSetStrokeOpacity() ? that.getStrokeOpacity() : 0D);
					if (!strategy.equals(LocatorUtils.property(thisLocator, "strokeOpacity", lhsStrokeOpacity), LocatorUtils.property(thatLocator, "strokeOpacity", rhsStrokeOpacity), lhsStrokeOpacity,
							rhsStrokeOpacity, (this.isSetStrokeOpacity()), (that.isSetStrokeOpacity()))) {
						return false;
					}
				}
				{
					String lhsFillColor;
					lhsFillColor = this.getFillColor();
					String rhsFillColor;
					rhsFillColor = that.getFillColor();
					if (!strategy.equals(LocatorUtils.property(thisLocator, "fillColor", lhsFillColor), LocatorUtils.property(thatLocator, "fillColor", rhsFillColor), lhsFillColor, rhsFillColor, (this
							.isSetFillColor()), (that.isSetFillColor()))) {
						return false;
					}
				}
				{
					double lhsFillOpacity;
					lhsFillOpacity = (this.isSetFillOpacity() ? this.getFillOpacity() : 0D);
					double rhsFillOpacity;
					rhsFillOpacity = (that.isSetFillOpacity() ? that.getFillOpacity() : 0D);
					if (!strategy.equals(LocatorUtils.property(thisLocator, "fillOpacity", lhsFillOpacity), LocatorUtils.property(thatLocator, "fillOpacity", rhsFillOpacity), lhsFillOpacity, rhsFillOpacity,
							(this.isSetFillOpacity()), (that.isSetFillOpacity()))) {
						return false;
					}
				}
				return true;
			}

			public boolean equals(Object object) {
				final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
				return equals(null, null, object, strategy);
			}

			// Starts at 1 and folds in circle, rect, the three coordinates and the six style
			// attributes, in that order.
			public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
				int currentHashCode = 1;
				{
					GJaxbOldNode.GeoLocalisation.PredefinedShape.Circle theCircle;
					theCircle = this.getCircle();
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "circle", theCircle), currentHashCode, theCircle, (this.isSetCircle()));
				}
				{
					GJaxbOldNode.GeoLocalisation.PredefinedShape.Rect theRect;
					theRect = this.getRect();
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "rect", theRect), currentHashCode, theRect, (this.isSetRect()));
				}
				{
					float theLatitude;
					theLatitude = (this.isSetLatitude() ? this.getLatitude() : 0F);
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "latitude", theLatitude), currentHashCode, theLatitude, (this.isSetLatitude()));
				}
				{
					float theLongitude;
					theLongitude = (this.isSetLongitude() ? this.getLongitude() : 0F);
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "longitude", theLongitude), currentHashCode, theLongitude, (this.isSetLongitude()));
				}
				{
					float theAltitude;
					theAltitude = (this.isSetAltitude() ? this.getAltitude() : 0F);
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "altitude", theAltitude), currentHashCode, theAltitude, (this.isSetAltitude()));
				}
				{
					String theStrokeColor;
					theStrokeColor = this.getStrokeColor();
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "strokeColor", theStrokeColor), currentHashCode, theStrokeColor, (this.isSetStrokeColor()));
				}
				{
					double theStrokeWidth;
					theStrokeWidth = (this.isSetStrokeWidth() ? this.getStrokeWidth() : 0D);
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "strokeWidth", theStrokeWidth), currentHashCode, theStrokeWidth, (this.isSetStrokeWidth()));
				}
				{
					String theStrokeDashArray;
					theStrokeDashArray = this.getStrokeDashArray();
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "strokeDashArray", theStrokeDashArray), currentHashCode, theStrokeDashArray, (this.isSetStrokeDashArray()));
				}
				{
					double theStrokeOpacity;
					theStrokeOpacity = (this.isSetStrokeOpacity() ? this.getStrokeOpacity() : 0D);
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "strokeOpacity", theStrokeOpacity), currentHashCode, theStrokeOpacity, (this.isSetStrokeOpacity()));
				}
				{
					String theFillColor;
					theFillColor = this.getFillColor();
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "fillColor", theFillColor), currentHashCode, theFillColor, (this.isSetFillColor()));
				}
				{
					double theFillOpacity;
					theFillOpacity = (this.isSetFillOpacity() ? this.getFillOpacity() : 0D);
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "fillOpacity", theFillOpacity), currentHashCode, theFillOpacity, (this.isSetFillOpacity()));
				}
				return currentHashCode;
			}

			public int hashCode() {
				final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
				return this.hashCode(null, strategy);
			}

			// Clones through createNewInstance and copyTo.
			public Object clone() {
				return copyTo(createNewInstance());
			}

			public Object copyTo(Object target) {
				final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
				return copyTo(null, target, strategy);
			}

			// Copies the two child shapes through strategy.copy, the coordinates through its float
			// form and the numeric styles through its double form. A FALSE answer nulls the child
			// shapes and string styles directly and unsets the numeric fields.
			public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
				final Object draftCopy = ((target == null) ? createNewInstance() : target);
				if (draftCopy instanceof GJaxbOldNode.GeoLocalisation.PredefinedShape) {
					final GJaxbOldNode.GeoLocalisation.PredefinedShape copy = ((GJaxbOldNode.GeoLocalisation.PredefinedShape) draftCopy);
					{
						Boolean circleShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetCircle()));
						if (circleShouldBeCopiedAndSet == Boolean.TRUE) {
							GJaxbOldNode.GeoLocalisation.PredefinedShape.Circle sourceCircle;
							sourceCircle = this.getCircle();
							GJaxbOldNode.GeoLocalisation.PredefinedShape.Circle copyCircle = ((GJaxbOldNode.GeoLocalisation.PredefinedShape.Circle) strategy.copy(LocatorUtils.property(locator, "circle",
									sourceCircle), sourceCircle, (this.isSetCircle())));
							copy.setCircle(copyCircle);
						} else {
							if (circleShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.circle = null;
							}
						}
					}
					{
						Boolean rectShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetRect()));
						if (rectShouldBeCopiedAndSet == Boolean.TRUE) {
							GJaxbOldNode.GeoLocalisation.PredefinedShape.Rect sourceRect;
							sourceRect = this.getRect();
							GJaxbOldNode.GeoLocalisation.PredefinedShape.Rect copyRect = ((GJaxbOldNode.GeoLocalisation.PredefinedShape.Rect) strategy
									.copy(LocatorUtils.property(locator, "rect", sourceRect), sourceRect, (this.isSetRect())));
							copy.setRect(copyRect);
						} else {
							if (rectShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.rect = null;
							}
						}
					}
					{
						Boolean latitudeShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetLatitude()));
						if (latitudeShouldBeCopiedAndSet == Boolean.TRUE) {
							float sourceLatitude;
							sourceLatitude = (this.isSetLatitude() ? this.getLatitude() : 0F);
							float copyLatitude = ((strategy.copy(LocatorUtils.property(locator, "latitude", sourceLatitude), sourceLatitude, (this.isSetLatitude()))));
							copy.setLatitude(copyLatitude);
						} else {
							if (latitudeShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.unsetLatitude();
							}
						}
					}
					{
						Boolean longitudeShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetLongitude()));
						if (longitudeShouldBeCopiedAndSet == Boolean.TRUE) {
							float sourceLongitude;
							sourceLongitude = (this.isSetLongitude() ? this.getLongitude() : 0F);
							float copyLongitude = ((strategy.copy(LocatorUtils.property(locator, "longitude", sourceLongitude), sourceLongitude, (this.isSetLongitude()))));
							copy.setLongitude(copyLongitude);
						} else {
							if (longitudeShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.unsetLongitude();
							}
						}
					}
					{
						Boolean altitudeShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetAltitude()));
						if (altitudeShouldBeCopiedAndSet == Boolean.TRUE) {
							float sourceAltitude;
							sourceAltitude = (this.isSetAltitude() ? this.getAltitude() : 0F);
							float copyAltitude = ((strategy.copy(LocatorUtils.property(locator, "altitude", sourceAltitude), sourceAltitude, (this.isSetAltitude()))));
							copy.setAltitude(copyAltitude);
						} else {
							if (altitudeShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.unsetAltitude();
							}
						}
					}
					{
						Boolean strokeColorShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetStrokeColor()));
						if (strokeColorShouldBeCopiedAndSet == Boolean.TRUE) {
							String sourceStrokeColor;
							sourceStrokeColor = this.getStrokeColor();
							String copyStrokeColor = ((String) strategy
									.copy(LocatorUtils.property(locator, "strokeColor", sourceStrokeColor), sourceStrokeColor, (this.isSetStrokeColor())));
							copy.setStrokeColor(copyStrokeColor);
						} else {
							if (strokeColorShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.strokeColor = null;
							}
						}
					}
					{
						Boolean strokeWidthShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetStrokeWidth()));
						if (strokeWidthShouldBeCopiedAndSet == Boolean.TRUE) {
							double sourceStrokeWidth;
							sourceStrokeWidth = (this.isSetStrokeWidth() ? this.getStrokeWidth() : 0D);
							double copyStrokeWidth = ((strategy.copy(LocatorUtils.property(locator, "strokeWidth", sourceStrokeWidth), sourceStrokeWidth, (this.isSetStrokeWidth()))));
							copy.setStrokeWidth(copyStrokeWidth);
						} else {
							if (strokeWidthShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.unsetStrokeWidth();
							}
						}
					}
					{
						Boolean strokeDashArrayShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetStrokeDashArray()));
						if (strokeDashArrayShouldBeCopiedAndSet == Boolean.TRUE) {
							String sourceStrokeDashArray;
							sourceStrokeDashArray = this.getStrokeDashArray();
							String copyStrokeDashArray = ((String) strategy.copy(LocatorUtils.property(locator, "strokeDashArray", sourceStrokeDashArray), sourceStrokeDashArray, (this.isSetStrokeDashArray())));
							copy.setStrokeDashArray(copyStrokeDashArray);
						} else {
							if (strokeDashArrayShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.strokeDashArray = null;
							}
						}
					}
					{
						Boolean strokeOpacityShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetStrokeOpacity()));
						if (strokeOpacityShouldBeCopiedAndSet == Boolean.TRUE) {
							double sourceStrokeOpacity;
							sourceStrokeOpacity = (this.isSetStrokeOpacity() ? this.getStrokeOpacity() : 0D);
							double copyStrokeOpacity = ((strategy.copy(LocatorUtils.property(locator, "strokeOpacity", sourceStrokeOpacity), sourceStrokeOpacity, (this.isSetStrokeOpacity()))));
							copy.setStrokeOpacity(copyStrokeOpacity);
						} else {
							if (strokeOpacityShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.unsetStrokeOpacity();
							}
						}
					}
					{
						Boolean fillColorShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetFillColor()));
						if (fillColorShouldBeCopiedAndSet == Boolean.TRUE) {
							String sourceFillColor;
							sourceFillColor = this.getFillColor();
							String copyFillColor = ((String) strategy.copy(LocatorUtils.property(locator, "fillColor", sourceFillColor), sourceFillColor, (this.isSetFillColor())));
							copy.setFillColor(copyFillColor);
						} else {
							if (fillColorShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.fillColor = null;
							}
						}
					}
					{
						Boolean fillOpacityShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetFillOpacity()));
						if (fillOpacityShouldBeCopiedAndSet == Boolean.TRUE) {
							double sourceFillOpacity;
							sourceFillOpacity = (this.isSetFillOpacity() ? this.getFillOpacity() : 0D);
							double copyFillOpacity = ((strategy.copy(LocatorUtils.property(locator, "fillOpacity", sourceFillOpacity), sourceFillOpacity, (this.isSetFillOpacity()))));
							copy.setFillOpacity(copyFillOpacity);
						} else {
							if (fillOpacityShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.unsetFillOpacity();
							}
						}
					}
				}
				return draftCopy;
			}

			// Returns exactly a PredefinedShape.
			public Object createNewInstance() {
				return new GJaxbOldNode.GeoLocalisation.PredefinedShape();
			}

			// Carries only a radius attribute; any position lives on the enclosing
			// PredefinedShape.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class Circle extends AbstractJaxbObject implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

				@XmlAttribute(name = "radius")
				protected Float radius;

				/**
				 * Returns the boxed field unboxed, with no 0.0F fallback, unlike the coordinate
				 * getters. appendFields, equals, hashCode and copyTo read it only after
				 * isSetRadius() is true.
				 */
				public float getRadius() {
					return  radius;
				}
				/**
				 * Any call makes the radius present; unsetRadius is the only way to clear it.
				 */
				public void setRadius(float value) {
					this.radius = value;
				}
				public boolean isSetRadius() {
					return (this.radius!= null);
				}

				public void unsetRadius() {
					this.radius = null;
				}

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

				/**
				 * An absent radius is shown as 0F with a false flag.
				 */
				public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
					{
						float theRadius;
						theRadius = (this.isSetRadius() ? this.getRadius() : 0F);
						strategy.appendField(locator, this, "radius", buffer, theRadius, (this.isSetRadius()));
					}
					return buffer;
				}

				/**
				 * Example: one circle with its radius unset and another with radius 0 both pass
				 * 0F, with flags false and true, so the strategy can still tell them apart.
				 */
				public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
					if ((object == null) || (this.getClass() != object.getClass())) {
						return false;
					}
					if (this == object) {
						return true;
					}
					final GJaxbOldNode.GeoLocalisation.PredefinedShape.Circle that = ((GJaxbOldNode.GeoLocalisation.PredefinedShape.Circle) object);
					{
						float lhsRadius;
						lhsRadius = (this.isSetRadius() ? this.getRadius() : 0F);
						float rhsRadius;
						rhsRadius = (that.isSetRadius() ? that.getRadius() : 0F);
						if (!strategy.equals(LocatorUtils.property(thisLocator, "radius", lhsRadius), LocatorUtils.property(thatLocator, "radius", rhsRadius), lhsRadius, rhsRadius, (this.isSetRadius()),
								(that.isSetRadius()))) {
							return false;
						}
					}
					return true;
				}

				public boolean equals(Object object) {
					final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
					return equals(null, null, object, strategy);
				}

				/**
				 * Single-step fold from 1 over the radius.
				 */
				public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
					int currentHashCode = 1;
					{
						float theRadius;
						theRadius = (this.isSetRadius() ? this.getRadius() : 0F);
						currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "radius", theRadius), currentHashCode, theRadius, (this.isSetRadius()));
					}
					return currentHashCode;
				}

				public int hashCode() {
					final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
					return this.hashCode(null, strategy);
				}

				public Object clone() {
					return copyTo(createNewInstance());
				}

				public Object copyTo(Object target) {
					final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
					return copyTo(null, target, strategy);
				}

				/**
				 * A FALSE answer unsets the target's radius; a null answer leaves whatever radius
				 * the target already had.
				 */
				public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
					final Object draftCopy = ((target == null) ? createNewInstance() : target);
					if (draftCopy instanceof GJaxbOldNode.GeoLocalisation.PredefinedShape.Circle) {
						final GJaxbOldNode.GeoLocalisation.PredefinedShape.Circle copy = ((GJaxbOldNode.GeoLocalisation.PredefinedShape.Circle) draftCopy);
						{
							Boolean radiusShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetRadius()));
							if (radiusShouldBeCopiedAndSet == Boolean.TRUE) {
								float sourceRadius;
								sourceRadius = (this.isSetRadius() ? this.getRadius() : 0F);
								float copyRadius = ((strategy.copy(LocatorUtils.property(locator, "radius", sourceRadius), sourceRadius, (this.isSetRadius()))));
								copy.setRadius(copyRadius);
							} else {
								if (radiusShouldBeCopiedAndSet == Boolean.FALSE) {
									copy.unsetRadius();
								}
							}
						}
					}
					return draftCopy;
				}

				public Object createNewInstance() {
					return new GJaxbOldNode.GeoLocalisation.PredefinedShape.Circle();
				}

			}

			// Carries width and height attributes, both optional floats.
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class Rect extends AbstractJaxbObject implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

				@XmlAttribute(name = "width")
				protected Float width;

				@XmlAttribute(name = "height")
				protected Float height;

				/**
				 * Unboxes width with no fallback; guard with isSetWidth() first, as the methods
				 * below do.
				 */
				public float getWidth() {
					return  width;
				}
				public void setWidth(float value) {
					this.width = value;
				}
				public boolean isSetWidth() {
					return (this.width!= null);
				}

				public void unsetWidth() {
					this.width = null;
				}

				/**
				 * Same precondition for height: isSetHeight() must be true.
				 */
				public float getHeight() {
					return  height;
				}
				public void setHeight(float value) {
					this.height = value;
				}
				public boolean isSetHeight() {
					return (this.height!= null);
				}

				public void unsetHeight() {
					this.height = null;
				}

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

				/**
				 * Width and height each go out as 0F with a false flag when absent.
				 */
				public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
					{
						float theWidth;
						theWidth = (this.isSetWidth() ? this.getWidth() : 0F);
						strategy.appendField(locator, this, "width", buffer, theWidth, (this.isSetWidth()));
					}
					{
						float theHeight;
						theHeight = (this.isSetHeight() ? this.getHeight() : 0F);
						strategy.appendField(locator, this, "height", buffer, theHeight, (this.isSetHeight()));
					}
					return buffer;
				}

				/**
				 * Compares width, then height. Example: a rect with only width 5 set and one with
				 * width 5 and height 0 differ on the height flag alone.
				 */
				public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
					if ((object == null) || (this.getClass() != object.getClass())) {
						return false;
					}
					if (this == object) {
						return true;
					}
					final GJaxbOldNode.GeoLocalisation.PredefinedShape.Rect that = ((GJaxbOldNode.GeoLocalisation.PredefinedShape.Rect) object);
					{
						float lhsWidth;
						lhsWidth = (this.isSetWidth() ? this.getWidth() : 0F);
						float rhsWidth;
						rhsWidth = (that.isSetWidth() ? that.getWidth() : 0F);
						if (!strategy.equals(LocatorUtils.property(thisLocator, "width", lhsWidth), LocatorUtils.property(thatLocator, "width", rhsWidth), lhsWidth, rhsWidth, (this.isSetWidth()), (that
								.isSetWidth()))) {
							return false;
						}
					}
					{
						float lhsHeight;
						lhsHeight = (this.isSetHeight() ? this.getHeight() : 0F);
						float rhsHeight;
						rhsHeight = (that.isSetHeight() ? that.getHeight() : 0F);
						if (!strategy.equals(LocatorUtils.property(thisLocator, "height", lhsHeight), LocatorUtils.property(thatLocator, "height", rhsHeight), lhsHeight, rhsHeight, (this.isSetHeight()),
								(that.isSetHeight()))) {
							return false;
						}
					}
					return true;
				}

				public boolean equals(Object object) {
					final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
					return equals(null, null, object, strategy);
				}

				/**
				 * Two-step fold from 1 over width and height.
				 */
				public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
					int currentHashCode = 1;
					{
						float theWidth;
						theWidth = (this.isSetWidth() ? this.getWidth() : 0F);
						currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "width", theWidth), currentHashCode, theWidth, (this.isSetWidth()));
					}
					{
						float theHeight;
						theHeight = (this.isSetHeight() ? this.getHeight() : 0F);
						currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "height", theHeight), currentHashCode, theHeight, (this.isSetHeight()));
					}
					return currentHashCode;
				}

				public int hashCode() {
					final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
					return this.hashCode(null, strategy);
				}

				public Object clone() {
					return copyTo(createNewInstance());
				}

				public Object copyTo(Object target) {
					final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
					return copyTo(null, target, strategy);
				}

				/**
				 * Copies width and height through the float form of strategy.copy, unsetting each
				 * on the target when the strategy answers FALSE.
				 */
				public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
					final Object draftCopy = ((target == null) ? createNewInstance() : target);
					if (draftCopy instanceof GJaxbOldNode.GeoLocalisation.PredefinedShape.Rect) {
						final GJaxbOldNode.GeoLocalisation.PredefinedShape.Rect copy = ((GJaxbOldNode.GeoLocalisation.PredefinedShape.Rect) draftCopy);
						{
							Boolean widthShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetWidth()));
							if (widthShouldBeCopiedAndSet == Boolean.TRUE) {
								float sourceWidth;
								sourceWidth = (this.isSetWidth() ? this.getWidth() : 0F);
								float copyWidth = ((strategy.copy(LocatorUtils.property(locator, "width", sourceWidth), sourceWidth, (this.isSetWidth()))));
								copy.setWidth(copyWidth);
							} else {
								if (widthShouldBeCopiedAndSet == Boolean.FALSE) {
									copy.unsetWidth();
								}
							}
						}
						{
							Boolean heightShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetHeight()));
							if (heightShouldBeCopiedAndSet == Boolean.TRUE) {
								float sourceHeight;
								sourceHeight = (this.isSetHeight() ? this.getHeight() : 0F);
								float copyHeight = ((strategy.copy(LocatorUtils.property(locator, "height", sourceHeight), sourceHeight, (this.isSetHeight()))));
								copy.setHeight(copyHeight);
							} else {
								if (heightShouldBeCopiedAndSet == Boolean.FALSE) {
									copy.unsetHeight();
								}
							}
						}
					}
					return draftCopy;
				}

				/**
				 * Returns exactly a Rect.
				 */
				public Object createNewInstance() {
					return new GJaxbOldNode.GeoLocalisation.PredefinedShape.Rect();
				}

			}

		}

	}

	// Nested element with a url child element and optional integer width and height attributes.
	// The width and height getters return 0 when the attribute is absent.
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "url" })
	public static class View extends AbstractJaxbObject implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

		// Required in the schema mapping but nullable here; isSetUrl reports false for null.
		@XmlElement(required = true)
		protected String url;

		@XmlAttribute(name = "width")
		protected Integer width;

		@XmlAttribute(name = "height")
		protected Integer height;

		public String getUrl() {
			return url;
		}

		public void setUrl(String value) {
			this.url = value;
		}

		public boolean isSetUrl() {
			return (this.url != null);
		}

		// Example: a view read from XML without a width attribute leaves the field null, so
		// getWidth() returns 0 and isSetWidth() returns false.
		public int getWidth() {
			if (width == null) {
				return  0;
			} else {
				return width;
			}
		}

		// Boxes the int; from then on isSetWidth() is true, even for 0.
		public void setWidth(int value) {
			this.width = value;
		}

		public boolean isSetWidth() {
			return (this.width!= null);
		}

		public void unsetWidth() {
			this.width= null;
		}

		// Absent height reads as 0, as the width getter does.
		public int getHeight() {
			if (height == null) {
				return  0;
			} else {
				return height;
			}
		}

		public void setHeight(int value) {
			this.height = value;
		}

		public boolean isSetHeight() {
			return (this.height!= null);
		}

		public void unsetHeight() {
			this.height= null;
		}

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

		// The url comes first, then width and height as ints, with 0 and a false flag when absent.
		public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
			{
				String theUrl;
				theUrl = this.getUrl();
				strategy.appendField(locator, this, "url", buffer, theUrl, (this.isSetUrl()));
			}
			{
				int theWidth;
				theWidth = (this.isSetWidth() ? this.getWidth() : 0);
				strategy.appendField(locator, this, "width", buffer, theWidth, (this.isSetWidth()));
			}
			{
				int theHeight;
				theHeight = (this.isSetHeight() ? this.getHeight() : 0);
				strategy.appendField(locator, this, "height", buffer, theHeight, (this.isSetHeight()));
			}
			return buffer;
		}

		// Compares url, width and height. Example: a view whose width is unset and one whose width
		// is set to 0 both pass 0, but with different flags.
		public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
			if ((object == null) || (this.getClass() != object.getClass())) {
				return false;
			}
			if (this == object) {
				return true;
			}
			final GJaxbOldNode.View that = ((GJaxbOldNode.View) object);
			{
				String lhsUrl;
				lhsUrl = this.getUrl();
				String rhsUrl;
				rhsUrl = that.getUrl();
				if (!strategy.equals(LocatorUtils.property(thisLocator, "url", lhsUrl), LocatorUtils.property(thatLocator, "url", rhsUrl), lhsUrl, rhsUrl, (this.isSetUrl()), (that.isSetUrl()))) {
					return false;
				}
			}
			{
				int lhsWidth;
				lhsWidth = (this.isSetWidth() ? this.getWidth() : 0);
				int rhsWidth;
				rhsWidth = (that.isSetWidth() ? that.getWidth() : 0);
				if (!strategy.equals(LocatorUtils.property(thisLocator, "width", lhsWidth), LocatorUtils.property(thatLocator, "width", rhsWidth), lhsWidth, rhsWidth, (this.isSetWidth()), (that.isSetWidth()))) {
					return false;
				}
			}
			{
				int lhsHeight;
				lhsHeight = (this.isSetHeight() ? this.getHeight() : 0);
				int rhsHeight;
				rhsHeight = (that.isSetHeight() ? that.getHeight() : 0);
				if (!strategy.equals(LocatorUtils.property(thisLocator, "height", lhsHeight), LocatorUtils.property(thatLocator, "height", rhsHeight), lhsHeight, rhsHeight, (this.isSetHeight()), (that
						.isSetHeight()))) {
					return false;
				}
			}
			return true;
		}

		public boolean equals(Object object) {
			final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
			return equals(null, null, object, strategy);
		}

		// Folds url, width and height into a running value that starts at 1.
		public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
			int currentHashCode = 1;
			{
				String theUrl;
				theUrl = this.getUrl();
				currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "url", theUrl), currentHashCode, theUrl, (this.isSetUrl()));
			}
			{
				int theWidth;
				theWidth = (this.isSetWidth() ? this.getWidth() : 0);
				currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "width", theWidth), currentHashCode, theWidth, (this.isSetWidth()));
			}
			{
				int theHeight;
				theHeight = (this.isSetHeight() ? this.getHeight() : 0);
				currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "height", theHeight), currentHashCode, theHeight, (this.isSetHeight()));
			}
			return currentHashCode;
		}

		public int hashCode() {
			final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
			return this.hashCode(null, strategy);
		}

		// Clones by copying into a new View.
		public Object clone() {
			return copyTo(createNewInstance());
		}

		public Object copyTo(Object target) {
			final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
			return copyTo(null, target, strategy);
		}

		// Copies the url as a string and width and height through the int form of strategy.copy. A
		// FALSE answer nulls the url and unsets the two sizes.
		public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
			final Object draftCopy = ((target == null) ? createNewInstance() : target);
			if (draftCopy instanceof GJaxbOldNode.View) {
				final GJaxbOldNode.View copy = ((GJaxbOldNode.View) draftCopy);
				{
					Boolean urlShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetUrl()));
					if (urlShouldBeCopiedAndSet == Boolean.TRUE) {
						String sourceUrl;
						sourceUrl = this.getUrl();
						String copyUrl = ((String) strategy.copy(LocatorUtils.property(locator, "url", sourceUrl), sourceUrl, (this.isSetUrl())));
						copy.setUrl(copyUrl);
					} else {
						if (urlShouldBeCopiedAndSet == Boolean.FALSE) {
							copy.url = null;
						}
					}
				}
				{
					Boolean widthShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetWidth()));
					if (widthShouldBeCopiedAndSet == Boolean.TRUE) {
						int sourceWidth;
						sourceWidth = (this.isSetWidth() ? this.getWidth() : 0);
						int copyWidth = ((strategy.copy(LocatorUtils.property(locator, "width", sourceWidth), sourceWidth, (this.isSetWidth()))));
						copy.setWidth(copyWidth);
					} else {
						if (widthShouldBeCopiedAndSet == Boolean.FALSE) {
							copy.unsetWidth();
						}
					}
				}
				{
					Boolean heightShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetHeight()));
					if (heightShouldBeCopiedAndSet == Boolean.TRUE) {
						int sourceHeight;
						sourceHeight = (this.isSetHeight() ? this.getHeight() : 0);
						int copyHeight = ((strategy.copy(LocatorUtils.property(locator, "height", sourceHeight), sourceHeight, (this.isSetHeight()))));
						copy.setHeight(copyHeight);
					} else {
						if (heightShouldBeCopiedAndSet == Boolean.FALSE) {
							copy.unsetHeight();
						}
					}
				}
			}
			return draftCopy;
		}

		// Returns exactly a View; clone and copyTo with a null target rely on it.
		public Object createNewInstance() {
			return new GJaxbOldNode.View();
		}

	}

}
