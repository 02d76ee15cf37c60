package fr.belmerix.gind.marshaller;

import com.fasterxml.jackson.annotation.JsonIgnore;

import fr.belmerix.gind.commons.utils.xml.UniversalNamespaceContextResolver;
import fr.belmerix.gind.marshaller.query.JaxbXPathEvaluator;
import fr.belmerix.gind.marshaller.query.JaxbXQueryEvaluator;
import fr.belmerix.gind.marshaller.query.XQueryExpressionException;

import jakarta.xml.bind.Binder;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchema;
import jakarta.xml.bind.annotation.XmlTransient;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base for JAXB-bound objects. Every field is transient and Jackson-ignored, so links to the
 * binder, parents and user data are lost on serialization. XmlAccessType.NONE keeps these fields
 * out of the XML mapping.
 */
@XmlTransient
@XmlAccessorType(XmlAccessType.NONE)
public class AbstractJaxbObject  implements Serializable{
	private static final long serialVersionUID = 1L;
	@JsonIgnore
	private transient URI baseURI;
	@JsonIgnore
	private transient Binder<Node> binder;
	@JsonIgnore
	private transient JAXBElement<?> jaxbElement;
	@JsonIgnore
	private transient Object naturalParent;
	@JsonIgnore
	private transient Object  adoptiveParent;
	@JsonIgnore
	private transient NamespaceContext namespaceContext;
	@JsonIgnore
	private transient Map<String, Object> userData;
	@JsonIgnore
	private transient List<String> userDataKeysUsed = new ArrayList<String>();
	
	public AbstractJaxbObject(){
		naturalParent = null; 
		jaxbElement = null;
		baseURI = null;
		binder = null;
		namespaceContext = null;
	}

	/**
	 * Once bound to a DOM node, user data lives on the node. Keys are tracked in userDataKeysUsed
	 * because DOM cannot list them. Before binding, data goes to the local map and is not moved to
	 * the node on binding.
	 */
	public void setUserData(String key, Object data) {
		if (this.getDOMNode() != null) {
			this.getDOMNode().setUserData(key, data, null);
			if (data != null) {
				if (!userDataKeysUsed.contains(key)) {
					userDataKeysUsed.add(key);
				}
			} else {
				// A null value removes the key from the node, so it also stops being tracked.
				userDataKeysUsed.remove(key);
			}
		} else {
			if(userData == null) {
				userData = new HashMap<String, Object>();
			}
			userData.put(key, data);
		}
	}
	
	public Object getUserData(String key) {
		if (this.getDOMNode() != null) {
			return this.getDOMNode().getUserData(key);
		}else {
			if(userData != null) {
				return userData.get(key);
			}else {
				return null;
			}
		}
	}
	
	/**
	 * Node entries are read first, then the local map is applied, so a local value wins on a
	 * duplicate key.
	 */
	public Map<String, Object> getMapUserData(){
		Map<String, Object> res = new HashMap<>();
		if (this.getDOMNode() != null) {
			for (String key : userDataKeysUsed) {
				res.put(key, this.getDOMNode().getUserData(key));
			}
		}
		if(userData != null && userData.isEmpty() == false) {
			res.putAll(userData);
		}
		return res;
	}
	
	public void clearMapUserData() {
		if (this.getDOMNode() != null) {
			// iterate over a copy: setUserData(key, null) removes the key from the list
			for(String key: new ArrayList<String>(userDataKeysUsed)) {
				this.setUserData(key, null);
			}
		}  
		if(userData != null && userData.isEmpty() == false) {
			userData.clear();
		}
	}
	
	/**
	 * map must not be null. When bound, each entry goes through setUserData so its key is tracked.
	 */
	public void setMapUserData(Map<String, Object> map) {
		if (this.getDOMNode() != null) {
			map.forEach((k, v)->{
				this.setUserData(k, v); 
			});
		}else {
			if(userData == null) {
				userData = new HashMap<String, Object>();
			}
			userData.putAll(map);
		}
	}
 		
