/*
 * Holds one metamodel node definition as a JAXB-bound object tree. The root element node is read
 * and written by field access in the declared propOrder. Nested types hang below it: View, and
 * GeoLocalisation with Point, Polyline, Area and PredefinedShape, the last of which holds Circle
 * and Rect. Every type keeps its values in nullable fields where null means unset, and pairs each
 * field with an isSet test that toString, equals, hashCode and copyTo all consult. Those four
 * operations walk the fields in one fixed order and hand each field, with an ObjectLocator path
 * built by LocatorUtils.property, to a jaxb2-commons strategy. List fields are created on first
 * get and count as unset while empty, and primitive-typed attributes are read behind isSet guards
 * that substitute zero.
 */
package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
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
 * <p>
 * Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "type", "_extends", "_abstract", "couldHaveARef", "view", "icon", "hasRotatingPoint",
		"lockScaleX", "lockScaleY", "role", "category", "magnets", "property", "tooltip", "geoLocalisation",
		"description" })
@XmlRootElement(name = "node")
public class GJaxbNode extends AbstractJaxbObject
		implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

	// Marked required for binding, yet no method in this class checks it. A null type therefore
	// flows through toString, equals, hashCode and copyTo as an ordinary unset field rather than
	// raising an error.
	@XmlElement(required = true)
	protected QName type;
	// Bound to the XML element named extends. The leading underscore is needed because extends is
	// a Java keyword. Every strategy call below also uses the name _extends in its locator, not
	// extends.
	@XmlElement(name = "extends")
	protected QName _extends;
	// Bound to the element abstract, another Java keyword, hence the underscore. isAbstract
	// returns the raw field, so an absent value reads back as null rather than the declared
	// default false; callers wanting false must map null themselves.
	@XmlElement(name = "abstract", defaultValue = "false")
	protected Boolean _abstract;
	// Tri-state flag: null when absent, otherwise the stored Boolean. Unlike the neighbouring
	// flags, no default value is declared for it.
	protected Boolean couldHaveARef;
	// Optional nested View element holding a url and optional width and height; null when absent.
	protected View view;
	// Declared with schema type anyURI but kept as a plain String. No URI parsing or validation
	// happens anywhere in this class.
	@XmlSchemaType(name = "anyURI")
	protected String icon;
	// Declared default false, but isHasRotatingPoint returns the raw field, so an unset value
	// reads as null and unboxing it directly would throw NullPointerException.
	@XmlElement(defaultValue = "false")
	protected Boolean hasRotatingPoint;
	// Declared default true, the opposite of hasRotatingPoint. As with every flag here, an unset
	// field reads as null, so check isSetLockScaleX before relying on the default.
	@XmlElement(defaultValue = "true")
	protected Boolean lockScaleX;
	// Same declared default true and same null-when-unset reading as lockScaleX.
	@XmlElement(defaultValue = "true")
	protected Boolean lockScaleY;
	// Repeated role element. It stays null until getRole is first called, so any code that reads
	// the field directly, rather than through getRole, must handle null.
	protected List<String> role;
	// Optional free-text category; null when absent. No set of allowed values is enforced here.
	protected String category;
	// Optional magnets element; null when absent. Only stored, compared, hashed and copied in this
	// class.
	protected GJaxbMagnets magnets;
	// Repeated property element with the same lazy creation as role: null until getProperty is
	// first called.
	protected List<GJaxbMetaModelPropertyType> property;
	// Optional tooltip element; null when absent.
	protected GJaxbTooltip tooltip;
	// Optional GeoLocalisation child; null when absent. Its own fields are compared and copied
	// through its own methods.
	protected GeoLocalisation geoLocalisation;
	// Optional description text, last in propOrder, so it is written after every other child
	// element.
	protected String description;

	/**
	 * Gets the value of the type property.
	 * 
	 * @return possible object is {@link QName }
	 */
	public QName getType() {
		return type;
	}

	// Stores the reference as given. Passing null returns the field to the unset state that
	// isSetType reports.
	public void setType(QName value) {
		this.type = value;
	}

	// Presence test passed with the type value to every strategy call below, so the strategy can
	// tell an absent type from a present one.
	public boolean isSetType() {
		return (this.type != null);
	}

	// Getter for the renamed keyword field; returns null when no extends value is set.
	public QName getExtends() {
		return _extends;
	}

	// Assigns the keyword-named field; null clears it.
	public void setExtends(QName value) {
		this._extends = value;
	}

	public boolean isSetExtends() {
		return (this._extends != null);
	}

	// Named with the is prefix but returns the Boolean wrapper. It may return null, so writing if
	// (node.isAbstract()) throws NullPointerException when the value is unset.
	public Boolean isAbstract() {
		return _abstract;
	}

	public void setAbstract(Boolean value) {
		this._abstract = value;
	}

	// True only when the wrapper is non-null, so an explicit false still counts as set.
	public boolean isSetAbstract() {
		return (this._abstract != null);
	}

	// Returns the wrapper as stored; null means absent, not false.
	public Boolean isCouldHaveARef() {
		return couldHaveARef;
	}

	public void setCouldHaveARef(Boolean value) {
		this.couldHaveARef = value;
	}

	// An explicit Boolean.FALSE is reported as set; only null counts as unset.
	public boolean isSetCouldHaveARef() {
		return (this.couldHaveARef != null);
	}

	/**
	 * Gets the value of the view property.
	 * 
	 * @return possible object is {@link View }
	 */
	public View getView() {
		return view;
	}

	/**
	 * Sets the value of the view property.
	 * 
	 * @param value allowed object is {@link View }
	 */
	public void setView(View value) {
		this.view = value;
	}

	public boolean isSetView() {
		return (this.view != null);
	}

	/**
	 * Gets the value of the icon property.
	 * 
	 * @return possible object is {@link String }
	 */
	public String getIcon() {
		return icon;
	}

	/**
	 * Sets the value of the icon property.
	 * 
	 * @param value allowed object is {@link String }
	 */
	public void setIcon(String value) {
		this.icon = value;
	}

	public boolean isSetIcon() {
		return (this.icon != null);
	}

	/**
	 * Gets the value of the hasRotatingPoint property.
	 * 
	 * @return possible object is {@link Boolean }
	 */
	public Boolean isHasRotatingPoint() {
		return hasRotatingPoint;
	}

	/**
	 * Sets the value of the hasRotatingPoint property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 */
	public void setHasRotatingPoint(Boolean value) {
		this.hasRotatingPoint = value;
	}

	public boolean isSetHasRotatingPoint() {
		return (this.hasRotatingPoint != null);
	}

	/**
	 * Gets the value of the lockScaleX property.
	 * 
	 * @return possible object is {@link Boolean }
	 */
	public Boolean isLockScaleX() {
		return lockScaleX;
	}

	/**
	 * Sets the value of the lockScaleX property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 */
	public void setLockScaleX(Boolean value) {
		this.lockScaleX = value;
	}

	public boolean isSetLockScaleX() {
		return (this.lockScaleX != null);
	}

	/**
	 * Gets the value of the lockScaleY property.
	 * 
	 * @return possible object is {@link Boolean }
	 */
	public Boolean isLockScaleY() {
		return lockScaleY;
	}

	/**
	 * Sets the value of the lockScaleY property.
	 * 
	 * @param value allowed object is {@link Boolean }
	 */
	public void setLockScaleY(Boolean value) {
		this.lockScaleY = value;
	}

	public boolean isSetLockScaleY() {
		return (this.lockScaleY != null);
	}

	// Creates and stores an empty ArrayList on the first call and returns the live stored list, so
	// callers add or remove roles through the returned list; there is no setRole. Calling it just
	// to read leaves an empty list behind, which isSetRole still reports as unset.
	public List<String> getRole() {
		if (role == null) {
			role = new ArrayList<String>();
		}
		return role;
	}

	// Unset means null or empty. A list of zero roles is therefore treated exactly like no list by
	// toString, equals, hashCode and copyTo.
	public boolean isSetRole() {
		return ((this.role != null) && (!this.role.isEmpty()));
	}

	// Drops the stored reference. A list already handed out by getRole is detached from this node,
	// and the next getRole call creates a fresh empty one.
	public void unsetRole() {
		this.role = null;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String value) {
		this.category = value;
	}

	public boolean isSetCategory() {
		return (this.category != null);
	}

	/**
	 * Gets the value of the magnets property.
	 * 
	 * @return possible object is {@link GJaxbMagnets }
	 */
	public GJaxbMagnets getMagnets() {
		return magnets;
	}

	/**
	 * Sets the value of the magnets property.
	 * 
	 * @param value allowed object is {@link GJaxbMagnets }
	 */
	public void setMagnets(GJaxbMagnets value) {
		this.magnets = value;
	}

	public boolean isSetMagnets() {
		return (this.magnets != null);
	}

	// Same lazy creation as getRole. The returned list is the stored one, so edits made through it
	// change this node directly.
	public List<GJaxbMetaModelPropertyType> getProperty() {
		if (property == null) {
			property = new ArrayList<GJaxbMetaModelPropertyType>();
		}
		return this.property;
	}

	// Same null-or-empty rule as isSetRole: a node whose getProperty was called but never filled
	// reports false here.
	public boolean isSetProperty() {
		return ((this.property != null) && (!this.property.isEmpty()));
	}

	// After this call, a list previously returned by getProperty no longer belongs to this node.
	public void unsetProperty() {
		this.property = null;
	}

	/**
	 * Gets the value of the tooltip property.
	 * 
	 * @return possible object is {@link GJaxbTooltip }
	 */
	public GJaxbTooltip getTooltip() {
		return tooltip;
	}

	/**
	 * Sets the value of the tooltip property.
	 * 
	 * @param value allowed object is {@link GJaxbTooltip }
	 */
	public void setTooltip(GJaxbTooltip value) {
		this.tooltip = value;
	}

	public boolean isSetTooltip() {
		return (this.tooltip != null);
	}

	/**
	 * Gets the value of the geoLocalisation property.
	 * 
	 * @return possible object is {@link GeoLocalisation }
	 */
	public GeoLocalisation getGeoLocalisation() {
		return geoLocalisation;
	}

	/**
	 * Sets the value of the geoLocalisation property.
	 * 
	 * @param value allowed object is {@link GeoLocalisation }
	 */
	public void setGeoLocalisation(GeoLocalisation value) {
		this.geoLocalisation = value;
	}

	public boolean isSetGeoLocalisation() {
		return (this.geoLocalisation != null);
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		this.description = value;
	}

	public boolean isSetDescription() {
		return (this.description != null);
	}

	// Renders with the shared JAXBToStringStrategy instance and a null locator, so this node is
	// treated as the root of the path.
	public String toString() {
		final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		append(null, buffer, strategy);
		return buffer.toString();
	}

	// Wraps the field list in the strategy's start and end markers. It returns the same buffer it
	// was given, so a parent object can have this node write into the parent's StringBuilder.
	public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	// Writes all sixteen fields in propOrder sequence. Each value goes out with its isSet flag, so
	// the strategy receives both the value and whether it was present.
	public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
		{
			QName theType;
			theType = this.getType();
			// Unlike equals and hashCode, toString passes the parent locator and the field name as
			// separate arguments instead of a LocatorUtils.property path.
			strategy.appendField(locator, this, "type", buffer, theType, this.isSetType());
		}
		{
			QName theExtends;
			theExtends = this.getExtends();
			strategy.appendField(locator, this, "_extends", buffer, theExtends, this.isSetExtends());
		}
		{
			Boolean theAbstract;
			theAbstract = this.isAbstract();
			strategy.appendField(locator, this, "_abstract", buffer, theAbstract, this.isSetAbstract());
		}
		{
			Boolean theCouldHaveARef;
			theCouldHaveARef = this.isCouldHaveARef();
			strategy.appendField(locator, this, "couldHaveARef", buffer, theCouldHaveARef, this.isSetCouldHaveARef());
		}
		{
			View theView;
			theView = this.getView();
			strategy.appendField(locator, this, "view", buffer, theView, this.isSetView());
		}
		{
			String theIcon;
			theIcon = this.getIcon();
			strategy.appendField(locator, this, "icon", buffer, theIcon, this.isSetIcon());
		}
		{
			Boolean theHasRotatingPoint;
			theHasRotatingPoint = this.isHasRotatingPoint();
			strategy.appendField(locator, this, "hasRotatingPoint", buffer, theHasRotatingPoint,
					this.isSetHasRotatingPoint());
		}
		{
			Boolean theLockScaleX;
			theLockScaleX = this.isLockScaleX();
			strategy.appendField(locator, this, "lockScaleX", buffer, theLockScaleX, this.isSetLockScaleX());
		}
		{
			Boolean theLockScaleY;
			theLockScaleY = this.isLockScaleY();
			strategy.appendField(locator, this, "lockScaleY", buffer, theLockScaleY, this.isSetLockScaleY());
		}
		{
			List<String> theRole;
			// The role list is passed as null when it is empty, so an empty list renders the same
			// as an absent one.
			theRole = (this.isSetRole() ? this.getRole() : null);
			strategy.appendField(locator, this, "role", buffer, theRole, this.isSetRole());
		}
		{
			String theCategory;
			theCategory = this.getCategory();
			strategy.appendField(locator, this, "category", buffer, theCategory, this.isSetCategory());
		}
		{
			GJaxbMagnets theMagnets;
			theMagnets = this.getMagnets();
			strategy.appendField(locator, this, "magnets", buffer, theMagnets, this.isSetMagnets());
		}
		{
			List<GJaxbMetaModelPropertyType> theProperty;
			// Same empty-to-null normalisation as role: a created but empty property list renders
			// as if it had never been created.
			theProperty = (this.isSetProperty() ? this.getProperty() : null);
			strategy.appendField(locator, this, "property", buffer, theProperty, this.isSetProperty());
		}
		{
			GJaxbTooltip theTooltip;
			theTooltip = this.getTooltip();
			strategy.appendField(locator, this, "tooltip", buffer, theTooltip, this.isSetTooltip());
		}
		{
			GeoLocalisation theGeoLocalisation;
			theGeoLocalisation = this.getGeoLocalisation();
			strategy.appendField(locator, this, "geoLocalisation", buffer, theGeoLocalisation,
					this.isSetGeoLocalisation());
		}
		{
			String theDescription;
			theDescription = this.getDescription();
			strategy.appendField(locator, this, "description", buffer, theDescription, this.isSetDescription());
		}
		return buffer;
	}

	// Compares field by field in propOrder and returns false at the first field the strategy
	// rejects, so later fields are never examined once one differs. Each side gets its own locator
	// path, so the strategy can tell which property of which tree it is looking at.
	public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object,
			EqualsStrategy2 strategy) {
		// Requires an exact class match, so an instance of any subclass never equals a GJaxbNode
		// even when every field matches. The null test also keeps the cast further down from
		// failing.
		if ((object == null) || (this.getClass() != object.getClass())) {
			return false;
		}
		// The identity shortcut comes after the class test; either order gives the same result,
		// because an object always has its own class.
		if (this == object) {
			return true;
		}
		final GJaxbNode that = ((GJaxbNode) object);
		{
			QName lhsType;
			lhsType = this.getType();
			QName rhsType;
			rhsType = that.getType();
			// The lhs and rhs values go in together with both presence flags, so a type set on one
			// side and null on the other reaches the strategy as a flagged mismatch.
			if (!strategy.equals(LocatorUtils.property(thisLocator, "type", lhsType),
					LocatorUtils.property(thatLocator, "type", rhsType), lhsType, rhsType, this.isSetType(),
					that.isSetType())) {
				return false;
			}
		}
		{
			QName lhsExtends;
			lhsExtends = this.getExtends();
			QName rhsExtends;
			rhsExtends = that.getExtends();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "_extends", lhsExtends),
					LocatorUtils.property(thatLocator, "_extends", rhsExtends), lhsExtends, rhsExtends,
					this.isSetExtends(), that.isSetExtends())) {
				return false;
			}
		}
		{
			Boolean lhsAbstract;
			lhsAbstract = this.isAbstract();
			Boolean rhsAbstract;
			rhsAbstract = that.isAbstract();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "_abstract", lhsAbstract),
					LocatorUtils.property(thatLocator, "_abstract", rhsAbstract), lhsAbstract, rhsAbstract,
					this.isSetAbstract(), that.isSetAbstract())) {
				return false;
			}
		}
		{
			Boolean lhsCouldHaveARef;
			lhsCouldHaveARef = this.isCouldHaveARef();
			Boolean rhsCouldHaveARef;
			rhsCouldHaveARef = that.isCouldHaveARef();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "couldHaveARef", lhsCouldHaveARef),
					LocatorUtils.property(thatLocator, "couldHaveARef", rhsCouldHaveARef), lhsCouldHaveARef,
					rhsCouldHaveARef, this.isSetCouldHaveARef(), that.isSetCouldHaveARef())) {
				return false;
			}
		}
		{
			View lhsView;
			lhsView = this.getView();
			View rhsView;
			rhsView = that.getView();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "view", lhsView),
					LocatorUtils.property(thatLocator, "view", rhsView), lhsView, rhsView, this.isSetView(),
					that.isSetView())) {
				return false;
			}
		}
		{
			String lhsIcon;
			lhsIcon = this.getIcon();
			String rhsIcon;
			rhsIcon = that.getIcon();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "icon", lhsIcon),
					LocatorUtils.property(thatLocator, "icon", rhsIcon), lhsIcon, rhsIcon, this.isSetIcon(),
					that.isSetIcon())) {
				return false;
			}
		}
		{
			Boolean lhsHasRotatingPoint;
			lhsHasRotatingPoint = this.isHasRotatingPoint();
			Boolean rhsHasRotatingPoint;
			rhsHasRotatingPoint = that.isHasRotatingPoint();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "hasRotatingPoint", lhsHasRotatingPoint),
					LocatorUtils.property(thatLocator, "hasRotatingPoint", rhsHasRotatingPoint), lhsHasRotatingPoint,
					rhsHasRotatingPoint, this.isSetHasRotatingPoint(), that.isSetHasRotatingPoint())) {
				return false;
			}
		}
		{
			Boolean lhsLockScaleX;
			lhsLockScaleX = this.isLockScaleX();
			Boolean rhsLockScaleX;
			rhsLockScaleX = that.isLockScaleX();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "lockScaleX", lhsLockScaleX),
					LocatorUtils.property(thatLocator, "lockScaleX", rhsLockScaleX), lhsLockScaleX, rhsLockScaleX,
					this.isSetLockScaleX(), that.isSetLockScaleX())) {
				return false;
			}
		}
		{
			Boolean lhsLockScaleY;
			lhsLockScaleY = this.isLockScaleY();
			Boolean rhsLockScaleY;
			rhsLockScaleY = that.isLockScaleY();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "lockScaleY", lhsLockScaleY),
					LocatorUtils.property(thatLocator, "lockScaleY", rhsLockScaleY), lhsLockScaleY, rhsLockScaleY,
					this.isSetLockScaleY(), that.isSetLockScaleY())) {
				return false;
			}
		}
		{
			List<String> lhsRole;
			// Lists are normalised to null when empty on both sides. For example, a node whose
			// role was never touched equals one where getRole() was called but nothing was added.
			lhsRole = (this.isSetRole() ? this.getRole() : null);
			List<String> rhsRole;
			rhsRole = (that.isSetRole() ? that.getRole() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "role", lhsRole),
					LocatorUtils.property(thatLocator, "role", rhsRole), lhsRole, rhsRole, this.isSetRole(),
					that.isSetRole())) {
				return false;
			}
		}
		{
			String lhsCategory;
			lhsCategory = this.getCategory();
			String rhsCategory;
			rhsCategory = that.getCategory();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "category", lhsCategory),
					LocatorUtils.property(thatLocator, "category", rhsCategory), lhsCategory, rhsCategory,
					this.isSetCategory(), that.isSetCategory())) {
				return false;
			}
		}
		{
			GJaxbMagnets lhsMagnets;
			lhsMagnets = this.getMagnets();
			GJaxbMagnets rhsMagnets;
			rhsMagnets = that.getMagnets();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "magnets", lhsMagnets),
					LocatorUtils.property(thatLocator, "magnets", rhsMagnets), lhsMagnets, rhsMagnets,
					this.isSetMagnets(), that.isSetMagnets())) {
				return false;
			}
		}
		{
			List<GJaxbMetaModelPropertyType> lhsProperty;
			// Same normalisation for property: zero entries on one side and a missing list on the
			// other compare as equal here.
			lhsProperty = (this.isSetProperty() ? this.getProperty() : null);
			List<GJaxbMetaModelPropertyType> rhsProperty;
			rhsProperty = (that.isSetProperty() ? that.getProperty() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "property", lhsProperty),
					LocatorUtils.property(thatLocator, "property", rhsProperty), lhsProperty, rhsProperty,
					this.isSetProperty(), that.isSetProperty())) {
				return false;
			}
		}
		{
			GJaxbTooltip lhsTooltip;
			lhsTooltip = this.getTooltip();
			GJaxbTooltip rhsTooltip;
			rhsTooltip = that.getTooltip();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "tooltip", lhsTooltip),
					LocatorUtils.property(thatLocator, "tooltip", rhsTooltip), lhsTooltip, rhsTooltip,
					this.isSetTooltip(), that.isSetTooltip())) {
				return false;
			}
		}
		{
			GeoLocalisation lhsGeoLocalisation;
			lhsGeoLocalisation = this.getGeoLocalisation();
			GeoLocalisation rhsGeoLocalisation;
			rhsGeoLocalisation = that.getGeoLocalisation();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "geoLocalisation", lhsGeoLocalisation),
					LocatorUtils.property(thatLocator, "geoLocalisation", rhsGeoLocalisation), lhsGeoLocalisation,
					rhsGeoLocalisation, this.isSetGeoLocalisation(), that.isSetGeoLocalisation())) {
				return false;
			}
		}
		{
			String lhsDescription;
			lhsDescription = this.getDescription();
			String rhsDescription;
			rhsDescription = that.getDescription();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "description", lhsDescription),
					LocatorUtils.property(thatLocator, "description", rhsDescription), lhsDescription, rhsDescription,
					this.isSetDescription(), that.isSetDescription())) {
				return false;
			}
		}
		// Reached only when all sixteen fields passed the strategy's comparison.
		return true;
	}

	// Standard equals entry point. It uses the shared JAXBEqualsStrategy with null locators, so
	// comparisons made this way carry no path information.
	public boolean equals(Object object) {
		final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	// Folds each field into a running value seeded with 1, in the same order as equals. Each step
	// feeds the previous result into the next, so reordering the blocks changes every hash. Lists
	// use the same empty-to-null normalisation as equals, keeping the two in step: an empty and an
	// absent role list contribute alike.
	public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
		int currentHashCode = 1;
		{
			QName theType;
			theType = this.getType();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "type", theType), currentHashCode,
					theType, this.isSetType());
		}
		{
			QName theExtends;
			theExtends = this.getExtends();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "_extends", theExtends), currentHashCode,
					theExtends, this.isSetExtends());
		}
		{
			Boolean theAbstract;
			theAbstract = this.isAbstract();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "_abstract", theAbstract),
					currentHashCode, theAbstract, this.isSetAbstract());
		}
		{
			Boolean theCouldHaveARef;
			theCouldHaveARef = this.isCouldHaveARef();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "couldHaveARef", theCouldHaveARef),
					currentHashCode, theCouldHaveARef, this.isSetCouldHaveARef());
		}
		{
			View theView;
			theView = this.getView();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "view", theView), currentHashCode,
					theView, this.isSetView());
		}
		{
			String theIcon;
			theIcon = this.getIcon();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "icon", theIcon), currentHashCode, theIcon,
					this.isSetIcon());
		}
		{
			Boolean theHasRotatingPoint;
			theHasRotatingPoint = this.isHasRotatingPoint();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "hasRotatingPoint", theHasRotatingPoint),
					currentHashCode, theHasRotatingPoint, this.isSetHasRotatingPoint());
		}
		{
			Boolean theLockScaleX;
			theLockScaleX = this.isLockScaleX();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "lockScaleX", theLockScaleX),
					currentHashCode, theLockScaleX, this.isSetLockScaleX());
		}
		{
			Boolean theLockScaleY;
			theLockScaleY = this.isLockScaleY();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "lockScaleY", theLockScaleY),
					currentHashCode, theLockScaleY, this.isSetLockScaleY());
		}
		{
			List<String> theRole;
			theRole = (this.isSetRole() ? this.getRole() : null);
			// The normalised role value and its flag are hashed, so calling getRole for reading
			// alone does not change this node's hash.
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "role", theRole), currentHashCode, theRole,
					this.isSetRole());
		}
		{
			String theCategory;
			theCategory = this.getCategory();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "category", theCategory), currentHashCode,
					theCategory, this.isSetCategory());
		}
		{
			GJaxbMagnets theMagnets;
			theMagnets = this.getMagnets();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "magnets", theMagnets), currentHashCode,
					theMagnets, this.isSetMagnets());
		}
		{
			List<GJaxbMetaModelPropertyType> theProperty;
			theProperty = (this.isSetProperty() ? this.getProperty() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "property", theProperty), currentHashCode,
					theProperty, this.isSetProperty());
		}
		{
			GJaxbTooltip theTooltip;
			theTooltip = this.getTooltip();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "tooltip", theTooltip), currentHashCode,
					theTooltip, this.isSetTooltip());
		}
		{
			GeoLocalisation theGeoLocalisation;
			theGeoLocalisation = this.getGeoLocalisation();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "geoLocalisation", theGeoLocalisation),
					currentHashCode, theGeoLocalisation, this.isSetGeoLocalisation());
		}
		{
			String theDescription;
			theDescription = this.getDescription();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "description", theDescription),
					currentHashCode, theDescription, this.isSetDescription());
		}
		return currentHashCode;
	}

	// Object.hashCode override paired with equals(Object); both use the shared JAXB strategy
	// instances with null locators.
	public int hashCode() {
		final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
		return this.hashCode(null, strategy);
	}

	// Builds the copy by passing a fresh instance from createNewInstance through copyTo, rather
	// than calling Object.clone. Every field therefore goes through the strategy-driven copy
	// below. The result is typed Object and needs a cast.
	public Object clone() {
		return copyTo(createNewInstance());
	}

	// Convenience entry with the shared JAXBCopyStrategy and no locator. The target may be null,
	// in which case a new node is created and returned.
	public Object copyTo(Object target) {
		final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
		return copyTo(null, target, strategy);
	}

	// Copies each field into the target as the strategy directs and returns the target. For each
	// field the strategy's verdict has three outcomes: Boolean.TRUE copies the value,
	// Boolean.FALSE clears the target's field, and any other result, such as null, leaves the
	// target's existing value in place, which lets a caller merge into a partly filled target.
	public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
		// A null target means a fresh instance from createNewInstance; otherwise the caller's
		// object is filled in place.
		final Object draftCopy = ((target == null) ? createNewInstance() : target);
		// An instanceof check rather than an exact class test, so a subclass target also receives
		// these fields; a target of any other type is handed back unchanged with nothing copied.
		if (draftCopy instanceof GJaxbNode) {
			final GJaxbNode copy = ((GJaxbNode) draftCopy);
			{
				Boolean typeShouldBeCopiedAndSet;
				// shouldBeCopiedAndSet sees only the presence flag, never the value, so the
				// decision depends on whether type is set, not on what it holds.
				typeShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetType());
				// Compared by reference against the Boolean constants; a verdict that matches
				// neither TRUE nor FALSE falls through both branches and leaves copy.type as it
				// was.
				if (typeShouldBeCopiedAndSet == Boolean.TRUE) {
					QName sourceType;
					sourceType = this.getType();
					QName copyType;
					// The strategy decides how the value is copied; the cast is needed because
					// copy returns Object.
					copyType = ((QName) strategy.copy(LocatorUtils.property(locator, "type", sourceType), sourceType,
							this.isSetType()));
					copy.setType(copyType);
				} else {
					if (typeShouldBeCopiedAndSet == Boolean.FALSE) {
						// Writes the field directly; setType(null) would leave the same state,
						// since the setter only assigns.
						copy.type = null;
					}
				}
			}
			{
				Boolean _extendsShouldBeCopiedAndSet;
				_extendsShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetExtends());
				if (_extendsShouldBeCopiedAndSet == Boolean.TRUE) {
					QName sourceExtends;
					sourceExtends = this.getExtends();
					QName copyExtends;
					// The locator is named _extends to match toString, equals and hashCode,
					// keeping paths consistent across all four operations.
					copyExtends = ((QName) strategy.copy(LocatorUtils.property(locator, "_extends", sourceExtends),
							sourceExtends, this.isSetExtends()));
					copy.setExtends(copyExtends);
				} else {
					if (_extendsShouldBeCopiedAndSet == Boolean.FALSE) {
						copy._extends = null;
					}
				}
			}
			{
				Boolean _abstractShouldBeCopiedAndSet;
				_abstractShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetAbstract());
				if (_abstractShouldBeCopiedAndSet == Boolean.TRUE) {
					Boolean sourceAbstract;
					sourceAbstract = this.isAbstract();
					Boolean copyAbstract;
					copyAbstract = ((Boolean) strategy.copy(LocatorUtils.property(locator, "_abstract", sourceAbstract),
							sourceAbstract, this.isSetAbstract()));
					copy.setAbstract(copyAbstract);
				} else {
					if (_abstractShouldBeCopiedAndSet == Boolean.FALSE) {
						copy._abstract = null;
					}
				}
			}
			{
				Boolean couldHaveARefShouldBeCopiedAndSet;
				couldHaveARefShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetCouldHaveARef());
				if (couldHaveARefShouldBeCopiedAndSet == Boolean.TRUE) {
					Boolean sourceCouldHaveARef;
					sourceCouldHaveARef = this.isCouldHaveARef();
					Boolean copyCouldHaveARef;
					copyCouldHaveARef = ((Boolean) strategy.copy(LocatorUtils.property(locator, "couldHaveARef", sourceCouldHaveARef),
							sourceCouldHaveARef, this.isSetCouldHaveARef()));
					copy.setCouldHaveARef(copyCouldHaveARef);
				} else {
					if (couldHaveARefShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.couldHaveARef = null;
					}
				}
			}
			{
				Boolean viewShouldBeCopiedAndSet;
				// Same three-way rule for the nested view: TRUE replaces the target's view with
				// the strategy's copy, FALSE clears it, any other verdict leaves it.
				viewShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetView());
				if (viewShouldBeCopiedAndSet == Boolean.TRUE) {
					View sourceView;
					sourceView = this.getView();
					View copyView;
					copyView = ((View) strategy.copy(LocatorUtils.property(locator, "view", sourceView), sourceView,
							this.isSetView()));
					copy.setView(copyView);
				} else {
					if (viewShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.view = null;
					}
				}
			}
			{
				Boolean iconShouldBeCopiedAndSet;
				iconShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetIcon());
				if (iconShouldBeCopiedAndSet == Boolean.TRUE) {
					String sourceIcon;
					sourceIcon = this.getIcon();
					String copyIcon;
					copyIcon = ((String) strategy.copy(LocatorUtils.property(locator, "icon", sourceIcon), sourceIcon,
							this.isSetIcon()));
					copy.setIcon(copyIcon);
				} else {
					if (iconShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.icon = null;
					}
				}
			}
			{
				Boolean hasRotatingPointShouldBeCopiedAndSet;
				hasRotatingPointShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetHasRotatingPoint());
				if (hasRotatingPointShouldBeCopiedAndSet == Boolean.TRUE) {
					Boolean sourceHasRotatingPoint;
					sourceHasRotatingPoint = this.isHasRotatingPoint();
					Boolean copyHasRotatingPoint;
					copyHasRotatingPoint = ((Boolean) strategy.copy(LocatorUtils.property(locator, "hasRotatingPoint", sourceHasRotatingPoint),
							sourceHasRotatingPoint, this.isSetHasRotatingPoint()));
					copy.setHasRotatingPoint(copyHasRotatingPoint);
				} else {
					if (hasRotatingPointShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.hasRotatingPoint = null;
					}
				}
			}
			{
				Boolean lockScaleXShouldBeCopiedAndSet;
				lockScaleXShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetLockScaleX());
				if (lockScaleXShouldBeCopiedAndSet == Boolean.TRUE) {
					Boolean sourceLockScaleX;
					sourceLockScaleX = this.isLockScaleX();
					Boolean copyLockScaleX;
					copyLockScaleX = ((Boolean) strategy.copy(LocatorUtils.property(locator, "lockScaleX", sourceLockScaleX),
							sourceLockScaleX, this.isSetLockScaleX()));
					copy.setLockScaleX(copyLockScaleX);
				} else {
					if (lockScaleXShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.lockScaleX = null;
					}
				}
			}
			{
				Boolean lockScaleYShouldBeCopiedAndSet;
				lockScaleYShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetLockScaleY());
				if (lockScaleYShouldBeCopiedAndSet == Boolean.TRUE) {
					Boolean sourceLockScaleY;
					sourceLockScaleY = this.isLockScaleY();
					Boolean copyLockScaleY;
					copyLockScaleY = ((Boolean) strategy.copy(LocatorUtils.property(locator, "lockScaleY", sourceLockScaleY),
							sourceLockScaleY, this.isSetLockScaleY()));
					copy.setLockScaleY(copyLockScaleY);
				} else {
					if (lockScaleYShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.lockScaleY = null;
					}
				}
			}
			{
				Boolean roleShouldBeCopiedAndSet;
				roleShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetRole());
				if (roleShouldBeCopiedAndSet == Boolean.TRUE) {
					List<String> sourceRole;
					// The source list is normalised to null when empty, as in equals and hashCode,
					// so an empty source list copies like an absent one.
					sourceRole = (this.isSetRole() ? this.getRole() : null);
					List<String> copyRole;
					copyRole = ((List<String>) strategy.copy(LocatorUtils.property(locator, "role", sourceRole), sourceRole,
							this.isSetRole()));
					// The target's old list is dropped first, so the result replaces rather than
					// appends: source roles [a, b] over target roles [c] leave the target with [a,
					// b].
					copy.unsetRole();
					// A null copy leaves the target unset. Otherwise getRole creates a new
					// ArrayList and the copied entries are added to it, so the target's list is
					// never the same list object the strategy returned.
					if (copyRole != null) {
						List<String> uniqueRolel = copy.getRole();
						uniqueRolel.addAll(copyRole);
					}
				} else {
					if (roleShouldBeCopiedAndSet == Boolean.FALSE) {
						// On FALSE the target's roles are dropped entirely, not emptied in place,
						// so any list a caller obtained earlier from the target keeps its old
						// entries.
						copy.unsetRole();
					}
				}
			}
			{
				Boolean categoryShouldBeCopiedAndSet;
				categoryShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetCategory());
				if (categoryShouldBeCopiedAndSet == Boolean.TRUE) {
					String sourceCategory;
					sourceCategory = this.getCategory();
					String copyCategory;
					copyCategory = ((String) strategy.copy(LocatorUtils.property(locator, "category", sourceCategory),
							sourceCategory, this.isSetCategory()));
					copy.setCategory(copyCategory);
				} else {
					if (categoryShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.category = null;
					}
				}
			}
			{
				Boolean magnetsShouldBeCopiedAndSet;
				magnetsShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetMagnets());
				if (magnetsShouldBeCopiedAndSet == Boolean.TRUE) {
					GJaxbMagnets sourceMagnets;
					sourceMagnets = this.getMagnets();
					GJaxbMagnets copyMagnets;
					copyMagnets = ((GJaxbMagnets) strategy.copy(LocatorUtils.property(locator, "magnets", sourceMagnets),
							sourceMagnets, this.isSetMagnets()));
					copy.setMagnets(copyMagnets);
				} else {
					if (magnetsShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.magnets = null;
					}
				}
			}
			{
				Boolean propertyShouldBeCopiedAndSet;
				propertyShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetProperty());
				if (propertyShouldBeCopiedAndSet == Boolean.TRUE) {
					List<GJaxbMetaModelPropertyType> sourceProperty;
					sourceProperty = (this.isSetProperty() ? this.getProperty() : null);
					List<GJaxbMetaModelPropertyType> copyProperty;
					copyProperty = ((List<GJaxbMetaModelPropertyType>) strategy.copy(LocatorUtils.property(locator, "property", sourceProperty), sourceProperty,
							this.isSetProperty()));
					// Same replace-not-append rule as role: the target's property list is
					// discarded before the copied entries go into a freshly created list.
					copy.unsetProperty();
					if (copyProperty != null) {
						List<GJaxbMetaModelPropertyType> uniquePropertyl = copy.getProperty();
						uniquePropertyl.addAll(copyProperty);
					}
				} else {
					if (propertyShouldBeCopiedAndSet == Boolean.FALSE) {
						// Clears through unsetProperty, so a later getProperty on the target
						// starts from a new empty list.
						copy.unsetProperty();
					}
				}
			}
			{
				Boolean tooltipShouldBeCopiedAndSet;
				tooltipShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetTooltip());
				if (tooltipShouldBeCopiedAndSet == Boolean.TRUE) {
					GJaxbTooltip sourceTooltip;
					sourceTooltip = this.getTooltip();
					GJaxbTooltip copyTooltip;
					copyTooltip = ((GJaxbTooltip) strategy.copy(LocatorUtils.property(locator, "tooltip", sourceTooltip), sourceTooltip,
							this.isSetTooltip()));
					copy.setTooltip(copyTooltip);
				} else {
					if (tooltipShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.tooltip = null;
					}
				}
			}
			{
				Boolean geoLocalisationShouldBeCopiedAndSet;
				geoLocalisationShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetGeoLocalisation());
				if (geoLocalisationShouldBeCopiedAndSet == Boolean.TRUE) {
					GeoLocalisation sourceGeoLocalisation;
					sourceGeoLocalisation = this.getGeoLocalisation();
					GeoLocalisation copyGeoLocalisation;
					copyGeoLocalisation = ((GeoLocalisation) strategy.copy(LocatorUtils.property(locator, "geoLocalisation", sourceGeoLocalisation),
							sourceGeoLocalisation, this.isSetGeoLocalisation()));
					copy.setGeoLocalisation(copyGeoLocalisation);
				} else {
					if (geoLocalisationShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.geoLocalisation = null;
					}
				}
			}
			{
				Boolean descriptionShouldBeCopiedAndSet;
				descriptionShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetDescription());
				if (descriptionShouldBeCopiedAndSet == Boolean.TRUE) {
					String sourceDescription;
					sourceDescription = this.getDescription();
					String copyDescription;
					copyDescription = ((String) strategy.copy(LocatorUtils.property(locator, "description", sourceDescription),
							sourceDescription, this.isSetDescription()));
					copy.setDescription(copyDescription);
				} else {
					if (descriptionShouldBeCopiedAndSet == Boolean.FALSE) {
						copy.description = null;
					}
				}
			}
		}
		// Returns the object that was passed or created, even when it was not a GJaxbNode and
		// nothing was copied.
		return draftCopy;
	}

	// Factory used by clone and by copyTo when no target is given.
	public Object createNewInstance() {
		return new GJaxbNode();
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "point", "polyline", "area", "predefinedShape" })
	public static class GeoLocalisation extends AbstractJaxbObject
			implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

		// GeoLocalisation holds up to four optional geometry descriptions, point, polyline, area
		// and predefinedShape, each a nested type. Nothing here makes them exclusive: all four may
		// be set together, or none.
		protected Point point;
		// Optional polyline child carrying stroke and fill attributes; null when absent.
		protected Polyline polyline;
		// Optional area child with the same six attributes as a polyline but a different class.
		protected Area area;
		// Optional predefined shape child holding a circle, a rect or both, plus stroke and fill
		// attributes.
		protected PredefinedShape predefinedShape;

		/**
		 * Gets the value of the point property.
		 * 
		 * @return possible object is {@link Point }
		 */
		public Point getPoint() {
			return point;
		}

		/**
		 * Sets the value of the point property.
		 * 
		 * @param value allowed object is {@link Point }
		 */
		public void setPoint(Point value) {
			this.point = value;
		}

		// Presence test used with point in every strategy call below.
		public boolean isSetPoint() {
			return (this.point != null);
		}

		/**
		 * Gets the value of the polyline property.
		 * 
		 * @return possible object is {@link Polyline }
		 */
		public Polyline getPolyline() {
			return polyline;
		}

		/**
		 * Sets the value of the polyline property.
		 * 
		 * @param value allowed object is {@link Polyline }
		 */
		public void setPolyline(Polyline value) {
			this.polyline = value;
		}

		public boolean isSetPolyline() {
			return (this.polyline != null);
		}

		/**
		 * Gets the value of the area property.
		 * 
		 * @return possible object is {@link Area }
		 */
		public Area getArea() {
			return area;
		}

		/**
		 * Sets the value of the area property.
		 * 
		 * @param value allowed object is {@link Area }
		 */
		public void setArea(Area value) {
			this.area = value;
		}

		public boolean isSetArea() {
			return (this.area != null);
		}

		/**
		 * Gets the value of the predefinedShape property.
		 * 
		 * @return possible object is {@link PredefinedShape }
		 */
		public PredefinedShape getPredefinedShape() {
			return predefinedShape;
		}

		/**
		 * Sets the value of the predefinedShape property.
		 * 
		 * @param value allowed object is {@link PredefinedShape }
		 */
		public void setPredefinedShape(PredefinedShape value) {
			this.predefinedShape = value;
		}

		public boolean isSetPredefinedShape() {
			return (this.predefinedShape != null);
		}

		// Same root-level rendering as the outer node's toString, applied to this geometry holder
		// alone.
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

		// Writes point, polyline, area and predefinedShape in propOrder sequence, handing each
		// nested value to the strategy whole, with its presence flag.
		public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
			{
				Point thePoint;
				thePoint = this.getPoint();
				strategy.appendField(locator, this, "point", buffer, thePoint, this.isSetPoint());
			}
			{
				Polyline thePolyline;
				thePolyline = this.getPolyline();
				strategy.appendField(locator, this, "polyline", buffer, thePolyline, this.isSetPolyline());
			}
			{
				Area theArea;
				theArea = this.getArea();
				strategy.appendField(locator, this, "area", buffer, theArea, this.isSetArea());
			}
			{
				PredefinedShape thePredefinedShape;
				thePredefinedShape = this.getPredefinedShape();
				strategy.appendField(locator, this, "predefinedShape", buffer, thePredefinedShape, this.isSetPredefinedShape());
			}
			return buffer;
		}

		// Four-field comparison with the same exact-class rule as the outer node. A holder with
		// only a point differs from one with the same point plus an area, because one side's area
		// is null and the other's is not.
		public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object,
				EqualsStrategy2 strategy) {
			if ((object == null) || (this.getClass() != object.getClass())) {
				return false;
			}
			if (this == object) {
				return true;
			}
			final GeoLocalisation that = ((GeoLocalisation) object);
			{
				Point lhsPoint;
				lhsPoint = this.getPoint();
				Point rhsPoint;
				rhsPoint = that.getPoint();
				if (!strategy.equals(LocatorUtils.property(thisLocator, "point", lhsPoint),
						LocatorUtils.property(thatLocator, "point", rhsPoint), lhsPoint, rhsPoint, this.isSetPoint(),
						that.isSetPoint())) {
					return false;
				}
			}
			{
				Polyline lhsPolyline;
				lhsPolyline = this.getPolyline();
				Polyline rhsPolyline;
				rhsPolyline = that.getPolyline();
				if (!strategy.equals(LocatorUtils.property(thisLocator, "polyline", lhsPolyline),
						LocatorUtils.property(thatLocator, "polyline", rhsPolyline), lhsPolyline, rhsPolyline,
						this.isSetPolyline(), that.isSetPolyline())) {
					return false;
				}
			}
			{
				Area lhsArea;
				lhsArea = this.getArea();
				Area rhsArea;
				rhsArea = that.getArea();
				if (!strategy.equals(LocatorUtils.property(thisLocator, "area", lhsArea),
						LocatorUtils.property(thatLocator, "area", rhsArea), lhsArea, rhsArea, this.isSetArea(),
						that.isSetArea())) {
					return false;
				}
			}
			{
				PredefinedShape lhsPredefinedShape;
				lhsPredefinedShape = this.getPredefinedShape();
				PredefinedShape rhsPredefinedShape;
				rhsPredefinedShape = that.getPredefinedShape();
				if (!strategy.equals(LocatorUtils.property(thisLocator, "predefinedShape", lhsPredefinedShape),
						LocatorUtils.property(thatLocator, "predefinedShape", rhsPredefinedShape), lhsPredefinedShape,
						rhsPredefinedShape, this.isSetPredefinedShape(), that.isSetPredefinedShape())) {
					return false;
				}
			}
			return true;
		}

		public boolean equals(Object object) {
			final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
			return equals(null, null, object, strategy);
		}

		// Seeded with 1 and folded over the four geometry fields in the same order as equals.
		public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
			int currentHashCode = 1;
			{
				Point thePoint;
				thePoint = this.getPoint();
				currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "point", thePoint), currentHashCode,
						thePoint, this.isSetPoint());
			}
			{
				Polyline thePolyline;
				thePolyline = this.getPolyline();
				currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "polyline", thePolyline), currentHashCode,
						thePolyline, this.isSetPolyline());
			}
			{
				Area theArea;
				theArea = this.getArea();
				currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "area", theArea), currentHashCode,
						theArea, this.isSetArea());
			}
			{
				PredefinedShape thePredefinedShape;
				thePredefinedShape = this.getPredefinedShape();
				currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "predefinedShape", thePredefinedShape),
						currentHashCode, thePredefinedShape, this.isSetPredefinedShape());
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

		// Same three-way copy rule as the outer node, applied to the four geometry fields. Whether
		// the target ends up sharing nested objects with the source depends on what the strategy's
		// copy returns for them.
		public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
			final Object draftCopy = ((target == null) ? createNewInstance() : target);
			if (draftCopy instanceof GeoLocalisation) {
				final GeoLocalisation copy = ((GeoLocalisation) draftCopy);
				{
					Boolean pointShouldBeCopiedAndSet;
					pointShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetPoint());
					if (pointShouldBeCopiedAndSet == Boolean.TRUE) {
						Point sourcePoint;
						sourcePoint = this.getPoint();
						Point copyPoint;
						copyPoint = ((Point) strategy.copy(LocatorUtils.property(locator, "point", sourcePoint), sourcePoint,
								this.isSetPoint()));
						copy.setPoint(copyPoint);
					} else {
						if (pointShouldBeCopiedAndSet == Boolean.FALSE) {
							copy.point = null;
						}
					}
				}
				{
					Boolean polylineShouldBeCopiedAndSet;
					polylineShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetPolyline());
					if (polylineShouldBeCopiedAndSet == Boolean.TRUE) {
						Polyline sourcePolyline;
						sourcePolyline = this.getPolyline();
						Polyline copyPolyline;
						copyPolyline = ((Polyline) strategy.copy(LocatorUtils.property(locator, "polyline", sourcePolyline), sourcePolyline,
								this.isSetPolyline()));
						copy.setPolyline(copyPolyline);
					} else {
						if (polylineShouldBeCopiedAndSet == Boolean.FALSE) {
							copy.polyline = null;
						}
					}
				}
				{
					Boolean areaShouldBeCopiedAndSet;
					areaShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetArea());
					if (areaShouldBeCopiedAndSet == Boolean.TRUE) {
						Area sourceArea;
						sourceArea = this.getArea();
						Area copyArea;
						copyArea = ((Area) strategy.copy(LocatorUtils.property(locator, "area", sourceArea), sourceArea,
								this.isSetArea()));
						copy.setArea(copyArea);
					} else {
						if (areaShouldBeCopiedAndSet == Boolean.FALSE) {
							copy.area = null;
						}
					}
				}
				{
					Boolean predefinedShapeShouldBeCopiedAndSet;
					predefinedShapeShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetPredefinedShape());
					if (predefinedShapeShouldBeCopiedAndSet == Boolean.TRUE) {
						PredefinedShape sourcePredefinedShape;
						sourcePredefinedShape = this.getPredefinedShape();
						PredefinedShape copyPredefinedShape;
						copyPredefinedShape = ((PredefinedShape) strategy.copy(LocatorUtils.property(locator, "predefinedShape", sourcePredefinedShape),
								sourcePredefinedShape, this.isSetPredefinedShape()));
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

		// Factory for clone and for copyTo without a target.
		public Object createNewInstance() {
			return new GeoLocalisation();
		}

		/**
		 * <p>
		 * Java class for anonymous complex type.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class Area extends AbstractJaxbObject
				implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

			/**
			 * Area keeps only XML attributes, no child elements. strokeColor is held as a raw
			 * String and is not parsed as a colour here.
			 */
			@XmlAttribute(name = "strokeColor")
			protected String strokeColor;
			/**
			 * Stored as a nullable Double so an absent attribute stays distinguishable from 0.0;
			 * the primitive getter below cannot express that difference.
			 */
			@XmlAttribute(name = "strokeWidth")
			protected Double strokeWidth;
			/**
			 * Kept as one raw string; no splitting into dash lengths happens in this class.
			 */
			@XmlAttribute(name = "strokeDashArray")
			protected String strokeDashArray;
			/**
			 * Nullable Double attribute; no range check is applied, so values outside 0 to 1 are
			 * stored as given.
			 */
			@XmlAttribute(name = "strokeOpacity")
			protected Double strokeOpacity;
			/**
			 * Raw string attribute, null when absent.
			 */
			@XmlAttribute(name = "fillColor")
			protected String fillColor;
			/**
			 * Nullable Double attribute, handled like strokeOpacity.
			 */
			@XmlAttribute(name = "fillOpacity")
			protected Double fillOpacity;

			/**
			 * Gets the value of the strokeColor property.
			 * 
			 * @return possible object is {@link String }
			 */
			public String getStrokeColor() {
				return strokeColor;
			}

			/**
			 * Sets the value of the strokeColor property.
			 * 
			 * @param value allowed object is {@link String }
			 */
			public void setStrokeColor(String value) {
				this.strokeColor = value;
			}

			public boolean isSetStrokeColor() {
				return (this.strokeColor != null);
			}

			/**
			 * Gets the value of the strokeWidth property.
			 * 
			 */
			public double getStrokeWidth() {
				// Unboxes the Double, so call it only after isSetStrokeWidth returns true. Every
				// caller in this class follows that rule and substitutes 0.0 when the value is
				// unset.
				return strokeWidth;
			}

			/**
			 * Sets the value of the strokeWidth property.
			 * 
			 */
			public void setStrokeWidth(double value) {
				// Takes a primitive, so this setter cannot clear the value; use unsetStrokeWidth
				// to return it to absent.
				this.strokeWidth = value;
			}

			public boolean isSetStrokeWidth() {
				return (this.strokeWidth != null);
			}

			/**
			 * The only way to return strokeWidth to the absent state, since setStrokeWidth accepts
			 * only a primitive.
			 */
			public void unsetStrokeWidth() {
				this.strokeWidth = null;
			}

			/**
			 * Gets the value of the strokeDashArray property.
			 * 
			 * @return possible object is {@link String }
			 */
			public String getStrokeDashArray() {
				return strokeDashArray;
			}

			/**
			 * Sets the value of the strokeDashArray property.
			 * 
			 * @param value allowed object is {@link String }
			 */
			public void setStrokeDashArray(String value) {
				this.strokeDashArray = value;
			}

			public boolean isSetStrokeDashArray() {
				return (this.strokeDashArray != null);
			}

			/**
			 * Gets the value of the strokeOpacity property.
			 * 
			 */
			public double getStrokeOpacity() {
				// Same unboxing precondition as getStrokeWidth: check isSetStrokeOpacity first.
				return strokeOpacity;
			}

			/**
			 * Sets the value of the strokeOpacity property.
			 * 
			 */
			public void setStrokeOpacity(double value) {
				this.strokeOpacity = value;
			}

			public boolean isSetStrokeOpacity() {
				return (this.strokeOpacity != null);
			}

			/**
			 * Clears the opacity; setStrokeOpacity cannot pass null.
			 */
			public void unsetStrokeOpacity() {
				this.strokeOpacity = null;
			}

			/**
			 * Gets the value of the fillColor property.
			 * 
			 * @return possible object is {@link String }
			 */
			public String getFillColor() {
				return fillColor;
			}

			/**
			 * Sets the value of the fillColor property.
			 * 
			 * @param value allowed object is {@link String }
			 */
			public void setFillColor(String value) {
				this.fillColor = value;
			}

			public boolean isSetFillColor() {
				return (this.fillColor != null);
			}

			/**
			 * Gets the value of the fillOpacity property.
			 * 
			 */
			public double getFillOpacity() {
				// Same unboxing precondition as the other numeric getters: check isSetFillOpacity
				// first.
				return fillOpacity;
			}

			/**
			 * Sets the value of the fillOpacity property.
			 * 
			 */
			public void setFillOpacity(double value) {
				this.fillOpacity = value;
			}

			public boolean isSetFillOpacity() {
				return (this.fillOpacity != null);
			}

			/**
			 * Clears the fill opacity back to absent.
			 */
			public void unsetFillOpacity() {
				this.fillOpacity = null;
			}

			/**
			 * Renders this area alone with the shared strategy and a null locator.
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
			 * Writes the six attributes in declaration order; the string values pass straight
			 * through, while the numeric ones are guarded.
			 */
			public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
				{
					String theStrokeColor;
					theStrokeColor = this.getStrokeColor();
					strategy.appendField(locator, this, "strokeColor", buffer, theStrokeColor, this.isSetStrokeColor());
				}
				{
					double theStrokeWidth;
					// An unset width is passed as 0.0 with its flag false, so the strategy
					// receives both the placeholder and the fact that it was absent.
					theStrokeWidth = (this.isSetStrokeWidth() ? this.getStrokeWidth() : 0.0D);
					strategy.appendField(locator, this, "strokeWidth", buffer, theStrokeWidth, this.isSetStrokeWidth());
				}
				{
					String theStrokeDashArray;
					theStrokeDashArray = this.getStrokeDashArray();
					strategy.appendField(locator, this, "strokeDashArray", buffer, theStrokeDashArray, this.isSetStrokeDashArray());
				}
				{
					double theStrokeOpacity;
					theStrokeOpacity = (this.isSetStrokeOpacity() ? this.getStrokeOpacity() : 0.0D);
					strategy.appendField(locator, this, "strokeOpacity", buffer, theStrokeOpacity, this.isSetStrokeOpacity());
				}
				{
					String theFillColor;
					theFillColor = this.getFillColor();
					strategy.appendField(locator, this, "fillColor", buffer, theFillColor, this.isSetFillColor());
				}
				{
					double theFillOpacity;
					theFillOpacity = (this.isSetFillOpacity() ? this.getFillOpacity() : 0.0D);
					strategy.appendField(locator, this, "fillOpacity", buffer, theFillOpacity, this.isSetFillOpacity());
				}
				return buffer;
			}

			/**
			 * Compares the six attributes in order. Unset numeric attributes become 0.0 on both
			 * sides, with the presence flags passed alongside: width unset here and 0.0 set there
			 * reach the strategy as 0.0 versus 0.0, with flags false and true.
			 */
			public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object,
					EqualsStrategy2 strategy) {
				if ((object == null) || (this.getClass() != object.getClass())) {
					return false;
				}
				if (this == object) {
					return true;
				}
				final Area that = ((Area) object);
				{
					String lhsStrokeColor;
					lhsStrokeColor = this.getStrokeColor();
					String rhsStrokeColor;
					rhsStrokeColor = that.getStrokeColor();
					if (!strategy.equals(LocatorUtils.property(thisLocator, "strokeColor", lhsStrokeColor),
							LocatorUtils.property(thatLocator, "strokeColor", rhsStrokeColor), lhsStrokeColor, rhsStrokeColor,
							this.isSetStrokeColor(), that.isSetStrokeColor())) {
						return false;
					}
				}
				{
					double lhsStrokeWidth;
					// The isSet guard avoids unboxing a null Double in getStrokeWidth.
					lhsStrokeWidth = (this.isSetStrokeWidth() ? this.getStrokeWidth() : 0.0D);
					double rhsStrokeWidth;
					rhsStrokeWidth = (that.isSetStrokeWidth() ? that.getStrokeWidth() : 0.0D);
					if (!strategy.equals(LocatorUtils.property(thisLocator, "strokeWidth", lhsStrokeWidth),
							LocatorUtils.property(thatLocator, "strokeWidth", rhsStrokeWidth), lhsStrokeWidth, rhsStrokeWidth,
							this.isSetStrokeWidth(), that.isSetStrokeWidth())) {
						return false;
					}
				}
				{
					String lhsStrokeDashArray;
					lhsStrokeDashArray = this.getStrokeDashArray();
					String rhsStrokeDashArray;
					rhsStrokeDashArray = that.getStrokeDashArray();
					if (!strategy.equals(LocatorUtils.property(thisLocator, "strokeDashArray", lhsStrokeDashArray),
							LocatorUtils.property(thatLocator, "strokeDashArray", rhsStrokeDashArray), lhsStrokeDashArray,
							rhsStrokeDashArray, this.isSetStrokeDashArray(), that.isSetStrokeDashArray())) {
						return false;
					}
				}
				{
					double lhsStrokeOpacity;
					lhsStrokeOpacity = (this.isSetStrokeOpacity() ? this.getStrokeOpacity() : 0.0D);
					double rhsStrokeOpacity;
					rhsStrokeOpacity = (that.isSetStrokeOpacity() ? that.getStrokeOpacity() : 0.0D);
					if (!strategy.equals(LocatorUtils.property(thisLocator, "strokeOpacity", lhsStrokeOpacity),
							LocatorUtils.property(thatLocator, "strokeOpacity", rhsStrokeOpacity), lhsStrokeOpacity, rhsStrokeOpacity,
							this.isSetStrokeOpacity(), that.isSetStrokeOpacity())) {
						return false;
					}
				}
				{
					String lhsFillColor;
					lhsFillColor = this.getFillColor();
					String rhsFillColor;
					rhsFillColor = that.getFillColor();
					if (!strategy.equals(LocatorUtils.property(thisLocator, "fillColor", lhsFillColor),
							LocatorUtils.property(thatLocator, "fillColor", rhsFillColor), lhsFillColor, rhsFillColor,
							this.isSetFillColor(), that.isSetFillColor())) {
						return false;
					}
				}
				{
					double lhsFillOpacity;
					lhsFillOpacity = (this.isSetFillOpacity() ? this.getFillOpacity() : 0.0D);
					double rhsFillOpacity;
					rhsFillOpacity = (that.isSetFillOpacity() ? that.getFillOpacity() : 0.0D);
					if (!strategy.equals(LocatorUtils.property(thisLocator, "fillOpacity", lhsFillOpacity),
							LocatorUtils.property(thatLocator, "fillOpacity", rhsFillOpacity), lhsFillOpacity, rhsFillOpacity,
							this.isSetFillOpacity(), that.isSetFillOpacity())) {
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
			 * Seeded with 1 and folded over the six attributes, using the same 0.0 placeholders as
			 * equals.
			 */
			public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
				int currentHashCode = 1;
				{
					String theStrokeColor;
					theStrokeColor = this.getStrokeColor();
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "strokeColor", theStrokeColor),
							currentHashCode, theStrokeColor, this.isSetStrokeColor());
				}
				{
					double theStrokeWidth;
					theStrokeWidth = (this.isSetStrokeWidth() ? this.getStrokeWidth() : 0.0D);
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "strokeWidth", theStrokeWidth),
							currentHashCode, theStrokeWidth, this.isSetStrokeWidth());
				}
				{
					String theStrokeDashArray;
					theStrokeDashArray = this.getStrokeDashArray();
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "strokeDashArray", theStrokeDashArray),
							currentHashCode, theStrokeDashArray, this.isSetStrokeDashArray());
				}
				{
					double theStrokeOpacity;
					theStrokeOpacity = (this.isSetStrokeOpacity() ? this.getStrokeOpacity() : 0.0D);
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "strokeOpacity", theStrokeOpacity),
							currentHashCode, theStrokeOpacity, this.isSetStrokeOpacity());
				}
				{
					String theFillColor;
					theFillColor = this.getFillColor();
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "fillColor", theFillColor), currentHashCode,
							theFillColor, this.isSetFillColor());
				}
				{
					double theFillOpacity;
					theFillOpacity = (this.isSetFillOpacity() ? this.getFillOpacity() : 0.0D);
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "fillOpacity", theFillOpacity),
							currentHashCode, theFillOpacity, this.isSetFillOpacity());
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
			 * Same three-way copy rule. Numeric attributes travel as primitives through
			 * strategy.copy, so no cast is needed for them.
			 */
			public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
				final Object draftCopy = ((target == null) ? createNewInstance() : target);
				if (draftCopy instanceof Area) {
					final Area copy = ((Area) draftCopy);
					{
						Boolean strokeColorShouldBeCopiedAndSet;
						strokeColorShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetStrokeColor());
						if (strokeColorShouldBeCopiedAndSet == Boolean.TRUE) {
							String sourceStrokeColor;
							sourceStrokeColor = this.getStrokeColor();
							String copyStrokeColor;
							copyStrokeColor = ((String) strategy.copy(LocatorUtils.property(locator, "strokeColor", sourceStrokeColor),
									sourceStrokeColor, this.isSetStrokeColor()));
							copy.setStrokeColor(copyStrokeColor);
						} else {
							if (strokeColorShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.strokeColor = null;
							}
						}
					}
					{
						Boolean strokeWidthShouldBeCopiedAndSet;
						strokeWidthShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetStrokeWidth());
						if (strokeWidthShouldBeCopiedAndSet == Boolean.TRUE) {
							double sourceStrokeWidth;
							// If the strategy answers TRUE while the source width is unset, the
							// placeholder 0.0 is copied and the target ends up with an explicit
							// width of 0.0.
							sourceStrokeWidth = (this.isSetStrokeWidth() ? this.getStrokeWidth() : 0.0D);
							double copyStrokeWidth;
							copyStrokeWidth = strategy.copy(LocatorUtils.property(locator, "strokeWidth", sourceStrokeWidth),
									sourceStrokeWidth, this.isSetStrokeWidth());
							copy.setStrokeWidth(copyStrokeWidth);
						} else {
							if (strokeWidthShouldBeCopiedAndSet == Boolean.FALSE) {
								// Numeric attributes are cleared through unsetStrokeWidth, because
								// setStrokeWidth cannot take null.
								copy.unsetStrokeWidth();
							}
						}
					}
					{
						Boolean strokeDashArrayShouldBeCopiedAndSet;
						strokeDashArrayShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetStrokeDashArray());
						if (strokeDashArrayShouldBeCopiedAndSet == Boolean.TRUE) {
							String sourceStrokeDashArray;
							sourceStrokeDashArray = this.getStrokeDashArray();
							String copyStrokeDashArray;
							copyStrokeDashArray = ((String) strategy.copy(LocatorUtils.property(locator, "strokeDashArray", sourceStrokeDashArray),
									sourceStrokeDashArray, this.isSetStrokeDashArray()));
							copy.setStrokeDashArray(copyStrokeDashArray);
						} else {
							if (strokeDashArrayShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.strokeDashArray = null;
							}
						}
					}
					{
						Boolean strokeOpacityShouldBeCopiedAndSet;
						strokeOpacityShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetStrokeOpacity());
						if (strokeOpacityShouldBeCopiedAndSet == Boolean.TRUE) {
							double sourceStrokeOpacity;
							sourceStrokeOpacity = (this.isSetStrokeOpacity() ? this.getStrokeOpacity() : 0.0D);
							double copyStrokeOpacity;
							copyStrokeOpacity = strategy.copy(LocatorUtils.property(locator, "strokeOpacity", sourceStrokeOpacity),
									sourceStrokeOpacity, this.isSetStrokeOpacity());
							copy.setStrokeOpacity(copyStrokeOpacity);
						} else {
							if (strokeOpacityShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.unsetStrokeOpacity();
							}
						}
					}
					{
						Boolean fillColorShouldBeCopiedAndSet;
						fillColorShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetFillColor());
						if (fillColorShouldBeCopiedAndSet == Boolean.TRUE) {
							String sourceFillColor;
							sourceFillColor = this.getFillColor();
							String copyFillColor;
							copyFillColor = ((String) strategy.copy(LocatorUtils.property(locator, "fillColor", sourceFillColor), sourceFillColor,
									this.isSetFillColor()));
							copy.setFillColor(copyFillColor);
						} else {
							if (fillColorShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.fillColor = null;
							}
						}
					}
					{
						Boolean fillOpacityShouldBeCopiedAndSet;
						fillOpacityShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetFillOpacity());
						if (fillOpacityShouldBeCopiedAndSet == Boolean.TRUE) {
							double sourceFillOpacity;
							sourceFillOpacity = (this.isSetFillOpacity() ? this.getFillOpacity() : 0.0D);
							double copyFillOpacity;
							copyFillOpacity = strategy.copy(LocatorUtils.property(locator, "fillOpacity", sourceFillOpacity),
									sourceFillOpacity, this.isSetFillOpacity());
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

			/**
			 * Factory for clone and for copyTo without a target.
			 */
			public Object createNewInstance() {
				return new Area();
			}

		}

		/**
		 * <p>
		 * Java class for anonymous complex type.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "image" })
		public static class Point extends AbstractJaxbObject
				implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

			// Point carries a single optional image child element, stored as an unparsed string;
			// null when absent.
			protected String image;

			/**
			 * Gets the value of the image property.
			 * 
			 * @return possible object is {@link String }
			 */
			public String getImage() {
				return image;
			}

			/**
			 * Sets the value of the image property.
			 * 
			 * @param value allowed object is {@link String }
			 */
			public void setImage(String value) {
				this.image = value;
			}

			public boolean isSetImage() {
				return (this.image != null);
			}

			// Renders this point alone with the shared strategy.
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
					String theImage;
					theImage = this.getImage();
					strategy.appendField(locator, this, "image", buffer, theImage, this.isSetImage());
				}
				return buffer;
			}

			// One-field comparison under the same exact-class rule: two points are equal when the
			// strategy accepts their image values, including both being absent.
			public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object,
					EqualsStrategy2 strategy) {
				if ((object == null) || (this.getClass() != object.getClass())) {
					return false;
				}
				if (this == object) {
					return true;
				}
				final Point that = ((Point) object);
				{
					String lhsImage;
					lhsImage = this.getImage();
					String rhsImage;
					rhsImage = that.getImage();
					if (!strategy.equals(LocatorUtils.property(thisLocator, "image", lhsImage),
							LocatorUtils.property(thatLocator, "image", rhsImage), lhsImage, rhsImage, this.isSetImage(),
							that.isSetImage())) {
						return false;
					}
				}
				return true;
			}

			public boolean equals(Object object) {
				final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
				return equals(null, null, object, strategy);
			}

			// Seed 1 folded with the image value only, so points differing only by object identity
			// hash alike.
			public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
				int currentHashCode = 1;
				{
					String theImage;
					theImage = this.getImage();
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "image", theImage), currentHashCode,
							theImage, this.isSetImage());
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

			// Copies or clears image under the three-way rule; a target that is not a Point is
			// returned as is.
			public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
				final Object draftCopy = ((target == null) ? createNewInstance() : target);
				if (draftCopy instanceof Point) {
					final Point copy = ((Point) draftCopy);
					{
						Boolean imageShouldBeCopiedAndSet;
						imageShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetImage());
						if (imageShouldBeCopiedAndSet == Boolean.TRUE) {
							String sourceImage;
							sourceImage = this.getImage();
							String copyImage;
							copyImage = ((String) strategy.copy(LocatorUtils.property(locator, "image", sourceImage), sourceImage,
									this.isSetImage()));
							copy.setImage(copyImage);
						} else {
							if (imageShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.image = null;
							}
						}
					}
				}
				return draftCopy;
			}

			public Object createNewInstance() {
				return new Point();
			}

		}

		/**
		 * <p>
		 * Java class for anonymous complex type.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class Polyline extends AbstractJaxbObject
				implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

			/**
			 * Polyline has the same six stroke and fill attributes and accessor rules as Area, but
			 * it is a separate class, so a Polyline never equals an Area even with identical
			 * attributes.
			 */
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

			/**
			 * Gets the value of the strokeColor property.
			 * 
			 * @return possible object is {@link String }
			 */
			public String getStrokeColor() {
				return strokeColor;
			}

			/**
			 * Sets the value of the strokeColor property.
			 * 
			 * @param value allowed object is {@link String }
			 */
			public void setStrokeColor(String value) {
				this.strokeColor = value;
			}

			public boolean isSetStrokeColor() {
				return (this.strokeColor != null);
			}

			/**
			 * Gets the value of the strokeWidth property.
			 * 
			 */
			public double getStrokeWidth() {
				// Unboxes the stored Double; check isSetStrokeWidth first, as every caller here
				// does.
				return strokeWidth;
			}

			/**
			 * Sets the value of the strokeWidth property.
			 * 
			 */
			public void setStrokeWidth(double value) {
				// Primitive parameter; clearing needs unsetStrokeWidth.
				this.strokeWidth = value;
			}

			public boolean isSetStrokeWidth() {
				return (this.strokeWidth != null);
			}

			public void unsetStrokeWidth() {
				this.strokeWidth = null;
			}

			/**
			 * Gets the value of the strokeDashArray property.
			 * 
			 * @return possible object is {@link String }
			 */
			public String getStrokeDashArray() {
				return strokeDashArray;
			}

			/**
			 * Sets the value of the strokeDashArray property.
			 * 
			 * @param value allowed object is {@link String }
			 */
			public void setStrokeDashArray(String value) {
				this.strokeDashArray = value;
			}

			public boolean isSetStrokeDashArray() {
				return (this.strokeDashArray != null);
			}

			/**
			 * Gets the value of the strokeOpacity property.
			 * 
			 */
			public double getStrokeOpacity() {
				// Same precondition: call only when isSetStrokeOpacity is true.
				return strokeOpacity;
			}

			/**
			 * Sets the value of the strokeOpacity property.
			 * 
			 */
			public void setStrokeOpacity(double value) {
				this.strokeOpacity = value;
			}

			public boolean isSetStrokeOpacity() {
				return (this.strokeOpacity != null);
			}

			public void unsetStrokeOpacity() {
				this.strokeOpacity = null;
			}

			/**
			 * Gets the value of the fillColor property.
			 * 
			 * @return possible object is {@link String }
			 */
			public String getFillColor() {
				return fillColor;
			}

			/**
			 * Sets the value of the fillColor property.
			 * 
			 * @param value allowed object is {@link String }
			 */
			public void setFillColor(String value) {
				this.fillColor = value;
			}

			public boolean isSetFillColor() {
				return (this.fillColor != null);
			}

			/**
			 * Gets the value of the fillOpacity property.
			 * 
			 */
			public double getFillOpacity() {
				// Same precondition: call only when isSetFillOpacity is true.
				return fillOpacity;
			}

			/**
			 * Sets the value of the fillOpacity property.
			 * 
			 */
			public void setFillOpacity(double value) {
				this.fillOpacity = value;
			}

			public boolean isSetFillOpacity() {
				return (this.fillOpacity != null);
			}

			public void unsetFillOpacity() {
				this.fillOpacity = null;
			}

			/**
			 * Renders this polyline alone with the shared strategy.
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
			 * Writes the six attributes in declaration order, with 0.0 standing in for any unset
			 * numeric one.
			 */
			public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
				{
					String theStrokeColor;
					theStrokeColor = this.getStrokeColor();
					strategy.appendField(locator, this, "strokeColor", buffer, theStrokeColor, this.isSetStrokeColor());
				}
				{
					double theStrokeWidth;
					theStrokeWidth = (this.isSetStrokeWidth() ? this.getStrokeWidth() : 0.0D);
					strategy.appendField(locator, this, "strokeWidth", buffer, theStrokeWidth, this.isSetStrokeWidth());
				}
				{
					String theStrokeDashArray;
					theStrokeDashArray = this.getStrokeDashArray();
					strategy.appendField(locator, this, "strokeDashArray", buffer, theStrokeDashArray, this.isSetStrokeDashArray());
				}
				{
					double theStrokeOpacity;
					theStrokeOpacity = (this.isSetStrokeOpacity() ? this.getStrokeOpacity() : 0.0D);
					strategy.appendField(locator, this, "strokeOpacity", buffer, theStrokeOpacity, this.isSetStrokeOpacity());
				}
				{
					String theFillColor;
					theFillColor = this.getFillColor();
					strategy.appendField(locator, this, "fillColor", buffer, theFillColor, this.isSetFillColor());
				}
				{
					double theFillOpacity;
					theFillOpacity = (this.isSetFillOpacity() ? this.getFillOpacity() : 0.0D);
					strategy.appendField(locator, this, "fillOpacity", buffer, theFillOpacity, this.isSetFillOpacity());
				}
				return buffer;
			}

			/**
			 * Attribute-by-attribute comparison in declaration order; it stops at the first
			 * mismatch, so a differing strokeColor returns false before any number is looked at.
			 */
			public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object,
					EqualsStrategy2 strategy) {
				if ((object == null) || (this.getClass() != object.getClass())) {
					return false;
				}
				if (this == object) {
					return true;
				}
				final Polyline that = ((Polyline) object);
				{
					String lhsStrokeColor;
					lhsStrokeColor = this.getStrokeColor();
					String rhsStrokeColor;
					rhsStrokeColor = that.getStrokeColor();
					if (!strategy.equals(LocatorUtils.property(thisLocator, "strokeColor", lhsStrokeColor),
							LocatorUtils.property(thatLocator, "strokeColor", rhsStrokeColor), lhsStrokeColor, rhsStrokeColor,
							this.isSetStrokeColor(), that.isSetStrokeColor())) {
						return false;
					}
				}
				{
					double lhsStrokeWidth;
					lhsStrokeWidth = (this.isSetStrokeWidth() ? this.getStrokeWidth() : 0.0D);
					double rhsStrokeWidth;
					rhsStrokeWidth = (that.isSetStrokeWidth() ? that.getStrokeWidth() : 0.0D);
					if (!strategy.equals(LocatorUtils.property(thisLocator, "strokeWidth", lhsStrokeWidth),
							LocatorUtils.property(thatLocator, "strokeWidth", rhsStrokeWidth), lhsStrokeWidth, rhsStrokeWidth,
							this.isSetStrokeWidth(), that.isSetStrokeWidth())) {
						return false;
					}
				}
				{
					String lhsStrokeDashArray;
					lhsStrokeDashArray = this.getStrokeDashArray();
					String rhsStrokeDashArray;
					rhsStrokeDashArray = that.getStrokeDashArray();
					if (!strategy.equals(LocatorUtils.property(thisLocator, "strokeDashArray", lhsStrokeDashArray),
							LocatorUtils.property(thatLocator, "strokeDashArray", rhsStrokeDashArray), lhsStrokeDashArray,
							rhsStrokeDashArray, this.isSetStrokeDashArray(), that.isSetStrokeDashArray())) {
						return false;
					}
				}
				{
					double lhsStrokeOpacity;
					lhsStrokeOpacity = (this.isSetStrokeOpacity() ? this.getStrokeOpacity() : 0.0D);
					double rhsStrokeOpacity;
					rhsStrokeOpacity = (that.isSetStrokeOpacity() ? that.getStrokeOpacity() : 0.0D);
					if (!strategy.equals(LocatorUtils.property(thisLocator, "strokeOpacity", lhsStrokeOpacity),
							LocatorUtils.property(thatLocator, "strokeOpacity", rhsStrokeOpacity), lhsStrokeOpacity, rhsStrokeOpacity,
							this.isSetStrokeOpacity(), that.isSetStrokeOpacity())) {
						return false;
					}
				}
				{
					String lhsFillColor;
					lhsFillColor = this.getFillColor();
					String rhsFillColor;
					rhsFillColor = that.getFillColor();
					if (!strategy.equals(LocatorUtils.property(thisLocator, "fillColor", lhsFillColor),
							LocatorUtils.property(thatLocator, "fillColor", rhsFillColor), lhsFillColor, rhsFillColor,
							this.isSetFillColor(), that.isSetFillColor())) {
						return false;
					}
				}
				{
					double lhsFillOpacity;
					lhsFillOpacity = (this.isSetFillOpacity() ? this.getFillOpacity() : 0.0D);
					double rhsFillOpacity;
					rhsFillOpacity = (that.isSetFillOpacity() ? that.getFillOpacity() : 0.0D);
					if (!strategy.equals(LocatorUtils.property(thisLocator, "fillOpacity", lhsFillOpacity),
							LocatorUtils.property(thatLocator, "fillOpacity", rhsFillOpacity), lhsFillOpacity, rhsFillOpacity,
							this.isSetFillOpacity(), that.isSetFillOpacity())) {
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
			 * Seed 1 folded over the six attributes, with 0.0 placeholders matching equals.
			 */
			public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
				int currentHashCode = 1;
				{
					String theStrokeColor;
					theStrokeColor = this.getStrokeColor();
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "strokeColor", theStrokeColor),
							currentHashCode, theStrokeColor, this.isSetStrokeColor());
				}
				{
					double theStrokeWidth;
					theStrokeWidth = (this.isSetStrokeWidth() ? this.getStrokeWidth() : 0.0D);
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "strokeWidth", theStrokeWidth),
							currentHashCode, theStrokeWidth, this.isSetStrokeWidth());
				}
				{
					String theStrokeDashArray;
					theStrokeDashArray = this.getStrokeDashArray();
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "strokeDashArray", theStrokeDashArray),
							currentHashCode, theStrokeDashArray, this.isSetStrokeDashArray());
				}
				{
					double theStrokeOpacity;
					theStrokeOpacity = (this.isSetStrokeOpacity() ? this.getStrokeOpacity() : 0.0D);
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "strokeOpacity", theStrokeOpacity),
							currentHashCode, theStrokeOpacity, this.isSetStrokeOpacity());
				}
				{
					String theFillColor;
					theFillColor = this.getFillColor();
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "fillColor", theFillColor), currentHashCode,
							theFillColor, this.isSetFillColor());
				}
				{
					double theFillOpacity;
					theFillOpacity = (this.isSetFillOpacity() ? this.getFillOpacity() : 0.0D);
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "fillOpacity", theFillOpacity),
							currentHashCode, theFillOpacity, this.isSetFillOpacity());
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
			 * Same three-way copy as Area; a numeric attribute copied while unset arrives in the
			 * target as an explicit 0.0.
			 */
			public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
				final Object draftCopy = ((target == null) ? createNewInstance() : target);
				if (draftCopy instanceof Polyline) {
					final Polyline copy = ((Polyline) draftCopy);
					{
						Boolean strokeColorShouldBeCopiedAndSet;
						strokeColorShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetStrokeColor());
						if (strokeColorShouldBeCopiedAndSet == Boolean.TRUE) {
							String sourceStrokeColor;
							sourceStrokeColor = this.getStrokeColor();
							String copyStrokeColor;
							copyStrokeColor = ((String) strategy.copy(LocatorUtils.property(locator, "strokeColor", sourceStrokeColor),
									sourceStrokeColor, this.isSetStrokeColor()));
							copy.setStrokeColor(copyStrokeColor);
						} else {
							if (strokeColorShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.strokeColor = null;
							}
						}
					}
					{
						Boolean strokeWidthShouldBeCopiedAndSet;
						strokeWidthShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetStrokeWidth());
						if (strokeWidthShouldBeCopiedAndSet == Boolean.TRUE) {
							double sourceStrokeWidth;
							sourceStrokeWidth = (this.isSetStrokeWidth() ? this.getStrokeWidth() : 0.0D);
							double copyStrokeWidth;
							copyStrokeWidth = strategy.copy(LocatorUtils.property(locator, "strokeWidth", sourceStrokeWidth),
									sourceStrokeWidth, this.isSetStrokeWidth());
							copy.setStrokeWidth(copyStrokeWidth);
						} else {
							if (strokeWidthShouldBeCopiedAndSet == Boolean.FALSE) {
								// unsetStrokeWidth is used because the primitive setter cannot
								// clear the attribute.
								copy.unsetStrokeWidth();
							}
						}
					}
					{
						Boolean strokeDashArrayShouldBeCopiedAndSet;
						strokeDashArrayShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetStrokeDashArray());
						if (strokeDashArrayShouldBeCopiedAndSet == Boolean.TRUE) {
							String sourceStrokeDashArray;
							sourceStrokeDashArray = this.getStrokeDashArray();
							String copyStrokeDashArray;
							copyStrokeDashArray = ((String) strategy.copy(LocatorUtils.property(locator, "strokeDashArray", sourceStrokeDashArray),
									sourceStrokeDashArray, this.isSetStrokeDashArray()));
							copy.setStrokeDashArray(copyStrokeDashArray);
						} else {
							if (strokeDashArrayShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.strokeDashArray = null;
							}
						}
					}
					{
						Boolean strokeOpacityShouldBeCopiedAndSet;
						strokeOpacityShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetStrokeOpacity());
						if (strokeOpacityShouldBeCopiedAndSet == Boolean.TRUE) {
							double sourceStrokeOpacity;
							sourceStrokeOpacity = (this.isSetStrokeOpacity() ? this.getStrokeOpacity() : 0.0D);
							double copyStrokeOpacity;
							copyStrokeOpacity = strategy.copy(LocatorUtils.property(locator, "strokeOpacity", sourceStrokeOpacity),
									sourceStrokeOpacity, this.isSetStrokeOpacity());
							copy.setStrokeOpacity(copyStrokeOpacity);
						} else {
							if (strokeOpacityShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.unsetStrokeOpacity();
							}
						}
					}
					{
						Boolean fillColorShouldBeCopiedAndSet;
						fillColorShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetFillColor());
						if (fillColorShouldBeCopiedAndSet == Boolean.TRUE) {
							String sourceFillColor;
							sourceFillColor = this.getFillColor();
							String copyFillColor;
							copyFillColor = ((String) strategy.copy(LocatorUtils.property(locator, "fillColor", sourceFillColor), sourceFillColor,
									this.isSetFillColor()));
							copy.setFillColor(copyFillColor);
						} else {
							if (fillColorShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.fillColor = null;
							}
						}
					}
					{
						Boolean fillOpacityShouldBeCopiedAndSet;
						fillOpacityShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetFillOpacity());
						if (fillOpacityShouldBeCopiedAndSet == Boolean.TRUE) {
							double sourceFillOpacity;
							sourceFillOpacity = (this.isSetFillOpacity() ? this.getFillOpacity() : 0.0D);
							double copyFillOpacity;
							copyFillOpacity = strategy.copy(LocatorUtils.property(locator, "fillOpacity", sourceFillOpacity),
									sourceFillOpacity, this.isSetFillOpacity());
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

			/**
			 * Factory for clone and for copyTo without a target.
			 */
			public Object createNewInstance() {
				return new Polyline();
			}

		}

		/**
		 * <p>
		 * Java class for anonymous complex type.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "circle", "rect" })
		public static class PredefinedShape extends AbstractJaxbObject
				implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

			// PredefinedShape combines two optional child elements, circle and rect, with the
			// shared stroke and fill attributes. propOrder lists only the two elements because
			// attributes have no element order. Nothing here stops circle and rect from being set
			// together.
			protected Circle circle;
			// Optional rect child holding default width and height; null when absent.
			protected Rect rect;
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

			/**
			 * Gets the value of the circle property.
			 * 
			 * @return possible object is {@link Circle }
			 */
			public Circle getCircle() {
				return circle;
			}

			/**
			 * Sets the value of the circle property.
			 * 
			 * @param value allowed object is {@link Circle }
			 */
			public void setCircle(Circle value) {
				this.circle = value;
			}

			// Presence test for circle used in every strategy call below.
			public boolean isSetCircle() {
				return (this.circle != null);
			}

			/**
			 * Gets the value of the rect property.
			 * 
			 * @return possible object is {@link Rect }
			 */
			public Rect getRect() {
				return rect;
			}

			/**
			 * Sets the value of the rect property.
			 * 
			 * @param value allowed object is {@link Rect }
			 */
			public void setRect(Rect value) {
				this.rect = value;
			}

			public boolean isSetRect() {
				return (this.rect != null);
			}

			/**
			 * Gets the value of the strokeColor property.
			 * 
			 * @return possible object is {@link String }
			 */
			public String getStrokeColor() {
				return strokeColor;
			}

			/**
			 * Sets the value of the strokeColor property.
			 * 
			 * @param value allowed object is {@link String }
			 */
			public void setStrokeColor(String value) {
				this.strokeColor = value;
			}

			public boolean isSetStrokeColor() {
				return (this.strokeColor != null);
			}

			/**
			 * Gets the value of the strokeWidth property.
			 * 
			 */
			public double getStrokeWidth() {
				// Unboxes the stored Double; check isSetStrokeWidth first.
				return strokeWidth;
			}

			/**
			 * Sets the value of the strokeWidth property.
			 * 
			 */
			public void setStrokeWidth(double value) {
				this.strokeWidth = value;
			}

			public boolean isSetStrokeWidth() {
				return (this.strokeWidth != null);
			}

			public void unsetStrokeWidth() {
				this.strokeWidth = null;
			}

			/**
			 * Gets the value of the strokeDashArray property.
			 * 
			 * @return possible object is {@link String }
			 */
			public String getStrokeDashArray() {
				return strokeDashArray;
			}

			/**
			 * Sets the value of the strokeDashArray property.
			 * 
			 * @param value allowed object is {@link String }
			 */
			public void setStrokeDashArray(String value) {
				this.strokeDashArray = value;
			}

			public boolean isSetStrokeDashArray() {
				return (this.strokeDashArray != null);
			}

			/**
			 * Gets the value of the strokeOpacity property.
			 * 
			 */
			public double getStrokeOpacity() {
				// Same precondition: check isSetStrokeOpacity first.
				return strokeOpacity;
			}

			/**
			 * Sets the value of the strokeOpacity property.
			 * 
			 */
			public void setStrokeOpacity(double value) {
				this.strokeOpacity = value;
			}

			public boolean isSetStrokeOpacity() {
				return (this.strokeOpacity != null);
			}

			public void unsetStrokeOpacity() {
				this.strokeOpacity = null;
			}

			/**
			 * Gets the value of the fillColor property.
			 * 
			 * @return possible object is {@link String }
			 */
			public String getFillColor() {
				return fillColor;
			}

			/**
			 * Sets the value of the fillColor property.
			 * 
			 * @param value allowed object is {@link String }
			 */
			public void setFillColor(String value) {
				this.fillColor = value;
			}

			public boolean isSetFillColor() {
				return (this.fillColor != null);
			}

			/**
			 * Gets the value of the fillOpacity property.
			 * 
			 */
			public double getFillOpacity() {
				// Same precondition: check isSetFillOpacity first.
				return fillOpacity;
			}

			/**
			 * Sets the value of the fillOpacity property.
			 * 
			 */
			public void setFillOpacity(double value) {
				this.fillOpacity = value;
			}

			public boolean isSetFillOpacity() {
				return (this.fillOpacity != null);
			}

			public void unsetFillOpacity() {
				this.fillOpacity = null;
			}

			// Renders this shape alone with the shared strategy.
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

			// Elements circle and rect come first, then the six attributes, so the output follows
			// element order before attribute order.
			public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
				{
					Circle theCircle;
					theCircle = this.getCircle();
					strategy.appendField(locator, this, "circle", buffer, theCircle, this.isSetCircle());
				}
				{
					Rect theRect;
					theRect = this.getRect();
					strategy.appendField(locator, this, "rect", buffer, theRect, this.isSetRect());
				}
				{
					String theStrokeColor;
					theStrokeColor = this.getStrokeColor();
					strategy.appendField(locator, this, "strokeColor", buffer, theStrokeColor, this.isSetStrokeColor());
				}
				{
					double theStrokeWidth;
					theStrokeWidth = (this.isSetStrokeWidth() ? this.getStrokeWidth() : 0.0D);
					strategy.appendField(locator, this, "strokeWidth", buffer, theStrokeWidth, this.isSetStrokeWidth());
				}
				{
					String theStrokeDashArray;
					theStrokeDashArray = this.getStrokeDashArray();
					strategy.appendField(locator, this, "strokeDashArray", buffer, theStrokeDashArray, this.isSetStrokeDashArray());
				}
				{
					double theStrokeOpacity;
					theStrokeOpacity = (this.isSetStrokeOpacity() ? this.getStrokeOpacity() : 0.0D);
					strategy.appendField(locator, this, "strokeOpacity", buffer, theStrokeOpacity, this.isSetStrokeOpacity());
				}
				{
					String theFillColor;
					theFillColor = this.getFillColor();
					strategy.appendField(locator, this, "fillColor", buffer, theFillColor, this.isSetFillColor());
				}
				{
					double theFillOpacity;
					theFillOpacity = (this.isSetFillOpacity() ? this.getFillOpacity() : 0.0D);
					strategy.appendField(locator, this, "fillOpacity", buffer, theFillOpacity, this.isSetFillOpacity());
				}
				return buffer;
			}

			// Eight fields compared in order. The first two pass whole Circle and Rect values to
			// the strategy; the numeric attributes use 0.0 placeholders with presence flags.
			public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object,
					EqualsStrategy2 strategy) {
				if ((object == null) || (this.getClass() != object.getClass())) {
					return false;
				}
				if (this == object) {
					return true;
				}
				final PredefinedShape that = ((PredefinedShape) object);
				{
					Circle lhsCircle;
					lhsCircle = this.getCircle();
					Circle rhsCircle;
					rhsCircle = that.getCircle();
					if (!strategy.equals(LocatorUtils.property(thisLocator, "circle", lhsCircle),
							LocatorUtils.property(thatLocator, "circle", rhsCircle), lhsCircle, rhsCircle, this.isSetCircle(),
							that.isSetCircle())) {
						return false;
					}
				}
				{
					Rect lhsRect;
					lhsRect = this.getRect();
					Rect rhsRect;
					rhsRect = that.getRect();
					if (!strategy.equals(LocatorUtils.property(thisLocator, "rect", lhsRect),
							LocatorUtils.property(thatLocator, "rect", rhsRect), lhsRect, rhsRect, this.isSetRect(),
							that.isSetRect())) {
						return false;
					}
				}
				{
					String lhsStrokeColor;
					lhsStrokeColor = this.getStrokeColor();
					String rhsStrokeColor;
					rhsStrokeColor = that.getStrokeColor();
					if (!strategy.equals(LocatorUtils.property(thisLocator, "strokeColor", lhsStrokeColor),
							LocatorUtils.property(thatLocator, "strokeColor", rhsStrokeColor), lhsStrokeColor, rhsStrokeColor,
							this.isSetStrokeColor(), that.isSetStrokeColor())) {
						return false;
					}
				}
				{
					double lhsStrokeWidth;
					lhsStrokeWidth = (this.isSetStrokeWidth() ? this.getStrokeWidth() : 0.0D);
					double rhsStrokeWidth;
					rhsStrokeWidth = (that.isSetStrokeWidth() ? that.getStrokeWidth() : 0.0D);
					if (!strategy.equals(LocatorUtils.property(thisLocator, "strokeWidth", lhsStrokeWidth),
							LocatorUtils.property(thatLocator, "strokeWidth", rhsStrokeWidth), lhsStrokeWidth, rhsStrokeWidth,
							this.isSetStrokeWidth(), that.isSetStrokeWidth())) {
						return false;
					}
				}
				{
					String lhsStrokeDashArray;
					lhsStrokeDashArray = this.getStrokeDashArray();
					String rhsStrokeDashArray;
					rhsStrokeDashArray = that.getStrokeDashArray();
					if (!strategy.equals(LocatorUtils.property(thisLocator, "strokeDashArray", lhsStrokeDashArray),
							LocatorUtils.property(thatLocator, "strokeDashArray", rhsStrokeDashArray), lhsStrokeDashArray,
							rhsStrokeDashArray, this.isSetStrokeDashArray(), that.isSetStrokeDashArray())) {
						return false;
					}
				}
				{
					double lhsStrokeOpacity;
					lhsStrokeOpacity = (this.isSetStrokeOpacity() ? this.getStrokeOpacity() : 0.0D);
					double rhsStrokeOpacity;
					rhsStrokeOpacity = (that.isSetStrokeOpacity() ? that.getStrokeOpacity() : 0.0D);
					if (!strategy.equals(LocatorUtils.property(thisLocator, "strokeOpacity", lhsStrokeOpacity),
							LocatorUtils.property(thatLocator, "strokeOpacity", rhsStrokeOpacity), lhsStrokeOpacity, rhsStrokeOpacity,
							this.isSetStrokeOpacity(), that.isSetStrokeOpacity())) {
						return false;
					}
				}
				{
					String lhsFillColor;
					lhsFillColor = this.getFillColor();
					String rhsFillColor;
					rhsFillColor = that.getFillColor();
					if (!strategy.equals(LocatorUtils.property(thisLocator, "fillColor", lhsFillColor),
							LocatorUtils.property(thatLocator, "fillColor", rhsFillColor), lhsFillColor, rhsFillColor,
							this.isSetFillColor(), that.isSetFillColor())) {
						return false;
					}
				}
				{
					double lhsFillOpacity;
					lhsFillOpacity = (this.isSetFillOpacity() ? this.getFillOpacity() : 0.0D);
					double rhsFillOpacity;
					rhsFillOpacity = (that.isSetFillOpacity() ? that.getFillOpacity() : 0.0D);
					if (!strategy.equals(LocatorUtils.property(thisLocator, "fillOpacity", lhsFillOpacity),
							LocatorUtils.property(thatLocator, "fillOpacity", rhsFillOpacity), lhsFillOpacity, rhsFillOpacity,
							this.isSetFillOpacity(), that.isSetFillOpacity())) {
						return false;
					}
				}
				return true;
			}

			public boolean equals(Object object) {
				final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
				return equals(null, null, object, strategy);
			}

			// Seed 1 folded over circle, rect and the six attributes, in the same order as equals.
			public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
				int currentHashCode = 1;
				{
					Circle theCircle;
					theCircle = this.getCircle();
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "circle", theCircle), currentHashCode,
							theCircle, this.isSetCircle());
				}
				{
					Rect theRect;
					theRect = this.getRect();
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "rect", theRect), currentHashCode, theRect,
							this.isSetRect());
				}
				{
					String theStrokeColor;
					theStrokeColor = this.getStrokeColor();
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "strokeColor", theStrokeColor),
							currentHashCode, theStrokeColor, this.isSetStrokeColor());
				}
				{
					double theStrokeWidth;
					theStrokeWidth = (this.isSetStrokeWidth() ? this.getStrokeWidth() : 0.0D);
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "strokeWidth", theStrokeWidth),
							currentHashCode, theStrokeWidth, this.isSetStrokeWidth());
				}
				{
					String theStrokeDashArray;
					theStrokeDashArray = this.getStrokeDashArray();
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "strokeDashArray", theStrokeDashArray),
							currentHashCode, theStrokeDashArray, this.isSetStrokeDashArray());
				}
				{
					double theStrokeOpacity;
					theStrokeOpacity = (this.isSetStrokeOpacity() ? this.getStrokeOpacity() : 0.0D);
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "strokeOpacity", theStrokeOpacity),
							currentHashCode, theStrokeOpacity, this.isSetStrokeOpacity());
				}
				{
					String theFillColor;
					theFillColor = this.getFillColor();
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "fillColor", theFillColor), currentHashCode,
							theFillColor, this.isSetFillColor());
				}
				{
					double theFillOpacity;
					theFillOpacity = (this.isSetFillOpacity() ? this.getFillOpacity() : 0.0D);
					currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "fillOpacity", theFillOpacity),
							currentHashCode, theFillOpacity, this.isSetFillOpacity());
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

			// Same three-way copy rule over eight fields. Circle and rect are copied as whole
			// nested objects, the attributes as strings or primitives.
			public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
				final Object draftCopy = ((target == null) ? createNewInstance() : target);
				if (draftCopy instanceof PredefinedShape) {
					final PredefinedShape copy = ((PredefinedShape) draftCopy);
					{
						Boolean circleShouldBeCopiedAndSet;
						circleShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetCircle());
						if (circleShouldBeCopiedAndSet == Boolean.TRUE) {
							Circle sourceCircle;
							sourceCircle = this.getCircle();
							Circle copyCircle;
							copyCircle = ((Circle) strategy.copy(LocatorUtils.property(locator, "circle", sourceCircle), sourceCircle,
									this.isSetCircle()));
							copy.setCircle(copyCircle);
						} else {
							if (circleShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.circle = null;
							}
						}
					}
					{
						Boolean rectShouldBeCopiedAndSet;
						rectShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetRect());
						if (rectShouldBeCopiedAndSet == Boolean.TRUE) {
							Rect sourceRect;
							sourceRect = this.getRect();
							Rect copyRect;
							copyRect = ((Rect) strategy.copy(LocatorUtils.property(locator, "rect", sourceRect), sourceRect,
									this.isSetRect()));
							copy.setRect(copyRect);
						} else {
							if (rectShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.rect = null;
							}
						}
					}
					{
						Boolean strokeColorShouldBeCopiedAndSet;
						strokeColorShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetStrokeColor());
						if (strokeColorShouldBeCopiedAndSet == Boolean.TRUE) {
							String sourceStrokeColor;
							sourceStrokeColor = this.getStrokeColor();
							String copyStrokeColor;
							copyStrokeColor = ((String) strategy.copy(LocatorUtils.property(locator, "strokeColor", sourceStrokeColor),
									sourceStrokeColor, this.isSetStrokeColor()));
							copy.setStrokeColor(copyStrokeColor);
						} else {
							if (strokeColorShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.strokeColor = null;
							}
						}
					}
					{
						Boolean strokeWidthShouldBeCopiedAndSet;
						strokeWidthShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetStrokeWidth());
						if (strokeWidthShouldBeCopiedAndSet == Boolean.TRUE) {
							double sourceStrokeWidth;
							sourceStrokeWidth = (this.isSetStrokeWidth() ? this.getStrokeWidth() : 0.0D);
							double copyStrokeWidth;
							copyStrokeWidth = strategy.copy(LocatorUtils.property(locator, "strokeWidth", sourceStrokeWidth),
									sourceStrokeWidth, this.isSetStrokeWidth());
							copy.setStrokeWidth(copyStrokeWidth);
						} else {
							if (strokeWidthShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.unsetStrokeWidth();
							}
						}
					}
					{
						Boolean strokeDashArrayShouldBeCopiedAndSet;
						strokeDashArrayShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetStrokeDashArray());
						if (strokeDashArrayShouldBeCopiedAndSet == Boolean.TRUE) {
							String sourceStrokeDashArray;
							sourceStrokeDashArray = this.getStrokeDashArray();
							String copyStrokeDashArray;
							copyStrokeDashArray = ((String) strategy.copy(LocatorUtils.property(locator, "strokeDashArray", sourceStrokeDashArray),
									sourceStrokeDashArray, this.isSetStrokeDashArray()));
							copy.setStrokeDashArray(copyStrokeDashArray);
						} else {
							if (strokeDashArrayShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.strokeDashArray = null;
							}
						}
					}
					{
						Boolean strokeOpacityShouldBeCopiedAndSet;
						strokeOpacityShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetStrokeOpacity());
						if (strokeOpacityShouldBeCopiedAndSet == Boolean.TRUE) {
							double sourceStrokeOpacity;
							sourceStrokeOpacity = (this.isSetStrokeOpacity() ? this.getStrokeOpacity() : 0.0D);
							double copyStrokeOpacity;
							copyStrokeOpacity = strategy.copy(LocatorUtils.property(locator, "strokeOpacity", sourceStrokeOpacity),
									sourceStrokeOpacity, this.isSetStrokeOpacity());
							copy.setStrokeOpacity(copyStrokeOpacity);
						} else {
							if (strokeOpacityShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.unsetStrokeOpacity();
							}
						}
					}
					{
						Boolean fillColorShouldBeCopiedAndSet;
						fillColorShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetFillColor());
						if (fillColorShouldBeCopiedAndSet == Boolean.TRUE) {
							String sourceFillColor;
							sourceFillColor = this.getFillColor();
							String copyFillColor;
							copyFillColor = ((String) strategy.copy(LocatorUtils.property(locator, "fillColor", sourceFillColor), sourceFillColor,
									this.isSetFillColor()));
							copy.setFillColor(copyFillColor);
						} else {
							if (fillColorShouldBeCopiedAndSet == Boolean.FALSE) {
								copy.fillColor = null;
							}
						}
					}
					{
						Boolean fillOpacityShouldBeCopiedAndSet;
						fillOpacityShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetFillOpacity());
						if (fillOpacityShouldBeCopiedAndSet == Boolean.TRUE) {
							double sourceFillOpacity;
							sourceFillOpacity = (this.isSetFillOpacity() ? this.getFillOpacity() : 0.0D);
							double copyFillOpacity;
							copyFillOpacity = strategy.copy(LocatorUtils.property(locator, "fillOpacity", sourceFillOpacity),
									sourceFillOpacity, this.isSetFillOpacity());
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

			// Factory for clone and for copyTo without a target.
			public Object createNewInstance() {
				return new PredefinedShape();
			}

			/**
			 * <p>
			 * Java class for anonymous complex type.
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class Rect extends AbstractJaxbObject
					implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

				/**
				 * Rect only supplies default dimensions as nullable Float attributes; null means
				 * the attribute was absent.
				 */
				@XmlAttribute(name = "defaultWidth")
				protected Float defaultWidth;
				@XmlAttribute(name = "defaultHeight")
				protected Float defaultHeight;

				/**
				 * Gets the value of the defaultWidth property.
				 * 
				 */
				public float getDefaultWidth() {
					// Unboxes the Float; check isSetDefaultWidth first, as every caller in Rect
					// does.
					return defaultWidth;
				}

				/**
				 * Sets the value of the defaultWidth property.
				 * 
				 */
				public void setDefaultWidth(float value) {
					// Primitive parameter, so it always leaves the width set; unsetDefaultWidth is
					// the way back to absent.
					this.defaultWidth = value;
				}

				public boolean isSetDefaultWidth() {
					return (this.defaultWidth != null);
				}

				public void unsetDefaultWidth() {
					this.defaultWidth = null;
				}

				/**
				 * Gets the value of the defaultHeight property.
				 * 
				 */
				public float getDefaultHeight() {
					// Same unboxing precondition: check isSetDefaultHeight first.
					return defaultHeight;
				}

				/**
				 * Sets the value of the defaultHeight property.
				 * 
				 */
				public void setDefaultHeight(float value) {
					// Always leaves the height set; clear it with unsetDefaultHeight.
					this.defaultHeight = value;
				}

				public boolean isSetDefaultHeight() {
					return (this.defaultHeight != null);
				}

				public void unsetDefaultHeight() {
					this.defaultHeight = null;
				}

				/**
				 * Renders this rect alone with the shared strategy.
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
				 * Both dimensions use 0.0F as the unset placeholder, the float counterpart of the
				 * 0.0 used for the Double attributes.
				 */
				public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
					{
						float theDefaultWidth;
						theDefaultWidth = (this.isSetDefaultWidth() ? this.getDefaultWidth() : 0.0F);
						strategy.appendField(locator, this, "defaultWidth", buffer, theDefaultWidth, this.isSetDefaultWidth());
					}
					{
						float theDefaultHeight;
						theDefaultHeight = (this.isSetDefaultHeight() ? this.getDefaultHeight() : 0.0F);
						strategy.appendField(locator, this, "defaultHeight", buffer, theDefaultHeight, this.isSetDefaultHeight());
					}
					return buffer;
				}

				/**
				 * Width then height. A rect with defaultWidth 10 and no height equals another with
				 * width 10 and no height, since both heights reach the strategy as 0.0F with flag
				 * false.
				 */
				public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object,
						EqualsStrategy2 strategy) {
					if ((object == null) || (this.getClass() != object.getClass())) {
						return false;
					}
					if (this == object) {
						return true;
					}
					final Rect that = ((Rect) object);
					{
						float lhsDefaultWidth;
						lhsDefaultWidth = (this.isSetDefaultWidth() ? this.getDefaultWidth() : 0.0F);
						float rhsDefaultWidth;
						rhsDefaultWidth = (that.isSetDefaultWidth() ? that.getDefaultWidth() : 0.0F);
						if (!strategy.equals(LocatorUtils.property(thisLocator, "defaultWidth", lhsDefaultWidth),
								LocatorUtils.property(thatLocator, "defaultWidth", rhsDefaultWidth), lhsDefaultWidth, rhsDefaultWidth,
								this.isSetDefaultWidth(), that.isSetDefaultWidth())) {
							return false;
						}
					}
					{
						float lhsDefaultHeight;
						lhsDefaultHeight = (this.isSetDefaultHeight() ? this.getDefaultHeight() : 0.0F);
						float rhsDefaultHeight;
						rhsDefaultHeight = (that.isSetDefaultHeight() ? that.getDefaultHeight() : 0.0F);
						if (!strategy.equals(LocatorUtils.property(thisLocator, "defaultHeight", lhsDefaultHeight),
								LocatorUtils.property(thatLocator, "defaultHeight", rhsDefaultHeight), lhsDefaultHeight, rhsDefaultHeight,
								this.isSetDefaultHeight(), that.isSetDefaultHeight())) {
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
				 * Seed 1 folded with width then height, both with 0.0F placeholders.
				 */
				public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
					int currentHashCode = 1;
					{
						float theDefaultWidth;
						theDefaultWidth = (this.isSetDefaultWidth() ? this.getDefaultWidth() : 0.0F);
						currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "defaultWidth", theDefaultWidth),
								currentHashCode, theDefaultWidth, this.isSetDefaultWidth());
					}
					{
						float theDefaultHeight;
						theDefaultHeight = (this.isSetDefaultHeight() ? this.getDefaultHeight() : 0.0F);
						currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "defaultHeight", theDefaultHeight),
								currentHashCode, theDefaultHeight, this.isSetDefaultHeight());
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
				 * Same three-way rule for the two dimensions; a dimension copied while unset lands
				 * in the target as an explicit 0.0F.
				 */
				public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
					final Object draftCopy = ((target == null) ? createNewInstance() : target);
					if (draftCopy instanceof Rect) {
						final Rect copy = ((Rect) draftCopy);
						{
							Boolean defaultWidthShouldBeCopiedAndSet;
							defaultWidthShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetDefaultWidth());
							if (defaultWidthShouldBeCopiedAndSet == Boolean.TRUE) {
								float sourceDefaultWidth;
								sourceDefaultWidth = (this.isSetDefaultWidth() ? this.getDefaultWidth() : 0.0F);
								float copyDefaultWidth;
								copyDefaultWidth = strategy.copy(LocatorUtils.property(locator, "defaultWidth", sourceDefaultWidth),
										sourceDefaultWidth, this.isSetDefaultWidth());
								copy.setDefaultWidth(copyDefaultWidth);
							} else {
								if (defaultWidthShouldBeCopiedAndSet == Boolean.FALSE) {
									// Cleared through unsetDefaultWidth because the float setter
									// cannot take null.
									copy.unsetDefaultWidth();
								}
							}
						}
						{
							Boolean defaultHeightShouldBeCopiedAndSet;
							defaultHeightShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetDefaultHeight());
							if (defaultHeightShouldBeCopiedAndSet == Boolean.TRUE) {
								float sourceDefaultHeight;
								sourceDefaultHeight = (this.isSetDefaultHeight() ? this.getDefaultHeight() : 0.0F);
								float copyDefaultHeight;
								copyDefaultHeight = strategy.copy(LocatorUtils.property(locator, "defaultHeight", sourceDefaultHeight),
										sourceDefaultHeight, this.isSetDefaultHeight());
								copy.setDefaultHeight(copyDefaultHeight);
							} else {
								if (defaultHeightShouldBeCopiedAndSet == Boolean.FALSE) {
									copy.unsetDefaultHeight();
								}
							}
						}
					}
					return draftCopy;
				}

				/**
				 * Factory for clone and for copyTo without a target.
				 */
				public Object createNewInstance() {
					return new Rect();
				}

			}

			/**
			 * <p>
			 * Java class for anonymous complex type.
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "")
			public static class Circle extends AbstractJaxbObject
					implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

				/**
				 * Circle holds just defaultRadius, a nullable Float attribute.
				 */
				@XmlAttribute(name = "defaultRadius")
				protected Float defaultRadius;

				/**
				 * Gets the value of the defaultRadius property.
				 * 
				 */
				public float getDefaultRadius() {
					// Unboxes the Float; check isSetDefaultRadius first.
					return defaultRadius;
				}

				/**
				 * Sets the value of the defaultRadius property.
				 * 
				 */
				public void setDefaultRadius(float value) {
					// Primitive parameter, so it cannot clear the radius; use unsetDefaultRadius
					// for that.
					this.defaultRadius = value;
				}

				public boolean isSetDefaultRadius() {
					return (this.defaultRadius != null);
				}

				public void unsetDefaultRadius() {
					this.defaultRadius = null;
				}

				/**
				 * Renders this circle alone with the shared strategy.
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
				 * The unset radius is passed as 0.0F with a false flag.
				 */
				public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
					{
						float theDefaultRadius;
						theDefaultRadius = (this.isSetDefaultRadius() ? this.getDefaultRadius() : 0.0F);
						strategy.appendField(locator, this, "defaultRadius", buffer, theDefaultRadius, this.isSetDefaultRadius());
					}
					return buffer;
				}

				/**
				 * Single-attribute comparison: two circles with no radius are equal, since both
				 * sides pass 0.0F with flag false.
				 */
				public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object,
						EqualsStrategy2 strategy) {
					if ((object == null) || (this.getClass() != object.getClass())) {
						return false;
					}
					if (this == object) {
						return true;
					}
					final Circle that = ((Circle) object);
					{
						float lhsDefaultRadius;
						lhsDefaultRadius = (this.isSetDefaultRadius() ? this.getDefaultRadius() : 0.0F);
						float rhsDefaultRadius;
						rhsDefaultRadius = (that.isSetDefaultRadius() ? that.getDefaultRadius() : 0.0F);
						if (!strategy.equals(LocatorUtils.property(thisLocator, "defaultRadius", lhsDefaultRadius),
								LocatorUtils.property(thatLocator, "defaultRadius", rhsDefaultRadius), lhsDefaultRadius, rhsDefaultRadius,
								this.isSetDefaultRadius(), that.isSetDefaultRadius())) {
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
				 * Seed 1 folded with the radius placeholder and flag.
				 */
				public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
					int currentHashCode = 1;
					{
						float theDefaultRadius;
						theDefaultRadius = (this.isSetDefaultRadius() ? this.getDefaultRadius() : 0.0F);
						currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "defaultRadius", theDefaultRadius),
								currentHashCode, theDefaultRadius, this.isSetDefaultRadius());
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
				 * Copies or clears the radius under the three-way rule; an unset radius copied on
				 * TRUE becomes an explicit 0.0F.
				 */
				public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
					final Object draftCopy = ((target == null) ? createNewInstance() : target);
					if (draftCopy instanceof Circle) {
						final Circle copy = ((Circle) draftCopy);
						{
							Boolean defaultRadiusShouldBeCopiedAndSet;
							defaultRadiusShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetDefaultRadius());
							if (defaultRadiusShouldBeCopiedAndSet == Boolean.TRUE) {
								float sourceDefaultRadius;
								sourceDefaultRadius = (this.isSetDefaultRadius() ? this.getDefaultRadius() : 0.0F);
								float copyDefaultRadius;
								copyDefaultRadius = strategy.copy(LocatorUtils.property(locator, "defaultRadius", sourceDefaultRadius),
										sourceDefaultRadius, this.isSetDefaultRadius());
								copy.setDefaultRadius(copyDefaultRadius);
							} else {
								if (defaultRadiusShouldBeCopiedAndSet == Boolean.FALSE) {
									copy.unsetDefaultRadius();
								}
							}
						}
					}
					return draftCopy;
				}

				/**
				 * Factory for clone and for copyTo without a target.
				 */
				public Object createNewInstance() {
					return new Circle();
				}

			}

		}

	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "url" })
	public static class View extends AbstractJaxbObject
			implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

		// View requires a url child element for binding and allows width and height attributes.
		// The url is a plain string and is not resolved or validated here.
		@XmlElement(required = true)
		protected String url;
		// Nullable Double; unlike the geometry classes, its getter maps null to 0.0 instead of
		// unboxing it.
		@XmlAttribute(name = "width")
		protected Double width;
		@XmlAttribute(name = "height")
		protected Double height;

		/**
		 * Gets the value of the url property.
		 * 
		 * @return possible object is {@link String }
		 */
		public String getUrl() {
			return url;
		}

		/**
		 * Sets the value of the url property.
		 * 
		 * @param value allowed object is {@link String }
		 */
		public void setUrl(String value) {
			this.url = value;
		}

		// Presence test for url, which is marked required but can still be null in memory.
		public boolean isSetUrl() {
			return (this.url != null);
		}

		/**
		 * Gets the value of the width property.
		 * 
		 */
		public double getWidth() {
			// The null check lets getWidth be called when unset, returning 0.0; callers who must
			// tell an absent width from an explicit zero need isSetWidth.
			if (width == null) {
				return  0.0D;
			} else {
				return width;
			}
		}

		/**
		 * Sets the value of the width property.
		 * 
		 */
		public void setWidth(double value) {
			// Always leaves width set; unsetWidth is the way back to absent.
			this.width = value;
		}

		public boolean isSetWidth() {
			return (this.width != null);
		}

		public void unsetWidth() {
			this.width = null;
		}

		/**
		 * Gets the value of the height property.
		 * 
		 */
		public double getHeight() {
			// Same null-to-0.0 mapping as getWidth, for height.
			if (height == null) {
				return  0.0D;
			} else {
				return height;
			}
		}

		/**
		 * Sets the value of the height property.
		 * 
		 */
		public void setHeight(double value) {
			// Always leaves height set; clear it with unsetHeight.
			this.height = value;
		}

		public boolean isSetHeight() {
			return (this.height != null);
		}

		public void unsetHeight() {
			this.height = null;
		}

		// Renders this view alone with the shared strategy.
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
				String theUrl;
				theUrl = this.getUrl();
				strategy.appendField(locator, this, "url", buffer, theUrl, this.isSetUrl());
			}
			{
				double theWidth;
				// Both the guard and getWidth yield 0.0 when unset, so the value passed is the
				// same either way; only the flag separates an absent width from an explicit zero.
				theWidth = (this.isSetWidth() ? this.getWidth() : 0.0D);
				strategy.appendField(locator, this, "width", buffer, theWidth, this.isSetWidth());
			}
			{
				double theHeight;
				theHeight = (this.isSetHeight() ? this.getHeight() : 0.0D);
				strategy.appendField(locator, this, "height", buffer, theHeight, this.isSetHeight());
			}
			return buffer;
		}

		// Compares url, width and height in order. A view with url a and width 100 differs from
		// one with url a and no width, because the width values reach the strategy as 100.0 and
		// the placeholder 0.0.
		public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object,
				EqualsStrategy2 strategy) {
			if ((object == null) || (this.getClass() != object.getClass())) {
				return false;
			}
			if (this == object) {
				return true;
			}
			final View that = ((View) object);
			{
				String lhsUrl;
				lhsUrl = this.getUrl();
				String rhsUrl;
				rhsUrl = that.getUrl();
				if (!strategy.equals(LocatorUtils.property(thisLocator, "url", lhsUrl),
						LocatorUtils.property(thatLocator, "url", rhsUrl), lhsUrl, rhsUrl, this.isSetUrl(), that.isSetUrl())) {
					return false;
				}
			}
			{
				double lhsWidth;
				lhsWidth = (this.isSetWidth() ? this.getWidth() : 0.0D);
				double rhsWidth;
				rhsWidth = (that.isSetWidth() ? that.getWidth() : 0.0D);
				if (!strategy.equals(LocatorUtils.property(thisLocator, "width", lhsWidth),
						LocatorUtils.property(thatLocator, "width", rhsWidth), lhsWidth, rhsWidth, this.isSetWidth(),
						that.isSetWidth())) {
					return false;
				}
			}
			{
				double lhsHeight;
				lhsHeight = (this.isSetHeight() ? this.getHeight() : 0.0D);
				double rhsHeight;
				rhsHeight = (that.isSetHeight() ? that.getHeight() : 0.0D);
				if (!strategy.equals(LocatorUtils.property(thisLocator, "height", lhsHeight),
						LocatorUtils.property(thatLocator, "height", rhsHeight), lhsHeight, rhsHeight, this.isSetHeight(),
						that.isSetHeight())) {
					return false;
				}
			}
			return true;
		}

		public boolean equals(Object object) {
			final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
			return equals(null, null, object, strategy);
		}

		// Seed 1 folded with url, width and height, in the same order and with the same
		// placeholders as equals.
		public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
			int currentHashCode = 1;
			{
				String theUrl;
				theUrl = this.getUrl();
				currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "url", theUrl), currentHashCode, theUrl,
						this.isSetUrl());
			}
			{
				double theWidth;
				theWidth = (this.isSetWidth() ? this.getWidth() : 0.0D);
				currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "width", theWidth), currentHashCode, theWidth,
						this.isSetWidth());
			}
			{
				double theHeight;
				theHeight = (this.isSetHeight() ? this.getHeight() : 0.0D);
				currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "height", theHeight), currentHashCode, theHeight,
						this.isSetHeight());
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

		// Same three-way copy rule for url, width and height; a dimension copied while unset
		// becomes an explicit 0.0 in the target.
		public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
			final Object draftCopy = ((target == null) ? createNewInstance() : target);
			if (draftCopy instanceof View) {
				final View copy = ((View) draftCopy);
				{
					Boolean urlShouldBeCopiedAndSet;
					urlShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetUrl());
					if (urlShouldBeCopiedAndSet == Boolean.TRUE) {
						String sourceUrl;
						sourceUrl = this.getUrl();
						String copyUrl;
						copyUrl = ((String) strategy.copy(LocatorUtils.property(locator, "url", sourceUrl), sourceUrl, this.isSetUrl()));
						copy.setUrl(copyUrl);
					} else {
						if (urlShouldBeCopiedAndSet == Boolean.FALSE) {
							copy.url = null;
						}
					}
				}
				{
					Boolean widthShouldBeCopiedAndSet;
					widthShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetWidth());
					if (widthShouldBeCopiedAndSet == Boolean.TRUE) {
						double sourceWidth;
						sourceWidth = (this.isSetWidth() ? this.getWidth() : 0.0D);
						double copyWidth;
						copyWidth = strategy.copy(LocatorUtils.property(locator, "width", sourceWidth), sourceWidth, this.isSetWidth());
						copy.setWidth(copyWidth);
					} else {
						if (widthShouldBeCopiedAndSet == Boolean.FALSE) {
							// Cleared through unsetWidth because setWidth takes a primitive and
							// cannot store null.
							copy.unsetWidth();
						}
					}
				}
				{
					Boolean heightShouldBeCopiedAndSet;
					heightShouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, this.isSetHeight());
					if (heightShouldBeCopiedAndSet == Boolean.TRUE) {
						double sourceHeight;
						sourceHeight = (this.isSetHeight() ? this.getHeight() : 0.0D);
						double copyHeight;
						copyHeight = strategy.copy(LocatorUtils.property(locator, "height", sourceHeight), sourceHeight, this.isSetHeight());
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

		// Factory for clone and for copyTo without a target.
		public Object createNewInstance() {
			return new View();
		}

	}

}
