package fr.belmerix.gind.usecases;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import org.json.JSONArray;

/**
 * The use cases of an application: every AbstractUsecase registered in
 * META-INF/services/fr.belmerix.gind.usecases.AbstractUsecase, initialised for the application.
 */
public class UsecasesManager {

	private ServiceLoader<AbstractUsecase> ucLoader = ServiceLoader.load(AbstractUsecase.class);

	private List<AbstractUsecase> usecases = new ArrayList<AbstractUsecase>();

	private String applicationName = null;

	/**
	 * A use case whose init throws makes the construction fail.
	 */
	public UsecasesManager(String applicationName) throws Exception {
		this.applicationName = applicationName;
		Iterator<AbstractUsecase> ucsIterator = ucLoader.iterator();
		while (ucsIterator.hasNext()) {
			AbstractUsecase uc = ucsIterator.next();
			uc.init(applicationName);
			usecases.add(uc);
		}
	}

	public String getApplicationName() {
		return applicationName;
	}

	public List<AbstractUsecase> getUsecases() {
		return this.usecases;
	}

	public JSONArray getUsecasesInJSON() throws Exception {
		JSONArray res = new JSONArray();
		for (AbstractUsecase uc : usecases) {
			res.put(uc.toJSON());
		}
		return res;
	}
}
