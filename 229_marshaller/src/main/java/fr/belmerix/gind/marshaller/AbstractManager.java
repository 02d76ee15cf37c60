/*
 * Keeps a set of JAXB models, pulls in external documents they reference, and answers XPath and
 * XQuery questions across all of them. The constructor stores its arguments, builds the adopter
 * and then calls the subclass's init(), which is expected to call addExternalChilds. That method
 * queries each model for reference elements, adopts each new target and recurses into it. Managers
 * can be chained by parent. Every manager in a chain uses the top manager's adopted-children map,
 * so documents adopted through any manager are visible to all.
 */
package fr.belmerix.gind.marshaller;

import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.commons.utils.xml.resolver.URIMultipleResolvers;
import fr.belmerix.gind.marshaller.query.JaxbXPathEvaluator;
import fr.belmerix.gind.marshaller.query.JaxbXQueryEvaluator;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.NamespaceContext;
import javax.xml.namespace.QName;
import javax.xml.transform.URIResolver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractManager<M extends AbstractJaxbObject> {
	
	private static Logger LOG = LoggerFactory.getLogger(AbstractManager.class.getName());
	
	/**
	 * FULL makes addExternalChilds follow references recursively; LAZY only records each model's
	 * base URI.
	 */
	public enum Mode{
		FULL,
		LAZY
	};
	
	/**
	 * Fixed-size list built over the varargs array.
	 */
	protected List<M> models = null;

	private JaxbObjectAdopter adopter = null;

	private Map<QName, Class<? extends AbstractJaxbObject>> jaxbSpecificImportResolver = null;

	protected URIResolver resolver = null;
	
	private Map<URI, AbstractJaxbObject> adoptedChildrenCache = null;
	protected AbstractManager<?> parentManager = null;

	protected JaxbXPathEvaluator eval = new JaxbXPathEvaluator();

	protected Mode mode = Mode.FULL; 

	public AbstractManager(M... models) throws Exception {
		this(Mode.FULL, new URIMultipleResolvers(), null,  null, models);
	}
	
	public AbstractManager(Mode mode, M... models) throws Exception {
		this(mode, new URIMultipleResolvers(), null,  null, models);
	}

	public AbstractManager(Mode mode, URIResolver resolver, AbstractManager<?> parent, M... models) throws Exception {
		this(mode, resolver, parent, null, models);
	}

	public AbstractManager(Mode mode, URIResolver resolver,  AbstractManager<?> parent, Map<QName, Class<? extends AbstractJaxbObject>> jaxbSpecificImportResolver, M... models) throws Exception{
		this.mode = mode;
		this.resolver = resolver;
		this.parentManager = parent; 
		// parentManager must be set before this line, because getTopParent walks it to pick the
		// manager handed to the adopter.
		this.adopter = new JaxbObjectAdopter(resolver, this.getTopParent());
		this.jaxbSpecificImportResolver = jaxbSpecificImportResolver;
		this.models = Arrays.asList(models);
		// init() runs inside the superclass constructor, before any subclass field initializers
		// have run.
		this.init();
	}	
	
	public Map<QName, Class<? extends AbstractJaxbObject>> getJaxbSpecificImportResolver() {
		return jaxbSpecificImportResolver;
	}
	
	protected AbstractManager<?> getParent(){
		return this.parentManager;
	}
	
	public boolean isTopParent(){
		if(getParent() == null){
			return true;
		}else{
			return false;
		}
	}
	
	public AbstractManager<?> getTopParent(){
		AbstractManager<?> current;
		if(isTopParent()){
			return this;
		}else{
			AbstractManager<?> parent = null;
			current = getParent();
			// Climbs parent links and returns the last manager reached, whose parent is null.
			while(current != null){
				parent = current;
				current = current.getParent();
			}
			return parent;
		}
	}

	/**
	 * This method is used to init the manager.  
	 */
	public abstract void init() throws Exception;

	/**
	 * Each model with a base URI is registered under that URI, mapped to the model's topmost
	 * object. In FULL mode each model then gets its own fresh QName cache for the recursive walk.
	 * A null model throws at once.
	 */
	protected void addExternalChilds(Map<String, Class<? extends AbstractJaxbObject>> xpaths, String publicIdMethod, String systemIdMethod, NamespaceContext nscontext, Class<? extends AbstractJaxbObject> importedClazz) throws Exception {
		for(M model : models){
			if(model == null){
				throw new Exception("Model cannot be null !!!"); 
			}else{
				if(model.getBaseURI() != null){
					addAdoptedChildren(model.getBaseURI(), model.findTopParent());
				}
				if(mode == Mode.FULL){
					addExternalChilds(model, xpaths, publicIdMethod, systemIdMethod, nscontext, importedClazz, new HashMap<QName, AbstractJaxbObject>());
				}
			}
		}
	}

	/**
	 * The public id and system id of each hit are read by calling its declared methods, looked up
	 * by the names passed in. A target that the adopter has not seen before is adopted. The walk
	 * recurses only when the adopted model's QName is not yet in cacheImportModel, so each QName
	 * is visited once per walk and reference cycles end.
	 */
	private synchronized void addExternalChilds(AbstractJaxbObject model, Map<String, Class<? extends AbstractJaxbObject>> xpaths, String publicIdMethod, String systemIdMethod, NamespaceContext nscontext, Class<? extends AbstractJaxbObject> importedClazz, Map<QName, AbstractJaxbObject> cacheImportModel) throws Exception {
		try {
			LOG.debug("add child: "+model.getQName());
			for(Map.Entry<String, Class<? extends AbstractJaxbObject>> xpath : xpaths.entrySet()){
				/*
				 * Add element first sight.
				 */
				AbstractJaxbObject[] impts = model.xpathQuery(xpath.getKey(), xpath.getValue(), nscontext, this.getTopParent());
				
				for(AbstractJaxbObject impt : impts){	
					Method publicIdM = ReflectionHelper.getDeclaredMethod(impt.getClass(), publicIdMethod); 
					Method systemIdM = ReflectionHelper.getDeclaredMethod(impt.getClass(), systemIdMethod);
					if(adopter.isAlreadyAdopted(impt, (String) publicIdM.invoke(impt), (String) systemIdM.invoke(impt)) == false){
						AbstractJaxbObject importedModel = adopter.adoptChild(impt, (String) publicIdM.invoke(impt),(String) systemIdM.invoke(impt), importedClazz);
						if(cacheImportModel.get(importedModel.getQName()) == null){
							cacheImportModel.put(importedModel.getQName(), importedModel);
							/*
							 * Rec call 
							 */
							this.addExternalChilds(importedModel, xpaths, publicIdMethod, systemIdMethod, nscontext, importedClazz, cacheImportModel);
						}
					}
				}
			}
			
			
			
		} catch (Exception e) {
			// Each recursion level wraps the exception again, so a failure found three levels deep
			// arrives wrapped three more times.
			e.printStackTrace();
			throw new Exception(e);
		}
	}

	public <X extends AbstractJaxbObject> X[] xpathQuery(String xpathStr, Class<X> resultInterfaceClass, NamespaceContext context)  {
		List<X> listResult = new ArrayList<X>();
		// Merges the results of all models, keeping first-seen order and dropping equal
		// duplicates. If model A yields [x, y] and model B yields [y, z], the result is [x, y, z].
		for(M model : models){
			List<X> temp = Arrays.asList(this.eval.selectJaxbObjectNodes(model, xpathStr, resultInterfaceClass, context, this.getTopParent()));
			for(X t : temp){
				if(listResult.contains(t) == false){
					listResult.add(t);
				}
			}
		}
		// Array.newInstance builds an array of the requested component type, so the unchecked cast
		// to X[] holds at runtime.
		return listResult.toArray((X[]) Array.newInstance(resultInterfaceClass, listResult.size()));
	}

	public <X extends AbstractJaxbObject> X[] xqueryQuery(String xpathStr, Class<X> resultInterfaceClass, NamespaceContext context)   {
		// Same merge as xpathQuery, but with a new XQuery evaluator for each call.
		JaxbXQueryEvaluator eval = new JaxbXQueryEvaluator();
		List<X> listResult = new ArrayList<X>();
		for(M model : models){
			List<X> temp = Arrays.asList(eval.selectJaxbObjectNodes(model, xpathStr, resultInterfaceClass, context, this.getTopParent()));
			for(X t : temp){
				if(listResult.contains(t) == false){
					listResult.add(t);
				}
			}
		}
		return listResult.toArray((X[]) Array.newInstance(resultInterfaceClass, listResult.size()));
	}

	private Map<URI, AbstractJaxbObject> getAdoptedChildrenCache(){
		// Only the top manager creates and holds the map; every other manager delegates to it, so
		// a whole chain shares one cache.
		if(this.isTopParent()){
			if(adoptedChildrenCache == null){
				adoptedChildrenCache = Collections.synchronizedMap(new HashMap<URI, AbstractJaxbObject>());
			}
			return adoptedChildrenCache;
		}
		return this.getTopParent().getAdoptedChildrenCache();		
	}

	public List<M> getModels(){
		return this.models;
	}

	public AbstractJaxbObject getChild(URI ns) {
		return getAdoptedChildrenCache().get(ns);
	}

	public AbstractJaxbObject[] getAdoptedChildren() {
		return getAdoptedChildrenCache().values().toArray(new AbstractJaxbObject[getAdoptedChildrenCache().values().size()]);
	}

	public void addAdoptedChildren(URI ns, AbstractJaxbObject jaxbObject) {
		getAdoptedChildrenCache().put(ns, jaxbObject); 
	}
	
	public String getInfos() {
		String res = "";
		Map<URI, AbstractJaxbObject> cache = this.getAdoptedChildrenCache();
		List<URI> keys;
		// Iterating a synchronized map's key view needs a manual lock, so the keys are copied
		// while the lock is held.
		synchronized(cache) {
			keys = new ArrayList<URI>(cache.keySet());
		}
		for(URI jaxb : keys) {
			try {
				// Keeps only the last path segment, so a path such as /schemas/types.xsd is listed
				// as types.xsd. If the URI has no path, the exception message is listed instead.
				res+=jaxb.getPath().substring(jaxb.getPath().lastIndexOf("/")+1, jaxb.getPath().length()) + "\n";
			}catch(Exception e) {
				res+=e.getMessage() +"\n";
			}		
		}
		res+="\n";
		if(!res.startsWith("List of resources: \n")) {
			res = "List of resources: \n"+res;
		}
		return res;
	}	
}
