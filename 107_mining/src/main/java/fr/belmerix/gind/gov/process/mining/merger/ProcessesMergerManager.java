/*
 * Loads every AbstractProcessesMerger implementation registered with Java's ServiceLoader,
 * prepares each with the shared context and governance core, and sends each merge request to one
 * of them by name. The constructor settles which core to use before initMergers runs, because
 * initMergers hands that same core to every merger it loads.
 */
package fr.belmerix.gind.gov.process.mining.merger;

import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.process.mining.merger.gallery.AbstractProcessesMerger;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.weltavo.emac.gov.core_gov.CoreGov;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcessesMergerManager {

    private Map<String, AbstractProcessesMerger> mergers = new HashMap<>();

    private static Logger LOG = LoggerFactory.getLogger(ProcessesMergerManager.class);

    private CoreGov core = null;

    public ProcessesMergerManager(Map<String, Object> context, CoreGov core) throws Exception {
        // When the context is null or a core is passed in, the given core is used as is, even if
        // it is null.
        if (context != null && core == null) {
            // Builds a client only when a context is given and no core is passed in. The "/gov"
            // path segment of the governance value becomes "/gov_core".
            this.core = new CoreGovClient(((String) context.get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_core"));
        } else
            this.core = core;
        initMergers(context);
    }

    private void initMergers(Map<String, Object> context) throws Exception {
        ServiceLoader<AbstractProcessesMerger> mergersLoader = ServiceLoader.load(AbstractProcessesMerger.class);
        mergers.clear();
        mergersLoader.reload();
        Iterator<AbstractProcessesMerger> mergersIterator = mergersLoader.iterator();
        while (mergersIterator.hasNext()) {
            AbstractProcessesMerger merger = mergersIterator.next();
            merger.initialize(context);
            merger.setCore(core);
            // Mergers are keyed by getName, so a later provider with the same name replaces an
            // earlier one.
            mergers.put(merger.getName(), merger);
        }
    }

    public Map<String, AbstractProcessesMerger> getMergers() {
        return mergers;
    }

    public GJaxbGenericModel merge(List<GJaxbGenericModel> processes, String mergerName, String collaborationName,
            String knownledgeSpaceName) throws Exception {
        // An unknown name fails with an exception rather than returning null.
        AbstractProcessesMerger merger = mergers.get(mergerName);
        if (merger == null) {
            throw new IllegalArgumentException("No merger found with name: " + mergerName);
        }
        return merger.merge(processes, collaborationName, knownledgeSpaceName);
    }
}
