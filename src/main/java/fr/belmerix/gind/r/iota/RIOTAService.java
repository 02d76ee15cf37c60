package fr.belmerix.gind.r.iota;

import fr.belmerix.gind.r.ioga.RIOGAService;

import java.util.HashMap;
import java.util.Map;

/**
 * The R-IO application r-iota, which the R-IO suite profiles list: the R-IO application base (users,
 * context, web socket command) under its own name; no file holds resources of its own.
 */
public class RIOTAService extends RIOGAService {

	public RIOTAService() throws Exception {
		this(new HashMap<String, Object>());
	}

	public RIOTAService(Map<String, Object> context) throws Exception {
		super(context);
	}

	public String getName() {
		return "r-iota";
	}

	public String getRedirection() {
		return "/riota";
	}

}