	/**
	 * The uri of a jaxb object instance .
	 * 
	 * @return the uri.
	 */
	public URI getBaseURI() {
		URI uri = null;
		// Walks up the natural parents and returns the first base URI set. Returns null if none is
		// set.
		for(AbstractJaxbObject current = this; current != null; current = current.getNaturalParent()){
			uri = current.baseURI;
			if (uri != null) {
				return uri;
			}
		}
		return uri;
	}

	/**
	 * The binder of a jaxb object instance .
	 * 
	 * @return the binder.
	 */
	public final Binder<Node> getBinder(){
		return binder;
	}

	/**
	 * The jaxb element of object instance .
	 * 
	 * @return the jaxb element.
	 */
	final JAXBElement<?> getJAXBElement() {
		return jaxbElement;
	}


	/**
	 * The getter of namespace context.
	 * 
	 * @return the namespace context.
	 */
	public NamespaceContext getNamespaceContext() {
		// The context is built lazily and cached only on the top parent, so all descendants share
		// it. Without a DOM node it stays null and is retried on the next call.
		if(isTheTopParent()){
			if (this.namespaceContext == null && this.getDOMNode() != null) {
				this.namespaceContext = new UniversalNamespaceContextResolver(this.getDOMNode().getOwnerDocument());
			}
			return this.namespaceContext;		
		}else{
			return findTopParent().getNamespaceContext();
		}
	}
	
	/**
	 *  Find the top parent of an instance.
	 * @return the top parent.		
	 */
	@JsonIgnore
	public AbstractJaxbObject findTopParent(){
		AbstractJaxbObject current;
		if(isTheTopParent()){
			return this;
		}else{
			AbstractJaxbObject parent = null;
			current = getNaturalParent();
			while(current != null){
				parent = current;
				current = current.getNaturalParent();
			}
			return parent;
		}
	}
	
