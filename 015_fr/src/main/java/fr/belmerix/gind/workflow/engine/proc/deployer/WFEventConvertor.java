/*
 * Converts a deployment result into the monitoring data carried by workflow events.
 * createWFInformations fills in the service information (qualified name, endpoint, optional logo
 * image). It then walks the process model from the start event along sequence-flow edges,
 * recording each monitorable node once as an activity, until it reaches the end event's input
 * edge. createProcessInformation lists the nodes with role task. Both methods parse the model
 * again from the result's process resource URL on every call.
 */
package fr.belmerix.gind.workflow.engine.proc.deployer;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.eventcommonsdata.GJaxbActivityInformation;
import fr.belmerix.gind.eventcommonsdata.GJaxbProcessInformation;
import fr.belmerix.gind.eventcommonsdata.GJaxbServiceInformation;
import fr.belmerix.gind.eventcommonsdata.GJaxbTaskInformation;
import fr.belmerix.gind.eventcommonsdata.GJaxbWfInformation;
import fr.belmerix.gind.eventcommonsdata.ObjectFactory;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.we.deployer.GJaxbDeployResult;

import java.awt.Image;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.xml.namespace.QName;

import org.w3c.dom.Document;

public class WFEventConvertor {
    private static Logger LOG = Logger.getLogger(WFEventConvertor.class.getName());

    /**
     * This throws when the model does not have exactly one StartEvent and one EndEvent node in the
     * process namespace, or when the logo cannot be opened or read.
     */
    public static GJaxbWfInformation createWFInformations(GJaxbDeployResult res) throws Exception {
	ObjectFactory eventCommonsFactory = new ObjectFactory();

	GJaxbWfInformation wfi = new GJaxbWfInformation();

	wfi.setServiceInformation(new GJaxbServiceInformation());
	wfi.getServiceInformation().setServiceQName(res.getServiceQName());
	wfi.getServiceInformation().setEndpointName(res.getEndpointName());
	wfi.getServiceInformation().setEndpointAddress(eventCommonsFactory.createGJaxbServiceInformationEndpointAddress(res.getEndpointAddress()));
	// The logo string is first tried as a local file path and otherwise parsed as a URL, so a
	// missing plain path ends in a MalformedURLException.
	if (res.getLogo() != null) {
	    URL logo = null;
	    if (new File(res.getLogo()).exists()) {
		logo = new File(res.getLogo()).toURI().toURL();
	    } else {
		logo = new URL(res.getLogo());
	    }
	    try (InputStream in = logo.openStream()) {
		// ImageIO.read returns null for a format it cannot decode, which leaves the service logo
		// unset rather than failing.
		Image value = ImageIO.read(in);
		wfi.getServiceInformation().setServiceLogo(value);
	    }
	}

	Document gemDoc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(res.getProcessResourceUrl());
	GJaxbGenericModel gemDef = SOAJAXBContext.getInstance().unmarshallDocument(gemDoc, GJaxbGenericModel.class);

	GenericModelManager gemManager = new GenericModelManager(new GJaxbGenericModel[] { gemDef });

	List<GJaxbNode> processes = gemManager.getNodesByType(new QName("http://fr.belmerix.gind/commons/process", "StartEvent"));
	if (processes.size() == 0) {
	    throw new Exception("no process found in gem definition: " + gemDef);
	}
	if (processes.size() > 1) {
	    throw new Exception("several process found in gem definition: " + gemDef);
	}

	List<GJaxbNode> startEvents = gemManager.getNodesByType(new QName("http://fr.belmerix.gind/commons/process", "StartEvent"));
	List<GJaxbNode> endEvents = gemManager.getNodesByType(new QName("http://fr.belmerix.gind/commons/process", "EndEvent"));

	if (startEvents.size() == 0) {
	    throw new Exception("no startevent found in gem definition: " + gemDef);
	}
	if (startEvents.size() > 1) {
	    throw new Exception("several startevent found in gem definition: " + gemDef);
	}
	GJaxbNode startEvent = startEvents.get(0);

	if (endEvents.size() == 0) {
	    throw new Exception("no endEvent found in gem definition: " + gemDef);
	}
	if (endEvents.size() > 1) {
	    throw new Exception("several endEvent found in gem definition: " + gemDef);
	}
	GJaxbNode endEvent = endEvents.get(0);

	// Only the first outgoing edge of the start event is used, whatever its role; get(0) throws if
	// the start event has no outgoing edge.
	GJaxbEdge current = gemManager.findOutputEdgesOfNode(startEvent).get(0);
	// Only this first input edge is the stop marker. If the end event is reached through another
	// incoming edge, the walk treats it as an activity and requires its monitorable property.
	GJaxbEdge finalFlow = gemManager.findInputEdgesOfNode(endEvent).get(0);

	createWorkflowInformation(current, finalFlow, wfi, gemManager);
	return wfi;
    }

