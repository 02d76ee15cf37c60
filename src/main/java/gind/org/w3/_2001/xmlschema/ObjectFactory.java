/*
 * Registry that JAXB scans for this package. It has one factory method per bound class and one
 * JAXBElement factory per element declaration of the XML Schema namespace, two of them scoped to
 * GJaxbGroup. The element factories matter where several elements share a Java class, such as
 * choice and sequence or the numeric facets: the QName in the returned wrapper is all that tells
 * them apart on write. The QName constants declare each namespace and local name once and are
 * shared between factories.
 */
package gind.org.w3._2001.xmlschema;

import fr.belmerix.gind.marshaller.SPIJaxbObjectFactory;

import javax.xml.namespace.QName;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * XmlRegistry marks this class as the holder of the XmlElementDecl methods below.
 */
@XmlRegistry
public class ObjectFactory implements SPIJaxbObjectFactory {

    /**
     * Every constant uses the XML Schema namespace. _Element_QNAME and _Group_QNAME each serve
     * both a global factory and a GJaxbGroup-scoped one.
     */
    private static final QName _SimpleType_QNAME = new QName("http://www.w3.org/2001/XMLSchema", "simpleType");
    private static final QName _ComplexType_QNAME = new QName("http://www.w3.org/2001/XMLSchema", "complexType");
    private static final QName _Group_QNAME = new QName("http://www.w3.org/2001/XMLSchema", "group");
    private static final QName _AttributeGroup_QNAME = new QName("http://www.w3.org/2001/XMLSchema", "attributeGroup");
    private static final QName _Element_QNAME = new QName("http://www.w3.org/2001/XMLSchema", "element");
    private static final QName _Attribute_QNAME = new QName("http://www.w3.org/2001/XMLSchema", "attribute");
    private static final QName _AnyAttribute_QNAME = new QName("http://www.w3.org/2001/XMLSchema", "anyAttribute");
    private static final QName _All_QNAME = new QName("http://www.w3.org/2001/XMLSchema", "all");
    private static final QName _Choice_QNAME = new QName("http://www.w3.org/2001/XMLSchema", "choice");
    private static final QName _Sequence_QNAME = new QName("http://www.w3.org/2001/XMLSchema", "sequence");
    private static final QName _Unique_QNAME = new QName("http://www.w3.org/2001/XMLSchema", "unique");
    private static final QName _Key_QNAME = new QName("http://www.w3.org/2001/XMLSchema", "key");
    /**
     * Facet names used by the wrappers that GJaxbRestriction and GJaxbRestrictionType keep in
     * their facet lists.
     */
    private static final QName _MinExclusive_QNAME = new QName("http://www.w3.org/2001/XMLSchema", "minExclusive");
    private static final QName _MinInclusive_QNAME = new QName("http://www.w3.org/2001/XMLSchema", "minInclusive");
    private static final QName _MaxExclusive_QNAME = new QName("http://www.w3.org/2001/XMLSchema", "maxExclusive");
    private static final QName _MaxInclusive_QNAME = new QName("http://www.w3.org/2001/XMLSchema", "maxInclusive");
    private static final QName _FractionDigits_QNAME = new QName("http://www.w3.org/2001/XMLSchema", "fractionDigits");
    private static final QName _Length_QNAME = new QName("http://www.w3.org/2001/XMLSchema", "length");
    private static final QName _MinLength_QNAME = new QName("http://www.w3.org/2001/XMLSchema", "minLength");
    private static final QName _MaxLength_QNAME = new QName("http://www.w3.org/2001/XMLSchema", "maxLength");
    private static final QName _Enumeration_QNAME = new QName("http://www.w3.org/2001/XMLSchema", "enumeration");

    /**
     * No-argument constructor; the factory holds no state, so every instance behaves the same.
     */
    public ObjectFactory() {
    }

    /**
     * Each plain factory returns a fresh instance built by its no-argument constructor.
     */
    public GJaxbSchema createGJaxbSchema() {
        return new GJaxbSchema();
    }

    /**
     * Base types such as GJaxbOpenAttrs and GJaxbAnnotated are instantiable here. GJaxbSimpleType
     * is abstract and has no factory method.
     */
    public GJaxbOpenAttrs createGJaxbOpenAttrs() {
        return new GJaxbOpenAttrs();
    }

    public GJaxbInclude createGJaxbInclude() {
        return new GJaxbInclude();
    }

    public GJaxbAnnotated createGJaxbAnnotated() {
        return new GJaxbAnnotated();
    }

    public GJaxbAnnotation createGJaxbAnnotation() {
        return new GJaxbAnnotation();
    }