	@JsonIgnore
	public boolean isTheTopParent(){
		if(this.getNaturalParent() == null){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 *  Find the parent of an instance by qName.
	 *  @param parentQName 
	 * @return the parent.		
	 */
	@JsonIgnore
	public AbstractJaxbObject findParent(QName parentQName){
		AbstractJaxbObject current;
		if(isTheTopParent()){
			return null;
		}else{
			AbstractJaxbObject parent = null;
			current = getNaturalParent();
			while(current != null){	
				// Compares ancestors' QNames with the argument. If none matches, the topmost
				// ancestor is returned, not null.
				if(current.getQName().equals(parentQName)){			
					return current;
				}
				parent = current;
				current = current.getNaturalParent();
			}
			return parent;
		}
	}

	/**
	 * The getter of the parent. 
	 * 
	 * @return the natural parent. 
	 */	

	public final AbstractJaxbObject getNaturalParent(){
		// The parent is derived from the DOM parent node's "jaxb" user data, not from the
		// naturalParent field. It is null when there is no binder or bound node.
		if (this.getDOMNode() != null) {
			Node parent = this.getDOMNode().getParentNode();
			if (parent != null) {
				return (AbstractJaxbObject) parent.getUserData("jaxb");
			}
		}
		return null;
	}

	/**
	 * The getter of the adopted parent.
	 * 
	 * @return the adoption parent.  
	 */

	public final AbstractJaxbObject getAdoptiveParent(){
		// The adoptive parent may be held as a JAXBElement wrapper, so the wrapper is unwrapped to
		// its value.
		if(adoptiveParent instanceof JAXBElement){
			return (AbstractJaxbObject) ((JAXBElement<?>) adoptiveParent).getValue();
		}else{
			return (AbstractJaxbObject) adoptiveParent;
		}			
	}
	
	/**
	 * The qName of the instance.
	 * 
	 * @return the qName.
	 */
	final QName getQName() {
		// Resolution order: the XmlRootElement name with the package XmlSchema namespace, then the
		// JAXBElement name, then the bound DOM node's name, keeping its prefix.
		if (this.getClass().isAnnotationPresent(XmlRootElement.class)){
			String namespaceURI = this.getClass().getPackage().getAnnotation(XmlSchema.class).namespace();
			return new QName(namespaceURI, this.getClass().getAnnotation(XmlRootElement.class).name());
		}else if(jaxbElement != null) {
			return this.jaxbElement.getName();
		}else if(binder != null) {
			Node node = this.binder.getXMLNode(this);
			assert(node instanceof Element);			
			if(node.getPrefix() == null){
				return new QName(node.getNamespaceURI(), node.getLocalName());
			}else{
				return new QName(node.getNamespaceURI(), node.getLocalName(), node.getPrefix());
			}			
		}else {
			return null;
		}
	}
  
	/**
	 * The setter of the base URI.
	 */
	public void setBaseURI(URI baseUri) {
		baseURI = baseUri;
	}

	/**
	 * The getter of the DOM node.
	 * 
	 * @return the DOM node.
	 */
	@JsonIgnore
	public final Node getDOMNode(){
		// Null whenever no binder is set.
		Node node = null;
		if(getBinder() != null){
			node = binder.getXMLNode(this);
		}
		return node;
	}
	/**
	 * The setter of the binder.
	 * @param binder
	 */

	public final void setBinder(Binder<Node> binder) {
		this.binder = binder;
	}
	
	/**
	 * The setter of the JAXB element.
	 * @param jaxbElement
	 */
	public final void setJaxbElement(JAXBElement<?> jaxbElement) {
		this.jaxbElement = jaxbElement;
	}

	/**
	 * The setter of the parent.
	 * @param naturalParent
	 */
	
	public final void setNaturalParent(Object naturalParent) {
		this.naturalParent = naturalParent;
	}
 
	/**
	 * The setter of the adopted parent.
	 * @param adoptiveParent
	 */

	public final void setAdoptiveParent(AbstractJaxbObject adoptiveParent){
		this.adoptiveParent = adoptiveParent;
	}
	
	/**
	 * Reads the targetNamespace attribute of the top parent's document element.
	 * @return the target namespace.
	 */
	public String findTargetNamespace(){
		String res = null;
		AbstractJaxbObject parent = this.findTopParent();	
		// The top parent must be bound to a DOM node. DOM getAttribute returns an empty string,
		// not null, when the attribute is absent.
		res =  parent.getDOMNode().getOwnerDocument().getDocumentElement().getAttribute("targetNamespace");	
		return res;
	}
	
	/**
	 * Execute a xpath interpreter to find all sub element of the instance.
	 * @param xpathStr
	 * @param resultInterfaceClass
	 * @return the list of sub elements.
	 * @throws XPathExpressionException
	 */
	public <X extends AbstractJaxbObject> X[] xpathQuery(String xpathStr, Class<X> resultInterfaceClass, NamespaceContext context, AbstractManager<?> manager) throws XPathExpressionException   {
		JaxbXPathEvaluator eval = new JaxbXPathEvaluator();
		return eval.selectJaxbObjectNodes(this, xpathStr, resultInterfaceClass, context, manager);			
	}
	
	/**
	 * Execute a xquery interpreter to find all sub element of the instance.
	 * @param xpathStr
	 * @param resultInterfaceClass
	 * @return the list of sub elements.
	 * @throws XQueryExpressionException
	 */
	public <X extends AbstractJaxbObject> X[] xqueryQuery(String xpathStr, Class<X> resultInterfaceClass, NamespaceContext context, AbstractManager<?> manager) throws XQueryExpressionException   {
		JaxbXQueryEvaluator eval = new JaxbXQueryEvaluator();
		return eval.selectJaxbObjectNodes(this, xpathStr, resultInterfaceClass, context, manager);			

	}
}
