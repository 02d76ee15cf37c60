/*
 * Turns an XML Schema element declaration into an HTML form: the private generateForm recurses
 * through the element's type, emitting a form root, a fieldset for each nested complex type, a
 * select for boolean or string-enumeration simple types and a text or hidden input otherwise. One
 * Stack of qualified names, pushed on entering the root or a complex type and popped after its
 * children, gives each input a dotted name and an XPath that prefills it from an optional values
 * document. PropertyTag entries can hide or default matched inputs. The public generateForm adds
 * inputs for unmatched tags and a submit button, and printHtml wraps everything in a styled page.
 */
package fr.belmerix.gind.utils.xsd2html;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.JaxbObjectUtil;
import fr.belmerix.gind.schema10.SchemaOfSchemas;
import fr.belmerix.gind.schema10.XSDSchemaManager;

import gind.org.w3._2001.xmlschema.GJaxbAnnotated;
import gind.org.w3._2001.xmlschema.GJaxbAny;
import gind.org.w3._2001.xmlschema.GJaxbAttribute;
import gind.org.w3._2001.xmlschema.GJaxbComplexType;
import gind.org.w3._2001.xmlschema.GJaxbElement;
import gind.org.w3._2001.xmlschema.GJaxbFormChoice;
import gind.org.w3._2001.xmlschema.GJaxbNoFixedFacet;
import gind.org.w3._2001.xmlschema.GJaxbSchema;
import gind.org.w3._2001.xmlschema.GJaxbSimpleType;

import jakarta.xml.bind.JAXBElement;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;