    /**
     * The process as the monitoring follows it: its service, its qualified name and its tasks (the
     * nodes of role task of the deployed model).
     */
    public static GJaxbProcessInformation createProcessInformation(GJaxbDeployResult res, GJaxbServiceInformation serviceInformation) throws Exception {
	GJaxbProcessInformation pi = new GJaxbProcessInformation();
	pi.setServiceInformation(serviceInformation);
	pi.setProcessQName(res.getServiceQName());
	Document gemDoc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(res.getProcessResourceUrl());
	// Nodes are visited in document order, so tasks are listed in the order they appear in the
	// model file.
	for (GJaxbNode node : SOAJAXBContext.getInstance().unmarshallDocument(gemDoc, GJaxbGenericModel.class).getNode()) {
	    if (node.getRole().contains("task")) {
		GJaxbTaskInformation task = new GJaxbTaskInformation();
		task.setTaskId(node.getId());
		task.setTaskName(GenericModelHelper.getName(node));
		pi.getTaskInformation().add(task);
	    }
	}
	return pi;
    }

    // follows the sequence flows from current up to finalFlow, collecting the monitorable activities
    private static void createWorkflowInformation(GJaxbEdge current, GJaxbEdge finalFlow, GJaxbWfInformation wfi,
	    GenericModelManager gemManager) {
	// Each walk starts with an empty visited set, so nothing is shared between deployments.
	createWorkflowInformation(current, finalFlow, wfi, gemManager, new HashSet<GJaxbEdge>());
    }

    private static void createWorkflowInformation(GJaxbEdge current, GJaxbEdge finalFlow, GJaxbWfInformation wfi,
	    GenericModelManager gemManager, Set<GJaxbEdge> visited) {
	// visited.add returns false for an edge already followed, so a loop such as A→B→A ends after
	// B→A instead of recursing forever. The stop edge itself is never entered.
	if (current != finalFlow && visited.add(current)) {
	    try {
		GJaxbNode st = current.getTarget();
		System.out.println("st = " + st);
		System.out.println("st = " + GenericModelHelper.findProperty("name", st.getProperty()));

		System.out.println("gemManager.findOutputEdgesOfNode(st) = " + findSequenceFlow(gemManager.findOutputEdgesOfNode(st)));

		// Every node reached must declare monitorable. A missing one throws, the catch below
		// prints it, and that branch is abandoned while activities already added stay in the list.
		GJaxbProperty propMonitorable = GenericModelHelper.findProperty("monitorable", st.getProperty());
		if (propMonitorable == null) {
		    throw new Exception("monitorable property not defined on activity: " + GenericModelHelper.getName(st));
		}
		// Boolean.valueOf gives true only for "true" in any letter case; any other value,
		// including null, means the node is not recorded.
		Boolean monitorable = Boolean.valueOf(propMonitorable.getValue());
		if (monitorable) {

		    GJaxbActivityInformation activity = createActivityInformation(st);
		    // Matching by id lists a node reached over two branches, such as one after a join,
		    // only once, at the place where it was first found.
		    if (!containsActivityInList(activity, wfi.getActivityInformation())) {
			wfi.getActivityInformation().add(activity);
		    }
		}
		// Only sequence-flow edges are followed, and each one recurses, so the call depth grows
		// with the length of the path.
		for (Iterator iterator = findSequenceFlow(gemManager.findOutputEdgesOfNode(st)).iterator(); iterator.hasNext();) {
		    GJaxbEdge edge = (GJaxbEdge) iterator.next();
		    createWorkflowInformation(edge, finalFlow, wfi, gemManager, visited);
		}
	    } catch (Throwable e) {
		e.printStackTrace();
	    }
	}
    }

    /**
     * A linear scan comparing ids; the list stays small because it holds only the monitorable
     * nodes.
     */
    private static boolean containsActivityInList(GJaxbActivityInformation activity, List<GJaxbActivityInformation> activityInformation) {
	for (GJaxbActivityInformation a : activityInformation) {
	    if (a.getId().equals(activity.getId())) {
		return true;
	    }
	}
	return false;
    }

    private static List<GJaxbEdge> findSequenceFlow(List<GJaxbEdge> allEdges) {
	List<GJaxbEdge> transitions = new ArrayList<>();
	allEdges.forEach(edge -> {
	    if (edge.getRole().contains("sequence_flow")) {
		transitions.add(edge);
	    }
	});
	return transitions;
    }

    private static GJaxbActivityInformation createActivityInformation(GJaxbNode st) throws Exception {
	GJaxbActivityInformation a = new GJaxbActivityInformation();
	a.setId(st.getId());
	// findProperty returns null when the node has no name property, and the resulting exception is
	// handled by the walk's catch like any other failure.
	a.setName(GenericModelHelper.findProperty("name", st.getProperty()).getValue());
	return a;
    }

}