    public GJaxbAppinfo createGJaxbAppinfo() {
        return new GJaxbAppinfo();
    }

    public GJaxbDocumentation createGJaxbDocumentation() {
        return new GJaxbDocumentation();
    }

    public GJaxbImport createGJaxbImport() {
        return new GJaxbImport();
    }

    public GJaxbRedefine createGJaxbRedefine() {
        return new GJaxbRedefine();
    }

    /**
     * Top-level variants are the classes the schema and redefine lists map to simpleType,
     * complexType, element and attribute.
     */
    public GJaxbTopLevelSimpleType createGJaxbTopLevelSimpleType() {
        return new GJaxbTopLevelSimpleType();
    }

    public GJaxbTopLevelComplexType createGJaxbTopLevelComplexType() {
        return new GJaxbTopLevelComplexType();
    }

    public GJaxbNamedGroup createGJaxbNamedGroup() {
        return new GJaxbNamedGroup();
    }

    public GJaxbNamedAttributeGroup createGJaxbNamedAttributeGroup() {
        return new GJaxbNamedAttributeGroup();
    }

    public GJaxbTopLevelElement createGJaxbTopLevelElement() {
        return new GJaxbTopLevelElement();
    }

    public GJaxbTopLevelAttribute createGJaxbTopLevelAttribute() {
        return new GJaxbTopLevelAttribute();
    }

    public GJaxbNotation createGJaxbNotation() {
        return new GJaxbNotation();
    }

    public GJaxbWildcard createGJaxbWildcard() {
        return new GJaxbWildcard();
    }

    public GJaxbComplexContent createGJaxbComplexContent() {
        return new GJaxbComplexContent();
    }

    public GJaxbComplexRestrictionType createGJaxbComplexRestrictionType() {
        return new GJaxbComplexRestrictionType();
    }

    public GJaxbExtensionType createGJaxbExtensionType() {
        return new GJaxbExtensionType();
    }

    public GJaxbSimpleContent createGJaxbSimpleContent() {
        return new GJaxbSimpleContent();
    }

    public GJaxbSimpleRestrictionType createGJaxbSimpleRestrictionType() {
        return new GJaxbSimpleRestrictionType();
    }

    public GJaxbSimpleExtensionType createGJaxbSimpleExtensionType() {
        return new GJaxbSimpleExtensionType();
    }

    public GJaxbAll createGJaxbAll() {
        return new GJaxbAll();
    }

    public GJaxbExplicitGroup createGJaxbExplicitGroup() {
        return new GJaxbExplicitGroup();
    }

    public GJaxbAny createGJaxbAny() {
        return new GJaxbAny();
    }

    public GJaxbSelector createGJaxbSelector() {
        return new GJaxbSelector();
    }

    public GJaxbField createGJaxbField() {
        return new GJaxbField();
    }

    public GJaxbKeybase createGJaxbKeybase() {
        return new GJaxbKeybase();
    }

    public GJaxbKeyref createGJaxbKeyref() {
        return new GJaxbKeyref();
    }

    public GJaxbRestriction createGJaxbRestriction() {
        return new GJaxbRestriction();
    }

    /**
     * Together with the top-level variant, this is one of the two concrete forms of the abstract
     * GJaxbSimpleType; it serves the inline simple types in restriction and union.
     */
    public GJaxbLocalSimpleType createGJaxbLocalSimpleType() {
        return new GJaxbLocalSimpleType();
    }

    /**
     * GJaxbFacet, GJaxbNumFacet and GJaxbNoFixedFacet objects are wrapped by the facet element
     * factories below before they enter a facet list. GJaxbTotalDigits, GJaxbWhiteSpace and
     * GJaxbPattern are added directly.
     */
    public GJaxbFacet createGJaxbFacet() {
        return new GJaxbFacet();
    }

    public GJaxbTotalDigits createGJaxbTotalDigits() {
        return new GJaxbTotalDigits();
    }

    public GJaxbNumFacet createGJaxbNumFacet() {
        return new GJaxbNumFacet();
    }

    public GJaxbNoFixedFacet createGJaxbNoFixedFacet() {
        return new GJaxbNoFixedFacet();
    }

    public GJaxbWhiteSpace createGJaxbWhiteSpace() {
        return new GJaxbWhiteSpace();
    }

    public GJaxbPattern createGJaxbPattern() {
        return new GJaxbPattern();
    }

    public GJaxbList createGJaxbList() {
        return new GJaxbList();
    }

    public GJaxbUnion createGJaxbUnion() {
        return new GJaxbUnion();
    }

    public GJaxbAttribute createGJaxbAttribute() {
        return new GJaxbAttribute();
    }

