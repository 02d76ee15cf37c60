package fr.belmerix.gind.r.iored;

import fr.belmerix.gind.r.ioga.RIOGAService;

import java.util.HashMap;
import java.util.Map;

/**
 * The R-IO application r-iored, which the R-IO suite profiles list: the R-IO application base (users,
 * context, web socket command) under its own name; no file holds resources of its own.
 */
public class RIOREDService extends RIOGAService {

	public RIOREDService() throws Exception {
		this(new HashMap<String, Object>());
	}

	public RIOREDService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "r-iored";
	}

	public String getRedirection() {
		return "/riored";
	}

}