import net.sf.saxon.Configuration;
import net.sf.saxon.xpath.XPathEvaluator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XSD2HTML {

	private static final Logger LOG = LoggerFactory.getLogger(XSD2HTML.class.getName());
	/**
	 * Created lazily by getInstance; the class keeps no other state, so everything a form needs
	 * travels in method arguments.
	 */
	private static XSD2HTML INSTANCE = null;

	private XSD2HTML() {
	}

	public static XSD2HTML getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new XSD2HTML();
		}
		return INSTANCE;
	}

	/**
	 * Returns a new div wrapping the form element, or null when eIn is null. The root's
	 * elementFormDefault comes from the schema enclosing eIn, so eIn must sit inside a schema.
	 */
	public Element generateForm(GJaxbElement eIn, String action, Map<QName, PropertyTag> tags, Document valuesInForm,
			XSDSchemaManager schemaManager) throws Exception {
		try {

			if (eIn == null) {
				return null;
			}
			Stack<QName> parents = new Stack<QName>();
			// minOccurs 1 forces the root to be generated; both create flags are false, so
			// children with minOccurs 0 and non-required attributes are dropped.
			Element res = generateForm(null, eIn, action, tags, valuesInForm,
					((GJaxbSchema) eIn.findParent(new QName("http://www.w3.org/2001/XMLSchema", "schema")))
							.getElementFormDefault(),
					1, false, false, parents, schemaManager);

			Document doc = DOMUtil.getInstance().newDocument();
			Element parent = doc.createElement("div");
			doc.appendChild(parent);
			// adoptNode moves the form out of the scratch document built by the private
			// generateForm, so later appends to res share the div's document.
			parent.appendChild(doc.adoptNode(res));

			// Only createDefaultInputTag marks tags as used, so a tag matching an element rendered
			// as a select or a fieldset, or not rendered at all, still gets an extra input here,
			// named HIDDEN_DATA.<local part> and placed inside the form.
			for (PropertyTag suppTag : tags.values()) {
				if (!suppTag.isAlreadyUsed()) {
					Element div = doc.createElement("div");
					Element input = doc.createElement("input");
					input.setAttribute("id", suppTag.getName().getLocalPart());
					input.setAttribute("name", "HIDDEN_DATA." + suppTag.getName().getLocalPart());

					if (suppTag.isHidden()) {
						input.setAttribute("type", "hidden");
					} else {
						Element label = doc.createElement("label");
						label.setAttribute("for", suppTag.getName().getLocalPart());
						label.setTextContent(suppTag.getName().getLocalPart() + ": ");
						div.appendChild(label);
						input.setAttribute("type", "text");
					}

					if (suppTag.getDefaultValue() != null) {
						input.setAttribute("value", suppTag.getDefaultValue());
					}
					div.appendChild(input);
					res.appendChild(div);
				}
			}

			// Without an action no submit button is added; printHtml then shows a form with no
			// child elements as a plain message.
			if (action != null) {
				Element submit = doc.createElement("input");
				submit.setAttribute("type", "submit");
				submit.setAttribute("value", "send");
				res.appendChild(submit);
			}

			return parent;
		} catch (ParserConfigurationException e) {
			throw new Exception(e);
		}
	}

	/**
	 * Returns the DOM fragment for one declaration, or null when minOccurs is 0. Nodes are created
	 * in the document owning parentDomElmt, which becomes the form root once it exists and is
	 * passed unchanged to every child call. Each child is built detached and then deep-cloned into
	 * eOut.
	 */
	private Element generateForm(Element parentDomElmt, GJaxbElement eIn, String action, Map<QName, PropertyTag> tags,
			Document valuesInForm, GJaxbFormChoice form, int minOccurs, boolean createOptionalElement,
			boolean createOptionalAttribute, Stack<QName> parents, XSDSchemaManager schemaManager) throws Exception {
		Element eOut = null;

		if (minOccurs == 0) {
			return eOut;
		}

		Object o = null;
		// A named type is resolved through schemaManager, while an anonymous complexType is used
		// directly. At nested levels, a type that is neither complex nor simple leaves eOut null,
		// so the caller appends nothing.
		if (eIn.getType() != null) {
			o = schemaManager.getType(eIn.getType());
		} else if (eIn.getComplexType() != null) {
			o = eIn.getComplexType();
		}
		assert o != null : "No type defined for " + eIn.getName();

		/** Create the parent Dom Element */
		if (parentDomElmt == null) {
			// At the top level the form element becomes the root of a new document whatever the
			// type is, so a simple-typed root gets no input of its own.
			Document doc = DOMUtil.getInstance().newDocument();
			eOut = doc.createElement("form");
			eOut.setAttribute("name", eIn.getName());
			eOut.setAttribute("id", eIn.getName());
			eOut.setAttribute("action", action);
			eOut.setAttribute("method", "post");
			doc.appendChild(eOut);
			parentDomElmt = doc.getDocumentElement();
			// The root name is pushed so every descendant path starts with it, for example
			// order.customer.name.
			parents.push(new QName(
					((GJaxbSchema) eIn.findParent(new QName("http://www.w3.org/2001/XMLSchema", "schema")))
							.getTargetNamespace(),
					eIn.getName()));
		} else if (o instanceof GJaxbComplexType) {
			eOut = parentDomElmt.getOwnerDocument().createElement("fieldset");
			Element legend = parentDomElmt.getOwnerDocument().createElement("legend");
			legend.setTextContent(eIn.getName());
			eOut.appendChild(legend);
			parents.push(new QName(
					((GJaxbSchema) eIn.findParent(new QName("http://www.w3.org/2001/XMLSchema", "schema")))
							.getTargetNamespace(),
					eIn.getName()));
		} else if (o instanceof GJaxbSimpleType) {
			// A boolean type gives the options false and true; a string restriction with
			// enumerations A and B gives the options A and B in facet order. The select has no
			// preset value and does not consult tags or valuesInForm.
			List<String> enumString = getEnum((GJaxbAnnotated) o);
			if (!enumString.isEmpty()) {
				eOut = parentDomElmt.getOwnerDocument().createElement("div");
				Element label = parentDomElmt.getOwnerDocument().createElement("label");
				label.setAttribute("for", eIn.getName());
				label.setTextContent(eIn.getName() + ": ");
				eOut.appendChild(label);
				Element select = parentDomElmt.getOwnerDocument().createElement("select");
				select.setAttribute("id", eIn.getName());
				select.setAttribute("name", createJSONPath(parents, eIn.getName()));
				eOut.appendChild(select);
				for (String e : enumString) {
					Element option = parentDomElmt.getOwnerDocument().createElement("option");
					option.setTextContent(e);
					select.appendChild(option);
				}
			} else {
				eOut = createDefaultInputTag(parentDomElmt, eIn, tags, parents, valuesInForm);
			}
		}

		// A sequence is checked before all. For a complexContent extension, the particles of the
		// base chain come first, followed by the extension's own sequence. Any other content model
		// yields no children, but its attributes are still processed.
		if (o instanceof GJaxbComplexType) {
			List<GJaxbElement> items = new ArrayList<GJaxbElement>();
			GJaxbComplexType complexType = (GJaxbComplexType) o;
			if (complexType.isSetSequence()) {
				items.addAll((List) complexType.getSequence().getParticle());
			} else if (complexType.isSetAll()) {
				items.addAll((List) complexType.getAll().getParticle());
			} else if (complexType.isSetComplexContent() && complexType.getComplexContent().isSetExtension()) {
				items.addAll(getAllElementFindInAllInheritedParent(complexType.getComplexContent().getExtension().getBase(), schemaManager));
				
				if (complexType.getComplexContent().getExtension().isSetSequence()) {
					items.addAll((List) complexType.getComplexContent().getExtension().getSequence().getParticle());
				}
			}

			if (items != null) {
				// Plain or JAXBElement-wrapped element declarations are rendered, xs:any is logged
				// and skipped, and any other particle kind aborts with an exception.
				for (Object obj : items) {
					GJaxbElement item = null;
					if (obj instanceof GJaxbElement) {
						item = (GJaxbElement) obj;
					} else if (obj instanceof JAXBElement && ((JAXBElement) obj).getValue() instanceof GJaxbElement) {
						item = (GJaxbElement) ((JAXBElement) obj).getValue();
					}

					if (item != null) {
						// Local element declaration: recurse into it directly
						if (item.getRef() == null) {

							GJaxbElement e = item;
							GJaxbFormChoice elmtFrom = null;
							// A local declaration without its own form takes elementFormDefault
							// from the schema enclosing the parent declaration.
							if (e.getForm() != null) {
								elmtFrom = e.getForm();
							} else {
								GJaxbSchema parentSchema = JaxbObjectUtil.getSpecificParent(eIn,
										GJaxbSchema.class);
								elmtFrom = parentSchema.getElementFormDefault();
							}

							// createOptionalElement lifts minOccurs 0 to 1 so optional children
							// are rendered; other values pass through unchanged, and only 0
							// suppresses a child.
							int minOccursChildElmt = e.getMinOccurs().intValue();
							if (createOptionalElement && minOccursChildElmt == 0) {
								minOccursChildElmt = 1;
							}

							Element child = generateForm(parentDomElmt, e, action, tags, valuesInForm, elmtFrom,
									minOccursChildElmt, createOptionalElement, createOptionalAttribute, parents,
									schemaManager);

							if (child != null) {
								eOut.appendChild(child.cloneNode(true));
							}
						} else {
							// A reference resolves to its global declaration, but minOccurs is
							// read from the referencing particle. Its form falls back to the
							// inherited one rather than the schema default, and an unresolved
							// reference aborts generation.
							GJaxbElement e = schemaManager.getElement(item.getRef());
							if (e != null) {
								GJaxbFormChoice elmtFrom = null;
								if (e.getForm() != null) {
									elmtFrom = e.getForm();
								} else {
									elmtFrom = form;
								}

								int minOccursChildElmt = item.getMinOccurs().intValue();
								if (createOptionalElement && minOccursChildElmt == 0) {
									minOccursChildElmt = 1;
								}

								Element child = generateForm(parentDomElmt, e, action, tags, valuesInForm, elmtFrom,
										minOccursChildElmt, createOptionalElement, createOptionalAttribute, parents,
										schemaManager);
								if (child != null) {
									eOut.appendChild(child.cloneNode(true));
								}
							} else {
								throw new UncheckedException(
										"Impossible to find element corresponding to this reference: " + item.getRef());
							}
						}
					} else if (obj instanceof GJaxbAny) {
						GJaxbAny any = (GJaxbAny) obj;
						LOG.warn("GJaxbAny is not take into account to generate form for the moment: " + any);
					} else {
						throw new Exception("kind of item not take into account for the moment: " + obj);
					}
				}

				// Attributes become valueless DOM attributes on the fieldset or form element
				// itself, not input fields. Required ones are added whenever they have a name;
				// others are added only when createOptionalAttribute is set.
				for (GJaxbAnnotated attribute : complexType.getAttributeOrAttributeGroup()) {
					// Only GJaxbAttribute entries are handled; attribute group entries are skipped.
					if (!(attribute instanceof GJaxbAttribute)) {
						continue;
					}
					GJaxbAttribute attr = (GJaxbAttribute) attribute;
					Attr a = null;

					if ("REQUIRED".equals(attr.getUse().toUpperCase())) {
						a = generateAttribute(eIn, attr, tags, eOut);
					} else if (createOptionalAttribute) {
						a = generateAttribute(eIn, attr, tags, eOut);
					}

					if (a != null) {
						eOut.setAttributeNode(a);
					}
				}
			}
			// Pops the name pushed for this complex type, so later siblings build their paths from
			// the enclosing level.
			parents.pop();
		}

		GJaxbSchema parentSchema = JaxbObjectUtil.getSpecificParent(eIn, GJaxbSchema.class);
		if (parentSchema != null) {
			GJaxbFormChoice attributeformDefault = parentSchema.getAttributeFormDefault();
		}

		return eOut;
	}

	/**
	 * Builds a div holding an input named by the dotted path, plus a label unless a matching tag
	 * hides the input. The tag is looked up by the element's target namespace and name, and is
	 * marked used. The value starts as the tag's default and is replaced by any non-empty value
	 * found in valuesInForm.
	 */
	private Element createDefaultInputTag(Element parentDomElmt, GJaxbElement eIn, Map<QName, PropertyTag> tags,
			Stack<QName> parents, Document valuesInForm) throws Exception {
		Element eOut = parentDomElmt.getOwnerDocument().createElement("div");

		Element input = parentDomElmt.getOwnerDocument().createElement("input");
		input.setAttribute("id", eIn.getName());
		input.setAttribute("name", createJSONPath(parents, eIn.getName()));

		PropertyTag specificPropertyTag = tags.get(new QName(eIn.findTargetNamespace(), eIn.getName()));
		
		if(specificPropertyTag!=null) {
			specificPropertyTag.setAlreadyUsed(true);
		}
		
		if (specificPropertyTag != null && specificPropertyTag.isHidden()) {
			input.setAttribute("type", "hidden");
		} else {
			Element label = parentDomElmt.getOwnerDocument().createElement("label");
			label.setAttribute("for", eIn.getName());
			label.setTextContent(eIn.getName() + ": ");
			eOut.appendChild(label);
			input.setAttribute("type", "text");
		}

		if (specificPropertyTag != null && specificPropertyTag.getDefaultValue() != null) {
			input.setAttribute("value", specificPropertyTag.getDefaultValue());
		}

		String value = findValue(eIn, parents, valuesInForm);
		if (value != null && !value.isEmpty()) {
			input.setAttribute("value", value);
		}

		eOut.appendChild(input);
		return eOut;
	}

	/**
	 * Returns null only when no document is given. XPath string conversion turns an unmatched path
	 * into an empty string.
	 */
	private String findValue(GJaxbElement eIn, Stack<QName> parents, Document valuesInForm) throws Exception {
		String res = null;
		if (valuesInForm != null) {
			String xpath = createXPATH(parents, eIn);

			// A fresh Saxon evaluator is built for each input, using eIn's namespace context so
			// the prefixes written by createXPATH resolve.
			XPathEvaluator eval = new XPathEvaluator(new Configuration());
			eval.setNamespaceContext(eIn.getNamespaceContext());
			res = eval.evaluate(xpath, valuesInForm);
		}
		return res;
	}

	/**
	 * Example: parents {urn:a}order and {urn:a}customer, plus element name in a schema targeting
	 * urn:a, with prefix tns bound to urn:a in eIn's context, give
	 * /tns:order/tns:customer/tns:name. Stack iteration runs from the first pushed name, the root,
	 * to the last.
	 */
	private String createXPATH(Stack<QName> parents, GJaxbElement eIn) {
		String xpath = "";
		Iterator<QName> it = parents.iterator();
		while (it.hasNext()) {
			QName current = it.next();
			xpath += "/" + eIn.getNamespaceContext().getPrefix(current.getNamespaceURI()) + ":"
					+ current.getLocalPart();
		}
		xpath += "/"
				+ eIn.getNamespaceContext().getPrefix(
						((GJaxbSchema) eIn.findParent(new QName("http://www.w3.org/2001/XMLSchema", "schema")))
								.getTargetNamespace())
				+ ":" + eIn.getName();
		return xpath;
	}

	/**
	 * Example: parents order and customer with element name give order.customer.name; namespaces
	 * are dropped, leaving only local parts.
	 */
	private String createJSONPath(Stack<QName> parents, String elmt) {
		String jsonPath = "";
		Iterator<QName> it = parents.iterator();
		while (it.hasNext()) {
			jsonPath += it.next().getLocalPart() + ".";
		}
		jsonPath += elmt;
		return jsonPath;
	}

	/**
	 * The boolean check goes by the simple type's name only. Otherwise a restriction of xs:string
	 * contributes the value of each JAXBElement-wrapped GJaxbNoFixedFacet, in order. Restrictions
	 * of other bases, such as xs:int, give an empty list and therefore a text input.
	 */
	private List<String> getEnum(GJaxbAnnotated eInType) {
		List<String> enumString = new ArrayList<String>();

		GJaxbSimpleType st = (GJaxbSimpleType) eInType;
		if ("boolean".equals(st.getName())) {
			enumString.add("false");
			enumString.add("true");
		} else {
			if (st.isSetRestriction()
					&& st.getRestriction().getBase().equals(new QName("http://www.w3.org/2001/XMLSchema", "string"))) {
				for (Object facet : st.getRestriction().getFacets()) {
					if (facet instanceof JAXBElement && ((JAXBElement) facet).getValue() instanceof GJaxbNoFixedFacet) {
						enumString.add(((GJaxbNoFixedFacet) ((JAXBElement) facet).getValue()).getValue());
					}
				}
			}
		}
		return enumString;
	}

	/**
	 * Walks an extension chain upward by recursion so the deepest base's particles come first: for
	 * C extends B extends A, this returns A's particles then B's sequence, and generateForm
	 * appends C's own. Here all is checked before sequence, and a base that is not a complex type
	 * contributes nothing. The raw List casts let the result hold any particle object, which
	 * generateForm's loop sorts out.
	 */
	private List<GJaxbElement> getAllElementFindInAllInheritedParent(QName baseQName, XSDSchemaManager schemaManager) throws Exception {
		List<GJaxbElement> res = new ArrayList<GJaxbElement>();
		GJaxbAnnotated base = schemaManager.getType(baseQName);
		if(base instanceof GJaxbComplexType) {
			GJaxbComplexType ct = (GJaxbComplexType) base;
			
			if(ct.isSetAll()) {
				res.addAll((List) ct.getAll().getParticle());
			}else if(ct.isSetSequence()) {
				res.addAll((List) ct.getSequence().getParticle());
			}else if(ct.isSetComplexContent() && ct.getComplexContent().isSetExtension()) {
				res.addAll(getAllElementFindInAllInheritedParent(ct.getComplexContent().getExtension().getBase(), schemaManager));
				if (ct.getComplexContent().getExtension().isSetSequence()) {
					res.addAll((List) ct.getComplexContent().getExtension().getSequence().getParticle());
				}
			}
		}
		return res;
	}

	/**
	 * Creates an attribute node with no value. It is namespaced with the declaring schema's target
	 * namespace when the top schema's attributeFormDefault is qualified, and unqualified
	 * otherwise. Returns null for a declaration without a name, such as a ref.
	 */
	public Attr generateAttribute(GJaxbElement eIn, GJaxbAttribute aIn, Map<QName, PropertyTag> tags, Element eOut) {
		Attr attr = null;
		if (aIn.getName() != null) {
			if (((GJaxbSchema) aIn.findTopParent()).getAttributeFormDefault() == GJaxbFormChoice.QUALIFIED) {
				attr = eOut.getOwnerDocument().createAttributeNS(aIn.findTargetNamespace(), aIn.getName());
			} else {
				attr = eOut.getOwnerDocument().createAttribute(aIn.getName());
			}
		}
		return attr;
	}

	/**
	 * Renders only the form, honouring both optional flags, without the div wrapper, unused-tag
	 * inputs or submit button that the public generateForm adds. The form is adopted into a fresh
	 * document before printing.
	 */
	public String printForm(GJaxbElement eIn, String action, Map<QName, PropertyTag> tags,
			boolean createOptionalElement, boolean createOptionalAttribute, Document valuesInForm,
			XSDSchemaManager schemaManager) throws Exception {
		Element eOut = null;
		GJaxbSchema parentSchema = (GJaxbSchema) eIn.findTopParent();
		try {
			Stack<QName> parents = new Stack<QName>();
			eOut = generateForm(null, eIn, action, tags, valuesInForm, parentSchema.getElementFormDefault(), 1,
					createOptionalElement, createOptionalAttribute, parents, schemaManager);

			Document doc = DOMUtil.getInstance().newDocument();
			doc.appendChild(doc.adoptNode(eOut));
		} catch (ParserConfigurationException e) {
			throw new Exception(e);
		}
		return XMLPrettyPrinter.print(eOut);
	}

	public String printHtml(GJaxbElement e, String action, Map<QName, PropertyTag> tags, Document valuesInForm)
			throws Exception {
		// Types resolve against the schema-of-schemas, which covers built-ins such as xs:string
		// and xs:boolean, plus the schema enclosing e.
		XSDSchemaManager schemaManager = new XSDSchemaManager(new GJaxbSchema[] {
				SchemaOfSchemas.getInstance().getSchema(),
				(GJaxbSchema) e.findParent(new QName("http://www.w3.org/2001/XMLSchema", "schema")) });

		Element eOut = generateForm(e, action, tags, valuesInForm, schemaManager);
		String form = null;

		// When there is no action and the form has no child elements, a fixed confirmation text
		// replaces the form.
		if (DOMUtil.getInstance().getElements(DOMUtil.getInstance().getFirstElement(eOut)).isEmpty() && action == null) {
			form = "Congratulation!!!, your request has been sent successfully. You have received: '" + e.getName()
					+ "' response";
		} else {
			form = XMLPrettyPrinter.print(eOut).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");
		}
		String cssBuffer = FileUtil.getContents(Thread.currentThread().getContextClassLoader()
				.getResource("css/default.css").openStream());
		if (cssBuffer.indexOf("*/") >= 0) {
			cssBuffer = cssBuffer.substring(cssBuffer.indexOf("*/") + "*/".length(), cssBuffer.length());
		}
		String css = "<style type=\"text/css\">\n" + cssBuffer + "\n</style>\n";
		String html = "<html><head><title>" + e.getName() + " Form </title></head><body>" + css + form
				+ "</body></html>";
		// The assembled page is parsed as XML and printed again to format it as a whole, so the
		// form, the CSS and the element name must together be well-formed. getBytes uses the
		// platform default charset.
		Document doc = DOMUtil.getInstance().parse(new ByteArrayInputStream(html.getBytes()));
		return XMLPrettyPrinter.print(doc).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");
	}
}
