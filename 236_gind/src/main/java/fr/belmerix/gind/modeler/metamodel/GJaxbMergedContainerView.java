/*
 * Binds one XML element named mergedContainerView to Java: a required name, optional display
 * strings, global and canvas properties, import and imported-node lists, containment rules, two
 * QName lists, a required effective meta-model wrapper and a targetNamespace attribute. Scalar
 * properties count as set when non-null, list properties only when non-null and non-empty. Those
 * isSet results drive toString, equals, hashCode and copyTo, so an empty list behaves like an
 * absent one in all four. Each operation walks the properties in one fixed order and hands
 * per-property work to a jaxb2-commons strategy. The three nested wrapper classes repeat this
 * scheme for their single property.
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
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "domain", "matIcon",
		"iconUrl", "backgroundColor", "globalProperties", "canvasProperties",
		"_import", "importedNode", "rules", "containersQName",
		"additionalPackageQNameSelected", "effectiveMetaModelOfContainer" })
@XmlRootElement(name = "mergedContainerView")
public class GJaxbMergedContainerView extends AbstractJaxbObject implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

	// Mapped as a child element that the schema marks required, so an instance built in code
	// should set it before marshalling. The isSetName check below treats only null as unset, so an
	// empty string counts as a present name.
	@XmlElement(required = true)
	protected String name;
	// The four String properties from here to backgroundColor are optional child elements. They
	// are written in the propOrder sequence declared on the class, so reordering the fields alone
	// does not change the XML element order.
	protected String domain;
	protected String matIcon;
	protected String iconUrl;
	protected String backgroundColor;
	// Wrapper holding a list of meta-model property entries. An instance whose list is empty still
	// counts as set here, because isSetGlobalProperties only tests this reference for null.
	protected GlobalProperties globalProperties;
	protected GJaxbCanvasProperties canvasProperties;
	// The XML element is named import, but Java reserves that word, so the field carries a leading
	// underscore. The propOrder entry must keep using the field name _import.
	@XmlElement(name = "import")
	protected List<GJaxbImport> _import;
	// Stays null until getImportedNode is first called. Code inside this class reads it through
	// isSetImportedNode, so a null list and an empty list are never told apart.
	protected List<GJaxbImportedNode> importedNode;
	protected Rules rules;
	// Lists of qualified names, each keeping its namespace URI and local part. Like the other
	// lists, they are created lazily by their getters and count as unset while empty.
	protected List<QName> containersQName;
	protected List<QName> additionalPackageQNameSelected;
	// Required child element that wraps the effective meta-model. The wrapper object can be
	// present while its own inner model is still null.
	@XmlElement(required = true)
	protected EffectiveMetaModelOfContainer effectiveMetaModelOfContainer;
	// Mapped as an XML attribute of type anyURI rather than a child element, which is why it is
	// absent from the propOrder list. It is still visited last by toString, equals, hashCode and
	// copyTo.
	@XmlAttribute(name = "targetNamespace")
	@XmlSchemaType(name = "anyURI")
	protected String targetNamespace;

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	public boolean isSetName() {
		// Only null counts as unset. The result is passed as the value-set flag to every strategy
		// call for this property.
		return (this.name != null);
	}

	/**
	 * Gets the value of the domain property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDomain() {
		return domain;
	}

	/**
	 * Sets the value of the domain property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDomain(String value) {
		this.domain = value;
	}

	public boolean isSetDomain() {
		return (this.domain != null);
	}

	/**
	 * Gets the value of the matIcon property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMatIcon() {
		return matIcon;
	}

	/**
	 * Sets the value of the matIcon property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMatIcon(String value) {
		this.matIcon = value;
	}

	public boolean isSetMatIcon() {
		return (this.matIcon != null);
	}

	/**
	 * Gets the value of the iconUrl property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getIconUrl() {
		return iconUrl;
	}

	/**
	 * Sets the value of the iconUrl property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setIconUrl(String value) {
		this.iconUrl = value;
	}

	public boolean isSetIconUrl() {
		return (this.iconUrl != null);
	}

	/**
	 * Gets the value of the backgroundColor property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBackgroundColor() {
		return backgroundColor;
	}

	/**
	 * Sets the value of the backgroundColor property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setBackgroundColor(String value) {
		this.backgroundColor = value;
	}

	public boolean isSetBackgroundColor() {
		return (this.backgroundColor != null);
	}

	/**
	 * Gets the value of the globalProperties property.
	 * 
	 * @return possible object is {@link GlobalProperties }
	 * 
	 */
	public GlobalProperties getGlobalProperties() {
		return globalProperties;
	}

	/**
	 * Sets the value of the globalProperties property.
	 * 
	 * @param value
	 *            allowed object is {@link GlobalProperties }
	 * 
	 */
	public void setGlobalProperties(GlobalProperties value) {
		this.globalProperties = value;
	}

	public boolean isSetGlobalProperties() {
		return (this.globalProperties != null);
	}

	/**
	 * Gets the value of the canvasProperties property.
	 * 
	 * @return possible object is {@link GJaxbCanvasProperties }
	 * 
	 */
	public GJaxbCanvasProperties getCanvasProperties() {
		return canvasProperties;
	}

	/**
	 * Sets the value of the canvasProperties property.
	 * 
	 * @param value
	 *            allowed object is {@link GJaxbCanvasProperties }
	 * 
	 */
	public void setCanvasProperties(GJaxbCanvasProperties value) {
		this.canvasProperties = value;
	}

	public boolean isSetCanvasProperties() {
		return (this.canvasProperties != null);
	}

	/**
	 * Gets the value of the import property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the import property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getImport().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link GJaxbImport }
	 * 
	 * 
	 */
	public List<GJaxbImport> getImport() {
		// Lazy creation means callers never receive null and can add to the list directly. The
		// side effect is that a read-only call leaves an empty list behind, which isSetImport
		// still reports as unset.
		if (_import == null) {
			_import = new ArrayList<GJaxbImport>();
		}
		return this._import;
	}

	public boolean isSetImport() {
		// An empty list counts as unset. Example: after getImport() on a fresh object, _import is
		// an empty ArrayList, this returns false, and equals, hashCode and toString treat the
		// property exactly as if it were null.
		return ((this._import != null) && (!this._import.isEmpty()));
	}

	public void unsetImport() {
		// Drops the reference, so the next getImport call builds a new empty list. A list
		// previously obtained from getImport is detached and no longer affects this object.
		this._import = null;
	}

	/**
	 * Gets the value of the importedNode property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the importedNode property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getImportedNode().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link GJaxbImportedNode }
	 * 
	 * 
	 */
	public List<GJaxbImportedNode> getImportedNode() {
		// Same lazy pattern as getImport: the first call stores and returns a new empty ArrayList,
		// and later calls return that same live list.
		if (importedNode == null) {
			importedNode = new ArrayList<GJaxbImportedNode>();
		}
		return this.importedNode;
	}

	public boolean isSetImportedNode() {
		return ((this.importedNode != null) && (!this.importedNode.isEmpty()));
	}

	// copyTo calls this on the target before refilling it, so the target ends up with its own new
	// list instead of the one it had before.
	public void unsetImportedNode() {
		this.importedNode = null;
	}

	/**
	 * Gets the value of the rules property.
	 * 
	 * @return possible object is {@link Rules }
	 * 
	 */
	public Rules getRules() {
		return rules;
	}

	/**
	 * Sets the value of the rules property.
	 * 
	 * @param value
	 *            allowed object is {@link Rules }
	 * 
	 */
	public void setRules(Rules value) {
		this.rules = value;
	}

	public boolean isSetRules() {
		return (this.rules != null);
	}

	/**
	 * Gets the value of the containersQName property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the containersQName property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getContainersQName().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link QName }
	 * 
	 * 
	 */
	public List<QName> getContainersQName() {
		// Returns the live list. Entries added through this reference are what equals and hashCode
		// compare once the list is non-empty.
		if (containersQName == null) {
			containersQName = new ArrayList<QName>();
		}
		return this.containersQName;
	}

	public boolean isSetContainersQName() {
		return ((this.containersQName != null) && (!this.containersQName.isEmpty()));
	}

	public void unsetContainersQName() {
		this.containersQName = null;
	}

	/**
	 * Gets the value of the additionalPackageQNameSelected property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the additionalPackageQNameSelected property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAdditionalPackageQNameSelected().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link QName }
	 * 
	 * 
	 */
	public List<QName> getAdditionalPackageQNameSelected() {
		// Same lazy creation and live-reference behaviour as the other list getters in this class.
		if (additionalPackageQNameSelected == null) {
			additionalPackageQNameSelected = new ArrayList<QName>();
		}
		return this.additionalPackageQNameSelected;
	}

	public boolean isSetAdditionalPackageQNameSelected() {
		return ((this.additionalPackageQNameSelected != null) && (!this.additionalPackageQNameSelected.isEmpty()));
	}

	public void unsetAdditionalPackageQNameSelected() {
		this.additionalPackageQNameSelected = null;
	}

	/**
	 * Gets the value of the effectiveMetaModelOfContainer property.
	 * 
	 * @return possible object is {@link EffectiveMetaModelOfContainer }
	 * 
	 */
	public EffectiveMetaModelOfContainer getEffectiveMetaModelOfContainer() {
		return effectiveMetaModelOfContainer;
	}

	/**
	 * Sets the value of the effectiveMetaModelOfContainer property.
	 * 
	 * @param value
	 *            allowed object is {@link EffectiveMetaModelOfContainer }
	 * 
	 */
	public void setEffectiveMetaModelOfContainer(EffectiveMetaModelOfContainer value) {
		this.effectiveMetaModelOfContainer = value;
	}

	public boolean isSetEffectiveMetaModelOfContainer() {
		// A set wrapper whose inner effectiveMetaModel is null still makes this return true. Only
		// the outer reference is checked.
		return (this.effectiveMetaModelOfContainer != null);
	}

	/**
	 * Gets the value of the targetNamespace property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTargetNamespace() {
		return targetNamespace;
	}

	/**
	 * Sets the value of the targetNamespace property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTargetNamespace(String value) {
		this.targetNamespace = value;
	}

	public boolean isSetTargetNamespace() {
		// The attribute is treated as present whenever it is non-null, whatever its text.
		return (this.targetNamespace != null);
	}

	public String toString() {
		// Uses the shared default JAXB string strategy and a null locator, which marks this object
		// as the root of the rendered graph.
		final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		append(null, buffer, strategy);
		return buffer.toString();
	}

	public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
		// The strategy emits the opening part, then each field through appendFields, then the
		// closing part. Nested objects are rendered by the same strategy when it visits them.
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
		{
			String theName;
			theName = this.getName();
			// The isSet flag goes along with the value so the strategy can tell an absent property
			// from a present one when formatting.
			strategy.appendField(locator, this, "name", buffer, theName, isSetName());
		}
		{
			String theDomain;
			theDomain = this.getDomain();
			strategy.appendField(locator, this, "domain", buffer, theDomain, isSetDomain());
		}
		{
			String theMatIcon;
			theMatIcon = this.getMatIcon();
			strategy.appendField(locator, this, "matIcon", buffer, theMatIcon, isSetMatIcon());
		}
		{
			String theIconUrl;
			theIconUrl = this.getIconUrl();
			strategy.appendField(locator, this, "iconUrl", buffer, theIconUrl, isSetIconUrl());
		}
		{
			String theBackgroundColor;
			theBackgroundColor = this.getBackgroundColor();
			strategy.appendField(locator, this, "backgroundColor", buffer, theBackgroundColor, isSetBackgroundColor());
		}
		{
			GlobalProperties theGlobalProperties;
			theGlobalProperties = this.getGlobalProperties();
			strategy.appendField(locator, this, "globalProperties", buffer, theGlobalProperties, isSetGlobalProperties());
		}
		{
			GJaxbCanvasProperties theCanvasProperties;
			theCanvasProperties = this.getCanvasProperties();
			strategy.appendField(locator, this, "canvasProperties", buffer, theCanvasProperties, isSetCanvasProperties());
		}
		{
			List<GJaxbImport> theImport;
			// An empty list is passed as null with a false flag, so it prints the same way as a
			// list that was never created.
			theImport = (this.isSetImport() ? this.getImport() : null);
			strategy.appendField(locator, this, "_import", buffer, theImport, isSetImport());
		}
		{
			List<GJaxbImportedNode> theImportedNode;
			theImportedNode = (this.isSetImportedNode() ? this.getImportedNode() : null);
			strategy.appendField(locator, this, "importedNode", buffer, theImportedNode, isSetImportedNode());
		}
		{
			Rules theRules;
			theRules = this.getRules();
			strategy.appendField(locator, this, "rules", buffer, theRules, isSetRules());
		}
		{
			List<QName> theContainersQName;
			theContainersQName = (this.isSetContainersQName() ? this.getContainersQName() : null);
			strategy.appendField(locator, this, "containersQName", buffer, theContainersQName, isSetContainersQName());
		}
		{
			List<QName> theAdditionalPackageQNameSelected;
			theAdditionalPackageQNameSelected = (this.isSetAdditionalPackageQNameSelected() ? this.getAdditionalPackageQNameSelected() : null);
			strategy.appendField(locator, this, "additionalPackageQNameSelected", buffer, theAdditionalPackageQNameSelected, isSetAdditionalPackageQNameSelected());
		}
		{
			EffectiveMetaModelOfContainer theEffectiveMetaModelOfContainer;
			theEffectiveMetaModelOfContainer = this.getEffectiveMetaModelOfContainer();
			strategy.appendField(locator, this, "effectiveMetaModelOfContainer", buffer, theEffectiveMetaModelOfContainer, isSetEffectiveMetaModelOfContainer());
		}
		{
			String theTargetNamespace;
			theTargetNamespace = this.getTargetNamespace();
			strategy.appendField(locator, this, "targetNamespace", buffer, theTargetNamespace, isSetTargetNamespace());
		}
		// Returns the same buffer it was given, so several appends can be chained into one
		// builder.
		return buffer;
	}

	public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
		// Requires the exact same runtime class, so an instance of a subclass never equals an
		// instance of this class. A null argument is rejected before the identity test.
		if ((object == null) || (this.getClass() != object.getClass())) {
			return false;
		}
		if (this == object) {
			return true;
		}
		// The cast cannot fail because the class check above already passed.
		final GJaxbMergedContainerView that = ((GJaxbMergedContainerView) object);
		{
			String lhsName;
			lhsName = this.getName();
			String rhsName;
			rhsName = that.getName();
			// Properties are compared in declaration order, and the first mismatch returns false
			// without examining the rest. The locators record the property path for the strategy's
			// use.
			if (!strategy.equals(LocatorUtils.property(thisLocator, "name", lhsName), LocatorUtils.property(thatLocator, "name", rhsName), lhsName, rhsName, (this.isSetName()),
					(that.isSetName()))) {
				return false;
			}
		}
		{
			String lhsDomain;
			lhsDomain = this.getDomain();
			String rhsDomain;
			rhsDomain = that.getDomain();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "domain", lhsDomain), LocatorUtils.property(thatLocator, "domain", rhsDomain), lhsDomain, rhsDomain,
					(this.isSetDomain()), (that.isSetDomain()))) {
				return false;
			}
		}
		{
			String lhsMatIcon;
			lhsMatIcon = this.getMatIcon();
			String rhsMatIcon;
			rhsMatIcon = that.getMatIcon();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "matIcon", lhsMatIcon), LocatorUtils.property(thatLocator, "matIcon", rhsMatIcon), lhsMatIcon, rhsMatIcon,
					(this.isSetMatIcon()), (that.isSetMatIcon()))) {
				return false;
			}
		}
		{
			String lhsIconUrl;
			lhsIconUrl = this.getIconUrl();
			String rhsIconUrl;
			rhsIconUrl = that.getIconUrl();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "iconUrl", lhsIconUrl), LocatorUtils.property(thatLocator, "iconUrl", rhsIconUrl), lhsIconUrl, rhsIconUrl,
					(this.isSetIconUrl()), (that.isSetIconUrl()))) {
				return false;
			}
		}
		{
			String lhsBackgroundColor;
			lhsBackgroundColor = this.getBackgroundColor();
			String rhsBackgroundColor;
			rhsBackgroundColor = that.getBackgroundColor();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "backgroundColor", lhsBackgroundColor), LocatorUtils.property(thatLocator, "backgroundColor", rhsBackgroundColor),
					lhsBackgroundColor, rhsBackgroundColor, (this.isSetBackgroundColor()), (that.isSetBackgroundColor()))) {
				return false;
			}
		}
		{
			GlobalProperties lhsGlobalProperties;
			lhsGlobalProperties = this.getGlobalProperties();
			GlobalProperties rhsGlobalProperties;
			rhsGlobalProperties = that.getGlobalProperties();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "globalProperties", lhsGlobalProperties), LocatorUtils.property(thatLocator, "globalProperties", rhsGlobalProperties),
					lhsGlobalProperties, rhsGlobalProperties, (this.isSetGlobalProperties()), (that.isSetGlobalProperties()))) {
				return false;
			}
		}
		{
			GJaxbCanvasProperties lhsCanvasProperties;
			lhsCanvasProperties = this.getCanvasProperties();
			GJaxbCanvasProperties rhsCanvasProperties;
			rhsCanvasProperties = that.getCanvasProperties();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "canvasProperties", lhsCanvasProperties), LocatorUtils.property(thatLocator, "canvasProperties", rhsCanvasProperties),
					lhsCanvasProperties, rhsCanvasProperties, (this.isSetCanvasProperties()), (that.isSetCanvasProperties()))) {
				return false;
			}
		}
		{
			List<GJaxbImport> lhsImport;
			// Each side's empty list is normalised to null before comparison. Example: one object
			// with an empty _import list and another whose list was never created both pass null
			// with false flags here, so this property compares equal.
			lhsImport = (this.isSetImport() ? this.getImport() : null);
			List<GJaxbImport> rhsImport;
			rhsImport = (that.isSetImport() ? that.getImport() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "_import", lhsImport), LocatorUtils.property(thatLocator, "_import", rhsImport), lhsImport, rhsImport,
					(this.isSetImport()), (that.isSetImport()))) {
				return false;
			}
		}
		{
			List<GJaxbImportedNode> lhsImportedNode;
			lhsImportedNode = (this.isSetImportedNode() ? this.getImportedNode() : null);
			List<GJaxbImportedNode> rhsImportedNode;
			rhsImportedNode = (that.isSetImportedNode() ? that.getImportedNode() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "importedNode", lhsImportedNode), LocatorUtils.property(thatLocator, "importedNode", rhsImportedNode), lhsImportedNode,
					rhsImportedNode, (this.isSetImportedNode()), (that.isSetImportedNode()))) {
				return false;
			}
		}
		{
			Rules lhsRules;
			lhsRules = this.getRules();
			Rules rhsRules;
			rhsRules = that.getRules();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "rules", lhsRules), LocatorUtils.property(thatLocator, "rules", rhsRules), lhsRules, rhsRules, (this.isSetRules()),
					(that.isSetRules()))) {
				return false;
			}
		}
		{
			List<QName> lhsContainersQName;
			lhsContainersQName = (this.isSetContainersQName() ? this.getContainersQName() : null);
			List<QName> rhsContainersQName;
			rhsContainersQName = (that.isSetContainersQName() ? that.getContainersQName() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "containersQName", lhsContainersQName), LocatorUtils.property(thatLocator, "containersQName", rhsContainersQName),
					lhsContainersQName, rhsContainersQName, (this.isSetContainersQName()), (that.isSetContainersQName()))) {
				return false;
			}
		}
		{
			List<QName> lhsAdditionalPackageQNameSelected;
			lhsAdditionalPackageQNameSelected = (this.isSetAdditionalPackageQNameSelected() ? this.getAdditionalPackageQNameSelected() : null);
			List<QName> rhsAdditionalPackageQNameSelected;
			rhsAdditionalPackageQNameSelected = (that.isSetAdditionalPackageQNameSelected() ? that.getAdditionalPackageQNameSelected() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "additionalPackageQNameSelected", lhsAdditionalPackageQNameSelected), LocatorUtils.property(thatLocator,
					"additionalPackageQNameSelected", rhsAdditionalPackageQNameSelected), lhsAdditionalPackageQNameSelected, rhsAdditionalPackageQNameSelected, (this
					.isSetAdditionalPackageQNameSelected()), (that.isSetAdditionalPackageQNameSelected()))) {
				return false;
			}
		}
		{
			EffectiveMetaModelOfContainer lhsEffectiveMetaModelOfContainer;
			lhsEffectiveMetaModelOfContainer = this.getEffectiveMetaModelOfContainer();
			EffectiveMetaModelOfContainer rhsEffectiveMetaModelOfContainer;
			rhsEffectiveMetaModelOfContainer = that.getEffectiveMetaModelOfContainer();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "effectiveMetaModelOfContainer", lhsEffectiveMetaModelOfContainer), LocatorUtils.property(thatLocator,
					"effectiveMetaModelOfContainer", rhsEffectiveMetaModelOfContainer), lhsEffectiveMetaModelOfContainer, rhsEffectiveMetaModelOfContainer, (this
					.isSetEffectiveMetaModelOfContainer()), (that.isSetEffectiveMetaModelOfContainer()))) {
				return false;
			}
		}
		{
			String lhsTargetNamespace;
			lhsTargetNamespace = this.getTargetNamespace();
			String rhsTargetNamespace;
			rhsTargetNamespace = that.getTargetNamespace();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "targetNamespace", lhsTargetNamespace), LocatorUtils.property(thatLocator, "targetNamespace", rhsTargetNamespace),
					lhsTargetNamespace, rhsTargetNamespace, (this.isSetTargetNamespace()), (that.isSetTargetNamespace()))) {
				return false;
			}
		}
		// Reached only when the strategy reported every property on both sides as equal.
		return true;
	}

	public boolean equals(Object object) {
		// The no-argument form uses the shared default JAXB equality strategy with null locators.
		// It has to stay consistent with hashCode(), which uses the matching default hash
		// strategy.
		final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
		// Begins at 1 and feeds each property in turn into the strategy, which combines the
		// running value with that property's hash. The visiting order must match equals so that
		// equal objects produce equal hashes.
		int currentHashCode = 1;
		{
			String theName;
			theName = this.getName();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "name", theName), currentHashCode, theName, (this.isSetName()));
		}
		{
			String theDomain;
			theDomain = this.getDomain();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "domain", theDomain), currentHashCode, theDomain, (this.isSetDomain()));
		}
		{
			String theMatIcon;
			theMatIcon = this.getMatIcon();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "matIcon", theMatIcon), currentHashCode, theMatIcon, (this.isSetMatIcon()));
		}
		{
			String theIconUrl;
			theIconUrl = this.getIconUrl();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "iconUrl", theIconUrl), currentHashCode, theIconUrl, (this.isSetIconUrl()));
		}
		{
			String theBackgroundColor;
			theBackgroundColor = this.getBackgroundColor();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "backgroundColor", theBackgroundColor), currentHashCode, theBackgroundColor, (this.isSetBackgroundColor()));
		}
		{
			GlobalProperties theGlobalProperties;
			theGlobalProperties = this.getGlobalProperties();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "globalProperties", theGlobalProperties), currentHashCode, theGlobalProperties, (this.isSetGlobalProperties()));
		}
		{
			GJaxbCanvasProperties theCanvasProperties;
			theCanvasProperties = this.getCanvasProperties();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "canvasProperties", theCanvasProperties), currentHashCode, theCanvasProperties, (this.isSetCanvasProperties()));
		}
		{
			List<GJaxbImport> theImport;
			// An empty list is hashed as null with a false flag, the same normalisation equals
			// applies. An empty list and a missing list therefore hash alike, as they must because
			// they compare equal.
			theImport = (this.isSetImport() ? this.getImport() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "_import", theImport), currentHashCode, theImport, (this.isSetImport()));
		}
		{
			List<GJaxbImportedNode> theImportedNode;
			theImportedNode = (this.isSetImportedNode() ? this.getImportedNode() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "importedNode", theImportedNode), currentHashCode, theImportedNode, (this.isSetImportedNode()));
		}
		{
			Rules theRules;
			theRules = this.getRules();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "rules", theRules), currentHashCode, theRules, (this.isSetRules()));
		}
		{
			List<QName> theContainersQName;
			theContainersQName = (this.isSetContainersQName() ? this.getContainersQName() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "containersQName", theContainersQName), currentHashCode, theContainersQName, (this.isSetContainersQName()));
		}
		{
			List<QName> theAdditionalPackageQNameSelected;
			theAdditionalPackageQNameSelected = (this.isSetAdditionalPackageQNameSelected() ? this.getAdditionalPackageQNameSelected() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "additionalPackageQNameSelected", theAdditionalPackageQNameSelected), currentHashCode,
					theAdditionalPackageQNameSelected, (this.isSetAdditionalPackageQNameSelected()));
		}
		{
			EffectiveMetaModelOfContainer theEffectiveMetaModelOfContainer;
			theEffectiveMetaModelOfContainer = this.getEffectiveMetaModelOfContainer();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "effectiveMetaModelOfContainer", theEffectiveMetaModelOfContainer), currentHashCode,
					theEffectiveMetaModelOfContainer, (this.isSetEffectiveMetaModelOfContainer()));
		}
		{
			String theTargetNamespace;
			theTargetNamespace = this.getTargetNamespace();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "targetNamespace", theTargetNamespace), currentHashCode, theTargetNamespace, (this.isSetTargetNamespace()));
		}
		// Plain int arithmetic in the strategy can wrap around; only equality of results matters,
		// not their size.
		return currentHashCode;
	}

	public int hashCode() {
		final HashCodeStrategy2 strategy = JAXBHashCodeStrategy.INSTANCE;
		// Pairs with equals(Object) by using the default JAXB strategy and a null root locator.
		return this.hashCode(null, strategy);
	}

	public Object clone() {
		// Copies every property into a fresh instance through the default copy strategy. Whether
		// nested objects are duplicated or shared is decided by that strategy.
		return copyTo(createNewInstance());
	}

	public Object copyTo(Object target) {
		// Fills the given target, or a new instance when target is null, with a null locator as
		// the root of the copy.
		final CopyStrategy2 strategy = JAXBCopyStrategy.INSTANCE;
		return copyTo(null, target, strategy);
	}

	public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
		// A null target means a new instance is created here, so callers may pass null to get a
		// standalone copy.
		final Object draftCopy = ((target == null) ? createNewInstance() : target);
		// If the target is some other type, no field is written and the target is returned as it
		// was.
		if (draftCopy instanceof GJaxbMergedContainerView) {
			final GJaxbMergedContainerView copy = ((GJaxbMergedContainerView) draftCopy);
			{
				// The strategy decides, from whether the source property is set, if it should be
				// copied. The result is three-valued: TRUE, FALSE or anything else.
				Boolean shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetName()));
				// Compared by identity, so this branch runs only for the shared Boolean.TRUE
				// instance. A result other than Boolean.TRUE or Boolean.FALSE leaves the target's
				// name untouched.
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					String sourceName;
					sourceName = this.getName();
					// The strategy produces the value to store; the cast assumes it returns the
					// same type it was given.
					String copyName = ((String) strategy.copy(LocatorUtils.property(locator, "name", sourceName), sourceName, (this.isSetName())));
					copy.setName(copyName);
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						// Assigned directly to the field instead of through the setter, clearing
						// any name the reused target held before.
						copy.name = null;
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetDomain()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					String sourceDomain;
					sourceDomain = this.getDomain();
					String copyDomain = ((String) strategy.copy(LocatorUtils.property(locator, "domain", sourceDomain), sourceDomain, (this.isSetDomain())));
					copy.setDomain(copyDomain);
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						copy.domain = null;
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetMatIcon()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					String sourceMatIcon;
					sourceMatIcon = this.getMatIcon();
					String copyMatIcon = ((String) strategy.copy(LocatorUtils.property(locator, "matIcon", sourceMatIcon), sourceMatIcon, (this.isSetMatIcon())));
					copy.setMatIcon(copyMatIcon);
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						copy.matIcon = null;
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetIconUrl()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					String sourceIconUrl;
					sourceIconUrl = this.getIconUrl();
					String copyIconUrl = ((String) strategy.copy(LocatorUtils.property(locator, "iconUrl", sourceIconUrl), sourceIconUrl, (this.isSetIconUrl())));
					copy.setIconUrl(copyIconUrl);
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						copy.iconUrl = null;
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetBackgroundColor()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					String sourceBackgroundColor;
					sourceBackgroundColor = this.getBackgroundColor();
					String copyBackgroundColor = ((String) strategy.copy(LocatorUtils.property(locator, "backgroundColor", sourceBackgroundColor), sourceBackgroundColor, (this.isSetBackgroundColor())));
					copy.setBackgroundColor(copyBackgroundColor);
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						copy.backgroundColor = null;
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetGlobalProperties()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					GlobalProperties sourceGlobalProperties;
					sourceGlobalProperties = this.getGlobalProperties();
					GlobalProperties copyGlobalProperties = ((GlobalProperties) strategy.copy(LocatorUtils.property(locator, "globalProperties", sourceGlobalProperties), sourceGlobalProperties,
							(this.isSetGlobalProperties())));
					copy.setGlobalProperties(copyGlobalProperties);
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						copy.globalProperties = null;
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetCanvasProperties()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					GJaxbCanvasProperties sourceCanvasProperties;
					sourceCanvasProperties = this.getCanvasProperties();
					GJaxbCanvasProperties copyCanvasProperties = ((GJaxbCanvasProperties) strategy.copy(LocatorUtils.property(locator, "canvasProperties", sourceCanvasProperties),
							sourceCanvasProperties, (this.isSetCanvasProperties())));
					copy.setCanvasProperties(copyCanvasProperties);
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						copy.canvasProperties = null;
					}
				}
			}
			{
				// Lists follow a different path from scalars: the target's list is discarded and
				// rebuilt, not set by reference.
				Boolean shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetImport()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					List<GJaxbImport> sourceImport;
					sourceImport = (this.isSetImport() ? this.getImport() : null);
					// Example: a source with two imports yields a copied list of two from the
					// strategy, while an empty source list was passed as null with a false flag.
					List<GJaxbImport> copyImport = ((List<GJaxbImport>) strategy.copy(LocatorUtils.property(locator, "_import", sourceImport), sourceImport, (this.isSetImport())));
					// Clearing first makes the target hold exactly the copied entries. Without it,
					// any entries already in a reused target would stay in front of the copied
					// ones.
					copy.unsetImport();
					if (copyImport != null) {
						// The target's getter creates a new ArrayList, so the copy never shares
						// the list object returned by the strategy.
						List<GJaxbImport> uniqueImportl = copy.getImport();
						uniqueImportl.addAll(copyImport);
					}
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						// For FALSE the target's list is dropped, so it reads as unset afterwards.
						copy.unsetImport();
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetImportedNode()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					List<GJaxbImportedNode> sourceImportedNode;
					sourceImportedNode = (this.isSetImportedNode() ? this.getImportedNode() : null);
					List<GJaxbImportedNode> copyImportedNode = ((List<GJaxbImportedNode>) strategy
							.copy(LocatorUtils.property(locator, "importedNode", sourceImportedNode), sourceImportedNode, (this.isSetImportedNode())));
					copy.unsetImportedNode();
					if (copyImportedNode != null) {
						List<GJaxbImportedNode> uniqueImportedNodel = copy.getImportedNode();
						uniqueImportedNodel.addAll(copyImportedNode);
					}
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						copy.unsetImportedNode();
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetRules()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					Rules sourceRules;
					sourceRules = this.getRules();
					Rules copyRules = ((Rules) strategy.copy(LocatorUtils.property(locator, "rules", sourceRules), sourceRules, (this.isSetRules())));
					copy.setRules(copyRules);
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						copy.rules = null;
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetContainersQName()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					List<QName> sourceContainersQName;
					sourceContainersQName = (this.isSetContainersQName() ? this.getContainersQName() : null);
					List<QName> copyContainersQName = ((List<QName>) strategy.copy(LocatorUtils.property(locator, "containersQName", sourceContainersQName), sourceContainersQName, (this
							.isSetContainersQName())));
					// Same clear-then-refill sequence as for imports, applied to the container
					// QName list.
					copy.unsetContainersQName();
					if (copyContainersQName != null) {
						List<QName> uniqueContainersQNamel = copy.getContainersQName();
						uniqueContainersQNamel.addAll(copyContainersQName);
					}
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						copy.unsetContainersQName();
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetAdditionalPackageQNameSelected()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					List<QName> sourceAdditionalPackageQNameSelected;
					sourceAdditionalPackageQNameSelected = (this.isSetAdditionalPackageQNameSelected() ? this.getAdditionalPackageQNameSelected() : null);
					List<QName> copyAdditionalPackageQNameSelected = ((List<QName>) strategy.copy(LocatorUtils.property(locator, "additionalPackageQNameSelected", sourceAdditionalPackageQNameSelected),
							sourceAdditionalPackageQNameSelected, (this.isSetAdditionalPackageQNameSelected())));
					// Cleared before refilling so no QNames left in a reused target survive the
					// copy.
					copy.unsetAdditionalPackageQNameSelected();
					if (copyAdditionalPackageQNameSelected != null) {
						List<QName> uniqueAdditionalPackageQNameSelectedl = copy.getAdditionalPackageQNameSelected();
						uniqueAdditionalPackageQNameSelectedl.addAll(copyAdditionalPackageQNameSelected);
					}
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						copy.unsetAdditionalPackageQNameSelected();
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetEffectiveMetaModelOfContainer()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					EffectiveMetaModelOfContainer sourceEffectiveMetaModelOfContainer;
					sourceEffectiveMetaModelOfContainer = this.getEffectiveMetaModelOfContainer();
					EffectiveMetaModelOfContainer copyEffectiveMetaModelOfContainer = ((EffectiveMetaModelOfContainer) strategy.copy(
							LocatorUtils.property(locator, "effectiveMetaModelOfContainer", sourceEffectiveMetaModelOfContainer), sourceEffectiveMetaModelOfContainer, (this
									.isSetEffectiveMetaModelOfContainer())));
					copy.setEffectiveMetaModelOfContainer(copyEffectiveMetaModelOfContainer);
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						// Writes the field directly, leaving the target without this required
						// wrapper when the strategy says not to copy it.
						copy.effectiveMetaModelOfContainer = null;
					}
				}
			}
			{
				Boolean shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetTargetNamespace()));
				if (shouldBeCopiedAndSet == Boolean.TRUE) {
					String sourceTargetNamespace;
					sourceTargetNamespace = this.getTargetNamespace();
					String copyTargetNamespace = ((String) strategy.copy(LocatorUtils.property(locator, "targetNamespace", sourceTargetNamespace), sourceTargetNamespace, (this.isSetTargetNamespace())));
					copy.setTargetNamespace(copyTargetNamespace);
				} else {
					if (shouldBeCopiedAndSet == Boolean.FALSE) {
						copy.targetNamespace = null;
					}
				}
			}
		}
		// Returns the object that was filled, which is either the caller's target or the instance
		// created above.
		return draftCopy;
	}

	public Object createNewInstance() {
		// Overridden by each nested class with its own type, so clone and copyTo(null) always
		// yield an instance of the class being copied.
		return new GJaxbMergedContainerView();
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "effectiveMetaModel" })
	public static class EffectiveMetaModelOfContainer extends AbstractJaxbObject implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

		// Single required child of this wrapper, which is nested inside the outer element's
		// effectiveMetaModelOfContainer. Like the outer class, the wrapper uses field access and
		// counts the model as set when it is non-null.
		@XmlElement(required = true)
		protected GJaxbEffectiveMetaModel effectiveMetaModel;

		/**
		 * Gets the value of the effectiveMetaModel property.
		 * 
		 * @return possible object is {@link GJaxbEffectiveMetaModel }
		 * 
		 */
		public GJaxbEffectiveMetaModel getEffectiveMetaModel() {
			return effectiveMetaModel;
		}

		/**
		 * Sets the value of the effectiveMetaModel property.
		 * 
		 * @param value
		 *            allowed object is {@link GJaxbEffectiveMetaModel }
		 * 
		 */
		public void setEffectiveMetaModel(GJaxbEffectiveMetaModel value) {
			this.effectiveMetaModel = value;
		}

		public boolean isSetEffectiveMetaModel() {
			// Only a null model is unset; the wrapper itself has no other state.
			return (this.effectiveMetaModel != null);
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

		public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
			{
				GJaxbEffectiveMetaModel theEffectiveMetaModel;
				theEffectiveMetaModel = this.getEffectiveMetaModel();
				strategy.appendField(locator, this, "effectiveMetaModel", buffer, theEffectiveMetaModel, isSetEffectiveMetaModel());
			}
			return buffer;
		}

		public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
			// Exact class match is required, as in the outer equals. The outer equals reaches here
			// through the strategy when both wrappers are set.
			if ((object == null) || (this.getClass() != object.getClass())) {
				return false;
			}
			if (this == object) {
				return true;
			}
			final EffectiveMetaModelOfContainer that = ((EffectiveMetaModelOfContainer) object);
			{
				GJaxbEffectiveMetaModel lhsEffectiveMetaModel;
				lhsEffectiveMetaModel = this.getEffectiveMetaModel();
				GJaxbEffectiveMetaModel rhsEffectiveMetaModel;
				rhsEffectiveMetaModel = that.getEffectiveMetaModel();
				if (!strategy.equals(LocatorUtils.property(thisLocator, "effectiveMetaModel", lhsEffectiveMetaModel),
						LocatorUtils.property(thatLocator, "effectiveMetaModel", rhsEffectiveMetaModel), lhsEffectiveMetaModel, rhsEffectiveMetaModel, (this.isSetEffectiveMetaModel()),
						(that.isSetEffectiveMetaModel()))) {
					return false;
				}
			}
			return true;
		}

		public boolean equals(Object object) {
			final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
			return equals(null, null, object, strategy);
		}

		public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
			// The running value starts at 1 and folds in the one property, so two wrappers holding
			// equal models hash alike.
			int currentHashCode = 1;
			{
				GJaxbEffectiveMetaModel theEffectiveMetaModel;
				theEffectiveMetaModel = this.getEffectiveMetaModel();
				currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "effectiveMetaModel", theEffectiveMetaModel), currentHashCode, theEffectiveMetaModel, (this
						.isSetEffectiveMetaModel()));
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

		public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
			final Object draftCopy = ((target == null) ? createNewInstance() : target);
			// A target of another type is handed back unchanged; only a wrapper of this type
			// receives the copied model.
			if (draftCopy instanceof EffectiveMetaModelOfContainer) {
				final EffectiveMetaModelOfContainer copy = ((EffectiveMetaModelOfContainer) draftCopy);
				{
					Boolean shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetEffectiveMetaModel()));
					if (shouldBeCopiedAndSet == Boolean.TRUE) {
						GJaxbEffectiveMetaModel sourceEffectiveMetaModel;
						sourceEffectiveMetaModel = this.getEffectiveMetaModel();
						GJaxbEffectiveMetaModel copyEffectiveMetaModel = ((GJaxbEffectiveMetaModel) strategy.copy(LocatorUtils.property(locator, "effectiveMetaModel",
								sourceEffectiveMetaModel), sourceEffectiveMetaModel, (this.isSetEffectiveMetaModel())));
						copy.setEffectiveMetaModel(copyEffectiveMetaModel);
					} else {
						if (shouldBeCopiedAndSet == Boolean.FALSE) {
							// Clears the target's model when the strategy says not to copy. A
							// result other than Boolean.TRUE or Boolean.FALSE leaves it as it was.
							copy.effectiveMetaModel = null;
						}
					}
				}
			}
			return draftCopy;
		}

		public Object createNewInstance() {
			// Used by clone and by copyTo when no target is given.
			return new EffectiveMetaModelOfContainer();
		}

	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "property" })
	public static class GlobalProperties extends AbstractJaxbObject implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

		// Holds the global meta-model property entries in the order they occur in the XML. It
		// stays null until getProperty is called.
		protected List<GJaxbMetaModelPropertyType> property;

		/**
		 * Gets the value of the property property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the property property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getProperty().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link GJaxbMetaModelPropertyType }
		 * 
		 * 
		 */
		public List<GJaxbMetaModelPropertyType> getProperty() {
			// Creates the list on first access and then returns that same live list, so entries
			// added by callers end up in this wrapper.
			if (property == null) {
				property = new ArrayList<GJaxbMetaModelPropertyType>();
			}
			return this.property;
		}

		public boolean isSetProperty() {
			// An empty list counts as unset, so a GlobalProperties with no entries compares equal
			// to one whose list was never created.
			return ((this.property != null) && (!this.property.isEmpty()));
		}

		public void unsetProperty() {
			this.property = null;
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

		public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
			{
				List<GJaxbMetaModelPropertyType> theProperty;
				// Passes null for an empty list so that it prints like a missing one.
				theProperty = (this.isSetProperty() ? this.getProperty() : null);
				strategy.appendField(locator, this, "property", buffer, theProperty, isSetProperty());
			}
			return buffer;
		}

		public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
			if ((object == null) || (this.getClass() != object.getClass())) {
				return false;
			}
			if (this == object) {
				return true;
			}
			final GlobalProperties that = ((GlobalProperties) object);
			{
				List<GJaxbMetaModelPropertyType> lhsProperty;
				lhsProperty = (this.isSetProperty() ? this.getProperty() : null);
				List<GJaxbMetaModelPropertyType> rhsProperty;
				// Both sides are normalised the same way before comparison, so equality ignores
				// the difference between an empty list and no list.
				rhsProperty = (that.isSetProperty() ? that.getProperty() : null);
				if (!strategy.equals(LocatorUtils.property(thisLocator, "property", lhsProperty), LocatorUtils.property(thatLocator, "property", rhsProperty), lhsProperty, rhsProperty,
						(this.isSetProperty()), (that.isSetProperty()))) {
					return false;
				}
			}
			return true;
		}

		public boolean equals(Object object) {
			final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
			return equals(null, null, object, strategy);
		}

		public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
			int currentHashCode = 1;
			{
				List<GJaxbMetaModelPropertyType> theProperty;
				theProperty = (this.isSetProperty() ? this.getProperty() : null);
				// Same normalisation as equals, which keeps hash codes in step with equality.
				currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "property", theProperty), currentHashCode, theProperty, (this.isSetProperty()));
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

		public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
			final Object draftCopy = ((target == null) ? createNewInstance() : target);
			if (draftCopy instanceof GlobalProperties) {
				final GlobalProperties copy = ((GlobalProperties) draftCopy);
				{
					Boolean shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetProperty()));
					if (shouldBeCopiedAndSet == Boolean.TRUE) {
						List<GJaxbMetaModelPropertyType> sourceProperty;
						sourceProperty = (this.isSetProperty() ? this.getProperty() : null);
						List<GJaxbMetaModelPropertyType> copyProperty = ((List<GJaxbMetaModelPropertyType>) strategy.copy(LocatorUtils.property(locator, "property", sourceProperty), sourceProperty, (this
								.isSetProperty())));
						// Clears the target's list before adding the copied entries, so the target
						// ends up with exactly the source's entries in a list of its own.
						copy.unsetProperty();
						if (copyProperty != null) {
							List<GJaxbMetaModelPropertyType> uniquePropertyl = copy.getProperty();
							uniquePropertyl.addAll(copyProperty);
						}
					} else {
						if (shouldBeCopiedAndSet == Boolean.FALSE) {
							// With FALSE the target's list is dropped and later reads as unset.
							copy.unsetProperty();
						}
					}
				}
			}
			return draftCopy;
		}

		public Object createNewInstance() {
			return new GlobalProperties();
		}

	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "containmentRule" })
	public static class Rules extends AbstractJaxbObject implements Cloneable, CopyTo2, Equals2, HashCode2, ToString2 {

		// Holds the containment rules in document order. It is created lazily by
		// getContainmentRule, like the other lists here.
		protected List<GJaxbContainmentRule> containmentRule;

		/**
		 * Gets the value of the containmentRule property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list, not a
		 * snapshot. Therefore any modification you make to the returned list
		 * will be present inside the JAXB object. This is why there is not a
		 * <CODE>set</CODE> method for the containmentRule property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getContainmentRule().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link GJaxbContainmentRule }
		 * 
		 * 
		 */
		public List<GJaxbContainmentRule> getContainmentRule() {
			// The first call stores a new empty list, and later calls return that same live list.
			if (containmentRule == null) {
				containmentRule = new ArrayList<GJaxbContainmentRule>();
			}
			return this.containmentRule;
		}

		public boolean isSetContainmentRule() {
			// Only a non-empty list counts as set, which controls how toString, equals, hashCode
			// and copyTo treat this property.
			return ((this.containmentRule != null) && (!this.containmentRule.isEmpty()));
		}

		public void unsetContainmentRule() {
			this.containmentRule = null;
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

		public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
			{
				List<GJaxbContainmentRule> theContainmentRule;
				theContainmentRule = (this.isSetContainmentRule() ? this.getContainmentRule() : null);
				strategy.appendField(locator, this, "containmentRule", buffer, theContainmentRule, isSetContainmentRule());
			}
			return buffer;
		}

		public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy2 strategy) {
			if ((object == null) || (this.getClass() != object.getClass())) {
				return false;
			}
			if (this == object) {
				return true;
			}
			final Rules that = ((Rules) object);
			{
				List<GJaxbContainmentRule> lhsContainmentRule;
				lhsContainmentRule = (this.isSetContainmentRule() ? this.getContainmentRule() : null);
				List<GJaxbContainmentRule> rhsContainmentRule;
				rhsContainmentRule = (that.isSetContainmentRule() ? that.getContainmentRule() : null);
				// Empty and absent rule lists are both passed as null, so they compare equal.
				if (!strategy.equals(LocatorUtils.property(thisLocator, "containmentRule", lhsContainmentRule), LocatorUtils.property(thatLocator, "containmentRule", rhsContainmentRule),
						lhsContainmentRule, rhsContainmentRule, (this.isSetContainmentRule()), (that.isSetContainmentRule()))) {
					return false;
				}
			}
			return true;
		}

		public boolean equals(Object object) {
			final EqualsStrategy2 strategy = JAXBEqualsStrategy.INSTANCE;
			return equals(null, null, object, strategy);
		}

		public int hashCode(ObjectLocator locator, HashCodeStrategy2 strategy) {
			int currentHashCode = 1;
			{
				List<GJaxbContainmentRule> theContainmentRule;
				theContainmentRule = (this.isSetContainmentRule() ? this.getContainmentRule() : null);
				// The empty list is hashed as null, matching the normalisation used in equals.
				currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "containmentRule", theContainmentRule), currentHashCode, theContainmentRule, (this
						.isSetContainmentRule()));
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

		public Object copyTo(ObjectLocator locator, Object target, CopyStrategy2 strategy) {
			final Object draftCopy = ((target == null) ? createNewInstance() : target);
			if (draftCopy instanceof Rules) {
				final Rules copy = ((Rules) draftCopy);
				{
					Boolean shouldBeCopiedAndSet = strategy.shouldBeCopiedAndSet(locator, (this.isSetContainmentRule()));
					if (shouldBeCopiedAndSet == Boolean.TRUE) {
						List<GJaxbContainmentRule> sourceContainmentRule;
						sourceContainmentRule = (this.isSetContainmentRule() ? this.getContainmentRule() : null);
						List<GJaxbContainmentRule> copyContainmentRule = ((List<GJaxbContainmentRule>) strategy.copy(LocatorUtils.property(locator, "containmentRule", sourceContainmentRule),
								sourceContainmentRule, (this.isSetContainmentRule())));
						// The target is cleared before being refilled, so its earlier rules are
						// replaced rather than added to.
						copy.unsetContainmentRule();
						if (copyContainmentRule != null) {
							List<GJaxbContainmentRule> uniqueContainmentRulel = copy.getContainmentRule();
							uniqueContainmentRulel.addAll(copyContainmentRule);
						}
					} else {
						if (shouldBeCopiedAndSet == Boolean.FALSE) {
							copy.unsetContainmentRule();
						}
					}
				}
			}
			return draftCopy;
		}

		public Object createNewInstance() {
			// Gives clone and copyTo(null) a fresh Rules with no list yet created.
			return new Rules();
		}

	}

}
