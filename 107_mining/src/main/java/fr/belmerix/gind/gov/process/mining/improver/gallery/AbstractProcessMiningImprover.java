/*
 * Base type for process-improvement cartridges, which are discovered as services and then given a
 * context and a core client before use. Each subclass supplies its name, description, domains, an
 * applicability test and an in-place change. The base type then applies that change to a clone of
 * the model and filters cartridges by the domains a caller requests. It also offers geolocation
 * helpers that reduce a node's geometry to one point and compare two points.
 */
package fr.belmerix.gind.gov.process.mining.improver.gallery;

import fr.belmerix.gind.impedances.plugin.ImpedancesPluginManager;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.EffectiveMetaModelManager;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.weltavo.emac.gov.core_gov.CoreGov;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractProcessMiningImprover {

	protected boolean isSelected=false;
	/**
	 * Holds the map passed to initialize, which may be null when the manager had no context.
	 */
	protected Map<String, Object> context=null;
	protected ImpedancesPluginManager impedancesPluginManager=null;
	/**
	 * Private, so subclasses reach the core client only through getCore; it is set after
	 * initialize.
	 */
	private CoreGov core=null;
	private EffectiveMetaModelManager processEffectiveMetaModelManager=null;
	
	private static Logger LOG=LoggerFactory.getLogger(AbstractProcessMiningImprover.class);

	/**
	 * The name of the cartridge, also used as its key when selecting cartridges by name
	 */
	public abstract String getName();

	/**
	 * A human readable description 
	 */
	public abstract String getDescription();

	/**
	 * the domain(s) covered by this cartridge
	 */
	public abstract List<String> domains();

	/**
	 * Every instance builds its own impedances plugin manager, so constructing a cartridge can
	 * throw.
	 */
	public AbstractProcessMiningImprover() throws Exception {
		impedancesPluginManager=new ImpedancesPluginManager();
	}

	public boolean isSelected() {
		return isSelected;
	}

	public abstract boolean couldBeImproved(GJaxbGenericModel process, GJaxbNode project, String collab, String knowledge) throws Exception;

	public boolean couldBeImprovedUsingDomains(GJaxbGenericModel originalProcess, GJaxbNode project, String collaborationName, String knowledgeSpaceName, String ... domains) throws Exception {
		// Rejects the cartridge when any requested domain is missing from its own list. For
		// example, own [transport] with requested [transport, health] gives false because health
		// is missing. A null or empty request, or a null own list, skips this filter.
		if(domains!=null && domains.length>0 && List.of(domains).parallelStream().anyMatch(s ->{
			if(domains()!=null)
				return !domains().contains(s);
			return false;
		}))
			return false;
		return couldBeImproved(originalProcess, project, collaborationName, knowledgeSpaceName);
	}

	public GJaxbGenericModel improve(GJaxbGenericModel originalProcess, GJaxbNode project, String collab, String knowledge) throws Exception {
		// doImprove works on the clone and the clone is returned, so callers must use the return
		// value; the manager compares node and edge counts across this call to decide whether to
		// loop again.
		GJaxbGenericModel clonedProcess= (GJaxbGenericModel) originalProcess.clone();
		doImprove(clonedProcess, project, collab, knowledge);
		return clonedProcess;
	}

	public abstract void doImprove(GJaxbGenericModel process, GJaxbNode project, String collab, String knowledge) throws Exception ;

	/**
	 * Each entry is trimmed first, and then newlines and tabs are dropped anywhere inside it, so "
	 * a\tb\n " becomes "ab".
	 */
	protected static List<String> cleanList(List<String> roles) {
		List<String> list=new ArrayList<String>();
		roles.forEach(role -> {
			list.add(role.trim().replace("\n", "").replace("\t", ""));
		});
		return list;
	}

	public void initialize(Map<String,Object> context) throws Exception {
		this.context=context;
	}

	/**
	 * Latitude and longitude must be equal for a match and altitude is ignored; a missing location
	 * or point on either side gives false.
	 */
	protected boolean areQuiteClose(GJaxbNode.GeoLocalisation first, GJaxbNode.GeoLocalisation second) {
		if(first!=null && first.getPoint()!=null && second!=null && second.getPoint()!=null) {
			LOG.debug("Quite close ? ("+first.getPoint().getLatitude()+", "+first.getPoint().getLongitude()+") AND\n             ("+second.getPoint().getLatitude()+", "+second.getPoint().getLongitude()+")");
			if((first.getPoint().getLatitude()==second.getPoint().getLatitude()) &&
					(first.getPoint().getLongitude()==second.getPoint().getLongitude()))
				return true;
			return false;
		}else
			return false;
	}
	
	/**
	 * Returns null when the node has no geolocation or no supported geometry set. The checks run
	 * in a fixed order, so an area wins over a point, a polyline or a shape.
	 */
	protected GJaxbNode.GeoLocalisation findLastPointOfNode(fr.belmerix.gind.modeler.genericmodel.GJaxbNode node) {
		if(node.getGeoLocalisation()==null) {
			LOG.trace("no geoloc for node "+node.getId()+" "+GenericModelHelper.findProperty("name", node.getProperty()));
			return null;
		}else if (!node.getGeoLocalisation().isSetArea() &&
				!node.getGeoLocalisation().isSetPoint() &&
				!node.getGeoLocalisation().isSetPolyline() &&
				!node.getGeoLocalisation().isSetPredefinedShape()) {
			LOG.trace("geoloc not set for node "+node.getId()+" "+GenericModelHelper.findProperty("name", node.getProperty()));
			return null;
		}else {
			fr.belmerix.gind.modeler.genericmodel.GJaxbNode.GeoLocalisation res = new fr.belmerix.gind.modeler.genericmodel.GJaxbNode.GeoLocalisation();
			res.setPoint(new fr.belmerix.gind.modeler.genericmodel.GJaxbNode.GeoLocalisation.Point());
			if(node.getGeoLocalisation().isSetArea()) {
				LOG.trace("no geoloc is area "+node.getId()+" "+GenericModelHelper.findProperty("name", node.getProperty()));
				// An area is reduced to its first listed point.
				var areaPoint=node.getGeoLocalisation().getArea().getPoint().get(0);
				res.getPoint().setLatitude(areaPoint.getLatitude());
				res.getPoint().setLongitude(areaPoint.getLongitude());
				res.getPoint().setAltitude(areaPoint.getAltitude());
			}else if (node.getGeoLocalisation().isSetPoint()) {
				LOG.trace("geoloc is point for node "+node.getId()+" "+GenericModelHelper.findProperty("name", node.getProperty()));
				// Unlike the other branches, this returns the node's own geolocation object, so
				// changes made to the result reach the node.
				res= node.getGeoLocalisation();
			}else if (node.getGeoLocalisation().isSetPolyline()) {
				LOG.trace("geoloc is polyline "+node.getId()+" "+GenericModelHelper.findProperty("name", node.getProperty()));
				if(node.getGeoLocalisation().getPolyline().getPoint().isEmpty()) {
					LOG.trace("no geoloc for node "+node.getId()+" "+GenericModelHelper.findProperty("name", node.getProperty()));
					return null;
				}
				// A polyline gives its last point, which is where the movement ends.
				var polylinePoint = node.getGeoLocalisation().getPolyline().getPoint().get(node.getGeoLocalisation().getPolyline().getPoint().size() - 1);
				res.getPoint().setLatitude(polylinePoint.getLatitude());
				res.getPoint().setLongitude(polylinePoint.getLongitude());
				res.getPoint().setAltitude(polylinePoint.getAltitude());
			}else if (node.getGeoLocalisation().isSetPredefinedShape()) {
				res.getPoint().setLatitude(node.getGeoLocalisation().getPredefinedShape().getLatitude());
				res.getPoint().setLongitude(node.getGeoLocalisation().getPredefinedShape().getLongitude());
				res.getPoint().setAltitude(node.getGeoLocalisation().getPredefinedShape().getAltitude());
			}else {
				throw new RuntimeException("geometry not supported: "+node.getGeoLocalisation());
			}
			return res;
		}
	}

	/**
	 * Prints one block per requirement, with each path shown as node names joined by arrows; a
	 * path A, B prints "[A -> B -> End ]".
	 */
	protected void printRequirePaths(Map<JSONObject,List<List<GJaxbNode>>> res) {
		for (Map.Entry<JSONObject,List<List<GJaxbNode>>> entry : res.entrySet()) {
			System.out.println("============================\nRequire : "+entry.getKey().getString("name"));
			entry.getValue().forEach(lls -> {
				System.out.print("[");
				lls.forEach(ls -> {
					System.out.print(GenericModelHelper.findProperty("name", ls.getProperty()).getValue()+" -> ");
				});
				System.out.println("End ]");
			});
		}
	}

	public void setCore(CoreGov coreClient) {
		this.core=coreClient;		
	}

	public CoreGov getCore() {
		return core;
	}

	public void setProcessEffectiveMetaModelManager(EffectiveMetaModelManager processEffectiveMetaModelManager) {
		this.processEffectiveMetaModelManager=processEffectiveMetaModelManager;
	}

	public EffectiveMetaModelManager getProcessEffectiveMetaModelManager() {
		return processEffectiveMetaModelManager;
	}
	
}
