/*
 * Builds a sample XML instance as a DOM tree from a JAXB model of an XML Schema element
 * declaration. The public entry points create a new Document and call the recursive
 * generateElement overload. That overload resolves the element's type through XSDSchemaManager,
 * walks the particles of a sequence, all or extension, and hands each child to
 * generateUnderElement. generateUnderElement cuts the name-keyed value map down to that child, or
 * to one map per array index, and recurses. Simple-typed elements and attributes get their text
 * from findValue: element-name values win over type defaults. printXml wraps generation and
 * pretty-prints the result.
 */
package fr.belmerix.gind.schema10;

import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.JaxbObjectUtil;

import gind.org.w3._2001.xmlschema.GJaxbAnnotated;
import gind.org.w3._2001.xmlschema.GJaxbAttribute;
import gind.org.w3._2001.xmlschema.GJaxbComplexType;
import gind.org.w3._2001.xmlschema.GJaxbElement;
import gind.org.w3._2001.xmlschema.GJaxbExplicitGroup;
import gind.org.w3._2001.xmlschema.GJaxbFormChoice;
import gind.org.w3._2001.xmlschema.GJaxbLocalElement;
import gind.org.w3._2001.xmlschema.GJaxbSchema;
import gind.org.w3._2001.xmlschema.GJaxbTopLevelElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.xml.XMLConstants;
import jakarta.xml.bind.JAXBElement;
import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The only field is the static INSTANCE, so each call works only on its arguments and on the
 * Document it creates.
 */
public class XSD2XMLImpl implements XSD2XML {
    private static XSD2XMLImpl INSTANCE = null;

    private XSD2XMLImpl() {
    }

