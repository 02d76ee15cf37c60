package fr.belmerix.gind.r.iote;

import fr.belmerix.gind.r.ioga.RIOGAService;

import java.util.HashMap;
import java.util.Map;

/**
 * The R-IO application r-iote, which the R-IO suite profiles list: the R-IO application base (users,
 * context, web socket command) under its own name; no file holds resources of its own.
 */
public class RIOTEService extends RIOGAService {

	public RIOTEService() throws Exception {
		this(new HashMap<String, Object>());
	}

	public RIOTEService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "r-iote";
	}

	public String getRedirection() {
		return "/riote";
	}

}
