/*
 * Holds one table mapping entry bound to the XML element table: a name, a geometry type, a
 * classifier, a table name, an SRID, a concept QName, an optional list of property mappings and an
 * optional node from the metaModel namespace. JAXB reads and writes the fields directly, in the
 * propOrder sequence. Text rendering, equality, hashing and deep copying walk the same eight
 * fields in the same order, and each hands every field to a jaxb2-basics strategy. All four treat
 * an empty property mapping list exactly like an absent one, so the lazy list creation in the
 * getter never changes equality, hash or output.
 */
package fr.belmerix.gind.gis.mappingmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.metamodel.GJaxbNode;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlRootElement;
import javax.xml.namespace.QName;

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
 * <p>Classe Java pour anonymous complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="type" type="{http://www.gind.belmerix.fr/gis/mappingModel}typeType"/>
 *         &lt;element name="classifier" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="tableName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="srid" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="conceptName" type="{http://www.w3.org/2001/XMLSchema}QName"/>
 *         &lt;element name="propertiesMapping" type="{http://www.gind.belmerix.fr/gis/mappingModel}G-jaxbPropertiesMapping" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://www.gind.belmerix.fr/modeler/metaModel}node" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@jakarta.xml.bind.annotation.XmlAccessorType(XmlAccessType.FIELD)
@jakarta.xml.bind.annotation.XmlType(name = "", propOrder = {
    "name",
    "type",
    "classifier",
    "tableName",
    "srid",
    "conceptName",
    "propertiesMapping",
    "node"
})
@XmlRootElement(name = "table")
public class GJaxbTable
    extends AbstractJaxbObject
    implements Cloneable, CopyTo, Equals, HashCode, ToString
{

    // Required by the schema, yet the field can still hold null; isSetName and copyTo treat null
    // as unset, and an empty string counts as set.
    @jakarta.xml.bind.annotation.XmlElement(required = true)
    protected String name;
    // Marshalled as the enum constant's text, which GJaxbTypeType limits to POINT, LINESTRING or
    // POLYGON.
    @jakarta.xml.bind.annotation.XmlElement(required = true)
    @jakarta.xml.bind.annotation.XmlSchemaType(name = "string")
    protected GJaxbTypeType type;
    @jakarta.xml.bind.annotation.XmlElement(required = true)
    protected String classifier;
    @jakarta.xml.bind.annotation.XmlElement(required = true)
    protected String tableName;
    // A primitive with no required flag, so it defaults to 0 when never set and cannot be null; a
    // table never given an SRID is rendered, compared, hashed and copied as srid 0.
    protected int srid;
    @jakarta.xml.bind.annotation.XmlElement(required = true)
    protected QName conceptName;
    // Stays null until getPropertiesMapping is first called; every method below treats null and
    // empty alike through isSetPropertiesMapping.
    protected List<GJaxbPropertiesMapping> propertiesMapping;
    // Declared in the metaModel namespace, not this package's default one, so it marshals as the
    // node element that the schema references from there.
    @jakarta.xml.bind.annotation.XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/metaModel")
    protected GJaxbNode node;

    /**
     * Obtient la valeur de la propriété name.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Définit la valeur de la propriété name.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name!= null);
    }

    /**
     * Obtient la valeur de la propriété type.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbTypeType }
     *     
     */
    public GJaxbTypeType getType() {
        return type;
    }

    /**
     * Définit la valeur de la propriété type.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbTypeType }
     *     
     */
    public void setType(GJaxbTypeType value) {
        this.type = value;
    }

    public boolean isSetType() {
        return (this.type!= null);
    }

    /**
     * Obtient la valeur de la propriété classifier.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClassifier() {
        return classifier;
    }

    /**
     * Définit la valeur de la propriété classifier.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClassifier(String value) {
        this.classifier = value;
    }

    public boolean isSetClassifier() {
        return (this.classifier!= null);
    }

    /**
     * Obtient la valeur de la propriété tableName.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTableName() {
        return tableName;
    }

    /**
     * Définit la valeur de la propriété tableName.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTableName(String value) {
        this.tableName = value;
    }

    public boolean isSetTableName() {
        return (this.tableName!= null);
    }

    /**
     * Obtient la valeur de la propriété srid.
     * 
     */
    public int getSrid() {
        return srid;
    }

    /**
     * Définit la valeur de la propriété srid.
     * 
     */
    public void setSrid(int value) {
        this.srid = value;
    }

    // Always true because a primitive int has no unset state; this matches copyTo, which copies
    // srid without any check.
    public boolean isSetSrid() {
        return true;
    }

    /**
     * Obtient la valeur de la propriété conceptName.
     * 
     * @return
     *     possible object is
     *     {@link QName }
     *     
     */
    public QName getConceptName() {
        return conceptName;
    }

    /**
     * Définit la valeur de la propriété conceptName.
     * 
     * @param value
     *     allowed object is
     *     {@link QName }
     *     
     */
    public void setConceptName(QName value) {
        this.conceptName = value;
    }

    public boolean isSetConceptName() {
        return (this.conceptName!= null);
    }

    /**
     * Gets the value of the propertiesMapping property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the propertiesMapping property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPropertiesMapping().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbPropertiesMapping }
     * 
     * 
     */
    public List<GJaxbPropertiesMapping> getPropertiesMapping() {
        // Creates the list on first access so callers can add to it directly; after this even a
        // read-only call leaves an empty, non-null list, which isSetPropertiesMapping still
        // reports as unset.
        if (propertiesMapping == null) {
            propertiesMapping = new ArrayList<GJaxbPropertiesMapping>();
        }
        return this.propertiesMapping;
    }

    public boolean isSetPropertiesMapping() {
        // Empty counts as unset: zero entries and a null field both give false, which keeps equals
        // and hashCode the same whether or not the getter was ever called.
        return ((this.propertiesMapping!= null)&&(!this.propertiesMapping.isEmpty()));
    }

    public void unsetPropertiesMapping() {
        // Sets the field to null rather than clearing the list, so a list obtained earlier from
        // the getter keeps its contents but is no longer attached to this table; the next getter
        // call creates a fresh list.
        this.propertiesMapping = null;
    }

    /**
     * Obtient la valeur de la propriété node.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbNode }
     *     
     */
    public GJaxbNode getNode() {
        return node;
    }

    /**
     * Définit la valeur de la propriété node.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbNode }
     *     
     */
    public void setNode(GJaxbNode value) {
        this.node = value;
    }

    public boolean isSetNode() {
        return (this.node!= null);
    }

    // Uses the shared JAXBToStringStrategy with a null root locator, so the text starts at this
    // object.
    public String toString() {
        final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        // The strategy's start and end markers wrap the field text produced by appendFields.
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Appends the eight fields in schema order, each labelled with its element name.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            String theName;
            theName = this.getName();
            strategy.appendField(locator, this, "name", buffer, theName);
        }
        {
            GJaxbTypeType theType;
            theType = this.getType();
            strategy.appendField(locator, this, "type", buffer, theType);
        }
        {
            String theClassifier;
            theClassifier = this.getClassifier();
            strategy.appendField(locator, this, "classifier", buffer, theClassifier);
        }
        {
            String theTableName;
            theTableName = this.getTableName();
            strategy.appendField(locator, this, "tableName", buffer, theTableName);
        }
        {
            int theSrid;
            theSrid = this.getSrid();
            strategy.appendField(locator, this, "srid", buffer, theSrid);
        }
        {
            QName theConceptName;
            theConceptName = this.getConceptName();
            strategy.appendField(locator, this, "conceptName", buffer, theConceptName);
        }
        {
            List<GJaxbPropertiesMapping> thePropertiesMapping;
            // An empty or absent list is passed as null, so both render the same way.
            thePropertiesMapping = (this.isSetPropertiesMapping()?this.getPropertiesMapping():null);
            strategy.appendField(locator, this, "propertiesMapping", buffer, thePropertiesMapping);
        }
        {
            GJaxbNode theNode;
            theNode = this.getNode();
            strategy.appendField(locator, this, "node", buffer, theNode);
        }
        return buffer;
    }

    // Compares field by field in schema order and returns false at the first pair the strategy
    // reports unequal; each side's locator is extended with the field name and value so the
    // strategy gets a path to the field.
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        // Runs before the identity test, so a null argument or an object of any other type gives
        // false.
        if (!(object instanceof GJaxbTable)) {
            return false;
        }
        // Identity shortcut: comparing a table with itself skips the walk over the fields.
        if (this == object) {
            return true;
        }
        final GJaxbTable that = ((GJaxbTable) object);
        {
            String lhsName;
            lhsName = this.getName();
            String rhsName;
            rhsName = that.getName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "name", lhsName), LocatorUtils.property(thatLocator, "name", rhsName), lhsName, rhsName)) {
                return false;
            }
        }
        {
            GJaxbTypeType lhsType;
            lhsType = this.getType();
            GJaxbTypeType rhsType;
            rhsType = that.getType();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "type", lhsType), LocatorUtils.property(thatLocator, "type", rhsType), lhsType, rhsType)) {
                return false;
            }
        }
        {
            String lhsClassifier;
            lhsClassifier = this.getClassifier();
            String rhsClassifier;
            rhsClassifier = that.getClassifier();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "classifier", lhsClassifier), LocatorUtils.property(thatLocator, "classifier", rhsClassifier), lhsClassifier, rhsClassifier)) {
                return false;
            }
        }
        {
            String lhsTableName;
            lhsTableName = this.getTableName();
            String rhsTableName;
            rhsTableName = that.getTableName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "tableName", lhsTableName), LocatorUtils.property(thatLocator, "tableName", rhsTableName), lhsTableName, rhsTableName)) {
                return false;
            }
        }
        {
            int lhsSrid;
            lhsSrid = this.getSrid();
            int rhsSrid;
            rhsSrid = that.getSrid();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "srid", lhsSrid), LocatorUtils.property(thatLocator, "srid", rhsSrid), lhsSrid, rhsSrid)) {
                return false;
            }
        }
        {
            QName lhsConceptName;
            lhsConceptName = this.getConceptName();
            QName rhsConceptName;
            rhsConceptName = that.getConceptName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "conceptName", lhsConceptName), LocatorUtils.property(thatLocator, "conceptName", rhsConceptName), lhsConceptName, rhsConceptName)) {
                return false;
            }
        }
        {
            List<GJaxbPropertiesMapping> lhsPropertiesMapping;
            // Both sides map an empty list to null, so a table whose list is empty equals one
            // whose list was never created.
            lhsPropertiesMapping = (this.isSetPropertiesMapping()?this.getPropertiesMapping():null);
            List<GJaxbPropertiesMapping> rhsPropertiesMapping;
            rhsPropertiesMapping = (that.isSetPropertiesMapping()?that.getPropertiesMapping():null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "propertiesMapping", lhsPropertiesMapping), LocatorUtils.property(thatLocator, "propertiesMapping", rhsPropertiesMapping), lhsPropertiesMapping, rhsPropertiesMapping)) {
                return false;
            }
        }
        {
            GJaxbNode lhsNode;
            lhsNode = this.getNode();
            GJaxbNode rhsNode;
            rhsNode = that.getNode();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "node", lhsNode), LocatorUtils.property(thatLocator, "node", rhsNode), lhsNode, rhsNode)) {
                return false;
            }
        }
        return true;
    }

    // Delegates with null locators and the shared JAXBEqualsStrategy; hashCode folds the same
    // fields with the matching JAXBHashCodeStrategy, so equal tables get equal hashes.
    public boolean equals(Object object) {
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        // Seed of 1; each field in turn is folded into the running value by the strategy, in the
        // same order equals checks them, so reordering these blocks changes every hash but not
        // equality.
        int currentHashCode = 1;
        {
            String theName;
            theName = this.getName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "name", theName), currentHashCode, theName);
        }
        {
            GJaxbTypeType theType;
            theType = this.getType();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "type", theType), currentHashCode, theType);
        }
        {
            String theClassifier;
            theClassifier = this.getClassifier();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "classifier", theClassifier), currentHashCode, theClassifier);
        }
        {
            String theTableName;
            theTableName = this.getTableName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "tableName", theTableName), currentHashCode, theTableName);
        }
        {
            int theSrid;
            theSrid = this.getSrid();
            // srid is always folded in, so tables that differ only in SRID, for example 0 and
            // 4326, usually hash differently.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "srid", theSrid), currentHashCode, theSrid);
        }
        {
            QName theConceptName;
            theConceptName = this.getConceptName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "conceptName", theConceptName), currentHashCode, theConceptName);
        }
        {
            List<GJaxbPropertiesMapping> thePropertiesMapping;
            // Same empty-as-null rule as equals, which keeps the hash consistent with it: a table
            // with an empty list and one with no list hash alike.
            thePropertiesMapping = (this.isSetPropertiesMapping()?this.getPropertiesMapping():null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "propertiesMapping", thePropertiesMapping), currentHashCode, thePropertiesMapping);
        }
        {
            GJaxbNode theNode;
            theNode = this.getNode();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "node", theNode), currentHashCode, theNode);
        }
        return currentHashCode;
    }

    public int hashCode() {
        final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    // Builds the copy through copyTo on a new instance rather than Object.clone, so no
    // CloneNotSupportedException can arise and each field is copied by JAXBCopyStrategy.
    public Object clone() {
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        // Uses the shared JAXBCopyStrategy with a null root locator.
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    // Fills target, or a new GJaxbTable when target is null, and returns it; a non-null target of
    // another type comes back untouched. Every field of a GJaxbTable target is overwritten: a
    // field that is unset in this table is set to null on the copy, so values left in a reused
    // target do not carry over.
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof GJaxbTable) {
            final GJaxbTable copy = ((GJaxbTable) draftCopy);
            if (this.isSetName()) {
                String sourceName;
                sourceName = this.getName();
                // The cast assumes the strategy returns the same type it was given for this field.
                String copyName = ((String) strategy.copy(LocatorUtils.property(locator, "name", sourceName), sourceName));
                copy.setName(copyName);
            } else {
                copy.name = null;
            }
            if (this.isSetType()) {
                GJaxbTypeType sourceType;
                sourceType = this.getType();
                GJaxbTypeType copyType = ((GJaxbTypeType) strategy.copy(LocatorUtils.property(locator, "type", sourceType), sourceType));
                copy.setType(copyType);
            } else {
                copy.type = null;
            }
            if (this.isSetClassifier()) {
                String sourceClassifier;
                sourceClassifier = this.getClassifier();
                String copyClassifier = ((String) strategy.copy(LocatorUtils.property(locator, "classifier", sourceClassifier), sourceClassifier));
                copy.setClassifier(copyClassifier);
            } else {
                copy.classifier = null;
            }
            if (this.isSetTableName()) {
                String sourceTableName;
                sourceTableName = this.getTableName();
                String copyTableName = ((String) strategy.copy(LocatorUtils.property(locator, "tableName", sourceTableName), sourceTableName));
                copy.setTableName(copyTableName);
            } else {
                copy.tableName = null;
            }
            {
                // No isSet check: srid is always copied, including a default 0.
                int sourceSrid;
                sourceSrid = this.getSrid();
                int copySrid = strategy.copy(LocatorUtils.property(locator, "srid", sourceSrid), sourceSrid);
                copy.setSrid(copySrid);
            }
            if (this.isSetConceptName()) {
                QName sourceConceptName;
                sourceConceptName = this.getConceptName();
                QName copyConceptName = ((QName) strategy.copy(LocatorUtils.property(locator, "conceptName", sourceConceptName), sourceConceptName));
                copy.setConceptName(copyConceptName);
            } else {
                copy.conceptName = null;
            }
            if (this.isSetPropertiesMapping()) {
                List<GJaxbPropertiesMapping> sourcePropertiesMapping;
                sourcePropertiesMapping = (this.isSetPropertiesMapping()?this.getPropertiesMapping():null);
                List<GJaxbPropertiesMapping> copyPropertiesMapping = ((List<GJaxbPropertiesMapping> ) strategy.copy(LocatorUtils.property(locator, "propertiesMapping", sourcePropertiesMapping), sourcePropertiesMapping));
                // Detaches whatever list the target held before; the getter then creates a new
                // ArrayList and the copied entries are added to it, so the target owns its own
                // list object rather than the one the strategy returned.
                copy.unsetPropertiesMapping();
                // If the strategy yields null the target ends with no list, which
                // isSetPropertiesMapping reports as unset.
                if (copyPropertiesMapping!= null) {
                    List<GJaxbPropertiesMapping> uniquePropertiesMappingl = copy.getPropertiesMapping();
                    uniquePropertiesMappingl.addAll(copyPropertiesMapping);
                }
            } else {
                // An empty or absent source list leaves the target with a null list, not an empty
                // one.
                copy.unsetPropertiesMapping();
            }
            if (this.isSetNode()) {
                GJaxbNode sourceNode;
                sourceNode = this.getNode();
                GJaxbNode copyNode = ((GJaxbNode) strategy.copy(LocatorUtils.property(locator, "node", sourceNode), sourceNode));
                copy.setNode(copyNode);
            } else {
                copy.node = null;
            }
        }
        // Returned as Object, so callers must cast; clone hands back this same reference.
        return draftCopy;
    }

    // clone and copyTo with a null target get their fresh instances only through this method.
    public Object createNewInstance() {
        return new GJaxbTable();
    }

}
