package fr.belmerix.gind.gov.process.mining.improver;

import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.process.mining.improver.gallery.AbstractProcessMiningImprover;
import fr.belmerix.gind.gov.process.mining.improver.gallery.MoveNodeProcessImprover;
import fr.belmerix.gind.gov.process.mining.improver.gallery.WaitNodeProcessImprover;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Process;
import fr.belmerix.gind.workflow.deduction.domain.collaborative.process.nodes.Task;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.weltavo.emac.gov.core_gov.CoreGov;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcessImproversManager {

	private Map<String, AbstractProcessMiningImprover> improvers=new HashMap<String, AbstractProcessMiningImprover>();
	private CoreGov core=null;
	
	private static Logger LOG=LoggerFactory.getLogger(ProcessImproversManager.class);

	/**
	 * Without a context the given core is kept as is, even when null. With a context but no core,
	 * a client is built from the "governance" entry with its "/gov" path segment turned into "/gov_core",
	 * e.g. "x/gov" becomes "x/gov_core".
	 */
	public ProcessImproversManager(Map<String,Object> context, CoreGov core) throws Exception {
		if(context!=null && (core==null)) {
			this.core=new CoreGovClient(((String)context.get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_core"));
		}else {
			this.core=core;
		}
		initImprovers(context);
	}

	/**
	 * Cartridges are keyed by getName(), so when two share a name the one loaded later replaces
	 * the earlier one. Each gets the context before the core.
	 */
	private void initImprovers(Map<String,Object> context) throws Exception {
		ServiceLoader<AbstractProcessMiningImprover> improversLoader = ServiceLoader.load(AbstractProcessMiningImprover.class);
		improvers.clear();
		improversLoader.reload();
		Iterator<AbstractProcessMiningImprover> improversIterator = improversLoader.iterator();
		while(improversIterator.hasNext()) {
			AbstractProcessMiningImprover improver = improversIterator.next();
			improver.initialize(context);
			improver.setCore(core);
			improvers.put(improver.getName(), improver);
		}
	}

	/**
	 * This is the live map, so changes made by callers affect later improve calls.
	 */
	public Map<String, AbstractProcessMiningImprover> getImprovers() {
		return improvers;
	}

	public List<AbstractProcessMiningImprover> couldBeImprovedUsingDomains(GJaxbGenericModel originalProcess, GJaxbNode project, String collab, String knowledge, String ... domains) throws Exception {
		List<AbstractProcessMiningImprover> validImprovers=new ArrayList<AbstractProcessMiningImprover>();
		for (AbstractProcessMiningImprover improver : improvers.values()) {
			if(improver.couldBeImprovedUsingDomains(originalProcess, project, collab, knowledge, domains))
				validImprovers.add(improver);
		}
		return validImprovers;
	}
	
	public List<AbstractProcessMiningImprover> couldBeImprovedUsingSelectedImprovers(GJaxbGenericModel originalProcess, GJaxbNode project, String collab, String knowledge, String ... improvers) throws Exception {
		List<AbstractProcessMiningImprover> validImprovers=new ArrayList<AbstractProcessMiningImprover>();
		// List.of throws NullPointerException on a null array or a null name. Names with no
		// registered cartridge are simply ignored.
		List<String> listImprovers = List.of(improvers);
		for (AbstractProcessMiningImprover improver : this.improvers.values()) {
			if(listImprovers != null && listImprovers.contains(improver.getName()) && improver.couldBeImproved(originalProcess, project, collab, knowledge))
				validImprovers.add(improver);
		}
		return validImprovers;
	}
	
	/**
	 * Each pass runs every applicable cartridge in turn, each on the previous result.
	 * Applicability is then checked again on the new model, and the loop stops when no cartridge
	 * applies, or when a pass added no node nor edge (a cartridge that applies but can place
	 * nothing, such as an isolated task that no start event accepts). If none applies at the
	 * start, the input comes back unchanged.
	 */
	public GJaxbGenericModel improve(GJaxbGenericModel process, GJaxbNode project, String collab, String knowledge, String ... domains) throws Exception {
		List<AbstractProcessMiningImprover> validImprovers= couldBeImprovedUsingDomains(process, project, collab, knowledge, domains);
		boolean changed;
		do {
			changed = false;
			for (AbstractProcessMiningImprover improver : validImprovers) {
				LOG.debug("Improving "+improver.getName()+" on "+process.getName()+" "+process.getInstanceId());
				int nbNodes = process.getNode().size();
				int nbEdges = process.getEdge().size();
				process=improver.improve(process, project, collab, knowledge);
				assert (nbNodes != process.getNode().size());
				changed |= nbNodes != process.getNode().size() || nbEdges != process.getEdge().size();
			}
			validImprovers= couldBeImprovedUsingDomains(process, project, collab, knowledge, domains);
		}while(changed && validImprovers.size()>0);
		return process;
	}
	
	/**
	 * The same pass loop as improve, with the same stop, but limited to the named cartridges. An
	 * empty name list selects none, so the model comes back unchanged.
	 */
	public GJaxbGenericModel improveOnlyWithSelectImprovers(GJaxbGenericModel processModel, List<String> improverNames, GJaxbNode project, String collab, String knowledge) throws Exception {
		List<AbstractProcessMiningImprover> validImprovers = couldBeImprovedUsingSelectedImprovers(processModel, project, collab, knowledge, improverNames.toArray(new String[improverNames.size()]));
		boolean changed;
		do {
			changed = false;
			for (AbstractProcessMiningImprover improver : validImprovers) {
				LOG.debug("Improving "+improver.getName()+" on "+processModel.getName()+" "+processModel.getInstanceId());
				int nbNodes = processModel.getNode().size();
				int nbEdges = processModel.getEdge().size();
				processModel=improver.improve(processModel, project, collab, knowledge);
				changed |= nbNodes != processModel.getNode().size() || nbEdges != processModel.getEdge().size();
			}
			validImprovers= couldBeImprovedUsingSelectedImprovers(processModel, project, collab, knowledge, improverNames.toArray(new String[improverNames.size()]));
		}while(changed && validImprovers.size()>0);
		return processModel;
	}
	
	

	/**
	 * The deduced process with move tasks (between two tasks in sequence at distant places) and
	 * wait tasks inserted by the move and wait improvers, as asked; unchanged when none is asked.
	 * The tasks kept keep their function, actor and times.
	 */
	public static Process insertMovesAndWaits(Process process, boolean activateMoveImprover, boolean activateWaitImprover) throws Exception {
		if (!activateMoveImprover && !activateWaitImprover) {
			return process;
		}
		List<AbstractProcessMiningImprover> selected = new ArrayList<AbstractProcessMiningImprover>();
		if (activateMoveImprover) {
			selected.add(new MoveNodeProcessImprover());
		}
		if (activateWaitImprover) {
			selected.add(new WaitNodeProcessImprover());
		}
		String collab = process.getUcManager().getCollaborationName();
		String knowledge = process.getUcManager().getKnowledgeSpaceName();
		GJaxbNode project = process.getUcManager().getProject();
		GJaxbGenericModel model = process.toGenericModel();
		for (AbstractProcessMiningImprover improver : selected) {
			improver.setCore(process.getUcManager().getCoreClient());
			while (improver.couldBeImproved(model, project, collab, knowledge)) {
				model = improver.improve(model, project, collab, knowledge);
			}
		}
		Process improved = Process.buildFromGenericModel(model, process.getUcManager(), null);
		Map<String, Task> tasksById = new HashMap<String, Task>();
		for (Task task : process.getTasks()) {
			tasksById.put(task.getModel().getId(), task);
		}
		for (Task task : improved.getTasks()) {
			Task former = tasksById.get(task.getModel().getId());
			if (former != null) {
				task.setFunction(former.getFunction());
				task.setAssignedActor(former.getAssignedActor());
				task.setExpectedStart(former.getExpectedStart());
				task.setExpectedEnd(former.getExpectedEnd());
			}
		}
		return improved;
	}
}
