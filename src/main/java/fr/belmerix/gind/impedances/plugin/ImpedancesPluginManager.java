package fr.belmerix.gind.impedances.plugin;

/**
 * Stands in for the impedance plug-ins manager of the impedance plug-ins (139/140, not brought in
 * yet): the process-mining improvers built (107) build one and call nothing else on it. The
 * manager of 139/140 takes its place when the impedance plug-ins come in.
 */
public class ImpedancesPluginManager {

	public ImpedancesPluginManager() throws Exception {
	}
}