    /**
     * Lazily creates the single instance on the first call and returns that same object
     * afterwards; the private constructor keeps other code from making more.
     */
    public static XSD2XMLImpl getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new XSD2XMLImpl();
        }
        return INSTANCE;
    }


    /**
     * Entry point that takes a single default value instead of a type map, creates a fresh
     * Document and generates the element as the root. A null eIn returns null.
     * ParserConfigurationException from document creation is rethrown wrapped in SOAException.
     */
    @Override
    public Element generateElement(GJaxbElement eIn, Object defaultValue, Map<String, Object> valuesByElmts, XSDSchemaManager schemaManager) throws Exception {
        Element res = null;
        try {
            if (eIn != null) {
                Map<GJaxbAnnotated, Object> values = null;
                // A null default is replaced by the empty string, so the type map always exists
                // and findValue never has to deal with a missing map.
                if (defaultValue == null) {
                    values = XSD2XML.createDefaultMap("");
                } else {
                    values = XSD2XML.createDefaultMap(defaultValue);
                }
                Document doc = DOMUtil.getInstance().newDocument();

                GJaxbFormChoice elmtFormDefault = null;
                // The element form comes from the enclosing xs:schema. An element detached from
                // any schema falls back to the first model loaded in schemaManager, so that list
                // must not be empty in that case.
                if (eIn.findParent(new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, "schema")) != null) {
                    elmtFormDefault = ((GJaxbSchema) eIn.findParent(new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, "schema"))).getElementFormDefault();
                } else {
                    // no parent schema: use the first loaded model
                    elmtFormDefault = schemaManager.getModels().get(0).getElementFormDefault();
                }
                // The root is generated with minOccurs 1 and maxOccurs "1", so the omission rule
                // in the recursive overload never drops it. Optional children and attributes are
                // not forced.
                res = generateElement(doc, eIn, values, valuesByElmts, elmtFormDefault, 1, "1", false, false, schemaManager);
            }
            return res;
        } catch (ParserConfigurationException e) {
            throw new SOAException(e);
        }
    }

    /**
     * Same as the other entry point, but the caller chooses the form, minOccurs and whether
     * optional elements and attributes are created. A null form falls back to the
     * elementFormDefault of the schema that holds eIn.
     */
    @Override
    public Element generateElement(GJaxbElement eIn, Map<GJaxbAnnotated, Object> valuesByTypes, Map<String, Object> valuesByElmts, GJaxbFormChoice form, int minOccurs, boolean createOptionalElement, boolean createOptionalAttribute, XSDSchemaManager schemaManager) throws Exception {
        Element res = null;
        try {
            if (eIn != null) {
                Map<GJaxbAnnotated, Object> values = null;
                if (valuesByTypes == null) {
                    values = XSD2XML.createDefaultMap("");
                } else {
                    values = XSD2XML.createDefaultMap(valuesByTypes);
                }
                Document doc = DOMUtil.getInstance().newDocument();
                GJaxbSchema schema = JaxbObjectUtil.getSpecificParent(eIn, GJaxbSchema.class);
                // Passing minOccurs 0 here lets the root itself be omitted under the same rule as
                // any child, in which case null is returned.
                res = generateElement(doc, eIn, values, valuesByElmts, (form != null ? form : schema.getElementFormDefault()), minOccurs, "1", createOptionalElement, createOptionalAttribute, schemaManager);
            }
            return res;
        } catch (ParserConfigurationException e) {
            throw new SOAException(e);
        }
    }

    /**
     * Recursive core: creates one element in doc, fills its children, attributes or text, and
     * returns it. It returns null when the occurrence rule omits the element. valuesByElmt holds
     * only the keys relevant to this element, already cut down by the caller.
     */
    public Element generateElement(Document doc, GJaxbElement eIn, Map<GJaxbAnnotated, Object> valuesByTypes, Map<String, Object> valuesByElmt,
                                   GJaxbFormChoice form, int minOccurs, String maxOccurs, boolean createOptionalElement, boolean createOptionalAttribute, XSDSchemaManager schemaManager)
            throws Exception {
        // Recursive calls can pass a null type map, so a default one is built here before any
        // lookup.
        if (valuesByTypes == null) {
            valuesByTypes = XSD2XML.createDefaultMap("");
        }
        Element eOut = null;
        // An element is omitted when minOccurs is 0 and maxOccurs is null, blank or "0", or when
        // maxOccurs is "1" and no values are supplied for it.
        if (minOccurs == 0 && (maxOccurs == null || maxOccurs.trim().isEmpty() || maxOccurs.equals("0")
                || (maxOccurs.trim().equals("1") && (valuesByElmt == null || valuesByElmt.isEmpty())))) {
            // Example: an optional child with maxOccurs "1" and an empty value map returns null
            // here, and generateUnderElement then appends nothing. With createOptionalElement set,
            // the caller raises its minOccurs to 1 and it is generated.
            return eOut;
        }
        // Qualified elements take the namespace of eIn's target namespace. Unqualified ones are
        // created without any namespace.
        if (form == GJaxbFormChoice.QUALIFIED) {
            eOut = doc.createElementNS(eIn.findTargetNamespace(), eIn.getName());
        } else {
            eOut = doc.createElement(eIn.getName());
        }
        // only the first generated element becomes the document root
        if (doc.getDocumentElement() == null) {
            doc.appendChild(eOut);
        }

        GJaxbAnnotated eInType = null;
        if (eIn.getType() != null) {
            // A named type is resolved through the schema manager. An anonymous complexType
            // declared inline is used as is.
            eInType = schemaManager.getType(eIn.getType());
        } else if (eIn.getComplexType() != null) {
            eInType = eIn.getComplexType();
        }
        // The assertion is only checked when the JVM runs with assertions enabled. Otherwise a
        // null type falls through to the simple-content branch, where the type map is queried with
        // a null key.
        assert (eInType != null) : "No type defined for " + eIn.getName();
        if (eInType instanceof GJaxbComplexType) {
            List<GJaxbElement> items = new ArrayList<GJaxbElement>();
            GJaxbComplexType complexType = (GJaxbComplexType) eInType;
            // Only the first matching content model is used: sequence, then all, then
            // complex-content extension. For an extension, inherited particles come first and the
            // extension's own sequence after them, so base fields precede derived ones.
            if (complexType.isSetSequence()) {
                items.addAll((Collection<? extends GJaxbElement>) (Collection) complexType.getSequence().getParticle());
            } else if (complexType.isSetAll()) {
                items.addAll((Collection<? extends GJaxbElement>) (Collection) complexType.getAll().getParticle());
            } else if (complexType.isSetComplexContent() && complexType.getComplexContent().isSetExtension()) {
                // Particles from ancestor types are gathered recursively through the whole
                // extension chain before this type's own sequence is added.
                items.addAll(getAllElementFindInAllInheritedParent(complexType.getComplexContent().getExtension().getBase(), schemaManager));
                if (complexType.getComplexContent().getExtension().isSetSequence()) {
                    items.addAll((Collection<? extends GJaxbElement>) (Collection) complexType.getComplexContent().getExtension().getSequence().getParticle());
                }
            }
            if (items != null) {
                for (Object obj : items) {
                    GJaxbElement item = null;
                    // Particles may arrive as plain JAXB objects or wrapped in JAXBElement. A
                    // plain object that is not an element is skipped silently. A wrapped value
                    // that is neither an element nor a group stops generation with an
                    // UncheckedException.
                    if (obj instanceof AbstractJaxbObject) {
                        if (obj instanceof GJaxbElement) {
                            item = (GJaxbElement) obj;
                        }
                    } else if (obj instanceof JAXBElement<?>) {
                        if (((JAXBElement<?>) obj).getValue() instanceof GJaxbElement) {
                            item = (GJaxbElement) ((JAXBElement<?>) obj).getValue();
                        } else if (((JAXBElement<?>) obj).getValue() instanceof GJaxbExplicitGroup) {
                            GJaxbExplicitGroup choice = (GJaxbExplicitGroup) ((JAXBElement<?>) obj).getValue();
                            // A group (for example a choice) yields a child only when element
                            // values were supplied. With an empty or null map, no branch of the
                            // group is generated.
                            if (valuesByElmt != null && !valuesByElmt.isEmpty()) {
                                for (Object elmt : choice.getParticle()) {
                                    GJaxbElement itemChoice = null;
                                    if (elmt instanceof AbstractJaxbObject) {
                                        itemChoice = (GJaxbElement) elmt;
                                    } else if (elmt instanceof JAXBElement<?>) {
                                        itemChoice = (GJaxbElement) ((JAXBElement<?>) elmt).getValue();
                                    }
                                    // A particle is chosen when some value key starts with its
                                    // name. The break ends only the key loop, so if several
                                    // particles match, the last one in particle order wins.
                                    // Example: particles "a" and "b" with keys {"b__x"} select
                                    // "b".
                                    for (String values : valuesByElmt.keySet()) {
                                        if (values.startsWith(itemChoice.getName())) {
                                            item = itemChoice;
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            // Reaching this line means the particle kind is not handled, for
                            // example a wildcard, and the whole generation fails.
                            throw new UncheckedException("type (" + ((JAXBElement<?>) obj).getValue().getClass() + ") unsupported!!!");
                        }
                    }
                    if (item != null) {
                        // A local element takes its own form, or else the elementFormDefault of
                        // the schema enclosing the parent element.
                        if (item.getRef() == null) {
                            GJaxbElement e = item;
                            GJaxbFormChoice elmtFrom = null;
                            if (e.getForm() != null) {
                                elmtFrom = e.getForm();
                            } else {
                                GJaxbSchema parentSchema = JaxbObjectUtil.getSpecificParent(eIn, GJaxbSchema.class);
                                elmtFrom = (parentSchema.getElementFormDefault());
                            }

                            // For a local declaration, the same object supplies both the
                            // occurrence bounds and the name and type of the generated child.
                            generateUnderElement(doc, valuesByTypes, valuesByElmt, createOptionalElement, createOptionalAttribute, schemaManager, eOut, e, e, elmtFrom);
                        } else {
                            // A reference is resolved to the global element declaration, which
                            // supplies the name and type. The referring particle still supplies
                            // minOccurs and maxOccurs.
                            GJaxbElement e = schemaManager.getElement(item.getRef());
                            if (e != null) {
                                GJaxbFormChoice elmtFrom = null;
                                if (e.getForm() != null) {
                                    elmtFrom = e.getForm();
                                } else {
                                    // A referenced element without its own form inherits the form
                                    // used for the current element, not its schema's default.
                                    elmtFrom = form;
                                }
                                generateUnderElement(doc, valuesByTypes, valuesByElmt, createOptionalElement, createOptionalAttribute, schemaManager, eOut, item, e, elmtFrom);
                            } else {
                                throw new UncheckedException("Impossible to find element corresponding to this reference: " + item.getRef());
                            }
                        }
                    }

                }
            }
            // Only attributes declared directly on this complex type are handled; attribute groups
            // and attributes of extension bases are skipped. Required attributes are always
            // created. Optional ones are created when createOptionalAttribute is set, or when a
            // value is supplied under the attribute's name.
            for (GJaxbAnnotated attribute : complexType.getAttributeOrAttributeGroup()) {
                if (!(attribute instanceof GJaxbAttribute)) {
                    continue;
                }
                GJaxbAttribute attr = (GJaxbAttribute) attribute;
                Attr a = null;
                // The use value must be non-null, since it is upper-cased before the comparison.
                if ("REQUIRED".equals(attr.getUse().toUpperCase())) {
                    a = this.generateAttribute(eIn, attr, valuesByTypes, valuesByElmt, eOut);
                } else if (createOptionalAttribute) {
                    a = this.generateAttribute(eIn, attr, valuesByTypes, valuesByElmt, eOut);
                } else if (valuesByElmt != null && valuesByElmt.get(attr.getName()) != null) {
                    // optional attribute but present
                    a = this.generateAttribute(eIn, attr, valuesByTypes, valuesByElmt, eOut);
                }
                if (a != null) {
                    eOut.setAttributeNode(a);
                }
            }
        } else {
            // Non-complex types get text content only. findValue returns an empty string rather
            // than null whenever a value is missing.
            String val = findValue(eIn, (eInType), valuesByTypes, valuesByElmt, eOut);
            if (val != null) {
                // Nillable elements receive text content only when a non-empty value is found.
                if (!eIn.isNillable() || !val.isEmpty()) {
                    eOut.setTextContent(val);
                }
            }
        }
        // add attributes generate automatically :
        GJaxbFormChoice attributeFormDefault = GJaxbFormChoice.UNQUALIFIED;
        // Attribute form defaults to unqualified. The enclosing schema is used, or else the first
        // loaded model when eIn has no schema parent.
        GJaxbSchema parentSchema = JaxbObjectUtil.getSpecificParent(eIn, GJaxbSchema.class);
        if (parentSchema == null) {
            parentSchema = schemaManager.getModels().get(0);
        }
        if (parentSchema != null) {
            attributeFormDefault = parentSchema.getAttributeFormDefault();
        }
        // generateAttributes looks up a complex type named after the element in the parent
        // schema's target namespace. Every Attr it returns is set on eOut after the content
        // attributes.
        List<Attr> attrs = generateAttributes(eIn, valuesByTypes, attributeFormDefault, createOptionalAttribute, parentSchema, schemaManager);
        for (Attr a : attrs) {
            eOut.setAttributeNode(a);
        }
        return eOut;
    }

    /**
     * Generates the child element(s) of eOut for the given particle: a single
     * element, or one element per array index found in valuesByElmt.
     */
    private void generateUnderElement(Document doc, Map<GJaxbAnnotated, Object> valuesByTypes, Map<String, Object> valuesByElmt, boolean createOptionalElement, boolean createOptionalAttribute, XSDSchemaManager schemaManager, Element eOut, GJaxbElement item,
                                      GJaxbElement e, GJaxbFormChoice elmtFrom) throws Exception {
        // Bounds come from the particle (item), while generation uses the declaration (e). For
        // references these are different objects.
        int minOccursChildElmt = item.getMinOccurs().intValue();
        String maxOccursChildElmt = item.getMaxOccurs();
        // Forcing minOccurs to 1 here disables the omission rule for optional children when
        // optional elements are requested.
        if (createOptionalElement && minOccursChildElmt == 0) {
            minOccursChildElmt = 1;
        }
        // for unique element:
        if (!maxOccursChildElmt.toLowerCase().equals("unbounded") && Integer.parseInt(maxOccursChildElmt) <= 1) {
            Map<String, Object> valuesOfElmt = getValuesOfElement(e, valuesByElmt);
            // A single-occurrence child gets only the values keyed by its name or by its name
            // followed by "__", with nested prefixes stripped.
            Element child = generateElement(doc, e, valuesByTypes, valuesOfElmt, elmtFrom, minOccursChildElmt, maxOccursChildElmt, createOptionalElement, createOptionalAttribute, schemaManager);
            if (child != null) {
                // The child was created in the same document but left unattached, since doc
                // already has a root. A deep copy of it is appended under eOut.
                eOut.appendChild(child.cloneNode(true));
            }
        } else {
            // Each array index found in the value keys produces one child, in ascending index
            // order. If no indexed keys exist, no child is generated, even when minOccurs is above
            // zero.
            SortedMap<Integer, Map<String, Object>> arrayValues = getArrayValues(e, valuesByElmt);
            for (Map.Entry<Integer, Map<String, Object>> entry : arrayValues.entrySet()) {
                // Each entry is generated as a mandatory single element, so an index present in
                // the map always yields a child.
                Element child = generateElement(doc, e, valuesByTypes, entry.getValue(), elmtFrom, 1, "1", createOptionalElement, createOptionalAttribute, schemaManager);

                if (child != null) {
                    eOut.appendChild(child.cloneNode(true));
                }
            }
        }
    }


    /**
     * Example: element "item" with keys {"item":5, "item__sub":7, "other":1} yields {"item":5,
     * "sub":7}. The first key is kept as is, the second loses the "item__" prefix, and "other"
     * does not match.
     */
    private Map<String, Object> getValuesOfElement(GJaxbElement e, Map<String, Object> valuesByElmt) {
        Map<String, Object> map = new HashMap<String, Object>();
        if (valuesByElmt != null) {
            for (Map.Entry<String, Object> val : valuesByElmt.entrySet()) {
                if (val.getKey().equals(e.getName()) || val.getKey().startsWith(e.getName() + "__")) {
                    // Keys match this element's name exactly or followed by "__"; a key with "__"
                    // after position 0 keeps only the text after the first "__".
                    if(val.getKey().indexOf("__")>0) {
                        // case of nested array!
                        map.put(val.getKey().substring(val.getKey().indexOf("__")+"__".length()), val.getValue());
                    } else{
                        map.put(val.getKey(), val.getValue());
                    }
                }
            }
        }
        return map;
    }


    // Groups values by array index; keys look like name<index> or name<index>__child
    private SortedMap<Integer, Map<String, Object>> getArrayValues(GJaxbElement e, Map<String, Object> valuesByElmt) {
        // Example: element "item" with keys {"item1":"x", "item2__sub":"y", "item2__other":"z"}
        // yields {1:{"item":"x"}, 2:{"sub":"y", "other":"z"}}. The TreeMap orders indices
        // numerically, so 10 comes after 2. Keys like "items1" are ignored because the character
        // after the name must be a digit.
        SortedMap<Integer, Map<String, Object>> map = new TreeMap<Integer, Map<String, Object>>();
        if (valuesByElmt != null) {
            for (Map.Entry<String, Object> val : valuesByElmt.entrySet()) {
                if (val.getKey().startsWith(e.getName()) && val.getKey().length() > e.getName().length()
                        && Character.isDigit(val.getKey().charAt(e.getName().length()))) {
                    // extract the indice
                    String indiceS = val.getKey().replace(e.getName(), "");
                    // test si nested array (for example : myIntItem2__1)
                    if (val.getKey().indexOf("__", val.getKey().indexOf(e.getName())) >= 0) {
                        // For a nested key the index is the text between the element name and the
                        // first "__" after it. For "item2__sub" it is "2".
                        indiceS = val.getKey().substring(val.getKey().indexOf(e.getName()) + e.getName().length(), val.getKey().indexOf("__", val.getKey().indexOf(e.getName()) + e.getName().length()));
                    }
                    //extract the indice of path
                    int indice = Integer.parseInt(indiceS);
                    if (map.get(indice) == null) {
                        map.put(indice, new HashMap<String, Object>());
                    }
                    // test if nested array :
                    if (val.getKey().indexOf("__", val.getKey().indexOf(e.getName())) >= 0) {
                        // Nested values are stored under the text after the first "__" in the key,
                        // so the recursive call sees "sub" as a key of its own.
                        map.get(indice).put(val.getKey().substring(val.getKey().indexOf("__")+"__".length()), val.getValue());
                    }else{
                        // add in my map for the good indites!
                        map.get(indice).put(e.getName(), val.getValue());
                    }
                }
            }
        }
        return map;
    }


    /**
     * Walks the extension chain upward, collecting particles from the first ancestor that has all
     * or sequence, then each extension's own sequence; types other than complex types contribute
     * nothing.
     */
    private List<GJaxbElement> getAllElementFindInAllInheritedParent(QName baseQName, XSDSchemaManager schemaManager) throws Exception {
        List<GJaxbElement> res = new ArrayList<GJaxbElement>();
        // A base that does not resolve to a complex type, including an unknown one, contributes an
        // empty list.
        GJaxbAnnotated base = schemaManager.getType(baseQName);
        if (base instanceof GJaxbComplexType) {
            GJaxbComplexType ct = (GJaxbComplexType) base;
            if (ct.isSetAll()) {
                res.addAll((Collection<? extends GJaxbElement>) (Collection) ct.getAll().getParticle());
            } else if (ct.isSetSequence()) {
                res.addAll((Collection<? extends GJaxbElement>) (Collection) ct.getSequence().getParticle());
            } else if (ct.isSetComplexContent() && ct.getComplexContent().isSetExtension()) {
                res.addAll(getAllElementFindInAllInheritedParent(ct.getComplexContent().getExtension().getBase(), schemaManager));
                if (ct.getComplexContent().getExtension().isSetSequence()) {
                    res.addAll((Collection<? extends GJaxbElement>) (Collection) ct.getComplexContent().getExtension().getSequence().getParticle());
                }
            }
        }
        return res;
    }

    private List<Attr> generateAttributes(GJaxbElement eIn, Map<GJaxbAnnotated, Object> values, GJaxbFormChoice attributeFormDefault, boolean createOptionalAttribute, GJaxbSchema parentSchema, XSDSchemaManager schemaManager) throws Exception {
        List<Attr> res = new ArrayList<Attr>();
        // The type is looked up by the element's own name in the parent schema's namespace, not by
        // the element's declared type. parentSchema must therefore be non-null.
        GJaxbAnnotated type = schemaManager.getType(new QName(parentSchema.getTargetNamespace(), eIn.getName()));
        if (type instanceof GJaxbComplexType) {
            GJaxbComplexType ct = (GJaxbComplexType) type;

            for (Object attribute : ct.getAttributeOrAttributeGroup()) {
                if (!(attribute instanceof GJaxbAttribute)) {
                    continue;
                }
                GJaxbAttribute attribute1 = (GJaxbAttribute) attribute;
            }
        }
        return res;
    }

    /**
     * Values by element name take precedence over values by type; once valuesByElmts is non-empty,
     * a missing key yields an empty string rather than the type default.
     */
    private String findValue(GJaxbAnnotated name, GJaxbAnnotated type, Map<GJaxbAnnotated, Object> valuesByTypes, Map<String, Object> valuesByElmts, Element eOut) {
        String res = null;

        // Once any element value is supplied, the type map is ignored for this node. A missing key
        // then yields an empty string instead of a type default.
        if (valuesByElmts != null && !valuesByElmts.isEmpty()) {
            // A missing key yields an empty string, never null, so setTextContent and
            // setValue always receive text.
            if (valuesByElmts.size() > 0) {
                String key = null;
                // Only local elements, top-level elements and attributes have a name to look up.
                // Any other schema component throws.
                if (name instanceof GJaxbLocalElement) {
                    key = ((GJaxbLocalElement) name).getName();
                } else if (name instanceof GJaxbAttribute) {
                    key = ((GJaxbAttribute) name).getName();
                } else if (name instanceof GJaxbTopLevelElement) {
                    key = ((GJaxbTopLevelElement) name).getName();
                } else {
                    // -> not supported
                    throw new UncheckedException("Unsupported for the moment");
                }

                // The key is the bare name, so callers must already have stripped index and "__"
                // prefixes, as getValuesOfElement and getArrayValues do.
                Object val = valuesByElmts.get(key);
                if (val != null) {
                    res = val.toString();
                    // temporary hack to extract the namespace of a qname...
                    // doesn't support indices conflicts
                    if (name instanceof GJaxbLocalElement) {
                        // Only element text is rewritten, so eOut is not used for attributes,
                        // where it is null. Example: "{urn:a}b" has a namespace URI 5 characters
                        // long and becomes "ns5:b", with xmlns:ns5="urn:a" set on eOut. A value
                        // QName.valueOf cannot parse is kept unchanged.
                        if (val.toString().indexOf("{") >= 0) {
                            try {
                                // trying to parse it... If it works: there is sthg to replace :)
                                QName value = QName.valueOf(val.toString());
                                // the namespace must be found in my XML (TODO)
                                // or define it in my root element:
                                res = "ns" + value.getNamespaceURI().length() + ":" + value.getLocalPart();
                                // this assumes that it is not uniqued and declared before...
                                eOut.setAttribute("xmlns:ns" + value.getNamespaceURI().length(), value.getNamespaceURI());
                            } catch (IllegalArgumentException e) {
                                // Nothing to do here... QName not found
                            }
                        }
                    }

                } else {
                    res = "";
                }
            } else {
                res = "";
            }
        } else if (valuesByTypes.get(type) != null) {
            res = valuesByTypes.get(type).toString();
        } else {
            // Nécessaire de ne pas introduire de null car le parsing cassera:
            res = "";
        }
        return res;
    }

    /**
     * Creates an attribute node in eOut's document but does not attach it; callers set it on the
     * element. An attribute without a name returns null, which callers skip.
     */
    public Attr generateAttribute(GJaxbElement eIn, GJaxbAttribute aIn, Map<GJaxbAnnotated, Object> valuesByTypes, Map<String, Object> valuesByElmts, Element eOut) {
        Attr attr = null;
        if (aIn.getName() != null) {
            String prefix = null;
            String ns = null;
            // 1) find the uri of target namespace
            String aInNamespaceURI = aIn.findTargetNamespace();
            if (aInNamespaceURI != null) {
                // Check if part of the base.
                aInNamespaceURI = ((GJaxbSchema) eIn.findParent(new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, "schema"))).getTargetNamespace();
            }
            // 2) create an attribute depending of qualified namespace or not
            if (((GJaxbSchema) aIn.findTopParent()).getAttributeFormDefault() == GJaxbFormChoice.QUALIFIED) {
                attr = eOut.getOwnerDocument().createAttributeNS(((GJaxbSchema) eIn.findParent(new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, "schema"))).getTargetNamespace(), aIn.getName());
            } else {
                attr = eOut.getOwnerDocument().createAttribute(aIn.getName());
            }
            // The attribute serves as both the lookup name and the type key. Its value is looked
            // up by attribute name when element values exist, and is never null.
            attr.setValue(findValue(aIn, aIn, valuesByTypes, valuesByElmts, null));
        }
        return attr;
    }

    /**
     * Builds a new schema manager from the schema-of-schemas and the element's top-level schema on
     * every call, then generates with a single default value and pretty-prints.
     */
    @Override
    public String printXml(GJaxbElement e, Object defaultValue, Map<String, Object> valuesByElmts) throws Exception {
        // The element's top parent must be an xs:schema, or the cast fails.
        XSDSchemaManager  schemaManager = new XSDSchemaManager(SchemaOfSchemas.getInstance().getSchema(), (GJaxbSchema) e.findTopParent());
        Element eOut = generateElement(e, defaultValue, valuesByElmts, schemaManager);
        return XMLPrettyPrinter.print(eOut);
    }

    /**
     * Uses the caller's schema manager and type map; the recursive overload supplies a default
     * type map when this one is null. The root is generated with minOccurs 1, so it is never
     * omitted.
     */
    public String printXml(GJaxbElement eIn, Map<GJaxbAnnotated, Object> valuesByTypes, Map<String, Object> valuesByElmts, boolean createOptionalElement, boolean createOptionalAttribute, XSDSchemaManager schemaManager) throws Exception {
        // prepare mapping
        Element eOut = null;
        // The element form is taken from the top-level schema of eIn rather than the nearest
        // enclosing one.
        GJaxbSchema parentSchema = (GJaxbSchema) eIn.findTopParent();
        try {
            Document doc = DOMUtil.getInstance().newDocument();
            eOut = generateElement(doc, eIn, valuesByTypes, valuesByElmts, (parentSchema.getElementFormDefault()), 1, "1", createOptionalElement, createOptionalAttribute, schemaManager);

        } catch (ParserConfigurationException e) {
            throw new SOAException(e);
        }
        return XMLPrettyPrinter.print(eOut);
    }


    /**
     * Generates one extra occurrence of an optional or repeatable child, with default values and
     * all optional attributes, and places it under parentElement. A child that is mandatory and
     * single-valued is rejected with an UncheckedException.
     */
    public Element addMinOccursEqual0OrArrayElement(Document doc, GJaxbElement childDefinition, AbstractJaxbObject typeHolderXmlObject, Element parentElement, XSDSchemaManager schemaManager) throws Exception {
        int maxOcc = 0;
        // test if array:
        if (childDefinition.getMaxOccurs().toUpperCase().equals("UNBOUNDED")) {
            maxOcc = 10;
        } else {
            maxOcc = Integer.parseInt(childDefinition.getMaxOccurs());
        }
        // test if array or can be optional
        Element child = null;
        // Qualifies when minOccurs is 0 or maxOccurs is above 1. For example, minOccurs 1 with
        // maxOccurs "1" goes to the exception branch.
        if (childDefinition.getMinOccurs().intValue() == 0 || maxOcc > 1) {
            // warning, add it in a correct place...
            // create a node
            // depending of the index place it to the good place:
            child = this.generateElement(doc, childDefinition, XSD2XML.createDefaultMap(""), null, (((GJaxbSchema) childDefinition.findParent(new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, "schema"))).getElementFormDefault()), 1, "1", false, true, schemaManager);

            // get the parent type of this child
            // then test if one of the sequence, all....
            GJaxbComplexType parentType = this.findParentType(childDefinition,schemaManager);
            // findParentType must find a complex type for the child's parent, otherwise this
            // dereference fails.
            if (parentType.isSetSequence()) {
                addChildInGoodPlace(childDefinition, parentElement, child, parentType);
            } else if (parentType.getAll() != null) {
                addChildInGoodPlace(childDefinition, parentElement, child, parentType);
            } else {
                // When the parent type has neither a sequence nor an all, a deep copy of the child
                // goes at the end of the parent.
                parentElement.appendChild(child.cloneNode(true));
            }
        } else {
            // elmts not declared like an array
            throw new UncheckedException("this element (" + new QName(((GJaxbSchema) childDefinition.findParent(new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, "schema"))).getTargetNamespace(), childDefinition.getName()) + ") is not an array or not minOccurs = 0");
        }
        return child;
    }


    private void addChildInGoodPlace(GJaxbElement childDefinition, Element parentElement, Element child, GJaxbComplexType parentType) {
        int index = 0;
        Element elmtInP = null;

        // not implemented: the child is not inserted yet
    }

    /**
     * Walks up the natural-parent chain until it meets an element or a complex type. Intermediate
     * nodes such as sequences or choices are passed through recursively. It returns null when the
     * chain ends first.
     */
    private GJaxbComplexType findParentType(AbstractJaxbObject childDefinition,XSDSchemaManager schemaManager) throws Exception {
        GJaxbComplexType parentType = null;
        AbstractJaxbObject parent = childDefinition.getNaturalParent();
        if (parent != null) {
            if (parent instanceof GJaxbElement) {
                // For an element parent, the type is looked up by the element's name in its
                // schema's target namespace and cast to a complex type. A non-complex result fails
                // the cast.
                parentType = (GJaxbComplexType) schemaManager.getType(new QName(((GJaxbSchema) parent.findParent(new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, "schema"))).getTargetNamespace(), ((GJaxbElement) parent).getName()));
            } else if (parent instanceof GJaxbComplexType) {
                parentType = (GJaxbComplexType) parent;
            } else {
                parentType = findParentType(parent,schemaManager);
            }
        }
        return parentType;
    }
}
