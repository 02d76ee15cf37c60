/*
 * Keeps one lazily created registry of use cases found through Java's ServiceLoader, calling init
 * on each before listing it, and renders them as a JSON array for a given application name.
 */
package fr.belmerix.gind.usecases;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import org.json.JSONArray;

public class RIOUsecasesManager {

    private ServiceLoader<RIOAbstractUsecase> ucLoader = ServiceLoader.load(RIOAbstractUsecase.class);

    private List<RIOAbstractUsecase> usecases = new ArrayList<RIOAbstractUsecase>();

    private String applicationName = null;

    private static RIOUsecasesManager INSTANCE = null;

    private RIOUsecasesManager() throws Exception {
        initUsecases();
    }

    /**
     * Synchronized so concurrent first callers build only one instance; if any use case's init
     * throws, INSTANCE stays null and the next call retries discovery.
     */
    public static synchronized RIOUsecasesManager getInstance() throws Exception {
        if (INSTANCE == null) {
            INSTANCE = new RIOUsecasesManager();
        }
        return INSTANCE;
    }

    // Discovers and initializes every use case registered through ServiceLoader
    private void initUsecases() throws Exception {
        usecases.clear();
        // reload drops the loader's cached providers, so iteration creates fresh instances.
        ucLoader.reload();
        Iterator<RIOAbstractUsecase> ucsIterator = ucLoader.iterator();
        while (ucsIterator.hasNext()) {
            RIOAbstractUsecase uc = ucsIterator.next();
            uc.init();
            usecases.add(uc);
        }
    }

    public List<RIOAbstractUsecase> getUsecases() {
        // Returns the internal list itself, so changes made by callers alter the registry.
        return this.usecases;
    }

    public JSONArray getUsecasesInJSON(String applicationName) throws Exception {
        JSONArray res = new JSONArray();
        for (RIOAbstractUsecase uc : usecases) {
            // Elements keep the order in which the use cases were discovered.
            res.put(uc.toJSON(applicationName));
        }
        return res;
    }
}