    public GJaxbLocalComplexType createGJaxbLocalComplexType() {
        return new GJaxbLocalComplexType();
    }

    public GJaxbRestrictionType createGJaxbRestrictionType() {
        return new GJaxbRestrictionType();
    }

    public GJaxbLocalElement createGJaxbLocalElement() {
        return new GJaxbLocalElement();
    }

    public GJaxbRealGroup createGJaxbRealGroup() {
        return new GJaxbRealGroup();
    }

    public GJaxbGroupRef createGJaxbGroupRef() {
        return new GJaxbGroupRef();
    }

    public GJaxbSimpleExplicitGroup createGJaxbSimpleExplicitGroup() {
        return new GJaxbSimpleExplicitGroup();
    }

    public GJaxbNarrowMaxMin createGJaxbNarrowMaxMin() {
        return new GJaxbNarrowMaxMin();
    }

    public GJaxbAttributeGroupRef createGJaxbAttributeGroupRef() {
        return new GJaxbAttributeGroupRef();
    }

    /**
     * Global declaration: the null scope applies it wherever simpleType appears without a narrower
     * declaration, with the top-level class as the declared type.
     */
    @XmlElementDecl(namespace = "http://www.w3.org/2001/XMLSchema", name = "simpleType")
    public JAXBElement<GJaxbTopLevelSimpleType> createSimpleType(GJaxbTopLevelSimpleType value) {
        return new JAXBElement<>(_SimpleType_QNAME, GJaxbTopLevelSimpleType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.w3.org/2001/XMLSchema", name = "complexType")
    public JAXBElement<GJaxbTopLevelComplexType> createComplexType(GJaxbTopLevelComplexType value) {
        return new JAXBElement<>(_ComplexType_QNAME, GJaxbTopLevelComplexType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.w3.org/2001/XMLSchema", name = "group")
    public JAXBElement<GJaxbNamedGroup> createGroup(GJaxbNamedGroup value) {
        return new JAXBElement<>(_Group_QNAME, GJaxbNamedGroup.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.w3.org/2001/XMLSchema", name = "attributeGroup")
    public JAXBElement<GJaxbNamedAttributeGroup> createAttributeGroup(GJaxbNamedAttributeGroup value) {
        return new JAXBElement<>(_AttributeGroup_QNAME, GJaxbNamedAttributeGroup.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.w3.org/2001/XMLSchema", name = "element")
    public JAXBElement<GJaxbTopLevelElement> createElement(GJaxbTopLevelElement value) {
        return new JAXBElement<>(_Element_QNAME, GJaxbTopLevelElement.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.w3.org/2001/XMLSchema", name = "attribute")
    public JAXBElement<GJaxbTopLevelAttribute> createAttribute(GJaxbTopLevelAttribute value) {
        return new JAXBElement<>(_Attribute_QNAME, GJaxbTopLevelAttribute.class, null, value);
    }

    /**
     * The declared type is GJaxbWildcard, the class GJaxbRestrictionType stores in its
     * anyAttribute field.
     */
    @XmlElementDecl(namespace = "http://www.w3.org/2001/XMLSchema", name = "anyAttribute")
    public JAXBElement<GJaxbWildcard> createAnyAttribute(GJaxbWildcard value) {
        return new JAXBElement<>(_AnyAttribute_QNAME, GJaxbWildcard.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.w3.org/2001/XMLSchema", name = "all")
    public JAXBElement<GJaxbAll> createAll(GJaxbAll value) {
        return new JAXBElement<>(_All_QNAME, GJaxbAll.class, null, value);
    }

    /**
     * choice and sequence both wrap GJaxbExplicitGroup. Pick the factory by the element name
     * wanted, since the value object carries no name of its own.
     */
    @XmlElementDecl(namespace = "http://www.w3.org/2001/XMLSchema", name = "choice")
    public JAXBElement<GJaxbExplicitGroup> createChoice(GJaxbExplicitGroup value) {
        return new JAXBElement<>(_Choice_QNAME, GJaxbExplicitGroup.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.w3.org/2001/XMLSchema", name = "sequence")
    public JAXBElement<GJaxbExplicitGroup> createSequence(GJaxbExplicitGroup value) {
        return new JAXBElement<>(_Sequence_QNAME, GJaxbExplicitGroup.class, null, value);
    }

    /**
     * unique and key both declare GJaxbKeybase, so the wrapper name is the only thing
     * distinguishing them.
     */
    @XmlElementDecl(namespace = "http://www.w3.org/2001/XMLSchema", name = "unique")
    public JAXBElement<GJaxbKeybase> createUnique(GJaxbKeybase value) {
        return new JAXBElement<>(_Unique_QNAME, GJaxbKeybase.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.w3.org/2001/XMLSchema", name = "key")
    public JAXBElement<GJaxbKeybase> createKey(GJaxbKeybase value) {
        return new JAXBElement<>(_Key_QNAME, GJaxbKeybase.class, null, value);
    }

    /**
     * Four bound facets share GJaxbFacet. To add a lower inclusive bound, pass a GJaxbFacet to
     * createMinInclusive and add the returned JAXBElement to getFacets() of a GJaxbRestriction.
     */
    @XmlElementDecl(namespace = "http://www.w3.org/2001/XMLSchema", name = "minExclusive")
    public JAXBElement<GJaxbFacet> createMinExclusive(GJaxbFacet value) {
        return new JAXBElement<>(_MinExclusive_QNAME, GJaxbFacet.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.w3.org/2001/XMLSchema", name = "minInclusive")
    public JAXBElement<GJaxbFacet> createMinInclusive(GJaxbFacet value) {
        return new JAXBElement<>(_MinInclusive_QNAME, GJaxbFacet.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.w3.org/2001/XMLSchema", name = "maxExclusive")
    public JAXBElement<GJaxbFacet> createMaxExclusive(GJaxbFacet value) {
        return new JAXBElement<>(_MaxExclusive_QNAME, GJaxbFacet.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.w3.org/2001/XMLSchema", name = "maxInclusive")
    public JAXBElement<GJaxbFacet> createMaxInclusive(GJaxbFacet value) {
        return new JAXBElement<>(_MaxInclusive_QNAME, GJaxbFacet.class, null, value);
    }

    /**
     * fractionDigits, length, minLength and maxLength wrap GJaxbNumFacet. totalDigits has no
     * factory here because GJaxbTotalDigits is its own root element.
     */
    @XmlElementDecl(namespace = "http://www.w3.org/2001/XMLSchema", name = "fractionDigits")
    public JAXBElement<GJaxbNumFacet> createFractionDigits(GJaxbNumFacet value) {
        return new JAXBElement<>(_FractionDigits_QNAME, GJaxbNumFacet.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.w3.org/2001/XMLSchema", name = "length")
    public JAXBElement<GJaxbNumFacet> createLength(GJaxbNumFacet value) {
        return new JAXBElement<>(_Length_QNAME, GJaxbNumFacet.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.w3.org/2001/XMLSchema", name = "minLength")
    public JAXBElement<GJaxbNumFacet> createMinLength(GJaxbNumFacet value) {
        return new JAXBElement<>(_MinLength_QNAME, GJaxbNumFacet.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.w3.org/2001/XMLSchema", name = "maxLength")
    public JAXBElement<GJaxbNumFacet> createMaxLength(GJaxbNumFacet value) {
        return new JAXBElement<>(_MaxLength_QNAME, GJaxbNumFacet.class, null, value);
    }

    /**
     * enumeration wraps GJaxbNoFixedFacet, unlike the other facets here.
     */
    @XmlElementDecl(namespace = "http://www.w3.org/2001/XMLSchema", name = "enumeration")
    public JAXBElement<GJaxbNoFixedFacet> createEnumeration(GJaxbNoFixedFacet value) {
        return new JAXBElement<>(_Enumeration_QNAME, GJaxbNoFixedFacet.class, null, value);
    }

    /**
     * Scoped to GJaxbGroup, so inside a group the element name maps to GJaxbLocalElement instead
     * of the global GJaxbTopLevelElement. The same QName constant serves both declarations, and
     * the scope class passed to the wrapper matches the annotation.
     */
    @XmlElementDecl(namespace = "http://www.w3.org/2001/XMLSchema", name = "element", scope = GJaxbGroup.class)
    public JAXBElement<GJaxbLocalElement> createGJaxbGroupElement(GJaxbLocalElement value) {
        return new JAXBElement<>(_Element_QNAME, GJaxbLocalElement.class, GJaxbGroup.class, value);
    }

    /**
     * Inside a group, the group element maps to GJaxbGroupRef rather than the global
     * GJaxbNamedGroup; the scope argument keeps the two declarations apart.
     */
    @XmlElementDecl(namespace = "http://www.w3.org/2001/XMLSchema", name = "group", scope = GJaxbGroup.class)
    public JAXBElement<GJaxbGroupRef> createGJaxbGroupGroup(GJaxbGroupRef value) {
        return new JAXBElement<>(_Group_QNAME, GJaxbGroupRef.class, GJaxbGroup.class, value);
    }

}
