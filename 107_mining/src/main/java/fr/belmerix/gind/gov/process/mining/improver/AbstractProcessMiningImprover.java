/*
 * Base type for pluggable process improvers. Subclasses name themselves, decide in couldBeImproved
 * whether they apply, and change a model in doImprove, while improve runs doImprove on a clone of
 * its input.
 */
package fr.belmerix.gind.gov.process.mining.improver;

import fr.belmerix.gind.impedances.plugin.ImpedancesPluginManager;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbstractProcessMiningImprover {
	
	
	protected boolean isSelected = false;

	protected Map<String, Object> context = null;

	
	protected ImpedancesPluginManager impedancesPluginManager = null;
	
	public abstract String getName();
	
	public abstract String getDescription();
	
	public abstract List<String> domains();
	
	public AbstractProcessMiningImprover() throws Exception {
		
		this.impedancesPluginManager = new ImpedancesPluginManager();
	}

	public boolean isSelected() {
		return isSelected;
	}

	public abstract boolean couldBeImproved(GJaxbGenericModel originalProcess) throws Exception;

	/**
	 * doImprove works on the object that clone() returns, and that object, not the argument, is
	 * returned, so callers must use the return value.
	 */
	public GJaxbGenericModel improve(GJaxbGenericModel originalProcess) throws Exception {
		GJaxbGenericModel clonedProcess = (GJaxbGenericModel) originalProcess.clone();
		doImprove(clonedProcess);
		return clonedProcess;
	}

	public abstract void doImprove(GJaxbGenericModel process) throws Exception;
	
	/**
	 * Returns a new list in which each entry is trimmed and the literal sequences "//n" and "//t"
	 * are removed; a null entry throws NullPointerException.
	 */
	protected static List<String> cleanList(List<String> roles) {
		List<String> list = new ArrayList<>();
		roles.forEach(role -> list.add(role.trim().replace("//n", "").replace("//t", "")));
		return list;
	}

	/**
	 * Stores the context for subclasses; the MapleMoveNodeProcessImprover override calls this
	 * first, so the field is set before its own setup.
	 */
	public void initialize(Map<String, Object> context) throws Exception {
		this.context = context;
	}
}
