package fr.belmerix.gind.r.iose;

import fr.belmerix.gind.r.ioga.RIOGAService;

import java.util.HashMap;
import java.util.Map;

/**
 * The R-IO application r-iose, which the R-IO suite profiles list: the R-IO application base (users,
 * context, web socket command) under its own name; no file holds resources of its own.
 */
public class RIOSEService extends RIOGAService {

	public RIOSEService() throws Exception {
		this(new HashMap<String, Object>());
	}

	public RIOSEService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "r-iose";
	}

	public String getRedirection() {
		return "/riose";
	}

}
